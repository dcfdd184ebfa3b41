/*
 * Lets the user fill in a task form (title, content, due time, executor and attached photos or
 * videos) and submit it through a task model. Two models report back to the activity through
 * onLoadSuccess: a template model that supplies preset titles and whether each may be edited, and
 * the task model, whose success closes the screen. The photo list always ends with an "add"
 * placeholder, so new media is inserted at the front and submission skips the final item. The
 * executor, the due time and picked media come back through a date dialog and activity results,
 * and they must be set before createTask reads them.
 */
package com.gizwits.realviewcam.ui.task.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.bean.BasicSettingVO;
import com.gizwits.realviewcam.databinding.ActivityCreateTaskBinding;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.ui.task.SelectPeopleActivity;
import com.gizwits.realviewcam.ui.task.model.BaseSettingChooseTitle;
import com.gizwits.realviewcam.ui.task.model.CreateTaskModel;
import com.gizwits.realviewcam.ui.task.views.SelectDateDialog;
import com.gizwits.realviewcam.ui.task.views.selectphoto.PhotoViewModel;
import com.gizwits.realviewcam.utils.TimeUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class CreateTaskActivity extends BaseActivity<ActivityCreateTaskBinding> implements IBaseModelListener {

    SelectDateDialog selectDateDialog;
    CreateTaskModel createTaskModel;
    List<PhotoViewModel> photoViewModelList;
    /**
     * -1 means no executor has been chosen yet; createTask refuses to submit while it holds this
     * value.
     */
    int executeUid = -1;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_create_task;
    }

    public void selectDate(View view) {
        selectDateDialog.show();
    }

    public void selectPeople(View view) {
        startActivityForResult(new Intent(this, SelectPeopleActivity.class), Constant.REQUEST_SELECT_PEOPLE);
    }

    /**
     * Copies the form fields into the task model, splits the media into existing attachments and
     * new local files, then runs the model. Its success is handled in onLoadSuccess.
     */
    public void createTask(View view) {
        if (executeUid == -1) {
            showShortToast("请填写完整");
            return;
        }
        createTaskModel.setContent(binding.contentEt.getText().toString());
        createTaskModel.setTitle(binding.titleEt.getText().toString());
        // The date dialog's text carries no seconds, so a zero seconds field is appended before it
        // is sent as the finish time.
        createTaskModel.setFinishTime(binding.selectDateTv.getText().toString() + ":00");
        createTaskModel.setExecuteId(executeUid);
        List<String> uploadPaths = new ArrayList<>();
        List<TaskBean.ExtendVOSDTO> alreadyUploadedList = new ArrayList<>();
        if (null != photoViewModelList) {
            // the last item is the "add" placeholder
            for (int i = 0; i < photoViewModelList.size() - 1; i++) {
                // Items that were already uploaded are sent back as id and URL pairs; every other
                // item is a local path the model still has to upload.
                if (photoViewModelList.get(i).isAleadyUpload) {
                    TaskBean.ExtendVOSDTO extendVOSDTO = new TaskBean.ExtendVOSDTO();
                    extendVOSDTO.setAccessory(photoViewModelList.get(i).imageUrl);
                    extendVOSDTO.setId(photoViewModelList.get(i).id);
                    alreadyUploadedList.add(extendVOSDTO);
                } else {
                    uploadPaths.add(photoViewModelList.get(i).imageUrl);
                }
            }
        }
        createTaskModel.setAllReadyUpladPaths(alreadyUploadedList);
        createTaskModel.setUploadPaths(uploadPaths);
        createTaskModel.execute();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chosen date is only written into selectDateTv, and createTask reads it back from
        // there.
        selectDateDialog = new SelectDateDialog(CreateTaskActivity.this, new SelectDateDialog.OnSelectDateListener() {

            @Override
            public void selectDate(String date) {
                binding.selectDateTv.setText(date);
            }
        });
        createTaskModel = new CreateTaskModel();
        // Registering the activity as listener is what routes this model's result into
        // onLoadSuccess.
        createTaskModel.register(this);
        photoViewModelList = new ArrayList<>();
        // The placeholder is the sole item at start; later items go in at index 0 so it stays
        // last, which the loop in createTask relies on.
        PhotoViewModel addPlaceholder = new PhotoViewModel();
        addPlaceholder.imageText = "";
        addPlaceholder.isAdd = true;
        photoViewModelList.add(addPlaceholder);
        binding.photoRv.setData(photoViewModelList);
        // Shows the content length out of 300, for example "12/300"; the watcher below keeps it
        // current.
        binding.countTv.setText(binding.contentEt.getText().toString().length() + "/300");
        binding.contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.countTv.setText(editable.length() + "/" + 300);

            }
        });

        binding.titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.clearIv.setVisibility(editable != null && editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                // The cover text mirrors the title and is the view shown in place of the edit
                // field when a template title may not be changed.
                binding.coverLayerTv.setText(editable);
            }

        });
        // Starts with a title made from the current time in the yyyyMMdd-HHmm pattern; a template
        // loaded later can replace it.
        setTitle(TimeUtils.INSTANCE.millisecondToTimeString(System.currentTimeMillis(), "yyyyMMdd-HHmm"));
        baseSettingChooseTitle.register(this);
        // Loads the title templates; onLoadSuccess then shows the template chooser and applies the
        // first template.
        baseSettingChooseTitle.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_SELECT_PEOPLE && resultCode == Constant.RESULT_SELECT_PEOPLE) {
            // The picker returns the executor's uid and display name; only the uid is submitted.
            executeUid = data.getIntExtra("uid", -1);
            String name = data.getStringExtra("name");
            binding.executeTv.setText(name);
        } else if (requestCode == Constant.REQUEST_SELECT_ALBUM || requestCode == Constant.REQUEST_SELECT_PHOTO) {
            if (null == data) return;
            // Only the first picked item is used, even if several come back.
            ArrayList list = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (null == list || list.size() == 0) {
                return;
            }
            PhotoViewModel photoViewModel = new PhotoViewModel();
            photoViewModel.imageText = "客户现场问题图片";
            photoViewModel.isAdd = false;
            photoViewModel.isShowDelete = true;
            photoViewModel.imageUrl = ((Photo) list.get(0)).path;
            // A path ending in "mp4" is marked as video (type 1); anything else is an image (type
            // 0).
            photoViewModel.type = photoViewModel.imageUrl.endsWith("mp4") ? 1 : 0;
            photoViewModelList.add(0, photoViewModel);
            binding.photoRv.setData(photoViewModelList);

        }
    }

    /**
     * Holds the title templates, set when the template model reports success.
     */
    private ArrayList<BasicSettingVO> basicSettingVOS;


    /**
     * Lists the template values in a popup; picking one sets the title and makes it editable only
     * if that template's canUpdate is true.
     */
    public void chooseTitle(View view) {

        if (basicSettingVOS.size() > 0) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < basicSettingVOS.size(); i++) {
                list.add(basicSettingVOS.get(i).getValue());
            }

            new XPopup.Builder(this)
            .asCustom(new ChooseTitlePopup(this,  list, new Function2<Integer, String, Unit>() {
                @Override
                public Unit invoke(Integer position, String title) {
                    setTitle(title);
                    setEditable(basicSettingVOS.get(position).getCanUpdate());
                    return null;
                }
            })).show();
        } else {
            ToastUtils.showShortMsg("公司未设置标题模板");
        }

    }

    /**
     * Shows either the editable title field or the read-only cover text, never both.
     */
    private void setEditable(boolean canUpdate) {
        binding.titleEt.setVisibility(canUpdate ? View.VISIBLE : View.GONE);
        binding.coverLayerTv.setVisibility(canUpdate ? View.GONE : View.VISIBLE);
    }

    private void setTitle(String title) {
        Log.i(tag, "setTitle:" + title);
        binding.titleEt.setText(title);
    }

    public void clearTitle(View view) {
        // The view passed in is the clear icon itself, so it hides itself after the title is
        // emptied.
        setTitle("");
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Created when the activity is constructed, so onCreate can register with it and start it
     * straight away.
     */
    private BaseSettingChooseTitle baseSettingChooseTitle = new BaseSettingChooseTitle();

    @Override
    public String getBaseTitle() {
        return getString(R.string.create_task);
    }

    @Override
    public boolean hideTitle() {
        return false;
    }


    @Override
    public void onLoadSuccess(BaseMvvmModel model, Object data, PagingResult... pagingResults) {
        // Results are told apart by model identity: the template model here, any other model
        // counts as a successful task submission.
        if (model == baseSettingChooseTitle) {
            basicSettingVOS = (ArrayList<BasicSettingVO>) data;
            if (basicSettingVOS.size() > 0) {
                binding.chooseTitleTv.setVisibility(View.VISIBLE);
                // The first template is applied locked, and only a template picked through
                // chooseTitle can unlock editing.
                setEditable(false);
                setTitle(basicSettingVOS.get(0).getValue());
            } else {
                binding.chooseTitleTv.setVisibility(View.INVISIBLE);
            }
        } else {
            ToastUtils.showShortMsg("创建成功");
            // Returns RESULT_UPDATE so the caller knows the task list changed.
            setResult(Constant.RESULT_UPDATE);
            finish();
        }
    }

    @Override
    public void onLoadFail(BaseMvvmModel model, String msg, PagingResult... pagingResults) {

    }
}
