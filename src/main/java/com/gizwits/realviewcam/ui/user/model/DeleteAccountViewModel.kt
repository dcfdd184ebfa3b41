/*
 * Sends an SMS code, confirms account deletion and cancels a pending deletion, all through the
 * same chain: load(), the repository call, HttpMapper into EmptyBean, rxud, then a BaseObserver.
 * Each operation writes only its own MediatorLiveData flag, true from next() and false from
 * fail(), so screens can observe the three separately. Nothing here clears a flag before a new
 * request, so each flag keeps its last outcome until the next answer arrives.
 */
package com.gizwits.realviewcam.ui.user.model

import androidx.lifecycle.MediatorLiveData

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel
import com.gizwits.realviewcam.okhttp.HttpMapper
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean

class DeleteAccountViewModel : BaseMvvmModel<EmptyBean>(true, false) {
    val sendMsMResult = MediatorLiveData<Boolean>() // null 未返回

    fun sendMSM(phone: String) {
        load()
        basicSettingRepository.sendSMSMessage(phone).map(HttpMapper<EmptyBean>().mapper(EmptyBean::class.java))
                .compose(rxud<EmptyBean>())
                .subscribe(object : BaseObserver<EmptyBean>() {
                    override fun next(t: EmptyBean) {
                        // The flag is set before notifyResultToListener, so flag observers are
                        // updated before the base listener is told.
                        sendMsMResult.value = true
                        notifyResultToListener(t)
                    }

                    override fun fail() {
                        // The base failure handling runs first, and only then is the flag set to
                        // false.
                        super.fail()
                        sendMsMResult.value = false
                    }
                })
    }

    val deleteAccountResult = MediatorLiveData<Boolean>() // null 未返回

    fun deleteAccount(
            authCode: String, nickname: String, password: String, phone: String
    ) {
        load()
        basicSettingRepository.sureDeleteAccount(authCode, nickname, password, phone)
                .map(HttpMapper<EmptyBean>().mapper(EmptyBean::class.java))
                .compose(rxud<EmptyBean>())
                .subscribe(object : BaseObserver<EmptyBean>() {
                    override fun next(t: EmptyBean) {
                        deleteAccountResult.value = true
                        notifyResultToListener(t)
                    }

                    override fun fail() {
                        super.fail()
                        deleteAccountResult.value = false
                    }
                })
    }

    /**
     * This property has the same name as the method below, which Kotlin allows:
     * cancelDeleteAccount() calls the method and cancelDeleteAccount reads this flag.
     */
    val cancelDeleteAccount = MediatorLiveData<Boolean>() // null 未返回

    fun cancelDeleteAccount() {
        load()
        basicSettingRepository.cancelDestroy().map(HttpMapper<EmptyBean>().mapper(EmptyBean::class.java))
                .compose(rxud<EmptyBean>())
                .subscribe(object : BaseObserver<EmptyBean>() {
                    override fun next(t: EmptyBean) {
                        cancelDeleteAccount.value = true
                        notifyResultToListener(t)
                    }

                    override fun fail() {
                        super.fail()
                        cancelDeleteAccount.value = false
                    }
                })
    }

}
