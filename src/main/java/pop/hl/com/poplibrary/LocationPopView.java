/*
 * Builds and shows a three-column province, city and district picker in a popup, with a second
 * full-width popup shown under it that holds only an empty view. A Builder first runs setup,
 * through anchorTo or anchorToWithMode, to create both popup builders and the row height.
 * buildFromLists then binds three RecyclerViews to shared name lists, shows both popups and
 * returns the main one. Each column snaps to a whole row when scrolling stops, and the middle one
 * of its three visible rows is the selection. Changing the province or city refills the columns to
 * its right; the static factories chain these calls in the required order.
 */
package pop.hl.com.poplibrary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pop.hl.com.poplibrary.adapter.VListAdapter;
import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.bean.LoactionBean;
import pop.hl.com.poplibrary.utils.ScreenUtil;

public class LocationPopView {


    /**
     * Holds the views, name lists and current picks of one picker; setup must run before
     * buildFromLists, which reads mainPop, anchorPop and itemHeight.
     */
    public static class Builder {


        /**
         * Weak reference, so get() may return null once the context is collected; every popup and
         * layout manager is created from that result.
         */
        private WeakReference<Context> contextRef = null;

        private BasePop.Builder mainPop = null;
        private BasePop.Builder anchorPop = null;
        /**
         * Height in pixels of one row; the three lines, the three lists and the button bar are all
         * sized from it.
         */
        private int itemHeight = 0;
        private int popWidth = 0;
        /**
         * 1 selects the bottom slide-in variant, with TRANSLATE animation and the button bar above
         * the lists; any other value keeps the anchored FOLD variant. Only anchorToWithMode sets
         * it.
         */
        private int layoutMode = 0;

        private RecyclerView provinceList = null;
        private RecyclerView cityList = null;
        private RecyclerView districtList = null;

        private View topLine = null;
        private View centerLine = null;
        private View bottomLine = null;

        private ConstraintLayout bottomLayout = null;
        private ConstraintLayout rootLayout = null;

        /**
         * Padded lists: two empty entries at each end let the first and last real names sit in the
         * middle visible row.
         */
        private List<String> provinceNames = null;
        /**
         * The city and district adapters are built on cityNames and areaNames; these lists are
         * cleared and refilled in place, never replaced.
         */
        private List<String> cityNames = new ArrayList<>();
        /**
         * Maps a province name to its padded city list, as areaMap maps a city name to its padded
         * district list.
         */
        private HashMap<String,List<String>> cityMap = null;

        private List<String> areaNames = new ArrayList<>();
        private HashMap<String, List<String>> areaMap= null;


        /**
         * Current picks, taken from the middle visible row of each column and handed to the
         * listener on OK.
         */
        private String selectedProvince = null;
        private String selectedCity = null;
        private String selectedArea = null;

        private TextView okButton = null;
        private TextView cancelButton = null;

        private VListAdapter provinceAdapter = null;
        private VListAdapter cityAdapter = null;
        private VListAdapter districtAdapter = null;
        public Builder(Context context) {
            contextRef = new WeakReference<>(context);
        }


        // 滚动停止后对齐到最近的条目，返回对齐后的位置
        private int scrollToNearest(RecyclerView recyclerView) {
            // The result is the position placed at the top of the list, so the selected row is
            // that position plus one. Row height is read from the first child, so every row must
            // be the same height.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View view = recyclerView.getChildAt(0);
            // Starts as the item count N; with padding the last real entry is N - 3, which sits in
            // the middle when N - 4 is at the top.
            int scrollTo =  layoutManager.getItemCount();
            int viewHeight = view.getHeight();
            int scrollHeight = getScrollOffset(recyclerView);

            int top = scrollHeight;
            // Scroll offset beyond which the list is clamped to its last real entry.
            int bottom = viewHeight * (scrollTo - 4);


            // Below one and a half rows the list snaps to position 1, centering the first real
            // entry at index 2. Example with rows of 90 and N = 10: offset 100 gives 1, offset 600
            // exceeds 540 and gives 6, offset 200 gives (200 + 45) / 90 = 2.
            if (top < viewHeight + viewHeight/2) {
                scrollTo = 1;
            } else if (top > bottom) {
                scrollTo = scrollTo - 4;
            } else {
                // Adding half a row before the integer division rounds to the nearest row instead
                // of down.
                top = top + viewHeight/2;
                scrollTo = top / viewHeight;
            }

            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(scrollTo,0);

            return scrollTo;
        }


        /**
         * Estimates how many pixels the list has scrolled from its top, assuming equal row heights
         * and that child 0 is the first visible item: the rows up to and including that item,
         * minus how far its bottom edge still shows. Example: first visible position 2, height 90,
         * bottom edge at 40 gives 3 * 90 - 40 = 230.
         */
        private int getScrollOffset(RecyclerView recyclerView) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            View view = recyclerView.getChildAt(0);
            int scrollTo = layoutManager.findFirstVisibleItemPosition() + 1;
            int viewHeight = view.getHeight();
            int scrollHeight = viewHeight * scrollTo - layoutManager.getDecoratedBottom(view);
            return scrollHeight;
        }

        public Builder anchorTo(View root) {
            // Uses a fifth of the screen height as the size passed to setup; layoutMode stays 0.
            return setup(root, ScreenUtil.getScreenHeight(contextRef.get())/5, 0);
        }

        /**
         * layoutMode is set here because buildFromLists reads it later, while setup only uses its
         * mode argument.
         */
        public Builder anchorToWithMode(View root, int mode) {
            layoutMode = mode;
            return setup(root, ScreenUtil.getScreenHeight(contextRef.get())/5, mode);
        }


        /**
         * width is passed as the popup's second size argument and also sets the row height: 390
         * gives 390 * 3 / 13 = 90. Both popups anchor to root, and anchorPop holds only an empty
         * View.
         */
        public Builder setup(View root, int width, int mode) {
            itemHeight = (int )((float)width * 3 / 13);
            popWidth = width;
            BasePopView.ANIMATION animation;
            if (1 == mode) {
                animation = BasePopView.ANIMATION.TRANSLATE;
            } else {
                animation = BasePopView.ANIMATION.FOLD;
            }

            mainPop = new BasePop.Builder(contextRef.get())
                    .setAnchorView(root)
                    .setLayout(R.layout.pop_location)
                    .setAnimation(animation)
                    .setBackgroundColor(-1)
                    .setCancelable(false)
                    .setSize(ConstraintLayout.LayoutParams.MATCH_PARENT, popWidth);
            int height = -10000;
            // Only mode 1 gives anchorPop a full-parent height.
            if (1 == mode) {
                height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            }
            anchorPop = new BasePop.Builder(contextRef.get())
                    .setAnchorView(root)
                    .setContentView(new View(contextRef.get()))
                    .setBackgroundColor(Integer.MIN_VALUE)
                    .setSize(ConstraintLayout.LayoutParams.MATCH_PARENT, height);
            return this;
        }

        /**
         * For the first display this needs at least three province entries, a cityMap entry for
         * the province at index 2 with at least three cities, and an areaMap entry for that city
         * with at least three districts; otherwise a lookup returns null or an index is out of
         * range and it throws. Both popups are showing when mainPop is returned.
         */
        public BasePop.Builder buildFromLists(List<String> provinceNames, HashMap<String, List<String>> cityMap, HashMap<String, List<String>> areaMap,
                                              OnEventListenner.OnLocationClickListenner listenner) {
            this.provinceNames = provinceNames;
            this.cityMap = cityMap;
            this.areaMap = areaMap;

            View view = mainPop.getContentView();
            provinceList = view.findViewById(R.id.pl_provenceRv);
            cityList = view.findViewById(R.id.pl_cityRv);
            districtList = view.findViewById(R.id.pl_districtRv);

            topLine = view.findViewById(R.id.pl_topLineV);
            centerLine = view.findViewById(R.id.pl_centerLineV);
            bottomLine = view.findViewById(R.id.pl_bottomLineV);

            bottomLayout = view.findViewById(R.id.pl_bottomCL);
            // In mode 1 the button bar is pinned to the parent top and the lists' root is placed
            // below it, so the buttons sit above the columns.
            if (1 == layoutMode) {
                ConstraintSet constraintSet = new ConstraintSet();
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                constraintSet.clone(constraintLayout);
                constraintSet.connect(R.id.pl_bottomCL,ConstraintSet.TOP,ConstraintSet.PARENT_ID,ConstraintSet.TOP);
                constraintSet.connect(R.id.pl_locationRoot,ConstraintSet.TOP,R.id.pl_bottomCL,ConstraintSet.BOTTOM);
                constraintSet.applyTo(constraintLayout);
            }
            okButton = view.findViewById(R.id.pl_selectOk);
            cancelButton = view.findViewById(R.id.pl_selectCancel);

            ScreenUtil.setViewSize(topLine, -1, itemHeight);
            ScreenUtil.setViewSize(centerLine, -1, itemHeight);
            ScreenUtil.setViewSize(bottomLine, -1, itemHeight);
            // The button bar is about four thirds of a row plus 3 pixels: rows of 90 give 120 + 3
            // = 123.
            ScreenUtil.setViewSize(bottomLayout, -1, (int)((float)itemHeight * 1.3333334F) + 3);

            // Exactly three rows tall, so the rows at top position p, p + 1 and p + 2 are visible
            // and the middle one is the pick.
            ScreenUtil.setViewSize(provinceList, -1, itemHeight * 3);
            ScreenUtil.setViewSize(cityList, -1, itemHeight * 3);
            ScreenUtil.setViewSize(districtList, -1, itemHeight * 3);

            // 设置Provence变动
            LinearLayoutManager provenceLayoutManager = new LinearLayoutManager(contextRef.get());
            provenceLayoutManager.setOrientation(RecyclerView.VERTICAL);
            provinceList.setLayoutManager(provenceLayoutManager);

            // 设置City变动
            LinearLayoutManager cityLayoutManager = new LinearLayoutManager(contextRef.get());
            cityLayoutManager.setOrientation(RecyclerView.VERTICAL);
            cityList.setLayoutManager(cityLayoutManager);

            // 设置District变动
            LinearLayoutManager districtLayoutManager = new LinearLayoutManager(contextRef.get());
            districtLayoutManager.setOrientation(RecyclerView.VERTICAL);
            districtList.setLayoutManager(districtLayoutManager);

            // Index 2 is the first real entry after the two leading blanks, so the picker opens on
            // the first province, its first city and that city's first district.
            cityNames.addAll(this.cityMap.get(this.provinceNames.get(2)));
            areaNames.addAll(this.areaMap.get(this.cityMap.get(this.provinceNames.get(2)).get(2)));

            // 首次显示
            selectedProvince = this.provinceNames.get(2);
            selectedCity = cityNames.get(2);
            selectedArea = areaNames.get(2);

            // 刷新数据
            provinceAdapter = new VListAdapter(contextRef.get(), this.provinceNames, null, itemHeight, false);
            cityAdapter = new VListAdapter(contextRef.get(), cityNames, null, itemHeight, false);
            districtAdapter = new VListAdapter(contextRef.get(), areaNames, null, itemHeight, false);
            provinceList.setAdapter(provinceAdapter);
            cityList.setAdapter(cityAdapter);
            districtList.setAdapter(districtAdapter);

            // The listener's index names its column: 0 province, 1 city, 2 district. Each list
            // then starts at top position 1, which centers index 2.
            provinceList.addOnScrollListener(new MyOnSrollListenner(0));
            cityList.addOnScrollListener(new MyOnSrollListenner(1));
            districtList.addOnScrollListener(new MyOnSrollListenner(2));

            ((LinearLayoutManager) provinceList.getLayoutManager()).scrollToPositionWithOffset(1,0);
            ((LinearLayoutManager) cityList.getLayoutManager()).scrollToPositionWithOffset(1,0);
            ((LinearLayoutManager) districtList.getLayoutManager()).scrollToPositionWithOffset(1,0);

            // The backing popup is shown before the main one, and the dismiss listener below
            // closes it whenever the main popup closes, by OK or by Cancel.
            anchorPop.showWithGravity(BasePopView.GRAVITY.LEFTTOP_TO_LEFTBOTTOM);
            mainPop.setOnDismissListener(new OnEventListenner.OnBaseListenner() {
                @Override
                public void onDismiss() {
                    anchorPop.dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainPop.dismiss();
                }
            });

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the callback runs; the listener may be null
                    // and receives province, city and district in that order.
                    mainPop.dismiss();
                    if (null != listenner) {
                        listenner.onLocationSelect(v, new String[]{selectedProvince, selectedCity, selectedArea});
                    }
                }
            });
            if (1 == layoutMode) {
                // Mode 1 slides the picker in from the bottom; other modes place it under the
                // anchor.
                mainPop.showWithSimpleGravity(BasePopView.SIMPLE_GRAVITY.FROM_BOTTOM);
            } else {
                mainPop.showWithGravity(BasePopView.GRAVITY.LEFTTOP_TO_LEFTBOTTOM);
            }
            return mainPop;
        }

        /**
         * Converts beans into the padded lists buildFromLists expects. Example: one province A
         * with city X whose areas are p and q gives provinces blank, blank, A, blank, blank; A
         * mapped to blank, blank, X, blank, blank; X mapped to blank, blank, p, q, blank, blank.
         */
        public BasePop.Builder buildFromBeans(List<LoactionBean> loactionBeans, OnEventListenner.OnLocationClickListenner listenner) {
            // 每个列表首尾各补两个空项
            List<String> provenceList = new ArrayList<>();
            provenceList.add("");
            provenceList.add("");

            HashMap<String, List<String>> cityMap = new HashMap<>();
            HashMap<String, List<String>> districtMap = new HashMap<>();
            for (int i = 0; i < loactionBeans.size(); i++) {
                provenceList.add(loactionBeans.get(i).getName());
                List<LoactionBean.CityBean> cityBeanList = loactionBeans.get(i).getCity();
                List<String> cityList = new ArrayList<>();
                cityList.add("");
                cityList.add("");
                for (int j = 0; j < cityBeanList.size(); j++) {
                    cityList.add(cityBeanList.get(j).getName());
                    List<String> districtList = new ArrayList<>();
                    districtList.add("");
                    districtList.add("");
                    districtList.addAll(cityBeanList.get(j).getArea());
                    districtList.add("");
                    districtList.add("");
                    // Districts are keyed by city name alone, so a city name that repeats under
                    // another province keeps only the district list put last.
                    districtMap.put(cityBeanList.get(j).getName(), districtList);
                }
                cityList.add("");
                cityList.add("");
                cityMap.put(loactionBeans.get(i).getName(), cityList);
            }
            provenceList.add("");
            provenceList.add("");
            return buildFromLists(provenceList, cityMap, districtMap, listenner);
        }


        /**
         * Snaps its column when scrolling stops and updates the pick; a province or city change
         * refills the columns to its right and resets them to their first real entry.
         */
        private class MyOnSrollListenner extends RecyclerView.OnScrollListener {

            private int index = 0;

            MyOnSrollListenner(int index) {
                super();
                this.index = index;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This local shadows the field: this.index names the column, the local holds the
                // snapped top position.
                int index = 0;
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        index = scrollToNearest(recyclerView);
                        if (0 == this.index) {
                            // The middle row is one past the top position. For padded lists the
                            // snap keeps that row between 2 and N - 3, so it is always a real
                            // name, never a blank.
                            selectedProvince = provinceNames.get(index + 1);
                            cityNames.clear();
                            cityNames.addAll(cityMap.get(selectedProvince));
                            cityAdapter.notifyDataSetChanged();

                            ((LinearLayoutManager) cityList.getLayoutManager()).scrollToPositionWithOffset(1,0);
                            // With the city column back at position 1, index 2 is its first real
                            // city, whose name then selects the district list.
                            selectedCity = cityNames.get(2);

                            areaNames.clear();
                            areaNames.addAll(areaMap.get(selectedCity));
                            districtAdapter.notifyDataSetChanged();

                            ((LinearLayoutManager) districtList.getLayoutManager()).scrollToPositionWithOffset(1,0);
                            selectedArea = areaNames.get(2);

                        } else if (1 == this.index) {
                            selectedCity = cityNames.get(index + 1);

                            areaNames.clear();
                            areaNames.addAll(areaMap.get(selectedCity));
                            districtAdapter.notifyDataSetChanged();

                            ((LinearLayoutManager) districtList.getLayoutManager()).scrollToPositionWithOffset(1,0);
                            selectedArea= areaNames.get(2);
                        } else if (2 == this.index) {
                            // A district change affects no other column.
                            selectedArea = areaNames.get(index + 1);
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        }

    }


    /**
     * Each factory runs anchorTo or anchorToWithMode and then a build method, so the picker is
     * already showing when the main popup builder is returned.
     */
    public static BasePop.Builder buildWithListsAndMode(Context context, View root,
                                                        List<String> provenceList,
                                                        HashMap<String, List<String>> cityMap,
                                                        HashMap<String, List<String>> districtMap,
                                                        int mode,
                                                        OnEventListenner.OnLocationClickListenner listenner) {
        return new Builder(context)
                .anchorToWithMode(root,mode)
                .buildFromLists(provenceList, cityMap, districtMap, listenner);
    }

    /**
     * Mode 1 gives the bottom slide-in layout; any other value gives the anchored, folding one.
     */
    public static BasePop.Builder buildWithBeans(Context context, View root,
                                                 List<LoactionBean> loactionBeans,
                                                 int mode,
                                                 OnEventListenner.OnLocationClickListenner listener) {
        return new Builder(context)
                .anchorToWithMode(root, mode)
                .buildFromBeans(loactionBeans, listener);
    }


    /**
     * Uses anchorTo, so the mode is 0.
     */
    public static BasePop.Builder buildWithLists(Context context, View root,
                                                        List<String> provenceList,
                                                        HashMap<String, List<String>> cityMap,
                                                        HashMap<String, List<String>> districtMap,
                                                        OnEventListenner.OnLocationClickListenner listenner) {
        return new Builder(context)
                .anchorTo(root)
                .buildFromLists(provenceList, cityMap, districtMap, listenner);
    }

    /**
     * Uses anchorTo, so the mode is 0.
     */
    public static BasePop.Builder buildWithBeansDefault(Context context, View root,
                                                 List<LoactionBean> loactionBeans,
                                                 OnEventListenner.OnLocationClickListenner listener) {
        return new Builder(context)
                .anchorTo(root)
                .buildFromBeans(loactionBeans, listener);
    }

    public static BasePop.Builder buildWithBeansStyled(Context context, View root,
                                                        List<LoactionBean> loactionBeans,
                                                        int mode,
                                                        OnEventListenner.OnLocationClickListenner listener) {
        // Same call chain as buildWithBeans.
        return new Builder(context)
                .anchorToWithMode(root,mode)
                .buildFromBeans(loactionBeans, listener);
    }

    public static BasePop.Builder buildWithBeansFolded(Context context, View root,
                                                       List<LoactionBean> loactionBeans,
                                                       OnEventListenner.OnLocationClickListenner listener) {
        // Passes mode 1, so this picker uses the TRANSLATE animation and opens from the bottom
        // with its buttons on top.
        return new Builder(context)
                .anchorToWithMode(root,1)
                .buildFromBeans(loactionBeans, listener);
    }



}
