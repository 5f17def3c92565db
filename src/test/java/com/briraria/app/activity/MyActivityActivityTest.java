/*
 * Starts the joined-activities screen directly from an intent as 13800000001 and finds the seeded
 * salon row by its title. It checks the row's status label, then checks that tapping the row opens
 * ActivityDetailActivity with id 5 and a "from" extra. The detail screen must then load the
 * server's pages/activity/5 URL into its WebView.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Activities I joined (the screen is opened by nothing; it is started from its own intent). */
@RunWith(RobolectricTestRunner.class)
public class MyActivityActivityTest {

    @Test
    public void joinedActivitiesAreListedAndOpenTheirDetails() throws Exception {
        AppRoute.login("13800000001", "123456");
        MyActivityActivity a = AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), MyActivityActivity.class));
        ActivitysListActivityTest.waitRows(a.allPagesRv);
        View salon = null;
        // Goes through every adapter position, not only the rows on screen. If several rows match,
        // the last one wins, and salon stays null if none does.
        for (int i = 0; i < a.allPagesRv.getAdapter().getItemCount(); i++) {
            View r = AppRoute.row(a.allPagesRv, i);
            if ("医疗健康投融资沙龙".equals(((TextView) r.findViewById(R.id.amca_titleTv)).getText().toString())) salon = r;
        }
        assertEquals("报名成功", ((TextView) salon.findViewById(R.id.amca_statusTv)).getText().toString());
        salon.performClick();
        Intent detail = AppRoute.nextStarted(3000);
        assertEquals(5, detail.getIntExtra("id", 0));
        assertEquals("lieyun", detail.getStringExtra("from"));
        ActivityDetailActivity d = AppRoute.open(detail);
        // Built from the API base by replacing "api/v4/" with "pages/activity/5".
        String url = AppRoute.server().baseUrl().replace("api/v4/", "pages/activity/5");
        assertTrue(AppRoute.waitFor(8000, () -> url.equals(shadowOf(d.contentWv).getLastLoadedUrl())));
    }
}
