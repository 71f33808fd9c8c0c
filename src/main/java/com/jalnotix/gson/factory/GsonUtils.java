/*
 * Holds one Gson instance created when the class loads and hands it out; the private constructor
 * prevents instances.
 */
package com.jalnotix.gson.factory;

import com.google.gson.Gson;

/**
 * 共用的 Gson
 */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
