package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

/**
 * Stand-in for RxHttp's generated RxHttp class (rxhttp 2.x, not served here). Relative urls are
 * resolved against the default domain, the system property "rxhttp.domain" (the start command and
 * the tests point it at the ad-config stand-in on loopback).
 */
public final class RxHttp {
    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * segmentPrint is ignored here; RxHttp uses it to split long log output into segments.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    public static RxHttpFormParam postForm(String url, Object... formatArgs) {
        String formatted = formatArgs.length == 0 ? url : String.format(url, formatArgs);
        if (!formatted.startsWith("http")) {
            String domain = System.getProperty("rxhttp.domain", "http://localhost:8080/");
            formatted = domain.replaceAll("/+$", "") + "/" + formatted.replaceAll("^/+", "");
        }
        return new RxHttpFormParam(formatted);
    }
}
