/*
 * Screen that binds the caller-display settings layout to a new CallSettingViewModel and then
 * starts it.
 */
package com.brilarix.app.addressbook.call.view

import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilarix.app.addressbook.R
import com.brilarix.app.addressbook.call.viewmodel.CallSettingViewModel
import com.brilarix.app.addressbook.databinding.CallSettingBinding
import com.jalnotix.base.view.BaseActivity

/**
 * 来电显示设置
 */
@Route(path = "/call/view/CallSettingActivity")
class CallSettingActivity : BaseActivity() {

    override fun initViews() {
        val binding: CallSettingBinding = DataBindingUtil.setContentView(this, R.layout.activity_call_setting)
        // With a lifecycle owner set, the layout observes the view model's LiveData, so switch
        // states and the version text refresh on screen.
        binding.setLifecycleOwner(this)
        f.g.a.d.a.c(this, "来电显示设置")
        // A new view model on each creation, which reads its saved state from shared preferences
        // again.
        val viewModel = CallSettingViewModel()
        binding.setViewModel(viewModel)
        viewModel.start()
    }
}
