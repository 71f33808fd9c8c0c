// Stand-in for the app's company backend: usage (monitor) logs, file downloads and Office preview conversion.
package backend;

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
    }

    /** 记下一条使用记录: 类型、用户、系统、上报到哪个地址 */
    static JsonObject monitor(BackendServer s, BackendServer.Request r, String target) {
        JsonObject log = new JsonObject();
        log.addProperty("monitorType", r.param("monitorType"));
        log.addProperty("userId", r.param("userId"));
        log.addProperty("osType", r.param("osType"));
        log.addProperty("target", target);
        if (r.param("stayTime") != null) {
            log.addProperty("stayTime", r.param("stayTime"));
        }
        s.records("monitorLogs").add(log);
        return result(0, "", null);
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
}
