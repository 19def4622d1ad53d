// Replacement for OkGo's request base (not served): headers, form parameters, tag and cache mode, sent through
// OkHttp; the callback hears of the result on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public abstract class Request {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    protected final List<Map.Entry<String, String>> params = new ArrayList<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.RequestBody body();

    public Request removeHeader(String key) {
        headers.remove(key);
        return this;
    }

    public Request headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public Request tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * The mode is ignored in this stub, unlike OkGo, which reads and writes its response cache
     * according to it.
     */
    public Request cacheMode(CacheMode mode) {
        return this;
    }

    /**
     * The key is ignored too, while OkGo uses it to name the cached entry.
     */
    public Request cacheKey(String key) {
        return this;
    }

    /**
     * The isReplace flag is ignored here, so a repeated key is sent twice, whereas OkGo by default
     * replaces the earlier value.
     */
    public Request params(String key, String value, boolean... isReplace) {
        params.add(new AbstractMap.SimpleEntry<>(key, value == null ? "" : value));
        return this;
    }

    public <T> void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder;
        try {
            builder = new okhttp3.Request.Builder().url(url).tag(tag);
        } catch (IllegalArgumentException e) {
            deliver(callback, null, e);
            return;
        }
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (!header.getKey().isEmpty() && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        okhttp3.RequestBody body = body();
        if (body != null) {
            builder.post(body);
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response closing = response) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    deliver(callback, callback.convertResponse(response), null);
                } catch (Throwable e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final T body, final Throwable error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(new Response<>(body, null));
                } else {
                    callback.onError(new Response<T>(null, error));
                }
            }
        });
    }
}
