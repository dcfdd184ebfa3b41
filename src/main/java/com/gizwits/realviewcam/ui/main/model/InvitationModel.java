/*
 * Fetches the task messages, skips those already read, and builds an InvitationViewModel for each
 * remaining message. Its title, icon, date text and date colour depend on the message type. Three
 * types are handled: live invitations, booked-live invitations and booking reminders. Any other
 * type keeps the model's defaults apart from the icon fallback and the copied identifiers. The
 * resulting list, which may be empty, goes to the listeners in a single call.
 */
package com.gizwits.realviewcam.ui.main.model;

import android.util.Log;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.LiveMessage;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.ui.main.views.invitation.InvitationViewModel;
import com.gizwits.realviewcam.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class InvitationModel extends BaseMvvmModel<List<InvitationViewModel>> {

    public InvitationModel() {
        super(false,false);
    }
    @Override
    public void load() {
        super.load();
        taskRepository.getTaskMessage()
                .map(new HttpMapper<LiveMessage>().mapper(LiveMessage.class))
                .compose(rxud())
                .subscribe(new BaseObserver<LiveMessage>() {
                    @Override
                    public void next(LiveMessage liveMessage) {
                        List<InvitationViewModel> models = new ArrayList<>();
                        Log.e("size","" + liveMessage.getContent().size());
                        for (int i = 0; i < liveMessage.getContent().size(); i++) {
                            LiveMessage.ContentDTO contentDTO=liveMessage.getContent().get(i);
                            // Read messages never reach the list, so every model built below ends
                            // up with isRead false.
                            if (contentDTO.isRead()){
                                continue;
                            }
                            InvitationViewModel model=new InvitationViewModel();
                            switch (contentDTO.getType()){
                                case "LIVING_MESSAGE"://直播
                                    model.title = contentDTO.getNickname()+"邀请您观看直播";
                                    model.dateColor = R.color.orange;
                                    model.icon = R.mipmap.home_watch_icon;
                                    // Any live status other than LIVING shows the ended-live text
                                    // instead of a duration.
                                    if (!(contentDTO.getLiveStatus().equals("LIVING"))){
                                        model.date = "直播已结束";
                                    }else{
                                        // live duration in milliseconds, at least one minute when non-zero
                                        long millis=0;
                                        if(contentDTO.getLivingStartTime()!=null){
                                            // Duration is the message creation time minus the live
                                            // start time; when there is no start time it stays 0.
                                            millis=DateUtils.changeDateToLong(contentDTO.getCreatedAt())-DateUtils.changeDateToLong(contentDTO.getLivingStartTime());
                                        }
                                        // Rounds short non-zero durations up to one minute: 25000
                                        // ms becomes 60000 ms and shows as 1 minute, while 0 still
                                        // shows as 0 minutes.
                                        if(millis/1000<60&&millis!=0){
                                            millis=60*1000;
                                        }
                                        // Whole minutes come from integer division: 185000 ms
                                        // divided by 60 gives 3083, and 3083 divided by 1000 gives
                                        // 3 minutes.
                                        model.date = "已直播"+(millis/60)/1000+"分钟";
                                    }
                                    break;
                                case "ORDER_MESSAGE"://预约
                                    model.title = contentDTO.getNickname()+"邀请您观看预约直播";
                                    model.dateColor = R.color.gray_top;
                                    model.icon = R.mipmap.home_appointment_watch_icon;
                                    // Drops the seconds from the creation time by reformatting it
                                    // from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd HH:mm.
                                    model.date = TimeUtils.INSTANCE.timeFormat(contentDTO.getCreatedAt(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm");
                                    break;
                                case "ORDER_REMIND_MESSAGE"://提醒
                                    model.dateColor = R.color.orange;
                                    model.icon = R.mipmap.home_watch_icon;
                                    // The reminder text depends on who booked the live. If the
                                    // message uid equals the logged-in BaseRetrofit.uid, the user
                                    // is told to start their live in getRemind() minutes;
                                    // otherwise they are invited to watch the other user's booked
                                    // live.
                                    if(contentDTO.getUid()==BaseRetrofit.uid){
                                        model.title = "还有"+contentDTO.getRemind()+"分钟就到您预约直播的时间了";
                                        model.date = "去开始直播";
                                    }else{
                                        model.title = contentDTO.getNickname()+"预约直播快开始了!";
                                        model.date = "去观看";
                                    }
                                    break;
                            }
                            // When no case has set an icon (it is still 0), for example with an
                            // unknown type, the booked-live icon is used.
                            if(model.icon==0){
                                model.icon = R.mipmap.home_appointment_watch_icon;
                            }
                            model.taskId = contentDTO.getTaskId();
                            model.id = contentDTO.getId();
                            model.isAccept = contentDTO.isAccept();
                            model.isRead = contentDTO.isRead();
                            model.type = contentDTO.getType();
                            models.add(model);
                        }
                        notifyResultToListener(models);
                    }
                });
    }
}
