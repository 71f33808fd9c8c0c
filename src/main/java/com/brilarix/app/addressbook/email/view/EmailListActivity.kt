/*
 * Hosts the mail list screen. It binds an EmailListViewModel to the layout, feeds the view model's
 * mails LiveData into EmailListAdapter, and turns pull-to-refresh and load-more gestures into
 * refresh and loadMore calls. Errors published on the shared HttpErr LiveData replace the
 * empty-state text and image. The first load runs with the loading flag set, and a successful
 * return from the detail screen reloads page one.
 */
package com.brilarix.app.addressbook.email.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilarix.app.addressbook.R
import com.brilarix.app.addressbook.databinding.EmailListBinding
import com.brilarix.app.addressbook.email.viewmodel.EmailListViewModel
import com.jalnotix.base.http.err.HttpErr

/**
 * 邮件列表页
 */
class EmailListActivity : AppCompatActivity() {
    private lateinit var binding: EmailListBinding
    private lateinit var viewModel: EmailListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_email_list)
        // The view model keeps this activity as its context and casts it to Activity to start the
        // detail screen for a result, which comes back through onActivityResult below.
        viewModel = EmailListViewModel(this)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        val adapter = EmailListAdapter(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMore() }
        viewModel.mails.observe(this) {
            adapter.setData(it)
            binding.refreshLayout.d0(0)
            binding.refreshLayout.C(0)
        }
        HttpErr.error.observe(this) { err ->
            binding.tvEmpty.text = err?.message ?: getString(R.string.mail_empty)
            binding.ivEmpty.setImageResource(err?.image ?: R.drawable.err_no_data)
        }
        viewModel.refresh(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_DETAIL is the code EmailListViewModel.onItemClick uses, so only a detail screen
        // that finished with RESULT_OK triggers a reload.
        if (requestCode == EmailListViewModel.REQUEST_DETAIL && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }
}
