/*
 * Runs the co-working list on the service tab through its city, office-type and seat-type filters
 * and checks the rows that remain after each step. The city filter opens LocationActivity, and a
 * city row is picked there. The other two filters are popup drop-downs handled by
 * ServiceTabs.pick. A pick with no matches must show an opaque empty note over the list, and
 * picking "全部" must bring back the rows and the filter's default label. Offline, no filter may
 * open anything.
 */
package com.briraria.app.fragment.InfoFragments;

import static com.briraria.app.fragment.InfoFragments.ServiceTabs.covers;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.expectRows;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.nextWebPage;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.offline;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.pick;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.rows;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.serviceTab;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.spinnerShown;
import static com.briraria.app.fragment.InfoFragments.ServiceTabs.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.LocationActivity;
import com.briraria.app.app.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Co-working spaces and incubators, filtered by city, office type and seat type. */
@RunWith(RobolectricTestRunner.class)
public class ZhongChuangFragmentTest {
    /**
     * Every space the unfiltered list shows, in order.
     */
    private static final String[] ALL = {"创业大街联合办公", "漕河泾孵化器", "南山创客空间"};

    /** Taps the city filter and picks a city on the location screen it opens. */
    private static void pickCity(HomeActivity home, String city) throws Exception {
        // The condition never holds, so this call only pauses before the city filter is tapped.
        AppRoute.waitFor(300, () -> false);
        home.findViewById(R.id.fzck_citySp).performClick();
        Intent next = AppRoute.nextStarted(5000);
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        Activity location = AppRoute.open(next);
        RecyclerView cities = location.findViewById(R.id.al_cityRv);
        // Finds the city's row by its title text; indexOf gives -1 when that city is not listed.
        tapRow(cities, rows(cities, R.id.cai_titleTv).indexOf(city));
        // Tapping a city must finish the location screen at once.
        assertTrue(location.isFinishing());
    }

    @Test
    public void incubatorsFilterByCityOfficeTypeAndSeatType() throws Exception {
        HomeActivity home = serviceTab(R.id.fzck_xrerecycleView);
        RecyclerView spaces = home.findViewById(R.id.fzck_xrerecycleView);
        expectRows(spaces, R.id.fzka_titleTv, ALL);
        // Row 0's price label shows the amount followed by "¥/起".
        assertEquals("1200¥/起", rows(spaces, R.id.fzka_priceTv).get(0));
        assertFalse(spinnerShown(spaces));

        pickCity(home, "上海");
        expectRows(spaces, R.id.fzka_titleTv, "漕河泾孵化器");
        assertEquals("上海", ((TextView) home.findViewById(R.id.fzck_citySp)).getText().toString());
        // "全部" clears the city filter, and the label goes back to "城市".
        pickCity(home, "全部");
        expectRows(spaces, R.id.fzka_titleTv, ALL);
        assertEquals("城市", ((TextView) home.findViewById(R.id.fzck_citySp)).getText().toString());

        // Type entry 1 is "联合办公", which leaves two of the three spaces.
        assertEquals(Arrays.asList("全部", "联合办公", "孵化器"), pick(home.findViewById(R.id.fzck_typeSp), 1));
        expectRows(spaces, R.id.fzka_titleTv, "创业大街联合办公", "南山创客空间");
        assertEquals("联合办公", ((TextView) home.findViewById(R.id.fzck_typeSp)).getText().toString());
        // Seat-type entry 1 narrows the two spaces to one.
        pick(home.findViewById(R.id.fzck_spaceSp), 1);
        expectRows(spaces, R.id.fzka_titleTv, "创业大街联合办公");

        tapRow(spaces, 0);
        assertEquals("https://m.incubator.example/incubate/view-app?id=1&device=1", nextWebPage());
    }

    @Test
    public void aFilterWithNoSpacesShowsTheEmptyNoteAndAllBringsThemBack() throws Exception {
        HomeActivity home = serviceTab(R.id.fzck_xrerecycleView);
        RecyclerView spaces = home.findViewById(R.id.fzck_xrerecycleView);
        expectRows(spaces, R.id.fzka_titleTv, ALL);
        // Type entry 2 is "孵化器", which leaves one space.
        pick(home.findViewById(R.id.fzck_typeSp), 2);
        expectRows(spaces, R.id.fzka_titleTv, "漕河泾孵化器");
        // Seat-type entry 2 is "独立工位", which no remaining space offers, so the list empties.
        assertEquals(Arrays.asList("全部", "开放工位", "独立工位", "独立办公室"), pick(home.findViewById(R.id.fzck_spaceSp), 2));
        assertTrue(AppRoute.waitFor(8000, () -> covers(home.findViewById(R.id.fzck_emptyData), spaces, home.findViewById(R.id.fzck_typeSp))));
        assertEquals("独立工位", ((TextView) home.findViewById(R.id.fzck_spaceSp)).getText().toString());
        // Resetting the seat type restores its default label "工位" and brings back the one space.
        pick(home.findViewById(R.id.fzck_spaceSp), 0);
        assertTrue(AppRoute.waitFor(8000, () -> !home.findViewById(R.id.fzck_emptyData).isShown()));
        expectRows(spaces, R.id.fzka_titleTv, "漕河泾孵化器");
        assertEquals("工位", ((TextView) home.findViewById(R.id.fzck_spaceSp)).getText().toString());
    }

    @Test
    public void filtersWaitForTheirTypes() throws Exception {
        HomeActivity home = AppRoute.home();
        // Going offline before the tab opens means the filter types are never fetched.
        offline();
        serviceTab(home, R.id.fzck_xrerecycleView);
        home.findViewById(R.id.fzck_citySp).performClick();
        home.findViewById(R.id.fzck_typeSp).performClick();
        home.findViewById(R.id.fzck_spaceSp).performClick();
        // The city filter must start no activity within the wait, and the other filters must show
        // no popup.
        assertNull(AppRoute.nextStarted(300));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
