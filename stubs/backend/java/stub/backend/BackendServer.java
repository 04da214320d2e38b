// Stand-in replacement of the app's /biz/... backend, for local runs and tests only; it is NOT the real
// service. It serves the URLs of com.calnoto.mamafoodb.util.UriUtil on 127.0.0.1 from in-memory state
// seeded from seed.json (system property backend.seed, default stubs/backend/seed.json); orders and
// evaluations in the seed are relative to the day and time the server starts.
package stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    // The app reads create_time in its own zone, so the server writes in the same one.
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final Set<String> LOGIN_APIS = Set.of("user_info", "home_page", "user_status", "order_detail",
            "shop_order_list", "goto_distribution", "send_all_by_third_party", "confirm_give",
            "get_evaluation_list", "reply_comment", "week_dish_list_shop");

    private static final class Merchant { String uid, mobile; int status; LocalDate start, pauseFrom; JSONArray dishes; }
    private static final class Order { int id, meal, status, num, give, able; LocalDate date; String uid, dtime, mobile, addr, memo; JSONArray menu; }
    private static final class Eval { int eid, star; String uid, dish, comment, nick, phone, reply; LocalDateTime time; }
    private static final class Refusal extends RuntimeException {
        final String code;
        Refusal(String code, String msg) { super(msg, null, false, false); this.code = code; }
    }

    private final HttpServer http;
    private final String warning;
    private final List<Merchant> merchants = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Eval> evals = new ArrayList<>();
    private final Map<String, String> vcodes = new HashMap<>(), sessions = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();

    public static BackendServer start(int port) {
        try {
            String seed = Files.readString(Path.of(System.getProperty("backend.seed", "stubs/backend/seed.json")));
            return new BackendServer(JSON.parseObject(seed, Feature.OrderedField), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stub serving http://127.0.0.1:" + s.port() + "/biz/");
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Stands in for the SMS gateway: the code last texted to phone and not yet used, or null. */
    public synchronized String smsCode(String phone) { return vcodes.get(phone); }

    private BackendServer(JSONObject seed, int port) throws IOException {
        LocalDate today = LocalDate.now(ZONE);
        LocalDateTime now = LocalDateTime.now(ZONE);
        warning = seed.getString("warning");
        JSONArray addrs = seed.getJSONArray("addresses");
        int oid = 1000, eid = 0;
        for (Object x : seed.getJSONArray("merchants")) {
            JSONObject s = (JSONObject) x;
            Merchant m = new Merchant();
            m.uid = s.getString("uid");
            m.mobile = s.getString("mobile");
            m.status = s.getIntValue("status");
            m.start = today.minusDays(s.getIntValue("start_days_ago"));
            m.dishes = s.containsKey("dishes") ? s.getJSONArray("dishes") : new JSONArray();
            merchants.add(m);
            for (Object y : list(s, "orders")) {
                JSONObject g = (JSONObject) y;
                for (int i = 0, n = g.containsKey("count") ? g.getIntValue("count") : 1; i < n; i++) {
                    Order o = new Order();
                    o.id = ++oid;
                    o.uid = m.uid;
                    o.date = today.plusDays(g.getIntValue("days"));
                    o.meal = g.getIntValue("meal_type");
                    o.status = g.getIntValue("delivery_status");
                    o.give = g.getIntValue("is_give");
                    o.able = g.containsKey("is_able_delivery") ? g.getIntValue("is_able_delivery") : 1;
                    o.dtime = g.containsKey("dtime") ? g.getString("dtime") : o.meal == 0 ? "11:30-12:00" : "17:30-18:00";
                    o.mobile = "1390000" + o.id;
                    o.addr = g.containsKey("addr") ? g.getString("addr") : addrs.getString(o.id % addrs.size());
                    o.memo = g.getString("memo");
                    o.menu = new JSONArray();
                    for (Map.Entry<String, Object> d : g.getJSONObject("menu").entrySet()) {
                        int k = ((Number) d.getValue()).intValue();
                        o.menu.add(obj("dish_name", d.getKey(), "num", k));
                        o.num += k;
                    }
                    orders.add(o);
                }
            }
            for (Object y : list(s, "evaluations")) {
                JSONObject g = (JSONObject) y;
                Eval e = new Eval();
                e.eid = ++eid;
                e.uid = m.uid;
                e.time = now.minusMinutes(g.getIntValue("minutes_ago")).withNano(0);
                e.dish = g.getString("dish_name");
                e.comment = g.getString("comment");
                e.star = g.getIntValue("star");
                e.nick = g.getString("mom_nickname");
                e.phone = g.getString("phone");
                e.reply = g.getString("reply_comment");
                evals.add(e);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/biz/", this::handle);
        http.start();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject r;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            Object data = api(ex.getRequestURI().getPath().substring(5), query(ex.getRequestURI().getRawQuery()), body, ex);
            r = obj("code", "R00000", "content", "成功", "data", data);
        } catch (Refusal e) {
            r = obj("code", e.code, "content", e.getMessage());
        } catch (IllegalArgumentException | JSONException e) {
            r = obj("code", "R00001", "content", "参数错误");
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = obj("code", "R99999", "content", "服务器错误");
            status = 500;
        }
        byte[] b = JSON.toJSONString(r).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private Object api(String name, Map<String, String> q, String body, HttpExchange ex) {
        switch (name) {
            case "get_vcode": {
                String phone = q.getOrDefault("phone", "");
                if (!phone.matches("\\d{11}")) throw new Refusal("R00002", "手机号码格式不正确");
                String code = String.format("%06d", rnd.nextInt(1_000_000));
                vcodes.put(phone, code);
                // the code goes out by SMS only, never in the reply
                System.out.println("SMS to " + phone + ": 验证码" + code);
                return null;
            }
            case "check_vcode": {
                String phone = q.getOrDefault("phone", ""), code = vcodes.get(phone);
                if (code == null || !code.equals(q.get("vcode"))) throw new Refusal("R00003", "验证码错误");
                vcodes.remove(phone);
                Merchant m = merchants.stream().filter(x -> x.mobile.equals(phone)).findFirst().orElse(null);
                if (m == null) {
                    m = new Merchant();
                    m.uid = String.valueOf(merchants.stream().mapToLong(x -> Long.parseLong(x.uid)).max().orElse(10000) + 1);
                    m.mobile = phone;
                    m.start = LocalDate.now(ZONE);
                    m.dishes = new JSONArray();
                    merchants.add(m);
                }
                byte[] t = new byte[16];
                rnd.nextBytes(t);
                String token = HexFormat.of().formatHex(t);
                sessions.put(token, m.uid);
                ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/");
                return obj("user", user(m));
            }
            case "business_count":
                return obj("business_count", merchants.size());
            default:
                if (!LOGIN_APIS.contains(name)) throw new Refusal("R00404", "接口不存在");
        }
        Merchant m = login(ex);
        LocalDate today = LocalDate.now(ZONE);
        switch (name) {
            case "user_info":
                return obj("user", user(m));
            case "home_page": {
                LocalDate tomorrow = today.plusDays(1);
                return obj("server_time", today.format(DateTimeFormatter.ofPattern("M月d日")),
                        "server_week", week(today), "tomorrow_week", week(tomorrow),
                        "today_in_week", "今日", "tomorrow_in_week", "明日",
                        "business_days", Math.max(0, ChronoUnit.DAYS.between(m.start, today)),
                        "is_open", open(m, today), "is_open_tomorrow", open(m, tomorrow),
                        "today_lunch", meal(m, today, 0).size(), "today_dinner", meal(m, today, 1).size(),
                        "tomorrow_lunch", meal(m, tomorrow, 0).size(), "tomorrow_dinner", meal(m, tomorrow, 1).size(),
                        "comment_num", evals(m).size());
            }
            case "user_status": {
                int st = num(q, "status", 1, 2);
                m.pauseFrom = st == 2 ? today.plusDays(num(q, "days", 0, 2)) : null;
                return obj("status", st);
            }
            case "order_detail": {
                List<Order> os = meal(m, today.plusDays(num(q, "days", 0, 1)), num(q, "meal_type", 0, 1));
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (Order o : os)
                    for (Object d : o.menu)
                        counts.merge(((JSONObject) d).getString("dish_name"), ((JSONObject) d).getIntValue("num"), Integer::sum);
                JSONArray menu = new JSONArray();
                counts.forEach((d, c) -> menu.add(obj("dish_name", d, "unit_price", unitPrice(m, d), "count", c)));
                return obj("menu_list", menu, "order_count", os.size());
            }
            case "shop_order_list": {
                int c = num(q, "c", 1, 1000), p = num(q, "p", 0, Integer.MAX_VALUE);
                List<Order> os = meal(m, today.plusDays(num(q, "days", 0, 1)), num(q, "meal_type", 0, 1));
                int ds = num(q, "delivery_status", 1, 3);
                List<Order> sel = os.stream().filter(o -> o.status == ds).toList();
                JSONArray list = new JSONArray();
                for (long i = (long) p * c; i < Math.min(sel.size(), (long) p * c + c); i++) {
                    Order o = sel.get((int) i);
                    list.add(obj("id", o.id, "num", o.num, "dtime", o.dtime, "is_give", o.give, "is_able_delivery", o.able, "delmobile", o.mobile, "deladdr", o.addr,
                            "memo", o.memo, "menu_list", o.menu));
                }
                JSONObject counts = obj("no_deli_num", 0, "third_party_send_num", 0, "self_send_num", 0);
                String[] keys = {"no_deli_num", "third_party_send_num", "self_send_num"};
                for (Order o : os) counts.put(keys[o.status - 1], counts.getIntValue(keys[o.status - 1]) + 1);
                return obj("order_list", list, "order_num", counts, "warning", warning);
            }
            case "goto_distribution": {
                Order o = order(m, q);
                int dist = num(q, "distribution", 0, 1);
                if (o.status != 1) throw new Refusal("R00006", "该订单已安排配送");
                if (dist == 0 && o.able == 0) throw new Refusal("R00005", warning);
                o.status = dist == 1 ? 3 : 2;
                return null;
            }
            case "send_all_by_third_party": {
                for (Order o : meal(m, today.plusDays(num(q, "days", 0, 1)), num(q, "meal_type", 0, 1)))
                    if (o.status == 1 && o.able == 1) o.status = 2;
                return null;
            }
            case "confirm_give": {
                Order o = order(m, q);
                if (o.status != 2) throw new Refusal("R00006", "该订单不是送餐员配送");
                o.give = 1;
                return null;
            }
            case "get_evaluation_list": {
                int c = num(q, "c", 1, 1000), p = num(q, "p", 0, Integer.MAX_VALUE);
                List<Eval> es = evals(m);
                es.sort(Comparator.comparing((Eval e) -> e.time).thenComparingInt(e -> e.eid).reversed());
                JSONArray list = new JSONArray();
                es.stream().skip((long) p * c).limit(c).forEach(e -> list.add(obj("eid", e.eid, "dish_name", e.dish,
                        "comment", e.comment, "star", e.star, "mom_nickname", e.nick, "phone", e.phone,
                        "create_time", e.time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                        "reply_comment", e.reply)));
                return obj("total", es.size(), "business_evaluation_list", list);
            }
            case "reply_comment": {
                JSONObject b = body.isBlank() ? new JSONObject() : JSON.parseObject(body);
                String reply = b.getString("reply_comment") == null ? "" : b.getString("reply_comment").trim();
                if (reply.isEmpty()) throw new Refusal("R00001", "回复内容不能为空");
                int eid = b.getIntValue("eid");
                Eval e = evals(m).stream().filter(x -> x.eid == eid).findFirst()
                        .orElseThrow(() -> new Refusal("R00008", "评论不存在"));
                e.reply = reply;
                return null;
            }
            default: // week_dish_list_shop
                return obj("dish_list", m.dishes);
        }
    }

    private Merchant login(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String part : header.split(";")) {
                String uid = part.trim().startsWith("SESSION=") ? sessions.get(part.trim().substring(8)) : null;
                if (uid != null)
                    for (Merchant m : merchants) if (m.uid.equals(uid)) return m;
            }
        throw new Refusal("R00007", "登录超时");
    }

    private Order order(Merchant m, Map<String, String> q) {
        int id = num(q, "id", 0, Integer.MAX_VALUE);
        return orders.stream().filter(o -> o.id == id && o.uid.equals(m.uid)).findFirst()
                .orElseThrow(() -> new Refusal("R00004", "订单不存在"));
    }

    private List<Order> meal(Merchant m, LocalDate day, int meal) {
        return orders.stream().filter(o -> o.uid.equals(m.uid) && o.date.equals(day) && o.meal == meal).toList();
    }

    private List<Eval> evals(Merchant m) {
        return new ArrayList<>(evals.stream().filter(e -> e.uid.equals(m.uid)).toList());
    }

    private static int open(Merchant m, LocalDate day) {
        return m.pauseFrom != null && !day.isBefore(m.pauseFrom) ? 2 : 1;
    }

    private static double unitPrice(Merchant m, String dish) {
        for (Object d : m.dishes)
            if (dish.equals(((JSONObject) d).getString("dish_name"))) return ((JSONObject) d).getDoubleValue("unit_price");
        return 0;
    }

    private static JSONObject user(Merchant m) {
        return obj("mobile", m.mobile, "status", m.status, "uid", m.uid);
    }

    private static String week(LocalDate d) {
        return "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
    }

    private static int num(Map<String, String> q, String key, int min, int max) {
        String v = q.get(key);
        int n = v == null ? min - 1 : Integer.parseInt(v.trim());
        if (v == null || n < min || n > max) throw new Refusal("R00001", "参数错误");
        return n;
    }

    private static JSONArray list(JSONObject o, String key) {
        return o.containsKey(key) ? o.getJSONArray(key) : new JSONArray();
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        return q;
    }
}
