// Stands in for EasyHttp's request parameters (getActivity EasyHttp library): a = get, f = put.
package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public Object a(String key) {
        return params.get(key);
    }

    public void f(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
