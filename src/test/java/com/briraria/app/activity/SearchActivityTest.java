/*
 * Tests the search screen opened from home. openSearch starts a new SearchActivity on each call
 * and waits for the hot words. search types a keyword, taps the icon and waits until the field is
 * enabled again, which marks the end of a search. tags reads each tag's label through textIn.
 * Because a later openSearch builds a fresh activity, anything it shows (history, recently read, a
 * cleared history) must have been stored, not just held by the earlier screen. The tests cover
 * news search with highlighting, a hot-word search, an empty result, the flash tab and clearing
 * the history.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.greendao.presenter.BrowseKeyHelper;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** News search with hot words, history and recently read; flash search; clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SearchActivity openSearch() throws Exception {
        // Each call starts from the home screen and opens a fresh SearchActivity from the started
        // Intent.
        AppRoute.home().findViewById(R.id.fi_searchGo).performClick();
        SearchActivity search = AppRoute.open(AppRoute.nextStarted(1000));
        // A fixed 800 ms pause (the condition is never true) comes before the wait for the
        // hot-word tags.
        AppRoute.waitFor(800, () -> false);
        assertTrue(AppRoute.waitFor(5000, () -> search.searchKey.getChildCount() > 0)); // the hot words come in their own reply
        return search;
    }

    private static void search(SearchActivity search, String keyword) throws Exception {
        search.searchEt.setText(keyword);
        search.searchicon.performClick();
        // This waits only if the field is disabled while the search runs; otherwise it returns at
        // once.
        assertTrue(AppRoute.waitFor(5000, search.searchEt::isEnabled));
    }

    private static List<String> tags(TagFlowLayout layout) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) texts.add(textIn(layout.getChildAt(i)));
        return texts;
    }

    private static String textIn(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        // Follows first children down to a TextView. A first child that is neither a TextView nor
        // a ViewGroup makes the cast throw.
        return textIn(((ViewGroup) view).getChildAt(0));
    }

    private static RecyclerView newsResults(SearchActivity search) {
        return search.findViewById(R.id.fisn_xrerecycleView);
    }

    @Test
    public void searchNewsSavesKeywordAndRecordsReading() throws Exception {
        SearchActivity search = openSearch();
        assertEquals(View.VISIBLE, search.searchKey.getVisibility());
        assertTrue(tags(search.searchKey).contains("人工智能"));

        search(search, "芯片");
        RecyclerView results = newsResults(search);
        assertEquals(View.VISIBLE, search.searchContentRoot.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
        TextView title = AppRoute.row(results, 0).findViewById(R.id.fina_titleTv);
        Spanned text = (Spanned) title.getText();
        // The keyword's two characters must carry exactly one ForegroundColorSpan. For example, if
        // 芯片 starts at 4, spans are read over 4 to 6.
        int at = text.toString().indexOf("芯片");
        assertEquals(1, text.getSpans(at, at + 2, ForegroundColorSpan.class).length);
        assertEquals("芯片", tags(search.searchHistory).get(0));

        AppRoute.row(results, 0).performClick();
        Intent article = AppRoute.nextStarted(1000);
        assertEquals(InfoNewsDetailActivity.class.getName(), article.getComponent().getClassName());
        InfoNewsDetailActivity detail = AppRoute.open(article);
        assertTrue(AppRoute.waitFor(5000, () -> detail.titleContent.getText().toString().contains("芯片")));
        // The recently read list is written on another thread, so the test waits instead of
        // asserting once. The null check guards the call to get(0).
        assertTrue(AppRoute.waitFor(5000, () -> BrowseKeyHelper.getRecentKeys() != null
                && BrowseKeyHelper.getRecentKeys().get(0).getTitle().contains("芯片"))); // stored on a thread of its own

        // the next visit lists the keyword and the article just read; "more" opens the reading history
        SearchActivity again = openSearch();
        assertEquals("芯片", tags(again.searchHistory).get(0));
        assertTrue(((TextView) AppRoute.row(again.as_recently, 0).findViewById(R.id.sri_titleTv)).getText().toString().contains("芯片"));
        AppRoute.row(again.as_recently, 0).performClick();
        // The defaults -1 and -2 differ, so a missing id on either Intent fails the check.
        assertEquals(article.getIntExtra("id", -1), AppRoute.nextStarted(1000).getIntExtra("id", -2));
        again.as_recentlyMore.performClick();
        // The more link opens HistoryActivity, whose first row is the same article and opens the
        // same id.
        HistoryActivity history = AppRoute.open(AppRoute.nextStarted(1000));
        assertTrue(((TextView) AppRoute.row(history.allPagesRv, 0).findViewById(R.id.fina_titleTv)).getText().toString().contains("芯片"));
        AppRoute.row(history.allPagesRv, 0).performClick();
        assertEquals(article.getIntExtra("id", -1), AppRoute.nextStarted(1000).getIntExtra("id", -2));
    }

    @Test
    public void hotWordSearchesAndEmptyResultIsNotSaved() throws Exception {
        SearchActivity search = openSearch();
        // indexOf gives -1 if the hot word is missing. getChildAt then returns null, and the click
        // throws.
        int hot = tags(search.searchKey).indexOf("新能源");
        ((ViewGroup) search.searchKey.getChildAt(hot)).performClick();
        // Tapping a hot word fills the field, runs the search and puts the word at the top of the
        // history.
        assertTrue(AppRoute.waitFor(5000, () -> newsResults(search).getAdapter().getItemCount() > 0));
        assertEquals("新能源", search.searchEt.getText().toString());
        assertEquals("新能源", tags(search.searchHistory).get(0));

        search(search, "没有这样的词" + System.nanoTime());
        assertEquals("我们正努力为您编辑更多资讯!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, newsResults(search).getAdapter().getItemCount());
        // The search with no results shows the toast and an empty list, and leaves the history top
        // unchanged, so empty searches are not saved.
        assertEquals("新能源", tags(search.searchHistory).get(0));
    }

    @Test
    public void flashTabListsFlashNewsWithTheKeyword() throws Exception {
        SearchActivity search = openSearch();
        search.searchEt.setText("措施");
        ((ViewGroup) search.infosSegemTabLayout.getChildAt(0)).getChildAt(1).performClick();
        final RecyclerView flash = search.findViewById(R.id.fifsf_xrerecycleView);
        assertTrue(AppRoute.waitFor(5000, () -> flash.getAdapter().getItemCount() > 0));
        assertTrue(search.searchEt.isEnabled());
        assertEquals("措施", tags(search.searchHistory).get(0));
        for (int i = 0; i < flash.getAdapter().getItemCount(); i++) {
            assertTrue(((TextView) AppRoute.row(flash, i).findViewById(R.id.fisfac_contentTitle)).getText().toString().contains("措施"));
        }

        // a flash item with a link: the link icon opens it in the browser, share makes its poster
        for (int i = 0; i < flash.getAdapter().getItemCount(); i++) {
            View row = AppRoute.row(flash, i);
            if (row.findViewById(R.id.fisfac_contentLinker).getVisibility() != View.VISIBLE) continue;
            row.findViewById(R.id.fisfac_contentLinker).performClick();
            Intent browser = AppRoute.nextStarted(1000);
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertTrue(browser.getDataString().endsWith("/pages/flash/2"));
            row.findViewById(R.id.fisfac_shareBtn).performClick();
            Intent poster = AppRoute.nextStarted(1000);
            assertEquals(InfoDSharePicActivity.class.getName(), poster.getComponent().getClassName());
            // This is the same flash item, id 2, as the one the flash detail test opens directly.
            assertEquals("2", poster.getStringExtra("pageId"));
            return;
        }
        throw new AssertionError("no flash item with a link");
    }

    @Test
    public void clearingHistoryEmptiesItForGood() throws Exception {
        SearchActivity search = openSearch();
        search(search, "机器人");
        // Tapping the text-clear button brings up the clear-history control while the history
        // still holds the keyword.
        search.searchtextClear.performClick();
        assertEquals(View.VISIBLE, search.searchClearRoot.getVisibility());
        assertEquals("机器人", tags(search.searchHistory).get(0));

        search.searchClearRoot.performClick();
        assertEquals(0, search.searchHistory.getChildCount());
        assertEquals(View.GONE, search.searchHistory.getVisibility());
        assertEquals(View.GONE, search.searchClearRoot.getVisibility());
        // A new visit starts with no tags and a hidden clear control, so clearing reached storage.
        SearchActivity again = openSearch();
        assertEquals(0, again.searchHistory.getChildCount());
        assertEquals(View.GONE, again.searchClearRoot.getVisibility());
    }
}
