/*
 * Row view that SelectPeopleAdapter uses in multiple mode. It shows only the person's head image,
 * loaded from headUrl when that is non-null, in the view_multiple_people layout, and it has no
 * click handling.
 */
package com.gizwits.realviewcam.ui.task.views.selectpeople;

import android.content.Context;

import androidx.annotation.NonNull;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.databinding.ViewMultiplePeopleBinding;

public class MultiplePeopleView extends BaseCustomView<ViewMultiplePeopleBinding, SelectPeopleViewModel> {

    public MultiplePeopleView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setDataToView(SelectPeopleViewModel data) {
        if (data.headUrl != null) binding.headIv.setImageView(data.headUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_multiple_people;
    }
}
