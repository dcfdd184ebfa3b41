/*
 * Leaves a company, then reloads the user's company list and turns it into menu rows for the
 * listener. The quit reply is mapped to EmptyBean before the chain switches to the company list
 * request, so the list is fetched only after the quit succeeds. It reads and may reset the static
 * BaseRetrofit.companyId shared with the rest of the app, and always writes the final value to
 * SPUtils under "companyId". setCompanyId must be called before load().
 */
package com.gizwits.realviewcam.ui.user.model;

import android.text.TextUtils;
import android.util.Log;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.SPUtils;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.CompanyBean;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.gizwits.realviewcam.ui.main.views.menu.CompanyViewModel;
import com.google.gson.JsonObject;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class QuitCompanyModel extends BaseMvvmModel<ArrayList<CompanyViewModel>> {
    /**
     * Company to leave; it stays 0 if setCompanyId is never called.
     */
    int companyId;
    public QuitCompanyModel() {
        super(true, false);
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    @Override
    public void load() {
        super.load();

        loginRepository.quitCompany(companyId)
                .map(new HttpMapper<EmptyBean>().mapper(EmptyBean.class))
                .flatMap(new Function<EmptyBean, ObservableSource<JsonObject>>() {
                    @Override
                    public ObservableSource<JsonObject> apply(EmptyBean emptyBean) throws Exception {
                        // Cleared only once the quit went through and only for the current
                        // company, so the list is asked for without it and another is kept.
                        if (BaseRetrofit.companyId == companyId) BaseRetrofit.companyId = 0;
                        return loginRepository.getUserCompany();
                    }
                })
                .map(new HttpMapper<ArrayList<CompanyBean>>().mapperList(CompanyBean.class))
                .compose(rxud()).subscribe(new BaseObserver<ArrayList<CompanyBean>>() {
            @Override
            public void next(ArrayList<CompanyBean> companyBeans) {
                // Entries with a null or empty name are dropped and never produce a row.
                ArrayList<CompanyViewModel> companyViewModels = new ArrayList<>();
                boolean hasCompany = false;
                for (int i = 0; i < companyBeans.size(); i++) {
                    CompanyBean companyBean = companyBeans.get(i);
                    if (!TextUtils.isEmpty(companyBean.getCompanyName())){
                        // hasCompany records whether the company currently held in BaseRetrofit is
                        // still in the returned list.
                        if (companyBean.getCompanyId() == BaseRetrofit.companyId){
                            hasCompany = true;
                        }
                        CompanyViewModel viewModel = new CompanyViewModel();
                        viewModel.name = companyBean.getCompanyName();
                        // Every row is built as an unselected user-info entry with a transparent
                        // background and black text.
                        viewModel.isShowTitle = false;
                        viewModel.id = companyBean.getCompanyId();
                        viewModel.isUserInfo = true;
                        viewModel.isSelect = false;
                        viewModel.bgColor = R.color.TRANSPARENT;
                        viewModel.textColor = R.color.BLACK;
                        companyViewModels.add(viewModel);
                    }
                }
                // The current id is reset only when at least one row exists and none matches it.
                // Example: current id 5 with rows for ids 3 and 7 gives 0; an empty list keeps 5.
                if (companyViewModels.size() > 0){
                    if (!hasCompany && BaseRetrofit.companyId != 0){
                        BaseRetrofit.companyId = 0;
                    }
                }

                // Persisted whether or not the id changed, so the stored value matches the static
                // one.
                SPUtils.setUserValue("companyId",BaseRetrofit.companyId);
                Log.e("companyId",BaseRetrofit.companyId+" "+hasCompany);
                notifyResultToListener(companyViewModels);
            }
        });
    }
}
