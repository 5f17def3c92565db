/*
 * Clears the stored reading history and checks that the "me" tab shows a toast instead of opening
 * an empty list. It then stores 24 older entries and reads one real article, giving 25 entries.
 * The list must show 20 newest first and load the remaining 5 on scroll. Tapping the top row must
 * reopen the real article.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.fragment.InfoFragmentTest;
import com.briraria.app.greendao.presenter.BrowseKeyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reading history from the personal centre, paged 20 at a time. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    @Test
    public void historyListsReadArticlesNewestFirstAndPages() throws Exception {
        BrowseKeyHelper.clearAll(); // the helpers keep their DAO across tests in one JVM
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabMine).performClick();
        AppRoute.waitFor(200, () -> false);
        home.findViewById(R.id.fm_browseRoot).performClick();
        // With no history stored, the tap shows only a toast and no screen opens.
        assertEquals("还没有浏览历史", ShadowToast.getTextOfLatestToast());
        // 24 older entries as article pages store them, then one article read for real
        for (int i = 0; i < 24; i++) BrowseKeyHelper.addKey(1000 + i, "旧文章" + i, "", "", "");
        // Reads article 4 through the article test's helper, which stores it as the newest entry.
        InfoNewsDetailActivityTest.article(4);
        // 24 stored entries plus the one real read give 25.
        assertTrue(AppRoute.waitFor(3000, () -> BrowseKeyHelper.count() == 25));
        // Leaving the tab and coming back makes the "me" tab show the new count.
        home.findViewById(R.id.ah_tabInfo).performClick();
        AppRoute.waitFor(200, () -> false);
        home.findViewById(R.id.ah_tabMine).performClick();
        AppRoute.waitFor(200, () -> false);
        assertEquals("25", ((TextView) home.findViewById(R.id.fm_browseNumber)).getText().toString());
        home.findViewById(R.id.fm_browseRoot).performClick();
        HistoryActivity history = AppRoute.open(AppRoute.nextStarted(3000));
        RecyclerView rv = history.allPagesRv;
        // First page: 20 of the 25 entries.
        assertEquals(20, rv.getAdapter().getItemCount());
        TextView first = AppRoute.row(rv, 0).findViewById(R.id.fina_titleTv);
        // The real read is the newest entry, so it heads the list.
        assertTrue(first.getText().toString().endsWith("AI教育硬件出货量翻倍，学习机赛道迎来新玩家"));
        // Scrolling far past the end triggers the next page; 20 + 5 = 25.
        rv.scrollBy(0, 100000);
        assertTrue(AppRoute.waitFor(3000, () -> rv.getAdapter().getItemCount() == 25));
        AppRoute.row(rv, 0).performClick();
        Intent again = AppRoute.nextStarted(3000);
        assertEquals(InfoNewsDetailActivity.class.getName(), again.getComponent().getClassName());
        // The top row reopens article 4, the one read for real.
        assertEquals(4, again.getIntExtra("id", 0));
    }
}
