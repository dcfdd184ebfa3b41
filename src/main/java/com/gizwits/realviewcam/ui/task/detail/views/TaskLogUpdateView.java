/*
 * Renders a field-change log entry as one styled TextView row per changed field, built from the
 * parallel fieldNames, oldValues and newValues lists. Each row reads name, "由: ", old value, " ->
 * ", new value. Spans color the label in coffe at 12dp, the old value black, the arrow red and the
 * new value black. setDataToView rebuilds all rows on each call.
 */
package com.gizwits.realviewcam.ui.task.detail.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.base.utils.DisplayUtils;
import com.gizwits.realviewcam.databinding.ViewTaskUpdateBinding;

public class TaskLogUpdateView extends BaseCustomView<ViewTaskUpdateBinding, TaskLogViewModel> {
    public TaskLogUpdateView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        isMatchWidth = true; //撑满全屏
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_task_update;
    }

    @Override
    public void setDataToView(TaskLogViewModel logViewModel) {
        binding.setViewModel(logViewModel);
        // Views can be bound more than once, so earlier rows are cleared first; without this, rows
        // from a previous entry would pile up under the new ones.
        binding.updateLlt.removeAllViews();

        // A null fieldNames leaves the container empty. oldValues and newValues must hold at least
        // as many non-null entries as fieldNames, or get or length throws.
        if (logViewModel.fieldNames != null) {
            for (int i = 0; i < logViewModel.fieldNames.size(); i++) {

                TextView textView = new TextView(getContext());

                // The 20 px bottom padding separates the stacked rows.
                textView.setPadding(0,0,0,20);
                String textDetail = logViewModel.fieldNames.get(i) + "由: " + logViewModel.oldValues.get(i) + " -> " + logViewModel.newValues.get(i);

                SpannableString styledText = new SpannableString(textDetail);
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getContext().getColor(R.color.coffe));
                // Offsets follow the pieces of textDetail: 3 covers "由: " and the 4 below covers "
                // -> ". For field "name", old "a" and new "b", the text "name由: a -> b" gives
                // length1 7, length2 8, length3 12 and length4 13, which is the full length.
                int length1 = logViewModel.fieldNames.get(i).length() + 3;
                // Only the label part gets the 12dp absolute size; the values and the arrow keep
                // the TextView's default size.
                AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(),12));
                styledText.setSpan(colorSpan1, 0, length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(sizeSpan1, 0, length1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getContext().getColor(R.color.BLACK));
                int length2 = length1+logViewModel.oldValues.get(i).length();
                styledText.setSpan(colorSpan2,length1,length2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(getContext().getColor(R.color.RED));
                int length3 = length2 + 4;
                styledText.setSpan(colorSpan3,length2,length3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan colorSpan4 = new ForegroundColorSpan(getContext().getColor(R.color.BLACK));
                int length4 = length3 + logViewModel.newValues.get(i).length();
                styledText.setSpan(colorSpan4,length3,length4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.append(styledText);

                binding.updateLlt.addView(textView);

            }
        }

    }
}
