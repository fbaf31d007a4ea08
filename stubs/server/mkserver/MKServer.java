// Stand-in for the MK game platform server (a game's server, not the real one): a small working
// replacement that keeps accounts, sessions, SMS codes, binds, real-name state, orders, roles and
// surveys in memory, answers each endpoint of com.android.mk.game.sdk.http.api in the JSON the SDK
// reads, checks each request's signature with the game key, and runs the session websocket.
package mkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.channels.ClosedSelectorException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MKServer {
    /** Login types as the SDK reads them: 0 tourist, 6 phone, 4 WeChat, 5 QQ. */
    public static class Account {
        public final String uuid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        public String token = UUID.randomUUID().toString();
        public int loginType;
        public String deviceId;
        public String mobile;
        public final Map<Integer, String> thirdIds = new TreeMap<>();
        public int idCardState;
        public String birthday = "";
        public final List<String> roles = new ArrayList<>();
        public final List<String> completedSurveys = new ArrayList<>();
    }

    public final String gameId;
    public final String gameKey;
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Order id to pay status (0 paid, 1 unpaid, 6 refunded), set by the pay side. */
    public final Map<String, Integer> orders = new ConcurrentHashMap<>();
    public final List<String> sessions = new ArrayList<>();
    public boolean surveyOpen = true;
    private final HttpServer http;
    private final WebSocketServer ws;
    private final Random random = new Random();

    public MKServer(int httpPort, int wsPort, String gameId, String gameKey) throws IOException {
        this.gameId = gameId;
        this.gameKey = gameKey;
        http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 0);
        http.createContext("/", this::handle);
        ws = new WebSocketServer(new InetSocketAddress("localhost", wsPort)) {
            @Override public void onOpen(WebSocket conn, ClientHandshake handshake) { }
            @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) { }
            @Override public void onError(WebSocket conn, Exception ex) { }
            @Override public void onStart() { }

            @Override
            public void onMessage(WebSocket conn, String message) {
                synchronized (sessions) {
                    try {
                        sessions.add(new JSONObject(message).optString("uid"));
                    } catch (JSONException e) {
                        sessions.add(message);
                    }
                }
            }
        };
        ws.setReuseAddr(true);
    }

    public String httpUrl() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public String wsUrl() {
        return "ws://localhost:" + ws.getPort();
    }

    public void start() throws InterruptedException {
        http.start();
        ws.start();
        Thread.sleep(200);
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        try {
            ws.stop(1000);
        } catch (ClosedSelectorException e) {
            // The selector thread has already shut down, and with it every connection.
        }
    }

    /** Sends the anti-addiction state to every open session. */
    public void pushOnlineTime(int onlinetime, int playtime) throws JSONException {
        ws.broadcast(new JSONObject().put("onlinetime", onlinetime).put("playtime", playtime).toString());
    }

    private void handle(HttpExchange ex) throws IOException {
        String query = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery() : read(ex.getRequestBody());
        Map<String, String> p = parse(query == null ? "" : query);
        String reply;
        try {
            reply = (checkSign(p) ? route(ex.getRequestURI().getPath(), p) : error(4, "sign error")).toString();
        } catch (RuntimeException | JSONException e) {
            reply = "{\"error\":500,\"msg\":\"server error\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject route(String path, Map<String, String> p) throws JSONException {
        if (!gameId.equals(p.get("game_id"))) {
            return error(3, "unknown game");
        }
        switch (path) {
            case "/sdk/activate": return ok(null);
            case "/sdk/init": return ok(initData());
            case "/user/mobile_send": return mobileSend(p);
            case "/user/tourist_login": return touristLogin(p.get("device_id"));
            case "/user/auto_login": {
                Account a = session(p);
                return a == null ? error(2, "login expired") : ok(user(a, 0));
            }
            case "/user/thread_login": return threadLogin(p);
            case "/user/mobile_token_login":
            case "/user/mobile_token_bind": {
                String mobile = verifiedNumber(p.get("verify_token"));
                if (mobile == null) return error(5, "verify token rejected");
                p.put("mobile", mobile);
                return path.endsWith("login") ? mobileLogin(p, false) : mobileBind(p, false);
            }
            case "/user/mobile_login": return mobileLogin(p, true);
            case "/user/mobile_bind": return mobileBind(p, true);
            case "/user/thread_bind": return threadBind(p);
            case "/user/real_name": return realName(p);
            case "/order/fcm_check": return fcmCheck(p);
            case "/order/check": return checkOrder(p);
            case "/role/create": {
                Account a = session(p);
                if (a == null) return error(2, "login expired");
                a.roles.add(p.get("server_id") + ":" + p.get("role_id"));
                return ok(null);
            }
            case "/survey/init": return accounts.get(p.get("uuid")) == null ? error(2, "login expired") : ok(new JSONObject().put("is_open", surveyOpen ? 1 : 0));
            case "/survey/submit": return survey(p, false);
            case "/survey/old": return survey(p, true);
            default: return error(404, "no such endpoint " + path);
        }
    }

    private JSONObject initData() throws JSONException {
        JSONObject gameCfg = new JSONObject().put("fcm_enable", 1).put("online_time_open", 1).put("pay_fcm_enable", 1)
                .put("fcm_limit_time", 90).put("fcm_tips", "您已进入防沉迷时段").put("cp_real_verify_open", 0)
                .put("current_timestamp", System.currentTimeMillis() / 1000);
        JSONArray third = new JSONArray()
                .put(new JSONObject().put("provider", "jiguang").put("open", 1))
                .put(new JSONObject().put("provider", "qq").put("open", 1).put("appid", b64("qq-app-" + gameId)))
                .put(new JSONObject().put("provider", "weixin").put("open", 1).put("appid", b64("wx-app-" + gameId)));
        JSONObject other = new JSONObject().put("third_login", third).put("pic_code_open", 0).put("pic_platform_id", "")
                .put("pic_verify_url", "").put("user_policy", httpUrl() + "/policy/user")
                .put("delete_user_policy", httpUrl() + "/policy/delete").put("share_open", 1)
                .put("share_umeng_appid", "um-" + gameId).put("share_config", new JSONObject()
                        .put("weixin", new JSONObject().put("app_id", "wx-app-" + gameId).put("app_secret", "wx-secret"))
                        .put("qq", new JSONObject().put("app_id", "qq-app-" + gameId).put("app_secret", "qq-secret"))
                        .put("weibo", new JSONObject().put("app_id", "wb-app-" + gameId).put("app_secret", "wb-secret")));
        return new JSONObject().put("game_cfg", gameCfg).put("game_other_cfg", other);
    }

    private JSONObject mobileSend(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return error(6, "手机号格式错误");
        }
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return ok(null);
    }

    private boolean codeMatches(Map<String, String> p) {
        String code = p.get("code");
        return code != null && code.equals(smsCodes.remove(p.get("mobile")));
    }

    private JSONObject touristLogin(String deviceId) throws JSONException {
        if (deviceId == null || deviceId.isEmpty()) {
            return error(7, "no device id");
        }
        for (Account a : accounts.values()) {
            if (a.loginType == 0 && deviceId.equals(a.deviceId)) {
                return ok(user(a, 0));
            }
        }
        Account a = new Account();
        a.deviceId = deviceId;
        accounts.put(a.uuid, a);
        return ok(user(a, 1));
    }

    /** The stand-in one-key token carries the number in Base64; anything else is refused. */
    private static String verifiedNumber(String token) {
        try {
            String n = new String(Base64.getDecoder().decode(token == null ? "" : token), StandardCharsets.UTF_8);
            return n.matches("1\\d{10}") ? n : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private JSONObject mobileLogin(Map<String, String> p, boolean needCode) throws JSONException {
        if (needCode && !codeMatches(p)) {
            return error(8, "验证码错误");
        }
        for (Account a : accounts.values()) {
            if (p.get("mobile").equals(a.mobile)) {
                a.token = UUID.randomUUID().toString();
                return ok(user(a, 0));
            }
        }
        Account a = new Account();
        a.loginType = 6;
        a.mobile = p.get("mobile");
        accounts.put(a.uuid, a);
        return ok(user(a, 1));
    }

    private JSONObject threadLogin(Map<String, String> p) throws JSONException {
        int type = Integer.parseInt(p.get("type"));
        for (Account a : accounts.values()) {
            if (p.get("open_id").equals(a.thirdIds.get(type))) {
                return ok(user(a, 0));
            }
        }
        Account a = new Account();
        a.loginType = type;
        a.thirdIds.put(type, p.get("open_id"));
        accounts.put(a.uuid, a);
        return ok(user(a, 1));
    }

    private JSONObject mobileBind(Map<String, String> p, boolean needCode) throws JSONException {
        Account a = session(p);
        if (a == null) return error(2, "login expired");
        if (needCode && !codeMatches(p)) return error(8, "验证码错误");
        for (Account other : accounts.values()) {
            if (other != a && p.get("mobile").equals(other.mobile)) return error(11, "already bound");
        }
        a.mobile = p.get("mobile");
        return ok(user(a, 0));
    }

    private JSONObject threadBind(Map<String, String> p) throws JSONException {
        Account a = session(p);
        if (a == null) return error(2, "login expired");
        int type = Integer.parseInt(p.get("type"));
        for (Account other : accounts.values()) {
            if (other != a && p.get("third_token").equals(other.thirdIds.get(type))) return error(11, "already bound");
        }
        a.thirdIds.put(type, p.get("third_token"));
        return ok(user(a, 0));
    }

    /** An 18-digit ID card number gives the birthday; 18 or older is state 3, younger is 2. */
    private JSONObject realName(Map<String, String> p) throws JSONException {
        Account a = session(p);
        if (a == null) return error(2, "login expired");
        String id = p.get("idcard");
        if (id == null || !id.matches("\\d{17}[\\dXx]") || p.get("name") == null || p.get("name").isEmpty()) {
            return error(9, "身份信息有误");
        }
        LocalDate birth;
        try {
            birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return error(9, "身份信息有误");
        }
        a.birthday = birth.toString();
        a.idCardState = Period.between(birth, LocalDate.now()).getYears() >= 18 ? 3 : 2;
        return ok(user(a, 0));
    }

    /** Unverified: 10001. Minors: under 8 no pay (10002), under 16 at most 50 (10003), else at most 100 (10004). */
    private JSONObject fcmCheck(Map<String, String> p) throws JSONException {
        Account a = session(p);
        if (a == null) return error(2, "login expired");
        if (a.idCardState == 0) return error(10001, "请先实名认证");
        if (a.idCardState == 3) return ok(null);
        int age = Period.between(LocalDate.parse(a.birthday), LocalDate.now()).getYears();
        double money = Double.parseDouble(p.get("pay_money"));
        if (age < 8) return error(10002, "未满8周岁不能充值");
        if (age < 16 && money > 50) return error(10003, "单次充值不能超过50元");
        if (age >= 16 && money > 100) return error(10004, "单次充值不能超过100元");
        return ok(null);
    }

    private JSONObject checkOrder(Map<String, String> p) throws JSONException {
        Account a = accounts.get(p.get("uuid"));
        if (a == null || !a.token.equals(p.get("ssid"))) return error(2, "login expired");
        Integer status = orders.get(p.get("order_id"));
        return status == null ? error(10, "订单不存在") : ok(new JSONObject().put("status", status));
    }

    private JSONObject survey(Map<String, String> p, boolean old) throws JSONException {
        Account a = accounts.get(p.get("uuid"));
        if (a == null) return error(2, "login expired");
        JSONArray list = new JSONArray();
        JSONArray gifts = new JSONArray().put(new JSONObject().put("icon_url", httpUrl() + "/gift.png").put("gift_num", "10"));
        if (old) {
            for (String done : a.completedSurveys) {
                list.put(new JSONObject().put("complete_time", done).put("gift_content", gifts));
            }
        } else if (surveyOpen) {
            list.put(new JSONObject().put("countdown", "600").put("survey_url", httpUrl() + "/survey/1").put("gift_content", gifts));
        }
        return ok(new JSONObject().put("survey", list));
    }

    private Account session(Map<String, String> p) {
        Account a = accounts.get(p.get("uuid"));
        return a != null && a.token.equals(p.get("token")) ? a : null;
    }

    private JSONObject user(Account a, int isNew) throws JSONException {
        JSONArray bound = new JSONArray();
        if (a.mobile != null) bound.put(6);
        for (Integer t : a.thirdIds.keySet()) bound.put(t);
        String name = a.mobile != null ? a.mobile : a.loginType == 0 ? "游客" + a.uuid : a.thirdIds.get(a.loginType);
        return new JSONObject().put("uuid", a.uuid).put("token", a.token).put("showName", a.uuid).put("displayName", name)
                .put("third_login_type", a.loginType).put("idCardState", a.idCardState).put("birthday", a.birthday)
                .put("isNew", isNew).put("bind_third_login_type", bound);
    }

    private boolean checkSign(Map<String, String> p) {
        String sign = p.remove("sign");
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (q.length() > 0) q.append('&');
            q.append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return md5(q + gameKey).equals(sign);
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        JSONObject r = new JSONObject().put("error", 0).put("msg", "ok");
        return data == null ? r : r.put("data", data);
    }

    private static JSONObject error(int code, String msg) throws JSONException {
        return new JSONObject().put("error", code).put("msg", msg);
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> m = new TreeMap<>();
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                m.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    /** The app ids travel as Base64 of the id between six filler characters at each end. */
    private String b64(String s) {
        String pad = UUID.randomUUID().toString();
        return Base64.getEncoder().encodeToString((pad.substring(0, 6) + s + pad.substring(30)).getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
