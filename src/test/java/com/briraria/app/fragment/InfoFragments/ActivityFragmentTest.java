/*
 * Tests the events tab of HomeActivity. It covers the section list on the tab's home page, the
 * join button on a summit card that leads through the ticket sheet to the buyer form, and the
 * own-brand and partner tabs that open their event detail pages. eventsTab() opens Home and taps
 * the events tab. Lists are awaited with waitRows, rows are read with AppRoute.row, and the ticket
 * sheet helpers come from ActivityDetailActivityTest.
 */
package com.briraria.app.fragment.InfoFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.briraria.app.AppRoute.row;
import static com.briraria.app.activity.ActivitysListActivityTest.waitRows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.ActivityDetailActivity;
import com.briraria.app.activity.ActivityDetailActivityTest;
import com.briraria.app.activity.TicketBuyerInfoActivity;
import com.briraria.app.activity.ActivitysListActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.fragment.PromotionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The events home; own-brand and partner tabs. */
@RunWith(RobolectricTestRunner.class)
public class ActivityFragmentTest {

    /**
     * Looks among the PromotionFragment's child fragments. If nothing matches, it fails the test
     * with an AssertionError naming the type instead of returning null.
     */
    private static Fragment tab(HomeActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PromotionFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return c;
            }
        }
        throw new AssertionError(type);
    }

    private HomeActivity eventsTab() throws Exception {
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabPromotion).performClick();
        // The always-false condition waits out the full timeout so the tab switch can run.
        AppRoute.waitFor(50, () -> false);
        return home;
    }

    @Test
    public void homeShowsFourSectionsAndOpensDetailAndMore() throws Exception {
        RecyclerView rv = waitRows(eventsTab().findViewById(R.id.flf_fenghuiRv));
        StringBuilder headers = new StringBuilder();
        int firstCard = -1, contestHeader = -1;
        // View type 0 marks a section header. Each header title is appended with a trailing comma,
        // and the loop keeps the index of the first non-header row for tapping.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rv.getAdapter().getItemViewType(i) == 0) {
                headers.append(((TextView) row(rv, i).findViewById(R.id.fllt_titleName)).getText()).append(',');
                // After each append the loop checks the end of the growing list, which records a
                // header's row index at the moment that header is added.
                if (headers.toString().endsWith("创业大赛,")) contestHeader = i;
            } else if (firstCard < 0) {
                firstCard = i;
            }
        }
        // Splitting on commas drops the trailing empty piece, so four headers give exactly four
        // sections.
        String[] sections = headers.toString().split(",");
        assertEquals(4, sections.length);
        assertEquals("行业峰会", sections[0]);
        assertEquals("创业大赛", sections[1]);
        assertEquals("活动·合作活动", sections[3]);
        View card = row(rv, firstCard);
        assertEquals("2030创新者峰会", ((TextView) card.findViewById(R.id.fllita_titleTv)).getText().toString());
        // The first card opens the event detail with id 1, from set to fenghui and status set to
        // will.
        card.performClick();
        Intent detail = AppRoute.nextStarted(3000);
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        assertEquals("fenghui", detail.getStringExtra("from"));
        assertEquals("will", detail.getStringExtra("status"));

        // The more link on the contest header opens the full list with from set to chuangye and
        // the section title as the title extra.
        row(rv, contestHeader).findViewById(R.id.fllt_muchMore).performClick();
        Intent more = AppRoute.nextStarted(3000);
        assertEquals(ActivitysListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("chuangye", more.getStringExtra("from"));
        assertEquals("创业大赛", more.getStringExtra("title"));
    }

    @Test
    public void summitJoinButtonOpensTicketSheetThenBuyerForm() throws Exception {
        // The test signs in before opening the tab, so the join flow runs as a signed-in user.
        AppRoute.login("13800000002", "123456");
        RecyclerView rv = waitRows(eventsTab().findViewById(R.id.flf_fenghuiRv));
        // Row 1 is the first card, right after the first section header. ticketSheet is given that
        // card's join view and yields the ticket rows as views.
        View[] rows = ActivityDetailActivityTest.ticketSheet(row(rv, 1).findViewById(R.id.fllita_joinTv));
        rows[0].performClick();
        // After the first ticket is chosen, the buy button in the shown sheet opens the buyer
        // form. The form receives the ticket id, the event flag and type 1.
        ActivityDetailActivityTest.sheet().getContentView().findViewById(R.id.ptb_ticketBuy).performClick();
        Intent buyer = AppRoute.nextStarted(3000);
        assertEquals(TicketBuyerInfoActivity.class.getName(), buyer.getComponent().getClassName());
        assertEquals(1, buyer.getIntExtra("ticket_info_id", 0));
        assertEquals("summit2030", buyer.getStringExtra("flag"));
        assertEquals("1", buyer.getStringExtra("type"));
    }

    @Test
    public void ownBrandAndPartnerTabsOpenTheirDetails() throws Exception {
        HomeActivity home = eventsTab();
        // froms, tabs and titles are parallel arrays. Entry k holds the from extra, the tab
        // fragment class and the ending of the first row's title.
        String[] froms = {"lieyun", "huodong"};
        Class<?>[] tabs = {PromotionLieyunFragment.class, PromotionHezuoFragment.class};
        String[] titles = {"AI应用创业者闭门沙龙", "合作活动：企业数字化转型论坛"};
        for (int k = 0; k < 2; k++) {
            RecyclerView rv = waitRows(tab(home, tabs[k]).getView().findViewById(R.id.fpl_xrerecycleView));
            View first = row(rv, 0);
            assertTrue(((TextView) first.findViewById(R.id.fpla_titleTv)).getText().toString().endsWith(titles[k]));
            first.performClick();
            Intent detail = AppRoute.nextStarted(3000);
            assertEquals(froms[k], detail.getStringExtra("from"));
            ActivityDetailActivity screen = AppRoute.open(detail);
            // The expected page URL swaps api/v4/ in the server base for pages/activity/ and
            // appends the event id. The detail screen's WebView must load exactly that URL, polled
            // for up to 8000.
            String url = AppRoute.server().baseUrl().replace("api/v4/", "pages/activity/") + detail.getIntExtra("id", 0);
            assertTrue(AppRoute.waitFor(8000, () -> url.equals(shadowOf(screen.contentWv).getLastLoadedUrl())));
        }
    }
}
