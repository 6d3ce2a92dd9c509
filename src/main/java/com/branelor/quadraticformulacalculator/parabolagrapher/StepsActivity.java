/*
 * Shows the solution steps sent by the main screen in a list, one per row, and can copy them with
 * the equation to the clipboard. The steps array and the equation text arrive as the "steps" and
 * "eq" intent extras. The options menu opens the history, main, help and settings screens or
 * closes the app.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class StepsActivity extends AppCompatActivity {

    String [] steps;
    ListView steps_list;
    ArrayAdapter<String> adp;
    String eq, file = "pastEquations";
    Intent takeit, historyIntent, homeIntent, helpIntent, settingsIntent;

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
        }else if (id == R.id.action_home){
            this.back_home();
        }else if (id == R.id.action_help){
            this.get_help();
        }else if (id == R.id.action_settings){
            this.get_settings();
        }else if (id == R.id.action_exit){
            this.finishAffinity();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_steps);

        takeit = getIntent();
        // steps comes from MainActivity's deliver_steps. It has four entries after a solve that
        // found roots and three otherwise.
        steps  = takeit.getStringArrayExtra("steps");
        eq = takeit.getStringExtra("eq");

        steps_list = findViewById(R.id.steps_list);

        // step_item must be a layout whose root is a TextView, because an ArrayAdapter given only
        // a layout id binds each string to that view.
        adp = new ArrayAdapter<String>(this, R.layout.step_item, steps);
        steps_list.setAdapter(adp);


    }


    public void toast_message(String m){
        Toast.makeText(this, m,Toast.LENGTH_SHORT).show();
    }
    //bring to history------------------
    public void see_history(){

        this.historyIntent = new Intent(this, HistoryActivity.class);
        // The file name goes along as the "past" extra; the main screen's history call sends no
        // extra.
        this.historyIntent.putExtra("past", this.file);
        startActivity(historyIntent);


    }

    public void back_home(){

        this.homeIntent = new Intent(this, MainActivity.class);
        startActivity(homeIntent);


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

    public void copy_steps(View v){

        String str ="";
        int nb = steps.length;
        // Four entries mean roots were found and steps[3] holds the formatted result. With three,
        // steps[2] is the no-solution message and ends the text.
        if (nb == 4) {
             str = "*Example Apps" +
                    "  [Quadratic Equation Solver]*\n\n\n\n" + eq + "\n\n\n\n"
                    + steps[0] + "\n\n\n" + steps[1] + "\n\n\n" + steps[2] + "\n\n\n\n" + steps[3];
        }else{
             str = "*Example Apps" +
                    "  [Quadratic Equation Solver]*\n\n\n\n" + eq + "\n\n\n\n"
                    + steps[0] + "\n\n\n" + steps[1] + "\n\n\n\n" + steps[2];
        }

        ClipboardManager clip = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text under the label "equation" and replaces whatever was on the
        // clipboard.
        ClipData cl = ClipData.newPlainText("equation",str);
        clip.setPrimaryClip(cl);

        Toast.makeText(this, "Steps Copied to Clipboard", Toast.LENGTH_SHORT).show();

    }
}
