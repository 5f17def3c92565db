/*
 * Shows a list of cities, one text row each, and reports a tapped row's id and name through the
 * ClickEvent given to the constructor. indexOfLetter returns the first row whose letter matches.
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
import com.briraria.app.bean.ZhongChuangTypeBean;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolderOne> {

    private List<ZhongChuangTypeBean.CityListBean> cities;
    private Context context;
    /**
     * Each CityAdapter keeps the event passed to its constructor, and its rows report to it.
     */
    private ClickEvent clickEvent;

    //城市点击事件
    public interface ClickEvent {
        void onCityClick(int position, String id, String name);
    }


    public CityAdapter(Context context, List<ZhongChuangTypeBean.CityListBean> cities,ClickEvent event) {
        this.cities = cities;
        this.context =context;
        clickEvent = event;
    }

    /**
     * Scans from the start and stops at the first match, so for letters A, A, B the letter "B"
     * gives 2; -1 means no city has that letter.
     */
    public int indexOfLetter(String letter) {
        int index = -1;
        for (int i = 0; i< cities.size(); i++) {
            if(cities.get(i).getLetter().equals(letter)) {
                index = i;
                break;
            }
        }
        return index;
    }


    @Override
    public ViewHolderOne onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context instead of the stored one.
        return new ViewHolderOne(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cityadapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderOne holder, int position) {
        // The event is copied into the holder before every bind, since the holder's click handler
        // reads it when tapped.
        holder.clickEvent = clickEvent;
        holder.bind(cities.get(position));
    }

    @Override
    public int getItemCount() {
        // cities must be non-null, because it is read without a check.
        return cities.size();
    }

    static class ViewHolderOne extends RecyclerView.ViewHolder{
        @BindView(R.id.cai_titleTv)
        public TextView titleTv;
        private View rootView;
        private ClickEvent clickEvent;

        public ViewHolderOne(View itemview) {
            super(itemview);
            rootView = itemview;
            ButterKnife.bind(this, itemview);
        }
        //对数据进行绑定
        public void bind(final ZhongChuangTypeBean.CityListBean bean){
            //名称为“啊”的条目显示为“全部”
            if (bean.getName().equals("啊")){
                titleTv.setText("全部");
            }
            else {
                titleTv.setText(bean.getName());
            }

            // The click handler is replaced on each bind, so it always refers to the current bean.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is always passed as -1, and the raw name is sent, so the row shown
                    // as "全部" reports "啊".
                    clickEvent.onCityClick(-1,bean.getId(),bean.getName());
                }
            });

        }
    }
}
