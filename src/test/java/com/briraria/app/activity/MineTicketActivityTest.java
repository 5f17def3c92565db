/*
 * Checks the Me tab's to-pay and to-use badges against counts from the fake server's orders table.
 * It then follows the to-pay badge into the ticket screen and checks its tabs. The tabs are
 * TicketFragment instances told apart by their "param1" argument. Rows in the to-pay tab open the
 * ticket detail, and rows in tab "3" open the ticket-use screen with an order id.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.simple.toolbox.widget.CornerImageView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.fragment.InfoFragments.TicketFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** My tickets by status, with the badges of the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class MineTicketActivityTest {

    /**
     * Reads the badge through the view's private cornerShown and cornerText fields. A hidden badge
     * reads as the empty string, so it can only match a count shown as text.
     */
    static String badge(CornerImageView v) throws Exception {
        Field shown = CornerImageView.class.getDeclaredField("cornerShown");
        Field text = CornerImageView.class.getDeclaredField("cornerText");
        shown.setAccessible(true);
        text.setAccessible(true);
        return shown.getBoolean(v) ? (String) text.get(v) : "";
    }

    /**
     * Counts orders of user id 1 with the given status and check_status 0. Status 11 is compared
     * with the to-pay badge and list, and 16 with the to-use badge.
     */
    static int count(int status) {
        int n = 0;
        for (JSONObject o : AppRoute.server().table("orders")) {
            if (o.getIntValue("user_id") == 1 && o.getIntValue("status") == status && o.getIntValue("check_status") == 0) n++;
        }
        return n;
    }

    /**
     * Finds the fragment whose param1 argument matches and waits for its list rows. It throws an
     * AssertionError carrying the param when no fragment matches.
     */
    static RecyclerView tab(MineTicketActivity a, String param) throws Exception {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TicketFragment && param.equals(f.getArguments().getString("param1"))) {
                return ActivitysListActivityTest.waitRows(f.getView().findViewById(R.id.ftt_xrerecycleView));
            }
        }
        throw new AssertionError(param);
    }

    @Test
    public void badgesLeadToTicketsByStatusAndRowsOpenPayOrUse() throws Exception {
        AppRoute.login("13800000001", "123456");
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabMine).performClick();
        assertTrue(AppRoute.waitFor(3000, () -> home.findViewById(R.id.fm_toPayIv) != null));
        CornerImageView toPay = home.findViewById(R.id.fm_toPayIv);
        String unpaid = String.valueOf(count(11));
        assertTrue(AppRoute.waitFor(8000, () -> unpaid.equals(badge(toPay))));
        assertEquals(String.valueOf(count(16)), badge(home.findViewById(R.id.fm_toUseIv)));

        toPay.performClick();
        Intent intent = AppRoute.nextStarted(3000);
        // The to-pay badge opens the ticket screen at position 1, and the pager must show that
        // page.
        assertEquals(1, intent.getIntExtra("position", 0));
        MineTicketActivity mine = AppRoute.open(intent);
        assertEquals(1, mine.infosViewPaper.getCurrentItem());

        RecyclerView toPayList = tab(mine, "1");
        assertEquals(count(11), toPayList.getAdapter().getItemCount());
        View row = AppRoute.row(toPayList, 0);
        assertEquals("待支付", ((TextView) row.findViewById(R.id.ftap_statusTipTv)).getText().toString());
        row.performClick();
        assertEquals(TicketDetailActivity.class.getName(), AppRoute.nextStarted(3000).getComponent().getClassName());

        // The tab with param "3" must list the seeded summit ticket first, and tapping it must
        // pass a positive order_id.
        View used = AppRoute.row(tab(mine, "3"), 0);
        assertEquals("【峰会】2030创新者峰会", ((TextView) used.findViewById(R.id.ftap_titleTv)).getText().toString());
        used.performClick();
        Intent use = AppRoute.nextStarted(3000);
        assertEquals(TicketUseActivity.class.getName(), use.getComponent().getClassName());
        assertTrue(use.getIntExtra("order_id", 0) > 0);
    }
}
