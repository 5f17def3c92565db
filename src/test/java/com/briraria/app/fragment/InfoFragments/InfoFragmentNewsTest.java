package com.briraria.app.fragment.InfoFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.InfoNewsDetailActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.fragment.InfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** B1: the news tab of Home. */
@RunWith(RobolectricTestRunner.class)
public class InfoFragmentNewsTest {
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(HomeActivity home, Class<T> cls) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return (T) c;
            }
        }
        return null;
    }

    /** Binds the row at a position into a fresh holder, as the list would draw it. */
    static View row(RecyclerView rv, int position) {
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    @Test
    public void feedPagesRefreshesAndGreysReadRows() throws Exception {
        HomeActivity home = AppRoute.home();
        InfoFragmentNews news = tab(home, InfoFragmentNews.class);
        RecyclerView rv = news.xrerecycleView;
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) > 0));
        // banner row, daily brief, then a page of ten posts; the spinner is gone
        assertEquals(12, count(rv));
        assertEquals(View.GONE, loadingView(news).getVisibility());
        TextView title = row(rv, 2).findViewById(R.id.fina_titleTv);
        assertTrue(title.getText().toString().endsWith("大模型创业公司完成亿元级A轮融资，加速企业级落地"));

        rv.scrollBy(0, 100000);
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) > 12));
        AppRoute.waitFor(300, () -> false);
        assertEquals(17, count(rv));
        assertTrue(((TextView) row(rv, 16).findViewById(R.id.fina_titleTv)).getText().toString().endsWith("数字疗法落地提速，三款产品进入医院试点"));

        row(rv, 2).performClick();
        Intent detail = AppRoute.nextStarted(3000);
        assertEquals(InfoNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));

        news.smartrefreshLayout.autoRefresh();
        assertTrue(AppRoute.waitFor(8000, () -> count(rv) == 12));
        int grey = home.getResources().getColor(R.color.text_color_graygray);
        assertEquals(grey, ((TextView) row(rv, 2).findViewById(R.id.fina_titleTv)).getCurrentTextColor());
        assertTrue(grey != ((TextView) row(rv, 3).findViewById(R.id.fina_titleTv)).getCurrentTextColor());
    }

    static View loadingView(InfoFragmentNews news) {
        return news.getView().findViewById(R.id.bl_stateview_iv) == null ? null
                : (View) news.getView().findViewById(R.id.bl_stateview_iv).getParent();
    }
}
