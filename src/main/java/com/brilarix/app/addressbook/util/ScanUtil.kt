// Placeholder for the core area's first-commit ScanUtil (pending/): only the member web's bridges call.
package com.brilarix.app.addressbook.util

import androidx.fragment.app.FragmentActivity

object ScanUtil {
    fun scan(activity: FragmentActivity?, callBack: (result: String) -> Unit) {
    }
}
