/*
 * Shows a bottom comment popup with a text field, a send button and a cancel button, and hands the
 * typed text to a caller callback. The nested Builder's configure() builds the popup and stores
 * the hint, prefill and send-button background. buildPop() wires the views and shows the popup.
 * The Builder's fields carry state between the two calls and its listeners. A loading dialog
 * started on send and the soft keyboard are both released when the popup is dismissed.
 */
package pop.hl.com.poplibrary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import pop.hl.com.poplibrary.base.BasePop;
import pop.hl.com.poplibrary.utils.DensityUtil;
import pop.hl.com.poplibrary.utils.ShapeUtil;

/**
 * Description: 评论view
 */

public class CommentView {
    /**
     * Passes a null parent view, so configure() attaches the popup to a fresh View. Returns the
     * shown popup builder so the caller can dismiss it after handling the send.
     */
    public static BasePop.Builder buildCommentPop(Context context, String hint, String content, String sendBgColor, boolean showLoading
            , OnEventListenner.SendBackListener sendBack) {
        return new Builder(context).configure(hint, content, sendBgColor, null)
                .buildPop(showLoading, sendBack);
    }

    /**
     * configure() must run before buildPop(), because buildPop() reads popBuilder and would throw
     * on null.
     */
    public static class Builder {

        /**
         * Each contextRef.get() may return null once the context has been collected.
         */
        private WeakReference<Context> contextRef;

        private BasePopView.SIMPLE_GRAVITY gravity;

        private BasePop.Builder popBuilder = null;

        private String hint;

        private GradientDrawable sendDrawable;

        private EditText commentEdit;

        /**
         * Created only when a send starts with loading enabled. The dismiss listener cancels it,
         * so it stays up until the popup closes.
         */
        private ProgressDialog loadingDialog = null;

        private String content = "";

        public Builder(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        /**
         * getCurrentFocus() returns null when nothing has focus; the resulting
         * NullPointerException is swallowed. The context must be an Activity for the cast to
         * succeed.
         */
        private void hideKeyboard(Context context) {
            try {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (NullPointerException e) {
                // 防止某些页面没有焦点
            }
        }

        /**
         * toggleSoftInput flips the keyboard state rather than forcing it open. That is why it
         * runs once, shortly after the popup is shown.
         */
        private void showKeyboard(Context context) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (NullPointerException e) {
                // context 可能已被回收
            }
        }

        /**
         * Returns false until configure() has created popBuilder.
         */
        public boolean isShowing() {
            return popBuilder != null && popBuilder.getPopupWindow().isShowing();
        }

        public Builder configure(String hint, String content, String sendBgColor
                , View defaultParentView) {
            this.hint = hint;
            this.content = content;
            // Becomes the send button's background whenever the field holds text. Its corner
            // radius is 5dp converted to pixels.
            sendDrawable = ShapeUtil.createShape(Color.WHITE, DensityUtil.dip2px(contextRef.get(), 5), Color.WHITE
                    , null, sendBgColor);
            popBuilder = new BasePop.Builder(contextRef.get())
                    .setAttachView(defaultParentView == null ? new View(contextRef.get()) : defaultParentView)
                    .setContentLayout(R.layout.pop_comment)
                    .setAnimation(BasePopView.ANIMATION.TRANSLATE)
                    .setOutsideTouchable(true)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            gravity = BasePopView.SIMPLE_GRAVITY.FROM_BOTTOM;
            return this;
        }

        /**
         * Looks up the layout's views, prefills the field, installs the text, send, cancel and
         * dismiss listeners, then shows the popup from the bottom.
         */
        public BasePop.Builder buildPop(boolean openLoading, OnEventListenner.SendBackListener sendBack) {
            View contentView = popBuilder.getContentView();
            // 不挡住输入框的布局
            popBuilder.getPopupWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The popup must be focusable or the EditText inside it cannot take keyboard input.
            popBuilder.getPopupWindow().setFocusable(true);
            commentEdit =  contentView.findViewById(R.id.dialog_comment_content);
            commentEdit.setHint(hint);
            commentEdit.setFocusable(true);
            commentEdit.setFocusableInTouchMode(true);
            commentEdit.requestFocus();
            final TextView sendView =  contentView.findViewById(R.id.dialog_comment_send);
            TextView dialog_comment_cancel = contentView.findViewById(R.id.dialog_comment_cancel);
            // The text watcher is added only after this prefill, so it never sees the initial
            // text. The send highlight is therefore set here directly, and the cursor is placed at
            // the end.
            if (null != content && !content.equals("")) {
                commentEdit.setText(content);
                commentEdit.setSelection(content.length());
                sendView.setBackgroundDrawable(sendDrawable);
            }
            commentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Empty text restores the layout's default send background; any text applies
                    // sendDrawable.
                    if (editable.length() > 0) {
                        sendView.setBackgroundDrawable(sendDrawable);
                    } else {
                        sendView.setBackgroundResource(R.drawable.corners_review_send);
                    }
                }


            });
            sendView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns only on zero length; whitespace-only text is still sent.
                    if (TextUtils.isEmpty(commentEdit.getText().toString())) {
                        return;
                    }
                    // The dialog cannot be cancelled by back or an outside touch, so it blocks
                    // input until the popup's dismiss listener cancels it.
                    if (openLoading) {
                        loadingDialog = new ProgressDialog(contextRef.get());
                        loadingDialog.setCancelable(false);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.show();
                    }

                    // The popup stays open here; closing it is left to the caller through the
                    // returned builder.
                    sendBack.onSendBack(commentEdit.getText().toString());
                }
            });

            dialog_comment_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popBuilder.dismiss();
                }
            });

            // Handler() binds to the calling thread's Looper, so buildPop must run on a thread
            // that has one, normally the UI thread.
            final Handler handler = new Handler();
            popBuilder.setOnDismissListener(new OnEventListenner.OnBaseListenner() {
                @Override
                public void onDismiss() {
                    if (loadingDialog != null)
                        loadingDialog.cancel();
                    // Hides the keyboard 200 ms after dismissal rather than immediately.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideKeyboard(contextRef.get());
                        }
                    }, 200);
                }
            });
            // Opens the keyboard 100 ms after this point, once the show below has run.
            handler.postDelayed(new Runnable() {
                public void run() {
                    showKeyboard(contextRef.get());
                }
            },100);

            popBuilder.show(gravity);
            return popBuilder;
        }

    }
}
