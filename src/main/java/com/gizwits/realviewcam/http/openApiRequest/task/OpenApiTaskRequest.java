/*
 * Wraps the task, live-session and message endpoints: task lists and details, logs, start and
 * finish, remarks, create and edit, booked lives for a task or for a person, invitations, live
 * passwords, picture and video uploads, and message handling. Each method builds an
 * OpenApiHttpParameters or passes null, picks a path (sometimes with an id put in by
 * String.format) and an HTTP method, then calls request or postFile from OpenApiNetworkBase with
 * the caller's listener. The class holds no fields, so nothing on the client side ties one call to
 * another, and replies arrive only through the listener.
 */
package com.gizwits.realviewcam.http.openApiRequest.task;

import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.OpenApiHttpParameters;
import com.gizwits.realviewcam.http.openApiRequest.OpenApiNetworkBase;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.CaptureBean;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.Colleague;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.LiveInfo;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.LiveMessage;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.LivePassword;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.OrderInfo;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.PersonTaskBean;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.PersonTaskList;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskList;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskLog;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskNewLog;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskStatistics;

import java.io.File;
import java.util.List;

public class OpenApiTaskRequest extends OpenApiNetworkBase {
    /**
     * Takes no arguments and does nothing beyond the implicit super() call.
     */
    public OpenApiTaskRequest() {
    }

    public void getTaskList(int page, int size, String taskStatus, boolean onlyMyTask, int executed, int createUid, final RequestListener<OpenApiResult<TaskList>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("page", page);
        params.add("size", size);
        params.add("taskStatus", taskStatus);
        params.add("view", onlyMyTask);
        // executor and creator filters only apply when "view" is off; -1 means no filter
        if (!onlyMyTask) {
            // For example, onlyMyTask false with executed 5 and createUid -1 adds only
            // executeUserId=5. With onlyMyTask true, both ids are ignored whatever their values.
            if (executed != -1) {
                params.add("executeUserId", executed);
            }
            if (createUid != -1) {
                params.add("createUserId", createUid);
            }
        }
        request("tasks/app/page", params, "GET", listener);
    }

    public void getPersonTaskList(int page, int size, String taskStatus, boolean onlyMyTask, int createUid, final RequestListener<OpenApiResult<PersonTaskList>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("page", page);
        params.add("size", size);
        // The status filter goes out as status here, not as taskStatus as in getTaskList. There is
        // no executor filter, and createUserId follows the same -1 and onlyMyTask rules.
        params.add("status", taskStatus);
        params.add("view", onlyMyTask);
        if (!onlyMyTask) {
            if (createUid != -1) {
                params.add("createUserId", createUid);
            }
        }
        request("tasks/person/page", params, "GET", listener);
    }

    public void getTaskDetail(String uid, final RequestListener<OpenApiResult<TaskBean>> listener) {
        // The id goes into the path as text, so a uid of 42 gives tasks/app/42.
        request(String.format("tasks/app/%s", uid), null, "GET", listener);
    }

    public void getPersonTaskDetail(String uid, final RequestListener<OpenApiResult<PersonTaskBean>> listener) {
        request(String.format("tasks/person/%s", uid), null, "GET", listener);
    }

    public void getTaskLog(String uid, final RequestListener<OpenApiResult<List<TaskLog>>> listener) {
        request(String.format("tasks/app/%s/logs", uid), null, "GET", listener);
    }

    public void getTaskLogNew(String uid, final RequestListener<OpenApiResult<List<TaskNewLog>>> listener) {
        // This uses the same path as getTaskLog; only the expected element type differs,
        // TaskNewLog instead of TaskLog.
        request(String.format("tasks/app/%s/logs", uid), null, "GET", listener);
    }

    public void startTask(String uid, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        // The task id travels as a parameter named taskId here, while getTaskDetail puts it into
        // the path.
        params.add("taskId", uid);
        request("tasks/app/start", params, "POST", listener);
    }

    public void remark(String taskId, String content, String type, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("content", content);
        // type goes out as remarkType, and its value is not checked here.
        params.add("remarkType", type);
        params.add("taskId", taskId);
        request("tasks/app/remark", params, "POST", listener);
    }

    public void finishTask(String taskId, String remark, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("taskId", taskId);
        // The remark is sent with the finish call itself, apart from the remark method and its
        // remarkType.
        params.add("remark", remark);
        request("tasks/app/finish", params, "POST", listener);
    }

    public void quitLive(String channel, final RequestListener<OpenApiResult<String>> listener) {
        // The channel string becomes the last path segment without any encoding, and no parameters
        // are sent.
        request(String.format("/cameras/stop_living/%s", channel), null, "POST", listener);
    }

    /**
     * Same endpoint as intvitationUsers, with livingRecordId as a String here and as an int there.
     */
    public void inviteTask(String livingRecordId, List<Integer> uids, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("livingRecordId", livingRecordId);
        params.add("uids", uids);
        request("tasks/invite", params, "POST", listener);
    }

    public void createTask(String content, String finishTime, int receiver, String title, List<TaskBean.ExtendVOSDTO> extendVOS, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("content", content);
        params.add("title", title);
        params.add("executeUserId", receiver);
        params.add("expectedFinishTime", finishTime);
        // extendVOS is handed to OpenApiHttpParameters as a List of TaskBean.ExtendVOSDTO, and
        // that class decides how it is encoded.
        params.add("extendVOS", extendVOS);
        request("tasks/app/create", params, "POST", listener);
    }

    public void editTask(int taskId, String content, String finishTime, int receiver, String title, List<TaskBean.ExtendVOSDTO> extendVOS, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("content", content);
        params.add("title", title);
        params.add("executeUserId", receiver);
        params.add("expectedFinishTime", finishTime);
        params.add("extendVOS", extendVOS);
        // The fields are the same as in createTask, plus id, the task to change, and they go to
        // tasks/app/edit instead.
        params.add("id", taskId);
        request("tasks/app/edit", params, "POST", listener);
    }

    public void getTaskMessage(final RequestListener<OpenApiResult<LiveMessage>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("page", 0);
        // This asks for page 0 with size Integer.MAX_VALUE, the largest int, so the request itself
        // sets no practical page limit. accept true and read false are always sent as fixed
        // values.
        params.add("size", Integer.MAX_VALUE);
        params.add("accept", true);
        params.add("read", false);
        request("glive/app/message/page", params, "GET", listener);
    }

    /**
     * users/list is read with no parameters, and the reply is expected as a list of Colleague.
     */
    public void getPeoples(final RequestListener<OpenApiResult<List<Colleague>>> listener) {
        request("users/list", null, "GET", listener);
    }

    public void getStatistics(final RequestListener<OpenApiResult<TaskStatistics>> listener) {
        request("tasks/app", null, "GET", listener);
    }

    public void getCapture(final RequestListener<OpenApiResult<CaptureBean>> listener) {
        request("users/user_capture", null, "GET", listener);
    }

    public void intvitationUsers(int livingRecordId, List<Integer> uids, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("livingRecordId", livingRecordId);
        params.add("uids", uids);
        request("tasks/invite", params, "POST", listener);
    }

    public void getLiveInfo(int taskId, final RequestListener<OpenApiResult<LiveInfo>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        // taskId is sent as a parameter here, while getOrderInfo puts its task id into the path.
        params.add("taskId", taskId);
        request("cameras/task/living_info", params, "GET", listener);
    }

    public void uploadPicture(File file, String channel, final RequestListener<OpenApiResult<String>> listener) {
        // channel goes into the query string without URL encoding, so it must contain
        // only query-safe characters.
        postFile(String.format("tasks/app/upload_picture?channel=%s", channel), file, listener);
    }

    public void setLivePassword(String livingRecordId, boolean needPassword, final RequestListener<OpenApiResult<LivePassword>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        // livingRecordId is a String here but an int in isNeedPwd and isRightPwd.
        params.add("livingRecordId", livingRecordId);
        params.add("needPassword", needPassword);
        request("cameras/pre/share/live", params, "POST", listener);
    }

    /**
     * This only asks whether a password is needed, as an OpenApiResult<Boolean>; isRightPwd is the
     * call that sends a password for the same id.
     */
    public void isNeedPwd(int livingRecordId, final RequestListener<OpenApiResult<Boolean>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("livingRecordId", livingRecordId);
        request("cameras/pre/join/live", params, "GET", listener);
    }

    public void isRightPwd(int livingRecordId, String password, final RequestListener<OpenApiResult<LiveInfo>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("livingRecordId", livingRecordId);
        // The password travels as a GET parameter along with livingRecordId, and the reply type is
        // LiveInfo, the same as in getLiveInfo.
        params.add("password", password);
        request("cameras/live/task/living_info", params, "GET", listener);

    }

    /**
     * needPassword is fixed to false for every order sent from this class.
     */
    public void orderLive(int taskId, List<Integer> list, String start, String end, int remind, int orderLiveTime, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        // remind and orderLiveTime are passed through as ints without checks; start and end are
        // Strings, so their format is whatever the caller supplies.
        params.add("inviteUserIds", list);
        params.add("orderLiveTime", orderLiveTime);
        params.add("remind", remind);
        params.add("taskId", taskId);
        params.add("orderEndTime", end);
        params.add("orderStartTime", start);
        params.add("needPassword", false);
        request("tasks/app/order_living", params, "POST", listener);
    }

    public void getOrderInfo(int taskId, final RequestListener<OpenApiResult<OrderInfo>> listener) {
        // %d takes the int taskId, so a taskId of 7 gives tasks/app/living_record_info/7.
        request(String.format("tasks/app/living_record_info/%d", taskId), null, "GET", listener);
    }

    public void editOrderLive(int id, int taskId, List<Integer> list, String start, String end, int remind, int orderLiveTime, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        // The fields are the same as in orderLive, including the fixed needPassword false, plus
        // id.
        params.add("inviteUserIds", list);
        params.add("orderLiveTime", orderLiveTime);
        params.add("remind", remind);
        params.add("taskId", taskId);
        params.add("orderEndTime", end);
        params.add("orderStartTime", start);
        params.add("needPassword", false);
        params.add("id", id);
        request("tasks/app/update_living", params, "POST", listener);

    }

    public void cancelOrderLive(int record, final RequestListener<OpenApiResult<String>> listener) {
        // The record number goes into the path, and null is passed in place of parameters.
        request(String.format("tasks/app/cancel_living/%d", record), null, "POST", listener);
    }

    public void acceptMessage(int id, boolean accept, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        // One endpoint serves both answers: accept true or false picks which one, and id names the
        // message.
        params.add("accept", accept);
        params.add("id", id);
        request("glive/app/message/handle", params, "POST", listener);
    }

    public void uploadVideo(String dec, String endTime, String file, int length, String startTime, int taskId, int time, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("description", dec);
        params.add("endTime", endTime);
        params.add("file", file);
        // Argument names and keys differ: dec goes out as description and length as size. file is
        // a String here, not a File, unlike uploadPicture, which sends the file itself through
        // postFile.
        params.add("size", length);
        params.add("startTime", startTime);
        params.add("taskId", taskId);
        params.add("time", time);
        request("tasks/app/upload_video", params, "POST", listener);
    }

    /**
     * Unlike orderLive, no taskId or invitee list is sent.
     */
    public void personOrder(String title, String content, String start, String end, int remind, int orderLiveTime, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("title", title);
        params.add("content", content);
        params.add("orderLiveTime", orderLiveTime);
        params.add("remind", remind);
        params.add("orderEndTime", end);
        params.add("orderStartTime", start);
        params.add("needPassword", false);
        request("tasks/person/order_living", params, "POST", listener);
    }

    public void editPersonOrder(String title, String content, int id, String start, String end, int remind, int orderLiveTime, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        // The fields are the same as in personOrder, plus id.
        params.add("orderLiveTime", orderLiveTime);
        params.add("remind", remind);
        params.add("orderEndTime", end);
        params.add("orderStartTime", start);
        params.add("needPassword", false);
        params.add("id", id);
        params.add("title", title);
        params.add("content", content);
        request("tasks/person/update_living", params, "POST", listener);
    }
}
