/*
 * Side menu that shows the user's head image, a personal row and a list of companies drawn through
 * CompanyAdapter. init creates the adapter once. setDataToView pushes the company list and the
 * current listener into the adapter and styles the personal row from isPersonal. Picking the
 * personal row clears company selection and reports company id 0.
 */
package com.gizwits.realviewcam.ui.main.views.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.databinding.ViewMenuBinding;
import com.gizwits.realviewcam.ui.main.MainViewModel;

public class MenuView extends BaseCustomView<ViewMenuBinding, MainViewModel> {

    CompanyAdapter companyAdapter;

    OnSelectCompanyListener onSelectCompanyListener;

    /**
     * Must be called before setDataToView for company rows, since the adapter receives the
     * listener only then; the personal row reads this field at tap time, so a later value still
     * reaches it.
     */
    public void setOnSelectCompanyListener(OnSelectCompanyListener onSelectCompanyListener) {
        this.onSelectCompanyListener = onSelectCompanyListener;
    }

    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        super.init();
        companyAdapter = new CompanyAdapter();
        binding.companyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.companyRv.setAdapter(companyAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_menu;
    }

    @Override
    public void setDataToView(MainViewModel mainViewModel) {
        // With no headUrl, the image already shown is left as it is.
        if (mainViewModel.headUrl != null) {
            binding.menuHeadIv.setImageView(mainViewModel.headUrl);
        }
        companyAdapter.setData(mainViewModel.companyViewModelList, onSelectCompanyListener);
        binding.setViewModel(mainViewModel);
        binding.personLlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restyles the row directly to the selected look that the isPersonal branch below
                // draws, without changing the model.
                companyAdapter.cleanSelect();
                binding.personLlt.setBackgroundColor(getResources().getColor(R.color.orange));
                binding.personNameTv.setTextColor(getResources().getColor(R.color.WHITE));
                binding.personNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.setting_choice), null);
                if (onSelectCompanyListener != null) {
                    onSelectCompanyListener.selectCompany(0);
                }
            }
        });

        // Each bind redraws the personal row from isPersonal, so a rebind replaces any look set by
        // an earlier tap. When true it is orange with white text and the setting_choice drawable;
        // when false it is grey with yellow text and no drawable.
        binding.personLlt.setBackgroundColor(getResources().getColor(mainViewModel.isPersonal
                ? R.color.orange : R.color.GRAY_500_A010));
        binding.personNameTv.setTextColor(getResources().getColor(mainViewModel.isPersonal
                ? R.color.WHITE : R.color.yellow));
        binding.personNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, mainViewModel.isPersonal
                ? getResources().getDrawable(R.mipmap.setting_choice) : null, null);
    }

    public interface OnSelectCompanyListener {
        void selectCompany(int companyId);
    }
}
