/*
 * Lets the user change their password. setPassword reads and checks the old and new password
 * fields, then asks UserPasswordVM to submit them. The observer registered in onCreate reports the
 * outcome, so the view model must exist before setPassword runs.
 */
package com.gizwits.realviewcam.ui.user

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.gizwits.realviewcam.R
import com.gizwits.realviewcam.base.BaseActivity
import com.gizwits.realviewcam.base.utils.StringUtils
import com.gizwits.realviewcam.base.utils.ToastUtils
import com.gizwits.realviewcam.databinding.ActivityChangePasswordBinding
import com.gizwits.realviewcam.ui.user.model.UserPasswordVM

/**
 * <p>
 * 描述：修改密码页面 请求网络接口
 * <p>
 */
class ChangePasswordActivity : BaseActivity<ActivityChangePasswordBinding>() {

    companion object {
        const val EDIT_NAME_COD = 10001
        const val EDIT_NAME_VALUE = "name"
    }

    private lateinit var userPasswordVM: UserPasswordVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userPasswordVM = ViewModelProvider(this)[UserPasswordVM::class.java]

        // Every result shows its message as a toast, and the screen closes only when success is
        // true, so a failed change keeps the entered passwords for another try.
        userPasswordVM.mediatorLiveData.observe(this) {
            ToastUtils.showShortMsg(it.message)
            if (it.success){
                finish()
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_change_password
    }

    override fun getBaseTitle(): String {
        return ""
    }

    override fun hideTitle(): Boolean {
        return false
    }
    fun setPassword(v:View){
        val oldPwd = binding.pwdOldEt.text.toString().trim()
        val pwd = binding.pwdEt.text.toString().trim()
        // Both fields are trimmed first and checked with the same rule and the same message, and
        // either failure returns before any request is made.
        if (!StringUtils.isRightPwd(oldPwd)) {
            showShortToast(getString(R.string.password_error))
            return
        }
        if (!StringUtils.isRightPwd(pwd)) {
            showShortToast(getString(R.string.password_error))
            return
        }
        userPasswordVM.upDataPassword(oldPwd,pwd)
    }
}
