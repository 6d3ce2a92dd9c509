/*
 * Drives the main solver screen as a user would: solve types a, b and c into their fields and
 * presses calc, whose next press resets the form, while taps on the coefficient fields flip the
 * sign shown before each. Each solve is checked on screen, in the calculated_eqs table read
 * through rows and in the private pastEquations file. Further tests follow the Intents into
 * StepsActivity and graphDisplay01, and assertMenuOpens, which HistoryActivityTest also uses,
 * checks the menus.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** The main screen, its steps screen and their menus. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call builds a new MainActivity, so state shared between two of them can only come from
     * storage.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types a, b and c and presses the calc button. */
    static void solve(MainActivity main, String a, String b, String c) {
        ((EditText) main.findViewById(R.id.double_x)).setText(a);
        ((EditText) main.findViewById(R.id.x)).setText(b);
        ((EditText) main.findViewById(R.id.number)).setText(c);
        // On a screen already showing a result this press resets the form instead, so callers
        // press calc once between two solves.
        main.findViewById(R.id.calc).performClick();
    }

    /**
     * Reads every row and column of calculated_eqs through the app's DatabaseHelper, with no
     * filter or order.
     */
    static Cursor rows(Context context) {
        return new DatabaseHelper(context).getReadableDatabase()
                .query("calculated_eqs", null, null, null, null, null, null);
    }

    @Test
    public void solvesSavesAndOffersStepsAndGraph() throws Exception {
        MainActivity main = start();
        solve(main, "1", "3", "2");

        // The roots of X^2 + 3X + 2 are (-3 ± 1) / 2 = -1 and -2, shown with the default two
        // decimals.
        assertEquals("X = -1.00    or    X = -2.00", Views.text(main, R.id.result));
        assertEquals("1X^2 + 3X + 2 = 0", Views.text(main, R.id.tv_1));
        // After a solve the calc button reads --> and the steps and graph buttons get their
        // labels.
        assertEquals("-->", Views.text(main, R.id.calc));
        assertEquals("Steps Of Solution", Views.text(main, R.id.switch_act));
        assertEquals("Display Graph", Views.text(main, R.id.displayGRAPH));

        Cursor rows = rows(main);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        // The stored equation matches the label; a, b and c are stored as Double.toString text.
        assertEquals("1X^2 + 3X + 2 = 0", rows.getString(rows.getColumnIndex("equation")));
        assertEquals(-1.0, Double.parseDouble(rows.getString(rows.getColumnIndex("solution1"))), 0);
        assertEquals(-2.0, Double.parseDouble(rows.getString(rows.getColumnIndex("solution2"))), 0);
        assertEquals("1.0", rows.getString(rows.getColumnIndex("a")));
        assertEquals("3.0", rows.getString(rows.getColumnIndex("b")));
        assertEquals("2.0", rows.getString(rows.getColumnIndex("c")));
        // The date column is two digits, slash, two digits, slash, four digits, spaces, then two
        // digits, colon, two digits.
        assertTrue(rows.getString(rows.getColumnIndex("date")).matches("\\d\\d/\\d\\d/\\d{4} +\\d\\d:\\d\\d"));

        BufferedReader past = new BufferedReader(new InputStreamReader(main.openFileInput("pastEquations")));
        // The first line of pastEquations is the equation just solved.
        assertEquals("1X^2 + 3X + 2 = 0", past.readLine());
    }

    @Test
    public void doubleRootNoRootAndEmptyField() {
        MainActivity main = start();
        solve(main, "1", "2", "1");
        // Discriminant 4 - 4 = 0 gives one root, shown once.
        assertEquals("X = -1.00", Views.text(main, R.id.result));

        main.findViewById(R.id.calc).performClick();
        solve(main, "1", "0", "1");
        // 0 - 4 < 0: no real roots.
        assertEquals("There's no solution for this equation", Views.text(main, R.id.result));
        Cursor rows = rows(main);
        rows.moveToLast();
        // Such a row is still saved, with ? for both solutions.
        assertEquals("?", rows.getString(rows.getColumnIndex("solution1")));
        assertEquals("?", rows.getString(rows.getColumnIndex("solution2")));

        main.findViewById(R.id.calc).performClick();
        solve(main, "1", "", "1");
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        // A rejected solve leaves calc at GO, so the next press solves again, and adds no row.
        assertEquals("GO", Views.text(main, R.id.calc));
        assertEquals(2, rows(main).getCount());
        // a lone minus is no number either
        solve(main, "1", "-", "1");
        // Still two rows, so nothing was saved for the lone minus.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(2, rows(main).getCount());
    }

    @Test
    public void signTogglesApplyToTheEquation() {
        MainActivity main = start();
        main.findViewById(R.id.double_x).performClick();
        main.findViewById(R.id.x).performClick();
        // The first sign shows as "-", the others as " - " with spaces.
        assertEquals("-", Views.text(main, R.id.first_sign));
        assertEquals(" - ", Views.text(main, R.id.second_sign));

        // a typed negative under a minus toggle is positive
        solve(main, "-1", "-3", "2");
        // A minus toggle on a typed -1 gives +1 and the first sign then shows as a space; -3 under
        // the minus of b becomes +3.
        assertEquals(" 1X^2 + 3X + 2 = 0", Views.text(main, R.id.tv_1));
        assertEquals("X = -1.00    or    X = -2.00", Views.text(main, R.id.result));

        main.findViewById(R.id.calc).performClick();
        main.findViewById(R.id.double_x).performClick();
        solve(main, "1", "3", "2");
        assertEquals("1X^2 - 3X + 2 = 0", Views.text(main, R.id.tv_1));
        // Only the a toggle was pressed again, so a is back to plus while b keeps its minus across
        // the reset: X^2 - 3X + 2 has roots (3 ± 1) / 2 = 2 and 1, the larger first.
        assertEquals("X = 2.00    or    X = 1.00", Views.text(main, R.id.result));
    }

    @Test
    public void secondPressResetsTheForm() {
        MainActivity main = start();
        solve(main, "1", "3", "2");
        main.findViewById(R.id.calc).performClick();

        assertEquals("GO", Views.text(main, R.id.calc));
        for (int id : new int[]{R.id.double_x, R.id.x, R.id.number, R.id.result, R.id.tv_0, R.id.tv_1,
                R.id.switch_act, R.id.displayGRAPH}) {
            // Every field and label is blanked, including the steps and graph button texts.
            assertEquals("", Views.text(main, id));
        }
    }

    @Test
    public void restoreSolvesTheNewestEquationAgain() {
        MainActivity main = start();
        Views.clickText(main, "Restore");
        // With nothing solved yet, Restore only warns.
        assertEquals("There is no last equation", ShadowToast.getTextOfLatestToast());

        solve(main, "1", "3", "2");
        main.findViewById(R.id.calc).performClick();
        // Flipping c's sign makes the newest equation X^2 + 3X - 4.
        main.findViewById(R.id.number).performClick();
        solve(main, "1", "3", "4");

        // A new screen can recover the equation only from what the first one stored.
        MainActivity again = start();
        Views.clickText(again, "Restore");
        assertEquals(" - ", Views.text(again, R.id.third_sign));
        // The restored c appears as its magnitude after a space, with the minus moved to the
        // toggle.
        assertEquals(" 4.0", Views.text(again, R.id.number));
        // (-3 ± 5) / 2 gives 1 and -4.
        assertEquals("X = 1.00    or    X = -4.00", Views.text(again, R.id.result));
    }

    @Test
    public void stepsAreListedAndCopied() {
        MainActivity main = start();
        main.findViewById(R.id.switch_act).performClick();
        // Before any solve the steps button starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        solve(main, "1", "3", "2");
        main.findViewById(R.id.switch_act).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        StepsActivity steps = Robolectric.buildActivity(StepsActivity.class, intent).setup().get();
        ListView list = steps.findViewById(R.id.steps_list);
        // Four steps when real roots exist, the last being the result line.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("X = -1.00    or    X = -2.00", list.getAdapter().getItem(3));

        Views.clickText(steps, "Copy");
        ClipboardManager clipboard = (ClipboardManager) steps.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copy is a header, four newlines, the equation, then each step after four newlines,
        // ending with the result.
        assertTrue(copied.startsWith("*Example Apps  [Quadratic Equation Solver]*\n\n\n\n1X^2 + 3X + 2 = 0\n\n\n\n"));
        assertTrue(copied.endsWith("\n\n\n\nX = -1.00    or    X = -2.00"));
        assertEquals("Steps Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.calc).performClick();
        solve(main, "1", "0", "1");
        main.findViewById(R.id.switch_act).performClick();
        steps = Robolectric.buildActivity(StepsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Without real roots there are three steps, the last being the no-solution message.
        assertEquals(3, steps.<ListView>findViewById(R.id.steps_list).getAdapter().getCount());
        Views.clickText(steps, "Copy");
        copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.endsWith("\n\n\n\nThere's no solution for this equation"));
    }

    @Test
    public void graphOpensWithTheSolvedOrDefaultCoefficients() {
        MainActivity main = start();
        main.findViewById(R.id.displayGRAPH).performClick();
        // The graph button does nothing before a solve; the separate Graph button opens the
        // default parabola X^2.
        assertNull(shadowOf(main).getNextStartedActivity());
        Views.clickText(main, "Graph");
        assertArrayEquals(new double[]{1, 0, 0},
                shadowOf(main).getNextStartedActivity().getDoubleArrayExtra("vars"), 0);

        solve(main, "1", "3", "2");
        main.findViewById(R.id.displayGRAPH).performClick();
        Intent graph = shadowOf(main).getNextStartedActivity();
        assertEquals(graphDisplay01.class.getName(), graph.getComponent().getClassName());
        // After a solve the coefficients travel in the order a, b, c.
        assertArrayEquals(new double[]{1, 3, 2}, graph.getDoubleArrayExtra("vars"), 0);
    }

    @Test
    public void menusOpenTheirScreensAndExitFinishes() {
        MainActivity main = start();
        assertMenuOpens(main, R.id.action_history, HistoryActivity.class);
        assertMenuOpens(main, R.id.action_help, HelpActivity.class);
        assertMenuOpens(main, R.id.action_settings, SettingsActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_exit);
        assertTrue(main.isFinishing());

        // StepsActivity is built straight from the steps and eq extras, so its menu can be checked
        // without a solve.
        Intent intent = new Intent().putExtra("steps", new String[]{"1", "2", "3"}).putExtra("eq", "0X^2 + 1X + 1 = 0");
        StepsActivity steps = Robolectric.buildActivity(StepsActivity.class, intent).setup().get();
        assertMenuOpens(steps, R.id.action_history, HistoryActivity.class);
        assertMenuOpens(steps, R.id.action_home, MainActivity.class);
        assertMenuOpens(steps, R.id.action_help, HelpActivity.class);
        assertMenuOpens(steps, R.id.action_settings, SettingsActivity.class);
        shadowOf(steps).clickMenuItem(R.id.action_exit);
        assertTrue(steps.isFinishing());
    }

    static void assertMenuOpens(android.app.Activity activity, int item, Class<?> screen) {
        shadowOf(activity).clickMenuItem(item);
        // getNextStartedActivity removes the Intent it returns, so back-to-back checks each see
        // only their own start.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
