/*
 * Declares the real-time position HTTP API as a Retrofit interface and supplies one cached
 * implementation of it. Each call takes a header map chosen by the caller and courier, date or
 * form values, and Gson parses the response into the matching bean. RetrofitClient rebuilds the
 * service whenever NetConstants.BASE_URL has changed since the last build, and delivers every
 * callback on the main thread.
 */
package com.brilarix.app.addressbook.rvds.util;

import android.os.Handler;
import android.os.Looper;

import com.brilarix.app.addressbook.net.NetConstants;
import com.brilarix.app.addressbook.rvds.bean.AvgBatteryBean;
import com.brilarix.app.addressbook.rvds.bean.CourierBean;
import com.brilarix.app.addressbook.rvds.bean.DelayAnalyzeBean;
import com.brilarix.app.addressbook.rvds.bean.DelayBean;
import com.brilarix.app.addressbook.rvds.bean.DetailListBean;
import com.brilarix.app.addressbook.rvds.bean.HistoryDelayBean;
import com.brilarix.app.addressbook.rvds.bean.HomeInfoBean;
import com.brilarix.app.addressbook.rvds.bean.LocusBean;
import com.brilarix.app.addressbook.rvds.bean.MileageBean;
import com.brilarix.app.addressbook.rvds.bean.OrderBean;
import com.brilarix.app.addressbook.rvds.bean.RankingBean;
import com.brilarix.app.addressbook.rvds.bean.StatisticsBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 实时位置(RDVS)接口, 建立在当前环境的 BASE_URL 上
 */
public class RetrofitUtil {

    /**
     * Paths have no leading slash, so they are joined after the base URL's own path, which
     * getApiService ends with a slash. A leading slash here would resolve from the host root and
     * drop that path.
     */
    public interface ApiService {
        @GET("dpm-management/rdvs_homeInfo.action")
        Call<HomeInfoBean> getHomeInfo(@HeaderMap Map<String, String> headers);

        @GET("dpm-management/rdvs_courierInfo.action")
        Call<CourierBean> getCourierInfo(@HeaderMap Map<String, String> headers, @Query("courierCode") String courierCode);

        /**
         * isOriginate is sent as the string given; a null value leaves the parameter out of the
         * query.
         */
        @GET("dpm-management/rdvs_locus.action")
        Call<LocusBean> getLocusData(@HeaderMap Map<String, String> headers, @Query("courierCode") String courierCode, @Query("isOriginate") String isOriginate);

        @GET("dpm-management/rdvs_order.action")
        Call<OrderBean> getOrderData(@HeaderMap Map<String, String> headers, @Query("courierCode") String courierCode, @Query("isOriginate") String isOriginate);

        @GET("dpm-management/rdvs_delay.action")
        Call<DelayBean> getDelayData(@HeaderMap Map<String, String> headers, @Query("courierCode") String courierCode, @Query("date") String date, @Query("isOriginate") String isOriginate);

        @GET("dpm-management/rdvs_detail.action")
        Call<DetailListBean> getDetailList(@HeaderMap Map<String, String> headers, @Query("courierCode") String courierCode, @Query("date") String date);

        /**
         * Form-encoded POST: each Field becomes a body field, with isApp written as "true" or
         * "false", and null strings left out.
         */
        @FormUrlEncoded
        @POST("dpm-management/rdvs_statistics.action")
        Call<StatisticsBean> reportStatistics(@HeaderMap Map<String, String> headers, @Field("isApp") boolean isApp, @Field("moduleName") String moduleName,
                                              @Field("pageName") String pageName, @Field("functionName") String functionName, @Field("remark") String remark);

        @GET("dpm-management/rdvs_avgBattery.action")
        Call<AvgBatteryBean> getAvgBattery(@HeaderMap Map<String, String> headers, @Query("courierCode") String courierCode);

        @GET("dpm-management/rdvs_ranking.action")
        Call<RankingBean> getRanking(@HeaderMap Map<String, String> headers, @Query("courierCode") String courierCode);

        @GET("dpm-management/rdvs_mileage.action")
        Call<MileageBean> getMileage(@HeaderMap Map<String, String> headers, @Query("courierCode") String courierCode);

        @GET("dpm-management/rdvs_delayAnalyze.action")
        Call<DelayAnalyzeBean> getDelayAnalyze(@HeaderMap Map<String, String> headers, @Query("courierCode") String courierCode);

        @GET("dpm-management/rdvs_historyDelay.action")
        Call<HistoryDelayBean> getHistoryDelay(@HeaderMap Map<String, String> headers, @Query("courierCode") String courierCode,
                                               @Query("minDate") String minDate, @Query("maxDate") String maxDate);
    }

    public static class RetrofitClient {
        /**
         * apiService and baseUrl are read and written only inside the synchronized getApiService,
         * so the two always change together.
         */
        private static ApiService apiService;
        private static String baseUrl;

        /**
         * 环境切换后按新的 BASE_URL 重新创建; 回调在主线程
         */
        public static synchronized ApiService getApiService() {
            // A changed environment, e.g. BASE_URL switched to another host, makes the next call
            // build a new service; Call objects already created keep the old one.
            if (apiService == null || !NetConstants.BASE_URL.equals(baseUrl)) {
                baseUrl = NetConstants.BASE_URL;
                Handler handler = new Handler(Looper.getMainLooper());
                apiService = new Retrofit.Builder()
                        .baseUrl(baseUrl + "/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .callbackExecutor(handler::post)
                        .build()
                        .create(ApiService.class);
            }
            return apiService;
        }
    }
}
