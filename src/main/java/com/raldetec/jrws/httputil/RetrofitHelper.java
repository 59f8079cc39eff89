/*
 * Holds one lazily created Retrofit instance and hands out service implementations built from it.
 * The first getInstance call configures the shared HttpConfig client, the converter chain and the
 * RxJava2 call adapter.
 */
package com.raldetec.jrws.httputil;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static String TAG = RetrofitHelper.class.getSimpleName();
    // 单例
    private volatile static RetrofitHelper mInstance = null;

    private Retrofit mRetrofit = null;

    //retrofit2单例
    private RetrofitHelper() {
        init();
    }

    // 获取获取单例类
    public static RetrofitHelper getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second null check inside the lock stops two threads from both
        // constructing one.
        if (mInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitHelper();
                }
            }
        }
        return mInstance;
    }

    // 初始化
    private void init() {
        resetApp();
    }

    // 重新设置app
    private void resetApp() {
        Gson gson = new Gson();
        // Retrofit asks converter factories in the order they were added and uses the first one
        // that handles the type. ToStringConverterFactory therefore gets the first chance, and
        // GsonConverterFactory only sees types the two before it decline.
        mRetrofit = new Retrofit.Builder()
                // baseUrl规则：必须以 / 结束
                .baseUrl("https://admin.example/")
                .client(HttpConfig.getOkHttpClient())
                // 加入String解析支持
                .addConverterFactory(new ToStringConverterFactory())
                // 加入LenientGson解析支持
                .addConverterFactory(LenientGsonConverterFactory.create(gson))
                // 加入Gson解析支持
                .addConverterFactory(GsonConverterFactory.create())
                // 加入Rx支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    // 通用网络请求接口
    public HttpService getServer() {
        // Each call builds a new proxy over the shared Retrofit instance.
        return mRetrofit.create(HttpService.class);
    }

    public <T> T getServer(Class<T> service) {
        return mRetrofit.create(service);
    }

}
