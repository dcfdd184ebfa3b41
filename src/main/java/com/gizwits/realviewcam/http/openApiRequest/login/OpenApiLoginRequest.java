/*
 * Sends the account calls: login by password or by code, auth codes for registering and password
 * reset, registration, password setting, profile reads and edits, license activation, and usage
 * and recharge history. Each method fills an OpenApiHttpParameters with the fields its endpoint
 * takes, or passes null, and hands the path, the params, the HTTP method and the caller's listener
 * to request or requestWithoutToken from OpenApiNetworkBase. Login, code, register and reset calls
 * use requestWithoutToken, and the rest use request. The methods return nothing, so replies reach
 * the caller only through the listener, whose type parameter names the expected OpenApiResult
 * payload.
 */
package com.gizwits.realviewcam.http.openApiRequest.login;

import android.text.TextUtils;

import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.OpenApiHttpParameters;
import com.gizwits.realviewcam.http.openApiRequest.OpenApiNetworkBase;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.CompanyBean;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.OpenApiLoginResult;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.RechargeRecord;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UseRecord;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UserInfo;

import java.util.List;

public class OpenApiLoginRequest extends OpenApiNetworkBase {

    public void userLogin(String userName, String password, final RequestListener<OpenApiResult<OpenApiLoginResult>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("password", password);
        // Only these two login calls and getRegistCode add the +86 prefix, so a userName of 1234
        // goes out as phone +861234. getCode, getForgotCode, regist and resetPwd send the phone
        // exactly as given, so callers of those must add any prefix themselves.
        params.add("phone", "+86" + userName);
        requestWithoutToken("users/login", params, "POST", listener);
    }

    public void getRegistCode(String phone, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("phone", "+86" + phone);
        // Unlike getCode and getForgotCode, which each use their own endpoint and send only the
        // phone, this call also sends the fixed type REGISTER.
        params.add("type", "REGISTER");
        requestWithoutToken("users/send_auth_code", params, "POST", listener);
    }

    /**
     * The area code goes both on its own and in front of the phone.
     */
    public void userLoginByCode(String userName, String authCode, final RequestListener<OpenApiResult<OpenApiLoginResult>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("areaCode", "+86");
        params.add("authCode", authCode);
        params.add("phone", "+86" + userName);
        requestWithoutToken("users/login_by_phone", params, "POST", listener);
    }

    public void setUsernamePassword(String username, String password, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("nickname", username);
        params.add("password", password);
        // This call goes through request, not requestWithoutToken as the register and reset calls
        // do.
        request("users/setting_password", params, "POST", listener);
    }

    public void getCode(String phone, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("phone", phone);
        requestWithoutToken("users/register_auth_code", params, "POST", listener);
    }

    public void getForgotCode(String phone, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("phone", phone);
        requestWithoutToken("users/find_password_auth_code", params, "POST", listener);
    }

    public void regist(String phone, String nickName, String code, String pwdTx, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("authCode", code);
        params.add("phone", phone);
        params.add("password", pwdTx);
        params.add("nickname", nickName);
        requestWithoutToken("users/register", params, "POST", listener);

    }

    public void resetPwd(String phone, String code, String pwdTx, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("authCode", code);
        params.add("phone", phone);
        params.add("password", pwdTx);
        requestWithoutToken("users/change_password", params, "POST", listener);
    }

    public void getUserInfo(final RequestListener<OpenApiResult<UserInfo>> listener) {
        // No parameters are sent: null takes the place of an OpenApiHttpParameters, as in every
        // other GET call of this class.
        request("users/user_info", null, "GET", listener);
    }

    public void getUserCompany(final RequestListener<OpenApiResult<List<CompanyBean>>> listener) {
        request("users/company", null, "GET", listener);
    }

    public void activate(String code, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        params.add("licenseCode", code);
        request("licenses/activate_user", params, "POST", listener);
    }

    public void changeUserInfo(String nickName, String headImage, final RequestListener<OpenApiResult<String>> listener) {
        OpenApiHttpParameters params = new OpenApiHttpParameters();
        // TextUtils.isEmpty is true for both null and an empty string, so either value leaves the
        // field out; if both are empty, a PUT to users goes out with no fields.
        if (!TextUtils.isEmpty(nickName))
            params.add("nickname", nickName);
        if (!TextUtils.isEmpty(headImage))
            params.add("headImgUrl", headImage);
        request("users", params, "PUT", listener);
    }

    public void getUseRecord(final RequestListener<OpenApiResult<UseRecord>> listener) {
        request("users/app/used_record", null, "GET", listener);
    }

    public void getRechargeRecord(final RequestListener<OpenApiResult<RechargeRecord>> listener) {
        request("licenses/app/page", null, "GET", listener);
    }
}
