/*
 * Row view for one selectable person. Binding a model shows its head image, attaches the model to
 * the layout and installs a click handler. The handler either toggles the row's checked state in
 * multi-select mode, or returns the person's uid and name to the hosting Activity and closes it.
 */
package com.gizwits.realviewcam.ui.task.views.selectpeople;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.databinding.ViewSelectPeopleBinding;

public class SelectPeopleView extends BaseCustomView<ViewSelectPeopleBinding, SelectPeopleViewModel> {

    SelectPeopleAdapter.MultipleSelectListener multipleSelectListener;

    public SelectPeopleView(@NonNull Context context, SelectPeopleAdapter.MultipleSelectListener multipleSelectListener) {
        super(context);
        this.multipleSelectListener = multipleSelectListener;
    }

    @Override
    public void setDataToView(SelectPeopleViewModel selectPeopleViewModel) {
        if (selectPeopleViewModel.headUrl != null) binding.headIv.setImageView(selectPeopleViewModel.headUrl);
        binding.setViewModel(selectPeopleViewModel);
        // The handler is replaced on every bind so that it acts on the item now shown, which
        // matters when recycled rows are rebound.
        binding.peopleLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPeopleViewModel.isMultiple) {
                    // Rows marked isCoverUp ignore taps in multi-select mode.
                    if (selectPeopleViewModel.isCoverUp) {
                        return;
                    }
                    selectPeopleViewModel.isSelect = !selectPeopleViewModel.isSelect;
                    // Setting the observable field notifies its observers, so the check image can
                    // change without rebinding the row. The listener is then told that the
                    // selection changed; it is called without a null check.
                    selectPeopleViewModel.getCheckImg().set(selectPeopleViewModel.isSelect ? R.mipmap.frame_fuccessfully : R.drawable.circle_gray);
                    multipleSelectListener.select();
                } else {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("uid", selectPeopleViewModel.uid);
                    mIntent.putExtra("name", selectPeopleViewModel.name);
                    // 设置结果，并进行传送
                    ((Activity) getContext()).setResult(Constant.RESULT_SELECT_PEOPLE, mIntent);
                    ((Activity) getContext()).finish();
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_select_people;
    }
}
