/*
 * Launch screen that decides where the app goes first. A second instance that is not the task root
 * closes at once. Without the stored "aggree" flag it waits one second and opens PrivacyActivity.
 * With the "showWelcome" flag already set it waits one second and opens LoginActivity. Otherwise
 * it shows a five-page guide banner with a skip link. Skipping, or dragging on the last page,
 * calls startNext, which stores "showWelcome" so later launches skip the guide.
 */
package com.gizwits.realviewcam.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.gizwits.realviewcam.PrivacyActivity;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.SPUtils;
import com.gizwits.realviewcam.databinding.ActivityWelcomeBinding;
import com.gizwits.realviewcam.ui.login.LoginActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.Arrays;

public class WelcomeActivity extends AppCompatActivity {
    private ActivityWelcomeBinding viewDataBinding;
    private boolean showWelcome;
    /**
     * Five pages; the last-page check in the scroll listener uses index 4 and depends on this
     * length.
     */
    private Integer[] imgArr = {R.drawable.start_page_one, R.drawable.start_page_two, R.drawable.start_page_three,
            R.drawable.start_page_four, R.drawable.start_page_five};
    //轮播图的页码
    private int page = 0;
    boolean isAggree;
    //轮播图滑动的状态
    private int bannerState = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isTaskRoot()) {//如果不是栈底的那个task
            finish();//结束启动的Activity，直接返回停止状态的Activity
            return;
        }
        setContentView(R.layout.activity_welcome);
        isAggree = SPUtils.getUserValue("aggree", Boolean.class);
        if (!isAggree){
            // The Handler posts to this thread's looper; after 1000 ms the privacy screen opens
            // and this activity finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(WelcomeActivity.this,PrivacyActivity.class));
                    finish();
                }
            },1000);
            return;
        }

        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);


        showWelcome = SPUtils.getUserValue("showWelcome", Boolean.class);
        if (showWelcome) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(WelcomeActivity.this,LoginActivity.class));
                    finish();
                }
            },1000);
        }else{
            // The banner and skip link appear only on this first-run path.
            viewDataBinding.banner.setVisibility(View.VISIBLE);
            viewDataBinding.ignoreTv.setVisibility(View.VISIBLE);
            viewDataBinding.ignoreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNext();
                }
            });
            startBanner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 开始滚动图片
     */
    private void startBanner() {
        Banner banner = viewDataBinding.banner;
        // Auto loop is off, so the last page does not wrap back to the first.
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerImageAdapter<Integer>(Arrays.asList(imgArr)) {
                    @Override
                    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                        holder.imageView.setImageResource(data);
                    }
                }).isAutoLoop(false)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.i("tag", "onPageSelected:" + position);
                        // page follows the selected index so the state listener knows when the
                        // user is on the last page.
                        page = position;

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Log.i("tag", "onPageScrollStateChanged:" + state);
                        // 0--空闲
                        // 1--（手指在滑动过程）
                        // 2--释放,滑动成功
                        if (state == ViewPager2.SCROLL_STATE_IDLE || state == ViewPager2.SCROLL_STATE_SETTLING) {
                            bannerState = state;
                        }
                        //在最后一页开始拖动时，禁止滑动并进入下一步
                        if (page == 4 && state == ViewPager2.SCROLL_STATE_DRAGGING && ViewPager2.SCROLL_STATE_SETTLING != bannerState) {
                            // Input is disabled so further drags cannot call startNext a second
                            // time.
                            banner.setUserInputEnabled(false);
                            startNext();
                        }
                    }
                }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(this));
    }

    private void startNext(){
        // The flag is stored before leaving, so every exit from the guide marks it as seen.
        SPUtils.setUserValue("showWelcome", true);
        startActivity(new Intent(WelcomeActivity.this,LoginActivity.class));
        finish();
    }
}
