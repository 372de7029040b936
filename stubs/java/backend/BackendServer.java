// Stand-in for the shop's API server, which cannot be had here: a small HTTP server that answers
// the app's API from a JSON data file, with logins and expiring access tokens.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every answer is {"code":..,"msg":..,"data":..}: 200 success, 500 a refused request, 1001 an
 * access token past its lifetime, 1000 an unknown token. Usage: BackendServer PORT DATA_FILE
 * TOKEN_LIFETIME_SECONDS.
 */
public final class BackendServer {
    private static final int PAGE_SIZE = 10;

    private final JsonObject data;
    private final long tokenLifetimeMillis;
    /** Access token to {phone, expiry time}. */
    private final Map<String, Object[]> accessTokens = new ConcurrentHashMap<>();
    /** Refresh token to phone. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final HttpServer server;

    public BackendServer(int port, String dataFile, long tokenLifetimeSeconds) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        tokenLifetimeMillis = tokenLifetimeSeconds * 1000;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(Integer.parseInt(args[0]), args[1], Long.parseLong(args[2]));
        backend.start();
        System.out.println("backend listening on port " + args[0]);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            answer = route(exchange);
        } catch (RuntimeException e) {
            answer = answer(500, "请求有误：" + e.getMessage(), null);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject route(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                : null;
        switch (path) {
            case "banner/list":
                return ok(listOf("banners", query.get("type")));
            case "category/list":
                return ok(listOf("categories", query.get("type")));
            case "goods/list":
                return ok(goodsPage(query.get("platform"), Integer.parseInt(query.get("current"))));
            case "order/config":
                return ok(data.get("orderConfig"));
            case "user/login":
                return login(body);
            case "user/login/token":
                return refresh(body);
            default:
                break;
        }
        String accessToken = exchange.getRequestHeaders().getFirst("X-ACCESS-TOKEN");
        Object[] session = accessToken == null ? null : accessTokens.get(accessToken);
        if (session == null) {
            return answer(1000, "登录已失效，请重新登录", null);
        }
        if (System.currentTimeMillis() > (long) session[1]) {
            return answer(1001, "登录已过期", null);
        }
        JsonObject user = user((String) session[0]);
        switch (path) {
            case "user/info":
                JsonObject info = user.deepCopy();
                info.remove("password");
                return ok(info);
            case "wallet/info":
                return ok(user.get("wallet"));
            case "user/logout":
                accessTokens.remove(accessToken);
                return ok(null);
            default:
                return answer(404, "没有这个接口：" + path, null);
        }
    }

    private JsonObject login(JsonObject body) {
        String phone = text(body, "phone");
        String password = text(body, "password");
        if (phone.isEmpty() || password.isEmpty()) {
            return answer(500, "请输入手机号和密码", null);
        }
        JsonObject user = user(phone);
        if (user == null || !password.equals(user.get("password").getAsString())) {
            return answer(500, "手机号或密码错误", null);
        }
        return ok(newTokens(phone));
    }

    private JsonObject refresh(JsonObject body) {
        String phone = refreshTokens.remove(text(body, "refreshToken"));
        if (phone == null) {
            return answer(1000, "登录已失效，请重新登录", null);
        }
        return ok(newTokens(phone));
    }

    private JsonObject newTokens(String phone) {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, new Object[]{phone, System.currentTimeMillis() + tokenLifetimeMillis});
        refreshTokens.put(refreshToken, phone);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("accessToken", accessToken);
        tokens.addProperty("refreshToken", refreshToken);
        return tokens;
    }

    private JsonObject user(String phone) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (phone.equals(user.getAsJsonObject().get("phone").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement listOf(String group, String type) {
        JsonElement list = data.getAsJsonObject(group).get(type);
        return list != null ? list : new JsonArray();
    }

    /** Pages count from 1, ten goods a page; past the end the page is empty. */
    private JsonObject goodsPage(String platform, int current) {
        JsonArray all = listOf("goods", platform).getAsJsonArray();
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * PAGE_SIZE; i >= 0 && i < Math.min(all.size(), current * PAGE_SIZE); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        return page;
    }

    private static String text(JsonObject body, String field) {
        JsonElement value = body == null ? null : body.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static JsonObject ok(JsonElement data) {
        return answer(200, "成功", data);
    }

    private static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }
}
