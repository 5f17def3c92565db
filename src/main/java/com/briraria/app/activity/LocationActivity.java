/*
 * Lets the user pick a city from a list passed in the launching intent, reports the choice over
 * EventBus and closes. initData reads the city_list extra, sorts it by name under Chinese
 * collation and puts an "all" entry with id 0 at the front. initView shows the list with sticky
 * letter headers through PowerfulStickyDecoration and CityAdapter, and registerEvent ties the side
 * letter bar to the list's scroll position. The from extra, read in onCreate, decides which bean
 * type is posted when a city is tapped.
 */
package com.briraria.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.solart.wave.WaveSideBarView;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.briraria.app.R;
import com.briraria.app.adapter.CityAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.ActivityBean;
import com.briraria.app.bean.ZhongChuangBean;
import com.briraria.app.bean.ZhongChuangTypeBean;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 地区
 */
public class LocationActivity extends BaseSwipeBackTitleActivity {

    @BindView(R.id.al_sideView)
    public WaveSideBarView sideView;
    @BindView(R.id.al_cityRv)
    public RecyclerView cityRv;

    /**
     * The header callbacks index this list with the same position the RecyclerView uses, and the
     * adapter is built from it.
     */
    private List<ZhongChuangTypeBean.CityListBean> cityList;


    private CityAdapter adapter;

    /**
     * Holds the from extra; only the values fenghui and zhongchuang lead to a posted event.
     */
    private String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.inflateContent(R.layout.activity_location);
        super.setTitleText("城市选择");
        fromPage = getIntent().getStringExtra("from");
    }

    @Override
    public void initView(View savedInstanceState) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityRv.setLayoutManager(mLayoutManager);
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                // 悬停 适配器标题接口
                .init(new PowerGroupListener() {
                    @Override
                    public View getGroupView(int position) {
                        // A new header view is inflated on each call, with no parent, and labelled
                        // with the letter of the row at position.
                        View view = getLayoutInflater().inflate(R.layout.cityadapter_title_item, null, false);
                        //绑定悬停的View
                        TextView titleTv = view.findViewById(R.id.cai_titleTv);
                        titleTv.setText(cityList.get(position).getLetter());
                        return view;
                    }

                    @Override
                    public String getGroupName(int position) {
                        // Rows that share a letter form one group, so the sticky header changes
                        // only where the letter changes.
                        return cityList.get(position).getLetter();
                    }
                })
                .setDivideColor(getResources().getColor(R.color.zaobao_gray))
                .build();

        cityRv.addItemDecoration(decoration);
        adapter = new CityAdapter(this, cityList, new CityAdapter.ClickEvent() {
            @Override
            public void onCityClick(int position, String areaId, String areaName) {
                // A fenghui caller gets an ActivityBean with the city name as title and the area
                // id as id. A zhongchuang caller gets a ZhongChuangBean whose detail_address
                // carries the area id and whose name is the city name. Any other from value posts
                // nothing, but the screen still closes.
                if(fromPage.equals("fenghui")){
                    ActivityBean activityBean=new ActivityBean();
                    activityBean.setTitle(areaName);
                    activityBean.setId(areaId);

                    EventBus.getDefault().post(activityBean);
                }else if(fromPage.equals("zhongchuang")){
                    ZhongChuangBean zhongChuangBean =new ZhongChuangBean();
                    zhongChuangBean.setDetail_address(areaId);
                    zhongChuangBean.setName(areaName);

                    EventBus.getDefault().post(zhongChuangBean);
                }
                finish();
            }
        });

        cityRv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        cityList = getIntent().getParcelableArrayListExtra("city_list");
        // Collator orders the Chinese names by the locale's collation rules rather than by raw
        // char codes; a new instance is fetched for every comparison.
        Collections.sort(cityList, new Comparator<ZhongChuangTypeBean.CityListBean>() {
            @Override
            public int compare(ZhongChuangTypeBean.CityListBean o1, ZhongChuangTypeBean.CityListBean o2) {
                Collator instance = Collator.getInstance(Locale.CHINA);
                return instance.compare(o1.getName(), o2.getName());
            }
        });

        // Inserted after sorting so the all entry stays at index 0 whatever its name sorts to; its
        // id is the string 0.
        ZhongChuangTypeBean.CityListBean cityListBean=new ZhongChuangTypeBean.CityListBean();
        cityListBean.setId("0");
        cityListBean.setName("全部");
        cityList.add(0,cityListBean);

    }


    @Override
    public void registerEvent(View savedInstanceState) {
        sideView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // indexOfLetter gives -1 for a letter with no city, and then the list stays put;
                // otherwise offset 0 places that row at the very top.
                int position = adapter.indexOfLetter(letter);
                if (position != -1) {
                    ((LinearLayoutManager) cityRv.getLayoutManager())
                            .scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }
}
