/*
 * Bottom popup that lets the user pick a video or album item, pick a photo, take a photo, or
 * cancel, with EasyPhotos doing the picking. When isCrop is false, each route starts EasyPhotos
 * with REQUEST_SELECT_ALBUM, so the result arrives in the hosting activity's onActivityResult.
 * When isCrop is true, the album and camera routes get the result in a callback and pass the first
 * photo to the system crop intent, whose result comes back under REQUEST_CROP_PHOTO. The context
 * is cast to Activity throughout, so it must be one. openPopWindow dims the window and the dismiss
 * listener restores it.
 */
package com.gizwits.realviewcam.ui.user.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.Constant;
import com.gizwits.realviewcam.base.utils.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class SelectPhotoPopupWindow extends PopupWindow {
    private Context context;
    /**
     * Chooses between the callback-and-crop route and the plain request-code route for album and
     * camera.
     */
    boolean isCrop;
    // 弹出布局
    private View contentView;
    public SelectPhotoPopupWindow(Context context,boolean isCrop,boolean havePhotoWall){
        this.isCrop = isCrop;
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_photo_select,null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // On older Android versions a PopupWindow needs a background before outside touches and
        // the back key dismiss it, so an empty BitmapDrawable is set.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, whether by a button or an outside touch, so the
                // window always returns to full opacity.
                darkenBackground(1f);
            }
        });

        contentView.findViewById(R.id.select_video_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first removes the dim before the picker screen opens.
                dismiss();
                // This route always uses REQUEST_SELECT_ALBUM, the same code as the uncropped
                // album and camera routes, so the activity cannot tell them apart by request code.
                EasyPhotos.createAlbum((Activity) context,false, false, GlideEngine.getInstance())
                        .complexSelector(true, 1, 0)
                        .setFileProviderAuthority("com.gizwits.realviewcam.fileprovider")
                        .setPuzzleMenu(false)
                        .start(Constant.REQUEST_SELECT_ALBUM);
            }
        });

        contentView.findViewById(R.id.select_album_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (isCrop){
                    EasyPhotos.createAlbum((Activity) context,false, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.gizwits.realviewcam.fileprovider")
                            .setPuzzleMenu(false)
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    Log.e("photos",photos.get(0).uri.toString());
                                    // Only the first returned photo is passed on to be cropped.
                                    photoClip(photos.get(0).uri);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }else{
                    EasyPhotos.createAlbum((Activity) context,false, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.gizwits.realviewcam.fileprovider")
                            .complexSelector(true, 1, 0)
                            .setPuzzleMenu(false)
                            .start(Constant.REQUEST_SELECT_ALBUM);
                }
            }
        });

        contentView.findViewById(R.id.select_photo_tv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
                if (isCrop){
                    EasyPhotos.createCamera((Activity) context, false).setFileProviderAuthority("com.gizwits.realviewcam.fileprovider").start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            Log.e("photos",photos.get(0).uri.toString());
                            // A camera shot goes through the same crop step as an album pick.
                            photoClip(photos.get(0).uri);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }else{
                    EasyPhotos.createCamera((Activity) context, false).setFileProviderAuthority("com.gizwits.realviewcam.fileprovider").start(Constant.REQUEST_SELECT_ALBUM);
                }
            }
        });
        // 取消
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Lets EasyPhotos start loading album data while the popup is built, before the user
        // chooses a route.
        EasyPhotos.preLoad(context);
    }

    public void openPopWindow(){
        // The dim is applied before showing; 0.8 leaves the window at 80% opacity until dismissal
        // resets it to 1.
        darkenBackground(0.8f);
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reads the Activity from the content view's context and rewrites its window attributes, so
     * the alpha applies to the whole activity window.
     */
    private void darkenBackground(Float alpha) {
        WindowManager.LayoutParams layoutParams = ((Activity)getContentView().getContext()).getWindow()
                .getAttributes();
        layoutParams.alpha = alpha;
        ((Activity)getContentView().getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)getContentView().getContext()).getWindow().setAttributes(layoutParams);
    }

    private void photoClip(Uri uri){
        // Asks for a square 1:1 crop scaled to 300 by 300 pixels.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//可以裁剪
        intent.putExtra("aspectX", 1);//比例也可以自己设置
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);//这个是设置截图之后图片的显示高度和宽度
        intent.putExtra("outputY", 300);
        // The grant flags let the crop app read and write the content URI the picker returned.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION|Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With return-data true, the cropped bitmap is requested in the result extras rather than
        // as a file.
        intent.putExtra("return-data", true);
        ((Activity)context).startActivityForResult(intent, Constant.REQUEST_CROP_PHOTO);
    }

    public void getPhoto(boolean select, int requestCode){

    }
}
