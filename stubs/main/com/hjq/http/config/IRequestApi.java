// Stands in for EasyHttp's request description (getActivity EasyHttp library): the path of one request.
package com.hjq.http.config;

public interface IRequestApi {
    String getApi();
}
