/*
 * Turns the inherited apiService into calls for the basic settings list and for account deletion,
 * which covers requesting an SMS, cancelling the deletion and confirming it. Each method returns
 * the service's Observable<JsonObject> as is. The three account calls build a string map and add
 * BaseRetrofit.uid as "uid", reading it at call time.
 */
package com.gizwits.realviewcam.okhttp.repository

import com.gizwits.realviewcam.okhttp.BaseRetrofit
import com.google.gson.JsonObject
import io.reactivex.Observable

class BasicSettingRepository : BaseRepository() {
    fun basicSettingList(): Observable<JsonObject> {
        // The type filter is fixed in the path, so the parameter map stays empty.
        return apiService.getData("app/basic_settings/list?type=1001", HashMap<String, String>())
    }

    //使用手机短信息的验证
    fun sendSMSMessage(phone: String): Observable<JsonObject> {
        val map = hashMapOf<String, String>()
        map["phone"] = phone
        // uid is converted with toString because every map value must be a String.
        map["uid"] = BaseRetrofit.uid.toString()
        return apiService.postBodyData("users/destroy/apply_destroy_sms", map)
    }

    //取消注销
    fun cancelDestroy(): Observable<JsonObject> {
        val map = hashMapOf<String, String>()
        map["uid"] = BaseRetrofit.uid.toString()
        return apiService.postBodyData("users/destroy/cancel_destroy", map)
    }

    //确认注销（注销用户）
    fun sureDeleteAccount(
        authCode: String,
        nickname: String,
        password: String,
        phone: String
    ): Observable<JsonObject> {
        val map = hashMapOf<String, String>()
        map["authCode"] = authCode
        map["nickname"] = nickname
        map["password"] = password
        map["phone"] = phone
        map["uid"] = BaseRetrofit.uid.toString()
        return apiService.postBodyData("users/destroy/sure", map)
    }
}
