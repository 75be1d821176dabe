/*
 * Sends a GET to the given URL asynchronously with OkHttp and hands the response or failure to the
 * caller's Callback.
 */
package com.BraveMex.soon.adjust;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkhttpUtil {
    /**
     * 异步get请求
     * @param url 请求地址
     * @param callback 回调方法
     */
    public static void nonSyncGet(String url,Callback callback){
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue returns immediately; the callback runs later on OkHttp's dispatcher thread.
        okHttpClient.newCall(request).enqueue(callback);
    }

}
