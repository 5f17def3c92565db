/*
 * Bottom-anchored share sheet that turns taps on its icons into numeric choices for an
 * OnClickback. The constructor inflates the layout, binds the public view fields with ButterKnife,
 * and then makes this dialog their click listener. onClick maps each view id to a code, and show()
 * applies the bottom gravity and the window animation.
 */
package com.briraria.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraria.app.R;

public class ShareDIalog extends Dialog implements View.OnClickListener {
    @BindView(R.id.share_cancel_btn)
    public Button cancel_btn;
    @BindView(R.id.view_savepic)
    public RelativeLayout savepic;
    @BindView(R.id.share_pic_icon)
    public ImageView pic_icon;
    @BindView(R.id.share_pic_name)
    public TextView pic_name;
    @BindView(R.id.share_wxp_icon)
    public ImageView wxp_icon;
    @BindView(R.id.share_weixin_icon)
    public ImageView weixin_icon;
    @BindView(R.id.share_qq_icon)
    public ImageView qq_icon;
    @BindView(R.id.share_sina_icon)
    public ImageView sina_icon;

    /**
     * Assigned only by the two-argument constructor, after the five-argument one has finished;
     * onClick calls it for every handled id.
     */
    private OnClickback callback;

    public interface OnClickback {
        /**
         * type is the code chosen in onClick (1 to 6), and dlg is this dialog so the receiver can
         * dismiss it.
         */
        public abstract void onShareSelected(final int type, final Dialog dlg);
    }

    private void setClickListeners() {
        cancel_btn.setOnClickListener(this);
        pic_icon.setOnClickListener(this);
        weixin_icon.setOnClickListener(this);
        wxp_icon.setOnClickListener(this);
        qq_icon.setOnClickListener(this);
        sina_icon.setOnClickListener(this);
    }

    public ShareDIalog(Context context, OnClickback callback) {
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, which give a full-width sheet as
        // tall as its content.
        this(context, R.layout.share_dialog, R.style.common_dialog, -1, -2);
        this.callback = callback;

    }

    public ShareDIalog(Context context, int layoutResID, int themeResId, int width,
                       int height) {
        super(context, themeResId);
        setContentView(layoutResID);
        // Binding must follow setContentView because the views are looked up in the inflated
        // content. It must precede setClickListeners, which dereferences the bound fields.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = width;
        wl.height = height;
        getWindow().setAttributes(wl);

        setClickListeners();
    }

    public static enum SHARE_WHERE {
        FROM_INFODETAIL,
        FROM_INFORGENERATE_PIC;

        private SHARE_WHERE() {
        }
    }

    /**
     * Swaps the picture entry's icon and label and returns this, so the call can be chained before
     * show().
     */
    public ShareDIalog setPicPreview() {


        pic_icon.setImageResource(R.drawable.share_icon_img);
        pic_name.setText("生成图片");
        return this;
    }

    /**
     * The save-picture row gets no click listener in this class, so hiding it only changes the
     * layout.
     */
    public ShareDIalog hideSavePic(){
        savepic.setVisibility(View.GONE);
        return this;
    }

    @Override
    public void onClick(View v) {

        // The codes are: picture 1, wxp 2, weixin 3, qq 4, sina 5 and cancel 6. Only cancel
        // dismisses here; the other choices leave closing to the callback.
        switch (v.getId()) {

            case R.id.share_cancel_btn:
                dismiss();
                callback.onShareSelected(6, this);
                break;
            case R.id.share_pic_icon:
                callback.onShareSelected(1, this);

                break;
            case R.id.share_wxp_icon:
                callback.onShareSelected(2, this);

                break;
            case R.id.share_weixin_icon:
                callback.onShareSelected(3, this);

                break;
            case R.id.share_qq_icon:
                callback.onShareSelected(4, this);

                break;
            case R.id.share_sina_icon:
                callback.onShareSelected(5, this);

                break;
        }
    }

    @Override
    public void show() {
        // Gravity and animation are set on the window after super.show(), and the gravity pins the
        // sheet to the bottom edge.
        super.show();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);

    }
}
