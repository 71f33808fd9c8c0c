// Stand-in for xUtils 2's RequestParams: query parameters, form fields and file parts.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the parameters as plain public lists, with no headers, charset or body entity, unlike
 * xUtils.
 */
public class RequestParams {
    public final List<String[]> queryParams = new ArrayList<>();
    public final List<String[]> bodyParams = new ArrayList<>();
    public final List<Map.Entry<String, File>> fileParams = new ArrayList<>();

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        fileParams.add(new java.util.AbstractMap.SimpleEntry<>(name, file));
    }
}
