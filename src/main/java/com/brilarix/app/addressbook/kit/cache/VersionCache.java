/*
 * Holds a version name in a static field for the life of the process. It starts empty, and a null
 * passed to the setter is stored as an empty string, so the getter never returns null.
 */
package com.brilarix.app.addressbook.kit.cache;

/**
 * 版本名缓存
 */
public class VersionCache {
    private static String cachedVersion = "";

    public static String getCachedVersion() {
        return cachedVersion;
    }

    public static void setCachedVersion(String version) {
        cachedVersion = version == null ? "" : version;
    }
}
