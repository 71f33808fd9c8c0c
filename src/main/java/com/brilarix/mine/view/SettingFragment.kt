/*
 * Builds the "mine" tab from SettingViewModel. Clicks on the face, points, honor, update and
 * logout views go to view-model methods, and the settings row opens its screen through the router.
 * showContent fills the texts and the web entry rows from settingInfo. It can be called before the
 * view exists, so the root view is kept in a field and checked first.
 */
package com.brilarix.mine.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brilarix.app.addressbook.R
import com.brilarix.mine.viewmodel.SettingViewModel
import com.jalnotix.base.global.router
import com.jalnotix.base.mvvm.IView
import com.jalnotix.base.view.BaseFragment

/**
 * 首页"我的": 个人信息、假期与积分、荣誉、网页入口、设置、版本与退出登录
 */
class SettingFragment : BaseFragment(), IView {
    /**
     * Stays null until onCreateView sets it, so a showContent call before that draws nothing.
     */
    private var root: View? = null
    /**
     * Set in onCreateView; as a lateinit property it throws if read before then. Tests read
     * userFace through it.
     */
    lateinit var viewModel: SettingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mine, container, false)
        root = view
        viewModel = SettingViewModel(this)
        view.findViewById<View>(R.id.iv_user_face).setOnClickListener { viewModel.onUserFaceClick() }
        view.findViewById<View>(R.id.tv_integral).setOnClickListener { viewModel.openIntegralPage() }
        view.findViewById<View>(R.id.tv_honor).setOnClickListener { viewModel.openHonorCenter() }
        view.findViewById<View>(R.id.tv_setting).setOnClickListener {
            router().build("/setting/SettingActivity").navigation()
        }
        view.findViewById<View>(R.id.ll_update).setOnClickListener { viewModel.openUpdateModel() }
        view.findViewById<View>(R.id.btn_logout).setOnClickListener { viewModel.showLogoutDialog() }
        viewModel.userFace.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.iv_user_face).contentDescription = it ?: "头像"
        }
        // Draws at once if settingInfo already holds data; otherwise showContent returns early.
        showContent()
        return view
    }

    override fun onResume() {
        super.onResume()
        // Lets the view model react each time the tab returns, for example after the photo picker
        // delivers a result.
        viewModel.onResume()
    }

    override fun refreshData() {
        viewModel.loadSettingInfo(true)
    }

    override fun showContent() {
        val view = root ?: return
        // Nothing is drawn until settingInfo has a value; a later call fills the views.
        val info = viewModel.settingInfo.value ?: return
        text(view, R.id.tv_emp_name, info.empName)
        text(view, R.id.tv_org_name, info.orgName)
        text(view, R.id.tv_level, info.level)
        text(view, R.id.tv_vacation_balance, "${info.vacationBalance}\n假期余额(天)")
        text(view, R.id.tv_integral, "${info.myIntegralValue}\n${info.myIntegralPointName ?: "我的积分"}")
        // Managers see admin points and everyone else sees business points. A non-manager with
        // -120 business points gets "-120" over the business label.
        text(view, R.id.tv_points, if (info.isManager) "${info.myAdminPoints}\n管理积分" else "${info.myBusinessPoints}\n业务积分")
        text(view, R.id.tv_version, "当前版本 ${viewModel.versionName.value ?: ""}")
        text(view, R.id.tv_update_tips, viewModel.updateTips.value?.tips)
        val list = view.findViewById<LinearLayout>(R.id.ll_web_list)
        // Rows are rebuilt on every call, so repeated refreshes do not stack duplicate entries.
        list.removeAllViews()
        for (item in viewModel.settingInfo.value?.webList ?: emptyList()) {
            list.addView(TextView(view.context).apply {
                text = item.name
                setPadding(24, 24, 24, 24)
                setOnClickListener { viewModel.openWebApp(item.url) }
            })
        }
    }

    private fun text(view: View, id: Int, value: String?) {
        // Null becomes an empty text, so a later call never leaves an old value in place.
        view.findViewById<TextView>(id).text = value ?: ""
    }
}
