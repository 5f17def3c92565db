/*
 * Shows a three-column province, city and district picker in a popup together with a dim mask.
 * initPopWithMode sizes the pop from the screen height and picks the animation and mask height by
 * mode; bindData pads each list, sizes the lines, bars and lists, wires adapters and snap-scroll
 * listeners, then shows the mask and the pop. Each list gets two blank rows at both ends, and its
 * view is three dividerHeights tall, the same value passed to each adapter, so any real item can
 * sit in the middle row. When a list stops scrolling it snaps to a row and records the middle
 * item, and OK hands the three recorded strings to the caller.
 */
package pop.hl.com.poplibrary;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pop.hl.com.poplibrary.adapter.VListAdapter;
import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.utils.ScreenUtil;

public class VListSelectPopView {

    public static BasePop.Builder createLocationPop(Context context, View parent, List<String> pcList, List<String> cityList,List<String> distriList,
                                             int mode, String color, String textColor, OnEventListenner.OnLocationClickListenner listenner){
        // This factory builds in the given mode; in mode 1 the picker rises from the bottom and
        // the OK/Cancel bar sits above the lists.
        return new Builder(context).initPopWithMode(parent,mode,color,textColor)
                .bindData(pcList,cityList,distriList,listenner);
    }
    /**
     * Same as createLocationPop with mode fixed at 1.
     */
    public static BasePop.Builder createLocationPopSimple(Context context, View parent,
                                                    List<String> provence, List<String> city,List<String> district,
                                                    String color, String textColor, OnEventListenner.OnLocationClickListenner listenner){
        return new Builder(context).initPopWithMode(parent,1,color,textColor)
                .bindData(provence,city,district,listenner);
    }

    /**
     * Holds the state that bindData, the scroll listeners and the OK click share; initPopWithMode
     * must run before bindData.
     */
    public static class Builder{
        private BasePop.Builder popBuilder=null,maskPop=null;
        /**
         * dividerHeight and popHeight are set in initPop, but mode is stored only by
         * initPopWithMode, so if initPop is called directly, bindData sees mode 0.
         */
        private int dividerHeight,popHeight,mode;

        private View topLine,centerLine,bottomLine;
        private RecyclerView provinceList,cityList,districtList;
        private ConstraintLayout bottomBar,rootLayout;
        private TextView okView,cancelView;
        private VListAdapter provinceAdapter,cityAdapter,districtAdapter;
        private WeakReference<Context> contextRef;
        /**
         * Start empty, are set to each list's first real item in bindData, and are then updated by
         * the scroll listeners; a null input list leaves its value "".
         */
        private String selectedProvince="",selectedCity="",selectedDistrict="";
        /**
         * Padded copies of the inputs, with two blanks before and two after the real items; each
         * stays null when its input list is null.
         */
        private List<String>provinceData=null,cityData=null,districtData=null;

        public Builder(Context context){
            contextRef=new WeakReference<>(context);
        }

        /**
         * listIndex 0, 1 or 2 chooses whether the province, city or district selection is updated.
         */
        private class MyOnSrollListenner extends RecyclerView.OnScrollListener{
            private int listIndex=0;

            MyOnSrollListenner(int i) {
                listIndex=i;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling comes to rest does the list snap, so flings and drags are
                // not interrupted.
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    int itemIndex=scrollToCenter(recyclerView);
                    if(listIndex==0){//provenceList
                        // scrollToCenter returns the row placed at the top, and the middle of the
                        // three visible rows is the next one; top row 1 gives index 2, the first
                        // real item.
                        selectedProvince=provinceData.get(itemIndex+1);
                    }else if(1==listIndex){
                        selectedCity=cityData.get(itemIndex+1);
                    }else if(2==listIndex){
                        selectedDistrict=districtData.get(itemIndex+1);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        }
        /**
         * Rounds the current scroll offset to a whole row, clamps it so only real items can land
         * in the middle, scrolls there and returns the new top row index.
         */
        private int scrollToCenter(RecyclerView rv){
            LinearLayoutManager layoutManager=(LinearLayoutManager) rv.getLayoutManager();
            View mChildView=rv.getChildAt(0);
            // The count includes the four padding rows, so n real items give n+4.
            int max_index=layoutManager.getItemCount();
            int mChildHeight=mChildView.getHeight();
            int offset=getScrollOffset(rv);
            // The highest allowed top row is max_index-4; with 5 real items (9 rows), row 5 is at
            // the top and row 6, the last real item, is in the middle.
            int scroll_count_item=max_index-4;
            int scroll_to_index=0;

            // With 60 px rows, an offset below 90 px snaps to row 1, so row 0 (a blank) can never
            // be the top row and a blank can never be chosen.
            if(offset<mChildHeight+(mChildHeight/2)){//判断是否在前两项
                scroll_to_index=1;
            }else if(offset>mChildHeight*(scroll_count_item)){//判断是否在后两项(前四项、后四项、中间)
                scroll_to_index=max_index-4;
            }else{
                // Rounds to the nearest row: an offset of 200 px with 60 px rows gives (200+30)/60
                // = 3.
                scroll_to_index=(offset+(mChildHeight/2))/mChildHeight;
            }
                ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(scroll_to_index, 0);

            return scroll_to_index;
        }
        /**
         * Estimates pixels scrolled from the first visible row's position and bottom edge; this is
         * exact only when all rows share the first child's height.
         */
        private int getScrollOffset(RecyclerView rv){
            LinearLayoutManager layoutManager=(LinearLayoutManager) rv.getLayoutManager();
            View mChildView=rv.getChildAt(0);
            // Example: first visible row 3, bottom edge at 40 px, rows 60 px tall, giving
            // (3+1)*60-40 = 200 px.
            return (layoutManager.findFirstVisibleItemPosition() +1) *mChildView.getHeight()
                    - layoutManager.getDecoratedBottom(mChildView);
        }

        /**
         * dividerHeight is 3/13 of listHeight; a listHeight of 390 px gives 90 px, which sizes the
         * divider lines, the row height and the bar in bindData.
         */
        public Builder initPop(View parent,int listHeight, int mode, String color, String textColor){
            this.dividerHeight= (int) (listHeight*3f/13);
            popHeight=listHeight;BasePopView.ANIMATION animation;
            // Mode 1 slides the pop in from the bottom, and any other mode folds it open at the
            // anchor; the choice must match how bindData shows it.
            if(1==mode){
                animation= BasePopView.ANIMATION.TRANSLATE;
            }else {
                animation= BasePopView.ANIMATION.FOLD;
            }
            popBuilder=new BasePop.Builder(contextRef.get())
            .setParentView(parent)
            .setContentLayout(R.layout.pop_location)
            .setAnimation(animation)
            .setBackgroundColor(Color.WHITE)
            .setOutsideTouchable(false)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, popHeight);

            // getContentView supplies the inflated layout, so the bar and its two buttons can be
            // recolored before bindData runs.
            View tmpV=popBuilder.getContentView();//extract popView first
            ConstraintLayout bottomBar=tmpV.findViewById(R.id.pl_bottomCL);
            TextView okTv=popBuilder.getContentView().findViewById(R.id.pl_selectOk);
            TextView cancelTv=popBuilder.getContentView().findViewById(R.id.pl_selectCancel);
            // Null or empty color strings keep the layout's colors; other values must be accepted
            // by Color.parseColor, or it throws.
            if(color!=null&&!color.equals("")){
                bottomBar.setBackgroundColor(Color.parseColor(color));
            }
            if(textColor!=null&&!textColor.equals("")){
                okTv.setTextColor(Color.parseColor(textColor));
                cancelTv.setTextColor(Color.parseColor(textColor));
            }

            // Mode 1 masks the whole parent; other modes use the fixed -10000 height.
            int maskHeight=1==mode?ViewGroup.LayoutParams.MATCH_PARENT:-10000;
            maskPop=new BasePop.Builder(contextRef.get())
            .setParentView(parent)
            .setContentView(new View(contextRef.get()))
            .setBackgroundColor(Integer.MIN_VALUE)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, maskHeight);
            return this;
        }

        /**
         * The list height is one fifth of the screen height, e.g. 1950/5 = 390 px.
         */
        public Builder initPopWithMode(View parent, int mode, String color, String textColor){
            this.mode=mode;//mode=1：popView从底部升起；mode！=1：popView从list处展开
            return initPop(parent, ScreenUtil.getScreenHeight(contextRef.get())/5,mode,color,textColor);//五分之一屏高
        }

        /**
         * Must follow initPopWithMode or initPop, since it reads popBuilder, maskPop and
         * dividerHeight; it shows both pops before returning.
         */
        public BasePop.Builder bindData(List<String> pcList,List<String> cityList,List<String> districtList,
                                       final OnEventListenner.OnLocationClickListenner listenner){
            // For input [A, B], provinceData becomes ["", "", A, B, "", ""]; the leading blanks
            // let A reach the middle row and the trailing ones let B reach it.
            if(pcList!=null){//province list 加长
                provinceData=new ArrayList<>();
                provinceData.add(""); provinceData.add("");
                for(int i=0;i<pcList.size();i++){
                    provinceData.add(pcList.get(i));
                }
                provinceData.add("");provinceData.add("");
                // Index 2 is the first real item; with an empty input list it is a trailing blank,
                // so the selection is "".
                selectedProvince=provinceData.get(2);
            }
            if(cityList!=null){
                this.cityData=new ArrayList<>();
                this.cityData.add(""); this.cityData.add("");
                for(int i=0;i<cityList.size();i++){
                    this.cityData.add(cityList.get(i));
                }
                this.cityData.add(""); this.cityData.add("");
                selectedCity=this.cityData.get(2);
            }
            if(districtList!=null){
                this.districtData=new ArrayList<>();
                this.districtData.add(""); this.districtData.add("");
                for(int i=0;i<districtList.size();i++){
                    this.districtData.add(districtList.get(i));
                }
                this.districtData.add(""); this.districtData.add("");
                selectedDistrict=this.districtData.get(2);
            }

            View root = popBuilder.getContentView();
            provinceList=root.findViewById(R.id.pl_provenceRv);
            Builder.this.cityList=root.findViewById(R.id.pl_cityRv);
            Builder.this.districtList=root.findViewById(R.id.pl_districtRv);

            topLine=root.findViewById(R.id.pl_topLineV);
            centerLine=root.findViewById(R.id.pl_centerLineV);
            bottomLine=root.findViewById(R.id.pl_bottomLineV);
            bottomBar=root.findViewById(R.id.pl_bottomCL);
            // In mode 1 the OK/Cancel bar is pinned to the top of the root and the lists are
            // placed below it.
            if(1==mode){// if popType is used for select,then the bottom childView of popView will display on ui
                ConstraintSet constraintSet=new ConstraintSet();
                ConstraintLayout cl_tmp=(ConstraintLayout) root;
                constraintSet.clone(cl_tmp);
                constraintSet.connect(R.id.pl_bottomCL,ConstraintSet.TOP,ConstraintSet.PARENT_ID
                        ,ConstraintSet.TOP);
                constraintSet.connect(R.id.pl_locationRoot,ConstraintSet.TOP,R.id.pl_bottomCL
                        ,ConstraintSet.BOTTOM);
                constraintSet.applyTo(cl_tmp);
            }
            okView=root.findViewById(R.id.pl_selectOk);
            cancelView=root.findViewById(R.id.pl_selectCancel);

            ScreenUtil.setViewSize(topLine, ViewGroup.LayoutParams.MATCH_PARENT,dividerHeight);
            ScreenUtil.setViewSize(centerLine, ViewGroup.LayoutParams.MATCH_PARENT,dividerHeight);
            ScreenUtil.setViewSize(bottomLine, ViewGroup.LayoutParams.MATCH_PARENT,dividerHeight);
            // The bar is about 4/3 of a divider plus 3 px: with dividerHeight 90 it is
            // (int)(120.000006)+3 = 123 px.
            ScreenUtil.setViewSize(bottomBar, ViewGroup.LayoutParams.MATCH_PARENT,(int)(dividerHeight*1.3333334f)+3);

            // Each list shows exactly three rows of dividerHeight, which the snap math in
            // scrollToCenter relies on.
            ScreenUtil.setViewSize(provinceList, ViewGroup.LayoutParams.MATCH_PARENT,dividerHeight*3);
            ScreenUtil.setViewSize(Builder.this.cityList, ViewGroup.LayoutParams.MATCH_PARENT,dividerHeight*3);
            ScreenUtil.setViewSize(Builder.this.districtList, ViewGroup.LayoutParams.MATCH_PARENT,dividerHeight*3);

            LinearLayoutManager provinceLayoutManager=new LinearLayoutManager(contextRef.get());
            provinceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            provinceList.setLayoutManager(provinceLayoutManager);
            LinearLayoutManager cityLayoutManager=new LinearLayoutManager(contextRef.get());
            cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            Builder.this.cityList.setLayoutManager(cityLayoutManager);
            LinearLayoutManager districtLayoutManager=new LinearLayoutManager(contextRef.get());
            districtLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            Builder.this.districtList.setLayoutManager(districtLayoutManager);

            // No click listener is given, so rows are chosen only by scrolling; a null data list
            // goes to the adapter as null.
            provinceAdapter=new VListAdapter(contextRef.get(),provinceData,null,dividerHeight,false);
            cityAdapter=new VListAdapter(contextRef.get(),this.cityData,null,dividerHeight,false);
            districtAdapter=new VListAdapter(contextRef.get(),this.districtData,null,dividerHeight,false);

            provinceList.setAdapter(provinceAdapter);
            Builder.this.cityList.setAdapter(cityAdapter);
            Builder.this.districtList.setAdapter(districtAdapter);

            // A listener is added only when there is at least one real item (size above the four
            // blanks), so a list with no real items never snaps or updates its selection.
            if(provinceData!=null&&provinceData.size()>4){
                provinceList.addOnScrollListener(new MyOnSrollListenner(0));
            }
            if(this.cityData!=null&&this.cityData.size()>4){
                Builder.this.cityList.addOnScrollListener(new MyOnSrollListenner(1));
            }
            if(districtData!=null&&districtData.size()>4){
                Builder.this.districtList.addOnScrollListener(new MyOnSrollListenner(2));
            }

            ((LinearLayoutManager) provinceList.getLayoutManager()).scrollToPositionWithOffset(1, 0);
            ((LinearLayoutManager)Builder.this.cityList.getLayoutManager()).scrollToPositionWithOffset(1, 0);
            ((LinearLayoutManager)Builder.this.districtList.getLayoutManager()).scrollToPositionWithOffset(1, 0);


            // The mask is shown before the pop, and the dismiss listener below removes it together
            // with the pop.
            maskPop.showByAnchor(BasePopView.GRAVITY.LEFTTOP_TO_LEFTBOTTOM);
            popBuilder.setOnDismissListener(new OnEventListenner.OnBaseListenner() {
                @Override
                public void onDismiss() {
                    maskPop.dismiss();
                }
            });
            // Cancel only dismisses the pop; the caller's listener is not told.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Builder.this.popBuilder.dismiss();
                }
            });
            // OK dismisses the pop and then reports the last recorded selections in province,
            // city, district order; a null listener is skipped.
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popBuilder.dismiss();
                    if(listenner!=null){
                        listenner.onLocationSelect(v,new String[]{selectedProvince,selectedCity,selectedDistrict});
                    }
                }
            });
            // Uses the same mode test as the animation choice: mode 1 shows from the bottom of the
            // parent, and other modes open at the anchor.
            if(1==this.mode){//animation is translate from bottom
                popBuilder.showInParent(BasePopView.SIMPLE_GRAVITY.FROM_BOTTOM);
            }else {//animation is fold
                popBuilder.showByAnchor(BasePopView.GRAVITY.LEFTTOP_TO_LEFTBOTTOM);
            }
            return popBuilder;
        }
    }
}
