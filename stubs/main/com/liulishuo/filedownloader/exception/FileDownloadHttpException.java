// Stands in for FileDownloader's HTTP error: the response code of a failed download.
package com.liulishuo.filedownloader.exception;

import java.io.IOException;

public class FileDownloadHttpException extends IOException {
    private final int code;

    public FileDownloadHttpException(int code, String url) {
        super("response code error: " + code + " for " + url);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
