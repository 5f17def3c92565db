/*
 * Robolectric tests drive the flash-news screens from home, as a user would, and check the lists,
 * texts and started Intents. Each screen fills its views asynchronously, so every check of loaded
 * content waits with AppRoute.waitFor before asserting. The helpers read state straight from
 * views: count and title from the list's adapter and rows, spinnerShown from the state view's
 * parent, and days from the sticky decoration's listener. One test walks the stream through its
 * filters, expansion, picture viewer and share. The others open the flash detail and the share
 * poster directly by Intent.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.fragment.InfoFragmentTest;
import com.briraria.app.fragment.InfoFragments.InfoFragmentFlash;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The flash-news stream, a flash item's detail and its share poster. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {
    @Before
    public void setUp() {
        // Runs before every test and its result is not kept, so the call is made only for its
        // effect.
        AppRoute.server();
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static boolean spinnerShown(Activity a) {
        View iv = a.findViewById(R.id.bl_stateview_iv);
        // A screen without the state image counts as not showing the spinner. When the image
        // exists, its parent's visibility decides, not the image's own.
        return iv != null && ((View) iv.getParent()).getVisibility() == View.VISIBLE;
    }

    private static String title(RecyclerView rv, int position) {
        // AppRoute.row supplies the row view at the position, and the title is compared as plain
        // text.
        return ((TextView) AppRoute.row(rv, position).findViewById(R.id.fifac_contentTitle)).getText().toString();
    }

    /** The sticky day header the list draws over a row. */
    private static PowerGroupListener days(RecyclerView rv) throws Exception {
        // The group callbacks are only reachable through the decoration's private listener field,
        // so reflection reads it. The list's first decoration must be a PowerfulStickyDecoration,
        // or f.get throws IllegalArgumentException.
        Field f = PowerfulStickyDecoration.class.getDeclaredField("listener");
        f.setAccessible(true);
        return (PowerGroupListener) f.get(rv.getItemDecorationAt(0));
    }

    @Test
    public void flashStreamGroupsFiltersExpandsAndShares() throws Exception {
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.fi_kxBtn).performClick();
        // Tapping the flash button must start an activity within 3000 ms. nextStarted returns that
        // Intent, and open launches it.
        NewsListActivity flash = AppRoute.open(AppRoute.nextStarted(3000));
        // The activity's first fragment is cast to the flash list, so any other fragment placed
        // first makes this cast fail.
        InfoFragmentFlash list = (InfoFragmentFlash) flash.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = list.xrerecycleView;
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 5));
        assertTrue(!spinnerShown(flash));
        assertEquals("某AI芯片公司完成新一轮融资", title(rv, 0));
        // The expected header is the time 20 minutes ago (20 * 60000 = 1,200,000 ms) in the form
        // dd日 / MM月. The first item must therefore fall on that day.
        String today = new SimpleDateFormat("dd日 / MM月").format(new Date(System.currentTimeMillis() - 20 * 60000L));
        assertEquals(today, ((TextView) days(rv).getGroupView(0).findViewById(R.id.fiftt_titleTv)).getText().toString());
        // Rows 0 and 3 must carry different group names, so the five rows span at least two days.
        assertNotEquals(days(rv).getGroupName(0), days(rv).getGroupName(3));

        list.hotImg.performClick();
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 2));
        assertEquals("热 某AI芯片公司完成新一轮融资", title(rv, 0));
        // The financing filter leaves three rows, more than the hot filter's two, so it replaces
        // the hot filter rather than narrowing it.
        list.finaceImg.performClick();
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 3));
        assertEquals("医疗机器人公司完成B轮融资", title(rv, 2));

        // Row 2 is the item with a collapsed body and pictures. The same row view is used
        // afterwards for the picture and share taps.
        View item = AppRoute.row(rv, 2);
        TextView toggle = item.findViewById(R.id.fifac_contentCPTv);
        assertEquals("展开全文", toggle.getText().toString());
        toggle.performClick();
        assertEquals("收起", toggle.getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.fifac_content).getVisibility());
        RecyclerView pictures = item.findViewById(R.id.fifac_contentRv);
        AppRoute.row(pictures, 0).performClick();
        Intent images = AppRoute.nextStarted(3000);
        assertEquals(ImageScrollingActivity.class.getName(), images.getComponent().getClassName());
        // The picture list travels inside a Bundle extra named bundle, under list_image, rather
        // than as a top-level extra.
        assertTrue(images.getBundleExtra("bundle").getStringArrayList("list_image").get(0).endsWith("/files/flash_5.png"));

        item.findViewById(R.id.fifac_shareBtn).performClick();
        Intent poster = AppRoute.nextStarted(3000);
        assertEquals(InfoDSharePicActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("5", poster.getStringExtra("pageId"));
        // The poster gets the item id 5 as a String and an empty type, the same item whose picture
        // ends in flash_5.png.
        assertEquals("", poster.getStringExtra("type"));
    }

    @Test
    public void flashDetailShowsItemRelatedLinkAndShare() throws Exception {
        // The detail is opened with an int id extra, while the share below passes the id on as the
        // String "2".
        InfoFlashDetailsActivity detail = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), InfoFlashDetailsActivity.class).putExtra("id", 2));
        assertTrue(AppRoute.waitFor(8000, () -> detail.detailTitle.getText().length() > 0));
        assertTrue(!spinnerShown(detail));
        assertEquals("多地出台措施支持早期科技企业", detail.detailTitle.getText().toString());
        assertEquals(View.VISIBLE, detail.contentLinker.getVisibility());
        assertEquals(4, count(detail.detailRv));
        detail.contentLinker.performClick();
        Intent browser = AppRoute.nextStarted(3000);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/pages/flash/2"));
        AppRoute.row(detail.detailRv, 0).performClick();
        // getIntExtra falls back to 0, so a missing id extra fails this check instead of passing.
        assertEquals(1, AppRoute.nextStarted(3000).getIntExtra("id", 0));
        detail.conentShare.performClick();
        assertEquals("2", AppRoute.nextStarted(3000).getStringExtra("pageId"));
    }

    @Test
    public void sharePosterLoadsOffersSharingAndSaves() throws Exception {
        InfoDSharePicActivity poster = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), InfoDSharePicActivity.class)
                .putExtra("pageId", "3").putExtra("type", ""));
        // The poster is ready once a dialog exists and is showing, so the spinner check only runs
        // after loading ends.
        assertTrue(AppRoute.waitFor(8000, () -> AppRoute.latestDialog() != null && AppRoute.latestDialog().isShowing()));
        assertTrue(!spinnerShown(poster));
        poster.savnimg.performClick();
        assertEquals("图片已保存到相册!", ShadowToast.getTextOfLatestToast());
    }
}
