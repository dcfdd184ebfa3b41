/*
 * Drives the streamer's live screens through Robolectric against the test server. Accounts are
 * switched by overwriting the static BaseRetrofit session fields. as() signs each phone in once
 * and caches its session. newTask() creates a task as CREATOR and finds its id, and open() keeps
 * every controller in opened so the @After hook tears screens down newest first. cameraReady()
 * puts the shared USB camera helper into a plugged-in, permitted state before any live screen
 * opens. Some tests set private fields by reflection to force failures or to feed frames straight
 * to the video observer.
 */
package com.gizwits.realviewcam.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gizwits.realviewcam.AppTestBase;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.databinding.ViewLiveControlBinding;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.CameraChannel;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.repository.TaskRepository;
import com.gizwits.realviewcam.ui.live.LiveActivity;
import com.gizwits.realviewcam.ui.live.LocalRecordLiveActivity;
import com.gizwits.realviewcam.ui.live.model.CameraChannelModel;
import com.gizwits.realviewcam.ui.live.model.ScreenShotModel;
import com.gizwits.realviewcam.ui.live.views.LiveControlView;
import com.gizwits.realviewcam.ui.main.model.LiveIsNeedPwdModel;
import com.gizwits.realviewcam.ui.main.model.TaskListModel;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;
import com.gizwits.realviewcam.ui.task.SelectPeopleActivity;
import com.gizwits.realviewcam.ui.task.detail.FinishLiveActivity;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailsActivity;
import com.gizwits.realviewcam.ui.task.detail.views.picture.TaskLogPictureView;
import com.gizwits.realviewcam.ui.task.model.CreateTaskModel;
import com.gizwits.realviewcam.upload.UploadService;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.king.zxing.util.CodeUtils;
import com.serenegiant.usb.common.AbstractUVCCameraHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.agora.rtc.IVideoFrameObserver;
import io.agora.rtc.RtcEngine;

/**
 * Company-task lives from the streamer's side: going live, inviting, sharing, cloud recording and
 * screenshots, local recordings and their upload. Seed company 1: 13800000001 (张三) streams,
 * 13800000002 (李四) creates the tasks, 13800000003 (王五) is a colleague outside the task. Each
 * test makes its own task.
 */
public class LiveJobsTest extends AppTestBase {
    static final String STREAMER = "13800000001", CREATOR = "13800000002", COLLEAGUE = "13800000003";
    /**
     * Maps a phone to its session: token, uid, company id, user code and user name, in that order.
     * Being static, it lasts across tests, so each phone signs in only once.
     */
    private static final Map<String, String[]> sessions = new HashMap<>();
    /**
     * Controllers built by open(), in build order. closeScreens destroys them newest first and
     * then empties the list.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    // ---- helpers (shared with WatchJobsTest) ----

    /** Signs in through the app's SMS models once per phone, then switches the app to that user. */
    static int as(String phone) {
        String[] s = sessions.get(phone);
        // On first use, the SMS sign-in flow leaves the session in BaseRetrofit's static fields,
        // and these are snapshotted here. The uid and company id are stored as strings alongside
        // the rest.
        if (s == null) {
            signInByCode(phone);
            s = new String[]{BaseRetrofit.token, "" + BaseRetrofit.uid, "" + BaseRetrofit.companyId, BaseRetrofit.userCode, BaseRetrofit.userName};
            sessions.put(phone, s);
        }
        // Every call, cached or not, overwrites all five session fields, so the app's next request
        // goes out as this user. Returns that user's uid.
        BaseRetrofit.token = s[0];
        BaseRetrofit.uid = Integer.parseInt(s[1]);
        BaseRetrofit.companyId = Integer.parseInt(s[2]);
        BaseRetrofit.userCode = s[3];
        BaseRetrofit.userName = s[4];
        return BaseRetrofit.uid;
    }

    /** CREATOR makes a task for STREAMER; returns its id. */
    static int newTask(String title) {
        // Switches to STREAMER only to learn the executor's uid, then to CREATOR, so the create
        // request comes from the creator. CREATOR is still the session on return.
        int executor = as(STREAMER);
        as(CREATOR);
        CreateTaskModel create = new CreateTaskModel();
        create.setTitle(title);
        create.setContent("现场检查");
        create.setExecuteId(executor);
        create.setFinishTime("2030-01-01 10:00:00");
        // run() reports failure as a string starting with FAIL, so any other result counts as
        // created.
        assertFalse(String.valueOf(run(create)).startsWith("FAIL"));
        TaskListModel list = new TaskListModel("");
        // Passing -1 for both filters lists tasks whatever their creator or executor. The first
        // row in this single query whose title matches wins, so a title reused by an earlier test
        // can return that older task.
        list.setExecuteId(-1);
        list.setCreateId(-1);
        for (Object o : (List<?>) run(list)) {
            if (title.equals(((TaskViewModel) o).title)) return ((TaskViewModel) o).id;
        }
        throw new AssertionError("task not listed: " + title);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // The controller is recorded before the looper is drained, so closeScreens can tear the
        // screen down even if the wait below leads to a failure.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    static Intent task(Class<?> cls, int taskId, String title) {
        // These extras match the ones TaskDetailsActivity puts on the LiveActivity intent it
        // starts. Callers may pass a null title.
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("taskId", taskId).putExtra("title", title);
    }

    /** The camera is plugged in and the user grants the app its permissions (as on the home screen). */
    static void cameraReady() {
        // Permissions are granted on the application shadow, so every activity finds them already
        // held and no request dialog appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers for USB events, plugs the camera in, and then requests permission for the
        // first device.
        UVCCameraHelper.getInstance().registerUSB();
        UVCCameraHelper.plugIn();
        UVCCameraHelper.getInstance().requestPermission(0);
    }

    /** STREAMER opens the live screen of the task and starts the live. */
    static LiveActivity goLive(int taskId, String title) {
        as(STREAMER);
        cameraReady();
        LiveActivity live = open(LiveActivity.class, task(LiveActivity.class, taskId, title));
        live.findViewById(R.id.start_live_llt).performClick();
        // live_start_llt is hidden once the live has actually started; await polls until then.
        await(() -> live.findViewById(R.id.live_start_llt).getVisibility() == View.GONE);
        return live;
    }

    static ViewLiveControlBinding control(Activity a) {
        // The control strip is a LiveControlView. Its binding is cast to the generated
        // ViewLiveControlBinding so the buttons can be reached as fields.
        return (ViewLiveControlBinding) ((LiveControlView) a.findViewById(R.id.control_view)).getBinding();
    }

    /** Presses the positive button of the dialog on screen. */
    static void confirm() {
        // Acts on the most recently created dialog. The assert fails at once if the action that
        // should have opened it did nothing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drained so that any work the button posted has run before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toastAfter(Runnable action) {
        // Clears earlier toasts first, so one left over from a previous step cannot satisfy the
        // wait. Then waits for any new toast and returns its text.
        ShadowToast.reset();
        action.run();
        await(() -> lastToast() != null);
        return lastToast();
    }

    static <V extends View> List<V> find(View root, Class<V> cls, List<V> out) {
        // A pre-order, depth-first walk that adds root and every descendant that is an instance of
        // cls to out, in layout order. It returns out so calls can be chained.
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), cls, out);
        }
        return out;
    }

    static File userFiles() {
        // The per-user folder under the camera helper's root path. It depends on the current
        // userCode, so it changes whenever as() switches user.
        return new File(UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode + "/files/");
    }

    @After
    public void closeScreens() {
        // Walks newest first, so a screen opened from another is torn down before the one that
        // opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by its own code
            }
        }
        // Emptying the static list keeps the next test from tearing these screens down again. The
        // final idle runs work posted during teardown.
        opened.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- jobs ----

    /** From the task detail the executor goes live; the stand-in engine joins the live's channel. */
    @Test
    public void goLiveFromTaskDetail() {
        int taskId = newTask("直播J21");
        as(STREAMER);
        cameraReady();
        // The title is null here; the await then sees the title that the screen loaded for the
        // task.
        TaskDetailsActivity detail = open(TaskDetailsActivity.class, task(TaskDetailsActivity.class, taskId, null));
        await(() -> screenText(detail).contains("直播J21"));
        // Searching inside bottom_llt limits the lookup to the bottom bar's start button.
        detail.findViewById(R.id.bottom_llt).findViewById(R.id.startlive_tv).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(taskId, next.getIntExtra("taskId", 0));
        assertEquals("直播J21", next.getStringExtra("title"));
        assertTrue(detail.isFinishing());

        LiveActivity live = open(LiveActivity.class, next);
        live.findViewById(R.id.start_live_llt).performClick();
        await(() -> live.findViewById(R.id.live_start_llt).getVisibility() == View.GONE);
        await(() -> screenText(live).contains("正在直播"));
        // No one is watching yet, so the count label reads "0" followed by the watch_count string.
        assertTrue(screenText(live).contains("0" + live.getString(R.string.watch_count)));
        // the server now holds the live: a colleague can look it up
        as(COLLEAGUE);
        // Looked up as COLLEAGUE through the app's own model; any result not starting with FAIL
        // means the server returned the live.
        Object info = run(new com.gizwits.realviewcam.ui.task.model.GetLiveInfoModel(taskId));
        assertFalse(String.valueOf(info).startsWith("FAIL"));
    }

    /** Camera mistakes: no camera plugged in; the camera pulled out before the live started. */
    @Test
    public void cameraMistakes() {
        int taskId = newTask("无摄像头");
        as(STREAMER);
        cameraReady();
        // Permissions stay granted, so only the device is missing when start is pressed.
        UVCCameraHelper.pullOut();
        TaskDetailsActivity detail = open(TaskDetailsActivity.class, task(TaskDetailsActivity.class, taskId, null));
        await(() -> screenText(detail).contains("无摄像头"));
        assertEquals("请先连接摄像头", toastAfter(() -> detail.findViewById(R.id.bottom_llt).findViewById(R.id.startlive_tv).performClick()));
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Plugged in again so the live screen can open; pulling the camera out while that screen
        // is up must show the toast and finish it.
        cameraReady();
        LiveActivity live = open(LiveActivity.class, task(LiveActivity.class, taskId, "无摄像头"));
        assertEquals("摄像头已被拔出", toastAfter(UVCCameraHelper::pullOut));
        assertTrue(live.isFinishing());
    }

    /** Leaving the live screen closes the camera, and a frame already on its way is dropped. */
    @Test
    public void closingLiveClosesCamera() {
        int taskId = newTask("关闭J21");
        goLive(taskId, "关闭J21");
        // Takes the helper's private preview listener before teardown, so a frame can still be
        // delivered after the screen is gone.
        AbstractUVCCameraHandler.OnPreViewResultListener frames = ReflectionHelpers.getField(UVCCameraHelper.getInstance(), "previewListener");
        // Removes the live controller from opened before destroying it, so closeScreens does not
        // tear it down a second time.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        assertFalse(UVCCameraHelper.getInstance().isCameraOpened());
        // One 640x480 frame at 1.5 bytes per pixel (640*480*3/2 = 460800 bytes). The test passes
        // if this late delivery throws nothing.
        frames.onPreviewResult(new byte[640 * 480 * 3 / 2]);
    }

    /** The streamer invites a colleague to watch; the colleague receives the invitation. */
    @Test
    public void inviteColleagueToWatch() {
        int taskId = newTask("邀请J22");
        LiveActivity live = goLive(taskId, "邀请J22");
        control(live).inviationIv.performClick();
        Intent pick = shadowOf(live).getNextStartedActivityForResult().intent;
        assertEquals(SelectPeopleActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("isMultiple", false));
        // goLive left STREAMER signed in, so BaseRetrofit.uid is still the streamer's own uid
        // here.
        assertEquals(BaseRetrofit.uid, pick.getIntExtra("cover_up_uid", 0));
        // as(COLLEAGUE) is called only to learn the colleague's uid. The session goes back to
        // STREAMER before the result arrives, so the invite is sent by the streamer.
        int colleague = as(COLLEAGUE);
        as(STREAMER);
        // Delivers the picker result under request code 101, with a uids array holding only the
        // colleague.
        assertEquals("邀请成功", toastAfter(() -> shadowOf(live).receiveResult(pick, 101,
                new Intent().putExtra("uids", new int[]{colleague}))));
        as(COLLEAGUE);
        List<?> invitations = (List<?>) run(new com.gizwits.realviewcam.ui.main.model.InvitationModel());
        assertTrue(invitations.stream().anyMatch(o -> ((com.gizwits.realviewcam.ui.main.views.invitation.InvitationViewModel) o).taskId == taskId));
    }

    /** Share the running live as a QR code, then turn its password on and refresh it. */
    @Test
    public void shareLiveAsQrCodeWithPassword() {
        int taskId = newTask("分享J20");
        LiveActivity live = goLive(taskId, "分享J20");
        control(live).shareIv.performClick();
        // The share button opens a PopupWindow, and the application shadow keeps track of the
        // latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View pop = popup.getContentView();
        pop.findViewById(R.id.share_code_tv).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof com.gizwits.realviewcam.ui.live.views.ShareQrcodeDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The first ImageView in the dialog's view tree is taken as the QR image.
        ImageView qr = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ImageView.class, new ArrayList<>()).get(0);
        // The QR bitmap is decoded back to text, so the URL is checked as a scanner would read it.
        String url = CodeUtils.parseQRCode(((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(url, url.startsWith(server.baseUrl() + "share/index.html?taskId=" + taskId + "&action=live&livingRecordId="));

        TextView pwd = pop.findViewById(R.id.pwd_tv);
        pop.findViewById(R.id.pwd_switch_iv).performClick();
        // Switching the password on fetches one; the label then reads the prefix followed by
        // exactly four digits.
        await(() -> pwd.getText().toString().matches("密码:\\d{4}"));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.refresh_pwd_tv).getVisibility());
        pop.findViewById(R.id.refresh_pwd_tv).performClick();
        // The refreshing text is shown at once, before any reply is processed.
        assertEquals("密码:刷新中", pwd.getText().toString());
        await(() -> pwd.getText().toString().matches("密码:\\d{4}"));
        // a refresh the server refuses leaves the password switched on
        as(COLLEAGUE);
        assertEquals("无权设置直播密码", toastAfter(pop.findViewById(R.id.refresh_pwd_tv)::performClick));
        assertTrue(pop.findViewById(R.id.pwd_switch_iv).isSelected());
        assertEquals(View.VISIBLE, pwd.getVisibility());
        // a colleague outside the task now needs the password
        int recordId = Integer.parseInt(url.substring(url.lastIndexOf('=') + 1));
        as(COLLEAGUE);
        assertEquals(Boolean.TRUE, run(new LiveIsNeedPwdModel(taskId, recordId)));
    }

    /** Sharing mistakes: a task with no live has no QR code and no password. */
    @Test
    public void shareWithoutLive() {
        int taskId = newTask("未直播分享");
        // No one has gone live for this task, so the share popup has no live record to work with.
        as(CREATOR);
        TaskDetailsActivity detail = open(TaskDetailsActivity.class, task(TaskDetailsActivity.class, taskId, null));
        await(() -> screenText(detail).contains("未直播分享"));
        detail.findViewById(R.id.share_order_tv).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("获取直播ID失败", toastAfter(() -> pop.findViewById(R.id.share_code_tv).performClick()));
        assertEquals("没有直播", toastAfter(() -> pop.findViewById(R.id.pwd_switch_iv).performClick()));
        assertFalse(pop.findViewById(R.id.pwd_switch_iv).isSelected());
    }

    /**
     * Record the live to the cloud, take a screenshot (a JPEG), end the live and see the summary
     * with the screenshot, then download it.
     */
    @Test
    public void recordScreenshotEndAndDownload() throws Exception {
        int taskId = newTask("录制J23");
        LiveActivity live = goLive(taskId, "录制J23");
        ViewLiveControlBinding c = control(live);
        c.recordScreenTv.performClick();
        // Polls isSelected until the record button turns on.
        await(c.recordScreenTv::isSelected);
        // The tip's timer reads 00:0x during the first ten seconds, so any of them matches.
        await(() -> c.tipTv.getText().toString().startsWith("正在录屏 00:0"));

        // The listing taken before the shot lets the new .jpg be told apart. It is null if the
        // folder does not exist yet, which the loop allows for.
        File[] before = userFiles().listFiles();
        assertEquals(live.getString(R.string.screen_shot_success), toastAfter(c.screenShotTv::performClick));
        File shot = null;
        for (File f : userFiles().listFiles()) {
            // Keeps a .jpg that was absent from the earlier listing; if several are new, the last
            // one listed wins.
            if (f.getName().endsWith(".jpg") && (before == null || !java.util.Arrays.asList(before).contains(f))) shot = f;
        }
        byte[] jpeg = Files.readAllBytes(shot.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker. Decoding the file then checks that the
        // whole image is readable.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        assertNotNull(BitmapFactory.decodeFile(shot.getPath()));

        // Recording is stopped before quitting, and quitting must be confirmed in a dialog.
        c.recordScreenTv.performClick();
        await(() -> !c.recordScreenTv.isSelected());
        live.findViewById(R.id.quit_iv).performClick();
        confirm();
        // peek waits without consuming the intent; get then takes it.
        await(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent summary = shadowOf(live).getNextStartedActivity();
        assertEquals(FinishLiveActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(taskId, summary.getIntExtra("taskId", 0));
        assertNotNull(summary.getStringExtra("startTime"));
        assertTrue(live.isFinishing());

        FinishLiveActivity finish = open(FinishLiveActivity.class, summary);
        await(() -> screenText(finish).contains("录制J23") && screenText(finish).contains("直播已结束"));
        await(() -> !find(finish.getWindow().getDecorView(), TaskLogPictureView.class, new ArrayList<>()).isEmpty());
        View row = find(finish.getWindow().getDecorView(), TaskLogPictureView.class, new ArrayList<>()).get(0);
        String saved = toastAfter(() -> row.findViewById(R.id.down_iv).performClick());
        assertTrue(saved, saved.startsWith("文件已保存到:"));
        // The toast text after the prefix is the saved path. That file must sit directly in the
        // public Downloads directory.
        File got = new File(saved.substring("文件已保存到:".length()));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), got.getParentFile());
        assertTrue(got.length() > 0);
    }

    /** Recording rules: nothing records before the live starts; no cloud space left refuses the recording. */
    @Test
    public void recordingRules() throws Exception {
        int taskId = newTask("录制规则");
        as(STREAMER);
        cameraReady();
        // Opened without pressing start, so the live has not begun; both recording and screenshots
        // are refused.
        LiveActivity idle = open(LiveActivity.class, task(LiveActivity.class, taskId, "录制规则"));
        assertEquals("直播尚未开始", toastAfter(control(idle).recordScreenTv::performClick));
        assertEquals("直播尚未开始", toastAfter(control(idle).screenShotTv::performClick));
        // Only finished here; the controller stays in opened, and closeScreens skips it if
        // teardown throws.
        idle.finish();

        LiveActivity live = goLive(taskId, "录制规则");
        // Sets STREAMER's server-side allowance to zero bytes so the recording is refused. The
        // finally block restores the old value so later tests can still record.
        Object user = streamerAccount();
        Field bytes = user.getClass().getDeclaredField("allowBytes");
        bytes.setAccessible(true);
        long had = bytes.getLong(user);
        bytes.setLong(user, 0);
        try {
            assertEquals("云存储空间不足，无法录制", toastAfter(control(live).recordScreenTv::performClick));
            assertFalse(control(live).recordScreenTv.isSelected());
        } finally {
            bytes.setLong(user, had);
        }
    }

    /** The stand-in server's account of STREAMER, to use up its cloud space. */
    private static Object streamerAccount() throws Exception {
        // Reads the server's private api object and its byPhone map, keyed by phone number.
        // Map.get returns null if STREAMER has no entry.
        Field api = server.getClass().getDeclaredField("api");
        api.setAccessible(true);
        Object a = api.get(server);
        Field byPhone = a.getClass().getDeclaredField("byPhone");
        byPhone.setAccessible(true);
        return ((Map<?, ?>) byPhone.get(a)).get(STREAMER);
    }

    /**
     * A watcher's screenshot of a rendered frame. RGBA frames keep their colours
     * (ARGB_8888), and YUV planes are interleaved V before U (NV21) for the conversion.
     */
    @Test
    public void renderedFrameScreenshotKeepsColours() throws Exception {
        // Single-element arrays let the anonymous subclass and the listener hand values out of
        // their callbacks.
        byte[][] converted = new byte[1][];
        // The YUV conversion is overridden to record the exact bytes it receives and return a
        // blank bitmap of the frame's size.
        CameraChannelModel model = new CameraChannelModel(RuntimeEnvironment.getApplication(), -1) {
            @Override
            public Bitmap convertYUVtoRGB(byte[] data, int width, int height) {
                converted[0] = data;
                return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
        };
        CameraChannel channel = new CameraChannel();
        channel.setChannel("frame-test");
        channel.setJoinUserId(77);
        channel.setLiveToken("token");
        model.setCameraChannel(channel);
        // execute() creates the engine. The observer registered with it is then read from private
        // fields: engine in the model, observer in RtcEngine.
        model.execute();
        Field engine = CameraChannelModel.class.getDeclaredField("engine");
        engine.setAccessible(true);
        Field obs = RtcEngine.class.getDeclaredField("observer");
        obs.setAccessible(true);
        IVideoFrameObserver observer = (IVideoFrameObserver) obs.get(engine.get(model));

        Bitmap[] shot = new Bitmap[1];
        CameraChannelModel.OnScreenListener grab = new CameraChannelModel.OnScreenListener() {
            @Override public void onSuccess(Bitmap bitmap) { shot[0] = bitmap; }
            @Override public void onFile() { }
        };
        IVideoFrameObserver.VideoFrame rgba = new IVideoFrameObserver.VideoFrame();
        rgba.type = IVideoFrameObserver.FRAME_TYPE_RGBA;
        rgba.width = 2;
        rgba.height = 1;
        // Two RGBA pixels of 4 bytes each fill width 2 and height 1 exactly. Copying the bitmap
        // back must give the same 8 bytes in the same order.
        byte[] pixels = {(byte) 200, 10, 20, (byte) 255, 30, (byte) 160, 90, (byte) 255};
        rgba.yBuffer = ByteBuffer.wrap(pixels);
        // screen() asks for one capture; the next rendered frame delivers its bitmap to grab.
        model.screen(grab);
        observer.onRenderVideoFrame(1, rgba);
        ByteBuffer back = ByteBuffer.allocate(shot[0].getByteCount());
        shot[0].copyPixelsToBuffer(back);
        assertArrayEquals(pixels, back.array());

        // A 4x2 frame at 4:2:0 has 8 Y bytes and 2 bytes each of U and V. The converter must
        // receive the Y bytes, then V and U alternating: 30, 20, then 31, 21.
        IVideoFrameObserver.VideoFrame yuv = new IVideoFrameObserver.VideoFrame();
        yuv.type = IVideoFrameObserver.FRAME_TYPE_YUV420;
        yuv.width = 4;
        yuv.height = 2;
        yuv.yBuffer = ByteBuffer.wrap(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        yuv.uBuffer = ByteBuffer.wrap(new byte[]{20, 21});
        yuv.vBuffer = ByteBuffer.wrap(new byte[]{30, 31});
        model.screen(grab);
        observer.onRenderVideoFrame(1, yuv);
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 30, 20, 31, 21}, converted[0]);
        // Releases the engine that execute() created.
        model.destoryEngine();
    }

    /** A watcher's screenshot that can't be saved (its folder is a file) fails and uploads nothing. */
    @Test
    public void unsavedScreenshotFails() throws Exception {
        // screen() is overridden to return a 2x2 bitmap at once, so only the saving step can fail.
        CameraChannelModel channel = new CameraChannelModel(RuntimeEnvironment.getApplication(), -1) {
            @Override
            public void screen(OnScreenListener listener) {
                listener.onSuccess(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
            }
        };
        // Sets ROOT_PATH from the application before the blocked path is built from it.
        UVCCameraHelper.setRootPath(RuntimeEnvironment.getApplication());
        String userCode = BaseRetrofit.userCode;
        // A separate user code gives a folder no other test uses. The finally block restores the
        // real code.
        BaseRetrofit.userCode = "blocked";
        File blocked = new File(UVCCameraHelper.ROOT_PATH, "GizUsbcamera/blocked/files");
        blocked.getParentFile().mkdirs();
        // A plain file where the files folder should be stops that folder from being created, so
        // saving fails. createNewFile returns false if the file already exists, which fails the
        // test.
        assertTrue(blocked.createNewFile());
        ScreenShotModel shot = new ScreenShotModel();
        shot.setCameraChannelModel(channel);
        shot.setChannelName("c");
        try {
            // The model reports the failure as FAIL: followed by its message.
            assertEquals("FAIL:截图失败", run(shot));
        } finally {
            BaseRetrofit.userCode = userCode;
        }
    }

    /** Record locally for the task; closing leaves the recording in the task's folder. */
    @Test
    public void recordLocally() {
        int taskId = newTask("本地J26");
        File video = recordLocal(taskId, "本地J26");
        // The recording may sit in subfolders, but it must be somewhere under userFiles()/taskId/.
        assertTrue(video.getPath(), video.getPath().startsWith(new File(userFiles(), taskId + "/").getPath()));
        assertTrue(video.length() > 0);
    }

    /** STREAMER records one local video for the task and closes the screen; returns the file. */
    static File recordLocal(int taskId, String title) {
        as(STREAMER);
        cameraReady();
        LocalRecordLiveActivity rec = open(LocalRecordLiveActivity.class, task(LocalRecordLiveActivity.class, taskId, title));
        // Lets delayed start-up work of up to one second run before the start button's enabled
        // state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View start = rec.findViewById(R.id.local_record_llt);
        assertTrue(start.isEnabled());
        start.performClick();
        // Waits until the timer shows one second, so at least that much has been recorded before
        // quitting.
        await(() -> screenText(rec).contains("正在录屏 00:01"));
        rec.findViewById(R.id.quit_iv).performClick();
        confirm();
        await(rec::isFinishing);
        List<File> videos = new ArrayList<>();
        // Searches the task folder recursively and expects exactly one .mp4, so each call needs a
        // task with no earlier local recording.
        collectVideos(new File(userFiles(), taskId + ""), videos);
        assertEquals(1, videos.size());
        return videos.get(0);
    }

    private static void collectVideos(File dir, List<File> out) {
        File[] files = dir.listFiles();
        // A missing folder, or a path that is not a folder, lists as null and adds nothing.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collectVideos(f, out);
            else if (f.getName().endsWith(".mp4")) out.add(f);
        }
    }

    /** Upload a local recording from the task detail; delete another one. */
    @Test
    public void uploadAndDeleteLocalRecordings() {
        int taskId = newTask("上传J28");
        File video = recordLocal(taskId, "上传J28");
        // The UploadService is created here before the upload is triggered; the test later waits
        // for its static isLoading flag to be false.
        Robolectric.buildService(UploadService.class).create();
        TaskDetailsActivity detail = open(TaskDetailsActivity.class, task(TaskDetailsActivity.class, taskId, null));
        await(() -> localRows(detail).size() == 1);
        localRows(detail).get(0).findViewById(R.id.upload_iv).performClick();
        // A successful upload deletes the recording's folder. The row then moves from local
        // (upload shown) to uploaded (download shown).
        await(() -> !video.getParentFile().exists());
        assertFalse(UploadService.isLoading);
        await(() -> localRows(detail).isEmpty() && !rowsWithDownload(detail).isEmpty());

        File other = recordLocal(taskId, "上传J28");
        // A fresh detail screen is opened so it lists the second local recording.
        TaskDetailsActivity again = open(TaskDetailsActivity.class, task(TaskDetailsActivity.class, taskId, null));
        await(() -> localRows(again).size() == 1);
        View row = localRows(again).get(0);
        row.findViewById(R.id.delete_iv).performClick();
        confirm();
        await(() -> !other.getParentFile().exists());
    }

    /** When the server cannot take the uploaded recording's log entry, the recording is offered for upload again. */
    @Test
    public void uploadWhoseLogEntryFailsIsOfferedAgain() {
        int taskId = newTask("上传J28");
        File video = recordLocal(taskId, "上传J28");
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        String base = BaseRetrofit.baseUrl;
        BaseRetrofit.baseUrl = "http://127.0.0.1:1/"; // the log entry request then finds no server
        // The repository is built while baseUrl points at a closed local port, and baseUrl is
        // restored right after. Only the service keeps the unreachable repository, so every other
        // request still reaches the server.
        ReflectionHelpers.setField(service, "taskRepository", new TaskRepository());
        BaseRetrofit.baseUrl = base;
        TaskDetailsActivity detail = open(TaskDetailsActivity.class, task(TaskDetailsActivity.class, taskId, null));
        await(() -> localRows(detail).size() == 1);
        localRows(detail).get(0).findViewById(R.id.upload_iv).performClick();
        await(() -> !UploadService.isLoading);
        // After the upload ends, the recording is still listed as local and its file still exists,
        // so it can be uploaded again.
        await(() -> localRows(detail).size() == 1);
        assertTrue(video.exists());
    }

    private static List<TaskLogPictureView> localRows(Activity a) {
        List<TaskLogPictureView> rows = find(a.getWindow().getDecorView(), TaskLogPictureView.class, new ArrayList<>());
        // Local recordings are the rows whose upload button is visible; rowsWithDownload picks
        // uploaded rows by their visible download button.
        rows.removeIf(v -> v.findViewById(R.id.upload_iv).getVisibility() != View.VISIBLE);
        return rows;
    }

    private static List<TaskLogPictureView> rowsWithDownload(Activity a) {
        List<TaskLogPictureView> rows = find(a.getWindow().getDecorView(), TaskLogPictureView.class, new ArrayList<>());
        rows.removeIf(v -> v.findViewById(R.id.down_iv).getVisibility() != View.VISIBLE);
        return rows;
    }
}
