/*
 * Shows recently browsed pages as a list of title and time rows. Each holder sets its texts in
 * bind and installs a click listener that reports the row's page id to the ClickEvent given to the
 * adapter's constructor.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.bean.BrowseKey;

import java.util.List;

public class SearchRecentlyAdapter extends RecyclerView.Adapter<SearchRecentlyAdapter.ViewHolderOne> {
    private Context context;
    /**
     * Held per instance, so each adapter reports to its own listener.
     */
    private ClickEvent clickEvent;
    /**
     * Must be non-null, because getItemCount calls size without a check.
     */
    private List<BrowseKey> browseKeys;

    public SearchRecentlyAdapter(Context context, List<BrowseKey> browseKeys, ClickEvent clickEvent) {
        this.context = context;
        this.browseKeys = browseKeys;
        this.clickEvent = clickEvent;
    }


    @Override
    public void onBindViewHolder(ViewHolderOne viewHolderOne, final int i) {
        viewHolderOne.bind(browseKeys.get(i));
    }


    @Override
    public ViewHolderOne onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolderOne viewHolderOne;
        // Inflates with the parent's context rather than the stored one.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_recentyle_item, viewGroup, false);
        viewHolderOne = new ViewHolderOne(view);
        return viewHolderOne;
    }


    @Override
    public int getItemCount() {
        return browseKeys.size();
    }

    /**
     * Not static, so bind can reach the enclosing adapter's clickEvent.
     */
    class ViewHolderOne extends RecyclerView.ViewHolder {
        @BindView(R.id.sri_titleTv)
        public TextView titleTv;
        @BindView(R.id.sri_titleTime)
        public TextView sri_titleTime;
        private View rootView;

        public ViewHolderOne(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }


        public void bind(final BrowseKey browseKey) {
            titleTv.setText(browseKey.getTitle());
            sri_titleTime.setText(browseKey.getTime());
            // A fresh listener per bind captures the bean, so a recycled row reports the item it
            // was last bound to.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports -1 as id, puts the page id in the title parameter and passes an
                    // empty hot value.
                    clickEvent.onRecentClick(-1, browseKey.getPageId(), "");
                }
            });
        }
    }

    public interface ClickEvent {
        void onRecentClick(int id, String title, String hot);
    }
}
