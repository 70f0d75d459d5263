/*
 * Stores a lawyer's cases, their hearings and client meetings in a local SQLite database with
 * three tables: Cases, Hearing and Metting. A case row is built in up to three steps: addCase
 * inserts the client details, updateCasesMoreDetails adds the case particulars, and
 * updateCasesOptions sets the remark and status, all keyed by the row id. Hearing rows point back
 * to a case through case_id, which holds the case's id as text. The date queries join the two
 * tables on that link. Case and hearing readers map cursor columns by position, so they depend on
 * the exact column order in onCreate.
 */
package com.zenriro.lawyerhandbookanddiary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenriro.lawyerhandbookanddiary.model.CaseBean;
import com.zenriro.lawyerhandbookanddiary.model.HearingBean;
import com.zenriro.lawyerhandbookanddiary.model.MeetingBean;
import com.zenriro.lawyerhandbookanddiary.util.App_Preferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Most methods open their own database handle. The db and result fields are only used as scratch
 * storage by addCase and addMeetingDetail, so one instance should not be shared across threads.
 */
public class CaseDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on existing installs, which drops
     * and recreates Cases and loses every stored case.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "CaseData.db";
    private static final String TABLE_CASES = "Cases";
    /**
     * Written by addCase only; other methods use local handles.
     */
    SQLiteDatabase db;
    /**
     * Holds the row id from the most recent addMeetingDetail call, or -1 if that insert failed.
     */
    long result;
    /**
     * Used only as the Hearing table's column linking a hearing to Cases.id.
     */
    private static final String KEY_CASE_ID = "case_id";
    private static final String KEY_CLIENT_NAME = "client_name";
    private static final String KEY_CLIENT_DOB = "dob";
    private static final String KEY_CONTACT_NUMBER = "contact_number";
    private static final String KEY_CLIENT_EMAIL = "client_email";
    private static final String KEY_POSTAL_ADDRESS = "postal_address";
    private static final String KEY_REPRESENTING = "representing";
    private static final String KEY_REGISTERATION_DATE = "registeration_date";
    private static final String KEY_CASE_SECTION = "case_section";
    private static final String KEY_DESCRIPTION = "case_description";
    private static final String KEY_CASE_NUMBER = "case_number";
    private static final String KEY_COURT_NAME = "court_name";
    private static final String KEY_OPPOSITION_PERSON_NAME = "opposition_person_name";
    private static final String KEY_OPPOSITION_LAWYER_NAME = "opposition_lawyer_name";
    private static final String KEY_OPPOSITION_PERSON_CONTACT_NUMBER = "opposition_person_contact_number";
    private static final String KEY_REMARK = "remark";
    private static final String KEY_NEXT_DATE = "next_date";
    private static final String KEY_CASE_TYPE = "case_type";
    private static final String KEY_CASE_STATUS = "case_status";
    private static final String KEY_CASE_DISPOSAL_DATE = "disposal_Date";
    //Hearing
    private static final String TABLE_HEARING = "Hearing";
    private static final String KEY_HEARING_DATE = "hearing_date";
    private static final String KEY_JUDGE_NAME = "judge_name";
    //Meeting
    private static final String MEETING_TABLE = "Metting";
    public static final String NAME = "name";
    public static final String MOBILE = "mobile";
    public static final String DATE = "date";
    public static final String TIME = "time";
    /**
     * Same column name as KEY_REMARK, but it belongs to the meeting table.
     */
    public static final String REMARK = "remark";

    /**
     * Formats the comparison date in getAllMeetingDetail as eight digits, year first, to match the
     * reordered substrings of the stored meeting date.
     */
    DateFormat df = new SimpleDateFormat("yyyyMMdd");
    /**
     * Captured once when the helper is constructed, so getAllMeetingDetail compares against that
     * instant rather than the time of each call.
     */
    Date date = new Date();
    /**
     * Kept so getNotificationByDate can read the excluded id list from App_Preferences.
     */
    Context mContext;
    public CaseDatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.e("data",DATABASE_NAME);
        mContext=context;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
         // Column positions here are fixed by the readers: 0 id, 1–6 client fields, 7 registration
         // date, 8–14 case details, 15–19 stage, next date, previous date and fees, 20 remark, 21
         // type, 22 status, 23 disposal date. A new column must be appended after disposal_Date,
         // or every positional getString/getLong shifts.
         String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CASES + "("
                + "id INTEGER PRIMARY KEY" +"," + KEY_CLIENT_NAME + " TEXT," +
                KEY_CLIENT_DOB+" TEXT," + KEY_CONTACT_NUMBER + " TEXT," + KEY_CLIENT_EMAIL + " TEXT,"
                + KEY_POSTAL_ADDRESS + " TEXT," + KEY_REPRESENTING + " TEXT,"+ KEY_REGISTERATION_DATE + " INTEGER,"+
                KEY_CASE_SECTION + " TEXT," + KEY_DESCRIPTION + " TEXT," + KEY_CASE_NUMBER + " TEXT,"
                + KEY_COURT_NAME + " TEXT," + KEY_OPPOSITION_PERSON_NAME + " TEXT,"+ KEY_OPPOSITION_LAWYER_NAME+" TEXT,"+
                KEY_OPPOSITION_PERSON_CONTACT_NUMBER+" TEXT," + "case_stage"+" TEXT," + KEY_NEXT_DATE+" INTEGER," + "previous_date"+" TEXT," + "fee_settled"+" TEXT," +"fee_paid"+" TEXT," + KEY_REMARK + " TEXT ,"+ KEY_CASE_TYPE+" TEXT,"+KEY_CASE_STATUS+" TEXT,"+KEY_CASE_DISPOSAL_DATE+" TEXT);" ;
        db.execSQL(CREATE_USER_TABLE);
        Log.e("table",TABLE_CASES);
        // case_id is TEXT while Cases.id is INTEGER; in the join, SQLite converts the text side to
        // a number, so '7' matches id 7. hearing_date and next_date hold millisecond epoch values.
        String CREATE_HEARING_TABLE="CREATE TABLE IF NOT EXISTS "+TABLE_HEARING+"(id INTEGER PRIMARY KEY,case_id TEXT,case_number TEXT,hearing_date INTEGER,case_description TEXT,next_date INTEGER,court_name TEXT,judge_name TEXT )";
        db.execSQL(CREATE_HEARING_TABLE);

        // The mobile number is UNIQUE and every column is NOT NULL, so a second meeting with the
        // same number, or any null field, makes the insert fail.
        String CREATE_MEETING_TABLE = "CREATE TABLE IF NOT EXISTS " + MEETING_TABLE + "(Id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + NAME + " VARCHAR(50) NOT NULL, "
                + MOBILE + " VARCHAR(50) NOT NULL UNIQUE, "
                + DATE + " VARCHAR(50) NOT NULL, "
                + TIME + " VARCHAR(50) NOT NULL,"
                + REMARK + " VARCHAR(100) NOT NULL)";
        db.execSQL(CREATE_MEETING_TABLE);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the Cases table is dropped here; Hearing and Metting are kept, and onCreate
        // creates only the tables that are missing.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CASES);
            onCreate(db);

    }

    //To Add Cases
    public long addCase(CaseBean caseBean)
    {
        // Inserts only the client columns. The case particulars and status columns stay NULL until
        // the update methods fill them, using the returned row id.
        db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_CLIENT_NAME, caseBean.client_name);
        contentValues.put(KEY_CLIENT_DOB,caseBean.client_dob);
        contentValues.put(KEY_CONTACT_NUMBER, caseBean.contact_number);
        contentValues.put(KEY_CLIENT_EMAIL, caseBean.client_email);
        contentValues.put(KEY_POSTAL_ADDRESS,caseBean.postal_address);
        contentValues.put(KEY_REPRESENTING, caseBean.representing);
        // An empty registration date is stored as empty text, and getAllCases then leaves that
        // case out. A null date throws here, so callers must pass at least an empty string.
        if(caseBean.registeration_date.equalsIgnoreCase(""))
        {
            contentValues.put(KEY_REGISTERATION_DATE,caseBean.registeration_date);
        }
        else
        {
            // Stored as a number so ORDER BY in getAllCases sorts chronologically. Non-numeric
            // text throws NumberFormatException before anything is inserted.
            contentValues.put(KEY_REGISTERATION_DATE, Long.parseLong(caseBean.registeration_date));
        }


        // The value is the new row's id, which later calls pass back as CaseBean ID, or -1 if the
        // insert failed.
        long response = db.insert(TABLE_CASES, null, contentValues);
        db.close();
        return response;
    }

    //To Update cases
    public int updateClientDetails(CaseBean caseBean)
    {
        // Rewrites the client columns of the row whose id equals caseBean.getID() and returns the
        // number of rows changed, 0 if no such case exists.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CLIENT_NAME, caseBean.client_name);
        values.put(KEY_CLIENT_DOB, caseBean.client_dob);
        values.put(KEY_CONTACT_NUMBER, caseBean.contact_number);
        values.put(KEY_CLIENT_EMAIL, caseBean.client_email);
        values.put(KEY_POSTAL_ADDRESS, caseBean.postal_address);
        values.put(KEY_REPRESENTING,caseBean.representing);
        // Put as a string here, but the INTEGER affinity of the column stores a numeric string
        // like "1700" as the number 1700, keeping the ordering in getAllCases numeric.
        values.put(KEY_REGISTERATION_DATE, caseBean.registeration_date);
        // updating row
        return db.update(TABLE_CASES, values, "id = ?",
                new String[]{String.valueOf(caseBean.getID())});
    }
    public int updateCasesMoreDetails(CaseBean caseBean)
    {
        // Fills the case particulars for an existing row; the client, remark and status columns
        // are left unchanged.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_CASE_SECTION, caseBean.case_Section);
        values.put(KEY_DESCRIPTION, caseBean.description);
        values.put(KEY_CASE_NUMBER, caseBean.case_number);
        values.put(KEY_COURT_NAME, caseBean.court_name);
        values.put(KEY_OPPOSITION_PERSON_NAME, caseBean.opposition_person_name);
        values.put(KEY_OPPOSITION_LAWYER_NAME,caseBean.opposition_lawyer);
        values.put(KEY_OPPOSITION_PERSON_CONTACT_NUMBER, caseBean.opposition_person_contact_number);
        values.put(KEY_CASE_TYPE, caseBean.case_type);
        // updating row
        return db.update(TABLE_CASES, values, "id = ?",
                new String[]{String.valueOf(caseBean.getID())});
    }
    /**
     * Because id is the primary key, the list holds one case or is empty.
     */
    public List<CaseBean> getSingleCases(String case_id)
    {
        List<CaseBean> case_details = new ArrayList<CaseBean>();
        String selectQuery = "SELECT  * FROM " + TABLE_CASES +" where id=?";

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(case_id)});
        // On no match, the cursor is closed and an empty list returned.
        if(cursor.getCount() !=0)
        {
            if (cursor.moveToFirst()) {
                do {
                    CaseBean caseBean = new CaseBean();
                    // Indexes follow the CREATE TABLE order in onCreate; columns 15 through 19 are
                    // never read into the bean.
                    caseBean.setID(cursor.getInt(0)); //Case id
                    caseBean.setClientName(cursor.getString(1));// Client Name
                    caseBean.setClient_dob(cursor.getString(2));// dob
                    caseBean.setContactNumber(cursor.getString(3)); //contact no
                    caseBean.setClientEmail(cursor.getString(4)); //Email
                    caseBean.setPostalAddress(cursor.getString(5));//postal_address
                    caseBean.setRepresenting(cursor.getString(6));//representing
                    // Read as a long, so a numeric date like 1700 becomes the string "1700".
                    caseBean.setRegisteration_date(String.valueOf(cursor.getLong(7)));
                    caseBean.setCase_Section(cursor.getString(8));
                    caseBean.setDescription(cursor.getString(9));
                    caseBean.setCaseNumber(cursor.getString(10));
                    caseBean.setCourtName(cursor.getString(11));
                    caseBean.setOpposition_person_name(cursor.getString(12));
                    caseBean.setOpposition_lawyer(cursor.getString(13));
                    caseBean.setOpposition_person_contact_number(cursor.getString(14));
                    // Remark, status and disposal date come back as empty strings instead of null,
                    // so callers can compare them without null checks.
                    if(cursor.getString(20)!=null)
                    {
                        caseBean.setRemark(cursor.getString(20));
                    }
                    else {
                        caseBean.setRemark("");
                    }
                    caseBean.setCase_type(cursor.getString(21));
                    if(cursor.getString(22)!=null)
                    {
                        caseBean.setCase_Status(cursor.getString(22));
                    }
                    else
                    {
                        caseBean.setCase_Status("");
                    }

                    if(cursor.getString(23)!=null)
                    {
                        caseBean.setDisposal_date(cursor.getString(23));
                    }
                    else
                    {
                        caseBean.setDisposal_date("");
                    }

                    case_details.add(caseBean);

                } while (cursor.moveToNext());
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        else
        {
            cursor.close();
        }
        return case_details;
    }

    //To add hearing
    public long addHearing(HearingBean hearingBean)
    {
        // The new hearing row links to its case only through hearingBean.case_id.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_CASE_ID,hearingBean.case_id);
        contentValues.put(KEY_CASE_NUMBER,hearingBean.case_number);
        contentValues.put(KEY_HEARING_DATE,hearingBean.hearing_Date);
        contentValues.put(KEY_DESCRIPTION,hearingBean.case_description);
        // next_hearing_date must be non-null, since it is dereferenced before the insert.
        if(hearingBean.next_hearing_date.equalsIgnoreCase(""))
        {
            contentValues.put(KEY_NEXT_DATE,hearingBean.next_hearing_date);
        }
        else
        {
            contentValues.put(KEY_NEXT_DATE,hearingBean.next_hearing_date);
        }
        contentValues.put(KEY_COURT_NAME,hearingBean.court_name);
        contentValues.put(KEY_JUDGE_NAME,hearingBean.judge_name);
        long response = db.insert(TABLE_HEARING,null,contentValues);
         db.close();
        return response;
    }

    /**
     * Matches hearings by the text case_id and returns them in whatever order SQLite yields, since
     * there is no ORDER BY.
     */
    public List<HearingBean> getAllHearings(String case_id)
    {
        List<HearingBean> case_list = new ArrayList<HearingBean>();
        String selectQuery = "SELECT  * FROM " + TABLE_HEARING +" where case_id=?";

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(case_id)});
        if(cursor.getCount() !=0)
        {
            if (cursor.moveToFirst()) {
                do {
                    HearingBean hearingBean = new HearingBean();
                    hearingBean.set_id(cursor.getInt(0));
                    hearingBean.setCase_id(cursor.getString(1));
                    hearingBean.setCase_number(cursor.getString(2));
                    // Both dates are read as longs and turned into strings, so a value stored as
                    // 1700 comes back as "1700".
                    hearingBean.setHearing_Date(String.valueOf(cursor.getLong(3)));
                    hearingBean.setCase_description(cursor.getString(4));
                    hearingBean.setNext_hearing_date(String.valueOf(cursor.getLong(5)));
                    hearingBean.setCourt_name(cursor.getString(6));
                    hearingBean.setJudge_name(cursor.getString(7));
                    case_list.add(hearingBean);
                } while (cursor.moveToNext());
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        else
        {
            cursor.close();
        }
        return case_list;
    }

/**
 * Updates the hearing row whose id equals hearingBean.get_id(); case_id is not written, so a
 * hearing cannot be moved to another case here.
 */
public long updateHearing(HearingBean hearingBean)
{
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put(KEY_CASE_NUMBER,hearingBean.case_number);
    contentValues.put(KEY_HEARING_DATE,hearingBean.hearing_Date);
    contentValues.put(KEY_DESCRIPTION,hearingBean.case_description);
    if(hearingBean.next_hearing_date.equalsIgnoreCase(""))
    {
        contentValues.put(KEY_NEXT_DATE,hearingBean.next_hearing_date);
    }
    else
    {
        contentValues.put(KEY_NEXT_DATE,hearingBean.next_hearing_date);
    }
    contentValues.put(KEY_COURT_NAME,hearingBean.court_name);
    contentValues.put(KEY_JUDGE_NAME,hearingBean.judge_name);
    // Returns the number of rows updated, widened to long; 0 means no hearing had that id.
    return db.update(TABLE_HEARING, contentValues, "id = ?", new String[] { String.valueOf(hearingBean.get_id()) });
}

//To get all cases
    public List<CaseBean> getAllCases() {
        List<CaseBean> case_details = new ArrayList<CaseBean>();
        // The != '' filter drops cases saved with an empty registration date in addCase; rows with
        // a NULL date are also dropped, since that comparison yields NULL. The remaining cases are
        // listed newest first by their numeric date.
        String selectQuery = "SELECT  * FROM " + TABLE_CASES +" where registeration_date!='' ORDER BY "+KEY_REGISTERATION_DATE+" DESC";

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        if(cursor.getCount() !=0)
        {
            if (cursor.moveToFirst()) {
                do {
                    CaseBean caseBean = new CaseBean();
                    caseBean.setID(cursor.getInt(0)); //Case id
                    caseBean.setClientName(cursor.getString(1));// Client Name
                    caseBean.setClient_dob(cursor.getString(2));// dob
                    caseBean.setContactNumber(cursor.getString(3)); //contact no
                    caseBean.setClientEmail(cursor.getString(4)); //Email
                    caseBean.setPostalAddress(cursor.getString(5));//postal_address
                    caseBean.setRepresenting(cursor.getString(6));//representing
                    caseBean.setRegisteration_date(String.valueOf(cursor.getLong(7)));
                    caseBean.setCase_Section(cursor.getString(8));
                    caseBean.setDescription(cursor.getString(9));
                    caseBean.setCaseNumber(cursor.getString(10));
                    caseBean.setCourtName(cursor.getString(11));
                    caseBean.setOpposition_person_name(cursor.getString(12));
                    caseBean.setOpposition_lawyer(cursor.getString(13));
                    caseBean.setOpposition_person_contact_number(cursor.getString(14));
                    if(cursor.getString(20)!=null)
                    {
                        caseBean.setRemark(cursor.getString(20));
                    }
                    else {
                        caseBean.setRemark("");
                    }
                    caseBean.setCase_type(cursor.getString(21));
                    if(cursor.getString(22)!=null)
                    {
                        caseBean.setCase_Status(cursor.getString(22));
                    }
                    else
                    {
                        caseBean.setCase_Status("");
                    }
                    if(cursor.getString(23)!=null)
                    {
                        caseBean.setDisposal_date(cursor.getString(23));
                    }
                    else
                    {
                        caseBean.setDisposal_date("");
                    }
                    case_details.add(caseBean);

                } while (cursor.moveToNext());
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        else
        {
            cursor.close();
        }
        return case_details;
    }
   /**
    * Lists cases that have a hearing dated today or later, one entry per case.
    */
   public List<CaseBean> getAllCaseLastHearingByDate() {
       List<CaseBean> case_details = new ArrayList<CaseBean>();
       // hearing_date / 1000 turns milliseconds into seconds, and datetime and date('now') both
       // work in UTC. For example, 86400000 ms becomes 86400 s, which falls on the second day of
       // the Unix epoch. With a single MAX aggregate, SQLite takes the bare Hearing.hearing_date
       // from the row holding that maximum, so each case carries its latest upcoming hearing, and
       // the cases are sorted soonest first.
       String selectQuery = "SELECT  Cases.*, Hearing.hearing_date, MAX(Hearing.hearing_date) FROM Cases INNER JOIN Hearing ON Cases.id=Hearing.case_id WHERE date(datetime(hearing_date / 1000 , 'unixepoch')) >= date('now') GROUP BY Cases.id ORDER BY Hearing.hearing_date ASC";
       SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
       Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
       if(cursor.getCount() !=0)
       {
           if (cursor.moveToFirst()) {
               do {
                   CaseBean caseBean = new CaseBean();
                   caseBean.setID(cursor.getInt(0)); //Case id
                   caseBean.setClientName(cursor.getString(1));// Client Name
                   caseBean.setClient_dob(cursor.getString(2));// dob
                   caseBean.setContactNumber(cursor.getString(3)); //contact no
                   caseBean.setClientEmail(cursor.getString(4)); //Email
                   caseBean.setPostalAddress(cursor.getString(5));//postal_address
                   caseBean.setRepresenting(cursor.getString(6));//representing
                   caseBean.setRegisteration_date(String.valueOf(cursor.getLong(7)));
                   caseBean.setCase_Section(cursor.getString(8));
                   caseBean.setDescription(cursor.getString(9));
                   caseBean.setCaseNumber(cursor.getString(10));
                   caseBean.setCourtName(cursor.getString(11));
                   caseBean.setOpposition_person_name(cursor.getString(12));
                   caseBean.setOpposition_lawyer(cursor.getString(13));
                   caseBean.setOpposition_person_contact_number(cursor.getString(14));
                   // Looked up by name because the joined row has the 24 Cases columns followed by
                   // the hearing columns, and Cases has no column named hearing_date.
                   caseBean.setHearing_Date(String.valueOf(cursor.getLong(cursor.getColumnIndex("hearing_date"))));
                   case_details.add(caseBean);

               } while (cursor.moveToNext());
               cursor.close();
           }
           sqLiteDatabase.close();
       }
       else
       {
           cursor.close();
       }
       return case_details;
   }

   /**
    * Same join and grouping as getAllCaseLastHearingByDate, but limited to hearings whose UTC date
    * is exactly today.
    */
   public List<CaseBean> getNotificationByDate()
   {
       List<CaseBean> case_details = new ArrayList<>();
       // Case ids in this list are left out of the result; a null list is treated as empty, so
       // every matching case is returned.
       List<String> return_id = App_Preferences.getFavorites(mContext);
       if(return_id == null)
       {
           return_id = new ArrayList<>();
       }

       String selectQuery = "SELECT  Cases.*, Hearing.hearing_date, MAX(Hearing.hearing_date) FROM Cases INNER JOIN Hearing ON Cases.id=Hearing.case_id WHERE date(datetime(hearing_date / 1000 , 'unixepoch')) = date('now') GROUP BY Cases.id ORDER BY Hearing.hearing_date ASC";
       SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
       Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
       if(cursor.getCount() !=0)
       {
           if (cursor.moveToFirst()) {
               do {

                   // The ids in the list are strings, so the integer id is turned into a string
                   // before the contains check.
                   if(!return_id.contains(String.valueOf(cursor.getInt(0))))
                       {
                       CaseBean caseBean = new CaseBean();
                       caseBean.setID(cursor.getInt(0)); //Case id
                       caseBean.setClientName(cursor.getString(1));// Client Name
                       caseBean.setClient_dob(cursor.getString(2));// dob
                       caseBean.setContactNumber(cursor.getString(3)); //contact no
                       caseBean.setClientEmail(cursor.getString(4)); //Email
                       caseBean.setPostalAddress(cursor.getString(5));//postal_address
                       caseBean.setRepresenting(cursor.getString(6));//representing
                       caseBean.setRegisteration_date(String.valueOf(cursor.getLong(7)));
                       caseBean.setCase_Section(cursor.getString(8));
                       caseBean.setDescription(cursor.getString(9));
                       caseBean.setCaseNumber(cursor.getString(10));
                       caseBean.setCourtName(cursor.getString(11));
                       caseBean.setOpposition_person_name(cursor.getString(12));
                       caseBean.setOpposition_lawyer(cursor.getString(13));
                       caseBean.setOpposition_person_contact_number(cursor.getString(14));
                       caseBean.setHearing_Date(String.valueOf(cursor.getLong(cursor.getColumnIndex("hearing_date"))));
                       case_details.add(caseBean);
                   }


               } while (cursor.moveToNext());
               cursor.close();
           }
           sqLiteDatabase.close();
       }
       else
       {
           cursor.close();
       }
       return case_details;
   }

   //To implement Meeting
    public  long addMeetingDetail(MeetingBean meetingBean)
    {
        // Writes one meeting; the date is expected as dd,MM,yyyy text, because getAllMeetingDetail
        // slices it by character position.
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(NAME,meetingBean.opposition_person_name);
        contentValues.put(MOBILE,meetingBean.contact_number);
        contentValues.put(DATE,meetingBean.meet_date);
        contentValues.put(TIME,meetingBean.meet_Time);
        contentValues.put(REMARK,meetingBean.remark);
        // SQLiteDatabase.insert returns -1 instead of throwing when the UNIQUE mobile or a NOT
        // NULL constraint is violated.
        result=sqLiteDatabase.insert(MEETING_TABLE,null,contentValues);
        sqLiteDatabase.close();
        return result;
    }
    public ArrayList<MeetingBean> getAllMeetingDetail() {
        ArrayList<MeetingBean> meeting_list = new ArrayList<MeetingBean>();
        // Meeting dates are kept as dd,MM,yyyy; read as yyyyMMdd they compare in calendar order,
        // so the list holds today's and later meetings.
        String selectQuery = "SELECT  * FROM " + MEETING_TABLE + " where substr(" + DATE + ",7,4)||substr(" + DATE + ",4,2)||substr(" + DATE + ",1,2) >= ?";
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Both sides are eight-digit strings, so the text comparison >= gives calendar order.
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{df.format(date)});
        if (cursor.moveToFirst()) {
            // Serial numbers restart at 1 on each call and follow the cursor order, not the stored
            // Id.
            int i = 1;
            do {
                MeetingBean meetingBean=new MeetingBean();
                meetingBean.setSerial(i++);
                meetingBean.setId(cursor.getInt(0));
                meetingBean.setOpposition_person_name(cursor.getString(1));
                meetingBean.setContact_number(cursor.getString(2));
                meetingBean.setMeet_date(cursor.getString(3));
                meetingBean.setMeet_Time(cursor.getString(4));
                meetingBean.setRemark(cursor.getString(5));
                meeting_list.add(meetingBean);
        } while (cursor.moveToNext());
    }
    cursor.close();
        sqLiteDatabase.close();
    return meeting_list;
}

public int deleteMeeting(int id)
{
    SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
    // Returns the number of rows deleted, 0 if no meeting has that Id.
    return sqLiteDatabase.delete(MEETING_TABLE,"Id= ? ",new String[] {String.valueOf(id)});
}

public int deleteClient(String id)
{
    SQLiteDatabase db = this.getWritableDatabase();
    // Removes only the case row; Hearing rows whose case_id points to it remain and simply stop
    // matching the joins.
    return db.delete(TABLE_CASES,"id=?",new String[] { id });
}
public int deleteHearing(String id)
{
    SQLiteDatabase db= this.getWritableDatabase();
    // Deletes by the hearing's own id, not by case_id.
    return db.delete(TABLE_HEARING,"id=?",new String[] { id });
}
public int updateCasesOptions(CaseBean caseBean)
{
    SQLiteDatabase db = this.getWritableDatabase();
    ContentValues values = new ContentValues();
    // The case result is stored in the remark column, which the readers return through setRemark.
    // A null result or status is saved as an empty string.
    if(caseBean.getCaseResult()!=null)
    {
        values.put(KEY_REMARK, caseBean.getCaseResult());
    }
    else {
        values.put(KEY_REMARK,"");
    }
    if(caseBean.getCase_Status()!=null)
    {
        values.put(KEY_CASE_STATUS, caseBean.getCase_Status());
    }
    else
    {
        values.put(KEY_CASE_STATUS, "");
    }

    // updating row
    return db.update(TABLE_CASES, values, "id = ?",
            new String[]{String.valueOf(caseBean.getID())});
}

    /**
     * Reads exactly the same columns, with the same null-to-empty handling, as getSingleCases.
     */
    public List<CaseBean> getSingleCaseStatus(String case_id)
    {
        List<CaseBean> case_details = new ArrayList<CaseBean>();
        String selectQuery = "SELECT  * FROM " + TABLE_CASES +" where id=?";

        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(case_id)});
        if(cursor.getCount() !=0)
        {
            if (cursor.moveToFirst()) {
                do {
                    CaseBean caseBean = new CaseBean();
                    caseBean.setID(cursor.getInt(0)); //Case id
                    caseBean.setClientName(cursor.getString(1));// Client Name
                    caseBean.setClient_dob(cursor.getString(2));// dob
                    caseBean.setContactNumber(cursor.getString(3)); //contact no
                    caseBean.setClientEmail(cursor.getString(4)); //Email
                    caseBean.setPostalAddress(cursor.getString(5));//postal_address
                    caseBean.setRepresenting(cursor.getString(6));//representing
                    caseBean.setRegisteration_date(String.valueOf(cursor.getLong(7)));
                    caseBean.setCase_Section(cursor.getString(8));
                    caseBean.setDescription(cursor.getString(9));
                    caseBean.setCaseNumber(cursor.getString(10));
                    caseBean.setCourtName(cursor.getString(11));
                    caseBean.setOpposition_person_name(cursor.getString(12));
                    caseBean.setOpposition_lawyer(cursor.getString(13));
                    caseBean.setOpposition_person_contact_number(cursor.getString(14));
                    if(cursor.getString(20)!=null)
                    {
                        caseBean.setRemark(cursor.getString(20));
                    }
                    else {
                        caseBean.setRemark("");
                    }
                    caseBean.setCase_type(cursor.getString(21));
                    if(cursor.getString(22)!=null)
                    {
                        caseBean.setCase_Status(cursor.getString(22));
                    }
                    else
                    {
                        caseBean.setCase_Status("");
                    }

                    if(cursor.getString(23)!=null)
                    {
                        caseBean.setDisposal_date(cursor.getString(23));
                    }
                    else
                    {
                        caseBean.setDisposal_date("");
                    }
                    case_details.add(caseBean);

                } while (cursor.moveToNext());
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        else
        {
            cursor.close();
        }
        return case_details;
    }
}
