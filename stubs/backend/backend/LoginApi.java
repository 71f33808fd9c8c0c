// Stand-in for the app's company backend: login and new-device verification under /dpm-management.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import static backend.BackendServer.result;
import static backend.BackendServer.str;

final class LoginApi {

    static final String BASE = "/dpm-management";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private LoginApi() {
    }

    static void register(BackendServer s) {
        s.route(BASE + "/user_login.action", r -> login(s, r));
        s.route(BASE + "/device_sendVerifyCode.action", r -> sendVerifyCode(s, r));
        s.route(BASE + "/device_verify.action", r -> verify(s, r));
        s.route(BASE + "/user_loginStatus.action", r -> loginStatus(s, r));
    }

    /** Online while the caller's session is the user's newest; else the newest login's time and place. */
    static JsonObject loginStatus(BackendServer s, BackendServer.Request r) {
        String userId = r.param("userId");
        JsonObject latest = null;
        for (JsonElement e : s.records("sessions")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                latest = e.getAsJsonObject();
            }
        }
        JsonObject data = new JsonObject();
        boolean online = latest != null && latest.get("casCookie").getAsString().equals(r.param("casCookie"));
        data.addProperty("online", online);
        JsonObject user = s.find("users", "userId", userId);
        if (!online && user != null && user.has("lastLogin")) {
            data.add("lastLoginInfo", user.getAsJsonObject("lastLogin"));
        }
        return result(0, "", data);
    }

    static JsonObject login(BackendServer s, BackendServer.Request r) {
        String userId = r.param("userId");
        String password = r.param("password");
        String equipmentId = orEmpty(r.param("equipmentId"));
        if (isEmpty(userId) || isEmpty(password)) {
            return result(1, "用户名或密码不能为空", null);
        }
        JsonObject user = s.find("users", "userId", userId);
        if (user == null || !password.equals(str(user, "password"))) {
            return result(1, "用户名或密码错误", null);
        }
        if ("true".equals(str(user, "deviceCheck")) && !equipmentId.isEmpty()
                && !devices(user).contains(new JsonPrimitive(equipmentId))) {
            return result(10001, "新设备登录,需要验证", null);
        }
        JsonObject loginResult = user.has("loginResult") ? user.getAsJsonObject("loginResult").deepCopy() : new JsonObject();
        String casCookie = "".equals(str(loginResult, "casCookie")) ? "" : UUID.randomUUID().toString();
        String sessionId = UUID.randomUUID().toString();
        loginResult.addProperty("casCookie", casCookie);
        loginResult.addProperty("sessionId", sessionId);
        JsonObject box = s.find("mailboxes", "userId", userId);
        if (box != null && loginResult.has("userEntity")) {
            loginResult.getAsJsonObject("userEntity").getAsJsonObject("employee").addProperty("emailPassword", orEmpty(str(box, "password")));
        }

        JsonObject session = new JsonObject();
        session.addProperty("userId", userId);
        session.addProperty("casCookie", casCookie);
        session.addProperty("sessionId", sessionId);
        session.addProperty("equipmentId", equipmentId);
        s.records("sessions").add(session);

        JsonObject lastLogin = new JsonObject();
        lastLogin.addProperty("updateTime", LocalDateTime.now().format(TIME));
        lastLogin.addProperty("equipmentId", equipmentId);
        lastLogin.addProperty("location", orEmpty(r.param("location")));
        user.add("lastLogin", lastLogin);
        return result(0, "", loginResult);
    }

    static JsonObject sendVerifyCode(BackendServer s, BackendServer.Request r) {
        String userId = r.param("userId");
        String equipmentId = orEmpty(r.param("equipmentId"));
        JsonObject user = s.find("users", "userId", userId);
        if (user == null) {
            return result(1, "用户不存在", null);
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        JsonArray codes = s.records("verifyCodes");
        JsonObject old = findCode(codes, userId, equipmentId);
        if (old != null) {
            codes.remove(old);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", userId);
        entry.addProperty("equipmentId", equipmentId);
        entry.addProperty("code", code);
        codes.add(entry);
        return result(0, "验证码已发送至 " + mask(orEmpty(str(user, "mobile"))), null);
    }

    static JsonObject verify(BackendServer s, BackendServer.Request r) {
        String userId = r.param("userId");
        String equipmentId = orEmpty(r.param("equipmentId"));
        String code = r.param("code");
        JsonArray codes = s.records("verifyCodes");
        JsonObject entry = findCode(codes, userId, equipmentId);
        JsonObject user = s.find("users", "userId", userId);
        if (entry == null || user == null || isEmpty(code) || !code.equals(str(entry, "code"))) {
            return result(1, "验证码错误", null);
        }
        if (!devices(user).contains(new JsonPrimitive(equipmentId))) {
            devices(user).add(equipmentId);
        }
        codes.remove(entry);
        return result(0, "验证成功", null);
    }

    private static JsonObject findCode(JsonArray codes, String userId, String equipmentId) {
        for (JsonElement e : codes) {
            JsonObject o = e.getAsJsonObject();
            if (userId != null && userId.equals(str(o, "userId")) && equipmentId.equals(orEmpty(str(o, "equipmentId")))) {
                return o;
            }
        }
        return null;
    }

    private static JsonArray devices(JsonObject user) {
        if (!user.has("devices") || !user.get("devices").isJsonArray()) {
            user.add("devices", new JsonArray());
        }
        return user.getAsJsonArray("devices");
    }

    static String mask(String mobile) {
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
