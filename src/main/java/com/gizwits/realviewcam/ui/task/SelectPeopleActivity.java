/*
 * A screen for picking project users. A model loads the list, using the invite flag and a user id
 * to hide, both taken from the intent. The full list goes into a vertical adapter, and typing in
 * the search box swaps in the model's filtered list. In invite mode, a horizontal strip shows the
 * selected users, rebuilt from the isSelect flags on each selection callback. The confirm button
 * then returns their uids and comma-joined names with Constant.RESULT_SELECT_PEOPLE.
 */
package com.gizwits.realviewcam.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.ActivitySelectPeopleBinding;
import com.gizwits.realviewcam.ui.task.model.SelectPeopleModel;
import com.gizwits.realviewcam.ui.task.views.selectpeople.SelectPeopleAdapter;
import com.gizwits.realviewcam.ui.task.views.selectpeople.SelectPeopleViewModel;

import java.util.ArrayList;
import java.util.List;

public class SelectPeopleActivity extends BaseActivity<ActivitySelectPeopleBinding> implements IBaseModelListener<List<SelectPeopleViewModel>> {
    public static final String COVER_UP_KEY = "cover_up_uid";

    SelectPeopleAdapter allPeopleAdapter;
    SelectPeopleAdapter multipleAdapter;
    /**
     * The full list from the last load. The selection scan reads it, not the filtered adapter
     * contents.
     */
    List<SelectPeopleViewModel> selectPeopleViewModel;
    /**
     * Stays null until the first selection callback, which multipleSelect checks for.
     */
    List<SelectPeopleViewModel> multiplePeopleViewModel;

    /**
     * 项目用户统计
     */
    SelectPeopleModel selectPeopleModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isMultiple = getIntent().getBooleanExtra("isMultiple", false);
        // If the intent has no id to hide, 0 is passed.
        final int coverUid = getIntent().getIntExtra(COVER_UP_KEY,0);

        allPeopleAdapter = new SelectPeopleAdapter(false);
        binding.allRv.setLayoutManager(new LinearLayoutManager(this));
        binding.allRv.setAdapter(allPeopleAdapter);

        /**
         * 项目用户统计
         */
        selectPeopleModel = new SelectPeopleModel(isMultiple,coverUid);
        Log.i(tag,"是否为邀请："+isMultiple);
        Log.i(tag,"遮盖用户："+coverUid);
        selectPeopleModel.register(this);
        //获取列表数据
        selectPeopleModel.execute();

        // The strip, its adapter and the selection listener exist only in invite mode, so
        // multipleSelect relies on this branch having run.
        if (isMultiple) {
            titleTv.setText(R.string.select_invite_title);
            multipleAdapter = new SelectPeopleAdapter(true);

            binding.multipleRlt.setVisibility(View.VISIBLE);
            binding.selectRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.selectRv.setAdapter(multipleAdapter);

            allPeopleAdapter.setMultipleSelectListener(new SelectPeopleAdapter.MultipleSelectListener() {
                @Override
                public void select() {
                    // A new list is built on each callback by scanning every loaded entry. If two
                    // are flagged, the button reads "确定(2)".
                    multiplePeopleViewModel = new ArrayList<>();
                    for (int i = 0; i < selectPeopleViewModel.size(); i++) {
                        if (selectPeopleViewModel.get(i).isSelect) {
                            multiplePeopleViewModel.add(selectPeopleViewModel.get(i));
                        }
                    }
                    multipleAdapter.setData(multiplePeopleViewModel);
                    binding.sureTv.setText("确定(" + multiplePeopleViewModel.size() + ")");
                }
            });
        }
    }

    @Override
    public String getBaseTitle() {
        return getString(R.string.select_people_title);
    }

    @Override
    public boolean hideTitle() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_people;
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel baseModel, List<SelectPeopleViewModel> returnData, PagingResult... page) {
        selectPeopleViewModel = returnData;
        allPeopleAdapter.setData(returnData);
        // The search watcher is added only after data arrives, so typing before the load finishes
        // does not filter.
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //按输入内容过滤列表
                if(selectPeopleModel != null){
                    // Surrounding whitespace is trimmed before filtering.
                    allPeopleAdapter.setData(selectPeopleModel.filter(s.toString().trim()));
                }
            }
        });
    }

    @Override
    public void onLoadFail(BaseMvvmModel baseModel, String errorMsg, PagingResult... page) {

    }

    public void multipleSelect(View view) {
        // Shows a toast and stays open when nothing has been chosen yet.
        if (multiplePeopleViewModel == null || multiplePeopleViewModel.size() == 0) {
            showShortToast("请选择用户");
        } else {
            int[] destUid = new int[multiplePeopleViewModel.size()];
            String names = "";
            for (int i = 0; i < multiplePeopleViewModel.size(); i++) {
                destUid[i] = multiplePeopleViewModel.get(i).uid;
                // Entries "A" and "B" join as "A,B".
                names = names + (names.equals("") ? "" : ",") + multiplePeopleViewModel.get(i).name;
            }
            Intent intent = new Intent();
            intent.putExtra("uids", destUid);
            intent.putExtra("names", names);
            // Uses the app's own result code rather than RESULT_OK, so the caller must check for
            // this value.
            setResult(Constant.RESULT_SELECT_PEOPLE, intent);
            finish();
        }
    }
}
