/*
 * Checks Graph's sample arrays and vertex against hand-worked values for y = X^2 and a linear
 * case.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Graph's sampling, which the graph screens draw and list. */
public class GraphTest {

    @Test
    public void samplesEachIntegerFromMinusHalfSize() {
        Graph graph = new Graph(new double[]{1, 0, 0}, 200);
        // Size 200 gives 2 * 200 = 400 samples, indexes -200 to 199.
        assertEquals(400, graph.getPoints().length);
        assertEquals(-200, graph.getIndexes()[0]);
        assertEquals(199, graph.getIndexes()[399]);
        // n = 50 sits at index 250
        assertEquals(50, graph.getIndexes()[250]);
        assertEquals(175f, graph.getPoints()[250], 0);
        // For index n = 50, accurateCoords holds 200 - 50^2 and coordinates holds 50^2.
        assertEquals(200f - 2500f, graph.getAccurateCoords()[250], 0);
        assertEquals(2500.0, graph.getCoordinates()[250], 0);
        // detailedCoors samples at n / 2: (-200 / 2)^2 = 10000 and (199 / 2)^2 = 99.5^2.
        assertEquals(10000.0, graph.getDetailedCoors()[0], 0);
        assertEquals(99.5 * 99.5, graph.getDetailedCoors()[399], 0);
    }

    @Test
    public void vertexIsMinusBOverTwoAOrZeroWithoutA() {
        assertEquals(2.0, new Graph(new double[]{1, -4, 0}, 10).getVertex(), 0);
        // With a = 0 the vertex is 0 instead of a division by zero.
        assertEquals(0.0, new Graph(new double[]{0, -4, 1}, 10).getVertex(), 0);
    }
}
