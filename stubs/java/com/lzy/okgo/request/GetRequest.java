// Replacement for OkGo's GET request (not served).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest extends Request {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.RequestBody body() {
        // GET drops params here; OkGo adds them to the query.
        return null;
    }
}
