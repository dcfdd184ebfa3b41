/*
 * Feeds a list of download entries to an AdapterView, building one row per entry that shows the
 * name, a percent progress bar and play/pause, save and delete icons chosen by the entry's status.
 * The caller owns the list and the single click listener. getView reads both each time a row is
 * built, so a listener set or a list changed later reaches only rows built afterwards.
 * DownloadBean is the mutable per-entry record that getView reads.
 */
package com.gizwits.realviewcam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gizwits.realviewcam.R;

import java.util.List;

public class DownloadAdapter extends BaseAdapter {
    /**
     * Held by reference and not copied, so edits the caller makes to this list show up once the
     * adapter is told to refresh.
     */
    List<DownloadBean> downloadBeanList;
    private LayoutInflater mInflater;
    /**
     * Shared by the play/pause, save and delete icons of all rows; null until setOnClickListener
     * is called.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public DownloadAdapter(Context context,List<DownloadBean> downloadBeanList){
        this.downloadBeanList = downloadBeanList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return downloadBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh row, so every view's visibility, image and text is set from
        // scratch below rather than carried over from another entry.
        View itemView = mInflater.inflate(R.layout.item_download,null);

        DownloadBean downloadBean = downloadBeanList.get(position);

        TextView nameTv = itemView.findViewById(R.id.name_tv);
        ImageView iconIv = itemView.findViewById(R.id.process_status_iv);
        ImageView saveIv = itemView.findViewById(R.id.save_iv);
        ImageView deleteIv = itemView.findViewById(R.id.delete_iv);
        TextView downProcessTv = itemView.findViewById(R.id.download_process_tv);
        ProgressBar progressBar = itemView.findViewById(R.id.download_process_pb);
        LinearLayout llt_process = itemView.findViewById(R.id.llt_process);

        nameTv.setText(downloadBean.getName());

        llt_process.setVisibility(View.GONE);

        progressBar.setMax(100);
        // The float cast avoids long division, which would give 0 for any partial download; e.g.
        // 3,000 of 12,000 gives 0.25, times 100, truncated to 25.
        int process = (int) (((float)downloadBean.getCurrentSize()/downloadBean.getTotalSize())*100);
        progressBar.setProgress(process);
        downProcessTv.setText(process + "%");
        iconIv.setImageResource(android.R.drawable.ic_media_play);
        // Each icon carries the entry's URL as its tag, which is the only per-row data a click
        // handler gets from the clicked view.
        iconIv.setTag(downloadBean.getUrl());
        deleteIv.setTag(downloadBean.getUrl());
        saveIv.setTag(downloadBean.getUrl());
        saveIv.setOnClickListener(onClickListener);
        deleteIv.setOnClickListener(onClickListener);
        iconIv.setOnClickListener(onClickListener);

        // These defaults, with the hidden progress block and play icon set above, are what a row
        // keeps for any status the switch does not match.
        deleteIv.setVisibility(View.VISIBLE);
        saveIv.setVisibility(View.GONE);
        // Downloading shows a pause icon and the progress bar and hides delete; paused shows a
        // play icon and the progress bar with delete; finished hides the icon and progress and
        // shows save beside delete.
        switch (downloadBean.getStatus()){
            case DownloadBean.STATUS_DOWNLOADING:
                // 下载进度条
                deleteIv.setVisibility(View.GONE);
                iconIv.setVisibility(View.VISIBLE);
                iconIv.setImageResource(android.R.drawable.ic_media_pause);
                llt_process.setVisibility(View.VISIBLE);
                break;
            case DownloadBean.STATUS_PAUSE:// 暂停
                iconIv.setEnabled(true);
                iconIv.setVisibility(View.VISIBLE);
                iconIv.setImageResource(android.R.drawable.ic_media_play);
                llt_process.setVisibility(View.VISIBLE);
                break;
            case DownloadBean.STATUS_FINISH://下载完成，转为保存和删除
                saveIv.setVisibility(View.VISIBLE);
                iconIv.setVisibility(View.GONE);
                llt_process.setVisibility(View.GONE);
                break;
        }


        return itemView;
    }

    /**
     * Mutable record for one download: display name, total and current size for the percent, URL
     * used as the row's tag, saved file path, and status.
     */
    public static class DownloadBean{
        String name;
        long totalSize;
        long currentSize;
        String url;
        String filePath;//保存的文件
        /**
         * Must be one of the STATUS_ constants below, because the switch in getView matches only
         * those.
         */
        int status;//状态(0:下载中；1：暂停中2：已完成)
        public static final int STATUS_DOWNLOADING = 0;
        public static final int STATUS_PAUSE = 1;
        public static final int STATUS_FINISH = 2;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public void setCurrentSize(long currentSize) {
            this.currentSize = currentSize;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
