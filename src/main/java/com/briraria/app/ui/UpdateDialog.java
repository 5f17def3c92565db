/*
 * Dialog built from dialog_normal_layout through a fluent Builder that stays in charge of the
 * dialog after creation. The setters only store text, listeners and flags. create() inflates the
 * layout, hides the parts that were not configured, wires the buttons, and keeps references to the
 * dialog, positive button and progress bar. setUpdateState, setProgress and dismiss act on those
 * references, so the first two need create() to have run, and dismiss does nothing before it.
 */
package com.briraria.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briraria.app.R;

public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each create() overwrites the stored dialog, button and progress-bar references, so later
     * calls act on the most recently created dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private boolean showProgress = false;
        private View customView;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private Button positiveButton;
        private ProgressBar progressBar;
        private UpdateDialog dialog = null;

        public Builder(Context context) {
            this.context = context;
        }

        public UpdateDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 指定自定义样式
            dialog = new UpdateDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Neither the back key nor an outside tap closes the dialog; a button listener or
            // dismiss() must do it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // 设置对话框标题
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // 设置正面按钮文本和按钮被点击的重写onClick()方法的监听器
            if (positiveText != null) {
                positiveButton = layout.findViewById(R.id.positiveButton);
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    // The listener receives the dialog and BUTTON_POSITIVE; the dialog is not
                    // dismissed automatically.
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // The button is looked up even when hidden, so setUpdateState still has a
                // reference.
                positiveButton = layout.findViewById(R.id.positiveButton);
                positiveButton.setVisibility(View.GONE);
            }
            // 设置反面按钮文本和按钮被点击的重写onClick()方法的监听器
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    // Same contract as the positive button, reporting BUTTON_NEGATIVE.
                    layout.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // 如果没有反面按钮，就去掉相关布局
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            // An empty message hides the content area, as does a null one unless a custom view is set.
            if (message == null ? customView == null : message.equals("")) {
                // 如果没有主提示就去掉相关布局
                layout.findViewById(R.id.content).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            }
            // In progress mode, the negative button and the divider disappear, and the positive
            // button is centred and widened.
            if (showProgress) {
                progressBar = layout.findViewById(R.id.dnl_progress);
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
                layout.findViewById(R.id.dnl_line).setVisibility(View.INVISIBLE);
                // getLayoutParams() is typed ViewGroup.LayoutParams, so this copy constructor
                // carries over only width and height. Any rules or margins from the XML are
                // dropped, and CENTER_HORIZONTAL becomes the only rule.
                RelativeLayout.LayoutParams positiveLayoutParams =
                        new RelativeLayout.LayoutParams(layout.findViewById(R.id.positiveButton).getLayoutParams());
                positiveLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // The compound assignment truncates back to int; a 200 px width, for example,
                // becomes 300 px.
                positiveLayoutParams.width *= 1.5;
                layout.findViewById(R.id.positiveButton).setLayoutParams(positiveLayoutParams);
            } else {
                // The bar is looked up in both branches, so setProgress has one even when it is
                // hidden.
                progressBar = layout.findViewById(R.id.dnl_progress);
                progressBar.setVisibility(View.GONE);
            }

            // A non-null message wins over the custom view; the custom view replaces every child
            // of the content area only when message is null.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(customView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Does nothing before the first create().
         */
        public void dismiss() {
            if (dialog != null)
                dialog.dismiss();
        }

        public boolean isShowProgress() {
            return showProgress;
        }

        /**
         * Takes effect only when no message is set by the time create() runs.
         */
        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        /**
         * Requires create() first. It disables the positive button while an update runs,
         * re-enables it when canUpdate is true, and switches the label between 更新 and 更新中.
         */
        public void setUpdateState(boolean canUpdate) {

            positiveButton.setEnabled(canUpdate);
            positiveButton.setText(canUpdate ? "更新" : "更新中");
        }

        /**
         * 设置主提示内容
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * 设置主提示内容
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置反面按钮的显示文本和点击监听器
         */
        public Builder setNegativeButton(int negativeText, OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        /**
         * 设置反面按钮的显示文本和点击监听器
         */
        public Builder setNegativeButton(String negativeText, OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 设置正面按钮的显示文本和点击监听器
         */
        public Builder setPositiveButton(int positiveTextId, OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveTextId);
            this.positiveListener = listener;
            return this;
        }

        /**
         * 设置正面按钮的显示文本和点击监听器
         */
        public Builder setPositiveButton(String positiveText, OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * 设置download进度
         */
        public void setProgress(int progress) {
            // Needs create() first, and works on the bar whether or not progress mode made it
            // visible.
            progressBar.setProgress(progress);
        }



        /**
         * 设置标题
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Read only by create(), so it must be set before create() to take effect.
         */
        public Builder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }
    }
}
