package com.briraria.app.fragment.InfoFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the service-tab tests share: reaching the tab, reading and tapping list rows and filter drop-downs. */
public final class ServiceTabs {
    private ServiceTabs() {
    }

    /** HomeActivity after the first run, on its "服务" tab, once the view with this id is there. */
    public static HomeActivity serviceTab(int viewId) throws Exception {
        return serviceTab(AppRoute.home(), viewId);
    }

    /** Takes the device off the network for the rest of the test. */
    public static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Opens the "服务" tab of this HomeActivity and waits for the view with this id. */
    public static HomeActivity serviceTab(final HomeActivity home, int viewId) throws Exception {
        home.findViewById(R.id.ah_tabService).performClick();
        AppRoute.waitFor(5000, () -> home.findViewById(viewId) != null);
        return home;
    }

    /** The texts the rows of a list show in the view with this id, as the adapter binds them. */
    @SuppressWarnings("unchecked")
    public static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            texts.add(((TextView) AppRoute.row(list, i).findViewById(textId)).getText().toString().trim());
        }
        return texts;
    }

    /** Waits until the list shows these rows. */
    public static void expectRows(RecyclerView list, int textId, String... texts) throws Exception {
        List<String> want = java.util.Arrays.asList(texts);
        AppRoute.waitFor(8000, () -> rows(list, textId).equals(want));
        assertEquals(want, rows(list, textId));
    }

    /** Taps a row of a list. */
    public static void tapRow(RecyclerView list, int position) {
        AppRoute.row(list, position).performClick();
    }

    /** Opens a filter drop-down and taps one of its entries; returns the entries it offered. */
    public static List<String> pick(View filter, int position) throws Exception {
        AppRoute.waitFor(300, () -> false); // the list settles from its last refresh, as a user would wait
        filter.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView entries = pop.getContentView().findViewById(R.id.pv_vListRv);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            offered.add(rowText(entries, i));
        }
        tapRow(entries, position);
        return offered;
    }

    private static String rowText(RecyclerView entries, int position) {
        View row = AppRoute.row(entries, position);
        while (!(row instanceof TextView)) row = ((ViewGroup) row).getChildAt(0);
        return ((TextView) row).getText().toString();
    }

    /** The page the next started ExternalLinkerDetailActivity loads in its WebView. */
    public static String nextWebPage() throws Exception {
        Intent next = AppRoute.nextStarted(5000);
        assertNotNull(next);
        Activity page = AppRoute.open(next);
        WebView web = page.findViewById(R.id.aeld_detailWv);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Whether a note shows opaque over all of a list's area, below its filter row. */
    public static boolean covers(View note, View list, View filter) {
        return note.isShown() && note.getBackground() != null && note.getBackground().getOpacity() == PixelFormat.OPAQUE
                && box(note).contains(box(list)) && box(note).top >= box(filter).bottom;
    }

    private static Rect box(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Whether the loading view of the state view around this content is showing. */
    public static boolean spinnerShown(View content) {
        View page = content;
        while (page.getParent() instanceof View && !(page.getParent() instanceof android.support.v4.view.ViewPager)) {
            page = (View) page.getParent();
        }
        View spinner = page.findViewById(R.id.bl_stateview_iv);
        return spinner != null && spinner.isShown();
    }
}
