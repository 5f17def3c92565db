/*
 * Displays a fixed remote page in a WebView with JavaScript on, and bridges two page-side calls
 * back to the host activity. onAttach stores the context and the host's
 * OnFragmentInteractionListener. onCreateView inflates the layout and runs initWebView, which
 * configures the settings, registers the JsOperationRF bridge, loads the page and installs the
 * client objects. When page script calls the bridge, it forwards a string to the same listener
 * notifyUri uses. onDetach clears that listener, so later messages are dropped.
 */
package com.briraria.app.fragment.InfoFragments;

import android.content.Context;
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

import com.briraria.app.R;
import com.briraria.app.app.BaseFragment;
import com.briraria.app.fragment.OnFragmentInteractionListener;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ReportFragmentFinancing#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ReportFragmentFinancing extends BaseFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filled by ReportFragmentFinancing_ViewBinding and set back to null by its unbind;
     * initWebView needs it to be non-null.
     */
    @BindView(R.id.frp_reportFinance)
    public WebView reportFinance;

    private String mTag = "com.briraria.finance.fragment.ReportFragmentFinancing";
    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private Context mContext;
    private OnFragmentInteractionListener mListener;
    private WebSettings mSettings;
    private View mRootView = null;
    public ReportFragmentFinancing() {
        // Required empty public constructor
    }

    /**
     * webView 初始化
     */
    private void initWebView() {
        mSettings = reportFinance.getSettings();
        reportFinance.getSettings().setJavaScriptEnabled(true); // 启用Javascript
        // Exposes JsOperationRF's @JavascriptInterface methods to page script as window.report,
        // e.g. report.subbmitSuccess().
        reportFinance.addJavascriptInterface(new JsOperationRF(mContext), "report");
        reportFinance.setVerticalScrollBarEnabled(false); // 不显示滚动条
        mSettings.setSupportZoom(true); //支持缩放
        mSettings.setBuiltInZoomControls(true); //显示缩放图标
        mSettings.setDomStorageEnabled(true); //启用DOM存储
        reportFinance.requestFocus();  //获取焦点
        mSettings.setUseWideViewPort(false); // 不使用宽视口
        mSettings.setLoadWithOverviewMode(true); //显示整个web页面
        mSettings.setAllowUniversalAccessFromFileURLs(false); //不允许通过file url加载的Javascript脚本跨域
        mSettings.setAllowFileAccess(false); //不允许访问文件
        mSettings.setAllowFileAccessFromFileURLs(false); //不允许file url中的js访问其他文件
        reportFinance.loadUrl("https://m.service-portal.example/service/public?device=1");//设置需要显示的网页
        reportFinance.setWebChromeClient(new MyWebChromClient());
        reportFinance.setWebViewClient(new MyWebClient());
        // setMixedContentMode exists only from API 21. ALWAYS_ALLOW lets an https page load http
        // resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ReportFragmentFinancing.
     */
    // TODO: Rename and change types and number of parameters
    public static ReportFragmentFinancing newInstance(String param1, String param2) {
        // Arguments go in a Bundle so the framework can restore them when it recreates the
        // fragment.
        ReportFragmentFinancing fragment = new ReportFragmentFinancing();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must implement OnFragmentInteractionListener, or attaching throws a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = super.inflateView(inflater, container, R.layout.fragment_report_financing);
        // Runs after inflation, so reportFinance must already be bound by the time initWebView
        // reads it.
        initWebView();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, both notifyUri and the JS bridge read null and drop their messages.
        mListener = null;
    }

    /**
     * 通知事件
     *
     * @param uri
     */
    public void notifyUri(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    class JsOperationRF {
        private Context mContext;

        public JsOperationRF(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void subbmitFailer(String msg) {
            // Script calls arrive on a WebView thread rather than the main thread, so the field is
            // read once into a local. If onDetach nulls the field between the check and the call,
            // no NullPointerException results.
            OnFragmentInteractionListener listener = mListener;
            // A null message from the page is dropped instead of forwarded.
            if (listener != null)
                if (msg != null)
                    listener.onFragmentInteraction(msg);
        }

        @JavascriptInterface
        public void subbmitSuccess() {
            OnFragmentInteractionListener listener = mListener;
            // The success call carries no data from the page, so the fixed string success is sent
            // to the listener.
            if (listener != null)
                listener.onFragmentInteraction("success");
        }
    }

    private class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Returning false lets this WebView load every navigated URL itself instead of handing it to
     * another app.
     */
    private class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        /**
         * This and the remaining overrides only defer to the default WebViewClient behaviour.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
