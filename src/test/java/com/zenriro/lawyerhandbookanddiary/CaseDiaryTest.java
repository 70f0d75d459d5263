/*
 * Robolectric tests that drive the case diary through MainActivity's screens as a user would.
 * Before each test a fresh MainActivity is built and the contacts and call permissions are
 * granted. Small helpers type into fields, click, pick dates or list options from dialogs, and
 * read back texts, toasts and the fragment shown in R.id.content. addCase runs the two-step add
 * form through to the new case's detail screen; later tests edit, delete, give a status to, or
 * call and mail from that case. checks walks a form's validation one refusal at a time, and the
 * last two tests cover the refusals of each step.
 */
package com.zenriro.lawyerhandbookanddiary;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.*;

import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.TimeUnit;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The diary's case jobs, driven through MainActivity's screens and CaseData.db. */
@RunWith(RobolectricTestRunner.class)
public class CaseDiaryTest {
    /**
     * Ids of the ten detail-screen fields, in the order texts(DETAIL) joins them; the add and edit
     * tests compare that joined string, so reordering here means reordering their expected
     * strings.
     */
    private static final int[] DETAIL = {R.id.tvClientName, R.id.clientContactNo, R.id.clientEmail, R.id.clientType,
            R.id.caseRegisterDate, R.id.tvCaseSection, R.id.tvDescription, R.id.tvCaseNo, R.id.tvCaseType, R.id.tvCourtName};
    /**
     * The intent action the detail test expects to see started when the app asks for a runtime
     * permission.
     */
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    private MainActivity main;

    /**
     * READ_CONTACTS and CALL_PHONE are granted up front so the detail menu's call and contact
     * actions act at once; the detail test denies them for a while to reach the request path.
     */
    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_CONTACTS", "android.permission.CALL_PHONE");
    }

    /**
     * Runs main-looper tasks over 100 ms of clock time, so the fragment changes, dialogs and
     * toasts posted by a click are done before the next assertion.
     */
    private void idle() { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
    /**
     * Unchecked cast to whatever view type the caller assigns to; a wrong type fails with
     * ClassCastException at the caller, and an id not on screen gives null.
     */
    private <T extends View> T v(int id) { return (T) main.findViewById(id); }
    private String text(int id) { return ((TextView) v(id)).getText().toString(); }
    private void type(int id, String s) { ((EditText) v(id)).setText(s); }
    private void click(int id) { v(id).performClick(); idle(); }
    /**
     * The most recent toast of the test, not necessarily one from the last click: if a click shows
     * none, an older toast comes back.
     */
    private String toast() { return ShadowToast.getTextOfLatestToast(); }
    /**
     * Throws NullPointerException when no fragment sits in R.id.content.
     */
    private String screen() { return main.getSupportFragmentManager().findFragmentById(R.id.content).getClass().getSimpleName(); }
    /**
     * Each call removes the next started intent from Robolectric's queue, or returns null when
     * none is left, so calls consume intents in the order they were started.
     */
    private Intent started() { return shadowOf(main).getNextStartedActivity(); }

    /**
     * Joins the texts with "|" between them, for example caseType then courtName gives
     * "Criminal|High Court".
     */
    private String texts(int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() > 0 ? "|" : "").append(text(id));
        return b.toString();
    }

    /**
     * Builds a fresh row view for pos and passes pos as both position and id, so the list's item
     * listener fires even for a row that is not laid out.
     */
    private void tapRow(ListView lv, int pos) {
        lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
        idle();
    }

    /**
     * m is zero-based as in Calendar, so (1980, 4, 12) shows in the field as "12,05,1980".
     */
    private void pickDate(int field, int y, int m, int d) {
        click(field);
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dlg.updateDate(y, m, d);
        dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The field opens a dialog whose ListView has id list_item. In the add form, caseType option 0
     * reads "Civil", 1 "Criminal" and 3 "Other"; courtName option 1 reads "High Court".
     */
    private void pickOption(int field, int pos) {
        click(field);
        tapRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item), pos);
    }

    /**
     * Runs the toolbar action directly, without opening the overflow menu.
     */
    private void menu(int id) {
        ((Toolbar) v(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** Drawer "Lawyer diary", then a tap on the grid cell at position. */
    private void openDiary(int position) {
        ((NavigationView) v(R.id.nav_view)).getMenu().performIdentifierAction(R.id.lawyer_diary, 0);
        // The looper must run so the diary grid is on screen before its RecyclerView is looked up.
        idle();
        // Position 0 opens the add-case form and position 1 the client list.
        GridTap.tap((RecyclerView) v(R.id.recyclerView), position);
    }

    /**
     * Fills every step-one field with valid values. Only the registration year varies, giving
     * "20,01,regYear", which the client list test uses to tell cases apart.
     */
    private void fillStepOne(String name, int regYear) {
        openDiary(0);
        type(R.id.clientName, name);
        pickDate(R.id.clientDob, 1980, 4, 12);
        type(R.id.clientContactNo, "9876543210");
        type(R.id.clientEmail, "asha@example.com");
        type(R.id.clientAddress, "12 MG Road, Pune");
        pickDate(R.id.caseRegisterDate, regYear, 0, 20);
        click(R.id.rbclientPetitioner);
    }

    /**
     * Only the case number and type option vary; the court is always option 1.
     */
    private void fillStepTwo(String number, int typePos) {
        type(R.id.caseSection, "420");
        type(R.id.caseDescription, "Cheating");
        type(R.id.caseNo, number);
        pickOption(R.id.caseType, typePos);
        pickOption(R.id.courtName, 1);
        type(R.id.defendentName, "Ravi Kumar");
        type(R.id.defendantLawyerName, "S. Mehta");
        type(R.id.defendentContactNo, "9123456780");
    }

    /** Both steps filled; typePos 3 is "Other", named "Family". Ends on the detail screen. */
    private void addCase(String name, int regYear, String number, int typePos) {
        fillStepOne(name, regYear);
        click(R.id.btnNext);
        fillStepTwo(number, typePos);
        // Typed after the option is picked, since step two refuses "Other" without a name
        // (msg_case_type_other).
        if (typePos == 3) type(R.id.caseTypeName, "Family");
        // Submitting leaves the app on the new case's SingleClientDetailFragment, where the later
        // tests go on.
        click(R.id.btnSubmit);
    }

    /** Taps button, expects msgs[i] and the same screen, then mends fields[i]: "#n" picks option n, "@" a birth date. */
    private void checks(int button, int[] fields, String[] values, int... msgs) {
        // Captured once, so every refusal must leave the same form showing.
        String form = screen();
        for (int i = 0; i < msgs.length; i++) {
            click(button);
            // Toast and screen in one string, so a failure shows both.
            assertEquals(main.getString(msgs[i]) + " " + form, toast() + " " + screen());
            // When msgs has one more entry than fields, the last refusal is checked with nothing
            // left to mend; the step-one test uses this for msg_case_registration.
            if (i == fields.length) break;
            // "@" picks 12 May 1980 as a birth date. "#n" picks option n from a single digit, so
            // only options 0 to 9 can be named. Any other value is typed.
            if (values[i].equals("@")) pickDate(fields[i], 1980, 4, 12);
            else if (values[i].startsWith("#")) pickOption(fields[i], values[i].charAt(1) - '0');
            else type(fields[i], values[i]);
        }
    }

    /**
     * Covers every adapter item, not only rows laid out. A row that is itself a TextView yields
     * its text, as on the status list; any other row yields clientName and caseDate, as "Older
     * Client 20,01,2023".
     */
    private List<String> rows(int listId) {
        ListView lv = v(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            out.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : ((TextView) row.findViewById(R.id.clientName)).getText() + " " + ((TextView) row.findViewById(R.id.caseDate)).getText());
        }
        return out;
    }

    @Test
    public void addCaseInTwoStepsStoresTheRowAndOpensItsDetail() {
        fillStepOne("Asha Patel", 2024);
        // Months 4 and 0 are zero-based, so the fields show May and January with the day first.
        assertEquals("12,05,1980|20,01,2024", texts(R.id.clientDob, R.id.caseRegisterDate));
        click(R.id.btnNext);
        // Step two already gets the case id "1" as its "caseId" argument, so a row exists once
        // step one is passed, and the table starts empty in each test.
        assertEquals("1", main.getSupportFragmentManager().findFragmentById(R.id.content).getArguments().getString("caseId"));
        fillStepTwo("CR-17/2024", 1);
        assertEquals("Criminal|High Court", texts(R.id.caseType, R.id.courtName));
        click(R.id.btnSubmit);
        assertEquals("Case Added Successfully", toast());
        // clientType reads "Petitioner" from rbclientPetitioner, and the date shown is the
        // registration date, not the birth date.
        assertEquals("Asha Patel|9876543210|asha@example.com|Petitioner|20,01,2024|420|Cheating|CR-17/2024|Criminal|High Court", texts(DETAIL));
    }

    @Test
    public void viewClientsListsEveryCaseNewestFirstAndOpensTheTappedOne() {
        openDiary(1);
        assertEquals(View.VISIBLE, v(R.id.tvNoRecord).getVisibility());
        addCase("Older Client", 2023, "C-1", 0);
        addCase("Newer Client", 2024, "C-2", 3);
        // Option 3 with caseTypeName "Family" is shown as "Family", not "Other".
        assertEquals("Newer Client|C-2|Family", texts(R.id.tvClientName, R.id.tvCaseNo, R.id.tvCaseType));
        openDiary(1);
        // The case registered in 2024 comes first.
        assertEquals(asList("Newer Client 20,01,2024", "Older Client 20,01,2023"), rows(R.id.list_item));
        assertEquals(View.GONE, v(R.id.tvNoRecord).getVisibility());
        tapRow((ListView) v(R.id.list_item), 1);
        // Row 1 is the older case, added with option 0, "Civil".
        assertEquals("SingleClientDetailFragment Older Client|Civil", screen() + " " + texts(R.id.tvClientName, R.id.tvCaseType));
    }

    @Test
    public void detailShowsListsAndItsMenuCallsEmailsAndAddsOrOpensTheContact() {
        addCase("Asha Patel", 2024, "CR-17/2024", 1);
        assertEquals("Client Case Detail", main.getTitle().toString());
        // A new case has no rows in list_item and one row with empty text in list_status.
        assertEquals(asList(), rows(R.id.list_item));
        assertEquals(asList(""), rows(R.id.list_status));

        // With both permissions denied, call and add-contact only ask for them; the loop drains
        // every started intent and requires each to be a permission request.
        shadowOf(main.getApplication()).denyPermissions("android.permission.READ_CONTACTS", "android.permission.CALL_PHONE");
        menu(R.id.action_call);
        menu(R.id.action_addPerson);
        for (Intent asked; (asked = started()) != null; ) assertEquals(ASK, asked.getAction());
        assertEquals(2803, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_CONTACTS", "android.permission.CALL_PHONE");
        // Once granted, call dials the client's contact number directly.
        menu(R.id.action_call);
        Intent call = started();
        assertEquals(Intent.ACTION_CALL + " tel:9876543210", call.getAction() + " " + call.getData());
        // Email goes through a chooser wrapping a mailto: intent with the client's address in
        // EXTRA_EMAIL.
        menu(R.id.action_email);
        Intent chooser = started(), mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " mailto: asha@example.com",
                chooser.getAction() + " " + mail.getData() + " " + mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // No contact has the number yet, so add-contact offers to create one, with
        // EXTRA_FORCE_CREATE set.
        menu(R.id.action_addPerson);
        Intent add = started();
        assertEquals(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT + " tel:9876543210", add.getAction() + " " + add.getData());
        assertTrue(add.getBooleanExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, false));

        // Registered for the lookup uri ContactHelper builds for this number (Uri.encode leaves
        // the digits unchanged). The one row holds id 42, so the number is now known and
        // add-contact opens that contact.
        RoboCursor known = new RoboCursor();
        known.setResults(new Object[][]{{42L}});
        shadowOf(main.getContentResolver()).setCursor(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, "9876543210"), known);
        menu(R.id.action_addPerson);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW + " content://com.android.contacts/contacts/42", view.getAction() + " " + view.getData());
    }

    @Test
    public void deleteAsksFirstThenReturnsToTheListWithoutTheCase() {
        addCase("Keep Me", 2023, "C-1", 0);
        addCase("Delete Me", 2024, "C-2", 0);
        menu(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("SingleClientDetailFragment Delete Me", screen() + " " + text(R.id.tvClientName));
        menu(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("ViewClientFragment", screen());
        assertEquals(asList("Keep Me 20,01,2023"), rows(R.id.list_item));
    }

    @Test
    public void editClientAndEditCaseShowStoredValuesCheckAndSave() {
        addCase("Asha Patel", 2024, "CR-17/2024", 1);
        click(R.id.editClientInfo);
        // Edit client reuses the step-one form, filled with the stored values, with its next
        // button labelled "Submit".
        assertEquals("Asha Patel|12,05,1980|9876543210|asha@example.com|20,01,2024|Submit", texts(R.id.clientName,
                R.id.clientDob, R.id.clientContactNo, R.id.clientEmail, R.id.caseRegisterDate, R.id.btnNext));
        assertTrue(((RadioButton) v(R.id.rbclientPetitioner)).isChecked());
        // The birth date is left alone, so no msg_client_dob refusal comes up.
        for (int f : new int[]{R.id.clientName, R.id.clientContactNo, R.id.clientAddress}) type(f, "");
        type(R.id.clientEmail, "asha@");
        // "98765" mends the empty contact yet draws the ten-digit refusal next; "asha@" is refused
        // as an email until mended.
        checks(R.id.btnNext, new int[]{R.id.clientName, R.id.clientContactNo, R.id.clientContactNo, R.id.clientEmail, R.id.clientAddress},
                new String[]{"Asha R. Patel", "98765", "9000000001", "asha@example.com", "Pune"}, R.string.msg_client_name,
                R.string.msg_client_contact_no, R.string.msg_contact_ten_digit, R.string.msg_client_email, R.string.msg_client_address);
        click(R.id.rbclientDefendent);
        // Month 1 is February, so the detail shows "02,02,2024".
        pickDate(R.id.caseRegisterDate, 2024, 1, 2);
        click(R.id.btnNext);
        assertEquals("Record Updated Successfully", toast());

        click(R.id.editCaseInfo);
        // The stored type shows as its label "Criminal".
        assertEquals("420|CR-17/2024|Criminal|High Court|Ravi Kumar", texts(R.id.caseSection, R.id.caseNo, R.id.caseType, R.id.courtName, R.id.defendentName));
        type(R.id.caseNo, "CR-18/2024");
        // Typed rather than picked; the detail shows the typed text.
        type(R.id.courtName, "District Court");
        click(R.id.btnSubmit);
        assertEquals("Details Updated Successfully", toast());
        assertEquals("Asha R. Patel|9000000001|asha@example.com|Defendent|02,02,2024|420|Cheating|CR-18/2024|Criminal|District Court", texts(DETAIL));
    }

    @Test
    public void caseStatusIsSavedListedAndOpensItsDetail() {
        addCase("Asha Patel", 2024, "CR-17/2024", 1);
        // Opens CaseStatusFragment for this case.
        click(R.id.ivAddStatus);
        assertEquals("CaseStatusFragment", screen());
        type(R.id.edt_case_result, "Acquitted");
        click(R.id.closed);
        click(R.id.btnSubmit);
        assertEquals("case Status updated successfully", toast());
        // The status list now has one row, "closed", where a new case showed one empty row.
        assertEquals(asList("closed"), rows(R.id.list_status));
        tapRow((ListView) v(R.id.list_status), 0);
        assertEquals("CaseStatusDetailFragment closed|Acquitted", screen() + " " + texts(R.id.caseStatus, R.id.caseRemark));

        // Back from the status detail returns to the case detail, where ivAddStatus is again.
        main.onBackPressed();
        idle();
        click(R.id.ivAddStatus);
        // The form reopens with the stored status checked.
        assertTrue(((RadioButton) v(R.id.closed)).isChecked());
        type(R.id.edt_case_result, "Appeal filed");
        click(R.id.btnSubmit);
        // A second save still leaves one row, so the status is updated rather than added.
        assertEquals(asList("closed"), rows(R.id.list_status));
    }

    @Test
    public void stepOneRefusesEachBadFieldInOrderAndFutureDates() {
        openDiary(0);
        // Eight messages for seven fields: "asha@example" is refused as an email just like the
        // empty field, and the last refusal, for the missing registration date, comes only once
        // every other field is valid.
        checks(R.id.btnNext, new int[]{R.id.clientName, R.id.clientDob, R.id.clientContactNo, R.id.clientContactNo, R.id.clientEmail, R.id.clientEmail, R.id.clientAddress},
                new String[]{"Asha", "@", "98765", "9876543210", "asha@example", "asha@example.com", "Pune"}, R.string.msg_client_name, R.string.msg_client_dob,
                R.string.msg_client_contact_no, R.string.msg_contact_ten_digit, R.string.msg_client_email, R.string.msg_client_email,
                R.string.msg_client_address, R.string.msg_case_registration);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        for (int field : new int[]{R.id.clientDob, R.id.caseRegisterDate}) {
            String before = text(field);
            click(field);
            DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Each picker caps its max date at or before now.
            assertTrue(dlg.getDatePicker().getMaxDate() <= System.currentTimeMillis());
            // The listener is called with tomorrow directly, past the max date, to reach the
            // form's own check, which shows a toast and leaves the field text as it was.
            shadowOf(dlg).getOnDateSetListenerCallback().onDateSet(dlg.getDatePicker(),
                    tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
            idle();
            assertEquals(main.getString(field == R.id.clientDob ? R.string.msg_dob : R.string.msg_case_registration), toast());
            assertEquals(before, text(field));
        }
        // No refusal stored a case.
        assertTrue(new CaseDatabaseHelper(main).getAllCases().isEmpty());
    }

    @Test
    public void stepTwoRefusesEachMissingFieldInOrder() {
        fillStepOne("Asha Patel", 2024);
        click(R.id.btnNext);
        // Option 3 ("Other") without a name draws msg_case_type_other; "#0" then picks Civil
        // instead.
        checks(R.id.btnSubmit, new int[]{R.id.caseSection, R.id.caseNo, R.id.caseType, R.id.caseType, R.id.defendantLawyerName, R.id.defendentName, R.id.defendentContactNo},
                new String[]{"420", "CR-1", "#3", "#0", "S. Mehta", "Ravi", "9123456780"}, R.string.msg_case_section, R.string.msg_case_number,
                R.string.msg_case_type, R.string.msg_case_type_other, R.string.msg_opposite_lawyer, R.string.msg_opposite_party_name,
                R.string.msg_opposite_person_contact_detail);
        // With Civil chosen the name field is hidden.
        assertEquals(View.GONE, v(R.id.caseTypeName).getVisibility());
        click(R.id.btnSubmit);
        assertEquals("SingleClientDetailFragment Civil", screen() + " " + text(R.id.tvCaseType));
    }
}
