/*
 * Drives the mail list. Every fetched mail of the current folder sits in one working list, and
 * show() derives the visible list, the unread count and the empty flag from it after each change.
 * Folder switching, refresh, paging and search replace or extend that list through EmailListModel.
 * getOtherEmailList receives the view model itself, which exposes the folder, page and keyword
 * through its accessors. Deletes and read reports go through EmailModel.
 */
package com.brilarix.app.addressbook.email.viewmodel

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.MutableLiveData
import com.brilarix.app.addressbook.R
import com.brilarix.app.addressbook.activity.EmailDetailActivity
import com.brilarix.app.addressbook.bean.DpmMailBean
import com.brilarix.app.addressbook.email.MailType
import com.brilarix.app.addressbook.email.model.EmailListModel
import com.brilarix.app.addressbook.email.model.EmailModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 邮件列表: 文件夹切换、全部/未读/已读、分页、搜索、编辑删除
 */
class EmailListViewModel(private val context: Context) : BaseEmailViewModel() {
    val unreadCount = MutableLiveData(0)
    val radioGroupVisible = MutableLiveData(true)
    val hasData = MutableLiveData(true)
    val countHidden = MutableLiveData(false)
    val updateTime = MutableLiveData("")
    val mails = MutableLiveData<List<DpmMailBean>>(emptyList())

    private val model = EmailListModel()
    private val loaded = mutableListOf<DpmMailBean>()
    private var type = MailType.INBOX
    private var page = 1
    private var keyword = ""
    /**
     * Holds the checked radio button id. Any id other than rbUnRead or rbHasRead shows all mails.
     */
    private var filter = R.id.rbAll

    val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        filter = checkedId
        show()
    }

    init {
        // Sets the title and the inbox-only flags at construction; the list it shows is still
        // empty.
        setMailType(MailType.INBOX)
    }

    fun mailType(): MailType = type

    fun pageIndex(): Int = page

    fun searchText(): String = keyword

    fun view(): Context = context

    fun setMailType(mailType: MailType) {
        type = mailType
        text.value = mailType.title
        // The read filter and the unread count apply only to the inbox.
        radioGroupVisible.value = mailType == MailType.INBOX
        countHidden.value = mailType != MailType.INBOX
        editStatus.value = EditStatus.NORMAL
        // Drops the old folder's mails at once. The new folder's mails arrive only with a later
        // refresh, as onTitleClick does.
        loaded.clear()
        show()
    }

    fun refresh(loading: Boolean = false) {
        // Page one replaces the working list, and each successful refresh stamps the time as hours
        // and minutes, e.g. 09:05.
        page = 1
        model.getOtherEmailList(this, loading) { list ->
            loaded.clear()
            loaded.addAll(list)
            updateTime.value = SimpleDateFormat("HH:mm", Locale.CHINA).format(Date())
            show()
        }
    }

    fun loadMore() {
        // The page advances before the request, and an empty result steps it back. For example, if
        // page 3 returns nothing, the page stays at 2 for the next attempt.
        page++
        model.getOtherEmailList(this) { list ->
            if (list.isEmpty()) page--
            loaded.addAll(list)
            show()
        }
    }

    private fun show() {
        // Every mail's check flag is reset to the current mode, so entering edit mode marks all
        // loaded mails and leaving clears them.
        val editing = editStatus.value == EditStatus.EDITING
        loaded.forEach { it.check = editing }
        val shown = loaded.filter {
            when (filter) {
                R.id.rbUnRead -> !it.read
                R.id.rbHasRead -> it.read
                else -> true
            }
        }
        // Counts all loaded mails, not only the filtered ones: 3 unread of 10 gives 3 even under
        // the read filter.
        unreadCount.value = loaded.count { !it.read }
        hasData.value = shown.isNotEmpty()
        mails.value = shown
    }

    override fun onTitleClick() {
        // Shows a folder picker whose entries carry counts from the server. SENT falls to else and
        // always shows the bare title, as does any folder whose count is null.
        EmailModel.getEmailCountData { data ->
            val types = MailType.values()
            val names = types.map {
                val count = when (it) {
                    MailType.INBOX -> data?.inboxCount
                    MailType.DRAFT -> data?.draftsCount
                    MailType.TRASH -> data?.deletedItemsCount
                    MailType.JUNK -> data?.junkEmailCount
                    else -> null
                }
                // An inbox count of 5 gives 收件箱(5).
                if (count == null) it.title else "${it.title}($count)"
            }
            AlertDialog.Builder(context).setItems(names.toTypedArray()) { _, which ->
                setMailType(types[which])
                // setMailType clears the list, then refresh fetches page one of the chosen folder.
                refresh(true)
            }.show()
        }
    }

    fun onEmptyIconClick() = refresh(true)

    fun onEmptyTextClick(view: View) = refresh(true)

    override fun onEditStatusClick(view: View) {
        if (editStatus.value == EditStatus.EDITING) {
            // Deletes run only on the tap that leaves edit mode, one request per mail whose
            // ischeck is set.
            loaded.filter { it.ischeck }.forEach { mail -> delete(mail) }
        }
        super.onEditStatusClick(view)
        show()
    }

    override fun onSearchTextChanged(text: String) {
        keyword = text
        // Clearing the search reloads page one rather than restoring earlier results.
        if (text.isEmpty()) {
            refresh()
            return
        }
        // Results replace the working list, and the folder goes as its numeric type in string
        // form, e.g. 1 for the inbox.
        model.searchEmail(text, type.type.toString()) { list ->
            loaded.clear()
            loaded.addAll(list)
            show()
        }
    }

    fun onItemClick(mail: DpmMailBean, position: Int) {
        // In the draft folder, a tap calls draftToSendEmail and reloads instead of opening
        // details.
        if (type == MailType.DRAFT) {
            model.draftToSendEmail(mail.emailId) { refresh() }
            return
        }
        // The mail is marked read locally without waiting on the report, so the unread count drops
        // before the detail screen opens.
        if (!mail.read) {
            EmailModel.reportEmailReadStatus(mail.emailId) {}
            mail.read = true
            show()
        }
        val intent = Intent(context, EmailDetailActivity::class.java)
        intent.putExtra("mailinfo", mail)
        intent.putExtra("type", type.type)
        intent.putExtra("count", unreadCount.value ?: 0)
        intent.putExtra("isDrafts", type == MailType.TRASH)
        intent.putExtra("position", position)
        (context as Activity).startActivityForResult(intent, REQUEST_DETAIL)
    }

    fun delete(mail: DpmMailBean) {
        EmailModel.deleteEmailOther(mail.emailId, type) {
            // Removes the mail from the working list only once the delete callback runs.
            loaded.remove(mail)
            show()
        }
    }

    companion object {
        /**
         * Shared with EmailListActivity.onActivityResult.
         */
        const val REQUEST_DETAIL = 100
    }
}
