package com.brilarix.app.addressbook.service;

import android.app.IntentService;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 朗读页面交来的文字(extra "qazwsxedc")
 */
public class SpeechSynthesisIntentService extends IntentService {
    public static final String EXTRA_TEXT = "qazwsxedc";
    private TextToSpeech tts;

    public SpeechSynthesisIntentService() {
        super("SpeechSynthesisIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String text = intent == null ? null : intent.getStringExtra(EXTRA_TEXT);
        if (text == null || text.isEmpty()) {
            return;
        }
        tts = new TextToSpeech(getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setLanguage(Locale.CHINA);
                tts.speak(text, TextToSpeech.QUEUE_ADD, null, "web");
            }
        });
    }
}
