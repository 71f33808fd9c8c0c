/*
 * Reads a one-shot device position. startLocation briefly registers a listener, takes the last
 * known GPS fix, falls back to the network provider, stores the coordinates in the public latitude
 * and longitude fields, then unregisters. getLocationJson reports those fields, which read 0.0
 * until a fix has been found. formatCoordinate is a separate static helper that cuts a
 * coordinate's text to nine characters.
 */
package com.brilarix.app.addressbook.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationUntil {

	private Context context;

	public LocationUntil(Context context) {
		this.context = context;
	}

	public double latitude;// 纬度
	public double longitude;// 经度

	/**
	 * These callbacks only log; the coordinates come from getLastKnownLocation, not from these
	 * updates.
	 */
	LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			LogUtil.d("");
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
			LogUtil.d("");
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			LogUtil.d("");
		}
	};

	/**
	 * 保留坐标有9位数.
	 */
	public static String formatCoordinate(Double coordinate) {
		// Truncates rather than rounds: 31.23045678 becomes "31.230456", -121.47370123 becomes
		// "-121.4737", 121.4737 stays whole, and a null argument yields "null".
		String coordinateStr = String.valueOf(coordinate);

		if (coordinateStr.length() > 9) {
			coordinateStr = coordinateStr.substring(0, 9);
		}
		return coordinateStr;
	}

	public void startLocation() {

		LogUtil.logWithTag("rwz_", "getLocationStart");
		LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(
				Context.LOCATION_SERVICE);

		Location location = null;

		// 首先尝试 GPS 的方式获得定位信息
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// Updates are requested before the cached fix is read; the listener is removed near
			// the end of the method.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
			location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				LogUtil.log("from gps location = " + location.getLatitude() + location.getLongitude());
			}
		}

		// The network provider is tried only when GPS is disabled or had no cached fix; exceptions
		// here are caught and shown as a toast, while exceptions in the GPS branch propagate to
		// the caller.
		if (location == null) {
			try {
				// 采用普通的方式获得
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					LogUtil.log("getFrom net " + " latitude = " + latitude + " longitude = " + longitude);
				} else {
					LogUtil.e("LocationUtil", "获取位置信息失败,请检查GPS或网络设置");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "获取位置信息失败", Toast.LENGTH_SHORT).show();
			}
		}

		// Runs after both branches, so updates stop before the method returns normally.
		locationManager.removeUpdates(locationListener);
	}

	/**
	 * 获得经纬度转Json
	 */
	public JSONObject getLocationJson() {
		// Fields that were never set are written as 0.0.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("latitude", latitude);
			jsonObject.put("longitude", longitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
