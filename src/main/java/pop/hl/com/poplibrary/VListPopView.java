/*
 * Shows a plain vertical list of strings in a popup below an anchor, with a dim mask shown at the
 * same anchor gravity. Callers must run init, which creates the list pop at the given height and
 * the mask pop, before build, which binds a copy of the data to a VListAdapter and shows both.
 * Item clicks go to the listener handed to the adapter, and dismissing the list also dismisses the
 * mask.
 */
package pop.hl.com.poplibrary;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pop.hl.com.poplibrary.adapter.VListAdapter;
import pop.hl.com.poplibrary.base.BasePop;

public class VListPopView {
    public static class Builder{
        /**
         * Both null until init, which build depends on.
         */
        private BasePop.Builder popBuilder=null,maskPop=null;
        private WeakReference<Context> contextRef;

        public Builder(Context context){
            contextRef=new WeakReference<>(context);
        }

        /**
         * listHeight becomes the popup's height; the popup folds open and can be dismissed by
         * touching outside it.
         */
        public Builder init(View parent,int listHeight){
            popBuilder=new BasePop.Builder(contextRef.get())
            .setParentView(parent)
            .setContentLayout(R.layout.pop_vlist)
            .setAnimation(BasePopView.ANIMATION.FOLD)
            .setBackgroundColor(Color.WHITE)
            .setOutsideTouchable(true)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, listHeight);

            // The mask's height is the fixed -10000 passed here, not MATCH_PARENT, and its color
            // is Integer.MIN_VALUE.
            maskPop=new BasePop.Builder(contextRef.get())
            .setParentView(parent)
            .setContentView(new View(contextRef.get()))
            .setBackgroundColor(Integer.MIN_VALUE)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, -10000);
            return this;
        }

        /**
         * Shows the mask first and then the list, both anchored at LEFTTOP_TO_LEFTBOTTOM.
         */
        public BasePop.Builder build(List<String> dataList, OnEventListenner.OnVListClickListenner listenner){
            View root=popBuilder.getContentView();
            RecyclerView vList=root.findViewById(R.id.pv_vListRv);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(contextRef.get());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            vList.setLayoutManager(linearLayoutManager);

            // The adapter gets its own ArrayList, so later changes to the caller's list itself do
            // not reach it.
            List<String> list=new ArrayList<>();list.addAll(dataList);
            VListAdapter vListAdapter=new VListAdapter(contextRef.get(),list,listenner);
            vList.setAdapter(vListAdapter);

            maskPop.showByAnchor(BasePopView.GRAVITY.LEFTTOP_TO_LEFTBOTTOM);

            // Ties the mask's lifetime to the list: any dismissal that fires this listener also
            // removes the mask.
            popBuilder.setOnDismissListener(new OnEventListenner.OnBaseListenner() {
                @Override
                public void onDismiss() {
                    maskPop.dismiss();
                }
            });
            popBuilder.showByAnchor(BasePopView.GRAVITY.LEFTTOP_TO_LEFTBOTTOM);
            return popBuilder;
        }

    }
}
