/*
 * Puts a prebuilt SQLite file, HandbookData.db, from the app's assets into the app's databases
 * folder and opens it, logging the path it builds. createDataBase copies the asset only when no
 * file exists at DB_PATH, first letting the helper create and close a database there so the folder
 * exists. openDatabase opens the file at DB_PATH into db, and close releases that handle, asks
 * SQLite to free memory and closes the helper's own connection. With empty onCreate and onUpgrade,
 * the schema comes solely from the asset file.
 */
package com.zenriro.lawyerhandbookanddiary.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LawyerDb extends SQLiteOpenHelper{
    private static final Integer DBVersion=1;
    private final static String DBName="HandbookData.db";
    /**
     * Shared by all instances; each constructor overwrites it with the data directory plus
     * databases/ and the file name.
     */
    private static String DB_PATH = "";
    private SQLiteDatabase db;
    Context context;



    public LawyerDb(Context context) {
        super(context, DBName, null, DBVersion);
        DB_PATH =  context.getFilesDir().getParentFile().getPath() + "/databases/"+DBName;
        Log.i("path:",DB_PATH);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    private void copyDataBase() {

        try {

            InputStream myInput = context.getAssets().open(DBName);
            File file = context.getDatabasePath(DBName);

            OutputStream myOutput = new FileOutputStream(file);
            Log.d("op:", String.valueOf(file));
            byte[] buffer = new byte[1024];
            int length;
            // Copies in chunks of up to 1024 bytes until read signals end of stream with -1.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }



    public boolean openDatabase() {
        try {
            // CREATE_IF_NECESSARY opens an empty database when the file is missing, so true means
            // only that the open worked; when the open throws, the exception is printed and db
            // keeps its previous value.
            db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        } catch (Exception e) {
        e.printStackTrace();
        }
        return db != null;
        }

    private boolean checkDatabase() {
        boolean checkDB = false;

        try {
            File file = new File(DB_PATH);
            checkDB = file.exists();
        } catch (SQLiteException e) {

            System.out.println("Database doesn't exist");
            e.printStackTrace();
        }

        return checkDB;
    }

    @Override
    public synchronized void close() {

        if (db != null)
            db.close();
        SQLiteDatabase.releaseMemory();
        super.close();

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void createDataBase() {
        try {
            boolean dbExist = checkDatabase();

            if (!dbExist) {
                // Creating and closing the helper's database first leaves a file at the target
                // path, which the asset copy then overwrites.
                this.getReadableDatabase();
                this.close();
                this.copyDataBase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
