// Stands in for the iFlytek MSC dictation engine: no microphone; it "hears" the words a test or run gives with speak() and returns them as iat JSON chunks on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SpeechRecognizer {
    private static final List<String> heard = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** What the user will say next, word by word. */
    public static void speak(String... words) {
        heard.clear();
        for (String word : words) {
            heard.add(word);
        }
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(final RecognizerListener listener) {
        final List<String> words = new ArrayList<>(heard);
        heard.clear();
        handler.post(() -> {
            listener.onBeginOfSpeech();
            listener.onVolumeChanged(words.isEmpty() ? 0 : 10, new byte[0]);
            listener.onEndOfSpeech();
            if (words.isEmpty()) {
                listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
                return;
            }
            for (int i = 0; i < words.size(); i++) {
                listener.onResult(new RecognizerResult(chunk(i + 1, words.get(i), i == words.size() - 1)), i == words.size() - 1);
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** One result chunk in the iat JSON form: {"sn":n,"ls":last,"ws":[{"cw":[{"w":word}]}]}. */
    static String chunk(int sn, String word, boolean last) {
        JsonObject candidate = new JsonObject();
        candidate.addProperty("w", word);
        JsonArray cw = new JsonArray();
        cw.add(candidate);
        JsonObject w = new JsonObject();
        w.add("cw", cw);
        JsonArray ws = new JsonArray();
        ws.add(w);
        JsonObject result = new JsonObject();
        result.addProperty("sn", sn);
        result.addProperty("ls", last);
        result.add("ws", ws);
        return result.toString();
    }
}
