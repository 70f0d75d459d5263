/*
 * Robolectric tests for the hearing side of the diary. Each test seeds cases and hearings straight
 * through CaseDatabaseHelper. It then drives MainActivity's screens with drawer, grid-tile,
 * list-row, picker and dialog taps, and checks titles, row texts, toasts and stored rows. The
 * helpers idle the main looper after each tap so that posted screen changes and dialogs settle
 * before any assertion. Expected dates come from the single instant `now` plus whole DAY offsets,
 * formatted with the same day and time patterns the screens display.
 */
package com.zenriro.lawyerhandbookanddiary;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.adapter.HearinhNotificationAdapter;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.model.CaseBean;
import com.zenriro.lawyerhandbookanddiary.model.HearingBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hearing jobs of the diary, driven through MainActivity's screens and CaseData.db. */
@RunWith(RobolectricTestRunner.class)
public class HearingTest {
    /**
     * One day in milliseconds, 86,400,000; the long factor keeps the product in long arithmetic,
     * so now + 2 * DAY is two days ahead.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * These match the text the screens show, so millisecond values can be compared with displayed
     * dates and times; Locale.US fixes the digits and the AM/PM marker.
     */
    private final SimpleDateFormat day = new SimpleDateFormat("dd,MM,yyyy", Locale.US);
    private final SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.US);
    /**
     * Read once per test instance, since JUnit builds a new instance for each test method, so
     * every offset in one test refers to the same instant.
     */
    private final long now = System.currentTimeMillis();
    private MainActivity main;
    private CaseDatabaseHelper db;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any lookup.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built on the activity's context, so rows inserted here are the ones the screens read.
        db = new CaseDatabaseHelper(main);
    }

    private void idle() {
        // Runs every task queued on the main looper, such as fragment transactions and dialog
        // shows triggered by a click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drawer "Lawyer Diary", then a tap on the diary tile at this position. */
    private void diary(int tile) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.lawyer_diary, 0);
        // Lets the diary screen lay out its grid before a tile is tapped; the titles asserted
        // later show tile 3 opening Hearing Dates and tile 4 opening Hearing Notifications.
        idle();
        GridTap.tap((RecyclerView) main.findViewById(R.id.recyclerView), tile);
    }

    private ListView list() {
        return main.findViewById(R.id.list_item);
    }

    private void tapRow(int row) {
        // The row index serves as both position and id, and getChildAt counts laid-out children,
        // so only rows on screen can be tapped.
        list().performItemClick(list().getChildAt(row), row, row);
        idle();
    }

    /**
     * Collects one text per laid-out row and uses "-" for a view that is not VISIBLE, so a hidden
     * date header reads as "-" in lists such as ["Today", "-"].
     */
    private List<String> rows(int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            TextView v = list().getChildAt(i).findViewById(id);
            out.add(v.getVisibility() == View.VISIBLE ? v.getText().toString() : "-");
        }
        return out;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Resetting after each read means the next call reports only a toast shown since this one.
     */
    private String toast() {
        String t = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return t;
    }

    /**
     * Opens the picker by clicking the field, then sets the year, month and day of `when` in the
     * default time zone and presses OK. Calendar.MONTH is zero-based, as DatePicker expects.
     */
    private void pickDate(int field, long when) {
        click(field);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(when);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Takes a 24-hour clock; for example, 14 and 5 are expected to show as "02:05 PM".
     */
    private void pickTime(int hour, int minute) {
        click(R.id.caseHearingTime);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Presses OK on the newest support AlertDialog, the confirmation that delete actions raise.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Stores the registration date as a millisecond string, then attaches the case number through
     * a second update that targets the new row id. The id is returned as a string because hearings
     * refer to their case by that text.
     */
    private String caseWith(String name, String caseNo, long registered) {
        long id = db.addCase(new CaseBean(name, "01,01,1990", "9825012345", "c@x.in", "MG Road", "Petitioner", String.valueOf(registered)));
        CaseBean more = new CaseBean("IPC 420", "Cheating", caseNo, "District Court", "R. Mehta", "S. Iyer", "9876500000", "Criminal", "");
        more.setID(id);
        db.updateCasesMoreDetails(more);
        return String.valueOf(id);
    }

    /**
     * The constructor order is case id, case number, date, description, next date, court, judge.
     * The number is "NO-" plus the case id, which lets a detail screen be traced to its case; an
     * empty next date means none.
     */
    private void hearing(String caseId, long date, String next, String court, String judge, String text) {
        db.addHearing(new HearingBean(caseId, "NO-" + caseId, String.valueOf(date), text, next, court, judge));
    }

    /** View Clients, tap the only case, the add-date icon: the form for that case. */
    private String openForm(long registered) {
        // One case only, so row 0 of the client list is this case.
        String id = caseWith("Anil Shah", "CR/12/2026", registered);
        diary(1);
        tapRow(0);
        click(R.id.ivAddDate);
        // The form is prefilled with the case number of the case it was opened from.
        assertEquals("Add Hearing Date", main.getTitle().toString());
        assertEquals("CR/12/2026", text(R.id.caseNumber));
        return id;
    }

    @Test
    public void savedHearingShowsInTheCaseHearingList() {
        // Registered ten days ago, so a date two days ahead passes the registration-day check.
        String id = openForm(now - 10 * DAY);
        ((EditText) main.findViewById(R.id.courtName)).setText("High Court");
        ((EditText) main.findViewById(R.id.judgeName)).setText("J. Desai");
        ((EditText) main.findViewById(R.id.hearingDescription)).setText("Evidence");
        pickDate(R.id.hearingDate, now + 2 * DAY);
        pickTime(14, 5);
        assertEquals(day.format(now + 2 * DAY), text(R.id.hearingDate));
        assertEquals("02:05 PM", text(R.id.caseHearingTime));
        // With no next hearing picked, submit is expected to save and return to the case.
        click(R.id.btnSubmit);

        // Back on the case screen, its hearing list shows the new date as its only row.
        assertEquals("Client Case Detail", main.getTitle().toString());
        assertEquals(Arrays.asList(day.format(now + 2 * DAY)), rows(R.id.tvHearingRow));
        HearingBean saved = db.getAllHearings(id).get(0);
        // The stored date is a single millisecond value that merges the picked day with the picked
        // 14:05.
        long at = Long.parseLong(saved.getHearing_Date());
        assertEquals(day.format(now + 2 * DAY) + " 02:05 PM", day.format(at) + " " + time.format(at));
        // An unpicked next hearing date is stored as the text "0".
        assertEquals(Arrays.asList("CR/12/2026", "High Court", "J. Desai", "Evidence", "0"), Arrays.asList(saved.getCase_number(),
                saved.getCourt_name(), saved.getJudge_name(), saved.getCase_description(), saved.getNext_hearing_date()));
    }

    @Test
    public void hearingFormRefusesMissingFieldsRegistrationDayAndEarlyNextDate() {
        // Registered three days ago, so picking that same day can be checked for rejection.
        String id = openForm(now - 3 * DAY);
        // Submitting an empty form asks for the date and time together.
        click(R.id.btnSubmit);
        assertEquals("Please select the hearing date and time", toast());
        pickDate(R.id.hearingDate, now - 3 * DAY);
        assertEquals("The hearing date cannot be the case registration date", toast());
        // A rejected date is not kept; the field is cleared.
        assertEquals("", text(R.id.hearingDate));
        pickDate(R.id.hearingDate, now + 2 * DAY);
        click(R.id.btnSubmit);
        // A date alone is not enough: the same message comes back until a time is also picked.
        assertEquals("time left empty", "Please select the hearing date and time", toast());

        pickTime(9, 30);
        // The next date falls on the hearing day itself, two days ahead.
        pickDate(R.id.nextHearingDate, now + 2 * DAY);
        click(R.id.btnSubmit);
        assertEquals("The next hearing date cannot be the same day as the hearing", toast());
        // The next date is one day ahead, before the hearing two days ahead, and it gets a
        // different message from the same-day case.
        pickDate(R.id.nextHearingDate, now + DAY);
        click(R.id.btnSubmit);
        assertEquals("The next hearing date must be after the hearing date", toast());
        assertEquals("Add Hearing Date", main.getTitle().toString());
        // Every refusal leaves the form open and stores nothing.
        assertTrue(db.getAllHearings(id).isEmpty());

        // Nine days ahead is after the hearing, so submit saves and the next date is stored in
        // milliseconds.
        pickDate(R.id.nextHearingDate, now + 9 * DAY);
        click(R.id.btnSubmit);
        assertEquals("Client Case Detail", main.getTitle().toString());
        assertEquals(day.format(now + 9 * DAY), day.format(Long.parseLong(db.getAllHearings(id).get(0).getNext_hearing_date())));
    }

    @Test
    public void hearingDetailShowsTheTappedHearingAndDeletesThatOne() {
        // Two cases. The asserts below show Bina Patel's case, registered later, as row 0 of the
        // client list.
        String a = caseWith("Anil Shah", "CR/12/2026", now - 10 * DAY);
        String b = caseWith("Bina Patel", "CIV/7/2026", now - 3 * DAY);
        hearing(a, now + 3 * DAY, "", "High Court", "J. Desai", "Final");
        hearing(b, now + DAY, "", "District Court", "J. Rao", "Arguments");
        // Bina's second hearing, four days ahead, is the only one with a next date; row 1 of her
        // hearing list is expected to be this one.
        hearing(b, now + 4 * DAY, String.valueOf(now + 20 * DAY), "Lok Adalat", "J. Nair", "Settlement");
        diary(1);
        tapRow(0);
        assertEquals("Bina Patel", text(R.id.tvClientName));
        tapRow(1);

        assertEquals("Hearing Detail", main.getTitle().toString());
        // The detail shows the stored "NO-" case number, and the day, time and next date are
        // derived from the stored milliseconds.
        assertEquals(Arrays.asList("NO-" + b, day.format(now + 4 * DAY), time.format(now + 4 * DAY), "Lok Adalat", "J. Nair",
                        "Settlement", day.format(now + 20 * DAY)),
                Arrays.asList(text(R.id.caseNumber), text(R.id.hearingDate), text(R.id.caseHearingTime), text(R.id.courtName),
                        text(R.id.judgeName), text(R.id.hearingDescription), text(R.id.nextHearingDate)));
        // Delete asks first; confirm() accepts, and the app returns to the case screen.
        click(R.id.deleteClientInfo);
        confirm();

        assertEquals("Bina Patel", text(R.id.tvClientName));
        // Only the hearing one day ahead is left for Bina, and Anil's hearing is untouched.
        assertEquals(Arrays.asList(day.format(now + DAY)), rows(R.id.tvHearingRow));
        assertEquals(1, db.getAllHearings(a).size());
    }

    @Test
    public void hearingDatesListsUpcomingCasesEarliestFirstAndOpensOne() {
        String a = caseWith("Anil Shah", "CR/12/2026", now - 10 * DAY);
        String b = caseWith("Bina Patel", "CIV/7/2026", now - 9 * DAY);
        String c = caseWith("Chetan Joshi", "CR/3/2026", now - 8 * DAY);
        hearing(a, now + 3 * DAY, "", "", "", "");
        hearing(b, now, "", "", "", "");
        // Chetan's hearing was yesterday, so the list is expected to leave it out.
        hearing(c, now - DAY, "", "", "", "");
        diary(3);

        assertEquals("Hearing Dates", main.getTitle().toString());
        // Bina's hearing at `now` comes before Anil's, three days ahead, even though Anil's was
        // inserted first.
        assertEquals(Arrays.asList("Bina Patel", "Anil Shah"), rows(R.id.clientName));
        assertEquals(Arrays.asList(day.format(now), day.format(now + 3 * DAY)), rows(R.id.caseDate));
        // Row 1 is Anil's, so the tap must open his case.
        tapRow(1);
        assertEquals("Client Case Detail", main.getTitle().toString());
        assertEquals("Anil Shah", text(R.id.tvClientName));
    }

    @Test
    public void afterADeleteEachDateHasOneHeaderOnItsFirstRow() {
        // Three rows dated today, tomorrow and tomorrow are fed straight to the adapter, without
        // the database.
        List<CaseBean> beans = new ArrayList<>();
        for (long when : new long[]{now, now + DAY, now + DAY}) {
            CaseBean bean = new CaseBean();
            bean.setHearing_Date(String.valueOf(when));
            beans.add(bean);
        }
        HearinhNotificationAdapter adapter = new HearinhNotificationAdapter(main, beans);
        // An unattached parent used only for inflating rows.
        ListView parent = new ListView(main);
        // Only the first row of each day shows a header, so the second "tomorrow" row is "-".
        assertEquals(Arrays.asList("Today", "Tomorrow", "-"), headers(adapter, parent));
        adapter.getView(0, null, parent).findViewById(R.id.ivDelete).performClick();
        idle();
        // Deleting today's row after confirming must move the "Tomorrow" header onto the new first
        // row, not leave it hidden.
        confirm();
        assertEquals(Arrays.asList("Tomorrow", "-"), headers(adapter, parent));
    }

    /** The date headers as a ListView lays the rows out, first to last. */
    private static List<String> headers(HearinhNotificationAdapter adapter, ListView parent) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView v = adapter.getView(i, null, parent).findViewById(R.id.tvDate);
            out.add(v.getVisibility() == View.VISIBLE ? v.getText().toString() : "-");
        }
        return out;
    }

    @Test
    public void todaysNotificationsCanBeDismissedForGoodAndOpenTheCase() {
        String a = caseWith("Anil Shah", "CR/12/2026", now - 10 * DAY);
        String b = caseWith("Bina Patel", "CIV/7/2026", now - 9 * DAY);
        String c = caseWith("Chetan Joshi", "CR/3/2026", now - 8 * DAY);
        // One millisecond before `now` is expected to still count as today.
        hearing(a, now - 1, "", "", "", "");
        hearing(b, now, "", "", "", "");
        // Tomorrow's hearing is not in today's notifications.
        hearing(c, now + DAY, "", "", "", "");
        diary(4);

        assertEquals("Hearing Notifications", main.getTitle().toString());
        assertEquals(Arrays.asList("Today", "-"), rows(R.id.tvDate));
        // Each message embeds client name, case number and the hearing time formatted from its
        // stored milliseconds.
        assertEquals(Arrays.asList("You have a hearing today for Anil Shah case number CR/12/2026 at " + time.format(now - 1),
                "You have a hearing today for Bina Patel case number CIV/7/2026 at " + time.format(now)), rows(R.id.clientName));
        list().getChildAt(0).findViewById(R.id.ivDelete).performClick();
        idle();
        confirm();
        // The dismissed row is gone from the list at once.
        assertEquals(1, list().getAdapter().getCount());

        // A new activity reads the same database, so the dismissal must persist across activity
        // instances.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        diary(4);
        assertEquals(1, list().getAdapter().getCount());
        assertTrue(rows(R.id.clientName).get(0).contains("Bina Patel"));
        // Tapping the remaining notification opens Bina's case.
        tapRow(0);
        assertEquals("Bina Patel", text(R.id.tvClientName));
    }
}
