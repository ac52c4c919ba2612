package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;

/**
 * Stand-in for RxHttp's generated RxHttpFormParam (rxhttp 2.x, not served here): a form POST sent
 * with the OkHttpClient given to RxHttp.init, its JSON body read with Gson.
 */
public final class RxHttpFormParam {
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    public RxHttpFormParam add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Runs the request on an io thread when subscribed.
     */
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type)).subscribeOn(Schedulers.io());
    }

    private String execute() throws IOException {
        String key = RxHttpPlugins.cacheKey(url, params);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        try (Response response = RxHttp.client.newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            String body = response.body().string();
            if (RxHttp.debug) Log.d("RxHttp", url + " " + params + " -> " + body);
            // The body is written whenever a cache folder is set, even under ONLY_NETWORK, whereas
            // RxHttp neither reads nor writes the cache in that mode.
            RxHttpPlugins.writeCache(key, body);
            return body;
        } catch (IOException e) {
            String cached = RxHttpPlugins.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE ? RxHttpPlugins.readCache(key) : null;
            if (cached == null) throw e;
            return cached;
        }
    }
}
