/*
 * Opens the event list screen for a kind passed under "from", which is also used as its title, and
 * waits until the list has rows. The first test runs four kinds in turn. For each, it checks the
 * first row's title and that tapping the row starts the detail screen with that kind and status
 * "will". The second test fakes an empty first page and checks that tapping the empty note reloads
 * the list's own kind.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Event lists by kind. */
@RunWith(RobolectricTestRunner.class)
public class ActivitysListActivityTest {

    /**
     * Starts the screen through AppRoute and returns it only once its list shows at least one row.
     */
    static ActivitysListActivity list(String from) throws Exception {
        ActivitysListActivity a = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), ActivitysListActivity.class)
                .putExtra("from", from).putExtra("title", from));
        waitRows(a.xrerecycleView);
        return a;
    }

    /**
     * Fails the test unless, within 8 s, an adapter is attached and holds items; the null check
     * comes first because the adapter can still be missing right after opening.
     */
    public static RecyclerView waitRows(RecyclerView rv) throws Exception {
        assertTrue(AppRoute.waitFor(8000, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0));
        return rv;
    }

    @Test
    public void eachKindListsItsEventsAndOpensTheirDetails() throws Exception {
        // Parallel arrays: index k pairs a kind with the title its list is expected to show first.
        String[] froms = {"fenghui", "lieyun", "huodong", "chuangye"};
        String[] firsts = {"2030创新者峰会", "AI应用创业者闭门沙龙", "合作活动：企业数字化转型论坛", "硬科技创业大赛（初赛报名中）"};
        for (int k = 0; k < froms.length; k++) {
            RecyclerView rv = list(froms[k]).xrerecycleView;
            View first = AppRoute.row(rv, 0);
            // The first kind's rows use a different item layout, so its title view has another id.
            TextView title = first.findViewById(k == 0 ? R.id.fpa_titleTv : R.id.fpla_titleTv);
            // Matched by suffix because the row text can carry something in front of the title;
            // the actual text is the failure message.
            assertTrue(title.getText().toString(), title.getText().toString().endsWith(firsts[k]));
            first.performClick();
            Intent detail = AppRoute.nextStarted(3000);
            assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(froms[k], detail.getStringExtra("from"));
            assertEquals("will", detail.getStringExtra("status"));
        }
    }

    @Test
    public void theEmptyNoteReloadsTheListsOwnKind() throws Exception {
        ActivitysListActivity a = list("lieyun");
        a.onPageLoaded(1); // as the presenter reports an empty first page
        a.emptyData.performClick();
        // The note going away shows that the reload delivered rows.
        assertTrue(AppRoute.waitFor(8000, () -> a.emptyData.getVisibility() == View.GONE));
        TextView title = AppRoute.row(a.xrerecycleView, 0).findViewById(R.id.fpla_titleTv);
        // The title expected here is the one "lieyun" shows first in the other test, which shows
        // the reload kept the list's kind.
        assertTrue(title != null && title.getText().toString().endsWith("AI应用创业者闭门沙龙"));
    }
}
