// Stand-in for the app's company backend: the video endpoints (business-unit search, an org's cameras, recording query, watch time), from the isdm*/reading* records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static backend.BackendServer.str;

final class VideoApi {

    static final String BASE = "/dpm-management/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 20;

    private VideoApi() {
    }

    static void register(BackendServer s) {
        s.route(BASE + "isdm_searchOrg.action", r -> searchOrg(s, r));
        s.route(BASE + "isdm_orgDevice.action", r -> orgDevice(s, r));
        s.route(BASE + "isdm_playbackQuery.action", r -> playbackQuery(s, r));
        s.route(BASE + "knowledge_readingTime.action", r -> readingTime(s, r));
        s.route(BASE + "isdm_orgVideo.action", r -> orgVideo(s, r));
        s.route(BASE + "isdm_previewUrl.action", r -> streamUrl(s, "cameraIndexCode", r.param("cameraIndexCode"), "realplay"));
        s.route(BASE + "isdm_talkUrl.action", r -> streamUrl(s, "encodeDevIndexCode", r.param("encodeDevIndexCode"), "talk"));
        s.route(BASE + "isdm_storeDetail.action", r -> storeDetail(s, r));
        s.route(BASE + "isdm_riskDetail.action", r -> riskDetail(s, r));
    }

    static boolean given(String v) {
        return v != null && !v.isEmpty() && !"null".equals(v);
    }

    /** 营业部搜索: 名称或编码含搜索词, 限于本人组织序列之下, 按页返回 */
    static JsonObject searchOrg(BackendServer s, BackendServer.Request r) {
        String key = r.param("searchInfo"), deptseq = r.param("deptseq");
        int page = given(r.param("nowPage")) ? Integer.parseInt(r.param("nowPage")) : 1;
        JsonArray found = new JsonArray();
        for (JsonElement e : s.records("isdmOrgs")) {
            JsonObject o = e.getAsJsonObject();
            String seq = str(o, "deptseq");
            if ((!given(key) || str(o, "orgname").contains(key) || key.equals(str(o, "orgcode")))
                    && (!given(deptseq) || seq != null && seq.startsWith(deptseq))) {
                found.add(o);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            data.add(found.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("error", data.size() > 0 ? "01" : "02");
        out.add("data", data);
        return out;
    }

    /** 营业部的监控点: 拾音的监控点另给出 (audioInfo) */
    static JsonObject orgDevice(BackendServer s, BackendServer.Request r) {
        String orgId = r.param("orgId");
        JsonArray devices = new JsonArray();
        JsonObject audio = null;
        for (JsonElement e : s.records("isdmCameras")) {
            JsonObject c = e.getAsJsonObject();
            if (orgId != null && orgId.equals(str(c, "orgid"))) {
                devices.add(c);
                if (audio == null || c.has("audio") && c.get("audio").getAsBoolean()) {
                    audio = c;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("error", devices.size() > 0 ? "01" : "02");
        out.add("audioInfo", audio);
        out.add("deviceInfo", devices);
        return out;
    }

    /**
     * 录像查询: 有录像的监控点从 keepDays 天前的零点录到此刻, 按整点分段;
     * 时间段内的分段和回放地址 (相机 SDK 的回放地址), 没有分段时给出错误码
     */
    static JsonObject playbackQuery(BackendServer s, BackendServer.Request r) {
        String code = r.param("cameraIndexCode");
        JsonObject camera = s.find("isdmCameras", "cameraIndexCode", code);
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        if (camera != null && camera.has("keepDays") && given(r.param("beginTime")) && given(r.param("endTime"))) {
            LocalDateTime now = LocalDateTime.now();
            LocalDateTime kept = now.toLocalDate().minusDays(camera.get("keepDays").getAsInt()).atStartOfDay();
            LocalDateTime begin = LocalDateTime.parse(r.param("beginTime"), TIME);
            LocalDateTime end = LocalDateTime.parse(r.param("endTime"), TIME);
            if (begin.isBefore(kept)) begin = kept;
            if (end.isAfter(now)) end = now;
            LocalDateTime from = begin;
            while (from.isBefore(end)) {
                LocalDateTime to = from.withMinute(0).withSecond(0).withNano(0).plusHours(1);
                if (to.isAfter(end)) to = end;
                JsonObject segment = new JsonObject();
                segment.addProperty("beginTime", from.format(TIME));
                segment.addProperty("endTime", to.format(TIME));
                segment.addProperty("size", java.time.Duration.between(from, to).getSeconds() * camera.get("bytesPerSecond").getAsLong());
                list.add(segment);
                from = to;
            }
        }
        if (list.size() == 0) {
            out.addProperty("code", "0x02401007");
            out.addProperty("msg", "录像文件没有找到");
            return out;
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "rtsp://127.0.0.1:" + s.port() + "/playback/" + code);
        data.addProperty("uuid", code);
        data.add("list", list);
        out.addProperty("code", "0");
        out.addProperty("msg", "success");
        out.add("data", data);
        return out;
    }

    /** 知识库视频观看时长 */
    static JsonObject readingTime(BackendServer s, BackendServer.Request r) {
        JsonObject log = new JsonObject();
        log.addProperty("userId", WebApi.userOf(r.param("userId")));
        log.addProperty("fileId", r.param("fileId"));
        log.addProperty("readingTime", Integer.parseInt(r.param("readingTile")));
        log.addProperty("time", LocalDateTime.now().format(TIME));
        s.records("readingLogs").add(log);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return out;
    }

    /** 视频监控首页: 按搜索信息 (营业部编码、ID 或名称) 找到本人组织序列下的营业部及其监控点 */
    static JsonObject orgVideo(BackendServer s, BackendServer.Request r) {
        String key = r.param("searchInfo"), deptseq = r.param("deptseq");
        JsonObject org = null;
        for (JsonElement e : s.records("isdmOrgs")) {
            JsonObject o = e.getAsJsonObject();
            String seq = str(o, "deptseq");
            if (given(key) && (key.equals(str(o, "orgcode")) || key.equals(str(o, "orgid")) || str(o, "orgname").contains(key))
                    && (!given(deptseq) || seq != null && seq.startsWith(deptseq))) {
                org = o;
                break;
            }
        }
        JsonObject out = new JsonObject();
        out.add("orgInfo", org);
        if (org != null) {
            JsonObject devices = orgDevice(s, new BackendServer.Request(null, java.util.Collections.singletonMap("orgId", str(org, "orgid")), ""));
            out.add("audioInfo", devices.get("audioInfo"));
            out.add("deviceInfo", devices.get("deviceInfo"));
        }
        return out;
    }

    /** 预览/对讲取流地址: 在线设备才有 */
    static JsonObject streamUrl(BackendServer s, String field, String code, String kind) {
        JsonObject camera = s.find("isdmCameras", field, code);
        JsonObject out = new JsonObject();
        if (camera == null || camera.has("online") && !camera.get("online").getAsBoolean()) {
            out.addProperty("code", "0x01900046");
            out.addProperty("success", "false");
            return out;
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "rtsp://127.0.0.1:" + s.port() + "/" + kind + "/" + code);
        out.addProperty("code", "0");
        out.addProperty("success", "true");
        out.add("data", data);
        return out;
    }

    /** 网点详情 */
    static JsonObject storeDetail(BackendServer s, BackendServer.Request r) {
        JsonObject org = s.find("isdmOrgs", "orgcode", r.param("deptCode"));
        JsonObject out = new JsonObject();
        boolean found = org != null && org.has("store");
        out.addProperty("success", found);
        out.addProperty("msg", found ? "" : "暂无网点详情");
        if (found) {
            out.add("returnMap", org.get("store"));
        }
        return out;
    }

    /** 运营风险详情 */
    static JsonObject riskDetail(BackendServer s, BackendServer.Request r) {
        JsonObject org = s.find("isdmOrgs", "orgcode", r.param("deptCode"));
        JsonObject out = new JsonObject();
        boolean found = org != null && org.has("risk");
        out.addProperty("isSuccess", found ? 1 : 0);
        out.addProperty("msg", found ? "" : "暂无风险数据");
        if (found) {
            JsonObject data = new JsonObject();
            JsonObject risk = org.get("risk").getAsJsonObject().deepCopy();
            risk.addProperty("deptCode", str(org, "orgcode"));
            risk.addProperty("deptName", str(org, "orgname"));
            data.add("data", risk);
            out.add("data", data);
        }
        return out;
    }
}
