package com.briraria.app.fragment.InfoFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.ActivitysListActivityTest;
import com.briraria.app.activity.ExternalLinkerDetailActivity;
import com.briraria.app.activity.LocationActivity;
import com.briraria.app.app.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** G11 filtering summits by city and category (the fragment is hosted nowhere; it is put on the home screen here). */
@RunWith(RobolectricTestRunner.class)
public class PromotionMeetFragmentTest {

    static String titles(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            b.append(((TextView) ActivitysListActivityTest.row(rv, i).findViewById(R.id.fpma_titleTv)).getText()).append(',');
        }
        return b.toString();
    }

    @Test
    public void cityAndCategoryFilterTheSummitsAndAnItemOpensItsPage() throws Exception {
        HomeActivity home = AppRoute.home();
        PromotionMeetFragment meet = PromotionMeetFragment.newInstance("meet", "行业峰会");
        home.getSupportFragmentManager().beginTransaction().add(R.id.ah_container, meet).commitNow();
        RecyclerView rv = ActivitysListActivityTest.waitRows(meet.getView().findViewById(R.id.fpm_xrerecycleView));
        assertTrue(titles(rv), titles(rv).contains("2030创新者峰会,") && titles(rv).contains("新能源产业创新大会,"));

        meet.citySp.performClick();
        Intent pick = AppRoute.nextStarted(3000);
        assertEquals("fenghui", pick.getStringExtra("from"));
        LocationActivity cities = AppRoute.open(pick);
        assertEquals("全部", ((TextView) ActivitysListActivityTest.row(cities.cityRv, 0).findViewById(R.id.cai_titleTv)).getText().toString());
        View shanghai = null;
        for (int i = 0; i < cities.cityRv.getAdapter().getItemCount(); i++) {
            View r = ActivitysListActivityTest.row(cities.cityRv, i);
            if ("上海".equals(((TextView) r.findViewById(R.id.cai_titleTv)).getText().toString())) shanghai = r;
        }
        shanghai.performClick();
        assertTrue(AppRoute.waitFor(8000, () -> "报名中  新能源产业创新大会,".equals(titles(rv))));
        assertEquals("上海", meet.citySp.getText().toString());

        meet.typeSp.performClick();
        RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pv_vListRv);
        ActivitysListActivityTest.row(types, 1).performClick();
        assertEquals("峰会", meet.typeSp.getText().toString());
        assertTrue(AppRoute.waitFor(8000, () -> "报名中  新能源产业创新大会,".equals(titles(rv))));

        ActivitysListActivityTest.row(rv, 0).performClick();
        Intent page = AppRoute.nextStarted(3000);
        assertEquals(ExternalLinkerDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppRoute.server().baseUrl().replace("api/v4/", "pages/activity/2"), page.getStringExtra("html"));
    }
}
