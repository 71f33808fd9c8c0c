/*
 * Speaks one text passed in an Intent extra. onHandleIntent creates a TextToSpeech engine for each
 * intent. When the engine reports ready, it sets Chinese, queues the text and shuts the engine
 * down once the utterance finishes or fails. It also shuts down at once if initialization or
 * queuing fails.
 */
package com.brilarix.app.addressbook.service;

import android.app.IntentService;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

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
        // The one-element array lets the init listener reach the engine that is still being
        // constructed, since a lambda can only capture effectively final locals.
        final TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = new TextToSpeech(getApplicationContext(), status -> {
            final TextToSpeech t = engine[0];
            if (status == TextToSpeech.SUCCESS) {
                t.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        t.shutdown();
                    }

                    @Override
                    public void onError(String utteranceId) {
                        t.shutdown();
                    }
                });
                t.setLanguage(Locale.CHINA);
                if (t.speak(text, TextToSpeech.QUEUE_ADD, null, "web") != TextToSpeech.SUCCESS) {
                    t.shutdown();
                }
            } else if (t != null) {
                t.shutdown();
            }
        });
        tts = engine[0];
    }
}
