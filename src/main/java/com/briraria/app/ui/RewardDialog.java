/*
 * Shows one coupon-reward dialog at a time and runs a claim flow inside it: an intro screen, then
 * a phone and SMS-code form, then a success screen. showReward dismisses any earlier dialog and
 * builds a new one through Builder. Builder inflates and sizes the layout, wires the buttons, and
 * serves as the view for a Geetest presenter and a login presenter. The send-code button starts a
 * captcha, and the callbacks submit its result, request an SMS code and start a countdown on that
 * button. The action button's current text picks the next step, and dismissing the dialog stops
 * the timer and both presenters.
 */
package com.briraria.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;
import com.briraria.app.R;
import com.briraria.app.bean.AdvBean;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.GeetestControlContract;
import com.briraria.app.controller.LoginControlContract;
import com.briraria.app.controller.presenter.GeetestControlPresenter;
import com.briraria.app.controller.presenter.LoginControlPresenter;
import com.briraria.app.tools.CheckUITextEmpty;
import com.briraria.app.tools.GlideUtil;
import com.briraria.app.tools.HC_Screen;
import com.briraria.app.tools.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardDialog extends Dialog {
    /**
     * Holds the dialog on screen so the next showReward call can dismiss it first; it is cleared
     * on dismiss only while it still refers to that dialog.
     */
    private static RewardDialog currentDialog;

    public RewardDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The coupon is read field by field in setCoupon, so it must be non-null. The dialog is built
     * and shown immediately.
     */
    public static void showReward(android.content.Context context, String title, String content, String buttonName,
                                  AdvBean.CouponBean coupon, DialogInterface.OnClickListener buttonOnClickListener) {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        final RewardDialog.Builder builder = new RewardDialog.Builder(context).setTitle(title).setContent(content).setCoupon(coupon).
                setButton(buttonName, buttonOnClickListener);
        currentDialog = builder.create();
        // A Dialog holds one dismiss listener, so this one replaces the cleanup listener installed
        // by create() and runs that cleanup itself.
        currentDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                builder.dismissCleanup.onDismiss(dialogInterface);
                // The identity check matters when an older dialog's dismissal arrives after a
                // newer dialog has replaced it: the newer handle is kept.
                if (currentDialog == dialogInterface) {
                    currentDialog = null;
                }
            }
        });
        currentDialog.show();
    }


    /**
     * Sets the dialogWindowAnimtop window animation and centres the window each time the dialog is
     * shown, after super.show().
     */
    @Override
    public void show() {
        super.show();
        getWindow().setWindowAnimations(R.style.dialogWindowAnimtop);
        getWindow().setGravity(Gravity.CENTER);
    }

    public RewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RewardDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Setters collect texts and coupon fields, then create() builds the dialog and fills the view
     * fields. Presenter callbacks and showSignUpPrompt read those view fields, so they rely on
     * create() having run first.
     */
    public static class Builder implements GeetestControlContract.View, LoginControlContract.View {
        private String title = "", content = "", posterUrl = "", coupon = "", url = "";
        private android.content.Context context;

        private DialogInterface.OnClickListener buttonListener;
        private String buttonText;
        private TextView actionButton;
        private TextView titleView, contentView;

        private ConstraintLayout statusLayout, topLayout,
                postcodeLayout;

        private ImageView advImage, rewardImage, closeButton;

        private GT3GeetestUtilsBind geetestUtils = null;
        private GeetestControlContract.Presenter geetestPresenter;
        private LoginControlContract.Presenter loginPresenter;

        private MyCountDownTimer countDownTimer = null;
        private DialogInterface.OnDismissListener dismissCleanup;
        private EditText phoneEdit, passwordEdit;
        private TextView sendCodeButton;
        private String mobile = "";
        /**
         * codeType is sent as "type" with every captcha and SMS request; couponId goes to login
         * and to captcha verification.
         */
        private int codeType = 3, couponId;

        public Builder(android.content.Context context) {
            this.context = context;
            // Both presenters receive this Builder as their view, so their results arrive in the
            // callback methods below.
            geetestUtils = new GT3GeetestUtilsBind(context);
            geetestPresenter = new GeetestControlPresenter(this);
            loginPresenter = new LoginControlPresenter(this);
        }

        public RewardDialog create() {
            // instantiate the dialog with the custom Theme
            final RewardDialog dialog = new RewardDialog(context, R.style.common_dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.reward_dialog, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 3.7/5 of the screen width. For example, 1080 px gives (int) 799.2 =
            // 799 px.
            lp.width = (int) (HC_Screen.screenWidth * 3.7 / 5);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Back and outside touches cannot close the dialog. Only the close button, the final
            // action step, or a replacing showReward call can close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            titleView = layout.findViewById(R.id.rd_rewardok_title);
            contentView = layout.findViewById(R.id.rd_rewardok_content);

            statusLayout = layout.findViewById(R.id.rd_rewardokAttentStatus);
            topLayout = layout.findViewById(R.id.rd_rewardok_topRoot);
            int dialogWidth = (int) (HC_Screen.screenWidth * 3.7 / 5);
            // The top area height is width * 38 / 29 - 10 in integer math. With a width of 799:
            // 30362 / 29 = 1046, minus 10 gives 1036.
            HC_Screen.setViewSize(topLayout, dialogWidth, dialogWidth * 38 / 29 - 10);

            rewardImage = layout.findViewById(R.id.rd_rewardIv);
            // The reward image keeps a 150:104 shape against a 295-wide reference. With a width of
            // 799 it is 406 x 281.
            HC_Screen.setViewSize(rewardImage, dialogWidth * 150 / 295, dialogWidth * 104 / 295);
            advImage = layout.findViewById(R.id.rd_rewardAdvIv);

            postcodeLayout = layout.findViewById(R.id.rd_rewardokAttentPostCorde);
            actionButton = layout.findViewById(R.id.rd_rewardok_btn);
            closeButton = layout.findViewById(R.id.rd_rewardok_close);


            phoneEdit = layout.findViewById(R.id.al_inputPhoneEt);
            passwordEdit = layout.findViewById(R.id.al_inputPassEt);
            sendCodeButton = layout.findViewById(R.id.al_postcode);
            // Checks for a non-empty, valid phone number before starting the captcha, and shows a
            // toast and stops otherwise.
            sendCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CheckUITextEmpty.hasEmpty(phoneEdit)) {
                        Toast.makeText(context, "请输入手机号!", android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The stored mobile is the number used by the captcha parameters and by
                    // sendSmsCode. Login at 191 reads the edit text again.
                    mobile = phoneEdit.getText().toString();
                    if (!CheckUITextEmpty.isPhoneNumber(mobile)) {
                        Toast.makeText(context, "手机号不正确!", android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }
                    geetestPresenter.startGeetest();
                }
            });

            // The label decides the step. Text containing "立即参与" reveals the form and becomes
            // "下一步". Text containing "下一步" validates the form and logs in. Any other label opens
            // the coupon URL, if one is set, and then dismisses.
            actionButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionButton.getText().toString().contains("立即参与")) {
                        postcodeLayout.setVisibility(View.VISIBLE);
                        titleView.setVisibility(View.VISIBLE);
                        statusLayout.setVisibility(View.GONE);
                        advImage.setVisibility(View.GONE);
                        actionButton.setText("下一步");
                        titleView.setText("验证领取");
                    } else if (actionButton.getText().toString().contains("下一步")) {
                        if (CheckUITextEmpty.hasEmpty(phoneEdit, passwordEdit)) {
                            Toast.makeText(context, "请输入完整信息!", android.widget.Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!CheckUITextEmpty.isPhoneNumber(phoneEdit.getText().toString())) {
                            Toast.makeText(context, "手机号不正确!", android.widget.Toast.LENGTH_SHORT).show();
                            return;
                        }
                        loginPresenter.loginWithCode(phoneEdit.getText().toString(), passwordEdit.getText().toString(), couponId);
                    } else {
                        if (url != null && !url.equals("")) {
                            final Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // Appends the coupon code to the stored URL as a "coupon" query
                            // parameter.
                            Uri content_url = Uri.parse(url + "?coupon=" + coupon);
                            intent.setData(content_url);
                            context.startActivity(intent);
                        }
                        // The dialog is dismissed whether or not a URL was opened.
                        dialog.dismiss();
                    }
                }
            });
            closeButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            titleView.setText(title);
            contentView.setText(content);
            // INVISIBLE keeps the content line's space, so an empty content does not shift the
            // layout.
            contentView.setVisibility(TextUtils.isEmpty(content) ? View.INVISIBLE : View.VISIBLE);
            actionButton.setText(buttonText);

            // The poster is loaded only when the coupon supplied a non-empty poster URL.
            if (!posterUrl.equals(""))
                GlideApp.with(context).load(posterUrl).apply(GlideUtil.getRequestOptions(context, 4)).into(advImage);

            // The listener is stored in dismissCleanup so that showReward's replacement listener
            // can still run it. The presenters are nulled after stop(), so a second dismissal
            // skips them. The countdown is ended through onFinish().
            dialog.setOnDismissListener(dismissCleanup = new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface dialogInterface) {
                    if (countDownTimer != null) {
                        countDownTimer.onFinish();
                        countDownTimer = null;
                    }
                    if (geetestPresenter != null) {
                        geetestPresenter.stop();
                        geetestPresenter = null;
                    }
                    if (loginPresenter != null) {
                        loginPresenter.stop();
                        loginPresenter = null;
                    }
                }
            });

            return dialog;
        }

        /**
         * Copies the poster, URL, code and id out of the coupon; create() and the later steps use
         * these copies.
         */
        public Builder setCoupon(AdvBean.CouponBean coupon) {
            this.posterUrl = coupon.getPoster();
            this.url = coupon.getUrl();
            this.coupon = coupon.getCoupon();
            this.couponId = coupon.getId();

            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * A null name falls back to "确定" as the button label.
         */
        public Builder setButton(String buttonName, DialogInterface.OnClickListener buttonOnClickListener) {
            if (buttonName == null)
                this.buttonText = "确定";
            else
                this.buttonText = buttonName;
            this.buttonListener = buttonOnClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Switches the built dialog to a sign-up prompt: it shows the prompt text and the status
         * area, hides the form, and sets the label to "立即报名". The views must already exist, so
         * create() has to run first.
         */
        public Builder showSignUpPrompt(String signUpPrompt) {
            content = signUpPrompt;
            contentView.setText(signUpPrompt);
            contentView.setVisibility(View.VISIBLE);

            postcodeLayout.setVisibility(View.INVISIBLE);
            statusLayout.setVisibility(View.VISIBLE);

            actionButton.setText("立即报名");
            return this;
        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void showGeetestDialog() {

        }

        @Override
        public void hideGeetestDialog() {

        }

        @Override
        public void onNetworkError() {

        }

        @Override
        public void showEmpty() {

        }

        /**
         * Shows presenter messages as a long toast centred on screen.
         */
        @Override
        public void showMessage(String msg) {
            android.widget.Toast toast = android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_LONG);
            toast.setGravity(android.view.Gravity.CENTER, 0, 0);  //显示的位置
            toast.show();   //显示Toast
        }

        /**
         * Parses the string as the captcha's first-step JSON. If parsing fails, dataJson stays
         * null and is passed on as null. The captcha and validate endpoints are built from
         * RetrofitManager.baseUrl().
         */
        @Override
        public void showGeetestError(String geetestUrl) {

            JSONObject dataJson = null;
            try {
                dataJson = new JSONObject(geetestUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            geetestUtils.gtSetApi1Json(dataJson);
            geetestUtils.getGeetest(context, com.briraria.app.net.RetrofitManager.baseUrl() + "captcha-servlet",
                    com.briraria.app.net.RetrofitManager.baseUrl() + "captcha-validate", null, new GT3GeetestBindListener() {
                @Override
                    public void gt3GetDialogResult(boolean isSuccess, String result) {
                    Log.e("getGeetest", "gt3GetDialogResult");
                    if (isSuccess) {
                        com.alibaba.fastjson.JSONObject res_json = JSON.parseObject(result);

                        Map<String, String> params = new HashMap<>();
                        params.put("geetest_challenge", res_json.getString("geetest_challenge"));
                        params.put("geetest_validate", res_json.getString("geetest_validate"));
                        params.put("geetest_seccode", res_json.getString("geetest_seccode"));
                        params.put("type", codeType + "");
                        params.put("mobile", mobile);

                        geetestPresenter.submitGeetest(params);

                    }

                }

                @Override
                public void gt3FirstResult(JSONObject result) {
                }

                @Override
                    public Map<String, String> gt3SecondResult() {
                    Log.e("getGeetest", "gt3SecondResult");
                    Map<String, String> params = new HashMap<>();
                    params.put("type", codeType + "");
                    params.put("mobile", mobile);

                    return params;
                }

                @Override
                    public void gt3CloseDialog(int num) {
                    Log.e("getGeetest", "gt3CloseDialog num=" + num);
                }

                @Override
                public boolean gt3SetIsCustom() {
                    Log.e("getGeetest", "gt3SetIsCustom");
                    return true;
                }

                @Override
                    public void gt3GetDialogResult(String result) {
                    Log.e("getGeetest", "gt3GetDialogResult 0000 result=" + result);
                }

                @Override
                    public void gt3GeetestStatisticsJson(org.json.JSONObject result) {
                    Log.e("getGeetest", "gt3GeetestStatisticsJson");
                }

                @Override
                    public Map<String, String> gt3CaptchaApi1() {
                    Log.e("getGeetest", "gt3CaptchaApi1");

                    return new HashMap<>();
                }

                /**
                 * dialog初始化成功
                 */
                @Override
                    public void gt3DialogReady() {
                    Log.e("getGeetest", "gt3DialogReady");
                }

                // A result whose "code" is 0 requests the SMS code and finishes the captcha. Any
                // other code, or an empty result, closes the captcha. Malformed JSON is only
                // printed, and the captcha is left as it is.
                @Override
                    public void gt3DialogSuccessResult(String result) {
                    Log.e("getGeetest", "gt3DialogSuccessResult result=" + result);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jObj = new JSONObject(result);
                            int status = jObj.getInt("code");
                            String msg = jObj.getString("message");
                            if (status == 0) {
                                geetestPresenter.sendSmsCode(mobile, codeType);
                                geetestUtils.gt3TestFinish();
                            } else {
                                geetestUtils.gt3TestClose();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        geetestUtils.gt3TestClose();
                    }

                }

                @Override
                public void gt3DialogOnError(String error) {
                    Log.e("getGeetest", "gt3DialogOnError");
                }

            });
        }

        @Override
        public void onGeetestSuccess() {
            geetestUtils.gt3TestFinish();
            geetestPresenter.verifyGeetest(mobile, codeType, couponId);
        }

        @Override
        public void onGeetestFailed() {
            geetestUtils.gt3TestClose();
        }

        /**
         * The countdown runs for 60 s and ticks every 1 s on the send-code button. It is kept in a
         * field so that dismissing the dialog can finish it.
         */
        @Override
        public void onGeetestReady() {
            showMessage("获取验证成功，请等待短信通知!");

            countDownTimer = new MyCountDownTimer(sendCodeButton, 60000, 1000);
            countDownTimer.start();
        }

        @Override
        public void onLoginSuccess(UserInfoBean userInfo) {
            closeButton.setVisibility(View.GONE);
            topLayout.findViewById(R.id.rd_rewardok_closeTv).setVisibility(View.GONE);
            postcodeLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);

            GlideApp.with(context).load(R.drawable.popup_offer_img).into(rewardImage);

            contentView.setText("领取成功，赶快去报名吧!");
            contentView.setVisibility(View.VISIBLE);
            actionButton.setText("立刻报名");
        }

        @Override
        public void onCountdown(int millisUntilFinished) {
        }

    }
}
