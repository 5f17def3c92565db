/*
 * Feeds a RecyclerView list of categories, with one row per ClassBean showing its name. A tap on a
 * row passes the row view, its bean and its position to the listener. Bound holders are recorded
 * in boundHolders. When the adapter is detached from its RecyclerView, their click listeners are
 * removed and the map is dropped.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.ClassBean;

import java.util.HashMap;
import java.util.List;

public class InfoClassrAdapter extends RecyclerView.Adapter<InfoClassrAdapter.ClassViewHoler> {

    private List<ClassBean>classList=null;
    private Context context;

    private OnItemClickListener itemClickListener;
    private HashMap<ClassViewHoler,Integer> boundHolders;
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.e("test","onDetachedFromRecyclerView");
        // The null check makes a repeated detach do nothing; the map stays null, so rows can no
        // longer be bound after this.
        if(boundHolders!=null) {
            for(ClassViewHoler holder:boundHolders.keySet())
                holder.itemView.setOnClickListener(null);
            boundHolders.clear();
            boundHolders=null;
        }
    }

    public InfoClassrAdapter(Context context, List<ClassBean>classList) {
        this.classList = classList;
        this.context = context;
        boundHolders=new HashMap<>();
    }

    @Override
    public void onBindViewHolder(ClassViewHoler holer, int position) {
        // The position is stored as a string tag, which onClick parses back; e.g. row 7 stores
        // "7".
        holer.itemView.setTag(position+"");
        holer.bindData(classList.get(position));
        // Each holder is recorded once, with the first position it was bound at.
        if(!boundHolders.containsKey(holer))
            boundHolders.put(holer,position);
    }

    @Override
    public ClassViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_info_class_adapter, parent, false);
        ClassViewHoler contentViewHolder = new ClassViewHoler(view);
        return contentViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view.
        return classList==null?0:classList.size();
    }

    public interface OnItemClickListener {
        void onClassClick(View view, ClassBean classBean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    class ClassViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.aica_className)
        public TextView className;

        View itemView;
        private ClassBean classBean;

        public ClassViewHoler(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bindData(ClassBean data) {
            classBean = data;
            className.setText(data.getName());
            // A fresh listener is attached on each bind; the detach step above removes it.
            itemView.setOnClickListener(new BaseViewOnClickListener(this));
        }

        @Override
        public void onClick(View v) {
            // The position is read from the tag set in onBindViewHolder, so it is the last bound
            // position; the listener must be set before any tap.
            itemClickListener.onClassClick(v, classBean, Integer.parseInt((String)itemView.getTag()));
        }
    }
}
