/*
 * Personal variant of the task detail screen: it reuses TaskDetailsActivity but hides taskView,
 * shows persontaskview and marks the detail model as personal. When that model loads, it fills
 * persontaskview and starts its countdown to the order start date. startLive checks permissions
 * and the camera connection before opening PersonalLiveActivity with the task's taskId, id and
 * title, then finishes.
 */
package com.gizwits.realviewcam.ui.task.detail

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel
import com.gizwits.realviewcam.base.mvvm.model.PagingResult
import com.gizwits.realviewcam.base.utils.ToastUtils
import com.gizwits.realviewcam.ui.live.PersonalLiveActivity
import com.jiangdg.usbcamera.UVCCameraHelper

class PersonalOrderDetailActivity : TaskDetailsActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        isAddLog = false
        super.onCreate(savedInstanceState)
        binding.taskView.visibility = View.GONE
        binding.persontaskview.visibility = View.VISIBLE
        getTaskDetailModel.setPersonal(true)
        binding.persontaskview.isClickable = false
    }

    override fun onLoadSuccess(
        model: BaseMvvmModel<*>,
        o: Any?,
        vararg result: PagingResult
    ) {
        // Only results from getTaskDetailModel are handled; results from any other model are not
        // passed to super here.
        if (model == getTaskDetailModel) {
            super.onLoadSuccess(model, o, *result)
            Log.i("tag","状态：${taskDetailViewModel.taskViewModel.isDetail}")
            // Cleared before setDataToView so the view receives the model with isDetail false.
            taskDetailViewModel.taskViewModel.isDetail=false
            binding.persontaskview.setDataToView(taskDetailViewModel.taskViewModel)
            // Passing this activity as the lifecycle owner ties the countdown ticks to its resume
            // and pause.
            binding.persontaskview.startCountdown(this, taskDetailViewModel.orderStartDate)
            binding.taskView.visibility = View.GONE
            binding.localControlLl.visibility = View.VISIBLE
        }
    }

    override fun startLive(view: View) {
        if (!hasPermissions()) {
            // Returns right after asking, so live never starts in the same call that requests
            // permissions.
            ActivityCompat.requestPermissions(this, perms, PERMISSION_REQUEST_CODE_CLICK)
            return
        }
        if (!UVCCameraHelper.getInstance().isConnected) {
            ToastUtils.showShortMsg("请先连接摄像头")
            return
        }
        val intent = Intent(this, PersonalLiveActivity::class.java)
        intent.putExtra("taskId", taskDetailViewModel.getTaskViewModel().taskId)
        intent.putExtra("id", taskDetailViewModel.getTaskViewModel().id)
        intent.putExtra("title", taskDetailViewModel.getTaskViewModel().title)
        startActivity(intent)
        // Closing this screen means leaving the live screen does not return here.
        finish()
    }
}
