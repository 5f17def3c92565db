/*
 * Shows categories as rows, one of which is styled as selected: marker image visible, white text,
 * blue background. Taps are reported to an OnItemClickListener. Binding styles a row by comparing
 * its position with selectedPosition and records the selected row's views in selectedIv and
 * selectedTv. A tap restyles those recorded views as unselected and styles its own row as selected
 * directly, without rebinding, then calls the listener. Holders are recorded in holderPositions so
 * their click handlers can be removed on detach.
 */
package com.briraria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;
import com.briraria.app.app.BaseViewOnClickListener;
import com.briraria.app.bean.ClassBean;
import com.briraria.app.tools.HC_Screen;

import java.util.HashMap;
import java.util.List;

public class InfoOtherClassAdapter extends RecyclerView.Adapter<InfoOtherClassAdapter.ClassViewHoler> {

    private List<ClassBean> classes = null;
    private HashMap<ClassViewHoler, Integer> holderPositions;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Set by the constructor and updated on each tap, alongside selectedIv and selectedTv.
     */
    private int selectedPosition;
    /**
     * Views of the row last styled as selected, kept so a tap can revert that row without
     * searching; both stay null until a row at selectedPosition is bound or a row is tapped.
     */
    private ImageView selectedIv = null;
    private TextView selectedTv = null;

    public InfoOtherClassAdapter(Context context, List<ClassBean> dats, int selectedPosition) {
        classes = dats;
        this.context = context;
        holderPositions = new HashMap<ClassViewHoler, Integer>();
        // A value that matches no position, such as -1, leaves every row unselected until the
        // first tap.
        this.selectedPosition = selectedPosition;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, ClassBean bean, int position);
    }

    @Override
    public void onBindViewHolder(ClassViewHoler holder, final int position) {
        holder.rootView.setTag("" + position);
        holder.bind(classes.get(position), position);
        if (!holderPositions.containsKey(holder)) {
            holderPositions.put(holder, position);
        }
    }

    @Override
    public ClassViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_info_other_class_adapter, parent, false);
        return new ClassViewHoler(view);
    }

    class ClassViewHoler extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private ClassBean classBean;

        @BindView(R.id.aioca_classIv)
        public ImageView classIv;

        @BindView(R.id.aioca_className)
        public TextView className;

        public ClassViewHoler(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
            // The name label is sized and given margins once, when the holder is built: 218 by 92,
            // with margins 5, 10, 5, 10 through HC_Screen.
            HC_Screen.setSize(className, 218, 92);
            HC_Screen.setMargins(className, 5, 10, 5, 10);
        }

        View rootView;

        public void bind(ClassBean item, int position) {
            this.classBean = item;
            // Both branches set visibility, text color and background, so a recycled holder never
            // keeps the styling of its previous row.
            if (selectedPosition == position) {
                classIv.setVisibility(View.VISIBLE);
                className.setTextColor(context.getResources().getColor(R.color.me_white));
                className.setBackground(context.getResources().getDrawable(R.drawable.nocorners_rectangle_blue_btn));
                selectedIv = classIv;
                selectedTv = className;
            } else {
                classIv.setVisibility(View.INVISIBLE);
                className.setTextColor(context.getResources().getColor(R.color.text_color_blackblack));
                className.setBackground(context.getResources().getDrawable(R.drawable.nocorners_rectangle_noblue_btn));
            }
            className.setText(item.getName());
            // A new handler replaces the previous one on each bind.
            rootView.setOnClickListener(new BaseViewOnClickListener(this));
        }

        @Override
        public void onClick(View v) {
            // The previous selection is reverted first, so tapping the already selected row
            // reverts it and then styles it as selected again.
            if (selectedTv != null) {
                selectedTv.setTextColor(context.getResources().getColor(R.color.text_color_blackblack));
                selectedTv.setBackground(context.getResources().getDrawable(R.drawable.nocorners_rectangle_noblue_btn));
            }
            if (selectedIv != null) {
                selectedIv.setVisibility(View.INVISIBLE);
            }
            // With selectedPosition 2, a tap on the row tagged "5" reverts row 2's views, sets
            // selectedPosition to 5, styles row 5 as selected and passes 5 to the listener.
            selectedPosition = Integer.parseInt((String) rootView.getTag());
            selectedIv = classIv;
            selectedTv = className;
            classIv.setVisibility(View.VISIBLE);
            className.setTextColor(context.getResources().getColor(R.color.me_white));
            className.setBackground(context.getResources().getDrawable(R.drawable.nocorners_rectangle_blue_btn));
            // Called only after the restyle; listener must be set before the first tap.
            listener.onItemClick(v, classBean, Integer.parseInt((String) rootView.getTag()));
        }
    }

    @Override
    public int getItemCount() {
        return classes == null ? 0 : classes.size();
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Log.e("test", "onDetachedFromRecyclerView");
        // Removes the handlers, then drops the map; the null check makes any later detach skip
        // this work.
        if (holderPositions != null) {
            for (ClassViewHoler holder : holderPositions.keySet()) {
                holder.rootView.setOnClickListener(null);
            }
            holderPositions.clear();
            holderPositions = null;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
