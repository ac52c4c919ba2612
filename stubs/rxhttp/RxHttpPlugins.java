package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttp's RxHttpPlugins (rxhttp 2.x, not served here): the response cache. With
 * REQUEST_NETWORK_FAILED_READ_CACHE a failed request is answered with the last good body of the
 * same request (url and parameters, less the excluded keys), kept as one file in the cache folder.
 */
public final class RxHttpPlugins {
    private static File cacheDir;
    private static CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private static final Set<String> excludeCacheKeys = new HashSet<>();

    /**
     * maxSize is ignored, so cache files are never trimmed here, whereas RxHttp's disk cache
     * evicts entries past that size.
     */
    public static void setCache(File directory, long maxSize, CacheMode mode) {
        cacheDir = directory;
        cacheMode = mode;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludeCacheKeys.addAll(Arrays.asList(keys));
    }

    public static CacheMode getCacheMode() {
        return cacheDir == null ? CacheMode.ONLY_NETWORK : cacheMode;
    }

    public static String cacheKey(String url, Map<String, Object> params) {
        Map<String, Object> kept = new TreeMap<>(params);
        kept.keySet().removeAll(excludeCacheKeys);
        return url + kept;
    }

    private static File cacheFile(String key) {
        return new File(cacheDir, Integer.toHexString(key.hashCode()));
    }

    public static void writeCache(String key, String body) throws IOException {
        if (cacheDir == null || (!cacheDir.isDirectory() && !cacheDir.mkdirs())) return;
        Files.write(cacheFile(key).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    public static String readCache(String key) throws IOException {
        File file = cacheFile(key);
        return cacheDir != null && file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }
}
