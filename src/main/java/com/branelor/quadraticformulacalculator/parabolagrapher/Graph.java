/*
 * Precomputes samples of y = a·x² + b·x + c from vars, taken in a, b, c order, for drawing and
 * listing. It builds a pixel-scaled curve, raw values at integer x, a 0.5-step table and the
 * vertex x.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

public class Graph extends Quadratic {

    private double vertex;
    private float[] points;
    private float[] accurateCoords;
    private double[] coordinates;
    private int[] indexes;
    private double[] detailedCoors = new double[400];


    public Graph(double[] vars, int halfSize) {
        super(vars);
        points = new float[halfSize * 2];
        accurateCoords = new float[halfSize * 2];
        coordinates = new double[halfSize * 2];
        indexes = new int[halfSize * 2];

        // n runs from -halfSize to halfSize-1, and points holds 100·y(n/100) flipped and offset by
        // halfSize; with halfSize 100 and vars {1,0,0}, n=-100 gives 100 - 100 = 0.
        for (int i = 0, n = -halfSize; i < points.length; i++, n++) {
            points[i] = (float) (halfSize - (vars[0] * 0.01 * n * n + vars[1] * n + vars[2] * 100));
            accurateCoords[i] = (float) (halfSize - (vars[0] * n * n + vars[1] * n + vars[2]));
            coordinates[i] = vars[0] * n * n + vars[1] * n + vars[2];
            indexes[i] = n;
            System.out.println("point:  " + (halfSize - accurateCoords[i]) + "i  :        " + n);

        }

        if (vars[0] != 0) {
            // Vertex x is -b/(2a), so {1,-4,3} gives 2; when a is zero this would divide by zero,
            // so 0 is used.
            vertex = (-vars[1]) / (2 * vars[0]);
        }

        else {
            vertex = 0;
        }

        int entry = 0;
        // Steps from -100 to 99.5 by 0.5, which is exactly 400 values and fills detailedCoors.
        for (double n = -100.0; n < 100; n+=0.5) {
            detailedCoors[entry] = vars[0] * n * n + vars[1] * n + vars[2];
            entry++;
        }
    }

    @Override
    public double[] getVars() {
        return vars;
    }

    public double getVertex() {
        return vertex;
    }

    public float[] getPoints() {
        return points;
    }

    public float[] getAccurateCoords() {
        return accurateCoords;
    }

    public double[] getCoordinates() {
        return coordinates;
    }

    public int[] getIndexes() {
        return indexes;
    }

    public double[] getDetailedCoors() {
        return detailedCoors;
    }
}
