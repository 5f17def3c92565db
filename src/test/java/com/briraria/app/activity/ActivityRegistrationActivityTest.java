/*
 * Tests for the sign-up form screen. signUpScreen fetches the activity through the app's
 * ActivitysService, using the logged-in user's phone and token, and opens the screen with that
 * activity's tickets; login must therefore come first. submit fills every field, taps regOk and
 * returns the latest toast. signup looks up the resulting row in the server's signups table.
 */
package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.bean.PromotionDetailBean;
import com.briraria.app.bean.WeixinInfo;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.ActivitysService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Sign-up with a form (the screen is opened by nothing; it gets the ticket options the activity endpoint gives). */
@RunWith(RobolectricTestRunner.class)
public class ActivityRegistrationActivityTest {

    static ActivityRegistrationActivity signUpScreen(int activityId) throws Exception {
        String reply = RetrofitManager.getInstance().getRetrofit().create(ActivitysService.class)
                .getActivity(activityId, UserInfoControlPresenter.getUserPhone(), UserInfoControlPresenter.getAccessToken()).toBlocking().first();
        // The data object is serialized again and parsed as PromotionDetailBean so that its
        // activity's tickets can be read.
        PromotionDetailBean detail = JSON.parseObject(JSON.parseObject(reply).getJSONObject("data").toJSONString(), PromotionDetailBean.class);
        return AppRoute.open(new Intent(RuntimeEnvironment.getApplication(), ActivityRegistrationActivity.class)
                .putExtra("activity_id", activityId).putParcelableArrayListExtra("tickets", new ArrayList<>(detail.getActivity().getTickets())));
    }

    static String submit(ActivityRegistrationActivity a, String phone, String email) {
        a.nameEt.setText("李想");
        a.phoneEt.setText(phone);
        a.emailEt.setText(email);
        a.weixinEt.setText("lixiang_2030");
        a.companyEt.setText("科技日报");
        a.jobEt.setText("记者");
        a.regOk.performClick();
        // If the tap shows no toast, this returns whatever toast was latest before.
        return ShadowToast.getTextOfLatestToast();
    }

    static JSONObject signup(int userId, int activityId) {
        for (JSONObject s : AppRoute.server().table("signups")) {
            // Returns the first signup for this user and activity, or null when there is none.
            if (s.getIntValue("user_id") == userId && s.getIntValue("activity_id") == activityId) return s;
        }
        return null;
    }

    @Test
    public void freeTicketSignsUpAtOnce() throws Exception {
        AppRoute.login("13800000003", "123456");
        ActivityRegistrationActivity a = signUpScreen(4);
        RadioButton free = (RadioButton) a.priceTypeRoot.getChildAt(0);
        assertEquals("创业者票:免费", free.getText().toString());
        // The second ticket option starts checked; the test switches to the free one.
        assertTrue(((RadioButton) a.priceTypeRoot.getChildAt(1)).isChecked());
        free.setChecked(true);
        submit(a, "13800000003", "lixiang@mail.example");
        assertTrue(AppRoute.waitFor(8000, a::isFinishing));
        assertEquals("报名成功！", ShadowToast.getTextOfLatestToast());
        // A free ticket finishes the screen and records paystatus 1 at once.
        assertEquals(1, signup(3, 4).getIntValue("paystatus"));
    }

    @Test
    public void paidTicketWaitsForAPaidResult() throws Exception {
        AppRoute.login("13800000002", "123456");
        ActivityRegistrationActivity a = signUpScreen(4);
        // Each call changes one field: an empty phone, a malformed phone and a malformed email are
        // each rejected with their own toast.
        assertEquals("请填写完整信息!", submit(a, "", "lixiang@mail.example"));
        assertEquals("手机号不正确!", submit(a, "12345", "lixiang@mail.example"));
        assertEquals("邮箱不正确!", submit(a, "13800000002", "lixiang@"));
        submit(a, "13800000002", "lixiang@mail.example");
        assertTrue(AppRoute.waitFor(8000, () -> signup(2, 4) != null));
        // The idle time gives the screen a chance to finish, so the next assertion shows that a
        // paid ticket keeps it open with paystatus 0.
        AppRoute.waitFor(300, () -> false);
        assertFalse(a.isFinishing());
        assertEquals(0, signup(2, 4).getIntValue("paystatus"));

        WeixinInfo paid = new WeixinInfo();
        paid.setIs_payment(1);
        EventBus.getDefault().post(paid);
        // No wait is needed here, because posting the paid WeixinInfo on the default EventBus
        // finishes the screen before post returns.
        assertTrue(a.isFinishing());
        assertEquals("报名成功!", ShadowToast.getTextOfLatestToast());
    }
}
