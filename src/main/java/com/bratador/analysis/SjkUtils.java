/*
 * Static helpers for an analytics and A/B-test module: Logcat output gated by ABTestConfig,
 * parsing stored mark data into ClickInfo entries, building "key=value" report query strings, and
 * taking Activity screenshots. takeScreenshot calls captureWindowBitmap, which reads the window
 * manager's root list and layout params through readFieldOrThrow and getFieldValue. collectWindows
 * turns visible roots into WindowInfo entries, which are shifted by normalizeOffsets, reordered
 * and painted by drawWindows on the main thread. buildEventQuery works from an EventBean, while
 * buildQuery hands buildFullQuery a parameter map whose consumed keys are removed. Both query
 * builders raise the stored session visit counter in PrefsStore on "view" events.
 */
package com.bratador.analysis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bratador.analysis.abtest.ABTestViewUpdater;

/**
 * Holds only static methods plus the nested CaptureException and WindowInfo types. The outer class
 * keeps no state of its own; the shared state it reads and writes lives in the ABTestConfig flags
 * and in PrefsStore.
 */
public final class SjkUtils {

    /**
     * 记录异常日志
     *
     * @param clazz     需要打印日志的clazz
     * @param message   日志信息
     * @param throwable 异常
     */
    public static void logExceptionWithMessage(Class<?> clazz, String message, Throwable throwable) {
        // Returns before any work when debug output is off, so no stack trace is formatted and
        // nothing reaches Logcat.
        if (!ABTestConfig.debugEnabled) {
            return;
        }

        // The trace is written only when logLevel is none of Info, Warn or Error, so any other
        // level enables it. At level Warn or Error this prints nothing, even though the output
        // would go through Log.e.
        if (!(ABTestConfig.logLevel == SjkAgent.LogLevel.Info
                || ABTestConfig.logLevel == SjkAgent.LogLevel.Warn
                || ABTestConfig.logLevel == SjkAgent.LogLevel.Error)) {
            String TAG = clazz.getSimpleName();
            StringWriter stringWriter = new StringWriter();
            // printStackTrace into a StringWriter turns the whole trace, including causes, into
            // one string. That string goes out as a single Log.e entry under the shared "SjkLog"
            // tag, prefixed with the caller's simple class name and the message.
            throwable.printStackTrace(new PrintWriter(stringWriter));
            Log.e("SjkLog", TAG + " : " + message + " : " + stringWriter.toString());
        }
    }

    /**
     * 绘制窗口
     *
     * @param infoList 窗口信息列表
     * @param dest     窗口把绘制之后的信息保存在目标Bitmap上
     */
    static void drawWindows(List<WindowInfo> infoList, Bitmap dest) {
        // Windows are painted in list order onto the same bitmap, so a later entry covers an
        // earlier one. captureWindowBitmap arranges the list so that a base application window
        // comes before a panel with the same token.
        for (final WindowInfo info : infoList) {
            //半透明背景的蒙层
            if ((info.params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
                final int alpha = (int) (255 * info.params.dimAmount);
                new Canvas(dest).drawARGB(alpha, 0, 0, 0);
            }

            //画窗口本身的内容
            Canvas canvas = new Canvas(dest);
            canvas.translate(info.bounds.left, info.bounds.top);
            info.view.draw(canvas);
        }
    }

    /**
     * 通过Java反射取得值
     *
     * @param fieldName 变量名
     * @param component 实例
     * @return 变量值
     * @throws NoSuchFieldException   获取不到Field对象,因为指定名字的Field对象并不存在
     * @throws IllegalAccessException 不允许访问指定的变量
     */
    private static Object getFieldValue(String fieldName, Object component)
            throws NoSuchFieldException, IllegalAccessException {
        // Searches the runtime class first, then each superclass up to but excluding Object,
        // matching declared fields by exact name. Private and inherited fields are therefore
        // found, and a field in a subclass hides a same-named one higher up. If no class in the
        // chain has the name, the exception names the component's runtime class, not the last
        // superclass searched.
        Class<?> klass = component.getClass();
        final Class<?> originalClass = klass;

        while (klass != Object.class) {
            final Field[] fields = klass.getDeclaredFields();
            for (final Field field : fields) {
                if (fieldName.equals(field.getName())) {
                    // Declared fields are often private, so the access check is lifted before the
                    // read; field.get then returns the value for this particular instance.
                    field.setAccessible(true);
                    return field.get(component);
                }
            }

            klass = klass.getSuperclass();
        }

        throw new NoSuchFieldException("Field " + fieldName + " not found for class " + originalClass);
    }

    /**
     * 记录异常日志
     *
     * @param clazz     需要打印日志的clazz
     * @param throwable 异常
     */
    public static void logException(Class<?> clazz, Throwable throwable) {
        if (!ABTestConfig.debugEnabled) {
            return;
        }

        if (!(ABTestConfig.logLevel == SjkAgent.LogLevel.Info
                || ABTestConfig.logLevel == SjkAgent.LogLevel.Warn
                || ABTestConfig.logLevel == SjkAgent.LogLevel.Error)) {
            String TAG = clazz.getSimpleName();
            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stringWriter));
            Log.e("SjkLog", TAG + " : " + stringWriter.toString());
        }
    }

    /**
     * 从配置中解析JSON格式的打标数据
     *
     * @return 打标映射列表
     */
    public static HashMap<String, ClickInfo> parseMarkData() {
        // Returns an empty map when the stored CONFIG_MARK_DATA string is null or empty. Each
        // array element must be an object holding "name", "spot_type_id", "real_tag" and
        // "is_cross_page". The first element missing one of these throws JSONException, which ends
        // the loop; entries put before it stay in the returned map.
        HashMap<String, ClickInfo> markData = new HashMap<>();
        String markDataStr = PrefsStore.getInstance().getString(PrefsStore.PrefKey.CONFIG_MARK_DATA);
        if (!TextUtils.isEmpty(markDataStr)) {
            try {
                JSONArray jsonArray = new JSONArray(markDataStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    ClickInfo clickInfo = new ClickInfo();
                    clickInfo.tagName = jsonObject.getString("name");
                    clickInfo.tagType = jsonObject.getString("spot_type_id");
                    clickInfo.tag = jsonObject.getString("real_tag");
                    clickInfo.isCrossPage = jsonObject.getString("is_cross_page");

                    // The key is the cross-page flag followed directly by the tag, so "1" and
                    // "btn_buy" give "1btn_buy". A later element with the same pair replaces the
                    // earlier one.
                    String keyStr = clickInfo.isCrossPage + clickInfo.tag;
                    markData.put(keyStr, clickInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return markData;
    }

    /**
     * 拼接事件上报的请求字串
     */
    static String buildEventQuery(Context context, EventBean event) {
        // Emits a fixed sequence of keys from "a" to "dc", each pair followed by "&" except the
        // final "dc". Values come from the event, the current UserBean, DeviceInfo, AppInfo,
        // AnalysisUtil and PrefsStore. Values passed through urlEncode are escaped only when
        // ABTestConfig.encodeUrls is set; the rest are appended as produced. Side effect: a "view"
        // event raises the stored session visit count.
        String Content_;
        UserBean userBean;
        userBean = AnalysisUtil.getUserInfo();

        AbTestSnapshot abTestSnapshot = event.abTestSnapshot;
        VariantItem variantItem = event.variantItem;

        StringBuilder builder = new StringBuilder();
        //a 应用标识
        builder.append("a=");
        builder.append(AppInfo.getAppKey());
        builder.append("&");
        //b 设备识别码
        builder.append("b=");
        builder.append(DeviceInfo.getMacHash(context));
        builder.append("&");
        //c 会话唯一标识
        builder.append("c=");
        builder.append(AnalysisUtil.getSessionId(context));
        builder.append("&");
        //e 事件类型
        builder.append("e=");
        // An empty event type is reported as "click". This resolved value, not the raw field,
        // later decides whether the visit counter moves.
        String event_label = event.eventType;
        if (TextUtils.isEmpty(event_label)) {
            event_label = "click";
        }
        builder.append(event_label);
        builder.append("&");
        //f 页面标识 当前页面名称
        String cur_page = "";
        builder.append("f=");
        // When the event carries no page name, the current activity page is used. The resolved
        // cur_page is reused for the "cn" A/B test lookup, so both fields refer to the same page.
        cur_page = event.pageName;
        if (TextUtils.isEmpty(cur_page)) {
            cur_page = AnalysisUtil.getCurrentActivityPage();
        }
        builder.append(urlEncode(cur_page));
        builder.append("&");
        //g 事件标签 实际标签
        builder.append("g=");
        // The event label is appended without urlEncode, so it appears in the query exactly as the
        // event holds it.
        builder.append(event.eventLabel);
        builder.append("&");
        //i 访问类型
        builder.append("i=");
        builder.append(AnalysisUtil.getVisitType());
        builder.append("&");
        //j 客户端时间戳，毫秒
        builder.append("j=");
        builder.append(System.currentTimeMillis());
        builder.append("&");
        //k 渠道ID
        builder.append("k=");
        // The channel comes from the APP_CHANNEL preference and is encoded here, unlike the same
        // key in buildFullQuery's fallback.
        builder.append(urlEncode(PrefsStore.getInstance().getString(PrefsStore.PrefKey.APP_CHANNEL)));
        builder.append("&");

        //l 设备类型
        builder.append("l=");
        builder.append(urlEncode(DeviceInfo.getDeviceType(context)));
        builder.append("&");
        //m 设备型号
        builder.append("m=");
        builder.append(urlEncode(DeviceInfo.getDeviceModel()));
        builder.append("&");
        //n 设备品牌
        builder.append("n=");
        builder.append(urlEncode(DeviceInfo.getBrand()));
        builder.append("&");
        //o 操作平台
        builder.append("o=");
        builder.append("Android");
        builder.append("&");
        //p 操作系统版本
        builder.append("p=");
        builder.append(urlEncode(DeviceInfo.getOsVersion()));
        builder.append("&");
        //q 应用版本号
        builder.append("q=");
        builder.append(urlEncode(AppInfo.getAppVersion(context)));
        builder.append("&");
        //r 采集器标识
        builder.append("r=");
        builder.append("Sjk-Android");
        builder.append("&");
        //s 屏幕分辨率
        builder.append("s=");
        builder.append(DeviceInfo.getResolution(context));
        builder.append("&");
        //t 媒介链接 媒介跳转
        builder.append("t=");
        builder.append("");
        builder.append("&");
        //u 连接类型 网络类型
        builder.append("u=");
        builder.append(DeviceInfo.getNetworkType(context));
        builder.append("&");
        //v 页面扩展2
        builder.append("v=");
        builder.append("");
        builder.append("&");
        //w 页面扩展3
        builder.append("w=");
        builder.append("");
        builder.append("&");
        //x 页面扩展4
        builder.append("x=");
        builder.append("");
        builder.append("&");
        //y 页面扩展5
        builder.append("y=");
        builder.append("");
        builder.append("&");
        //z 页面扩展6
        builder.append("z=");
        builder.append("");
        builder.append("&");
        //aa 页面扩展7
        builder.append("aa=");
        builder.append("");
        builder.append("&");
        //ab 页面扩展8
        builder.append("ab=");
        builder.append("");
        builder.append("&");
        //ac 页面扩展9
        builder.append("ac=");
        builder.append("");
        builder.append("&");
        //ad 页面扩展10
        builder.append("ad=");
        builder.append("");
        builder.append("&");
        //af 页面序列
        builder.append("af=");
        // The page sequence number is appended through StringBuilder.append with no encoding or
        // empty check.
        builder.append(event.sequence);
        builder.append("&");
        //ag 引用页面
        builder.append("ag=");
        // Optional event fields follow one pattern: an empty value yields the key with nothing
        // after "=", and any other value is passed through urlEncode.
        if (TextUtils.isEmpty(event.getRefPage())) {
            builder.append("");
        } else {
            builder.append(urlEncode(event.getRefPage()));
        }
        builder.append("&");
        //ah 刷新页面标识
        builder.append("ah=");
        builder.append("");
        builder.append("&");
        //ai 数据配比 上报数据的百分比
        builder.append("ai=");
        builder.append("100");
        builder.append("&");
        //ak 附加内容
        builder.append("ak=");
        if (TextUtils.isEmpty(event.getExtra())) {
            builder.append("");
        } else {
            // Extra content goes in as the caller gave it, without urlEncode, so any reserved
            // characters in it reach the query unchanged.
            builder.append(event.getExtra());
        }
        builder.append("&");
        //al 经度
        builder.append("al=");
        builder.append(DeviceInfo.getLongitude());
        builder.append("&");
        //am 纬度
        builder.append("am=");
        builder.append(DeviceInfo.getLatitude());
        builder.append("&");
        //an 事件内容
        builder.append("an=");
        if (TextUtils.isEmpty(event.getContent())) {
            builder.append("");
        } else {
            Content_ = urlEncode(event.getContent());
            builder.append(Content_);
        }
        builder.append("&");
        //ao 会话访问次数，view事件时加一
        builder.append("ao=");
        // The stored count is read, and only a "view" event adds one and saves it before
        // appending. With 4 stored, a view sends 5 and leaves 5 stored; a click sends 4 and stores
        // nothing.
        int visitCount = PrefsStore.getInstance().getInt(PrefsStore.PrefKey.SESSION_ID_VISIT_COUNT);
        if (event_label.equals("view")) {
            visitCount += 1;
            PrefsStore.getInstance().setInt(PrefsStore.PrefKey.SESSION_ID_VISIT_COUNT, visitCount);
        }
        builder.append(visitCount);
        builder.append("&");

        // ap 用户ID
        builder.append("ap=");
        // User fields come from the UserBean fetched at the start of this method. Each empty value
        // yields an empty pair, and each other value is encoded. The same block appears in
        // buildFullQuery, where map entries cannot override it.
        if (TextUtils.isEmpty(userBean.getUserId())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserId()));
        }
        builder.append("&");
        //aq 用户注册渠道
        builder.append("aq=");
        if (TextUtils.isEmpty(userBean.getUserRegisterChannel())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserRegisterChannel()));
        }
        builder.append("&");
        //ar 用户性别
        builder.append("ar=");
        if (TextUtils.isEmpty(userBean.getUserSex())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserSex()));
        }
        builder.append("&");
        //as 用户年龄
        builder.append("as=");
        if (TextUtils.isEmpty(userBean.getUserAge())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserAge()));
        }
        builder.append("&");
        //at 用户类型
        builder.append("at=");
        if (TextUtils.isEmpty(userBean.getUserType())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserType()));
        }
        builder.append("&");
        //au 用户级别
        builder.append("au=");
        if (TextUtils.isEmpty(userBean.getUserLevel())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserLevel()));
        }
        builder.append("&");
        //av 用户省
        builder.append("av=");
        if (TextUtils.isEmpty(userBean.getUserProvince())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserProvince()));
        }
        builder.append("&");
        //aw 用户市
        builder.append("aw=");
        if (TextUtils.isEmpty(userBean.getUserCity())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserCity()));
        }
        builder.append("&");
        //ax 自定义维度
        builder.append("ax=");
        builder.append("");
        builder.append("&");
        //ay 自定义维度
        builder.append("ay=");
        builder.append("");
        builder.append("&");
        //az 自定义维度
        builder.append("az=");
        builder.append("");
        builder.append("&");
        //ba 语言
        builder.append("ba=");
        builder.append(urlEncode(DeviceInfo.getLanguage2()));
        builder.append("&");
        //bb 设备版本
        builder.append("bb=");
        builder.append("");
        builder.append("&");
        //bc Link的版本
        builder.append("bc=");
        builder.append("");
        builder.append("&");
        //bd 来源页面
        builder.append("bd=");
        builder.append(urlEncode(AnalysisUtil.getReferPage()));
        builder.append("&");
        //be 设备状况
        builder.append("be=");
        builder.append("");
        builder.append("&");
        //bf 屏幕宽度
        builder.append("bf=");
        builder.append(DeviceInfo.getScreenWidth());
        builder.append("&");
        //bg 屏幕高度
        builder.append("bg=");
        builder.append(DeviceInfo.getScreenHeight());
        builder.append("&");
        //bh 屏幕高度
        builder.append("bh=");
        builder.append(DeviceInfo.getScreenHeight());
        builder.append("&");
        //bi 屏幕高度
        builder.append("bi=");
        builder.append(DeviceInfo.getScreenHeight());
        builder.append("&");
        //bj 系统启动时间
        builder.append("bj=");
        builder.append(AnalysisUtil.getSystemStartTime());
        builder.append("&");
        //bl 媒介分类
        builder.append("bl=");
        builder.append(urlEncode(AnalysisUtil.getAppUtm()));
        builder.append("&");
        //bm action的JSON格式数据
        builder.append("bm=");
        builder.append("");
        builder.append("&");
        //bn ab测试名称
        builder.append("bn=");
        // A/B fields stay empty when the snapshot or variant is absent. The test name, variant
        // name and version tag are also skipped when empty and encoded otherwise. End times and
        // weight are appended through StringBuilder.append with no encoding.
        if (abTestSnapshot != null) {
            if (!TextUtils.isEmpty(abTestSnapshot.getTestName())) {
                builder.append(urlEncode(abTestSnapshot.getTestName()));
            }
        }
        builder.append("&");
        //bo ab测试变体名称
        builder.append("bo=");
        if (variantItem != null) {
            if (!TextUtils.isEmpty(variantItem.getName())) {
                builder.append(urlEncode(variantItem.getName()));
            }
        }
        builder.append("&");
        //bp 变体结束时间
        builder.append("bp=");
        if (variantItem != null) {
            builder.append(variantItem.getEndTime());
        }
        builder.append("&");
        //bq 变体权重
        builder.append("bq=");
        if (variantItem != null) {
            builder.append(variantItem.getWeight());
        }
        builder.append("&");
        //br ab测试结束时间
        builder.append("br=");
        if (abTestSnapshot != null) {
            builder.append(abTestSnapshot.getEndTime());
        }
        builder.append("&");
        //bs ab测试版本标识
        builder.append("bs=");
        if (abTestSnapshot != null) {
            if (!TextUtils.isEmpty(abTestSnapshot.getVersionTag())) {
                builder.append(urlEncode(abTestSnapshot.getVersionTag()));
            }
        }
        builder.append("&");
        //bt	卖点一级标签
        builder.append("bt=");
        if (TextUtils.isEmpty(event.getSpotId())) {
            builder.append("");
        } else {
            builder.append(urlEncode(event.getSpotId()));
        }
        builder.append("&");
        //bu	卖点二级标签
        builder.append("bu=");
        builder.append("");
        builder.append("&");
        //bv	卖点三级标签
        builder.append("bv=");
        builder.append("");
        builder.append("&");
        //bw	卖点点数
        builder.append("bw=");
        builder.append("");
        builder.append("&");
        //bx	浏览时长
        builder.append("bx=");
        builder.append("");
        builder.append("&");
        //by	浏览进度
        builder.append("by=");
        builder.append("");
        builder.append("&");
        //bz	商品id(第三方)
        builder.append("bz=");
        builder.append("");
        builder.append("&");
        //ca	商品具体分类
        builder.append("ca=");
        builder.append("");
        builder.append("&");
        //cb	商品分类详细
        builder.append("cb=");
        builder.append("");
        builder.append("&");
        //cd	页面活动配置 JSON格式 action
        builder.append("cd=");
        builder.append("");
        builder.append("&");
        //ce	页面活动配置 JSON格式 trigger
        builder.append("ce=");
        builder.append("");
        builder.append("&");
        //cf	页面活动配置 JSON格式 webview config
        builder.append("cf=");
        builder.append("");
        builder.append("&");
        //cg	页面访问搭配
        builder.append("cg=");
        builder.append("");
        builder.append("&");
        //ch	商品规格
        builder.append("ch=");
        builder.append("");
        builder.append("&");
        //ci	商品属性值
        builder.append("ci=");
        builder.append("");
        builder.append("&");
        //cj	商品属性
        builder.append("cj=");
        builder.append("");
        builder.append("&");
        //ck	异常信息
        builder.append("ck=");
        // A non-empty exception text is encoded and appended. It is also passed to logDebug under
        // the CrashHandler class name, so it shows in Logcat whenever debug output and the log
        // level allow it.
        if (TextUtils.isEmpty(event.getExceptionInfo())) {
            builder.append("");
        } else {
            String ExceptionInfo = urlEncode(event.getExceptionInfo());
            builder.append(ExceptionInfo);
            logDebug(CrashHandler.class, "SjkCrashHandler UriUtil.encode 异常信息：" + ExceptionInfo);
        }
        builder.append("&");
        //cl	目标URL（webview类型）
        builder.append("cl=");
        if (TextUtils.isEmpty(event.getTargetUrl())) {
            builder.append("");
        } else {
            builder.append(urlEncode(event.getTargetUrl()));
        }
        builder.append("&");
        //cm	目标标题（webview类型）
        builder.append("cm=");
        if (TextUtils.isEmpty(event.getTargetTitle())) {
            builder.append("");
        } else {
            builder.append(urlEncode(event.getTargetTitle()));
        }
        builder.append("&");
        //cn	当前页面的ABtest标识
        builder.append("cn=");
        // The cn value is looked up from the resolved page name through
        // ABTestViewUpdater.getABTestIdForUrl, then encoded.
        String ab_test_id_url = ABTestViewUpdater.getABTestIdForUrl(cur_page);
        builder.append(urlEncode(ab_test_id_url));
        builder.append("&");
        //co	ABtest变体ID
        builder.append("co=");
        builder.append("");
        builder.append("&");
        //cq	运营商信息
        builder.append("cq=");
        builder.append(DeviceInfo.getOperator(context));
        builder.append("&");
        //cr	公用字段
        builder.append("cr=");
        builder.append("");
        builder.append("&");

        //cs	电池状态
        builder.append("cs=");
        builder.append(DeviceInfo.getBatteryStatus());
        builder.append("&");
        //ct	电池电量
        builder.append("ct=");
        builder.append(DeviceInfo.getBatteryLevel());
        builder.append("&");
        //cu	电池温度
        builder.append("cu=");
        builder.append(DeviceInfo.getBatteryTemperature());
        builder.append("&");
        //cv	屏幕尺寸
        builder.append("cv=");
        builder.append(DeviceInfo.getScreenSize());
        builder.append("&");
        //cw	屏幕dpi
        builder.append("cw=");
        builder.append(DeviceInfo.getScreenDpi());
        builder.append("&");
        //cx	屏幕亮度
        builder.append("cx=");
        builder.append(DeviceInfo.getScreenBrightness(context));
        builder.append("&");
        //cy	手机所在时区
        builder.append("cy=");
        builder.append(DeviceInfo.getTimeZone());
        builder.append("&");
        //cz	响铃模式
        builder.append("cz=");
        builder.append("");
        builder.append("&");
        //da	手机震动模式
        builder.append("da=");
        builder.append("");
        builder.append("&");
        //db	是否耳机状态
        builder.append("db=");
        builder.append("");
        builder.append("&");
        //dc	sdk版本号
        builder.append("dc=");
        DeviceInfo.getSdkVersion();
        // dc closes the query, so no "&" follows it; the reported SDK version is the literal
        // "3.1.0".
        builder.append("3.1.0");

        return builder.toString();
    }

    /**
     * 获取窗口截屏
     *
     * @param activity 需要截屏的窗口
     * @return 截屏的bitmap
     */
    private static Bitmap captureWindowBitmap(Activity activity) throws InterruptedException {
        // Builds the picture from the root views the window manager tracks, not only the
        // activity's own view. Any exception while reading or casting those internals ends in an
        // empty list, which is turned into a CaptureException. The result is sized to the union of
        // the window bounds.
        List<WindowInfo> infoList;
        try {
            // The window manager's root data sits behind a field named "mWindowManager" up to
            // Jelly Bean and "mGlobal" afterwards. The field name is therefore chosen by SDK_INT
            // before "mRoots" and "mParams" are read from that object.
            final Object windowManager = readFieldOrThrow(
                    Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? "mWindowManager" : "mGlobal",
                    activity.getWindowManager());
            final Object viewList = readFieldOrThrow("mRoots", windowManager);
            final Object paramsList = readFieldOrThrow("mParams", windowManager);

            Object[] views;
            WindowManager.LayoutParams[] params;

            // From KitKat on, both fields are Lists and are copied into arrays; earlier releases
            // store them as arrays, which are cast directly. views and params are paired by index
            // in collectWindows, so the two must line up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final List<?> viewsList = (List<?>) viewList;
                views = viewsList.toArray();
                final List<WindowManager.LayoutParams> paramsList1 = (List<WindowManager.LayoutParams>) paramsList;
                params = paramsList1.toArray(new WindowManager.LayoutParams[paramsList1.size()]);
            } else {
                views = (Object[]) viewList;
                params = (WindowManager.LayoutParams[]) paramsList;
            }

            infoList = collectWindows(views, params);
            // An empty list becomes Collections.emptyList() and falls through to the
            // CaptureException below. Only a non-empty list is normalized and reordered.
            if (infoList.isEmpty()) {
                infoList = Collections.emptyList();
            } else {
                normalizeOffsets(infoList);
                // Each TYPE_APPLICATION window pulls the first later TYPE_BASE_APPLICATION window
                // with the identical token into its own index, moving itself one step back.
                // drawWindows then paints the base first and the panel over it. Example: [panel
                // t1, other, base t1] becomes [base t1, panel t1, other]. Remove plus insert keeps
                // the size unchanged, so the loop bound stays valid.
                if (infoList.size() > 1) {
                    // 把与该窗口同token的基础应用窗口移到它前面
                    for (int i = 0; i < infoList.size() - 1; i++) {
                        final WindowInfo info = infoList.get(i);
                        if (info.isApplicationPanelWindow()) {
                            // A panel without a token ends the whole reorder pass, not just this
                            // step; the windows after it keep their collected order.
                            if (info.getToken() == null) {
                                break;
                            }
                            for (int j = i + 1; j < infoList.size(); j++) {
                                final WindowInfo otherInfo = infoList.get(j);
                                if (otherInfo.isBaseApplicationWindow()
                                        && otherInfo.getToken() == info.getToken()) {
                                    infoList.remove(otherInfo);
                                    infoList.add(i, otherInfo);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (final Exception e) {
            // Any failure in the reflective block is folded into the empty-list case, including
            // ClassCastException from the casts and CaptureException from readFieldOrThrow.
            infoList = Collections.emptyList();
        }

        if (infoList.isEmpty()) {
            throw new CaptureException("Unable to capture any view data in " + activity, null);
        }

        // The bitmap size is the largest right and bottom edge. After normalizeOffsets the
        // smallest left and top are 0, so this covers the union of all windows. Bounds
        // (0,0,1080,1920) and (100,600,980,1400) give 1080 × 1920.
        int width = Integer.MIN_VALUE;
        int height = Integer.MIN_VALUE;

        for (final WindowInfo info : infoList) {
            if (info.bounds.right > width) {
                width = info.bounds.right;
            }
            if (info.bounds.bottom > height) {
                height = info.bounds.bottom;
            }
        }

        final Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Views are drawn on the main thread. When already on it, the windows are drawn directly.
        // Otherwise a BitmapTask holding the list, bitmap, exception holder and latch is posted
        // through runOnUiThread, and this thread blocks in await until the latch reaches zero. It
        // then rethrows any stored exception wrapped in CaptureException; an interrupt propagates
        // as InterruptedException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            drawWindows(infoList, out);
        } else {
            final AtomicReference<Exception> exceptionHolder = new AtomicReference<Exception>();
            final CountDownLatch latch = new CountDownLatch(1);
            activity.runOnUiThread(new BitmapTask(infoList, out, exceptionHolder, latch));
            latch.await();
            if (exceptionHolder.get() != null) {
                throw new CaptureException(exceptionHolder.get(), null);
            }
        }

        return out;
    }

    /**
     * Wraps every reflection failure in the unchecked CaptureException, so lookups can be chained
     * as plain expressions and callers see one exception type.
     */
    private static Object readFieldOrThrow(String name, Object source) {
        try {
            return getFieldValue(name, source);
        } catch (final Exception e) {
            throw new CaptureException(e, null);
        }
    }

    /**
     * 组装参数到string
     *
     * @param param 参数列表
     * @return 组装后的字符串
     */
    private static String buildFullQuery(Context context, UserBean userBean, HashMap<String, String> param) {
        // Uses the same key order and defaults as buildEventQuery, but most keys can be supplied
        // through param. A present entry is appended as given, without urlEncode, and removed from
        // the map; an absent one gets the computed default. Keys computed unconditionally (a, b,
        // c, l through q, ao, and ap through aw) are never looked up, so map entries with those
        // names stay in the map. This method changes the caller's map.
        StringBuilder builder = new StringBuilder();
        //a 应用标识
        builder.append("a=");
        builder.append(AppInfo.getAppKey());
        builder.append("&");
        //b 设备识别码
        builder.append("b=");
        builder.append(DeviceInfo.getMacHash(context));
        builder.append("&");
        //c 会话唯一标识
        builder.append("c=");
        builder.append(AnalysisUtil.getSessionId(context));
        builder.append("&");
        //e 事件类型
        String event_label = "";
        String click_page = "";
        // A map value for e is taken as is, including an empty one; only a missing key falls back
        // to "click". The chosen value drives the visit counter below.
        if (param.containsKey("e")) {
            event_label = param.get("e");
            param.remove("e");
        } else {
            event_label = "click";
        }
        builder.append("e=");
        builder.append(event_label);
        builder.append("&");

        //f 页面标识 当前页面名称
        builder.append("f=");
        // A supplied page is appended raw, while the fallback is encoded. click_page holds the
        // page either way, so the cn fallback can look up the A/B test id for it.
        if (param.containsKey("f")) {
            click_page = param.get("f");
            builder.append(click_page);
            param.remove("f");
        } else {
            click_page = AnalysisUtil.getCurrentActivityPage();
            builder.append(urlEncode(click_page));
        }
        //g 事件标签 实际标签
        builder.append("&");
        builder.append("g=");
        if (param.containsKey("g")) {
            builder.append(param.get("g"));
            param.remove("g");
        } else {
            builder.append("");
        }
        //i 访问类型
        builder.append("&");
        builder.append("i=");
        if (param.containsKey("i")) {
            builder.append(param.get("i"));
            param.remove("i");
        } else {
            builder.append(AnalysisUtil.getVisitType());
        }
        //j 客户端时间戳，毫秒
        builder.append("&");
        builder.append("j=");
        if (param.containsKey("j")) {
            builder.append(param.get("j"));
            param.remove("j");
        } else {
            builder.append(System.currentTimeMillis());
        }
        //k 渠道ID
        builder.append("&");
        builder.append("k=");
        if (param.containsKey("k")) {
            builder.append(param.get("k"));
            param.remove("k");
        } else {
            // Without a supplied k, the stored APP_CHANNEL preference is appended directly.
            builder.append(PrefsStore.getInstance().getString(PrefsStore.PrefKey.APP_CHANNEL));
        }
        builder.append("&");
        //l 设备类型
        builder.append("l=");
        builder.append(urlEncode(DeviceInfo.getDeviceType(context)));
        builder.append("&");
        //m 设备型号
        builder.append("m=");
        builder.append(urlEncode(DeviceInfo.getDeviceModel()));
        builder.append("&");
        //n 设备品牌
        builder.append("n=");
        builder.append(urlEncode(DeviceInfo.getBrand()));
        builder.append("&");
        //o 操作平台
        builder.append("o=");
        builder.append("Android");
        builder.append("&");
        //p 操作系统版本
        builder.append("p=");
        builder.append(urlEncode(DeviceInfo.getOsVersion()));
        builder.append("&");
        //q 应用版本号
        builder.append("q=");
        builder.append(urlEncode(AppInfo.getAppVersion(context)));
        builder.append("&");
        //r 采集器标识
        builder.append("r=");
        if (param.containsKey("r")) {
            builder.append(param.get("r"));
            param.remove("r");
        } else {
            builder.append("Sjk-Android");
        }
        //s 屏幕分辨率
        builder.append("&");
        builder.append("s=");
        if (param.containsKey("s")) {
            builder.append(param.get("s"));
            param.remove("s");
        } else {
            builder.append(DeviceInfo.getResolution(context));
        }

        //t 媒介链接 媒介跳转
        builder.append("&");
        builder.append("t=");
        if (param.containsKey("t")) {
            builder.append(param.get("t"));
            param.remove("t");
        } else {
            builder.append("");
        }

        //u 连接类型 网络类型
        builder.append("&");
        builder.append("u=");
        if (param.containsKey("u")) {
            builder.append(param.get("u"));
            param.remove("u");
        } else {
            builder.append(DeviceInfo.getNetworkType(context));
        }

        //v 页面扩展2
        builder.append("&");
        builder.append("v=");
        if (param.containsKey("v")) {
            builder.append(param.get("v"));
            param.remove("v");
        } else {
            builder.append("");
        }

        //w 页面扩展3
        builder.append("&");
        builder.append("w=");
        if (param.containsKey("w")) {
            builder.append(param.get("w"));
            param.remove("w");
        } else {
            builder.append("");
        }

        //x 页面扩展4
        builder.append("&");
        builder.append("x=");
        if (param.containsKey("x")) {
            builder.append(param.get("x"));
            param.remove("x");
        } else {
            builder.append("");
        }

        //y 页面扩展5
        builder.append("&");
        builder.append("y=");
        if (param.containsKey("y")) {
            builder.append(param.get("y"));
            param.remove("y");
        } else {
            builder.append("");
        }

        //z 页面扩展6
        builder.append("&");
        builder.append("z=");
        if (param.containsKey("z")) {
            builder.append(param.get("z"));
            param.remove("z");
        } else {
            builder.append("");
        }

        //aa 页面扩展7
        builder.append("&");
        builder.append("aa=");
        if (param.containsKey("aa")) {
            builder.append(param.get("aa"));
            param.remove("aa");
        } else {
            builder.append("");
        }

        //ab 页面扩展8
        builder.append("&");
        builder.append("ab=");
        if (param.containsKey("ab")) {
            builder.append(param.get("ab"));
            param.remove("ab");
        } else {
            builder.append("");
        }

        //ac 页面扩展9
        builder.append("&");
        builder.append("ac=");
        if (param.containsKey("ac")) {
            builder.append(param.get("ac"));
            param.remove("ac");
        } else {
            builder.append("");
        }

        //ad 页面扩展10
        builder.append("&");
        builder.append("ad=");
        if (param.containsKey("ad")) {
            builder.append(param.get("ad"));
            param.remove("ad");
        } else {
            builder.append("");
        }

        //af 页面序列
        builder.append("&");
        builder.append("af=");
        if (param.containsKey("af")) {
            builder.append(param.get("af"));
            param.remove("af");
        } else {
            builder.append("");
        }
        //ag 引用页面
        builder.append("&");
        builder.append("ag=");
        if (param.containsKey("ag")) {
            builder.append(param.get("ag"));
            param.remove("ag");
        } else {

            builder.append("");
        }

        //ah 刷新页面标识
        builder.append("&");
        builder.append("ah=");
        if (param.containsKey("ah")) {
            builder.append(param.get("ah"));
            param.remove("ah");
        } else {
            builder.append("");
        }

        //ai 数据配比 上报数据的百分比
        builder.append("&");
        builder.append("ai=");
        if (param.containsKey("ai")) {
            builder.append(param.get("ai"));
            param.remove("ai");
        } else {
            builder.append("100");
        }

        //ak 附加内容
        builder.append("&");
        builder.append("ak=");
        if (param.containsKey("ak")) {
            builder.append(param.get("ak"));
            param.remove("ak");
        } else {
            builder.append("");
        }

        //al 经度
        builder.append("&");
        builder.append("al=");
        if (param.containsKey("al")) {
            builder.append(param.get("al"));
            param.remove("al");
        } else {
            builder.append(DeviceInfo.getLongitude());
        }

        //am 纬度
        builder.append("&");
        builder.append("am=");
        if (param.containsKey("am")) {
            builder.append(param.get("am"));
            param.remove("am");
        } else {
            builder.append(DeviceInfo.getLatitude());
        }

        //an 事件内容
        builder.append("&");
        builder.append("an=");
        if (param.containsKey("an")) {
            builder.append(param.get("an"));
            param.remove("an");
        } else {
            builder.append("");
        }

        //ao 会话访问次数
        builder.append("&");
        builder.append("ao=");

        int visitCount = PrefsStore.getInstance().getInt(PrefsStore.PrefKey.SESSION_ID_VISIT_COUNT);
        // Same counter rule as buildEventQuery: only an event type of exactly "view" raises and
        // saves SESSION_ID_VISIT_COUNT.
        if (event_label.equals("view")) {
            //view事件时访问次数+1
            visitCount += 1;
            PrefsStore.getInstance().setInt(PrefsStore.PrefKey.SESSION_ID_VISIT_COUNT, visitCount);
        }
        builder.append(visitCount);
        builder.append("&");


        // ap 用户ID
        builder.append("ap=");
        // User fields always come from the passed UserBean and are encoded when non-empty; param
        // cannot override them.
        if (TextUtils.isEmpty(userBean.getUserId())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserId()));
        }
        builder.append("&");
        //aq 用户注册渠道
        builder.append("aq=");
        if (TextUtils.isEmpty(userBean.getUserRegisterChannel())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserRegisterChannel()));
        }
        builder.append("&");
        //ar 用户性别
        builder.append("ar=");
        if (TextUtils.isEmpty(userBean.getUserSex())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserSex()));
        }
        builder.append("&");
        //as 用户年龄
        builder.append("as=");
        if (TextUtils.isEmpty(userBean.getUserAge())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserAge()));
        }
        builder.append("&");
        //at 用户类型
        builder.append("at=");
        if (TextUtils.isEmpty(userBean.getUserType())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserType()));
        }
        builder.append("&");
        //au 用户级别
        builder.append("au=");
        if (TextUtils.isEmpty(userBean.getUserLevel())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserLevel()));
        }
        builder.append("&");
        //av 用户省
        builder.append("av=");
        if (TextUtils.isEmpty(userBean.getUserProvince())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserProvince()));
        }
        builder.append("&");
        //aw 用户市
        builder.append("aw=");
        if (TextUtils.isEmpty(userBean.getUserCity())) {
            builder.append("");
        } else {
            builder.append(urlEncode(userBean.getUserCity()));
        }

        //ax 自定义维度
        builder.append("&");
        builder.append("ax=");
        if (param.containsKey("ax")) {
            builder.append(param.get("ax"));
            param.remove("ax");
        } else {
            builder.append("");
        }

        //ay 自定义维度
        builder.append("&");
        builder.append("ay=");
        if (param.containsKey("ay")) {
            builder.append(param.get("ay"));
            param.remove("ay");
        } else {

            builder.append("");
        }

        //az 自定义维度
        builder.append("&");
        builder.append("az=");
        if (param.containsKey("az")) {
            builder.append(param.get("az"));
            param.remove("az");
        } else {
            builder.append("");
        }

        //ba 语言
        builder.append("&");
        builder.append("ba=");
        if (param.containsKey("ba")) {
            builder.append(param.get("ba"));
            param.remove("ba");
        } else {
            builder.append(urlEncode(DeviceInfo.getLanguage2()));
        }

        //bb 设备版本
        builder.append("&");
        builder.append("bb=");
        if (param.containsKey("bb")) {
            builder.append(param.get("bb"));
            param.remove("bb");
        } else {
            builder.append("");
        }

        //bc Link的版本
        builder.append("&");
        builder.append("bc=");
        if (param.containsKey("bc")) {
            builder.append(param.get("bc"));
            param.remove("bc");
        } else {
            builder.append("");
        }

        //bd 来源页面
        builder.append("&");
        builder.append("bd=");
        if (param.containsKey("bd")) {
            builder.append(param.get("bd"));
            param.remove("bd");
        } else {
            builder.append(urlEncode(AnalysisUtil.getReferPage()));
        }

        //be 设备状况
        builder.append("&");
        builder.append("be=");
        if (param.containsKey("be")) {
            builder.append(param.get("be"));
            param.remove("be");
        } else {
            builder.append("");
        }

        //bf 屏幕宽度
        builder.append("&");
        builder.append("bf=");
        if (param.containsKey("bf")) {
            builder.append(param.get("bf"));
            param.remove("bf");
        } else {
            builder.append(DeviceInfo.getScreenWidth());
        }

        //bg 屏幕高度
        builder.append("&");
        builder.append("bg=");
        if (param.containsKey("bg")) {
            builder.append(param.get("bg"));
            param.remove("bg");
        } else {
            builder.append(DeviceInfo.getScreenHeight());
        }

        //bh 屏幕高度
        builder.append("&");
        builder.append("bh=");
        if (param.containsKey("bh")) {
            builder.append(param.get("bh"));
            param.remove("bh");
        } else {
            builder.append(DeviceInfo.getScreenHeight());
        }

        //bi 屏幕高度
        builder.append("&");
        builder.append("bi=");
        if (param.containsKey("bi")) {
            builder.append(param.get("bi"));
            param.remove("bi");
        } else {
            builder.append(DeviceInfo.getScreenHeight());
        }

        //bj 系统启动时间
        builder.append("&");
        builder.append("bj=");
        if (param.containsKey("bj")) {
            builder.append(param.get("bj"));
            param.remove("bj");
        } else {
            builder.append(AnalysisUtil.getSystemStartTime());
        }

        //bl 媒介分类
        builder.append("&");
        builder.append("bl=");
        if (param.containsKey("bl")) {
            builder.append(param.get("bl"));
            param.remove("bl");
        } else {
            builder.append(urlEncode(AnalysisUtil.getAppUtm()));
        }

        //bm action的JSON格式数据
        builder.append("&");
        builder.append("bm=");
        if (param.containsKey("bm")) {
            builder.append(param.get("bm"));
            param.remove("bm");
        } else {
            builder.append("");
        }

        //bn ab测试名称
        builder.append("&");
        builder.append("bn=");
        if (param.containsKey("bn")) {
            builder.append(param.get("bn"));
            param.remove("bn");
        } else {
            builder.append("");
        }

        //bo ab测试变体名称
        builder.append("&");
        builder.append("bo=");
        if (param.containsKey("bo")) {
            builder.append(param.get("bo"));
            param.remove("bo");
        } else {
            builder.append("");
        }

        //bp 变体结束时间
        builder.append("&");
        builder.append("bp=");
        if (param.containsKey("bp")) {
            builder.append(param.get("bp"));
            param.remove("bp");
        } else {
            builder.append("");
        }

        //bq 变体权重
        builder.append("&");
        builder.append("bq=");
        if (param.containsKey("bq")) {
            builder.append(param.get("bq"));
            param.remove("bq");
        } else {
            builder.append("");
        }

        //br ab测试结束时间
        builder.append("&");
        builder.append("br=");
        if (param.containsKey("br")) {
            builder.append(param.get("br"));
            param.remove("br");
        } else {

            builder.append("");
        }

        //bs ab测试版本标识
        builder.append("&");
        builder.append("bs=");
        if (param.containsKey("bs")) {
            builder.append(param.get("bs"));
            param.remove("bs");
        } else {

            builder.append("");
        }

        //bt	卖点一级标签
        builder.append("&");
        builder.append("bt=");
        if (param.containsKey("bt")) {
            builder.append(param.get("bt"));
            param.remove("bt");
        } else {

            builder.append("");
        }

        //bu	卖点二级标签
        builder.append("&");
        builder.append("bu=");
        if (param.containsKey("bu")) {
            builder.append(param.get("bu"));
            param.remove("bu");
        } else {
            builder.append("");
        }

        //bv	卖点三级标签
        builder.append("&");
        builder.append("bv=");
        if (param.containsKey("bv")) {
            builder.append(param.get("bv"));
            param.remove("bv");
        } else {
            builder.append("");
        }

        //bw	卖点点数
        builder.append("&");
        builder.append("bw=");
        if (param.containsKey("bw")) {
            builder.append(param.get("bw"));
            param.remove("bw");
        } else {

            builder.append("");
        }

        //bx	浏览时长
        builder.append("&");
        builder.append("bx=");
        if (param.containsKey("bx")) {
            builder.append(param.get("bx"));
            param.remove("bx");
        } else {

            builder.append("");
        }

        //by	浏览进度
        builder.append("&");
        builder.append("by=");
        if (param.containsKey("by")) {
            builder.append(param.get("by"));
            param.remove("by");
        } else {
            builder.append("");
        }

        //bz	商品id(第三方)
        builder.append("&");
        builder.append("bz=");
        if (param.containsKey("bz")) {
            builder.append(param.get("bz"));
            param.remove("bz");
        } else {

            builder.append("");
        }

        //ca	商品具体分类
        builder.append("&");
        builder.append("ca=");
        if (param.containsKey("ca")) {
            builder.append(param.get("ca"));
            param.remove("ca");
        } else {
            builder.append("");
        }

        //cb	商品分类详细
        builder.append("&");
        builder.append("cb=");
        if (param.containsKey("cb")) {
            builder.append(param.get("cb"));
            param.remove("cb");
        } else {

            builder.append("");
        }

        //cd	页面活动配置 JSON格式 action
        builder.append("&");
        builder.append("cd=");
        if (param.containsKey("cd")) {
            builder.append(param.get("cd"));
            param.remove("cd");
        } else {

            builder.append("");
        }

        //ce	页面活动配置 JSON格式 trigger
        builder.append("&");
        builder.append("ce=");
        if (param.containsKey("ce")) {
            builder.append(param.get("ce"));
            param.remove("ce");
        } else {
            builder.append("");
        }

        //cf	页面活动配置 JSON格式 webview config
        builder.append("&");
        builder.append("cf=");
        if (param.containsKey("cf")) {
            builder.append(param.get("cf"));
            param.remove("cf");
        } else {

            builder.append("");
        }

        //cg	页面访问搭配
        builder.append("&");
        builder.append("cg=");
        if (param.containsKey("cg")) {
            builder.append(param.get("cg"));
            param.remove("cg");
        } else {

            builder.append("");
        }

        //ch	商品规格
        builder.append("&");
        builder.append("ch=");
        if (param.containsKey("ch")) {
            builder.append(param.get("ch"));
            param.remove("ch");
        } else {
            builder.append("");
        }

        //ci	商品属性值
        builder.append("&");
        builder.append("ci=");
        if (param.containsKey("ci")) {
            builder.append(param.get("ci"));
            param.remove("ci");
        } else {

            builder.append("");
        }

        //cj	商品属性
        builder.append("&");
        builder.append("cj=");
        if (param.containsKey("cj")) {
            builder.append(param.get("cj"));
            param.remove("cj");
        } else {

            builder.append("");
        }

        //ck	异常信息
        builder.append("&");
        builder.append("ck=");
        if (param.containsKey("ck")) {
            builder.append(param.get("ck"));
            param.remove("ck");
        } else {

            builder.append("");
        }


        //cl	目标URL（webview类型）
        builder.append("&");
        builder.append("cl=");
        if (param.containsKey("cl")) {
            builder.append(param.get("cl"));
            param.remove("cl");
        } else {
            builder.append("");
        }

        //cm	目标标题（webview类型）
        builder.append("&");
        builder.append("cm=");
        if (param.containsKey("cm")) {
            builder.append(param.get("cm"));
            param.remove("cm");
        } else {
            builder.append("");
        }

        //cn	当前页面的ABtest标识
        builder.append("&");
        builder.append("cn=");
        if (param.containsKey("cn")) {
            builder.append(param.get("cn"));
            param.remove("cn");
        } else {
            // The cn fallback uses click_page, so a page supplied as "f" also decides which A/B
            // test id is reported.
            String ab_test_id_url = ABTestViewUpdater.getABTestIdForUrl(click_page);
            builder.append(urlEncode(ab_test_id_url));
        }

        //co	ABtest变体ID
        builder.append("&");
        builder.append("co=");
        if (param.containsKey("co")) {
            builder.append(param.get("co"));
            param.remove("co");
        } else {
            builder.append("");
        }

        //cq	运营商信息
        builder.append("&");
        builder.append("cq=");
        if (param.containsKey("cq")) {
            builder.append(param.get("cq"));
            param.remove("cq");
        } else {
            builder.append(DeviceInfo.getOperator(context));
        }

        //cr	公用字段
        builder.append("&");
        builder.append("cr=");
        if (param.containsKey("cr")) {
            builder.append(param.get("cr"));
            param.remove("cr");
        } else {
            builder.append("");
        }

        //cs	电池状态
        builder.append("&");
        builder.append("cs=");
        if (param.containsKey("cs")) {
            builder.append(param.get("cs"));
            param.remove("cs");
        } else {
            builder.append(DeviceInfo.getBatteryStatus());
        }

        //ct	电池电量
        builder.append("&");
        builder.append("ct=");
        if (param.containsKey("ct")) {
            builder.append(param.get("ct"));
            param.remove("ct");
        } else {
            builder.append(DeviceInfo.getBatteryLevel());
        }

        //cu	电池温度
        builder.append("&");
        builder.append("cu=");
        if (param.containsKey("cu")) {
            builder.append(param.get("cu"));
            param.remove("cu");
        } else {
            builder.append(DeviceInfo.getBatteryTemperature());
        }

        //cv	屏幕尺寸
        builder.append("&");
        builder.append("cv=");
        if (param.containsKey("cv")) {
            builder.append(param.get("cv"));
            param.remove("cv");
        } else {
            builder.append(DeviceInfo.getScreenSize());
        }

        //cw	屏幕dpi
        builder.append("&");
        builder.append("cw=");
        if (param.containsKey("cw")) {
            builder.append(param.get("cw"));
            param.remove("cw");
        } else {
            builder.append(DeviceInfo.getScreenDpi());
        }

        //cx	屏幕亮度
        builder.append("&");
        builder.append("cx=");
        if (param.containsKey("cx")) {
            builder.append(param.get("cx"));
            param.remove("cx");
        } else {
            builder.append(DeviceInfo.getScreenBrightness(context));
        }

        //cy	手机所在时区
        builder.append("&");
        builder.append("cy=");
        if (param.containsKey("cy")) {
            builder.append(param.get("cy"));
            param.remove("cy");
        } else {
            builder.append(DeviceInfo.getTimeZone());
        }

        //cz	响铃模式
        builder.append("&");
        builder.append("cz=");
        if (param.containsKey("cz")) {
            builder.append(param.get("cz"));
            param.remove("cz");
        } else {
            builder.append("");
        }

        //da	手机震动模式
        builder.append("&");
        builder.append("da=");
        if (param.containsKey("da")) {
            builder.append(param.get("da"));
            param.remove("da");
        } else {
            builder.append("");
        }

        //db	是否耳机状态
        builder.append("&");
        builder.append("db=");
        if (param.containsKey("db")) {
            builder.append(param.get("db"));
            param.remove("db");
        } else {
            builder.append("");
        }

        //dc	sdk版本号
        builder.append("&");
        builder.append("dc=");
        if (param.containsKey("dc")) {
            builder.append(param.get("dc"));
            param.remove("dc");
        } else {
            DeviceInfo.getSdkVersion();
            builder.append("3.1.0");
        }

        // Entries left after the known keys were removed are serialized by
        // AnalysisUtil.buildQueryString and appended straight after the dc value. This method adds
        // no separator before them.
        builder.append(AnalysisUtil.buildQueryString(param, false));

        return builder.toString();
    }

    /**
     * 用当前用户信息组装参数到string
     *
     * @param param 参数列表
     * @return 组装后的字符串
     */
    static String buildQuery(Context context, HashMap<String, String> param) {
        // Fetches user info from AnalysisUtil at call time and delegates. The param map is
        // consumed in place as described for buildFullQuery.
        return buildFullQuery(context, AnalysisUtil.getUserInfo(), param);
    }

    /**
     * url转码处理
     *
     * @param uri 需要转码的字符串
     * @return 转码后的字符串
     */
    public static String urlEncode(String uri) {
        // The global ABTestConfig.encodeUrls flag switches encoding; when it is off, the text
        // passes through unchanged. Uri.encode's second argument lists characters to leave
        // unescaped, and U, T, F, - and 8 are already left unescaped, so the result equals
        // Uri.encode(uri). For example, "a b&c" becomes "a%20b%26c". A null input yields null in
        // both branches.
        if (ABTestConfig.encodeUrls) {
            return Uri.encode(uri, "UTF-8");
        } else {
            return uri;
        }
    }

    /**
     * Reads each root object's "mView" field. A null view is logged and skipped, and a view not
     * shown on screen is left out. Bounds are the view's on-screen position plus its size:
     * location (0, 63) with size 1080 × 1857 gives Rect(0, 63, 1080, 1920). params[i] is matched
     * to views[i] by index, and the result keeps the root list's order.
     */
    private static List<WindowInfo> collectWindows(Object[] views, WindowManager.LayoutParams[] params) {
        final List<WindowInfo> result = new ArrayList<WindowInfo>();
        for (int i = 0; i < views.length; i++) {
            final View view = (View) readFieldOrThrow("mView", views[i]);
            if (view == null) {
                logError(ScreenshotUtil.class, "null View stored as root in Global window manager, skipping");
            } else if (view.isShown()) {
                final int[] location = new int[2];
                view.getLocationOnScreen(location);
                final int left = location[0];
                final int top = location[1];
                final Rect bounds = new Rect(left, top, left + view.getWidth(), top + view.getHeight());
                // Each WindowInfo keeps a reference to its layout params; only bounds is later
                // changed, by normalizeOffsets.
                result.add(new WindowInfo(view, bounds, params[i]));
            }
        }
        return result;
    }


    /**
     * 记录debug日志
     *
     * @param clazz   需要打印日志的clazz
     * @param message 日志信息
     */
    public static void logDebug(Class<?> clazz, String message) {
        // Uses the same gate as the exception loggers: debug output must be on, and the level must
        // be none of Info, Warn or Error.
        if (!ABTestConfig.debugEnabled) {
            return;
        }

        if (!(ABTestConfig.logLevel == SjkAgent.LogLevel.Info
                || ABTestConfig.logLevel == SjkAgent.LogLevel.Warn
                || ABTestConfig.logLevel == SjkAgent.LogLevel.Error)) {
            String TAG = clazz.getSimpleName();
            Log.d("SjkLog", TAG + " : " + message);
        }
    }


    /**
     * Shifts all bounds in place so the smallest left and top become 0, turning screen coordinates
     * into bitmap coordinates. For lefts 0 and 100 and tops 63 and 600, every Rect moves by (0,
     * -63). It is called only with a non-empty list; an empty one would leave the minima at
     * MAX_VALUE with nothing to offset.
     */
    private static void normalizeOffsets(List<WindowInfo> infos) {
        int minTop = Integer.MAX_VALUE;
        int minLeft = Integer.MAX_VALUE;

        for (final WindowInfo info : infos) {
            if (info.bounds.top < minTop) {
                minTop = info.bounds.top;
            }
            if (info.bounds.left < minLeft) {
                minLeft = info.bounds.left;
            }
        }

        for (final WindowInfo info : infos) {
            info.bounds.offset(-minLeft, -minTop);
        }
    }

    /**
     * Attempts to get the screenshot of the activity object.
     *
     * @param activity The activity that you want to take a screenshot of.
     * @return the screenshot in a bitmap, or null if the screenshot couldn't
     * be taken.
     */
    public static Bitmap takeScreenshot(Activity activity) {
        // A null activity is logged and null is returned. Otherwise the reflective capture is
        // tried first; on any exception the failure is logged twice, as an error line and with its
        // trace. The decor root view's drawing cache is then enabled, built and returned instead.
        // If that also throws, null is returned.
        Bitmap bitmap = null;

        if (null == activity) {
            logError(ScreenshotUtil.class, "Parameter activity cannot be null.");
        } else {

            try {
                bitmap = captureWindowBitmap(activity);
            } catch (Exception e1) {
                logError(ScreenshotUtil.class, "Unable to take screenshot to bitmap of activity 1 -- " +
                        activity.getClass().getName());
                logExceptionWithMessage(ScreenshotUtil.class, "Unable to take screenshot to bitmap of activity 1 -- " +
                        activity.getClass().getName(), e1);
                try {
                    // The fallback draws only the activity's own decor hierarchy, and it leaves
                    // the drawing cache enabled on that view afterwards.
                    View rootView = activity.getWindow().getDecorView().getRootView();
                    rootView.setDrawingCacheEnabled(true);
                    rootView.buildDrawingCache();
                    bitmap = rootView.getDrawingCache();
                } catch (Exception e2) {
                    logError(ScreenshotUtil.class, "Unable to take screenshot to bitmap of activity 2 -- " +
                            activity.getClass().getName());
                    logExceptionWithMessage(ScreenshotUtil.class, "Unable to take screenshot to bitmap of activity 2 -- " +
                            activity.getClass().getName(), e2);
                }
            }
        }

        return bitmap;
    }

    /**
     * 记录error日志
     *
     * @param clazz   需要打印日志的clazz
     * @param message 日志信息
     */
    public static void logError(Class<?> clazz, String message) {
        // Unlike the other loggers, error messages skip the log-level check, so they are written
        // at any level whenever debug output is on.
        if (!ABTestConfig.debugEnabled) {
            return;
        }

        String TAG = clazz.getSimpleName();
        Log.e("SjkLog", TAG + " : " + message);
    }

    /**
     * 记录info日志
     *
     * @param message 日志信息
     */
    public static void logInfo(String message) {
        // Info messages are dropped at Warn or Error and written at any other level, including
        // Info; no class name is prefixed.
        if (!ABTestConfig.debugEnabled) {
            return;
        }

        if (!(ABTestConfig.logLevel == SjkAgent.LogLevel.Warn
                || ABTestConfig.logLevel == SjkAgent.LogLevel.Error)) {
            Log.i("SjkLog", message);
        }
    }

    /**
     * 截屏失败时抛出的异常
     */
    public static class CaptureException extends RuntimeException {
        /**
         * An exception that is already a CaptureException is unwrapped to its cause. Repeated
         * wrapping through readFieldOrThrow and the latch path therefore does not stack
         * CaptureExceptions.
         */
        CaptureException(Exception e, BitmapTask task) {
            super(e instanceof CaptureException ? e.getCause() : e);
        }

        /**
         * Message-only form, used when no window data could be collected.
         */
        CaptureException(String str, BitmapTask task) {
            super(str);
        }
    }

    /**
     * 窗口信息类
     */
    static class WindowInfo {
        /**
         * Describes one root window: its view, its bounds as a mutable Rect, and its layout
         * params. The params' type and token drive the reordering, and their flags and dimAmount
         * drive dimming in drawWindows.
         */
        final View view;
        private final Rect bounds;
        private final WindowManager.LayoutParams params;

        WindowInfo(View view, Rect bounds, WindowManager.LayoutParams params) {
            this.view = view;
            this.bounds = bounds;
            this.params = params;
        }

        /**
         * The token is returned as the same object. captureWindowBitmap compares tokens with ==,
         * so two windows match only when they hold the same IBinder instance.
         */
        IBinder getToken() {
            return params.token;
        }

        /**
         * Checks the raw LayoutParams.type. TYPE_BASE_APPLICATION marks an application's base
         * window and TYPE_APPLICATION a normal application window; these are the two roles the
         * reorder pass pairs.
         */
        boolean isBaseApplicationWindow() {
            return params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
        }

        boolean isApplicationPanelWindow() {
            return params.type == WindowManager.LayoutParams.TYPE_APPLICATION;
        }
    }
}
