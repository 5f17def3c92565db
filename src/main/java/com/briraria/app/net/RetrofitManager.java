/*
 * Builds the app server's Retrofit instances on OkHttp, all sharing one persistent cookie jar and
 * a 30-second connect and read timeout. Each instance has an interceptor that appends session_id
 * to the query when one has been saved on that instance. The shared, session, user and cookie
 * instances are separate lazily built singletons, guarded by the class lock. release and reset
 * clear two of those fields so the next getter builds fresh instances.
 */
package com.briraria.app.net;

import com.briraria.app.app.MyApplication;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Shared Retrofit instances of the app server. The base URL is the system property
 * BASE_URL_PROPERTY (ending in "/"), by default the app's own host. All instances share one
 * persistent cookie jar. The session instance adds the saved session_id as a query parameter.
 */
public class RetrofitManager {

    public static final String BASE_URL_PROPERTY = "briraria.server";
    private static final String DEFAULT_BASE_URL = "https://www.app.example/api/v4/";
    private static final long TIMEOUT = 30L;
    /** Host of the loans pages, which the loans tab opens with the user's login. */
    private static final String LOANS_HOST = "www.app-host.example";

    private static ClearableCookieJar cookieJar;
    private static RetrofitManager instance;
    private static RetrofitManager sessionInstance;
    private static RetrofitManager userInstance;
    private static RetrofitManager cookieInstance;

    private final Retrofit retrofit;
    /**
     * volatile so a session id saved on one thread is seen by the interceptor running on OkHttp's
     * threads.
     */
    private volatile String sessionId;

    private RetrofitManager() {
        retrofit = build(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // With no saved id, the request goes out unchanged; once saved, every call through
                // this instance carries the id until it is replaced.
                if (sessionId != null) {
                    request = request.newBuilder()
                            .url(request.url().newBuilder().addQueryParameter("session_id", sessionId).build())
                            .build();
                }
                return chain.proceed(request);
            }
        });
    }

    public static String baseUrl() {
        // Reads the system property on each call, so setting it before the first instance is built
        // changes the server for all instances.
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /** Whether a link is on the app server or the loans pages, the only hosts given the user's phone and token. */
    public static boolean isOwnHost(String url) {
        HttpUrl link = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text that is not an http or https URL, so such links give
        // false.
        return link != null && (link.host().equals(LOANS_HOST) || link.host().equals(HttpUrl.parse(baseUrl()).host()));
    }

    static synchronized Retrofit build(Interceptor interceptor) {
        // Built once and reused by every client, including RetrofitManagerNew, so cookies set by
        // one instance are sent by all.
        if (cookieJar == null) {
            cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplication.getContext()));
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS);
        if (interceptor != null) {
            client.addInterceptor(interceptor);
        }
        // Retrofit tries converters in the order added, so String and primitive results get the
        // raw body from the scalars converter and other types are parsed by Gson.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client.build())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Returns the one session instance and stores the given id on it each time, replacing any
     * earlier id.
     */
    public static synchronized RetrofitManager getSessionInstance(String sessionId) {
        if (sessionInstance == null) {
            sessionInstance = new RetrofitManager();
        }
        sessionInstance.saveSessionId(sessionId);
        return sessionInstance;
    }

    public static synchronized RetrofitManager getUserInstance() {
        if (userInstance == null) {
            userInstance = new RetrofitManager();
        }
        return userInstance;
    }

    public static synchronized RetrofitManager getCookieInstance() {
        if (cookieInstance == null) {
            cookieInstance = new RetrofitManager();
        }
        return cookieInstance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit getSessionRetrofit(String sessionId) {
        saveSessionId(sessionId);
        return retrofit;
    }

    public void saveSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Retrofit getUserRetrofit() {
        return retrofit;
    }

    public Retrofit getCookieRetrofit() {
        return retrofit;
    }

    /** Drops the shared instance; the next getInstance builds a new one. */
    public void release() {
        // Only the static field is cleared; a caller still holding the old object keeps using its
        // Retrofit.
        synchronized (RetrofitManager.class) {
            instance = null;
        }
    }

    /** Drops the user instance; the next getUserInstance builds a new one. */
    public void reset() {
        synchronized (RetrofitManager.class) {
            userInstance = null;
        }
    }

    public void clearCookies() {
        synchronized (RetrofitManager.class) {
            if (cookieJar != null) {
                // clearSession drops the session cookies held in memory, and clear removes all
                // cookies, including those persisted to shared preferences.
                cookieJar.clearSession();
                cookieJar.clear();
            }
        }
    }
}
