/*
 * Stand-in for Qiniu's Android upload SDK (com.qiniu.android), whose upload servers are not
 * reachable here. put(...) sends the file, with the upload token, as a multipart POST to the
 * backend stand-in's "qiniu/upload" (at the system property "jrws.server", the address the app's
 * own requests go to); that stores it and answers {"key"}. The handler is called on the
 * main thread with the key, a ResponseInfo and that answer. The key is always the one the store
 * gives (the app passes null for it).
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void put(String filePath, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ResponseInfo info;
            JSONObject answer = null;
            String server = System.getProperty("jrws.server");
            try {
                if (server == null) {
                    throw new IOException("no upload server");
                }
                File file = new File(filePath);
                MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token)
                        .addFormDataPart("file", file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .build();
                Request request = new Request.Builder().url(server + "qiniu/upload").post(body).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    answer = new JSONObject(response.body().string());
                    info = new ResponseInfo(response.code(), answer.optString("error", null));
                }
            } catch (Exception e) {
                info = new ResponseInfo(-1, String.valueOf(e));
            }
            ResponseInfo result = info;
            JSONObject response = answer;
            main.post(() -> completionHandler.complete(
                    response == null ? key : response.optString("key", key), result, response));
        }).start();
    }
}
