/*
 * Holds a location's coordinates plus address text fields that start with fixed sample values; the
 * nested helper produces coordinates jittered randomly near a fixed point.
 */
package com.brilarix.app.addressbook.bean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * @Description 定位类
 */
public class AddressBean {
    public AddressBean(double latitude, double longitude){
        this.latitude = latitude;
        this.longitude = longitude;
    }
    public String Address = "示例地址示例路1号";
    public String city = "上海市";
    public String province = "上海市";
    public boolean isLocation = true;

    public double latitude;///纬度

    public double longitude;///经度

    public static class AddressUtil{
        private static volatile DecimalFormat localDecimalFormat = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));

        /**
         * 在固定坐标附近随机生成纬度
         * @return 北纬
         */
        public static double getLatitude(){
            // Math.random() is in [0,1), so the value runs from the base up to just under base
            // plus offset, rounded to six decimals; Locale.US keeps a dot separator so parseDouble
            // accepts the text.
            double latitude = Double.parseDouble(localDecimalFormat.format(Math.random() * 0.0005489999999994666D + 31.200829D));
            return latitude ;
        }

        /**
         * 在固定坐标附近随机生成经度
         * @return 东经
         */
        public static String getLongitude(){
            // Same scheme as getLatitude, but returned as the formatted String rather than a
            // double.
            return localDecimalFormat.format(Math.random() * 0.0002810000000010859D + 121.267888D) ;
        }

    }
}
