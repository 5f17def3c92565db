/*
 * Bottom-anchored dialog with two choices and a cancel button; picking a choice reports a request
 * code to the OnClickback callback, then closes the dialog. The constructor inflates the layout,
 * binds views with ButterKnife, sizes the window and attaches click handlers, in that order,
 * because the bound fields stay null until bind runs.
 */
package com.briraria.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;

public class ImageDIalog extends Dialog implements View.OnClickListener {
    /**
     * Consecutive request codes: GALLERY_CODE is 110, CAMERA_CODE is 111 and EXTRA_CODE is 112;
     * the click handler sends only the first two.
     */
    public static final int GALLERY_CODE = 110;
    public static final int CAMERA_CODE = GALLERY_CODE+1;
    public static final int EXTRA_CODE = CAMERA_CODE+1;
    @BindView(R.id.image_cancel_btn)
    public Button cancel_btn;
    @BindView(R.id.image_screenshot)
    public TextView screenshot;
    @BindView(R.id.image_camerar)
    public TextView camerar;
    private OnClickback callback;

    /**
     * Uses full width, content height and the common_dialog style, then stores the callback once
     * the delegated constructor has finished.
     */
    public ImageDIalog(Context context, OnClickback cb) {
        this(context, R.layout.image_dialog, R.style.common_dialog, ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        callback = cb;
    }

    public interface OnClickback {
        void onCodeSelected(int code);
    }

    public ImageDIalog(Context context, int layoutResId, int style, int width, int height) {
        super(context, style);
        setContentView(layoutResId);
        ButterKnife.bind(this);
        // Touches outside the window do not close it; the buttons and the back key still can.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        getWindow().setAttributes(layoutParams);
        bindClickListeners();
    }

    private void bindClickListeners() {
        cancel_btn.setOnClickListener(this);
        screenshot.setOnClickListener(this);
        camerar.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // image_screenshot reports GALLERY_CODE and image_camerar reports CAMERA_CODE. Each
        // notifies the callback before dismissing, while cancel dismisses without a callback.
        switch (v.getId()) {
            case R.id.image_camerar:
                callback.onCodeSelected(CAMERA_CODE);
                dismiss();
                break;
            case R.id.image_cancel_btn:
                dismiss();
                break;
            case R.id.image_screenshot:
                callback.onCodeSelected(GALLERY_CODE);
                dismiss();
                break;
            default:
                break;
        }
    }
    @Override
    public void show() {
        super.show();
        // Animation and gravity are set on the window after super.show(), anchoring the dialog to
        // the bottom of the screen.
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
