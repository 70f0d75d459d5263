/*
 * Robolectric tests for the app's start and navigation behaviour. The splash tests drive launch
 * counts, network state and ad-listener callbacks through Splash_screen, then check which activity
 * it starts and which dialogs it shows. The MainActivity tests tap the drawer, the grids and the
 * lists by their visible text or position. They then check the fragment in R.id.content and the
 * title. They also check where back goes. Each helper that fires a click runs the main looper
 * afterwards, so the work it posts has finished before the next check.
 */
package com.zenriro.lawyerhandbookanddiary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.app.DatePickerDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.activity.Splash_screen;
import com.zenriro.lawyerhandbookanddiary.database.CaseDatabaseHelper;
import com.zenriro.lawyerhandbookanddiary.fragment.DiaryFragments.*;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.*;
import com.zenriro.lawyerhandbookanddiary.model.CaseBean;
import com.zenriro.lawyerhandbookanddiary.model.HearingBean;
import com.zenriro.lawyerhandbookanddiary.model.MeetingBean;
import com.zenriro.lawyerhandbookanddiary.util.PreferenceMan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start gate in Splash_screen, the drawer, the back map of MainActivity and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Set only by start(). Every drawer, grid, list and back helper below reads it, so the splash
     * tests never touch it.
     */
    private MainActivity main;

    /**
     * Runs the main-looper tasks that fall due within one second of simulated time, such as posted
     * clicks, dialog dismissals, fragment transactions and drawer slide steps.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Sets what ConnectivityManager reports as the active network. A connected Wi-Fi entry means
     * online. Null means there is no active network at all.
     */
    private static void network(boolean on) {
        Context c = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
    }

    /** A cold start: the process is new, so the preferences are read back from their file. */
    private static Splash_screen launch() {
        ShadowContextImpl.reset();
        // setup() takes the activity through create, start and resume, so Splash_screen has made
        // its choice before this returns.
        return Robolectric.buildActivity(Splash_screen.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns. Because of that, a second call after
     * the first activity start gives null, and the network test relies on this after OK.
     */
    private static String started(Splash_screen s) {
        Intent next = shadowOf(s).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Gives null when no dialog has been shown since the last ShadowDialog reset.
     */
    private static AlertDialog dialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

    private static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Launches 1 to 10 go straight to MainActivity. Launches 11 and 12 both show the prompt and
     * still open the app, because the failed load grants no reward. The stored count therefore
     * stays where it was, and launch 12 behaves like launch 11.
     */
    @Test
    public void splashOpensTheAppTenTimesAcrossRestartsThenAsksForTheVideoAndAFailedLoadLetsIn() {
        network(true);
        for (int i = 1; i <= 10; i++) {
            Splash_screen s = launch();
            assertEquals("launch " + i, MainActivity.class.getName(), started(s));
            assertTrue(s.isFinishing());
            assertNull("no prompt on launch " + i, ShadowDialog.getLatestDialog());
        }
        for (int i = 11; i <= 12; i++) {
            Splash_screen s = launch();
            AlertDialog prompt = dialog();
            assertEquals(s.getString(R.string.watch_full), message(prompt));
            assertEquals("Show", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            // The stand-in's video never loads: its failure callback opens the app; the count stays.
            assertEquals(MainActivity.class.getName(), started(s));
            assertTrue(s.isFinishing());
            // Clears the shown-dialog record, so that dialog() on the next launch reads that
            // launch's prompt and not this one.
            ShadowDialog.reset();
        }
    }

    /**
     * A stored count of 10 makes the next launch the eleventh. Offline, that launch shows the
     * network alert where the prompt would be, and it starts nothing.
     */
    @Test
    public void splashFromTheTenthWithoutNetworkShowsTheNetworkAlertAndOkCloses() {
        network(false);
        PreferenceMan.init(RuntimeEnvironment.getApplication());
        PreferenceMan.getInstance().setVideoCount(10);
        Splash_screen s = launch();
        AlertDialog alert = dialog();
        assertEquals("There is no internet connection. Please connect to the internet and try again.", message(alert));
        assertNull(started(s));
        assertFalse(s.isFinishing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted dismissal and finish run before the activity's state is checked.
        idle();
        assertTrue(s.isFinishing());
        assertNull(started(s));
        assertEquals(10, PreferenceMan.getInstance().getVideoCount());
    }

    /**
     * A close received while the prompt is up shows the prompt once more. The later load failure
     * still opens the app. After that, a further close adds no dialog.
     */
    @Test
    public void aVideoClosedBeforeItsRewardBringsThePromptBackUntilTheAppOpens() {
        network(true);
        PreferenceMan.init(RuntimeEnvironment.getApplication());
        PreferenceMan.getInstance().setVideoCount(10);
        // The user closes the video early: the SDK's close comes right after the prompt, before the
        // stand-in's load fails and opens the app. A close after that brings no prompt.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Post-created comes after onCreate has shown the first prompt, so the close lands
            // before the posted load failure runs.
            @Override public void onActivityPostCreated(Activity a, Bundle b) { ((Splash_screen) a).onRewardedVideoAdClosed(); }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        Splash_screen s = launch();
        // The two dialogs are the first prompt and the one the early close brought back.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals(s.getString(R.string.watch_full), message(dialog()));
        assertTrue(s.isFinishing());
        s.onRewardedVideoAdClosed();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /**
     * The idle lets the first fragment commit, so shown() is not null when the first check runs.
     */
    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private DrawerLayout drawer() { return main.findViewById(R.id.drawer_layout); }

    /** Taps the toolbar's drawer button. */
    private void openDrawer() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ArrayList<View> out = new ArrayList<>();
        // Matches the navigation button by its content description. If the toolbar has no such
        // button, out is empty and get(0) throws.
        toolbar.findViewsWithText(out, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        out.get(0).performClick();
        settle();
        assertTrue(drawerOpen());
    }

    /** Opens the drawer and taps the item with this text. */
    private void drawerItem(String text) {
        openDrawer();
        ArrayList<View> out = new ArrayList<>();
        // The match is the item's label, so the click goes to its parent row.
        main.findViewById(R.id.nav_view).findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        ((View) out.get(0).getParent()).performClick();
        settle();
    }

    /**
     * The fragment currently in the content container, or null if nothing has been committed to it
     * yet.
     */
    private Fragment shown() { return main.getSupportFragmentManager().findFragmentById(R.id.content); }

    /** The screen just opened is of this type, and back from it lands on the parent. */
    private void backFrom(Class<?> screen, Class<?> parent) {
        assertEquals(screen, shown().getClass());
        back();
        assertEquals(parent, shown().getClass());
    }

    private boolean drawerOpen() { return drawer().isDrawerOpen(GravityCompat.START); }

    private void assertScreen(Class<?> type, String title) {
        assertEquals(type, shown().getClass());
        assertEquals(title, main.getTitle().toString());
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as View.draw would. */
    private void settle() {
        // Each round runs the posted work and then advances the drawer's settle by one step. Three
        // rounds were enough for every open and close these tests check.
        for (int i = 0; i < 3; i++) {
            idle();
            drawer().computeScroll();
        }
    }

    private void back() {
        main.onBackPressed();
        settle();
    }

    /** A tap on the row at this position, as the RecyclerItemClickListener sees it. */
    private void tapGrid(int position) {
        // Positions follow the grid's order. For example, position 3 on the handbook grid opens
        // the CPC screen, and position 1 on the diary grid opens the client list.
        GridTap.tap((RecyclerView) shown().getView().findViewById(R.id.recyclerView), position);
    }

    private void tapList(int listId, int position) {
        ListView list = shown().getView().findViewById(listId);
        // getChildAt counts only the visible child views. It therefore matches the adapter
        // position only while the list is scrolled to the top, and it gives null before the list
        // has been laid out.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    @Test
    public void drawerOpensDiaryAndHandbookSharesAndRatesAndClosesAfterEach() {
        start();
        // The store listing address appears both at the end of the share text and as the rate
        // intent's data.
        String store = "https://play.google.com/store/apps/details?id=com.zenriro.lawyerhandbookanddiary";
        drawerItem("Lawyer diary");
        assertScreen(DiaryMainFragment.class, "Advocate Diary");
        assertFalse(drawerOpen());
        drawerItem("Handbook");
        assertScreen(HandbookFragment.class, "Indian Laws");
        assertFalse(drawerOpen());
        drawerItem("Share");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Lawyer Handbook and Diary", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hey There!! \n \nTry this awesome app: 'Lawyer Handbook and Diary' at:\n \n " + store,
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(drawerOpen());
        drawerItem("Rate");
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());
        assertFalse(drawerOpen());
    }

    @Test
    public void backClosesTheDrawerFirstGoesToTheParentAndAsksBeforeExit() {
        start();
        openDrawer();
        back();
        assertFalse(drawerOpen());
        assertScreen(HandbookFragment.class, "Indian Laws");
        assertNull(ShadowDialog.getLatestDialog());
        tapGrid(3);
        assertScreen(CpcMainFragment.class, main.getString(R.string.cpc_rules));
        // Section detail is opened from CPC, yet back from it goes to the handbook and not to CPC.
        tapGrid(0);
        backFrom(SectionDetailFragment.class, HandbookFragment.class);
        back();
        AlertDialog exit = dialog();
        assertTrue(exit.isShowing());
        assertEquals("Do you want to Exit?", message(exit));
        // The negative button only dismisses the dialog. The activity keeps running, and the
        // drawer can still be used.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        drawerItem("Lawyer diary");
        back();
        assertNotSame(exit, dialog());
        exit = dialog();
        assertTrue(exit.isShowing());
        assertEquals("Do you want to Exit?", message(exit));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    private void click(int viewId) {
        shown().getView().findViewById(viewId).performClick();
        idle();
    }

    private void type(int viewId, String text) {
        ((TextView) shown().getView().findViewById(viewId)).setText(text);
    }

    private void assertCase(String client) {
        assertScreen(SingleClientDetailFragment.class, "Client Case Detail");
        assertEquals(client, ((TextView) shown().getView().findViewById(R.id.tvClientName)).getText().toString());
    }

    @Test
    public void screensOfOneCaseGoBackToThatCase() {
        CaseDatabaseHelper db = new CaseDatabaseHelper(RuntimeEnvironment.getApplication());
        db.addCase(new CaseBean("Asha Rao", "02,02,1975", "9000000001", "asha@example.com", "Pune", "defendent", "1700000000000"));
        // The second case goes in second, and it is the row tapped at position 1 below. Its
        // hearing gives the hearing list the row 0 that the loop taps.
        long id = db.addCase(new CaseBean("Ravi Kumar", "01,01,1980", "9876543210", "ravi@example.com", "Delhi", "petitioner", "1600000000000"));
        db.addHearing(new HearingBean(String.valueOf(id), "CR-7", "05,03,2024", "Bail", "12,04,2024", "Sessions Court", "Shah"));
        start();
        drawerItem("Lawyer diary");
        tapGrid(1);
        tapList(R.id.list_item, 1);
        assertCase("Ravi Kumar");
        // Pairs a view on the case screen with the screen it should open.
        Object[][] fromCase = {{R.id.editClientInfo, EditClientInfoFragment.class}, {R.id.editCaseInfo, EditCaseInfoFragment.class},
                {R.id.ivAddDate, AddHearingDateFragment.class}, {R.id.ivAddStatus, CaseStatusFragment.class},
                {R.id.list_item, HearingDetailFragment.class}, {R.id.list_status, CaseStatusDetailFragment.class}};
        for (Object[] step : fromCase) {
            int viewId = (Integer) step[0];
            // List views are tapped through their item click. All other views get a plain click.
            if (shown().getView().findViewById(viewId) instanceof ListView) tapList(viewId, 0); else click(viewId);
            backFrom((Class<?>) step[1], SingleClientDetailFragment.class);
            assertCase("Ravi Kumar");
        }
        back();
        assertScreen(DiaryMainFragment.class, "Advocate Diary");
    }

    @Test
    public void everyOtherScreenGoesBackToItsParent() {
        // The meeting gives the meeting list the row 0 tapped further down.
        new CaseDatabaseHelper(RuntimeEnvironment.getApplication())
                .addMeetingDetail(new MeetingBean("Mehta", "9123456780", "01,02,2031", "10:30", "Fees"));
        start();
        // These five entries are in handbook grid order, positions 0 to 4.
        Class<?>[] acts = {IpcMainFragment.class, CrpcMainFragment.class, IeaMainFragment.class, CpcMainFragment.class, CoiMainFragment.class};
        for (int i = 0; i < acts.length; i++) {
            tapGrid(i);
            backFrom(acts[i], HandbookFragment.class);
        }

        drawerItem("Lawyer diary");
        Class<?>[] diary = {AddCaseFragmentOne.class, ViewClientFragment.class, MeetingMainFragment.class,
                ViewHearingDateFragment.class, HearingNotification.class};
        for (int i = 0; i < diary.length; i++) {
            tapGrid(i);
            backFrom(diary[i], DiaryMainFragment.class);
        }
        tapGrid(0);
        // The form fields are filled, and both date pickers are accepted with their preset dates.
        // Next then opens the second add-case page.
        type(R.id.clientName, "Ravi Kumar");
        type(R.id.clientContactNo, "9876543210");
        type(R.id.clientEmail, "ravi@example.com");
        type(R.id.clientAddress, "Delhi");
        for (int picker : new int[]{R.id.clientDob, R.id.caseRegisterDate}) {
            click(picker);
            ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        click(R.id.btnNext);
        backFrom(AddCaseFragmentTwo.class, AddCaseFragmentOne.class);
        // The first back lands on page one. This second back takes it to the diary.
        back();
        tapGrid(2);
        click(R.id.addMeeting);
        backFrom(MeetingFormFragment.class, MeetingMainFragment.class);
        tapList(R.id.list_item, 0);
        backFrom(SingleMeetingDetailFragment.class, MeetingMainFragment.class);
        back();
        assertScreen(DiaryMainFragment.class, "Advocate Diary");
    }
}
