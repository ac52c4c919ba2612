package adconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the ad-config server (the maker's service, not reachable here): answers
 * POST api/queryConfigByKey (form field "key") with the config stored under that key in a JSON file,
 * and with code 404 for an unknown key. Runs on loopback.
 */
public final class AdConfigServer {
    public static final String DEFAULT_CONFIGS = "stubs/adconfig/configs.json";

    /**
     * Starts on the given loopback port (0 picks a free one); the caller stops it.
     */
    public static HttpServer start(int port, File configFile) throws IOException {
        JsonObject configs = JsonParser.parseString(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/queryConfigByKey", exchange -> {
            String key = null;
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && "key".equals(URLDecoder.decode(kv[0], "UTF-8"))) {
                    key = URLDecoder.decode(kv[1], "UTF-8");
                }
            }
            JsonElement config = key == null ? null : configs.get(key);
            byte[] body = (config != null ? config.toString() : "{\"code\":404}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

}
