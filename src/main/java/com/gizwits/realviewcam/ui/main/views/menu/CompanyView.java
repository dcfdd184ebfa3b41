/*
 * Draws one company row and forwards taps as selectCompany calls carrying the row's id.
 */
package com.gizwits.realviewcam.ui.main.views.menu;

import android.content.Context;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.databinding.ViewCompanyBinding;

public class CompanyView extends BaseCustomView<ViewCompanyBinding, CompanyViewModel> {

    MenuView.OnSelectCompanyListener onSelectCompanyListener;

    public CompanyView(Context context, MenuView.OnSelectCompanyListener onSelectCompanyListener) {
        super(context);
        this.onSelectCompanyListener = onSelectCompanyListener;
    }

    @Override
    public void init() {
        super.init();
        isMatchWidth = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_company;
    }


    @Override
    public void setDataToView(CompanyViewModel companyViewModel) {
        // Each bind replaces both listeners, so a recycled row reports the id of its current item
        // rather than an earlier one.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectCompanyListener != null && !companyViewModel.isUserInfo) {
                    onSelectCompanyListener.selectCompany(companyViewModel.id);
                }
            }
        });

        // The two listeners split by isUserInfo: a tap on the row reports only for ordinary
        // companies, and a tap on the quit text only for the user-info row.
        binding.quitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectCompanyListener != null && companyViewModel.isUserInfo) {
                    onSelectCompanyListener.selectCompany(companyViewModel.id);
                }
            }
        });
        binding.setViewModel(companyViewModel);

    }
}
