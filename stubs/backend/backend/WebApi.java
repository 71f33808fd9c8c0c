// Stand-in for the app's company backend: H5 app list, order and work time, H5 app packages (zips built from data/h5/<dir>) and the WMS server (*.wms).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.BackendServer.result;
import static backend.BackendServer.str;

final class WebApi {

    static final File H5_DIR = new File("stubs/backend/data/h5");
    static final String BASE = "/dpm-management";

    private WebApi() {
    }

    static void register(BackendServer s) {
        for (JsonElement e : s.records("h5Packages")) {
            JsonObject pkg = e.getAsJsonObject();
            String dir = str(pkg, "dir");
            s.route(str(pkg, "path"), r -> zip(new File(H5_DIR, dir)));
        }
        s.route(BASE + "/h5app_all.action", r -> apps(s, r));
        s.route(BASE + "/h5app_sort.action", r -> sort(s, r));
        s.route(BASE + "/bang_time.action", r -> bangTime(s, r));
        s.route(BASE + "/cainiao_token.action", r -> cainiaoToken(s, r));
        s.route(BASE + "/daka_bind.action", r -> dakaBind(s, r));
        s.route(BASE + "/daka_autoMonitor.action", r -> dakaMonitor(s, r));
        s.route(BASE + "/ai_pictureCheck.action", r -> aiPictureCheck(r));
        s.route(BASE + "/jsSearch_emp.action", r -> searchEmployees(s, r));
        s.route(BASE + "/jsSearch_vp.action", r -> searchVendors(s, r));
        s.route("/httpdns/d", r -> httpDns(s, r));
        s.route(BASE + "/it_handlerEventInfo.action", r -> itFaults(s, r));
        s.route(BASE + "/it_deal.action", r -> itDeal(s, r));
        s.route(BASE + "/quickHelp_detail.action", r -> quickHelp(s, r));
        s.route(BASE + "/internalTransport_open.action", r -> internalTransport(s, r));
        s.route("/wms/pushRegister.wms", r -> pushRegister(s, r));
        s.route("/wms/passthrough.wms", r -> passThrough(s, r));
        s.route("/busbase/mcloudcorp", r -> learnMonitor(s, r));
    }

    /** The app's package: every file under its folder, at the zip's top level. */
    static byte[] zip(File dir) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, dir, "");
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File dir, String prefix) throws Exception {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new Exception("no package " + dir);
        }
        for (File f : files) {
            if (f.isDirectory()) {
                add(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }

    /** {"Req":{"UserName":alias,"Msg":""}}: records the device under the alias. */
    static JsonObject pushRegister(BackendServer s, BackendServer.Request r) {
        JsonObject req = JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonObject("Req");
        JsonObject reg = new JsonObject();
        reg.addProperty("userName", str(req, "UserName"));
        reg.addProperty("pin", r.header("Pin"));
        reg.addProperty("app", r.header("App"));
        s.records("wmsPushRegistrations").add(reg);
        JsonObject inner = new JsonObject();
        inner.addProperty("Code", "0");
        inner.addProperty("Message", "注册成功");
        JsonObject out = new JsonObject();
        out.add("", inner);
        return out;
    }

    /** {"Req":{"url","data","httpType"}}: answers as the backend route named by url would, data as its parameters. */
    static Object passThrough(BackendServer s, BackendServer.Request r) throws Exception {
        JsonObject req = JsonParser.parseString(r.body()).getAsJsonObject().getAsJsonObject("Req");
        String url = str(req, "url");
        String path = url.replaceFirst("^https?://[^/]+", "");
        BackendServer.Handler h = s.handler(path.contains("?") ? path.substring(0, path.indexOf('?')) : path);
        if (h == null) {
            return "404";
        }
        Map<String, String> params = new HashMap<>();
        String data = str(req, "data");
        if (data != null && data.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(data).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        return h.handle(new BackendServer.Request(null, params, data == null ? "" : data));
    }

    /**
     * The app sends the user id encrypted twice (AES with the local key "brilarix.address", then AES with the
     * SHA-256 of the login pass phrase) and URL-encoded; plain ids pass as they are.
     */
    static String userOf(String value) {
        if (value == null) {
            return null;
        }
        try {
            String raw = value;
            while (raw.contains("%")) {
                raw = URLDecoder.decode(raw, StandardCharsets.UTF_8);
            }
            byte[] outer = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest("CHANGEME".getBytes(StandardCharsets.UTF_8)), 16);
            String inner = aes(raw, outer);
            return aes(inner, "brilarix.address".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return value;
        }
    }

    private static String aes(String base64, byte[] key) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static JsonObject json(BackendServer.Request r) {
        return JsonParser.parseString(r.body().isEmpty() ? "{}" : r.body()).getAsJsonObject();
    }

    /** {empCode}: the app groups; package and remote links on this server's address; the user's saved order first. */
    static JsonObject apps(BackendServer s, BackendServer.Request r) {
        String user = userOf(str(json(r), "empCode"));
        JsonObject order = s.find("h5AppOrders", "empCode", user);
        JsonArray groups = new JsonArray();
        for (int g = 0; g < s.records("h5Apps").size(); g++) {
            JsonObject group = s.records("h5Apps").get(g).getAsJsonObject().deepCopy();
            JsonArray apps = group.getAsJsonArray("appInfoDTOS");
            for (JsonElement e : apps) {
                JsonObject app = e.getAsJsonObject();
                absolute(s, app, "appDownLoad");
                if ("Remote".equals(str(app, "appType"))) {
                    absolute(s, app, "appLink");
                }
            }
            String sorted = order == null ? null : str(order, g == 0 ? "quickSort" : "lastUseSort");
            if (sorted != null && !sorted.isEmpty()) {
                java.util.List<String> ids = Arrays.asList(sorted.split(","));
                java.util.List<JsonElement> list = new java.util.ArrayList<>(apps.asList());
                list.sort(java.util.Comparator.comparingInt(a -> {
                    int i = ids.indexOf(str(a.getAsJsonObject(), "appID"));
                    return i < 0 ? Integer.MAX_VALUE : i;
                }));
                JsonArray reordered = new JsonArray();
                list.forEach(reordered::add);
                group.add("appInfoDTOS", reordered);
            }
            groups.add(group);
        }
        return result(0, "", groups);
    }

    private static void absolute(BackendServer s, JsonObject app, String field) {
        String value = str(app, field);
        if (value != null && value.startsWith("/")) {
            app.addProperty(field, s.baseUrl() + value);
        }
    }

    /** {empCode, quickSort, lastUseSort}: keeps the user's order of the first two groups. */
    static JsonObject sort(BackendServer s, BackendServer.Request r) {
        JsonObject req = json(r);
        String user = userOf(str(req, "empCode"));
        JsonObject order = s.find("h5AppOrders", "empCode", user);
        if (order == null) {
            order = new JsonObject();
            order.addProperty("empCode", user);
            s.records("h5AppOrders").add(order);
        }
        order.addProperty("quickSort", str(req, "quickSort"));
        order.addProperty("lastUseSort", str(req, "lastUseSort"));
        return result(0, "", null);
    }

    /** {userId}: today's arrival time of the user. */
    static JsonObject bangTime(BackendServer s, BackendServer.Request r) {
        JsonObject arrival = s.find("bangTimes", "userId", userOf(str(json(r), "userId")));
        if (arrival == null) {
            return result(1, "没有获取到邦time", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("comeCompanyTime", java.time.LocalDate.now() + " " + str(arrival, "arrival"));
        return result(0, "", data);
    }

    /** {employee_no}: the 菜鸟天地 login token of the user's account; ERR300 when the user has none. */
    static JsonObject cainiaoToken(BackendServer s, BackendServer.Request r) {
        JsonObject account = s.find("cainiaoAccounts", "empCode", userOf(str(json(r), "employee_no")));
        JsonObject out = new JsonObject();
        out.addProperty("success", account != null);
        if (account == null) {
            out.addProperty("errorCode", "ERR300");
        } else {
            out.addProperty("errorCode", 0);
            out.addProperty("data", str(account, "token"));
        }
        return out;
    }

    /** {phoneMac, empCode, osType}: binds the clock-in device to the user; another device already bound is refused. */
    static JsonObject dakaBind(BackendServer s, BackendServer.Request r) {
        String user = userOf(r.param("empCode"));
        JsonObject bound = s.find("dakaBindings", "empCode", user);
        if (bound != null && !str(bound, "phoneMac").equals(r.param("phoneMac"))) {
            return result(1, "该工号已绑定其他设备", null);
        }
        if (bound == null) {
            bound = new JsonObject();
            bound.addProperty("empCode", user);
            bound.addProperty("phoneMac", r.param("phoneMac"));
            bound.addProperty("osType", r.param("osType"));
            s.records("dakaBindings").add(bound);
        }
        return result(0, "", null);
    }

    /** A manual clock-in location check: kept with the user's plain id. */
    static JsonObject dakaMonitor(BackendServer s, BackendServer.Request r) {
        JsonObject monitor = new JsonObject();
        for (String key : new String[]{"within", "auto", "status", "errorMsg", "network", "ip", "longitude", "latitude"}) {
            monitor.addProperty(key, r.param(key));
        }
        monitor.addProperty("empCode", userOf(r.param("empCode")));
        s.records("dakaMonitors").add(monitor);
        return result(0, "", null);
    }

    /** {type, file (base64), fileName}: passes when the file is a JPEG or PNG picture. */
    static JsonObject aiPictureCheck(BackendServer.Request r) {
        JsonObject req = json(r);
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(str(req, "file"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        boolean jpeg = bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
        boolean png = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        JsonObject data = new JsonObject();
        data.addProperty("fileName", str(req, "fileName"));
        data.addProperty("type", str(req, "type"));
        data.addProperty("pass", jpeg || png);
        return result(0, jpeg || png ? "" : "不是有效的图片", data);
    }

    /** ?keyword: employees whose name or code holds it, with their department name. */
    static JsonObject searchEmployees(BackendServer s, BackendServer.Request r) {
        String keyword = r.param("keyword");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.records("contactEmployees")) {
            JsonObject emp = e.getAsJsonObject();
            if (keyword != null && (str(emp, "empName").contains(keyword) || str(emp, "empCode").contains(keyword))) {
                JsonObject item = new JsonObject();
                item.addProperty("empCode", str(emp, "empCode"));
                item.addProperty("empName", str(emp, "empName"));
                JsonObject org = s.find("contactOrgs", "orgId", str(emp, "orgId"));
                item.addProperty("orgName", org == null ? "" : str(org, "orgName"));
                list.add(item);
            }
        }
        return result(0, "", list);
    }

    /** ?keyword: vendors whose name or code holds it. */
    static JsonObject searchVendors(BackendServer s, BackendServer.Request r) {
        String keyword = r.param("keyword");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.records("h5Vendors")) {
            JsonObject vp = e.getAsJsonObject();
            if (keyword != null && (str(vp, "vpName").contains(keyword) || str(vp, "vpCode").contains(keyword))) {
                list.add(vp);
            }
        }
        return result(0, "", list);
    }

    /** ?host: the addresses the DNS records hold for the host (none for an unknown host). */
    static JsonObject httpDns(BackendServer s, BackendServer.Request r) {
        JsonObject out = new JsonObject();
        out.addProperty("host", r.param("host"));
        JsonObject record = s.find("httpDns", "host", r.param("host"));
        out.add("ips", record == null ? new JsonArray() : record.getAsJsonArray("ips"));
        return out;
    }

    /** ?orderCode&faultCode&faultSubcode: the fault levels, the top level when no code is given. */
    static JsonObject itFaults(BackendServer s, BackendServer.Request r) {
        String faultCode = r.param("faultCode");
        String faultSubcode = r.param("faultSubcode");
        if (s.find("itOrders", "orderCode", r.param("orderCode")) == null) {
            return result(1, "工单不存在", null);
        }
        JsonArray level = new JsonArray();
        for (JsonElement e : s.records("itFaults")) {
            JsonObject fault = e.getAsJsonObject();
            if (faultCode == null || faultCode.isEmpty()) {
                level.add(only(fault, "faultCode", "faultName"));
            } else if (faultCode.equals(str(fault, "faultCode"))) {
                for (JsonElement sub : fault.getAsJsonArray("subs")) {
                    JsonObject subFault = sub.getAsJsonObject();
                    if (faultSubcode == null || faultSubcode.isEmpty()) {
                        level.add(only(subFault, "faultSubcode", "faultDesc"));
                    } else if (faultSubcode.equals(str(subFault, "faultSubcode"))) {
                        subFault.getAsJsonArray("moduls").forEach(level::add);
                    }
                }
            }
        }
        return result(0, "", level);
    }

    private static JsonObject only(JsonObject from, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.add(f, from.get(f));
        }
        return out;
    }

    /** dealRequest.*: the engineer's answer to a hung-up IT order, kept on the order with its first attachment's name. */
    static JsonObject itDeal(BackendServer s, BackendServer.Request r) {
        JsonObject order = s.find("itOrders", "orderCode", r.param("dealRequest.orderCode"));
        String solution = r.param("dealRequest.solution");
        if (order == null || solution == null || solution.isEmpty()) {
            return result(1, "提交失败", null);
        }
        for (String key : new String[]{"dealUserCode", "dealUserName", "handleType", "solution", "faultCode", "faultName",
                "faultSubcode", "faultDesc", "modulCode", "faultModul", "subsystem"}) {
            if (r.param("dealRequest." + key) != null) {
                order.addProperty(key, r.param("dealRequest." + key));
            }
        }
        if (r.param("faultFileName") != null) {
            order.addProperty("faultFileName", r.param("faultFileName"));
        }
        order.addProperty("statusCode", "DEALT");
        return result(0, "", null);
    }

    /** ?searchCode: the employee who answers the quick-help code, with the department name. */
    static JsonObject quickHelp(BackendServer s, BackendServer.Request r) {
        JsonObject code = s.find("quickHelpCodes", "searchCode", r.param("searchCode"));
        JsonObject emp = code == null ? null : s.find("contactEmployees", "empCode", str(code, "empCode"));
        if (emp == null) {
            return result(1, "沟通码不存在", null);
        }
        JsonObject detail = emp.deepCopy();
        JsonObject org = s.find("contactOrgs", "orgId", str(emp, "orgId"));
        detail.addProperty("orgName", org == null ? "" : str(org, "orgName"));
        return result(0, "", detail);
    }

    /** ?tag&empCode: an internal delivery page (DIS/IAD) is opened by the employee; kept as a record. */
    static JsonObject internalTransport(BackendServer s, BackendServer.Request r) {
        String user = userOf(r.param("empCode"));
        if (s.find("users", "userId", user) == null) {
            return result(1, "用户不存在", null);
        }
        JsonObject open = new JsonObject();
        open.addProperty("tag", r.param("tag"));
        open.addProperty("empCode", user);
        s.records("internalTransportOpens").add(open);
        return result(0, "", null);
    }

    /** App 21's opening, posted as a form: who opened which app of which company. */
    static JsonObject learnMonitor(BackendServer s, BackendServer.Request r) {
        JsonObject open = new JsonObject();
        for (String key : new String[]{"usercode", "appkey", "compcode", "userId"}) {
            open.addProperty(key, r.param(key));
        }
        s.records("learnMonitors").add(open);
        return result(0, "", null);
    }
}
