/*
 * Base activity that wires up a layout, ButterKnife view binding, a StateView for loading,
 * content, empty and retry screens, and one shared click listener. A subclass calls initLayout
 * with its layout id, which sets the content, binds views and then calls initViews, initData and
 * initListeners in that order. One of the initStateView methods must run before the BaseView state
 * calls have any effect; until then those calls do nothing. Clicks are set up with
 * initOnClickEvent and then bindClickViews, and onDestroy detaches the listener from every view
 * registered that way.
 */
package com.briraria.app.app;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;
import com.briraria.app.controller.BaseView;
import com.briraria.app.ui.RotateAnimatorProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements BaseView {
    /**
     * Null until an initStateView method runs; each later such call replaces it.
     */
    private StateView stateView;
    private BaseViewOnClickListener clickListener;
    /**
     * Views given to bindClickViews, kept so onDestroy can clear their listeners.
     */
    private List<View> clickViews = new ArrayList<>();

    @Override
    public void hideLoading() {
        if (stateView != null) stateView.showContent();
    }

    @Override
    public void showLoading() {
        if (stateView != null){
            stateView.showLoading();
        }
    }

    @Override
    public void showEmpty() {
        if (stateView != null) stateView.showEmpty();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkError() {
        if (stateView != null) stateView.showRetry();
    }

    /**
     * 设置可重试的初始化。
     */
    protected void initStateViewWithRetry(Activity activity, StateView.OnRetryClickListener callback){
        stateView = StateView.inject(activity);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
        stateView.setOnRetryClickListener(callback);
    }

    /**
     * Must run before bindClickViews; views bound earlier receive whatever clickListener held at
     * that time, which is null before this call.
     */
    protected void initOnClickEvent(View.OnClickListener listener){
        clickListener = new BaseViewOnClickListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null entries are skipped; after the loop the list is emptied.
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

    /**
     * 最终调用这个方法来初始化代码
     * @param layoutId 布局id
     */
    protected void initLayout(int layoutId){
        //让子类设置布局
        setContentView(layoutId);
        // Binding comes after setContentView so ButterKnife can find the annotated views in the
        // layout, and before initViews so those views are ready there.
        ButterKnife.bind(this);
        //初始化view
        initViews();
        //初始化数据
        initData(this);
        //初始化监听
        initListeners();
    }

    /**
     * Each view is added to clickViews even if it is already there, so the list can hold
     * duplicates.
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

    protected void initStateViewForViewWithRetry(View view, StateView.OnRetryClickListener callback) {
        stateView = StateView.inject(view);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
        stateView.setOnRetryClickListener(callback);
    }

    protected void initStateViewForView(View view){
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
