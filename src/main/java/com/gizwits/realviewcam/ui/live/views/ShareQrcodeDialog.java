/*
 * Builds its layout in code in onCreate as a white vertical column: the title, name and date
 * texts, then a 220dp square QR image. The values are kept in fields, and refresh copies them into
 * the views once those views exist. Before the first show, refresh returns early, and onCreate
 * calls it at its end so that stored values appear.
 */
package com.gizwits.realviewcam.ui.live.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gizwits.realviewcam.R;
import com.king.zxing.util.CodeUtils;

/**
 * Shows the QR code of a share URL with the task title, executor name and date. The setters only
 * store their values, so they can be called before the dialog is first shown; setQrcode also
 * redraws the code on a dialog that is already built.
 */
public class ShareQrcodeDialog extends Dialog {
    /**
     * Stored values that outlive the views; refresh reads them each time it runs.
     */
    String title, name, date, qrcode;
    TextView titleTv, nameTv, dateTv;
    ImageView qrcodeIv;

    public ShareQrcodeDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts dp to pixels: with density 2, padding is 40 px and the image side is 440 px.
        float density = getContext().getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        titleTv = addText(root, 18);
        nameTv = addText(root, 14);
        dateTv = addText(root, 14);
        qrcodeIv = new ImageView(getContext());
        root.addView(qrcodeIv, new LinearLayout.LayoutParams((int) (220 * density), (int) (220 * density)));
        setContentView(root);
        setCanceledOnTouchOutside(true);
        // Applies any values set before the dialog was created.
        refresh();
    }

    private TextView addText(LinearLayout root, int sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        root.addView(textView);
        return textView;
    }

    private void refresh() {
        // The views are null until onCreate runs; qrcodeIv is created last, so checking it covers
        // all views.
        if (qrcodeIv == null) {
            return;
        }
        titleTv.setText(title);
        nameTv.setText(name);
        dateTv.setText(date);
        // A null URL clears the image; otherwise a bitmap 600 pixels across is drawn and scaled to
        // fit the view.
        qrcodeIv.setImageBitmap(qrcode == null ? null : CodeUtils.createQRCode(qrcode, 600, null));
    }

    /**
     * A String argument picks this overload over Dialog's setTitle(CharSequence), so the window
     * title is not set; the value shows only after a later refresh.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns this so calls can be chained, for example before show().
     */
    public ShareQrcodeDialog setQrcode(String url) {
        this.qrcode = url;
        refresh();
        return this;
    }
}
