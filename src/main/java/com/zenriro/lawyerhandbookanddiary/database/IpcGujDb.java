/*
 * Puts a prebuilt SQLite file, IPCGuj.db, from the app's assets into the app's databases folder
 * and opens it. createDataBase looks for the file at DB_PATH and, only when it is absent, has the
 * helper create and close a database there before overwriting that file byte for byte with the
 * asset copy. openDatabase then opens the file at DB_PATH into the db field, and close shuts that
 * handle along with the helper's own connection. onCreate and onUpgrade are empty, so the tables
 * come only from the asset file.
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

public class IpcGujDb extends SQLiteOpenHelper {
    private static final Integer DBVersion=1;
    private final static String DBName="IPCGuj.db";
    /**
     * Static, so every instance shares it and it holds the path built by the most recently
     * constructed instance: the app data directory, then databases/, then the file name.
     */
    private static String DB_PATH = "";
    private SQLiteDatabase db;
    Context context;



    public IpcGujDb(Context context) {
        super(context, DBName, null, DBVersion);
        DB_PATH =  context.getFilesDir().getParentFile().getPath() + "/databases/"+DBName;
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
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // length bytes actually read into the 1024-byte buffer.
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
                // Opening the helper's database first makes the databases folder and a file exist,
                // so the copy that follows has a place to write.
                this.getReadableDatabase();
                this.close();
                this.copyDataBase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
