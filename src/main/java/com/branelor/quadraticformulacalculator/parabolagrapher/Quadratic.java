/*
 * Solves ax^2 + bx + c = 0 inside the constructor, with vars holding a, b and c in that order. It
 * keeps the roots, a found-roots flag and the text steps of the quadratic formula, which the
 * getters return. The caller's array is kept as given, not copied.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

public class Quadratic {
    protected double solution1, solution2;
    protected double[] vars;
    protected String []steps;
    private boolean positive;


    public Quadratic(double vars[]) {
        this.vars = vars;
        double discriminant = vars[1] * vars[1] - 4 * vars[0] * vars[2];
        // No real roots when a is 0 or the discriminant is negative. Example: a=1, b=-3, c=2 gives
        // discriminant = 9 - 8 = 1, with roots 2 and 1.
        if (vars[0] == 0 || discriminant < 0)
            positive = false;
        else positive = true;

        if (positive) {
            // solution1 takes the plus branch, so with a > 0 it is the larger root.
            solution1 = ((-vars[1]) + Math.sqrt((vars[1] * vars[1]) - (4 * vars[0] * vars[2])))/(vars[0] * 2);
            solution2 = ((-vars[1]) - Math.sqrt((vars[1] * vars[1]) - (4 * vars[0] * vars[2]))) / (vars[0] * 2);
            // -0.0 == 0 is true, so these lines turn a negative zero into 0.0 and keep it from
            // printing as "-0". For example, a=1, b=0, c=0 gives solution2 = -0.0 before this
            // step.
            if (solution1 == 0){
                solution1 = 0;
            }
            if (solution2 == 0){
                solution2 = 0;
            }

        }
        // When solved there are four steps: the setup, the discriminant, the numeric formula and
        // the result. Otherwise there are three, the last being the no-solution message.
        if (positive){
            steps = new String[4];
            steps[2] = "x = " +((-vars[1])) + " +- " + Math.sqrt((vars[1] * vars[1]) - (4 * vars[0] * vars[2])) +
                    "\n ___________________________\n                      " + vars[0] * 2 + "                   ";
            if (solution1 == solution2) {
                steps[3] = "x = " +solution1;
            }else {
                steps[3] = "x1 = " +solution1+ "    x2= " +solution2;
            }
        }else{
            steps = new String[3];
            steps[2] = "There's no solution for this equation";

        }
        steps[0] = "x = " + "-(" + vars[1] + ")"+" +- \u221A(" + vars[1] + "^2" + " - 4 * " + vars[0] + " * "+ vars[2] +
                ")\n ___________________________\n                      2 * " + vars[0] + "                   ";
        // Steps 0 and 1 are filled in both cases. For a=1, b=2, c=1, step 1 shows "x = -2.0 +-
        // √0.0" over 2.0, and step 3 is "x = -1.0" because both roots are equal.
        steps[1] = "x = " +((-vars[1])) + " +- \u221A" + ((vars[1] * vars[1]) - (4 * vars[0] * vars[2])) +
                "\n ___________________________\n                      " + (vars[0] * 2) + "                   ";

    }


    public double getSolution1(){
        return solution1;
    }



    public double getSolution2(){
        return solution2;
    }




    public String[] getSteps(){
        return steps;
    }

    public double[] getVars(){ return vars;}



    public boolean getPositive() {
        return positive;
    }

}
