/*
 * Saves decimal counts through the settings screen's Save button and checks that a solve on
 * MainActivity then formats roots with that many places; it also checks that the help screen shows
 * its text.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The settings screen and the help text. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Each call builds a new SettingsActivity, so a saved count can reach MainActivity only
     * through the stored file.
     */
    static SettingsActivity save(String decimals) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((EditText) settings.findViewById(R.id.decimals)).setText(decimals);
        Views.clickText(settings, "Save");
        return settings;
    }

    @Test
    public void savedDecimalsFormatTheResults() {
        save("3");
        assertEquals("Results now show 3 decimals", ShadowToast.getTextOfLatestToast());
        MainActivity main = MainActivityTest.start();
        MainActivityTest.solve(main, "1", "3", "2");
        // Three decimals turn -1 into -1.000.
        assertEquals("X = -1.000    or    X = -2.000", Views.text(main, R.id.result));

        save("0");
        // main was started before this save, yet its next solve is expected to use the new format.
        main.findViewById(R.id.calc).performClick();
        MainActivityTest.solve(main, "1", "3", "2");
        // Zero decimals give the bare pattern 0, so roots show as whole numbers.
        assertEquals("X = -1    or    X = -2", Views.text(main, R.id.result));
    }

    @Test
    public void emptyEntryWritesNothing() {
        SettingsActivity settings = save("");
        assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
        // The empty-field check returns before the file is opened, so no file exists.
        assertFalse(new File(settings.getFilesDir(), "file_format").exists());
    }

    @Test
    public void helpShowsItsText() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Searches the whole view tree for the help string and expects a TextView to hold it.
        assertTrue(Views.find(help.getWindow().getDecorView(), help.getString(R.string.help_text)) instanceof TextView);
    }
}
