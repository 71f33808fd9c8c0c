/*
 * Unpacks a package zip into its app folder under app_package, dropping a leading dirName folder
 * from entry paths. A missing zip or an empty dirName fails first. Any entry that resolves outside
 * the folder stops extraction, and I/O errors are rewrapped as a damaged-archive error.
 */
package com.brilarix.app.addressbook.web_apps.manager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压H5资源包到 <根目录>app_package/<应用目录>/, 包内以应用目录开头的路径去掉这一层
 */
class ZipExtractor {

    static void extract(File zip, String rootDir, String dirName) throws Exception {
        if (zip == null || !zip.exists()) {
            throw new Exception("压缩文件不存在");
        }
        if (dirName == null || dirName.isEmpty()) {
            throw new Exception("压缩文件目录为空");
        }
        // rootDir is joined by plain concatenation, so it must end with a separator.
        File target = new File(rootDir + "app_package/" + dirName);
        // The trailing separator keeps a sibling like mall2 from passing the prefix check for
        // mall.
        String base = target.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // E.g. with dirName mall, mall/index.html becomes index.html, and the bare mall/
                // entry becomes empty and is skipped.
                if (name.startsWith(dirName + "/")) {
                    name = name.substring(dirName.length() + 1);
                }
                if (name.isEmpty()) {
                    continue;
                }
                File out = new File(target, name);
                if (!out.getCanonicalPath().startsWith(base)) {
                    throw new Exception("压缩文件路径非法: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zipFile.getInputStream(entry); FileOutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // Only IOException is rewrapped; the checks above throw with their own messages.
            throw new Exception("压缩文件损坏", e);
        }
    }
}
