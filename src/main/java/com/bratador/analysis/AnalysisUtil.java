/*
 * Keeps an analytics session's state in PrefsStore and derives the values sent with reports from
 * it: a device identifier, a session id, the visit type, the current and referring pages, page
 * loading time, user info and custom attributes. The device identifier is a random UUID kept in a
 * file under the app's private files directory and mirrored to external storage when that is
 * mounted, so getDeviceId can recover it from either copy. getSessionId first asks
 * needCreateNewSession, which compares the time since the last saved stamp with a stored window
 * and restamps it, then calls createSessionId, which hashes the device id with a timestamp.
 * getCookieInfo joins most of these values with "|||" separators. The remaining helpers check
 * network state and permissions, build query strings, and parse or log server responses.
 */
package com.bratador.analysis;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.bratador.analysis.PrefsStore.PrefKey;
import com.bratador.analysis.SjkAgent.ReportPolicy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisUtil {

    private static final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    /**
     * Resets the per-session visit count to 0 and advances the visit type. It then builds the id
     * from the first 16 hex digits of the MD5 of the device id followed by the current time to the
     * second. The id is stored as SESSION_ID and also returned.
     */
    static String createSessionId(Context context) {
        PrefsStore.getInstance().setInt(PrefKey.SESSION_ID_VISIT_COUNT, 0);
        String visitType = PrefsStore.getInstance().getString(PrefKey.VISIT_TYPE);
        SjkUtils.logDebug(AnalysisUtil.class, "visitType = " + visitType);
        // Visit type goes from unset to "1" on the first session and from "1" to "0" on the next.
        // Any other stored value, including "0", is left as it is, so the type stays "0" for every
        // later session.
        if (TextUtils.isEmpty(visitType)){
            PrefsStore.getInstance().setString(PrefKey.VISIT_TYPE, "1");
        }else {
            if (visitType.equals("1")){
                PrefsStore.getInstance().setString(PrefKey.VISIT_TYPE, "0");
            }
        }
        String uniqueId = getDeviceId(context);
        String visiterTime;
        try {
            Date dateCreate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            visiterTime = sdf.format(dateCreate);
        } catch (Exception e) {
            SjkUtils.logException(DeviceInfo.class, e);
            visiterTime = "";
        }
        String sourceStr = uniqueId + visiterTime;
        String md5Hash = AnalysisUtil.md5(sourceStr);
        // md5 yields 32 hex digits, so this keeps the first half of the digest.
        String sessionId = md5Hash.substring(0, 16);
        PrefsStore.getInstance().setString(PrefKey.SESSION_ID, sessionId);
        return sessionId;
    }

    /**
     * Applies the stored default report policy and returns the current one.
     */
    public static ReportPolicy getReportPolicy(Context context) {
        // Stored codes 0, 1 and 2 map to POST_ONSTART, POST_NOW and POST_INTERVAL. Any other code
        // leaves the agent's policy untouched. The return value is whatever
        // SjkConstants.reportPolicy holds after the switch.
        switch (PrefsStore.getInstance().getInt(PrefKey.DEFAULT_REPORT_POLICY)) {
            case 2:
                SjkAgent.setDefaultReportPolicy(ReportPolicy.POST_INTERVAL);
                break;
            case 1:
                SjkAgent.setDefaultReportPolicy(ReportPolicy.POST_NOW);
                break;
            case 0:
                SjkAgent.setDefaultReportPolicy(ReportPolicy.POST_ONSTART);
                break;
        }
        return SjkConstants.reportPolicy;
    }

    /**
     * The file is named after the package with its dots removed. On SDK 19 and above the external
     * copy lives in the app's external files dir; below that it is a hidden "." file at the
     * external storage root. The private copy is a file of the same name in getFilesDir. The class
     * lock serializes the check-then-create steps on both files.
     */
    public synchronized static String getDeviceId(Context context) {
        //包名
        String packagePath = context.getPackageName().replace(".", "");
        // sd卡根目录路径
        String sdDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        SjkUtils.logDebug(AnalysisUtil.class, "sdCardRoot= " + sdDirectory);

        // Build.VERSION.SDK is the API level as a string, for example "19", parsed here to choose
        // the external path.
        int version = Integer.parseInt(Build.VERSION.SDK);
        File file_dir = new File(sdDirectory + File.separator, "." + packagePath);
        File uuidFile = new File(context.getFilesDir(), packagePath);
        String uuid = null;
        if (version >= 19) {
            File externalFilesDir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when shared storage is unavailable, and then only
            // the private copy is used.
            if (externalFilesDir == null) {
                return loadOrCreateUuid(uuidFile);
            }
            String externalFilesPath = externalFilesDir.getAbsolutePath();
            file_dir = new File(externalFilesPath, packagePath);
        }
        // 判断sd卡是否挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 读取保存的UUID
            if (!file_dir.exists()) {
                // There is no external copy yet, so the private UUID is taken (created if needed)
                // and written out. A failed write deletes the partial file so the next call tries
                // again. The private value is returned either way.
                String newUuid = loadOrCreateUuid(uuidFile);

                try {
                    file_dir.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file_dir);
                    try {
                        fos.write(newUuid.getBytes());
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    SjkUtils.logException(AnalysisUtil.class, e);
                    file_dir.delete();
                }
                return newUuid;
            }
            // An existing external copy wins over the private one. If it cannot be read, the
            // private copy is used instead.
            try {
                // 读取sd卡的ID
                uuid = readFileText(file_dir);
            } catch (IOException e) {
                SjkUtils.logException(AnalysisUtil.class, e);
                return loadOrCreateUuid(uuidFile);
            }
            //同时更新data目录下的ID
            try {
                // Overwrites the private copy with the external value so both copies agree. A
                // failure here is only printed, and the external value is still returned.
                uuidFile.createNewFile();
                FileOutputStream dfos = new FileOutputStream(uuidFile);
                try {
                    dfos.write(uuid.getBytes());
                } finally {
                    dfos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return uuid;
        }
        // External storage is not mounted, so only the private copy is consulted.
        return loadOrCreateUuid(uuidFile);
    }

    /**
     * Stores today's date (yyyy-MM-dd) as the boot time. While no SYSTEM_START_TIME is stored, it
     * also records the start date and user agent, refreshes the UTM config and posts an
     * "activateapp" event. Each of these steps has its own catch, so one failure does not skip the
     * others.
     */
    static void setSystemStartTime(Context context) {
        try {
            PrefsStore.getInstance().setString(PrefKey.SYSTEM_BOOT_TIME,
                    AnalysisUtil.formatDate(System.currentTimeMillis()));
            String systemStartTime = PrefsStore.getInstance().getString(PrefKey.SYSTEM_START_TIME);
            SjkUtils.logDebug(AnalysisUtil.class, "setSystemStartTime start = " + systemStartTime);
            // An empty start time marks a first run. Because the start time is written inside this
            // block, the block runs only until that write succeeds.
            if (TextUtils.isEmpty(systemStartTime)) {
                // 首次启动
                try {
                    PrefsStore.getInstance().setString(PrefKey.SYSTEM_START_TIME,
                            AnalysisUtil.formatDate(System.currentTimeMillis()));
                    PrefsStore.getInstance().setString(PrefKey.APP_USER_AGENT,
                            AnalysisUtil.buildUserAgent(context));
                    SjkUtils.logDebug(AnalysisUtil.class, "setSystemStartTime start = " +
                            TextUtils.isEmpty(systemStartTime));
                } catch (Exception e) {
                    SjkUtils.logException(AnalysisUtil.class, e);
                }
                try {
                    SjkAgent.updateUTMConfig();
                } catch (Exception e) {
                    SjkUtils.logException(AnalysisUtil.class, e);
                }
                try {
                    try {
                        EventBean eventBean = new EventBean();
                        eventBean.eventType = "activateapp";
                        SjkAgent.postEventBean(context, eventBean);
                    } catch (Exception e) {
                        SjkUtils.logExceptionWithMessage(SjkAgent.class, "postEvent(Context context," +
                                " final String eventType)  err  = ", e);
                    }
                } catch (Exception e) {
                    SjkUtils.logException(AnalysisUtil.class, e);
                }
            }

        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(AnalysisUtil.class, "setSystemStartTime err = ", e);
        }
        // These resets run even when the block above throws, because its outer catch swallows the
        // error. The first page tracked afterwards therefore starts with an empty referrer.
        PrefsStore.getInstance().setString(PrefKey.APP_PACKAGE_NAME, context.getPackageName());
        PrefsStore.getInstance().setString(PrefKey.REFER_PAGE, "");
        PrefsStore.getInstance().setString(PrefKey.CURRENT_FRAGMENT_PAGE, "");
        PrefsStore.getInstance().setLong(PrefKey.CURRENT_FRAGMENT_PAGE_START_TIME, 0);
        PrefsStore.getInstance().setString(PrefKey.CURRENT_ACTIVITY_PAGE, "");
        PrefsStore.getInstance().setLong(PrefKey.CURRENT_ACTIVITY_PAGE_START_TIME, 0);
    }

    /**
     * Returns the stored config flag. When the flag is true, it stays true only on devices that
     * have at least the configured core count and a getTotalMemory of at least ram*1024*1024 -
     * 200000. For example, ram 1024 requires 1073741824 - 200000 = 1073541824. Any exception
     * leaves the flag as read.
     */
    public static boolean isPlaybackVideoEnabled(Context context) {
        boolean status = PrefsStore.getInstance().getBoolean(PrefKey.PLAYBACK_VIDEO_CONFIG_STATUS);
        try {
            int ram = PrefsStore.getInstance().getInt(PrefKey.PLAYBACK_VIDEO_CONFIG_RAM);
            int cpu = PrefsStore.getInstance().getInt(PrefKey.PLAYBACK_VIDEO_CONFIG_CORE);
            if (status) {
                int core = 1;
                // Cores are counted as the entries under /sys/devices/system/cpu that CpuDirFilter
                // accepts. If listing fails, listFiles returns null, length throws, and the count
                // falls back to 1.
                try {
                    // Get directory containing CPU info
                    File dir = new File("/sys/devices/system/cpu/");
                    // Filter to only list the devices we care about
                    File[] files = dir.listFiles(new CpuDirFilter());
                    core = files.length;
                } catch (Exception e) {
                    core = 1;
                }
                // The 1024L keeps the product in long, so ram values of 2048 and above do not
                // overflow int.
                status = core >= cpu && DeviceInfo.getTotalMemory(context) >= (ram * 1024L *
                        1024 - 200000);
            }
        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(AnalysisUtil.class, "isStartPlaybackVideo error", e);
        }
        return status;
    }

    /**
     * Moves the stored current activity into REFER_PAGE before replacing it, so the referrer is
     * the previous page. The new name comes from the Activity's component or, for other contexts,
     * from the top running task, which needs GET_TASKS. When neither gives a name, an empty string
     * is stored. The start time is restamped in every case.
     */
    static void updateCurrentActivity(Context context) {
        PrefsStore.getInstance().setString(PrefKey.REFER_PAGE, AnalysisUtil.getCurrentActivityPage());
        String activityName = "";
        if (context == null) {
            SjkUtils.logError(AnalysisUtil.class, "getActivityName context is null");
        } else {
            try {
                if (context instanceof Activity) {
                    ComponentName componentInfo = ((Activity) context).getComponentName();
                    activityName = componentInfo.getClassName();
                } else {
                    ActivityManager activityManager =
                            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if (!AnalysisUtil
                            .hasPermission(context, "android.permission.GET_TASKS")) {
                        SjkUtils.logError(AnalysisUtil.class, "android.permission.GET_TASKS");
                    } else {
                        // getRunningTasks(1) asks for at most one task. An empty list throws here
                        // and is caught below, which leaves the name empty.
                        ComponentName componentInfo = activityManager.getRunningTasks(1).get(0).topActivity;
                        activityName = componentInfo.getClassName();
                    }
                }
            } catch (Exception e) {
                SjkUtils.logException(AnalysisUtil.class, e);
            }
        }
        PrefsStore.getInstance().setString(PrefKey.CURRENT_ACTIVITY_PAGE, activityName);
        PrefsStore.getInstance().setLong(PrefKey.CURRENT_ACTIVITY_PAGE_START_TIME, System.currentTimeMillis());
    }

    /**
     * Returns true when the time since the last saved stamp exceeds SESSION_CONTINUE_MILLIS. For
     * example, saved 1000, now 61000 and window 30000 give 60000 > 30000, so a new session is
     * needed. The stamp is rewritten on every call, so the window counts from the last call rather
     * than from the session start. Any exception also counts as needing a new session.
     */
    static boolean needCreateNewSession() {
        try {
            long currentTime = System.currentTimeMillis();
            long session_save_time =
                    PrefsStore.getInstance().getLong(PrefKey.SESSION_SAVE_TIME);
            SjkUtils.logDebug(AnalysisUtil.class, "needCreateNewSession  session_save_time = " + session_save_time);
            long saveInterval = currentTime - session_save_time;
            SjkUtils.logDebug(AnalysisUtil.class, "needCreateNewSession l = " + saveInterval);
            saveSessionTime(System.currentTimeMillis());
            long session_continue_millis = PrefsStore.getInstance().getLong(PrefKey.SESSION_CONTINUE_MILLIS);
            return saveInterval > session_continue_millis;
        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(AnalysisUtil.class, "needCreateNewSession", e);
        }
        return true;
    }

    /**
     * 加载或者创建一个新的uuid
     */
    private static String loadOrCreateUuid(File read_do) {
        // I/O errors are logged, not thrown. A failed read returns "". A failed create or write
        // still returns the newly generated id, which is then not saved. A new id is the random
        // UUID with its dashes removed, so 32 hex digits.
        String uuid = "";
        try {
            if (!read_do.exists()) {
                // 如果是空,说明还没有标示符,我们需要创建一个
                uuid = UUID.randomUUID().toString().replace("-", "");
                read_do.createNewFile();
                FileOutputStream fos = new FileOutputStream(read_do);
                try {
                    fos.write(uuid.getBytes());
                } catch (IOException e) {
                    // Removes a partial file so a later call generates a new id instead of reading
                    // a truncated one.
                    read_do.delete();
                    throw e;
                } finally {
                    fos.close();
                }
            } else {
                // 否则将读取到的值复赋值给uuid变量即可
                uuid = readFileText(read_do);
            }
        } catch (IOException e) {
            SjkUtils.logException(AnalysisUtil.class, e);
        }
        return uuid;
    }

    /**
     * 从文本中读取信息
     */
    private static String readFileText(File file) throws IOException {
        // 读取内容
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            // Reads the whole file at once. The int cast limits it to files under 2 GB, and the
            // bytes are decoded with the platform default charset.
            byte[] b = new byte[(int) raf.length()];
            raf.readFully(b);
            return new String(b);
        } finally {
            raf.close();
        }
    }

    /**
     * Returns "" rather than null when no activity page has been recorded.
     */
    public static String getCurrentActivityPage() {
        String page = PrefsStore.getInstance().getString(PrefKey.CURRENT_ACTIVITY_PAGE);
        if (TextUtils.isEmpty(page)) {
            page = "";
        }
        return page;
    }

    /**
     * Falls back to the internal cache dir when getExternalCacheDir returns null because external
     * storage is unavailable.
     */
    public static String getExternalCachePath(Context context) {
        File externalCacheDirs = context.getExternalCacheDir();
        if (externalCacheDirs == null) {
            externalCacheDirs = context.getCacheDir();
        }
        String filePath = externalCacheDirs.getAbsolutePath();
        SjkUtils.logDebug(AnalysisUtil.class, "filePath = " + filePath);
        return filePath;
    }

    /**
     * Formats to the day in the device's default time zone. For example, 0L gives "1970-01-01"
     * when that zone is UTC.
     */
    static String formatDate(long l) {
        try {
            Date dateCreate = new Date(l);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return sdf.format(dateCreate);
        } catch (Exception e) {
            return "";
        }
    }

    static String getAppPackageName() {
        String packageName = PrefsStore.getInstance().getString(PrefKey.APP_PACKAGE_NAME);
        TextUtils.isEmpty(packageName);
        return packageName;
    }

    static String getReferPage() {
        return PrefsStore.getInstance().getString(PrefKey.REFER_PAGE);
    }

    /**
     * 将字符串转变仓MD5加密
     */
    public static String md5(final String sourceStr) {
        // Returns "" if no MD5 digest is available. Otherwise each byte becomes two lowercase hex
        // digits, for example 0x0a becomes "0a", for 32 characters in all.
        String resultStr = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sourceStr.getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // 获取低八位有效值
                int i = b & 0xFF;
                // 当整型的值小于16,转换为十六进制之后,只有一位.我们需要在第一位上补0
                if (i < 0x10) {
                    // 加上一个0
                    sb.append("0");
                }
                // 将整型的值转换为16进制
                String hexString = Integer.toHexString(i);
                sb.append(hexString);
            }
            resultStr = sb.toString();
        } catch (Exception e) {
            SjkUtils.logException(AnalysisUtil.class, e);
        }
        return resultStr;
    }

    /**
     * Returns true only when the context is non-null, INTERNET is granted and the active network
     * reports itself available. A missing ConnectivityManager gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean netState = false;
        if (context == null) {
            SjkUtils.logError(AnalysisUtil.class, "isNetworkAvailable  context is null");
        } else {
            if (!AnalysisUtil.hasPermission(context, "android.permission.INTERNET")) {
                SjkUtils.logError(AnalysisUtil.class, "android.permission.INTERNET" +
                        " permission should be added into AndroidManifest.xml");
            } else {
                ConnectivityManager manager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager == null) {
                    return false;
                }
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                    SjkUtils.logDebug(AnalysisUtil.class, "Network is not available");
                } else {
                    netState = true;
                }
            }
        }
        return netState;
    }

    public static String getAppUtm() {
        return PrefsStore.getInstance().getString(PrefKey.APP_UTM);
    }

    public static boolean isWifiNetwork(Context context) {
        // When the app key equals the literal "YOUR_APP_KEY", the method returns true without
        // checking any network.
        if (AppInfo.getAppKey().equals("YOUR_APP_KEY")) {
            return true;
        }
        boolean netState = false;
        if (context == null) {
            SjkUtils.logError(AnalysisUtil.class, "isNetworkTypeWifi  context is null");
        } else {
            if (!AnalysisUtil.hasPermission(context, "android.permission.INTERNET")) {
                SjkUtils.logError(AnalysisUtil.class, "android.permission.INTERNET" +
                        " permission should be added into AndroidManifest.xml");
            } else {
                ConnectivityManager manager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager == null) {
                    return false;
                }
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                // Only the active network counts: if the active network is some other type, the
                // method returns false even while Wi-Fi is also connected.
                if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()
                        && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netState = true;
                    SjkUtils.logDebug(AnalysisUtil.class, "Active Network type is wifi");
                } else {
                    SjkUtils.logDebug(AnalysisUtil.class, "Active Network type is not wifi");
                }
            }
        }
        return netState;
    }

    /**
     * Returns the value cached by setSystemStartTime on a first run; it is not rebuilt here.
     */
    public static String getUserAgent() {
        String userAgent = PrefsStore.getInstance().getString(PrefKey.APP_USER_AGENT);
        SjkUtils.logDebug(AnalysisUtil.class, "getUserAgent = " + userAgent);
        return userAgent;
    }

    /**
     * The keys must match getUserInfo. A null field is left out by JSONObject.put, and getUserInfo
     * reads a missing key back as null.
     */
    public static void saveUserInfo(UserBean userBean) {
        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("ap", userBean.getUserId());// 用户编号
            reqJson.put("aq", userBean.getUserRegisterChannel());// 注册渠道
            reqJson.put("ar", userBean.getUserSex());// 性别
            reqJson.put("as", userBean.getUserAge());// 年龄
            reqJson.put("at", userBean.getUserType());// 用户类型
            reqJson.put("au", userBean.getUserLevel());// 等级
            reqJson.put("av", userBean.getUserProvince());// 省
            reqJson.put("aw", userBean.getUserCity());// 市
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PrefsStore.getInstance().setString(PrefKey.USER_INFO_JSON, reqJson.toString());
    }

    /**
     * Returns a freshly constructed UserBean when nothing is stored or the stored text is not
     * valid JSON, because the parse fails before any setter runs.
     */
    public static UserBean getUserInfo() {
        String userJson = PrefsStore.getInstance().getString(PrefKey.USER_INFO_JSON);
        UserBean userBean = new UserBean();
        if (!TextUtils.isEmpty(userJson)) {
            try {
                JSONObject reqJson = new JSONObject(userJson);
                userBean.setUserId(reqJson.optString("ap", null));
                userBean.setUserRegisterChannel(reqJson.optString("aq", null));
                userBean.setUserSex(reqJson.optString("ar", null));
                userBean.setUserAge(reqJson.optString("as", null));
                userBean.setUserType(reqJson.optString("at", null));
                userBean.setUserLevel(reqJson.optString("au", null));
                userBean.setUserProvince(reqJson.optString("av", null));
                userBean.setUserCity(reqJson.optString("aw", null));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userBean;
    }

    /**
     * An unset visit type reads as "1", the same value createSessionId stores for the first
     * session.
     */
    public static String getVisitType() {
        String visitType = PrefsStore.getInstance().getString(PrefKey.VISIT_TYPE);
        SjkUtils.logDebug(AnalysisUtil.class, "getVisitType = " + visitType);
        if (TextUtils.isEmpty(visitType)){
            visitType = "1";
        }
        return visitType;
    }

    /**
     * Starts from the WebView default user agent on API 17 and above, or the http.agent system
     * property otherwise. It escapes characters outside printable ASCII, keeps only the part from
     * the first "(" to the first ")", then drops a trailing "; wv", a "U" token and a "zh-cn"
     * token. For example, "Mozilla/5.0 (Linux; U; Android 4.4; zh-cn; M1 Build/K) AppleWebKit"
     * becomes "(Linux; Android 4.4; M1 Build/K)".
     */
    private static String buildUserAgent(Context context) {
        String userAgent = "";
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    // The http.agent property is also the fallback when the WebView call throws.
                    userAgent = System.getProperty("http.agent");
                }
            } else {
                userAgent = System.getProperty("http.agent");
            }
            StringBuilder sb = new StringBuilder();
            int length = userAgent.length();
            for (int i = 0; i < length; i++) {
                char c = userAgent.charAt(i);
                if (c > 31 && c < 127) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            if (!userAgent.isEmpty()) {
                // The indexes are taken on the escaped text. If there is no "(" the index is -1
                // and substring throws; the catch then leaves userAgent holding the raw, unescaped
                // value.
                userAgent = sb.substring(sb.indexOf("("), sb.indexOf(")") + 1);
            }
        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(AnalysisUtil.class, "setUserAgent = ", e);
        }
        if (!userAgent.isEmpty()) {
            // A trailing "; wv)" is collapsed to ")".
            if (userAgent.endsWith("; wv)")) {
                userAgent = userAgent.replace("; wv)", ")");
            }
            // The (?i) flag makes the letters match in either case, so "; u;" and "; ZH-CN;" are
            // removed as well.
            userAgent = userAgent.replaceAll("; (?i)U;", ";")
                    .replaceAll("; (?i)zh-cn;", ";");
        }
        return userAgent;
    }

    static long getPageLoadingTime() {
        return PrefsStore.getInstance().getLong(PrefKey.PAGE_LOADING_TIME);
    }

    static void recordPageLoadingTime() {
        // Stores the milliseconds elapsed since markPageLoadingStart, so that method must run
        // first for the stored duration to mean anything.
        long startTime = PrefsStore.getInstance().getLong(PrefKey.PAGE_LOADING_START_TIME);
        PrefsStore.getInstance().setLong(PrefKey.PAGE_LOADING_TIME, System.currentTimeMillis() - startTime);

    }

    static void markPageLoadingStart() {
        PrefsStore.getInstance().setLong(PrefKey.PAGE_LOADING_START_TIME, System.currentTimeMillis());
    }

    static String getCookieInfo(Context context) {
        String cookieInfo;
        try {
            // Field order: MAC hash, start date, visit count, current millis, session id,
            // URL-encoded channel, visit type and URL-encoded UTM. The runs of nine and six pipes
            // hold two empty fields and one empty field. Java evaluates left to right, so the
            // visit count is read before getSessionId can reset it to 0 for a new session.
            cookieInfo = DeviceInfo.getMacHash(context) + "|||" + AnalysisUtil.getSystemStartTime() + "|||" +
                    PrefsStore.getInstance().getInt(PrefKey.SESSION_ID_VISIT_COUNT) + "|||" +
                    System.currentTimeMillis() +
                    "|||||||||" + AnalysisUtil.getSessionId(context) + "|||" +
                    SjkUtils.urlEncode(PrefsStore.getInstance().getString(PrefKey.APP_CHANNEL)) +
                    "||||||" + AnalysisUtil.getVisitType() +
                    "|||" + SjkUtils.urlEncode(AnalysisUtil.getAppUtm());
            return cookieInfo;
        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(AnalysisUtil.class, "getCookieInfo error", e);
        }
        return "";
    }

    /**
     * Any call may start a new session, because needCreateNewSession restamps the save time and,
     * when the gap exceeded the window, createSessionId stores a new id. The stored id is then
     * read back, and an empty one forces creation.
     */
    public static String getSessionId(Context context) {
        try {
            boolean newSession = AnalysisUtil.needCreateNewSession();
            if (newSession) {
                String id = AnalysisUtil.createSessionId(context);
                SjkUtils.logDebug(AnalysisUtil.class,
                        "New SessionId is " + id);
            }
        } catch (Exception e) {
            SjkUtils.logException(AnalysisUtil.class, e);
        }
        String session_id = PrefsStore.getInstance().getString(PrefKey.SESSION_ID);
        if (session_id.equals("")) {
            session_id = AnalysisUtil.createSessionId(context);
        }
        SjkUtils.logDebug(AnalysisUtil.class, "session_id = " + session_id);
        return session_id;
    }

    public static String getSystemStartTime() {
        return PrefsStore.getInstance().getString(PrefKey.SYSTEM_START_TIME);
    }

    /**
     * 获取带变参的查询型字符串
     *
     * @param params key为参数名称，value为参数值
     * @param isUrlEncoder 是否需要Urlencode
     * @return 带变参的查询型字符串，每个参数前都带有参数分隔符“&”
     */
    public static StringBuilder buildQueryString(HashMap<String, String> params, boolean isUrlEncoder) {
        StringBuilder url = new StringBuilder();
        if (params == null || params.isEmpty()) {
            return url;
        }
        // The order follows HashMap iteration and is therefore unspecified. For example, {a=1}
        // gives "&a=1", and a null value appended without encoding becomes "null".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append("&").append(entry.getKey()).append("=");
            String value = entry.getValue();
            if (isUrlEncoder) {
                value = SjkUtils.urlEncode(value);
            }
            url.append(value);
        }
        return url;
    }

    /**
     * Merges the new attributes over the stored ones, so a new value wins on a shared key, and
     * rewrites the whole map as one JSON object. A null value drops that key from the stored JSON.
     */
    public static void addAttributes(HashMap<String, String> attributes){
        HashMap<String, String> attributeMap = AnalysisUtil.getAttributeMap();
        if (attributeMap == null){
            attributeMap = new HashMap<>();
        }
        attributeMap.putAll(attributes);
        JSONObject reqJson = new JSONObject();
        for (Map.Entry<String, String> entry : attributeMap.entrySet()) {
            try {
                reqJson.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SjkUtils.logDebug(AnalysisUtil.class, reqJson.toString());
        PrefsStore.getInstance().setString(PrefKey.ATTRIBUTE_INFO_MAP, reqJson.toString());
    }

    /**
     * Does the same read-merge-write as addAttributes, for a single key.
     */
    public static void addAttribute(String key, String value) {
        HashMap<String, String> attributeMap = AnalysisUtil.getAttributeMap();
        if (attributeMap == null){
            attributeMap = new HashMap<>();
        }
        attributeMap.put(key, value);
        JSONObject reqJson = new JSONObject();
        for (Map.Entry<String, String> entry : attributeMap.entrySet()) {
            try {
                reqJson.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SjkUtils.logDebug(AnalysisUtil.class, reqJson.toString());
        PrefsStore.getInstance().setString(PrefKey.ATTRIBUTE_INFO_MAP, reqJson.toString());
    }

    /**
     * Returns null rather than an empty map when nothing is stored; buildQueryString treats that
     * as empty. Text that fails to parse yields an empty or partial map.
     */
    public static HashMap<String, String> getAttributeMap() {
        HashMap<String, String> params = new HashMap<>();
        String attributeJson = PrefsStore.getInstance().getString(PrefKey.ATTRIBUTE_INFO_MAP);
        if (TextUtils.isEmpty(attributeJson)) {
            return null;
        }
        try {
            JSONObject reqJson = new JSONObject(attributeJson);
            JSONArray names = reqJson.names();
            if (names != null)
                for (int i = 0; i < names.length(); i++) {
                    String name = names.getString(i);
                    String value = reqJson.getString(name);
                    params.put(name, value);
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static StringBuilder getAttributeQueryString() {
        return AnalysisUtil.buildQueryString(getAttributeMap(), true);
    }

    public static void saveSessionTime(long session_save_time) {
        SjkUtils.logDebug(AnalysisUtil.class, "saveSessionTime = " + session_save_time);
        PrefsStore.getInstance().setLong(PrefKey.SESSION_SAVE_TIME, session_save_time);
    }

    /**
     * Works like updateCurrentActivity but for fragments: the previous fragment page becomes
     * REFER_PAGE, so activity and fragment changes share one referrer key. getCurrentFragmentPage
     * likewise returns "" for an unset page.
     */
    static void setCurrentFragmentPage(String page) {
        PrefsStore.getInstance().setString(PrefKey.REFER_PAGE, AnalysisUtil.getCurrentFragmentPage());
        PrefsStore.getInstance().setString(PrefKey.CURRENT_FRAGMENT_PAGE, page);
        PrefsStore.getInstance().setLong(PrefKey.CURRENT_FRAGMENT_PAGE_START_TIME, System.currentTimeMillis());
    }

    public static String getCurrentFragmentPage() {
        String page = PrefsStore.getInstance().getString(PrefKey.CURRENT_FRAGMENT_PAGE);
        if (TextUtils.isEmpty(page)) {
            page = "";
        }
        return page;
    }

    /**
     * Returns false for a null context or an empty name. Otherwise it asks PackageManager whether
     * this app's own package holds the permission.
     */
    public static boolean hasPermission(Context context, String permissionName) {
        boolean result = false;
        if (null == context || permissionName.equals("") || permissionName.equals("")) {
            SjkUtils.logError(AnalysisUtil.class, "Incorrect parameters");
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm.checkPermission(permissionName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }

    /**
     * Copies "status", "msg" and "data" into the item's name, value and type. Text that fails to
     * parse is treated as an empty object. Each missing key is logged and leaves that field unset,
     * so a partial response still returns an item.
     */
    public static ItemInfo parseResult(String resultInfo) {
        ItemInfo item = new ItemInfo();
        if (TextUtils.isEmpty(resultInfo)) {
            return item;
        }
        JSONObject result_obj;
        try {
            result_obj = new JSONObject(resultInfo);
        } catch (JSONException e) {
            result_obj = new JSONObject();
            SjkUtils.logError(HttpResultLog.class, "JSON parse result_obj error = " + e.getMessage());
        }
        try {
            item.setName(result_obj.getString("status"));
        } catch (JSONException e) {
            SjkUtils.logError(HttpResultLog.class,
                    "JSON parse result_obj - status error = " + e.getMessage());
        }
        try {
            item.setValue(result_obj.getString("msg"));
        } catch (JSONException e) {
            SjkUtils.logError(HttpResultLog.class,
                    "JSON parse result_obj - data msg = " + e.getMessage());
        }
        try {
            item.setType(result_obj.getString("data"));
        } catch (JSONException e) {
            SjkUtils.logError(HttpResultLog.class,
                    "JSON parse result_obj - data error = " + e.getMessage());
        }
        StringBuilder msg = new StringBuilder();
        msg.append("result_status = ").append(item.getName()).append("   result_msg = ").append(item.getValue()).
                append("   result_data = ").append(item.getType());
        SjkUtils.logDebug(HttpResultLog.class, msg.toString());
        return item;
    }

    /**
     * Logs whether a GET succeeded. A null result is logged as a failure to reach the server.
     */
    public static void logGetResult(String tips, ResponseResult responseResult) {
        String msg = "get " + tips;
        if (null != responseResult) {
            if (!responseResult.isSuccess()) {
                msg += " 信息失败！status = " + responseResult.getStatus();
            } else {
                msg += " 信息成功！";
            }
        } else {
            msg += " 信息失败！服务器连接异常！";
        }
        SjkUtils.logInfo(msg);
    }

    /**
     * Does the same as logGetResult, for posted events.
     */
    public static void logPostResult(String tips, ResponseResult responseResult) {
        String msg = "post " + tips;
        if (null != responseResult) {
            if (!responseResult.isSuccess()) {
                msg += " 事件失败！status = " + responseResult.getStatus();
            } else {
                msg += " 事件成功！";
            }
        } else {
            msg += " 事件失败！服务器连接异常！";
        }
        SjkUtils.logInfo(msg);
    }
}
