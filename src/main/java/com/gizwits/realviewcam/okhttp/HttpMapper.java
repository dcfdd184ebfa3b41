/*
 * Supplies RxJava mapping functions that unwrap the server's JSON envelope: a code of 200 yields
 * the data field converted with Gson, into one object or a list, and any other code becomes an
 * exception carrying the server message and code. Placed after an ApiService call, they route
 * server errors to the subscriber's onError.
 */
package com.gizwits.realviewcam.okhttp;

import android.util.Log;

import com.gizwits.realviewcam.okhttp.execption.ServerException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import java.util.ArrayList;

public class HttpMapper<T> {

    public <T> Function<JsonObject,T> mapper(Class<T> cls ) {

        return new Function<JsonObject, T>() {
            @Override
            public T apply(JsonObject jsonObject) throws Exception {
                int code = jsonObject.get("code").getAsInt();
                if (code == 200) {
                    JsonElement jsonElement = jsonObject.get("data");
                    Log.e("result",jsonObject.toString());
                    // Only an object-valued data is parsed directly; for Boolean the data is read
                    // as a string, so "true" gives Boolean.TRUE, and in any other case an instance
                    // is built from an empty object, leaving its fields at their defaults.
                    if (jsonElement != null && !jsonElement.isJsonNull() && jsonElement.isJsonObject()){
                        return  new Gson().fromJson(jsonElement.getAsJsonObject(),cls);
                    }
                    else if(cls==Boolean.class)
                    {
                        return  new Gson().fromJson(jsonElement.getAsString(),cls);
                    }
                    else {
                        return  new Gson().fromJson("{}",cls);
                    }
                }
                else {
                    // A present message becomes a ServerException with the response code; without
                    // one, a plain Exception with no message is thrown.
                    JsonElement jsonElementMsg = jsonObject.get("message");
                    if(jsonElementMsg!=null && !jsonElementMsg.isJsonNull())
                    {
                        throw new ServerException(jsonElementMsg.getAsString(),code);
                    }
                    else {
                        throw new Exception("");
                    }

                }

            }

        };
    }
    public <T> Function<JsonObject,ArrayList<T>> mapperList(Class<T> cls){
        return new Function<JsonObject, ArrayList<T>>() {
            @Override
            public ArrayList<T> apply(JsonObject jsonObject) throws Exception {
               // Same envelope rules as mapper, but data is expected to be a JSON array.
               int code = jsonObject.get("code").getAsInt();
                if (code == 200) {
                    JsonElement jsonElement = jsonObject.get("data");
                    // A missing or JSON null data gives an empty list; data that is not an array
                    // makes getAsJsonArray throw IllegalStateException.
                    if (jsonElement != null && !jsonElement.isJsonNull()){
                        return fromJsonArray(jsonObject.get("data").getAsJsonArray(),cls);
                    }else {
                        return new ArrayList<T>();
                    }

                } else {
                    JsonElement jsonElementMsg = jsonObject.get("message");
                    if(jsonElementMsg!=null && !jsonElementMsg.isJsonNull())
                    {
                        throw new ServerException(jsonElementMsg.getAsString(),code);
                    }
                    else {
                        throw new Exception("");
                    }
                }
            }
        };
    }
    /**
     * Each element is converted into cls separately, keeping the array order.
     */
    public static <T> ArrayList<T> fromJsonArray(JsonArray json, Class<T> cls) {
        ArrayList<T> mArray = new ArrayList<>();
        for(JsonElement jsonElement : json) {
            mArray.add(new Gson().fromJson(jsonElement, cls));
        }
        return mArray;
    }
}
