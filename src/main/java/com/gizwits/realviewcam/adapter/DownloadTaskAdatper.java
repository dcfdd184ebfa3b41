/*
 * Shows DownloadTask entries in an AdapterView. getCount and getItem read the held list by
 * position, and getView fills a platform two-line row with the task name above its date.
 */
package com.gizwits.realviewcam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per task that has videos marked for download: the task name and its date.
 */
public class DownloadTaskAdatper extends BaseAdapter {
    /**
     * The caller's list is held as given, not copied, so changes to it show once the adapter is
     * told its data changed.
     */
    List<DownloadTask> downloadTaskList;
    private LayoutInflater mInflater;

    public DownloadTaskAdatper(Context context, List<DownloadTask> downloadTaskList) {
        this.downloadTaskList = downloadTaskList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return downloadTaskList.size();
    }

    @Override
    public Object getItem(int position) {
        return downloadTaskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows carry no stable id; every position reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, and convertView is not reused.
        View itemView = mInflater.inflate(android.R.layout.simple_list_item_2, null);
        // The position must be within the list's size, as getCount reports it.
        DownloadTask downloadTask = downloadTaskList.get(position);
        ((TextView) itemView.findViewById(android.R.id.text1)).setText(downloadTask.getName());
        ((TextView) itemView.findViewById(android.R.id.text2)).setText(downloadTask.getDate());
        return itemView;
    }

    /**
     * One entry of the per-user "download_task" list written by TaskDetailsActivity.
     */
    public static class DownloadTask {
        String name;
        String date;
        /**
         * The urls are kept with the task but are not shown in the row.
         */
        List<String> urls;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }
}
