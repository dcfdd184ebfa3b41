/*
 * Builds the account request bodies and paths for login, auth codes, passwords, profile and
 * company membership, each sent through ApiService and returned as an unmapped response
 * Observable. Phone numbers are passed without a country code; every method that sends one
 * prefixes +86 itself, so callers must not add it.
 */
package com.gizwits.realviewcam.okhttp.repository;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginRepository extends BaseRepository {
    public Observable<JsonObject> userLogin(String phone, String password){
        JsonObject json = new JsonObject();
        json.addProperty("password",password);
        json.addProperty("phone","+86"+phone);
        return apiService.postBodyData("users/login",json);
    }

    /**
     * The country code goes in areaCode and also at the front of phone, so 5551234 is sent as
     * +865551234.
     */
    public Observable<JsonObject> userLoginByCode(String phone, String authCode){
        JsonObject json = new JsonObject();
        json.addProperty("areaCode","+86");
        json.addProperty("authCode",authCode);
        json.addProperty("phone","+86"+phone);
        return apiService.postBodyData("users/login_by_phone",json);
    }
    /**
     * The caller supplies type; it is sent unchanged beside the prefixed phone.
     */
    public Observable<JsonObject> getRegistCode(String phone,String type){
        JsonObject json=new JsonObject();
        json.addProperty("phone","+86"+phone);
        json.addProperty("type",type);
        return apiService.postBodyData("users/send_auth_code",json);
    }
    /**
     * Empty or null arguments are left out of the body, so passing two empty strings posts an
     * empty object {}.
     */
    public Observable<JsonObject> setUsernamePassword(String userName,String password) {
        JsonObject json=new JsonObject();
        if (!TextUtils.isEmpty(userName)) {
            json.addProperty("nickname", userName);
        }
        if(!TextUtils.isEmpty(password)){
            json.addProperty("password",password);
        }
        return apiService.postBodyData("users/setting_password",json);
    }
    /**
     * Like setUsernamePassword, each password is sent only when non-empty.
     */
    public Observable<JsonObject> upDataPassword(String oldPassword,String newPassword) {
        JsonObject json=new JsonObject();
        if (!TextUtils.isEmpty(oldPassword)) {
            json.addProperty("oldPassword", oldPassword);
        }
        if(!TextUtils.isEmpty(newPassword)){
            json.addProperty("newPassword",newPassword);
        }
        return apiService.postBodyData("users/update_password",json);
    }
    /**
     * The protocol argument is sent under the key licenseCode.
     */
    public Observable<JsonObject> activate(String protocol){
        JsonObject json=new JsonObject();
        json.addProperty("licenseCode", protocol);
        return apiService.postBodyData("licenses/activate_user",json);
    }
    public Observable<JsonObject> getUserCompany(){
        // An empty map adds no query parameters.
        return apiService.getData("users/company",new HashMap<String,String>());
    }
    public Observable<JsonObject> getUserInfo(){
        return apiService.getData("users/user_info",new HashMap<String,String>());
    }
    /**
     * Sent with PUT to users; an empty name or head URL is left out of the body.
     */
    public Observable<JsonObject> changeUserInfo(String userName,String head){
        JsonObject json=new JsonObject();
        if (!TextUtils.isEmpty(userName)) {
            json.addProperty("nickname", userName);
        }
        if(!TextUtils.isEmpty(head)){
            json.addProperty("headImgUrl",head);
        }
        return apiService.putBodyData("users", json);
    }
    public Observable<JsonObject> getPeoples(){
        return apiService.getData("users/list",new HashMap<String,String>());
    }
    /**
     * DELETE with the id as a query parameter, so 7 is sent as companyId=7.
     */
    public Observable<JsonObject> quitCompany(int companyId){
        Map<String,String> params=new HashMap<>();
        params.put("companyId",companyId+"");
        return  apiService.deleteData("users/company",params);
    }
    /**
     * type is fixed to FORGET_PASSWORD here, unlike getRegistCode, where the caller chooses it.
     */
    public Observable<JsonObject> checkCode(String phone,String code){
        JsonObject json=new JsonObject();
        json.addProperty("authCode",code);
        json.addProperty("phone","+86"+phone);
        json.addProperty("type","FORGET_PASSWORD");
        return apiService.postBodyData("users/check_auth_code",json);
    }
    public Observable<JsonObject> changePassword(String phone,String code,String pwd){
        JsonObject json=new JsonObject();
        json.addProperty("authCode",code);
        json.addProperty("phone","+86"+phone);
        json.addProperty("password",pwd);
        return apiService.postBodyData("users/change_password",json);
    }
    /**
     * Only the prefixed phone is sent, with no type field.
     */
    public Observable<JsonObject> findPwdCode(String phone){
        JsonObject json=new JsonObject();
        json.addProperty("phone","+86"+phone);
        return apiService.postBodyData("users/find_password_auth_code",json);
    }
}
