/*
 * Runs a one-question-per-page matching questionnaire. The presenter loads the questions into
 * matchList through showMatchItems, and SmartMatchAdapter shows them in a horizontal RecyclerView
 * that the user cannot swipe. The forward, next and commit buttons move the `page` index and
 * scroll the list to it. Before moving on, saveHolderValues copies the shown page's answer into
 * the shared selectedBean. Commit needs a logged-in user, saves the last page, and hands
 * selectedBean to MatchResultActivity.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.SmartMatchAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.CityBean;
import com.briraria.app.bean.SmartMatchBean;
import com.briraria.app.bean.SmartMatchItemsBean;
import com.briraria.app.bean.SmartMatchSelectedBean;
import com.briraria.app.controller.ShenBaoControlContract;
import com.briraria.app.controller.presenter.ShenBaoControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements MatchItemsView so the presenter can push the loaded questions back through
 * showMatchItems.
 */
public class SmartMatch extends BaseSwipeBackTitleActivity implements View.OnClickListener,
        ShenBaoControlContract.MatchItemsView{


    /**
     * One adapter position per question; the click handlers treat child 0 as the page currently
     * shown.
     */
    @BindView(R.id.asm_mathchRv)
    RecyclerView mathchRv;
    /**
     * onClick toggles these buttons. On the first page only the center next button shows. Middle
     * pages show forward and next. The last page shows forward and commit.
     */
    @BindView(R.id.asm_mathchForward)
    ImageView mathchForward;
    @BindView(R.id.asm_mathchNext)
    ImageView mathchNext;
    @BindView(R.id.asm_mathchNextCenter)
    ImageView mathchNextCenter;
    @BindView(R.id.asm_commit)
    ImageView commit;


    /**
     * Index of the shown question. The bounds checks in onClick keep it within
     * 0..matchList.size()-1 whenever the list is non-empty.
     */
    private int page = 0;
    /**
     * Shared by reference with the adapter, so appending here and notifying is enough to show new
     * questions.
     */
    private List<SmartMatchBean> matchList = new ArrayList<>();
    private SmartMatchAdapter adapter;
    private ShenBaoControlPresenter presenter;
    /**
     * Collects answers across pages. Each save overwrites only the fields that belong to that
     * page's holder type, so revisiting a page replaces its earlier answer.
     */
    private SmartMatchSelectedBean selectedBean = new SmartMatchSelectedBean();
    /**
     * Taken from the launching intent and passed to the adapter; it stays null if the "regions"
     * extra is absent.
     */
    private List<CityBean.CityBeans> regions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_smart_match);
        setTitleText("智能匹配");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard covers the case where initData never created the presenter.
        if (presenter!=null){
            presenter.stop();
        }
    }

    @Override
    public void initData() {
        // initView and its retry listener both call the presenter, so it must exist before they
        // run.
        presenter = new ShenBaoControlPresenter(this);
    }

    @Override
    public void initView(View mContentView) {
        regions = getIntent().getParcelableArrayListExtra("regions");

        // Retry asks the presenter for the question list again.
        initStateViewWithViewRetry(mContentView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                presenter.loadSmartMatchItems();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Blocking swipes means the page changes only through the buttons, which keeps
                // `page` in step with the item that is shown.
                return false;
            }
        };
        mathchRv.setLayoutManager(manager);
        adapter = new SmartMatchAdapter(this, matchList, this.regions);
        mathchRv.setNestedScrollingEnabled(false);
        mathchRv.setAdapter(adapter);
        // First load; the results arrive later in showMatchItems.
        presenter.loadSmartMatchItems();
    }

    @Override
    public void showMatchItems(SmartMatchItemsBean bean) {
        // Appends rather than replaces, then redraws the whole list.
        this.matchList.addAll(bean.getSmartMatchBeanList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void registerEvent(View mContentView) {
        // Sends clicks on all four buttons to onClick.
        super.initOnClickEvent(this);
        super.bindClickViews(mathchForward, mathchNext, mathchNextCenter, commit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Going back does not save the current page. Example: at page 1 the index drops to 0,
            // then forward and next hide and the center next button shows.
            case R.id.asm_mathchForward:
                if (page > 0) {
                    mathchRv.scrollToPosition(--page);
                }
                mathchNext.setVisibility(View.VISIBLE);
                commit.setVisibility(View.INVISIBLE);
                if (page == 0) {
                    mathchForward.setVisibility(View.INVISIBLE);
                    mathchNext.setVisibility(View.INVISIBLE);
                    mathchNextCenter.setVisibility(View.VISIBLE);
                } else {
                    mathchForward.setVisibility(View.VISIBLE);
                }
                break;

            // The center next button starts from the first page. If saveHolderValues rejects the
            // answer, the method returns before page or any button changes.
            case R.id.asm_mathchNextCenter:
                RecyclerView.ViewHolder holder = mathchRv.getChildViewHolder(mathchRv.getChildAt(0));
                if (!saveHolderValues(holder)) return;
                // Example with 5 questions: page goes from 0 to 1, and since 1 is not 4 the next
                // button shows and commit stays hidden.
                if (page < matchList.size() - 1) {
                    mathchRv.scrollToPosition(++page);
                }
                mathchForward.setVisibility(View.VISIBLE);
                mathchNextCenter.setVisibility(View.INVISIBLE);
                if (page == matchList.size() - 1) {
                    mathchNext.setVisibility(View.INVISIBLE);
                    commit.setVisibility(View.VISIBLE);
                } else {
                    commit.setVisibility(View.INVISIBLE);
                    mathchNext.setVisibility(View.VISIBLE);
                }
                break;

            // Same as the center button, except it leaves the center button alone. Example with 5
            // questions: page 3 becomes 4, which equals size-1, so next hides and commit shows.
            case R.id.asm_mathchNext:
                RecyclerView.ViewHolder holder1 = mathchRv.getChildViewHolder(mathchRv.getChildAt(0));
                if (!saveHolderValues(holder1)) return;
                if (page < matchList.size() - 1) {
                    mathchRv.scrollToPosition(++page);
                }
                mathchForward.setVisibility(View.VISIBLE);
                if (page == matchList.size() - 1) {
                    mathchNext.setVisibility(View.INVISIBLE);
                    commit.setVisibility(View.VISIBLE);
                } else {
                    commit.setVisibility(View.INVISIBLE);
                    mathchNext.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.asm_commit:
                // The login check runs before saving, so a guest is sent to LoginActivity and
                // stays on this page with the earlier answers still in selectedBean.
                if (!UserInfoControlPresenter.isLoggedIn()){
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                RecyclerView.ViewHolder holder_commit = mathchRv.getChildViewHolder(mathchRv.getChildAt(0));
                // Saves the last page's answer, since no next click has stored it.
                if (!saveHolderValues(holder_commit)) return;

                Intent intent = new Intent(this, MatchResultActivity.class);
                intent.putExtra("choice_list", selectedBean);
                startActivity(intent);
                // Finishing removes the questionnaire, so going back from the results does not
                // return here.
                finish();
                break;

            default:
                break;
        }
    }

    // Copies the answer of the shown question page into selectedBean; false if it is not answered yet.
    public boolean saveHolderValues(RecyclerView.ViewHolder holder) {
        // Text answer; an empty string blocks moving on.
        if (holder instanceof SmartMatchAdapter.ViewHolderOne) {
            SmartMatchAdapter.ViewHolderOne one = (SmartMatchAdapter.ViewHolderOne) holder;
            if (one.getContent().equals("")) return false;
            else selectedBean.setName((one.getContent()));
        } else if (holder instanceof SmartMatchAdapter.ViewHolderTwo) {
            SmartMatchAdapter.ViewHolderTwo two = (SmartMatchAdapter.ViewHolderTwo) holder;
            // Needs at least two ids: index 0 is stored as the city id and index 1 as the region
            // id.
            if (two.getSelectedLocation() == null || two.getSelectedLocation().length < 2) return false;
            else {
                selectedBean.setRegister_city_id(two.getSelectedLocation()[0]);
                selectedBean.setRegister_region_id(two.getSelectedLocation()[1]);
            }
        } else if (holder instanceof SmartMatchAdapter.ViewHolderThree) {
            SmartMatchAdapter.ViewHolderThree three = (SmartMatchAdapter.ViewHolderThree) holder;
            Map<String, String[]> map = three.getSelectedChoices();
            // Only a null map blocks. An empty map passes and stores nothing.
            if (map == null) return false;
            for (String s : map.keySet()) {
                String[] value = map.get(s);
                // Keys are question texts matched by substring. Keys that match neither question
                // are ignored.
                if (s.contains("您的公司所属的领域是")) {
                    selectedBean.setIndustry(value);
                } else if (s.contains("申请人背景")) {
                    selectedBean.setApply_backdrop(value);
                }
            }
        } else if (holder instanceof SmartMatchAdapter.ViewHolderFour) {
            SmartMatchAdapter.ViewHolderFour four = (SmartMatchAdapter.ViewHolderFour) holder;
            // Each key found in the map sets one numeric field by substring match. Keys that match
            // no question are skipped.
            if (four.getSelectedOwner() == null) return false;
            Map<String, Integer> map = four.getSelectedOwner();
            if (map == null) return false;
            for (String s : map.keySet()) {
                int value = map.get(s);
                if (s.contains("您的公司拥有的知识产权数量")) {
                    selectedBean.setProp_num(value);
                } else if (s.contains("您的公司拥有的发明专利数量")) {
                    selectedBean.setInvent_num(value);
                } else if (s.contains("您的公司是否是国家高新技术产业")) {
                    selectedBean.setHigh_tech(value);
                } else if (s.contains("您的企业上年度的营收是")) {
                    selectedBean.setPrev_earn(value);
                } else if (s.contains("您的企业上年度的研发费用是")) {
                    selectedBean.setPrev_study_money(value);
                } else if (s.contains("您的企业总共获得的融资金额是")) {
                    selectedBean.setFinance(value);
                }
            }
        } else if (holder instanceof SmartMatchAdapter.ViewHolderFive) {
            SmartMatchAdapter.ViewHolderFive five = (SmartMatchAdapter.ViewHolderFive) holder;
            // Both null and empty dates block moving on.
            if (five.getDate()==null || five.getDate().equals("")) return false;
            else selectedBean.setRegister_at(five.getDate());
        }

        // Holder types not listed above pass without storing anything.
        return true;
    }

}
