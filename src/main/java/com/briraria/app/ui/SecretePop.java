/*
 * Shows a non-cancelable privacy-consent dialog whose body text carries two tappable links, and
 * reports every choice through CallBack. showPrivacyDialog shows the dialog, then fills its window
 * with a custom layout, styles two ranges of the text as ClickableSpans, and wires the cancel and
 * agree views. Nothing here dismisses the dialog, so the caller closes the returned instance after
 * a callback fires.
 */
package com.briraria.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.briraria.app.R;

public class SecretePop {

    public static AlertDialog showPrivacyDialog(Context context, final CallBack callback) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // show() comes first and the custom layout is then put into the already-shown window; if
        // getWindow() returns null, the caller gets a shown dialog with none of the views below.
        dialog.show();//显示对话框
        // With cancel disabled, the back key and outside taps do nothing, so the cancel and agree
        // views are the only ways to answer.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.secrete_pop_layout);// 设置对话框布局
            window.setGravity(Gravity.CENTER); // 设置对话框显示位置

            TextView tvContent = window.findViewById(R.id.tv_content);
            TextView tvCancel = window.findViewById(R.id.tv_cancel);
            TextView tvAgree = window.findViewById(R.id.tv_agree);

            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
            // The span offsets below are hard-coded character indexes into this text, end
            // exclusive: 66–72 covers 《隐私政策》 and 73–79 covers 《用户协议》. Any edit before or inside
            // them moves the links onto the wrong characters.
            String startContent = "    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n 2. 约定我们的限制责任、免责条款;\n 3.其他以颜色或加粗进行标识的重要条款。\n" +
                    "如您对以上协议有任何疑问，可通过人工客服或发邮件至service@company.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";
            spannableBuilder.append(startContent);
            // Tapping the first range reports linkType 1; updateDrawState recolours the range and
            // removes the default link underline.
            spannableBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if(callback!= null){
                        callback.onLinkClick(1);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#D81B60"));
                    //去掉下划线
                    ds.setUnderlineText(false);
                }
            }, 66, 72, 0);
            // The second range reports linkType 2 and is styled the same way.
            spannableBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                    if(callback!= null){
                        callback.onLinkClick(2);
                    }
                }
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#D81B60"));
                    //去掉下划线
                    ds.setUnderlineText(false);
                }
            }, 73, 79, 0);
            // 使点击事件生效
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            // The SPANNABLE buffer type keeps the clickable spans attached to the text view's
            // content.
            tvContent.setText(spannableBuilder, TextView.BufferType.SPANNABLE);

            // Neither button closes the dialog; each only forwards to the callback, which is
            // null-checked just like in the link handlers.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback!= null){
                        callback.onCancel();
                    }
                }
            });

            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback!= null){
                        callback.onAgree();
                    }
                }
            });

        }
        return dialog;
    }

    /**
     * Receiver for the dialog's outcomes, where linkType is 1 for the privacy-policy range and 2
     * for the user-agreement range.
     */
    public interface CallBack {
        void onAgree();
        void onCancel();
        void onLinkClick(int linkType);
    }
}
