/*
 * Builds text by appending the first candidate's "w" from each segment in order; segments with no
 * candidates add nothing. Example: segments whose candidates are [a], [] and [b, c] give "ab".
 */
package com.brilarix.app.addressbook.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 解析听写结果: {"ws":[{"cw":[{"w":"词"}]}, ...]} 取每段的第一个候选词
 */
public class VoiceTextParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = JSON.parseObject(json).getJSONArray("ws");
            for (int i = 0; words != null && i < words.size(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                if (candidates != null && !candidates.isEmpty()) {
                    JSONObject first = candidates.getJSONObject(0);
                    text.append(first.getString("w"));
                }
            }
        } catch (RuntimeException e) {
            LogUtil.e("VoiceTextParser", String.valueOf(e));
        }
        return text.toString();
    }
}
