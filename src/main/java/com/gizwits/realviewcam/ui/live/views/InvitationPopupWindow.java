/*
 * Bottom-anchored popup that offers a share QR code and a switchable live password for one task.
 * The constructor builds the content view, a ShareQrcodeDialog filled with title, name and date,
 * and two models that both report to this window as their listener. onLoadSuccess and onLoadFail
 * tell the models apart by identity. A QR result closes the popup and opens the dialog, and a
 * password result re-enables the switch and shows the password. openPopWindow dims the hosting
 * Activity and the dismiss listener restores it, so the content view's context must be an
 * Activity.
 */
package com.gizwits.realviewcam.ui.live.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.ui.live.model.GetShareQRCodeModel;
import com.gizwits.realviewcam.ui.live.model.SetLivePasswordModel;

public class InvitationPopupWindow extends PopupWindow implements IBaseModelListener<String> {
    private View contentView;
    ShareQrcodeDialog shareQrcodeDialog;
    GetShareQRCodeModel getShareQRCodeModel;
    SetLivePasswordModel setLivePasswordModel;
    ImageView switchIv;
    TextView pwdTv;
    TextView refreshTv;

    public InvitationPopupWindow(Context context, int taskId, String title, String name, String date) {
        shareQrcodeDialog = new ShareQrcodeDialog(context);
        shareQrcodeDialog.setTitle(title);
        shareQrcodeDialog.setName(name);
        shareQrcodeDialog.setDate(date);
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_invitation, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background drawable is set so that outside touches, enabled on the next line, can
        // dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        getShareQRCodeModel = new GetShareQRCodeModel(taskId);
        getShareQRCodeModel.register(this);
        setLivePasswordModel = new SetLivePasswordModel(taskId);
        setLivePasswordModel.register(this);
        // Dismissal by any route, outside touch or cancel, restores the full window alpha that
        // openPopWindow lowered.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1.0f);
            }
        });
        switchIv = contentView.findViewById(R.id.pwd_switch_iv);
        pwdTv = contentView.findViewById(R.id.pwd_tv);
        refreshTv = contentView.findViewById(R.id.refresh_pwd_tv);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.share_code_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareQRCodeModel.execute();
            }
        });
        switchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the switch blocks repeat taps while the request runs and marks that
                // the switch started it; onLoadFail reads this to decide whether to undo the flip.
                switchIv.setEnabled(false);
                pwdTv.setText("密码:刷新中");
                // The flip happens before the request, so selected means the password is being
                // turned on; the refresh text and the password label appear only in that state.
                switchIv.setSelected(!switchIv.isSelected());
                refreshTv.setVisibility(switchIv.isSelected() ? View.VISIBLE : View.GONE);
                pwdTv.setVisibility(switchIv.isSelected() ? View.VISIBLE : View.GONE);
                setLivePasswordModel.setNeedPwd(switchIv.isSelected());
                setLivePasswordModel.execute();
            }
        });
        refreshTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdTv.setText("密码:刷新中");
                // Refresh always asks for a password and leaves the switch untouched, so a failed
                // refresh has nothing to revert.
                setLivePasswordModel.setNeedPwd(true);
                setLivePasswordModel.execute();
            }
        });
    }

    /**
     * 开启弹出窗
     */

    public void openPopWindow() {
        // Alpha 0.8 together with FLAG_DIM_BEHIND dims the Activity window while the popup is
        // shown.
        darkenBackground(.8f);
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Desc:使背景变暗
     */
    private void darkenBackground(Float alpha) {
        // The alpha is set on the Activity window's attributes, not the popup's, and only takes
        // effect once setAttributes applies them.
        WindowManager.LayoutParams lp = ((Activity) getContentView().getContext()).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) getContentView().getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) getContentView().getContext()).getWindow().setAttributes(lp);
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, String data, PagingResult... pageResults) {
        if (model == getShareQRCodeModel) {
            dismiss();
            shareQrcodeDialog.setQrcode(data).show();
        } else if (model == setLivePasswordModel) {
            switchIv.setEnabled(true);
            // A null password leaves the refreshing text in the label; any other value is shown
            // after the prefix.
            pwdTv.setText("密码:" + (data == null ? "刷新中" : data));
        }
    }

    @Override
    public void onLoadFail(BaseMvvmModel model, String message, PagingResult... pageResults) {
        // Failures from the QR model are ignored here. A password failure re-enables the switch
        // and, when the switch made the request (it is disabled only then), undoes its flip; a
        // failed refresh flipped nothing.
        if (model == setLivePasswordModel) {
            boolean fromSwitch = !switchIv.isEnabled();
            switchIv.setEnabled(true);
            if (fromSwitch) switchIv.setSelected(!switchIv.isSelected());
            refreshTv.setVisibility(switchIv.isSelected() ? View.VISIBLE : View.GONE);
            pwdTv.setVisibility(switchIv.isSelected() ? View.VISIBLE : View.GONE);
        }
    }
}
