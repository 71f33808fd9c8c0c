// Stands in for EasyHttp's request headers (getActivity EasyHttp library): b() is the header map.
package com.hjq.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Map<String, String> b() {
        return headers;
    }
}
