/*
 * Reports the top activity's display cutout and its safe insets as a JSON string.
 */
package common.ui.screen.cutout

import android.os.Build
import com.jalnotix.base.global.getTopActivity
import org.json.JSONObject

/**
 * 刘海屏信息: {"hasCutout":bool,"top":px,"bottom":px,"left":px,"right":px}
 */
object DisplayCutoutHelper {
    fun getDisplayCutout(): String {
        val json = JSONObject()
        // Below API 28, with no top activity, or before the window has insets, the cutout is null,
        // so hasCutout is false and all insets are reported as 0.
        val cutout = if (Build.VERSION.SDK_INT >= 28)
            getTopActivity()?.window?.decorView?.rootWindowInsets?.displayCutout else null
        json.put("hasCutout", cutout != null)
        json.put("top", cutout?.safeInsetTop ?: 0)
        json.put("bottom", cutout?.safeInsetBottom ?: 0)
        json.put("left", cutout?.safeInsetLeft ?: 0)
        json.put("right", cutout?.safeInsetRight ?: 0)
        return json.toString()
    }
}
