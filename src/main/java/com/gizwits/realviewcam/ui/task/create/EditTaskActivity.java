/*
 * Reuses the create form to edit an existing task: it fills the fields and existing attachments
 * from the launching intent, then submits through the same model flagged as an edit with the task
 * id. When the template load succeeds, it keeps the title passed in instead of the first template.
 */
package com.gizwits.realviewcam.ui.task.create;

import android.os.Bundle;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.ui.task.views.selectphoto.PhotoViewModel;

import java.util.ArrayList;

public class EditTaskActivity extends CreateTaskActivity {

    int taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String titleStr = getIntent().getStringExtra("title");
        String contentntStr = getIntent().getStringExtra("content");
        String finishTimeStr = getIntent().getStringExtra("finishTime");
        String excuter = getIntent().getStringExtra("execute");
        // The executor arrives with the task, so createTask's check for an unset executor passes
        // without picking anyone.
        executeUid = getIntent().getIntExtra("executeId", -1);
        taskId = getIntent().getIntExtra("id", -1);
        binding.titleEt.setText(titleStr);
        binding.contentEt.setText(contentntStr);
        // Keeps the first 16 characters, dropping the seconds that createTask appends again as
        // ":00"; the extra must be at least that long.
        binding.selectDateTv.setText(finishTimeStr.substring(0, 16));
        binding.executeTv.setText(excuter);
        ArrayList<String> imageUrlList = getIntent().getStringArrayListExtra("urls");
        ArrayList<Integer> imageIdList = getIntent().getIntegerArrayListExtra("ids");
        // The ids list is read in step with the URLs, index by index. Each item goes in at index
        // 0, so the shown order is reversed and the add placeholder stays last.
        if (null != imageUrlList) {
            for (int i = 0; i < imageUrlList.size(); i++) {
                PhotoViewModel photoViewModel = new PhotoViewModel();
                photoViewModel.imageText = "客户现场问题图片";
                photoViewModel.isAdd = false;
                photoViewModel.isShowDelete = true;
                photoViewModel.isAleadyUpload = true;
                photoViewModel.id = imageIdList.get(i);
                photoViewModel.imageUrl = imageUrlList.get(i);
                photoViewModel.type = imageUrlList.get(i).endsWith("mp4")? 1 : 0;
                photoViewModelList.add(0, photoViewModel);
                binding.photoRv.setData(photoViewModelList);
            }
        }
        binding.createTv.setText(getString(R.string.edit_task));
    }

    @Override
    public String getBaseTitle() {
        return getString(R.string.edit_task);
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object data, PagingResult... pagingResults) {
        // The template load applies the first template's title, so the current title is saved
        // first and restored afterwards.
        if (model != createTaskModel) {
            // The templates stay choosable, but the task keeps its own title until one is picked.
            String title = binding.titleEt.getText().toString();
            super.onLoadSuccess(model, data, pagingResults);
            binding.titleEt.setText(title);
            return;
        }
        // Unlike creation, no result code is set before closing.
        ToastUtils.showShortMsg("编辑成功");
        finish();
    }

    @Override
    public void createTask(View view) {
        // The id and edit flag must be on the model before the parent's createTask runs it.
        createTaskModel.setTaskId(taskId);
        createTaskModel.setEdit(true);
        super.createTask(view);
    }
}
