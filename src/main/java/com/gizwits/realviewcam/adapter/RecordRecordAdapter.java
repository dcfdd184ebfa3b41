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

/**
 * One row per recharge record, showing the creation time as the recharge time and the available
 * minutes as plain text.
 */
public class RecordRecordAdapter extends BaseAdapter {
    List<RechargeRecord.ContentBean> useRecordList;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference, not copied.
     */
    public RecordRecordAdapter(Context context, List<RechargeRecord.ContentBean> taskBeanList){
        this.useRecordList = taskBeanList;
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

        View itemView = mInflater.inflate(R.layout.item_recharge_record,null);

        TextView startTimeIv = itemView.findViewById(R.id.record_time_tv);
        TextView endTimeIv = itemView.findViewById(R.id.time_tv);

        RechargeRecord.ContentBean contentBean = useRecordList.get(position);

        startTimeIv.setText("充值时间:" + Utils.changeTime(contentBean.getCreatedAt()));
        // Appending "" turns the value into text for setText.
        endTimeIv.setText(contentBean.getAvailableMinutes() + "");

        return itemView;
    }
}
