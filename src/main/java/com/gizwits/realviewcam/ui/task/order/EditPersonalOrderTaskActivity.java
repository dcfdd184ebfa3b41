/*
 * Opens the personal live-order form pre-filled from a PersonTaskBean passed in the intent, so
 * that an existing personal order can be edited. Saving sends the bean's id along with the
 * parent's usual fields.
 */
package com.gizwits.realviewcam.ui.task.order;

import android.os.Bundle;
import android.view.View;

import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.PersonTaskBean;

public class EditPersonalOrderTaskActivity extends PersonalOrderTaskActivity {

    PersonTaskBean personTaskBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after both parent onCreate methods, so the values set here overwrite the title
        // and content the base class set from the task extra or the current date.
        personTaskBean = (PersonTaskBean) getIntent().getSerializableExtra("personTaskBean");

        binding.titleEt.setText(personTaskBean.getTitle());
        binding.contentEt.setText(personTaskBean.getContent());
        binding.selectDateTv.setText(personTaskBean.getOrderStartTime().substring(0, 16));


        long endTimeL = DateUtils.changeDateToLong(personTaskBean.getOrderEndTime());
        long startTimeL = DateUtils.changeDateToLong(personTaskBean.getOrderStartTime());
        long ms = endTimeL - startTimeL;

        // The stored start and end are converted back to minutes and matched against liveTimes; if
        // nothing matches, the default index 1 (60 minutes) stays selected.
        int liveMinutes = (int) (ms / 1000 / 60);
        for (int i = 0; i < liveTimes.size(); i++) {
            if (liveMinutes == liveTimes.get(i)) {
                selectLiveTimePosition = i;
            }
        }

        binding.selectLiveTimeTv.setText(liveTimeStr.get(selectLiveTimePosition));
    }

    @Override
    public void createOrder(View view) {
        // Setting the id before delegating makes the parent's request carry this order's id.
        personalOrderModel.setId(personTaskBean.getId());
        super.createOrder(view);
    }
}
