/*
 * Main screen of the quadratic solver: the user types the sizes of a, b and c, toggles each sign,
 * and presses the calc button, whose role switches on the task flag between solving (GO) and
 * clearing the form (reset). A solve builds the equation text and appends it to the pastEquations
 * file. It then solves through Quadratic, formats the roots with the pattern saved in file_format,
 * and stores one row in the calculated_eqs SQLite table. The vars and steps left behind are what
 * display_graph and deliver_steps hand to the graph and steps screens. restore reloads the last
 * stored row into the fields and runs calculate on it.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jjoe64.graphview.GraphView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends AppCompatActivity {

    //variable declaration ---------------------------------
    EditText double_x, x, number;
    Double p1, p2, p3;
    Button switch_act, calc, display;
    Intent go, historyIntent, go3, helpIntent, settingsIntent, takeIt;
    TextView first, second, third, result, tv_0, tv_1;
    String strFirst, strSecond, strThird, strDouble_x, strX, strNumber, eq, sol, newEq;
    /**
     * Multipliers of +1 or -1 for a, b and c; switch_sign flips one and its matching eq_signs text
     * together, so the parsed value and the equation text agree.
     */
    Integer[] signs;
    Quadratic equation;
    double doubleDouble_x, doubleX, doubleNumber, solution1, solution2, part1, part2, part3,
            values[];
    double[] vars;
    String[] eq_signs;
    String []steps;
    String format="";
    /**
     * When task is true, calc acts as GO and solves; when it is false, the next press clears the
     * form. check holds whether Quadratic found real roots.
     */
    Boolean check = true, task = true;
    GraphView graph;
    LinearLayout result_box;
    FileOutputStream fos;
    OutputStreamWriter osw;
    BufferedWriter bw;
    FileInputStream is;
    InputStreamReader isr ;
    BufferedReader br ;
    /**
     * pastEquations gets one appended line per solve. file_format holds a DecimalFormat pattern on
     * its first line, read again at each solve.
     */
    String filename = "pastEquations", file2= "all_equations", file_format = "file_format";
    ArrayList<String> equations;
    Integer ad = 0;
    // Default coefficients {1, 0, 0}, i.e. y = X^2, graphed before any equation is solved.
    double v[] = {1, 0, 0};
    private InterstitialAd mInterstitialAd;


    //when app runs
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mInterstitialAd = new InterstitialAd(this);
       mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // After an interstitial is closed a fresh one is requested, so the reset branch of
        // calculate usually has one loaded to show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }


        });





        tv_0 = findViewById(R.id.tv_0);
        tv_1 = findViewById(R.id.tv_1);


        DatabaseHelper db = new DatabaseHelper(this);
        // Opening and closing a writable database here makes sure the database exists at startup,
        // before restore or writeIndb query it.
        db.getWritableDatabase().close();
        // Starting state: every sign is plus, matching the multipliers of 1 in signs.
        eq_signs = new String[]{" + ", " + ", " + "};
        calc = findViewById(R.id.calc);
        switch_act = findViewById(R.id.switch_act);
        display = findViewById(R.id.displayGRAPH);
        signs = new Integer[]{1, 1, 1};
        result = findViewById(R.id.result);
        first = findViewById(R.id.first_sign);
        second = findViewById(R.id.second_sign);
        third = findViewById(R.id.third_sign);
        // The labels' layout text is the starting value that switch_sign compares against. The
        // first label must start as two spaces and the others as " + " for the text and the
        // multipliers to stay in step.
        strFirst = first.getText().toString();
        strSecond = second.getText().toString();
        strThird = third.getText().toString();
        double_x = findViewById(R.id.double_x);
        x = findViewById(R.id.x);
        number = findViewById(R.id.number);
        result_box = findViewById(R.id.result_box);
    }



    // inflate the menu---------------------------------------------------
    @Override
    public  boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        if (id == R.id.action_history){
            this.see_history();
        }else if (id == R.id.action_help){
            this.get_help();
        }else if (id == R.id.action_settings){
            this.get_settings();
        }else if (id == R.id.action_exit){
            // finishAffinity closes this activity and all activities below it in the same task.
            this.finishAffinity();
        }

        return super.onOptionsItemSelected(item);
    }
    //----------------------------------------------------------------

    //when switch is clicked ---------------------------------------
    public void switch_sign(View v){
        // The clicked view picks which coefficient flips: the a field, the b field, or, for any
        // other view, c. The first sign alternates between "-" and two spaces because a leading
        // plus is not shown; the others alternate between " - " and " + ".
        if (v == double_x) {
            if(strFirst.equals("  ")){
                first.setText("-");
                strFirst = first.getText().toString();
                eq_signs[0] = " - ";
            }else{
                first.setText("  ");
                strFirst = first.getText().toString();
                eq_signs[0] = " + ";
            }signs[0] = - (signs[0]);
        }else if (v == x) {
            if(strSecond.equals(" + ")){
                second.setText(" - ");
                strSecond = second.getText().toString();
                eq_signs[1] = " - ";
            }else{
                second.setText(" + ");
                strSecond = second.getText().toString();
                eq_signs[1] = " + ";

            }signs[1] = -(signs[1]);
        }else {
            if(strThird.equals(" + ")){
                third.setText(" - ");
                strThird = third.getText().toString();
                eq_signs[2] = " - ";
            }else{
                third.setText(" + ");
                strThird = third.getText().toString();
                eq_signs[2] = " + ";
            }signs[2] = -(signs[2]);
        }

    }
    //---------------------------------------------------------------



    // when calculate  button is clicked --------------------------------
    public void calculate(View v) throws IOException {

        // Hides the soft keyboard from whichever view holds focus, if any.
        View view = this.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        }

        switch_act.setBackgroundColor(Color.BLACK);
        strDouble_x = double_x.getText().toString();
        strX = x.getText().toString();
        strNumber = number.getText().toString();


        // if GO button -------------------------------------------
        if (task) {

            // if every field holds a number -----------------------------------------
            if (isNumber(strDouble_x) && isNumber(strX) && isNumber(strNumber)) {

                // Reached only when all three fields hold numbers; otherwise, e.g. for an empty
                // field or a lone "-" or ".", only a toast is shown and task stays true.
                display.setText("Display Graph");
                display.setBackgroundResource(R.drawable.button3);



                // Only a minus is written before the a term. Example: with a minus on a, fields
                // "2", "-3" and "1", and plus signs on b and c, eq starts as " - 2X^2 + -3X + 1 =
                // 0".
                if (eq_signs[0].equals(" - ")){
                    eq = eq_signs[0] + strDouble_x + "X^2" + eq_signs[1] + strX + "X" + eq_signs[2] + strNumber + " = 0";

                }else {
                    eq = strDouble_x + "X^2" + eq_signs[1] + strX + "X" + eq_signs[2] + strNumber + " = 0";

                }
                // Double minuses from a negative typed value are folded: a leading " - -" is
                // dropped, inner "- -" becomes "+ " and "+ -" becomes "- ". In the example, " +
                // -3X" turns into " - 3X", giving " - 2X^2 - 3X + 1 = 0".
                if (eq.startsWith(" - -")){
                    eq = eq.replaceFirst("- -", "");
                }
                eq = eq.replace("- -", "+ ");
                eq = eq.replace("+ -", "- ");

                // MODE_APPEND keeps earlier lines, so the file grows by one equation per solve,
                // repeats included.
                try {
                    fos = openFileOutput(filename, Context.MODE_APPEND);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                osw = new OutputStreamWriter(fos);
                bw = new BufferedWriter(osw);
                bw.append(eq+"\n");
                bw.close();






                strDouble_x = double_x.getText().toString();
                strX = x.getText().toString();
                strNumber = number.getText().toString();

                //apply the signs to the coefficients -----------
                doubleDouble_x = Double.parseDouble(strDouble_x) * (signs[0]);
                // Each value is the typed number times its toggle multiplier, so "-3" under a
                // minus toggle becomes 3.0, matching the folded text above.
                doubleX = Double.parseDouble(strX) * (signs[1]);
                doubleNumber = Double.parseDouble(strNumber) * (signs[2]);

                //parse them into list ----------------------
                vars = new double[3];
                vars[0] = doubleDouble_x;
                vars[1] = doubleX;
                vars[2] = doubleNumber;



                //create Object with parameters and solve the equation -------------------
                System.out.println("FWewrff********   :  "+vars[0]);
                System.out.println("FWewrff********   :  "+vars[1]);
                System.out.println("FWewrff********   :  "+vars[2]);
                // Quadratic does all its work in its constructor; the getters below only read the
                // results.
                equation = new Quadratic(vars);

                //set and get values -------------------------------------
                check = equation.getPositive();

                solution1 = equation.getSolution1();
                System.out.println("FWewrff********   :  "+solution1);
                solution2 = equation.getSolution2();



                //if solutions were found -------------------------------------------
                steps = equation.getSteps();

                // steps has four entries when roots were found and three otherwise, so steps[3] is
                // only written in this branch.
                if (check) {

                    is = null;
                    try {
                        is = openFileInput(file_format);
                        isr = new InputStreamReader(is);
                        br = new BufferedReader(isr);

                        // Only the first line of file_format is used as the number pattern.
                        format = br.readLine();
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    DecimalFormat fm;
                    // An empty pattern falls back to two decimals: 0.5 prints as "0.50" and -1 as
                    // "-1.00".
                    if(format.equals("")) {
                        fm = new DecimalFormat("0.00");
                    }else{
                        fm = new DecimalFormat(format);
                    }
                    String sol11 = fm.format(solution1);
                    String sol22 = fm.format(solution2);

                    //update result box and give the results-----------------------------
                    if (solution1 == solution2) {

                        // A double root is shown once. The formatted text replaces Quadratic's own
                        // steps[3], so the steps screen shows it too.
                        steps[3] = "X = " + sol11;

                    }else {
                        steps[3] = "X = " + sol11+"    or    X = " + sol22;
                    }
                    result.setText(steps[3]);

                    // Replaces any earlier row for the same equation text, then inserts the new
                    // one with the signed coefficients.
                    writeIndb(eq, solution1, solution2, true, vars);

                    calc.setText("-->");
                    // The next press of calc resets the form.
                    task = false;
                    tv_1.setText(eq);


                } else {
                    //if no solution was found---------------------------------------------

                    tv_1.setText(eq);
                    result.setText(steps[2]);

                    calc.setText("-->");
                    task = false;
                    // Zeros are passed here, but writeIndb stores "?" in both solution columns
                    // when points is false.
                    writeIndb(eq, 0, 0, false, vars);


                }

                // Text on switch_act is what lets deliver_steps open the steps screen.
                switch_act.setText("Steps Of Solution");
                ad = ad + 1;

                //update the ui---------------------------------
                switch_act.setBackgroundResource(R.drawable.button3);

                result.setBackgroundResource(R.drawable.result_show);
                // The same animation object runs on both views.
                Animation fadeIn1 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
                calc.startAnimation(fadeIn1);
                result.startAnimation(fadeIn1);


            }else {

                //case empty or half-typed fields--------------------------
                Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show();
            }

            // if RESET button -------------------------------------------------------
        }else {
            // Reset branch. Clearing the display and switch_act text turns off display_graph's
            // vars path and deliver_steps until the next solve, while vars and steps keep their
            // old values.
            calc.setText("GO");
            //---------------------------

            task = true;
            display.setText("");
            double_x.setText("");
            x.setText("");
            number.setText("");
            result.setText("");
            switch_act.setText("");
            //-------------
            result.setBackgroundColor(Color.TRANSPARENT);
            display.setBackgroundColor(Color.TRANSPARENT);
            tv_0.setText("");
            tv_1.setText("");
            // The interstitial is shown only once it has finished loading; otherwise the reset
            // happens without an ad.
            if (mInterstitialAd.isLoaded()){
                mInterstitialAd.show();

            }else{
                Log.d("TAG", "The interstitial wasn't loaded yet.");

            }

        }
    }

    /**
     * Removes every row whose equation text equals items, so writeIndb keeps one row per equation:
     * the newest.
     */
    public void deleteTitle(String items) {
        DatabaseHelper db = new DatabaseHelper(MainActivity.this);

        db.getWritableDatabase().delete("calculated_eqs", "equation=?", new String[]{items});
        db.close();
    }

    /**
     * True when text parses as a double, so an empty field or a lone "-" or "." is not a number.
     */
    static boolean isNumber(String text) {
        // Double.parseDouble also accepts forms such as "1e3", "NaN" or "Infinity", so those count
        // as numbers too.
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }



    //write to database------------------------
    public void writeIndb(String eq, double solution1, double solution2, boolean points, double[] vars ){
        DatabaseHelper db = new DatabaseHelper(this);
        db.getWritableDatabase(); // creates database, if it does not exist

        deleteTitle(eq);

        ContentValues values = new ContentValues();
        // The column gets the activity's eq field, which calculate sets to the same text it passes
        // in.
        values.put("equation", this.eq);
        if (points) {

            values.put("solution1", solution1);
            values.put("solution2", solution2);
        }else{
            values.put("solution1", "?");
            values.put("solution2", "?");
        }
        values.put("a", vars[0]);
        values.put("b", vars[1]);
        values.put("c", vars[2]);

        // hh is a 12-hour clock with no AM/PM marker, so 9:30 and 21:30 both store as 09:30.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy            " + "hh:mm");
        values.put("date", format.format(Calendar.getInstance().getTime()));
        SQLiteDatabase database = db.getWritableDatabase();
        database.insert("calculated_eqs",null,values);
        database.close();
        System.out.println("???????SQKO      !@!  !");



    }

    //display graph-----------------------------
    public void display_graph(View v){
        // After a solve the display button has text, so the current vars are graphed. Before a
        // solve, a click from any other view graphs the default y = X^2, and a click on the empty
        // display button does nothing.
        if (!this.display.getText().toString().equals("")) {

            this.go = new Intent(this, graphDisplay01.class);
            this.go.putExtra("vars", this.vars);
            startActivity(go);

        }else{
            if (v != this.display) {

                this.go = new Intent(this, graphDisplay01.class);
                this.go.putExtra("vars", this.v);
                startActivity(go);
            }

        }

    }


    //bring to steps-------------------
    public void deliver_steps(View v){
        // Opens the steps screen only after a solve, since only then does switch_act have text.
        // steps and eq go along as extras.
        if (!this.switch_act.getText().toString().equals("")) {

            this.go = new Intent(this, StepsActivity.class);
            this.go.putExtra("steps", this.steps);
            this.go.putExtra("eq", this.eq);
            startActivity(go);
        }

    }
    //bring to history------------------
    public void see_history(){

        this.historyIntent = new Intent(this, HistoryActivity.class);
        startActivity(historyIntent);


    }


    //bring to help
    public void get_help(){

        this.helpIntent = new Intent(this, HelpActivity.class);
        startActivity(helpIntent);
    }


    //bring to settings----------------------
    public void get_settings(){
        this.settingsIntent = new Intent(this, SettingsActivity.class);
        startActivity(settingsIntent);

    }

    //restore last act--------------------------------------
    public void restore(View v) throws IOException {

        // Runs only while calc is in its GO state, so it does not replace a result being shown.
        if (task) {
            DatabaseHelper db = new DatabaseHelper(this);
            // Every row is read, and the last row the query returns is taken as the last equation.
            Cursor cursor = db.getWritableDatabase().query("calculated_eqs", null, null, null, null, null, null);
            if (cursor.getCount() != 0) {

                int aColIndex = cursor.getColumnIndex("a");
                int bColIndex = cursor.getColumnIndex("b");
                int cColIndex = cursor.getColumnIndex("c");

                cursor.moveToLast();
                String a = cursor.getString(aColIndex);
                String b = cursor.getString(bColIndex);
                String c = cursor.getString(cColIndex);
                // Stored coefficients are signed doubles such as "-2.0". The minus moves from the
                // text to the sign toggle: replacing it with a space gives " 2.0", which
                // parseDouble still reads because it trims whitespace. The toggle is set through
                // switch_sign, so its label and multiplier change together.
                if (a.charAt(0) == ('-')) {
                    a = a.replace('-', ' ');
                    if (!this.first.getText().equals("-")) {


                        switch_sign(this.double_x);
                    }
                } else {

                    if (!this.first.getText().equals("  ")) {

                        switch_sign(this.double_x);
                    }

                }


                if (b.charAt(0) == ('-')) {
                    b = b.replace('-', ' ');
                    if (!this.second.getText().equals(" - ")) {

                        switch_sign(this.x);
                    }
                } else {
                    if (!this.second.getText().equals(" + ")) {

                        switch_sign(this.x);
                    }


                }

                if (c.charAt(0) == ('-')) {
                    c = c.replace('-', ' ');
                    if (!this.third.getText().equals(" - ")) {

                        switch_sign(this.number);
                    }
                } else {
                    if (!this.third.getText().equals(" + ")) {

                        switch_sign(this.number);
                    }

                }


                double_x.setText(a);
                x.setText(b);
                number.setText(c);
                // With the fields and toggles set, calculate solves as if GO were pressed, which
                // also writes the equation to the file and the database again.
                calculate(this.calc);
            } else {
                Toast.makeText(this, "There is no last equation", Toast.LENGTH_SHORT).show();
            }
            cursor.close();
            db.close();
        }

    }







}
