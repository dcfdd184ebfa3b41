/*
 * Shows a titled dialog with one wheel listing caller-supplied strings, starting at a given
 * position. Confirming dismisses the dialog and reports both the chosen string and its index to
 * the listener; cancelling only dismisses.
 */
package com.gizwits.realviewcam.ui.task.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aigestudio.wheelpicker.WheelPicker;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.utils.DisplayUtils;

import java.util.List;

public class SelectValueDialog extends Dialog {

    WheelPicker valueWp;
    OnSelectDateListener onSelectDateListener;
    String title;
    List<String> values;
    /**
     * Index into values for the wheel's first selection, so it should be between 0 and
     * values.size() - 1.
     */
    int initPosition;


    public SelectValueDialog(@NonNull Context context, String title, List<String> values, int initPosition, OnSelectDateListener onSelectDateListener) {
        super(context, R.style.LoadingDialog);
        this.onSelectDateListener = onSelectDateListener;
        this.title = title;
        this.values = values;
        this.initPosition = initPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selsct_value);
        valueWp = findViewById(R.id.value_wp);
        ((TextView)findViewById(R.id.title_tv)).setText(title);
        initValue(valueWp);
        findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The wheel position doubles as the index into values, because the wheel was given
                // the same list; for example, position 2 reports values.get(2) together with 2.
                onSelectDateListener.selectValue(values.get(valueWp.getCurrentItemPosition()),valueWp.getCurrentItemPosition());
            }
        });
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void initValue(WheelPicker wheelPicker) {

        wheelPicker.setData(values);
        wheelPicker.setSelectedItemPosition(initPosition,false);
        wheelPicker.setCyclic(false);
        wheelPicker.isCyclic();
        wheelPicker.setSelectedItemTextColor(getContext().getResources().getColor(R.color.orange));
        wheelPicker.setItemTextSize(DisplayUtils.dp2px(getContext(), 20));
        wheelPicker.setItemTextColor(getContext().getResources().getColor(R.color.BLACK));

        wheelPicker.setAtmospheric(false);
        wheelPicker.setCurved(false);
        wheelPicker.setVisibleItemCount(5);
        wheelPicker.setItemSpace(10);
    }




    /**
     * This callback reports a chosen value and its position, not a date; it is separate from the
     * interface of the same name in SelectDateDialog.
     */
    public interface OnSelectDateListener{
        public void selectValue(String value, int position);
    }


}
