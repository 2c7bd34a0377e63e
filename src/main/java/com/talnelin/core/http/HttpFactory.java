/*
 * Hands out Retrofit service proxies from one shared Retrofit instance. It is built on first use
 * and rebuilt whenever the configured base URL changes. The interceptor reads the token at send
 * time, so a token saved after a service was created still goes out.
 */
package com.talnelin.core.http;

import android.text.TextUtils;

import com.talnelin.core.utils.MmkvManager;
import com.talnelin.module.login.BuildConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The server is the system property {@value #SERVER_PROPERTY} when
 * set (e.g. http://127.0.0.1:8090/), else BuildConfig.BaseOpUrl. The saved token goes with each
 * request as the "token" header.
 */
public final class HttpFactory {

    public static final String SERVER_PROPERTY = "pda.server";

    private static final HttpFactory INSTANCE = new HttpFactory();
    private Retrofit mRetrofit;

    private HttpFactory() {
    }

    public static HttpFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads cannot build the shared Retrofit at once. Services made before a
     * rebuild keep their old base URL.
     */
    public synchronized <T> T provideService(Class<T> service) {
        String baseUrl = System.getProperty(SERVER_PROPERTY, BuildConfig.BaseOpUrl);
        // The base URL must end with a slash, because Retrofit rejects one that does not; a
        // matching URL reuses the current instance.
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                String token = MmkvManager.getInstance().getString("CLIENT_ID", "");
                // When the token is empty or missing, the request goes without the header.
                if (!TextUtils.isEmpty(token)) {
                    request.header("token", token);
                }
                return chain.proceed(request.build());
            }).build();
            mRetrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return mRetrofit.create(service);
    }
}
