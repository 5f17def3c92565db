/*
 * Shows a remote web page in a WebView, adding the user's login name and access token to its query
 * when logged in. onCreateView registers the fragment on the EventBus and calls initWebView, which
 * configures the WebView, exposes a JavaScript bridge, sets up a retry state view and starts the
 * first load. The loadFailed flag links the retry handler and MyWebClient: a reported error sets
 * it and shows the network-error state, a finished page hides loading only while it is false, and
 * only retry clears it. A UserInfoBean posted on the bus reloads the page on the main thread, and
 * onDestroyView unregisters.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.briraria.app.R;
import com.briraria.app.activity.LoginActivity;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.fragment.OnFragmentInteractionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YinQiDaiFragmentProject extends BaseFragment {

    private String legacyFragmentName = "com.briraria.finance.fragment.ReportFragmentProject";

    @BindView(R.id.fyq_qinyidai)
    public WebView fyq_qinyidai;

    /**
     * Cached settings object of the WebView, filled in initWebView.
     */
    private WebSettings webSettings;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    private OnFragmentInteractionListener listener;

    /**
     * Host context from onAttach; passed to the JavaScript bridge and the state view.
     */
    private Context context;

    public YinQiDaiFragmentProject() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment YinQiDaiFragmentProject.
     */
    public static YinQiDaiFragmentProject newInstance(String param1, String param2) {
        YinQiDaiFragmentProject fragment = new YinQiDaiFragmentProject();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        // The host must implement the listener; otherwise attaching throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the empty constructor was used instead of newInstance.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private View rootView = null;

    // Reloads the page with the current login state
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoBean userInfoBean){

        // Both branches show loading and reload the page, adding credentials when logged in; the
        // equals call runs only when the id differs from -10000, and would throw if
        // getDisplay_name() returned null.
        if((-10000 != userInfoBean.getId())&&userInfoBean.getDisplay_name().equals("")){
            showLoading();
            if(UserInfoControlPresenter.isLoggedIn()){
                // homeUrl already carries a query string, so the credentials are joined with & and
                // not ?.
                fyq_qinyidai.loadUrl(homeUrl+"&login_name="+UserInfoControlPresenter.getUserPhone()+"&access_token="+UserInfoControlPresenter.getAccessToken());
            }else{
                fyq_qinyidai.loadUrl(homeUrl);
            }


        }else{



            showLoading();
            if(UserInfoControlPresenter.isLoggedIn()){
                fyq_qinyidai.loadUrl(homeUrl+"&login_name="+UserInfoControlPresenter.getUserPhone()+"&access_token="+UserInfoControlPresenter.getAccessToken());
            }else{
                fyq_qinyidai.loadUrl(homeUrl);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = super.inflateView(inflater, container, R.layout.fragment_yinqidai);

        // Registered before the first load so later user-info events reach onUserInfoEvent;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);

        initWebView();

        return rootView;
    }

    private void initWebView(){





        //webview 进行配置
        webSettings = fyq_qinyidai.getSettings();

        fyq_qinyidai.getSettings().setJavaScriptEnabled(true);
        // Page scripts see the bridge as the global object loans; only methods marked
        // @JavascriptInterface, here submitLogin, can be called from them.
        fyq_qinyidai.addJavascriptInterface(new JsOperationYQD(context), "loans");

        fyq_qinyidai.setVerticalScrollBarEnabled(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        fyq_qinyidai.requestFocus();
        // With wide viewport off and overview mode on, the page is laid out to the WebView's own
        // width.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);

        // Plain file access stays on, while file-scheme pages may not read other files or other
        // origins.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);

        fyq_qinyidai.setWebChromeClient(new MyWebChromClient());
        fyq_qinyidai.setWebViewClient(new MyWebClient());

        // The mixed-content setter only exists from API 21, so older devices keep their default
        // behavior.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }



        // Retry clears loadFailed before reloading so the next onPageFinished can hide the loading
        // view.
        super.initStateViewWithRetry(context,this.rootView, new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadFailed = false;
                if(UserInfoControlPresenter.isLoggedIn()){
                    fyq_qinyidai.loadUrl(homeUrl+"&login_name="+UserInfoControlPresenter.getUserPhone()+"&access_token="+UserInfoControlPresenter.getAccessToken());
                }else{
                    fyq_qinyidai.loadUrl(homeUrl);
                }

            }
        });


        // First load, shown behind the loading state until onPageFinished runs.
        showLoading();
        if(UserInfoControlPresenter.isLoggedIn()){
            fyq_qinyidai.loadUrl(homeUrl+"&login_name="+UserInfoControlPresenter.getUserPhone()+"&access_token="+UserInfoControlPresenter.getAccessToken());
        }else{
            fyq_qinyidai.loadUrl(homeUrl);
        }



    }

    /**
     * Set by onReceivedError; onPageFinished still fires after an error, and this flag keeps it
     * from hiding the error state.
     */
    private boolean loadFailed = false;//默认没有加载失败

    class JsOperationYQD {

        Context context;

        public JsOperationYQD(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void submitLogin(String info) {

            if(!UserInfoControlPresenter.isLoggedIn()){
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }



        }
    }

    /**
     * Base page address; it already contains a query, so the load paths append credentials with &.
     */
    private String homeUrl = "https://www.app-host.example/loans?lywselflink=1&device=1";

    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // After an error the network-error view stays up instead of being replaced by the
            // finished page.
            if(!loadFailed){
                hideLoading();
            }




        }

        // error show
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);



            loadFailed = true;
            onNetworkError();
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every navigated address itself instead of
            // handing it to another app.
            return false;
        }

    }

    private class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }


    /**
     * Unregisters this fragment from the event bus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Guarded so that unregister is skipped when the fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach forwardUri becomes a no-op.
        listener = null;
    }

    /**
     * Passes the given URI on to the hosting activity.
     */
    public void forwardUri(Uri uri) {
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }




}
