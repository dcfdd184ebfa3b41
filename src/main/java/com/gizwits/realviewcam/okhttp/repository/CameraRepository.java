/*
 * Wraps live-stream and recording endpoints, building each request's JSON or path and returning
 * the unmapped response Observable.
 */
package com.gizwits.realviewcam.okhttp.repository;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

public class CameraRepository extends BaseRepository {
    public Observable<JsonObject> startPersonLive(String title,String content,String type){
        JsonObject json = new JsonObject();
        json.addProperty("title",title);
        json.addProperty("content",content);
        json.addProperty("type",type);
        return apiService.postBodyData("tasks/person/start_living",json);
    }
    public Observable<JsonObject> getCameraChannel(String taskId){
        // Resolution is always requested as hd; the arguments travel in the query string, with an
        // empty JSON object as body.
        return apiService.postBodyData(String.format("cameras/live_token?taskId=%s&resolution=hd",taskId),new JsonObject());
    }
    public Observable<JsonObject> startRecord(String channel,boolean isCapture){
        // isCapture is formatted as true or false in the checkCapture query parameter.
        return apiService.postBodyData(String.format("cameras/start_recording/%s?checkCapture=%s",channel,isCapture),new JsonObject());
    }
    public Observable<JsonObject> stopRecord(String livingRecordId){
        return apiService.postBodyData(String.format("cameras/stop_recording/%s",livingRecordId),new JsonObject());
    }
}
