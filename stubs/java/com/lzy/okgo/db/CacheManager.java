// Replacement for OkGo's response cache (not served): nothing is cached (CacheMode.NO_CACHE), so clear() has nothing to drop.
package com.lzy.okgo.db;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public boolean clear() {
        return true;
    }
}
