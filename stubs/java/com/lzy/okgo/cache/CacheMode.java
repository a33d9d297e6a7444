// Stand-in for OkGo 3.x (com.lzy.okgo.cache.CacheMode). The stand-in keeps no response cache:
// every mode sends the request.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT, NO_CACHE, REQUEST_FAILED_READ_CACHE, IF_NONE_CACHE_REQUEST, FIRST_CACHE_THEN_REQUEST
}
