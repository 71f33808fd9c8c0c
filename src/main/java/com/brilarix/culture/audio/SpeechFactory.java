/*
 * Creates a text-to-speech synthesizer through the speech SDK, with no init listener attached.
 */
package com.brilarix.culture.audio;

import android.content.Context;

import com.iflytek.cloud.SpeechSynthesizer;

/**
 * 创建语音合成（朗读）
 */
public class SpeechFactory {
    public static SpeechSynthesizer createSynthesizer(Context context) {
        return SpeechSynthesizer.createSynthesizer(context, null);
    }
}
