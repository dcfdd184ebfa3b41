/*
 * Fetches the colleague list, turns each colleague with a non-empty nickname into a
 * SelectPeopleViewModel, and groups them by the pinyin initial of the name's first character. load
 * fills selectPeopleViewModels and hands the sorted list to listeners; filter then narrows that
 * same list by name substring or by initial and re-sorts the list it returns. sort orders entries
 * by initial and marks the first entry of each run, so only that entry shows a group header.
 * Because filtered lists hold the same objects, each filter call rewrites their header flags.
 */
package com.gizwits.realviewcam.ui.task.model;

import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.utils.ChineseToFirstCharUtil;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.Colleague;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.ui.task.views.selectpeople.SelectPeopleViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SelectPeopleModel extends BaseMvvmModel<List<SelectPeopleViewModel>> {

    /**
     * load appends to this list and filter reads it, so filtering before any response arrives
     * returns an empty result.
     */
    private List<SelectPeopleViewModel> selectPeopleViewModels = new ArrayList<>();

    /**
     * Compared with each colleague's uid in load to set isCoverUp on the matching entry.
     */
    int coverUpUserUid = 0;

    boolean isMultiple;

    public SelectPeopleModel(boolean multiple,int coverUpUserUid) {
        super(false, false);
        isMultiple = multiple;
        this.coverUpUserUid = coverUpUserUid;
    }

    @Override
    public void load() {
        super.load();
        loginRepository.getPeoples()
                .map(new HttpMapper<>().mapperList(Colleague.class))
                .compose(rxud())
                .subscribe(new BaseObserver<ArrayList<Colleague>>() {
                    @Override
                    public void next(ArrayList<Colleague> colleagues) {
                        for (int i = 0; i < colleagues.size(); i++) {
                            Colleague colleague = colleagues.get(i);
                            // Skipping an empty nickname also keeps the substring(0, 1) call below
                            // from failing on an empty name.
                            if (!TextUtils.isEmpty(colleague.getNickname())) {
                                SelectPeopleViewModel model = new SelectPeopleViewModel(new ObservableField<>(R.drawable.circle_gray));
                                model.name = colleague.getNickname();
                                model.headUrl = colleague.getHeadImgUrl();
                                // The initial serves both as the sort key and as the group header
                                // text.
                                model.title = ChineseToFirstCharUtil.getPYChar(model.name.substring(0, 1));
                                model.uid = colleague.getUid();
                                model.isMultiple = isMultiple;
                                model.isCoverUp = coverUpUserUid == colleague.getUid();
                                selectPeopleViewModels.add(model);

                            }
                        }

                        selectPeopleViewModels = sort(selectPeopleViewModels);
                        notifyResultToListener(selectPeopleViewModels);
                    }
                });
    }

    public List<SelectPeopleViewModel> filter(String filter) {
        // An empty filter returns the internal list itself, not a copy. It is sorted again so the
        // group titles that an earlier filter rewrote are set for the full list.
        if (filter == null || TextUtils.isEmpty(filter)) {
            return sort(selectPeopleViewModels);
        }
        List<SelectPeopleViewModel> viewModels = new ArrayList<>();
        for (int i = 0; i < selectPeopleViewModels.size(); i++) {
            // The substring match is case-sensitive and checked first; a match skips the initial
            // test.
            if (selectPeopleViewModels.get(i).name.contains(filter)) {
                viewModels.add(selectPeopleViewModels.get(i));
                continue;
            }
            // otherwise match the filter against the pinyin initial of the name
            String firstFilter = ChineseToFirstCharUtil.getPYChar(selectPeopleViewModels.get(i).name.substring(0, 1));
            Log.i(tag, "首字母为：" + firstFilter);
            // The initial is compared only when check accepts it; upper-casing the filter with
            // Locale.CHINA lets "z" match the initial "Z".
            if (ChineseToFirstCharUtil.check(firstFilter)) {
                if (filter.toUpperCase(Locale.CHINA).equals(firstFilter)) {
                    viewModels.add(selectPeopleViewModels.get(i));
                }
            }

        }
        viewModels = sort(viewModels);
        return viewModels;
    }


    private List<SelectPeopleViewModel> sort(List<SelectPeopleViewModel> list) {
        // Collections.sort is stable and sorts in place, so names with the same initial keep their
        // server order, and the list passed in is the one returned.
        Collections.sort(list, new Comparator<SelectPeopleViewModel>() {
            @Override
            public int compare(SelectPeopleViewModel o1, SelectPeopleViewModel o2) {
                return o1.title.compareTo(o2.title);
            }
        });

        // a group title is shown only on the first entry of each initial
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).isShowTitle = true;
            } else {
                // Example: titles A, A, B give true, false, true.
                list.get(i).isShowTitle = !list.get(i).title.equals(list.get(i - 1).title);
            }
        }

        return list;
    }
}
