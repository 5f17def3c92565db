/*
 * Shows the ShenBaoBean items returned by a match and the total amount found. The presenter is
 * created in initData. initView reads the choice_list extra and either submits it with
 * submitSmartMatch or, without it, calls loadShenBaoHome, and the state view's retry repeats the
 * same choice. Results arrive in showMatchResult, which appends them to the list shown and reveals
 * the bottom buttons when the amount is above zero. The accurate request button opens a pop that
 * closes the screen on any answer, reset calls loadShenBaoList, and showCityList opens SmartMatch
 * with the regions it receives.
 */
package com.briraria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.adapter.MatchResultAdapter;
import com.briraria.app.app.BaseSwipeBackTitleActivity;
import com.briraria.app.bean.CityBean;
import com.briraria.app.bean.MatchResultBean;
import com.briraria.app.bean.ShenBaoBean;
import com.briraria.app.bean.ShenBaoHome;
import com.briraria.app.bean.SmartMatchSelectedBean;
import com.briraria.app.controller.ShenBaoControlContract;
import com.briraria.app.controller.presenter.ShenBaoControlPresenter;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.tools.NumberFormate;

import java.util.ArrayList;
import java.util.List;

import pop.hl.com.poplibrary.OnEventListenner;
import pop.hl.com.poplibrary.ShenBaoPopView;
import pop.hl.com.poplibrary.base.BasePop;

/*
 *  匹配结果
 */

public class MatchResultActivity extends BaseSwipeBackTitleActivity implements ShenBaoControlContract.MatchRstView, ShenBaoControlContract.ShenBaoHomeView {

    @BindView(R.id.amr_titleMoney)
    TextView titleMoney;
    @BindView(R.id.amr_titleSug)
    TextView titleSug;
    @BindView(R.id.amr_titleTip)
    TextView titleTip;
    @BindView(R.id.amr_resultRv)
    RecyclerView resultRv;
    @BindView(R.id.amr_resetMatch)
    Button resetMatch;
    @BindView(R.id.amr_accurateRequest)
    Button accurateRequest;
    @BindView(R.id.amr_bottomRoot)
    ConstraintLayout bottomRoot;

    /**
     * The same list object is handed to MatchResultAdapter; showMatchResult appends to it and then
     * notifies the adapter. Nothing clears it.
     */
    private List<ShenBaoBean> resultList = new ArrayList<>();

    private MatchResultAdapter adapter;

    private ShenBaoControlPresenter presenter;

    /**
     * Null when the screen was opened without choice_list, which selects the loadShenBaoHome path.
     */
    private SmartMatchSelectedBean choiceList;

    /**
     * Non-null only while the result pop is open; onDestroy dismisses it if the screen goes away
     * first.
     */
    private BasePop.Builder popBuilder = null;

    @Override
    public void showMatchResult(MatchResultBean matchResultBean) {
        // A null or empty info list leaves the current rows as they are.
        if (matchResultBean.getInfo() != null && matchResultBean.getInfo().size() > 0) {
            resultList.addAll(matchResultBean.getInfo());
            adapter.notifyDataSetChanged();
        }
        // Only a positive amount reveals bottomRoot; money 0.0 shows the no-result text and leaves
        // bottomRoot as it was.
        if (matchResultBean.getMoney() > 0.0d) {
            // The double becomes text by concatenation, so 1500.0 reaches formatMoney as "1500.0".
            titleMoney.setText(NumberFormate.formatMoney(matchResultBean.getMoney() + "", false));
            bottomRoot.setVisibility(View.VISIBLE);
        } else {
            titleMoney.setText("暂无对应匹配结果!");
        }
    }

    @Override
    public void showCityList(List<CityBean.CityBeans> cityList) {
        Intent intent = new Intent(this, SmartMatch.class);
        // The cast needs the list to be an ArrayList at run time, since
        // putParcelableArrayListExtra takes only that type.
        intent.putParcelableArrayListExtra("regions", (ArrayList<? extends Parcelable>) cityList);
        startActivity(intent);
    }

    @Override
    public void initView(final View savedInstanceState) {
        choiceList = getIntent().getParcelableExtra("choice_list");
        // Retry repeats the request the first load made, chosen by whether choiceList is null.
        super.initStateViewWithViewRetry(savedInstanceState, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                if (choiceList != null) {
                    presenter.submitSmartMatch(choiceList);
                } else {
                    presenter.loadShenBaoHome();
                }
            }
        });
        // 结果列表
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultRv.setLayoutManager(mLayoutManager);
        adapter = new MatchResultAdapter(this, resultList);

        resultRv.setAdapter(adapter);
        // 从 智能匹配页面跳转到此
        if (choiceList != null) {
            presenter.submitSmartMatch(choiceList);
        } else {
            presenter.loadShenBaoHome();
        }
    }

    @Override
    public void initData() {
        presenter = new ShenBaoControlPresenter(this, this);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_match_result);
        setTitleText("匹配结果");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stop();
        }
        if (popBuilder != null) {
            popBuilder.dismiss();
        }
    }

    @Override
    public void registerEvent(View savedInstanceState) {
        accurateRequest.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever button the pop reports, the pop is dismissed, the field is cleared and
                // the screen finishes.
                popBuilder = ShenBaoPopView.buildResultPop(MatchResultActivity.this, accurateRequest, 0, new OnEventListenner.ShenBaoRulst() {
                    @Override
                    public void onResult(View ResultPopView, int button) {
                        if (popBuilder != null) {
                            popBuilder.dismiss();
                            popBuilder = null;
                        }
                        finish();
                    }
                });
            }
        });
        resetMatch.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads with the city id kept by UserInfoControlPresenter rather than with the
                // earlier choices.
                presenter.loadShenBaoList(UserInfoControlPresenter.getCityId(), false);
            }
        });
    }

    /**
     * These ShenBaoHomeView callbacks are left empty, so their data does not change this screen.
     */
    @Override
    public void showCityInfo(CityBean cityBean) {

    }

    @Override
    public void showShenBaoHome(ShenBaoHome shenBaoHome) {

    }

    @Override
    public void showHotCities(List<CityBean.CityBeans> providers) {

    }
}
