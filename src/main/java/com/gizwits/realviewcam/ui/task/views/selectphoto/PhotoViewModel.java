/*
 * Plain mutable holder for one photo-strip tile: its image, its flags and its strip index.
 */
package com.gizwits.realviewcam.ui.task.views.selectphoto;

public class PhotoViewModel {
    public int type;
    public String imageText;
    public String imageUrl;
    public boolean isShowDelete;
    public boolean isAdd;
    public boolean isAleadyUpload;//是否已经上传
    public int position;
    public int id;
}
