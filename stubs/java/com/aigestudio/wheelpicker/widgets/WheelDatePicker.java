// Stand-in for the WheelPicker library's date wheels (com.aigestudio.wheelpicker.widgets.WheelDatePicker): year, month and day WheelPickers.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The day wheel follows the chosen year and month (28 to 31 days). Months count from 1. */
public class WheelDatePicker extends LinearLayout {
    private final WheelPicker year, month, day;
    private int yearStart, yearEnd;

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        year = add(context);
        month = add(context);
        day = add(context);
        Calendar now = Calendar.getInstance();
        month.setData(range(1, 12));
        setYearFrame(now.get(Calendar.YEAR) - 50, now.get(Calendar.YEAR) + 50);
        setSelectedYear(now.get(Calendar.YEAR));
        setSelectedMonth(now.get(Calendar.MONTH) + 1);
        setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
        WheelPicker.OnValueChangeListener follow = (p, o, n) -> updateDays();
        year.setOnValueChangedListener(follow);
        month.setOnValueChangedListener(follow);
    }

    private WheelPicker add(Context context) {
        WheelPicker p = new WheelPicker(context);
        addView(p, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private static List<String> range(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.valueOf(i));
        return list;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        day.setData(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    public void setYearFrame(int start, int end) {
        int selected = year.getData() == null ? start : getCurrentYear();
        yearStart = start;
        yearEnd = end;
        year.setData(range(start, end));
        setSelectedYear(selected);
    }

    public void setSelectedYear(int value) {
        year.setValue(Math.max(0, Math.min(value, yearEnd) - yearStart));
        updateDays();
    }

    public void setSelectedMonth(int value) {
        month.setValue(value - 1);
        updateDays();
    }

    public void setSelectedDay(int value) {
        day.setValue(value - 1);
    }

    public int getCurrentYear() {
        return yearStart + year.getCurrentItemPosition();
    }

    public int getCurrentMonth() {
        return month.getCurrentItemPosition() + 1;
    }

    public int getCurrentDay() {
        return day.getCurrentItemPosition() + 1;
    }

    public void setCyclic(boolean cyclic) {
        for (WheelPicker p : new WheelPicker[]{year, month, day}) p.setCyclic(cyclic);
    }

    public boolean isCyclic() {
        return day.isCyclic();
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelPicker p : new WheelPicker[]{year, month, day}) p.setSelectedItemTextColor(color);
    }

    public void setItemTextColor(int color) {
        for (WheelPicker p : new WheelPicker[]{year, month, day}) p.setItemTextColor(color);
    }

    public void setItemTextSize(int size) {
        for (WheelPicker p : new WheelPicker[]{year, month, day}) p.setItemTextSize(size);
    }

    /**
     * This and the three setters below only reach fields that each wheel stores. Unlike the
     * library's wheels, nothing here is drawn differently because of them.
     */
    public void setAtmospheric(boolean atmospheric) {
        for (WheelPicker p : new WheelPicker[]{year, month, day}) p.setAtmospheric(atmospheric);
    }

    public void setCurved(boolean curved) {
        for (WheelPicker p : new WheelPicker[]{year, month, day}) p.setCurved(curved);
    }

    public void setVisibleItemCount(int count) {
        for (WheelPicker p : new WheelPicker[]{year, month, day}) p.setVisibleItemCount(count);
    }

    public void setItemSpace(int space) {
        for (WheelPicker p : new WheelPicker[]{year, month, day}) p.setItemSpace(space);
    }
}
