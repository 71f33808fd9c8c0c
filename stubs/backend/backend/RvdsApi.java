// Stand-in for the app's company backend: the courier-tracking (RDVS) endpoints, computed from the rvds* records.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static backend.BackendServer.str;

final class RvdsApi {

    static final String BASE = "/dpm-management/rdvs_";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private RvdsApi() {
    }

    static void register(BackendServer s) {
        s.route(BASE + "homeInfo.action", r -> homeInfo(s, r));
        s.route(BASE + "courierInfo.action", r -> courierInfo(s, r));
        s.route(BASE + "locus.action", r -> locus(s, r));
        s.route(BASE + "order.action", r -> orders(s, r));
        s.route(BASE + "delay.action", r -> delay(s, r));
        s.route(BASE + "detail.action", r -> detail(s, r));
        s.route(BASE + "statistics.action", r -> statistics(s, r));
        s.route(BASE + "avgBattery.action", r -> ok(num(avgBattery(s, r.param("courierCode")))));
        s.route(BASE + "ranking.action", r -> ranking(s, r));
        s.route(BASE + "mileage.action", r -> mileage(s, r));
        s.route(BASE + "delayAnalyze.action", r -> delayAnalyze(s, r));
        s.route(BASE + "historyDelay.action", r -> historyDelay(s, r));
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("message", "成功");
        o.addProperty("success", 1);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.add("data", JsonNull.INSTANCE);
        o.addProperty("message", message);
        o.addProperty("success", 0);
        return o;
    }

    private static JsonElement num(double v) {
        return new com.google.gson.JsonPrimitive(v);
    }

    /** The courier's records of one kind, optionally of one day or from a day on (dates are yyyyMMdd). */
    static List<JsonObject> of(BackendServer s, String kind, String courierCode, String fromDate, String toDate) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.records(kind)) {
            JsonObject o = e.getAsJsonObject();
            String date = str(o, "date");
            if (courierCode != null && courierCode.equals(str(o, "courierCode"))
                    && (fromDate == null || date != null && date.compareTo(fromDate) >= 0)
                    && (toDate == null || date != null && date.compareTo(toDate) <= 0)) {
                found.add(o);
            }
        }
        return found;
    }

    static JsonObject track(BackendServer s, String courierCode, String date) {
        List<JsonObject> tracks = of(s, "rvdsTracks", courierCode, date, date);
        return tracks.isEmpty() ? null : tracks.get(0);
    }

    static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).format(DAY);
    }

    static JsonObject homeInfo(BackendServer s, BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.records("rvdsCouriers")) {
            JsonObject c = e.getAsJsonObject();
            if (r.header("loginName") != null && WebApi.userOf(r.header("loginName")).equals(str(c, "leaderCode"))) {
                JsonObject item = new JsonObject();
                item.addProperty("courierCode", str(c, "courierCode"));
                item.addProperty("empName", str(c, "courierName"));
                item.add("pdaOnline", c.get("pda"));
                item.add("gpsOn", c.get("gpsOn"));
                item.add("low30", c.get("low30"));
                item.add("latitude", c.get("latitude"));
                item.add("longitude", c.get("longitude"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("courierList", list);
        return ok(data);
    }

    static JsonObject courierInfo(BackendServer s, BackendServer.Request r) {
        JsonObject c = s.find("rvdsCouriers", "courierCode", r.param("courierCode"));
        if (c == null) {
            return fail("快递员不存在");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"courierCode", "courierName", "deptCode", "deptName", "mobileNo", "pda", "low30", "dutyDeptList"}) {
            data.add(key, c.get(key));
        }
        JsonObject track = track(s, r.param("courierCode"), today());
        if (track != null) {
            JsonObject locus = new JsonObject();
            for (String key : new String[]{"startTime", "endTime", "startBattery", "endBattery"}) {
                locus.add(key, track.get(key));
            }
            JsonArray points = track.getAsJsonArray("trackList");
            if (points.size() > 0) {
                JsonObject first = points.get(0).getAsJsonObject(), last = points.get(points.size() - 1).getAsJsonObject();
                locus.add("startLat", first.get("latitude"));
                locus.add("startLng", first.get("longitude"));
                locus.add("endLat", last.get("latitude"));
                locus.add("endLng", last.get("longitude"));
            }
            data.add("locus", locus);
        }
        return ok(data);
    }

    /** isOriginate "1" asks for the original points, which count as accurate. */
    static boolean accurate(JsonObject track, String isOriginate) {
        return "1".equals(isOriginate) || track == null || !track.has("isAccuracy") || track.get("isAccuracy").getAsBoolean();
    }

    static JsonObject locus(BackendServer s, BackendServer.Request r) {
        JsonObject track = track(s, r.param("courierCode"), today());
        JsonObject data = new JsonObject();
        data.addProperty("isAccuracy", accurate(track, r.param("isOriginate")));
        data.add("trackList", track == null ? new JsonArray() : track.get("trackList"));
        return ok(data);
    }

    static JsonObject orders(BackendServer s, BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject o : of(s, "rvdsOrders", r.param("courierCode"), null, null)) {
            list.add(o);
        }
        return ok(list);
    }

    static JsonObject delay(BackendServer s, BackendServer.Request r) {
        String code = r.param("courierCode"), date = r.param("date");
        JsonArray list = new JsonArray();
        for (JsonObject o : of(s, "rvdsStaypoints", code, date, date)) {
            JsonObject p = o.deepCopy();
            p.addProperty("empCode", code);
            p.addProperty("locusDate", date);
            list.add(p);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isAccuracy", accurate(track(s, code, date), r.param("isOriginate")));
        data.add("staypoints", list);
        return ok(data);
    }

    static JsonObject detail(BackendServer s, BackendServer.Request r) {
        String code = r.param("courierCode"), date = r.param("date") == null ? today() : r.param("date");
        JsonObject track = track(s, code, date);
        JsonObject data = new JsonObject();
        data.addProperty("totalMieage", track == null ? 0 : track.get("totalMileage").getAsDouble());
        data.addProperty("insideMileage", track == null ? 0 : track.get("insideMileage").getAsDouble());
        data.addProperty("outsideMieage", track == null ? 0 : track.get("outsideMileage").getAsDouble());
        for (String key : new String[]{"totalTime", "insideTime", "outsideTime"}) {
            data.addProperty(key, track == null ? 0 : track.get(key).getAsInt());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : of(s, "rvdsStaypoints", code, date, date)) {
            JsonObject row = new JsonObject();
            row.addProperty("type", "1");
            row.add("time", p.get("startTime"));
            row.add("startTime", p.get("startTime"));
            row.add("endTime", p.get("endTime"));
            row.add("duration", p.get("duration"));
            row.add("address", p.get("address"));
            row.addProperty("isinside", p.get("isinside").getAsInt() == 1);
            row.addProperty("istogether", p.get("istogether").getAsInt() == 1);
            row.add("sendnum", p.get("sendnum"));
            row.add("billingnum", p.get("billingnum"));
            row.add("battery", p.get("battery"));
            rows.add(row);
        }
        for (JsonObject e : of(s, "rvdsEvents", code, date, date)) {
            rows.add(e.deepCopy());
        }
        rows.sort(Comparator.comparing(o -> str(o, "time")));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        data.add("detailsList", list);
        return ok(data);
    }

    static JsonObject statistics(BackendServer s, BackendServer.Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("loginName", WebApi.userOf(r.header("loginName")));
        for (String key : new String[]{"isApp", "moduleName", "pageName", "functionName", "remark"}) {
            o.addProperty(key, r.param(key));
        }
        o.addProperty("time", LocalDateTime.now().toString());
        s.records("rvdsStatistics").add(o);
        return ok(null);
    }

    /** 近一周开机电量: the mean start battery of the courier's tracks of the last seven days. */
    static double avgBattery(BackendServer s, String code) {
        List<JsonObject> tracks = of(s, "rvdsTracks", code, daysAgo(6), today());
        double sum = 0;
        for (JsonObject t : tracks) {
            sum += Double.parseDouble(str(t, "startBattery"));
        }
        return tracks.isEmpty() ? 0 : sum / tracks.size();
    }

    static JsonObject ranking(BackendServer s, BackendServer.Request r) {
        JsonObject c = s.find("rvdsCouriers", "courierCode", r.param("courierCode"));
        if (c == null) {
            return fail("快递员不存在");
        }
        int bills = c.get("billCount").getAsInt();
        int business = 1, small = 1, big = 1;
        for (JsonElement e : s.records("rvdsCouriers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("billCount").getAsInt() > bills) {
                big++;
                if (str(o, "deptCode").equals(str(c, "deptCode"))) {
                    business++;
                }
                if (region(o).equals(region(c))) {
                    small++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("rdNum", bills);
        data.addProperty("business", business);
        data.addProperty("small", small);
        data.addProperty("big", big);
        data.addProperty("avgBattery", (int) Math.round(avgBattery(s, r.param("courierCode"))));
        return ok(data);
    }

    private static String region(JsonObject courier) {
        JsonArray duty = courier.getAsJsonArray("dutyDeptList");
        return duty == null || duty.size() == 0 ? "" : str(duty.get(0).getAsJsonObject(), "regionsname");
    }

    /** Daily means over the last seven days' tracks: mileage in km, time in hours. */
    static JsonObject mileage(BackendServer s, BackendServer.Request r) {
        List<JsonObject> tracks = of(s, "rvdsTracks", r.param("courierCode"), daysAgo(6), today());
        if (tracks.isEmpty()) {
            return ok(null);
        }
        JsonObject data = new JsonObject();
        String[][] keys = {{"totalMileage", "totalMileage", "km"}, {"insideMileage", "insideMileage", "km"}, {"outsideMileage", "outsideMileage", "km"},
                {"totalDuration", "totalTime", "h"}, {"insideDuration", "insideTime", "h"}, {"outsideDuration", "outsideTime", "h"}};
        for (String[] key : keys) {
            double sum = 0;
            for (JsonObject t : tracks) {
                sum += t.get(key[1]).getAsDouble();
            }
            double mean = sum / tracks.size() / ("km".equals(key[2]) ? 1000 : 3600);
            data.addProperty(key[0], String.format("%.2f%s", mean, key[2]));
        }
        return ok(data);
    }

    /** Stay points of the last thirty days: counts, most frequent places and hours, and who stayed together. */
    static JsonObject delayAnalyze(BackendServer s, BackendServer.Request r) {
        List<JsonObject> points = of(s, "rvdsStaypoints", r.param("courierCode"), daysAgo(29), today());
        TreeSet<String> days = new TreeSet<>();
        double minutes = 0;
        Map<String, JsonObject> places = new LinkedHashMap<>();
        Map<String, Integer> placeTimes = new LinkedHashMap<>(), slots = new LinkedHashMap<>(), together = new LinkedHashMap<>();
        int togetherTotal = 0;
        JsonArray list = new JsonArray();
        for (JsonObject p : points) {
            days.add(str(p, "date"));
            minutes += p.get("duration").getAsInt();
            String place = String.format("%.4f,%.4f", p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            places.putIfAbsent(place, p);
            placeTimes.merge(place, 1, Integer::sum);
            int hour = Integer.parseInt(str(p, "startTime").substring(0, 2));
            slots.merge(String.format("%02d:00-%02d:00", hour, hour + 1), 1, Integer::sum);
            if (p.get("istogether").getAsInt() == 1) {
                togetherTotal++;
                if (str(p, "togetherCode") != null) {
                    together.merge(str(p, "togetherCode"), 1, Integer::sum);
                }
            }
            list.add(history(p));
        }
        JsonObject retention = new JsonObject();
        retention.addProperty("total", points.size());
        retention.addProperty("avgNum", String.format("%.1f", days.isEmpty() ? 0 : (double) points.size() / days.size()));
        retention.addProperty("avgDuration", String.format("%.2f", points.isEmpty() ? 0 : minutes / points.size() / 60));
        JsonArray top3 = new JsonArray();
        for (String place : top(placeTimes)) {
            JsonObject p = places.get(place), item = new JsonObject();
            item.add("address", p.get("address"));
            item.add("latitude", p.get("latitude"));
            item.add("longitude", p.get("longitude"));
            item.addProperty("times", placeTimes.get(place));
            top3.add(item);
        }
        retention.add("top3", top3);
        JsonArray slotTop3 = new JsonArray();
        for (String slot : top(slots)) {
            JsonObject item = new JsonObject();
            item.addProperty("startTime", slot.substring(0, 5));
            item.addProperty("endTime", slot.substring(6));
            item.addProperty("num", slots.get(slot));
            slotTop3.add(item);
        }
        JsonObject togetherData = new JsonObject();
        togetherData.addProperty("total", togetherTotal);
        JsonArray codes = new JsonArray(), names = new JsonArray(), nums = new JsonArray();
        for (String code : top(together)) {
            JsonObject c = s.find("rvdsCouriers", "courierCode", code);
            codes.add(code);
            names.add(c == null ? "" : str(c, "courierName"));
            nums.add(together.get(code));
        }
        togetherData.add("top3Code", codes);
        togetherData.add("top3Name", names);
        togetherData.add("top3Num", nums);
        JsonObject data = new JsonObject();
        data.add("retentionTop3", retention);
        data.add("timeSlotTop3", slotTop3);
        data.add("together", togetherData);
        data.add("staypintList", list);
        return ok(data);
    }

    private static List<String> top(Map<String, Integer> counts) {
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort((a, b) -> counts.get(b) - counts.get(a));
        return keys.subList(0, Math.min(3, keys.size()));
    }

    /** A stay point as the analysis and history lists give it. */
    static JsonObject history(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("address", p.get("address"));
        o.add("billingNum", p.get("billingnum"));
        o.add("sendNum", p.get("sendnum"));
        o.addProperty("duration", p.get("duration").getAsInt() + "分钟");
        o.add("startTime", p.get("startTime"));
        o.add("endTime", p.get("endTime"));
        o.addProperty("istogether", p.get("istogether").getAsInt() == 1);
        o.add("latitude", p.get("latitude"));
        o.add("longitude", p.get("longitude"));
        return o;
    }

    static JsonObject historyDelay(BackendServer s, BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject p : of(s, "rvdsStaypoints", r.param("courierCode"), r.param("minDate"), r.param("maxDate"))) {
            list.add(history(p));
        }
        return ok(list);
    }
}
