package com.brilarix.app.addressbook.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.brilarix.app.addressbook.R
import com.brilarix.app.addressbook.clock.AMapGeoFence
import com.brilarix.app.addressbook.clock.viewmodel.ClockViewModel
import com.brilarix.app.addressbook.databinding.ClockBinding

/**
 * 打卡地点 (考勤消息页右上角): 地图上显示当前位置, 在此位置上班/下班打卡
 */
class ClockMapAddressActivity : BasicActivity() {
    private lateinit var binding: ClockBinding
    private lateinit var locationClient: AMapLocationClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "打卡地点"
        binding = DataBindingUtil.setContentView(this, R.layout.activity_clock)
        binding.mapView.onCreate(savedInstanceState)
        binding.setViewModel(ClockViewModel(this))
        locationClient = AMapLocationClient(this)
        locationClient.setLocationListener { location ->
            if (location != null && location.errorCode == 0) {
                binding.setGeoFence(AMapGeoFence(location.latitude, location.longitude))
                binding.mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 17f))
            }
        }
        locationClient.startLocation()
    }

    override fun onDestroy() {
        locationClient.onDestroy()
        binding.mapView.onDestroy()
        super.onDestroy()
    }
}
