package com.gizwits.realviewcam.http.openApiRequest;

import com.alibaba.fastjson.JSON;
import com.gizwits.realviewcam.http.HttpParameters;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameters of the open api requests. GET sends them with the inherited toUrl(); POST, PUT and
 * DELETE send toJSONObject(), where lists and beans become JSON arrays and objects and null values
 * are left out.
 */
public class OpenApiHttpParameters extends HttpParameters {

    @Override
    public JSONObject toJSONObject() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < size(); i++) {
            map.put(getKey(i), getValue(i));
        }
        try {
            return new JSONObject(JSON.toJSONString(map));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
