/*
 * Lets the user enter the three coefficients of a quadratic, plots the curve with its real roots
 * on a GraphView, and shows y for a typed x. onCreate plots the coefficients received under "vars"
 * and builds a Graph helper whose point arrays are kept in fields. display_graph re-reads the
 * inputs, applies the sign multipliers in signs, and replaces both the plot and those arrays.
 * show_full_graph and see_coordinates hand the stored arrays to other screens, so they carry
 * whatever the last onCreate or successful display_graph produced.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.PointsGraphSeries;

public class graphDisplay01 extends AppCompatActivity{
    EditText coefficientAInput;
    EditText coefficientBInput;
    EditText coefficientCInput;
    EditText percent;
    EditText x_coord;
    double[] dCoors;
    float[] arr;
    float[] accurate;
    double[] coordinates;
    int[] indexes;
    GraphView graphD;
    LineGraphSeries<DataPoint> series;
    /**
     * One +1 or -1 multiplier per coefficient, in order a, b, c; switch_sign flips an entry and
     * display_graph multiplies the parsed input by it.
     */
    Integer[] signs;
    Intent go;
    Intent takeIt;
    TextView first;
    TextView second;
    TextView third;
    /**
     * Cached label texts that switch_sign compares against to decide which way to toggle.
     */
    String strFirst;
    String strSecond;
    String strThird;
    Quadratic eq;
    TextView y_coord;
    Paint paint = new Paint();
    Graph graph;
    /**
     * Current coefficients a, b, c; the x-to-y watcher reads this field on every edit, so y
     * follows the last plotted equation.
     */
    double[] values;
    LinearLayout LL;
    String[] eq_signs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_display01);
        MobileAds.initialize(graphDisplay01.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Receive Info from calling Activity
        takeIt = getIntent();
        // Needs at least three entries; the code below indexes values[0] to values[2].
        values =  takeIt.getDoubleArrayExtra("vars");

        graphD = findViewById(R.id.graph);
        series = new LineGraphSeries<>();
        LL = findViewById(R.id.LL);

        // Half of LL's minimum width is both the size handed to Graph and the center of the axes
        // drawn on the bitmap below.
        int window = LL.getMinimumWidth() / 2;
        graph = new Graph(values, window);

        Quadratic guide = new Quadratic(values);

        // Samples 2001 points starting 10 units left of graph.getVertex() in steps of 0.01, e.g. a
        // vertex of 2 gives x from -8 to about 12; floating-point steps make the last x
        // approximate.
        double sampleX = graph.getVertex() - 10;
        for(int i = 0; i < 4000/2 + 1; i++){
            // y = a*x^2 + b*x + c, with the maximum count equal to the loop count so every sample
            // is kept.
            series.appendData(new DataPoint(sampleX, values[0] * sampleX * sampleX + values[1] * sampleX + values[2]), true, 4000/2 + 1);
            sampleX += .01;
        }

        PointsGraphSeries<DataPoint> roots;
        // Roots are marked only when Quadratic reports them. Otherwise an empty series keeps roots
        // non-null for the styling below. GraphView takes the points in ascending x.
        if(guide.getPositive()){
            roots = new PointsGraphSeries<>(new DataPoint[]{
            new DataPoint(Math.min(guide.solution1, guide.solution2), 0), new DataPoint(Math.max(guide.solution1, guide.solution2), 0)
            });
        }else{
            roots = new PointsGraphSeries<>(new DataPoint[]{
            });
        }

        //Completing Graph presets
        graphD.addSeries(series);
        graphD.addSeries(roots);
        graphD.getViewport().setScalable(true); // activate zooming
        graphD.getViewport().setScrollable(true); // activate scrolling
        graphD.getGridLabelRenderer().setGridColor(Color.RED);
        graphD.getGridLabelRenderer().setHighlightZeroLines(false);
        graphD.getGridLabelRenderer().setHorizontalLabelsColor(Color.WHITE);
        graphD.getGridLabelRenderer().setVerticalLabelsColor(Color.WHITE);
        graphD.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.BOTH);
        graphD.getGridLabelRenderer().reloadStyles();
        graphD.getViewport().setBackgroundColor(Color.BLACK);

        //Set the Series
        series.setTitle("Random Curve 1");
        series.setColor(0xffcccccc);
        series.setDrawDataPoints(true);
        series.setDataPointsRadius(1);
        series.setThickness(1);

        roots.setColor(0xffffff00);
        roots.setShape(PointsGraphSeries.Shape.POINT);
        roots.setSize(12F);

        // The inputs are filled with the signed coefficient text, so every multiplier starts at +1
        // and parsing returns the same values.
        signs = new Integer[]{1, 1, 1};
        eq_signs = new String[]{" + "," + "," + "};
        first = findViewById(R.id.first_sign);
        second = findViewById(R.id.second_sign);
        third = findViewById(R.id.third_sign);
        strFirst = first.getText().toString();
        strSecond = second.getText().toString();
        strThird = third.getText().toString();

        coefficientAInput = findViewById(R.id.double_x);
        coefficientBInput = findViewById(R.id.x);
        coefficientCInput = findViewById(R.id.number);
        percent = findViewById(R.id.percent);
        x_coord = findViewById(R.id.x_coord);
        y_coord = findViewById(R.id.y_coord);

        //Graph given equation
        coefficientAInput.setText("" + (values[0]));
        coefficientBInput.setText("" + values[1]);
        coefficientCInput.setText("" + values[2]);
        Bitmap bitmap = Bitmap.createBitmap(LL.getMinimumWidth(), LL.getMinimumHeight(), Bitmap.Config.ARGB_8888);
        // Kept in fields so show_full_graph and see_coordinates can pass them on.
        arr = graph.getPoints();
        accurate = graph.getAccurateCoords();
        coordinates = graph.getCoordinates();
        indexes = graph.getIndexes();
        dCoors = graph.getDetailedCoors();

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint1 = new Paint();
        paint1.setColor(Color.RED);
        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(60);
        paint1.setAntiAlias(true);
        paint1.setColor(Color.BLACK);
        paint1.setStrokeWidth(5);
        // A horizontal and a vertical line crossing at (window, window), the center of a square of
        // side 2*window.
        canvas.drawLine(0,window,
                window*2,
                window, paint1);
        canvas.drawLine(window, 0,
                window,
                window*2,
                paint1);
        paint1.setStrokeWidth(30);
        // With x = 0 the quadratic reduces to c, so y starts as values[2].
        x_coord.setText(""+0);
        y_coord.setText("" + values[2]);

        x_coord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips parsing for partial entries: empty text, a lone minus, or a leading or
                // trailing dot. For example "3." blanks y, while "3" with a=1, b=0, c=2 shows
                // 11.0.
                if (!x_coord.getText().toString().equals("") && !x_coord.getText().toString().equals("-") && !x_coord.getText().toString().endsWith(".") && !x_coord.getText().toString().startsWith(".")) {
                    double dVal = Double.parseDouble(x_coord.getText().toString());
                    double yVal = values[0] * dVal * dVal + values[1] * dVal + values[2];
                    y_coord.setText("" + (yVal));
                }else{
                    y_coord.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The clicked view picks the coefficient: the a field, the b field, or any other view, which
     * flips c. The label text, eq_signs and signs change together, so the shown sign matches the
     * multiplier; the a label toggles between two spaces and "-", the others between " + " and " -
     * ".
     */
    public void switch_sign(View view){
        if(view == coefficientAInput){
            if(strFirst.equals("  ")){
                first.setText("-");
                strFirst = first.getText().toString();
                eq_signs[0] = " - ";
            }else{
                first.setText("  ");
                strFirst = first.getText().toString();
                eq_signs[0] = " + ";
            }
            signs[0] *= -1;
        }else if(view == coefficientBInput){
            if(strSecond.equals(" + ")){
                second.setText(" - ");
                strSecond = second.getText().toString();
                eq_signs[1] = " - ";
            }else{
                second.setText(" + ");
                strSecond = second.getText().toString();
                eq_signs[1] = " + ";
            }
            signs[1] *= -1;
        }else{
            if(strThird.equals(" + ")){
                third.setText(" - ");
                strThird = third.getText().toString();
                eq_signs[2] = " - ";
            }else{
                third.setText(" + ");
                strThird = third.getText().toString();
                eq_signs[2] = " + ";
            }
            signs[2] *= -1;
        }
    }

    /**
     * Click handler that re-plots the curve and roots from the three inputs and the sign toggles.
     */
    public void display_graph(View view){
        graphD = findViewById(R.id.graph);

        // Resets an empty x to 0. The y set here uses the previous c and is recomputed below when
        // all fields hold numbers.
        if(x_coord.getText().toString().equals("")){
            x_coord.setText("0");
            y_coord.setText("" + values[2]);
        }
        // Half of LL's minimum height is passed to Graph here, while onCreate passes half its
        // minimum width.
        int height = LL.getMinimumHeight() / 2;
        // All three inputs must pass MainActivity.isNumber; otherwise only a toast is shown and
        // the plot, fields and arrays stay as they were.
        if(MainActivity.isNumber(coefficientAInput.getText().toString()) && MainActivity.isNumber(coefficientBInput.getText().toString()) && MainActivity.isNumber(coefficientCInput.getText().toString())){
            // The local array shadows the field; assigning it to this.values below keeps the
            // x-to-y watcher in step with the new plot.
            double[] values = new double[3];


            // Each input is multiplied by its toggle, e.g. text "3" with signs[0] = -1 gives a =
            // -3.
            values[0] = Double.parseDouble(coefficientAInput.getText().toString()) * signs[0];
            values[1] = Double.parseDouble(coefficientBInput.getText().toString()) * signs[1];
            values[2] = Double.parseDouble(coefficientCInput.getText().toString()) * signs[2];
            this.values = values;

            // The helper is rebuilt, so the arrays later sent to other screens match the new
            // equation.
            graph = new Graph(values, height);
            arr = graph.getPoints();
            accurate = graph.getAccurateCoords();
            coordinates = graph.getCoordinates();
            indexes = graph.getIndexes();
            Animation fade_in = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            graphD.startAnimation(fade_in);

            // A new series is built because removeAllSeries below detaches the old one from the
            // graph.
            series = new LineGraphSeries<>();
            PointsGraphSeries<DataPoint> roots;
            Quadratic quadratic = new Quadratic(values);
            if(quadratic.getPositive()){
                roots = new PointsGraphSeries<>(new DataPoint[]{
                        new DataPoint(Math.min(quadratic.solution1, quadratic.solution2), 0), new DataPoint(Math.max(quadratic.solution1, quadratic.solution2), 0)
                });
            }else{
                roots = new PointsGraphSeries<>(new DataPoint[]{
                });
            }
            double sampleX = graph.getVertex() - 10;

            for(int i = 0; i < 4000/2 + 1; i++){
                series.appendData(new DataPoint(sampleX, values[0] * sampleX * sampleX + values[1] * sampleX + values[2]), true, 4000/2 + 1);
                sampleX += .01;
            }

            // Clearing first keeps the previous curve and root markers from staying on screen
            // beside the new ones.
            graphD.removeAllSeries();
            graphD.addSeries(series);
            graphD.addSeries(roots);
            graphD.getViewport().setScalable(true); // activate zooming
            graphD.getViewport().setScrollable(true); // activate scrolling
            graphD.getGridLabelRenderer().setGridColor(Color.RED);
            graphD.getGridLabelRenderer().setHighlightZeroLines(false);
            graphD.getGridLabelRenderer().setHorizontalLabelsColor(Color.WHITE);
            graphD.getGridLabelRenderer().setVerticalLabelsColor(Color.WHITE);
            graphD.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.BOTH);
            graphD.getGridLabelRenderer().reloadStyles();
            graphD.getViewport().setBackgroundColor(Color.BLACK);

            //Set the Series
            series.setColor(0xffcccccc);
            series.setDrawDataPoints(true);
            series.setDataPointsRadius(1);
            series.setThickness(2);

            roots.setColor(0xffffff00);
            roots.setShape(PointsGraphSeries.Shape.POINT);
            roots.setSize(12F);
            // Same partial-entry guard as the watcher; y is recomputed with the new coefficients,
            // e.g. x "1" with a=-3, b=0, c=2 gives -1.0.
            if (!x_coord.getText().toString().equals("") && !x_coord.getText().toString().equals("-") && !x_coord.getText().toString().endsWith(".") && !x_coord.getText().toString().startsWith(".")) {
                double dVal = Double.parseDouble(x_coord.getText().toString());
                y_coord.setText("" + (values[0] * dVal * dVal + values[1] * dVal + values[2]));
            }
        }else{
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the Graph arrays and the current coefficients; fullGraphDisplay plots coordinates
     * against indexes.
     */
    public void show_full_graph(View view){
        go = new Intent(this, fullGraphDisplay.class);
        go.putExtra("coordinates", coordinates);
        go.putExtra("indexes", indexes);
        go.putExtra("values", values);
        startActivity(go);
    }

    /**
     * Passes the same two arrays that show_full_graph sends.
     */
    public void see_coordinates(View view){
            go = new Intent(this, Coordinates.class);
            go.putExtra("coordinates", coordinates);
            go.putExtra("indexes", indexes);
            startActivity(go);
    }
    /**
     * Acts only when the clicked view is x_coord and its text is not empty. "4" becomes "-4", and
     * "-2.5" becomes "2.5"; setText fires the watcher, which updates y.
     */
    public void switchToOpp(View v){
        if(!x_coord.getText().toString().equals("")){
            if (v == x_coord) {
                if (x_coord.getText().toString().charAt(0) == '-') {
                    String str = x_coord.getText().toString();
                    // replace strips every minus in the text, not only the leading one.
                    str = str.replace("-", "");
                    x_coord.setText(str);
                } else {
                    x_coord.setText("-" + x_coord.getText().toString());
                }
            }
        }
    }


}
