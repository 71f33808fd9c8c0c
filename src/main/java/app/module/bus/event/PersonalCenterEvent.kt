package app.module.bus.event

/**
 * 个人中心是否使用积分新版
 */
class PersonalCenterEvent(val integralAvailable: Boolean)
