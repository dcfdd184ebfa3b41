// Stand-in for the WheelPicker library's wheel (com.aigestudio.wheelpicker.WheelPicker), built on android.widget.NumberPicker.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/** Shows the data as a wheel of texts; the selected position is the NumberPicker value. */
public class WheelPicker extends NumberPicker {
    private List<?> data;
    private int selectedItemTextColor, itemTextColor, itemTextSize, visibleItemCount = 5, itemSpace;
    private boolean atmospheric, curved;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List data) {
        this.data = data;
        String[] texts = new String[data.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = String.valueOf(data.get(i));
        int position = Math.min(getValue(), Math.max(0, texts.length - 1));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, texts.length - 1));
        setDisplayedValues(texts.length > 0 ? texts : null);
        setValue(position);
    }

    public List getData() {
        return data;
    }

    /**
     * The animated flag is ignored here and the value jumps straight to the position, where the
     * library's wheel can scroll to it.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public boolean isCyclic() {
        return getWrapSelectorWheel();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        if (Build.VERSION.SDK_INT >= 29) setTextColor(color);
    }

    /**
     * The color is only stored here and nothing is drawn with it, where the library's wheel paints
     * its other items in this color.
     */
    public void setItemTextColor(int color) {
        itemTextColor = color;
    }

    public void setItemTextSize(int size) {
        itemTextSize = size;
        if (Build.VERSION.SDK_INT >= 29) setTextSize(size);
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public void setItemSpace(int space) {
        itemSpace = space;
    }
}
