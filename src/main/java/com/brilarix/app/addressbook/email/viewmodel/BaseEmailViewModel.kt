/*
 * Holds title-bar state for mail screens as LiveData: the title text, the normal or editing mode,
 * and a visibility flag. Subclasses react through open hooks. The text watcher hands each edit's
 * trimmed text, or an empty string for null, to onSearchTextChanged.
 */
package com.brilarix.app.addressbook.email.viewmodel

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * 邮件页标题栏: 标题、编辑状态、搜索框
 */
open class BaseEmailViewModel {
    val text = MutableLiveData<String>()
    val editStatus = MutableLiveData(EditStatus.NORMAL)
    val visibility = MutableLiveData(true)

    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onSearchTextChanged(s?.toString()?.trim() ?: "")
        }
    }

    open fun onTitleClick() {}

    open fun onEditStatusClick(view: View) {
        // Toggles between the two states; a null value is not NORMAL, so it becomes NORMAL.
        editStatus.value = if (editStatus.value == EditStatus.NORMAL) EditStatus.EDITING else EditStatus.NORMAL
    }

    protected open fun onSearchTextChanged(text: String) {}

    /**
     * Each state carries a Chinese label: edit for NORMAL, delete for EDITING.
     */
    enum class EditStatus(val text: String) {
        NORMAL("编辑"),
        EDITING("删除")
    }
}
