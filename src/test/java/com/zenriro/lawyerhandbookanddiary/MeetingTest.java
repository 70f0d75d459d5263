/*
 * Robolectric tests for the meetings screens of the diary. Each test builds a fresh MainActivity
 * through openMeetings and drives the list, form and detail fragments with typing, pickers,
 * toolbar menu items and dialogs. It checks which fragment holds R.id.content, the title, toasts,
 * list rows and the rows stored by CaseDatabaseHelper. A local ContentProvider registered under
 * the contacts authority answers phone lookups, and one test writes a version-1 CaseData.db by
 * hand before startup to see which meetings survive.
 */
package com.zenriro.lawyerhandbookanddiary;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.MeetingFormFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.MeetingMainFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.SingleMeetingDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diary category 2, the meetings: list, add form and its checks, detail with delete, call and contact. */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest {

    /**
     * Replaced by each openMeetings call, so no state carries between tests.
     */
    private MainActivity main;

    /** Starts the app, opens the diary from the drawer and taps its third tile (meetings). */
    private void openMeetings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.lawyer_diary, 0);
        ShadowLooper.idleMainLooper();
        // Tile 2 of the diary grid is the meetings tile.
        GridTap.tap((RecyclerView) main.findViewById(R.id.recyclerView), 2);
    }

    private Fragment screen() {
        // The fragment currently placed in the content container, used to tell list, form and
        // detail apart.
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The month is zero-based, so (2031, 0, 5) is expected to show as "05,01,2031".
     */
    private void pickDate(int year, int month, int day) {
        click(R.id.meetingDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fills the form the way a user does: typing, then the date and time pickers, then Submit. */
    private void fillAndSubmit(String name, String contact, int year, int month, int day, int hour, int minute, String remark) {
        type(R.id.attenderName, name);
        type(R.id.contactNo, contact);
        pickDate(year, month, day);
        click(R.id.meetingTime);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(R.id.remark, remark);
        click(R.id.btnSubmit);
    }

    /**
     * Reads every adapter position, not only laid-out children. In this list the clientName view
     * carries the meeting date, as the asserted "dd,MM,yyyy" values show.
     */
    private List<String> rows() {
        ListView list = main.findViewById(R.id.list_item);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.clientName)).getText().toString());
        }
        return rows;
    }

    @Test
    public void diaryTileListsNoMeetingTextAndFloatingButtonOpensForm() {
        openMeetings();
        assertTrue(screen() instanceof MeetingMainFragment);
        assertEquals("Meetings", main.getTitle().toString());
        // With no meetings stored, the empty-state text is visible and the list has no rows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.noMeeting).getVisibility());
        assertEquals("No meetings yet", text(R.id.noMeeting));
        assertEquals(0, rows().size());

        click(R.id.addMeeting);
        assertTrue(screen() instanceof MeetingFormFragment);
        assertEquals("Add Meeting", main.getTitle().toString());
        // Back pops the form and returns to the list.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(screen() instanceof MeetingMainFragment);
    }

    @Test
    public void savedMeetingsReturnToTheListAndASecondWithTheSameMobileIsRefused() {
        openMeetings();
        click(R.id.addMeeting);
        fillAndSubmit("Ravi Shah", "9876543210", 2031, 0, 5, 14, 5, "Bail papers");
        // A successful save shows this toast and returns to the list.
        assertEquals("Meeting Scheduled", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof MeetingMainFragment);
        click(R.id.addMeeting);
        fillAndSubmit("Meena Patel", "9123456780", 2031, 11, 20, 9, 30, "");
        assertTrue(screen() instanceof MeetingMainFragment);
        assertEquals(View.GONE, main.findViewById(R.id.noMeeting).getVisibility());
        System.out.println("meeting list rows: " + rows());
        // Both saved meetings are listed, and the empty-state text is hidden.
        assertEquals(Arrays.asList("05,01,2031", "20,12,2031"), rows());

        click(R.id.addMeeting);
        // This reuses the first meeting's mobile number. The form stays open with the typed name
        // kept, and only two meetings exist.
        fillAndSubmit("Anil Rao", "9876543210", 2031, 2, 1, 10, 0, "same mobile");
        assertTrue(screen() instanceof MeetingFormFragment);
        assertEquals("Anil Rao", text(R.id.attenderName));
        assertEquals(2, new CaseDatabaseHelper(main).getAllMeetingDetail().size());
    }

    @Test
    public void theListHoldsTodaysAndLaterMeetingsButNotPastOnes() {
        Calendar today = Calendar.getInstance();
        openMeetings();
        click(R.id.addMeeting);
        // A 2020 meeting is saved but lies in the past.
        fillAndSubmit("Old Client", "9000000001", 2020, 5, 1, 10, 0, "");
        click(R.id.addMeeting);
        fillAndSubmit("Ravi Shah", "9876543210", today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 14, 5, "");
        // Only today's meeting is listed; the past one is left out.
        assertEquals(Arrays.asList(new SimpleDateFormat("dd,MM,yyyy", Locale.US).format(today.getTime())), rows());
    }

    @Test
    public void meetingsOfAnOlderDatabaseAreKeptThroughTheUpgrade() {
        // This is the file the app's helper opens, written before the app starts.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("CaseData.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE Cases(id INTEGER PRIMARY KEY, client_name TEXT)");
        old.execSQL("CREATE TABLE Hearing(id INTEGER PRIMARY KEY, case_id TEXT, case_number TEXT, hearing_date INTEGER, case_description TEXT, next_date INTEGER, court_name TEXT, judge_name TEXT)");
        // The meeting table in this older layout, with mobile unique and every column NOT NULL.
        old.execSQL("CREATE TABLE Metting(Id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR(50) NOT NULL, mobile VARCHAR(50) NOT NULL UNIQUE, date VARCHAR(50) NOT NULL, time VARCHAR(50) NOT NULL, remark VARCHAR(100) NOT NULL)");
        old.execSQL("INSERT INTO Metting(name, mobile, date, time, remark) VALUES ('Ravi Shah', '9876543210', '05,01,2031', '02:05 PM', '')");
        // A version of 1, not 0, means SQLiteOpenHelper will not treat the file as new, so the
        // helper's upgrade handling, not its create path, decides what happens to the row.
        old.setVersion(1);
        old.close();
        // Opening the meetings list is the first database use, so the upgrade runs here.
        openMeetings();
        assertEquals(Arrays.asList("05,01,2031"), rows());
    }

    @Test
    public void formChecksNameContactTenDigitsDateTimeInOrderAndSavesNothing() {
        openMeetings();
        click(R.id.addMeeting);
        List<String> messages = new ArrayList<>();
        // Each Submit shows a new toast, so reading the latest after each click records the checks
        // in the order they fire.
        click(R.id.btnSubmit);
        messages.add(ShadowToast.getTextOfLatestToast());
        type(R.id.attenderName, "Ravi Shah");
        click(R.id.btnSubmit);
        messages.add(ShadowToast.getTextOfLatestToast());
        // Nine digits fails the ten-digit check.
        type(R.id.contactNo, "987654321");
        click(R.id.btnSubmit);
        messages.add(ShadowToast.getTextOfLatestToast());
        type(R.id.contactNo, "9876543210");
        click(R.id.btnSubmit);
        messages.add(ShadowToast.getTextOfLatestToast());
        // The date is kept after the time check fails, as the field text shows.
        pickDate(2031, 0, 5);
        click(R.id.btnSubmit);
        messages.add(ShadowToast.getTextOfLatestToast());
        System.out.println("form messages: " + messages);
        assertEquals(Arrays.asList("Please enter the attender name", "Please enter the contact number",
                "The contact number must have 10 digits", "Please select the meeting date",
                "Please select the meeting time"), messages);
        assertEquals("05,01,2031", text(R.id.meetingDate));
        assertTrue(screen() instanceof MeetingFormFragment);
        // No submit in this sequence stored a meeting.
        assertEquals(0, new CaseDatabaseHelper(main).getAllMeetingDetail().size());
    }

    /** Stands in for the device contacts: 9123456780 belongs to contact 42. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A phone lookup URI ends with the number being looked up.
            if (uri.getLastPathSegment().equals("9123456780")) {
                cursor.addRow(new Object[]{projection[0].equals(ContactsContract.PhoneLookup._ID) ? (Object) 42L : "Meena P"});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The item must be handled (true) and the looper idled. The result is whatever activity intent
     * was started next, or null when none was.
     */
    private Intent menu(int id) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        ShadowLooper.idleMainLooper();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The row view comes from the adapter, so this works whether or not the row is laid out.
     */
    private void openRow(int position) {
        ListView list = main.findViewById(R.id.list_item);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowOpensDetailWhoseMenuCallsAndAddsContactAndDeleteAsksThenRemoves() {
        // Registered before the app starts, so the detail screen's lookups reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        openMeetings();
        click(R.id.addMeeting);
        fillAndSubmit("Ravi Shah", "9876543210", 2031, 0, 5, 14, 5, "Bail papers");
        click(R.id.addMeeting);
        fillAndSubmit("Meena Patel", "9123456780", 2031, 11, 20, 9, 30, "Fee");

        openRow(0);
        assertTrue(screen() instanceof SingleMeetingDetailFragment);
        // The screen asked for the permissions; until they are granted Call and the lookup start nothing.
        shadowOf(main).clearNextStartedActivities();
        // Both actions return null here, meaning nothing was started before the grant.
        assertNull(menu(R.id.action_call));
        assertNull(menu(R.id.add_contact));
        // The grant takes effect at once; the same detail screen is used afterwards without
        // reopening it.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        List<String> shown = Arrays.asList(text(R.id.tvClientName), text(R.id.clientContactNo),
                text(R.id.meetingDate), text(R.id.meetingTime), text(R.id.remark));
        System.out.println("detail of row 0: " + shown);
        assertEquals(Arrays.asList("Ravi Shah", "9876543210", "05,01,2031", "02:05 PM", "Bail papers"), shown);
        Intent call = menu(R.id.action_call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543210", call.getDataString());
        Intent add = menu(R.id.add_contact);
        assertEquals(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, add.getAction());
        assertEquals("tel:9876543210", add.getDataString());

        click(R.id.deleteClientInfo);
        // The framework AlertDialog, not the support one used elsewhere.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling keeps the detail open and deletes nothing.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen() instanceof SingleMeetingDetailFragment);
        click(R.id.deleteClientInfo);
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting deletes the meeting and returns to the list, where only the December meeting
        // remains.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen() instanceof MeetingMainFragment);
        assertEquals(Arrays.asList("20,12,2031"), rows());

        openRow(0);
        assertEquals("Meena Patel", text(R.id.tvClientName));
        // Meena's number matches contact 42, so add_contact opens that contact's page instead of
        // creating one.
        Intent view = menu(R.id.add_contact);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42"), view.getData());
    }
}
