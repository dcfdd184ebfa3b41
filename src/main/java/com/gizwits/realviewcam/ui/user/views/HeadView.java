/*
 * Image view for a user avatar that shows a default avatar picture on a white circle background.
 * The picture stays until setImageView loads an image from a URL through Glide and crops it with
 * CircleCropWithWhiteCircle. All three constructors call init(), so the default applies however
 * the view is created.
 */
package com.gizwits.realviewcam.ui.user.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.utils.CircleCropWithWhiteCircle;

public class HeadView extends AppCompatImageView {

    public HeadView(@NonNull Context context) {
        super(context);
        init();
    }

    public HeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Public, so calling it again puts the default avatar and background back.
     */
    public void init() {
        setImageResource(R.mipmap.role_personal_avatar1);
        setBackgroundResource(R.drawable.circle_white);
    }

    public void setImageView(String imgUrl) {
        // Glide binds the request to this view's context, and a new request into the same view
        // replaces the previous one.
        Glide.with(getContext()).load(imgUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCropWithWhiteCircle()))
                .into(this);
    }
}
