package com.briraria.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.UserService;
import com.briraria.app.tools.SharedPreferencesUtil;
import com.briraria.stub.BackendServer;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/** Log in (SMS code, password, third party), register / bind, reset, change password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Seeded from nanoTime, so separate runs start their phone numbers from different points.
     */
    private static int serial = (int) (System.nanoTime() % 1000000);
    /**
     * Set fresh by setUp before every test. The tests read the "me" tab's name view from it after
     * logging in or out.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        home = AppRoute.home();
    }

    // ---------------------------------------------------------------- helpers

    private static String freshPhone() {
        // "136" plus 8 zero-padded digits always gives 11 digits. For example, if (serial × 7919 +
        // millis) mod 10^8 is 4242, the number is "13600004242". The counter makes two calls in
        // the same millisecond give different numbers.
        return String.format("136%08d", (++serial * 7919L + System.currentTimeMillis()) % 100000000L);
    }

    private static BackendServer server() {
        return AppRoute.server();
    }

    /** A new account with a password, made through the app's own UserService as the register screen would. */
    private static String registered(String password) {
        String phone = freshPhone();
        UserService service = RetrofitManager.getInstance().getRetrofit().create(UserService.class);
        service.getMobileCode(1, phone).toBlocking().first();
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("password", password);
        form.put("verifycode", server().lastSmsCode(phone));
        service.register(form).toBlocking().first();
        return phone;
    }

    private static JSONObject user(String phone) {
        for (JSONObject u : server().table("users")) if (phone.equals(u.getString("user_phone"))) return u;
        return null;
    }

    private static String stored(String key) {
        // Reads what the app itself wrote. The tests expect "password" to be empty after an
        // SMS-code login and to hold the password after a password login or change.
        return SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).getString(key);
    }

    private static String toast() {
        // Null after ShadowToast.reset() until the app shows another toast. The waits on "toast()
        // != null" rely on this.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Whether the state view's loading spinner covers the screen. */
    private static boolean loadingShown(Activity a) {
        // Screens without a state view have no such spinner. For them this returns false.
        View spinner = a.findViewById(R.id.bl_stateview_iv);
        return spinner != null && spinner.isShown();
    }

    private TextView mineName() {
        return home.findViewById(R.id.fm_nameN);
    }

    /** Home -> "me" tab -> tap the name ("click to log in") -> the login screen. */
    private LoginActivity openLogin() throws Exception {
        click(home, R.id.ah_tabMine);
        AppRoute.waitFor(300, () -> false); // the tab's user info, asked for while signed out, is answered first
        // The login screen only opens from the signed-out label, so this fails early if a user is
        // still stored.
        assertEquals("点击登录", mineName().getText().toString());
        mineName().performClick();
        return opened(LoginActivity.class);
    }

    private static <T extends Activity> T opened(Class<T> cls) throws Exception {
        // Fails if no activity starts within 5 s or a different one starts.
        Intent next = AppRoute.nextStarted(5000);
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return AppRoute.open(next);
    }

    /** Taps "get code" and waits for the stand-in's gateway to record a code for the phone. */
    private static String requestCode(Activity a, int button, String phone) throws Exception {
        // Remembered so that a code left from an earlier request cannot end the wait below.
        String before = server().lastSmsCode(phone);
        click(a, button);
        // Ends only when a new code is recorded and the button shows a countdown such as "59s".
        // This proves the app handled the reply, not just that the request was sent.
        assertTrue(AppRoute.waitFor(8000, () -> server().lastSmsCode(phone) != null && !server().lastSmsCode(phone).equals(before)
                && text(a, button).matches("\\d+s")));
        return server().lastSmsCode(phone);
    }

    private static void passwordMode(LoginActivity login) {
        // The same control switches the form to password mode. In password mode it becomes the
        // forgot-password link, and the next tap opens ResetPasswordActivity, as
        // resetPasswordThenLogin shows.
        click(login, R.id.al_typeChangeLogin);
        assertEquals("忘记密码？", text(login, R.id.al_typeChangeLogin));
    }

    private static void loginWithPassword(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.al_inputPhoneEt, phone);
        type(login, R.id.al_inputPassEt, password);
        // Clears the last toast so the wait below reacts only to this attempt's result.
        ShadowToast.reset();
        click(login, R.id.al_loginBtn);
        // Stops when the screen finishes or any toast appears, whichever comes first. Callers then
        // check which one happened.
        AppRoute.waitFor(8000, () -> login.isFinishing() || toast() != null);
    }

    private MineSystemSettingActivity openSettings() throws Exception {
        click(home, R.id.ah_tabMine);
        // Lets the tab switch run before the settings row is tapped.
        AppRoute.waitFor(200, () -> false);
        click(home, R.id.fm_settingsItem);
        return opened(MineSystemSettingActivity.class);
    }

    /** The third-party sign-in SDK's answer for a completed authorisation, handed to the login screen's listener. */
    private static void signedInWith(LoginActivity login, SHARE_MEDIA platform, String uid) throws Exception {
        // The listener is a private field, so it is read by reflection. Only "uid" is put in the
        // completion map, because that is the only key the test needs.
        Field f = LoginActivity.class.getDeclaredField("authListener");
        f.setAccessible(true);
        ((UMAuthListener) f.get(login)).onComplete(platform, 0, Collections.singletonMap("uid", uid));
    }

    // ---------------------------------------------------------------- user journeys

    /** Phone + SMS code (captcha first, 60 s countdown) logs in; the stored user and the "me" tab follow. */
    @Test
    public void smsCodeLoginUpdatesMeTab() throws Exception {
        LoginActivity login = openLogin();
        String phone = freshPhone();
        type(login, R.id.al_inputPhoneEt, phone);
        String code = requestCode(login, R.id.al_postcode, phone);
        assertEquals("获取验证成功，请等待短信通知!", toast());
        // The button stays disabled while its countdown runs.
        assertFalse(login.findViewById(R.id.al_postcode).isEnabled());
        // Moves the looper clock 61 s forward without real waiting, just past the 60 s countdown,
        // so the button returns to its idle label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(login, R.id.al_postcode));

        type(login, R.id.al_inputPassEt, code);
        click(login, R.id.al_loginBtn);
        assertTrue(AppRoute.waitFor(8000, login::isFinishing));
        assertEquals(phone, UserInfoControlPresenter.getUserPhone());
        assertEquals(user(phone).getString("display_name"), mineName().getText().toString());
        // An SMS-code login stores an empty password, unlike the password login in the next test.
        assertEquals("", stored("password"));
    }

    /** Account + password logs in and keeps the password; a staff account gets the ticket-check row. */
    @Test
    public void passwordLoginStoresUser() throws Exception {
        LoginActivity login = openLogin();
        // While signed out, the ticket-check row is hidden. The test expects it to appear only for
        // this account after login.
        assertEquals(View.GONE, home.findViewById(R.id.fm_ticketCheckItem).getVisibility());
        passwordMode(login);
        loginWithPassword(login, "13800000001", "123456");
        assertTrue(login.isFinishing());
        assertEquals("123456", stored("password"));
        assertEquals("13800000001", UserInfoControlPresenter.getUserPhone());
        assertEquals(user("13800000001").getString("display_name"), mineName().getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fm_ticketCheckItem).getVisibility());
    }

    /** The login request carries the password in its body, not in the address that servers and proxies log. */
    @Test
    public void passwordLoginKeepsThePasswordOutOfTheAddress() throws Exception {
        List<Request> sent = new ArrayList<>();
        Retrofit app = RetrofitManager.getInstance().getRetrofit();
        // A copy of the app's OkHttpClient with one extra interceptor that records every request
        // it sends.
        OkHttpClient client = ((OkHttpClient) app.callFactory()).newBuilder()
                .addInterceptor(chain -> { sent.add(chain.request()); return chain.proceed(chain.request()); }).build();
        // Retrofit.newBuilder keeps the app's base URL and converters, so only the client is
        // swapped.
        String reply = app.newBuilder().client(client).build().create(UserService.class).login("13800000001", "123456").toBlocking().first();
        assertEquals(0, JSONObject.parseObject(reply).getIntValue("code"));
        // The first recorded request is the login call itself. Its full URL must not contain the
        // password.
        assertFalse(sent.get(0).url().toString().contains("123456"));
    }

    /** No QQ / WeChat app: the icons are hidden and a tap says so; sign-in is never started. */
    @Test
    public void thirdPartyNotInstalled() throws Exception {
        LoginActivity login = openLogin();
        // No third-party apps are installed in the Robolectric environment, so both icons start
        // hidden.
        assertEquals(View.GONE, login.findViewById(R.id.asp_loginWx).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.asp_loginQQ).getVisibility());
        // performClick runs the listener even on a hidden view, which is how the "not installed"
        // toast path is reached.
        click(login, R.id.asp_loginWx);
        assertEquals("未安装微信", toast());
        click(login, R.id.asp_loginQQ);
        assertEquals("未安装QQ", toast());
        assertFalse(UserInfoControlPresenter.isLoggedIn());
    }

    /** An unbound third-party account (code 11) leads to binding a phone; the bound account then signs in. */
    @Test
    public void unboundThirdPartyBindsPhoneThenSignsIn() throws Exception {
        String uid = "wx-" + freshPhone();
        LoginActivity login = openLogin();
        signedInWith(login, SHARE_MEDIA.WEIXIN, uid);
        RegisterActivity bind = opened(RegisterActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("立即绑定", text(bind, R.id.ar_registerBtn));

        String phone = freshPhone();
        type(bind, R.id.ar_usernameEt, phone);
        type(bind, R.id.ar_postinput, requestCode(bind, R.id.ar_postcode, phone));
        type(bind, R.id.ar_password, "bind1234");
        click(bind, R.id.ar_registerBtn);
        assertTrue(AppRoute.waitFor(8000, bind::isFinishing));
        assertEquals(phone, UserInfoControlPresenter.getUserPhone());
        assertEquals(user(phone).getString("display_name"), mineName().getText().toString());

        // Clears the stored user so the second third-party sign-in starts signed out.
        UserInfoControlPresenter.clearUserInfo();
        LoginActivity again = AppRoute.open(new Intent(home, LoginActivity.class));
        signedInWith(again, SHARE_MEDIA.WEIXIN, uid);
        // The uid is now bound, so this time the sign-in finishes without a bind screen.
        assertTrue(AppRoute.waitFor(8000, again::isFinishing));
        assertEquals(phone, UserInfoControlPresenter.getUserPhone());
    }

    /** Register from the login screen: SMS code, password of at least 6 (a wrong code shows the server's error), then logged in. */
    @Test
    public void registerLogsIn() throws Exception {
        click(openLogin(), R.id.al_registerTv);
        RegisterActivity reg = opened(RegisterActivity.class);
        assertEquals("注册", text(reg, R.id.ar_registerBtn));
        String phone = freshPhone();
        type(reg, R.id.ar_usernameEt, phone);
        String code = requestCode(reg, R.id.ar_postcode, phone);
        type(reg, R.id.ar_postinput, code);
        // Five characters trigger the form's length check before any request is sent.
        type(reg, R.id.ar_password, "12345");
        click(reg, R.id.ar_registerBtn);
        assertEquals("密码至少为6位!", toast());
        type(reg, R.id.ar_password, "reg12345");
        // Picks whichever of "000000" and "111111" is not the real code, so the typed code is
        // always wrong.
        type(reg, R.id.ar_postinput, code.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        click(reg, R.id.ar_registerBtn);
        assertTrue(AppRoute.waitFor(8000, () -> toast() != null));
        assertEquals("验证码错误", toast());
        // After the server's error, the loading spinner must be gone so the form can be used
        // again.
        assertFalse(loadingShown(reg));
        type(reg, R.id.ar_postinput, code);
        click(reg, R.id.ar_registerBtn);
        assertTrue(AppRoute.waitFor(8000, reg::isFinishing));
        assertEquals("reg12345", user(phone).getString("password"));
        assertEquals("reg12345", stored("password"));
        assertEquals(user(phone).getString("display_name"), mineName().getText().toString());
    }

    /** Forgot password -> reset with an SMS code -> back to login, where the new password works. */
    @Test
    public void resetPasswordThenLogin() throws Exception {
        // A registered account is needed because a password reset is refused for unknown phones.
        String phone = registered("old12345");
        LoginActivity login = openLogin();
        passwordMode(login);
        // Second tap: in password mode this is the forgot-password link.
        click(login, R.id.al_typeChangeLogin);
        ResetPasswordActivity reset = opened(ResetPasswordActivity.class);
        type(reset, R.id.arp_usernameEt, phone);
        type(reset, R.id.arp_postinput, requestCode(reset, R.id.arp_postcode, phone));
        type(reset, R.id.arp_password, "new12345");
        click(reset, R.id.arp_findpassBtn);
        // A successful reset finishes the reset screen and opens a new login screen.
        LoginActivity back = opened(LoginActivity.class);
        assertTrue(reset.isFinishing());
        assertEquals("new12345", user(phone).getString("password"));

        passwordMode(back);
        loginWithPassword(back, phone, "new12345");
        assertTrue(back.isFinishing());
        assertEquals(phone, UserInfoControlPresenter.getUserPhone());
    }

    /** Settings -> change password (twice, must match) -> the server keeps the new one. */
    @Test
    public void changePasswordKeepsTheNewOne() throws Exception {
        String phone = registered("chg12345");
        // Logs in through the service without the UI, so settings opens already signed in.
        AppRoute.login(phone, "chg12345");
        click(openSettings(), R.id.ass_changePassRoot);
        ChangePassActivity change = opened(ChangePassActivity.class);
        // The phone is masked as its first 3 and last 4 digits. For example, "13612345678" shows
        // as "136****5678".
        assertEquals("当前绑定手机号:  " + phone.substring(0, 3) + "****" + phone.substring(7), text(change, R.id.acp_phoneNumber));
        // With both fields empty, the fill-in-the-form toast appears and no request is made.
        click(change, R.id.ass_changePass);
        assertEquals("请输入信息!", toast());
        type(change, R.id.acp_newPass, "next12345");
        // The second entry differs by one character, which triggers the mismatch toast.
        type(change, R.id.acp_newPassAgain, "next1234");
        click(change, R.id.ass_changePass);
        assertEquals("两次机输入密码不一致!", toast());
        type(change, R.id.acp_newPassAgain, "next12345");
        click(change, R.id.ass_changePass);
        assertTrue(AppRoute.waitFor(8000, change::isFinishing));
        assertEquals("更新成功!", toast());
        assertEquals("next12345", user(phone).getString("password"));
        assertEquals("next12345", stored("password"));
    }

    /** Settings -> log out: the stored user is cleared, the token revoked, the "me" tab shows "click to log in". */
    @Test
    public void logoutClearsUserAndRevokesToken() throws Exception {
        String token = AppRoute.login("13800000003", "123456").getAccess_token();
        MineSystemSettingActivity settings = openSettings();
        assertEquals("退出登录", text(settings, R.id.ass_loginout));
        click(settings, R.id.ass_loginout);
        assertTrue(AppRoute.waitFor(8000, settings::isFinishing));
        assertFalse(UserInfoControlPresenter.isLoggedIn());
        assertNull(tokenRow(token));
        assertEquals("点击登录", mineName().getText().toString());
    }

    /** "Cancel account" asks first, then logs out the same way. */
    @Test
    public void cancelAccountConfirmsThenLogsOut() throws Exception {
        String token = AppRoute.login("13800000003", "123456").getAccess_token();
        MineSystemSettingActivity settings = openSettings();
        click(settings, R.id.ass_logout);
        // The latest dialog is the confirmation that opening the cancel-account row shows.
        AlertDialog dialog = (AlertDialog) AppRoute.latestDialog();
        assertEquals("确定要注销账号吗？注销账号后您的权益将被收回", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Pressing the positive button confirms. The rest follows the same path as logout.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRoute.waitFor(8000, settings::isFinishing));
        assertFalse(UserInfoControlPresenter.isLoggedIn());
        assertNull(tokenRow(token));
    }

    // ---------------------------------------------------------------- rules and error paths

    /** The login form's own checks come before any request. */
    @Test
    public void loginFormChecks() throws Exception {
        LoginActivity login = openLogin();
        // Asking for a code with no phone gives the fill-in-phone toast.
        click(login, R.id.al_postcode);
        assertEquals("请填写手机号!", toast());
        // Logging in with both fields empty gives the fill-in-everything toast.
        click(login, R.id.al_loginBtn);
        assertEquals("请填写完整信息!", toast());
        // In SMS mode, a 5-digit phone fails the phone-format check.
        type(login, R.id.al_inputPhoneEt, "12345");
        type(login, R.id.al_inputPassEt, "1234");
        click(login, R.id.al_loginBtn);
        assertEquals("手机号不正确!", toast());
        // In password mode, the same input is checked as email or phone and gives a different
        // message.
        passwordMode(login);
        click(login, R.id.al_loginBtn);
        assertEquals("邮箱或手机号不正确!", toast());
        // None of these checks leave the login screen.
        assertFalse(login.isFinishing());
    }

    /** A wrong SMS code shows the server's message and leaves the form usable. */
    @Test
    public void wrongSmsCodeShowsServerMessage() throws Exception {
        LoginActivity login = openLogin();
        String phone = freshPhone();
        type(login, R.id.al_inputPhoneEt, phone);
        requestCode(login, R.id.al_postcode, phone);
        // Picks whichever of "000000" and "111111" is not the recorded code, so the login must
        // fail.
        type(login, R.id.al_inputPassEt, "000000".equals(server().lastSmsCode(phone)) ? "111111" : "000000");
        ShadowToast.reset();
        click(login, R.id.al_loginBtn);
        assertTrue(AppRoute.waitFor(8000, () -> toast() != null));
        assertEquals("验证码错误", toast());
        assertFalse(login.isFinishing());
        // The loading spinner is hidden again, so the form stays usable after the error.
        assertFalse(loadingShown(login));
        assertFalse(UserInfoControlPresenter.isLoggedIn());
    }

    /** Wrong passwords show the server's error; too many (code 12) put the captcha before the next try, which then logs in. */
    @Test
    public void tooManyWrongPasswordsNeedCaptchaThenLogIn() throws Exception {
        String phone = registered("good1234");
        LoginActivity login = openLogin();
        passwordMode(login);
        // The first three wrong passwords each get the plain wrong-password message.
        for (int i = 0; i < 3; i++) {
            loginWithPassword(login, phone, "bad12345");
            assertEquals("密码错误", toast());
        }
        // The fourth try gets code 12, the too-many-errors message.
        loginWithPassword(login, phone, "bad12345");
        assertEquals("错误次数有点多!", toast());
        int captchas = server().table("captchas").size();
        loginWithPassword(login, phone, "good1234");
        assertTrue(AppRoute.waitFor(8000, login::isFinishing));
        assertTrue(server().table("captchas").size() > captchas);
        assertEquals(phone, UserInfoControlPresenter.getUserPhone());
    }

    /** Register and reset need a code first; a code request the server refuses shows its message and starts no countdown. */
    @Test
    public void codeRequiredAndRefusedCodeRequests() throws Exception {
        // Opened directly from home, so no login screen is involved.
        RegisterActivity reg = AppRoute.open(new Intent(home, RegisterActivity.class));
        // Registering before asking for a code is stopped locally.
        click(reg, R.id.ar_registerBtn);
        assertEquals("请先获取验证码!", toast());
        type(reg, R.id.ar_usernameEt, "13800000002");
        ShadowToast.reset();
        click(reg, R.id.ar_postcode);
        assertTrue(AppRoute.waitFor(8000, () -> toast() != null));
        assertEquals("该手机号已注册", toast());
        // The refusal starts no countdown, so the button stays enabled.
        assertTrue(reg.findViewById(R.id.ar_postcode).isEnabled());

        ResetPasswordActivity reset = AppRoute.open(new Intent(home, ResetPasswordActivity.class));
        click(reset, R.id.arp_findpassBtn);
        assertEquals("请先获取验证码!", toast());
        type(reset, R.id.arp_usernameEt, freshPhone());
        ShadowToast.reset();
        click(reset, R.id.arp_postcode);
        assertTrue(AppRoute.waitFor(8000, () -> toast() != null));
        assertEquals("该手机号未注册", toast());
    }

    /** The UserInfoBean event also reaches the web screens: the loans page reloads with, then without, the credentials. */
    @Test
    public void loansPageFollowsLoginAndLogout() throws Exception {
        click(home, R.id.ah_tabService);
        // Waits up to 300 ms for the service tab's ViewPager to exist before switching to its page
        // 3.
        AppRoute.waitFor(300, () -> home.findViewById(R.id.fsevice_infosViewPaper) != null);
        ((ViewPager) home.findViewById(R.id.fsevice_infosViewPaper)).setCurrentItem(3);
        // Waits for the loans WebView, which appears only once that page is built.
        AppRoute.waitFor(500, () -> home.findViewById(R.id.fyq_qinyidai) != null);
        WebView loans = home.findViewById(R.id.fyq_qinyidai);

        LoginActivity login = openLogin();
        passwordMode(login);
        loginWithPassword(login, "13800000002", "123456");
        assertTrue(login.isFinishing());
        // After login, the page reloads with the login name and the current access token appended
        // to the URL.
        assertTrue(shadowOf(loans).getLastLoadedUrl().endsWith("&login_name=13800000002&access_token=" + UserInfoControlPresenter.getAccessToken()));

        MineSystemSettingActivity settings = openSettings();
        click(settings, R.id.ass_loginout);
        assertTrue(AppRoute.waitFor(8000, settings::isFinishing));
        // After logout, the reload drops the login name, and with it the credentials.
        assertFalse(shadowOf(loans).getLastLoadedUrl().contains("login_name"));
    }

    private static JSONObject tokenRow(String token) {
        for (JSONObject t : server().table("tokens")) if (token.equals(t.getString("token"))) return t;
        return null;
    }
}
