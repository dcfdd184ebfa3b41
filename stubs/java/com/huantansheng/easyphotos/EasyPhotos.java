// Stand-in for the EasyPhotos picker library's entry point (com.huantansheng.easyphotos.EasyPhotos), over the system picker and camera.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false);
    }

    public static AlbumBuilder createCamera(Activity activity, boolean useWidth) {
        return new AlbumBuilder(activity, true);
    }

    /** The system picker reads the media store itself, so there is nothing to load ahead. */
    public static void preLoad(Context context) {
    }

    /**
     * Answers the open picker or camera as the user would: with the given items chosen (or the
     * picture taken), or cancelled when none are given. Returns false when nothing is open.
     */
    public static boolean pick(Uri... uris) {
        return AlbumBuilder.PickerFragment.answer(uris);
    }
}
