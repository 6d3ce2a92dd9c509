/*
 * Reads a decimal count from the settings field when Save is pressed, builds a DecimalFormat
 * pattern with that many zeros after the point, and writes it as the only line of a private file.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Sets how many decimals MainActivity shows in results: the matching DecimalFormat pattern, e.g.
 * "0.000" for 3 or "0" for 0, replaces the first line of the private file file_format.
 */
public class SettingsActivity extends AppCompatActivity {

    EditText decimals;
    /**
     * Name of the private file that holds the pattern as its first and only line.
     */
    String file_format = "file_format";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        decimals = findViewById(R.id.decimals);
    }

    public void save_format(View view) throws IOException {
        String strDecimals = decimals.getText().toString();
        if (strDecimals.equals("")) {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show();
            return;
        }

        String format = "0";
        int places = Integer.parseInt(strDecimals);
        // Zero or a negative count leaves the bare "0" pattern; 3 gives "0" + "." + "000" =
        // "0.000".
        if (places > 0) {
            format += ".";
            for (int i = 0; i < places; i++) {
                format += "0";
            }
        }

        // MODE_PRIVATE replaces any earlier content, so only the newest pattern remains.
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(openFileOutput(file_format, Context.MODE_PRIVATE)));
        bw.write(format + "\n");
        bw.close();
        // Reached only when the write and close succeed; an IOException leaves the handler before
        // this toast.
        Toast.makeText(this, "Results now show " + places + " decimals", Toast.LENGTH_SHORT).show();
    }
}
