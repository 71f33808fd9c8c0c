// Stand-in for the app's company backend: message center, notices with read marks, feedback, task panel tabs/lists and calendar holidays.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.result;
import static backend.BackendServer.str;

final class MessagesApi {

    static final String BASE = "/dpm-management";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MessagesApi() {
    }

    static void register(BackendServer s) {
        s.route(BASE + "/messageCenter_list.action", r -> messageCenter(s, r));
        s.route(BASE + "/notice_list.action", r -> notices(s, r));
        s.route(BASE + "/notice_read.action", r -> markRead(s, r));
        s.route(BASE + "/notice_readAll.action", r -> markAllRead(s, r));
        s.route(BASE + "/feedback_types.action", r -> feedbackTypes(s));
        s.route(BASE + "/feedback_submit.action", r -> submitFeedback(s, r));
        s.route(BASE + "/feedback_detail.action", r -> feedbackDetail(s, r));
        s.route(BASE + "/task_tabs.action", r -> taskTabs(s, r));
        s.route(BASE + "/task_tabList.action", r -> taskList(s, r));
        s.route(BASE + "/calendar_holidays.action", r -> holidays(s, r));
    }

    /** 当前用户: 请求头 userId, 没有时取参数 userId (加密的用户号先解开) */
    static String user(BackendServer.Request r) {
        String userId = r.header("userId");
        return WebApi.userOf(userId != null ? userId : r.param("userId"));
    }

    /** 消息中心: 当前用户的消息, 新的在前, 整个应答是数组 */
    static JsonArray messageCenter(BackendServer s, BackendServer.Request r) {
        String userId = user(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : s.records("messageCenter")) {
            JsonObject m = e.getAsJsonObject();
            if (userId != null && userId.equals(str(m, "userId"))) {
                list.add(m);
            }
        }
        JsonArray sorted = new JsonArray();
        list.asList().stream()
                .sorted((a, b) -> Long.compare(b.getAsJsonObject().get("createTime").getAsLong(), a.getAsJsonObject().get("createTime").getAsLong()))
                .forEach(sorted::add);
        return sorted;
    }

    static boolean ownNotice(JsonObject n, String userId, String type) {
        return userId != null && userId.equals(str(n, "userId")) && (type == null || type.equals(str(n, "type")));
    }

    /** 某类通知列表 */
    static JsonObject notices(BackendServer s, BackendServer.Request r) {
        String userId = user(r);
        String type = r.param("type");
        if (type == null) {
            return result(1, "缺少通知类型", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.records("notices")) {
            if (ownNotice(e.getAsJsonObject(), userId, type)) {
                list.add(e);
            }
        }
        return result(0, "", list);
    }

    static JsonObject markRead(BackendServer s, BackendServer.Request r) {
        String userId = user(r);
        String noticeId = r.param("noticeId");
        for (JsonElement e : s.records("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (ownNotice(n, userId, r.param("type")) && noticeId != null && noticeId.equals(str(n, "noticeId"))) {
                n.addProperty("read", true);
                return result(0, "", null);
            }
        }
        return result(1, "通知不存在", null);
    }

    static JsonObject markAllRead(BackendServer s, BackendServer.Request r) {
        String userId = user(r);
        String type = r.param("type");
        if (type == null) {
            return result(1, "缺少通知类型", null);
        }
        for (JsonElement e : s.records("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (ownNotice(n, userId, type)) {
                n.addProperty("read", true);
            }
        }
        return result(0, "", null);
    }

    static JsonObject feedbackTypes(BackendServer s) {
        JsonObject o = result(0, "", s.records("feedbackTypes"));
        o.addProperty("count", s.records("feedbackTypes").size());
        return o;
    }

    /** 提交反馈: 内容和模块在地址上, 用户和图片在表单里 */
    static JsonObject submitFeedback(BackendServer s, BackendServer.Request r) {
        String userId = user(r);
        String content = r.param("content");
        String type = r.param("type");
        if (s.find("users", "userId", userId) == null) {
            return result(1, "用户不存在", null);
        }
        if (content == null || content.trim().isEmpty()) {
            return result(1, "反馈内容不能为空", null);
        }
        JsonArray feedbacks = s.records("feedbacks");
        int id = 1;
        for (JsonElement e : feedbacks) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", id);
        feedback.addProperty("feedBackId", id);
        feedback.addProperty("empCode", userId);
        feedback.addProperty("title", type);
        feedback.addProperty("type", type);
        feedback.addProperty("content", content);
        feedback.addProperty("osType", r.param("osType"));
        feedback.addProperty("fileName", String.join(",", fileNames(r.body(), "files")));
        feedback.addProperty("submitTime", LocalDateTime.now().format(TIME));
        feedbacks.add(feedback);
        return result(0, "提交成功", null);
    }

    static List<String> fileNames(String body, String part) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(part) + "\"; filename=\"([^\"]*)\"").matcher(body);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    static JsonObject feedbackDetail(BackendServer s, BackendServer.Request r) {
        JsonObject feedback = s.find("feedbacks", "id", r.param("detailId"));
        if (feedback == null) {
            return result(1, "反馈不存在", null);
        }
        return result(0, "", feedback);
    }

    static JsonObject json(BackendServer.Request r) {
        JsonElement e = JsonParser.parseString(r.body() == null || r.body().isEmpty() ? "{}" : r.body());
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** "2025-1-5" 或 "2025-01-05" */
    static LocalDate day(String text) {
        String[] parts = text.split("-");
        return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    /** 用户在某天的任务: 没有 date 的任务每天都有 */
    static List<JsonObject> tasksOf(BackendServer s, String userCode, String time, String type) {
        LocalDate date = time == null || time.isEmpty() ? LocalDate.now() : day(time);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.records("tasks")) {
            JsonObject t = e.getAsJsonObject();
            String taskDate = str(t, "date");
            if (userCode != null && userCode.equals(str(t, "userCode"))
                    && (taskDate == null || day(taskDate).equals(date))
                    && (type == null || "All".equals(type) || type.equals(str(t, "type")))) {
                list.add(t);
            }
        }
        return list;
    }

    static JsonObject taskTabs(BackendServer s, BackendServer.Request r) {
        JsonObject p = json(r);
        String userCode = p.has("userCode") ? WebApi.userOf(p.get("userCode").getAsString()) : null;
        String time = p.has("time") ? p.get("time").getAsString() : null;
        JsonArray tabs = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("type", "All");
        all.addProperty("typeName", "全部");
        all.addProperty("count", tasksOf(s, userCode, time, null).size());
        all.addProperty("orderNum", 0);
        tabs.add(all);
        for (JsonElement e : s.records("taskTypes")) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            type.addProperty("count", tasksOf(s, userCode, time, str(type, "type")).size());
            tabs.add(type);
        }
        return result(0, "", tabs);
    }

    static JsonObject taskList(BackendServer s, BackendServer.Request r) {
        JsonObject p = json(r);
        String userCode = p.has("userCode") ? WebApi.userOf(p.get("userCode").getAsString()) : null;
        String time = p.has("time") ? p.get("time").getAsString() : null;
        String type = p.has("type") ? p.get("type").getAsString() : "All";
        int pageSize = p.has("pageSize") ? p.get("pageSize").getAsInt() : 10;
        int pageNum = p.has("pageNum") ? p.get("pageNum").getAsInt() : 1;
        List<JsonObject> tasks = tasksOf(s, userCode, time, type);
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < tasks.size() && i < pageNum * pageSize; i++) {
            page.add(tasks.get(i));
        }
        JsonObject type0 = s.find("taskTypes", "type", type);
        JsonObject data = new JsonObject();
        data.addProperty("count", tasks.size());
        data.addProperty("type", type);
        data.addProperty("typeName", type0 == null ? "全部" : str(type0, "typeName"));
        data.add("taskBaseInfoDTOS", page);
        return result(0, "", data);
    }

    /** 某月假日: day1..day31 为假日名称 */
    static JsonObject holidays(BackendServer s, BackendServer.Request r) {
        JsonObject p = json(r);
        int year = p.get("year").getAsInt();
        int month = p.get("month").getAsInt();
        JsonObject data = new JsonObject();
        for (JsonElement e : s.records("holidays")) {
            JsonObject h = e.getAsJsonObject();
            LocalDate date = day(str(h, "date"));
            if (date.getYear() == year && date.getMonthValue() == month) {
                data.addProperty("day" + date.getDayOfMonth(), str(h, "name"));
            }
        }
        return result(0, "", data);
    }
}
