/*
 * Renders the view model's filtered mail list as data-bound rows. Each row gets the mail as item
 * and a draft flag that is true in the draft and sent folders. Tapping the row goes to
 * onItemClick, and tapping the avatar deletes the mail through the view model.
 */
package com.brilarix.app.addressbook.email.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brilarix.app.addressbook.BR
import com.brilarix.app.addressbook.bean.DpmMailBean
import com.brilarix.app.addressbook.databinding.EmailItemBinding
import com.brilarix.app.addressbook.email.MailType
import com.brilarix.app.addressbook.email.viewmodel.EmailListViewModel

/**
 * 邮件列表行: 点击打开, 左滑删除
 */
class EmailListAdapter(private val viewModel: EmailListViewModel) : RecyclerView.Adapter<EmailListAdapter.Holder>() {
    private var data: List<DpmMailBean> = emptyList()

    fun setData(list: List<DpmMailBean>) {
        // Keeps the given list reference and redraws every row, with no per-item diffing.
        data = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(EmailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val mail = data[position]
        val type = viewModel.mailType()
        holder.binding.setVariable(BR.item, mail)
        holder.binding.setVariable(BR.draft, type == MailType.DRAFT || type == MailType.SENT)
        holder.binding.executePendingBindings()
        // The listener captures the position at bind time, and onItemClick passes it on to the
        // detail screen as an extra.
        holder.binding.clRoot.setOnClickListener { viewModel.onItemClick(mail, position) }
        holder.binding.ivAvatar.setOnClickListener { viewModel.delete(mail) }
    }

    override fun getItemCount(): Int = data.size

    class Holder(val binding: EmailItemBinding) : RecyclerView.ViewHolder(binding.root)
}
