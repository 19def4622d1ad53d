// Replacement for OkGo's cache modes (not served): requests are never cached.
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo has more modes; this stub has only this one.
     */
    NO_CACHE
}
