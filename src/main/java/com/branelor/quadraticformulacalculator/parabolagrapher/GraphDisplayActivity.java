/*
 * Shows a parabola y = ax² + bx + c drawn into a bitmap, plus an x-to-y evaluator, for
 * coefficients passed in the "vars" extra. onCreate and display_graph each build a Graph from the
 * current values and a center offset, copy its point arrays into fields, draw axes on a fresh
 * white canvas, and hand off to go. go plots the points and puts the bitmap on the image view.
 * switch_sign flips per-coefficient multipliers that display_graph applies to the parsed fields,
 * so a sign change reaches the graph only when display_graph runs. The coordinates, indexes and
 * values fields are what the full-graph and coordinate screens receive, so they reflect the latest
 * successful build.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class GraphDisplayActivity extends AppCompatActivity {

    /**
     * Current coefficients a, b and c, in that order; read by the x watcher, by go's label and by
     * the outgoing intents.
     */
    double[] values;
    TextView first, second, third ;
    float[] arr, accurate;
    EditText x_coord, y_coord;
    EditText inputA, inputB, inputC;
    /**
     * signs holds +1 or -1 per coefficient, toggled by switch_sign; eq_signs holds the matching "
     * + " or " - " text.
     */
    Integer[] signs; String[] eq_signs;
    String strFirst, strSecond, strThird;
    LinearLayout graphLayout;
    double[] coordinates, dCoors;
    int[] indexes;
    Intent takeIt;
    Intent intent;
    EditText percent;
    Quadratic eq;
    Graph graph;
    Paint defaultPaint = new Paint();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_display);
        final ImageView iv = findViewById(R.id.iv);

        //Ad mobile
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // All three coefficients start positive, matching the initial multiplier of 1.
        signs = new Integer[3];
        signs[0] = 1;
        signs[1] = 1;
        signs[2] = 1;
        eq_signs = new String[3];
        eq_signs[0] = " + ";
        eq_signs[1] = " + ";
        eq_signs[2] = " + ";
        first = findViewById(R.id.first_sign);
        second = findViewById(R.id.second_sign);
        third = findViewById(R.id.third_sign);
        // switch_sign toggles based on these cached label texts, so they must be read after the
        // views are found.
        strFirst = first.getText().toString();
        strSecond = second.getText().toString();
        strThird = third.getText().toString();

        inputA = findViewById(R.id.double_x);
        inputB = findViewById(R.id.x);
        inputC = findViewById(R.id.number);

        percent = findViewById(R.id.percent);

        x_coord = findViewById(R.id.x_coord);
        y_coord = findViewById(R.id.y_coord);

        takeIt = getIntent();
        // values must hold at least three entries, because indexes 0 to 2 are used as a, b and c
        // throughout.
        values = takeIt.getDoubleArrayExtra("vars");

        graphLayout = findViewById(R.id.LL);
        // Half the layout's minimum width is the pixel position of both axes, so the origin sits
        // at (center, center).
        final int center = graphLayout.getMinimumWidth() / 2;

        inputA.setText("" + values[0]);
        inputB.setText("" + values[1]);
        inputC.setText("" + values[2]);

        final Bitmap b = Bitmap.createBitmap(
                graphLayout.getMinimumWidth(),
                graphLayout.getMinimumHeight(),
                Bitmap.Config.ARGB_8888);

        graph = new Graph(values, center);

        arr = graph.getPoints();
        accurate = graph.getAccurateCoords();
        coordinates = graph.getCoordinates();
        indexes = graph.getIndexes();
        dCoors = graph.getDetailedCoors();

        final Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);

        // Only the last color and width set before drawing take effect: the axes come out black
        // and 5px wide, and the red and 60 are overwritten.
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(60);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(5);

        c.drawLine(0, center, center * 2, center, paint);
        c.drawLine(center, 0, center, center * 2, paint);

        // This width applies only to the first plotted point, because go changes the paint after
        // each point.
        paint.setStrokeWidth(30);

        x_coord.setText("0");
        // At x = 0 the value is c, so the evaluator starts at (0, c) without any parsing.
        y_coord.setText("" + values[2]);

        go(paint, c, center, iv, b, arr, accurate);

        x_coord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Parsing is skipped while the text is empty, a lone minus, or has a leading or
                // trailing dot. With a=1, b=-3, c=2 and x typed as 2, y becomes 4.0 - 6.0 + 2.0 =
                // 0.0.
                if(!x_coord.getText().toString().equals("") && !x_coord.getText().toString().equals("-") &&
                        !x_coord.getText().toString().endsWith(".") && !x_coord.getText().toString().startsWith(".")){
                    double dVal = Double.parseDouble(x_coord.getText().toString());
                    y_coord.setText("" + (values[0]* dVal * dVal + values[1]*dVal + values[2]));}
                else{y_coord.setText("");}
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Called with one of the three input fields: inputA and inputB pick the first two signs, and
     * any other view flips the third. The first label toggles between two spaces and "-", the
     * others between " + " and " - ". The multiplier is negated on every call, whatever text was
     * shown.
     */
    public void switch_sign(View view){

        if(view == inputA) {
            if (strFirst.equals("  ")) {
                first.setText("-");
                strFirst = first.getText().toString();
                eq_signs[0] = " - ";
            } else {
                first.setText("  ");
                strFirst = first.getText().toString();
                eq_signs[0] = " + ";
            }
            signs[0] = -signs[0];
        }
        else if (view == inputB){
            if(strSecond.equals(" + ")){
                second.setText(" - ");
                strSecond = second.getText().toString();
                eq_signs[1] = " - ";
            }
            else{
                second.setText(" + ");
                strSecond = second.getText().toString();
                eq_signs[1] = " + ";
            }
            signs[1] = -signs[1];
        }
        else{
            if(strThird.equals(" + ")){
                third.setText(" - ");
                strThird = third.getText().toString();
                eq_signs[2] = " - ";
            }
            else{
                third.setText(" + ");
                strThird = third.getText().toString();
                eq_signs[2] = " + ";
            }
            signs[2] = -signs[2];
        }
    }

    /**
     * Treats each array index x as a pixel column and draws a point at (x, arr[x]), so indexes
     * must be at least as long as arr. Where indexes[x] is 0, the paint is reset to black, 10px
     * wide, and a "(0 ; c)" label is drawn 100px below that point. After each point the paint
     * becomes translucent red. The bitmap is shown only after all columns are drawn.
     */
    public void go(Paint paint, final Canvas c, int center, ImageView iv, Bitmap b, float[] arr, float[] accurate) {
        for (int x = 0; x < arr.length; x++) {
            if (indexes[x] == 0.0) {
                paint.setStrokeWidth(10);
                paint.setColor(Color.BLACK);
                paint.setTextSize(center/8);
                System.out.println("!!!!!!!!!!!!@@@@@@@@!!!@@@@@");

                c.drawText("(" + indexes[x] + " ; " + values[2] + ")", x, arr[x] +100, paint);
            }
            c.drawPoint(x, arr[x], paint);
            paint.setColor(Color.argb(100, 205, 0, 0));
            // The percent field is parsed on every column, so it must hold a number whenever go
            // runs; 40 gives a width of 10.
            paint.setStrokeWidth((int) (Double.parseDouble(percent.getText().toString()) / 4));
        }

        iv.setImageBitmap(b);
    }

    /**
     * Rebuilds the graph from the three input fields with their signs applied. If any field holds
     * no number, only a toast is shown and the new bitmap is never put on the image view.
     */
    public void display_graph(View view){


        // An empty x field is reset to 0 and y to the current c before values may change; a valid
        // build recomputes y below.
        if(x_coord.getText().toString().equals("")) {
            x_coord.setText("0");
            y_coord.setText("" + values[2]);
        }

        // Here the center is half the layout's minimum height.
        int center = graphLayout.getMinimumHeight() / 2;
        ImageView iv = findViewById(R.id.iv);
        Bitmap b = Bitmap.createBitmap(
                graphLayout.getMinimumWidth(),
                graphLayout.getMinimumHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(60);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(5);

        c.drawLine(0, center, center * 2, center, paint);
        c.drawLine(center, 0, center, center * 2, paint);


        // The percent field is checked too, because go parses it for the point width.
        if(!MainActivity.isNumber(inputA.getText().toString()) || !MainActivity.isNumber(inputB.getText().toString())
                || !MainActivity.isNumber(inputC.getText().toString()) || !MainActivity.isNumber(percent.getText().toString())){
            Toast.makeText(this,"Please fill all fields", Toast.LENGTH_SHORT).show();
        }else{
            double[] newValues = new double[3];
            // The sign multipliers are applied here, so typing "3" with the first sign set to
            // minus gives a = -3.0.
            newValues[0] = Double.parseDouble(inputA.getText().toString()) * signs[0];
            newValues[1] = Double.parseDouble(inputB.getText().toString()) * signs[1];
            newValues[2] = Double.parseDouble(inputC.getText().toString()) * signs[2];

            values = newValues;
            // Same guard as the text listener: y is recomputed for the new equation, and a
            // half-typed x leaves y as it was.
            if (!x_coord.getText().toString().equals("") && !x_coord.getText().toString().equals("-") && !x_coord.getText().toString().endsWith(".") && !x_coord.getText().toString().startsWith(".")) {
                double dVal = Double.parseDouble(x_coord.getText().toString());
                y_coord.setText("" + (values[0] * dVal * dVal + values[1] * dVal + values[2]));
            }

            graph = new Graph(values, center);

            arr = graph.getPoints();
            accurate = graph.getAccurateCoords();
            coordinates = graph.getCoordinates();
            indexes = graph.getIndexes();

            // The fade-in starts on the image view before go sets the new bitmap.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            iv.startAnimation(animation);

            go(paint, c, center, iv, b, arr, accurate);
        }
    }

    /**
     * Passes the coordinates, indexes and values of the most recently built Graph.
     */
    public void show_full_graph(View view){
        intent = new Intent(this, fullGraphDisplay.class);
        intent.putExtra("coordinates", coordinates);
        intent.putExtra("indexes", indexes);
        intent.putExtra("values", values);
        startActivity(intent);
    }

    /**
     * Sends only the coordinates and indexes from the latest build, without the coefficients.
     */
    public void see_coordinates(View view){
        intent = new Intent(this, Coordinates.class);
        intent.putExtra("coordinates", coordinates);
        intent.putExtra("indexes", indexes);
        startActivity(intent);
    }

    /**
     * Acts only when the view is the x field and its text is not empty. Toggling the text fires
     * the x watcher, so y is recomputed.
     */
    public void switchToOpp(View view){
        String text = x_coord.getText().toString();
        if(!text.equals("")) {
            if (view == x_coord) {
                if (x_coord.getText().toString().charAt(0) == '-') {
                    String operatedStr = x_coord.getText().toString();
                    // replace removes every minus in the text, not only the leading one; e.g.
                    // "-2.5" becomes "2.5", while "3" becomes "-3" in the else branch.
                    operatedStr = operatedStr.replace("-", "");
                    x_coord.setText(operatedStr);
                } else {
                    x_coord.setText("-" + text);
                }
            }
        }
    }
}
