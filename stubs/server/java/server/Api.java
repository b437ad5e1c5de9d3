// Stand-in for the app's backend. Written from the app's own requests
// (app/api/RemoteApi.java) and the JSON each response handler reads; it is not the real service.
// One method per request name; all state lives in the data.json tree (db) plus a few maps here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

final class Api {
    /** Status for a missing or unknown session token (the app has no own code for it; shown as an error dialog). */
    static final int TOKEN_INVALID = -10;

    /** One request: its name, form fields, uploaded files and headers. */
    static final class Req {
        final String name, host;
        final Headers h;
        final Map<String, String> f = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(String name, Headers h, String host) { this.name = name; this.h = h; this.host = host == null ? "127.0.0.1" : host; }

        String f(String k) { String v = f.get(k); return v == null ? "" : v.trim(); }

        String h(String k) { String v = h == null ? null : h.getFirst(k); return v == null ? "" : v.trim(); }

        String t(String fa, String en) { return "en".equalsIgnoreCase(h("lang")) ? en : fa; } // used for data texts only

        String abs(String path) { return path.startsWith("files/") ? "http://" + host + "/" + path : path; }
    }

    final JsonObject db, rules;
    final Random rnd = new SecureRandom();
    final Map<String, String> tokens = new HashMap<>();          // token -> user key (mobile, or e-mail)
    final Map<String, String[]> codes = new HashMap<>();         // mobile -> {login code, sent at}
    final Map<String, String> lastCodes = new HashMap<>(), lastOtps = new HashMap<>(), lastPasswords = new HashMap<>();
    final Map<String, String[]> otps = new HashMap<>();          // userKey|ownerMobile -> {otp, sent at}
    final Set<String> otpVerified = new HashSet<>();
    final Map<String, Long> recoveries = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();

    /** Fields a user row of data.json may leave out; a new user starts with these. */
    static final JsonObject USER = o("email", "", "full_name", "", "password", "", "price", 0, "status", 1, "type", "user", "referrer", "",
            "province", 0, "city", 0, "gender", "", "birthday", "", "img", "", "lat", 0, "lng", 0, "organization", 0, "market_gift", 0,
            "subsets_cost", 0, "plan_id", 0, "plan_set_time", 0, "plan_expire_time", 0, "inquiries_used", 0, "bonus_inquiries", 0, "ads_seen", 0);

    Api(JsonObject db) {
        this.db = db;
        this.rules = db.getAsJsonObject("rules");
        for (JsonObject u : list(arr(db, "users"))) {
            for (String k : USER.keySet()) if (!u.has(k)) u.add(k, USER.get(k));
            if (!u.has("createtime")) u.addProperty("createtime", now());
            for (String k : new String[]{"edittime", "last_active", "subsettime"}) if (!u.has(k)) u.add(k, u.get("createtime"));
        }
    }

    JsonObject handle(Req r) {
        switch (r.name) {
            // login and account
            case "loginUser": return loginUser(r);
            case "verifyUser": return verifyUser(r);
            case "loginToken": return loginToken(r);
            case "passwordRecovery": return passwordRecovery(r);
            case "checkReffrallCode": return checkReferral(r);
            case "getProfile": return withUser(r, u -> ok(r, profile(u)));
            case "editCustomerProfile": return withUser(r, u -> editProfile(r, u));
            case "upload": return withUser(r, u -> upload(r, u));
            case "marketGift": return withUser(r, u -> marketGift(r, u));
            // settings and content
            case "getAppSetting": return getAppSetting(r);
            case "getAppAdConfig": return withUser(r, u -> adConfig(r));
            case "getDialogs": return withUser(r, u -> ok(r, dialogs(u)));
            case "getFragMain": return ok(r, db.get("home"));
            case "getLandings": return ok(r, lottie(r, arr(db, "landings").deepCopy()));
            case "getFaqs": return ok(r, db.get("faqs"));
            case "getTerms": return ok(r, text(r, db.get("terms")));
            case "getProvinces": return ok(r, db.get("provinces"));
            case "getCities": return getCities(r);
            case "getGateways": return ok(r, gateways());
            case "plateFinder": return withUser(r, u -> plateFinder(r));
            case "newEmergencyRequest": return withUser(r, u -> emergency(r, u));
            // payments
            case "getPlans": return withUser(r, u -> ok(r, db.get("plans")));
            case "activatePlan": return withUser(r, u -> activatePlan(r, u));
            case "upgradeUserAccount": return withUser(r, u -> upgrade(r, u));
            case "updateUserPrice": return withUser(r, u -> chargeWallet(r, u));
            case "getPayments": return withUser(r, u -> ok(r, mine(u, "payments", this::paymentOut)));
            case "checkBill": return withUser(r, u -> checkBill(r));
            case "payBill": return withUser(r, u -> payBill(r, u));
            case "getConfigTrafficFree": return withUser(r, u -> ok(r, o("ads_reward_count_request_to_free", adsNeeded(), "my_ads_reward_seen", num(u, "ads_seen"))));
            case "newAdReward": return withUser(r, u -> adReward(r, u));
            // bank accounts and payouts
            case "getBankAccounts": return withUser(r, u -> ok(r, mine(u, "bank_accounts", this::accountOut)));
            case "newBankAccount": return withUser(r, u -> saveAccount(r, u, null));
            case "editBankAccount": return withUser(r, u -> saveAccount(r, u, owned(u, "bank_accounts", r.f("acc_id"))));
            case "removeBankAccount": return withUser(r, u -> removeAccount(r, u));
            case "newPaymentRequest": return withUser(r, u -> newPayout(r, u));
            case "getPaymentRequests": return withUser(r, u -> ok(r, mine(u, "payment_requests", this::payoutOut)));
            case "cancelPaymentRequest": return withUser(r, u -> cancelPayout(r, u));
            // traffic fines and negative points
            case "trafficFinesPlate2": return withUser(r, u -> finesByPlate(r, u));
            case "trafficVerifyOtp": return withUser(r, u -> verifyOtp(r, u));
            case "trafficFinesBarcode": return withUser(r, u -> finesByBarcode(r, u, true));
            case "trafficFinesInquiry": return withUser(r, u -> finesByBarcode(r, u, false));
            case "trafficFinesGetImage": return withUser(r, u -> fineImage(r));
            case "getTrafficFinesConfig": return withUser(r, u -> finesConfig(r));
            case "trafficElementStatus": return withUser(r, u -> elementStatus(r, u));
            case "getTrafficFinesTable": return withUser(r, u -> ok(r, db.get("fines_table")));
            case "getTrafficFines": return withUser(r, u -> ok(r, mine(u, "history", JsonObject::deepCopy)));
            case "newTrafficFines": return withUser(r, u -> saveJson(r, u, "history"));
            case "newNegativePoint": return withUser(r, u -> saveJson(r, u, "negative_point_history"));
            default: return env(-1, "Unknown request: " + r.name, null);
        }
    }

    // ================================================================ login

    JsonObject loginUser(Req r) {
        String m = mobile(r.f("mobile"));
        if (m == null) return msg(-12, "Invalid mobile number.");
        JsonObject u = user(m);
        if (u != null && num(u, "status") < 0) return blocked(r);
        String code = String.format(java.util.Locale.ROOT, "%05d", rnd.nextInt(100000));
        codes.put(m, new String[]{code, String.valueOf(now())});
        lastCodes.put(m, code);
        BackendServer.log("SMS to " + m + ": login code " + code + (r.f("app_hash").isEmpty() ? "" : " (app hash " + unb64(r.f("app_hash")) + ")"));
        return env(1, "A code was sent to " + m + ".",
                o("timeout", num(obj(db, "settings").getAsJsonObject("base"), "login_sms_timeout")));
    }

    JsonObject verifyUser(Req r) {
        String m = mobile(r.f("mobile"));
        if (m == null) return msg(-12, "Invalid mobile number.");
        String[] sent = codes.get(m);
        if (sent == null) return msg(-63, "Request a code first.");
        if (now() - Long.parseLong(sent[1]) > num(rules, "code_lifetime_seconds")) {
            codes.remove(m);
            return msg(-62, "The code has expired; request a new one.");
        }
        if (!sent[0].equals(dec(r.f("login_code"), "\\d{4,6}"))) return msg(-64, "Wrong code.");
        JsonObject u = user(m);
        if (u != null && num(u, "status") < 0) return blocked(r);
        JsonObject pw = passwordStep(r, u, r.f("password"));
        if (pw != null) return pw;
        codes.remove(m);
        boolean fresh = u == null;
        if (fresh) u = newUser(m, "", "", "", dec(r.f("subset_code"), "[A-Za-z0-9]{3,20}"));
        return loggedIn(r, u, fresh);
    }

    JsonObject loginToken(Req r) {
        if (!"google".equals(r.f("type"))) return msg(-6, "Unsupported login type.");
        String email = r.f("email").toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return msg(-12, "Invalid Google account e-mail.");
        JsonObject u = user(email);
        if (u != null && num(u, "status") < 0) return blocked(r);
        JsonObject pw = passwordStep(r, u, r.f("password"));
        if (pw != null) return pw;
        boolean fresh = u == null;
        if (fresh) u = newUser("", email, r.f("full_name"), r.f("img"), "");
        return loggedIn(r, u, fresh);
    }

    /** null when the login may go on; status 0 asks for the password, -73 says it is wrong. */
    JsonObject passwordStep(Req r, JsonObject u, String given) {
        if (u == null || str(u, "password").isEmpty()) return null;
        if (given.isEmpty()) return msg(0, "Enter your account password.");
        return passwordOk(u, given) ? null : msg(-73, "Wrong password.");
    }

    JsonObject loggedIn(Req r, JsonObject u, boolean fresh) {
        tokens.values().removeIf(k -> k.equals(key(u)));
        String token = b64(new BigInteger(128, rnd).toString(16));
        tokens.put(token, key(u));
        touch(u);
        JsonObject e = env(str(u, "password").isEmpty() ? 1 : 2, fresh ? "Registered. Welcome!" : "Welcome back!",
                o("token", token, "new_user", fresh ? 1 : 0));
        e.addProperty("token", token);
        return e;
    }

    JsonObject passwordRecovery(Req r) {
        String m = mobile(dec(r.f("mobile"), "0?9\\d{9}"));
        JsonObject u = m == null ? null : user(m);
        if (u == null) return msg(-62, "No account with this number.");
        if (str(u, "password").isEmpty()) return msg(-62, "This account has no password.");
        long wait = num(obj(db, "settings").getAsJsonObject("base"), "pass_recovery_timeout") - (now() - recoveries.getOrDefault(m, 0L));
        if (wait > 0) return env(-63, "Please try again in " + wait + " s.", null);
        String pw = String.format(java.util.Locale.ROOT, "%06d", rnd.nextInt(1000000));
        u.addProperty("password", pw);
        recoveries.put(m, now());
        lastPasswords.put(m, pw);
        BackendServer.log("SMS to " + m + ": new password " + pw);
        return msg(1, "A new password was sent by SMS.");
    }

    JsonObject checkReferral(Req r) {
        String code = dec(r.f("subset_code"), "[A-Za-z0-9]{3,20}");
        if (code.length() < 4) return msg(-12, "The referral code is too short.");
        JsonObject ref = userBy("subset_code", code);
        if (ref == null) return msg(-6, "Referral code not found.");
        return env(1, "Referral code of " + str(ref, "full_name") + " accepted.", o("full_name", str(ref, "full_name")));
    }

    JsonObject newUser(String mobile, String email, String name, String img, String referral) {
        JsonObject ref = referral.isEmpty() ? null : userBy("subset_code", referral);
        long id = nextId("users");
        JsonObject u = USER.deepCopy();
        put(u, "id", id, "mobile", mobile, "email", email, "full_name", name, "img", img, "referrer", ref == null ? "" : str(ref, "subset_code"),
                "subset_code", "U" + id + Integer.toString(rnd.nextInt(36 * 36 * 36), 36).toUpperCase(),
                "createtime", now(), "edittime", now(), "last_active", now(), "subsettime", now());
        if (ref != null) {
            long bonus = num(rules, "referral_bonus");
            ref.addProperty("price", num(ref, "price") + bonus);
            ref.addProperty("subsets_cost", num(ref, "subsets_cost") + bonus);
        }
        arr(db, "users").add(u);
        return u;
    }

    // ================================================================ profile

    JsonObject profile(JsonObject u) {
        JsonObject p = pick(u, "city", "province", "type", "createtime", "edittime", "last_active", "full_name", "img", "mobile",
                "email", "birthday", "gender", "organization", "price", "status", "subset_code", "subsets_cost", "lat", "lng", "market_gift");
        // The app reads "type" as the way the account logs in: "mobile" (SMS code) or "google".
        p.addProperty("type", str(u, "mobile").isEmpty() ? "google" : "mobile");
        p.addProperty("city_name", str(byId("cities", num(u, "city")), "name"));
        p.addProperty("province_name", str(byId("provinces", num(u, "province")), "name"));
        p.addProperty("have_pass", str(u, "password").isEmpty() ? 0 : 1);
        JsonArray subs = new JsonArray();
        for (JsonObject s : list(arr(db, "users")))
            if (!str(u, "subset_code").isEmpty() && str(s, "referrer").equals(str(u, "subset_code"))) subs.add(subset(s));
        p.add("subsets", subs);
        JsonObject ref = str(u, "referrer").isEmpty() ? null : userBy("subset_code", str(u, "referrer"));
        p.add("subset_details", ref == null ? JsonNull.INSTANCE : subset(ref));
        JsonObject plan = planActive(u) ? byId("plans", num(u, "plan_id")) : null;
        long left = num(u, "plan_expire_time") - now();
        p.add("plan_details", plan == null ? JsonNull.INSTANCE : o("plan", plan.deepCopy(), "set_time", num(u, "plan_set_time"),
                "expire_time", num(u, "plan_expire_time"), "remain_time", (left / 86400) + " روز"));
        return p;
    }

    static JsonObject subset(JsonObject s) {
        String m = str(s, "mobile");
        return o("id", num(s, "id"), "full_name", str(s, "full_name"), "img", str(s, "img"),
                "mobile", m.length() == 11 ? m.substring(0, 4) + "***" + m.substring(7) : m, "subsettime", num(s, "subsettime"));
    }

    JsonObject editProfile(Req r, JsonObject u) {
        String email = r.f("email"), gender = r.f("gender"), birthday = norm(r.f("birthday")), name = r.f("full_name");
        long province = num(r.f("province")), city = num(r.f("city"));
        if (name.length() > 60) return msg(-2, "The name is too long.");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return msg(-2, "Invalid e-mail.");
        if (!gender.matches("|man|woman|other")) return msg(-2, "Invalid gender.");
        if (!birthday.matches("|\\d{4}/\\d{1,2}/\\d{1,2}")) return msg(-2, "Invalid birthday.");
        if (province != 0 && byId("provinces", province) == null) return msg(-2, "Unknown province.");
        JsonObject c = city == 0 ? null : byId("cities", city);
        if (city != 0 && (c == null || (province != 0 && num(c, "province") != province)))
            return msg(-2, "The city is not in that province.");
        boolean changed = false;
        if (!r.f("new_password").isEmpty()) {
            String np = unb64(r.f("new_password"));
            if (np.length() < 4) return msg(-2, "The password needs at least 4 characters.");
            if (!str(u, "password").isEmpty() && !passwordOk(u, r.f("password")))
                return msg(-4, "The current password is wrong.");
            u.addProperty("password", np);
            changed = true;
        }
        for (String k : new String[]{"full_name", "email", "gender", "img"}) u.addProperty(k, r.f(k));
        u.addProperty("birthday", birthday);
        u.addProperty("province", province);
        u.addProperty("city", city);
        u.addProperty("lat", dbl(r.f("lat")));
        u.addProperty("lng", dbl(r.f("lng")));
        u.addProperty("edittime", now());
        return env(changed ? 2 : 1, changed ? "Profile and password saved." : "Profile saved.", profile(u));
    }

    JsonObject upload(Req r, JsonObject u) {
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) return msg(-2, "No file was sent.");
        String fn = r.f("file.filename"), ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1).toLowerCase() : "jpg";
        String type = r.f("type").isEmpty() ? "profile" : r.f("type").replaceAll("[^A-Za-z0-9_]", "");
        String name = type + "_" + num(u, "id") + "_" + (uploads.size() + 1) + "." + ext.replaceAll("[^a-z0-9]", "");
        uploads.put(name, file);
        String url = "http://" + r.host + "/files/" + name;
        JsonObject e = env(1, "Image uploaded.", o("url", url));
        e.addProperty("url", url);
        return e;
    }

    JsonObject marketGift(Req r, JsonObject u) {
        if (num(u, "market_gift") == 1) return msg(-9, "The gift was already received.");
        u.addProperty("market_gift", 1);
        u.addProperty("price", num(u, "price") + num(rules, "market_gift_amount"));
        return env(1, "The gift was added to your wallet.", o("newPrice", num(u, "price")));
    }

    // ================================================================ settings and content

    JsonObject getAppSetting(Req r) {
        String pkg = r.h("package").isEmpty() ? r.f("package") : r.h("package");
        if (!pkg.isEmpty() && !pkg.equals(str(db, "package")))
            return msg(-1000, "This copy of the app has been modified.");
        JsonObject res = obj(db, "settings").deepCopy();
        long code = num(r.h("code"));
        if (code > 0 && code < num(res.getAsJsonObject("base"), "min_version_code")) res.getAsJsonObject("version").addProperty("force_update", 1);
        JsonObject e = ok(r, res);
        if ("1".equals(r.f("profile"))) {
            JsonObject u = auth(r);
            if (u == null) return invalid(r);
            touch(u);
            e.add("profile", profile(u));
        }
        return e;
    }

    JsonObject adConfig(Req r) {
        JsonObject c = obj(db, "ad_config"), e = ok(r, c.get("result"));
        e.addProperty("key", str(c, "key"));
        return e;
    }

    JsonArray dialogs(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject d : list(arr(db, "dialogs")))
            if (!"non_vip".equals(str(d, "audience")) || !vip(u)) out.add(pick(d, "id", "name", "type", "createtime", "edittime", "json"));
        return out;
    }

    JsonArray gateways() {
        JsonArray out = new JsonArray();
        for (JsonObject g : list(arr(db, "gateways")))
            if (num(g, "active") == 1) out.add(pick(g, "id", "key", "logo", "cover", "title", "min", "wage", "createtime", "edittime"));
        return out;
    }

    JsonObject getCities(Req r) {
        long p = num(r.f("province"));
        if (byId("provinces", p) == null) return msg(-2, "Unknown province.");
        JsonArray out = new JsonArray();
        for (JsonObject c : list(arr(db, "cities"))) if (num(c, "province") == p) out.add(c);
        return ok(r, out);
    }

    JsonObject plateFinder(Req r) {
        String type = r.f("type"), mt = r.f("machine_type"), number = norm(r.f("plate_number")), alpha = r.f("alphabet");
        String prov = r.f("province_name"), city = r.f("city_name");
        if (!type.matches("plate|place") || !mt.matches("car|motor")) return msg(-2, "Invalid search type.");
        if (type.equals("plate") && number.isEmpty()) return msg(-2, "Enter the plate code.");
        if (type.equals("place") && prov.isEmpty()) return msg(-2, "Choose a province.");
        List<JsonObject> hits = new ArrayList<>();
        boolean exactAlpha = false;
        for (JsonObject p : list(arr(db, "plate_codes"))) {
            if (!str(p, "machine_type").equals(mt)) continue;
            if (type.equals("plate") && str(p, "plate_number").equals(number)
                    && (alpha.isEmpty() || str(p, "alphabet").isEmpty() || str(p, "alphabet").equals(alpha))) {
                hits.add(p);
                exactAlpha |= !alpha.isEmpty() && str(p, "alphabet").equals(alpha);
            }
            if (type.equals("place") && str(p, "province_name").equals(prov) && (city.isEmpty() || str(p, "city_name").equals(city))) hits.add(p);
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : hits) if (!exactAlpha || str(p, "alphabet").equals(alpha)) out.add(p);
        return env(1, out.size() + " result(s)", out);
    }

    JsonObject emergency(Req r, JsonObject u) {
        JsonArray all = arr(db, "emergency_requests");
        for (JsonObject e : list(all))
            if (str(e, "owner").equals(key(u)) && now() - num(e, "createtime") < num(rules, "emergency_interval_seconds"))
                return env(-9, "Your request #" + num(e, "id") + " is already open.", null);
        long id = nextId("emergency_requests");
        all.add(o("id", id, "owner", key(u), "desc", r.f("desc"), "createtime", now()));
        return env(1, "Help request #" + id + " registered; support will call you.", o("id", id));
    }

    // ================================================================ payments

    JsonObject activatePlan(Req r, JsonObject u) {
        JsonObject plan = byId("plans", num(r.f("plan_id")));
        if (plan == null) return msg(-2, "Plan not found.");
        long price = num(plan, "have_discount") == 1 && num(plan, "price_discount") > 0 ? num(plan, "price_discount") : num(plan, "price");
        return pay(r, u, 3, price, fee(price), "Plan " + str(plan, "title"), String.valueOf(num(plan, "id")), "The plan is active.");
    }

    JsonObject upgrade(Req r, JsonObject u) {
        if (num(u, "status") == 2) return msg(-9, "Your account is already upgraded.");
        long price = num(obj(db, "settings").getAsJsonObject("upgrade"), "upgrade_price");
        return pay(r, u, 2, price, fee(price), "Account upgrade", "", "Your account is upgraded.");
    }

    JsonObject chargeWallet(Req r, JsonObject u) {
        long total = num(r.f("price"));
        JsonObject p = obj(db, "settings").getAsJsonObject("payment");
        long wage = num(p, "app_wage"), base = wage == 0 ? total : wage <= 100 ? Math.round(total * 100.0 / (100 + wage)) : total - wage;
        if (base < num(p, "min_payment_price") || base > num(p, "max_payment_price"))
            return env(-2, "The amount must be between " + num(p, "min_payment_price") + " and " + num(p, "max_payment_price") + " Rial.", null);
        if (num(r.f("gateway_id")) == 0) return msg(-2, "Choose a payment gateway.");
        return pay(r, u, 1, base, total - base, "Wallet top-up", "", "");
    }

    JsonObject checkBill(Req r) {
        JsonObject b = bill(r);
        if (b.has("status")) return b;
        return env(1, "Bill found.", o("system", str(b, "system"), "type_en", str(b, "type_en"), "type_fa", str(b, "type_fa"),
                "pay_id", str(b, "pay_id"), "bill_id", str(b, "bill_id"), "amount", num(b, "amount"), "unit", num(b, "wallet")));
    }

    JsonObject payBill(Req r, JsonObject u) {
        JsonObject b = bill(r);
        if (b.has("status")) return b;
        if (num(r.f("gateway_id")) == 0 && num(b, "wallet") != 1) return msg(-9, "This bill cannot be paid from the wallet.");
        long amount = num(b, "amount");
        return pay(r, u, 4, amount, fee(amount), "Bill " + str(b, "type_fa"), str(b, "bill_id") + ":" + str(b, "pay_id"), "The bill is paid.");
    }

    /**
     * Wallet (gateway_id 0): debits the balance, applies the purchase, answers result.payment + newPrice.
     * Gateway: stores an unpaid payment and answers result.url (this server's gateway page); status 2 with a
     * fee notice when a fee applies. A zero price is applied at once with a message only.
     */
    JsonObject pay(Req r, JsonObject u, int kind, long price, long fee, String title, String ref, String done) {
        long gw = num(r.f("gateway_id"));
        if (price <= 0) {
            apply(o("owner", key(u), "payment_kind", kind, "price", 0, "ref", ref));
            return env(1, done, null);
        }
        JsonObject g = gw == 0 ? null : byId("gateways", gw);
        if (gw != 0 && (g == null || num(g, "active") != 1)) return msg(-2, "Payment gateway not found.");
        if (g == null && num(u, "price") < price) return msg(-9, "Not enough wallet balance.");
        if (g != null && price + fee < num(g, "min")) return msg(-2, "The amount is below this gateway's minimum of " + num(g, "min") + " Rial.");
        long id = nextId("payments");
        JsonObject p = o("id", id, "owner", key(u), "amount", g == null ? price : price + fee, "commission", g == null ? 0 : fee, "price", price,
                "payment_kind", kind, "title", title, "desc", "", "gateway_id", gw, "order_id", 1000 + id, "status", 0, "authority", "",
                "pay_time", 0, "createtime", now(), "edittime", now(), "ref", ref);
        arr(db, "payments").add(p);
        if (g == null) {
            u.addProperty("price", num(u, "price") - price);
            settle(p);
            return env(1, done, o("payment", paymentOut(p), "newPrice", num(u, "price")));
        }
        String url = "http://" + r.host + "/gateway/pay?id=" + id;
        return fee > 0 ? env(2, "A fee of " + fee + " Rial is added.", o("url", url, "payment_id", id))
                : env(1, "Opening the payment gateway", o("url", url, "payment_id", id));
    }

    long fee(long price) {
        long w = num(obj(db, "settings").getAsJsonObject("payment"), "app_wage");
        return w <= 0 ? 0 : w <= 100 ? price * w / 100 : w;
    }

    boolean markPaid(int id) {
        JsonObject p = payment(id);
        if (p == null || num(p, "status") == 100) return false;
        settle(p);
        BackendServer.log("payment " + id + " marked paid");
        return true;
    }

    void settle(JsonObject p) {
        p.addProperty("status", 100);
        p.addProperty("pay_time", now());
        p.addProperty("edittime", now());
        p.addProperty("authority", String.valueOf(100_000_000L + (long) (rnd.nextDouble() * 899_999_999L)));
        apply(p);
    }

    /** What a paid purchase does: 1 wallet top-up, 2 account upgrade, 3 plan, 4 bill. */
    void apply(JsonObject p) {
        JsonObject u = user(str(p, "owner"));
        if (u == null) return;
        switch ((int) num(p, "payment_kind")) {
            case 1 -> u.addProperty("price", num(u, "price") + num(p, "price"));
            case 2 -> u.addProperty("status", 2);
            case 3 -> {
                JsonObject plan = byId("plans", num(str(p, "ref")));
                long from = planActive(u) ? num(u, "plan_expire_time") : now();
                u.addProperty("plan_id", num(plan, "id"));
                u.addProperty("plan_set_time", now());
                u.addProperty("plan_expire_time", from + num(plan, "time") * 86400);
            }
            case 4 -> settleBill(str(p, "ref").split(":")[0], str(p, "ref").split(":")[1]);
            default -> { }
        }
    }

    JsonObject payment(int id) { return byId("payments", id); }

    JsonObject paymentOut(JsonObject p) {
        JsonObject out = pick(p, "id", "amount", "commission", "createtime", "desc", "edittime", "gateway_id", "order_id", "payment_kind",
                "pay_time", "price", "status", "title", "authority");
        JsonObject g = num(p, "gateway_id") == 0 ? null : byId("gateways", num(p, "gateway_id"));
        out.add("gateway", g == null ? JsonNull.INSTANCE : pick(g, "id", "key", "logo", "cover", "title", "min", "wage", "createtime", "edittime"));
        return out;
    }

    /** The deep link the gateway page returns to (FactorActivity reads these query keys). */
    String returnLink(JsonObject p) {
        JsonObject g = byId("gateways", num(p, "gateway_id")), u = user(str(p, "owner"));
        String link = str(db, "payment_return_link");
        return link + (link.contains("?") ? "&" : "?") + "status=" + (num(p, "status") == 100 ? 100 : 0) + "&price=" + num(p, "amount")
                + "&title=" + enc(str(p, "title")) + "&img=" + enc(str(g, "logo")) + "&time=" + (num(p, "pay_time") > 0 ? num(p, "pay_time") : now())
                + "&auth=" + enc(str(p, "authority")) + "&commission=" + num(p, "commission") + "&method=" + enc(str(g, "title"))
                + "&newPrice=" + num(u, "price") + "&id=" + num(p, "id");
    }

    // ---------------------------------------------------------------- bills

    /** The bill named by bill_id / pay_id, or an error envelope (-86 bill id, -87 pay id, -91 none or paid). */
    JsonObject bill(Req r) {
        String b = norm(r.f("bill_id")), p = norm(r.f("pay_id"));
        if (!b.matches("\\d{6,18}")) return msg(-86, "Invalid bill id.");
        if (!p.matches("\\d{4,18}")) return msg(-87, "Invalid payment id.");
        JsonObject found = null;
        for (JsonObject x : list(arr(db, "bills"))) if (str(x, "bill_id").equals(b)) found = x.deepCopy();
        for (JsonObject v : list(arr(db, "vehicles"))) {
            if (str(v, "bill_id").equals(b)) {
                long total = unpaidTotal(v);
                found = o("bill_id", b, "pay_id", total > 0 ? payIdFor(total, b) : "", "amount", total, "paid", total > 0 ? 0 : 1);
            }
            for (JsonObject f : list(arr(v, "fines")))
                if (str(f, "bill_id").equals(b)) found = o("bill_id", b, "pay_id", str(f, "payment_id"), "amount", num(f, "amount"), "paid", num(f, "paid"));
        }
        JsonArray type = obj(db, "bill_types").getAsJsonArray(b.substring(b.length() - 2, b.length() - 1));
        if (found == null && type != null && p.length() > 5 && num(p.substring(0, p.length() - 5)) > 0)
            found = o("bill_id", b, "pay_id", p, "amount", num(p.substring(0, p.length() - 5)) * 1000, "paid", arr(db, "paid_bills").contains(new JsonPrimitive(b + ":" + p)) ? 1 : 0);
        if (found == null) return msg(-91, "No bill with this id.");
        if (num(found, "paid") == 1) return msg(-91, "This bill is already paid.");
        if (!str(found, "pay_id").equals(p)) return msg(-87, "The payment id does not match the bill.");
        if (!found.has("type_en") && type != null) { found.addProperty("type_en", type.get(0).getAsString()); found.addProperty("type_fa", type.get(1).getAsString()); }
        if (!found.has("system")) found.addProperty("system", "standin");
        if (!found.has("wallet")) found.addProperty("wallet", 1);
        return found;
    }

    void settleBill(String b, String p) {
        for (JsonObject x : list(arr(db, "bills"))) if (str(x, "bill_id").equals(b)) { x.addProperty("paid", 1); return; }
        for (JsonObject v : list(arr(db, "vehicles"))) {
            boolean all = str(v, "bill_id").equals(b);
            for (JsonObject f : list(arr(v, "fines"))) if (all || str(f, "bill_id").equals(b)) f.addProperty("paid", 1);
            if (all) return;
        }
        arr(db, "paid_bills").add(b + ":" + p);
    }

    static long unpaidTotal(JsonObject v) {
        long total = 0;
        for (JsonObject f : list(arr(v, "fines"))) if (num(f, "paid") != 1) total += num(f, "amount");
        return total;
    }

    /** Payment id for a fines total: the amount in thousands, then year, period and a check digit. */
    static String payIdFor(long amount, String billId) {
        int sum = 0;
        for (char ch : (billId + amount / 1000).toCharArray()) sum += ch - '0';
        return amount / 1000 + "0301" + sum % 10;
    }

    // ---------------------------------------------------------------- ads reward

    long adsNeeded() { return num(obj(db, "vip_content"), "ads_reward_count_request_to_free"); }

    JsonObject adReward(Req r, JsonObject u) {
        long seen = num(u, "ads_seen") + 1;
        boolean earned = adsNeeded() > 0 && seen >= adsNeeded();
        u.addProperty("ads_seen", earned ? 0 : seen);
        if (earned) u.addProperty("bonus_inquiries", num(u, "bonus_inquiries") + 1);
        return env(1, earned ? "You earned one free inquiry." : (adsNeeded() - seen) + " more ad(s) to a free inquiry.",
                o("ads_reward_count_request_to_free", adsNeeded(), "my_ads_reward_seen", num(u, "ads_seen")));
    }

    // ================================================================ bank accounts and payouts

    JsonObject accountOut(JsonObject a) {
        JsonObject out = pick(a, "id", "account_number", "bank_name", "card_number", "confirmtime", "createtime", "edittime", "name",
                "rejecttime", "shaba_number", "status");
        JsonObject bank = byId("banks", num(a, "bank_id"));
        out.addProperty("bank_img", str(bank, "logo"));
        // the app keeps the IBAN without its "IR" (it shows "IR" + shaba_number and sends the digits)
        out.addProperty("shaba_number", str(a, "shaba_number").replaceFirst("^IR", ""));
        out.add("bank", bank == null ? JsonNull.INSTANCE : pick(bank, "id", "name", "name_en", "login_url", "logo", "createtime", "edittime"));
        return out;
    }

    /** newBankAccount (acc == null) and editBankAccount; -31 name, -32 bank, -33 card, -34 sheba, -35 account number. */
    JsonObject saveAccount(Req r, JsonObject u, JsonObject acc) {
        if (acc == null && r.name.equals("editBankAccount")) return msg(-37, "Account not found.");
        String name = r.f("name"), card = norm(r.f("card_number")).replaceAll("[\\s-]", ""), number = norm(r.f("account_number")).replaceAll("[\\s.-]", "");
        String sheba = norm(r.f("shaba_number")).replaceAll("\\s", "").toUpperCase();
        if (!sheba.startsWith("IR")) sheba = "IR" + sheba;
        if (name.isEmpty()) return msg(-31, "Enter the account holder's name.");
        if (!card.matches("\\d{16}") || !luhn(card)) return msg(-33, "Invalid card number.");
        if (!sheba.matches("IR\\d{24}") || !new BigInteger(sheba.substring(4) + "1827" + sheba.substring(2, 4)).mod(BigInteger.valueOf(97)).equals(BigInteger.ONE))
            return msg(-34, "Invalid IBAN (sheba) number.");
        if (!number.isEmpty() && !number.matches("\\d{5,20}")) return msg(-35, "Invalid account number.");
        JsonObject bank = null;
        for (JsonObject b : list(arr(db, "banks"))) if (card.startsWith(str(b, "card_prefix"))) bank = b;
        String bankName = r.f("bank_name").isEmpty() ? str(bank, "name") : r.f("bank_name");
        if (bankName.isEmpty()) return msg(-32, "The card's bank is not recognised.");
        for (JsonObject a : list(arr(db, "bank_accounts")))
            if (a != acc && str(a, "owner").equals(key(u)) && str(a, "card_number").equals(card))
                return msg(-36, "This card is already registered.");
        boolean fresh = acc == null;
        if (fresh) {
            acc = o("id", nextId("bank_accounts"), "owner", key(u), "createtime", now(), "rejecttime", 0);
            arr(db, "bank_accounts").add(acc);
        }
        boolean confirm = rules.get("auto_confirm_accounts").getAsBoolean();
        put(acc, "name", name, "card_number", card, "account_number", number, "shaba_number", sheba, "bank_name", bankName,
                "bank_id", bank == null ? 0 : num(bank, "id"), "status", confirm ? 1 : 0, "confirmtime", confirm ? now() : 0, "edittime", now());
        return env(1, fresh ? "Bank account added." : "Bank account updated.", accountOut(acc));
    }

    JsonObject removeAccount(Req r, JsonObject u) {
        JsonObject acc = owned(u, "bank_accounts", r.f("acc_id"));
        if (acc == null) return msg(-37, "Account not found.");
        for (JsonObject q : list(arr(db, "payment_requests")))
            if (num(q, "account_id") == num(acc, "id") && num(q, "status") == 0)
                return msg(-38, "This account has an open payout request.");
        arr(db, "bank_accounts").remove(acc);
        return msg(1, "Bank account removed.");
    }

    JsonObject payoutOut(JsonObject q) {
        JsonObject out = pick(q, "id", "account_id", "amount", "canceltime", "confirmtime", "createtime", "desc", "edittime", "endtime",
                "problemtime", "rejecttime", "status");
        JsonObject acc = byId("bank_accounts", num(q, "account_id"));
        out.add("account", acc == null ? JsonNull.INSTANCE : accountOut(acc));
        return out;
    }

    /** Withdrawal from the wallet: -25 account, -23 below the minimum, -24 above the balance. The amount is held at once. */
    JsonObject newPayout(Req r, JsonObject u) {
        JsonObject acc = owned(u, "bank_accounts", r.f("acc_id"));
        long amount = num(r.f("amount")), min = num(obj(db, "settings").getAsJsonObject("payment"), "min_payment_request");
        if (acc == null || num(acc, "status") != 1) return msg(-25, "Choose a confirmed bank account.");
        if (amount < min) return env(-23, "The minimum payout is " + min + " Rial.", null);
        if (amount > num(u, "price")) return msg(-24, "The amount is more than your balance.");
        u.addProperty("price", num(u, "price") - amount);
        long id = nextId("payment_requests");
        JsonObject q = o("id", id, "owner", key(u), "account_id", num(acc, "id"), "amount", amount, "status", 0, "desc", "", "createtime", now(),
                "edittime", now(), "confirmtime", 0, "endtime", 0, "canceltime", 0, "problemtime", 0, "rejecttime", 0);
        arr(db, "payment_requests").add(q);
        return env(1, "Payout request #" + id + " registered.", payoutOut(q));
    }

    JsonObject cancelPayout(Req r, JsonObject u) {
        JsonObject q = owned(u, "payment_requests", r.f("req_id"));
        if (q == null) return msg(-62, "Request not found.");
        if (num(q, "status") != 0) return msg(-63, "This request can no longer be cancelled.");
        put(q, "status", -2, "canceltime", now(), "edittime", now());
        u.addProperty("price", num(u, "price") + num(q, "amount"));
        return env(1, "Request cancelled; the amount is back in your wallet.", payoutOut(q));
    }

    // ================================================================ traffic fines

    /** -119 service down, -101 daily limit, -16 free inquiries used up (with vip_content); null = go on. */
    JsonObject gate(Req r, JsonObject u) {
        if (!rules.get("traffic_service_available").getAsBoolean())
            return msg(-119, "The inquiry service is unreachable; try later.");
        long day = now() / 86400;
        if (num(u, "inq_day") != day) put(u, "inq_day", day, "inq_count", 0);
        if (num(u, "inq_count") >= num(rules, "daily_inquiry_limit"))
            return msg(-101, "Today's inquiry limit is reached.");
        if (!vip(u) && num(u, "inquiries_used") >= num(rules, "free_inquiries") + num(u, "bonus_inquiries")) {
            JsonObject e = msg(-16, "Your free inquiries are used up.");
            JsonObject vc = obj(db, "vip_content").deepCopy();
            vc.addProperty("my_ads_reward_seen", num(u, "ads_seen"));
            lottie(r, vc.getAsJsonArray("intro"));
            e.add("vip_content", vc);
            return e;
        }
        return null;
    }

    void counted(JsonObject u) {
        u.addProperty("inq_count", num(u, "inq_count") + 1);
        if (!vip(u)) u.addProperty("inquiries_used", num(u, "inquiries_used") + 1);
    }

    JsonObject finesByPlate(Req r, JsonObject u) {
        String mt = r.f("machine_type"), left = norm(r.f("plate_left")), mid = norm(r.f("plate_mid")), right = norm(r.f("plate_right")), alpha = r.f("plate_alphabet");
        if (!mt.matches("car|motor")) return msg(-118, "Unknown vehicle type.");
        if (mt.equals("car") ? !(left.matches("\\d{2}") && mid.matches("\\d{3}") && right.matches("\\d{2}") && !alpha.isEmpty())
                : !(left.matches("\\d{3}") && right.matches("\\d{5}")))
            return msg(-102, "The plate is incomplete or invalid.");
        if (!regionCode(mt, mt.equals("car") ? right : left)) return msg(-102, "Unknown plate region code.");
        String nc = norm(r.f("username")), owner = norm(r.f("password"));
        if (!nationalCode(nc)) return msg(-97, "Invalid national code.");
        if (mobile(owner) == null) return msg(-98, "Invalid owner mobile.");
        JsonObject g = gate(r, u);
        if (g != null) return g;
        JsonObject v = null;
        for (JsonObject x : list(arr(db, "vehicles"))) {
            JsonObject p = obj(x, "plate");
            if (str(x, "machine_type").equals(mt) && str(p, "plate_left").equals(left) && str(p, "plate_right").equals(right)
                    && (mt.equals("motor") || (str(p, "plate_middle").equals(mid) && str(p, "plate_alphabet").equals(alpha)))) v = x;
        }
        if (v == null) return msg(0, "No record for this plate.");
        if (!str(v, "owner_national_code").equals(nc)) return msg(-11, "The national code is not the plate owner's.");
        if (!str(v, "owner_mobile").equals(owner)) return msg(-12, "The mobile is not the plate owner's.");
        String otpKey = key(u) + "|" + owner;
        if (rules.get("plate_otp").getAsBoolean() && !otpVerified.contains(otpKey)) {
            String code = String.format(java.util.Locale.ROOT, "%05d", rnd.nextInt(100000));
            otps.put(otpKey, new String[]{code, String.valueOf(now())});
            lastOtps.put(owner, code);
            BackendServer.log("SMS to " + owner + ": owner code " + code);
            JsonObject e = msg(100, "A code was sent to the owner's mobile.");
            e.add("banners", db.get("otp_banners"));
            return e;
        }
        counted(u);
        return fines(r, u, v, "traffic_plate", true);
    }

    /** The plate's region number (car: right part, motor: left part) must be one of plate_codes for its type. */
    boolean regionCode(String machineType, String number) {
        for (JsonObject c : list(arr(db, "plate_codes")))
            if (str(c, "machine_type").equals(machineType) && str(c, "plate_number").equals(number)) return true;
        return false;
    }

    JsonObject verifyOtp(Req r, JsonObject u) {
        String owner = norm(r.f("mobile2")), k = key(u) + "|" + owner;
        String[] sent = otps.get(k);
        if (sent == null || now() - Long.parseLong(sent[1]) > num(rules, "code_lifetime_seconds"))
            return msg(-8, "The code has expired; run the inquiry again.");
        if (!sent[0].equals(norm(r.f("otp_code")))) return msg(-64, "Wrong code.");
        otps.remove(k);
        otpVerified.add(k);
        return msg(1, "Ownership confirmed.");
    }

    /** trafficFinesBarcode (with portal credentials) and trafficFinesInquiry: -17 empty, -18 malformed, -21 unknown barcode. */
    JsonObject finesByBarcode(Req r, JsonObject u, boolean credentials) {
        String bc = norm(r.f("barcode"));
        if (bc.isEmpty()) return msg(-17, "Enter the barcode.");
        if (!bc.matches("\\d{8,20}")) return msg(-18, "Invalid barcode.");
        if (credentials && (r.f("username").isEmpty() || r.f("password").isEmpty()))
            return msg(-8, "Enter the portal username and password.");
        if (credentials && !portalLogin(norm(r.f("username")), r.f("password")))
            return msg(-8, "Wrong portal username or password.");
        JsonObject g = gate(r, u);
        if (g != null) return g;
        JsonObject v = null;
        for (JsonObject x : list(arr(db, "vehicles"))) if (str(x, "barcode").equals(bc)) v = x;
        if (v == null) return msg(-21, "No vehicle with this barcode.");
        counted(u);
        return fines(r, u, v, "traffic_barcode", false);
    }

    /** The police-portal login the barcode inquiry is sent with: one of data.json's portal_accounts. */
    boolean portalLogin(String username, String password) {
        for (JsonObject a : list(arr(db, "portal_accounts")))
            if (str(a, "username").equals(username) && str(a, "password").equals(password)) return true;
        return false;
    }

    /** The inquiry answer for a vehicle's unpaid fines; also saved to the user's history (getTrafficFines). */
    JsonObject fines(Req r, JsonObject u, JsonObject v, String kind, boolean plateAnswer) {
        JsonObject p = obj(v, "plate");
        boolean car = str(v, "machine_type").equals("car");
        JsonArray out = new JsonArray(), saved = new JsonArray();
        long total = 0;
        for (JsonObject f : list(arr(v, "fines"))) {
            if (num(f, "paid") == 1) continue;
            total += num(f, "amount");
            JsonObject x = o("amount", num(f, "amount"), "unit", "ریال", "has_image", num(f, "has_image"));
            for (String k : new String[]{"bill_id", "payment_id", "serial", "city", "date_jalali", "desc", "place", "time", "type", "code", "unique_id", "officer_code"})
                x.addProperty(k, str(f, k));
            out.add(x);
            saved.add(o("price", num(f, "amount"), "unit", "ریال", "serial", str(f, "serial"), "type", str(f, "type"), "way", "", "desc", str(f, "desc"),
                    "city", str(f, "city"), "place", str(f, "place"), "code", str(f, "code"), "date", str(f, "date_jalali"), "time", str(f, "time"),
                    "bill_key", str(f, "bill_id"), "product_key", str(f, "payment_id"), "has_image", num(f, "has_image"),
                    "unique_id", str(f, "unique_id"), "officer_code", str(f, "officer_code")));
        }
        String bill = total > 0 ? str(v, "bill_id") : "", pay = total > 0 ? payIdFor(total, bill) : "";
        JsonObject detail = o("plate_number", car ? str(p, "plate_left") + str(p, "plate_alphabet") + str(p, "plate_middle") : str(p, "plate_left"),
                "plate_iran", car ? str(p, "plate_right") : "", "plate_other", car ? "" : str(p, "plate_right"),
                "violations_number", out.size(), "total_amount", total, "bill_id", bill, "pay_id", pay, "unit", "ریال");
        JsonObject plate = car ? pick(p, "plate_left", "plate_alphabet", "plate_middle", "plate_right") : pick(p, "plate_left", "plate_right");
        JsonArray history = arr(db, "history");
        for (JsonObject h : list(history))
            if (str(h, "owner").equals(key(u)) && str(obj(h, "detail"), "kind").equals(kind) && str(obj(h, "detail"), "barcode").equals(str(v, "barcode")))
                history.remove(h);
        history.add(o("owner", key(u), "detail", o("violations_number", out.size(), "total_amount", total, "unit", "ریال", "kind", kind,
                "barcode", str(v, "barcode"), "machine_type", str(v, "machine_type"), "bill_id", bill, "pay_id", pay, "create_time", now()),
                "plate", plate, "violations", saved));
        JsonObject result = o("detail", detail, "violations", out);
        if (plateAnswer) result.add("plate", plate);
        return env(1, out.size() == 0 ? "No unpaid fines."
                : out.size() + " fine(s), " + total + " Rial in total", result);
    }

    JsonObject fineImage(Req r) {
        String uid = r.f("unique_id");
        for (JsonObject v : list(arr(db, "vehicles")))
            for (JsonObject f : list(arr(v, "fines")))
                if (str(f, "unique_id").equals(uid)) {
                    if (num(f, "has_image") != 1) return msg(-3, "This fine has no image.");
                    return env(1, "Fine images",
                            o("plate_img", "files/violation_" + uid + "_plate.png", "vehicle_img", "files/violation_" + uid + "_vehicle.png"));
                }
        return msg(-2, "Fine not found.");
    }

    JsonObject finesConfig(Req r) {
        if (!r.f("type").matches("traffic_element|negative_point_element")) return msg(-2, "Unknown type.");
        JsonObject c = obj(db, "traffic_config"), e = msg(1, "Inquiry settings");
        e.add("setting", o("traffic_type", str(c, "traffic_type")));
        e.add("configs", o("js_elements", c.get("js_elements")));
        return e;
    }

    /** Element check (callers are missing in the app): negative_point_element looks param1 up as a national code or
     *  licence number, traffic_element as a vehicle barcode. Status 1 found, 0 not found. */
    JsonObject elementStatus(Req r, JsonObject u) {
        String type = r.f("type"), key = norm(r.f("param1"));
        if (!type.matches("traffic_element|negative_point_element") || key.isEmpty()) return msg(-2, "Incomplete request.");
        JsonObject g = gate(r, u);
        if (g != null) return g;
        if (type.equals("negative_point_element")) {
            for (JsonObject d : list(arr(db, "drivers")))
                if (str(d, "national_code").equals(key) || str(d, "license_number").equals(key))
                    return env(1, "Negative points: " + num(d, "negative_points"),
                            pick(d, "national_code", "full_name", "license_number", "negative_points", "max_points"));
        } else {
            for (JsonObject v : list(arr(db, "vehicles")))
                if (str(v, "barcode").equals(key))
                    return env(1, "Vehicle found.", o("barcode", key, "machine_type", str(v, "machine_type"), "violations_number", list(arr(v, "fines")).stream().filter(f -> num(f, "paid") != 1).count()));
        }
        return msg(0, "Nothing found.");
    }

    /** newTrafficFines / newNegativePoint: stores the app's json (missing detail.machine_type and create_time filled in, loc copied to place). */
    JsonObject saveJson(Req r, JsonObject u, String list) {
        JsonObject j;
        try {
            j = JsonParser.parseString(r.f("json")).getAsJsonObject();
        } catch (RuntimeException e) {
            return msg(-2, "Invalid data.");
        }
        j.addProperty("owner", key(u));
        if (list.equals("history")) {
            JsonObject d = j.has("detail") && j.get("detail").isJsonObject() ? j.getAsJsonObject("detail") : o();
            if (str(d, "machine_type").isEmpty()) d.addProperty("machine_type", "");
            if (num(d, "create_time") == 0) d.addProperty("create_time", now());
            j.add("detail", d);
            for (JsonObject x : list(arr(j, "violations"))) if (!x.has("place") && x.has("loc")) x.add("place", x.get("loc"));
        } else j.addProperty("createtime", now());
        arr(db, list).add(j);
        return msg(1, "Saved.");
    }

    // ================================================================ users and tokens

    interface UserCall { JsonObject run(JsonObject u); }

    JsonObject withUser(Req r, UserCall call) {
        JsonObject u = auth(r);
        if (u == null) return invalid(r);
        if (num(u, "status") < 0) return blocked(r);
        touch(u);
        return call.run(u);
    }

    /** The user of the token field (raw or Base64 of the issued token); the mobile field, when sent, must be theirs. */
    JsonObject auth(Req r) {
        String t = r.f("token");
        String k = t.isEmpty() ? null : tokens.containsKey(t) ? tokens.get(t) : tokens.get(b64(t));
        if (k == null) return null;
        String m = r.f("mobile");
        return m.isEmpty() || m.equalsIgnoreCase(k) || unb64(m).equalsIgnoreCase(k) ? user(k) : null;
    }

    JsonObject invalid(Req r) { return env(TOKEN_INVALID, "Your session is not valid; please log in again.", null); }

    JsonObject blocked(Req r) { return msg(-72, "Your account is blocked; contact support."); }

    String tokenOf(String userKey) {
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equalsIgnoreCase(userKey)) return e.getKey();
        return null;
    }

    static String key(JsonObject u) { return str(u, "mobile").isEmpty() ? str(u, "email") : str(u, "mobile"); }

    JsonObject user(String key) {
        for (JsonObject u : list(arr(db, "users"))) if (key.equalsIgnoreCase(key(u))) return u;
        return null;
    }

    JsonObject userBy(String field, String value) {
        for (JsonObject u : list(arr(db, "users"))) if (str(u, field).equalsIgnoreCase(value)) return u;
        return null;
    }

    static boolean passwordOk(JsonObject u, String given) {
        String p = str(u, "password");
        return !p.isEmpty() && (given.equals(p) || unb64(given).equals(p));
    }

    boolean planActive(JsonObject u) { return num(u, "plan_id") > 0 && num(u, "plan_expire_time") > now(); }

    boolean vip(JsonObject u) { return num(u, "status") == 2 || planActive(u); }

    static void touch(JsonObject u) { u.addProperty("last_active", now()); }

    /** The user's rows of a list (newest first), each shaped by out. */
    JsonArray mine(JsonObject u, String list, Function<JsonObject, JsonObject> out) {
        JsonArray res = new JsonArray();
        List<JsonObject> rows = list(arr(db, list));
        for (int n = rows.size() - 1; n >= 0; n--) {
            if (!str(rows.get(n), "owner").equals(key(u))) continue;
            JsonObject x = out.apply(rows.get(n));
            x.remove("owner");
            res.add(x);
        }
        return res;
    }

    JsonObject owned(JsonObject u, String list, String id) {
        JsonObject x = byId(list, num(id));
        return x != null && str(x, "owner").equals(key(u)) ? x : null;
    }

    // ================================================================ small helpers

    static JsonObject env(int status, String message, Object result) {
        return o("status", status, "message", message, "result", result == null ? new JsonObject() : result);
    }

    /** An envelope with an empty result: errors, and successes that only carry a message. */
    static JsonObject msg(int status, String message) { return env(status, message, null); }

    static JsonObject ok(Req r, Object result) { return env(1, "Done.", result); }

    static long now() { return System.currentTimeMillis() / 1000; }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        put(j, kv);
        return j;
    }

    static void put(JsonObject j, Object... kv) {
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            String k = (String) kv[n];
            if (v == null) j.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement e) j.add(k, e);
            else if (v instanceof Number x) j.addProperty(k, x);
            else if (v instanceof Boolean b) j.addProperty(k, b);
            else j.addProperty(k, v.toString());
        }
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) j.add(k, src != null && src.has(k) ? src.get(k).deepCopy() : JsonNull.INSTANCE);
        return j;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) { return num(str(o, k)); }

    static long num(String s) { return (long) dbl(s); }

    static double dbl(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(norm(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject obj(JsonObject o, String k) { return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null; }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject byId(String list, long id) {
        for (JsonObject x : list(arr(db, list))) if (num(x, "id") == id) return x;
        return null;
    }

    long nextId(String list) {
        long max = 0;
        for (JsonObject x : list(arr(db, list))) max = Math.max(max, num(x, "id"));
        return max + 1;
    }

    /** Lottie URLs are loaded as given (no base URL is added), so files/... become absolute. */
    static JsonArray lottie(Req r, JsonArray a) {
        for (JsonObject x : list(a)) if (x.has("lottie")) x.addProperty("lottie", r.abs(str(x, "lottie")));
        return a;
    }

    /** A text that is either a string or {fa, en}. */
    static String text(Req r, JsonElement e) {
        if (e == null || !e.isJsonObject()) return e == null ? "" : e.getAsString();
        return r.t(str(e.getAsJsonObject(), "fa"), str(e.getAsJsonObject(), "en"));
    }

    /** Persian and Arabic digits to ASCII, trimmed. */
    static String norm(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.trim().toCharArray())
            b.append(c >= '۰' && c <= '۹' ? (char) ('0' + c - '۰') : c >= '٠' && c <= '٩' ? (char) ('0' + c - '٠') : c);
        return b.toString();
    }

    /** "09xxxxxxxxx" (also from 9xxxxxxxxx, +989..., 00989...), or null. */
    static String mobile(String s) {
        String m = norm(s).replaceAll("[\\s-]", "").replaceFirst("^(\\+98|0098|98)(?=9\\d{9}$)", "0");
        if (m.matches("9\\d{9}")) m = "0" + m;
        return m.matches("09\\d{9}") ? m : null;
    }

    /** Ten digits with a valid check digit; codes of one repeated digit are never issued. */
    static boolean nationalCode(String c) {
        if (!c.matches("\\d{10}") || c.matches("(\\d)\\1{9}")) return false;
        int sum = 0;
        for (int n = 0; n < 9; n++) sum += (c.charAt(n) - '0') * (10 - n);
        int m = sum % 11, check = c.charAt(9) - '0';
        return m < 2 ? check == m : check == 11 - m;
    }

    static boolean luhn(String card) {
        int sum = 0;
        for (int n = 0; n < card.length(); n++) {
            int d = card.charAt(card.length() - 1 - n) - '0';
            if (n % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String b64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    static String unb64(String s) {
        try {
            return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The Base64-decoded value when that matches the pattern, else the value as sent. */
    static String dec(String v, String pattern) {
        String d = norm(unb64(v));
        return d.matches(pattern) ? d : norm(v);
    }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20"); }
}
