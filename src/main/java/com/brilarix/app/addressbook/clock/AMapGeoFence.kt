package com.brilarix.app.addressbook.clock

/**
 * 打卡地理围栏的中心点
 */
class AMapGeoFence(@JvmField var latitude: Double = 0.0, @JvmField var longitude: Double = 0.0)
