package com.jalnotix.base.mvvm

/**
 * 页面的 ViewModel: 持有页面, 页面回到前台时 onResume
 */
open class BaseVM(iView: IView?) : Loggable {
    var baseView: IView? = iView

    open fun onResume() {}
}
