/*
 * Lazily loads and caches the device id and app version name, keeping each in its backing field
 * once it is non-blank; the device id is first read from storage under a class-name key and, if
 * absent, fetched from DeviceIdHelper and saved back.
 */
package com.jalnotix.base.utils.device

import com.jalnotix.base.extension.getStringValue
import com.jalnotix.base.extension.putStringValue
import com.jalnotix.base.global.appContext
import kotlin.jvm.JvmStatic

object DeviceInfo {
    @JvmStatic
    var deviceId = ""
        get() {
            // Blank acts as "not loaded", so a blank result is looked up again on the next read.
            if (field.isBlank()) {
                field = getStringValue("${javaClass.name}_DEVICE_ID")
                if (field.isBlank()) {
                    field =
                        com.brilarix.app.addressbook.kit.DeviceIdHelper.getDeviceId(appContext())

                    putStringValue(field, "${javaClass.name}_DEVICE_ID")
                }
            }
            return field
        }

    @JvmStatic
    var versionName = ""
        get() {
            if (field.isBlank()) {
                field = com.brilarix.app.addressbook.kit.AppInfo.getAppVersionName(appContext()) ?: ""
            }
            return field
        }

}
