/*
 * Handles an account deletion request through two taps of one button. onCreate takes the phone
 * number from the intent extra or the cached user info, and closes the screen if neither gives
 * one. The first getCode call asks the view model to send an SMS code, and the send result shows
 * the code and password fields with a 60-second countdown. The second call checks the input and
 * requests deletion, and success opens a dialog that can cancel the request.
 */
package com.gizwits.realviewcam.ui.user

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.gizwits.realviewcam.R
import com.gizwits.realviewcam.base.BaseActivity
import com.gizwits.realviewcam.base.utils.ToastUtils
import com.gizwits.realviewcam.databinding.ActivityDeleteAccountBinding
import com.gizwits.realviewcam.ui.user.model.DeleteAccountViewModel
import com.gizwits.realviewcam.ui.user.model.UserInfoViewModel
import com.lxj.xpopup.XPopup

class DeleteAccountActivity : BaseActivity<ActivityDeleteAccountBinding>() {

    companion object {
        const val KEY_PHONE = "phone"
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_delete_account
    }

    override fun getBaseTitle(): String {
        return getString(R.string.delete_account)
    }

    private var phone: String? = null
    private lateinit var deleteAccountViewModel: DeleteAccountViewModel
    private var hasSendCode = false

    override fun hideTitle(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(KEY_PHONE)?.let {
            Log.i(tag, "传入号码为：" + it)
            phone = it
        }
        if (phone.isNullOrBlank()) {
            // With no cached user the number becomes empty and fails the check below, so the
            // screen finishes before the view model is set up; the later phone!! calls depend on
            // this.
            phone = UserInfoViewModel.mediatorLiveData.value?.phone ?: ""
            Log.i(tag, "获取用户信息号码：" + phone)
            if (phone.isNullOrBlank()) {
                ToastUtils.showShortMsg("参数错误：缺少用户号码")
                finish()
                return
            }
        }
        deleteAccountViewModel = ViewModelProvider(this).get(DeleteAccountViewModel::class.java).apply {
            sendMsMResult.observe(this@DeleteAccountActivity) {
                this@DeleteAccountActivity.startCountDown(it)
            }
            deleteAccountResult.observe(this@DeleteAccountActivity) {
                if (it) {
                    this@DeleteAccountActivity.deleteAccountSuccess()
                }
            }
            // The screen closes whether or not cancelling succeeded, and only success shows a
            // toast.
            cancelDeleteAccount.observe(this@DeleteAccountActivity) {
                if (it) {
                    ToastUtils.showShortMsg("成功取消注销申请")
                }
                finish()
            }
        }
        binding.phoneTv.setText(phone)
    }

    private fun startCountDown(start: Boolean) {
        // This follows the send result, so a false result or an expired timer puts getCode back
        // into the send-code phase.
        hasSendCode = start
        val visibility = if (start) View.VISIBLE else View.GONE
        binding.codeEt.visibility = visibility
        binding.passwordEt.visibility = visibility
        binding.countDownTv.visibility = visibility
        binding.countDownTv2.visibility = visibility
        if (start) {
            binding.confirmBtn.text = getString(R.string.delete_account_tip)
            countDownTimer.start()
        } else {
            binding.confirmBtn.text = getString(R.string.getcode)
            countDownTimer.cancel()
        }
    }

    /**
     * Runs for 60,000 ms in 1,000 ms ticks; with 45,300 ms left the label shows 45 because of
     * integer division.
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.countDownTv.text = (millisUntilFinished / 1000).toString()
        }

        override fun onFinish() {
            startCountDown(false)
        }
    }

    fun getCode(v: View) {
        if (hasSendCode) {
            val code = binding.codeEt.editableText.toString().trim()
            val nickname = UserInfoViewModel.mediatorLiveData.value?.nickname
            val password = binding.passwordEt.editableText.toString().trim()
            // Only the first matching branch runs: a code that isn't exactly 4 characters or a
            // password under 6 characters blocks the request, and a null nickname skips it without
            // any message.
            when {
                code.length != 4 -> {
                    ToastUtils.showShortMsg("请输入正确的验证码")
                    return
                }
                password.length < 6 -> {
                    showShortToast(getString(R.string.password_error))
                }
                nickname != null -> {
                    deleteAccountViewModel.deleteAccount(code, nickname, password, phone!!)
                }
            }
        } else {
            // Set before the reply arrives, so a second tap goes to validation instead of sending
            // another code.
            hasSendCode = true
            deleteAccountViewModel.sendMSM(phone!!)
        }
    }

    override fun onDestroy() {
        // Stops the ticks from updating the views after the activity is destroyed.
        countDownTimer.cancel()
        super.onDestroy()
    }

    private fun deleteAccountSuccess() {
        // The first callback asks the view model to cancel the deletion, and that result closes
        // the screen; the second callback just closes it.
        XPopup.Builder(this).asConfirm("申请结果", "您已经成功申请注销账号，我们将在15个工作日内完成核查和处理。", "返回个人信息", "取消申请注销", {
            deleteAccountViewModel.cancelDeleteAccount()
        }, {
            finish()
        }, false).show()
    }
}
