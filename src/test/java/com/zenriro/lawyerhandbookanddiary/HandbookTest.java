/*
 * Robolectric tests that read the handbook as a user would, on the databases the app ships. A tap
 * on a HandbookFragment grid cell opens an act's chapter list, a chapter row opens its sections,
 * and a section row starts SectionDetailActivity with the section label and text as extras.
 * Helpers find the fragment in R.id.content and its R.id.recyclerView, and collect one view's text
 * across the rows laid out. IPC has its own test because its two tabs lead to different section
 * screens; the last tests cover the copied Gujarati database and SectionDetailActivity's menu and
 * lifecycle.
 */
package com.zenriro.lawyerhandbookanddiary;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.activity.SectionDetailActivity;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.GujSectionFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.HandbookFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.IpcEngFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.IpcGujFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.IpcMainFragment;
import com.zenriro.lawyerhandbookanddiary.fragment.LawFragments.SectionDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The handbook as a user reads it: grid, chapters, sections and the section screen, on the shipped databases. */
@RunWith(RobolectricTestRunner.class)
public class HandbookTest {

    private MainActivity main;

    @Before
    public void openApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void eachActOpensItsChaptersSectionsAndSectionScreen() {
        // Per act: title string, chapter labels, section labels of the second chapter, and the
        // start of the first section's text. Row i belongs to grid position i + 1.
        Object[][] acts = {
                {R.string.crpc_rules, "[CHAPTER I:, CHAPTER II:, CHAPTER V:, CHAPTER XXXIII:]", "[Section 6, Section 9]", "Besides the High Courts"},
                {R.string.iea_rules, "[CHAPTER I:, CHAPTER II:, CHAPTER VII:]", "[Section 5, Section 6, Section 25]", "Evidence may be given"},
                {R.string.cpc_rules, "[PRELIMINARY:, PART I:, PART II:, PART VII:]", "[Section 9, Section 10, Section 11, Section 15]", "The Courts shall"},
                {R.string.coi_rules, "[PART I:, PART III:, PART IV:]", "[Article 14, Article 21, Article 21A, Article 32]", "The State shall not deny"},
        };
        for (int position = 1; position <= 4; position++) {
            Object[] act = acts[position - 1];
            tapGridCell(position);
            assertEquals(main.getString((Integer) act[0]), main.getTitle().toString());
            assertEquals(act[1], texts(shownList(), R.id.tvChapterNo).toString());
            // For the fourth act, back from the chapter list returns straight to the grid, and the
            // cell is tapped again to go on.
            if (position == 4) {
                main.onBackPressed();
                idle();
                assertOnGrid();
                tapGridCell(position);
            }

            // Child 1, the second chapter, replaces the chapter list with SectionDetailFragment.
            click(shownList().getChildAt(1));
            assertTrue(shown() instanceof SectionDetailFragment);
            assertEquals(act[2], texts(shownList(), R.id.tvSectionNo).toString());

            // The first section row starts SectionDetailActivity with its label as "Section_No"
            // and its text as "section_detail".
            click(shownList().getChildAt(0));
            Intent section = shadowOf(main).getNextStartedActivity();
            assertEquals(SectionDetailActivity.class.getName(), section.getComponent().getClassName());
            assertEquals(texts(shownList(), R.id.tvSectionNo).get(0), section.getStringExtra("Section_No"));
            assertTrue(section.getStringExtra("section_detail").startsWith((String) act[3]));

            // One back press goes from the section list to the grid, not to the chapter list.
            main.onBackPressed();
            idle();
            assertOnGrid();
        }
    }

    @Test
    public void ipcOpensEnglishAndGujaratiChaptersAndSections() {
        tapGridCell(0);
        assertTrue(shown() instanceof IpcMainFragment);
        assertEquals("Indian Penal Code", main.getTitle().toString());
        // Tab titles come from IpcMainFragment's pager adapter.
        TabLayout tabs = shown().getView().findViewById(R.id.tabLayout);
        assertEquals("English", tabs.getTabAt(0).getText().toString());
        assertEquals("ગુજરાતી", tabs.getTabAt(1).getText().toString());

        // The English page is found among IpcMainFragment's child fragments, which the pager
        // created.
        RecyclerView english = pageList(IpcEngFragment.class);
        assertEquals("[CHAPTER I:, CHAPTER II:, CHAPTER XVI:, CHAPTER XVII:]", texts(english, R.id.tvChapterNo).toString());
        // Child 2, CHAPTER XVI, replaces the whole IPC screen with SectionDetailFragment.
        click(english.getChildAt(2));
        assertTrue(shown() instanceof SectionDetailFragment);
        assertEquals("[Section 299, Section 300, Section 302]", texts(shownList(), R.id.tvSectionNo).toString());
        click(shownList().getChildAt(2));
        Intent section = shadowOf(main).getNextStartedActivity();
        assertEquals("Section 302", section.getStringExtra("Section_No"));
        assertTrue(section.getStringExtra("section_detail").startsWith("Whoever commits murder"));
        // Back from the English sections goes to the grid, not to the tabs.
        main.onBackPressed();
        idle();
        assertOnGrid();

        tapGridCell(0);
        tabs = shown().getView().findViewById(R.id.tabLayout);
        // The TabLayout's first child holds the tab views, so child 1 is the second tab; clicking
        // it moves the pager to page 1.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, ((ViewPager) shown().getView().findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView gujarati = pageList(IpcGujFragment.class);
        // Gujarati chapter labels differ from the English ones, but both lists reach the same
        // "Section n" labels.
        assertEquals("[પ્રકરણ: 1, પ્રકરણ: 2, પ્રકરણ: 16, પ્રકરણ: 17]", texts(gujarati, R.id.tvChapterNo).toString());
        click(gujarati.getChildAt(2));
        // Gujarati chapters open GujSectionFragment, yet start the same SectionDetailActivity.
        assertTrue(shown() instanceof GujSectionFragment);
        assertEquals("[Section 299, Section 300, Section 302]", texts(shownList(), R.id.tvSectionNo).toString());
        click(shownList().getChildAt(2));
        section = shadowOf(main).getNextStartedActivity();
        assertEquals(SectionDetailActivity.class.getName(), section.getComponent().getClassName());
        assertEquals("Section 302", section.getStringExtra("Section_No"));
        assertTrue(section.getStringExtra("section_detail").startsWith("ખૂન માટે શિક્ષા"));

        // Unlike the English path, back from the Gujarati sections returns to IpcMainFragment
        // first, and a second back reaches the grid.
        main.onBackPressed();
        idle();
        assertTrue(shown() instanceof IpcMainFragment);
        main.onBackPressed();
        idle();
        assertOnGrid();
    }

    @Test
    public void theGujaratiBookIsCopiedOnceAndALaterStartLeavesTheCopy() {
        // The book is read from the copy at the app's database path.
        String path = main.getDatabasePath("IPCGuj.db").getPath();
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        copy.execSQL("UPDATE MST_ChapDetails SET ChapName = ? WHERE ChapNo = 1", new Object[]{"kept"});
        copy.close();
        // A second setup stands for a later start; the kept marker shows that start did not copy
        // the book over the existing file.
        Robolectric.buildActivity(MainActivity.class).setup();
        copy = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        Cursor name = copy.rawQuery("SELECT ChapName FROM MST_ChapDetails WHERE ChapNo = 1", null);
        assertTrue(name.moveToFirst());
        assertEquals("kept", name.getString(0));
        name.close();
        copy.close();
    }

    @Test
    public void sectionScreenShowsSpeaksSharesAndCloses() {
        // Grid position 4 is the Constitution; chapter child 1 (PART III) and then section child 1
        // give Article 21.
        tapGridCell(4);
        click(shownList().getChildAt(1));
        click(shownList().getChildAt(1));
        Intent open = shadowOf(main).getNextStartedActivity();

        // Robolectric records the started intent without launching it, so the activity is built
        // from that intent here.
        ActivityController<SectionDetailActivity> controller = Robolectric.buildActivity(SectionDetailActivity.class, open).setup();
        SectionDetailActivity detail = controller.get();
        String text = "No person shall be deprived of his life or personal liberty except according to procedure established by law.";
        assertEquals("Article 21", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(text, ((TextView) detail.findViewById(R.id.tvSectionDetail)).getText().toString());

        // The speak action speaks the whole section text.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_speak));
        assertEquals(text, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Sent to the background and back, the screen still speaks.
        controller.pause().stop().restart().resume();
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_speak));
        assertFalse(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
        assertEquals(text, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Share goes through a chooser wrapping ACTION_SEND, with the label as subject and the
        // section text as body.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_share));
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Article 21", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));

        assertFalse(detail.isFinishing());
        // Home finishes the activity, and destroying it then shuts the speech engine down.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());

        // A fresh activity from the same intent finishes on back as well.
        SectionDetailActivity again = Robolectric.buildActivity(SectionDetailActivity.class, open).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /**
     * Runs the tasks due on the main looper without moving its clock.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void click(View view) {
        // performClick is true only when a click listener ran, so tapping a row that has none
        // fails here.
        assertTrue(view.performClick());
        idle();
    }

    /**
     * IPC tabs sit below this fragment as its child fragments.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private RecyclerView shownList() {
        return shown().getView().findViewById(R.id.recyclerView);
    }

    /**
     * Fails with an AssertionError naming the page when the pager has not created it.
     */
    private RecyclerView pageList(Class<? extends Fragment> page) {
        for (Fragment f : shown().getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * Checks both the fragment and the activity title.
     */
    private void assertOnGrid() {
        assertTrue(shown() instanceof HandbookFragment);
        assertEquals("Indian Laws", main.getTitle().toString());
    }

    /** A finger tap on a grid cell, which the RecyclerItemClickListener turns into an item click. */
    private void tapGridCell(int position) {
        assertOnGrid();
        GridTap.tap(shownList(), position);
    }

    /**
     * Reads only rows laid out as children, in child order; a row without the id throws
     * NullPointerException.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
