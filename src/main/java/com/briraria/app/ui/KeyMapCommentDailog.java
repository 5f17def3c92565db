/*
 * Builds a comment dialog docked at the bottom of the screen, whose text is saved on every change
 * and restored when the box opens again for the same post. The host screen passes a hint, a post
 * id and a SendBackListener. Send opens a modal progress dialog and hands the text to that
 * listener, and the host later calls hideProgressDialog. Only the constructor with arguments sets
 * the listener, and onCreate checks it before any dialog is built.
 */
package com.briraria.app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.briraria.app.R;
import com.briraria.app.app.MyApplication;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.tools.SharedPreferencesUtil;

/**
 * Bottom comment box for one post, on the pop library's comment layout. The text is kept as a
 * draft under commit_content + postId while typing; the screen removes the draft once the comment
 * is posted. Send shows a progress dialog until the screen calls hideProgressDialog.
 */
public class KeyMapCommentDailog extends DialogFragment {
    private String hint;
    private int postId;
    private SendBackListener sendBackListener;
    /**
     * Non-null only between a Send and the next hideProgressDialog.
     */
    private ProgressDialog progressDialog;

    public interface SendBackListener {
        void onCommentSend(String text);
    }

    public KeyMapCommentDailog(String hint, int postId, SendBackListener sendBackListener) {
        this.hint = hint;
        this.postId = postId;
        this.sendBackListener = sendBackListener;
    }

    /** For the fragment manager, which makes the box anew when the screen is recreated. */
    public KeyMapCommentDailog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A box made anew has no screen to send to, so it closes; its draft stays saved.
        if (sendBackListener == null) {
            // With showsDialog off, no dialog window is created, and dismissAllowingStateLoss
            // removes the fragment even after the activity's state has been saved.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_comment);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // STATE_VISIBLE opens the keyboard together with the dialog; ADJUST_RESIZE shrinks the
        // window so the input row stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // With the commit_content prefix and postId 42, the draft key is commit_content42, so each
        // post keeps its own draft.
        final String draftKey = UserInfoBean.get_commit_content_key() + postId;
        final EditText contentEdit = dialog.findViewById(R.id.dialog_comment_content);
        contentEdit.setHint(hint);
        contentEdit.setText(SharedPreferencesUtil.getInstance(MyApplication.getContext()).getString(draftKey));
        // Puts the cursor after the restored draft; a missing draft reads as "" and leaves the
        // cursor at 0.
        contentEdit.setSelection(contentEdit.getText().length());
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saved after every change, deletions included, so an emptied box stores "" rather
                // than keeping the old text.
                SharedPreferencesUtil.getInstance(MyApplication.getContext()).putString(draftKey, s.toString());
            }
        });
        dialog.findViewById(R.id.dialog_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only text is not sent, but text that is not blank goes out untrimmed.
                if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    return;
                }
                // Indeterminate and not cancelable, so it stays on screen until the host calls
                // hideProgressDialog.
                progressDialog = ProgressDialog.show(getActivity(), null, "发表中...", true, false);
                sendBackListener.onCommentSend(contentEdit.getText().toString());
            }
        });
        dialog.findViewById(R.id.dialog_comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the box; the draft stays saved for the next time.
                dismiss();
            }
        });
        return dialog;
    }

    /**
     * Does nothing when no progress dialog is showing, so a second call, or a call without a Send,
     * has no effect.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
