/*
 * Shows one task's details and a vertical timeline of its history, in two modes chosen by the "id"
 * intent extra. The id "-1" lists .jpg and .mp4 files recorded on this device from a per-user
 * folder; any other id loads the task and then its log from the open API. onResume drives each
 * refresh, and getTaskDetail calls getTaskLog only after taskBean is set, because the server log
 * rows read it. Each row builder appends to lltLog and redraws the connector lines, and video rows
 * register their download label in downloadTextMap so processReceiver can route progress
 * broadcasts to it. Download taps record the URL in a per-user JSON index kept through SPUtils and
 * start the download by broadcast; the record button leads to CameraActivity, via a server start
 * call when needed and permission checks.
 */
package com.gizwits.realviewcam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.download.GizDownload;
import com.gizwits.realviewcam.download.LocalDownloadBean;
import com.gizwits.realviewcam.http.HttpException;
import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.task.OpenApiTaskRequest;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskLog;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.utils.ReceiverUtils;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class TaskDetailsActivity extends AppCompatActivity{
    TextView tvTitle,tvContent,tvDate,tvStatus;
    LinearLayout lltLog;
    Button btnStartRecord;

    /**
     * Set only by the server detail reply, so it stays null in local mode; the server log builder
     * and the video download click both read it.
     */
    TaskBean taskBean;
    OpenApiTaskRequest openApiTaskRequest=new OpenApiTaskRequest();
    /**
     * Last server log list, null until the first log reply arrives.
     */
    List<TaskLog> taskLogList;

    /**
     * Task id from the launching intent. The value "-1" selects local-record mode (see
     * isLocalRecord) and is forwarded to CameraActivity. The extra must be present, because
     * isLocalRecord calls equals on it.
     */
    String id;
    GizDownload gizDownload=GizDownload.getInstance();
    /**
     * Starts empty and is replaced by the downloader's stored records when storage permission is
     * granted; addVideoLogView scans it to set each row's first download label.
     */
    List<LocalDownloadBean> localDownloadBeanList=new ArrayList<>();

    /**
     * Maps an mp4 URL to the download label of the video row showing it. addVideoLogView fills it,
     * processReceiver reads it to route progress and checkDelete reads it to reset labels. A later
     * row with the same URL replaces the earlier entry; local rows all use the null key.
     */
    Map<String,TextView> downloadTextMap=new HashMap<>();
    /**
     * Per-user download index, one object per task holding taskId, name, date and a urls array.
     * The video download click edits it in place and writes the whole array back.
     */
    JSONArray taskJSONArray;
    /**
     * Produces an 11-character "MM/dd HH:mm" string on a 24-hour clock; local rows take the first
     * five characters as the date and the last five as the time.
     */
    SimpleDateFormat dateShowFormat=new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());

    /**
     * Binds the views, requests storage permission, loads the saved download index and registers
     * the progress receiver. Content is loaded later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);

        tvTitle=findViewById(R.id.task_title_tv);
        tvContent=findViewById(R.id.task_content_tv);
        tvDate=findViewById(R.id.task_date_tv);
        lltLog=findViewById(R.id.task_log_llt);
        tvStatus=findViewById(R.id.task_status_tv);
        btnStartRecord=findViewById(R.id.start_record_btn);

        id=getIntent().getStringExtra("id");
        // On grant the downloader's stored records replace the empty list; on denial a toast is
        // shown and the activity finishes.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(list ->{
                    localDownloadBeanList= gizDownload.getLocalDownloadBean();
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        Toast.makeText(TaskDetailsActivity.this,"请先打开存储权限",Toast.LENGTH_LONG).show();
                        finish();
                    }
                }).start();

        // The stored download list defaults to an empty JSON array. If parsing fails,
        // taskJSONArray stays null.
        String data = SPUtils.getDownloadValueWithDefult(BaseRetrofit.userCode, String.class,"[]");
        try {
            taskJSONArray=new JSONArray(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        btnStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Server tasks need remaining minutes: when the signed-in user has exactly 0
                // available minutes a toast blocks recording. Local recording and a null user skip
                // this check.
                if (!isLocalRecord() && MainActivity.userInfo!=null&&MainActivity.userInfo.getAvailableMinutes()==0){
                    Toast.makeText(TaskDetailsActivity.this,"您的可用时长为0，请及时充值",Toast.LENGTH_SHORT).show();
                    return;
                }
                startTask();
            }
        });
        // Progress broadcasts carry a JSON string under the "process" extra, which processReceiver
        // parses.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.download.process");
        //注册广播 (only the app's own DownloadService sends it, so the receiver is not exported)
        ReceiverUtils.registerAppReceiver(this, processReceiver, filter);
    }

    /**
     * Runs on every return to the screen, so the detail and log are fetched again after recording,
     * and labels are reset for downloads the downloader has removed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getTaskDetail();
        checkDelete();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; both calls use the same receiver instance.
        unregisterReceiver(processReceiver);
        super.onDestroy();
    }

    /**
     * Local mode fills fixed labels and reads the log from disk straight away. Server mode loads
     * the task first and requests the log only from the success callback, because the server log
     * builder reads taskBean.
     */
    public void getTaskDetail(){
        if (isLocalRecord()){
            tvTitle.setText("本地录制");
            tvStatus.setText("未完成");
            btnStartRecord.setVisibility(View.VISIBLE);
            getTaskLog();
            return;
        }
        openApiTaskRequest.getTaskDetail(id, new RequestListener<OpenApiResult<TaskBean>>() {
            @Override
            public void onComplete(OpenApiResult<TaskBean> response) {
                taskBean=response.getData();
                tvTitle.setText(taskBean.getTitle());
                tvContent.setText(taskBean.getContent());
                tvDate.setText(Utils.changeTime(taskBean.getPlanStartTime()));
                // Only the status "FINISH" counts as complete and hides the record button; any
                // other status shows it.
                tvStatus.setText(taskBean.getTaskStatus().equals("FINISH")?"已完成":"未完成");
                btnStartRecord.setVisibility(taskBean.getTaskStatus().equals("FINISH")?View.GONE:View.VISIBLE);
                getTaskLog();
            }

            @Override
            public void onError(OpenApiResult<TaskBean> error) {

            }

            @Override
            public void onException(HttpException exception) {

            }
        });
    }

    /**
     * Colours the first occurrence of key in yellow. Example: all "task became DONE" and key
     * "DONE" give start 12 and end 16. If key is absent, indexOf returns -1 and setSpan throws
     * IndexOutOfBoundsException.
     */
    public SpannableStringBuilder stringChangeColor(String all,String key){
        int start = all.indexOf(key);
        int end = start + key.length();
        SpannableStringBuilder spanString = new SpannableStringBuilder(all);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.yellow));
        spanString.setSpan(colorSpan, start,end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;
    }

    /**
     * Lets the downloader drop records whose files are gone, then resets every tracked label whose
     * URL no longer has a record to the plain download text. Labels that still have a record keep
     * their current text.
     */
    public void checkDelete(){
        gizDownload.checkDelete();
        for (Map.Entry<String,TextView> entry:downloadTextMap.entrySet()){
            LocalDownloadBean localDownloadByUrl = gizDownload.getLocalDownloadByUrl(entry.getKey());
            if (localDownloadByUrl==null){
                TextView textView = entry.getValue();
                if (textView!=null){
                    textView.setText("下载");
                }
            }
        }
    }

    /**
     * Local mode lists the per-user recordings folder under UVCCameraHelper.ROOT_PATH and adds one
     * row per .jpg or .mp4 file, oldest first, with no creation row. Server mode fetches the log
     * and rebuilds the timeline.
     */
    public void getTaskLog(){
        if (isLocalRecord()){
            String videoFile=UVCCameraHelper.ROOT_PATH+"/GizUsbcamera/"+ BaseRetrofit.userCode+"/files/";
            File allFile=new File(videoFile);
            if (!allFile.exists()){
                // With no folder yet, the method returns before clearing, so any rows already
                // shown stay in place.
                return;
            }
            File[] files =allFile.listFiles();
            // 按修改时间由前到后排列
            if (files != null) {
                // Orders files by lastModified ascending, returning -1, 0 or 1, so the oldest file
                // ends up at the top of the timeline.
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.lastModified() < o2.lastModified()) {
                            return -1;
                        }
                        return o1.lastModified() == o2.lastModified() ? 0 : 1;
                    }
                });
            }
            // Cleared on every call so that repeated onResume calls do not duplicate rows.
            lltLog.removeAllViews();
            if(files != null){
                for (int i = 0; i < files.length; i++) {
                    String filename= files[i].getName();
                    String fileUrl= files[i].getAbsolutePath();
                    Date lastModifiedDate = new Date(files[i].lastModified());
                    String lastModifiedDateStr = dateShowFormat.format(lastModifiedDate);
                    // 处理当前文件(夹)
                    if (filename.endsWith(".jpg")) {
                        addImageLogView(lastModifiedDateStr,fileUrl);
                    }
                    if (filename.endsWith(".mp4")){
                        addVideoLogView(lastModifiedDateStr,fileUrl,null);
                    }
                    System.out.println("文件夹下的文件：" + lastModifiedDate.toString());
                }
            }
            return;
        }

        openApiTaskRequest.getTaskLog(id, new RequestListener<OpenApiResult<List<TaskLog>>>() {
            @Override
            public void onComplete(OpenApiResult<List<TaskLog>> response) {
                if (isFinishing()){
                    return;
                }
                // onResume reloads the log each time. After the first reply, which always builds the
                // timeline, a reply with the same number of entries is treated as unchanged and the
                // timeline is not rebuilt, even if entry contents differ.
                if (taskLogList != null && response.getData().size() == taskLogList.size()) {
                    return;
                }
                taskLogList=response.getData();
                lltLog.removeAllViews();
                // The first row is always the creation entry. It is stamped with the plan start
                // time and highlights the creator's nickname.
                addEditLogView(taskBean.getPlanStartTime(), stringChangeColor("由"+taskBean.getCreateUserNickname()+"创建任务",taskBean.getCreateUserNickname()));
                for (int i=0;i<response.getData().size();i++){
                    TaskLog taskLog=response.getData().get(i);
                    // Entries without a detail add no row.
                    if (taskLog.getLogDetail()==null){
                        continue;
                    }
                    // Only the first remark is shown. PICTURE gives an image row whose URL is the
                    // remark content. VIDEO gives a video row that plays the remark content and
                    // downloads the first mp4 entry, or "" when there is none. Other remark types
                    // add nothing.
                    if (taskLog.getLogDetail().getRemarkList()!=null
                            &&taskLog.getLogDetail().getRemarkList().size()>0){
                        TaskLog.LogDetailBean.RemarkListBean remarkListBean=taskLog.getLogDetail().getRemarkList().get(0);
                        if (remarkListBean.getRemarkType().equals("PICTURE")){
                            addImageLogView(taskLog.getCreatedAt(),remarkListBean.getRemarkContent());
                        }
                        if (remarkListBean.getRemarkType().equals("VIDEO")){
                            String mp4File="";
                            if (taskLog.getMp4FileList()!=null&&taskLog.getMp4FileList().size()!=0){
                                mp4File=taskLog.getMp4FileList().get(0);
                            }
                            addVideoLogView(taskLog.getCreatedAt(),remarkListBean.getRemarkContent(),mp4File);
                        }
                    }
                    // One entry can add both a remark row and a change row. Only the first value
                    // change is shown, with its new value highlighted.
                    if (taskLog.getLogDetail().getValueChangeList()!=null
                            &&taskLog.getLogDetail().getValueChangeList().size()>0){
                        TaskLog.LogDetailBean.ValueChangeListBean valueChangeListBean=taskLog.getLogDetail().getValueChangeList().get(0);
                        addEditLogView(taskLog.getCreatedAt(),stringChangeColor("任务"+valueChangeListBean.getFieldName()+"变为"+valueChangeListBean.getNewValue(),valueChangeListBean.getNewValue()));
                    }
                }
            }
            @Override
            public void onError(OpenApiResult<List<TaskLog>> error) {

            }

            @Override
            public void onException(HttpException exception) {

            }
        });
    }

    /**
     * Routes each progress message to the label registered for its "url"; messages for URLs not on
     * screen are dropped.
     */
    BroadcastReceiver processReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.download.process")) {
                String process= intent.getStringExtra("process");
                Log.e("process",process);
                try {
                    JSONObject jsonObject=new JSONObject(process);
                    TextView stateTv = downloadTextMap.get(jsonObject.getString("url"));
                    if (stateTv==null){
                        return;
                    }
                    switch (jsonObject.getString("status")){
                        case "progress":
                            Long currentSize = jsonObject.getLong("currentSize");
                            Long totalSize = jsonObject.getLong("totalSize");
                            // Example: currentSize 512 and totalSize 2048 give 0.25 × 100 = 25,
                            // shown as 25%.
                            int progress = (int) (((float)currentSize / (float)totalSize * 100));
                            stateTv.setText("下载中("+progress+"%"+")");
                            break;
                        case "complete":
                            stateTv.setEnabled(true);
                            Long currentSize1 = jsonObject.getLong("currentSize");
                            Long totalSize1 = jsonObject.getLong("totalSize");
                            int progress1 = (int) (((float)currentSize1 / (float)totalSize1 * 100));
                            // The cast truncates, so a "complete" message only counts as
                            // downloaded at exactly 100. Example: 2047 of 2048 gives 99.95,
                            // truncated to 99, which shows as paused. Both cases re-enable the
                            // label so it can be tapped again.
                            if (progress1==100){
                                stateTv.setText("已下载");
                            }else {
                                stateTv.setText("已暂停"+"("+progress1+"%" + ")");

                            }
                            break;
                        case "fail":
                            stateTv.setText("下载失败");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * True only for the id "-1", the local-recording entry. The formatters, loaders and click
     * handlers all branch on it.
     */
    boolean isLocalRecord(){
        return id.equals("-1");
    }

    /**
     * Appends one text row to the timeline, then refreshes the connector lines of every row.
     */
    public void addEditLogView(String createdAt,SpannableStringBuilder edit){
        String date;
        String time;
        if (isLocalRecord()){
            // Local timestamps come from dateShowFormat, whose first five characters are the MM/dd
            // date and characters 6–11 the HH:mm time. Server timestamps are read as
            // "yyyy-MM-dd HH:mm…", so characters 5–10 give MM-dd and 11–16 give HH:mm. A server
            // string shorter than 16 characters throws StringIndexOutOfBoundsException.
            date=createdAt.substring(0,5);
            time=createdAt.substring(6,11);
        }else {
            date=createdAt.substring(5,10);
            time=createdAt.substring(11,16);
        }
        // Inflated with a null parent, so the layout root's own layout attributes are dropped and
        // LinearLayout's default parameters apply.
        View editView = LayoutInflater.from(this).inflate(R.layout.view_create_task, null);
        TextView timeTv = editView.findViewById(R.id.task_log_time_tv);
        TextView dateTv = editView.findViewById(R.id.task_log_date_tv);
        TextView editTv=editView.findViewById(R.id.task_log_tv);

        dateTv.setText(date);
        timeTv.setText(time);
        editTv.setText(edit);

        lltLog.addView(editView);
        // Connector pass: every row first shows both lines, then the first row hides its upper
        // line and the last row hides its lower one. Example with three rows: row 0 shows only its
        // down line, row 1 both lines, row 2 only its up line; a single row hides both. Each row
        // layout must contain up_line and down_line.
        for (int i=0;i<lltLog.getChildCount();i++){
            View childAt = lltLog.getChildAt(i);
            View upLine = childAt.findViewById(R.id.up_line);
            View downLine = childAt.findViewById(R.id.down_line);
            upLine.setVisibility(View.VISIBLE);
            downLine.setVisibility(View.VISIBLE);
            if (i==0){
                upLine.setVisibility(View.INVISIBLE);
            }
            if (i==lltLog.getChildCount()-1){
                downLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Appends an image row. In local mode the file at imageUrl is decoded and shown. The download
     * label saves a snapshot of the ImageView as currently drawn, not the source file.
     */
    public void addImageLogView(String createdAt,String imageUrl){
        String date;
        String time;
        if (isLocalRecord()){
            date=createdAt.substring(0,5);
            time=createdAt.substring(6,11);
        }else {
            date=createdAt.substring(5,10);
            time=createdAt.substring(11,16);
        }
        View imageView = LayoutInflater.from(this).inflate(R.layout.view_image_task, null);
        TextView timeTv = imageView.findViewById(R.id.task_log_time_tv);
        TextView dateTv = imageView.findViewById(R.id.task_log_date_tv);
        ImageView ivTask=imageView.findViewById(R.id.task_iv);
        TextView downloadTv=imageView.findViewById(R.id.download_tv);
        // The label carries its ImageView as its tag, so the click handler knows which view to
        // snapshot.
        downloadTv.setTag(ivTask);
        downloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iv= (ImageView) view.getTag();
                SaveBitmapFromView(iv);
                Toast.makeText(TaskDetailsActivity.this,"已保存到系统相册",Toast.LENGTH_SHORT).show();
            }
        });
        dateTv.setText(date);
        timeTv.setText(time);
        /**
         * 设置iv宽高随比例
         */
        Log.e("url",imageUrl);
        if (isLocalRecord()){
            // Posted so the ImageView has been laid out and getWidth returns its real width; the
            // height then follows the bitmap's aspect ratio. Example: a width of 600 and a
            // 1920×1080 image give 600 × 1080 / 1920 = 337.5, truncated to 337. Decoding runs on
            // the main thread inside this runnable.
            ivTask.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
                    Bitmap filletBitmap = BitmapFillet.fillet(bitmap, 20, 15);

                    BitmapDrawable bd = new BitmapDrawable(filletBitmap);
                    int h = (int) (ivTask.getWidth() * ((float)bitmap.getHeight() / (float)bitmap.getWidth()));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTask.getLayoutParams();
                    layoutParams.height = h;
                    layoutParams.width = ivTask.getWidth();
                    ivTask.setLayoutParams(layoutParams);
                    ivTask.setBackground(bd);
                }
            });
        }
        lltLog.addView(imageView);

        for (int i=0;i<lltLog.getChildCount();i++){
            View childAt = lltLog.getChildAt(i);
            View upLine = childAt.findViewById(R.id.up_line);
            View downLine = childAt.findViewById(R.id.down_line);
            upLine.setVisibility(View.VISIBLE);
            downLine.setVisibility(View.VISIBLE);
            if (i==0){
                upLine.setVisibility(View.INVISIBLE);
            }
            if (i==lltLog.getChildCount()-1){
                downLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * videoUrl is what plays when no finished download exists; mp4Url is the download key and the
     * thumbnail source, and is null for local rows. The method registers the label in
     * downloadTextMap and sets its first text from stored records. For local rows it hides the
     * label and builds a thumbnail from the file itself.
     */
    public void addVideoLogView(String createdAt,String videoUrl,String mp4Url){
        String date;
        String time;
        if (isLocalRecord()){
            date=createdAt.substring(0,5);
            time=createdAt.substring(6,11);
        }else {
            date=createdAt.substring(5,10);
            time=createdAt.substring(11,16);
        }
        View videoView = LayoutInflater.from(this).inflate(R.layout.view_video_task, null);
        TextView timeTv = videoView.findViewById(R.id.task_log_time_tv);
        TextView dateTv = videoView.findViewById(R.id.task_log_date_tv);
        ImageView ivVideo=videoView.findViewById(R.id.task_video_iv);
        RelativeLayout rlVideo=videoView.findViewById(R.id.task_video_rlt);
        TextView downloadTv=videoView.findViewById(R.id.download_tv);
        // The tag carries the mp4 URL, so the shared click handler reads it from the view.
        downloadTv.setTag(mp4Url);
        downloadTextMap.put(mp4Url,downloadTv);
        rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback prefers a fully downloaded local copy. A partial or missing download
                // falls back to videoUrl, and local rows always use videoUrl because the later
                // putExtra overrides the earlier one.
                LocalDownloadBean local = gizDownload.getLocalDownloadByUrl(mp4Url);
                Intent intent=new Intent(TaskDetailsActivity.this, PlayActivity.class);
                if (local!=null&&local.getCurrentSize()==local.getTotalSize()){
                    intent.putExtra("videoUrl",local.getFileURL());
                }else {
                    intent.putExtra("videoUrl",videoUrl);
                }
                if (isLocalRecord()){
                    intent.putExtra("videoUrl",videoUrl);
                }
                startActivity(intent);
            }
        });
        downloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates this task's entry in the saved index. It finds the entry by taskId or
                // appends a new one, refreshes its name and date from taskBean, and adds the URL
                // to its urls array only if it is absent, so repeated taps do not duplicate it. If
                // any step throws, the remaining steps are skipped, but the index is still saved
                // and the broadcast is still sent.
                String tag= (String) view.getTag();
                try {
                    JSONObject object=null;
                    for (int i=0;i<taskJSONArray.length();i++){
                        JSONObject jsonObject = taskJSONArray.getJSONObject(i);
                        if (jsonObject.getString("taskId").equals(id)){
                            object=taskJSONArray.getJSONObject(i);
                            break;
                        }
                    }
                    if (object==null){
                        object=new JSONObject();
                        // JSONArray.put stores the reference, so the puts on object that follow
                        // show up in taskJSONArray.
                        taskJSONArray.put(object);
                    }
                    object.put("taskId",id);
                    object.put("name",taskBean.getTitle());
                    object.put("date",Utils.changeTime(taskBean.getPlanStartTime()));
                    JSONArray array= new JSONArray();
                    if (object.has("urls")){
                        array=object.getJSONArray("urls");
                    }
                    boolean has=false;
                    for (int i=0;i<array.length();i++){
                        String url = (String) array.get(i);
                        if (url.equals(tag)){
                            has=true;
                        }
                    }
                    if (!has){
                        array.put(tag);
                    }
                    object.put("urls",array);
                } catch (Exception e) {
                }

                SPUtils.setDownloadValue(BaseRetrofit.userCode,taskJSONArray.toString());
                Log.e("task",taskJSONArray.toString());
                // Starts the download through a broadcast that carries the URL under "mp4url".
                Intent intent =new Intent();
                intent.putExtra("mp4url",tag);
                intent.setAction("action.download");
                sendBroadcast(intent);
                // The label is disabled only if the downloader already lists a call for this URL
                // at this moment; otherwise it stays tappable.
                if (gizDownload.getDownCalls().containsKey(tag)){
                    view.setEnabled(false);
                }
            }
        });
        // Sets the first label text from stored records, and only the first matching record
        // counts. A complete record shows downloaded and disables the label. An incomplete record
        // shows in-progress when the downloader has an active call for it, and otherwise paused
        // with its percentage. Example: 300 of 1200 bytes with no active call shows 25%.
        for (int i=0;i<localDownloadBeanList.size();i++){
            LocalDownloadBean bean = localDownloadBeanList.get(i);
            if (!bean.getUrl().equals(mp4Url)){
                continue;
            }
            if (bean.getTotalSize()==bean.getCurrentSize()){
                downloadTv.setText("已下载");
                downloadTv.setEnabled(false);
            }else {
                Long currentSize = bean.getCurrentSize();
                Long totalSize = bean.getTotalSize();
                int progress = (int) (((float)currentSize / (float)totalSize * 100));
                if (gizDownload.getDownCalls().containsKey(bean.getUrl())){
                    downloadTv.setText("下载中");
                }else {
                    downloadTv.setText("已暂停"+"("+progress + "%"+")");
                }
            }
            break;
        }
        dateTv.setText(date);
        timeTv.setText(time);
        lltLog.addView(videoView);

        /**
         * 设置iv宽高和资源文件
         */
        if (isLocalRecord()){
            // Local rows cannot be downloaded. Their thumbnail waits for layout through post so it
            // gets the view's real size. Server rows call createVideoThumbnail straight away, and
            // the view width is read later on the UI thread.
            downloadTv.setVisibility(View.GONE);
            ivVideo.post(new Runnable() {
                @Override
                public void run() {
                    createLocalVideoThumbnail(ivVideo,videoUrl,ivVideo.getWidth(),ivVideo.getHeight());
                }
            });
        }else if (!TextUtils.isEmpty(mp4Url)){
            createVideoThumbnail(ivVideo,mp4Url,ivVideo.getWidth(),ivVideo.getHeight());
        }

        for (int i=0;i<lltLog.getChildCount();i++){
            View childAt = lltLog.getChildAt(i);
            View upLine = childAt.findViewById(R.id.up_line);
            View downLine = childAt.findViewById(R.id.down_line);
            upLine.setVisibility(View.VISIBLE);
            downLine.setVisibility(View.VISIBLE);
            if (i==0){
                upLine.setVisibility(View.INVISIBLE);
            }
            if (i==lltLog.getChildCount()-1){
                downLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Local mode opens recording directly. A server task in the INITIALIZED state is first started
     * on the server, and the camera opens only if that call succeeds; failures show the message as
     * a toast. Any other state opens the camera directly.
     */
    public void startTask(){
        if (isLocalRecord()){
            gotoRecord();
            return;
        }
        if (taskBean.getTaskStatus().equals("INITIALIZED")){
            openApiTaskRequest.startTask(id, new RequestListener<OpenApiResult<String>>() {
                @Override
                public void onComplete(OpenApiResult<String> response) {
                    gotoRecord();
                }

                @Override
                public void onException(HttpException exception) {
                    Log.e("TaskDetailsActivity",exception.getMessage());
                    Toast.makeText(TaskDetailsActivity.this,exception.getMessage(),Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(OpenApiResult<String> error) {
                    Log.e("TaskDetailsActivity",error.getMessage());
                    Toast.makeText(TaskDetailsActivity.this,error.getMessage(),Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            gotoRecord();
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap at its current size, scales it to half and saves it
     * as a timestamped JPEG. Example: a 600×400 view gives a 300×200 image. The view needs
     * non-zero width and height, because createBitmap rejects zero sizes.
     */
    public void SaveBitmapFromView(View view) {

        //得到指定View的快照(将View的内容绘制到缓冲区，生成Bitmap)
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);

        //缩小
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f); //长和宽放大缩小的比例
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        //将bmp存储到本地
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".JPEG";
        // The name has one-second resolution, so two saves in the same second share a name and
        // saveBitmap deletes the earlier file.
        saveBitmap(bmp, fileName);
    }


    /**
     * Writes a quality-90 JPEG to the shared DCIM folder, or to a Camera subfolder when
     * Build.BRAND equals the checked brand, replacing any file with the same name. It then inserts
     * the image into MediaStore and sends a media-scan broadcast for the path.
     */
    public void saveBitmap(Bitmap bitmap,String fileName) {
        String path;
        if(Build.BRAND.equals("Xiaomi") ){ // 小米手机
            path = Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/"+fileName;
        }else{
            path = Environment.getExternalStorageDirectory().getPath()+"/DCIM/"+fileName;
        }
        File file = new File(path);
        if(file.exists()){
            file.delete();
        }
        try {
            //保存图片
            FileOutputStream out = new FileOutputStream(file);
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The stream is flushed and closed and the gallery insert made only when compression
            // succeeds; the scan broadcast below is sent in either case.
            if(compressed) {
                out.flush();
                out.close();

                //其次把文件插入到系统图库
                MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), fileName, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //最后通知图库更新
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }


    /**
     * Loads the first frame of the video at the given url in the background and shows it, rounded,
     * as the background of the image view.
     */
    private void createVideoThumbnail(final ImageView iv,final String url, final int width, final int height) {
        // Retrieval runs on a new thread because the data source is a URL; the result returns to
        // the UI thread through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    // This overload takes request headers, and an empty map sends none.
                    if (Build.VERSION.SDK_INT >= 14)
                        retriever.setDataSource(url, new HashMap<String, String>());
                    else
                        retriever.setDataSource(url);
                    bitmap = retriever.getFrameAtTime();
                } catch (RuntimeException ex) {
                    // Assume this is a corrupt video file or a nonexistent file
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ex) {
                        // Ignore failures while cleaning up.
                    }
                }
                // An unreadable or missing video leaves the view without a thumbnail.
                if (bitmap == null) return;

              Bitmap finalBitmap=  BitmapFillet.fillet(bitmap,20,15);
                bitmap.recycle();
                TaskDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapDrawable bd = new BitmapDrawable(finalBitmap);
                        // Uses the same aspect-ratio sizing as local image rows, with the view
                        // width read at this point rather than the width and height passed in.
                        int h = (int) (iv.getWidth() * ((float)finalBitmap.getHeight() / (float)finalBitmap.getWidth()));
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                        layoutParams.height = h;
                        layoutParams.width = iv.getWidth();
                        iv.setLayoutParams(layoutParams);
                        iv.setBackground(bd);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a MINI_KIND thumbnail from the local file on a new thread and crops it to the given
     * width and height with extractThumbnail, which recycles the input. It then sets the bitmap as
     * the view's background. Since the bitmap already has the view's size, the computed height
     * matches: for example, 600×340 gives 600 × 340 / 600 = 340.
     */
    private void createLocalVideoThumbnail(final ImageView iv, final String url, final int width, final int height) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap=ThumbnailUtils.createVideoThumbnail(url,MediaStore.Video.Thumbnails.MINI_KIND);
                if (bitmap == null) return;

                Bitmap newBitmap=ThumbnailUtils.extractThumbnail(bitmap, width, height,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                Bitmap finalBitmap=  BitmapFillet.fillet(newBitmap,20,15);

                TaskDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapDrawable bd = new BitmapDrawable(finalBitmap);
                        int h = (int) (iv.getWidth() * ((float)finalBitmap.getHeight() / (float)finalBitmap.getWidth()));
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                        layoutParams.height = h;
                        layoutParams.width = iv.getWidth();
                        iv.setLayoutParams(layoutParams);
                        iv.setBackground(bd);
                    }
                });
            }
        }).start();
    }


    /**
     * Opens CameraActivity with the task id. When isHarmonyOS returns true it opens without
     * checking permissions. Otherwise it opens at once if camera and audio permissions are both
     * held, or requests them and opens only when they are granted.
     */
    public void gotoRecord(){
        Log.e("harmony",isHarmonyOS()+"");
        if(isHarmonyOS()){
            Intent intent=new Intent(TaskDetailsActivity.this,CameraActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
            return;
        }
        if (AndPermission.hasPermissions(TaskDetailsActivity.this, "android.permission.CAMERA","android.permission.RECORD_AUDIO")){
            Intent intent=new Intent(TaskDetailsActivity.this,CameraActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
        }else {
            AndPermission.with(TaskDetailsActivity.this).runtime()
                    .permission("android.permission.CAMERA","android.permission.RECORD_AUDIO")
                    .onGranted(list ->{
                        Intent intent=new Intent(TaskDetailsActivity.this,CameraActivity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            Toast.makeText(TaskDetailsActivity.this,"请先打开相机和录音权限",Toast.LENGTH_LONG).show();
                        }
                    })
                    .start();
        }
    }

    /**
     * Calls a static getOsBrand through reflection on a vendor build class; passing the Class
     * object as receiver is ignored for a static method. Returns true only when the result equals
     * the checked brand string. A missing class or any other failure returns false.
     */
    public static boolean isHarmonyOS() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equals(osBrand);

        } catch (ClassNotFoundException e) {
            Log.e("harmony","occured ClassNotFoundException");
        } catch (Exception e) {
            Log.e("harmony","occur other problem");
        }
        return false;
    }

}
