/*
 * Drives the older screens and their separate http layer against the local test server with
 * Robolectric. Each test grants storage, camera and microphone permissions, resets the static user
 * fields and unplugs the camera afterwards. The helpers open screens, type, click, read texts,
 * wait for toasts and wrap old-layer callbacks into a single String. Most tests sign in a new
 * phone, create tasks through the old layer and then follow one screen's flow, checking its views,
 * toasts, started activities, services and broadcasts.
 */
package com.gizwits.realviewcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.gizwits.realviewcam.download.DownloadObserver;
import com.gizwits.realviewcam.download.DownloadService;
import com.gizwits.realviewcam.download.GizDownload;
import com.gizwits.realviewcam.http.HttpController;
import com.gizwits.realviewcam.http.HttpException;
import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.openApiRequest.OpenApiHttpParameters;
import com.gizwits.realviewcam.http.openApiRequest.bean.OpenApiResult;
import com.gizwits.realviewcam.http.openApiRequest.task.OpenApiTaskRequest;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.http.openApiRequest.tool.OpenApiToolRequest;
import com.gizwits.realviewcam.http.openApiRequest.tool.bean.FileUploadBean;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.login.LoginActivity;
import com.gizwits.realviewcam.ui.login.model.LoginPasswordModel;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/** The older root-package screens on the old http layer, against the stand-in server. */
public class OldScreensTest extends AppTestBase {

    @Before
    public void grant() {
        // Granted up front so the screens' permission checks pass without a prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // These statics outlive a test, so they are cleared to keep one test's sign-in from
        // leaking into the next.
        MainActivity.userInfo = null;
        BaseRetrofit.userCode = null;
    }

    @After
    public void unplug() {
        // Undoes any plugIn by the test, so the next test starts with no camera attached.
        UVCCameraHelper.pullOut();
    }

    // ---- helpers ----

    private static String signIn() {
        String phone = newPhone();
        // Signs in by SMS code and returns the phone, for tests that check it on screen.
        signInByCode(phone);
        return phone;
    }

    private static <A extends Activity> A open(Class<A> c, Intent i) {
        // setup takes the activity through create, start and resume to visible. Idling the main
        // looper then runs the work those steps posted.
        A a = Robolectric.buildActivity(c, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Intent withId(Class<?> c, String id) {
        // The old screens read the task id as a String extra named "id"; "-1" is the value used
        // for the local, non-server task.
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("id", id);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) {
        // Compares the whole latest toast text, waiting while network replies arrive.
        await(() -> text.equals(lastToast()));
    }

    /** An old-layer call with a String result: the data, or "FAIL:" and the message. */
    private static String call(Consumer<RequestListener<OpenApiResult<String>>> request) {
        String[] out = new String[1];
        request.accept(new RequestListener<OpenApiResult<String>>() {
            // String.valueOf turns a null data field into "null", which is what a reply without
            // data yields here.
            @Override public void onComplete(OpenApiResult<String> r) { out[0] = String.valueOf(r.getData()); }
            @Override public void onError(OpenApiResult<String> r) { out[0] = "FAIL:" + r.getMessage(); }
            @Override public void onException(HttpException e) { out[0] = "FAIL:" + e.getMessage(); }
        });
        await(() -> out[0] != null);
        return out[0];
    }

    /** Uploads a small file through the old layer and returns its address on the server. */
    private static String upload(String name) {
        // Four KiB of zero bytes.
        return upload(name, new byte[4096]);
    }

    private static String upload(String name, byte[] content) {
        // Written to the app's cache folder, then sent with uploadPicture. On success the result
        // is the server's sourceUrl; on failure it is "FAIL:" plus the message.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            java.nio.file.Files.write(f.toPath(), content);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        String[] out = new String[1];
        new OpenApiToolRequest().uploadPicture(f, new RequestListener<OpenApiResult<FileUploadBean>>() {
            @Override public void onComplete(OpenApiResult<FileUploadBean> r) { out[0] = r.getData().getSourceUrl(); }
            @Override public void onError(OpenApiResult<FileUploadBean> r) { out[0] = "FAIL:" + r.getMessage(); }
            @Override public void onException(HttpException e) { out[0] = "FAIL:" + e.getMessage(); }
        });
        await(() -> out[0] != null);
        return out[0];
    }

    /** A task of the signed-in user, executed by that user, created through the old layer. */
    private static String newTask(String title) {
        // The reply's data is JSON text, and the new task's id is read from it.
        String task = call(l -> new OpenApiTaskRequest().createTask("巡检内容", null, BaseRetrofit.uid, title, null, l));
        return JSON.parseObject(task).getString("id");
    }

    // ---- every old screen opens ----

    @Test
    public void everyOldScreenOpens() {
        signIn();
        // Screens that need no extras: each must stay open and inflate something into its content
        // view.
        Class<?>[] plain = {MainActivity.class, CreateTaskActivity.class, RegistActivity.class, DownloadActivity.class,
                ActivatedActivity.class, RechargeActivity.class, RechargeRecordActivity.class, UseRecordActivity.class};
        for (Class<?> c : plain) {
            // Unchecked cast: every class in plain is an Activity.
            Activity a = open((Class<? extends Activity>) c, null);
            assertFalse(c.getSimpleName(), a.isFinishing());
            assertTrue(c.getSimpleName(), ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
        }
        assertFalse(open(TaskDetailsActivity.class, withId(TaskDetailsActivity.class, "-1")).isFinishing());
        // With no camera attached, the capture screen stays open and shows NoCameraDialog.
        CameraActivity camera = open(CameraActivity.class, withId(CameraActivity.class, "-1"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoCameraDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(camera.isFinishing());

        // MeFragment and TaskFragment inflate their layouts in a host screen
        AppCompatActivity host = open(CreateTaskActivity.class, null);
        for (Fragment f : new Fragment[]{new MeFragment(), new TaskFragment()}) {
            // commitNow attaches the fragment at once, so its view exists for the next line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            assertNotNull(f.getView());
        }
    }

    // ---- old create task ----

    @Test
    public void createTaskSendsItForTheSignedInUser() {
        CreateTaskActivity a = open(CreateTaskActivity.class, null);
        type(a, R.id.title_et, "旧版新建");
        type(a, R.id.content_et, "内容");
        // The base set-up cleared the token. The button stays disabled until the refusal comes
        // back, then is enabled again and the progress dialog is gone.
        click(a, R.id.create_btn); // not signed in: refused, the form opens again
        assertFalse(a.findViewById(R.id.create_btn).isEnabled());
        awaitToast("请先登录");
        assertTrue(a.findViewById(R.id.create_btn).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        signIn();
        click(a, R.id.create_btn);
        // Once signed in, a successful create closes the screen.
        await(a::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        MainActivity home = open(MainActivity.class, null);
        ListView list = home.findViewById(R.id.task_lv);
        // Index 0 of the home list is the 本地录制 entry, as the home test shows, so the created task
        // is at index 1.
        await(() -> list.getAdapter().getCount() == 2);
        TaskBean created = (TaskBean) list.getAdapter().getItem(1);
        assertEquals("旧版新建", created.getTitle());
        // The finish time sent is the date button's text and the time button's text joined by a
        // space.
        assertEquals(text(a, R.id.end_date_btn) + " " + text(a, R.id.end_time_btn), created.getExpectedFinishTime());
    }

    // ---- register ----

    @Test
    public void registerWithSmsCode() {
        String phone = newPhone();
        RegistActivity a = open(RegistActivity.class, null);
        type(a, R.id.phone_et, phone);
        click(a, R.id.phone_code_btn);
        awaitToast("发送验证码成功");
        // A successful send starts the button's countdown at 60 seconds.
        assertEquals("60s", text(a, R.id.phone_code_btn));
        type(a, R.id.phone_code_et, server.lastCode(phone));
        type(a, R.id.pwd_et, "secret1"); // the nickname is left empty, as the screen allows
        click(a, R.id.regist_btn);
        awaitToast("注册成功");
        // The screen returns RESULT_OK with the phone, and the password then works with
        // LoginPasswordModel.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(phone, shadowOf(a).getResultIntent().getStringExtra("phone"));
        // the account now signs in with that password
        LoginPasswordModel login = new LoginPasswordModel();
        login.setPhone(phone);
        login.setPwd("secret1");
        assertFalse(String.valueOf(run(login)).startsWith("FAIL"));
    }

    @Test
    public void registerChecksFieldsInOrder() {
        RegistActivity a = open(RegistActivity.class, null);
        // The code button checks only the phone field.
        click(a, R.id.phone_code_btn);
        assertEquals("请输入手机号码", lastToast());
        // The register button checks code, then password, then phone, so each missing field is
        // reported in that order as the form fills up.
        click(a, R.id.regist_btn);
        assertEquals("请输入验证码", lastToast());
        type(a, R.id.phone_code_et, "1234");
        click(a, R.id.regist_btn);
        assertEquals("请输入密码", lastToast());
        type(a, R.id.pwd_et, "pw");
        click(a, R.id.regist_btn);
        assertEquals("请输入手机号码", lastToast());
        // a wrong code is refused by the server with its message
        type(a, R.id.phone_et, newPhone());
        click(a, R.id.regist_btn);
        awaitToast("验证码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void stringRequestSendsGetWithItsQuery() throws Exception {
        String phone = newPhone();
        // A GET with the query appended to the URL; the server storing a code for the phone shows
        // the query arrived.
        String reply = HttpController.requestString(server.baseUrl() + "users/send_auth_code", "phone=" + phone, "GET");
        assertEquals(200, JSON.parseObject(reply).getIntValue("code"));
        assertNotNull(server.lastCode(phone));
    }

    @Test
    public void taskMessagesAskForTheirPageAndFilter() {
        OpenApiHttpParameters[] sent = new OpenApiHttpParameters[1];
        new OpenApiTaskRequest() {
            @Override
            protected void request(String path, OpenApiHttpParameters params, String method, RequestListener listener) {
                sent[0] = params;
            }
        }.getTaskMessage(null);
        // Unread accepted messages, all on one page of up to Integer.MAX_VALUE items.
        assertEquals("page=0&size=2147483647&accept=true&read=false", sent[0].toUrl());
    }

    // ---- old home ----

    @Test
    public void oldHomeShowsUserTasksMinutesQrAndLogsOut() {
        String phone = signIn();
        newTask("待办");
        String done = newTask("已办");
        call(l -> new OpenApiTaskRequest().finishTask(done, null, l));
        MainActivity a = open(MainActivity.class, null);
        await(() -> phone.equals(text(a, R.id.phone_tv)));
        // A new account shows 0 of 600 minutes used and 600 remaining, and the activate prompt is
        // visible.
        assertEquals("0/600", text(a, R.id.alltime_tv));
        assertEquals("600", text(a, R.id.remainder_time_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.actived_tv).getVisibility());
        ListView list = a.findViewById(R.id.task_lv);
        SwipeRefreshLayout refresh = a.findViewById(R.id.refresh_lt);
        // Unfinished tasks are listed first, with the 本地录制 entry ahead of the server's 待办 task.
        await(() -> list.getAdapter().getCount() == 2 && !refresh.isRefreshing()); // 进行中 first
        assertEquals("本地录制", ((TaskBean) list.getAdapter().getItem(0)).getTitle());
        assertEquals("待办", ((TaskBean) list.getAdapter().getItem(1)).getTitle());
        // finish_btn switches to finished tasks, where 已办 is again at index 1, and the home screen
        // has started DownloadService.
        click(a, R.id.finish_btn);
        await(() -> !refresh.isRefreshing());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("已办", ((TaskBean) list.getAdapter().getItem(1)).getTitle());
        assertEquals(DownloadService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());

        click(a, R.id.user_qr_tv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.qr_rlt).getVisibility());
        assertNotNull(((ImageView) a.findViewById(R.id.qr_iv)).getDrawable());

        click(a, R.id.create_tv);
        // Creating from home needs an activated account, which a new one is not.
        assertEquals("请先激活", lastToast());

        click(a, R.id.logout_btn);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out clears the stored token, opens LoginActivity and closes home.
        assertEquals("", SPUtils.getUserValue("token", String.class));
        assertTrue(a.isFinishing());
    }

    // ---- billing is refused; records list what the server holds ----

    @Test
    public void activationIsRefused() {
        signIn();
        ActivatedActivity a = open(ActivatedActivity.class, null);
        click(a, R.id.activate_btn);
        // An empty code is refused on the screen, a filled one by the server, and the screen stays
        // open either way.
        assertEquals("授权码不能为空", lastToast());
        type(a, R.id.activate_et, "ABCD-1234");
        click(a, R.id.activate_btn);
        awaitToast("无效的充值码");
        assertFalse(a.isFinishing());
    }

    @Test
    public void rechargeIsRefused() {
        signIn();
        RechargeActivity a = open(RechargeActivity.class, null);
        // Waits for the remaining-minutes text, 0 of 600, which shows the account data has loaded.
        await(() -> text(a, R.id.remainder_time_tv).equals("0/600分钟"));
        click(a, R.id.input_recharge_btn);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recharge_llt2).getVisibility());
        click(a, R.id.recharge_btn);
        assertEquals("请输入充值码", lastToast());
        type(a, R.id.recharge_code_et, "CODE1");
        click(a, R.id.recharge_btn);
        // The button is disabled while the request runs and enabled again after the refusal.
        assertFalse(a.findViewById(R.id.recharge_btn).isEnabled());
        awaitToast("无效的充值码");
        assertTrue(a.findViewById(R.id.recharge_btn).isEnabled());
        click(a, R.id.recharge_record_tv);
        assertEquals(RechargeRecordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- old task detail, capture, usage record, downloads ----

    @Test
    public void oldTaskDetailShowsTimelineAndStartsRecording() {
        signIn();
        String id = newTask("旧任务");
        // A picture remark gives the timeline its second row after 创建任务; its reply carries no
        // data, hence "null".
        assertEquals("null", call(l -> new OpenApiTaskRequest().remark(id, server.baseUrl() + "media/a.jpg", "PICTURE", l)));
        TaskDetailsActivity a = open(TaskDetailsActivity.class, withId(TaskDetailsActivity.class, id));
        LinearLayout log = a.findViewById(R.id.task_log_llt);
        await(() -> log.getChildCount() == 2);
        assertEquals("旧任务", text(a, R.id.task_title_tv));
        assertEquals("巡检内容", text(a, R.id.task_content_tv));
        assertEquals("未完成", text(a, R.id.task_status_tv));
        assertTrue(screenText(a).contains("创建任务"));

        click(a, R.id.start_record_btn);
        // CameraActivity starts only after a network reply, so this waits until an activity start
        // is queued.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id")); // sent once tasks/app/start succeeded
    }

    @Test
    public void captureRecordsAndUploadsPicture() {
        signIn();
        String id = newTask("采集");
        CameraActivity a = open(CameraActivity.class, withId(CameraActivity.class, id));
        click(a, R.id.picture_btn);
        // Without a camera, a picture is refused at once.
        assertEquals("请先连接摄像头", lastToast());
        // channelId is set once the live's channel arrives; the camera is plugged in after that
        // and joined then turns true.
        await(() -> ReflectionHelpers.getField(a, "channelId") != null);
        UVCCameraHelper.plugIn();
        await(() -> ReflectionHelpers.<Boolean>getField(a, "joined"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(a, R.id.screen_rlt);
        await(() -> a.findViewById(R.id.recording_tv).getVisibility() == View.VISIBLE);
        // the encoder feed's audio chunks (2048 bytes here), and only those, go to the live as audio
        await(() -> ShadowLog.getLogsForTag("CameraActivity").stream().anyMatch(l -> l.msg.contains(" push:")));
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("CameraActivity")) {
            if (l.msg.contains(" push:")) assertEquals(" 2048 isUSBCamera:true joined:true push:0", l.msg);
        }
        // A second tap stops the recording; both the recording badge and the upload overlay must
        // be gone afterwards.
        click(a, R.id.screen_rlt);
        await(() -> a.findViewById(R.id.recording_tv).getVisibility() == View.GONE
                && a.findViewById(R.id.upload_llt).getVisibility() == View.GONE);

        click(a, R.id.picture_btn);
        // the upload overlay was raised for the picture (its tip stays) and is down again; the
        // overlay itself can come and go within one idle of the looper
        await(() -> "截图上传中".equals(text(a, R.id.tip_tv))
                && a.findViewById(R.id.upload_llt).getVisibility() == View.GONE);
        // the picture remark is on the task's timeline
        TaskDetailsActivity d = open(TaskDetailsActivity.class, withId(TaskDetailsActivity.class, id));
        LinearLayout log = d.findViewById(R.id.task_log_llt);
        // The timeline now holds the creation row and the picture remark.
        await(() -> log.getChildCount() == 2);
        // the live's texture view losing its surface, as when the screen closes
        TextureView local = (TextureView) ((ViewGroup) a.findViewById(R.id.fl_local)).getChildAt(0);
        // true tells TextureView that the listener is done with the texture, which is released
        // after the call returns.
        assertTrue(local.getSurfaceTextureListener().onSurfaceTextureDestroyed(new SurfaceTexture(0)));

        // after the live ends, the usage record lists it
        String channel = ReflectionHelpers.getField(a, "channelId");
        // After the live ends, the usage record lists one entry and the recharge record none.
        call(l -> new OpenApiTaskRequest().quitLive(channel, l));
        UseRecordActivity u = open(UseRecordActivity.class, null);
        await(() -> ((ListView) u.findViewById(R.id.record_lv)).getAdapter() != null);
        assertEquals(1, ((ListView) u.findViewById(R.id.record_lv)).getAdapter().getCount());
        RechargeRecordActivity r = open(RechargeRecordActivity.class, null);
        await(() -> ((ListView) r.findViewById(R.id.record_lv)).getAdapter() != null);
        assertEquals(0, ((ListView) r.findViewById(R.id.record_lv)).getAdapter().getCount());
    }

    /** Capture: a camera plugged in before the live's channel arrives joins it once it does. */
    @Test
    public void captureJoinsWithCameraPluggedFirst() {
        signIn();
        String id = newTask("先插摄像头");
        List<Runnable> held = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the channel request waits while the
        // camera is plugged in.
        ShadowPausedAsyncTask.overrideExecutor(held::add); // the channel request waits
        CameraActivity a = open(CameraActivity.class, withId(CameraActivity.class, id));
        UVCCameraHelper.plugIn();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ReflectionHelpers.<Boolean>getField(a, "isConnect"));
        ShadowPausedAsyncTask.overrideExecutor(null);
        // The normal executor is restored before the held work runs, so any tasks it starts run
        // normally.
        held.forEach(Runnable::run);
        await(() -> ReflectionHelpers.<Boolean>getField(a, "joined"));
        // Joining adds the local video view to fl_local.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fl_local)).getChildCount());
    }

    @Test
    public void localRecordingsShowSnapshotAndTime() throws Exception {
        // The user code picks the folder for local files, ROOT_PATH/GizUsbcamera/local/files.
        BaseRetrofit.userCode = "local";
        File dir = new File(UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/local/files/");
        dir.mkdirs();
        File jpg = new File(dir, "1.jpg");
        ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        Calendar at = Calendar.getInstance();
        at.set(2026, Calendar.MAY, 6, 14, 38);
        // The row's date and time come from the file's modification time, shown as MM/dd and
        // HH:mm.
        jpg.setLastModified(at.getTimeInMillis());
        TaskDetailsActivity a = open(TaskDetailsActivity.class, withId(TaskDetailsActivity.class, "-1"));
        // The task id "-1" shows the local files; this single jpg gives one row.
        shadowOf(Looper.getMainLooper()).idle(); // the row sizes its snapshot once laid out
        LinearLayout log = a.findViewById(R.id.task_log_llt);
        assertEquals(1, log.getChildCount());
        assertEquals("05/06", ((TextView) log.getChildAt(0).findViewById(R.id.task_log_date_tv)).getText().toString());
        assertEquals("14:38", ((TextView) log.getChildAt(0).findViewById(R.id.task_log_time_tv)).getText().toString());
    }

    /** Capture's 结束任务: a refusal leaves the screen usable; then the server ends the task and its live, and it closes. */
    @Test
    public void captureFinishesTask() {
        signIn();
        String id = newTask("结束");
        CameraActivity a = open(CameraActivity.class, withId(CameraActivity.class, id));
        await(() -> ReflectionHelpers.getField(a, "channelId") != null);
        UVCCameraHelper.plugIn();
        await(() -> ReflectionHelpers.<Boolean>getField(a, "joined"));
        String token = BaseRetrofit.token;
        // An empty token makes the server refuse the finish. The button must come back enabled,
        // the overlay down and the screen open.
        BaseRetrofit.token = "";
        confirmFinish(a);
        awaitToast("请先登录");
        assertTrue(a.findViewById(R.id.finish_btn).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.upload_llt).getVisibility());
        assertFalse(a.isFinishing());

        BaseRetrofit.token = token;
        // With the token restored, the finish succeeds and the screen closes. The task then shows
        // 已完成, and the ended live appears once in the usage record.
        confirmFinish(a);
        await(a::isFinishing);
        TaskDetailsActivity d = open(TaskDetailsActivity.class, withId(TaskDetailsActivity.class, id));
        await(() -> "已完成".equals(text(d, R.id.task_status_tv)));
        UseRecordActivity u = open(UseRecordActivity.class, null);
        await(() -> ((ListView) u.findViewById(R.id.record_lv)).getAdapter() != null);
        assertEquals(1, ((ListView) u.findViewById(R.id.record_lv)).getAdapter().getCount());

        CameraActivity local = open(CameraActivity.class, withId(CameraActivity.class, "-1"));
        // The local task "-1" closes on confirm without waiting for the server.
        confirmFinish(local);
        assertTrue(local.isFinishing());
    }

    private static void confirmFinish(CameraActivity a) {
        click(a, R.id.finish_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A download whose connection breaks off is reported as failed and can be started again. */
    @Test
    public void brokenOffDownloadFailsAndCanStartAgain() throws Exception {
        new File(GizDownload.BASE_PATH).mkdirs();
        HttpServer drop = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Announces 4096 bytes but sends 100 and closes, so the body ends early.
        drop.createContext("/", x -> { x.sendResponseHeaders(200, 4096); x.getResponseBody().write(new byte[100]); x.close(); });
        drop.start();
        String url = "http://127.0.0.1:" + drop.getAddress().getPort() + "/broken.mp4";
        String[] end = new String[1];
        GizDownload.getInstance().download(url, new DownloadObserver() {
            @Override public void onError(Throwable e) { end[0] = "error"; }
            @Override public void onComplete() { end[0] = "complete"; }
        });
        await(() -> end[0] != null);
        drop.stop(0);
        assertEquals("error", end[0]);
        // A failed download is removed from the active calls, so the same URL can be started
        // again.
        assertFalse(GizDownload.getInstance().getDownCalls().containsKey(url));
    }

    /** A downloaded zip is unpacked under its entries' own names and stays listed, also after a restart. */
    @Test
    public void downloadedZipIsUnpackedAndKept() throws Exception {
        signIn();
        new File(GizDownload.BASE_PATH).mkdirs();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // One entry with a non-ASCII name, to check that unpacking keeps the entry's own name.
            zip.putNextEntry(new ZipEntry("说明.txt"));
            zip.write("巡检".getBytes(StandardCharsets.UTF_8));
        }
        String url = upload("manual.zip", bytes.toByteArray());
        boolean[] done = new boolean[1];
        GizDownload.getInstance().download(url, new DownloadObserver() {
            @Override public void onComplete() { done[0] = true; }
        });
        await(() -> done[0]);
        assertTrue(new File(GizDownload.getInstance().getLocalDownloadByUrl(url).getFileDirURL(), "说明.txt").isFile());
        GizDownload.getInstance().checkDelete();
        // A new GizDownload instance reads the saved list, as after a restart, and still finds the
        // entry after checkDelete.
        assertNotNull(new GizDownload().getLocalDownloadByUrl(url)); // as the app reads it after a restart
    }

    @Test
    public void downloadsVideoTheServerHolds() {
        signIn();
        String id = newTask("下载");
        Robolectric.buildService(DownloadService.class).create();
        // DownloadService's receiver for ACTION_DOWNLOAD must be registered with
        // RECEIVER_NOT_EXPORTED.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(w ->
                w.intentFilter.hasAction(DownloadService.ACTION_DOWNLOAD) && (w.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        new File(GizDownload.BASE_PATH).mkdirs(); // made once per process; each test has its own storage
        String video = upload("clip.mp4");
        call(l -> new OpenApiTaskRequest().remark(id, video, "VIDEO", l));
        TaskDetailsActivity d = open(TaskDetailsActivity.class, withId(TaskDetailsActivity.class, id));
        LinearLayout log = d.findViewById(R.id.task_log_llt);
        await(() -> log.getChildCount() == 2);
        // Row 1 of the timeline is the video remark, and its download text turns to 已下载 when the
        // download is done.
        TextView download = log.getChildAt(1).findViewById(R.id.download_tv);
        download.performClick();
        await(() -> "已下载".equals(download.getText().toString()));
        download.performClick(); // again: the finished download is reported as fresh ones are
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents());
        sent.removeIf(i -> !DownloadService.ACTION_PROCESS.equals(i.getAction()));
        // Every progress broadcast names this app's package. The last one, sent for the repeat
        // tap, carries the finished record with fileDirURL.
        sent.forEach(i -> assertEquals(d.getPackageName(), i.getPackage()));
        assertTrue(sent.get(sent.size() - 1).getStringExtra("process").contains("\"fileDirURL\""));

        DownloadActivity a = open(DownloadActivity.class, null);
        ListView tasks = a.findViewById(R.id.download_task_lv);
        assertEquals(1, tasks.getAdapter().getCount());
        // One download task with one file. Tapping it opens PlayActivity with a path to a real
        // file under BASE_PATH.
        shadowOf(tasks).performItemClick(0);
        ListView files = a.findViewById(R.id.download_lv);
        assertEquals(1, files.getAdapter().getCount());
        shadowOf(files).performItemClick(0);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(new File(play.getStringExtra("videoUrl")).isFile());
        assertTrue(play.getStringExtra("videoUrl").startsWith(GizDownload.BASE_PATH));
    }
}
