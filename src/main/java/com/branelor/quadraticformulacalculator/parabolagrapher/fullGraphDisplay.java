/*
 * Shows the sampled points received from the calling screen as one zoomable, scrollable line
 * graph, and can pass those same points on to the Coordinates screen. onCreate reads the
 * "coordinates" and "indexes" arrays from the launching Intent into fields and plots each pair as
 * (indexes[i], coordinates[i]). It then styles the grid and the series. see_coordinates forwards
 * the two fields unchanged, so it depends on onCreate having filled them first.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

public class fullGraphDisplay extends AppCompatActivity {

    double[] coordinates;
    int[] indexes;
    Intent go;
    public void see_coordinates(View view){
        go = new Intent(this, Coordinates.class);
        go.putExtra("coordinates", coordinates);
        go.putExtra("indexes", indexes);
        startActivity(go);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_graph_display);

        //Receive info from graph
        Intent takeIt = getIntent();
        // Both extras must be present, and coordinates must be at least as long as indexes,
        // because the loop below reads coordinates at every position of indexes.
        coordinates = takeIt.getDoubleArrayExtra("coordinates");
        indexes = takeIt.getIntArrayExtra("indexes");
        double[] values = takeIt.getDoubleArrayExtra("values");

        GraphView graph = findViewById(R.id.graph);
        LineGraphSeries<DataPoint> series = new LineGraphSeries<>();

        for(int i = 0; i < indexes.length; i++){
            // The maximum point count is the number of points itself, so none are dropped; the
            // true flag scrolls the view to the newest point.
            series.appendData(new DataPoint(indexes[i], coordinates[i]), true, indexes.length);
        }


        //Completing Graph presets
        graph.addSeries(series);
        graph.getViewport().setScalable(true); // activate zooming
        graph.getViewport().setScrollable(true); // activate scrolling
        graph.getGridLabelRenderer().setGridColor(Color.RED);
        graph.getGridLabelRenderer().setHighlightZeroLines(false);
        graph.getGridLabelRenderer().setHorizontalLabelsColor(Color.WHITE);
        graph.getGridLabelRenderer().setVerticalLabelsColor(Color.WHITE);
        graph.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.BOTH);
        // Applies the color and grid settings made on the lines just above.
        graph.getGridLabelRenderer().reloadStyles();
        graph.getViewport().setBackgroundColor(Color.BLACK);

        //Set the Series
        series.setTitle("Random Curve 1");
        series.setColor(0xffcccccc);
        series.setDrawDataPoints(true);
        series.setDataPointsRadius(1);
        series.setThickness(1);
    }
}
