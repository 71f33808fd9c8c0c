// Stand-in for the app's company backend: global search, culture wall, videos, articles, share points and Alipay invoices.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

import static backend.BackendServer.result;
import static backend.BackendServer.str;

final class CultureApi {

    static final String BASE = "/dpm-management";
    static final int PAGE_SIZE = 10;
    static final int SECTION_SIZE = 3;

    private CultureApi() {
    }

    static void register(BackendServer s) {
        s.route(BASE + "/search_global.action", r -> search(s, json(r)));
        s.route(BASE + "/culture_list.action", r -> cultureList(s, r));
        s.route(BASE + "/culture_videoList.action", r -> videoList(s, r));
        s.route(BASE + "/culture_detail.action", r -> detail(s, r));
        s.route(BASE + "/points_share.action", r -> sharePoints(s, json(r)));
        s.route(BASE + "/alipay_token.action", r -> alipayToken(s, r));
        s.route(BASE + "/alipay_invoiceDetail.action", r -> invoiceDetail(s, json(r)));
    }

    static JsonObject json(BackendServer.Request r) {
        String body = r.body();
        return body == null || body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    /** 分组搜索: 不给 showType 时每组最多 SECTION_SIZE 条, 给了只返回这一组的全部 */
    static JsonObject search(BackendServer s, JsonObject q) {
        String keyword = orEmpty(str(q, "keyword"));
        String showType = str(q, "showType");
        if (keyword.isEmpty()) {
            return result(1, "请输入关键字", null);
        }
        JsonArray sections = new JsonArray();
        section(sections, showType, "联系人", "contacts", contacts(s), keyword, "empname", "empcode", "deptName");
        section(sections, showType, "资讯", "consults", s.records("cultureArticles"), keyword, "title");
        section(sections, showType, "流程", "workflows", s.records("searchWorkflows"), keyword, "title", "content");
        section(sections, showType, "应用", "apps", apps(s), keyword, "appCN");
        return result(0, "", sections);
    }

    /** 通讯录的员工, 带部门名称和联系电话 */
    private static JsonArray contacts(BackendServer s) {
        JsonArray contacts = new JsonArray();
        for (JsonElement e : s.records("contactEmployees")) {
            JsonObject emp = e.getAsJsonObject();
            JsonObject org = s.find("contactOrgs", "orgId", str(emp, "orgId"));
            JsonObject contact = new JsonObject();
            contact.addProperty("empname", str(emp, "empName"));
            contact.addProperty("empcode", str(emp, "empCode"));
            contact.addProperty("headPhoto", str(emp, "headPhoto"));
            contact.addProperty("deptName", org == null ? "" : str(org, "orgName"));
            contact.addProperty("deptCode", str(emp, "orgId"));
            contact.addProperty("contactPhone", str(emp, "mobileNo"));
            contacts.add(contact);
        }
        return contacts;
    }

    /** 工作台各分组里的应用 */
    private static JsonArray apps(BackendServer s) {
        JsonArray apps = new JsonArray();
        for (JsonElement group : s.records("h5Apps")) {
            apps.addAll(group.getAsJsonObject().getAsJsonArray("appInfoDTOS"));
        }
        return apps;
    }

    private static void section(JsonArray sections, String showType, String title, String type, JsonArray records,
                                String keyword, String... fields) {
        if (showType != null && !showType.equals(type)) {
            return;
        }
        JsonArray hits = new JsonArray();
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            for (String field : fields) {
                if (orEmpty(str(o, field)).contains(keyword)) {
                    if (showType != null || hits.size() < SECTION_SIZE) {
                        hits.add(o);
                    }
                    break;
                }
            }
        }
        if (hits.size() == 0) {
            return;
        }
        JsonObject section = new JsonObject();
        section.addProperty("title", title);
        section.addProperty("showType", type);
        section.add(type, hits);
        sections.add(section);
    }

    /** 文化墙: 第一页先放轮播和视频栏目, 文章每页 PAGE_SIZE 条 */
    static JsonObject cultureList(BackendServer s, BackendServer.Request r) {
        int page = Math.max(1, Integer.parseInt(orDefault(r.param("pageNo"), "1")));
        JsonArray items = new JsonArray();
        if (page == 1) {
            for (JsonElement banner : s.records("cultureBanners")) {
                JsonObject item = banner.getAsJsonObject().deepCopy();
                item.addProperty("showType", "banner");
                items.add(item);
            }
            JsonArray videos = s.records("cultureVideos");
            if (videos.size() > 0) {
                JsonObject section = new JsonObject();
                section.addProperty("showType", "video");
                section.addProperty("title", "视频");
                JsonArray first = new JsonArray();
                for (int i = 0; i < videos.size() && i < 2; i++) {
                    first.add(videos.get(i));
                }
                section.add("vedioContent", first);
                items.add(section);
            }
        }
        page(s.records("cultureArticles"), page, items);
        return result(0, "", items);
    }

    /** 视频列表: 按标题关键字过滤后分页 */
    static JsonObject videoList(BackendServer s, BackendServer.Request r) {
        int page = Math.max(1, Integer.parseInt(orDefault(r.param("pageNo"), "1")));
        String keyword = orEmpty(r.param("vediotitle"));
        JsonArray matched = new JsonArray();
        for (JsonElement e : s.records("cultureVideos")) {
            if (orEmpty(str(e.getAsJsonObject(), "title")).contains(keyword)) {
                matched.add(e);
            }
        }
        JsonArray items = new JsonArray();
        page(matched, page, items);
        return result(0, "", items);
    }

    private static void page(JsonArray all, int page, JsonArray into) {
        for (int i = (page - 1) * PAGE_SIZE; i < all.size() && i < page * PAGE_SIZE; i++) {
            into.add(all.get(i));
        }
    }

    /** 文章详情: 每次打开阅读数加一 */
    static JsonObject detail(BackendServer s, BackendServer.Request r) {
        JsonObject article = s.find("cultureArticles", "article_id", r.param("article_id"));
        if (article == null) {
            return result(1, "文章不存在", null);
        }
        long readNum = Long.parseLong(orDefault(str(article, "readNum"), "0")) + 1;
        article.addProperty("readNum", String.valueOf(readNum));
        return result(0, "", article);
    }

    /** 分享积分: 同一用户分享同一篇文章只在第一次得分 */
    static JsonObject sharePoints(BackendServer s, JsonObject q) {
        String sourceId = str(q, "sourceid");
        String userId = str(q, "userid");
        JsonArray shares = s.records("cultureShares");
        boolean first = true;
        for (JsonElement e : shares) {
            JsonObject share = e.getAsJsonObject();
            if (orEmpty(sourceId).equals(str(share, "sourceid")) && orEmpty(userId).equals(str(share, "userid"))) {
                first = false;
            }
        }
        int points = first ? s.data().get("cultureSharePoints").getAsInt() : 0;
        JsonObject share = new JsonObject();
        share.addProperty("sourceid", sourceId);
        share.addProperty("userid", userId);
        share.addProperty("type", str(q, "type"));
        share.addProperty("platform", str(q, "platform"));
        share.addProperty("points", points);
        shares.add(share);
        JsonObject data = new JsonObject();
        data.addProperty("isGetPoints", first);
        data.addProperty("getPoints", points);
        return result(0, "", data);
    }

    /** 支付宝发票授权码: 每次请求新的 token 与流水号 */
    static JsonObject alipayToken(BackendServer s, BackendServer.Request r) {
        JsonArray tokens = s.records("alipayTokens");
        JsonObject token = new JsonObject();
        token.addProperty("userId", r.header("userId"));
        token.addProperty("isvToken", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("serialNo", String.valueOf(tokens.size() + 1));
        tokens.add(token);
        JsonObject data = new JsonObject();
        data.addProperty("isvToken", str(token, "isvToken"));
        data.addProperty("serialNo", str(token, "serialNo"));
        return result(0, "", data);
    }

    /** 发票包详情: 按 packageId 和 encryptedUid 查找 */
    static JsonObject invoiceDetail(BackendServer s, JsonObject q) {
        JsonObject pack = s.find("alipayInvoicePackages", "packageId", str(q, "packageId"));
        if (pack == null || !orEmpty(str(q, "encryptedUid")).equals(str(pack, "encryptedUid"))) {
            return result(1, "发票不存在", null);
        }
        return result(0, "", pack.get("invoice"));
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String orDefault(String s, String d) {
        return s == null || s.isEmpty() ? d : s;
    }
}
