/*
 * Base fragment offering StateView screens, toast messages and a click-listener registry, plus
 * ButterKnife binding tied to the view's lifetime. inflateView inflates a layout without attaching
 * it, binds it and keeps the Unbinder, which onDestroyView releases along with every registered
 * click listener. The state methods need initStateView or initStateViewWithRetry first, and those
 * calls also store the Context that showMessage uses.
 */
package com.briraria.app.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.nukc.stateview.StateView;
import com.briraria.app.controller.BaseView;
import com.briraria.app.ui.RotateAnimatorProvider;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class BaseFragment extends Fragment implements BaseView{
    private StateView stateView;
    /**
     * Set only by the initStateView methods; showMessage uses it, so it is null before one of
     * those runs.
     */
    private Context context;
    private BaseViewOnClickListener clickListener;
    private List<View> clickViews = new ArrayList<>();
    /**
     * The view returned by the last showEmpty call; setEmptyRetry needs showEmpty to have run
     * first.
     */
    private View emptyView;

    private Unbinder unbinder = null;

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
        emptyView = stateView.showEmpty();

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkError() {
        stateView.showRetry();
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container, int layoutId){
        // With false, container only supplies layout parameters and attaching the view is left to
        // the caller.
        View view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    protected void bindClickViews(View... views){
        for (View view : views){
            clickViews.add(view);
            view.setOnClickListener(clickListener);
        }
    }

    protected void initStateView(Context context, View view){
        this.context = context;
        stateView = StateView.inject(view);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
    }

    protected void initStateViewWithRetry(Context context, View view, StateView.OnRetryClickListener callback){
        this.context = context;
        stateView = StateView.inject(view);
        stateView.setAnimatorProvider(new RotateAnimatorProvider());
        stateView.setOnRetryClickListener(callback);
    }

    protected void initOnClickEvent(View.OnClickListener listener){
        clickListener = new BaseViewOnClickListener(listener);
    }

    /**
     * Only views registered through bindClickViews are changed; others are left untouched. remove
     * drops just the first copy of a view that was bound twice.
     */
    protected void unbindClickViews(View... views){
        for (View view : views){
            if (clickViews.contains(view)){
                view.setOnClickListener(null);
                clickViews.remove(view);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解绑控件(调用unbinder.unbind便可以实现解绑)
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a second onDestroyView skips the unbind.
            unbinder = null;
        }
        for (int i=0;i<clickViews.size();i++){
            if (clickViews.get(i) != null){
                clickViews.get(i).setOnClickListener(null);
            }
        }
        clickViews.clear();
    }

    protected void setEmptyRetry(View.OnClickListener listener){
        emptyView.setOnClickListener(listener);
    }
}
