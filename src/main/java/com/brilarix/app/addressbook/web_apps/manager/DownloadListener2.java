/*
 * Reports, per URL, download success with a path, failure, or progress.
 */
package com.brilarix.app.addressbook.web_apps.manager;

public interface DownloadListener2 {
    void onSuccess(String url, String path);

    void onErr(String url, String msg);

    void onProgress(String url, int progress);
}
