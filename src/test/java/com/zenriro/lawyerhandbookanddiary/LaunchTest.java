/*
 * Starts Splash_screen, checks that it requested MainActivity and is finishing, then builds
 * MainActivity from that same intent. Reading the short names on the grid's laid-out children, it
 * prints them and expects exactly IPC, CrPC, IEA, CPC and COI in that order.
 */
package com.zenriro.lawyerhandbookanddiary;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenriro.lawyerhandbookanddiary.activity.Splash_screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher as a user starts it: Splash_screen opens MainActivity, which shows the five acts. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunchOpensMainActivityWithTheFiveActs() {
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        // The intent Robolectric recorded when the splash started its next activity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built with the splash's intent, so it receives the same extras and
        // action.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        List<String> acts = new ArrayList<>();
        // Counts only laid-out children, so all five tiles must fit on screen to be read.
        for (int i = 0; i < grid.getChildCount(); i++) {
            acts.add(((TextView) grid.getChildAt(i).findViewById(R.id.act_shortname)).getText().toString());
        }
        System.out.println("Splash_screen opened " + main.getClass().getSimpleName()
                + " \"" + main.getTitle() + "\" with the acts " + acts);
        assertEquals(Arrays.asList("IPC", "CrPC", "IEA", "CPC", "COI"), acts);
    }
}
