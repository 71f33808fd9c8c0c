/*
 * Turns a JSON share request into a link shared through the Wework share instance, then records a
 * share statistic two seconds later. The payload is parsed into CultureShareData, whose fields
 * fill both the shared page URL and the statistic call; a failed parse stops everything with a
 * toast. Both exits return an empty string.
 */
package com.brilarix.app.addressbook.culture

import android.content.Context
import android.graphics.BitmapFactory

import cn.sharesdk.wework.Wework

import com.alibaba.android.arouter.facade.annotation.Route
import com.brilarix.app.addressbook.R
import com.brilarix.app.addressbook.culture.manager.DataManager
import com.brilarix.app.addressbook.share.ShareManager
import com.brilarix.culture.data.CultureShareData
import com.google.gson.reflect.TypeToken
import com.jalnotix.base.arouter.ARouterInterface
import com.jalnotix.base.global.appContext
import com.jalnotix.base.global.runDelayed
import com.jalnotix.base.global.toast
import com.jalnotix.base.user.UserManager

import com.jalnotix.gson.factory.GsonUtils

import java.net.URLEncoder

@Route(path = "/culture/mobShare/ShareARouterImpl", name = "文化广场分享")
class CultureShareARouterImpl :ARouterInterface{


    override fun init(context: Context?) {
    }

    override fun operate(json: String, callback: ((String) -> Unit)?): String {
        // Gson yields null for an empty payload, which the check below catches.
        val share = GsonUtils.getInstance().fromJson<CultureShareData?>(
            json,
            object : TypeToken<CultureShareData?>() {}.type
        )

        // Returning early here means neither the share nor the statistic runs.
        if (share == null) {
            "分享失败".toast()
            return ""
        }

        // The inner page URL is UTF-8 encoded so its & and = stay inside redirect_uri rather than
        // splitting the outer query.
        val url =
            "https://open.weixin.qq.com/connect/oauth2/authorize?appid=WECHAT_APP_ID&redirect_uri=" + URLEncoder.encode(
                "http://files.example/dpm/workflowconfig/news.html?article_id=" + share.sourceId + "&empcode=" + UserManager.getInstance().emp + "&moudle=" + share.moudle + "&secret=" + share.secret,
                Charsets.UTF_8.name()
            ) + "&response_type=code&scope=snsapi_base&state=STATE#wechat_redirect"

        ShareManager.getShareInstance(Wework.NAME)
            .setTitle(share.title)
            .setImageData(BitmapFactory.decodeResource(appContext().resources, R.mipmap.icon_link))
            .setImageUrl("http://media.example:8883/doc/20210707/86a6c7ef-ede7-4f49-b6c7-16f0dbd2a4551625618927964.jpg")
            .setUrl(url)
            .share()

        //延迟两秒进行埋点
        runDelayed(2000L, {
            // Scheduled as soon as share() returns; it does not wait for any share result.
            DataManager.shareStatistics(
                share.sourceId,
                Wework.NAME
            )
        })
        return ""
    }



}
