// Stands in for the Kotlin Android Extensions view accessors of activity_setting (the plugin is not in a Maven build).
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.view.View
import com.brilarix.setting.R
import com.brilarix.setting.widget.SettingCenterView

val Activity.settingCenter: SettingCenterView get() = findViewById(R.id.settingCenter)

val Activity.logEntry: View get() = findViewById(R.id.logEntry)
