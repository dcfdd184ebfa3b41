/*
 * Builds the request for each task, live-session, message and upload endpoint and returns
 * ApiService's unmapped response Observable, leaving parsing to the caller. JSON bodies are
 * assembled field by field with Gson's JsonObject; lists go through toJsonTree with an explicit
 * TypeToken so the element type is kept, and GET filters are passed as string query maps. Int ids
 * bound for query maps are turned into strings by concatenation, and the value -1 marks an absent
 * user id filter in the list queries.
 */
package com.gizwits.realviewcam.okhttp.repository;

import android.text.TextUtils;
import android.util.Log;

import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TaskRepository extends BaseRepository {

    /**
     * The living record id goes into the path; the body is an empty JSON object.
     */
    public Observable<JsonObject> quitLive(String livingRecordId) {
        return apiService.postBodyData(String.format("cameras/stop_living/%s", livingRecordId), new JsonObject());
    }

    public Observable<JsonObject> getTaskDetail(String taskId) {
        // GET with an empty map, so the only parameter is the id in the path.
        return apiService.getData(String.format("tasks/app/%s", taskId), new HashMap<String, String>());
    }

    /**
     * uids must not be null: Gson turns null into JsonNull, and getAsJsonArray then throws. An
     * empty list is sent as [].
     */
    public Observable<JsonObject> intvitationUsers(int livingRecordId, List<Integer> uids) {
        JsonObject json = new JsonObject();
        json.add("uids", new Gson().toJsonTree(uids, new TypeToken<List<Integer>>() {
        }.getType()).getAsJsonArray());
        json.addProperty("livingRecordId", livingRecordId);
        return apiService.postBodyData("tasks/invite", json);
    }

    /**
     * The same non-null rule as for uids holds for extendVOS; each element is serialized with its
     * declared type.
     */
    public Observable<JsonObject> createTask(String content, String expectedFinishTime, int executeUserId, String title, List<TaskBean.ExtendVOSDTO> extendVOS) {
        JsonObject json = new JsonObject();
        json.add("extendVOS", new Gson().toJsonTree(extendVOS, new TypeToken<List<TaskBean.ExtendVOSDTO>>() {
        }.getType()).getAsJsonArray());
        json.addProperty("content", content);
        json.addProperty("title", title);
        json.addProperty("executeUserId", executeUserId);
        json.addProperty("expectedFinishTime", expectedFinishTime);
        return apiService.postBodyData("tasks/app/create", json);
    }

    /**
     * Body matches createTask with id added; the two builders are kept separately, so a field
     * change has to be made in both.
     */
    public Observable<JsonObject> editTask(int id, String content, String expectedFinishTime, int executeUserId, String title, List<TaskBean.ExtendVOSDTO> extendVOS) {
        JsonObject json = new JsonObject();
        json.add("extendVOS", new Gson().toJsonTree(extendVOS, new TypeToken<List<TaskBean.ExtendVOSDTO>>() {
        }.getType()).getAsJsonArray());
        json.addProperty("content", content);
        json.addProperty("title", title);
        json.addProperty("executeUserId", executeUserId);
        json.addProperty("expectedFinishTime", expectedFinishTime);
        json.addProperty("id", id);
        return apiService.postBodyData("tasks/app/edit", json);
    }

    /**
     * userIds must not be null, as with the other list bodies. recordTime is sent as
     * orderLiveTime, and needPassword is always false.
     */
    public Observable<JsonObject> orderLive(int taskId, List<Integer> userIds, String startTime, String endTime, int reminderTime, int recordTime) {
        JsonObject json = new JsonObject();
        json.add("inviteUserIds", new Gson().toJsonTree(userIds, new TypeToken<List<Integer>>() {
        }.getType()).getAsJsonArray());
        json.addProperty("orderLiveTime", recordTime);
        // A reminderTime of 0 leaves remind out of the body, so 0 means no reminder field, while
        // 15 sends remind: 15.
        if (reminderTime != 0) {
            json.addProperty("remind", reminderTime);
        }
        json.addProperty("taskId", taskId);
        json.addProperty("orderEndTime", endTime);
        json.addProperty("orderStartTime", startTime);
        json.addProperty("needPassword", false);
        // Logs the complete body, including user ids and times, at info level under the okhttp
        // tag.
        Log.i("okhttp", "order_living" + json.toString());
        return apiService.postBodyData("tasks/app/order_living", json);
    }

    /**
     * Same body as orderLive plus the booking id, posted to update_living instead of order_living.
     */
    public Observable<JsonObject> editOrderLive(int id, int taskId, List<Integer> userIds, String startTime, String endTime, int reminderTime, int recordTime) {
        JsonObject json = new JsonObject();
        json.add("inviteUserIds", new Gson().toJsonTree(userIds, new TypeToken<List<Integer>>() {
        }.getType()).getAsJsonArray());
        json.addProperty("orderLiveTime", recordTime);
        if (reminderTime != 0) {
            json.addProperty("remind", reminderTime);
        }
        json.addProperty("taskId", taskId);
        json.addProperty("orderEndTime", endTime);
        json.addProperty("orderStartTime", startTime);
        json.addProperty("needPassword", false);
        json.addProperty("id", id);
        Log.i("okhttp", "update_living" + json.toString());
        return apiService.postBodyData("tasks/app/update_living", json);
    }

    /**
     * Personal bookings carry title and content instead of a task id and invitee list; startTime
     * and endTIme are sent as the caller formatted them.
     */
    public Observable<JsonObject> personOrder(String title, String content, String startTime, String endTIme, int reminderTime, int recordTime) {
        JsonObject json = new JsonObject();
        json.addProperty("title", title);
        json.addProperty("content", content);
        json.addProperty("orderLiveTime", recordTime);
        json.addProperty("orderStartTime", startTime);
        json.addProperty("orderEndTime", endTIme);
        json.addProperty("needPassword", false);
        return apiService.postBodyData("tasks/person/order_living", json);
    }

    /**
     * Same body as personOrder with the booking id added.
     */
    public Observable<JsonObject> editPersonOrder(String title, String content, int id, String startTime, String endTIme, int reminderTime, int recordTime) {
        JsonObject json = new JsonObject();
        json.addProperty("title", title);
        json.addProperty("content", content);
        json.addProperty("orderLiveTime", recordTime);
        json.addProperty("orderStartTime", startTime);
        json.addProperty("orderEndTime", endTIme);
        json.addProperty("needPassword", false);
        json.addProperty("id", id);
        return apiService.postBodyData("tasks/person/update_living", json);
    }

    /**
     * length is sent under size and time under time; file is a string, so the video bytes are not
     * part of this request.
     */
    public Observable<JsonObject> uploadVideo(String des, String endTime, String file, int length, String startTime, int taskId, int time) {
        JsonObject json = new JsonObject();
        json.addProperty("description", des);
        json.addProperty("endTime", endTime);
        json.addProperty("file", file);
        json.addProperty("size", length);
        json.addProperty("startTime", startTime);
        json.addProperty("taskId", taskId);
        json.addProperty("time", time);
        return apiService.postBodyData("tasks/app/upload_video", json);
    }

    public Observable<JsonObject> uploadPicture(File file, String channel) {
        // Builds a one-part form with the field name file and the file's own name as filename,
        // then takes its parts so they fit the List of parts that postCommonFile expects.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> filePart = builder.build().parts();
        // channel goes into the query string without URL encoding.
        return apiService.postCommonFile(String.format("tasks/app/upload_picture?channel=%s", channel), filePart);
    }

    /**
     * active sets needPassword; the id is sent as a string here, while other calls take the living
     * record id as int.
     */
    public Observable<JsonObject> setLivePassword(String id, boolean active) {
        JsonObject json = new JsonObject();
        json.addProperty("livingRecordId", id);
        json.addProperty("needPassword", active);
        return apiService.postBodyData("cameras/pre/share/live", json);
    }

    public Observable<JsonObject> isRightPwd(int livingId, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("livingRecordId", livingId + "");
        // A null or empty password is left out, so only livingRecordId is sent.
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        return apiService.getData("cameras/live/task/living_info", params);
    }

    public Observable<JsonObject> getCapture() {
        return apiService.getData("users/user_capture", new HashMap<String, String>());
    }

    public Observable<JsonObject> getTaskMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "0");
        // Asks for page 0 with size Integer.MAX_VALUE, 2147483647, so one page is requested to
        // hold every message.
        params.put("size", Integer.MAX_VALUE + "");
        return apiService.getData("glive/app/message/page", params);
    }

    public Observable<JsonObject> isNeedPwd(int livingId) {
        Map<String, String> params = new HashMap<>();
        params.put("livingRecordId", livingId + "");
        // The id travels as the livingRecordId query parameter.
        return apiService.getData("cameras/pre/join/live", params);
    }

    /**
     * view true never sends createUserId; with view false, a createUserId of -1 leaves it out. For
     * example page 0, size 10, view false and createUserId 5 give page=0, size=10, status,
     * view=false and createUserId=5.
     */
    public Observable<JsonObject> getPersonTaskList(int page, int size, String taskStatus, boolean view, int createUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", size + "");
        // This endpoint takes the filter as status, while getTaskList uses taskStatus.
        params.put("status", taskStatus);
        params.put("view", view + "");
        if (!view && createUserId != -1) {
            params.put("createUserId", createUserId + "");
        }
        return apiService.getData("tasks/person/page", params);
    }

    public Observable<JsonObject> getTaskList(int page, int size, String taskStatus, boolean view, int executeUserId, int createUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", size + "");
        params.put("taskStatus", taskStatus);
        params.put("view", view + "");
        // The user filters apply only when view is false, and each is sent only when not -1, so
        // executeUserId 3 with createUserId -1 sends executeUserId=3 alone.
        if (!view) {
            if (executeUserId != -1) {
                params.put("executeUserId", executeUserId + "");
            }
            if (createUserId != -1) {
                params.put("createUserId", createUserId + "");
            }
        }

        return apiService.getData("tasks/app/page", params);
    }

    public Observable<JsonObject> getStatistics() {
        return apiService.getData("tasks/app", new HashMap<String, String>());
    }

    /**
     * Sends the "accept" flag for the message with this id.
     */
    public Observable<JsonObject> acceptMessage(int id, boolean accept) {
        JsonObject json = new JsonObject();
        json.addProperty("accept", accept);
        json.addProperty("id", id);
        return apiService.postBodyData("glive/app/message/handle", json);
    }

    public Observable<JsonObject> cancelOrderLive(int id) {
        // %d formats the int id in decimal into the path, with an empty JSON body.
        return apiService.postBodyData(String.format("tasks/app/cancel_living/%d", id), new JsonObject());
    }

    /**
     * Sends the new executor's user id together with the task id.
     */
    public Observable<JsonObject> redeploy(int executeUserId, int id) {
        JsonObject json = new JsonObject();
        json.addProperty("executeUserId", executeUserId);
        json.addProperty("id", id);
        return apiService.postBodyData("tasks/app/redeploy", json);
    }

    /**
     * taskId is sent as a string here, unlike the int ids in most other bodies.
     */
    public Observable<JsonObject> finishTask(String taskId, String remark) {
        JsonObject json = new JsonObject();
        json.addProperty("taskId", taskId);
        json.addProperty("remark", remark);
        return apiService.postBodyData("tasks/app/finish", json);
    }

    public Observable<JsonObject> getTaskLogNew(String id) {
        // The task id goes into the path before logs.
        return apiService.getData(String.format("tasks/app/%s/logs", id), new HashMap<String, String>());
    }

    public Observable<JsonObject> getLiveInfo(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("taskId", id + "");
        // Looks up a live session by task id in the query, whereas getOrderInfo puts the record id
        // in the path.
        return apiService.getData("cameras/task/living_info", params);
    }

    public Observable<JsonObject> getPersonTaskDetail(String taskId) {
        return apiService.getData(String.format("tasks/person/%s", taskId), new HashMap<String, String>());
    }

    public Observable<JsonObject> getOrderInfo(int orderId) {
        return apiService.getData(String.format("tasks/app/living_record_info/%d",orderId), new HashMap<String, String>());
    }
}
