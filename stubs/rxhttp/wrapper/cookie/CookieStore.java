package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Stand-in for RxHttp's CookieStore (rxhttp 2.x, not served here): an okhttp3 CookieJar that keeps
 * each host's unexpired cookies in a file of the given folder.
 */
public class CookieStore implements CookieJar {
    private final File directory;

    public CookieStore(File directory) {
        this.directory = directory;
    }

    private File fileOf(HttpUrl url) {
        return new File(directory, url.host());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> all = new ArrayList<>(loadForRequest(url));
        for (Cookie cookie : cookies) {
            all.removeIf(old -> old.name().equals(cookie.name()) && old.path().equals(cookie.path()));
            all.add(cookie);
        }
        StringBuilder lines = new StringBuilder();
        for (Cookie cookie : all) lines.append(cookie).append('\n');
        try {
            if (directory.isDirectory() || directory.mkdirs()) {
                Files.write(fileOf(url).toPath(), lines.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException ignored) {
            // cookies are kept only while the folder is writable
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        File file = fileOf(url);
        if (!file.isFile()) return cookies;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) cookies.add(cookie);
            }
        } catch (IOException ignored) {
            // an unreadable file sends no cookies
        }
        return cookies;
    }
}
