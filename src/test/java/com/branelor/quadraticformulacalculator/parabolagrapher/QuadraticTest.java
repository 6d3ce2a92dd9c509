/*
 * Checks Quadratic's roots, whether real roots exist and the step strings it builds, on small
 * equations worked by hand.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that solving rests on: roots, their count and the steps shown. */
public class QuadraticTest {

    @Test
    public void twoRealRootsGiveFourSteps() {
        Quadratic q = new Quadratic(new double[]{1, -3, 2});
        assertTrue(q.getPositive());
        assertEquals(2.0, q.getSolution1(), 0);
        // (3 ± √1) / 2 gives 2 and 1, the + root first.
        assertEquals(1.0, q.getSolution2(), 0);
        assertEquals(4, q.getSteps().length);
        // The second step shows -b and the root of the discriminant 9 - 8 = 1 before dividing by
        // 2a.
        assertEquals("x = 3.0 +- \u221A1.0", q.getSteps()[1].split("\n")[0]);
        assertEquals("x1 = 2.0    x2= 1.0", q.getSteps()[3]);
    }

    @Test
    public void doubleRootIsShownOnce() {
        Quadratic q = new Quadratic(new double[]{1, 2, 1});
        assertEquals(-1.0, q.getSolution1(), 0);
        // With discriminant 0 the last step names a single root.
        assertEquals("x = -1.0", q.getSteps()[3]);
    }

    @Test
    public void negativeDiscriminantOrZeroAHasNoSolutionInThreeSteps() {
        // X^2 + 1 has discriminant -4; a = 0 is also expected to give no solution, though 2X + 1
        // has a root.
        for (double[] vars : new double[][]{{1, 0, 1}, {0, 2, 1}}) {
            Quadratic q = new Quadratic(vars);
            assertFalse(q.getPositive());
            assertEquals(3, q.getSteps().length);
            assertEquals("There's no solution for this equation", q.getSteps()[2]);
        }
    }

    @Test
    public void negativeZeroRootIsShownAsZero() {
        // -X^2 + 2X = 0: (-2 + 2) / -2 is -0.0
        Quadratic q = new Quadratic(new double[]{-1, 2, 0});
        // Double.compare returns 0 only for +0.0, since it orders -0.0 below 0.0.
        assertEquals(0, Double.compare(0.0, q.getSolution1()));
        assertEquals("x1 = 0.0    x2= 2.0", q.getSteps()[3]);
    }
}
