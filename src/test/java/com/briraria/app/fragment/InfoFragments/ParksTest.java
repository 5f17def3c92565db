/*
 * Covers the industrial-parks part of the service tab. This includes the parks home with its park
 * and project lists, the full park list reached by its "more" link with four filters, the paged
 * project list, and the apply link with and without a login. Rows are read and tapped through
 * ServiceTabs, and each tap is checked by the URL the next web screen loads or by the class of the
 * next started activity. The paging test scrolls a measured list to its end to ask for more rows,
 * and expects a toast once no further page exists.
 */
package com.briraria.app.fragment.InfoFragments;

import static com.briraria.app.fragment.InfoFragments.ServiceTabs.covers;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.expectRows;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.nextWebPage;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.pick;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.rows;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.serviceTab;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.spinnerShown;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.CompanyListActivity;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.activity.ParkListActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The industrial-parks home, all parks with filters, park projects with paging, applying to move in. */
@RunWith(RobolectricTestRunner.class)
public class ParksTest {
    /**
     * Opens the service tab and waits for the three parks the home lists, so later steps start
     * from a loaded home.
     */
    private static HomeActivity parksHome() throws Exception {
        HomeActivity home = serviceTab(R.id.fparkhome_parkRv);
        RecyclerView parks = home.findViewById(R.id.fparkhome_parkRv);
        expectRows(parks, R.id.fphlist_titleTv, "中关村软件园", "张江科学城", "南山智园");
        return home;
    }

    /** Follows a "more" link of the parks home into the list screen it opens. */
    private static Activity more(int link, Class<?> screen) throws Exception {
        // Each call opens a fresh home and clicks the link there. The next started intent must
        // target the expected screen, and that intent is then opened as an activity the test can
        // query.
        parksHome().findViewById(link).performClick();
        Intent next = AppRoute.nextStarted(5000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return AppRoute.open(next);
    }

    @Test
    public void parksHomeShowsParksAndProjectsAndOpensTheirPages() throws Exception {
        HomeActivity home = parksHome();
        RecyclerView parks = home.findViewById(R.id.fparkhome_parkRv);
        RecyclerView projects = home.findViewById(R.id.fparkhome_projectRv);
        // The project rows are read directly, without the retry loop of expectRows.
        assertEquals(Arrays.asList("智能网联汽车测试基地", "生物医药中试平台", "工业互联网平台", "新型储能电站"),
                rows(projects, R.id.fpjlist_nameTv));
        assertFalse(spinnerShown(parks));

        // Row 1 is the second park, and the URL it opens carries id 2.
        tapRow(parks, 1);
        assertEquals("https://www.parks.example/parks/2?device=1", nextWebPage());
        tapRow(projects, 0);
        assertEquals("https://www.parks.example/parks/view-project?id=1&device=1", nextWebPage());
    }

    @Test
    public void allParksFilterByProvinceNaturePolicyAndService() throws Exception {
        // The full park list is a separate activity. Its rows and filters are looked up on that
        // activity, not on the home.
        Activity list = more(R.id.fparkhome_parkMore, ParkListActivity.class);
        RecyclerView parks = list.findViewById(R.id.fpark_xrerecycleView);
        TextView province = list.findViewById(R.id.fpark_provinceSp);
        expectRows(parks, R.id.fpark_titleTv, "中关村软件园", "张江科学城", "南山智园");
        assertFalse(spinnerShown(parks));

        // Province entry 1 is "北京", which leaves only the first park.
        assertEquals(Arrays.asList("全部", "北京", "上海", "广东"), pick(province, 1));
        expectRows(parks, R.id.fpark_titleTv, "中关村软件园");
        assertEquals("北京", province.getText().toString());
        pick(province, 0);
        expectRows(parks, R.id.fpark_titleTv, "中关村软件园", "张江科学城", "南山智园");
        // Picking "全部" puts back the filter's default label "位置" rather than showing "全部".
        assertEquals("位置", province.getText().toString());
        // Filters stack: nature entry 1 leaves two parks, policy entry 2 narrows them to one, and
        // service entry 2 then leaves none.
        pick(list.findViewById(R.id.fpark_natureSp), 1);
        expectRows(parks, R.id.fpark_titleTv, "中关村软件园", "张江科学城");
        pick(list.findViewById(R.id.fpark_policySp), 2);
        expectRows(parks, R.id.fpark_titleTv, "张江科学城");
        pick(list.findViewById(R.id.fpark_serviceSp), 2);
        // The empty note must cover the whole list below the province filter row.
        assertTrue(AppRoute.waitFor(8000, () -> covers(list.findViewById(R.id.fpark_emptyData), parks, province)));

        // Resetting only the service filter keeps the nature and policy picks, so exactly the one
        // park returns.
        pick(list.findViewById(R.id.fpark_serviceSp), 0);
        assertTrue(AppRoute.waitFor(8000, () -> !list.findViewById(R.id.fpark_emptyData).isShown()));
        expectRows(parks, R.id.fpark_titleTv, "张江科学城");
        tapRow(parks, 0);
        assertTrue(nextWebPage().endsWith("/parks/2?device=1"));
    }

    @Test
    public void parkProjectsPageOnAndSayWhenThereAreNoMore() throws Exception {
        // The project "more" link opens CompanyListActivity, whose list uses the same view id as
        // the park list.
        Activity list = more(R.id.fparkhome_projectMore, CompanyListActivity.class);
        RecyclerView projects = list.findViewById(R.id.fpark_xrerecycleView);
        // The first page holds ten rows. The result of waitFor is ignored here, and the next
        // assert fails if the count never reaches ten.
        AppRoute.waitFor(8000, () -> projects.getAdapter().getItemCount() == 10);
        assertEquals(10, projects.getAdapter().getItemCount());
        // text reads row 0 only, here the first project's hoped-for region.
        assertEquals("期望落地地区：上海市嘉定区", text(projects, R.id.fcompany_dqTv));

        // Scrolling to the end requests the next page. Ten rows plus two gives 12, so the last row
        // is index 11.
        scrollToEnd(projects);
        AppRoute.waitFor(8000, () -> projects.getAdapter().getItemCount() == 12);
        assertEquals(12, rows(projects, R.id.fcompany_titleTv).size());
        assertEquals("新材料中试基地", rows(projects, R.id.fcompany_titleTv).get(11));
        // The condition never holds, so this call only pauses before the second scroll.
        AppRoute.waitFor(500, () -> false);
        // A second scroll past the end must add no rows and only show the "没有更多了!" toast, so the
        // count stays at 12.
        scrollToEnd(projects);
        assertTrue(AppRoute.waitFor(8000, () -> "没有更多了!".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(12, projects.getAdapter().getItemCount());

        // Row 1 is the second project, so its page carries id 2.
        tapRow(projects, 1);
        assertEquals("https://www.projects.example/parks/view-project?id=2&device=1", nextWebPage());
    }

    @Test
    public void applyToMoveInOpensTheFormWithTheLogin() throws Exception {
        // Logs in so the apply link carries this user's login name and access token.
        UserInfoBean user = AppRoute.login("13800000002", "123456");
        parksHome().findViewById(R.id.fparkhome_applyTv).performClick();
        assertEquals("https://m.parks.example/parks/apply-enter?device=1&login_name=13800000002&access_token="
                + user.getAccess_token(), nextWebPage());
    }

    @Test
    public void applyWhileLoggedOutAsksToLogIn() throws Exception {
        // No login happens in this test, so apply must start LoginActivity instead of a web page.
        parksHome().findViewById(R.id.fparkhome_applyTv).performClick();
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(5000).getComponent().getClassName());
    }

    /**
     * Returns only row 0's text for the given view id.
     */
    private static String text(RecyclerView list, int textId) {
        return rows(list, textId).get(0);
    }

    /** The user scrolls a list to its end, which asks for the next page. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // Gives the list a fixed 480 by 800 size and lays it out, so that it has a height and can
        // scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // 100000 pixels is far past any page of rows, so the list reaches its last row and asks
        // for more.
        list.scrollBy(0, 100000);
    }
}
