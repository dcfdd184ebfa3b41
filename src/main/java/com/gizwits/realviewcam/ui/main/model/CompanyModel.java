/*
 * Loads the companies the user belongs to and turns each named one into a CompanyViewModel for a
 * menu list, marking the one that matches the shared static BaseRetrofit.companyId as selected. It
 * also reconciles that shared id: if named companies came back but none of them matches, the id is
 * reset to 0. The resulting id is saved to user preferences before listeners receive the list.
 */
package com.gizwits.realviewcam.ui.main.model;

import android.text.TextUtils;
import android.util.Log;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.SPUtils;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.CompanyBean;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.ui.main.views.menu.CompanyViewModel;

import java.util.ArrayList;

public class CompanyModel extends BaseMvvmModel<ArrayList<CompanyViewModel>> {
    public CompanyModel() {
        super(false,false);
    }


    @Override
    public void load() {
        super.load();

        loginRepository.getUserCompany()
                .map(new HttpMapper<CompanyBean>().mapperList(CompanyBean.class))
                .compose(rxud())
                .subscribe(new BaseObserver<ArrayList<CompanyBean>>() {
                    @Override
                    public void next(ArrayList<CompanyBean> companyBeans) {
                        ArrayList<CompanyViewModel> models = new ArrayList<>();
                        boolean isHas = false;
                        for (int i = 0; i < companyBeans.size(); i++) {
                            CompanyBean companyBean = companyBeans.get(i);
                            // Entries with a null or empty name are dropped entirely, so they can
                            // neither be selected nor count as a match for the stored id.
                            if (TextUtils.isEmpty(companyBean.getCompanyName())) {
                                continue;
                            }
                            if (companyBean.getCompanyId()==BaseRetrofit.companyId){
                                isHas=true;
                            }
                            CompanyViewModel model = new CompanyViewModel();
                            model.name = companyBean.getCompanyName();
                            model.isShowTitle = false;
                            model.id = companyBean.getCompanyId();
                            model.isSelect = companyBean.getCompanyId() == BaseRetrofit.companyId;
                            // Selection sets both colours: the selected row gets the orange
                            // background with white text, and every other row gets the gray
                            // background with yellow text.
                            model.bgColor = model.isSelect?R.color.orange: R.color.GRAY_500_A010;
                            model.textColor = model.isSelect?R.color.WHITE: R.color.yellow;
                            models.add(model);
                        }

                        // Example: the stored id is 7 and the named entries have ids 3 and 5, so
                        // isHas stays false and the id becomes 0. If the filtered list is empty,
                        // or the id is already 0, the id is left as it is.
                        if (models.size() > 0&&!isHas&&BaseRetrofit.companyId!=0) {
                            BaseRetrofit.companyId = 0;
                        }
                        SPUtils.setUserValue("companyId", BaseRetrofit.companyId);
                        Log.e("companyId", BaseRetrofit.companyId+" "+isHas);

                        notifyResultToListener(models);
                    }
                });
    }
}
