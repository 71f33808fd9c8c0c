// Stand-in for the app's company backend: usage (monitor) logs, file downloads and Office preview conversion.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static backend.BackendServer.result;
import static backend.BackendServer.str;

final class CoreApi {

    static final String BASE = "/dpm-management";

    private CoreApi() {
    }

    static void register(BackendServer s) {
        s.route(BASE + "/monitor_log.action", r -> monitor(s, r, "log"));
        s.route(BASE + "/monitor_add.action", r -> monitor(s, r, "production"));
        s.route(BASE + "/monitor_addTest.action", r -> monitor(s, r, "test"));
        s.route(BASE + "/file_download.action", r -> download(s, r));
        s.route(BASE + "/email_fileTrans.action", r -> fileTrans(s, r));
        s.route(BASE + "/personal_settingInfo.action", r -> settingInfo(s, r));
        s.route(BASE + "/personal_centerFlag.action", r -> centerFlag(s, r));
        s.route(BASE + "/user_logout.action", r -> logout(s, r));
        s.route(BASE + "/user_uploadFace.action", r -> uploadFace(s, r));
        s.route(BASE + "/email_bindStatus.action", r -> mailBindStatus(s, r));
        s.route(BASE + "/clock_locationMark.action", r -> locationMark(s, r));
        s.route(BASE + "/callSetting_upload.action", r -> callSettingUpload(s, r));
        s.route(BASE + "/callSetting_download.action", r -> callSettingDownload(s, r));
        s.route(BASE + "/clock_clockIn.action", r -> clock(s, r, "in"));
        s.route(BASE + "/clock_clockOut.action", r -> clock(s, r, "out"));
        s.route(BASE + "/app_checkVersion.action", r -> checkVersion(s, r));
    }

    /** 记下一条使用记录: 类型、用户、系统、上报到哪个地址 */
    static JsonObject monitor(BackendServer s, BackendServer.Request r, String target) {
        JsonObject log = new JsonObject();
        log.addProperty("monitorType", r.param("monitorType"));
        log.addProperty("userId", WebApi.userOf(r.param("userId")));
        log.addProperty("osType", r.param("osType"));
        log.addProperty("target", target);
        if (r.param("stayTime") != null) {
            log.addProperty("stayTime", r.param("stayTime"));
        }
        s.records("monitorLogs").add(log);
        return result(0, "", null);
    }

    /** 版本检查: 最后一条版本记录是最新版; 报来的版本不比它旧时为 lastVersion, 安装包走文件下载 */
    static JsonObject checkVersion(BackendServer s, BackendServer.Request r) {
        JsonArray versions = s.records("appVersions");
        JsonObject latest = versions.get(versions.size() - 1).getAsJsonObject();
        String[] current = String.valueOf(r.param("version")).split("\\.");
        String[] newest = str(latest, "version").split("\\.");
        int order = 0;
        for (int i = 0; order == 0 && i < Math.max(current.length, newest.length); i++) {
            order = Integer.compare(i < current.length ? Integer.parseInt(current[i]) : 0,
                    i < newest.length ? Integer.parseInt(newest[i]) : 0);
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", str(latest, "version"));
        data.addProperty("force", str(latest, "force"));
        data.addProperty("content", str(latest, "content"));
        data.addProperty("lastVersion", order >= 0);
        data.addProperty("url", s.baseUrl() + BASE + "/file_download.action?fileId=" + str(latest, "fileId"));
        return result(0, "", data);
    }

    /** 文件内容; 没有这个文件时是一页错误网页 */
    static byte[] download(BackendServer s, BackendServer.Request r) {
        JsonObject file = s.find("files", "fileId", r.param("fileId"));
        String content = file == null ? "<html><body>文件不存在</body></html>" : str(file, "content");
        return content.getBytes(StandardCharsets.UTF_8);
    }

    /** 附件转为在线预览: 返回文件名、时间和文件地址 */
    static JsonObject fileTrans(BackendServer s, BackendServer.Request r) {
        JsonObject file = s.find("files", "fileId", r.param("fileId"));
        if (file == null) {
            return result(1, "文件不存在", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("lasttime", str(file, "updateTime"));
        data.addProperty("filename", str(file, "fileName"));
        data.addProperty("isok", true);
        data.addProperty("fileurl", BASE + "/file_download.action?fileId=" + str(file, "fileId"));
        return result(0, "", data);
    }

    /** 个人中心: 用户的假期、积分、荣誉与网页入口, 加上员工信息 */
    static JsonObject settingInfo(BackendServer s, BackendServer.Request r) {
        String userId = r.param("userId");
        JsonObject info = s.find("personalSettings", "userId", userId);
        JsonObject user = s.find("users", "userId", userId);
        if (info == null || user == null) {
            return result(1, "用户不存在", null);
        }
        JsonObject data = info.deepCopy();
        JsonObject employee = user.getAsJsonObject("loginResult").getAsJsonObject("userEntity").getAsJsonObject("employee");
        data.addProperty("empCode", str(employee, "empCode"));
        data.addProperty("empName", str(employee, "empName"));
        data.addProperty("gender", str(employee, "gender"));
        data.addProperty("headPhoto", str(user, "headPhoto"));
        data.addProperty("orgName", str(user.getAsJsonObject("loginResult").getAsJsonObject("userEntity").getAsJsonObject("organization"), "orgName"));
        return result(0, "", data);
    }

    static JsonObject centerFlag(BackendServer s, BackendServer.Request r) {
        JsonObject info = s.find("personalSettings", "userId", r.param("userId"));
        return result(0, "", new com.google.gson.JsonPrimitive(info != null && info.get("integralAvailable").getAsBoolean()));
    }

    /** 退出: 结束用户的会话 */
    static JsonObject logout(BackendServer s, BackendServer.Request r) {
        String userId = r.param("userId");
        s.records("sessions").asList().removeIf(e -> userId != null && userId.equals(str(e.getAsJsonObject(), "userId")));
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        s.records("logouts").add(record);
        return result(0, "", null);
    }

    /** 头像: 记下新头像的地址并返回 */
    static JsonObject uploadFace(BackendServer s, BackendServer.Request r) {
        JsonObject user = s.find("users", "userId", r.param("userId"));
        if (user == null || r.param("fileFileName") == null) {
            return result(1, "头像上传失败", null);
        }
        String url = BASE + "/face/" + r.param("userId") + "/" + r.param("fileFileName");
        user.addProperty("headPhoto", url);
        return result(0, "", new com.google.gson.JsonPrimitive(url));
    }

    /** 企业邮箱: 0 未开通, 1 未绑定(没有密码), 2 已绑定 */
    static JsonObject mailBindStatus(BackendServer s, BackendServer.Request r) {
        JsonObject box = s.find("mailboxes", "userId", r.param("userId"));
        String status = box == null ? "0" : str(box, "password") == null || str(box, "password").isEmpty() ? "1" : "2";
        return result(0, "", new com.google.gson.JsonPrimitive(status));
    }

    /** 全国打卡设置: 用户可设置打卡地点的部门, 没有时 data 为空 */
    static JsonObject locationMark(BackendServer s, BackendServer.Request r) {
        JsonObject mark = s.find("locationMarks", "userId", r.param("userId"));
        return result(0, "", mark);
    }

    /** 来电显示设置: 每个用户一份开关 */
    static JsonObject callSettingUpload(BackendServer s, BackendServer.Request r) {
        String userId = r.param("userId");
        s.records("callSettings").remove(s.find("callSettings", "userId", userId));
        JsonObject setting = new JsonObject();
        setting.addProperty("userId", userId);
        for (String key : new String[]{"notify", "autoSync", "preview", "backup", "encrypt"}) {
            setting.addProperty(key, Boolean.parseBoolean(r.param(key)));
        }
        s.records("callSettings").add(setting);
        return result(0, "", null);
    }

    /** 来电显示: 用户上传的开关, 号码库版本与号码(员工的手机号、姓名、部门) */
    static JsonObject callSettingDownload(BackendServer s, BackendServer.Request r) {
        JsonObject data = new JsonObject();
        data.add("setting", s.find("callSettings", "userId", r.param("userId")));
        com.google.gson.JsonArray books = s.records("callerBooks");
        data.addProperty("version", books.size() == 0 ? null : str(books.get(0).getAsJsonObject(), "version"));
        com.google.gson.JsonArray callers = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement e : s.records("contactEmployees")) {
            JsonObject emp = e.getAsJsonObject();
            JsonObject org = s.find("contactOrgs", "orgId", str(emp, "orgId"));
            JsonObject caller = new JsonObject();
            caller.addProperty("phone", str(emp, "mobileNo"));
            caller.addProperty("name", str(emp, "empName"));
            caller.addProperty("orgName", org == null ? "" : str(org, "orgName"));
            callers.add(caller);
        }
        data.add("callers", callers);
        return result(0, "", data);
    }

    /**
     * 打卡: 须在用户打卡地点 500 米内; 下班打卡时昨日有上班卡而无下班卡, 且未说明哪天, 先回 yesterdayOpen
     */
    static JsonObject clock(BackendServer s, BackendServer.Request r, String type) {
        String userId = r.param("userId");
        JsonObject place = s.find("locationMarks", "userId", userId);
        if (place == null) {
            return result(1, "未设置打卡地点", null);
        }
        double lat = Double.parseDouble(r.param("latitude"));
        double lon = Double.parseDouble(r.param("longitude"));
        if (ContactsApi.distance(lat, lon, place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble()) > 500) {
            return result(1, "不在打卡范围内", null);
        }
        java.time.LocalDate today = java.time.LocalDate.now();
        String yesterday = today.minusDays(1).toString();
        String day = r.param("day");
        JsonObject data = new JsonObject();
        if ("out".equals(type) && (day == null || day.isEmpty()) && clocked(s, userId, yesterday, "in") && !clocked(s, userId, yesterday, "out")) {
            data.addProperty("yesterdayOpen", true);
            return result(0, "", data);
        }
        String time = java.time.LocalTime.now().withNano(0).toString();
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("type", type);
        record.addProperty("date", "yesterday".equals(day) ? yesterday : today.toString());
        record.addProperty("time", time);
        record.addProperty("latitude", lat);
        record.addProperty("longitude", lon);
        s.records("clockRecords").add(record);
        data.addProperty("time", time);
        return result(0, "", data);
    }

    private static boolean clocked(BackendServer s, String userId, String date, String type) {
        for (com.google.gson.JsonElement e : s.records("clockRecords")) {
            JsonObject o = e.getAsJsonObject();
            if (userId != null && userId.equals(str(o, "userId")) && date.equals(str(o, "date")) && type.equals(str(o, "type"))) {
                return true;
            }
        }
        return false;
    }
}
