// Stand-in for EasyPhotos' picker builder (com.huantansheng.easyphotos.Builder.AlbumBuilder), over the system picker and camera.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * start() adds a headless fragment that opens the system picker (ACTION_GET_CONTENT) or camera
 * (ACTION_IMAGE_CAPTURE) and hands the chosen items back as Photos: to the callback, or to the
 * activity's onActivityResult(requestCode) under {@link EasyPhotos#RESULT_PHOTOS}.
 */
public class AlbumBuilder {
    private final Activity activity;
    private final boolean camera;
    private boolean complex;
    private int count = 1;
    private String fileProviderAuthority;
    private boolean puzzleMenu = true;

    public AlbumBuilder(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /** Pictures and videos both, up to videoCount + pictureCount items. */
    public AlbumBuilder complexSelector(boolean singleType, int videoCount, int pictureCount) {
        // The singleType flag is ignored here, so pictures and videos can be mixed in one pick,
        // and only their sum is a limit. The library keeps separate caps for videos and pictures
        // and can hold a pick to one type.
        complex = true;
        count = Math.max(1, videoCount + pictureCount);
        return this;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        // This value is only stored. The library shows or hides its puzzle entry by it, but the
        // system picker used here has no such entry.
        puzzleMenu = show;
        return this;
    }

    public void start(int requestCode) {
        launch(requestCode, null);
    }

    public void start(SelectCallback callback) {
        launch(0, callback);
    }

    private void launch(int requestCode, SelectCallback callback) {
        PickerFragment f = new PickerFragment();
        f.builder = this;
        f.requestCode = requestCode;
        f.callback = callback;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(f, "EasyPhotos").commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    public static class PickerFragment extends Fragment {
        private static final int PICK = 1;
        private static PickerFragment open;
        AlbumBuilder builder;
        int requestCode;
        SelectCallback callback;
        private File output;
        private Uri outputUri;

        public static boolean answer(Uri... uris) {
            PickerFragment f = open;
            if (f == null) return false;
            ArrayList<Photo> photos = new ArrayList<>();
            for (Uri uri : uris) f.add(photos, uri);
            f.finish(photos);
            return true;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) { // recreated without its request
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            open = this;
            Intent intent;
            if (builder.camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                output = new File(dir != null ? dir : getActivity().getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
                output.getParentFile().mkdirs();
                try {
                    outputUri = FileProvider.getUriForFile(getActivity(), builder.fileProviderAuthority, output);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (RuntimeException e) { // no provider for that folder: the camera returns a thumbnail
                    outputUri = null;
                }
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
                if (builder.complex) {
                    intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                } else {
                    intent.setType("image/*");
                }
                if (builder.count > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            try {
                startActivityForResult(intent, PICK);
            } catch (RuntimeException e) {
                Log.w("EasyPhotos", "no picker or camera app", e);
                finish(new ArrayList<>());
            }
        }

        @Override
        public void onActivityResult(int rc, int resultCode, Intent data) {
            ArrayList<Photo> photos = new ArrayList<>();
            if (rc == PICK && resultCode == Activity.RESULT_OK) {
                if (builder.camera) {
                    Bitmap thumbnail = outputUri == null && data != null ? (Bitmap) data.getParcelableExtra("data") : null;
                    if (thumbnail != null) {
                        try (OutputStream out = new FileOutputStream(output)) {
                            thumbnail.compress(Bitmap.CompressFormat.JPEG, 95, out);
                        } catch (Exception e) {
                            Log.w("EasyPhotos", "camera picture not saved", e);
                        }
                    }
                    if (output.length() > 0) photos.add(new Photo(outputUri != null ? outputUri : Uri.fromFile(output), output.getPath()));
                } else if (data != null) {
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount() && photos.size() < builder.count; i++) add(photos, clip.getItemAt(i).getUri());
                    } else if (data.getData() != null) {
                        add(photos, data.getData());
                    }
                }
            }
            finish(photos);
        }

        /** Adds the item as a Photo whose path is a readable file: its own, or a copy in the cache. */
        private void add(ArrayList<Photo> photos, Uri uri) {
            if (uri == null) return;
            if ("file".equals(uri.getScheme())) {
                photos.add(new Photo(uri, uri.getPath()));
                return;
            }
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getActivity().getContentResolver().getType(uri));
            File dir = new File(getActivity().getCacheDir(), "easyphotos");
            dir.mkdirs();
            File copy = new File(dir, System.currentTimeMillis() + "_" + photos.size() + "." + (ext != null ? ext : "jpg"));
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                photos.add(new Photo(uri, copy.getPath()));
            } catch (Exception e) {
                Log.w("EasyPhotos", "cannot read " + uri, e);
            }
        }

        private void finish(ArrayList<Photo> photos) {
            if (open == this) open = null;
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                if (photos.isEmpty()) callback.onCancel();
                else callback.onResult(photos, false);
                return;
            }
            Intent data = photos.isEmpty() ? null : new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos)
                    .putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, false);
            try { // onActivityResult is protected: reached as the system would reach it
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, photos.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
