/*
 * Displays one picture or video thumbnail from a task log and wires its action buttons.
 * setDataToView binds the model, loads the image with Glide and attaches the handlers. Upload and
 * cancel send an app-internal broadcast describing the file, and delete asks for confirmation and
 * then broadcasts the path. Download saves the url into the public Downloads folder and mirrors
 * its progress into the model's observable progress fields.
 */
package com.gizwits.realviewcam.ui.task.detail.views.picture;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.customview.BaseCustomView;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.databinding.ViewLogPictureBinding;
import com.gizwits.realviewcam.okhttp.download.DownloadManager;

public class TaskLogPictureView extends BaseCustomView<ViewLogPictureBinding,TaskLogPictureViewModel> {

    public TaskLogPictureView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        isMatchWidth = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_log_picture;
    }

    @Override
    public void setDataToView(TaskLogPictureViewModel taskLogPictureViewModel) {

        binding.setViewModel(taskLogPictureViewModel);

        //重新刷新数据，否则，数据会保留
        binding.pictureIv.setImageDrawable(null);

        binding.uploadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               upload(taskLogPictureViewModel,true);
            }
        });

        binding.cancelUploadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload(taskLogPictureViewModel,false);
            }
        });

        binding.downIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("tag",taskLogPictureViewModel.url);
                download(taskLogPictureViewModel,taskLogPictureViewModel.url);
            }
        });

        binding.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertDialog("提示", "确定要删除?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //取消弹出框
                        dismissAlertDialog();
                        //发出广播
                        Intent intent = new Intent();
                        // Only the path is sent; the receiver of "action.delete" performs the
                        // removal, and this view does not change its own state.
                        intent.putExtra("path",taskLogPictureViewModel.url);
                        intent.setAction("action.delete");
                        intent.setPackage(getContext().getPackageName());
                        getContext().sendBroadcast(intent);
                    }
                });
            }
        });

        // Any type other than TYPE_PICTURE is loaded as a video. Glide's frame option is in
        // microseconds, so 1000 * 1000 takes the frame at one second.
        if(taskLogPictureViewModel.type == TaskLogPictureViewModel.TYPE_PICTURE){
            Glide.with(getContext())
                    .load(taskLogPictureViewModel.url)
                    .into(binding.pictureIv);
        }else {
            Glide.with(getContext())
                    .setDefaultRequestOptions(new RequestOptions().frame(1000 * 1000))
                    .load(taskLogPictureViewModel.url)
                    .into(binding.pictureIv);
        }


    }

    /**
     * Start and cancel send identical extras, and only the action differs: "action.upload" to
     * start and "action.cancel" to stop.
     */
    public void upload(TaskLogPictureViewModel taskLogPictureViewModel,boolean isStart){
        //发出广播
        Intent intent = new Intent();

        String startTime = taskLogPictureViewModel.date;
        // The long duration is cast to int and multiplied by 1000 before being added to the start
        // date, so a time of 15 passes 15000.
        int time = (int)taskLogPictureViewModel.time;
        String endTime = DateUtils.addTime(startTime,time * 1000);
        intent.putExtra("time",time);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("description","");
        intent.putExtra("path",taskLogPictureViewModel.url);
        intent.putExtra("taskId",taskLogPictureViewModel.taskId);
        intent.setAction(isStart?"action.upload":"action.cancel");
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getContext().getPackageName());

        getContext().sendBroadcast(intent);
    }

    /**
     * Progress reuses the same uploadProgress fields that uploads use. The progress row is shown
     * on each progress change and hidden on completion, when a toast reports the saved path.
     */
    public void download(TaskLogPictureViewModel taskLogPictureViewModel,String url){
        DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.setProgressListener(new DownloadManager.ProgressListener() {
            @Override
            public void progressChanged(int percent) {
                Log.i("retrofit download", "progress = " + percent);
                binding.progressLl.setVisibility(View.VISIBLE);
                taskLogPictureViewModel.getUploadProgress().set(percent);
                taskLogPictureViewModel.getUploadProgressStr().set(percent+"%");
            }

            @Override
            public void progressCompleted(String fileAbsolutePath) {
                Log.i("retrofit download", "progressCompleted fileAbsolutePath=" + fileAbsolutePath);
                binding.progressLl.setVisibility(View.GONE);
                ToastUtils.showShortMsg("文件已保存到:"+fileAbsolutePath);
            }
        });
        // The file name is a fixed prefix plus the current time in milliseconds. The extension
        // comes from the url suffix, checked case-sensitively: "photo.jpg" gives ".jpg", while
        // ".JPG" or any unlisted suffix gets no extension.
        String name = "gizwits"+System.currentTimeMillis();
        if(url.endsWith("mp4")){
            name = name+".mp4";
        }else if(url.endsWith("png")){
            name = name+".png";
        }else if(url.endsWith("jpg")){
            name = name+".jpg";
        }else if(url.endsWith("JPEG")){
            name = name+".JPEG";
        }
        // Files are written to the shared public Downloads directory, not to app-private storage.
        downloadManager.start(url, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"", name);

    }
}
