/*
 * Static entry point of an analytics agent. init stores the app key, the channel and a scheme
 * derived from the key in PrefsStore, registers a one-shot battery listener, a crash handler and
 * activity lifecycle callbacks, and queues the startup network tasks. Most other methods first
 * check the shared initialized flag, refresh the weakly held context and hand their work to one of
 * two executors: a cached pool for uploads and configuration requests, and a single thread that
 * runs page and fragment reports in order. The lifecycle callbacks drive page tracking, the
 * scheme-launched A/B test and view-selection modes, the floating window and a video playback
 * service, and they post delayed messages to a handler. Form tracking keeps one snapshot per form
 * in a shared map, which focus changes and submit calls update and then post as events.
 */
package com.bratador.analysis;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.bratador.analysis.PrefsStore.PrefKey;
import com.bratador.analysis.floatwindow.FloatWindowManager;
import com.bratador.analysis.floatwindow.FloatWindowPermissionChecker;
import com.bratador.analysis.abtest.ABTestViewUpdater;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计服务 , 提供sdk的相关功能
 */

public class SjkAgent {
  /**
   * Listens for battery changes and copies each extra into PrefsStore as a string. A missing
   * number is stored as 0 and a missing present flag as true. ACTION_BATTERY_CHANGED is a sticky
   * broadcast, so the current reading normally arrives as soon as init registers this receiver.
   */
  static BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();

      // Only the battery action triggers the copy and the self-unregister; any other action
      // delivered here is ignored.
      if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
        int status = intent.getIntExtra("status", 0);//状态
        PrefsStore.getInstance().setString(PrefKey.BATTERY_STATUS, String.valueOf(status));
        int health = intent.getIntExtra("health", 0);//健康状态
        PrefsStore.getInstance().setString(PrefKey.BATTERY_HEALTH, String.valueOf(health));
        boolean present = intent.getBooleanExtra("present", true);
        PrefsStore.getInstance().setString(PrefKey.BATTERY_PRESENT, String.valueOf(present));
        int level = intent.getIntExtra("level", 0); //当前电量
        PrefsStore.getInstance().setString(PrefKey.BATTERY_LEVEL, String.valueOf(level));
        int scale = intent.getIntExtra("scale", 0);//总电量
        PrefsStore.getInstance().setString(PrefKey.BATTERY_SCALE, String.valueOf(scale));
        int plugged = intent.getIntExtra("plugged", 0);//充电方式
        PrefsStore.getInstance().setString(PrefKey.BATTERY_PLUGGED, String.valueOf(plugged));
        int voltage = intent.getIntExtra("voltage", 0);//电池电压
        PrefsStore.getInstance().setString(PrefKey.BATTERY_VOLTAGE, String.valueOf(voltage));
        int temperature = intent.getIntExtra("temperature", 0);//电池温度
        // The temperature is stored under the key BATTERY_TEMPLATE, so code that reads the
        // temperature must use that key.
        PrefsStore.getInstance().setString(PrefKey.BATTERY_TEMPLATE, String.valueOf(temperature));

        SjkUtils.logDebug(SjkAgent.class,
            String.valueOf(status) + " -- " + String.valueOf(health) + " -- " + String.valueOf(
                present) + " -- " + String.valueOf(level) + " -- " + String.valueOf(
                scale) + " -- " + String.valueOf(plugged) + " -- " + String.valueOf(
                voltage) + " -- " + String.valueOf(temperature));

        // Unregistering after the first matching broadcast means only one reading is stored. init
        // registers the receiver only on its first successful pass, so later battery changes are
        // not recorded.
        context.unregisterReceiver(this);
      }
    }
  };

  /**
   * Latest context set by init, by the lifecycle callbacks and by the public calls. It is held
   * weakly so the agent does not keep an activity alive. Background tasks call get() when they
   * run, not when they are queued, so they use whatever context was set last and may get null once
   * that context has been collected.
   */
  protected static WeakReference<Context> contextRef;
  /**
   * Set partway through init, before the startup tasks are queued. Nearly every entry point logs
   * an error and returns while it is false. Both init overloads return at once while it is true.
   */
  private static boolean initialized;
  /**
   * Created in init and used by init and by the pause callback to post delayed messages. init must
   * have created it before any activity pause reaches that callback.
   */
  private static Handler handler;
  /**
   * Created lazily and used only inside pageExecutor tasks, so its creation and every use run on
   * that one thread, in order and without locking.
   */
  private static PageEventReporter fragmentTracker;
  /**
   * Unbounded pool for independent network jobs. Its tasks may run at the same time and finish in
   * any order.
   */
  private static ExecutorService executor = Executors.newCachedThreadPool();
  /**
   * One thread runs page and fragment reports strictly in submission order, so a pause report
   * cannot overtake the resume report queued before it.
   */
  private static ExecutorService pageExecutor = Executors.newSingleThreadExecutor();

  /**
   * 处理 scheme 唤起的 abtest / 圈选 模式
   */
  static void startSdkService(Context context) {
    SjkUtils.logDebug(SjkAgent.class, "MarkViewUtil startSdkService()");
    // Only an activity's launch intent is inspected; any other kind of context makes this call do
    // nothing.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      Intent intent = activity.getIntent();
      if (intent == null) {
        return;
      }
      // Reads the launching data URI. For appKey k1, init stores the expected scheme sjk.k1, so a
      // URI with scheme sjk.k1, path /abtest and query testid=7 enters the A/B branch below. A
      // null URI, an empty scheme or any other scheme returns without doing anything.
      Uri uri = intent.getData();
      if (uri != null) {
        //获取scheme
        String uriScheme = uri.getScheme();
        if (TextUtils.isEmpty(uriScheme)) {
          SjkUtils.logDebug(SjkAgent.class, "Uri scheme is empty ");
          return;
        }
        //scheme 与存储的 APP_SCHEME 不同则忽略
        if (!uriScheme.equals(PrefsStore.getInstance().getString(PrefKey.APP_SCHEME))) {
          return;
        } else {
          // 获取path
          String path = uri.getPath();
          // An empty path ends processing. Only the exact paths /abtest and /mobile lead anywhere;
          // any other path falls through and does nothing.
          if (TextUtils.isEmpty(path)) {
            SjkUtils.logDebug(SjkAgent.class, "Uri path is empty ");
            return;
          }
          SjkUtils.logDebug(SjkAgent.class,
              "Uri scheme  = " + uriScheme + "    Uri path = " + path);
          //proxy abtest 模块
          if ("/abtest".equals(path)) {
            // Without a non-empty testid value nothing is started; only a debug line is logged.
            String testId = uri.getQueryParameter("testid");
            if (!TextUtils.isEmpty(testId)) {
              // Queues a configuration refresh, then tags the current snapshot with the test id on
              // this thread. The tag is therefore already set before the test-content task is even
              // queued.
              updateOnlineConfig();
              SjkConstants.currentSnapshot.setVersionTag(testId);
              SjkUtils.logDebug(SjkAgent.class, "启动abtest service");
              String urlQuery = uri.getQuery(); //获取查询条件

              SjkUtils.logDebug(SjkAgent.class, "data.getQuery()  = " + urlQuery);

              boolean isToBMode = SjkConstants.toBMode;
              SjkUtils.logDebug(SjkAgent.class, "SjkConstants.isToBMode -- " + isToBMode);
              // The callback wraps the activity context, and PostTestContentTask receives it to
              // run on the pool.
              final TestInfoCallback callback = new TestInfoCallback(context);
              try {
                // When this method is reached from the lifecycle callbacks, which init registers
                // after setting the flag, this check passes. An early return here still leaves the
                // version tag set above.
                if (!SjkAgent.initialized) {
                  SjkUtils.logError(SjkAgent.class, "sdk is not init!");
                  return;
                }

                executor.execute(new PostTestContentTask(callback));
              } catch (final Exception e) {
                SjkUtils.logExceptionWithMessage(SjkAgent.class, "postABTestGetTestContent err  = ",
                    e);
              }
            } else {
              SjkUtils.logDebug(SjkAgent.class, "Uri query testId is empty ");
            }
            return;
          }
          //proxy 启动圈选 模块
          if ("/mobile".equals(path)) {
            SjkUtils.logDebug(MarkViewUtil.class, "启动圈选 service");
            // Entering view-selection mode refreshes configuration, sets display mode 1 and
            // enables playback before the permission check. Those values stay changed even when
            // the check below returns early.
            updateOnlineConfig();
            ABTestConfig.displayMode = 1;
            SjkConstants.playbackEnabled = true;

            boolean isPermission = FloatWindowPermissionChecker.getInstance().checkPermission(context);
            SjkUtils.logDebug(FloatWindowService.class, "isPermission = " + isPermission);
            // A missing floating-window permission stops the launch only on Android N (API 24) and
            // later. On older releases the code goes on to bind the floating window service
            // anyway.
            if (!isPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              SjkUtils.logError(FloatWindowService.class, "Permission error");
              return;
            }
            // Once toBMode is set, later resumes skip startSdkService and show or hide the
            // floating window instead. init also skips the all-tests task while it is set.
            SjkConstants.toBMode = true;
            FloatWindowManager.getInstance().bindService(context);
            SjkUtils.logDebug(FloatWindowService.class,
                "bindService = SjkAgent -- 2com.bratador.analysis = true");
            return;
          }
        }
      } else {
        SjkUtils.logDebug(SjkAgent.class, "Uri is empty ");
        return;
      }
    }
  }

  /**
   * 日志级别
   */
  public enum LogLevel {
    Info,   // 重要、关键状态
    Debug,  // 常规、调试输出
    Warn,   // 已经处理的错误
    Error,  // 未处理的错误，异常
    Verbose // 冗余的调试信息
  }

  /**
   * 定义sdk的上报策略
   */
  public enum ReportPolicy {
    /**
     * setDefaultReportPolicy stores these as integers: POST_ONSTART as 0, POST_NOW as 1 and
     * POST_INTERVAL as 2.
     */
    POST_ONSTART, // 启动时上报
    POST_NOW,     // 实时上报
    POST_INTERVAL  // 间隔上报
  }

  /**
   * 初始化sdk
   */
  public static void init(Context context, String appKey, String appChannel) {
    try {
      // A call made after a successful init returns here. The flag is set partway through, so a
      // call after an exception past that point also returns here and does not retry.
      if (SjkAgent.initialized) {
        return;
      }
      // A null or empty appKey stops init before anything is registered. The flag stays false, so
      // a later call can try again.
      if (TextUtils.isEmpty(appKey)) {
        SjkUtils.logError(SjkAgent.class, "sdk 启动失败！请正确配置 appKey ！");
        return;
      }

      // PrefsStore must be bound to the context first, because the battery receiver registered
      // below and all the preference writes further down go through it.
      PrefsStore.getInstance().init(context);

      //初始化设备信息
      DeviceInfo.init(context);

      ToastManager.getInstance().init(context);

      IntentFilter filter = new IntentFilter();

      //注册电池信息监听
      filter.addAction(Intent.ACTION_BATTERY_CHANGED);
      // The registration uses the context passed in, and the one-shot receiver above unregisters
      // itself through the context it receives.
      context.registerReceiver(batteryReceiver, filter);

      //通过Handler方式处理message消息
      handler = new MessageHandler(context);

      // The flag is set before the context update and the queued tasks, so the guarded helpers
      // called from here on accept work. The lifecycle callbacks registered later also depend on
      // it.
      SjkAgent.initialized = true;

      updateContext(context);

      PrefsStore.getInstance().setString(PrefKey.APP_KEY, appKey);
      // Derives the launch scheme that startSdkService compares against: appKey k1 gives sjk.k1.
      PrefsStore.getInstance().setString(PrefKey.APP_SCHEME, "sjk" + "." + appKey);
      // A null or empty channel is stored as an empty string, so this path never writes null to
      // APP_CHANNEL.
      if (TextUtils.isEmpty(appChannel)) {
        appChannel = "";
        SjkUtils.logDebug(SjkAgent.class, "appChannel  未配置！");
      }
      PrefsStore.getInstance().setString(PrefKey.APP_CHANNEL, appChannel);

      /*
       * agent 埋点模块 ： 关系到埋点数据的获取
       */
      if (AopInterceptor.isStartAgent()) {
        // init goes on whether or not the agent module reports itself as started; the result only
        // chooses the log line. The resume callback checks isStartAgent again before it handles
        // scheme launches.
        SjkUtils.logInfo("agent模块 启动成功！");
      } else {
        SjkUtils.logError(SjkAgent.class, "agent模块 启动失败！无埋点数据无法采集，可视化埋点无法使用！");
      }

      //计算startTime时间
      AnalysisUtil.setSystemStartTime(context);

      //更新在线配置
      try {
        if (!SjkAgent.initialized) {
          SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        } else {
          // The startup configuration fetch and the startup report are queued separately on the
          // pool, so the order in which they finish is not fixed.
          executor.execute(new OnlineConfigTask());
        }
      } catch (final Exception e) {
        SjkUtils.logExceptionWithMessage(SjkAgent.class, "updateOnlineConfig err  = ", e);
      }

      // 上报启动数据
      try {
        if (!SjkAgent.initialized) {
          SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        } else {
          executor.execute(new ChartRefreshTask());
        }
      } catch (final Exception e) {
        SjkUtils.logExceptionWithMessage(SjkAgent.class, "postStartAppDataKv err  = ", e);
      }
      /*
       * crash模块 启动
       */
      try {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(context);
        // Replaces the process-wide default uncaught-exception handler with the crash handler,
        // which has just been bound to the context.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        SjkUtils.logInfo("crash模块 启动成功！");
      } catch (Exception e) {
        // A failure while setting up crash handling is only logged, and init goes on with the
        // remaining steps.
        SjkUtils.logError(SjkAgent.class, "crash模块 启动失败！");
      }
      //系统ABTEST ALL内容

      if (PrefsStore.getInstance().getBoolean(PrefKey.ABTEST_CONFIG_IS_START) && !SjkConstants.toBMode) {
        // The full test list is fetched only when a flag stored in preferences says A/B testing is
        // on and view-selection mode is not active.
        try {
          if (!SjkAgent.initialized) {
            SjkUtils.logError(SjkAgent.class, "sdk is not init!");
          } else {
            executor.execute(new AllTestContentTask());
          }
        } catch (final Exception e) {
          SjkUtils.logExceptionWithMessage(SjkAgent.class,
              "postABTestGetAllTestContent err  = ", e);
        }
      }
      try {
        // Registering on the Application means the callbacks see every activity in the process. If
        // getApplicationContext does not return an Application, the cast fails; the catch below
        // logs it and init goes on without lifecycle tracking.
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(
            new Application.ActivityLifecycleCallbacks() {
              @Override
              public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Marks the start of page loading. The resume callback then records the elapsed
                // loading time, so a create followed by a resume measures one page load.
                SjkUtils.logDebug(SjkAgent.class, "onActivityCreated()");
                //页面开始加载，记录开始时间
                AnalysisUtil.markPageLoadingStart();
              }

              @Override
              public void onActivityStarted(Activity activity) {
                SjkUtils.logDebug(SjkAgent.class, "onActivityStarted()");
              }

              @Override
              public void onActivityResumed(Activity activity) {
                SjkUtils.logDebug(AopInterceptor.class, "3333---system启动onResume");
                //Activity页面加载完毕，记录页面加载完成时间
                AnalysisUtil.recordPageLoadingTime();
                // These three steps run for every activity, including those whose class name
                // contains this package string. The context update and the page-resume report
                // below skip those activities.
                ActivityHolder.getInstance().setActivityRef(activity);
                AopInterceptor.attach(activity);
                String temp = activity.getLocalClassName();
                SjkUtils.logDebug(SjkAgent.class,
                    "onActivityResumed() -- activity.getLocalClassName() = " + temp);
                // An activity whose local class name contains com.bratador.analysis does not
                // become the current context and produces no page report; every other activity
                // does. The pause callback applies the same filter before calling onPause.
                if (!activity.getLocalClassName().contains("com.bratador.analysis")) {
                  updateContext(activity);
                  AnalysisUtil.updateCurrentActivity(activity);
                  onResume(activity);
                }
                // The counter rises on every resume and falls on every pause, including for the
                // filtered activities.
                SjkConstants.activityCount++;
                SjkUtils.logDebug(SjkAgent.class,
                    "onActivityResumed    SjkConstants.activityCount = "
                        + SjkConstants.activityCount);

                // Scheme launches are examined only while view-selection mode is off and the agent
                // module has started. After a /mobile launch sets toBMode, this branch is no
                // longer taken.
                if (!SjkConstants.toBMode && AopInterceptor.isStartAgent()) {
                  startSdkService(activity);
                }

                SjkUtils.logDebug(SjkAgent.class,
                    "onActivityResumed    SjkConstants.isToBMode = " + SjkConstants.toBMode);

                if (SjkConstants.toBMode) {//启动圈选 开启悬浮窗悬浮窗
                  String temp1 = activity.getLocalClassName();
                  // In view-selection mode the floating window is hidden over activities whose
                  // name contains this package string and shown over all others.
                  if (temp1.contains("com.bratador.analysis")) {
                    SjkUtils.logDebug(FloatWindowService.class,
                        "bindService = onActivityResumed -- com.bratador.analysis visible = false");
                    FloatWindowManager.getInstance().hide();
                  } else {
                    SjkUtils.logDebug(FloatWindowService.class,
                        "bindService = onActivityResumed -- com.bratador.analysis visible = true");
                    FloatWindowManager.getInstance().show();
                    //同步abtest ui 界面
                    if (ABTestConfig.displayMode == 2) {
                      // Only display mode 2 redraws the A/B test UI after the window is shown; the
                      // /mobile launch itself sets mode 1.
                      ABTestViewUpdater.refreshABTestUI();
                    }
                  }
                } else {
                  // Whether playback video is enabled is checked on each resume, so a change in
                  // that setting takes effect at the next resume.
                  boolean isStartPlaybackVideo = AnalysisUtil.isPlaybackVideoEnabled(activity);
                  SjkUtils.logDebug(SjkAgent.class,
                      "onActivityResumed    isStartPlaybackVideo = " + isStartPlaybackVideo);
                  if (isStartPlaybackVideo) {
                    SjkUtils.logDebug(SjkAgent.class,
                        "onActivityResumed    SjkConstants.isStartVideoPlaybackService = "
                            + SjkConstants.videoServiceStarted);
                    // startVideoPlaybackService sets the started flag before it starts the
                    // service, so later resumes skip it. Nothing in this class clears the flag.
                    if (!SjkConstants.videoServiceStarted) {
                      startVideoPlaybackService(activity);
                    }
                  }

                  //获取是否开启abtest模块
                  boolean isAbTestConfigStart =
                      PrefsStore.getInstance().getBoolean(PrefKey.ABTEST_CONFIG_IS_START);
                  SjkUtils.logDebug(SjkAgent.class,
                      "onActivityResumed    ABTEST_CONFIG_IS_START = " + isAbTestConfigStart);

                  // Outside view-selection mode, each resume applies the current group's styles
                  // whenever the stored A/B flag is on.
                  if (PrefsStore.getInstance().getBoolean(PrefKey.ABTEST_CONFIG_IS_START)) {
                    ABTestViewUpdater.applyCurrentGroupStyles();
                  }
                }
                SjkUtils.logDebug(AopInterceptor.class, "4444---system启动onResume");
              }

              @Override
              public void onActivityPaused(Activity activity) {
                StringBuilder buf = new StringBuilder();
                buf.append("onActivityPaused()-- activity.getLocalClassName() = ").append(
                    activity.getLocalClassName());
                SjkUtils.logDebug(SjkAgent.class, buf.toString());

                // This decrement pairs with the increment in onActivityResumed; filtered
                // activities are counted on both sides.
                SjkConstants.activityCount--;
                if (!activity.getLocalClassName().contains("com.bratador.analysis")) {
                  onPause(activity);
                }
                // Every pause posts a message to the MessageHandler after 200 ms: code 1 in
                // view-selection mode and code 2 otherwise. init must have created the handler
                // before the first pause arrives.
                int messageCode;
                if (SjkConstants.toBMode) {
                  messageCode = 1;
                  handler.sendEmptyMessageDelayed(messageCode, 200);
                } else {
                  messageCode = 2;
                  handler.sendEmptyMessageDelayed(messageCode, 200);
                }
              }

              @Override
              public void onActivityStopped(Activity activity) {
                SjkUtils.logDebug(SjkAgent.class, "onActivityStopped()");
              }

              @Override
              public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                SjkUtils.logDebug(SjkAgent.class, "onActivitySaveInstanceState()");
              }

              @Override
              public void onActivityDestroyed(Activity activity) {
                SjkUtils.logDebug(SjkAgent.class, "onActivityDestroyed()");
              }
            });
      } catch (Exception e) {
        SjkUtils.logExceptionWithMessage(SjkAgent.class,
            "sdk init registerActivityLifecycleCallbacks err  = ", e);
      }

      //延时发送消息
      handler.sendEmptyMessageDelayed(3, 3000);

      SjkUtils.logInfo("sdk 初始化完成！");
    } catch (Exception e) {
      // Any exception that escapes the steps above is only logged, so init never throws to its
      // caller. Steps already completed stay in effect.
      SjkUtils.logError(SjkAgent.class, "sdk 初始化异常！请检查！");
    }
  }

  //上报表单事件
  static void postFormEvent(final Context context, final String eventType,
      final String sjkFormTag) {
    try {
      EventBean event = new EventBean();
      event.eventType = eventType;
      // The snapshot must already exist, created by trackFormStart or trackFormEl for this tag. If
      // it is missing, the exception is caught below and no event is sent.
      AbTestSnapshot snapshot = SjkConstants.abTestSnapshots.get(sjkFormTag);
      // End time here holds the elapsed time since the form started, not a clock reading. A start
      // at 10000 ms and a submit at 25000 ms store 15000.
      snapshot.setEndTime(System.currentTimeMillis() - snapshot.getStartTime());
      event.abTestSnapshot = snapshot;
      postEventBean(context, event);
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class,
          "postEvent(Context context, final String eventType)  err  = ", e);
    }
  }

  /**
   * 启动服务
   */
  static void startVideoPlaybackService(Activity activity) {
    // The flag is set before the service starts, so repeated resumes never start it a second time.
    SjkConstants.videoServiceStarted = true;
    Intent videoServiceIntent = new Intent(activity, VideoPlaybackService.class);
    activity.startService(videoServiceIntent);
  }

  static void postCrashInfo(final Context context, final EventBean eventBean) {
    // Crash reports run on the pool with the context passed in rather than the shared weak
    // context.
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      executor.execute(new Runnable() {
        @Override public void run() {
          CrashReporter crashReporter = new CrashReporter(context);
          crashReporter.report(eventBean);
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postCrashInfo err  = ", e);
    }
  }

  static void postJsData(final Context context, final HashMap jsData) {
    // The shared context is refreshed first, and the task reads it again when it runs.
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      updateContext(context);
      executor.execute(new Runnable() {
        @Override public void run() {
          JsInfoPoster jsInfoPoster = new JsInfoPoster(contextRef.get());
          jsInfoPoster.postJsInfo(jsData);
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postJsData err  = ", e);
    }
  }

  /**
   * Before init nothing changes. Otherwise the in-memory policy is set and its integer form is
   * saved. A null policy falls through to 1 and is logged as null.
   */
  static void setDefaultReportPolicy(ReportPolicy policy) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      SjkConstants.reportPolicy = policy;
      int policyValue;
      if (policy == ReportPolicy.POST_ONSTART) {
        policyValue = 0;
      } else if (policy == ReportPolicy.POST_INTERVAL) {
        policyValue = 2;
      } else {
        policyValue = 1;
      }

      PrefsStore.getInstance().setInt(PrefKey.DEFAULT_REPORT_POLICY, policyValue);
      String result = String.valueOf(policy);
      SjkUtils.logDebug(SjkAgent.class, "setDefaultReportPolicy = " + result);
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "setDefaultReportPolicy err  = ", e);
    }
  }

  static void postPlaybackInfo(final EventBean eventBean) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      executor.execute(new Runnable() {
        @Override public void run() {
          SjkUtils.logDebug(SjkAgent.class, "Call postPlaybackInfoEvent(eventBean)");
          PlaybackEventPoster poster = new PlaybackEventPoster(contextRef.get());
          poster.postPlaybackEvent(eventBean);
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postPlaybackInfoEvent err  = ", e);
    }
  }

  /**
   * The mark request runs on the pool with the shared context as read at run time, and the
   * dispatcher is handed to the poster.
   */
  static void postMark(final ClickInfo clickInfo, final ResultDispatcher dispatcher) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      executor.execute(new Runnable() {
        @Override public void run() {
          MarkInfoPoster markInfoPoster = new MarkInfoPoster(contextRef.get(), dispatcher);
          markInfoPoster.postMarkInfo(clickInfo);
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postMark err  = ", e);
    }
  }

  /**
   * The add, delete and save-content helpers each build a fresh AbTestVersionManager for every
   * call, so the calls share no manager state.
   */
  static void postABTestAddVersion(final ResultDispatcher dispatcher) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      executor.execute(new Runnable() {
        @Override public void run() {
          SjkUtils.logDebug(SjkAgent.class, "Call postABTestAddVersion");
          AbTestVersionManager manager = new AbTestVersionManager(contextRef.get(), dispatcher);
          manager.addVersion();
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postABTestAddVersion err  = ", e);
    }
  }

  /**
   * The username and password are captured by the task and passed to a new LoginRequester on a
   * pool thread, together with the dispatcher.
   */
  static void postLogin(final String userName, final String password, final ResultDispatcher dispatcher) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      executor.execute(new Runnable() {
        @Override public void run() {
          SjkUtils.logDebug(SjkAgent.class, "Call updateOnlineConfig");
          LoginRequester loginRequester = new LoginRequester(contextRef.get(), userName, password, dispatcher);
          loginRequester.postLogin();
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postLogin err  = ", e);
    }
  }

  /**
   * Uploads finished files over FTP, only on Wi-Fi and only one upload run at a time. Each entry
   * is handled in one of three ways: a regular file without .temp in its name starts an upload run
   * if none is active; a writable entry whose name contains .temp is kept; anything else is
   * deleted.
   */
  static void uploadFtpFiles(final File[] files) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }

      // The Wi-Fi check comes before the null check, so it runs even when files is null.
      if (!AnalysisUtil.isWifiNetwork(contextRef.get())) {
        SjkUtils.logDebug(SjkAgent.class, "network is not wifi");
        return;
      }

      if (files == null) {
        return;
      }
      final int length = files.length;
      SjkUtils.logDebug(SjkAgent.class, "ftp  files = " + length);
      if (files.length > 0) {
        for (final File file : files) {
          boolean isFile = file.isFile();
          String lastName = file.getName();
          boolean isWriteFile = file.canWrite();
          SjkUtils.logDebug(SjkAgent.class,
              "file.getName() =  " + lastName + "  " + "file.canWrite()" + "=  " + isWriteFile);
          SjkUtils.logDebug(SjkAgent.class,
              "file.getName() =  " + lastName + "    isFile = " + isFile);

          // Example: a regular file report.mp4 starts a run. A writable part.temp is left alone. A
          // directory named cache goes to the else branch and is deleted, which fails with false
          // if the directory is not empty.
          if (isFile && !lastName.contains(".temp")) {
            //后台线程上传
            if (!SjkConstants.ftpRunning) {
              // One upload at a time: it takes all the files.
              SjkConstants.ftpRunning = true;
              // The flag is raised on the calling thread before the task is queued, so later
              // entries in this loop and later calls do not queue a second run. The finally block
              // lowers it when the run ends, including after the early return for empty
              // credentials.
              executor.execute(new Runnable() {
                @Override public void run() {
                  SjkConstants.ftpRunning = true;
                  SjkUtils.logDebug(SjkAgent.class, "Call postPlaybackVideoFile(eventBean)");

                  FtpUploader ftpUploader = new FtpUploader();

                  // The run filters the whole array again, so one run uploads every qualifying
                  // file, not only the entry that started it.
                  final File[] files1 = files;
                  try {
                    if (ftpUploader.ftpClient == null) {
                      if (SjkConstants.ftpUser.isEmpty() || SjkConstants.ftpPassword.isEmpty()) {
                        SjkUtils.logInfo("ftp未连接 --- ftp 账号或者密码为空 ");
                        return;
                      }
                      // Connects to the configured host on port 21, the standard FTP control port,
                      // only when the new uploader has no client yet. If the connect returns null,
                      // both the upload loop and the close step are skipped.
                      ftpUploader.ftpClient =
                          ftpUploader.connect(SjkConstants.ftpHost, SjkConstants.ftpUser,
                              SjkConstants.ftpPassword, 21);
                    }
                    StringBuilder buf = new StringBuilder();
                    buf.append("ftpClient is null ？  ")
                        .append(ftpUploader.ftpClient == null)
                        .append("    files.length = ")
                        .append(files1.length);

                    SjkUtils.logDebug(FtpUploader.class, buf.toString());
                    if (ftpUploader.ftpClient != null) {
                      for (File uploadFile : files1) {
                        boolean isUploadFile = uploadFile.isFile();
                        String uploadName = uploadFile.getName();
                        SjkUtils.logDebug(FtpUploader.class,
                            "file.getName() =  " + uploadName + "    isFile = " + isUploadFile);

                        if (isUploadFile && !uploadName.contains(".temp")) {
                          String absolutePath = uploadFile.getPath();
                          StringBuilder target = new StringBuilder();
                          // The remote path is the app key, then the first four characters of the
                          // name, then the next two, then the name. For abcdef.mp4 and app key k1
                          // this gives k1/abcd/ef/abcdef.mp4. Names must have at least six
                          // characters for the two substring calls.
                          target.append(AppInfo.getAppKey())
                              .append("/")
                              .append(uploadName.substring(0, 4))
                              .append("/")
                              .append(uploadName.substring(4, 6))
                              .append("/");
                          String targetFilePath = target.toString();
                          SjkUtils.logInfo("FTP 开始上传 fileName = " + uploadName);
                          ftpUploader.upload(absolutePath, targetFilePath + uploadName);
                        }
                      }
                    }
                    if (ftpUploader.ftpClient != null) {
                      // Logs out, then disconnects only if the connection is still open. An
                      // IOException from either step is logged.
                      ftpUploader.ftpClient.logout();
                      boolean connected = ftpUploader.ftpClient.isConnected();
                      if (connected) {
                        ftpUploader.ftpClient.disconnect();
                      }
                    }
                  } catch (IOException e) {
                    SjkUtils.logExceptionWithMessage(FtpUploader.class,
                        "ftpClient close 关闭ftp期间发生异常 ", e);
                  } finally {
                    SjkUtils.logDebug(FtpUploader.class,
                        "ftpClient close ,SjkConstants.isStartFtpThread = false ");
                    // Runs on every exit from the task, so a later sendFtpFiles call can start a
                    // new run.
                    SjkConstants.ftpRunning = false;
                  }
                }
              });
            }
          } else if (!lastName.contains(".temp") || !isWriteFile) {
            boolean isDeleteFile = file.delete();
            SjkUtils.logDebug(SjkAgent.class,
                "file.getName() =  " + lastName + "  " + "file.delete() =  " + isDeleteFile);
          }
        }
      }
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postPlaybackVideoFile err  = ", e);
    }
  }

  static void updateContext(Context context) {
    // A null context leaves the previous reference in place.
    if (context == null) return;
    try {
      // Each call replaces the reference, so the most recent context wins.
      SjkAgent.contextRef = new WeakReference<Context>(context);
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "updateContent err  = ", e);
    }
  }

  /**
   * 上报event
   */
  static void postEventBean(final Context context, final EventBean eventBean) {
    // Form tracking and postFormEvent both send their events through here. The context is
    // refreshed and the upload runs on the pool.
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      updateContext(context);
      executor.execute(new Runnable() {
        @Override public void run() {
          SjkUtils.logDebug(SjkAgent.class, "Call postEvent(event_id)");
          EventUploader uploader = new EventUploader(contextRef.get());
          uploader.uploadEvent(eventBean);
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postEvent err  = ", e);
    }
  }

  static void postMarkBarChart(final ClickInfo clickInfo, final ResultDispatcher dispatcher) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      executor.execute(new Runnable() {
        @Override public void run() {
          BarChartPoster barChartPoster = new BarChartPoster(contextRef.get(), dispatcher);
          barChartPoster.postBarChart(clickInfo);
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postMarkBarChart err  = ", e);
    }
  }

  static void postABTestDeleteVersion(final ResultDispatcher dispatcher) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      executor.execute(new Runnable() {
        @Override public void run() {
          SjkUtils.logDebug(SjkAgent.class, "Call postABTestDeleteVersion");
          AbTestVersionManager manager = new AbTestVersionManager(contextRef.get(), dispatcher);
          manager.deleteVersion();
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postABTestDeleteVersion err  = ", e);
    }
  }

  static void sendFtpFiles() {
    // Only runs outside view-selection mode and when playback video is enabled. listFiles returns
    // null when the cache path is not a readable directory, and that ends the call.
    if (!SjkConstants.toBMode) {
      boolean isStartPlaybackVideo = AnalysisUtil.isPlaybackVideoEnabled(contextRef.get());
      SjkUtils.logDebug(SjkAgent.class, "sendFtpFiles isStartPlaybackVideo = " + isStartPlaybackVideo);
      if (isStartPlaybackVideo) {
        File[] externalCacheFile =
            new File(AnalysisUtil.getExternalCachePath(SjkAgent.contextRef.get())).listFiles();
        if (externalCacheFile != null) {
          int length = externalCacheFile.length;
          StringBuilder buf = new StringBuilder();
          buf.append("ftp  files = ").append(length);
          SjkUtils.logDebug(SjkAgent.class, buf.toString());
          if (length > 0) {
            // The running flag is checked here and again inside uploadFtpFiles, so a call during
            // an active run does nothing.
            if (!SjkConstants.ftpRunning) {
              uploadFtpFiles(externalCacheFile);
            }
          }
        }
      }
    }
  }

  static void postABTestSaveVersionContent(final ResultDispatcher dispatcher) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      executor.execute(new Runnable() {
        @Override public void run() {
          SjkUtils.logDebug(SjkAgent.class, "Call postABTestSaveVersionContent");
          AbTestVersionManager manager = new AbTestVersionManager(contextRef.get(), dispatcher);
          manager.saveVersionContent();
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postABTestSaveVersionContent err  = ", e);
    }
  }

  //更新在线配置信息
  static void updateOnlineConfig() {
    // Each call builds a new HttpResultLog on the pool. startSdkService calls this for both
    // /abtest and /mobile launches.
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      executor.execute(new Runnable() {
        @Override public void run() {
          SjkUtils.logDebug(SjkAgent.class, "Call updateOnlineConfig");
          HttpResultLog httpResultLog = new HttpResultLog(contextRef.get());
          httpResultLog.fetchOnlineConfig();
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "updateOnlineConfig err  = ", e);
    }
  }

  /**
   * Follows the same pattern as updateOnlineConfig, but fetches the UTM configuration.
   */
  static void updateUTMConfig() {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      executor.execute(new Runnable() {
        @Override public void run() {
          SjkUtils.logDebug(SjkAgent.class, "Call updateUTMConfig");
          HttpResultLog httpResultLog = new HttpResultLog(contextRef.get());
          httpResultLog.fetchUtmConfig();
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "updateUTMConfig err  = ", e);
    }
  }

  //所有sj_cookie 字段获取
  public static String getSjkCookieInfo() {
    // Not guarded by the initialized flag. It reads the shared weak context directly, so it
    // depends on init or another call having set that context.
    return AnalysisUtil.getCookieInfo(contextRef.get());
  }

  /**
   * Requires init. The user info is saved through AnalysisUtil on the caller's thread, not on the
   * pool.
   */
  public static void bindUserInfo(Context context, UserBean userInfo) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      updateContext(context);
      SjkUtils.logInfo("用户信息绑定成功!");

      AnalysisUtil.saveUserInfo(userInfo);
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "bindUserInfo err  = ", e);
    }
  }

  /*
   * 从 application metadata 中读取 appKey 与 channel 后初始化
   */
  public static void init(Context context) {
    // Reads the app key and channel from the application's manifest metadata, then hands them to
    // the three-argument init.
    try {
      if (SjkAgent.initialized) {
        return;
      }

      ApplicationInfo applicationInfo;
      try {
        applicationInfo =
            context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
      } catch (PackageManager.NameNotFoundException e) {
        SjkUtils.logError(SjkAgent.class, "sdk 启动失败！请正确配置 appKey ！");
        return;
      }

      if (applicationInfo == null) {
        SjkUtils.logError(SjkAgent.class, "sdk 启动失败！请正确配置 appKey ！");
        return;
      }
      Bundle metaData = applicationInfo.metaData;
      if (metaData == null) {
        SjkUtils.logError(SjkAgent.class, "sdk 启动失败！请正确配置 appKey ！");
        return;
      }
      // Both values are converted with toString, so non-string metadata such as a number is
      // accepted. A missing key ends with the same error as the other lookup failures.
      Object appKeyObject = metaData.get("BRATADOR_APPKEY");
      if (appKeyObject == null) {
        SjkUtils.logError(SjkAgent.class, "sdk 启动失败！请正确配置 appKey ！");
        return;
      }
      String appkey = appKeyObject.toString();
      Object appChannel = metaData.get("BRATADOR_CHANNEL");
      String channel;
      if (appChannel == null) {
        // A missing channel is passed on as an empty string.
        channel = "";
        SjkUtils.logDebug(SjkAgent.class, "appChannel  未配置！");
      } else {
        channel = appChannel.toString();
      }

      SjkAgent.init(context, appkey, channel);
    } catch (Exception e) {
      SjkUtils.logError(SjkAgent.class, "sdk 初始化异常！请检查！");
    }
  }

  public static void onFragmentPause(Context context) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      updateContext(context);
      // Page and fragment reports all go to the single page thread, so each report waits behind
      // the ones queued before it.
      pageExecutor.execute(new Runnable() {
        @Override public void run() {
          if (fragmentTracker == null) {
            fragmentTracker = new PageEventReporter(contextRef.get());
          }
          fragmentTracker.reportFragmentPause(contextRef.get());
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "onFragmentPause err  = ", e);
    }
  }

  public static void onFragmentResume(Context context, String viewName) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      updateContext(context);
      // The current fragment page name is set on the caller's thread before the resume report is
      // queued.
      AnalysisUtil.setCurrentFragmentPage(viewName);
      pageExecutor.execute(new Runnable() {
        @Override public void run() {
          if (fragmentTracker == null) {
            fragmentTracker = new PageEventReporter(contextRef.get());
          }
          fragmentTracker.reportFragmentResume(contextRef.get());
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "onFragmentResume err  = ", e);
    }
  }

  public static void onPause(Context context) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      updateContext(context);
      pageExecutor.execute(new Runnable() {
        @Override public void run() {
          if (fragmentTracker == null) {
            fragmentTracker = new PageEventReporter(contextRef.get());
          }
          fragmentTracker.reportPause(contextRef.get());
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "onPause err  = ", e);
    }
  }

  /**
   * The resume callback calls this for activities outside this package; apps can also call it
   * directly, and both routes use the same page thread.
   */
  public static void onResume(Context context) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      updateContext(context);
      pageExecutor.execute(new Runnable() {
        @Override public void run() {
          if (fragmentTracker == null) {
            fragmentTracker = new PageEventReporter(contextRef.get());
          }
          fragmentTracker.reportResume(contextRef.get());
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "onResume err  = ", e);
    }
  }

  public static void postEvent(Context context, final String eventName,
      final HashMap<String, String> attributes) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      updateContext(context);

      // The context is refreshed even when the event name is empty and the call is rejected.
      if (TextUtils.isEmpty(eventName)) {
        SjkUtils.logInfo("自定义事件类型不能为空！");
        return;
      }
      executor.execute(new Runnable() {
        @Override public void run() {
          SjkUtils.logDebug(SjkAgent.class, "Call postEvent(event_id)");
          // Builds an event whose type is the given name and uploads it on the pool together with
          // the attribute map.
          EventUploader uploader = new EventUploader(contextRef.get(), attributes);
          EventBean eventBean = new EventBean();
          eventBean.eventType = eventName;
          uploader.uploadEvent(eventBean);
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "postEvent err  = ", e);
    }
  }

  // attributes
  public static void setAttribute(Context context, String key, String value) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      updateContext(context);

      if (TextUtils.isEmpty(key)) {
        SjkUtils.logError(SjkAgent.class, "Valid Attribute key is required");
        return;
      }
      // Custom keys are stored with an a_ prefix, so key vip becomes a_vip. The value is passed
      // through unchanged.
      AnalysisUtil.addAttribute("a_" + key, value);
      SjkUtils.logInfo("自定义属性设置成功!");
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "setAttribute err  = ", e);
    }
  }

  public static void setAttribute(Context context, HashMap<String, String> attributes) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      updateContext(context);

      if (attributes == null || attributes.isEmpty()) {
        SjkUtils.logError(SjkAgent.class, "Valid Attribute key is required");
        return;
      }
      // Copies into a new map with prefixed keys and leaves the caller's map unchanged: {age=30}
      // becomes {a_age=30}.
      HashMap<String, String> temp = new HashMap<>();
      for (Map.Entry<String, String> entry : attributes.entrySet()) {
        temp.put("a_" + entry.getKey(), entry.getValue());
      }
      AnalysisUtil.addAttributes(temp);
      SjkUtils.logInfo("自定义属性设置成功!");
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "setAttribute err  = ", e);
    }
  }

  public static void setBaseUrl(String baseUrl, String secondBaseUrl, String ftpHost) {
    // Not gated by init; it only stores strings. With base B, event data goes to B/dgt.fcgi?tp=4,
    // A/B data to B/ab.fcgi?tp=4, tracking to B/apptrack.fcgi, and the configuration URL ends in
    // app_code= so a code can be appended.
    SjkConstants.dgtUrl = baseUrl + "/dgt.fcgi?tp=4";
    SjkConstants.abTestUrl = baseUrl + "/ab.fcgi?tp=4";
    SjkConstants.secondaryUrl = secondBaseUrl;
    SjkConstants.configUrl = baseUrl + "/config.fcgi?app_code=";
    SjkConstants.appTrackUrl = baseUrl + "/apptrack.fcgi";
    SjkConstants.ftpHost = ftpHost;
  }

  public static void setDebugEnabled(boolean debugEnable) {
    try {
      // Does not require init, so it can be called first. The welcome lines are logged only when
      // debugging is turned on.
      ABTestConfig.debugEnabled = debugEnable;
      if (debugEnable) {
        SjkUtils.logInfo("欢迎使用Acme android SDK V3.1.0 版本!");
        SjkUtils.logInfo("debug模块 启动成功！");
      }
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "setDebugEnabled err  = ", e);
    }
  }

  /**
   * Tracks one input field of a form. Each focus gain counts a visit and records its start time;
   * each focus loss stores the time spent and posts a formel event. The new listener replaces any
   * focus listener already set on the EditText.
   */
  public static void trackFormEl(final EditText editText, final String sjkFormTag,
      final String sjkFormElTag) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      if (editText == null) {
        SjkUtils.logError(SjkAgent.class, "editText is null");
        return;
      }
      if (TextUtils.isEmpty(sjkFormElTag)) {
        SjkUtils.logError(SjkAgent.class, "sjk_formEl_tag is null");
        return;
      }
      if (TextUtils.isEmpty(sjkFormTag)) {
        SjkUtils.logError(SjkAgent.class, "sjk_form_tag is null");
        return;
      }
      editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View view, boolean hasFocus) {

          AbTestSnapshot snapshot = null;
          // If trackFormStart has not created the form snapshot, or the field item does not exist
          // yet, they are created on the first focus change, so fields work without an explicit
          // start.
          if (SjkConstants.abTestSnapshots.containsKey(sjkFormTag)) {
            snapshot = SjkConstants.abTestSnapshots.get(sjkFormTag);
          } else {
            snapshot = new AbTestSnapshot();
            snapshot.setTestName(sjkFormTag);
            snapshot.setStartTime(System.currentTimeMillis());
            snapshot.setVariants(new HashMap<String, VariantItem>());
            snapshot.setVersionTag("");
            snapshot.setEndTime(0);
            SjkConstants.abTestSnapshots.put(sjkFormTag, snapshot);
          }
          //确认该listener 在表单中的位置
          VariantItem item = null;
          if (snapshot.getVariants().containsKey(sjkFormElTag)) {
            item = snapshot.getVariants().get(sjkFormElTag);
          } else {
            item = new VariantItem();
            item.setName(sjkFormElTag);
            item.setWeight(0);
            item.setBeginTime(0);
            item.setEndTime(0);
            snapshot.getVariants().put(sjkFormElTag, item);
          }
          if (hasFocus) {
            item.setBeginTime(System.currentTimeMillis());
            int weight = item.getWeight();
            // Weight counts focus gains, so after three visits it is 3.
            item.setWeight(weight + 1);
            // The version tag is overwritten on each focus gain, not appended to, so it names only
            // the field focused last, such as signup|email,.
            snapshot.setVersionTag(sjkFormTag + "|" + sjkFormElTag + ",");
          } else {
            // End time holds the length of this visit: focus at 5000 ms and loss at 8500 ms stores
            // 3500. A loss before any gain uses a begin time of 0 and stores the raw clock value.
            item.setEndTime(System.currentTimeMillis() - item.getBeginTime());

            final Context context = contextRef.get();
            try {
              EventBean event = new EventBean();
              event.eventType = "formel";
              event.abTestSnapshot = SjkConstants.abTestSnapshots.get(sjkFormTag);
              event.variantItem =
                  SjkConstants.abTestSnapshots.get(sjkFormTag).getVariants().get(sjkFormElTag);
              postEventBean(context, event);
            } catch (final Exception e) {
              SjkUtils.logExceptionWithMessage(SjkAgent.class,
                  "postEvent(Context context, final String eventType)  err  = ", e);
            }
          }
        }
      });
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "trackFormEl err  = ", e);
    }
  }

  public static void trackFormStart(String sjkFormTag) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      if (TextUtils.isEmpty(sjkFormTag)) {
        SjkUtils.logError(SjkAgent.class, "sjk_form_tag is null");
        return;
      }

      // Starting a form always replaces any existing snapshot for the tag. That resets the start
      // time and clears all field items.
      AbTestSnapshot snapshot = new AbTestSnapshot();
      snapshot.setTestName(sjkFormTag);
      snapshot.setStartTime(System.currentTimeMillis());
      snapshot.setVariants(new HashMap<String, VariantItem>());
      snapshot.setVersionTag("");
      snapshot.setEndTime(0);
      SjkConstants.abTestSnapshots.put(sjkFormTag, snapshot);
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "startTrackForm err  = ", e);
    }
  }

  public static void trackFormSub(String sjkFormTag) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }

      // Posts formsub with the time elapsed since the start, then clears the version tag. If the
      // snapshot is missing, the clear throws and the catch below logs it.
      final Context context = contextRef.get();
      postFormEvent(context, "formsub", sjkFormTag);
      SjkConstants.abTestSnapshots.get(sjkFormTag).setVersionTag("");
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "trackWebView err  = ", e);
    }
  }

  public static void trackFormSubOk(String sjkFormTag) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      final Context context = contextRef.get();
      // Unlike trackFormSub, this leaves the version tag unchanged after posting formsubok.
      postFormEvent(context, "formsubok", sjkFormTag);
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "trackWebView err  = ", e);
    }
  }

  public static void trackWebView(Context context, WebView webView) {
    try {
      if (!SjkAgent.initialized) {
        SjkUtils.logError(SjkAgent.class, "sdk is not init!");
        return;
      }
      updateContext(context);
      if (webView == null) {
        SjkUtils.logError(SjkAgent.class, "webView is null");
        return;
      }
      // Enables JavaScript on the given WebView and exposes App2JavaScript under the name
      // SjkMobile, so scripts in the page can call window.SjkMobile.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.addJavascriptInterface(new App2JavaScript(context), "SjkMobile");
    } catch (final Exception e) {
      SjkUtils.logExceptionWithMessage(SjkAgent.class, "trackWebView err  = ", e);
    }
  }
}
