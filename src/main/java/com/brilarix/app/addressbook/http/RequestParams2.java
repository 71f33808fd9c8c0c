package com.brilarix.app.addressbook.http;

import java.util.HashMap;

/**
 * GsonHttp 请求附带的请求头
 */
public class RequestParams2 extends HashMap<String, String> {
}
