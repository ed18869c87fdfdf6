// Stand-in for the app's server (and its point server): JSON over POST on the paths the app's
// NetManagers call, answered from SeedData held in memory, plus GET of the files in stubs/data
// (/files/license.png, /download/ellanoDistributor.apk, a placeholder and not a real APK).
// Tests start it in-process with start(port); main() runs it alone and prints each SMS code.
package com.ellano.stub.server;

import com.ellano.lib.distributor.utils.DistributorHttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    // The codes the app knows (DistributorHttpUtils has no Android dependency).
    private static final String CODE_SESSION_INVALID = DistributorHttpUtils.CODE_SESSION_INVALID;
    private static final String CODE_MULTIPLE_DISTRIBUTOR = DistributorHttpUtils.CODE_MULTIPLE_DISTRIBUTOR;
    private static final long CODE_LIFE_MS = 5 * 60 * 1000;

    private static final Map<Integer, StubServer> sServers = new HashMap<>();

    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();
    private final HttpServer mHttp;
    private final SeedData mData = SeedData.load();
    private final List<String> mPoints = Collections.synchronizedList(new ArrayList<String>());
    /** phone → {code, issued at ms}; a code is removed once used. */
    private final Map<String, String[]> mCodes = new ConcurrentHashMap<>();
    private final Map<String, SeedData.Account> mTokens = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Daemon threads, so a JVM whose server was stopped can end.
        mHttp.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        mHttp.createContext("/", this::handle);
        mHttp.start();
    }

    /** Starts a server on the port (0 = any free port), or returns the one already running there. */
    public static synchronized StubServer start(int port) {
        StubServer server = sServers.get(port);
        if (server == null) {
            try {
                server = new StubServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on port " + port, e);
            }
            sServers.put(port, server);
        }
        return server;
    }

    public void stop() {
        synchronized (StubServer.class) {
            sServers.values().remove(this);
        }
        mHttp.stop(0);
    }

    public int getPort() {
        return mHttp.getAddress().getPort();
    }

    /** The in-memory data answers come from; changes show in the next answer. */
    public SeedData getData() {
        return mData;
    }

    /** Bodies posted to log/info, in order. */
    public List<String> getPoints() {
        return mPoints;
    }

    /** The last SMS code issued for the phone and not yet used, or null. */
    public String lastCode(String phone) {
        String[] issued = mCodes.get(phone);
        return issued == null ? null : issued[0];
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Server stand-in listening on http://localhost:" + server.getPort());
        // Its threads are daemons: keep the process up until it is stopped.
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
                return;
            }
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (path.equals("/log/info")) {
                mPoints.add(body);
                // The app reads this answer as Call<String> through a Gson converter: a JSON string.
                send(ex, 200, "application/json; charset=utf-8", "\"ok\"".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject req = body.trim().isEmpty() ? null : mGson.fromJson(body, JsonObject.class);
            if (req == null) {
                req = new JsonObject();
            }
            JsonObject answer = null;
            if (path.startsWith("/channel/auth/")) {
                answer = auth(path.substring("/channel/auth/".length()), req, ex);
            } else if (path.startsWith("/channel/")) {
                SeedData.Account account = mTokens.get(String.valueOf(ex.getRequestHeaders().getFirst("X-APP-TOKEN")));
                answer = account == null ? fail(CODE_SESSION_INVALID, "登录已失效，请重新登录")
                        : channel(path.substring("/channel/".length()), req, account, ex);
            }
            if (answer == null) {
                sendJson(ex, 404, fail("404", "接口不存在"));
            } else {
                sendJson(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, fail("500", "服务器内部错误"));
        } finally {
            ex.close();
        }
    }

    private JsonObject auth(String name, JsonObject req, HttpExchange ex) {
        String phone = str(req, "phoneNumber");
        switch (name) {
            case "code": {
                if (!phone.matches("1\\d{10}")) {
                    return fail("3001", "请输入正确的手机号");
                }
                String code = String.format("%04d", mRandom.nextInt(10000));
                mCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
                // What an SMS gateway would send to the phone.
                System.out.println("[SMS] " + phone + " 验证码 " + code);
                return ok(Collections.singletonMap("messageId", UUID.randomUUID().toString()));
            }
            case "loginOn": {
                String[] issued = mCodes.get(phone);
                if (issued == null || !issued[0].equals(str(req, "code"))
                        || System.currentTimeMillis() - Long.parseLong(issued[1]) > CODE_LIFE_MS) {
                    return fail("3002", "验证码错误或已过期");
                }
                mCodes.remove(phone);
                SeedData.Account account = null;
                for (SeedData.Account a : mData.accounts) {
                    if (phone.equals(a.phone)) {
                        account = a;
                    }
                }
                if (account == null) {
                    return fail("3003", "账号不存在");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                mTokens.put(token, account);
                JsonObject entity = mGson.toJsonTree(account).getAsJsonObject();
                entity.remove("phone");
                entity.remove("agents");
                entity.addProperty("token", token);
                return ok(entity);
            }
            case "loginOut": {
                String token = str(req, "token");
                mTokens.remove(token.isEmpty() ? String.valueOf(ex.getRequestHeaders().getFirst("X-APP-TOKEN")) : token);
                return ok(null);
            }
            case "queryVersion": {
                int current;
                try {
                    current = Integer.parseInt(str(req, "version"));
                } catch (NumberFormatException e) {
                    return fail("3004", "版本号格式不正确");
                }
                SeedData.Version latest = mData.version;
                if (latest.versionCode <= current) {
                    return fail("3005", "当前已是最新版本");
                }
                Map<String, String> model = new LinkedHashMap<>();
                model.put("isForce", latest.isForce);
                model.put("version", latest.versionName);
                model.put("msg", latest.msg);
                return ok(model);
            }
            default:
                return null;
        }
    }

    private JsonObject channel(String name, JsonObject req, SeedData.Account account, HttpExchange ex) {
        switch (name) {
            case "contract-manage/contracts":
                return page(mData.contracts, req);
            case "shop-manage/shops":
                return page(mData.shops, req);
            case "bd-message/bds":
                return page(mData.bds, req);
            case "contract-manage/contract/supplementarys":
                return page(mData.supplementarys, req);
            case "share-bill/bills":
                return page(mData.bills, req);
            case "rule-manage/rules":
                return page(mData.rules, req);
            case "bd-message/agent":
                if (account.agents == null || account.agents.isEmpty()) {
                    return fail("3006", "该账号不是分销商账号");
                }
                if (account.agents.size() > 1) {
                    return fail(CODE_MULTIPLE_DISTRIBUTOR, "该账号关联了多个分销商，请联系管理员");
                }
                return ok(account.agents.get(0));
            case "bd-message/detail":
                return ok(withFileHost(new LinkedHashMap<String, Object>(mData.distributor), ex));
            case "contract-manage/contract/detail":
                return detail(mData.contracts, "contractNo", req, ex, "合同不存在");
            case "contract-manage/supplementary/detail":
                return detail(mData.supplementarys, "supplementaryContractNo", req, ex, "补充合同不存在");
            case "rule-manage/detail":
                return detail(mData.rules, "ruleNo", req, ex, "分账规则不存在");
            case "share-bill/detail":
                return detail(mData.bills, "billNo", req, ex, "分账单不存在");
            case "share-bill/mail":
                return ok(Collections.singletonMap("mail", mData.mail));
            case "share-bill/export":
                return ok(Collections.singletonMap("success", true));
            default:
                return null;
        }
    }

    /** One page of the rows that match the request's model; pageIndex starts at "1". */
    private JsonObject page(List<Map<String, Object>> rows, JsonObject req) {
        int index = Math.max(1, num(req, "pageIndex", 1));
        int size = Math.max(1, num(req, "pageSize", 10));
        JsonObject model = req.has("model") && req.get("model").isJsonObject()
                ? req.getAsJsonObject("model") : new JsonObject();
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (matches(row, model)) {
                hits.add(row);
            }
        }
        int from = Math.min(hits.size(), (index - 1) * size);
        int to = Math.min(hits.size(), from + size);
        JsonObject answer = ok(hits.subList(from, to));
        answer.addProperty("hasNext", to < hits.size());
        return answer;
    }

    /**
     * Empty filter values are ignored. A start date keeps rows that end on or after it, an end date
     * rows that start on or before it (yyyy-MM-dd compares as text); contractNo must be equal, any
     * other key (billNo, ruleNo, shareContractNo) contained.
     */
    private boolean matches(Map<String, Object> row, JsonObject model) {
        for (Map.Entry<String, JsonElement> e : model.entrySet()) {
            String key = e.getKey();
            String want = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
            if (want.isEmpty()) {
                continue;
            }
            if (key.toLowerCase().endsWith("startdate")) {
                if (str(row, key.replace("Start", "End").replace("start", "end")).compareTo(want) < 0) {
                    return false;
                }
            } else if (key.toLowerCase().endsWith("enddate")) {
                if (str(row, key.replace("End", "Start").replace("end", "start")).compareTo(want) > 0) {
                    return false;
                }
            } else if (key.equals("contractNo") ? !want.equals(str(row, key)) : !str(row, key).contains(want)) {
                return false;
            }
        }
        return true;
    }

    private JsonObject detail(List<Map<String, Object>> rows, String key, JsonObject req, HttpExchange ex, String missing) {
        String want = str(req, key);
        for (Map<String, Object> row : rows) {
            if (!want.isEmpty() && want.equals(str(row, key))) {
                return ok(withFileHost(new LinkedHashMap<>(row), ex));
            }
        }
        return fail("3007", missing);
    }

    /** Makes a fileUrl given as a path ("/files/license.png") absolute on this server. */
    private Map<String, Object> withFileHost(Map<String, Object> row, HttpExchange ex) {
        String url = str(row, "fileUrl");
        if (url.startsWith("/")) {
            String host = ex.getRequestHeaders().getFirst("Host");
            row.put("fileUrl", "http://" + (host != null ? host : "localhost:" + getPort()) + url);
        }
        return row;
    }

    /** GET /files/NAME and /download/NAME serve stubs/data/NAME. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        InputStream in = (path.startsWith("/files/") || path.startsWith("/download/")) && !name.isEmpty()
                ? StubServer.class.getResourceAsStream("/stubserver/" + name) : null;
        if (in == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes;
        try {
            bytes = readAll(in);
        } finally {
            in.close();
        }
        send(ex, 200, name.endsWith(".png") ? "image/png"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream", bytes);
    }

    private JsonObject ok(Object model) {
        JsonObject answer = fail("", "");
        answer.addProperty("success", true);
        if (model != null) {
            answer.add("model", mGson.toJsonTree(model));
        }
        return answer;
    }

    private JsonObject fail(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("errorCode", code);
        answer.addProperty("errorMessage", message);
        return answer;
    }

    private void sendJson(HttpExchange ex, int status, JsonObject answer) throws IOException {
        send(ex, status, "application/json; charset=utf-8", mGson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String str(JsonObject obj, String key) {
        JsonElement value = obj.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private static String str(Map<String, Object> row, String key) {
        Object value = row.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static int num(JsonObject obj, String key, int fallback) {
        try {
            return Integer.parseInt(str(obj, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
