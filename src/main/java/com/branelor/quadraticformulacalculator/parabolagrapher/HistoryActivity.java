/*
 * Lists saved equation results from the calculated_eqs table, from the last row to the first, and
 * filters them live as the search text changes. readData rebuilds the whole list on each call: it
 * formats each row into a display string ending in a bracketed coefficient block and a date,
 * counts the matches, and reinstalls the adapter and click listener. Tapping an item copies its
 * text to the clipboard and parses a, b and c back out of that same string to open a graph screen
 * with them. The options menu and the clear dialog route to home, help, settings, exit or the
 * clear step.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class HistoryActivity extends AppCompatActivity {


    FileInputStream inputStream;
    Intent getIt, intent, helpIntent, settingsIntent;
    AlertDialog.Builder alertBuilder;
    AlertDialog alertDialog;
    BufferedReader reader;
    OutputStreamWriter outputStreamWriter;
    InputStreamReader inputStreamReader;
    BufferedWriter writer;
    FileOutputStream fileOutput;
    String filename;
    ArrayList<String> equations;
    ArrayList<String> unusedEquations;
    ListView history;
    ArrayAdapter<String> adapter;
    EditText search;
    ArrayList<String> eqs;
    TextView numEqs;
    /**
     * Count of rows shown by the last readData call; the placeholder item is not counted.
     */
    int number;
    TextView text1;
    TextView unusedText;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_home) {
            back_home();
        } else if (id == R.id.action_help) {
            get_help();
        }
        else if(id == R.id.action_settings){
            get_settings();
        }
        else if(id == R.id.action_exit){
            finishAffinity();
        }
        // Every item, handled or not, still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        //Ad mobile
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        numEqs = findViewById(R.id.numEqs);

        number = 0;

        equations = new ArrayList<>();
        getIt = getIntent();
        history = findViewById(R.id.hisList);
        search = findViewById(R.id.search);
        numEqs.setText("");

        // An empty search string keeps every row.
        readData("");

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search is upper-cased with all whitespace removed, matching how readData
                // normalises each stored equation before comparing.
                readData(search.getText().toString().toUpperCase().replaceAll("\\s", ""));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Each call reopens the database, rereads every row and replaces the adapter, so this work
     * repeats on every keystroke in the search field.
     */
    public void readData(String search_str) {

        number = 0;
        eqs = new ArrayList<>();

        DatabaseHelper helper = new DatabaseHelper(this);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor data = db.query("calculated_eqs", null, null, null, null, null, null);
        int iEqs = data.getColumnIndex("equation");
        int is1 = data.getColumnIndex("solution1");
        int is2 = data.getColumnIndex("solution2");
        int ia = data.getColumnIndex("a");
        int ib = data.getColumnIndex("b");
        int ic = data.getColumnIndex("c");
        int iDate = data.getColumnIndex("date");

        // Walking backwards from the last row lists rows in reverse query order. An empty table
        // fails the loop check at once and leaves only the placeholder.
        data.moveToLast();

        while (!data.isBeforeFirst()) {

            String s1, s2;
            Boolean matchesStripped = true, matchesPlain = true;
            double a, b, c;
            // a, b and c are stored as text and must parse as doubles for the row to be formatted.
            a = Double.parseDouble(data.getString(ia));
            b = Double.parseDouble(data.getString(ib));
            c = Double.parseDouble(data.getString(ic));
            DecimalFormat df = new DecimalFormat(("0.00"));

            String curDate = data.getString(iDate);
            String curEq;
            // A first solution of "?" marks an equation with no solution; the second solution is
            // then not read.
            if (data.getString(is1).equals("?")) {

                curEq = data.getString(iEqs) + "\n\nNo Solution\n\n    [ a= " + a + ", b= " + b + ", c= " + c + " ]    \n\n\n{ " + curDate + " }";
            } else {
                // Solutions are rounded to two decimals before they are compared, so 1.004 and
                // 0.996 both give 1.00 and are shown as a single x.
                s1 = df.format(Double.parseDouble(data.getString(is1)));
                s2 = df.format(Double.parseDouble(data.getString(is2)));

                if (s1.equals(s2)) {

                    curEq = data.getString(iEqs) + "\n\nx = " + s1 + "\n\n    [ a= " + a + ", b= " + b + ", c= " + c + " ]    \n\n\n{ " + curDate + " }";
                } else {

                    curEq = data.getString(iEqs) + "\n\nx1 = " + s1 + "      x2 = " + s2 + "\n\n    [ a= " + a + ", b= " + b + ", c= " + c + " ]    \n\n\n{ " + curDate + " }";

                }
            }

            // An entry is shown if the search matches it with or without trailing ".0" parts
            if (!search_str.equals("")) {
                // The regex drops ".0", ".00" and so on after a digit when no digit follows. So
                // "2.0X" becomes "2X", while "1.50" and "2.05" stay, and a search typed as 2X
                // finds the row.
                if (!data.getString(iEqs).toUpperCase().replaceAll("\\s", "").replaceAll("([0-9])\\.0+([^0-9]|$)", "$1$2").contains(search_str)) {
                    matchesStripped = false;
                }
            }


            // matchesPlain turns false only when the stripped text also failed, so a row is kept
            // if either form contains the search. With an empty search both flags stay true.
            if (!matchesStripped && !search_str.equals("") && !data.getString(iEqs).toUpperCase().replaceAll("\\s", "").contains(search_str)) {
                matchesPlain = false;
            }


            if (matchesStripped || matchesPlain) {

                number++;
                eqs.add(curEq);

            }
            data.moveToPrevious();
        }
        data.close();
        helper.close();

        if (eqs.isEmpty()) {
            // The placeholder keeps the list from looking empty, but number stays 0, so the count
            // reads "0 equations found".
            eqs.add("No Calculated equations.");
        }

        numEqs.setText(number + " equations found");

        adapter = new ArrayAdapter<>(this,
                R.layout.data_item, eqs);
        history.setAdapter(adapter);


        // The listener is replaced on every readData call, together with the adapter.
        history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                double[] values = new double[3];
                String coefficients;
                String aa;
                String bb;
                String cc;
                String entry = (String) parent.getItemAtPosition(position);

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("equation", "*Sample Studio  [Quadratic Equation Solver]*\n\n\n\n" + entry);
                clipboard.setPrimaryClip(clipData);

                toast_message("Equation's details copied to Clipboard");

                // The placeholder item has no coefficients to parse
                if (entry.indexOf("]") < 0) {
                    return;
                }

                // Takes the first "a" in the entry plus 3 to skip "a= ", so the equation text
                // before the bracket must not contain an earlier lowercase "a". For "[ a= 2.0, b=
                // -3.0, c= 1.0 ]" this gives aa "2.0", bb "-3.0" (ending two places before "c")
                // and cc "1.0 ", whose trailing space parseDouble trims.
                int s = entry.indexOf("a") + 3;
                int e = entry.indexOf("]");
                coefficients = entry.substring(s, e);
                aa = coefficients.substring(0, coefficients.indexOf(","));
                bb = coefficients.substring(coefficients.indexOf("b") + 3, coefficients.indexOf("c") - 2);
                cc = coefficients.substring(coefficients.indexOf("c") + 3);

                // A leading minus is split off and reapplied; the result equals parsing the whole
                // text.
                if (aa.charAt(0) == '-') {
                    values[0] = Double.parseDouble(aa.substring(1)) * -1;
                } else {
                    values[0] = Double.parseDouble(aa);
                }


                if (bb.charAt(0) == '-') {
                    values[1] = Double.parseDouble(bb.substring(1)) * -1;
                } else {
                    values[1] = Double.parseDouble(bb);
                }

                if (cc.charAt(0) == '-') {
                    values[2] = Double.parseDouble(cc.substring(1)) * -1;
                } else {
                    values[2] = Double.parseDouble(cc);
                }

                // The list view only fills the view parameter; the coefficients are what matter.
                display_graph(history, values);

            }
        });

    }

    public void toast_message(String toast_msg) {
        Toast.makeText(this, toast_msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the three coefficients under "vars", the same key GraphDisplayActivity reads.
     */
    public void display_graph(View view, double[] values) {
        intent = new Intent(this, graphDisplay01.class);
        intent.putExtra("vars", values);
        startActivity(intent);

    }


    /**
     * Nothing happens unless Proceed is pressed, and because the dialog is not cancelable, back or
     * an outside tap cannot dismiss it.
     */
    public void clear_warning(View view) {

        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("WARNING");
        alertBuilder.setMessage("You're about to delete your INTIRE equations history!");
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {

                    clear_history();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog = alertBuilder.create();
        alertDialog.show();


    }

    /**
     * Calls the helper's onUpgrade on the writable database with old and new version both 1, then
     * starts MainActivity; this screen's list is not re-read.
     */
    public void clear_history() throws IOException {
        DatabaseHelper helper = new DatabaseHelper(this);
        helper.onUpgrade(helper.getWritableDatabase(), 1, 1);
        back_home();
    }

    public void back_home() {
        // Starts MainActivity on top without finishing this screen.
        intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    public void get_help(){
        helpIntent = new Intent(this, HelpActivity.class);
        startActivity(helpIntent);
    }
    public void get_settings(){
        settingsIntent = new Intent(this, SettingsActivity.class);
        startActivity(settingsIntent);
    }
}
