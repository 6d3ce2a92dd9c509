/*
 * Displays the help screen by inflating the activity_help layout and does nothing else when
 * created.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class HelpActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);


    }


}
