/*
 * Drives the company-pick list on the service tab through its category, province and city
 * drop-downs, using the helpers in ServiceTabs, and checks which rows remain after each pick. The
 * first test runs all the filters on one screen, so each pick narrows or resets the list the
 * previous pick left. The city drop-down has entries only after a province is chosen and that
 * province's cities have arrived. The other two tests go offline so that filter options cannot
 * load, and check that tapping those filters opens no new popup and that applying without a login
 * starts LoginActivity.
 */
package com.briraria.app.fragment.InfoFragments;

import static com.briraria.app.fragment.InfoFragments.ServiceTabs.covers;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.expectRows;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.nextWebPage;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.offline;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.pick;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.serviceTab;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.spinnerShown;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Company picks filtered by category, province and city; a pick's page and the apply page. */
@RunWith(RobolectricTestRunner.class)
public class CompanyPickFragmentTest {
    /**
     * Every company the unfiltered list shows, in order; picking the "全部" (all) entry of a filter
     * must bring back exactly these three rows.
     */
    private static final String[] ALL = {"云思智能", "绿芯储能", "医疗机器人"};

    /**
     * Opens the service tab and waits until the unfiltered list shows all three companies, so each
     * test starts from the same full list.
     */
    private static HomeActivity picks() throws Exception {
        HomeActivity home = serviceTab(R.id.fcompcik_xrerecycleView);
        expectRows(home.findViewById(R.id.fcompcik_xrerecycleView), R.id.fcp_titleTv, ALL);
        return home;
    }

    /**
     * Reads the trimmed label a filter view shows, so the entry just picked can be compared with
     * what the filter now displays.
     */
    private static String label(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString().trim();
    }

    @Test
    public void picksFilterByCategoryProvinceAndCityAndOpenTheirPages() throws Exception {
        // Logs in first so that the apply link at the end carries this user's login name and
        // access token.
        UserInfoBean user = AppRoute.login("13800000002", "123456");
        HomeActivity home = picks();
        RecyclerView list = home.findViewById(R.id.fcompcik_xrerecycleView);
        // Once the rows are in, the loading view must be gone, or it would still hide them.
        assertFalse(spinnerShown(list));

        // pick returns the entries the drop-down offered before tapping one. Index 2 is the third
        // entry, "新能源", and only one company matches it.
        assertEquals(Arrays.asList("全部", "人工智能", "新能源", "医疗健康"), pick(home.findViewById(R.id.fcompcik_categorySp), 2));
        expectRows(list, R.id.fcp_titleTv, "绿芯储能");
        assertEquals("新能源", label(home, R.id.fcompcik_categorySp));
        // Index 0 is "全部", which clears the category filter and restores all three rows.
        pick(home.findViewById(R.id.fcompcik_categorySp), 0);
        expectRows(list, R.id.fcp_titleTv, ALL);

        // Province entry 1 is the first real province after "全部", and only one company is left.
        pick(home.findViewById(R.id.fcompcik_provinceSp), 1);
        expectRows(list, R.id.fcp_titleTv, "云思智能");
        // The city drop-down is tapped next, so the test waits for the loading view to leave
        // before using it.
        assertTrue(AppRoute.waitFor(8000, () -> !spinnerShown(list))); // the province's cities come in their own reply
        // City entry 2 is the second district, and no company lies there, so the list empties.
        assertEquals(Arrays.asList("全部", "海淀区", "朝阳区"), pick(home.findViewById(R.id.fcompcik_citySp), 2));
        // covers requires the empty note to be shown, opaque, spanning the whole list and lying
        // below the city filter, so no stale rows can show through.
        assertTrue(AppRoute.waitFor(8000, () -> covers(home.findViewById(R.id.fcompcik_emptyData), list, home.findViewById(R.id.fcompcik_citySp))));
        assertEquals("朝阳区", label(home, R.id.fcompcik_citySp));
        // Picking the first district brings the single company back, and the empty note must hide
        // again.
        pick(home.findViewById(R.id.fcompcik_citySp), 1);
        assertTrue(AppRoute.waitFor(8000, () -> !home.findViewById(R.id.fcompcik_emptyData).isShown()));
        expectRows(list, R.id.fcp_titleTv, "云思智能");

        // Tapping the remaining row opens that company's page in a web screen; nextWebPage returns
        // the URL it loads.
        tapRow(list, 0);
        assertEquals("https://www.projects.example/company-pick/cloudmind?device=1", nextWebPage());
        // The apply URL is built from the logged-in user: the login name, then the access token
        // that login returned.
        home.findViewById(R.id.fcompick_applyBtn).performClick();
        assertEquals("https://www.projects.example/company-pick/company-apply?device=1&login_name=13800000002&access_token="
                + user.getAccess_token(), nextWebPage());
    }

    /**
     * The popup Robolectric last saw shown for the application, or null when no drop-down has
     * opened in this test.
     */
    private static PopupWindow latestMenu() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void cityWaitsForAProvinceAndItsCitiesAndApplyingNeedsTheLogin() throws Exception {
        // With no province chosen, the city filter has nothing to offer, so tapping it must open
        // no popup.
        HomeActivity home = picks();
        home.findViewById(R.id.fcompcik_citySp).performClick();
        assertNull(latestMenu());

        // The first province is picked while online so that its cities load, and the test waits
        // for that load to end.
        pick(home.findViewById(R.id.fcompcik_provinceSp), 1);
        assertTrue(AppRoute.waitFor(8000, () -> !spinnerShown(home.findViewById(R.id.fcompcik_xrerecycleView))));
        // Going offline before picking a second province means that province's cities cannot
        // arrive.
        offline();
        pick(home.findViewById(R.id.fcompcik_provinceSp), 2);
        // The latest popup is now the province drop-down; if tapping the city filter opened a
        // menu, latestMenu would return a different window.
        PopupWindow provinces = latestMenu();
        home.findViewById(R.id.fcompcik_citySp).performClick();
        assertSame(provinces, latestMenu());

        // This test never logs in, so apply must start LoginActivity rather than a web page.
        home.findViewById(R.id.fcompick_applyBtn).performClick();
        assertEquals(LoginActivity.class.getName(), AppRoute.nextStarted(5000).getComponent().getClassName());
    }

    @Test
    public void categoryAndProvinceWaitForTheFilterOptions() throws Exception {
        // Going offline before the tab opens means the filter options are never fetched.
        HomeActivity home = AppRoute.home();
        offline();
        serviceTab(home, R.id.fcompcik_xrerecycleView);
        home.findViewById(R.id.fcompcik_categorySp).performClick();
        home.findViewById(R.id.fcompcik_provinceSp).performClick();
        // Neither filter may open a popup while its options are missing.
        assertNull(latestMenu());
    }
}
