/*
 * Sends form-encoded POST requests and turns the HTTP status and response body into a ViewState.
 * post and postPhp each check the IS_IN_BLACK_LIST flag in PrefsStore, set up an HttpURLConnection
 * with their own headers, then hand it to sendRequest. sendRequest writes the body,
 * gzip-compressed when asked, reads the whole response, gunzips it when asked, and fills position
 * with the status, text with the body and selected with whether the status was 200. Exceptions
 * thrown inside each entry point's try block are logged and turned into a null result.
 * PrefsStore.init must already have run, because the blacklist check reads preferences before any
 * try block.
 */
package com.bratador.analysis;

import android.content.Context;
import android.text.TextUtils;

import com.bratador.analysis.PrefsStore.PrefKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class HttpPoster {
    /**
     * 请求数据采集接口
     */
    static ViewState post(Context context, String url, String data, boolean forceExecute, boolean toCompress,
                          boolean transform) {
        // forceExecute skips the blacklist check; otherwise a blacklisted client gets null without
        // any connection being opened.
        if (!forceExecute && PrefsStore.getInstance().getBoolean(PrefKey.IS_IN_BLACK_LIST)) {
            @SuppressWarnings("UnusedAssignment")
            boolean isInBlackList = PrefsStore.getInstance().getBoolean(PrefKey.IS_IN_BLACK_LIST);
            SjkUtils.logDebug(HttpPoster.class, url + " isInBlackList = " + isInBlackList);
            return null;
        }
        // 打印网络请求参数
        int dataLength = data.length();
        // data must not be null: its length is taken outside the try, so a null would throw to the
        // caller instead of returning null.
        SjkUtils.logDebug(HttpPoster.class, url + "  post data LENGTH:" + dataLength + " *** Data ***  = " + data);
        try {
            URL urlObject = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) urlObject.openConnection();
            urlConnection.setRequestProperty("User-Agent", AnalysisUtil.getUserAgent());
            urlConnection.setRequestProperty("App-Code", AppInfo.getAppKey());
            // The cookie id is the cached WIFI_MAC_MD5 value; on first use it is built from the
            // first 16 characters of the MD5 of the Wi-Fi MAC and stored, so later calls skip the
            // MAC lookup.
            String deviceId1 = "";
            try {
                String WifiMacMD5 = PrefsStore.getInstance().getString(PrefKey.WIFI_MAC_MD5);
                if (TextUtils.isEmpty(WifiMacMD5)) {
                    // With no context and nothing cached the id stays empty and the cookie is sent
                    // as "sjkid=".
                    if (context != null) {
                        String WifiMac = DeviceInfo.getWifiMac(context);
                        String md5 = AnalysisUtil.md5(WifiMac);
                        deviceId1 = md5.substring(0, 16);
                        PrefsStore.getInstance().setString(PrefKey.WIFI_MAC_MD5, deviceId1);
                    }
                } else {
                    deviceId1 = WifiMacMD5;
                }
            } catch (Exception exception) {
                // Any failure while building the id leaves it empty so the request is still sent.
                SjkUtils.logException(DeviceInfo.class, exception);
                deviceId1 = "";
            }
            urlConnection.setRequestProperty("Cookie", "sjkid=" + deviceId1);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setReadTimeout(SjkConstants.READ_TIMEOUT);
            urlConnection.setConnectTimeout(SjkConstants.CONNECT_TIMEOUT);
            // The same transform flag makes sendRequest gunzip the response body.
            if (transform) {
                urlConnection.setRequestProperty("Accept-Encoding", "gzip,deflate");
            }
            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            // 是否需要追加设备数据
            boolean isDevicesConfigStart = PrefsStore.getInstance().getBoolean(PrefKey.DEVICES_CONFIG_IS_START);
            // When this flag is set, device info is added as extra form fields after an "&"; the
            // context is passed on here without a null check.
            if (isDevicesConfigStart) {
                String deviceInfo = DeviceInfo.getDeviceInfo(context);
                data += "&" + deviceInfo;
            }
            return sendRequest(url, data, toCompress, transform, urlConnection);
        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(HttpPoster.class, url + "  post Exception", e);
            return null;
        }
    }

    /**
     * Writes the body, closes the output stream, reads the status, then reads the whole response.
     * For error statuses getInputStream throws, so those reach the caller as an IOException that
     * is logged and returned as null.
     */
    private static ViewState sendRequest(String url, String data, boolean toCompress, boolean transform,
                                         HttpURLConnection urlConnection) throws IOException {
        ViewState viewState = new ViewState();
        // 获取URLConnection对象对应的输出流
        OutputStream outputStream = urlConnection.getOutputStream();
        // 发送请求参数
        if (toCompress) {
            // gzip 压缩请求数据
            byte[] bytes;
            // With compression on, null or empty data writes no bytes, so the request body is
            // empty.
            if (data != null && data.length() != 0) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    GZIPOutputStream gzip = new GZIPOutputStream(out);
                    gzip.write(data.getBytes("UTF-8"));
                    gzip.close();
                    out.close();
                } catch (IOException e) {
                    SjkUtils.logExceptionWithMessage(PlaceholderHolder.class, "compress", e);
                }
                bytes = out.toByteArray();
            } else {
                bytes = null;
            }
            if (bytes != null) {
                outputStream.write(bytes);
            }

        } else {
            // Without compression the bytes use the platform default charset, which is UTF-8 on
            // Android.
            outputStream.write(data.getBytes());
        }

        // Closing the stream completes the body before the status is requested.
        outputStream.close();
        int status = urlConnection.getResponseCode();
        InputStream inputStream = urlConnection.getInputStream();
        int BUFFER_SIZE = 1024;//定义缓冲的大小
        byte[] buffer = new byte[BUFFER_SIZE];
        // 输出流，
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // 开始读取数据
        int len = 0;
        // The whole body is buffered in memory in 1024-byte reads until read returns -1.
        while ((len = inputStream.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        inputStream.close();

        String returnString = null;
        if (transform) {
            // 需要解压缩
            String rawString = os.toString();
            SjkUtils.logDebug(HttpPoster.class, url + "  os.toByteArray() = " + rawString);
            byte[] byteArray = os.toByteArray();
            // An empty response skips decompression; returnString stays null and becomes "" below.
            if (byteArray != null && byteArray.length != 0) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ByteArrayInputStream in = new ByteArrayInputStream(byteArray);
                try {
                    GZIPInputStream ungzip = new GZIPInputStream(in);
                    byte[] buffer1 = new byte[256];
                    int n;
                    // GZIPInputStream.read returns -1 at end of data, which ends the loop.
                    while ((n = ungzip.read(buffer1)) >= 0) {
                        out.write(buffer1, 0, n);
                    }

                    out.close();
                    in.close();
                    ungzip.close();
                    // toString()使用平台默认编码，也可以显式的指定如toString(&ldquo;GBK&rdquo;)
                    returnString = out.toString("UTF-8");
                } catch (IOException e) {
                    // A body that is not gzip data makes GZIPInputStream throw; that is logged and
                    // the text ends up empty.
                    SjkUtils.logExceptionWithMessage(PlaceholderHolder.class, "uncompressToString", e);
                }
            }

        } else {
            returnString = os.toString();
        }
        os.close();
        // The text is never null: a null or empty body becomes "".
        if (TextUtils.isEmpty(returnString)) {
            returnString = "";
        }
        SjkUtils.logDebug(HttpPoster.class, url + "  status = " + status + "  post returnString = " + returnString);
        SjkUtils.logDebug(SjkAgent.class, "  post data  status = " + status);
        viewState.setPosition(status);
        viewState.setText(returnString);
        // Only exactly 200 counts as selected; a 204, for example, sets the status but leaves
        // selected false.
        if (status != 200) {
            viewState.setSelected(false);
        } else {
            viewState.setSelected(true);
        }
        return viewState;
    }

    /**
     * Unlike post, this needs no context and has no forceExecute, so the blacklist always applies.
     * It sends a fixed User-Agent, uses the stored LOGIN_TOKEN as the whole Cookie (default ""),
     * adds no device info and no Accept-Encoding header, and passes toCompress as both the
     * compress and the decompress flag.
     */
    static ViewState postPhp(String url, String data, boolean toCompress) {
        // 打印网络请求参数
        int dataLength = data.length();
        SjkUtils.logDebug(HttpPoster.class, url + "  postPHP data LENGTH:" + dataLength + " *** Data ***  = " + data);
        // The blacklist check comes after logging here, so blacklisted calls still log their
        // payload.
        if (PrefsStore.getInstance().getBoolean(PrefKey.IS_IN_BLACK_LIST)) {
            @SuppressWarnings("UnusedAssignment")
            boolean isInBlackList = PrefsStore.getInstance().getBoolean(PrefKey.IS_IN_BLACK_LIST);
            SjkUtils.logDebug(HttpPoster.class, url + " isInBlackList = " + isInBlackList);
            return null;
        }
        try {
            URL urlObject = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) urlObject.openConnection();
            urlConnection.setRequestProperty("User-Agent", "Sjk-Android");
            urlConnection.setRequestProperty("Cookie", PrefsStore.getInstance().getString(PrefKey.LOGIN_TOKEN));
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Accept-Charset", "UTF-8");
            urlConnection.setRequestMethod("POST");
            urlConnection.setReadTimeout(SjkConstants.READ_TIMEOUT);
            urlConnection.setConnectTimeout(SjkConstants.CONNECT_TIMEOUT);
            // Post 请求必须设置允许输入 默认为true
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            // Post 请求必须设置允许输出 默认为false
            urlConnection.setDoOutput(true);
            //Read from the input stream synchronously
            return sendRequest(url, data, toCompress, toCompress, urlConnection);
        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(HttpPoster.class, url + "  postPHP Exception", e);
            return null;
        }
    }
}
