/*
 * Maps a file name or a bare extension to a lower-case extension from a fixed allow-list, or to
 * NOT_ALLOWED.
 */
package com.brilarix.app.addressbook.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 附件类型: 允许下载预览的取扩展名, 其余为 not_allowed
 */
public class FileTypeUtils {
    public static final String NOT_ALLOWED = "not_allowed";
    private static final List<String> ALLOWED = Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "jpg", "jpeg", "png", "gif");

    /** 文件名或扩展名, 如 "a.pdf" 或 "pdf" */
    public static String getFileType(String fileName) {
        if (fileName == null) {
            return NOT_ALLOWED;
        }
        // "Report.PDF " keeps "PDF " after the last dot, and trimming and lowercasing make it
        // "pdf". A name without a dot is used whole, so "pdf" alone also matches.
        String type = fileName.substring(fileName.lastIndexOf('.') + 1).trim().toLowerCase(Locale.ROOT);
        return ALLOWED.contains(type) ? type : NOT_ALLOWED;
    }
}
