package com.briraria.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.briraria.app.activity.InfoNewsDetailActivity;
import com.briraria.app.app.HomeActivity;
import com.briraria.app.bean.UserInfoBean;
import com.briraria.app.controller.presenter.UserInfoControlPresenter;
import com.briraria.app.net.RetrofitManager;
import com.briraria.app.net.service.UserService;
import com.briraria.stub.BackendServer;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/** What RunApp and the tests share: the backend stand-in, waiting as the main looper runs, and following started activities. */
public final class AppRoute {
    private AppRoute() {
    }

    public static BackendServer server() {
        newTest();
        return BackendServer.start();
    }

    private static Application lastApplication;

    /** RxAndroid's main-thread workers, each with the app it was made in. */
    private static final Map<Scheduler.Worker, Application> mainWorkers = new HashMap<>();

    /** Rx actions running now on the io and computation threads. */
    private static final AtomicInteger running = new AtomicInteger();

    /**
     * Each test is a new process for the app, but the JVM keeps process-wide statics: EventBus's default
     * instance (whose main-thread poster may still wait on a message the last test's looper dropped),
     * FileProvider's path cache (holding the last test's directories) and the main looper, which the last
     * test's replies still on their way would reach. A test's first call here clears the first two, lets the
     * earlier tests' background work end (it may still sign the user out) and unsubscribes their main-thread
     * workers, so that their replies are dropped.
     */
    private static void newTest() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == lastApplication) return;
        if (lastApplication == null) {
            RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
                @Override
                public Scheduler getMainThreadScheduler() {
                    final Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());
                    return new Scheduler() {
                        @Override
                        public Worker createWorker() {
                            Worker worker = main.createWorker();
                            synchronized (mainWorkers) {
                                mainWorkers.put(worker, RuntimeEnvironment.getApplication());
                            }
                            return worker;
                        }
                    };
                }
            });
            AndroidSchedulers.reset();
            RxJavaHooks.setOnScheduleAction(action -> () -> {
                running.incrementAndGet();
                try {
                    action.call();
                } finally {
                    running.decrementAndGet();
                }
            });
        }
        lastApplication = app;
        long deadline = System.nanoTime() + 3_000_000_000L;
        while (running.get() > 0 && System.nanoTime() < deadline) {
            LockSupport.parkNanos(5_000_000L);
        }
        synchronized (mainWorkers) {
            for (Iterator<Map.Entry<Scheduler.Worker, Application>> it = mainWorkers.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<Scheduler.Worker, Application> worker = it.next();
                if (worker.getValue() != app) {
                    worker.getKey().unsubscribe();
                    it.remove();
                }
            }
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Runs the main looper, its clock keeping pace with real time, until the condition holds or the time is up. */
    public static boolean waitFor(long millis, Callable<Boolean> condition) throws Exception {
        newTest();
        long deadline = System.nanoTime() + millis * 1_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            if (Boolean.TRUE.equals(condition.call())) return true;
            if (System.nanoTime() > deadline) return false;
            Thread.sleep(5);
        }
    }

    /** Waits for the next activity that the app starts and returns its intent (null if none). */
    public static Intent nextStarted(long millis) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] found = new Intent[1];
        waitFor(millis, () -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Starts the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        newTest();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Where the first-run route ends (guide seen, privacy agreed): HomeActivity as the splash starts it. */
    public static HomeActivity home() throws Exception {
        server();
        UserInfoControlPresenter.setFirst(true);
        UserInfoControlPresenter.setSecrete(true);
        return open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("scheme", ""));
    }

    /** Home, then the first article row of the news feed, as the user taps it. */
    public static InfoNewsDetailActivity openArticleFromFeed() throws Exception {
        final RecyclerView feed = home().findViewById(R.id.fin_xrerecycleView);
        if (!waitFor(10000, () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 2)) throw new AssertionError("the news feed stays empty");
        RecyclerView.Adapter adapter = feed.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            row(feed, i).performClick();
            Intent next = nextStarted(200);
            if (next != null && next.getComponent().getClassName().equals(InfoNewsDetailActivity.class.getName())) {
                return open(next);
            }
        }
        throw new AssertionError("no article row in the feed");
    }

    /** Binds the row at a position into a fresh holder, as the list would draw it. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Logs in through the app's own UserService and stores the user as the login screen does. */
    public static UserInfoBean login(String phone, String password) {
        server();
        String reply = RetrofitManager.getInstance().getRetrofit().create(UserService.class)
                .login(phone, password).toBlocking().first();
        UserInfoBean user = JSON.parseObject(JSON.parseObject(reply).getJSONObject("data").toJSONString(), UserInfoBean.class);
        UserInfoControlPresenter.saveUserInfoWithPassword(user, password);
        return user;
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
