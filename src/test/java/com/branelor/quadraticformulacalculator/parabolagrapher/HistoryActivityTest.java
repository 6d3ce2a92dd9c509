/*
 * Exercises the history screen against rows that real solves on MainActivity write to the
 * database. The list shows newest first; tapping a row copies its text under a header and opens
 * graphDisplay01 with that row's a, b and c, while the search field filters as text is set and
 * updates the found count. Clearing goes through a confirm dialog, and the main looper is idled so
 * the button handling runs before the checks.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The history of solved equations. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /** Solves 2.0X^2 - 1.0X + 3.0 = 0 (no real roots), then 1X^2 + 3X + 2 = 0, on the main screen. */
    static void solveTwo() {
        MainActivity main = MainActivityTest.start();
        // Flips b's sign so 1.0 is stored as -1.0; 1 - 24 < 0 leaves this equation without real
        // roots.
        main.findViewById(R.id.x).performClick();
        MainActivityTest.solve(main, "2.0", "1.0", "3.0");
        // The second press resets the form; the second tap on x restores the plus in front of b
        // that the second equation needs.
        main.findViewById(R.id.calc).performClick();
        main.findViewById(R.id.x).performClick();
        MainActivityTest.solve(main, "1", "3", "2");
    }

    static HistoryActivity start() {
        return Robolectric.buildActivity(HistoryActivity.class).setup().get();
    }

    static ListView list(HistoryActivity history) {
        return history.findViewById(R.id.hisList);
    }

    static String found(HistoryActivity history) {
        return Views.text(history, R.id.numEqs);
    }

    /**
     * Simulates a tap through the list's click listener, passing the adapter's id for that
     * position.
     */
    static void tap(HistoryActivity history, int position) {
        ListView list = list(history);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    @Test
    public void listsNewestFirstAndOpensTheTappedEquation() {
        solveTwo();
        HistoryActivity history = start();
        assertTrue(list(history).getHeight() > 0);
        // The row count is read from the found-count label.
        assertEquals("2 equations found", found(history));
        String newest = (String) list(history).getAdapter().getItem(0);
        // Each row holds the equation, its roots to two places, the coefficients and then a part
        // opening with a brace.
        assertTrue(newest.startsWith("1X^2 + 3X + 2 = 0\n\nx1 = -1.00      x2 = -2.00\n\n    [ a= 1.0, b= 3.0, c= 2.0 ]    \n\n\n{ "));
        String oldest = (String) list(history).getAdapter().getItem(1);
        // A row without real roots shows No Solution in place of x1 and x2.
        assertTrue(oldest.startsWith("2.0X^2 - 1.0X + 3.0 = 0\n\nNo Solution\n\n    [ a= 2.0, b= -1.0, c= 3.0 ]"));

        // Position 1 is the older equation, so its stored coefficients are expected in the Intent.
        tap(history, 1);
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds a fixed header, four newlines and the row's exact text.
        assertEquals("*Sample Studio  [Quadratic Equation Solver]*\n\n\n\n" + oldest,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Equation's details copied to Clipboard", ShadowToast.getTextOfLatestToast());
        Intent graph = shadowOf(history).getNextStartedActivity();
        assertEquals(graphDisplay01.class.getName(), graph.getComponent().getClassName());
        // b is -1, the sign-applied value, not the typed 1.0.
        assertArrayEquals(new double[]{2, -1, 3}, graph.getDoubleArrayExtra("vars"), 0);
    }

    @Test
    public void searchIgnoresCaseSpacesAndATrailingPointZero() {
        solveTwo();
        HistoryActivity history = start();
        EditText search = history.findViewById(R.id.search);
        // Each query matches only the first equation: X folds to x, spaces drop out and 2.0 also
        // matches 2.
        for (String query : new String[]{"2x^2", "2.0x", "- 1X"}) {
            search.setText(query);
            assertEquals(query, "1 equations found", found(history));
            assertTrue(((String) list(history).getAdapter().getItem(0)).startsWith("2.0X^2"));
        }
        // Spaces are ignored on the row side too, so 3x+2 finds "3X + 2".
        search.setText("3x+2");
        assertEquals("1 equations found", found(history));
        search.setText("5x");
        assertEquals("0 equations found", found(history));
        // An empty query shows every row again.
        search.setText("");
        assertEquals("2 equations found", found(history));
    }

    @Test
    public void emptyHistoryShowsAPlaceholderThatOpensNothing() {
        HistoryActivity history = start();
        assertEquals("0 equations found", found(history));
        // The placeholder is a list row but is not counted as a found equation.
        assertEquals(1, list(history).getAdapter().getCount());
        assertEquals("No Calculated equations.", list(history).getAdapter().getItem(0));
        tap(history, 0);
        // Tapping the placeholder starts no activity.
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void clearAsksFirstAndProceedEmptiesTheHistory() {
        solveTwo();
        HistoryActivity history = start();
        Views.clickText(history, "Clear History");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dialog's dismissal and any posted work finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(history).getNextStartedActivity());
        // Cancel leaves both database rows in place.
        assertEquals(2, MainActivityTest.rows(history).getCount());

        Views.clickText(history, "Clear History");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Proceed deletes every row and returns to MainActivity.
        assertEquals(0, MainActivityTest.rows(history).getCount());
        assertEquals(MainActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensItsScreensAndExitFinishes() {
        HistoryActivity history = start();
        // assertMenuOpens consumes each started Intent, so the next check sees only its own.
        MainActivityTest.assertMenuOpens(history, R.id.action_home, MainActivity.class);
        MainActivityTest.assertMenuOpens(history, R.id.action_help, HelpActivity.class);
        MainActivityTest.assertMenuOpens(history, R.id.action_settings, SettingsActivity.class);
        shadowOf(history).clickMenuItem(R.id.action_exit);
        // Exit finishes the screen instead of starting another.
        assertTrue(history.isFinishing());
    }
}
