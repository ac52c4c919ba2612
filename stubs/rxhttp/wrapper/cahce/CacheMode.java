package rxhttp.wrapper.cahce;

/**
 * Stand-in for RxHttp's CacheMode (rxhttp 2.x, not served here).
 */
public enum CacheMode {
    /**
     * RxHttp also has ONLY_CACHE, READ_CACHE_FAILED_REQUEST_NETWORK and
     * NETWORK_SUCCESS_WRITE_CACHE.
     */
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
