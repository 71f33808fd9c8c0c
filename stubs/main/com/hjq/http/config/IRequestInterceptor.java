// Stands in for EasyHttp's request interceptor (getActivity EasyHttp library): adds common params and headers.
package com.hjq.http.config;

import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

public interface IRequestInterceptor {
    void intercept(IRequestApi api, HttpParams params, HttpHeaders headers);
}
