/*
 * Shows image and video items in a full-screen pager. newInstance stores the list in the fragment
 * arguments, and show(manager, tag, position) adds the start index to the same bundle.
 * onCreateView then builds a ViewPager whose adapter inflates one page per item, loads the item's
 * url into it with Glide and sets what a tap does. A counter text follows the selected page as
 * "index/count".
 */
package com.gizwits.realviewcam.base.customview.showimage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gizwits.realviewcam.databinding.FragmentImageBinding;
import com.gizwits.realviewcam.databinding.FragmentShowImageBinding;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Full-screen pager (fragment_show_image, one fragment_image page per item) over a list of images
 * and videos (type 1), opened at the tapped index. A tap on an image closes it; a tap on a video
 * plays it in its page.
 */
public class ShowImageDialog extends DialogFragment {
    private static final String KEY_LIST = "showBeans";
    private static final String KEY_POSITION = "position";

    /**
     * Create the dialog only through this method. Both show(manager, tag, position) and
     * onCreateView read getArguments() without a null check.
     */
    public static ShowImageDialog newInstance(ArrayList<ShowBean> showBeans) {
        ShowImageDialog dialog = new ShowImageDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_LIST, showBeans);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void show(FragmentManager manager, String tag, int position) {
        // If the dialog is already added, a repeated tap is ignored, and neither the position nor
        // the fragment changes.
        if (isAdded()) {
            return;
        }
        // The start index goes into the same arguments bundle before show, so onCreateView reads
        // it on creation.
        getArguments().putInt(KEY_POSITION, position);
        show(manager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing list gives count 0, so the pager shows no pages and the counter reads "1/0".
        ArrayList<ShowBean> showBeans = (ArrayList<ShowBean>) getArguments().getSerializable(KEY_LIST);
        int count = showBeans == null ? 0 : showBeans.size();
        FragmentShowImageBinding binding = FragmentShowImageBinding.inflate(inflater, container, false);
        binding.imageVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own root view, as instantiateItem returns it.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ShowBean bean = showBeans.get(position);
                FragmentImageBinding page = FragmentImageBinding.inflate(inflater, container, false);
                // Glide loads the url as the page's preview for both images and videos.
                Glide.with(ShowImageDialog.this).load(bean.getUrl()).into(page.imageIv);
                boolean isVideo = bean.getType() == 1;
                page.playIv.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                // For an image, a tap closes the dialog. For a video, the first tap swaps the play
                // icon for a VideoView that is centred over the preview and plays the same url.
                page.getRoot().setOnClickListener(v -> {
                    if (!isVideo) {
                        dismiss();
                        return;
                    }
                    // 视频: play it in place of its preview
                    page.playIv.setVisibility(View.GONE);
                    VideoView videoView = new VideoView(v.getContext());
                    ((ViewGroup) page.getRoot()).addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    videoView.setMediaController(new MediaController(v.getContext()));
                    videoView.setVideoPath(bean.getUrl());
                    videoView.start();
                    // The listener is removed so that further taps cannot add a second VideoView
                    // to the page.
                    page.getRoot().setOnClickListener(null);
                });
                // The root view is both added to the pager and returned, which matches the view ==
                // object check.
                container.addView(page.getRoot());
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removing the root view takes any VideoView added to it along with it.
                container.removeView((View) object);
            }
        });
        binding.imageVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based. For example, position 2 of 5 items shows "3/5".
                binding.indexTv.setText((position + 1) + "/" + count);
            }
        });
        // A row shows the same dialog again: the pager keeps no page of its own, so each show
        // opens on the tapped index.
        binding.imageVp.setSaveEnabled(false);
        // This is 0 when the dialog was opened through plain show(manager, tag).
        int position = getArguments().getInt(KEY_POSITION);
        binding.imageVp.setCurrentItem(position);
        // The counter is set directly for the opening page rather than waiting on onPageSelected.
        binding.indexTv.setText((position + 1) + "/" + count);
        return binding.getRoot();
    }

    /**
     * Each bean must be Serializable because the list travels in the arguments bundle through
     * putSerializable.
     */
    public static class ShowBean implements Serializable {
        private String url;
        private int type;//0 图片, 1 视频
        /**
         * The id is not read anywhere in this dialog.
         */
        private int id;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
