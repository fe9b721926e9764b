/*
 * Replacement for the app's remote server, which can't be had: a small working server on the
 * JDK's own HTTP server, written from the app's callers (OkHttpFunc, OkHttpFuncBase and
 * DisplayMessage). Its state starts from stubserver/data.json and changes as the app uses it.
 * GET ?function=NAME&k=v..., or a JSON POST of {function, data}; every reply is HTTP 200 with
 * {errorcode, gzipcompress: 0, data}. Encrypted fields go through the app's own RemotePayProtocol.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=com.ralbetro.stubserver.PosServer -Dexec.classpathScope=compile [-Dexec.args=PORT]
 */
package com.ralbetro.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbetro.commonlibrary.AESFunc;
import com.ralbetro.commonlibrary.RemotePayProtocol;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class PosServer {
    private static final DateTimeFormatter FULL = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final HttpServer mHttp;
    private final Map<String, JsonObject> operators = new LinkedHashMap<>();
    private final Map<String, String> meters = new LinkedHashMap<>();
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final List<JsonObject> trades = new ArrayList<>();
    private final List<JsonObject> charges = new ArrayList<>();
    private final Map<String, JsonObject> purchasesByTransid = new HashMap<>();
    private final Map<String, JsonObject> avatars = new HashMap<>();
    /** Operators whose client encrypts with the library's key (commonuilibrary's RemotePayProtocol). */
    private final Map<String, Boolean> libraryKey = new HashMap<>();
    private long nextTradeId = 1000;
    private int nextChargeId = 1;

    public static void main(String[] args) throws IOException {
        PosServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18082);
        System.out.println("Replacement server running; give the app the address " + server.address());
    }

    public static PosServer start(int port) throws IOException {
        RemotePayProtocol.Init();
        // The library's AES helper is created with its own token key if not yet set, so decrypt
        // and encrypt below can use either client key.
        if (com.ralbetro.commonuilibrary.constants.RemotePayProtocol.mRemoteAESUtil == null) {
            com.ralbetro.commonuilibrary.constants.RemotePayProtocol.mRemoteAESUtil =
                    new AESFunc(com.ralbetro.commonuilibrary.constants.RemotePayProtocol.AES_tokenkey);
        }
        PosServer server = new PosServer(port);
        server.mHttp.start();
        return server;
    }

    private PosServer(int port) throws IOException {
        load();
        // Bound to the loopback address only, so only clients on this machine reach it; a backlog
        // of 0 lets the JDK pick its default.
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHttp.createContext("/", this::handle);
    }

    public String address() {
        return "http://127.0.0.1:" + mHttp.getAddress().getPort() + "/";
    }

    public void stop() {
        mHttp.stop(0);
    }

    private void load() throws IOException {
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(PosServer.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("operators")) operators.put(str(e, "operatoruid"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("meters")) meters.put(str(e, "meternumber"), str(e, "metertypename"));
        for (JsonElement e : data.getAsJsonArray("customers")) {
            addCustomer(e.getAsJsonObject());
        }
        LocalDateTime now = LocalDateTime.now();
        int minute = 0;
        for (JsonElement e : data.getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            recordTrade(str(t, "operatoruid"), customers.get(str(t, "customernumber")), t.get("payment").getAsDouble(),
                    pastDate(now, t, minute++), null);
        }
        for (JsonElement e : data.getAsJsonArray("charges")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject op = operators.get(str(c, "operatoruid"));
            double amount = c.get("chargeamount").getAsDouble();
            // Each seeded charge's prior limit is the operator's current seed balance minus its
            // amount, e.g. balance 500 and charge 100 give 400.
            double before = op.get("balance").getAsDouble() - amount;
            logCharge(str(c, "operatoruid"), pastDate(now, c, minute++), before, amount);
        }
    }

    /** Keeps a customer, with the fields the server works out: no purchases yet, meter type, state. */
    private JsonObject addCustomer(JsonObject c) {
        for (String key : new String[]{"buytimes", "allbuy", "lastpayment", "lastpurchasevolume", "lastpurchasecurrency"}) c.addProperty(key, "0");
        c.addProperty("lastbuytime", "");
        c.addProperty("metertypename", meters.get(str(c, "meternumber")));
        c.addProperty("customerstate", c.get("locked").getAsBoolean() ? "1" : "0");
        c.addProperty("measuremode", "1");
        c.addProperty("useadditionalfee", c.getAsJsonArray("fees").size() > 0 ? "1" : "0");
        c.addProperty("enableamirecharge", "0");
        customers.put(str(c, "customernumber"), c);
        return c;
    }

    private static String pastDate(LocalDateTime now, JsonObject o, int minute) {
        LocalDateTime month = now.minusMonths(o.get("monthsago").getAsInt());
        // The day is clamped to the month's length (31 becomes 30 in a 30-day month), and a time
        // still ahead of now becomes one second before now.
        int day = Math.min(o.get("day").getAsInt(), month.toLocalDate().lengthOfMonth());
        LocalDateTime date = month.withDayOfMonth(day).withHour(9).withMinute(minute % 60).withSecond(0);
        return (date.isAfter(now) ? now.minusSeconds(1) : date).format(FULL);
    }

    // ---- transport ------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        JsonObject body = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs with no '=' or an empty name are dropped; names and values are trimmed
                // after URL decoding.
                if (eq > 0) params.put(decode(pair.substring(0, eq)).trim(), decode(pair.substring(eq + 1)).trim());
            }
        }
        String function = params.get("function");
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(in);
                if (json.isJsonObject()) {
                    body = json.getAsJsonObject();
                    // A JSON object body replaces the query's function name; unreadable JSON is
                    // ignored and the query parameters still apply.
                    function = str(body, "function");
                }
            } catch (RuntimeException e) {
                body = null;
            }
        }
        Reply reply;
        // Synchronized because the maps and counters are shared by every request; any runtime
        // error becomes errorcode 4.
        synchronized (this) {
            try {
                reply = dispatch(function == null ? "" : function.trim(), params, body == null ? new JsonObject() : obj(body.get("data")));
            } catch (RuntimeException e) {
                reply = new Reply(4, null);
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errorcode", reply.errorcode);
        envelope.addProperty("gzipcompress", 0);
        if (reply.data != null) envelope.add("data", reply.data);
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Failures are reported only in errorcode; the HTTP status is always 200.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Reply {
        final int errorcode;
        final JsonElement data;

        Reply(int errorcode, JsonElement data) {
            this.errorcode = errorcode;
            this.data = data;
        }
    }

    private static Reply ok(JsonElement data) {
        return new Reply(0, data);
    }

    private static Reply error(int code) {
        return new Reply(code, null);
    }

    private Reply dispatch(String function, Map<String, String> p, JsonObject d) {
        switch (function) {
            case "login": return login(p.get("operatoruid"), p.get("operatorpwd"));
            case "getoperatorbalance": return balance(p.get("operatoruid"));
            case "getpaypaltoken": return tokenReply();
            case "operatorrecharge": return recharge(d);
            case "editloginpwd": return changePassword(p.containsKey("accountname") ? p.get("accountname") : p.get("operatoruid"), p.get("oldpwd"), p.get("newpwd"));
            case "querycustomerbycode": return queryCustomer(p.get("querycode"));
            case "calculatefee": return calculateFee(p.get("customernumber"), p.get("payment"));
            case "purchase": return purchase(d);
            case "queryrecordoverviewinfo": return overview(p.get("operatoruid"), p.get("startdate"), p.get("enddate"));
            case "queryrecordbriefinfo": return brief(p.get("operatoruid"), p.get("datetime"), p.get("startindex"), p.get("recordcount"));
            case "queryrecorddetails": return details(p.get("tradeid"), "1".equals(p.get("containsststoken")));
            case "querytotalsalesofeachmonth": return sales(p.get("operatoruid"), p.get("startdate"), p.get("enddate"), 6);
            case "querytotalsalesofeachday": return sales(p.get("operatoruid"), p.get("startdate"), p.get("enddate"), 8);
            case "queryoperatorchargeloginfo": return chargeLog(p.get("operatoruid"), p.get("startdate"), p.get("recordcount"));
            case "uploadavatar": return uploadAvatar(d);
            case "downloadavatar": return downloadAvatar(p.get("operatoruid"), 0, -1);
            case "downloadavatarindex": return avatarIndex(p.get("operatoruid"), p.get("lastupdateavatartime"));
            case "downloadavatardata": return downloadAvatar(p.get("operatoruid"), Integer.parseInt(p.get("startindex")), Integer.parseInt(p.get("length")));
            case "customerregistration": return register(d);
            default: return error(4);
        }
    }

    // ---- encryption -----------------------------------------------------------------------

    /** The plain text of an encrypted field, or null; notes which client key the operator uses. */
    private String decrypt(String uid, String hex) {
        if (hex == null) return null;
        // The app's key is tried first, then the library's; a result counts only if it is
        // non-empty printable ASCII, and the winning key is remembered per operator so encrypt
        // answers in the same one.
        String plain = RemotePayProtocol.decrypt(hex);
        if (printable(plain)) {
            libraryKey.put(uid, false);
            return plain;
        }
        plain = com.ralbetro.commonuilibrary.constants.RemotePayProtocol.decrypt(hex);
        if (printable(plain)) {
            libraryKey.put(uid, true);
            return plain;
        }
        return null;
    }

    private static boolean printable(String s) {
        if (s == null || s.isEmpty()) return false;
        for (char c : s.toCharArray()) if (c < 0x20 || c > 0x7e) return false;
        return true;
    }

    private String encrypt(String uid, String plain) {
        // An operator not yet seen by decrypt gets the app's key.
        return Boolean.TRUE.equals(libraryKey.get(uid))
                ? com.ralbetro.commonuilibrary.constants.RemotePayProtocol.encrypt(plain)
                : RemotePayProtocol.encrypt(plain);
    }

    // ---- operators ------------------------------------------------------------------------

    private Reply login(String uid, String encryptedPwd) {
        JsonObject op = operators.get(uid);
        if (op == null) return error(1);
        if (!str(op, "password").equals(decrypt(uid, encryptedPwd))) return error(2);
        if (op.get("locked").getAsBoolean()) return error(3);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"vatmode", "operatoruid", "areacode", "areaname", "stationcode", "stationname", "currencyunit", "meterrootkey", "customercode"}) {
            info.add(key, op.get(key));
        }
        info.addProperty("state", 0);
        info.addProperty("balance", encrypt(uid, money(op)));
        return ok(info);
    }

    private String money(JsonObject op) {
        return Double.toString(round2(op.get("balance").getAsDouble()));
    }

    private Reply balance(String uid) {
        JsonObject op = operators.get(uid);
        if (op == null) return error(1);
        return ok(balanceData(uid, op));
    }

    private JsonObject balanceData(String uid, JsonObject op) {
        JsonObject data = new JsonObject();
        data.addProperty("balance", encrypt(uid, money(op)));
        data.addProperty("operatoruid", uid);
        return data;
    }

    private Reply tokenReply() {
        JsonObject data = new JsonObject();
        data.addProperty("paypaltoken", "client-token-" + UUID.randomUUID());
        return ok(data);
    }

    private Reply recharge(JsonObject d) {
        String uid = str(d, "operatoruid");
        JsonObject op = operators.get(uid);
        if (op == null) return error(1);
        String plain = decrypt(uid, str(d, "rechargeamount"));
        double amount;
        try {
            amount = Double.parseDouble(plain);
        } catch (RuntimeException e) {
            return error(2);
        }
        String nonce = str(d, "paypalnonce");
        if (amount <= 0 || nonce == null || nonce.isEmpty()) return error(3);
        double before = op.get("balance").getAsDouble();
        op.addProperty("balance", round2(before + amount));
        logCharge(uid, LocalDateTime.now().format(FULL), before, amount);
        return ok(balanceData(uid, op));
    }

    private void logCharge(String uid, String date, double before, double amount) {
        JsonObject charge = new JsonObject();
        charge.addProperty("chargeid", nextChargeId++);
        charge.addProperty("chargedate", date);
        charge.addProperty("lastcreditlimit", round2(before));
        charge.addProperty("chargeamount", round2(amount));
        charge.addProperty("operatoruid", uid);
        charges.add(charge);
    }

    private Reply changePassword(String uid, String oldPwd, String newPwd) {
        JsonObject op = operators.get(uid);
        if (op == null) return error(1);
        if (!str(op, "password").equals(decrypt(uid, oldPwd))) return error(2);
        String plain = decrypt(uid, newPwd);
        if (plain == null) return error(3);
        op.addProperty("password", plain);
        return ok(null);
    }

    private Reply chargeLog(String uid, String startdate, String count) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : charges) {
            // Only charges strictly before startdate, newest first, limited to count; none gives
            // error 1 instead of an empty list.
            if (str(c, "operatoruid").equals(uid) && str(c, "chargedate").compareTo(startdate) < 0) rows.add(c);
        }
        rows.sort(Comparator.comparing((JsonObject c) -> str(c, "chargedate")).reversed());
        if (rows.isEmpty()) return error(1);
        JsonArray page = new JsonArray();
        for (JsonObject c : rows.subList(0, Math.min(rows.size(), Integer.parseInt(count)))) page.add(without(c, "operatoruid"));
        return ok(page);
    }

    private Reply uploadAvatar(JsonObject d) {
        String uid = str(d, "operatoruid");
        if (!operators.containsKey(uid) || str(d, "imagedata") == null) return error(1);
        JsonObject avatar = d.deepCopy();
        avatar.addProperty("updateavatartime", LocalDateTime.now().format(FULL));
        avatars.put(uid, avatar);
        return ok(new JsonObject());
    }

    private Reply avatarIndex(String uid, String lastUpdate) {
        JsonObject avatar = avatars.get(uid);
        // Error 1 also means the avatar is unchanged since the caller's last update time.
        if (avatar == null || str(avatar, "updateavatartime").equals(lastUpdate)) return error(1);
        JsonObject index = without(avatar, "imagedata");
        index.addProperty("imagesize", str(avatar, "imagedata").length());
        return ok(index);
    }

    /** The avatar, or length hex characters of it from start (length -1: all of it). */
    private Reply downloadAvatar(String uid, int start, int length) {
        JsonObject avatar = avatars.get(uid);
        if (avatar == null) return error(1);
        String hex = str(avatar, "imagedata");
        if (start < 0 || start > hex.length()) return error(2);
        int end = length < 0 ? hex.length() : Math.min(hex.length(), start + length);
        JsonObject part = avatar.deepCopy();
        part.addProperty("imagedata", hex.substring(start, end));
        part.addProperty("startindex", start);
        part.addProperty("length", end - start);
        return ok(part);
    }

    // ---- customers and sales --------------------------------------------------------------

    private JsonObject customerInfo(JsonObject c) {
        return without(c, "locked", "price", "vatrate", "fees");
    }

    private Reply queryCustomer(String code) {
        JsonArray found = new JsonArray();
        for (JsonObject c : customers.values()) {
            if (str(c, "customernumber").equals(code) || str(c, "meternumber").equals(code)) found.add(customerInfo(c));
        }
        return found.size() == 0 ? error(1) : ok(found);
    }

    private static double fees(JsonObject c) {
        double fees = 0;
        for (JsonElement f : c.getAsJsonArray("fees")) fees += f.getAsJsonObject().get("deductionamount").getAsDouble();
        return fees;
    }

    /** What a payment buys the customer: fees first, the VAT within the rest, then water. */
    private static JsonObject fee(JsonObject c, double payment) {
        double fees = fees(c);
        double rate = c.get("vatrate").getAsDouble();
        // VAT is taken out of the amount left after fees: payment 110, fees 0, rate 10 give VAT 10
        // and currency 100, which at price 2.5 buys 40.
        double vat = round2((payment - fees) * rate / (100 + rate));
        double currency = round2(payment - fees - vat);
        JsonObject fee = new JsonObject();
        fee.addProperty("customernumber", str(c, "customernumber"));
        fee.addProperty("payment", payment);
        fee.addProperty("chargevolume", round2(currency / c.get("price").getAsDouble()));
        fee.addProperty("chargecurrency", currency);
        fee.addProperty("additionalfee", round2(fees));
        fee.addProperty("totalvatrate", rate);
        fee.addProperty("totalvatamount", vat);
        fee.add("deductiondetail", c.getAsJsonArray("fees").deepCopy());
        return fee;
    }

    private Reply calculateFee(String customernumber, String paymentText) {
        JsonObject c = customers.get(customernumber);
        double payment;
        try {
            payment = Double.parseDouble(paymentText);
        } catch (RuntimeException e) {
            return error(2);
        }
        if (c == null || payment <= 0) return error(2);
        if (payment < fees(c)) return error(1);
        return ok(fee(c, payment));
    }

    private Reply purchase(JsonObject d) {
        String transid = str(d, "transid");
        if (transid == null || transid.isEmpty()) return error(40);
        JsonObject done = purchasesByTransid.get(transid);
        // A repeated transid returns the first reply without charging the balance again.
        if (done != null) return ok(done);
        String uid = str(d, "operatoruid");
        // A missing or undecryptable field becomes the text null, one part, so it fails the
        // three-part check; the payment is the second part.
        String[] param = String.valueOf(decrypt(uid, str(d, "tradeparam"))).split(";");
        if (param.length != 3) return error(42);
        if (!"sts".equals(str(d, "metertype"))) return error(6);
        JsonObject op = operators.get(uid);
        if (op == null) return error(13);
        if (op.get("locked").getAsBoolean()) return error(14);
        JsonObject c = customers.get(str(d, "customernumber"));
        if (c == null) return error(11);
        if (c.get("locked").getAsBoolean()) return error(12);
        double payment;
        try {
            payment = Double.parseDouble(param[1]);
        } catch (RuntimeException e) {
            return error(20);
        }
        if (payment <= 0) return error(20);
        if (payment < fees(c)) return error(23);
        double balance = op.get("balance").getAsDouble();
        if (balance < payment) return error(1);
        op.addProperty("balance", round2(balance - payment));
        JsonObject trade = recordTrade(uid, c, payment, LocalDateTime.now().format(FULL), transid);
        JsonObject reply = without(trade, "operatoruid", "transid");
        purchasesByTransid.put(transid, reply);
        return ok(reply);
    }

    private JsonObject recordTrade(String uid, JsonObject c, double payment, String date, String transid) {
        long tradeid = nextTradeId++;
        JsonObject trade = fee(c, payment);
        trade.addProperty("tradeid", tradeid);
        trade.addProperty("tradedate", date);
        trade.addProperty("invoicenumber", "INV" + date.substring(0, 8) + "-" + tradeid);
        trade.addProperty("ststoken", token(str(c, "meternumber") + ";" + tradeid + ";" + payment));
        for (String key : new String[]{"customername", "customeridentity", "telephone", "address", "meternumber"}) trade.add(key, c.get(key));
        trade.addProperty("operatoruid", uid);
        trade.addProperty("transid", transid);
        trades.add(trade);
        c.addProperty("buytimes", Integer.toString(Integer.parseInt(str(c, "buytimes")) + 1));
        c.addProperty("allbuy", Double.toString(round2(Double.parseDouble(str(c, "allbuy")) + payment)));
        // The first two characters are dropped, leaving a 12-character time.
        c.addProperty("lastbuytime", date.substring(2));
        c.addProperty("lastpayment", Double.toString(payment));
        c.addProperty("lastpurchasevolume", trade.get("chargevolume").getAsString());
        c.addProperty("lastpurchasecurrency", trade.get("chargecurrency").getAsString());
        return trade;
    }

    /** A 20-digit token drawn from the trade. */
    private static String token(String seed) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            // The hash is reduced modulo 10^20 and left-padded with zeros, so the same seed always
            // gives the same 20 digits.
            String digits = new BigInteger(1, hash).mod(BigInteger.TEN.pow(20)).toString();
            return String.format("%20s", digits).replace(' ', '0');
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private List<JsonObject> tradesOf(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : trades) if (uid != null && uid.equals(str(t, "operatoruid"))) list.add(t);
        list.sort(Comparator.comparing((JsonObject t) -> str(t, "tradedate")).reversed());
        return list;
    }

    private static boolean inRange(String date, String start, String end, int length) {
        String key = date.substring(0, length);
        return key.compareTo(start) >= 0 && key.compareTo(end) <= 0;
    }

    /** Trade count, payment and volume per date key of the given length (6: month, 8: day), in date order. */
    private TreeMap<String, double[]> totals(String uid, String start, String end, int length) {
        TreeMap<String, double[]> totals = new TreeMap<>();
        for (JsonObject t : tradesOf(uid)) {
            // Keys and bounds are compared as strings, so start and end should have the same
            // length as the key.
            String key = str(t, "tradedate").substring(0, length);
            if (!inRange(key, start, end, length)) continue;
            double[] sum = totals.computeIfAbsent(key, k -> new double[3]);
            sum[0]++;
            sum[1] += t.get("payment").getAsDouble();
            sum[2] += t.get("chargevolume").getAsDouble();
        }
        return totals;
    }

    private Reply overview(String uid, String start, String end) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, double[]> e : totals(uid, start, end, 6).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("datetime", e.getKey());
            row.addProperty("tradecount", (int) e.getValue()[0]);
            row.addProperty("totalpayment", round2(e.getValue()[1]));
            list.add(row);
        }
        return ok(list);
    }

    private Reply brief(String uid, String month, String startindex, String recordcount) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tradesOf(uid)) if (str(t, "tradedate").startsWith(month)) list.add(t);
        int start = Integer.parseInt(startindex);
        int end = Math.min(list.size(), start + Integer.parseInt(recordcount));
        JsonArray page = new JsonArray();
        for (int i = start; i < end; i++) {
            JsonObject t = list.get(i), row = new JsonObject();
            for (String key : new String[]{"tradeid", "tradedate", "invoicenumber", "payment", "chargevolume", "chargecurrency"}) row.add(key, t.get(key));
            page.add(row);
        }
        return ok(page);
    }

    private Reply details(String tradeid, boolean withToken) {
        for (JsonObject t : trades) {
            if (t.get("tradeid").getAsString().equals(tradeid)) {
                JsonObject detail = without(t, "operatoruid", "transid", "customertypename");
                if (!withToken) detail.remove("ststoken");
                return ok(detail);
            }
        }
        return error(1);
    }

    /** Sales totals per month (length 6) in ascending order, or per day (length 8), newest first. */
    private Reply sales(String uid, String start, String end, int length) {
        TreeMap<String, double[]> totals = totals(uid, start, end, length);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, double[]> e : (length == 8 ? totals.descendingMap() : totals).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("datetime", e.getKey());
            row.addProperty("totalpayment", round2(e.getValue()[1]));
            row.addProperty("totalvolume", round2(e.getValue()[2]));
            list.add(row);
        }
        return ok(list);
    }

    private Reply register(JsonObject d) {
        String meter = str(d, "meternumber");
        if (!meters.containsKey(meter)) return error(1);
        for (JsonObject c : customers.values()) {
            if (str(c, "meternumber").equals(meter)) return error(2);
            if (str(c, "customeridentity").equals(str(d, "customeridentity"))) return error(3);
            if (str(c, "telephone").equals(str(d, "telephone"))) return error(4);
        }
        JsonObject c = new JsonObject();
        // Numbers follow the customer count: with 3 customers the next is C0004.
        String number = String.format("C%04d", customers.size() + 1);
        c.addProperty("customernumber", number);
        for (String key : new String[]{"customername", "customeridentity", "telephone", "address", "meternumber"}) c.add(key, d.get(key));
        c.addProperty("customertypename", "Resident");
        c.addProperty("locked", false);
        c.addProperty("price", 2.5);
        c.addProperty("vatrate", 0);
        c.add("fees", new JsonArray());
        return ok(customerInfo(addCustomer(c)));
    }

    // ---- helpers --------------------------------------------------------------------------

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }

    private static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
