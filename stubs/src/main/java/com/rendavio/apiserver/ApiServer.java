/*
 * Stand-in for the maker's API server (https://api.example/prod-api/app/...), which cannot be
 * reached here. A small working replacement on this machine, built on the JDK's HttpServer and
 * fastjson, answering the endpoints the app calls: users registered and logged in with their MD5
 * passwords, tokens issued and each signed call checked, sync rows kept per user, log entries
 * kept, notices paged. Everything lives in memory; the defaults (initByAdmin), the notices and the
 * register key come from data.json beside this class.
 * Start: ApiServer.start(port), or main [port]; the app is pointed at root() by the system property
 * zuoyeshifen.server (see OkhttpMananger).
 */
package com.rendavio.apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {
    /** the key of each table's rows, as SyncInfo names the tables */
    private static final Map<String, String> ROW_KEYS = Map.of("tbWorkers", "workerId", "tbTasks", "taskId",
            "tbTaskWorkers", "oid", "tbTaskSorts", "taskSortId", "tbAwardExchanges", "oid",
            "tbAwardSorts", "awardSortId", "tbStars", "oid");

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** user id -> table -> row key -> row */
    private final Map<String, Map<String, Map<String, JSONObject>>> rows = new ConcurrentHashMap<>();
    private final List<JSONObject> logs = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + server.root());
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/prod-api/app/", this::handle);
        server.start();
    }

    /** the server root to give the app, such as http://127.0.0.1:8080 */
    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** the usage log entries received so far */
    public List<JSONObject> logs() {
        return logs;
    }

    /** the rows that user has synced, by table and key; null before the user's first sync */
    public Map<String, Map<String, JSONObject>> rows(String userId) {
        return rows.get(userId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/prod-api/app/".length());
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JSONObject body = "POST".equals(exchange.getRequestMethod())
                ? JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                : new JSONObject();
        String userId = exchange.getRequestHeaders().getFirst("userId");
        boolean open = path.equals("sync/initByAdmin") || path.equals("info/list");
        JSONObject answer;
        if (path.startsWith("login/") || path.equals("userlog/add")) {
            answer = unsigned(path, body);
        } else if (userId == null || userId.isEmpty() ? !open : !signOk(exchange, userId)) {
            answer = refusal(401, "签名错误");
        } else {
            answer = signedCall(path, userId, query, body);
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        int code = answer.getIntValue("code");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code == 401 || code == 404 ? code : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** calls that carry no token: register and usage log (signed with the register key), login */
    private JSONObject unsigned(String path, JSONObject body) {
        String userId = body.getString("userId");
        if (path.equals("login/pwd")) {
            JSONObject user = users.get(String.valueOf(userId));
            if (user == null || !user.getString("password").equals(body.getString("password"))) {
                return refusal(500, "用户名或密码错误");
            }
            user.put("token", UUID.randomUUID().toString());
            return ok().fluentPut("data", user);
        }
        if (!md5(userId + body.getString("timeStamp") + data.getString("registerSign")).equals(body.getString("sign"))) {
            return refusal(401, "签名错误");
        }
        if (path.equals("userlog/add")) {
            logs.add(body);
            return ok();
        }
        if (!path.equals("login/register")) {
            return refusal(404, "请求路径错误");
        }
        JSONObject user = new JSONObject().fluentPut("oid", (long) users.size() + 1).fluentPut("userId", userId)
                .fluentPut("password", body.getString("password")).fluentPut("token", UUID.randomUUID().toString());
        if (users.putIfAbsent(userId, user) != null) {
            return refusal(500, "用户已存在");
        }
        return ok().fluentPut("data", user);
    }

    /** the head map's sign is MD5(timeStamp + token) with the token of that user's login */
    private boolean signOk(HttpExchange exchange, String userId) {
        JSONObject user = users.get(userId);
        String timeStamp = exchange.getRequestHeaders().getFirst("timeStamp");
        return user != null && user.getString("token") != null
                && md5(timeStamp + user.getString("token")).equals(exchange.getRequestHeaders().getFirst("sign"));
    }

    private JSONObject signedCall(String path, String userId, Map<String, String> query, JSONObject body) {
        switch (path) {
            case "user/userByUserId": {
                JSONObject user = users.get(String.valueOf(query.get("userId")));
                return user == null ? refusal(500, "用户不存在") : ok().fluentPut("data", without(user, "token"));
            }
            case "user/edit":
                if (!userId.equals(body.getString("userId"))) return refusal(401, "签名错误");
                users.get(userId).put("password", body.getString("password"));
                return ok();
            case "sync/initByAdmin":
                return ok().fluentPut("data", data.getJSONObject("defaults"));
            case "sync/updateData":
                tables(userId);
                for (String table : ROW_KEYS.keySet()) {
                    JSONArray list = body.getJSONArray(table);
                    for (int i = 0; list != null && i < list.size(); i++) {
                        JSONObject row = list.getJSONObject(i);
                        tables(userId).computeIfAbsent(table, t -> new ConcurrentHashMap<>())
                                .put(row.getString(ROW_KEYS.get(table)), row);
                    }
                }
                return ok();
            case "sync/unSyncList": {
                if (!userId.equals(query.get("createBy"))) return refusal(401, "签名错误");
                long after = time(query.get("updateTime"));
                JSONObject changed = new JSONObject();
                for (Map.Entry<String, Map<String, JSONObject>> table : tables(userId).entrySet()) {
                    List<JSONObject> list = new ArrayList<>();
                    for (JSONObject row : table.getValue().values()) {
                        if (row.getLongValue("updateTime") > after) list.add(row);
                    }
                    changed.put(table.getKey(), list);
                }
                return ok().fluentPut("data", changed);
            }
            case "info/list":
                return notices(query);
            default:
                return refusal(404, "请求路径错误");
        }
    }

    private JSONObject notices(Map<String, String> query) {
        List<JSONObject> all = data.getJSONArray("notices").toJavaList(JSONObject.class);
        String column = query.getOrDefault("orderByColumn", "oid");
        Comparator<JSONObject> order = (a, b) -> a.get(column) instanceof Number
                ? Long.compare(a.getLongValue(column), b.getLongValue(column))
                : String.valueOf(a.get(column)).compareTo(String.valueOf(b.get(column)));
        all.sort("desc".equalsIgnoreCase(query.get("isAsc")) ? order.reversed() : order);
        int size = n(query.get("pageSize"), 10);
        int from = Math.min(all.size(), (n(query.get("pageNum"), 1) - 1) * size);
        return new JSONObject().fluentPut("code", 200).fluentPut("msg", "查询成功")
                .fluentPut("rows", all.subList(from, Math.min(all.size(), from + size))).fluentPut("total", all.size());
    }

    private Map<String, Map<String, JSONObject>> tables(String userId) {
        return rows.computeIfAbsent(userId, u -> new ConcurrentHashMap<>());
    }

    private static JSONObject without(JSONObject row, String key) {
        JSONObject copy = new JSONObject(new HashMap<>(row));
        copy.remove(key);
        return copy;
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("code", 200).fluentPut("msg", "操作成功");
    }

    private static JSONObject refusal(int code, String msg) {
        return new JSONObject().fluentPut("code", code).fluentPut("msg", msg);
    }

    private static int n(String value, int otherwise) {
        return value == null ? otherwise : Integer.parseInt(value);
    }

    private static long time(String value) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
