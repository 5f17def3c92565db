/*
 * Taps the declarations row on the Me tab twice: signed out it must start LoginActivity, and
 * signed in it must start MyShenBaoListActivity. The list is then checked against the seeded
 * applications in order, and the second row's content must be a timestamp.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "我的申报" on the me tab needs login and lists the user's applications, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MyShenBaoListActivityTest {

    /**
     * Waits for the row to exist, since the Me tab's views appear asynchronously, then returns the
     * intent the click started within 2 seconds.
     */
    private static Intent tapMyDeclarations() throws Exception {
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabMine).performClick();
        assertTrue(AppRoute.waitFor(5000, () -> home.findViewById(R.id.fm_shenbaoItem) != null));
        home.findViewById(R.id.fm_shenbaoItem).performClick();
        return AppRoute.nextStarted(2000);
    }

    @Test
    public void myDeclarationsNeedLoginAndListApplications() throws Exception {
        assertEquals(LoginActivity.class.getName(), tapMyDeclarations().getComponent().getClassName());

        AppRoute.waitFor(300, () -> false); // the Mine tab's user info, asked for while signed out, is answered first
        AppRoute.login("13800000001", "123456");
        Intent mine = tapMyDeclarations();
        assertEquals(MyShenBaoListActivity.class.getName(), mine.getComponent().getClassName());
        MyShenBaoListActivity list = AppRoute.open(mine);
        RecyclerView rows = list.findViewById(R.id.asml_xrerecycleView);
        // At least two children are needed, because the first two rows are both read.
        assertTrue(AppRoute.waitFor(8000, () -> rows.getChildCount() > 1));
        assertEquals("创业孵化场地补贴", ((TextView) rows.getChildAt(0).findViewById(R.id.amsli_leftTitle)).getText().toString());
        assertEquals("高新技术企业认定", ((TextView) rows.getChildAt(1).findViewById(R.id.amsli_leftTitle)).getText().toString());
        // The content must be a four-digit year followed by two-digit month and day, then
        // two-digit hour, minute and second.
        assertTrue(((TextView) rows.getChildAt(1).findViewById(R.id.amsli_leftContent)).getText().toString()
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
