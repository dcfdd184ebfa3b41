/*
 * Changes the account password through one of two models, registers itself as each model's
 * listener and turns the outcome into a RequestBean on one LiveData. Success posts true with a
 * fixed message and failure posts false with the model's message. Both operations report to the
 * same LiveData, so an observer sees only the latest result and cannot tell which call produced
 * it.
 */
package com.gizwits.realviewcam.ui.user.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener
import com.gizwits.realviewcam.base.mvvm.model.PagingResult
import com.gizwits.realviewcam.bean.RequestBean
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean
import com.gizwits.realviewcam.ui.login.model.SetUserNamePasswordModel
import com.gizwits.realviewcam.ui.login.model.UpDataPasswordModel

class UserPasswordVM : ViewModel(), IBaseModelListener<EmptyBean>{
    fun setPassword(userName :String, password:String) {
        with( SetUserNamePasswordModel(userName, password)){
            // The listener is registered before execute, so the model can already deliver its
            // result to this view model.
            register(this@UserPasswordVM)
            execute()
        }
    }
    fun upDataPassword(oldPassword :String, newPassword:String) {
        with(UpDataPasswordModel()){
            register(this@UserPasswordVM)
            upDataPassword(oldPassword, newPassword)
        }
    }

    override fun onLoadSuccess(model: BaseMvvmModel<*>?, data: EmptyBean?, vararg result: PagingResult?) {
        // The returned EmptyBean is ignored; only the fact of success is passed on.
        mediatorLiveData.value = RequestBean(true, "修改完成")
    }

    override fun onLoadFail(model: BaseMvvmModel<*>?, message: String, vararg result: PagingResult?) {
        mediatorLiveData.value = RequestBean(false, message)
    }

    val mediatorLiveData: MediatorLiveData<RequestBean> by lazy { MediatorLiveData<RequestBean>() }
}
