/*
 * Builds a non-cancelable update dialog from a fixed layout, sized from the screen width, with an
 * optional title, message, two buttons and a progress bar. The nested Builder collects texts and
 * listeners through chained setters. create() stores the dialog, the positive button and the
 * progress bar in Builder fields, so it must run before setUpdating, setProgress or dismiss, which
 * act on them. show() applies the enter animation and centering each time the dialog appears.
 */
package com.briraria.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briraria.app.R;
import com.briraria.app.tools.HC_Screen;

public class UpdateDialogNewVersion extends Dialog {

    public UpdateDialogNewVersion(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // The window animation and gravity are applied after super.show(), on every call.
        super.show();
        getWindow().setWindowAnimations(R.style.dialogWindowAnimtop);
        getWindow().setGravity(Gravity.CENTER);
    }

    public UpdateDialogNewVersion(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Keeps references to the views it created so the caller can update the dialog after create()
     * has returned.
     */
    public static class Builder {
        private Context context;
        private String title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;
        private ConstraintLayout titleLayout;
        private ProgressBar progressBar;
        /**
         * Defaults to false, so the progress bar stays hidden unless setShowProgress(true) is
         * called before create().
         */
        private boolean showProgress=false;
        private TextView positiveButton;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Stays null until create() runs; each create() call replaces it, so dismiss() only
         * affects the latest dialog.
         */
        private UpdateDialogNewVersion dialog=null;


        /**
         * Each call inflates a fresh layout and a new dialog, and wires the button listeners to
         * that dialog.
         */
        public UpdateDialogNewVersion create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new UpdateDialogNewVersion(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_normal_layout_update, null);

            // requestWindowFeature has to come before setContentView, which is called at the end
            // of this method.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 设置宽度
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 3.7/5 of the screen width, truncated; for example, a width of 1080
            // gives 799.2, stored as 799.
            lp.width = (int) (HC_Screen.screenWidth * 3.7 / 5);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            //标题行
            titleLayout = layout.findViewById(R.id.dnlu_titleRoot);

            // The title area keeps a 285:125 ratio to the dialog width; a width of 799 gives a
            // height of 799*125/285 = 350 after integer division.
            HC_Screen.setViewSize(titleLayout, lp.width, lp.width*125/285);

            ((TextView) layout.findViewById(R.id.dnlu_title)).setText(title);
            // Without positiveText the button is hidden, but it is still stored so that
            // setUpdating has a view to act on.
            if (positiveText != null) {
                positiveButton =layout.findViewById(R.id.dnlu_positiveButton);
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The values -1 and -2 match DialogInterface.BUTTON_POSITIVE and
                            // BUTTON_NEGATIVE, so shared listeners can tell the buttons apart.
                            positiveListener.onClick(dialog, -1);
                        }
                    });
                }
            } else {
                positiveButton =layout.findViewById(R.id.dnlu_positiveButton); positiveButton.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                ((TextView) layout.findViewById(R.id.dnlu_negativeButton)).setText(negativeText);
                if (negativeListener != null) {
                    layout.findViewById(R.id.dnlu_negativeButton).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, -2);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.dnlu_negativeButton).setVisibility(View.GONE);
            }
            // A null or empty message removes the message view from the layout instead of showing
            // a blank line.
            if (message == null || message.equals("")) {
                layout.findViewById(R.id.dnlu_message).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.dnlu_message)).setText(message);
            }

            // In progress mode the negative button is hidden even if negativeText was set, which
            // leaves only the positive button.
            if(showProgress){
                progressBar=layout.findViewById(R.id.dnlu_progress);
                layout.findViewById(R.id.dnlu_negativeButton).setVisibility(View.GONE);
            }else {
                progressBar=layout.findViewById(R.id.dnlu_progress);
                progressBar.setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }


        public void dismiss(){
            if(dialog!=null) dialog.dismiss();
        }

        public boolean getShowProgress(){
            return showProgress;
        }

        /**
         * Passing false disables the positive button and shows the in-progress label; passing true
         * enables it again and restores the normal label.
         */
        public void setUpdating(boolean canClickState){
            positiveButton.setEnabled(canClickState);
            positiveButton.setText(!canClickState?"更新中":"更新");
        }

        /**
         * The resource overloads resolve the id through context.getText and store the result as a
         * String.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(text);
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Forwards to the progress bar found by create(); the bar is looked up whether it is shown
         * or hidden.
         */
        public void setProgress(int v){
            progressBar.setProgress(v);
        }



        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * Read only inside create(), so it must be set before that call.
         */
        public Builder setShowProgress(boolean id) {
            this.showProgress=id;
            return this;
        }
    }

}
