/*
 * Provides an abstract swipe-to-close Activity base with a shared title bar (back button, share
 * button, title) above a content container. onCreate sets the common layout and wires both buttons
 * to the optional onClickEvent handler. A subclass adds its body through inflateContent,
 * initLayout or setContentLayout, and each of these binds ButterKnife and then calls initData,
 * initView and registerEvent in that order. The StateView methods need one of the initStateView
 * variants first.
 */
package com.briraria.app.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.controller.BaseView;
import com.briraria.app.ui.RotateAnimatorProvider;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 可滑动后退的通用模板
 * 布局分3部分
 * 滑动自己退出Activity{@link SwipeBackActivity}
 * 通用的Activity{@link BaseSwipeBackTitleActivity}
 * 各自的布局
 */
@SuppressWarnings("unused")
public abstract class BaseSwipeBackTitleActivity extends SwipeBackActivity implements BaseView {
    /**
     * Null until an initStateView variant runs; every state method dereferences it.
     */
    private StateView stateView;
    private ImageView backView;
    /**
     * setShareIcon makes it visible; taps go to onShareClick.
     */
    private ImageView shareView;
    private TextView titleView;
    private LinearLayout functionLayout;
    private View contentView;
    /**
     * Handles both back and share taps. When null, back finishes the Activity and share does
     * nothing.
     */
    private onClickEvent backClickEvent;
    private BaseViewOnClickListener clickListener;
    private List<View> clickViews = new ArrayList<>();

    /**
     * initView and registerEvent receive the added content view; initData is called before both
     * and receives none.
     */
    public abstract void initView(View context);

    public abstract void initData();

    public abstract void registerEvent(View context);

    /**
     * onBackClick replaces the default finish(); onShareClick is the only reaction to the share
     * button.
     */
    public interface onClickEvent {
        void onBackClick();

        void onShareClick();
    }

    /**
     * initOnClickEvent must have run first, or the views are given a null listener.
     */
    protected void bindClickViews(View... views) {
        for (View view : views) {
            clickViews.add(view);
            view.setOnClickListener(clickListener);
        }
    }

    public void setBackClickEvent(onClickEvent event) {
        backClickEvent = event;
    }

    /**
     * 显示分享按钮，icon为-1时保留原图标
     */
    public void setShareIcon(int icon) {
        // The icon view and the absbct_shareTv view are both made visible. For example,
        // setShareIcon(-1) shows the share button with the image it already has.
        shareView.setVisibility(View.VISIBLE);
        findViewById(R.id.absbct_shareTv).setVisibility(View.VISIBLE);
        if (-1 != icon)
            shareView.setImageResource(icon);
    }

    protected void initStateView(Activity context) {
        stateView = StateView.inject(context);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
    }

    @Override
    public void hideLoading() {
        stateView.showContent();
    }

    @Override
    public void showLoading() {
        stateView.showLoading();
    }

    /**
     * Scopes the state layer to one view and registers the retry handler.
     */
    protected void initStateViewWithViewRetry(View context, StateView.OnRetryClickListener retryClickListener) {
        stateView = StateView.inject(context);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
        stateView.setOnRetryClickListener(retryClickListener);
    }

    /**
     * Same as initStateViewWithViewRetry but covers the whole Activity.
     */
    protected void initStateViewWithRetry(Activity context, StateView.OnRetryClickListener retryClickListener) {
        stateView = StateView.inject(context);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
        stateView.setOnRetryClickListener(retryClickListener);
    }

    protected void initStateViewWithView(View context) {
        stateView = StateView.inject(context);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
    }

    /**
     * Does nothing before onCreate has found titleView.
     */
    public void setTitleText(String titleText) {
        if (titleView != null)
            titleView.setText(titleText);
    }

    @Override
    public void showEmpty() {
        stateView.showEmpty();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showContentPage() {
        stateView.showContent();
    }

    @Override
    public void onNetworkError() {
        stateView.showRetry();
    }

    protected void initOnClickEvent(View.OnClickListener clickEvent) {
        clickListener = new BaseViewOnClickListener(clickEvent);
    }

    protected void showEmptyView() {
        stateView.showEmpty();
    }

    /**
     * setContentView must precede the lookups, which the setters below depend on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_swipe_back_common_title);
        backView = findViewById(R.id.absbct_settingBack);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickEvent != null) {
                    backClickEvent.onBackClick();
                } else {
                    finish();
                }
            }
        });
        shareView = findViewById(R.id.absbct_share);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A share tap with no handler registered is ignored.
                if (backClickEvent != null) {
                    backClickEvent.onShareClick();
                }
            }
        });
        titleView = findViewById(R.id.absbct_title);
        functionLayout = findViewById(R.id.absbct_functionRoot);
    }

    /**
     * Clears listeners from non-null bound views and empties the list, so the views no longer
     * reference the wrapped listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < clickViews.size(); i++) {
            if (clickViews.get(i) != null) {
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

    protected void showLoadingView() {

        stateView.showLoading();

    }

    protected void showRetryView() {

        stateView.showRetry();

    }

    /**
     * The view is added and bound before the hooks run, so the hooks can use the bound fields. If
     * functionLayout is null the view is not added, but the hooks still run. Returns the inflated
     * view.
     */
    public View inflateContent(int layout) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(layout, null);
        // A null parent at inflation means the layout's own root params are dropped, so both
        // dimensions are set to MATCH_PARENT here.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);
        if (functionLayout != null) {
            functionLayout.addView(contentView);
        }
        ButterKnife.bind(this);
        initData();
        initView(contentView);
        registerEvent(contentView);
        return contentView;
    }


    protected void initLayout(int layoutId) {
        inflateContent(layoutId);
    }

    public void setBackIcon(int icon) {
        backView.setImageResource(icon);
    }

    /**
     * Runs the same hooks as inflateContent but adds the view with whatever layout params it
     * already carries.
     */
    public void setContentLayout(View layout) {
        if (functionLayout != null) {
            functionLayout.addView(layout);
        }
        ButterKnife.bind(this);
        initData();
        initView(layout);
        registerEvent(layout);
    }

    /**
     * No null check, so this must come after onCreate.
     */
    @Override
    public void setTitle(int titleRes) {
        titleView.setText(getString(titleRes));
    }
}
