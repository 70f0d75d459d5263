/*
 * Reads chapters and sections of the IPCGuj.db data through IpcGujDb. Callers chain createDB,
 * which copies the asset database into place when it is missing, then openDb, which opens and
 * closes the file once through IpcGujDb and then keeps the helper's writable handle in db.
 * getChapterList and getSectionDetail each run one query on db, turn every row into a model object
 * and close db before returning, so openDb has to run again before the next query.
 */
package com.zenriro.lawyerhandbookanddiary.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenriro.lawyerhandbookanddiary.model.IpcGujChapter;
import com.zenriro.lawyerhandbookanddiary.model.IpcGujSection;

import java.util.ArrayList;
import java.util.List;

public class IpcHelper {
    IpcGujDb gujDb;
    SQLiteDatabase db;
    public IpcHelper(Context context)
    {
        gujDb=new IpcGujDb(context);
    }

    public IpcHelper createDB()
    {
        try {
            gujDb.createDataBase();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return this;
    }

    public IpcHelper openDb()
    {
        try {
            gujDb.openDatabase();
            gujDb.close();
            db = gujDb.getWritableDatabase();
        }catch (Exception e)
        {
            e.printStackTrace();

        }
    return this;
    }

    public void close()
    {
        try
        {
            gujDb.close();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public List<IpcGujChapter> getChapterList()
    {
        String query="SELECT ChapNo,ChapName FROM MST_ChapDetails;";
        Cursor cursor=db.rawQuery(query,null);
        List<IpcGujChapter> chapterList= new ArrayList<IpcGujChapter>();
        // moveToFirst is false for an empty result, so no row is read and an empty list is
        // returned.
        if(cursor.moveToFirst())
        {
            do{
                chapterList.add(new IpcGujChapter(cursor.getInt(0),cursor.getString(1)));
            }while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return chapterList;
    }
    public List<IpcGujSection> getSectionDetail(int chapterNo)
    {
        // chapterNo is an int, so only digits reach the SQL text; for example 3 gives WHERE
        // chapNo=3.
        String query="SELECT ChapNo,SecNo,SecDetail FROM MST_IPCRules WHERE chapNo="+chapterNo+";";

        Cursor cursor=db.rawQuery(query,null);
        List<IpcGujSection> ipcGujSectionList= new ArrayList<IpcGujSection>();

        if(cursor.moveToFirst())
        {
            do{
                ipcGujSectionList.add(new IpcGujSection(cursor.getInt(0),cursor.getInt(1),cursor.getString(2)));
            }while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return ipcGujSectionList;
    }
}
