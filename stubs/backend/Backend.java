// A stand-in for the app's real HTTP backend, which can't be had. It serves every request of
// the app (and the pages its WebViews load, as plain HTML) under /apiclient/ on a
// port of 127.0.0.1, keeps its state in memory and computes each reply from the request and that
// state. Only the markets, config, content, rates, charts and QR are seeded, from this code.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

/**
 * Every endpoint's state lives in the fields below and is changed only inside serve's synchronized
 * block or the synchronized test methods, so one lock covers all of it. Replies are built as
 * LinkedHashMaps, so JSON fields appear in the order handlers list them.
 */
public final class Backend {
    /**
     * Day of month without a leading zero but month with one. games.php compares its date field to
     * this text exactly, so a client filter must use the same form.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d/MM/yyyy", Locale.ENGLISH);
    /**
     * Twelve-hour stamp with an English AM/PM marker, used for ledger, chat, withdraw and QR
     * request times.
     */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.ENGLISH);
    /**
     * Shows market open and close times in home.php, the market list and the HTML pages.
     */
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    /** One request handler: the form (query and body fields) in, a JSON map or an HTML page out. */
    private interface Handler {
        /**
         * serve sends a returned String as an HTML page and passes anything else through json().
         * The form already merges query and body fields, with body values winning.
         */
        Object handle(Map<String, String> form);
    }

    /** A registered player and everything kept for them. */
    private static final class User {
        /**
         * The key of users; otp_flow.php and register.php accept only ten digits here.
         */
        final String mobile;
        /**
         * name starts as the mobile (see the constructor). session stays null until an OTP login
         * or registration sets it, and authorised() never accepts a user whose session is null.
         */
        String name, pass = "", refcode = "", email = "", session;
        /**
         * Whole coins. bet.php and withdraw_request.php lower it, and markPaid and credit raise
         * it.
         */
        int wallet;
        /**
         * ledger and withdraws gain entries at index 0, so they read newest first. bet.php inserts
         * a request's bets at the front in submitted order. chat is appended, so it reads oldest
         * first.
         */
        final List<Map<String, Object>> bets = new ArrayList<>(), ledger = new ArrayList<>(),
                withdraws = new ArrayList<>(), chat = new ArrayList<>();
        /**
         * Holds acno, name, ifsc, phonepe, gpay, paytm and prefered. get_bank_details.php reports
         * "" for any that is absent.
         */
        final Map<String, String> bank = new HashMap<>();

        User(String mobile) {
            this.mobile = mobile;
            this.name = mobile;
        }
    }

    /** A market with its daily betting window (or a holiday) and its results. */
    private static final class Market {
        /**
         * market is the id that bet.php's bazar and getChart.php's market must equal. name2 is the
         * display name. An empty result means none is declared today.
         */
        final String market, name2, result, yesterday;
        /**
         * Both are null for a holiday market, which holiday() tests through open alone.
         */
        final LocalTime open, close;

        Market(String market, String name2, LocalTime open, LocalTime close, String result, String yesterday) {
            this.market = market;
            this.name2 = name2;
            this.open = open;
            this.close = close;
            this.result = result;
            this.yesterday = yesterday;
        }

        boolean holiday() {
            return open == null;
        }

        /** Open between the open and the close time of day, across midnight if need be. */
        boolean isOpen() {
            if (holiday()) return false;
            LocalTime t = LocalTime.now();
            // A close earlier than the open wraps past midnight. With open 22:00 and close 02:00,
            // 01:30 takes the second branch and is open, while 03:00 is not. When open equals
            // close, every time passes the second branch, so the market is open all day.
            return open.isBefore(close) ? !t.isBefore(open) && t.isBefore(close) : !t.isBefore(open) || t.isBefore(close);
        }
    }

    /** A deposit order; it is paid only when a test marks it so (the billing host). */
    private static final class Order {
        final String mobile;
        final int amount;
        /**
         * Set only by markPaid; checkStatus and the pay page report it.
         */
        boolean paid;

        Order(String mobile, int amount) {
            this.mobile = mobile;
            this.amount = amount;
        }
    }

    private final HttpServer server;
    /**
     * Draws the six-digit OTPs of otp_flow.php.
     */
    private final Random random = new SecureRandom();
    /**
     * Keyed by the path after /apiclient/; a sub-path keeps its folder, as in chart2/getChart.php.
     */
    private final Map<String, Handler> handlers = new HashMap<>();
    /**
     * Insertion order is kept so getconfig.php lists entries in seed order.
     */
    private final Map<String, String> config = new LinkedHashMap<>();
    private final Map<String, String> content = new LinkedHashMap<>();
    private final Map<String, String> rates = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    /**
     * Holds only OTPs issued by otp_flow.php send; a successful verify removes the entry.
     */
    private final Map<String, String> pendingOtps = new HashMap<>();
    /**
     * Holds the last OTP texted per mobile from either OTP endpoint, for tests to read through
     * otpFor. It is never cleared.
     */
    private final Map<String, String> sms = new HashMap<>();
    private final List<Market> markets = new ArrayList<>();
    /**
     * Keyed by the transaction id the client supplies; all three order endpoints share it, so an
     * id is accepted only once across them.
     */
    private final Map<String, Order> orders = new HashMap<>();
    /**
     * Only appended to; a QR submission changes no wallet and creates no order.
     */
    private final List<Map<String, Object>> qrRequests = new ArrayList<>();

    private Backend(int port) throws IOException {
        // Seeding comes first because the market times are taken from the clock here and the
        // handlers read the seeded maps.
        seed();
        handlers.put("getconfig.php", f -> obj("data", configList()));
        handlers.put("otp_flow.php", this::otpFlow);
        handlers.put("send_otp.php", this::sendOtp);
        handlers.put("register.php", this::register);
        handlers.put("home.php", this::home);
        // market_status_gali is a fixed "1"; only the rows change with the clock.
        handlers.put("delhi_markets.php", f -> obj("market_status_gali", "1", "data", marketRows()));
        handlers.put("content_notice.php", f -> obj("notice", content.get("marquee")));
        handlers.put("content.php", f -> obj("howtoplay", content.get("howtoplay"), "youtube", content.get("youtube"),
                "telegram", content.get("telegram"), "whatsapp", content.get("whatsapp"), "notice", content.get("notice")));
        // Copies the rates into a fresh reply map.
        handlers.put("rate.php", f -> new LinkedHashMap<String, Object>(rates));
        handlers.put("charts.php", f -> obj("data", charts()));
        // getChat, transaction, ledger, withdraw_reqs and games look the user up through rows(),
        // which uses the mobile alone; no session is asked for.
        handlers.put("getChat.php", f -> obj("data", rows(f, u -> u.chat)));
        handlers.put("setChat.php", this::setChat);
        handlers.put("bet.php", this::bet);
        handlers.put("games.php", this::games);
        // transaction.php and ledger.php return the same ledger list.
        handlers.put("transaction.php", f -> obj("data", rows(f, u -> u.ledger)));
        handlers.put("ledger.php", f -> obj("data", rows(f, u -> u.ledger)));
        handlers.put("withdraw_reqs.php", f -> obj("data", rows(f, u -> u.withdraws)));
        handlers.put("withdraw_request.php", this::withdrawRequest);
        handlers.put("get_bank_details.php", this::getBankDetails);
        handlers.put("update_bank_details.php", this::updateBankDetails);
        handlers.put("get_gateway.php", f -> obj("data", List.of(obj("name", config.get("paymentmethod")))));
        // upi_payment.php takes its id from hash_key and, because upiLink is null, replies in the
        // success/msg form.
        handlers.put("upi_payment.php", f -> createOrder(f, "hash_key", null));
        handlers.put("qrcode.php", f -> obj("image", "qrcode.png", "name", config.get("merchant")));
        handlers.put("submit_qr_payment.php", this::submitQrPayment);
        handlers.put("create_order.php", f -> createOrder(f, "txn_id", false));
        handlers.put("create_order_imdb.php", f -> createOrder(f, "txn_id", true));
        handlers.put("check_status.php", this::checkStatus);
        handlers.put("check_status_imdb.php", this::checkStatusImdb);
        handlers.put("forgot_password.php", this::forgotPassword);
        handlers.put("profile.php", this::profile);
        handlers.put("password.php", this::password);
        handlers.put("betlayout.php", this::betLayout);
        handlers.put("ledger_history.php", f -> page("Ledger", table(rows(f, u -> u.ledger), "date", "remark", "amount")));
        handlers.put("notice_history.php", f -> page("Notice", content.get("notice")));
        handlers.put("result_chart.php", f -> page("Results", table(marketRows(), "name2", "yesterday_result", "result")));
        // Rows are filtered by exact equality with the market query value, so an unknown or absent
        // market gives an empty table. The title comes from the same value and is escaped by
        // page().
        handlers.put("chart2/getChart.php", f -> page(f.getOrDefault("market", ""), table(marketRows().stream()
                .filter(r -> r.get("market").equals(f.get("market"))).toList(), "yesterday_result", "result")));
        handlers.put("pay.php", this::payPage);
        // Listens on the loopback interface only; a backlog of 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context for "/" sends every path to serve, which answers 404 itself for paths it
        // does not handle.
        server.createContext("/", this::serve);
    }

    /** Starts a backend on the port (0 = a free one) of 127.0.0.1. */
    public static Backend start(int port) throws IOException {
        // The server is started only after the constructor has seeded state and registered every
        // handler.
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        // args[0] is the port; 0 lets the system pick one, which url() then reports.
        System.out.println("Backend on " + start(Integer.parseInt(args[0])).url());
    }

    public int port() {
        // Reads the bound address, so it gives the real port even when 0 was requested.
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /** The last OTP texted to the mobile (otp_flow.php, or the device's own of send_otp.php), as the phone receives it. */
    public synchronized String otpFor(String mobile) {
        // Synchronized on the same object serve locks, so it sees the latest OTP. It gives null
        // for a mobile that was never texted.
        return sms.get(mobile);
    }

    /** Test only: the billing host reports the order paid; the wallet is credited once. */
    public synchronized boolean markPaid(String txnId) {
        // Returns false for an unknown id or an order already paid, so a second call for the same
        // id credits nothing. The order's mobile always belongs to a user, because createOrder
        // stores an order only for an authorised user.
        Order order = orders.get(txnId);
        if (order == null || order.paid) return false;
        order.paid = true;
        User user = users.get(order.mobile);
        user.wallet += order.amount;
        // Type "1" marks a credit in the ledger; bets and withdrawals write "0".
        ledger(user, order.amount, "Deposit " + txnId, "1");
        return true;
    }

    /** Test only: adds coins to a registered user's wallet. */
    public synchronized void credit(String mobile, int amount) {
        // The mobile must already be registered; for an unknown one the map gives null and the
        // field access throws.
        User user = users.get(mobile);
        user.wallet += amount;
        ledger(user, amount, "Coins added", "1");
    }

    public synchronized int wallet(String mobile) {
        // Like session(), this throws for a mobile that is not registered.
        return users.get(mobile).wallet;
    }

    public synchronized String session(String mobile) {
        return users.get(mobile).session;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // "/apiclient/" is eleven characters, so substring(11) turns
        // "/apiclient/chart2/getChart.php" into "chart2/getChart.php". Other paths get no handler.
        Handler handler = path.startsWith("/apiclient/") ? handlers.get(path.substring(11)) : null;
        Object reply;
        if (handler == null) {
            reply = obj("success", "0", "msg", "Not found");
        } else {
            Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
            // The body is parsed after the query, so putAll lets a body field replace a query
            // field of the same name.
            form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            // Handlers and the synchronized test methods share this lock, so no two requests
            // change users, orders or OTPs at once.
            synchronized (this) {
                reply = handler.handle(form);
            }
        }
        // Only page() results are Strings; maps and lists are written as JSON.
        boolean html = reply instanceof String;
        byte[] body = (html ? (String) reply : json(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        // Only an unknown path gives 404. A handler's refusal still goes out as 200 with its
        // success or status field saying so.
        exchange.sendResponseHeaders(handler == null ? 404 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private void seed() {
        config.put("restrict_window_min", "10");
        // otp_verification is "0" in the seeded config that getconfig.php returns.
        config.put("otp_verification", "0");
        config.put("youtube", "https://www.youtube.com/");
        config.put("telegram_details", "https://t.me/");
        config.put("market_result", "https://backend.example/apiclient/result_chart.php");
        config.put("whatsapp", "9876543210");
        // bet.php reads min_bet and max_bet through number() on every request, so changing the map
        // changes the limits at once.
        config.put("min_bet", "5");
        config.put("max_bet", "10000");
        config.put("upi", "starclub@upi");
        config.put("upi_2", "starclub2@upi");
        config.put("upi_3", "starclub3@upi");
        config.put("merchant", "Star Club");
        config.put("merchant_2", "Star Club 2");
        config.put("merchant_3", "Star Club 3");
        config.put("paymentmethod", "upigateway");
        config.put("qrcode", "1");
        config.put("phonepe", "1");
        config.put("gpay", "1");
        config.put("paytm", "1");
        config.put("depositemsg", "Coins are added to your wallet once the payment is confirmed.");
        config.put("deposit_bonus", "0");
        config.put("min_deposit", "100");
        config.put("min_withdraw", "500");
        config.put("withdrawmsg", "Withdraw requests are paid within 24 hours.");
        // withdraw_request.php parses these with LocalTime.parse, so they must keep the HH:mm
        // form. Its window does not wrap past midnight.
        config.put("withdrawOpenTime", "00:00");
        config.put("withdrawCloseTime", "23:59");
        content.put("marquee", "Welcome to Star Club! Minimum deposit \u20b9100, withdrawals every day.");
        content.put("howtoplay", "<p>Pick a market that shows PLAY, choose a game, enter your numbers and coins, and submit before the market closes.</p><p>\u0916\u0947\u0932\u0928\u0947 \u0915\u093e \u0924\u0930\u0940\u0915\u093e: \u092c\u093e\u091c\u093c\u093e\u0930 \u091a\u0941\u0928\u0947\u0902, \u0928\u0902\u092c\u0930 \u0932\u0917\u093e\u090f\u0902\u0964</p>");
        content.put("youtube", "<a href=\"https://www.youtube.com/\">Watch on YouTube</a>");
        content.put("telegram", "<a href=\"https://t.me/\">Join us on Telegram</a>");
        content.put("whatsapp", "<a href=\"https://wa.me/919876543210\">Chat on WhatsApp</a>");
        content.put("notice", "<p>Results are declared at each market's close time. Bets cannot be cancelled.</p>");
        rates.put("single", "10 ka 95");
        rates.put("doublegame", "10 ka 950");
        rates.put("singlepatti", "10 ka 1400");
        rates.put("doublepatti", "10 ka 2800");
        rates.put("tripepatti", "10 ka 7000");
        rates.put("halfsangam", "10 ka 10000");
        rates.put("fullsangam", "10 ka 100000");
        // Market hours are fixed relative to start-up, truncated to the minute. DELHI BAZAR and
        // SHRI GANESH are open for bets at start, FARIDABAD closed an hour ago with result "27",
        // and GHAZIABAD is a holiday. A backend kept running for over four hours finds DELHI BAZAR
        // closed. Hours that cross midnight, such as now.minusHours(1) at 00:30, are handled by
        // isOpen's wrap branch.
        LocalTime now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES);
        markets.add(new Market("DELHI BAZAR", "Delhi Bazar", now.minusHours(1), now.plusHours(4), "", "45"));
        markets.add(new Market("SHRI GANESH", "Shri Ganesh", now.minusHours(2), now.plusHours(6), "", "12"));
        markets.add(new Market("FARIDABAD", "Faridabad", now.minusHours(7), now.minusHours(1), "27", "81"));
        markets.add(new Market("GHAZIABAD", "Ghaziabad", null, null, "", "64"));
    }

    // otp_flow.php send and verify: only the pending OTP of a send verifies; the first login creates the user.
    private Object otpFlow(Map<String, String> f) {
        // Any action other than send goes to the verify path, and anything but "verify" there is
        // refused as an invalid OTP.
        String mobile = f.getOrDefault("mobile", "");
        if ("send".equals(f.get("action"))) {
            if (!mobile.matches("\\d{10}")) return obj("success", "0", "msg", "Enter a valid mobile number");
            // Zero-padded to six digits: a draw of 4217 becomes "004217". A second send replaces
            // the pending OTP, so only the latest one verifies.
            String otp = String.format("%06d", random.nextInt(1000000));
            pendingOtps.put(mobile, otp);
            sms.put(mobile, otp);
            return obj("success", "1", "msg", "OTP sent");
        }
        String otp = pendingOtps.get(mobile);
        if (!"verify".equals(f.get("action")) || otp == null || !otp.equals(f.get("otp"))) {
            return obj("success", "0", "msg", "Invalid OTP");
        }
        // The OTP is removed before the user is touched, so it verifies only once.
        pendingOtps.remove(mobile);
        // The first verified login creates the user with the mobile as name and an empty password.
        // Each later login replaces the stored session with the request's one, so earlier sessions
        // stop authorising.
        users.computeIfAbsent(mobile, User::new).session = f.get("session");
        return obj("success", "1", "msg", "Login successful");
    }

    // send_otp.php: the device made the OTP and checks it itself; it is only texted.
    private Object sendOtp(Map<String, String> f) {
        // Stores no pending OTP, so an OTP sent here can never pass otp_flow.php verify.
        sms.put(f.get("mobile"), f.get("otp"));
        return obj("success", "1", "msg", "OTP sent");
    }

    private Object register(Map<String, String> f) {
        String mobile = f.getOrDefault("mobile", "");
        if (!mobile.matches("\\d{10}") || empty(f.get("name")) || empty(f.get("pass"))) {
            return obj("success", "0", "msg", "Enter mobile number, name and password");
        }
        // A mobile already made by an OTP login counts as registered and is refused here too.
        if (users.containsKey(mobile)) return obj("success", "0", "msg", "Mobile number already registered");
        User user = new User(mobile);
        user.name = f.get("name");
        user.pass = f.get("pass");
        user.refcode = f.getOrDefault("refcode", "");
        // The session the app sends becomes the user's session, so requests can authorise at once
        // without a login.
        user.session = f.get("session");
        users.put(mobile, user);
        return obj("success", "1", "msg", "Registration successful");
    }

    private Object home(Map<String, String> f) {
        User user = authorised(f);
        // An unauthorised request still gets "active" "1" but a session of "0".
        if (user == null) return obj("active", "1", "session", "0");
        List<Object> results = new ArrayList<>(), images = new ArrayList<>();
        for (Market m : markets) {
            // Holiday markets show an empty open time and "HOLIDAY" as the close time. is_open and
            // is_close both come from isOpen().
            Map<String, Object> row = obj("open_time", m.holiday() ? "" : m.open.format(CLOCK),
                    "close_time", m.holiday() ? "HOLIDAY" : m.close.format(CLOCK), "market", m.market,
                    "result", m.result, "is_open", flag(m.isOpen()), "is_close", flag(m.isOpen()));
            results.add(row);
            if (m.isOpen()) {
                // images.size() is read before the add, so open markets get banner_0.jpg,
                // banner_1.jpg and so on in market order. Two markets are open at start, so two
                // banners appear. putAll then copies the market row's fields into the banner.
                Map<String, Object> banner = obj("image", "banner_" + images.size() + ".jpg", "data", "", "refer", "market");
                banner.putAll(row);
                images.add(banner);
            }
        }
        // wallet is sent as a string. code is "SC" followed by the mobile.
        return obj("active", "1", "session", user.session, "verify", "1", "wallet", String.valueOf(user.wallet),
                "homeline", "Play daily and win big at Star Club", "code", "SC" + user.mobile, "gateway", "1",
                "whatsapp", config.get("whatsapp"), "transfer_points_status", "0", "paytm", config.get("paytm"),
                "name", user.name, "result", results, "images", images);
    }

    private List<Map<String, Object>> marketRows() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Market m : markets) {
            rows.add(obj("market", m.market, "name2", m.name2, "opn", m.holiday() ? "" : m.open.format(CLOCK),
                    "is_open", flag(m.isOpen()), "time", m.holiday() ? "HOLIDAY" : m.close.format(CLOCK),
                    "result", m.result, "yesterday_result", m.yesterday, "result_sp", "", "sp_time", "0",
                    "server_ts", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        return rows;
    }

    private List<Object> charts() {
        List<Object> rows = new ArrayList<>();
        for (Market m : markets) {
            // URLEncoder writes "DELHI BAZAR" as "DELHI+BAZAR". parse() decodes the + back to a
            // space, so getChart.php's filter matches the market.
            rows.add(obj("name", m.name2, "href", url() + "/apiclient/chart2/getChart.php?market=" + encode(m.market)));
        }
        return rows;
    }

    private Object setChat(Map<String, String> f) {
        // Looks the user up by mobile alone; a blank message or unknown mobile is refused.
        User user = users.get(f.get("mobile"));
        if (user == null || empty(f.get("message"))) return obj("success", "0", "msg", "Message not sent");
        user.chat.add(obj("message", f.get("message"), "time", LocalDateTime.now().format(STAMP), "role", "user"));
        return obj("success", "1", "msg", "Message sent");
    }

    // bet.php: one bet per number; refused when the market is closed, an amount is out of range or the
    // total is beyond the wallet.
    private Object bet(Map<String, String> f) {
        User user = authorised(f);
        if (user == null) return obj("active", "1", "session", "", "success", "0", "msg", "Session expired");
        Map<String, Object> reply = obj("active", "1", "session", user.session, "success", "0");
        String bazar = f.getOrDefault("bazar", ""), game = f.getOrDefault("game", "");
        // The first market whose id equals bazar is used; a missing or unknown bazar gives null
        // and the closed-market reply.
        Market market = markets.stream().filter(m -> m.market.equals(bazar)).findFirst().orElse(null);
        // Counts must match between numbers and amounts, but types may be shorter; a number
        // without a type gets "". Only one type per number is read.
        String[] numbers = split(f.get("number")), amounts = split(f.get("amount")), types = split(f.get("types"));
        if (market == null || !market.isOpen()) return put(reply, "msg", "Betting is closed for this market");
        if (numbers.length == 0 || numbers.length != amounts.length) return put(reply, "msg", "Invalid bet");
        int total = 0;
        for (String amount : amounts) {
            // number() gives -1 for text that is not a whole number, which falls below min_bet and
            // is refused with the range message.
            int coins = number(amount);
            if (coins < number(config.get("min_bet")) || coins > number(config.get("max_bet"))) {
                return put(reply, "msg", "Enter amount between " + config.get("min_bet") + " - " + config.get("max_bet"));
            }
            total += coins;
        }
        // Every check comes before the wallet changes, so a refused request deducts nothing.
        // Amounts "10, 20" total 30, which is refused on a wallet of 25.
        if (total > user.wallet) return put(reply, "msg", "Insufficient wallet balance");
        user.wallet -= total;
        String day = LocalDateTime.now().format(DAY);
        for (int i = 0; i < numbers.length; i++) {
            String type = i < types.length ? types[i] : "";
            // The replace removes the double space an empty type leaves: game jodi, type "" and
            // number 45 give "jodi 45".
            user.bets.add(i, obj("date", day, "bazar", bazar, "game", game, "type", type, "number", numbers[i],
                    "amount", amounts[i], "bet", (game + " " + type + " " + numbers[i]).replace("  ", " ")));
        }
        // The ledger gets one entry for the whole request, with the total, not one per bet.
        ledger(user, total, "Bet on " + bazar + " (" + game + ")", "0");
        put(reply, "success", "1");
        return put(reply, "msg", "Bet placed successfully");
    }

    private Object games(Map<String, String> f) {
        String day = f.getOrDefault("date", "");
        // An empty or absent date returns every bet; any other date must equal the DAY text a bet
        // was stored with.
        return obj("data", rows(f, u -> u.bets).stream().filter(b -> day.isEmpty() || day.equals(b.get("date"))).toList());
    }

    // withdraw_request.php: lowers the wallet, records the request and keeps the submitted details as the bank details.
    private Object withdrawRequest(Map<String, String> f) {
        User user = authorised(f);
        if (user == null) return obj("active", "1", "success", "0", "msg", "Session expired");
        int amount = number(f.get("amount"));
        String mode = f.getOrDefault("mode", "");
        // For bank the details join account number, IFSC and name. Otherwise the field named by
        // the mode is read, so mode gpay reads gpay, and an unknown or empty mode reads a field of
        // that name.
        String details = "bank".equals(mode) ? f.get("acno") + " / " + f.get("ifsc") + " / " + f.get("name") : f.get(mode);
        LocalTime now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES);
        // The time is truncated to minutes and compared inclusively, so with the seeded 00:00 to
        // 23:59 window every minute is inside.
        if (now.isBefore(LocalTime.parse(config.get("withdrawOpenTime"))) || now.isAfter(LocalTime.parse(config.get("withdrawCloseTime")))) {
            return obj("active", "1", "success", "0", "msg", "Withdrawals are closed now");
        }
        if (amount < number(config.get("min_withdraw"))) {
            return obj("active", "1", "success", "0", "msg", "Coins must be at least " + config.get("min_withdraw"));
        }
        if (amount > user.wallet) return obj("active", "1", "success", "0", "msg", "Insufficient wallet balance");
        // Mode and details are checked last, after the time window, the minimum and the balance.
        if (!List.of("paytm", "phonepe", "gpay", "bank").contains(mode) || empty(details)) {
            return obj("active", "1", "success", "0", "msg", "Enter your payment details");
        }
        user.wallet -= amount;
        user.withdraws.add(0, obj("amount", String.valueOf(amount), "mode", mode, "details", details,
                "date", LocalDateTime.now().format(STAMP), "status", "Pending"));
        for (String key : List.of("acno", "name", "ifsc", "phonepe", "gpay", "paytm")) {
            // Blank fields are skipped, so earlier saved details stay when a later request omits
            // them.
            if (!empty(f.get(key))) user.bank.put(key, f.get(key));
        }
        user.bank.put("prefered", mode);
        ledger(user, amount, "Withdraw request (" + mode + ")", "0");
        return obj("active", "1", "success", "1", "msg", "Withdraw request submitted", "wallet", String.valueOf(user.wallet));
    }

    private Object getBankDetails(Map<String, String> f) {
        User user = authorised(f);
        if (user == null) return obj("success", "0", "msg", "Session expired");
        // Keys with no saved detail read as "", not absent, so the reply always has the same
        // fields.
        Map<String, Object> reply = obj("success", "1", "email", user.email, "mobile", user.mobile);
        for (String key : List.of("acno", "name", "ifsc", "phonepe", "gpay", "paytm", "prefered")) {
            reply.put(key, user.bank.getOrDefault(key, ""));
        }
        return reply;
    }

    private Object updateBankDetails(Map<String, String> f) {
        User user = authorised(f);
        if (user == null) return obj("success", "0", "msg", "Session expired");
        for (String key : List.of("acno", "phonepe", "gpay", "paytm")) {
            // Only acno, phonepe, gpay and paytm can change here. Unlike withdraw_request.php, a
            // present but empty field overwrites the saved value.
            if (f.containsKey(key)) user.bank.put(key, f.get(key));
        }
        if (f.containsKey("email")) user.email = f.get("email");
        return obj("success", "1", "msg", "Details updated");
    }

    // upi_payment.php, create_order.php, create_order_imdb.php: a pending order under the request's id;
    // create_order.php pays on a page, create_order_imdb.php by a upi: link.
    private Object createOrder(Map<String, String> f, String idKey, Boolean upiLink) {
        User user = authorised(f);
        int amount = number(f.get("amount"));
        String txnId = f.getOrDefault(idKey, "");
        // Errors are checked in this order: session, minimum deposit, then an empty or already
        // used id. A missing amount reads as -1 and fails the minimum.
        String error = user == null ? "Session expired"
                : amount < number(config.get("min_deposit")) ? "Minimum deposit is " + config.get("min_deposit")
                : txnId.isEmpty() || orders.containsKey(txnId) ? "Invalid order id" : null;
        // The order is stored before the reply style is chosen, so each endpoint records it the
        // same way.
        if (error == null) orders.put(txnId, new Order(user.mobile, amount));
        if (upiLink == null) return error == null ? obj("success", "1") : obj("success", "0", "msg", error);
        if (error != null) return obj("status", false, "message", error);
        String paymentUrl = upiLink
                ? "upi://pay?pa=" + config.get("upi") + "&pn=" + encode(config.get("merchant")) + "&am=" + amount + "&tr=" + txnId + "&cu=INR"
                : url() + "/apiclient/pay.php?txn_id=" + encode(txnId);
        return obj("status", true, "message", "Order created",
                "data", obj("payment_url", paymentUrl, "txn_id", txnId, "amount", String.valueOf(amount)));
    }

    private Object submitQrPayment(Map<String, String> f) {
        User user = authorised(f);
        int amount = number(f.get("amount"));
        // Refusal gives "-1" and acceptance "0"; the app reads these codes from this endpoint.
        if (user == null || amount <= 0 || empty(f.get("txn_id"))) return obj("success", "-1", "msg", "Request not received");
        qrRequests.add(obj("mobile", user.mobile, "amount", String.valueOf(amount), "txn_id", f.get("txn_id"),
                "date", LocalDateTime.now().format(STAMP)));
        return obj("success", "0", "msg", "Request received");
    }

    private Object checkStatus(Map<String, String> f) {
        Order order = order(f);
        if (order == null) return obj("status", false, "message", "Order not found");
        // Paid orders read "success" and all others "pending"; check_status_imdb.php reports the
        // same state as COMPLETED or PENDING.
        return obj("status", true, "message", "Order found", "data", obj("status", order.paid ? "success" : "pending",
                "amount", String.valueOf(order.amount), "remark", order.paid ? "Payment received" : "Payment not received yet"));
    }

    private Object checkStatusImdb(Map<String, String> f) {
        Order order = order(f);
        if (order == null) return obj("status", "FAILED", "message", "Order not found");
        return obj("status", order.paid ? "COMPLETED" : "PENDING", "message", order.paid ? "Payment received" : "Payment not received yet",
                "result", obj("amount", String.valueOf(order.amount)));
    }

    private Order order(Map<String, String> f) {
        User user = authorised(f);
        Order order = orders.get(f.getOrDefault("txn_id", ""));
        // An order is found only for an authorised user who owns it; another user's id reads as
        // not found.
        return user != null && order != null && order.mobile.equals(user.mobile) ? order : null;
    }

    // forgot_password.php: the new password is the `session` value the app sends, and it is returned.
    private Object forgotPassword(Map<String, String> f) {
        // Looks the user up by mobile alone. The password becomes the session field and is echoed
        // back, and an empty session is refused with the not-registered message.
        User user = users.get(f.get("mobile"));
        if (user == null || empty(f.get("session"))) return obj("success", "0", "msg", "Mobile number not registered");
        user.pass = f.get("session");
        return obj("success", "1", "password", user.pass);
    }

    private Object profile(Map<String, String> f) {
        User user = authorised(f);
        if (user == null) return obj("success", "0", "msg", "Session expired");
        if (empty(f.get("name"))) return obj("success", "0", "msg", "Enter your name");
        user.name = f.get("name");
        // An absent email field clears the saved email to "", unlike update_bank_details.php,
        // which leaves it unchanged.
        user.email = f.getOrDefault("email", "");
        return obj("success", "1", "msg", "Profile updated");
    }

    private Object password(Map<String, String> f) {
        User user = authorised(f);
        if (user == null) return obj("success", "0", "msg", "Session expired");
        if (empty(f.get("pass"))) return obj("success", "0", "msg", "Enter a password");
        user.pass = f.get("pass");
        return obj("success", "1", "msg", "Password updated");
    }

    // betlayout.php: a one-number jodi bet through bet.php; the app's bridge is told of a success.
    private Object betLayout(Map<String, String> f) {
        // Each value passes through js(), so quotes and "<" in the mobile, session or market
        // cannot end the string literal or the script element.
        String fields = "mobile:" + js(f.get("mobile")) + ",session:" + js(f.get("session")) + ",bazar:" + js(f.get("market"));
        // The form posts to the relative 'bet.php', which resolves under /apiclient/ beside this
        // page. It sends game jodi and no types, so each bet's type is "". bet.php does not read
        // the total field. On success it calls the object the WebView exposes as Android;
        // otherwise it shows bet.php's message.
        return page(f.getOrDefault("market", ""), "<form id=\"f\"><input name=\"number\" placeholder=\"Number\">"
                + "<input name=\"amount\" placeholder=\"Coins\"><button>Play</button></form><p id=\"m\"></p><script>"
                + "document.getElementById('f').onsubmit=function(e){e.preventDefault();var d=new URLSearchParams({" + fields
                + ",game:'jodi',number:this.number.value,amount:this.amount.value,total:this.amount.value});"
                + "fetch('bet.php',{method:'POST',body:d}).then(function(r){return r.json();}).then(function(j){"
                + "if(j.success=='1'){Android.onBetSuccess();}else{document.getElementById('m').textContent=j.msg;}});};</script>");
    }

    private Object payPage(Map<String, String> f) {
        // Needs no session. An unknown or absent id shows "Order not found", and the id is escaped
        // before it is shown.
        Order order = orders.get(f.getOrDefault("txn_id", ""));
        return page("Payment", order == null ? "<p>Order not found</p>" : "<p>Order " + esc(f.get("txn_id")) + ": \u20b9"
                + order.amount + " to " + esc(config.get("merchant")) + ", " + (order.paid ? "paid" : "awaiting payment") + "</p>");
    }

    // helpers

    /** The user whose stored session is the request's one, or null. */
    private User authorised(Map<String, String> f) {
        User user = users.get(f.get("mobile"));
        // Both the mobile and an exactly equal session are needed. An absent session field never
        // matches, because a user's session is checked for null first.
        return user != null && user.session != null && user.session.equals(f.get("session")) ? user : null;
    }

    /** The list the getter picks from the request's user, or an empty one for an unknown mobile. */
    private List<Map<String, Object>> rows(Map<String, String> f, Function<User, List<Map<String, Object>>> getter) {
        User user = users.get(f.get("mobile"));
        // Gives the user's own stored list, so games.php filters the live bets. An unknown mobile
        // gets a fresh empty list.
        return user == null ? new ArrayList<>() : getter.apply(user);
    }

    private List<Object> configList() {
        List<Object> list = new ArrayList<>();
        // Each entry becomes a {data_key, data} object, in seed order.
        config.forEach((key, value) -> list.add(obj("data_key", key, "data", value)));
        return list;
    }

    private static void ledger(User user, int amount, String remark, String type) {
        // New entries go first, so the ledger reads newest first. Callers pass positive amounts
        // and mark credit or debit by type.
        user.ledger.add(0, obj("date", LocalDateTime.now().format(STAMP), "amount", String.valueOf(amount), "remark", remark, "type", type));
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Arguments alternate key and value, and keys must be Strings. A later duplicate key
        // replaces the value but keeps its first position.
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Map<String, Object> put(Map<String, Object> map, String key, Object value) {
        // Returns the map so a handler can set a message and return in one statement.
        map.put(key, value);
        return map;
    }

    private static String flag(boolean b) {
        return b ? "1" : "0";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The whole number in s, or -1. */
    private static int number(String s) {
        try {
            // " 50 " gives 50. Null and "5.5" both give -1, because the NullPointerException from
            // trim and the NumberFormatException are both RuntimeExceptions. -1 is below every
            // positive minimum.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String[] split(String csv) {
        // "1, 2 ,3" gives ["1","2","3"], and null or blank gives an empty array. An empty entry,
        // as in "1,,2", stays as "".
        return empty(csv) ? new String[0] : csv.trim().split("\\s*,\\s*");
    }

    private static String encode(String s) {
        // Uses form encoding, so a space becomes "+", which URLDecoder in parse() turns back into
        // a space.
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return form;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            // "a=1&b" gives a as "1" and b as "". A repeated key keeps its last value. A malformed
            // percent escape makes URLDecoder throw, and the exception leaves serve.
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Writes maps, lists, strings, booleans and numbers as JSON. */
    private static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        if (value instanceof Map<?, ?> map) {
            sb.append('{');
            // sb holds only "{" before the first entry, so a comma goes only before later ones.
            // Keys pass through json() and are quoted as strings.
            map.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(json(k)).append(':').append(json(v)));
            return sb.append('}').toString();
        }
        if (value instanceof List<?> list) {
            sb.append('[');
            list.forEach(v -> sb.append(sb.length() > 1 ? "," : "").append(json(v)));
            return sb.append(']').toString();
        }
        // null, booleans and numbers are written bare. Anything else is quoted through toString().
        if (value == null || value instanceof Boolean || value instanceof Number) return String.valueOf(value);
        sb.append('"');
        for (char c : value.toString().toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default: sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return sb.append('"').toString();
    }

    /** A JavaScript string literal that is safe inside a script element. */
    private static String js(String s) {
        return json(s == null ? "" : s).replace("<", "\\u003c");
    }

    private static String esc(String s) {
        // "&" is replaced first so the entities made by the later replacements are not escaped
        // again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String table(List<Map<String, Object>> rows, String... keys) {
        StringBuilder sb = new StringBuilder("<table border=\"1\">");
        for (Map<String, Object> row : rows) {
            sb.append("<tr>");
            // Cells follow the order of the keys. A row without a key shows "null", from
            // String.valueOf.
            for (String key : keys) sb.append("<td>").append(esc(String.valueOf(row.get(key)))).append("</td>");
            sb.append("</tr>");
        }
        return sb.append("</table>").toString();
    }

    private static String page(String title, String body) {
        // Only the title is escaped; the body goes in as given, so callers escape any request text
        // in it themselves.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }
}
