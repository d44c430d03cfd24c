/*
 * Stand-in for the maker's account server (user_server/...) and pay server (pay_server/...), which
 * cannot be had. A small in-memory HTTP server (com.sun.net.httpserver) that speaks the SDK's wire
 * protocol: a form POST (method, param, version, request_source_index, sign) whose `param` is
 * URL-encoded Base64 of AES/ECB/PKCS5Padding(JSON) with KeyProvider's key and whose sign is
 * lowercase MD5(json + sign key); the answer is plain JSON {return_code, error_message, result}.
 * GET serves tiny HTML pages (user protocol, pay documents) and a tiny PNG for images.
 * Every answer is computed from its own state (accounts, tokens, codes, messages, vouchers, props,
 * orders) and the request. An order is paid only with balance here or by a test's markPaid().
 *
 * The SDK reaches it through settings only: useAsProxy() sets paysdk.devServer=true (dev hosts over
 * plain http) and http.proxyHost/http.proxyPort (127.0.0.1 and this port); call it before the SDK's
 * ServerUrls/PayUrls classes load. Manual run:
 *   java -cp target/classes:<android-all.jar> server.PayServerStub [port]
 */
package server;

import com.garsarix.paysdk.crypto.HashUtils;
import com.garsarix.paysdk.crypto.KeyProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PayServerStub implements HttpHandler {

    private static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    private static final String USER_HOST = "http://sdk-api-dev.service.example";
    private static final String PAY_HOST = "http://sdk-api-dev.paysdk.example";
    /** The companion app's download page, which the init answer names when no other download is announced. */
    public static final String COMPANION_URL = USER_HOST + "/user_server/download/assistant.apk";
    private static final int PAGE_SIZE = 10;
    private static final String DEFAULT_PRICES = "6|30|68|128|328|648";
    private static final double[] VIP_STEPS = {0, 10, 100, 500, 2000, 5000, 10000};
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private static final String[] PAY_METHODS = {"get_pay_type_list", "get_vouchers", "get_fit_voucher",
            "get_consume_voucher", "use_recharge_voucher", "get_props", "get_rebate_info", "get_charge_back_money",
            "create_recharge_order", "create_consume_order", "consume_haima_coin", "ali_no_pwd_pay",
            "check_ali_no_pwd_auth_status", "get_ali_no_pwd_auth_sign", "verify_order", "get_order_record_list"};

    // ---------------------------------------------------------------- state

    static final class Account {
        int id;
        String loginName, password, mobile = "", email = "", token, device, thirdKey, realName, idCardNo;
        int kind; // 0 guest, 1 account, 5 third-party account (level_id while not upgraded)
        boolean needUpdate, certified;
        double coin, recharged;
        final List<Msg> messages = new ArrayList<Msg>();
        final List<Voucher> vouchers = new ArrayList<Voucher>();
        final List<Prop> props = new ArrayList<Prop>();
    }

    static final class Msg {
        int id, type, actionType; // type 0/1 image-text, 2 consume voucher, 3 recharge voucher, 4 prop
        long pushTime;
        String title, content;
        boolean read, atLogin;
        Voucher voucher;
        Prop prop;
    }

    static final class Voucher {
        int id, type, state; // state 0 offered in a message, 1 owned, 2 used
        double amount;
        String title;
        long begin, end;
    }

    static final class Prop {
        int id, percentage, state; // state 0 usable, 1 used
        String title, content;
        long begin, end;
    }

    static final class Order {
        String id, userOrderId, goodsName, goodsDesc;
        Account account;
        int kind, payType, status, propId; // kind 1 recharge, 2 consume; status 0 unpaid, 1 paid
        double money, needPay, coinPart, backMoney;
        Voucher voucher;
        long time;
    }

    /** A request refused with a return code. */
    static final class Reject extends Exception {
        final int code;
        final JSONObject result;

        Reject(int code, String message) {
            this(code, message, new JSONObject());
        }

        Reject(int code, String message, JSONObject result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }

    private final HttpServer http;
    private final Random random = new Random();
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final List<Msg> initMessages = new ArrayList<Msg>();
    private final JSONArray notices = new JSONArray();
    private JSONArray payTypes;
    private String updateVersion = "", updateUrl = COMPANION_URL, updateDetail = "";
    private int forcedUp, certifiedRule, seq = 100, userSeq = 10000;
    private String lastOrderId;

    private PayServerStub(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        try {
            payTypes = new JSONArray("[{\"id\":10,\"name\":\"微信支付\",\"desc\":\"超级方便快捷\",\"limit\":3000,\"display\":0},"
                    + "{\"id\":1,\"name\":\"支付宝支付\",\"desc\":\"推荐使用 , 方便快捷\",\"limit\":8000,\"display\":0},"
                    + "{\"id\":3,\"name\":\"银联手机支付\",\"desc\":\"支持储蓄卡信用卡 , 无需开通网银\",\"limit\":5000,\"display\":0},"
                    + "{\"id\":4,\"name\":\"手机充值卡支付\",\"desc\":\"全面支持移动、联通和电信充值卡\",\"limit\":500,\"display\":0},"
                    + "{\"id\":7,\"name\":\"银行卡快捷支付\",\"desc\":\"支持储蓄卡信用卡 , 无需开通网银\",\"limit\":2000,\"display\":0}]");
            JSONObject notice = new JSONObject();
            notice.put("id", 1);
            notice.put("title", "欢迎");
            notice.put("portrait_image_url", USER_HOST + "/user_server/image/notice_1_p.png");
            notice.put("landscape_image_url", USER_HOST + "/user_server/image/notice_1_l.png");
            notice.put("link_url", PAY_HOST + "/pay_server/document/user_vip");
            notice.put("action_type", 1);
            notices.put(notice);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- API for tests and the example

    /** Starts on 127.0.0.1 at a free port. */
    public static PayServerStub start() throws IOException {
        return start(0);
    }

    public static PayServerStub start(int port) throws IOException {
        PayServerStub server = new PayServerStub(port);
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Points the SDK at this server: dev hosts over plain http, through this server as HTTP proxy. */
    public PayServerStub useAsProxy() {
        System.setProperty("paysdk.devServer", "true");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    /** The last check code issued for a phone number or email, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /** The account's current token (null when logged out). */
    public synchronized String tokenOf(String account) {
        Account a = find(account);
        return a == null ? null : a.token;
    }

    /** Logs the account in "elsewhere": its token changes, so the SDK's token gets 1003. */
    public synchronized void kickOut(String account) {
        Account a = find(account);
        if (a != null) {
            a.token = newToken();
        }
    }

    /** Marks an order paid (server order id or the game's order no); false if unknown or already paid. */
    public synchronized boolean markPaid(String orderId) {
        Order o = findOrder(orderId, 0);
        if (o == null || o.status == 1) {
            return false;
        }
        settle(o);
        return true;
    }

    /** The pay type an order was created with (server order id or the game's order no), or -1 if unknown. */
    public synchronized int payTypeOf(String orderId) {
        Order o = findOrder(orderId, 0);
        return o == null ? -1 : o.payType;
    }

    /** The server order id of the last order created. */
    public synchronized String lastOrderId() {
        return lastOrderId;
    }

    /**
     * Announces an update in the init answer (versionName "" for none; downloadUrl "" for the companion app's page);
     * forcedUp 0 lets the user cancel.
     */
    public synchronized void announceUpdate(String versionName, String downloadUrl, String detail, int forcedUp) {
        this.updateVersion = versionName;
        this.updateUrl = downloadUrl.isEmpty() ? COMPANION_URL : downloadUrl;
        this.updateDetail = detail;
        this.forcedUp = forcedUp;
    }

    /** Offers Alipay no-password pay (type 11) in the pay type list, or takes it back; not offered at start. */
    public synchronized void offerAliNoPwd(boolean offer) {
        JSONArray list = new JSONArray();
        try {
            for (int i = 0; i < payTypes.length(); i++) {
                if (payTypes.getJSONObject(i).getInt("id") != 11) {
                    list.put(payTypes.getJSONObject(i));
                }
            }
            if (offer) {
                list.put(new JSONObject().put("id", 11).put("name", "支付宝免密支付").put("desc", "小额支付无需输入密码")
                        .put("limit", 2000).put("display", 0));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        payTypes = list;
    }

    /** The real-name rule the init answer gives (certified_rule): 0 none, 1 offered, 2 required. */
    public synchronized void setCertifiedRule(int rule) {
        this.certifiedRule = rule;
    }

    public synchronized void setBalance(String account, double money) {
        find(account).coin = money;
    }

    public synchronized double balanceOf(String account) {
        return find(account).coin;
    }

    /** Sends the account a voucher message: type 2 a consume voucher to take, 3 a voucher to exchange for balance. */
    public synchronized int giveVoucher(String account, int type, double amount, String title, int days) {
        Voucher v = new Voucher();
        v.id = ++seq;
        v.type = type;
        v.amount = amount;
        v.title = title;
        v.begin = System.currentTimeMillis();
        v.end = v.begin + days * 86400000L;
        Account a = find(account);
        a.vouchers.add(v);
        Msg m = message(a, type, title, "");
        m.voucher = v;
        return v.id;
    }

    /** Gives the account a rebate card (prop) returning percentage % of a recharge, with its message. */
    public synchronized int giveProp(String account, String title, int percentage) {
        Prop p = new Prop();
        p.id = ++seq;
        p.title = title;
        p.content = "充值返还" + percentage + "%";
        p.percentage = percentage;
        p.begin = System.currentTimeMillis();
        p.end = p.begin + 30 * 86400000L;
        Account a = find(account);
        a.props.add(p);
        message(a, 4, title, p.content).prop = p;
        return p.id;
    }

    /**
     * Sends an image-text message of the given type (0 text, 1 image notice; actionType 1 web page, 2 recharge,
     * 3 gift bag). account null makes it an init message; atLogin shows it in the login answer while unread.
     */
    public synchronized int pushMessage(String account, int type, String title, String content, int actionType,
            boolean atLogin) {
        Msg m;
        if (account == null) {
            m = new Msg();
            m.id = ++seq;
            m.type = type;
            m.title = title;
            m.content = content;
            m.pushTime = System.currentTimeMillis() / 1000;
            initMessages.add(m);
        } else {
            m = message(find(account), type, title, content);
        }
        m.actionType = actionType;
        m.atLogin = atLogin;
        return m.id;
    }

    /** The user info the server would answer for the account, or null. */
    public synchronized JSONObject userInfo(String account) {
        Account a = find(account);
        try {
            return a == null ? null : userInfo(a);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        PayServerStub server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("PayServerStub on 127.0.0.1:" + server.getPort()
                + " (run the SDK with -Dpaysdk.devServer=true -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="
                + server.getPort() + ")");
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            if ("POST".equals(ex.getRequestMethod())) {
                boolean pay = path.startsWith("/pay_server/") || (host != null && host.contains("paysdk"));
                String answer = post(pay, readAll(ex.getRequestBody())).toString();
                send(ex, 200, "application/json; charset=UTF-8", answer.getBytes("UTF-8"));
            } else if ("GET".equals(ex.getRequestMethod())) {
                // Every image path gets the same fixed PNG, and every other GET gets a bare page
                // titled from the last path segment, so no real protocol, document or image
                // content is ever served.
                if (path.endsWith(".png") || path.contains("/image/")) {
                    send(ex, 200, "image/png", PNG);
                } else {
                    send(ex, 200, "text/html; charset=UTF-8", page(path).getBytes("UTF-8"));
                }
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String page(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String title = "user_protocol".equals(name) ? "用户协议" : "pay_problem".equals(name) ? "支付问题"
                : "user_vip".equals(name) ? "VIP说明" : "recharge_center_helper".equals(name) ? "充值中心帮助"
                : "pay_center_helper".equals(name) ? "购买中心帮助" : name;
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3></body></html>";
    }

    /** Decodes the form, checks the sign and dispatches on method. */
    private JSONObject post(boolean pay, byte[] body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(body, "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String method = String.valueOf(form.get("method"));
        String json;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KeyProvider.getAesKey(), "AES"));
            byte[] raw = Base64.getMimeDecoder().decode(form.get("param").replaceAll("\\s", ""));
            json = new String(cipher.doFinal(raw), "UTF-8");
        } catch (Exception e) {
            return answer(1002, "请求解析失败", new JSONObject());
        }
        if (!HashUtils.hash(json + SIGN_KEY).toLowerCase().equals(form.get("sign"))) {
            return answer(1001, "签名错误", new JSONObject());
        }
        boolean payMethod = false;
        for (String m : PAY_METHODS) {
            payMethod |= m.equals(method);
        }
        try {
            if (payMethod != pay) {
                throw new Reject(1001, "未知接口: " + method);
            }
            JSONObject p = new JSONObject(json);
            synchronized (this) {
                JSONObject result = pay ? payMethod(method, p) : accountMethod(method, p);
                return answer(1000, "成功", result);
            }
        } catch (Reject r) {
            return answer(r.code, r.getMessage(), r.result);
        } catch (JSONException e) {
            return answer(1002, "服务器错误: " + e.getMessage(), new JSONObject());
        }
    }

    private static JSONObject answer(int code, String message, JSONObject result) {
        try {
            return new JSONObject().put("return_code", code).put("error_message", message).put("result", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- account server

    private JSONObject accountMethod(String method, JSONObject p) throws Reject, JSONException {
        JSONObject r = new JSONObject();
        Account a;
        String target = p.optString("phone_or_email");
        switch (method) {
            case "init":
                r.put("forced_up", forcedUp);
                r.put("user_custom_service", "客服电话：400-000-0000");
                r.put("pay_custom_service", "客服电话：400-000-0000");
                r.put("is_support_haima_coin", 1);
                r.put("is_show_live_tag", 0);
                r.put("certified_rule", certifiedRule);
                r.put("need_second_certified", 0);
                r.put("android_update_info", new JSONObject().put("version_name", updateVersion)
                        .put("download_url", updateUrl).put("app_detail_info", updateDetail));
                r.put("pay_types", payTypes);
                JSONArray list = new JSONArray();
                for (Msg m : initMessages) {
                    if (!m.read) {
                        list.put(imageTextMessage(m));
                    }
                }
                r.put("message_list", list);
                r.put("third_login_type_list", new JSONArray().put(1).put(2));
                return r;
            case "register":
                String name = p.optString("login_name");
                if (name.isEmpty() || p.optString("password").isEmpty()) {
                    throw new Reject(1001, "账号和密码不能为空");
                }
                if (find(name) != null) {
                    throw new Reject(1001, "该账号已存在");
                }
                a = newAccount(name, 1);
                a.password = p.optString("password");
                return loginData(a);
            case "phone_register":
                String mobile = p.optString("mobile");
                if (find(mobile) != null) {
                    throw new Reject(1001, "该手机号已注册");
                }
                takeCode(mobile, p.optString("code"));
                a = newAccount(mobile, 1);
                a.mobile = mobile;
                a.password = p.optString("password");
                return loginData(a);
            case "login":
                a = find(p.optString("account"));
                if (a == null) {
                    throw new Reject(1001, "账号不存在");
                }
                String password = p.optString("password");
                if (!password.isEmpty()) {
                    if (!password.equals(a.password)) {
                        throw new Reject(1001, "密码错误");
                    }
                    a.token = newToken();
                } else if (a.token == null || !a.token.equals(p.optString("token"))) {
                    throw new Reject(1001, "登录已失效，请重新输入密码");
                }
                return loginData(a);
            case "guest_login":
                String device = !p.optString("did").isEmpty() ? p.optString("did")
                        : p.getJSONObject("device_info").getJSONObject("android_info").optString("android_id");
                a = find(x -> x.kind == 0 && device.equals(x.device));
                if (a != null && !a.needUpdate) {
                    throw new Reject(1005, "该设备的游客账号已升级，请使用账号登录。", new JSONObject().put("login_name", a.loginName));
                }
                if (a == null) {
                    a = newAccount(null, 0);
                    a.loginName = "guest" + a.id;
                    a.device = device;
                    accounts.put(a.loginName, a);
                }
                a.token = newToken();
                return loginData(a);
            case "third_fast_login":
                JSONObject auth = p.optJSONObject("auth_result");
                // Alipay's answer carries the user inside its "result" text: ...&user_id="..."&...
                String id = auth == null ? "" : auth.optString("openid", auth.optString("uid",
                        auth.optString("result").replaceAll(".*user_id=\"([^\"]*)\".*|.*", "$1")));
                id = !id.isEmpty() ? id : !p.optString("target_id").isEmpty() ? p.optString("target_id") : p.optString("authcode");
                if (id.isEmpty()) {
                    throw new Reject(1001, "授权信息无效");
                }
                String key = p.optInt("third_auth_type") + ":" + id;
                a = find(x -> key.equals(x.thirdKey));
                if (a == null) {
                    a = newAccount(null, 5);
                    a.loginName = "third" + a.id;
                    a.thirdKey = key;
                    accounts.put(a.loginName, a);
                }
                a.token = newToken();
                return loginData(a);
            case "get_third_fast_login_auth_info":
                int type = p.optInt("third_auth_type");
                String state = Long.toHexString(random.nextLong());
                // The auth info is built from fixed values and a random state and carries no
                // provider signature, so a provider's own sign-in cannot start from it; the state
                // is not kept, so third_fast_login never checks it.
                r.put("auth_info", type == 1 ? "apiname=com.alipay.account.auth&app_id=standin&target_id=" + state
                        : type == 6 ? encode("consumer_key=standin&callback_url=" + USER_HOST
                        + "/user_server/qzone_callback") : state);
                return r;
            case "check_cloud_token":
                a = find(p.optString("account"));
                if (a == null || a.token == null || !a.token.equals(p.optString("token"))) {
                    throw new Reject(1001, "token无效");
                }
                return r.put("login_name", a.loginName).put("token", a.token);
            case "logout":
                a = authed(p);
                a.token = null;
                return r;
            case "send_code":
                int codeType = p.optInt("type");
                if (target.isEmpty()) {
                    throw new Reject(1001, "请输入手机号或邮箱");
                }
                Account owner = find(target);
                if (codeType == 1 || codeType == 5) {
                    a = authed(p);
                    if (codeType == 1 && owner != null && owner != a) {
                        throw new Reject(1001, "该手机号或邮箱已被绑定");
                    }
                    if (codeType == 5 && !target.equals(a.mobile) && !target.equals(a.email)) {
                        throw new Reject(1001, "与绑定的手机号或邮箱不符");
                    }
                } else if (codeType == 2 && (owner == null || (!target.equals(owner.mobile) && !target.equals(owner.email)))) {
                    throw new Reject(1001, "该手机号或邮箱未绑定账号");
                } else if (codeType == 3 && owner != null) {
                    throw new Reject(1001, "该手机号已注册");
                }
                // The six-digit code is only kept in codes, where lastCode() reads it and
                // takeCode() consumes it. Nothing is sent to the phone or mailbox, so a test has
                // to fetch the code through lastCode().
                codes.put(target, String.valueOf(100000 + random.nextInt(900000)));
                return r;
            case "bind":
                a = authed(p);
                owner = find(target);
                if (owner != null && owner != a) {
                    throw new Reject(1001, "该手机号或邮箱已被绑定");
                }
                takeCode(target, p.optString("validation_code"));
                if (target.contains("@")) {
                    a.email = target;
                } else {
                    a.mobile = target;
                }
                return r.put("safe_level", safeLevel(a));
            case "lost_password":
                a = find(target);
                if (a == null || (!target.equals(a.mobile) && !target.equals(a.email))) {
                    throw new Reject(1001, "该手机号或邮箱未绑定账号");
                }
                takeCode(target, p.optString("validation_code"));
                a.password = p.optString("password");
                return r;
            case "modify_password":
                a = authed(p);
                if (!p.optString("old_password").equals(a.password)) {
                    throw new Reject(1001, "原密码错误");
                }
                // The client hides the code row and sends filler text when no phone or email is bound.
                String code = p.optString("validation_code");
                if (safeLevel(a) > 0) {
                    takeCode(code.equals(codes.get(a.mobile)) ? a.mobile : a.email, code);
                }
                if (p.optString("new_password").isEmpty()) {
                    throw new Reject(1001, "新密码不能为空");
                }
                a.password = p.optString("new_password");
                return r;
            case "check_password":
                a = authed(p);
                if (!p.optString("password").equals(a.password)) {
                    throw new Reject(1001, "密码错误");
                }
                return r;
            case "account_update":
                a = authed(p);
                if (p.optString("password").isEmpty()) {
                    throw new Reject(1001, "密码不能为空");
                }
                a.password = p.optString("password");
                a.needUpdate = false;
                return r;
            case "get_user_info":
                a = authed(p);
                r = userInfo(a);
                int props = 0, vouchers = 0;
                for (Prop x : a.props) {
                    props += usable(x) ? 1 : 0;
                }
                for (Voucher x : a.vouchers) {
                    vouchers += x.state == 1 && x.end > System.currentTimeMillis() ? 1 : 0;
                }
                return r.put("total_props_num", props).put("total_vouhcer_num", vouchers);
            case "user_certified":
                a = find(p.optString("account"));
                if (a == null) {
                    throw new Reject(1001, "账号不存在");
                }
                if (p.optInt("certified_type") == 1) {
                    takeCode(a.mobile, p.optString("code"));
                } else {
                    // Only the name's presence and the shape of the id number are checked: 17
                    // digits plus a digit or X, or 15 digits. The number is not checked against
                    // any identity register.
                    if (p.optString("real_name").trim().isEmpty()
                            || !p.optString("id_card_no").matches("\\d{17}[\\dXx]|\\d{15}")) {
                        throw new Reject(1001, "姓名或身份证号码不正确");
                    }
                    a.realName = p.optString("real_name");
                    a.idCardNo = p.optString("id_card_no");
                }
                a.certified = true;
                return r;
            case "get_message_list":
                a = authed(p);
                boolean read = p.optInt("message_status") == 1;
                List<Msg> msgs = new ArrayList<Msg>();
                for (Msg m : a.messages) {
                    if (m.read == read) {
                        msgs.add(0, m);
                    }
                }
                JSONArray infos = new JSONArray();
                int page = Math.max(0, p.optInt("page_no"));
                for (int i = page * PAGE_SIZE; i < msgs.size() && i < (page + 1) * PAGE_SIZE; i++) {
                    infos.put(messageInfo(msgs.get(i)));
                }
                r.put("message_total_num", msgs.size());
                r.put("message_total_page_num", (msgs.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                return r.put("message_infos", infos);
            case "update_message_status":
                String bizId = p.optString("biz_id");
                int messageType = p.optInt("message_type");
                List<Msg> in = initMessages;
                if (!p.optString("account").isEmpty()) {
                    in = authed(p).messages;
                }
                for (Msg m : in) {
                    if ((m.type == 4 ? String.valueOf(m.prop.id) : String.valueOf(m.id)).equals(bizId)
                            && (m.type == 4) == (messageType == 4)) {
                        m.read = true;
                        return r;
                    }
                }
                throw new Reject(1001, "消息不存在");
            case "client_action_log":
                return r;
            default:
                throw new Reject(1001, "未知接口: " + method);
        }
    }

    // ---------------------------------------------------------------- pay server

    private JSONObject payMethod(String method, JSONObject p) throws Reject, JSONException {
        JSONObject r = new JSONObject();
        if ("get_pay_type_list".equals(method)) {
            return r.put("pay_types", payTypes);
        }
        Account a = authed(p);
        Voucher v;
        Order o;
        switch (method) {
            case "get_vouchers":
                int search = p.optInt("search_type");
                List<Voucher> list = new ArrayList<Voucher>();
                for (Voucher x : a.vouchers) {
                    boolean expired = x.end <= System.currentTimeMillis();
                    if (x.state != 0 && (search == 1 ? x.state == 2 : x.state == 1 && (search == 2) == expired)) {
                        list.add(x);
                    }
                }
                Collections.sort(list, new Comparator<Voucher>() {
                    @Override
                    public int compare(Voucher x, Voucher y) {
                        return Double.compare(y.amount, x.amount);
                    }
                });
                JSONArray vouchers = new JSONArray();
                int page = Math.max(0, p.optInt("page_no"));
                for (int i = page * PAGE_SIZE; i < list.size() && i < (page + 1) * PAGE_SIZE; i++) {
                    v = list.get(i);
                    vouchers.put(new JSONObject().put("id", String.valueOf(v.id)).put("title", v.title)
                            .put("type", v.type).put("amount", v.amount).put("app_name", "全部游戏").put("app_count", -1)
                            .put("begin_time", day(v.begin)).put("end_time", day(v.end)));
                }
                r.put("voucher_count", list.size());
                r.put("total_page_count", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                return r.put("voucher_list", vouchers);
            case "get_fit_voucher":
                Voucher best = null;
                for (Voucher x : a.vouchers) {
                    if (usable(x) && x.amount <= p.optDouble("money") && (best == null || x.amount > best.amount)) {
                        best = x;
                    }
                }
                return best == null ? r : r.put("voucher_id", best.id).put("amount", best.amount);
            case "get_consume_voucher":
            case "use_recharge_voucher":
                v = voucher(a, p.optInt("voucher_id"));
                if (v == null || v.state != 0) {
                    throw new Reject(1001, "礼券不存在或已领取");
                }
                if (v.end <= System.currentTimeMillis()) {
                    throw new Reject(1004, "礼券已过期");
                }
                for (Msg m : a.messages) {
                    m.read |= m.voucher == v;
                }
                if ("get_consume_voucher".equals(method)) {
                    v.state = 1;
                    return r;
                }
                v.state = 2;
                a.coin = round(a.coin + v.amount);
                return r.put("money", a.coin);
            case "get_props":
                // The client sends type 1 and reads each card's state: 1 usable, 2 used, 3 expired.
                int state = p.optInt("type");
                List<Prop> props = new ArrayList<Prop>(a.props);
                JSONArray propList = new JSONArray();
                int propPage = Math.max(0, p.optInt("page_no"));
                for (int i = propPage * PAGE_SIZE; i < props.size() && i < (propPage + 1) * PAGE_SIZE; i++) {
                    Prop x = props.get(i);
                    propList.put(new JSONObject().put("id", x.id).put("title", x.title).put("content", x.content)
                            .put("percentage", x.percentage).put("state", usable(x) ? 1 : x.state == 1 ? 2 : 3)
                            .put("start_time", day(x.begin)).put("end_time", day(x.end)));
                }
                r.put("prop_type", state).put("total_count", props.size());
                r.put("total_page_count", (props.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                return r.put("prop_list", propList);
            case "get_rebate_info":
                r.put("default_price", DEFAULT_PRICES);
                Prop card = prop(a, p.optInt("recharge_return_card_id"));
                if (card != null) {
                    JSONArray prices = new JSONArray();
                    for (String money : DEFAULT_PRICES.split("\\|")) {
                        prices.put(new JSONObject().put("recharge_money", Double.parseDouble(money))
                                .put("back_money", backMoney(a, card.id, Double.parseDouble(money))));
                    }
                    r.put("card", new JSONObject().put("id", card.id).put("title", card.title).put("act_price_list", prices)
                            .put("description", card.content).put("count", 1).put("percentage", card.percentage));
                }
                return r;
            case "get_charge_back_money":
                JSONArray moneys = p.optJSONArray("money_list"), back = new JSONArray();
                for (int i = 0; moneys != null && i < moneys.length(); i++) {
                    back.put(backMoney(a, p.optInt("prop_id"), moneys.getDouble(i)));
                }
                return r.put("charge_back_money_list", back);
            case "create_recharge_order":
                o = newOrder(a, 1, p.optDouble("money"), p.optInt("pay_type"));
                o.propId = prop(a, p.optInt("recharge_card_id")) != null ? p.optInt("recharge_card_id") : 0;
                o.backMoney = backMoney(a, o.propId, o.money);
                o.needPay = o.money;
                r.put("order_id", o.id).put("money", o.money).put("can_use_recharge_card", o.propId > 0 ? 1 : 0);
                return payData(o, r);
            case "create_consume_order":
                o = consumeOrder(a, p.optDouble("money"), p.optInt("pay_type"), p.optInt("voucher_id", -1),
                        p.optInt("is_contain_user_money") == 1, p.optString("user_order_id"), p.optString("goods_name"),
                        p.optString("goods_desc"));
                if (o.needPay == 0) {
                    settle(o);
                }
                r.put("order_id", o.id).put("need_pay_money", o.needPay);
                return payData(o, r);
            case "consume_haima_coin":
                o = consumeOrder(a, p.optDouble("order_money"), 0, p.optInt("voucher_id", -1), true,
                        p.optString("user_order_id"), p.optString("goods_name"), p.optString("goods_description"));
                if (o.needPay > 0) {
                    orders.remove(o.id);
                    throw new Reject(1001, "余额不足");
                }
                settle(o);
                return r.put("status", 1).put("order_id", o.id).put("money", a.coin);
            case "ali_no_pwd_pay":
                // No Alipay agreement is ever signed here: the charge answers not signed and no order is made.
                throw new Reject(1011, "您尚未开通支付宝免密支付");
            case "check_ali_no_pwd_auth_status":
                // Always answers not signed, whatever happens at the auth_url, because
                // ali_no_pwd_pay refuses every charge here.
                return r.put("status", 0).put("title", "未开通支付宝免密支付").put("content", "请在支付宝中完成签约");
            case "get_ali_no_pwd_auth_sign":
                // GET on this URL only returns the bare page titled ali_no_pwd_sign, so following
                // it never signs an agreement.
                return r.put("auth_url", PAY_HOST + "/pay_server/ali_no_pwd_sign?account=" + encode(a.loginName)
                        + "&return_url=" + encode(p.optString("return_url")));
            case "verify_order":
                o = findOrder(p.optString("order_id"), p.optInt("order_type"));
                r.put("verify_result", o == null || o.account != a ? 2 : o.status == 1 ? 1 : 0);
                r.put("cpid_or_id", String.valueOf(a.id)).put("money", a.coin).put("vip_level", vipLevel(a));
                return r.put("vip_up_need_money", vipUpNeed(a)).put("next_vip_level_money", nextVip(a));
            case "get_order_record_list":
                int orderType = p.optInt("order_type");
                JSONArray records = new JSONArray();
                for (Order x : orders.values()) {
                    if (x.account == a && (orderType != 1 && orderType != 2 || x.kind == orderType)) {
                        records.put(new JSONObject().put("order_id", x.id).put("game_name", "")
                                .put("goods_name", x.kind == 1 ? "充值" : x.goodsName)
                                .put("goods_body", x.kind == 1 ? "充值" : x.goodsDesc).put("order_money", x.money)
                                .put("back_money", x.backMoney).put("order_time", time(x.time)).put("os", 1)
                                .put("pay_type_name", payTypeName(x.payType)).put("status", x.status));
                    }
                }
                return r.put("total_count", records.length()).put("order_list", records);
            default:
                throw new Reject(1001, "未知接口: " + method);
        }
    }

    // ---------------------------------------------------------------- helpers

    private Account find(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        return find(a -> key.equals(a.loginName) || key.equals(String.valueOf(a.id)) || key.equals(a.mobile) || key.equals(a.email));
    }

    /** The first account that matches, or null. */
    private Account find(Predicate<Account> match) {
        for (Account a : accounts.values()) {
            if (match.test(a)) {
                return a;
            }
        }
        return null;
    }

    /** The account named by "account" whose current token is "token"; else 1003 (logged in elsewhere). */
    private Account authed(JSONObject p) throws Reject {
        Account a = find(p.optString("account"));
        if (a == null) {
            throw new Reject(1001, "账号不存在");
        }
        if (a.token == null || !a.token.equals(p.optString("token"))) {
            throw new Reject(1003, "您的账号已在其他地方登录，请重新登录");
        }
        return a;
    }

    private Account newAccount(String loginName, int kind) {
        Account a = new Account();
        a.id = ++userSeq;
        a.loginName = loginName;
        a.kind = kind;
        a.needUpdate = kind != 1;
        a.token = newToken();
        if (loginName != null) {
            accounts.put(loginName, a);
        }
        message(a, 0, "欢迎", "欢迎加入，祝您游戏愉快！");
        return a;
    }

    private Msg message(Account a, int type, String title, String content) {
        Msg m = new Msg();
        m.id = ++seq;
        m.type = type;
        m.title = title;
        m.content = content;
        m.pushTime = System.currentTimeMillis() / 1000;
        a.messages.add(m);
        return m;
    }

    private String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private void takeCode(String target, String code) throws Reject {
        if (target == null || target.isEmpty() || code.isEmpty() || !code.equals(codes.get(target))) {
            throw new Reject(1001, "验证码错误");
        }
        codes.remove(target);
    }

    private static int safeLevel(Account a) {
        return (a.mobile.isEmpty() ? 0 : 1) + (a.email.isEmpty() ? 0 : 1);
    }

    private static int levelId(Account a) {
        if (a.kind != 1 && a.needUpdate) {
            return a.kind;
        }
        return a.mobile.isEmpty() ? (a.email.isEmpty() ? 1 : 2) : (a.email.isEmpty() ? 3 : 4);
    }

    private static int vipLevel(Account a) {
        int level = 0;
        while (level + 1 < VIP_STEPS.length && a.recharged >= VIP_STEPS[level + 1]) {
            level++;
        }
        return level;
    }

    private static double nextVip(Account a) {
        return VIP_STEPS[Math.min(vipLevel(a) + 1, VIP_STEPS.length - 1)];
    }

    private static int vipUpNeed(Account a) {
        return (int) Math.ceil(Math.max(0, nextVip(a) - a.recharged));
    }

    private JSONObject userInfo(Account a) throws JSONException {
        int unread = 0;
        for (Msg m : a.messages) {
            unread += m.read ? 0 : 1;
        }
        JSONObject u = new JSONObject();
        u.put("user_id", a.id).put("cpid_or_id", String.valueOf(a.id)).put("login_name", a.loginName);
        u.put("old_login_name_4_client", "").put("mobile", a.mobile).put("email", a.email);
        u.put("nick_name", a.loginName).put("token", a.token == null ? "" : a.token);
        u.put("v_token", a.token == null ? "" : HashUtils.hash(a.token));
        u.put("money", a.coin).put("haima_coin_money", a.coin).put("virtual_money", 0);
        u.put("safe_level", safeLevel(a)).put("level_id", levelId(a)).put("vip_level", vipLevel(a));
        u.put("vip_up_need_money", vipUpNeed(a)).put("next_vip_level_money", nextVip(a));
        u.put("user_recharge_money", a.recharged).put("is_support_haima_coin", 1).put("is_support_virtual_money", 0);
        u.put("is_show_live_tag", 0).put("unread_message_num", unread).put("is_need_update", a.needUpdate ? 1 : 0);
        u.put("ali_pay_no_pwd_auth", "0").put("is_certified", a.certified ? 1 : 0);
        u.put("ali_pay_no_pwd_auth_message", new JSONObject().put("title", "开通支付宝免密支付").put("content", "开通后小额支付无需输入密码"));
        return u;
    }

    private JSONObject loginData(Account a) throws JSONException {
        JSONObject r = userInfo(a);
        JSONArray list = new JSONArray();
        for (Msg m : a.messages) {
            if (m.atLogin && !m.read && m.type <= 1) {
                list.put(imageTextMessage(m));
            }
        }
        return r.put("message_list", list).put("notice_list", new JSONArray(notices.toString()));
    }

    private JSONObject imageTextContent(Msg m) throws JSONException {
        JSONObject c = new JSONObject();
        c.put("id", String.valueOf(m.id)).put("title", m.title).put("content", m.content);
        c.put("click_type", m.actionType).put("action_type", m.actionType).put("display_type", m.atLogin ? 1 : 0);
        c.put("click_url", PAY_HOST + "/pay_server/document/user_vip").put("button_type", 0);
        c.put("content_id", String.valueOf(m.id)).put("source_id", "").put("app_id", "");
        c.put("portrait_image_url", USER_HOST + "/user_server/image/msg_" + m.id + "_p.png");
        return c.put("landscape_image_url", USER_HOST + "/user_server/image/msg_" + m.id + "_l.png");
    }

    private JSONObject imageTextMessage(Msg m) throws JSONException {
        return new JSONObject().put("type", m.type).put("push_time", m.pushTime)
                .put("image_and_text_message", imageTextContent(m));
    }

    private JSONObject messageInfo(Msg m) throws JSONException {
        JSONObject info = new JSONObject().put("type", m.type).put("push_time", m.pushTime);
        if (m.voucher != null) {
            Voucher v = m.voucher;
            return info.put("voucher_message", new JSONObject().put("id", v.id).put("title", v.title)
                    .put("type", v.type).put("amount", v.amount).put("app_name", "全部游戏").put("app_num", -1)
                    .put("begin_time", day(v.begin)).put("end_time", day(v.end)));
        }
        if (m.prop != null) {
            return info.put("prop_message", new JSONObject().put("id", String.valueOf(m.prop.id))
                    .put("title", m.prop.title).put("percentage", m.prop.percentage)
                    .put("start_time", day(m.prop.begin)).put("end_time", day(m.prop.end)));
        }
        return info.put("image_and_text_message", imageTextContent(m));
    }

    private static Voucher voucher(Account a, int id) {
        for (Voucher v : a.vouchers) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    private static boolean usable(Voucher v) {
        return v.state == 1 && v.end > System.currentTimeMillis();
    }

    private static Prop prop(Account a, int id) {
        for (Prop x : a.props) {
            if (x.id == id && usable(x)) {
                return x;
            }
        }
        return null;
    }

    private static boolean usable(Prop p) {
        return p.state == 0 && p.end > System.currentTimeMillis();
    }

    /** Rebate for a recharge: the card's percentage when a usable card is given. */
    private static double backMoney(Account a, int propId, double money) {
        Prop card = prop(a, propId);
        return card == null ? 0 : round(money * card.percentage / 100);
    }

    private Order newOrder(Account a, int kind, double money, int payType) throws Reject {
        if (!(money > 0)) {
            throw new Reject(1001, "金额不正确");
        }
        Order o = new Order();
        o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
        o.account = a;
        o.kind = kind;
        o.money = round(money);
        o.payType = payType;
        o.time = System.currentTimeMillis();
        orders.put(o.id, o);
        lastOrderId = o.id;
        return o;
    }

    /** A consume order: the voucher, then the balance when useBalance, cover what they can. */
    private Order consumeOrder(Account a, double money, int payType, int voucherId, boolean useBalance,
                               String userOrderId, String goodsName, String goodsDesc) throws Reject {
        Order o = newOrder(a, 2, money, payType);
        if (voucherId > 0) {
            o.voucher = voucher(a, voucherId);
            if (o.voucher == null || !usable(o.voucher)) {
                orders.remove(o.id);
                throw new Reject(1004, "礼券已过期或不可用");
            }
        }
        double rest = round(o.money - (o.voucher == null ? 0 : Math.min(o.voucher.amount, o.money)));
        o.coinPart = useBalance ? Math.min(a.coin, rest) : 0;
        o.needPay = round(rest - o.coinPart);
        o.userOrderId = userOrderId;
        o.goodsName = goodsName;
        o.goodsDesc = goodsDesc;
        return o;
    }

    /** Pays an order: a consume order takes its voucher and balance part, a recharge adds money and rebate. */
    private void settle(Order o) {
        Account a = o.account;
        if (o.kind == 2) {
            a.coin = round(a.coin - Math.min(o.coinPart, a.coin));
            if (o.voucher != null) {
                o.voucher.state = 2;
            }
        } else {
            a.coin = round(a.coin + o.money + o.backMoney);
            a.recharged = round(a.recharged + o.money);
            Prop card = prop(a, o.propId);
            if (card != null) {
                card.state = 1;
            }
        }
        o.status = 1;
    }

    /** orderType 2 looks up the game's order no first, otherwise the server order id first. */
    private Order findOrder(String id, int orderType) {
        Order byId = orders.get(id), byUser = null;
        for (Order o : orders.values()) {
            if (id != null && id.equals(o.userOrderId)) {
                byUser = o;
            }
        }
        return orderType == 2 ? (byUser != null ? byUser : byId) : (byId != null ? byId : byUser);
    }

    /** What each pay channel needs to start: order string or page URL, WeChat and Heepay data. */
    private JSONObject payData(Order o, JSONObject r) throws JSONException {
        String page = PAY_HOST + "/pay_server/pay_page?order_id=" + o.id;
        // For pay type 1 this is a bare order string without the merchant signature that an Alipay
        // order string carries. Other types get this server's pay_page, which GET answers with a
        // bare page, so only markPaid() or balance can settle the order.
        r.put("pay_request_url", o.payType == 1 ? "out_trade_no=" + o.id + "&total_fee=" + o.needPay : page);
        String nonce = Long.toHexString(random.nextLong());
        long now = System.currentTimeMillis() / 1000;
        r.put("weixin", new JSONObject().put("appid", "wxstandin").put("partnerid", "standin")
                .put("prepayid", "wx" + o.id).put("package", "Sign=WXPay").put("noncestr", nonce).put("timestamp", now)
                .put("sign", HashUtils.hash(o.id + nonce + now + SIGN_KEY)));
        return r.put("heepay_weixin_sdk", new JSONObject().put("token_id", "hp" + o.id).put("agent_id", "standin"));
    }

    private String payTypeName(int payType) throws JSONException {
        for (int i = 0; i < payTypes.length(); i++) {
            if (payTypes.getJSONObject(i).getInt("id") == payType) {
                return payTypes.getJSONObject(i).getString("name");
            }
        }
        return payType == 0 ? "余额支付" : "其他";
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double round(double x) {
        return Math.round(x * 100) / 100.0;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
