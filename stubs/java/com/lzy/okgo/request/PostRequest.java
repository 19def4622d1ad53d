// Replacement for OkGo's form POST request (not served).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.FormBody;

public class PostRequest extends Request {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.RequestBody body() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params) {
            form.add(param.getKey(), param.getValue());
        }
        return form.build();
    }
}
