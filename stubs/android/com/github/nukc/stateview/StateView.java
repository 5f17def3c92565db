// Stand-in for StateView (com.github.nukc.stateview:library): loading / empty / retry views laid over a content view.
package com.github.nukc.stateview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class StateView extends View {
    private View loadingView;
    private View emptyView;
    private View retryView;
    private AnimatorProvider provider;
    private OnRetryClickListener retryClickListener;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    public static StateView inject(Activity activity) {
        return inject(activity.findViewById(android.R.id.content));
    }

    public static StateView inject(View view) {
        ViewGroup parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent();
        if (parent instanceof LinearLayout || parent instanceof ScrollView || parent instanceof NestedScrollView
                || parent instanceof RecyclerView) {
            FrameLayout wrapper = new FrameLayout(parent.getContext());
            if (parent.getParent() instanceof ViewGroup) {
                ViewGroup outer = (ViewGroup) parent.getParent();
                int index = outer.indexOfChild(parent);
                wrapper.setLayoutParams(parent.getLayoutParams());
                outer.removeViewAt(index);
                wrapper.addView(parent, new FrameLayout.LayoutParams(-1, -1));
                outer.addView(wrapper, index);
            } else {
                ViewGroup inner = wrapper;
                if (parent instanceof LinearLayout) {
                    LinearLayout copy = new LinearLayout(parent.getContext());
                    copy.setOrientation(((LinearLayout) parent).getOrientation());
                    wrapper.addView(copy, new FrameLayout.LayoutParams(-1, -1));
                    inner = copy;
                }
                while (parent.getChildCount() > 0) {
                    View child = parent.getChildAt(0);
                    parent.removeViewAt(0);
                    inner.addView(child);
                }
                parent.addView(wrapper, new ViewGroup.LayoutParams(-1, -1));
            }
            parent = wrapper;
        }
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(-1, -1));
        return stateView;
    }

    public void setAnimatorProvider(AnimatorProvider provider) {
        this.provider = provider;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        retryClickListener = listener;
    }

    public View showLoading() {
        if (loadingView == null) {
            int layout = getResources().getIdentifier("base_loading", "layout", getContext().getPackageName());
            loadingView = add(LayoutInflater.from(getContext()).inflate(layout, (ViewGroup) getParent(), false));
        }
        show(loadingView);
        return loadingView;
    }

    public View showEmpty() {
        if (emptyView == null) {
            emptyView = add(text("暂无数据"));
        }
        show(emptyView);
        return emptyView;
    }

    public View showRetry() {
        if (retryView == null) {
            retryView = add(text("加载失败，点击重试"));
            retryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryClickListener != null) {
                        showLoading();
                        retryClickListener.onRetryClick();
                    }
                }
            });
        }
        show(retryView);
        return retryView;
    }

    public void showContent() {
        show(null);
    }

    private View text(String message) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xff999999);
        view.setText(message);
        FrameLayout frame = new FrameLayout(getContext());
        frame.setBackgroundColor(0xffffffff);
        frame.addView(view, new FrameLayout.LayoutParams(-1, -1));
        return frame;
    }

    private View add(View view) {
        ViewGroup parent = (ViewGroup) getParent();
        view.setClickable(true);
        view.setVisibility(GONE);
        parent.addView(view, parent.indexOfChild(this), new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    private void show(View target) {
        for (View view : new View[]{loadingView, emptyView, retryView}) {
            if (view != null) {
                toggle(view, view == target);
            }
        }
    }

    private void toggle(final View view, final boolean visible) {
        if ((view.getVisibility() == VISIBLE) == visible) {
            return;
        }
        Animator animator = provider == null ? null
                : visible ? provider.showAnimation(view) : provider.hideAnimation(view);
        if (animator == null) {
            view.setVisibility(visible ? VISIBLE : GONE);
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (visible) {
                    view.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!visible) {
                    view.setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }
}
