/*
 * Sends every contacts request as a form POST through one lazily built OkHttp client and turns
 * each reply into arguments for a callback. Each public method fills its own parameter map. post
 * then drops null values, adds the user id header when present, reads the errorCode/errorMessage
 * envelope into either a body or an error text, and hands both to an Answer on the main-looper
 * handler. loadData chooses a response class from the tab type and passes the parsed object to
 * ContactItemBuilder; the other methods parse the body themselves or look only at the error text.
 * The nearby tab relies on MarkerCtrl already holding a location fix.
 */
package com.brilarix.app.addressbook.contacts.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.district.DistrictItem;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.EmployeeVOBean;
import com.brilarix.app.addressbook.bean.OrganizationVO;
import com.brilarix.app.addressbook.contacts.data.ContactItemBuilder;
import com.brilarix.app.addressbook.contacts.data.ContactsListResponse;
import com.brilarix.app.addressbook.contacts.data.ExternalContactsResponse;
import com.brilarix.app.addressbook.contacts.data.GroupItem;
import com.brilarix.app.addressbook.contacts.data.GroupResponse;
import com.brilarix.app.addressbook.contacts.data.HotLineResponse;
import com.brilarix.app.addressbook.contacts.data.ListType;
import com.brilarix.app.addressbook.contacts.data.PersonListResponse;
import com.brilarix.app.addressbook.contacts.data.SurroundResponse;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.brilarix.app.addressbook.contacts.map.AppInfoCallback;
import com.brilarix.app.addressbook.contacts.map.MarkerCtrl;
import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jalnotix.base.http.err.HttpErr;
import com.jalnotix.base.user.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通讯录数据: 标签、各类列表、人员详情、关注、简历、外部联系人、周边部门。回调都在主线程
 */
public class DataManager {
    /**
     * 周边部门搜索半径, 单位公里
     */
    public static int distance = 15;
    /**
     * Rows requested per page by loadData and loadSurround, sent as pageSize alongside pageNo.
     */
    private static final int PAGE_SIZE = 30;
    /**
     * Passed on every successful loadData, so it serves as the hint for a page that parsed to no
     * rows.
     */
    private static final String NO_DATA = "暂无数据";
    private static final Gson gson = new Gson();
    /**
     * Bound to the main looper. post routes every Answer through it, so callbacks run on the UI
     * thread instead of an OkHttp worker thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created on first use by client() and then shared by every request.
     */
    private static OkHttpClient client;

    /**
     * Result of post: errMsg is null only on success. body is null after a network or read failure
     * but may still be set when errMsg is not, so implementations check errMsg first.
     */
    private interface Answer {
        void onAnswer(JsonObject body, String errMsg);
    }

    /**
     * Fetches the tab list. On any error it falls back to whatever CacheManager.loadTabs returns
     * and passes the error text along with it.
     */
    public static void loadTabs(final TabsCallback callback) {
        post(NetConstants.CONTACTS_TABS_URL, new HashMap<>(), (body, errMsg) -> {
            if (errMsg != null) {
                callback.onResult(CacheManager.loadTabs(), errMsg);
                return;
            }
            // The TypeToken keeps the generic List<TabBean> type that a plain class literal would
            // lose to erasure.
            List<TabBean> tabs = gson.fromJson(body.get("data"), new TypeToken<List<TabBean>>() {
            }.getType());
            // Each successful fetch overwrites the cache that the error branch above reads.
            CacheManager.saveTabs(tabs);
            callback.onResult(tabs, "");
        });
    }

    /**
     * Loads one page of a tab. The form always carries type, pageNo and pageSize, and the tab type
     * then picks any extra fields and the class the whole reply is parsed into. For example, a
     * FIRM_HOT_LINE tab at page 2 sends type, pageNo=2 and pageSize=30 and is parsed as
     * HotLineResponse.
     */
    public static void loadData(int page, TabBean tabBean, final String cacheKey, final DataCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", tabBean.getType());
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        final Class<?> responseType;
        // The nearby tab needs a fix already cached in MarkerCtrl before this call is made.
        if (ListType.ROUND_SALES.getType().equals(tabBean.getType())) {
            AMapLocation location = MarkerCtrl.lastLocation;
            // Without a fix, no request is sent. The callback runs at once on the calling thread,
            // not through the handler, with an empty list, the location error text or a locating
            // placeholder, and image 0.
            if (location == null) {
                String msg = TextUtils.isEmpty(MarkerCtrl.errorMessage) ? "定位中..." : MarkerCtrl.errorMessage;
                callback.onResult(new ArrayList<>(), msg, 0);
                return;
            }
            // Flipped only once a fix exists and is about to be used; the early return above
            // leaves it untouched.
            MarkerCtrl.locationHandled = true;
            params.put("lat", String.valueOf(location.getLatitude()));
            params.put("lng", String.valueOf(location.getLongitude()));
            // The radius comes from the public static distance field, so a change there applies to
            // every later nearby request.
            params.put("distance", String.valueOf(distance));
            responseType = SurroundResponse.class;
        } else if (ListType.BRILARIX_CONTRACTS.getType().equals(tabBean.getType())) {
            // If the tab has no orgId, post drops the null entry and no orgId field is sent.
            params.put("orgId", tabBean.getOrgId());
            responseType = ContactsListResponse.class;
        } else if (ListType.FIRM_HOT_LINE.getType().equals(tabBean.getType())) {
            responseType = HotLineResponse.class;
        } else if (ListType.FIND_GOODS.getType().equals(tabBean.getType())) {
            responseType = GroupResponse.class;
        } else if (ListType.EXTERNAL_CONTRACTS.getType().equals(tabBean.getType())) {
            responseType = ExternalContactsResponse.class;
        } else {
            // Every other type, including RECENT, FOCUS and any unrecognised string, is parsed as
            // a flat person list.
            responseType = PersonListResponse.class;
        }
        post(NetConstants.CONTACTS_LIST_URL, params, (body, errMsg) -> {
            if (errMsg != null) {
                // Failures still deliver a non-null empty list, and errImage picks an image for
                // the error text.
                callback.onResult(new ArrayList<>(), errMsg, errImage(errMsg));
                return;
            }
            // The whole body is parsed, not just data, because each response class declares its
            // own top-level field (sales in SurroundResponse). cacheKey is passed to
            // ContactItemBuilder.
            List<GroupItem> items = ContactItemBuilder.buildItems(gson.fromJson(body, responseType), cacheKey);
            // The no-data text and image are sent even when rows exist; DataCallback uses them
            // only as the empty-list hint.
            callback.onResult(items, NO_DATA, R.mipmap.img_no_data);
        });
    }

    /**
     * 组织的下级部门与本部门人员, 供旧版通讯录列表使用
     */
    public static void loadOrgLevel(String orgId, final OrgLevelCallback callback) {
        // Uses the same endpoint and type as the organisation tab but sends no paging fields. It
        // reads data.orgs and data.emps into OrganizationVO and EmployeeVOBean instead of
        // ContactsListResponse.
        Map<String, String> params = new HashMap<>();
        params.put("type", ListType.BRILARIX_CONTRACTS.getType());
        params.put("orgId", orgId);
        post(NetConstants.CONTACTS_LIST_URL, params, (body, errMsg) -> {
            if (errMsg != null) {
                callback.onResult(new ArrayList<>(), new ArrayList<>(), errMsg);
                return;
            }
            JsonObject data = body.getAsJsonObject("data");
            List<OrganizationVO> orgs = gson.fromJson(data.get("orgs"), new TypeToken<List<OrganizationVO>>() {
            }.getType());
            List<EmployeeVOBean> emps = gson.fromJson(data.get("emps"), new TypeToken<List<EmployeeVOBean>>() {
            }.getType());
            callback.onResult(orgs, emps, "");
        });
    }

    /**
     * Searches nearby departments by region rather than by location fix. It sends province, city
     * and the district's name, and a null district just drops that field because post skips null
     * values.
     */
    public static void loadSurround(final String keyword, String province, String city, final DistrictItem district, final SurroundCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", ListType.ROUND_SALES.getType());
        params.put("province", province);
        params.put("city", city);
        params.put("district", district == null ? null : district.getName());
        // Always asks for page 1, so this method cannot fetch later pages.
        params.put("pageNo", "1");
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        post(NetConstants.CONTACTS_LIST_URL, params, (body, errMsg) -> {
            // keyword goes to ContactItemBuilder in the slot where loadData passes cacheKey.
            List items = errMsg != null ? new ArrayList<>()
                    : ContactItemBuilder.buildItems(gson.fromJson(body, SurroundResponse.class), keyword);
            // A successful but empty result becomes an error text for the area, so the caller gets
            // a message with count 0.
            if (errMsg == null && items.isEmpty()) {
                errMsg = "该区域暂无营业部";
            }
            // errMsg becomes an empty string on success, and count is items.size(), so it always
            // matches the list length.
            callback.onResult(items, district, errMsg == null ? "" : errMsg, items.size());
        });
    }

    /**
     * Fetches one employee by empCode and parses data into EmployeeVOBean. On error the employee
     * is null.
     */
    public static void getEmployeeDetail(String empCode, final EmployeeCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("empCode", empCode);
        post(NetConstants.CONTACTS_EMP_DETAIL_URL, params, (body, errMsg) -> {
            if (errMsg != null) {
                callback.onResult(null, errMsg);
                return;
            }
            callback.onResult(gson.fromJson(body.get("data"), EmployeeVOBean.class), "");
        });
    }

    public static void updateAttention(boolean attention, EmployeeVOBean employee, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("empCode", employee.getEmpCode());
        // The follow state is sent as Y or N. The reply body is ignored, and the callback gets
        // only the error text, which is empty on success.
        params.put("attention", attention ? "Y" : "N");
        post(NetConstants.CONTACTS_ATTENTION_URL, params, (body, errMsg) -> callback.onResult(errMsg == null ? "" : errMsg));
    }

    public static void queryResumeApp(String userCode, final AppInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userCode", userCode);
        post(NetConstants.CONTACTS_RESUME_APP_URL, params, (body, errMsg) -> {
            ItemH5AppResponse.AppInfo appInfo = errMsg != null ? null
                    : gson.fromJson(body.get("data"), ItemH5AppResponse.AppInfo.class);
            // If data is missing or JSON null in a successful reply, Gson yields null and it is
            // reported as an empty-resume error. A non-empty errMsg therefore covers both failure
            // cases.
            if (errMsg == null && appInfo == null) {
                errMsg = "简历信息为空";
            }
            callback.onResult(appInfo, errMsg == null ? "" : errMsg);
        });
    }

    /**
     * id 为空时新增, 否则修改该联系人
     */
    public static void submitExternalContact(String id, JSONObject contact, final SubmitCallback callback) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> entry : contact.entrySet()) {
            // Every fastjson entry becomes a form field through String.valueOf, so nested values
            // go as their toString text. Null values stay null and are later dropped by post.
            params.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        // id is put after the loop, so it overrides any id key in contact. A null id wipes that
        // value and post sends no id at all.
        params.put("id", id);
        post(NetConstants.CONTACTS_EXTERNAL_SAVE_URL, params, (body, errMsg) -> {
            if (errMsg != null) {
                callback.onFailure(errMsg);
            } else {
                callback.onSuccess();
            }
        });
    }

    /**
     * Maps an error text to an image through HttpErr. Texts it does not recognise, where getErr
     * returns null, get the generic no-data image.
     */
    private static int errImage(String errMsg) {
        HttpErr err = HttpErr.getErr(errMsg);
        return err != null ? err.getImage() : R.mipmap.img_no_data;
    }

    /**
     * Lazy creation is synchronized so two first requests on different threads cannot build two
     * clients.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * 表单提交, 应答为 {errorCode, errorMessage, ...}; errorCode 非0 或网络失败时 errMsg 不为空
     */
    private static void post(String url, Map<String, String> params, final Answer answer) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are skipped rather than sent as empty strings, which is how callers
            // leave out district, orgId or id.
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        // The user id header is added only when the current user has one.
        String userId = UserManager.INSTANCE.getUser().getUserId();
        if (userId != null) {
            request.header("userId", userId);
        }
        // enqueue runs the call on OkHttp's threads, and both callbacks below re-post onto the
        // main handler before calling answer.
        client().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a connection or I/O failure, body is null and a fixed network error text is
                // reported.
                handler.post(() -> answer.onAnswer(null, "网络异常,请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                // A missing body is read as empty text. That text fails the object parse below and
                // lands in the catch.
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A failure while reading the stream is reported the same way as a network
                    // failure.
                    onFailure(call, e);
                    return;
                }
                JsonObject body = null;
                String errMsg;
                try {
                    // Anything that is not a JSON object, or an errorCode that is not numeric,
                    // throws here and is handled by the catch.
                    body = JsonParser.parseString(text).getAsJsonObject();
                    JsonElement code = body.get("errorCode");
                    JsonElement message = body.get("errorMessage");
                    // A missing or zero errorCode counts as success unless the HTTP status failed;
                    // a non-zero code uses errorMessage, or a generic text when that is missing,
                    // null or empty. For example, HTTP 200 with errorCode 0 gives null, HTTP 500
                    // with errorCode 0 gives the service text with 500, and errorCode 3 with an
                    // empty errorMessage gives the generic text.
                    errMsg = code == null || code.getAsInt() == 0 ? (response.isSuccessful() ? null : "服务异常(" + response.code() + ")")
                            : message == null || message.isJsonNull() || message.getAsString().isEmpty() ? "请求失败" : message.getAsString();
                } catch (RuntimeException e) {
                    // Unparseable text on a 2xx reply gives the parse message, while a failed
                    // status gives the service text with its code. body keeps whatever was parsed
                    // before the exception.
                    errMsg = response.isSuccessful() ? "数据解析异常" : "服务异常(" + response.code() + ")";
                }
                // These are copied into finals because body and errMsg are reassigned, so the
                // lambda cannot capture them.
                final JsonObject result = body;
                final String err = errMsg;
                handler.post(() -> answer.onAnswer(result, err));
            }
        });
    }
}
