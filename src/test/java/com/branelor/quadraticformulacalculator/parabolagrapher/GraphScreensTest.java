/*
 * Drives the parabola screens under Robolectric: each test starts a screen from an Intent holding
 * a, b and c as the double array "vars", then checks the plotted series, the x and y fields, the
 * sign toggles and the Intents handed to the next screen. Follow-on screens are built from the
 * Intent the previous one started, so the extras "vars", "indexes", "coordinates" and "values"
 * link the activities. Toast checks rely on ShadowToast counting each toast shown during the test.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.Series;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;

/** The graph screens, the full graph and the coordinates list. */
@RunWith(RobolectricTestRunner.class)
public class GraphScreensTest {

    /**
     * setup() brings the activity through create, start and resume so its views are laid out; vars
     * are given in the order a, b, c.
     */
    static <T extends android.app.Activity> T start(Class<T> screen, double... vars) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("vars", vars)).setup().get();
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static int count(Series<?> series) {
        int n = 0;
        for (Iterator<?> it = series.getValues(series.getLowestValueX(), series.getHighestValueX()); it.hasNext(); it.next()) {
            n++;
        }
        return n;
    }

    @Test
    public void graphDisplay01PlotsTheCurveAndItsRoots() {
        // X^2 - 3X + 2 has its vertex at -b / 2a = 1.5 and roots 1 and 2.
        graphDisplay01 screen = start(graphDisplay01.class, 1, -3, 2);
        GraphView graph = screen.findViewById(R.id.graph);
        assertTrue(graph.getHeight() > 0);
        Series<?> curve = graph.getSeries().get(0);
        // 2001 points over a span of 20 around the vertex means a step of 20 / 2000 = 0.01 with
        // both ends included.
        assertEquals(2001, count(curve));
        assertEquals(1.5 - 10, curve.getLowestValueX(), 1e-9);
        assertEquals(1.5 + 10, curve.getHighestValueX(), 1e-6);
        Series<?> roots = graph.getSeries().get(1);
        assertEquals(2, count(roots));
        assertEquals(1.0, roots.getLowestValueX(), 0);
        assertEquals(2.0, roots.getHighestValueX(), 0);
        // The coefficient fields are expected in Double.toString form, so 1 shows as "1.0".
        assertEquals("1.0", Views.text(screen, R.id.double_x));
        assertEquals("-3.0", Views.text(screen, R.id.x));
        assertEquals("2.0", Views.text(screen, R.id.number));
        // With x at 0 the y field shows c: 0 - 0 + 2 = 2.0.
        assertEquals("0", Views.text(screen, R.id.x_coord));
        assertEquals("2.0", Views.text(screen, R.id.y_coord));

        // X^2 + 1 has discriminant 0 - 4 < 0, so no root points; X^2 + 2X + 1 has the double root
        // -1 and still yields two points.
        assertEquals(0, count(start(graphDisplay01.class, 1, 0, 1).<GraphView>findViewById(R.id.graph).getSeries().get(1)));
        assertEquals(2, count(start(graphDisplay01.class, 1, 2, 1).<GraphView>findViewById(R.id.graph).getSeries().get(1)));
    }

    @Test
    public void graphDisplay01ReadsYForXAndReplots() {
        graphDisplay01 screen = start(graphDisplay01.class, 1, -3, 2);
        // 16 - 12 + 2 = 6.
        type(screen, R.id.x_coord, "4");
        assertEquals("6.0", Views.text(screen, R.id.y_coord));
        // Entries that are only part of a number are expected to blank the y field.
        for (String halfTyped : new String[]{"-", ".5", "5."}) {
            type(screen, R.id.x_coord, halfTyped);
            assertEquals("", Views.text(screen, R.id.y_coord));
        }
        type(screen, R.id.x_coord, "4");
        // Clicking the x field negates its text: 4 becomes -4, and y = 16 + 12 + 2 = 30.
        screen.findViewById(R.id.x_coord).performClick();
        assertEquals("-4", Views.text(screen, R.id.x_coord));
        assertEquals("30.0", Views.text(screen, R.id.y_coord));

        // Flips the sign in front of a; y is read only after Plot applies it.
        screen.findViewById(R.id.double_x).performClick();
        assertEquals("-", Views.text(screen, R.id.first_sign));
        Views.clickText(screen, "Plot");
        // -X^2 - 3X + 2 at -4
        assertEquals("-2.0", Views.text(screen, R.id.y_coord));
        GraphView graph = screen.findViewById(R.id.graph);
        // The new vertex is -b / 2a = 3 / -2 = -1.5, so the curve starts at -11.5.
        assertEquals(-1.5 - 10, graph.getSeries().get(0).getLowestValueX(), 1e-9);

        // An empty c field stops Plot with the fill-all-fields toast.
        type(screen, R.id.number, "");
        Views.clickText(screen, "Plot");
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        // a lone point is no number either
        type(screen, R.id.number, ".");
        Views.clickText(screen, "Plot");
        // A second toast in all shows the lone point was rejected as well.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void fullGraphShowsTheSamplesAndOpensCoordinates() {
        // With y = X^2 each sample's y is the square of its index.
        graphDisplay01 screen = start(graphDisplay01.class, 1, 0, 0);
        Views.clickText(screen, "Full Graph");
        // getNextStartedActivity pops the Intent the Full Graph button started; building
        // fullGraphDisplay from it replays the hand-off.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        fullGraphDisplay full = Robolectric.buildActivity(fullGraphDisplay.class, intent).setup().get();
        int[] indexes = intent.getIntArrayExtra("indexes");
        Series<?> series = full.<GraphView>findViewById(R.id.graph).getSeries().get(0);
        // One plotted point per entry of "indexes".
        assertEquals(indexes.length, count(series));
        assertEquals(indexes[0], series.getLowestValueX(), 0);
        // The first index is both the lowest X and, squared, the highest y, so no other index lies
        // farther from 0.
        assertEquals(indexes[0] * indexes[0], series.getHighestValueY(), 0);

        Views.clickText(full, "Coordinates");
        Intent coordinates = shadowOf(full).getNextStartedActivity();
        assertEquals(Coordinates.class.getName(), coordinates.getComponent().getClassName());
        assertArrayEquals(indexes, coordinates.getIntArrayExtra("indexes"));
        // Both arrays pass on unchanged, compared element by element.
        assertArrayEquals(intent.getDoubleArrayExtra("coordinates"), coordinates.getDoubleArrayExtra("coordinates"), 0);
    }

    @Test
    public void coordinatesListsOneRowPerSample() {
        Intent intent = new Intent().putExtra("indexes", new int[]{-1, 0, 1})
                .putExtra("coordinates", new double[]{4.0, 2.0, 0.5});
        Coordinates screen = Robolectric.buildActivity(Coordinates.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.coordinats_list);
        // One row per index, paired by position with the coordinate array.
        assertEquals(3, list.getAdapter().getCount());
        // Rows read "( index  ;  y )" with two spaces around the semicolon and y in
        // Double.toString form.
        assertEquals("( -1  ;  4.0 )", list.getAdapter().getItem(0));
        assertEquals("( 1  ;  0.5 )", list.getAdapter().getItem(2));
    }

    @Test
    public void graphDisplayActivityDrawsOnItsBitmapWithTheStrokeOfPercent() {
        GraphDisplayActivity screen = start(GraphDisplayActivity.class, 1, 0, 0);
        ImageView iv = screen.findViewById(R.id.iv);
        assertTrue(iv.getHeight() > 0);
        Bitmap first = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        LinearLayout frame = screen.findViewById(R.id.LL);
        // The drawing bitmap is sized to the LL frame's minimum width and height.
        assertEquals(frame.getMinimumWidth(), first.getWidth());
        assertEquals(frame.getMinimumHeight(), first.getHeight());
        assertEquals("0.0", Views.text(screen, R.id.y_coord));

        Views.clickText(screen, "Plot");
        // Plot draws onto a new bitmap object rather than the first one.
        assertNotSame(first, ((BitmapDrawable) iv.getDrawable()).getBitmap());

        // the stroke of the curve is the percent field divided by 4
        Paint paint = new Paint();
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        // Calls go directly with a new Paint and bitmap, passing half the width and reusing the
        // screen's arr and accurate arrays.
        screen.go(paint, new Canvas(bitmap), first.getWidth() / 2, iv, bitmap, screen.arr, screen.accurate);
        // go sets the stroke width on the Paint it is given; 10 is what the percent field's
        // starting text yields.
        assertEquals(10f, paint.getStrokeWidth(), 0);
        // go installs the bitmap it was given as the ImageView's drawable.
        assertSame(bitmap, ((BitmapDrawable) iv.getDrawable()).getBitmap());
    }

    @Test
    public void graphDisplayActivityEditsAndOpensItsOtherScreens() {
        // Same X^2 - 3X + 2 as on graphDisplay01, so both screens are held to the same x and y
        // edits.
        GraphDisplayActivity screen = start(GraphDisplayActivity.class, 1, -3, 2);
        type(screen, R.id.x_coord, "4");
        screen.findViewById(R.id.x_coord).performClick();
        assertEquals("30.0", Views.text(screen, R.id.y_coord));
        // A trailing point blanks y, as on graphDisplay01.
        type(screen, R.id.x_coord, "5.");
        assertEquals("", Views.text(screen, R.id.y_coord));

        type(screen, R.id.x_coord, "-4");
        // Clicking the c field flips the sign in front of c, shown as " - "; x stays at -4.
        screen.findViewById(R.id.number).performClick();
        assertEquals(" - ", Views.text(screen, R.id.third_sign));
        Views.clickText(screen, "Plot");
        // X^2 - 3X - 2 at -4
        assertEquals("26.0", Views.text(screen, R.id.y_coord));

        // An empty percent field also stops Plot with the same toast.
        type(screen, R.id.percent, "");
        Views.clickText(screen, "Plot");
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.percent, ".");
        Views.clickText(screen, "Plot");
        assertEquals(2, ShadowToast.shownToastCount());

        Views.clickText(screen, "Full Graph");
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The flipped c travels as -2 in "values", so the sign toggles are applied before the
        // hand-off.
        assertArrayEquals(new double[]{1, -3, -2}, intent.getDoubleArrayExtra("values"), 0);
        // fullGraphDisplay must also start from the Intent this screen builds.
        Robolectric.buildActivity(fullGraphDisplay.class, intent).setup();
        Views.clickText(screen, "Coordinates");
        assertEquals(Coordinates.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
