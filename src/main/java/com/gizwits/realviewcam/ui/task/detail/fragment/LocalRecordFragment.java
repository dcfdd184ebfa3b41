/*
 * Shows one recorded video file from local storage as a single picture-style log item and plays it
 * on tap. The view model is filled from the file's own metadata rather than from a server load.
 * The view is added by hand to a layout container instead of a list.
 */
package com.gizwits.realviewcam.ui.task.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableField;

import com.gizwits.realviewcam.PlayActivity;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseFragment;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.base.utils.StringUtils;
import com.gizwits.realviewcam.databinding.FragmentLocalRecordBinding;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureView;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureViewModel;
import com.gizwits.realviewcam.utils.TimeUtils;

import java.io.File;
import java.util.Date;

public class LocalRecordFragment extends BaseFragment<FragmentLocalRecordBinding> {
    private String tag = "LocalRecordFragment";

    /**
     * The path must be non-null, since onViewCreated passes it straight to new File, which throws
     * on null.
     */
    public static LocalRecordFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        LocalRecordFragment fragment = new LocalRecordFragment();
        bundle.putString("filePath", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        File file = new File(getArguments().getString("filePath"));
        // Starts with the upload flag off, progress 0 and an empty progress label.
        TaskLogPictureViewModel model = new TaskLogPictureViewModel(new ObservableField<Boolean>(false), new ObservableField<Integer>(0), new ObservableField<String>(""));
        // The date shown is the file's last-modified time; the owner name is the current user name
        // held by BaseRetrofit.
        model.date = DateUtils.changeDateToString(new Date(file.lastModified()));
        model.url = file.getAbsolutePath();
        model.name = BaseRetrofit.userName;
        model.isLocal = false;
        String time = TimeUtils.INSTANCE.convertSecToSecondsTimeString(DateUtils.getPlayTime(file.getAbsolutePath()));
        model.time = DateUtils.getPlayTime(file.getAbsolutePath());
        // Detail joins the formatted duration with the size in megabytes: float division turns
        // 5,242,880 bytes into 5.0 before StringUtils.getPoint2Float formats it, followed by "M".
        model.detail = time + " " + StringUtils.getPoint2Float(file.length() / 1024f / 1024f) + "M";
        model.type = TaskLogPictureViewModel.TYPE_VIDEO;
        model.getIsUpload().set(false);

        TaskLogPictureView taskLogPictureView = new TaskLogPictureView(getContext());
        binding.localLlt.addView(taskLogPictureView);
        taskLogPictureView.setDataToView(model);
        taskLogPictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the arguments path, not the absolute path stored in the model, to
                // PlayActivity under "videoUrl".
                Intent intentPlay = new Intent(getContext(), PlayActivity.class);

                intentPlay.putExtra("videoUrl", getArguments().getString("filePath")); //视频的本地绝对路径
                Log.i(tag, "视频播放：" + intentPlay.getStringExtra("videoUrl"));
                startActivity(intentPlay);
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_local_record;
    }
}
