/*
 * Lists recharge records, one row each, showing the record's creation time formatted by
 * Utils.changeTime after a recharge-time label, and its available minutes. The caller's list is
 * read directly on every count and row request, so changes show after a refresh.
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
import com.gizwits.realviewcam.http.openApiRequest.login.bean.RechargeRecord;

import java.util.List;

public class RecordRecordAdapter extends BaseAdapter {
    List<RechargeRecord.ContentBean> rechargeRecordList;
    private LayoutInflater mInflater;

    public RecordRecordAdapter(Context context, List<RechargeRecord.ContentBean> rechargeRecordList){
        this.rechargeRecordList = rechargeRecordList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return rechargeRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return rechargeRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call, so both text views are always filled from the
        // current record.
        View itemView = mInflater.inflate(R.layout.item_recharge_record,null);

        TextView rechargeTimeTv = itemView.findViewById(R.id.record_time_tv);
        TextView minutesTv = itemView.findViewById(R.id.time_tv);

        RechargeRecord.ContentBean contentBean = rechargeRecordList.get(position);

        rechargeTimeTv.setText("充值时间:" + Utils.changeTime(contentBean.getCreatedAt()));
        // Appending "" makes a String, so setText shows the number as text.
        minutesTv.setText(contentBean.getAvailableMinutes() + "");

        return itemView;
    }
}
