/*
 * Keeps the contacts tab list as JSON under one key in a private SharedPreferences file, converted
 * both ways with Gson. loadTabs returns the stored list; when nothing is stored it falls back to a
 * built-in list of seven tabs, and it returns the same built-in list after logging when parsing
 * fails. saveTabs overwrites the stored JSON.
 */
package com.brilarix.app.addressbook.contacts.manager;

import android.content.Context;

import com.brilarix.app.addressbook.app.IApplication;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.log.error.ErrorLogger;

import java.util.List;

class CacheManager {
    private static final String cacheName = "contacts_cache";
    private static final String tabsKey = "KEY_CONTACTS_TAB";

    /**
     * A missing key reads as an empty string, which Gson parses to null, so the first call gets
     * the built-in list; malformed JSON throws into the catch instead.
     */
    static List<TabBean> loadTabs() {
        try {
            List<TabBean> tabs = parseTabs(IApplication.getContext()
                    .getSharedPreferences(cacheName, Context.MODE_PRIVATE)
                    .getString(tabsKey, ""));
            if (tabs == null) {
                tabs = parseTabs("[{\"name\":\"周边部门\",\"type\":\"roundSales\",\"isPage\":\"Y\"},{\"name\":\"企业通讯录\",\"type\":\"depponContracts\",\"isPage\":\"N\",\"orgId\":\"104\"},{\"name\":\"企业热线\",\"type\":\"firmHotLine\",\"isPage\":\"N\"},{\"name\":\"找货热线\",\"type\":\"findGoods\",\"isPage\":\"Y\"},{\"name\":\"最近联系\",\"type\":\"recent\",\"isPage\":\"N\"},{\"name\":\"关注\",\"type\":\"focus\",\"isPage\":\"N\"},{\"name\":\"外部联系人\",\"type\":\"externalContracts\",\"isPage\":\"N\"}]");
            }
            return tabs;
        } catch (Exception e) {
            ErrorLogger.log(e);
            return parseTabs("[{\"name\":\"周边部门\",\"type\":\"roundSales\",\"isPage\":\"Y\"},{\"name\":\"企业通讯录\",\"type\":\"depponContracts\",\"isPage\":\"N\",\"orgId\":\"104\"},{\"name\":\"企业热线\",\"type\":\"firmHotLine\",\"isPage\":\"N\"},{\"name\":\"找货热线\",\"type\":\"findGoods\",\"isPage\":\"Y\"},{\"name\":\"最近联系\",\"type\":\"recent\",\"isPage\":\"N\"},{\"name\":\"关注\",\"type\":\"focus\",\"isPage\":\"N\"},{\"name\":\"外部联系人\",\"type\":\"externalContracts\",\"isPage\":\"N\"}]");
        }
    }

    /**
     * apply writes to disk in the background, but later reads in this process see the new value at
     * once.
     */
    static void saveTabs(List<TabBean> tabs) {
        String tabsJson = new Gson().toJson(tabs);
        IApplication.getContext()
                .getSharedPreferences(cacheName, Context.MODE_PRIVATE)
                .edit()
                .putString(tabsKey, tabsJson)
                .apply();
    }

    /**
     * The anonymous TypeToken subclass keeps the List<TabBean> element type, which Gson needs in
     * order to build TabBean objects rather than plain maps.
     */
    private static List<TabBean> parseTabs(String tabsJson) {
        return new Gson().fromJson(tabsJson, new TypeToken<List<TabBean>>() {
        }.getType());
    }
}
