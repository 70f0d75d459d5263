/*
 * Sends a down and an up event 50 ms apart at the centre of a laid-out RecyclerView cell, a short
 * tap RecyclerItemClickListener reports as an item click, then runs the looper. findViewByPosition
 * gives null for a cell not laid out.
 */
package com.zenriro.lawyerhandbookanddiary;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

/** A finger tap on a RecyclerView row, which the app's RecyclerItemClickListener turns into an item click. */
final class GridTap {

    private GridTap() {
    }

    static void tap(RecyclerView grid, int position) {
        View cell = grid.getLayoutManager().findViewByPosition(position);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
