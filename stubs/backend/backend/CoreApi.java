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
}
