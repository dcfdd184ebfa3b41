/*
 * Shared request and result codes for starting screens for a result, grouped as people selection,
 * photo or album picking and cropping, and update and company-update pairs.
 */
package com.gizwits.realviewcam.base;

public class Constant {

    public static final int REQUEST_SELECT_PEOPLE = 100;  //选择人
    public static final int RESULT_SELECT_PEOPLE = 101;

    public static final int REQUEST_SELECT_PHOTO = 102;
    public static final int REQUEST_SELECT_ALBUM = 103; //相册
    public static final int REQUEST_CROP_PHOTO = 104;

    public static final int REQUEST_UPDATE = 105;
    public static final int RESULT_UPDATE = 106;
    public static final int REQUEST_UPDATE_COMPANY = 107;
    public static final int RESULT_UPDATE_COMPANY = 108; //修改企业
}
