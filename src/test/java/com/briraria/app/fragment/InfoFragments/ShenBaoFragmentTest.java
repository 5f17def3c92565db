/*
 * Opens the discover tab's declarations home and checks its city label and its sections. It then
 * uses the city picker, which reloads the sections, and the "more" link, which opens the subsidy
 * list and from it a detail screen. Views are compared by their visible text, which texts collects
 * depth-first into one '|'-joined string. As a result, any change in the layout's order or
 * visibility changes the expected strings.
 */
package com.briraria.app.fragment.InfoFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.ShenBaoDetailActivity;
import com.briraria.app.activity.SmartMatchListActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The declarations home (discover tab, page "申报"): city, sections, city picker, more -> list. */
@RunWith(RobolectricTestRunner.class)
public class ShenBaoFragmentTest {

    /** The visible texts under a view, joined by '|'. */
    public static String texts(View v) {
        // Builds the string with a depth-first walk; a view that holds no visible text adds
        // nothing.
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A hidden or gone view is skipped together with all its children, so only what the user
        // sees is collected.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each TextView adds its text and a trailing '|', so "上海|" means exactly one visible text
        // view.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.flsb_shenBaoHomeList);
    }

    @Test
    public void homeShowsCityAndSectionsPickedCityReloadsMoreOpensList() throws Exception {
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabFound).performClick();
        // More than one child means that more than a single row has been laid out.
        assertTrue(AppRoute.waitFor(8000, () -> list(home) != null && list(home).getChildCount() > 1));
        TextView city = home.findViewById(R.id.flsb_cityName);
        assertEquals("北京", city.getText().toString());
        assertEquals(7, list(home).getAdapter().getItemCount());
        // The loading view is looked up in the view two levels above the list, not inside the
        // list.
        View page = (View) list(home).getParent().getParent();
        assertTrue("the loaded home is still covered by the loading view",
                AppRoute.waitFor(3000, () -> !page.findViewById(R.id.bl_stateview_iv).isShown()));
        // The first section starts with its title "热门资金补贴政策", then its "更多" link, then its first
        // item.
        assertTrue(texts(list(home)).startsWith("热门资金补贴政策|更多|中小企业研发费用补贴|"));

        home.findViewById(R.id.flsb_citySelect).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Child 1 of the picker's list is "上海"; child 0 is not used here.
        RecyclerView cities = picker.getContentView().findViewById(R.id.pis_contentRv);
        assertTrue(AppRoute.waitFor(3000, () -> cities.getChildCount() > 1));
        assertEquals("上海|", texts(cities.getChildAt(1)));
        cities.getChildAt(1).performClick();
        assertTrue(AppRoute.waitFor(8000, () -> texts(list(home)).contains("科技小巨人培育计划")));
        assertEquals("上海", city.getText().toString());
        // Picking 上海 also sets the stored city id to 2.
        assertEquals(2, UserInfoControlPresenter.getCityId());

        // Child 0 of the list holds the first section, and its "更多" link opens the subsidy list.
        list(home).getChildAt(0).findViewById(R.id.amlit_muchMore).performClick();
        Intent more = AppRoute.nextStarted(3000);
        assertEquals(SmartMatchListActivity.class.getName(), more.getComponent().getClassName());
        SmartMatchListActivity subsidies = AppRoute.open(more);
        RecyclerView rows = subsidies.findViewById(R.id.asml_xrerecycleView);
        assertTrue(AppRoute.waitFor(8000, () -> rows.getChildCount() > 0));
        // The pull-to-refresh hints are removed before comparing, leaving the back button, the
        // title and one subsidy row.
        assertEquals("返回|热门.资金补贴|科技小巨人培育计划|培育|补贴|最高可获得:|100万|", texts(rows.getRootView()).replace("下拉可以刷新|上拉加载更多|", ""));
        rows.getChildAt(0).performClick();
        Intent detail = AppRoute.nextStarted(3000);
        assertEquals(ShenBaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped subsidy's id extra must be 5; the 0 is only the default returned when the
        // extra is missing.
        assertEquals(5, detail.getIntExtra("id", 0));
    }
}
