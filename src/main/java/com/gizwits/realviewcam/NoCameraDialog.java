/*
 * Dialog using the LoadingDialog style that shows the dialog_no_camera layout. Its cancel_iv icon
 * dismisses it, and no other interaction is defined.
 */
package com.gizwits.realviewcam;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

public class NoCameraDialog extends Dialog {
    public NoCameraDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_no_camera);
        findViewById(R.id.cancel_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
