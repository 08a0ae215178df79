package com.telnoria.mpos.api;

import android.content.Context;

import com.telnoria.mpos.MposApp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app-wide Retrofit for the back office. Each request goes to the server ("host" or
 * "host:port") set in the "ip_address" preference at the time it is sent, so a changed setting
 * needs no new instance; the base URL only supplies the "/mpos/api/" path.
 */
public class RetrofitInstance {

    public static Retrofit getRetrofitInstance() {
        OkHttpClient okClient = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String server = MposApp.getContext().getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
                            .getString("ip_address", "");
                    HttpUrl serverUrl = HttpUrl.parse("http://" + server + "/");
                    if (serverUrl == null) {
                        throw new IOException("No server address set");
                    }
                    return chain.proceed(request.newBuilder().url(request.url().newBuilder()
                            .host(serverUrl.host()).port(serverUrl.port()).build()).build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl("http://localhost/mpos/api/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okClient)
                .build();
    }
}
