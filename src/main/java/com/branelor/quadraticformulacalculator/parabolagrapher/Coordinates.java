/*
 * Shows a list of integer x values paired with computed y values, which arrive as two parallel
 * arrays in the launching Intent, one row per pair.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class Coordinates extends AppCompatActivity {
    Intent takeIt;
    ArrayAdapter<String> adp;
    ListView coordL;
    double[] coordinates;
    String[] points;
    int[] indexes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coordinates);

        takeIt = getIntent();
        coordinates = takeIt.getDoubleArrayExtra("coordinates");
        indexes = takeIt.getIntArrayExtra("indexes");

        // The row count comes from indexes, so the coordinates extra must hold at least as many
        // entries; each row reads like ( -2  ;  4.0 ).
        points = new String[indexes.length];
        for (int n = 0; n < points.length; n++) {
            points[n] = "( " + indexes[n] + "  ;  " + coordinates[n] + " )";
        }
        coordL = findViewById(R.id.coordinats_list);
        adp = new ArrayAdapter<String>(this, R.layout.item2, points);
        coordL.setAdapter(adp);
    }
}
