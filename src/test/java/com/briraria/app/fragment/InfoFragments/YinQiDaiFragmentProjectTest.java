/*
 * Checks that the bank-enterprise loan page on the service tab loads its base URL and that its
 * JavaScript bridge's login call starts LoginActivity. It also checks that a successful login
 * reloads the same web view with the login name and a non-empty access token appended.
 */
package com.briraria.app.fragment.InfoFragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.briraria.app.AppRoute;
import com.briraria.app.R;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.app.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bank-enterprise loan page (service tab, "银企贷") and its login bridge. */
@RunWith(RobolectricTestRunner.class)
public class YinQiDaiFragmentProjectTest {
    /**
     * The URL loaded before any login; the reloaded URL must start with it.
     */
    private static final String LOANS = "https://www.app-host.example/loans?lywselflink=1&device=1";

    @Test
    public void loanPageAsksForLoginAndReloadsWithIt() throws Exception {
        HomeActivity home = AppRoute.home();
        home.findViewById(R.id.ah_tabService).performClick();
        assertTrue(AppRoute.waitFor(5000, () -> home.findViewById(R.id.fyq_qinyidai) != null));
        WebView loans = home.findViewById(R.id.fyq_qinyidai);
        assertEquals(LOANS, shadowOf(loans).getLastLoadedUrl());

        ((YinQiDaiFragmentProject.JsOperationYQD) shadowOf(loans).getJavascriptInterface("loans")).submitLogin("");
        // Calling submitLogin on the bridge registered as "loans" must start the login screen.
        Intent login = AppRoute.nextStarted(2000);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity screen = AppRoute.open(login);
        // The type-change control is tapped before the phone and password fields are filled and
        // the login button is pressed.
        screen.findViewById(R.id.al_typeChangeLogin).performClick();
        ((EditText) screen.findViewById(R.id.al_inputPhoneEt)).setText("13800000002");
        ((EditText) screen.findViewById(R.id.al_inputPassEt)).setText("123456");
        screen.findViewById(R.id.al_loginBtn).performClick();
        // The login screen finishing marks the login as done, and only then is the web view's last
        // URL read.
        assertTrue(AppRoute.waitFor(8000, screen::isFinishing));
        String reloaded = shadowOf(loans).getLastLoadedUrl();
        assertTrue(reloaded, reloaded.startsWith(LOANS + "&login_name=13800000002&access_token="));
        // Being longer than the prefix proves the access token is not empty.
        assertTrue(reloaded.length() > (LOANS + "&login_name=13800000002&access_token=").length());
    }
}
