/*
 * Holds a process-wide singleton with a personal-account flag and a lazily created LiveData of
 * UserInfo that any screen can read.
 */
package com.gizwits.realviewcam.ui.user.model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.gizwits.realviewcam.http.openApiRequest.login.bean.UserInfo

object UserInfoViewModel : ViewModel(){
    /*
     * 是否是个人账户
     */
    var isPersonal = false

    val mediatorLiveData: MediatorLiveData<UserInfo> by lazy { MediatorLiveData<UserInfo>() }
}
