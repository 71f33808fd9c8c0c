/*
 * Builds the settings screen: initViews sets up data binding and the view model, then initView
 * fills settingCenter with entries that open other screens through router paths or openActivity.
 * Two entries depend on runtime data. The nationwide clock-in item stays hidden until
 * viewModel.locationMark emits a non-null value. The clock-in settings item is added only after a
 * location fix within 500 metres of a fixed point. A log entry appears at once when a saved flag
 * is true, otherwise after three long presses on logEntry.
 */
package com.brilarix.setting.view

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.brilarix.setting.R
import com.brilarix.setting.api.LocationMarkApi
import com.brilarix.setting.databinding.ActivitySettingBinding
import com.brilarix.setting.viewmodel.SettingActivityViewModel
import com.jalnotix.base.environment.EnvironmentConfig
import com.jalnotix.base.extension.getSp
import com.jalnotix.base.extension.putSp
import com.jalnotix.base.global.openActivity
import com.jalnotix.base.global.router
import com.jalnotix.base.http.interceptor.ErrorInterceptor
import com.jalnotix.base.location.LocationProvider
import com.jalnotix.base.monitor.Monitor
import com.jalnotix.base.user.UserManager
import com.jalnotix.base.view.BaseActivity
import kotlinx.android.synthetic.main.activity_setting.*

@Route(path = "/setting/SettingActivity")
class SettingActivity : BaseActivity() {

    // Long-press counter for logEntry; -1 marks that the log item was already added, so later
    // presses are ignored.
    private var clickToShowLogCount = 0

    private fun addLogItem() {
        settingCenter.addItem("日志信息") {
            openActivity(LogActivity::class.java)
        }
    }

    private fun initView() {
        settingCenter.setTextSize(15f)
        val userInfo = UserManager.getUserInfo()
        settingCenter.addItem("人文关怀") {
            // Replacing "#/home" inserts the user query parameters before the fragment, so the URL
            // becomes "...?userId=…&sessionId=…&casCookie=…#/home".
            val url =
                if (EnvironmentConfig.isTestEnvironment()) "http://203.0.113.31/humancare/dist/index.html#/home" else "http://humancare.example/humancare/dist/index.html#/home"
            ARouter.getInstance()
                .build("/web/web/WebViewActivity")
                .withString("WHITE_STATUS_BAR", "WHITE_STATUS_BAR")
                .withString(
                    "url",
                    url.replace(
                        "#/home",
                        "?userId=${userInfo.userId}&" +
                                "sessionId=${userInfo.sessionId}&" +
                                "casCookie=${userInfo.casCookie}#/home"
                    )
                ).navigation()
        }

        settingCenter.addItem("常见问题") {
            ARouter.getInstance().build("/help/QuickActivity").navigation()
            Monitor.report("251")
        }

        settingCenter.addItem("推荐给好友") {
            openActivity(ShareQRCodeActivity::class.java)
            Monitor.report("286")
        }
        //控制显示
        settingCenter.addItem("全国打卡设置") {
            router()
                .build("/clock/locationSetting/MarkerActivity")
                .withString("markerDeptBeanString", f.v.c.a.i.a.a(viewModel.locationMark.value))
                .navigation()
        }?.apply {
            // Starts hidden; the observer only ever sets it visible, so a later null value does
            // not hide it again.
            visibility = View.GONE
            viewModel.locationMark.observe(
                this@SettingActivity, Observer<LocationMarkApi.Response?> {
                    if (it != null) {
                        visibility = View.VISIBLE
                    }
                }
            )
        }

        settingCenter.addItem("来电显示设置") {
            router().build("/call/view/CallSettingActivity").navigation()
        }

        // 在指定坐标 500 米范围内才显示打卡设置
        LocationProvider.options().locate {
            // A null location adds nothing.
            it?.let { location ->
                val current = LatLng(location.latitude, location.longitude)
                val haimen = LatLng(31.195541, 121.262876)
                if (AMapUtils.calculateLineDistance(haimen, current) <= 500) {
                    settingCenter?.addItem("打卡设置") {
                        openActivity(AutoClockSettingActivity::class.java)
                    }
                }
            }
        }


        // Once the flag is stored as true, the log item is added directly and no long-press
        // listener is set.
        if (showLogKey.getSp(Boolean::class.java) == true) {
            addLogItem()
        } else {
            // 长按三次显示日志入口
            logEntry.setOnLongClickListener {
                // Presses 1 and 2 only increment the counter. The third press reaches 3, sets the
                // counter to -1 and adds the item, so it is added once per activity instance.
                if (clickToShowLogCount == -1) return@setOnLongClickListener false
                clickToShowLogCount++
                if (clickToShowLogCount < 3) return@setOnLongClickListener false
                clickToShowLogCount = -1
                // The flag is saved only for this user id, so other accounts must repeat the
                // presses on each visit.
                if ("100000" == UserManager.getUserId()) {
                    true.putSp(showLogKey)
                }
                addLogItem()
                // Returning false leaves the long press unconsumed.
                false
            }
        }
    }

    private lateinit var dataBinding: ActivitySettingBinding

    override fun initViews() {
        // Set here and cleared in onDestroy, so it stays true while this activity is alive.
        ErrorInterceptor.inSettingPage = true
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        dataBinding.setLifecycleOwner(this)
        f.g.a.d.a.c(this, "我的设置")
        // Must be assigned before initView, which observes viewModel.locationMark and reads its
        // value in the nationwide clock-in click.
        viewModel = SettingActivityViewModel()
        dataBinding.setViewModel(viewModel)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        ErrorInterceptor.inSettingPage = false
    }

    lateinit var viewModel: SettingActivityViewModel

    companion object {
        /**
         * Preference key built from the class name plus a suffix; initView reads it and the
         * long-press path writes it.
         */
        private var showLogKey = SettingActivity::class.java.name + "SHOW_LOG"
    }
}
