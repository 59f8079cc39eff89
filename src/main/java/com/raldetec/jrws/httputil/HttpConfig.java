package com.raldetec.jrws.httputil;

import android.text.TextUtils;

import com.raldetec.jrws.MyApplication;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The OkHttp client behind RetrofitHelper. The login token (SP "token") goes with every request
 * in the Authorization header, as WDGZPresenter sends it to the web pages. The system property
 * "jrws.server" (e.g. http://127.0.0.1:8080/) sends the requests to that server instead of the
 * base URL.
 */
public class HttpConfig {

    public static final String SERVER_PROPERTY = "jrws.server";

    public static OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
                    if (server != null) {
                        builder.url(request.url().newBuilder()
                                .scheme(server.scheme()).host(server.host()).port(server.port()).build());
                    }
                    String token = (String) SharedPreferencesUtils.get(MyApplication.getInstance(), "token", "");
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("Authorization", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }
}
