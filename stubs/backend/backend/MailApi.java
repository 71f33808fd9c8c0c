// Stand-in for the app's company backend: the mail service (folders, detail, send, drafts, delete, reply, forward, mailbox password) under /dpm-management.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.result;
import static backend.BackendServer.str;

final class MailApi {

    static final String BASE = "/dpm-management";
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern FILE_PART = Pattern.compile(
            "name=\"[^\"]*\"; filename=\"([^\"]*)\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL);

    private MailApi() {
    }

    static void register(BackendServer s) {
        s.route(BASE + "/email_inboxList.action", r -> list(s, r, "inbox"));
        s.route(BASE + "/email_draftsList.action", r -> list(s, r, "drafts"));
        s.route(BASE + "/email_sentList.action", r -> list(s, r, "sent"));
        s.route(BASE + "/email_deletedList.action", r -> list(s, r, "deleted"));
        s.route(BASE + "/email_junkList.action", r -> list(s, r, "junk"));
        s.route(BASE + "/email_search.action", r -> search(s, r));
        s.route(BASE + "/email_detail.action", r -> detail(s, r));
        s.route(BASE + "/email_count.action", r -> count(s, r));
        s.route(BASE + "/email_read.action", r -> read(s, r));
        s.route(BASE + "/email_delete.action", r -> delete(s, r));
        s.route(BASE + "/email_deleteTrash.action", r -> deleteTrash(s, r));
        s.route(BASE + "/email_saveDrafts.action", r -> save(s, r, false));
        s.route(BASE + "/email_sendMail.action", r -> save(s, r, true));
        s.route(BASE + "/email_reply.action", r -> replyOrForward(s, r, "回复: "));
        s.route(BASE + "/email_forward.action", r -> replyOrForward(s, r, "转发: "));
        s.route(BASE + "/email_verifyPassword.action", r -> verifyPassword(s, r));
        s.route(BASE + "/email_status.action", r -> status(s, r));
        s.route(BASE + "/email_updatePassword.action", r -> updatePassword(s, r));
        s.route(BASE + "/email_downloadAttachment.action", r -> download(s, r));
        s.route("/dpm/myFavorites_collectOne.action", r -> collect(s, r));
    }

    /** The caller's mailbox, found through its login session. */
    private static JsonObject mailbox(BackendServer s, BackendServer.Request r) {
        String sessionId = r.header("sessionId");
        if (isEmpty(sessionId)) {
            sessionId = r.param("sessionId");
        }
        JsonObject session = isEmpty(sessionId) ? null : s.find("sessions", "sessionId", sessionId);
        return session == null ? null : s.find("mailboxes", "userId", str(session, "userId"));
    }

    private static JsonObject noSession() {
        return result(9999, "会话过期,请重新登录", null);
    }

    static Object list(BackendServer s, BackendServer.Request r, String folder) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        JsonArray mails = mails(s, box, folder, r.param("searchText"));
        int page = Math.max(1, parseInt(r.param("pageIndex"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mails.size(), page * PAGE_SIZE); i++) {
            out.add(mails.get(i));
        }
        JsonObject o = result(0, "", out);
        o.addProperty("count", mails.size());
        return o;
    }

    static Object search(BackendServer s, BackendServer.Request r) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        String folder = folderOf(r.param("emailType"));
        return result(0, "", mails(s, box, folder, orEmpty(r.param("keyword"))));
    }

    /** The owner's mails of one folder (all folders when null), newest first, matching the keyword. */
    private static JsonArray mails(BackendServer s, JsonObject box, String folder, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.records("mails")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(box, "userId").equals(str(m, "owner")) || (folder != null && !folder.equals(str(m, "folder")))) {
                continue;
            }
            if (!isEmpty(keyword) && !(orEmpty(str(m, "subject")).contains(keyword)
                    || orEmpty(str(m, "sender")).contains(keyword) || orEmpty(str(m, "receiver")).contains(keyword))) {
                continue;
            }
            found.add(m);
        }
        found.sort((a, b) -> orEmpty(str(b, "receiveTime")).compareTo(orEmpty(str(a, "receiveTime"))));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    private static String folderOf(String type) {
        switch (orEmpty(type)) {
            case "1": return "inbox";
            case "2": return "drafts";
            case "3": return "sent";
            case "4": return "deleted";
            case "5": return "junk";
            default: return null;
        }
    }

    private static JsonObject own(BackendServer s, JsonObject box, String emailId) {
        for (JsonElement e : s.records("mails")) {
            JsonObject m = e.getAsJsonObject();
            if (emailId != null && emailId.equals(str(m, "emailId")) && str(box, "userId").equals(str(m, "owner"))) {
                return m;
            }
        }
        return null;
    }

    static Object detail(BackendServer s, BackendServer.Request r) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        JsonObject mail = own(s, box, r.param("emailId"));
        return mail == null ? result(1, "邮件不存在", null) : result(0, "", mail);
    }

    static Object count(BackendServer s, BackendServer.Request r) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        int unread = 0;
        for (JsonElement e : mails(s, box, "inbox", null)) {
            if (!e.getAsJsonObject().get("read").getAsBoolean()) unread++;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("inboxCount", unread);
        counts.addProperty("draftsCount", mails(s, box, "drafts", null).size());
        counts.addProperty("deletedItemsCount", mails(s, box, "deleted", null).size());
        counts.addProperty("junkEmailCount", mails(s, box, "junk", null).size());
        counts.addProperty("publicCount", 0);
        return result(0, "", counts);
    }

    static Object read(BackendServer s, BackendServer.Request r) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        JsonObject mail = own(s, box, r.param("emailId"));
        if (mail == null) return result(1, "邮件不存在", null);
        mail.addProperty("read", true);
        return result(0, "", null);
    }

    /** Moves a mail to the deleted folder; a mail already there is removed. */
    static Object delete(BackendServer s, BackendServer.Request r) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        JsonObject mail = own(s, box, r.param("emailId"));
        if (mail == null) return result(1, "邮件不存在", null);
        if ("deleted".equals(str(mail, "folder"))) {
            s.records("mails").remove(mail);
        } else {
            mail.addProperty("folder", "deleted");
        }
        return result(0, "删除成功", null);
    }

    static Object deleteTrash(BackendServer s, BackendServer.Request r) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        JsonObject mail = own(s, box, r.param("emailId"));
        if (mail == null) return result(1, "邮件不存在", null);
        s.records("mails").remove(mail);
        return result(0, "删除成功", null);
    }

    /** sendInfo = {mailSenderInfo, userId, token, casCookie, sessionId}; files file0..n. */
    static Object save(BackendServer s, BackendServer.Request r, boolean send) {
        JsonObject sendInfo = JsonParser.parseString(r.param("sendInfo")).getAsJsonObject();
        JsonObject session = s.find("sessions", "sessionId", str(sendInfo, "sessionId"));
        JsonObject box = session == null ? null : s.find("mailboxes", "userId", str(session, "userId"));
        if (box == null) return noSession();
        JsonObject info = sendInfo.getAsJsonObject("mailSenderInfo");
        if (!orEmpty(str(box, "password")).equals(str(info, "password")) || isEmpty(str(box, "password"))) {
            return result(1, "邮箱密码错误", null);
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("subject", decode(str(info, "subject")));
        mail.addProperty("content", decode(str(info, "content")));
        setRecipients(s, mail, strings(info.get("toAddress")), strings(info.get("toCcAddress")));
        JsonArray attachments = new JsonArray();
        Matcher m = FILE_PART.matcher(r.body());
        while (m.find()) {
            JsonObject a = new JsonObject();
            a.addProperty("id", UUID.randomUUID().toString());
            a.addProperty("attachmentUrl", "/mail/attachments@" + m.group(1));
            a.addProperty("content", m.group(2));
            attachments.add(a);
        }
        mail.add("attachments", attachments);
        deliver(s, box, mail, send ? "sent" : "drafts");
        JsonObject o = result(0, "", null);
        o.addProperty("result", send ? "发送成功" : "保存成功");
        return o;
    }

    /** Form: emailId (the original), toAddress and ccAddress (";" separated), content; a reply also goes to the original sender. */
    static Object replyOrForward(BackendServer s, BackendServer.Request r, String prefix) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        JsonObject original = own(s, box, r.param("emailId"));
        if (original == null) return result(1, "邮件不存在", null);
        List<String> to = split(r.param("toAddress"));
        if ("回复: ".equals(prefix) && !isEmpty(str(original, "senderEmail"))) {
            to.add(0, str(original, "senderEmail"));
        }
        if (to.isEmpty()) return result(1, "请选择收件人", null);
        JsonObject mail = new JsonObject();
        mail.addProperty("subject", prefix + orEmpty(str(original, "subject")));
        mail.addProperty("content", orEmpty(r.param("content")) + "<br/><hr/>" + orEmpty(str(original, "content")));
        setRecipients(s, mail, to, split(r.param("ccAddress")));
        mail.add("attachments", "转发: ".equals(prefix) && original.has("attachments")
                ? original.get("attachments").deepCopy() : new JsonArray());
        deliver(s, box, mail, "sent");
        JsonObject o = result(0, "", null);
        o.addProperty("result", "发送成功");
        return o;
    }

    private static void setRecipients(BackendServer s, JsonObject mail, List<String> to, List<String> cc) {
        mail.addProperty("toEmail", String.join(";", to));
        mail.addProperty("ccEmail", String.join(";", cc));
        JsonArray toNames = names(s, to);
        JsonArray ccNames = names(s, cc);
        mail.add("toEmployeeVOBeanList", toNames);
        mail.add("ccEmployeeVOBeanList", ccNames);
        mail.addProperty("receiver", join(toNames));
        mail.addProperty("cc", join(ccNames));
    }

    /** The owner's copy goes to its folder; a sent mail also lands unread in each known receiver's inbox. */
    private static void deliver(BackendServer s, JsonObject box, JsonObject mail, String folder) {
        JsonArray attachments = mail.getAsJsonArray("attachments");
        mail.addProperty("sender", str(box, "name"));
        mail.addProperty("senderEmail", str(box, "address"));
        mail.addProperty("receiveTime", LocalDateTime.now().format(TIME));
        mail.addProperty("hasAttachments", attachments.size() > 0);
        mail.addProperty("check", false);
        mail.addProperty("ischeck", false);
        JsonObject own = mail.deepCopy();
        own.addProperty("emailId", UUID.randomUUID().toString());
        own.addProperty("owner", str(box, "userId"));
        own.addProperty("folder", folder);
        own.addProperty("read", true);
        s.records("mails").add(own);
        if (!"sent".equals(folder)) return;
        List<String> receivers = new ArrayList<>(split(str(mail, "toEmail")));
        receivers.addAll(split(str(mail, "ccEmail")));
        List<String> done = new ArrayList<>();
        for (String address : receivers) {
            JsonObject to = byAddress(s, address);
            if (to == null || done.contains(str(to, "userId"))) continue;
            done.add(str(to, "userId"));
            JsonObject copy = mail.deepCopy();
            copy.addProperty("emailId", UUID.randomUUID().toString());
            copy.addProperty("owner", str(to, "userId"));
            copy.addProperty("folder", "inbox");
            copy.addProperty("read", false);
            s.records("mails").add(copy);
        }
    }

    static Object verifyPassword(BackendServer s, BackendServer.Request r) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        if (isEmpty(str(box, "address"))) return result(5, "邮箱不存在", null);
        if (isEmpty(r.param("password")) || !r.param("password").equals(str(box, "password"))) {
            return result(3, "邮箱密码错误", null);
        }
        return result(0, "验证成功", null);
    }

    static Object status(BackendServer s, BackendServer.Request r) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        if (isEmpty(str(box, "address"))) return result(2, "邮箱不存在", null);
        if (isEmpty(str(box, "password"))) return result(1, "邮箱未绑定", null);
        return result(0, "邮箱已绑定", null);
    }

    static Object updatePassword(BackendServer s, BackendServer.Request r) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        if (isEmpty(r.param("password"))) return result(1, "密码不能为空", null);
        box.addProperty("password", r.param("password"));
        return result(0, "修改成功", null);
    }

    static Object download(BackendServer s, BackendServer.Request r) {
        JsonObject box = mailbox(s, r);
        if (box == null) return noSession();
        JsonObject mail = own(s, box, r.param("emailId"));
        if (mail != null && mail.has("attachments")) {
            for (JsonElement e : mail.getAsJsonArray("attachments")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(r.param("attachmentId"))) {
                    return orEmpty(str(e.getAsJsonObject(), "content"));
                }
            }
        }
        return result(1, "附件不存在", null);
    }

    /** Follow from the receiver detail: the employee joins the caller's favourites (contactFavorites). */
    static Object collect(BackendServer s, BackendServer.Request r) {
        String sessionId = r.header("sessionId") != null ? r.header("sessionId") : r.param("sessionId");
        JsonObject session = isEmpty(sessionId) ? null : s.find("sessions", "sessionId", sessionId);
        String empCode = r.param("collectEmpCode");
        if (session == null) return noSession();
        if (isEmpty(empCode) || "null".equals(empCode)) return result(1, "关注失败", null);
        for (JsonElement e : s.records("contactFavorites")) {
            JsonObject o = e.getAsJsonObject();
            if (str(session, "userId").equals(str(o, "userId")) && empCode.equals(str(o, "empCode"))) {
                return result(0, "已关注", null);
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", str(session, "userId"));
        entry.addProperty("empCode", empCode);
        s.records("contactFavorites").add(entry);
        return result(0, "关注成功", new JsonPrimitive("关注成功"));
    }

    /** Mailboxes are matched on the account, the part of the address before '@'. */
    private static JsonObject byAddress(BackendServer s, String address) {
        int at = address.indexOf('@');
        return s.find("mailboxes", "account", (at < 0 ? address : address.substring(0, at)).trim());
    }

    private static JsonArray names(BackendServer s, List<String> addresses) {
        JsonArray out = new JsonArray();
        for (String address : addresses) {
            JsonObject box = byAddress(s, address);
            out.add(box == null ? address : str(box, "name"));
        }
        return out;
    }

    private static String join(JsonArray names) {
        List<String> out = new ArrayList<>();
        names.forEach(n -> out.add(n.getAsString()));
        return String.join(";", out);
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull() && !x.getAsString().trim().isEmpty()) out.add(x.getAsString().trim());
            }
        }
        return out;
    }

    private static List<String> split(String value) {
        List<String> out = new ArrayList<>();
        for (String part : orEmpty(value).split(";")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    private static String decode(String value) {
        return value == null ? "" : URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
