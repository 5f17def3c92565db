/*
 * Base activity with swipe-back navigation that offers the same layout setup, StateView screens
 * and click-listener registry as BaseAppCompatActivity. initLayout sets the content, binds views
 * with ButterKnife, then calls initViews, initData and initListeners in that order. The state
 * methods here use stateView directly, so one of the initStateView methods must run before any of
 * them or they throw a NullPointerException. showContentView, showEmptyView and showErrorView are
 * protected forms of the same StateView calls.
 */
package com.briraria.app.app;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;
import com.briraria.app.controller.BaseView;
import com.briraria.app.ui.RotateAnimatorProvider;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseSwipeBackActivity extends SwipeBackActivity implements BaseView {
    /**
     * Set by whichever initStateView method ran last.
     */
    private StateView stateView;
    private BaseViewOnClickListener clickListener;
    /**
     * Views registered by bindClickViews; onDestroy clears their listeners and empties the list.
     */
    private List<View> clickViews = new ArrayList<>();

    @Override
    public void hideLoading() {
        stateView.showContent();
    }

    @Override
    public void showLoading() {
        stateView.showLoading();
    }

    @Override
    public void showEmpty() {
        stateView.showEmpty();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkError() {
        stateView.showRetry();
    }

    protected void initStateViewForViewWithRetry(View view, StateView.OnRetryClickListener callback) {
        stateView = StateView.inject(view);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
        stateView.setOnRetryClickListener(callback);
    }

    /**
     * Call before bindClickViews, since that method hands each view whatever clickListener holds
     * at the time.
     */
    protected void initOnClickEvent(View.OnClickListener listener){
        clickListener = new BaseViewOnClickListener(listener);
    }

    /**
     * Same call as hideLoading.
     */
    protected void showContentView(){
        stateView.showContent();
    }

    protected void showEmptyView(){
        stateView.showEmpty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i=0;i<clickViews.size();i++){
            if (clickViews.get(i) != null){
                clickViews.get(i).setOnClickListener(null);
            }
        }
        clickViews.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    protected void showErrorView(){
        stateView.showRetry();
    }

    /**
     * 最终调用这个方法来初始化代码
     * @param layoutId 布局id
     */
    protected void initLayout(int layoutId){
        //让子类设置布局
        setContentView(layoutId);
        // ButterKnife needs the content set first to find the annotated views, and initViews
        // relies on them being bound.
        ButterKnife.bind(this);
        //初始化view
        initViews();
        //初始化数据
        initData(this);
        //初始化监听
        initListeners();
    }

    /**
     * A view passed twice is stored twice; clearing in onDestroy still works for both entries.
     */
    protected void bindClickViews(View... views){
        for (View view : views){
            clickViews.add(view);
            view.setOnClickListener(clickListener);
        }
    }

    protected void initStateView(Activity activity){
        stateView = StateView.inject(activity);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
    }

    /**
     * Same as initStateView but also installs the retry callback on the StateView.
     */
    protected void initStateViewWithRetry(Activity activity, StateView.OnRetryClickListener callback) {
        stateView = StateView.inject(activity);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
        stateView.setOnRetryClickListener(callback);
    }

    protected void initStateViewForView(View view) {
        stateView = StateView.inject(view);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
    }

    /**
     * 子类复写这个来初始化用户端UI控件
     */
    public  abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData(Activity activity);

    /**
     * 初始化监听
     */
    public abstract void initListeners();

}
