/*
 * Reads acts, chapters and sections from the database handled by LawyerDb and maps each row to
 * DocAct, DocChapter or DocSection. The expected order is createDatabase, then open, then one
 * query. Each query closes the shared handle after reading, so open must be called again before
 * the next query.
 */
package com.zenriro.lawyerhandbookanddiary.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zenriro.lawyerhandbookanddiary.model.DocAct;
import com.zenriro.lawyerhandbookanddiary.model.DocChapter;
import com.zenriro.lawyerhandbookanddiary.model.DocSection;

import java.util.ArrayList;
import java.util.List;

public class DbQuery {

    LawyerDb lawyerDb;
    SQLiteDatabase db;

    public DbQuery(Context activity) {
        lawyerDb = new LawyerDb(activity);

    }

  /**
   * Exceptions are printed, not thrown, and the same object is returned, so the setup calls can be
   * chained.
   */
  public DbQuery createDatabase()
    {
        try {
            lawyerDb.createDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
      return this;
    }



    public DbQuery open()
    {
        try {
            // After openDatabase and close, the handle used by the queries is taken from
            // getReadableDatabase. A SQLException is printed and leaves db unchanged.
            lawyerDb.openDatabase();
            lawyerDb.close();
            db = lawyerDb.getReadableDatabase();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        return this;
    }

    public void close() {
        try {
            lawyerDb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the short name, name and detail of every act, in table order.
     */
    public List<DocAct> getMainActDetail() {
    String selectMainActList = "SELECT act_shortname,act_name,act_detail FROM doc_act;";
        Cursor cursor = db.rawQuery(selectMainActList,null);
        List<DocAct> data = new ArrayList<DocAct>();

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                data.add(new DocAct(cursor.getString(0),cursor.getString(1),cursor.getString(2)));
            } while (cursor.moveToNext());
        }

    // closing connection

    cursor.close();
    // Closes the handle that open set up, so the next query needs another open call.
    db.close();

    // returning data
    return data;
}

    public List<DocChapter> getChapterDetail(int act_id)
    {
        // act_id is an int concatenated into the SQL, so it selects chapters by number with no
        // binding.
        String selectChapterList = "SELECT id,act_id,chapter_no,chapter_name FROM doc_chapter WHERE act_id="+act_id+";";
        Cursor cursor = db.rawQuery(selectChapterList,null);
        List<DocChapter> data = new ArrayList<DocChapter>();

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                data.add(new DocChapter(cursor.getInt(0),cursor.getInt(1),cursor.getString(2),cursor.getString(3)));
            } while (cursor.moveToNext());
        }

        // closing connection

        cursor.close();
        db.close();

        // returning data
        return data;
    }

    public List<DocSection> getSectionMainDetail(int act_id,int chapter_id)
    {
        // Selects the sections matching both the act id and the chapter id, both concatenated as
        // ints.
        String selectChapterList = "SELECT section_no,section_title,section_detail FROM doc_section WHERE act_id="+act_id+" AND chapter_id="+chapter_id+";";
        Cursor cursor = db.rawQuery(selectChapterList,null);
        List<DocSection> data = new ArrayList<DocSection>();

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                data.add(new DocSection(cursor.getString(0),cursor.getString(1),cursor.getString(2)));
            } while (cursor.moveToNext());
        }

        // closing connection

        cursor.close();
        db.close();

        // returning data
        return data;
    }
}
