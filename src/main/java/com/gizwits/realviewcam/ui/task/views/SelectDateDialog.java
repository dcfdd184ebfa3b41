/*
 * Shows a dialog with a date wheel and separate hour and minute wheels, all preset to the current
 * moment when the dialog is created. onCreate inflates the layout, finds the wheels and styles
 * each one through its init method. Confirming dismisses the dialog, builds a "year-month-day
 * hour:minute" string from the wheels and passes it to the listener given to the constructor.
 * Cancelling only dismisses, so the listener is not called.
 */
package com.gizwits.realviewcam.ui.task.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.Utils;
import com.gizwits.realviewcam.base.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectDateDialog extends Dialog {

    WheelDatePicker wheelDatePicker;
    WheelPicker hourWp,minuteWp;
    /**
     * Receives the formatted string on confirm; it is called without a null check, so a listener
     * must be supplied.
     */
    OnSelectDateListener onSelectDateListener;

    public SelectDateDialog(@NonNull Context context, OnSelectDateListener onSelectDateListener) {
        super(context, R.style.LoadingDialog);
        this.onSelectDateListener = onSelectDateListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selsct_date);
        wheelDatePicker = findViewById(R.id.date_wp);
        hourWp = findViewById(R.id.hour_wp);
        minuteWp = findViewById(R.id.minute_wp);
        // The wheels are set up only after setContentView and the lookups, because the init
        // methods act on views found in the inflated layout.
        initDate(wheelDatePicker);
        initHour(hourWp);
        initMinute(minuteWp);
        findViewById(R.id.sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // Each part is read from the wheels at the moment of the click. For hour and
                // minute the item position is used as the value, which works because position i
                // holds the text of i; for example, position 7 on the hour wheel gives 7 before
                // Utils.addZero is applied.
                String date = wheelDatePicker.getCurrentYear()+"";
                date += "-"+ Utils.addZero(wheelDatePicker.getCurrentMonth())+"-"+Utils.addZero(wheelDatePicker.getCurrentDay());
                date += " "+Utils.addZero(hourWp.getCurrentItemPosition())+":"+Utils.addZero(minuteWp.getCurrentItemPosition());
                onSelectDateListener.selectDate(date);
            }
        });
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void initDate(WheelDatePicker wheelPicker) {

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar counts months from 0, so 1 is added to get a month from 1 to 12 for
        // setSelectedMonth.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Only the current year and the ten after it can be chosen, eleven years in all, so
        // earlier years cannot be picked.
        wheelPicker.setYearFrame(currentYear, currentYear+10);
        wheelPicker.setSelectedDay(currentDayOfMonth);
        wheelPicker.setSelectedMonth(currentMonth);
        wheelPicker.setSelectedYear(currentYear);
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

    public void initHour(WheelPicker wheelPicker) {
        // The hour wheel holds the 24 strings 0 to 23 and starts on the current hour of the day,
        // on the 24-hour clock (HOUR_OF_DAY, not HOUR).
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        List<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourList.add(i+"");
        }

        wheelPicker.setData(hourList);
        wheelPicker.setSelectedItemPosition(currentHour,false);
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

    public void initMinute(WheelPicker wheelPicker) {
        // Built like the hour wheel, with 60 items from 0 to 59 so that the selected position
        // equals the minute; it starts on the current minute.
        Calendar calendar = Calendar.getInstance();
        int currentMinute = calendar.get(Calendar.MINUTE);
        List<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteList.add(i+"");
        }

        wheelPicker.setData(minuteList);
        wheelPicker.setSelectedItemPosition(currentMinute,false);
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
     * Callback for the confirm button; it gets only the formatted date string, never the separate
     * numbers.
     */
    public interface OnSelectDateListener{
        public void selectDate(String date);
    }


}
