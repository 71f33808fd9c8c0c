/*
 * Weather response: status, description and a data block with city, wendu, aqi, ganmao,
 * yesterday's entry and a forecast list.
 */
package com.brilarix.app.addressbook.bean;

import java.util.List;

/**
 * 天气专用
 */
public class WeatherDataBean {
	public WeatherData data;
	public String desc;
	public int status;

	/**
	 * These are inner rather than static classes, so creating WeatherData, Yesterday or Forecast
	 * in code needs an enclosing instance of the outer class.
	 */
	public class WeatherData {
		public Yesterday yesterday;
		public String aqi;
		public List<Forecast> forecast;
		public String ganmao;
		public String wendu;
		public String city;

		public class Yesterday {
			public String date;
			public String fl;
			public String fx;
			public String high;
			public String type;
			public String low;
		}

		public class Forecast {
			public String date;
			public String high;
			public String fengli;
			public String low;
			public String fengxiang;
			public String type;
		}

	}

}
