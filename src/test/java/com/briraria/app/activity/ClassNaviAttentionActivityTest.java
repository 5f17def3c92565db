package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.dragrecyclerview.RecyclerAdapter;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.greendao.presenter.HangYeFocusHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Managing the followed channels (industries) from Home's channel button. */
@RunWith(RobolectricTestRunner.class)
public class ClassNaviAttentionActivityTest {
    private static long downTime;

    private static View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A touch at a cell's centre, shifted by dx pixels (a drag must pass the target's edge). */
    private static void touch(RecyclerView rv, int action, View cell, int dx) {
        float x = cell.getLeft() + cell.getWidth() / 2f + dx, y = cell.getTop() + cell.getHeight() / 2f;
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        rv.dispatchTouchEvent(e);
        e.recycle();
    }

    @SuppressWarnings("unchecked")
    private static List<String> stored(boolean followed) {
        Object[] rows = HangYeFocusHelper.getHangyeAndTypes(followed);
        return rows == null ? null : (List<String>) rows[0];
    }

    /** Home's channel button opens the manager; it is put in edit mode. */
    private static ClassNaviAttentionActivity editChannels() throws Exception {
        HangYeFocusHelper.clearAll(); // the helpers keep their DAO across tests in one JVM
        HomeActivity home = AppRoute.home();
        assertTrue(AppRoute.waitFor(8000, () -> stored(true) != null));
        home.findViewById(R.id.fi_classGo).performClick();
        ClassNaviAttentionActivity page = AppRoute.open(AppRoute.nextStarted(3000));
        page.editTv.performClick();
        assertEquals("保存", page.editTv.getText().toString());
        AppRoute.waitFor(200, () -> false);
        return page;
    }

    private static RecyclerView followed(ClassNaviAttentionActivity page) {
        return ((RecyclerAdapter.AlreadyChooseViewHolder) page.hangyeAllRv.findViewHolderForAdapterPosition(0)).recyclerView;
    }

    /** Long-presses the cell at from and drags it left onto the cell at to. */
    private static void dragLeft(RecyclerView grid, int from, int to) {
        touch(grid, MotionEvent.ACTION_DOWN, cell(grid, from), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        touch(grid, MotionEvent.ACTION_MOVE, cell(grid, from), -20);
        touch(grid, MotionEvent.ACTION_MOVE, cell(grid, to), -20);
        touch(grid, MotionEvent.ACTION_UP, cell(grid, to), -20);
    }

    @Test
    public void dragCloseAndSaveStoresTheNewOrder() throws Exception {
        ClassNaviAttentionActivity page = editChannels();
        RecyclerView grid = followed(page);
        assertEquals(4, grid.getAdapter().getItemCount());
        // take 医疗健康 out of the followed ones
        cell(grid, 1).findViewById(R.id.item_edit_subject_already_close_view).performClick();
        AppRoute.waitFor(200, () -> false);
        assertEquals(3, grid.getAdapter().getItemCount());
        // long-press 教育 and drag it left onto 新能源
        dragLeft(grid, 2, 1);
        AppRoute.waitFor(300, () -> false);
        page.editTv.performClick();
        assertEquals("编辑", page.editTv.getText().toString());
        assertEquals(Arrays.asList("企业服务", "教育", "新能源"), stored(true));
        assertEquals(Arrays.asList("医疗健康"), stored(false));
    }

    @Test
    public void closeAfterADragUnfollowsTheChannelTapped() throws Exception {
        ClassNaviAttentionActivity page = editChannels();
        RecyclerView grid = followed(page);
        // drag 新能源 onto 医疗健康, then close 新能源 where it now stands
        dragLeft(grid, 2, 1);
        AppRoute.waitFor(300, () -> false);
        cell(grid, 1).findViewById(R.id.item_edit_subject_already_close_view).performClick();
        AppRoute.waitFor(200, () -> false);
        page.editTv.performClick();
        assertEquals(Arrays.asList("企业服务", "医疗健康", "教育"), stored(true));
        assertEquals(Arrays.asList("新能源"), stored(false));
    }
}
