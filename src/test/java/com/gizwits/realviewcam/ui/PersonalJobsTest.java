/*
 * Robolectric tests for the personal-mode jobs, mixing screen driving (open, type, text, confirm,
 * row) with direct model calls (run, call, listed, detail, book). Each test first calls signIn.
 * signIn makes a new account, checks it has companyId 0, grants BaseActivity.perms and simulates a
 * plugged-in USB camera with permission granted. Results are checked against the server through
 * PersonTaskListModel and GetTaskDetailModel, and against files under UVCCameraHelper.ROOT_PATH.
 * The next helper here reads the started intent once without waiting, so tests whose screens start
 * something later first await peekNextStartedActivity, which leaves the intent in the queue.
 */
package com.gizwits.realviewcam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.gizwits.realviewcam.AppTestBase;
import com.gizwits.realviewcam.PlayActivity;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseActivity;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.ViewPersonalTaskBinding;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.PersonTaskBean;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.live.PersonalLiveActivity;
import com.gizwits.realviewcam.ui.live.PersonalLocalRecordLiveActivity;
import com.gizwits.realviewcam.ui.live.model.CameraChannelModel;
import com.gizwits.realviewcam.ui.live.model.RecordVideoModel;
import com.gizwits.realviewcam.ui.main.model.PersonTaskListModel;
import com.gizwits.realviewcam.ui.main.model.UserInfoModel;
import com.gizwits.realviewcam.ui.main.views.task.TaskPersonalView;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;
import com.gizwits.realviewcam.ui.task.detail.LocalRecordTaskDetailActivity;
import com.gizwits.realviewcam.ui.task.detail.PersonalOrderDetailActivity;
import com.gizwits.realviewcam.ui.task.detail.PersonalTaskDetailActivity;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel;
import com.gizwits.realviewcam.ui.task.model.GetTaskDetailModel;
import com.gizwits.realviewcam.ui.task.model.PersonalOrderModel;
import com.gizwits.realviewcam.ui.task.order.EditPersonalOrderTaskActivity;
import com.gizwits.realviewcam.ui.task.order.PersonalOrderTaskActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jiangdg.usbcamera.UVCCameraHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Personal mode (companyId 0) on a fresh account: instant and booked lives, their details, local recording and playback. */
public class PersonalJobsTest extends AppTestBase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs a new phone in through the app's login models, as LoginActivity and GetCodeActivity do. */
    private static void signIn() {
        String phone = newPhone();
        signInByCode(phone);
        // After user info loads, a fresh account must be in personal mode (companyId 0).
        run(new UserInfoModel());
        assertEquals(0, BaseRetrofit.companyId);
        // Grants the screens' permission list to the application shadow ahead of time.
        shadowOf(app()).grantPermissions(BaseActivity.perms);
        // Simulates the camera being plugged in and its permission granted; idling lets the posted
        // attach callbacks run before any screen opens.
        UVCCameraHelper.plugIn();
        UVCCameraHelper.getInstance().requestPermission(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Fails at once if nothing was started; screens that start something asynchronously are
        // awaited with peek first.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Clicks the positive button of the newest dialog, which must be an androidx AlertDialog or
     * the cast fails.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Looks inside the live form first, so title_tv resolves to the form's field and not the one
     * in the title bar.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) inLive(a).findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) inLive(a).findViewById(id)).getText().toString();
    }

    /** The live screens' own form: the base title bar holds another title_tv. */
    private static View inLive(Activity a) {
        View form = a.findViewById(R.id.live_start_llt);
        // Falls back to the whole window for screens without a live form, so the same helpers work
        // on order and detail screens.
        return form != null ? form : a.getWindow().getDecorView();
    }

    /** Runs action and waits for the model's next report. */
    private static Object call(BaseMvvmModel<?> model, Runnable action) {
        Object[] out = new Object[1];
        ((BaseMvvmModel) model).register(new IBaseModelListener<Object>() {
            // Null success data becomes "" so the non-null wait still ends; a failure is returned
            // as "FAIL:" plus the message, not thrown.
            @Override public void onLoadSuccess(BaseMvvmModel m, Object d, PagingResult... p) { out[0] = d == null ? "" : d; }
            @Override public void onLoadFail(BaseMvvmModel m, String msg, PagingResult... p) { out[0] = "FAIL:" + msg; }
        });
        action.run();
        await(() -> out[0] != null);
        return out[0];
    }

    @SuppressWarnings("unchecked")
    private static TaskViewModel listed(String status, String title) {
        // Takes the first row with the exact title from the list for that status, and fails with
        // an AssertionError if there is none.
        for (TaskViewModel m : (List<TaskViewModel>) run(new PersonTaskListModel(status))) {
            if (title.equals(m.title)) return m;
        }
        throw new AssertionError("not listed: " + title);
    }

    private static TaskDetailViewModel detail(int id) {
        GetTaskDetailModel m = new GetTaskDetailModel(id);
        // The personal flag is set before the request runs.
        m.setPersonal(true);
        return (TaskDetailViewModel) run(m);
    }

    /** A row of the personal list, as TaskListAdapter builds it, in a host screen. */
    private static TaskPersonalView row(TaskViewModel m) {
        // A plain FragmentActivity hosts the row, so its clicks start screens from a real
        // activity, which tests reach through row.getContext().
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskPersonalView row = new TaskPersonalView(host, host, null);
        row.setDataToView(m);
        return row;
    }

    private static String inMinutes(Calendar c) {
        // Minute precision in the default time zone; callers append ":00" for the seconds the
        // server fields carry.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    private static TaskViewModel book(String title, Calendar start, int minutes) {
        PersonalOrderModel m = new PersonalOrderModel();
        m.setTitle(title);
        m.setContent("c");
        m.setOrderLiveTime(minutes);
        m.setStartTime(inMinutes(start) + ":00");
        Calendar end = (Calendar) start.clone();
        // The end is start plus minutes; for example, 10:30 with 30 minutes gives 11:00.
        end.add(Calendar.MINUTE, minutes);
        m.setEndTime(inMinutes(end) + ":00");
        run(m);
        // The row is read back from the ORDER list so its id and taskId come from the server.
        return listed("ORDER", title);
    }

    private static Calendar tomorrowAt(int hour, int minute) {
        // Tomorrow keeps bookings in the future; seconds stay as they are because inMinutes drops
        // them.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    @Test
    public void instantPersonalLive() {
        signIn();
        Intent intent = new Intent(app(), PersonalLiveActivity.class).putExtra("headUrl", "");
        PersonalLiveActivity a = open(PersonalLiveActivity.class, intent);
        View start = a.findViewById(R.id.start_live_llt);
        start.performClick();
        // Each empty field blocks the start with its own toast: title first, then description;
        // with both filled, the form hides once the live is running.
        assertEquals("请输入标题", lastToast());
        type(a, R.id.title_tv, "J33直播");
        start.performClick();
        assertEquals("请输入描述", lastToast());
        type(a, R.id.content_et, "现场");
        start.performClick();
        await(() -> a.findViewById(R.id.live_start_llt).getVisibility() == View.GONE);

        // Closing asks for confirmation; the detail screen starts after the server replies, hence
        // the peek wait.
        a.closeLive(null);
        confirm();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // A default of -1 makes a missing taskId extra fail when the detail loads.
        int id = next(a, PersonalTaskDetailActivity.class).getIntExtra("taskId", -1);
        TaskDetailViewModel held = detail(id);
        // After closing, the server must report the task as FINISH.
        assertEquals("FINISH", held.statusEnum);
        assertEquals("J33直播", held.taskViewModel.title);
        assertEquals("现场", held.taskViewModel.content);
    }

    @Test
    public void bookAndEditPersonalLive() {
        signIn();
        PersonalOrderTaskActivity a = open(PersonalOrderTaskActivity.class, null);
        a.createOrder(null);
        // With no start time chosen, creating a booking is refused.
        assertEquals("请选择开始时间", lastToast());

        Calendar start = tomorrowAt(10, 30);
        a.selectDate(null);
        WheelDatePicker date = ShadowDialog.getLatestDialog().findViewById(R.id.date_wp);
        date.setSelectedYear(start.get(Calendar.YEAR));
        // Calendar months start at 0 and the picker's at 1, hence the +1.
        date.setSelectedMonth(start.get(Calendar.MONTH) + 1);
        date.setSelectedDay(start.get(Calendar.DAY_OF_MONTH));
        ((WheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.hour_wp)).setSelectedItemPosition(10, false);
        ((WheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.minute_wp)).setSelectedItemPosition(30, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        // The hour and minute wheels are set by position 10 and 30, and the assertion shows this
        // yields 10:30.
        assertEquals(inMinutes(start), text(a, R.id.select_date_tv));
        a.selectlivetime(null);
        ((WheelPicker) ShadowDialog.getLatestDialog().findViewById(R.id.value_wp)).setSelectedItemPosition(0, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        // Wheel position 0 of the duration picker must show the 30-minute label.
        assertEquals("30分钟", text(a, R.id.select_live_time_tv));
        type(a, R.id.title_et, "J34预约");
        a.createOrder(null);
        await(a::isFinishing);
        // The order screen finishes with result code 106.
        assertEquals(106, shadowOf(a).getResultCode());

        TaskViewModel booked = listed("ORDER", "J34预约");
        assertEquals(inMinutes(start) + ":00", booked.personTaskBean.getOrderStartTime());
        // The stored end is start plus 30 minutes: tomorrow 10:30 gives 11:00.
        start.add(Calendar.MINUTE, 30);
        assertEquals(inMinutes(start) + ":00", booked.personTaskBean.getOrderEndTime());

        // Edit from the row: the form shows the booking again; only the title changes.
        TaskPersonalView row = row(booked);
        ((ViewPersonalTaskBinding) row.getBinding()).editOrderTv.performClick();
        // The row's edit button starts the edit screen for a result from the host activity.
        Intent edit = shadowOf((Activity) row.getContext()).getNextStartedActivityForResult().intent;
        EditPersonalOrderTaskActivity e = open(EditPersonalOrderTaskActivity.class, edit);
        // The date field shows the stored start cut to its first 16 characters, yyyy-MM-dd HH:mm.
        assertEquals(booked.personTaskBean.getOrderStartTime().substring(0, 16), text(e, R.id.select_date_tv));
        assertEquals("30分钟", text(e, R.id.select_live_time_tv));
        type(e, R.id.title_et, "J34改");
        e.createOrder(null);
        await(e::isFinishing);
        PersonTaskBean now = listed("ORDER", "J34改").personTaskBean;
        assertEquals(booked.personTaskBean.getOrderStartTime(), now.getOrderStartTime());
        assertEquals(booked.personTaskBean.getOrderEndTime(), now.getOrderEndTime());
        // The same id shows the edit changed the booking in place rather than adding one.
        assertEquals(booked.id, listed("ORDER", "J34改").id);
    }

    @Test
    public void bookingAndEndedLiveDetails() {
        TimeZone zone = TimeZone.getDefault();
        // Fixes the default zone so formatted times are predictable; the finally block restores it
        // so later tests are not affected.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        try {
            signIn();
            TaskViewModel booked = book("J35预约", tomorrowAt(9, 0), 60);
            // Makes an ended live without a screen: the channel model creates the task, one
            // recording is made on its channel, call waits for the quit report, and the engine is
            // released.
            CameraChannelModel ch = new CameraChannelModel(app(), -1);
            ch.setCreateTask(true);
            ch.setTitle("J35直播");
            ch.setContent("c");
            run(ch);
            run(new RecordVideoModel(ch.getCameraChannel().getChannel()));
            call(ch, () -> ch.quitLive(false, true));
            ch.destoryEngine();

            View bookedRow = row(booked).getBinding().getRoot();
            bookedRow.performClick();
            // Tapping a booked row opens the order detail with the booking's id.
            Intent toOrder = next((Activity) bookedRow.getContext(), PersonalOrderDetailActivity.class);
            assertEquals(booked.id, toOrder.getIntExtra("taskId", -1));
            PersonalOrderDetailActivity o = open(PersonalOrderDetailActivity.class, toOrder);
            // Waits for the detail load to show the local controls before reading text.
            await(() -> o.findViewById(R.id.local_control_ll).getVisibility() == View.VISIBLE);
            assertTrue(screenText(o), screenText(o).contains("J35预约"));
            // A future booking shows a countdown.
            assertTrue(text(o, R.id.countdown_tv).contains("还有"));

            TaskViewModel ended = listed("FINISH", "J35直播");
            // The ended live is listed with personType 3.
            assertEquals(3, ended.personType);
            View endedRow = row(ended).getBinding().getRoot();
            endedRow.performClick();
            Intent toEnded = next((Activity) endedRow.getContext(), PersonalTaskDetailActivity.class);
            assertEquals(ended.id, toEnded.getIntExtra("taskId", -1));
            PersonalTaskDetailActivity f = open(PersonalTaskDetailActivity.class, toEnded);
            await(() -> {
                RecyclerView rv = f.findViewById(R.id.record_rv);
                // Waits until the record list holds exactly the one recording made above.
                return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1;
            });
            assertTrue(screenText(f).contains("已结束"));

            // A live that started at 12:xx is shown at 12:xx, not 00:xx.
            String day = ended.personTaskBean.getStartTime().substring(0, 10);
            Gson gson = new Gson();
            JsonObject json = gson.toJsonTree(ended.personTaskBean).getAsJsonObject();
            json.addProperty("startTime", day + " 12:05:00");
            json.addProperty("liveTime", 600);
            TaskViewModel noon = new TaskViewModel();
            noon.makeByPersonTaskBean(gson.fromJson(json, PersonTaskBean.class), false);
            // A liveTime of 600 adds 10 minutes, so 12:05 gives 12:15, with the end on its own
            // line after the separator line.
            assertEquals(day + " 12:05\n至\n" + day + " 12:15", noon.startTime);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void startBookedPersonalLive() {
        signIn();
        TaskViewModel booked = book("J36预约", tomorrowAt(8, 0), 30);
        Intent intent = new Intent(app(), PersonalOrderDetailActivity.class).putExtra("taskId", booked.id);
        PersonalOrderDetailActivity d = open(PersonalOrderDetailActivity.class, intent);
        await(() -> d.findViewById(R.id.local_control_ll).getVisibility() == View.VISIBLE);

        // Unplugging needs an idle so the screen sees the camera gone; the start then only toasts
        // and the screen stays open.
        UVCCameraHelper.pullOut();
        shadowOf(Looper.getMainLooper()).idle();
        d.findViewById(R.id.start_local_live_tv).performClick();
        assertEquals("请先连接摄像头", lastToast());
        assertFalse(d.isFinishing());
        UVCCameraHelper.plugIn();
        UVCCameraHelper.getInstance().requestPermission(0);

        d.findViewById(R.id.start_local_live_tv).performClick();
        // The live screen gets the booking's title, id and taskId, and the order detail finishes.
        Intent live = next(d, PersonalLiveActivity.class);
        assertTrue(d.isFinishing());
        assertEquals("J36预约", live.getStringExtra("title"));
        assertEquals(booked.id, live.getIntExtra("id", -1));
        assertEquals(booked.taskId, live.getIntExtra("taskId", -1));

        PersonalLiveActivity a = open(PersonalLiveActivity.class, live);
        assertEquals("J36预约", text(a, R.id.title_tv));
        a.findViewById(R.id.start_live_llt).performClick();
        await(() -> a.findViewById(R.id.live_start_llt).getVisibility() == View.GONE);
        // Starting a booked live turns it RUNNING on the server.
        assertEquals("RUNNING", detail(booked.id).statusEnum);
    }

    @Test
    public void recordPersonalVideoLocally() {
        signIn();
        PersonalLocalRecordLiveActivity a = open(PersonalLocalRecordLiveActivity.class,
                new Intent(app(), PersonalLocalRecordLiveActivity.class));
        // The default title has eight digits, a dash and four digits.
        assertTrue(text(a, R.id.title_tv).matches("\\d{8}-\\d{4}"));
        // Clearing it checks the empty-title guard.
        type(a, R.id.title_tv, "");
        a.startLocalRecord(null);
        assertEquals("请输入标题", lastToast());
        type(a, R.id.title_tv, "J37录像");
        a.startLocalRecord(null);
        a.closeLive(null);
        confirm();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        String path = next(a, LocalRecordTaskDetailActivity.class).getStringExtra("path");
        // Closing a local recording also returns result code 106.
        assertEquals(106, shadowOf(a).getResultCode());
        File file = new File(path);
        assertTrue(file.exists());
        assertEquals("J37录像", file.getParentFile().getName());
        // Recordings are stored under the user's code, in the person folder, in a directory named
        // after the title.
        assertTrue(path.startsWith(UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode + "/files/person/"));

        TaskViewModel local = listed("", "J37录像");
        // The list for the empty status also holds local recordings, with the file path as the
        // first image URL.
        assertEquals(TaskViewModel.TYPE_PERSONAL_LOCALRECORD, local.personType);
        assertEquals(path, local.imageUrls.get(0).getUrl());
    }

    /** A local recording is listed once, with the first page, not again with later pages. */
    @Test
    @SuppressWarnings("unchecked")
    public void localRecordingListedOnce() {
        signIn();
        // mkdirs returns true only if it created the directory, so no such recording folder may
        // exist before.
        assertTrue(new File(UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode + "/files/person/1/J37本地").mkdirs());
        // Eleven bookings and one local recording make 12 rows across the first two pages.
        for (int i = 0; i < 11; i++) { // two pages of bookings
            PersonalOrderModel m = new PersonalOrderModel();
            m.setTitle("J37预约" + i);
            m.setContent("c");
            m.setStartTime(inMinutes(tomorrowAt(8, i)) + ":00");
            m.setEndTime(inMinutes(tomorrowAt(9, i)) + ":00");
            m.setOrderLiveTime(60);
            run(m);
        }
        PersonTaskListModel list = new PersonTaskListModel("");
        List<TaskViewModel> rows = new ArrayList<>((List<TaskViewModel>) run(list));
        // The next page's rows arrive through the model's listener, which call waits on.
        rows.addAll((List<TaskViewModel>) call(list, list::loadNextPage));
        assertEquals(12, rows.size());
        // The local recording must appear once across both pages.
        assertEquals(1, rows.stream().filter(m -> "J37本地".equals(m.title)).count());
    }

    @Test
    public void playLocalRecording() throws Exception {
        signIn();
        // A recording as recordPersonalVideoLocally leaves it: files/person/<millis>/<title>/<millis>.mp4
        File file = new File(UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode
                + "/files/person/1700000000000/J38录像/1700000000001.mp4");
        // Sixty-four zero bytes are enough for the file to exist; only its existence matters here.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        View localRow = row(listed("", "J38录像")).getBinding().getRoot();
        localRow.performClick();
        Intent toLocal = next((Activity) localRow.getContext(), LocalRecordTaskDetailActivity.class);
        assertEquals(file.getAbsolutePath(), toLocal.getStringExtra("path"));

        LocalRecordTaskDetailActivity d = open(LocalRecordTaskDetailActivity.class, toLocal);
        assertTrue(screenText(d).contains("J38录像"));
        android.view.ViewGroup items = d.findViewById(R.id.local_llt);
        // The first child of local_llt is the recording file; tapping it opens the player with
        // that path.
        items.getChildAt(0).performClick();
        Intent play = next(d, PlayActivity.class);
        assertEquals(file.getAbsolutePath(), play.getStringExtra("videoUrl"));
        open(PlayActivity.class, play);
        // While the file exists the player gives no missing-file toast; after deletion it does.
        assertNotEquals("文件不存在", lastToast());

        assertTrue(file.delete());
        open(PlayActivity.class, play);
        assertEquals("文件不存在", lastToast());
    }
}
