// Stands in for EasyHttp's server setting (getActivity EasyHttp library): the host every request path is put on.
package com.hjq.http.config;

public interface IRequestServer {
    String getHost();
}
