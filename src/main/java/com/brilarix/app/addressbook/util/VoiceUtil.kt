/*
 * Two ways to turn speech into text, each delivering a string to the callback, with "" when
 * nothing is recognized. startRecognition builds an in-app SpeechRecognizer inside the audio
 * permission request and keeps it in one shared field, and stopRecognition releases it.
 * startVoiceInput instead launches the system recognition activity and reads its result. Both use
 * the same free-form Chinese recognition intent.
 */
package com.brilarix.app.addressbook.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.fragment.app.FragmentActivity
import com.brilarix.app.addressbook.extension.requestPermissionMust
import com.jalnotix.base.global.startForResult

/**
 * 语音识别: startRecognition/stopRecognition 在页面内识别, startVoiceInput 打开系统语音输入; 结果为识别出的文字
 */
object VoiceUtil {
    private const val REQUEST_VOICE = 2101
    /**
     * Only one in-app recognizer exists at a time; starting again stops and destroys the previous
     * one first.
     */
    private var recognizer: SpeechRecognizer? = null

    fun startRecognition(activity: FragmentActivity, callback: (String) -> Unit) {
        activity.requestPermissionMust(arrayOf(Manifest.permission.RECORD_AUDIO)) {
            stopRecognition()
            val speech = SpeechRecognizer.createSpeechRecognizer(activity)
            speech.setRecognitionListener(object : RecognitionListener {
                override fun onResults(results: Bundle?) {
                    // Uses the top hypothesis; a missing bundle or an empty list gives "".
                    callback(results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: "")
                }

                override fun onError(error: Int) {
                    callback("")
                }

                override fun onReadyForSpeech(params: Bundle?) {}
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() {}
                override fun onPartialResults(partialResults: Bundle?) {}
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
            speech.startListening(recognizerIntent())
            // Stored after startListening so a later stopRecognition or restart can release it.
            recognizer = speech
        }
    }

    fun stopRecognition() {
        recognizer?.stopListening()
        recognizer?.destroy()
        recognizer = null
    }

    fun startVoiceInput(activity: FragmentActivity, callback: (String) -> Unit) {
        // Any result code other than RESULT_OK, or a result with no text, is delivered as "".
        startForResult(recognizerIntent(), REQUEST_VOICE) { _, resultCode, data ->
            val text = if (resultCode == Activity.RESULT_OK) data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull() else null
            callback(text ?: "")
        }
    }

    private fun recognizerIntent(): Intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
}
