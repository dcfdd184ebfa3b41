/*
 * Lists usage records, one row each, with start and end times formatted by Utils.changeTime from
 * the record's creation and update times, and the used time shown as minutes and seconds.
 */
package com.gizwits.realviewcam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.Utils;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UseRecord;

import java.util.List;

public class UseRecordAdapter extends BaseAdapter {
    List<UseRecord.ContentBean> useRecordList;
    private LayoutInflater mInflater;

    public UseRecordAdapter(Context context,List<UseRecord.ContentBean> useRecordList){
        this.useRecordList = useRecordList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return useRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return useRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = mInflater.inflate(R.layout.item_userecord,null);

        TextView startTimeTv = itemView.findViewById(R.id.start_time_tv);
        TextView endTimeTv = itemView.findViewById(R.id.end_time_tv);
        TextView useTimeTv = itemView.findViewById(R.id.use_time_tv);

        UseRecord.ContentBean contentBean = useRecordList.get(position);

        startTimeTv.setText("开始时间:" + Utils.changeTime(contentBean.getCreatedAt()));
        endTimeTv.setText("结束时间:" + Utils.changeTime(contentBean.getUpdatedAt()));

        // Integer division splits whole seconds: 125 gives 2 and 5, shown as minutes and seconds;
        // 45 gives 0 and 45, so the else branch shows seconds alone.
        int minute = contentBean.getUsedTime()/60;
        int sec = contentBean.getUsedTime()%60;
        if(minute >= 1){
            useTimeTv.setText(minute + "分" + sec + "秒");
        }else{
            useTimeTv.setText(sec + "秒");
        }

        return itemView;
    }
}
