/*
 * Turns a semicolon-separated list of comma-separated coordinate pairs into map points. One method
 * builds location-library DPoint objects and the other builds map LatLng objects. Each pair is
 * written longitude first and latitude second. Pairs that are blank, that do not have exactly two
 * parts, or that fail to parse are skipped, so the rest of the list still comes back.
 */
package com.brilarix.app.addressbook.clock;

import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纬度解析工具类
 *
 */
public class CoordinateParser {

	// 192.9,25.7;193,25.6 -> List<DPoint>
	static List<DPoint> parseDPoints(String ceil) {
		List<DPoint> points = new ArrayList<>();
		// Null or empty input gives an empty mutable list, never null.
		if (ceil == null || ceil.equals(""))
			return points;
		String[] arr = ceil.split(";");

		for (String str : arr) {
			if (str == null || str.equals(""))
				continue;
			String[] latlong = str.split(",");
			try {
				if (latlong.length == 2) {
					// The second value is the latitude and the first the longitude, so
					// "192.9,25.7" gives latitude 25.7 and longitude 192.9.
					double latitude = Double.parseDouble(latlong[1]);
					double longitude = Double.parseDouble(latlong[0]);
					DPoint p = new DPoint(latitude, longitude);
					points.add(p);
				}
			} catch (NumberFormatException e) {
				// A malformed number only drops that one pair; the loop goes on with the next.
				e.printStackTrace();
			}
		}
		return points;
	}

	// 192.9,25.7;193,25.6 -> List<LatLng>
	public static List<LatLng> parseLatLngs(String ceil) {
		List<LatLng> points = new ArrayList<>();
		if (ceil == null || ceil.equals(""))
			return points;
		String[] arr = ceil.split(";");

		for (String str : arr) {
			if (str == null || str.equals(""))
				continue;
			String[] latlong = str.split(",");
			try {
				if (latlong.length == 2) {
					double latitude = Double.parseDouble(latlong[1]);
					double longitude = Double.parseDouble(latlong[0]);
					LatLng p = new LatLng(latitude, longitude);
					points.add(p);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return points;
	}

}
