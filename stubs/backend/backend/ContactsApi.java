// Stand-in for the app's company backend: the contacts directory (tabs, orgs, employees, hotlines, nearby departments, follows, recent, external contacts).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static backend.BackendServer.result;
import static backend.BackendServer.str;

final class ContactsApi {

    private static final String BASE = "/dpm-management";

    private ContactsApi() {
    }

    static void register(BackendServer s) {
        s.route(BASE + "/contacts_tabs.action", r -> result(0, "", s.records("contactTabs")));
        s.route(BASE + "/contacts_list.action", r -> list(s, r));
        s.route(BASE + "/contacts_empDetail.action", r -> empDetail(s, r));
        s.route(BASE + "/contacts_attention.action", r -> attention(s, r));
        s.route(BASE + "/contacts_resumeApp.action", r -> resumeApp(s, r));
        s.route(BASE + "/contacts_externalSave.action", r -> externalSave(s, r));
        s.route(BASE + "/dept_contacts.action", r -> deptEmployees(s, r));
        s.route(BASE + "/marker_dept.action", r -> searchDept(s, r));
        s.route(BASE + "/banner_list.action", r -> banners(s, r));
        s.route(BASE + "/address_search.action", r -> addressSearch(s, r));
    }

    /** A request value from the query, the form or a JSON body. */
    static String param(BackendServer.Request r, String name) {
        String v = r.param(name);
        if (v == null && r.body() != null && r.body().trim().startsWith("{")) {
            JsonObject body = JsonParser.parseString(r.body()).getAsJsonObject();
            v = str(body, name);
        }
        return v;
    }

    /** The signed-in user: the userId header the app sends, else its userId parameter. */
    static String user(BackendServer.Request r) {
        String u = r.header("userId");
        return WebApi.userOf(u != null ? u : param(r, "userId"));
    }

    static JsonObject list(BackendServer s, BackendServer.Request r) {
        String type = orEmpty(param(r, "type"));
        String user = user(r);
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", 0);
        switch (type) {
            case "depponContracts":
                o.add("data", orgLevel(s, user, orEmpty(param(r, "orgId"))));
                return o;
            case "firmHotLine":
                o.add("data", page(r, s.records("contactHotLines")));
                return o;
            case "findGoods":
                o.add("data", page(r, s.records("contactFindGoods")));
                return o;
            case "recent":
            case "focus":
                JsonArray emps = new JsonArray();
                for (JsonElement e : s.records("recent".equals(type) ? "contactRecent" : "contactFavorites")) {
                    JsonObject link = e.getAsJsonObject();
                    JsonObject emp = s.find("contactEmployees", "empCode", str(link, "empCode"));
                    if (emp != null && str(link, "userId") != null && str(link, "userId").equals(user)) {
                        emps.add(employee(s, user, emp));
                    }
                }
                o.add("data", page(r, emps));
                return o;
            case "externalContracts":
                JsonArray mine = new JsonArray();
                for (JsonElement e : s.records("externalContacts")) {
                    if (user != null && user.equals(str(e.getAsJsonObject(), "userId"))) {
                        mine.add(e);
                    }
                }
                o.add("data", page(r, mine));
                return o;
            case "roundSales":
                o.add("sales", page(r, surround(s, r)));
                return o;
            default:
                return result(1, "未知的通讯录类型", null);
        }
    }

    /** Sub-departments, the department's own people and the chain of parent orgs (root first). */
    private static JsonObject orgLevel(BackendServer s, String user, String orgId) {
        JsonObject org = s.find("contactOrgs", "orgId", orgId);
        JsonArray orgs = new JsonArray();
        JsonArray emps = new JsonArray();
        JsonArray parents = new JsonArray();
        for (JsonElement e : s.records("contactOrgs")) {
            JsonObject child = e.getAsJsonObject();
            if (orgId.equals(str(child, "parentOrgId"))) {
                JsonObject row = child.deepCopy();
                int staff = staffCount(s, str(child, "orgId"));
                row.addProperty("deptStandCount", staff);
                row.addProperty("staffCount", staff);
                orgs.add(row);
            }
        }
        for (JsonElement e : s.records("contactEmployees")) {
            if (orgId.equals(str(e.getAsJsonObject(), "orgId"))) {
                emps.add(employee(s, user, e.getAsJsonObject()));
            }
        }
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject o = org; o != null; o = s.find("contactOrgs", "orgId", str(o, "parentOrgId"))) {
            JsonObject p = new JsonObject();
            p.addProperty("orgId", str(o, "orgId"));
            p.addProperty("orgName", str(o, "orgName"));
            chain.add(0, p);
        }
        chain.forEach(parents::add);
        JsonObject data = new JsonObject();
        data.add("orgs", orgs);
        data.add("emps", emps);
        data.add("parentOrgs", parents);
        return data;
    }

    private static int staffCount(BackendServer s, String orgId) {
        int n = 0;
        for (JsonElement e : s.records("contactEmployees")) {
            if (orgId.equals(str(e.getAsJsonObject(), "orgId"))) {
                n++;
            }
        }
        for (JsonElement e : s.records("contactOrgs")) {
            if (orgId.equals(str(e.getAsJsonObject(), "parentOrgId"))) {
                n += staffCount(s, str(e.getAsJsonObject(), "orgId"));
            }
        }
        return n;
    }

    /** An employee as the lists show it, with the user's follow state. */
    private static JsonObject employee(BackendServer s, String user, JsonObject emp) {
        JsonObject o = emp.deepCopy();
        JsonObject org = s.find("contactOrgs", "orgId", str(emp, "orgId"));
        o.addProperty("orgName", org == null ? null : str(org, "orgName"));
        o.addProperty("myFavoritesStatus", link(s, "contactFavorites", user, str(emp, "empCode")) != null ? "Y" : "N");
        return o;
    }

    private static JsonObject link(BackendServer s, String name, String user, String empCode) {
        for (JsonElement e : s.records(name)) {
            JsonObject o = e.getAsJsonObject();
            if (user != null && user.equals(str(o, "userId")) && empCode != null && empCode.equals(str(o, "empCode"))) {
                return o;
            }
        }
        return null;
    }

    /** Nearby departments by distance from the given point, or the departments of a picked district. */
    private static JsonArray surround(BackendServer s, BackendServer.Request r) {
        String district = param(r, "district");
        String lat = param(r, "lat");
        String lng = param(r, "lng");
        double limit = Double.parseDouble(orDefault(param(r, "distance"), "15")) * 1000;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.records("contactSales")) {
            JsonObject dept = e.getAsJsonObject();
            JsonObject row = dept.deepCopy();
            if (district != null) {
                if (!district.equals(str(dept, "district")) && !district.equals(str(dept, "city"))) {
                    continue;
                }
                row.addProperty("distince", "");
            } else {
                if (lat == null || lng == null) {
                    continue;
                }
                double[] gcj = bd09ToGcj02(Double.parseDouble(str(dept, "latBaidu")), Double.parseDouble(str(dept, "lngBaidu")));
                double d = distance(Double.parseDouble(lat), Double.parseDouble(lng), gcj[0], gcj[1]);
                if (d > limit) {
                    continue;
                }
                row.addProperty("distince", String.valueOf(Math.round(d)));
            }
            found.add(row);
        }
        found.sort((a, b) -> Double.compare(number(str(a, "distince")), number(str(b, "distince"))));
        JsonArray out = new JsonArray();
        found.forEach(out::add);
        return out;
    }

    private static double number(String s) {
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Employee detail; viewing someone puts them first in the user's recent contacts. */
    static JsonObject empDetail(BackendServer s, BackendServer.Request r) {
        String user = user(r);
        String empCode = param(r, "empCode");
        JsonObject emp = s.find("contactEmployees", "empCode", empCode);
        if (emp == null) {
            return result(1, "未找到该员工", null);
        }
        JsonObject old = link(s, "contactRecent", user, empCode);
        JsonArray recent = s.records("contactRecent");
        if (old != null) {
            recent.remove(old);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", user);
        entry.addProperty("empCode", empCode);
        JsonArray reordered = new JsonArray();
        reordered.add(entry);
        reordered.addAll(recent);
        s.data().add("contactRecent", reordered);
        JsonObject detail = employee(s, user, emp);
        detail.addProperty("orgId", Integer.parseInt(str(emp, "orgId")));
        return result(0, "", detail);
    }

    static JsonObject attention(BackendServer s, BackendServer.Request r) {
        String user = user(r);
        String empCode = param(r, "empCode");
        if (user == null || s.find("contactEmployees", "empCode", empCode) == null) {
            return result(1, "关注失败", null);
        }
        JsonObject old = link(s, "contactFavorites", user, empCode);
        if ("Y".equals(param(r, "attention"))) {
            if (old == null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("userId", user);
                entry.addProperty("empCode", empCode);
                s.records("contactFavorites").add(entry);
            }
        } else if (old != null) {
            s.records("contactFavorites").remove(old);
        }
        return result(0, "", null);
    }

    /** The résumé H5 app, opened for the given employee. */
    static JsonObject resumeApp(BackendServer s, BackendServer.Request r) {
        String userCode = param(r, "userCode");
        JsonObject emp = s.find("contactEmployees", "empCode", userCode);
        if (emp == null || !"true".equals(str(emp, "hasResume"))) {
            return result(1, "该员工暂无简历", null);
        }
        JsonObject app = s.data().getAsJsonObject("contactResumeApp").deepCopy();
        app.addProperty("appLink", str(app, "appLink") + "?userCode=" + userCode);
        return result(0, "", app);
    }

    static JsonObject externalSave(BackendServer s, BackendServer.Request r) {
        String user = user(r);
        if (user == null) {
            return result(1, "请先登录", null);
        }
        String id = param(r, "id");
        JsonObject contact;
        if (id == null || id.isEmpty()) {
            contact = new JsonObject();
            contact.addProperty("id", UUID.randomUUID().toString());
            contact.addProperty("userId", user);
            s.records("externalContacts").add(contact);
        } else {
            contact = s.find("externalContacts", "id", id);
            if (contact == null || !user.equals(str(contact, "userId"))) {
                return result(1, "联系人不存在", null);
            }
        }
        for (String field : new String[]{"name", "mobileNo", "company", "email", "remark", "gendar", "tag"}) {
            contact.addProperty(field, param(r, field));
        }
        return result(0, "", contact);
    }

    /** The people of one nearby department. */
    static JsonObject deptEmployees(BackendServer s, BackendServer.Request r) {
        String deptCode = param(r, "deptCode");
        JsonArray emps = new JsonArray();
        for (JsonElement e : s.records("contactEmployees")) {
            if (deptCode != null && deptCode.equals(str(e.getAsJsonObject(), "deptCode"))) {
                emps.add(employee(s, user(r), e.getAsJsonObject()));
            }
        }
        return result(0, "", page(r, emps));
    }

    /** Departments whose name holds the keyword, for the clock-in marker. */
    static JsonObject searchDept(BackendServer s, BackendServer.Request r) {
        String keyword = orEmpty(param(r, "areaName"));
        JsonArray found = new JsonArray();
        for (JsonElement e : s.records("contactSales")) {
            JsonObject dept = e.getAsJsonObject();
            if (str(dept, "name").contains(keyword)) {
                JsonObject row = new JsonObject();
                row.addProperty("areaName", str(dept, "name"));
                row.addProperty("deptCode", str(dept, "deptCode"));
                row.addProperty("address", str(dept, "address"));
                found.add(row);
            }
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("pageNo", param(r, "page"));
        paging.addProperty("pageSize", param(r, "pageSize"));
        return result(0, "", page(paging, found));
    }

    /** Search by name or code (searchType 1), organisation (2) or duty (3). */
    static JsonObject addressSearch(BackendServer s, BackendServer.Request r) {
        String name = orEmpty(param(r, "searchName"));
        String type = orEmpty(param(r, "searchType"));
        JsonArray found = new JsonArray();
        if ("2".equals(type)) {
            for (JsonElement e : s.records("contactOrgs")) {
                JsonObject org = e.getAsJsonObject();
                if (!name.isEmpty() && str(org, "orgName").contains(name)) {
                    JsonObject row = org.deepCopy();
                    row.addProperty("orgCode", "ORG" + str(org, "orgId"));
                    row.addProperty("staffCount", staffCount(s, str(org, "orgId")));
                    found.add(row);
                }
            }
        } else {
            for (JsonElement e : s.records("contactEmployees")) {
                JsonObject emp = e.getAsJsonObject();
                boolean hit = "3".equals(type) ? str(emp, "jobName").contains(name)
                        : str(emp, "empName").contains(name) || str(emp, "empCode").contains(name);
                if (!name.isEmpty() && hit) {
                    found.add(employee(s, user(r), emp));
                }
            }
        }
        return result(0, "", found);
    }

    /** The banners of one module (mouldName), in their order. */
    static JsonObject banners(BackendServer s, BackendServer.Request r) {
        String mould = param(r, "mouldName");
        JsonArray found = new JsonArray();
        for (JsonElement e : s.records("banners")) {
            if (mould != null && mould.equals(str(e.getAsJsonObject(), "mouldName"))) {
                found.add(e);
            }
        }
        return result(0, "", found);
    }

    static JsonArray page(BackendServer.Request r, JsonArray all) {
        JsonObject paging = new JsonObject();
        paging.addProperty("pageNo", param(r, "pageNo"));
        paging.addProperty("pageSize", param(r, "pageSize"));
        return page(paging, all);
    }

    private static JsonArray page(JsonObject paging, JsonArray all) {
        int pageNo = Integer.parseInt(orDefault(str(paging, "pageNo"), "1"));
        int pageSize = Integer.parseInt(orDefault(str(paging, "pageSize"), String.valueOf(Integer.MAX_VALUE)));
        JsonArray out = new JsonArray();
        long from = (long) (pageNo - 1) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String orDefault(String s, String d) {
        return s == null || s.isEmpty() ? d : s;
    }
}
