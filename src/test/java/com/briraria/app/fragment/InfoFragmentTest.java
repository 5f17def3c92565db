/*
 * Tests the pages inside Home's news tab. These are the main feed with paging, refresh and greyed
 * read rows; how feed rows pick their target screen; the featured topic list and a topic's article
 * list; and channels from the server that become extra pager tabs. tab() finds a page among the
 * InfoFragment's child fragments, and count() reads adapter sizes. Each check first waits for rows
 * from the test server before reading them.
 */
package com.briraria.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.InfoNewsDetailActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.activity.ActivityDetailActivity;
import com.briraria.app.activity.ExternalLinkerDetailActivity;
import com.briraria.app.activity.SeminarActivity;
import com.briraria.app.fragment.InfoFragments.InfoFragmentNews;
import com.briraria.app.fragment.InfoFragments.OtherProjectFragment;
import com.briraria.app.greendao.presenter.CategoryKeyHelper;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.briraria.app.fragment.InfoFragments.TopicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The tabs of Home's news page (feed, featured topics, category channels). */
@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {
    /**
     * Searches only the child fragments of InfoFragment. Returns null if the page has not been
     * created yet.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(HomeActivity home, Class<T> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return (T) c;
            }
        }
        return null;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void feedPagesRefreshesAndGreysReadRows() throws Exception {
        HomeActivity home = AppRoute.home();
        InfoFragmentNews news = tab(home, InfoFragmentNews.class);
        RecyclerView rv = news.xrerecycleView;
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) > 0));
        // banner row, daily brief, then a page of ten posts; the spinner is gone
        assertEquals(12, count(rv));
        // loadingView returns null when the state view is absent. This line therefore requires the
        // state view to exist and be gone, not missing.
        assertEquals(View.GONE, loadingView(news).getVisibility());
        // Row 2 is the first post, after the banner and the brief. Only the end of the text is
        // checked, so any text before the title still passes.
        TextView title = AppRoute.row(rv, 2).findViewById(R.id.fina_titleTv);
        assertTrue(title.getText().toString().endsWith("大模型创业公司完成亿元级A轮融资，加速企业级落地"));

        // Scrolling far past the end asks for the next page. Once rows exceed 12, a short extra
        // wait lets the page finish loading. The total of 17 means the second page added five
        // posts.
        rv.scrollBy(0, 100000);
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) > 12));
        AppRoute.waitFor(300, () -> false);
        assertEquals(17, count(rv));
        assertTrue(((TextView) AppRoute.row(rv, 16).findViewById(R.id.fina_titleTv)).getText().toString().endsWith("数字疗法落地提速，三款产品进入医院试点"));
        // A further scroll finds no more posts. The toast text marks the end and the count stays
        // at 17.
        rv.scrollBy(0, 100000);
        assertTrue(AppRoute.waitFor(8000, () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(17, count(rv));

        AppRoute.row(rv, 2).performClick();
        Intent detail = AppRoute.nextStarted(3000);
        assertEquals(InfoNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));

        // Refreshing drops back to the first page of 12 rows. The post just opened at row 2 now
        // shows the grey read colour, while the unopened row 3 does not.
        news.smartrefreshLayout.autoRefresh();
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 12));
        int grey = home.getResources().getColor(R.color.text_color_graygray);
        assertEquals(grey, ((TextView) AppRoute.row(rv, 2).findViewById(R.id.fina_titleTv)).getCurrentTextColor());
        assertTrue(grey != ((TextView) AppRoute.row(rv, 3).findViewById(R.id.fina_titleTv)).getCurrentTextColor());
    }

    @Test
    public void feedRowsOpenByKind() throws Exception {
        HomeActivity home = AppRoute.home();
        RecyclerView rv = tab(home, InfoFragmentNews.class).xrerecycleView;
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) > 0));
        // rows 3-5: the event promotion (cate 2), the featured topic (type 3); row 10: an ad page (type 2)
        AppRoute.row(rv, 3).performClick();
        Intent event = AppRoute.nextStarted(3000);
        assertEquals(ActivityDetailActivity.class.getName(), event.getComponent().getClassName());
        // An event row opens the event detail with from set to fenghui and the event's id.
        assertEquals("fenghui", event.getStringExtra("from"));
        assertEquals(1, event.getIntExtra("id", 0));
        AppRoute.row(rv, 4).performClick();
        Intent topic = AppRoute.nextStarted(3000);
        assertEquals(SeminarActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(1, topic.getIntExtra("id", 0));
        AppRoute.row(rv, 10).performClick();
        Intent ad = AppRoute.nextStarted(3000);
        assertEquals(ExternalLinkerDetailActivity.class.getName(), ad.getComponent().getClassName());
        // Only the path end is checked, because the host comes from the test server's base URL.
        assertTrue(ad.getStringExtra("html").endsWith("/pages/ad/1"));
    }

    @Test
    public void topicListOpensTopicAndItsArticle() throws Exception {
        HomeActivity home = AppRoute.home();
        TopicFragment topics = tab(home, TopicFragment.class);
        RecyclerView rv = topics.xrerecycleView;
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) > 0));
        // The server gives two topics. The first opens SeminarActivity with id 1, which is then
        // opened here to test its own list.
        assertEquals(2, count(rv));
        AppRoute.row(rv, 0).performClick();
        Intent intent = AppRoute.nextStarted(3000);
        assertEquals(1, intent.getIntExtra("id", 0));
        SeminarActivity topic = AppRoute.open(intent);
        RecyclerView list = topic.xrerecycleView;
        assertTrue(AppRoute.waitFor(8000, () -> count(list) > 0));
        // header, two articles and the pictures of the first module, one article and the video of the second
        assertEquals(6, count(list));
        // Row 1 is the first article after the header. Its title matches the feed's first post,
        // and tapping it opens that article with id 1.
        View article = AppRoute.row(list, 1);
        assertEquals("大模型创业公司完成亿元级A轮融资，加速企业级落地", ((TextView) article.findViewById(R.id.sina_titleTv)).getText().toString());
        article.performClick();
        Intent detail = AppRoute.nextStarted(3000);
        assertEquals(InfoNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
    }

    @Test
    public void channelsFromServerBecomeTabsAndFilterByDomain() throws Exception {
        AppRoute.home();
        // the first start stores the server's channels; the next start shows one tab per channel
        assertTrue(AppRoute.waitFor(8000, () -> CategoryKeyHelper.getAllHangyeAndTypes() != null));
        HomeActivity home = AppRoute.home();
        // Index 0 of the top-level fragments is cast to InfoFragment, so the info fragment must be
        // the first one added.
        InfoFragment info = (InfoFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertEquals(7, info.infosViewPaper.getAdapter().getCount());
        // The tab strip's first child holds the tab views, and child 2 is the third tab. The text
        // check confirms it is a channel.
        TextView tab = (TextView) ((android.view.ViewGroup) info.infosSlideTabLayout.getChildAt(0)).getChildAt(2);
        assertEquals("创投", tab.getText().toString());
        tab.performClick();
        OtherProjectFragment channel = null;
        // The channel's fragment is matched by its param2 argument, which holds the channel name.
        // channel stays null if the tab click created no such fragment.
        for (Fragment f : info.getChildFragmentManager().getFragments()) {
            if (f instanceof OtherProjectFragment && "创投".equals(f.getArguments().getString("param2"))) channel = (OtherProjectFragment) f;
        }
        RecyclerView rv = channel.xrerecycleView;
        // the followed-domain row, then the four posts of the channel
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 5));
        // The short wait lets the header row be laid out so that findViewHolderForAdapterPosition
        // can return it.
        AppRoute.waitFor(200, () -> false);
        RecyclerView.ViewHolder head = rv.findViewHolderForAdapterPosition(0);
        TagFlowLayout chips = head.itemView.findViewById(R.id.fida_earlyClass);
        // Tapping the second domain chip leaves the header row and two posts. Row 2, the last of
        // them, opens the post with id 7.
        chips.getChildAt(1).performClick();
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 3));
        AppRoute.row(rv, 2).performClick();
        assertEquals(7, AppRoute.nextStarted(3000).getIntExtra("id", 0));
    }

    @Test
    public void channelSecondPageKeepsItsLastPost() throws Exception {
        AppRoute.home();
        assertTrue(AppRoute.waitFor(8000, () -> CategoryKeyHelper.getAllHangyeAndTypes() != null));
        InfoFragment info = (InfoFragment) AppRoute.home().getSupportFragmentManager().getFragments().get(0);
        ((android.view.ViewGroup) info.infosSlideTabLayout.getChildAt(0)).getChildAt(3).performClick();
        OtherProjectFragment channel = null;
        for (Fragment f : info.getChildFragmentManager().getFragments()) {
            if (f instanceof OtherProjectFragment && "科技".equals(f.getArguments().getString("param2"))) channel = (OtherProjectFragment) f;
        }
        RecyclerView rv = channel.xrerecycleView;
        // the followed-domain row and a page of ten posts, then the last two of the channel's twelve
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 11));
        rv.scrollBy(0, 100000);
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) > 11));
        AppRoute.waitFor(300, () -> false);
        // The second page adds exactly two rows, so 11 + 2 = 13, and row 12 is the channel's last
        // post.
        assertEquals(13, count(rv));
        assertTrue(((TextView) AppRoute.row(rv, 12).findViewById(R.id.fina_titleTv)).getText().toString().endsWith("数字疗法落地提速，三款产品进入医院试点"));
    }

    /**
     * Returns the parent of the state-view image, or null when the fragment's view has no such
     * image.
     */
    static View loadingView(InfoFragmentNews news) {
        return news.getView().findViewById(R.id.bl_stateview_iv) == null ? null
                : (View) news.getView().findViewById(R.id.bl_stateview_iv).getParent();
    }
}
