/*
 * Opens equations.db and defines its single table of saved quadratic equations. SQLiteOpenHelper
 * calls onCreate when the file is first made and onUpgrade when DATABASE_VERSION rises above the
 * stored version. The public column-name constants let other code build queries against the same
 * names.
 */
package com.branelor.quadraticformulacalculator.parabolagrapher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "equations.db";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_NAME = "calculated_eqs";

    private static final String UID = "_id";
    public static final String equation = "equation";
    public static final String solution1 = "solution1";
    public static final String solution2 = "solution2";
    public static final String a = "a";
    public static final String b = "b";
    public static final String c = "c";
    public static final String date = "date";

    private static String SQL_Create = "";
    private static String SQL_Delete = "";


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Plain assignment resets the shared static string, so a second call, as from onUpgrade,
        // does not append to the earlier statement. Every value column, including the coefficients
        // and the date, is stored as TEXT.
        SQL_Create = "CREATE TABLE " + TABLE_NAME + " (";
        SQL_Create += UID + " INTEGER PRIMARY KEY AUTOINCREMENT, ";
        SQL_Create += equation + " TEXT, ";
        SQL_Create += solution1 + " TEXT, ";
        SQL_Create += solution2 + " TEXT, ";
        SQL_Create += a + " TEXT, ";
        SQL_Create += b + " TEXT, ";
        SQL_Create += c + " TEXT, ";
        SQL_Create += date + " TEXT);";

        db.execSQL(SQL_Create);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table with all saved rows and rebuilds it empty.
        SQL_Delete = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(SQL_Delete);
        onCreate(db);
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }
}
