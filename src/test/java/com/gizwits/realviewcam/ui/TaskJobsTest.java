/*
 * Exercises the company task screens end to end under Robolectric: creating and editing tasks, the
 * photo preview, the detail timeline, booking and cancelling a live, transfer, finishing and the
 * colleague picker. The static helpers at the top seed data by running the app's own models
 * (CreateTaskModel, OrderLiveModel, TaskListModel) directly and open screens through Robolectric.
 * They drive the main looper with settle() and until() so that asynchronous loads and list layouts
 * complete before assertions. Tests act on views or call the screens' click handlers, answer
 * dialogs and the picker, and read results back with task(), serverLogs() and OrderInfoModel. Each
 * test signs in by phone and uses unique() content so that tasks made by other tests on the shared
 * server are not matched.
 */
package com.gizwits.realviewcam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.gizwits.realviewcam.AppTestBase;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.databinding.ViewTaskUpdateBinding;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.OrderInfo;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.TaskBean;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.main.model.TaskListModel;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;
import com.gizwits.realviewcam.ui.task.FinishTaskActivity;
import com.gizwits.realviewcam.ui.task.SelectPeopleActivity;
import com.gizwits.realviewcam.ui.task.create.CreateTaskActivity;
import com.gizwits.realviewcam.ui.task.create.EditTaskActivity;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailsActivity;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogUpdateView;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel;
import com.gizwits.realviewcam.ui.task.model.CreateTaskModel;
import com.gizwits.realviewcam.ui.task.model.GetDetailLogModel;
import com.gizwits.realviewcam.ui.task.model.OrderInfoModel;
import com.gizwits.realviewcam.ui.task.model.OrderLiveModel;
import com.gizwits.realviewcam.ui.task.order.EditOrderTaskActivity;
import com.gizwits.realviewcam.ui.task.order.OrderTaskActivity;
import com.gizwits.realviewcam.ui.task.views.selectpeople.SelectPeopleView;
import com.gizwits.realviewcam.ui.task.views.selectpeople.SelectPeopleViewModel;
import com.gizwits.realviewcam.ui.task.model.SelectPeopleModel;
import com.gizwits.realviewcam.ui.task.views.selectphoto.PhotoView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.jiangdg.usbcamera.UVCCameraHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Company task jobs: create, edit, detail and timeline, booking, transfer, finishing and the colleague
 * picker, through the screens the home list and detail open.
 */
public class TaskJobsTest extends AppTestBase {

    // ---- helpers, shared with HomeJobsTest ----

    static void signIn(String phone) {
        // Code sign-in must leave a positive current company id; the task tests need a company to
        // work in.
        signInByCode(phone);
        assertTrue(BaseRetrofit.companyId > 0);
    }

    /** Lets frames and short delays run, so lists lay out their rows. */
    static void settle() {
        // Advances the main looper's clock by 300 ms, running posted work and frames due in that
        // window; the window is fixed, so slower work needs until().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper, frames included, until cond holds. */
    static void until(BooleanSupplier cond) {
        // Polls for up to 15 s of wall-clock time. Each round advances the looper 20 ms, checks
        // cond, then sleeps 20 ms so background threads can deliver. An interrupt ends the wait
        // early and still fails with the AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        throw new AssertionError("condition not met in time");
    }

    /**
     * Depth-first, pre-order collection of root and its descendants of the given type, root first;
     * a view that is not a ViewGroup yields at most itself.
     */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Row count of a RecyclerView's adapter, or 0 before an adapter is set; the argument must be a
     * RecyclerView or the cast fails.
     */
    static int count(View rv) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) rv).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Reads a private field by name, searching the runtime class first and then each superclass,
     * so a field in a subclass hides one of the same name higher up; throws NoSuchFieldException
     * when no class in the chain declares it.
     */
    static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Looks up a colleague's uid by exact name in the people list of the current company, and
     * fails the test when no entry has that name.
     */
    static int uidOf(String name) {
        for (Object m : (List<?>) run(new SelectPeopleModel(false, 0))) {
            if (((SelectPeopleViewModel) m).name.equals(name)) return ((SelectPeopleViewModel) m).uid;
        }
        throw new AssertionError("no colleague " + name);
    }

    /** One of my created tasks, found by its (unique) content. */
    static TaskViewModel task(String content) {
        TaskListModel list = new TaskListModel("");
        // Keeps tasks created by the signed-in user (createId set to own uid, executeId -1).
        // Returns null when none has this exact content, so callers that dereference the result
        // fail with a NullPointerException rather than an assertion.
        list.setCreateId(BaseRetrofit.uid);
        list.setExecuteId(-1);
        for (Object t : (List<?>) run(list)) if (content.equals(((TaskViewModel) t).content)) return (TaskViewModel) t;
        return null;
    }

    static TaskViewModel newTask(String content, int executor) {
        // Creates a task with a fixed far-future finish time and the title "T" plus content,
        // asserts the answer is not a FAIL string, then fetches it back by content to get its id,
        // record id and server-side fields.
        CreateTaskModel m = new CreateTaskModel();
        m.setTitle("T" + content);
        m.setContent(content);
        m.setFinishTime("2031-01-02 03:04:00");
        m.setExecuteId(executor);
        assertFalse(String.valueOf(run(m)).startsWith("FAIL"));
        return task(content);
    }

    static void book(int taskId, String start, int minutes, int remind) {
        // Books a live for taskId with no invited users. The end time is start plus minutes in ms:
        // start 2031-05-06 07:08:00 with 120 minutes adds 7,200,000 ms and gives 09:08:00, which
        // editAndCancelBooking reads back.
        OrderLiveModel m = new OrderLiveModel();
        m.setTaskId(taskId);
        m.setUids(new ArrayList<>());
        m.setStartTime(start);
        m.setEndTime(DateUtils.addTime(start, minutes * 60 * 1000));
        m.setOrderLiveTime(minutes);
        m.setRemind(remind);
        assertFalse(String.valueOf(run(m)).startsWith("FAIL"));
    }

    /** The server's timeline of a task (the model's second answer, after the local one). */
    static List<TaskLogViewModel> serverLogs(int taskId) {
        List<List<TaskLogViewModel>> got = new ArrayList<>();
        GetDetailLogModel m = new GetDetailLogModel(taskId);
        // Success answers are collected in arrival order and failures are ignored, so a failing
        // load shows up only as await timing out; index 1 is the second answer.
        m.register(new IBaseModelListener<List<TaskLogViewModel>>() {
            @Override public void onLoadSuccess(BaseMvvmModel b, List<TaskLogViewModel> d, PagingResult... p) { got.add(d); }
            @Override public void onLoadFail(BaseMvvmModel b, String msg, PagingResult... p) { }
        });
        m.execute();
        await(() -> got.size() == 2);
        return got.get(1);
    }

    static <A extends Activity> A open(Class<A> cls, Intent intent) {
        // Builds the activity with the given intent through setup(), taking it to the resumed,
        // visible state, then lets 300 ms of looper work run.
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Answers the colleague picker that `from` opened: taps the named rows (and 确定 when multiple). */
    static SelectPeopleActivity pick(Activity from, String... names) {
        // Precondition: from has just started the picker for a result. The request is taken off
        // the shadow queue and checked to target SelectPeopleActivity, and its intent is reused to
        // open the picker.
        ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(SelectPeopleActivity.class.getName(), req.intent.getComponent().getClassName());
        SelectPeopleActivity picker = open(SelectPeopleActivity.class, req.intent);
        // Waits for rows, then settles so that they are laid out and findable as views by row().
        until(() -> count(picker.findViewById(R.id.all_rv)) > 0);
        settle();
        for (String name : names) row(picker, name).performClick();
        // A single pick finishes on the row tap, while a multiple pick needs the confirm call.
        // Either way the picker must be finishing, and its result code and intent are handed back
        // to from as its activity result.
        if (req.intent.getBooleanExtra("isMultiple", false)) picker.multipleSelect(picker.findViewById(R.id.sure_tv));
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    static View row(Activity picker, String name) {
        // Returns the clickable row area of the first SelectPeopleView whose joined texts contain
        // name. The match is a substring match, so a name inside another row's text can match
        // first, and only rows currently in the view tree are searched.
        for (SelectPeopleView v : all(picker.getWindow().getDecorView(), SelectPeopleView.class)) {
            if (screenTextOf(v).contains(name)) return v.findViewById(R.id.people_llt);
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Joins every TextView's text under v with '|' separators, for substring checks.
     */
    static String screenTextOf(View v) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : all(v, TextView.class)) sb.append(t.getText()).append('|');
        return sb.toString();
    }

    /** Picks year+1-05-06 07:08 on the open date dialog and confirms it. */
    static String pickDate() {
        // Acts on the newest dialog, which must be the date dialog; next year keeps the date in
        // the future. Hour and minute are set by wheel position, and the returned string is what
        // the tests expect the screen to show afterwards.
        Dialog d = ShadowDialog.getLatestDialog();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        WheelDatePicker date = d.findViewById(R.id.date_wp);
        date.setSelectedYear(year);
        date.setSelectedMonth(5);
        date.setSelectedDay(6);
        ((WheelPicker) d.findViewById(R.id.hour_wp)).setSelectedItemPosition(7, false);
        ((WheelPicker) d.findViewById(R.id.minute_wp)).setSelectedItemPosition(8, false);
        d.findViewById(R.id.sure_tv).performClick();
        return year + "-05-06 07:08";
    }

    static void pickValue(int position) {
        // Sets the value wheel of the newest dialog by position and confirms; in bookLive,
        // position 2 of the duration wheel shows "2小时" and position 3 of the reminder wheel shows
        // "1小时前".
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelPicker) d.findViewById(R.id.value_wp)).setSelectedItemPosition(position, false);
        d.findViewById(R.id.sure_tv).performClick();
    }

    static TaskBean bean(TaskViewModel t) {
        // Builds the TaskBean the booking screens read from their "task" extra, holding id, title,
        // content, executor and a record with the task's record id.
        TaskBean b = new TaskBean();
        b.setContent(t.content);
        b.setTitle(t.title);
        b.setId(t.id);
        b.setExecuteUserId(t.executeId);
        TaskBean.RecordVODTO r = new TaskBean.RecordVODTO();
        r.setId(t.recordId);
        b.setRecordVO(r);
        return b;
    }

    static String unique(String tag) {
        // The nanoTime suffix keeps task contents distinct across tests and runs on the shared
        // server, which task() relies on.
        return tag + System.nanoTime();
    }

    // ---- jobs ----

    /** Create a task with an executor (a single pick), a date and a picked photo. */
    @Test
    public void createTask() throws Exception {
        signIn("13800000002");
        // Waits for the title templates to load; the first template is then shown read-only and
        // the free title field stays hidden.
        CreateTaskActivity a = open(CreateTaskActivity.class, new Intent());
        until(() -> a.findViewById(R.id.choose_title_tv).getVisibility() == View.VISIBLE);
        assertEquals("现场巡检", text(a, R.id.cover_layer_tv)); // first template, read-only
        assertEquals(View.GONE, a.findViewById(R.id.title_et).getVisibility());

        // With no content, executor or date, creation is refused with a toast and the screen stays
        // open.
        a.createTask(a.findViewById(R.id.create_tv));
        assertEquals("请填写完整", lastToast());
        assertFalse(a.isFinishing());

        String content = unique("create");
        ((TextView) a.findViewById(R.id.content_et)).setText(content);
        a.selectPeople(a.findViewById(R.id.execute_tv));
        // Single pick: tapping 赵六 ends the picker, and the name fills the executor field.
        pick(a, "赵六");
        assertEquals("赵六", text(a, R.id.execute_tv));
        a.selectDate(a.findViewById(R.id.select_date_tv));
        String date = pickDate();
        assertEquals(date, text(a, R.id.select_date_tv));

        // A four-byte file is enough for the picker. The photo list's first row opens the source
        // popup, whose album entry then waits for EasyPhotos.pick.
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        all(a.findViewById(R.id.photo_rv), PhotoView.class).get(0).getBinding().getRoot().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.select_album_tv).performClick();
        assertTrue(EasyPhotos.pick(Uri.fromFile(jpg)));
        settle();
        // One picked photo leaves two rows in the list, while the saved task carries one image
        // URL.
        assertEquals(2, count(a.findViewById(R.id.photo_rv)));

        a.createTask(a.findViewById(R.id.create_tv));
        // Success finishes the screen with result code 106. The saved task has the first
        // template's title, the picked executor, and the picked date with ":00" seconds added.
        until(a::isFinishing);
        assertEquals("创建成功", lastToast());
        assertEquals(106, shadowOf(a).getResultCode());
        TaskViewModel t = task(content);
        assertEquals("现场巡检", t.title);
        assertEquals("赵六", t.executePeople);
        assertEquals(date + ":00", t.finishTime);
        assertEquals(1, t.imageUrls.size());
    }

    /** The edit screen stays open once the title templates load, keeps the title and time, and saves. */
    @Test
    public void editTask() throws Exception {
        signIn("13800000002");
        String content = unique("edit");
        TaskViewModel t = newTask(content, uidOf("王五"));
        // The intent carries the task as a list would pass it, finish time with seconds included.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTaskActivity.class)
                .putExtra("title", t.title).putExtra("content", t.content).putExtra("finishTime", t.finishTime)
                .putExtra("execute", t.executePeople).putExtra("executeId", t.executeId).putExtra("id", t.id);
        EditTaskActivity a = open(EditTaskActivity.class, intent);
        // The screen must not finish once the templates load, and must show the task's own title
        // rather than the first template, and the time without seconds.
        until(() -> a.findViewById(R.id.choose_title_tv).getVisibility() == View.VISIBLE);
        assertFalse(a.isFinishing());
        assertEquals(t.title, text(a, R.id.cover_layer_tv)); // not the first template
        assertEquals("2031-01-02 03:04", text(a, R.id.select_date_tv));

        ((TextView) a.findViewById(R.id.content_et)).setText(content + "+");
        a.createTask(a.findViewById(R.id.create_tv));
        // On save the model gets the seconds back, so "03:04" becomes "03:04:00". The saved task
        // keeps its executor and title and stores the edited content.
        assertEquals("2031-01-02 03:04:00", field(field(a, "createTaskModel"), "finishTime"));
        until(a::isFinishing);
        assertEquals("编辑成功", lastToast());
        TaskViewModel edited = task(content + "+");
        assertEquals("2031-01-02 03:04:00", edited.finishTime);
        assertEquals("王五", edited.executePeople);
        assertEquals(t.title, edited.title);
    }

    /** The attachment preview, as a row shows its one dialog again: it opens on the tapped picture each time. */
    @Test
    public void previewOpensOnTappedPicture() {
        // No sign-in: two attachment URLs with their ids and a finish time are enough to render
        // photo rows locally.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTaskActivity.class)
                .putExtra("finishTime", "2031-01-02 03:04:00")
                .putStringArrayListExtra("urls", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg")))
                .putIntegerArrayListExtra("ids", new ArrayList<>(Arrays.asList(1, 2)));
        EditTaskActivity a = open(EditTaskActivity.class, intent);
        List<PhotoView> photos = all(a.findViewById(R.id.photo_rv), PhotoView.class);
        // Taps the second picture, then the first. The preview dialog, tagged "myDialog", must
        // show the tapped index out of 3 each time, so tapping index 1 shows "2/3". It is
        // dismissed between taps.
        for (int tapped : new int[]{1, 0}) {
            photos.get(tapped).getBinding().getRoot().performClick();
            settle();
            DialogFragment preview = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("myDialog");
            assertEquals((tapped + 1) + "/3", ((TextView) preview.getView().findViewById(R.id.index_tv)).getText().toString());
            preview.dismiss();
            settle();
        }
        photos.get(0).findViewById(R.id.delete_iv).performClick(); // the preview follows the deletion
        settle();
        // After the first picture is deleted, tapping the new first row shows "1/2", so the
        // preview's count follows the list.
        all(a.findViewById(R.id.photo_rv), PhotoView.class).get(0).getBinding().getRoot().performClick();
        settle();
        DialogFragment preview = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("myDialog");
        assertEquals("1/2", ((TextView) preview.getView().findViewById(R.id.index_tv)).getText().toString());
    }

    /** The detail shows the task and its timeline; a reload does not repeat an update's lines. */
    @Test
    public void detailAndTimeline() throws Exception {
        signIn("13800000003");
        String content = unique("detail");
        TaskViewModel t = newTask(content, BaseRetrofit.uid);
        // Editing the new task's title and content gives the server timeline an update entry after
        // the creation entry.
        CreateTaskModel edit = new CreateTaskModel();
        edit.setEdit(true);
        edit.setTaskId(t.id);
        edit.setTitle("新标题");
        edit.setContent(content + "!");
        edit.setFinishTime(t.finishTime);
        edit.setExecuteId(t.executeId);
        run(edit);

        ActivityController<TaskDetailsActivity> ctl = Robolectric.buildActivity(TaskDetailsActivity.class,
                new Intent().putExtra("taskId", t.id)).setup();
        TaskDetailsActivity a = ctl.get();
        View logs = a.findViewById(R.id.log_rv);
        // Waits for both timeline entries and the new title; the update row then holds two lines
        // in update_llt.
        until(() -> count(logs) == 2 && screenText(a).contains("新标题"));
        settle();
        String screen = screenText(a);
        assertTrue(screen, screen.contains("创建任务") && screen.contains("修改任务") && screen.contains("待处理"));
        TaskLogUpdateView update = all(logs, TaskLogUpdateView.class).get(0);
        assertEquals(2, ((ViewGroup) update.findViewById(R.id.update_llt)).getChildCount());

        // Counts adapter onChanged calls; pause and resume trigger a reload, and the test waits
        // for at least two changes.
        int[] changes = {0};
        ((RecyclerView) logs).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { changes[0]++; }
        });
        ctl.pause().resume();
        until(() -> changes[0] >= 2);
        settle();
        // Reads the adapter's private items list. Every update row must be bound to an entry of
        // the reloaded list and still hold exactly two lines, so a reload must rebind the rows
        // rather than add lines to the old views.
        List<?> items = (List<?>) field(((RecyclerView) logs).getAdapter(), "items");
        for (TaskLogUpdateView v : all(logs, TaskLogUpdateView.class)) { // rebound to the reloaded entry
            assertTrue(items.contains(((ViewTaskUpdateBinding) v.getBinding()).getViewModel()));
            assertEquals(2, ((ViewGroup) v.findViewById(R.id.update_llt)).getChildCount());
        }
    }

    /**
     * A timeline of 35 entries whose dates fall in two minutes, with 33 local recording folders
     * listed in an order the sort must handle ("Comparison method violates its general contract").
     */
    @Test
    public void timelineWithManyLocalRecordings() throws Exception {
        signIn("13800000003");
        String content = unique("many");
        TaskViewModel t = newTask(content, BaseRetrofit.uid);
        // The edit gives the server timeline a second entry, checked by serverLogs just below.
        CreateTaskModel edit = new CreateTaskModel();
        edit.setEdit(true);
        edit.setTaskId(t.id);
        edit.setTitle(t.title);
        edit.setContent(content + "!");
        edit.setFinishTime(t.finishTime);
        edit.setExecuteId(t.executeId);
        run(edit);
        List<TaskLogViewModel> server = serverLogs(t.id);
        assertEquals(2, server.size());
        // b is the second server entry's time in ms, and a0 is two minutes (120,000 ms) earlier.
        long b = DateUtils.changeDateToLong(server.get(1).date), a0 = b - 120_000;
        // folder i (in listing order) gets minute A or B, +0 s or +20 s, by this pattern
        String pattern = "301310121000131113101311031012012";
        // One folder per pattern digit (33) under ROOT_PATH/GizUsbcamera/<userCode>/files/<task
        // id>.
        File dir = new File(UVCCameraHelper.ROOT_PATH + "/GizUsbcamera/" + BaseRetrofit.userCode + "/files/" + t.id);
        for (int i = 0; i < pattern.length(); i++) assertTrue(new File(dir, "rec" + i).mkdirs());
        File[] listed = dir.listFiles();
        // Times are set in listFiles order, not creation order. Digit 0 gives a0, 1 gives a0 plus
        // 20 s, 2 gives b, 3 gives b plus 20 s; the first listed folder takes '3', so b plus
        // 20,000 ms.
        for (int i = 0; i < listed.length; i++) {
            int v = pattern.charAt(i) - '0';
            assertTrue(listed[i].setLastModified((v < 2 ? a0 : b) + (v % 2) * 20_000));
        }

        TaskDetailsActivity a = open(TaskDetailsActivity.class, new Intent().putExtra("taskId", t.id));
        // 35 rows are the 2 server entries plus the 33 local folders; reaching this count means
        // sorting the mixed timeline did not throw.
        until(() -> count(a.findViewById(R.id.log_rv)) == 35);
        a.finishTask(null); // local recordings left: the upload dialog opens
        settle();
        int progressReceivers = 0; // the timeline's and the dialog's, for the app's own UploadService only
        // Counts receivers whose filter has "action.upload.process"; each must carry
        // RECEIVER_NOT_EXPORTED, and exactly two must exist.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (!w.intentFilter.hasAction("action.upload.process")) continue;
            progressReceivers++;
            assertTrue((w.flags & Context.RECEIVER_NOT_EXPORTED) != 0);
        }
        assertEquals(2, progressReceivers);
    }

    /** Book a live, inviting by multiple pick; the pickers return what was picked. */
    @Test
    public void bookLive() throws Exception {
        signIn("13800000004");
        String content = unique("book");
        TaskViewModel t = newTask(content, BaseRetrofit.uid);
        OrderTaskActivity a = open(OrderTaskActivity.class, new Intent().putExtra("task", bean(t)));
        // The title comes from the bean passed in the "task" extra.
        assertEquals(t.title, text(a, R.id.title_et));
        // Booking without a start time is refused with a toast.
        a.createOrder(null);
        assertEquals("请选择开始时间", lastToast());

        a.selectDate(null);
        String date = pickDate();
        assertEquals(date, text(a, R.id.select_date_tv));
        a.selectlivetime(null);
        pickValue(2);
        assertEquals("2小时", text(a, R.id.select_live_time_tv));
        a.selectlivestarttip(null);
        pickValue(3);
        assertEquals("1小时前", text(a, R.id.live_tip_tv));
        a.selectPeople(null);
        // peek leaves the request queued for pick(), which takes it off; the picker is told to
        // cover the signed-in user's uid.
        Intent req = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(BaseRetrofit.uid, req.getIntExtra("cover_up_uid", 0));
        pick(a, "李四");
        assertEquals("李四", text(a, R.id.execute_tv));

        a.createOrder(null);
        until(a::isFinishing);
        assertEquals(a.getString(R.string.order_success), lastToast());
        assertEquals(106, shadowOf(a).getResultCode());
        // Reads the booking back by the task's record id. The start has ":00" seconds added, the
        // end is exactly 120 minutes (7,200,000 ms) later, the reminder is 60 and the invited
        // colleague is listed.
        OrderInfo info = (OrderInfo) run(new OrderInfoModel(task(content).recordId));
        assertEquals(date + ":00", info.getOrderStartTime());
        assertEquals(120 * 60_000L, DateUtils.changeDateToLong(info.getOrderEndTime()) - DateUtils.changeDateToLong(info.getOrderStartTime()));
        assertEquals(60, info.getRemind());
        assertEquals("李四", info.getUserVOList().get(0).getNickname());
    }

    /** The booking's edit screen shows it as booked; saving unchanged keeps it; cancel drops it. */
    @Test
    public void editAndCancelBooking() throws Exception {
        signIn("13800000004");
        String content = unique("rebook");
        TaskViewModel t = newTask(content, BaseRetrofit.uid);
        book(t.id, "2031-05-06 07:08:00", 120, 60);
        // Fetched again so that t carries the record id and the isOrder flag the booking set.
        t = task(content);
        assertTrue(t.isOrder);

        EditOrderTaskActivity a = open(EditOrderTaskActivity.class, new Intent().putExtra("task", bean(t)));
        // The booking loads asynchronously. Its date shows without seconds, 120 minutes as "2小时"
        // and a 60-minute reminder as "1小时前".
        until(() -> text(a, R.id.select_date_tv).length() > 0);
        assertEquals("2031-05-06 07:08", text(a, R.id.select_date_tv));
        assertEquals("2小时", text(a, R.id.select_live_time_tv));
        assertEquals("1小时前", text(a, R.id.live_tip_tv));
        a.createOrder(null);
        // Saving unchanged puts the seconds back, and the end stays start plus 120 minutes,
        // 09:08:00.
        assertEquals("2031-05-06 07:08:00", field(field(a, "orderLiveModel"), "startTime"));
        until(a::isFinishing);
        OrderInfo info = (OrderInfo) run(new OrderInfoModel(t.recordId));
        assertEquals("2031-05-06 09:08:00", info.getOrderEndTime());

        // A fresh edit screen cancels the booking, after which the task is no longer booked.
        EditOrderTaskActivity b = open(EditOrderTaskActivity.class, new Intent().putExtra("task", bean(t)));
        b.cancelOrder(null);
        until(b::isFinishing);
        assertFalse(task(content).isOrder);
    }

    /** Transferring a booked task confirms, cancels the booking and hands it to the picked colleague. */
    @Test
    public void transferTask() {
        signIn("13800000001");
        String content = unique("transfer");
        TaskViewModel t = newTask(content, BaseRetrofit.uid);
        // The task is booked so that transferring it shows the cancellation warning.
        book(t.id, "2031-05-06 07:08:00", 60, 0);
        TaskDetailsActivity a = open(TaskDetailsActivity.class, new Intent().putExtra("taskId", t.id));
        until(() -> screenText(a).contains(t.title));
        View transfer = a.findViewById(R.id.transfer_tv);
        assertEquals(View.VISIBLE, transfer.getVisibility());
        transfer.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("转让后，已预约的直播将自动取消", shadowOf(confirm).getMessage().toString());
        // The positive button confirms; the picker then opens with the signed-in user covered.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Intent req = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(BaseRetrofit.uid, req.getIntExtra("cover_up_uid", 0));
        pick(a, "王五");
        // The server applies the transfer asynchronously, so the executor is polled until it
        // becomes 王五, and the booking must be gone.
        until(() -> "王五".equals(task(content).executePeople));
        assertFalse(task(content).isOrder);
    }

    /** Finishing from the detail needs a remark for 保存, or none with 跳过. */
    @Test
    public void finishTask() {
        signIn("13800000001");
        String content = unique("finish");
        TaskViewModel t = newTask(content, BaseRetrofit.uid);
        TaskDetailsActivity d = open(TaskDetailsActivity.class, new Intent().putExtra("taskId", t.id));
        until(() -> screenText(d).contains(t.title));
        d.finishTask(null);
        // finishTask starts FinishTaskActivity as a plain activity, not for a result.
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(FinishTaskActivity.class.getName(), next.getComponent().getClassName());

        FinishTaskActivity a = open(FinishTaskActivity.class, next);
        // An empty remark with 保存 is refused with a toast and the screen stays open.
        a.saveClick(null);
        assertEquals(a.getString(R.string.please_input), lastToast());
        assertFalse(a.isFinishing());
        ((TextView) a.findViewById(R.id.content_et)).setText("现场已恢复");
        a.saveClick(null);
        until(a::isFinishing);
        assertEquals("已完成", lastToast());
        assertEquals("已完成", task(content).status);
        List<TaskLogViewModel> logs = serverLogs(t.id);
        // The last server timeline entry carries the typed remark.
        assertEquals("现场已恢复", logs.get(logs.size() - 1).completedDetails);

        String other = unique("skip");
        TaskViewModel s = newTask(other, BaseRetrofit.uid);
        // Opened directly with only taskId. Skipping finishes the task without a remark, so the
        // entry after the creation one (index 1) has no completedDetails.
        FinishTaskActivity b = open(FinishTaskActivity.class, new Intent().putExtra("taskId", s.id));
        b.skipClick(null);
        until(b::isFinishing);
        assertEquals("已完成", task(other).status);
        assertNull(serverLogs(s.id).get(1).completedDetails);
    }

    /** The multiple colleague pick: the covered user can't be toggled, none chosen is refused, search filters. */
    @Test
    public void pickColleagues() {
        signIn("13800000001");
        // Multiple pick with the signed-in user covered.
        Intent intent = new Intent().putExtra("isMultiple", true).putExtra("cover_up_uid", BaseRetrofit.uid);
        SelectPeopleActivity a = open(SelectPeopleActivity.class, intent);
        until(() -> count(a.findViewById(R.id.all_rv)) >= 4);
        settle();
        row(a, "张三").performClick(); // covered: myself
        // Nothing is selected yet, so confirming is refused with a toast.
        a.multipleSelect(null);
        assertEquals("请选择用户", lastToast());
        assertFalse(a.isFinishing());

        ((TextView) a.findViewById(R.id.search_et)).setText("L");
        settle();
        // Searching "L" leaves a single row, which is then tapped.
        assertEquals(1, count(a.findViewById(R.id.all_rv)));
        row(a, "李四").performClick();
        ((TextView) a.findViewById(R.id.search_et)).setText("赵"); // a later entry of its group
        settle();
        ((TextView) a.findViewById(R.id.search_et)).setText("");
        settle();
        // After filtering and clearing the search, each visible group header letter must appear
        // once; the list shown after a reset must not repeat a header.
        List<String> titles = new ArrayList<>();
        for (SelectPeopleView v : all(a.findViewById(R.id.all_rv), SelectPeopleView.class)) {
            TextView title = v.findViewById(R.id.title_latter_tv);
            if (title.getVisibility() == View.VISIBLE) titles.add(title.getText().toString());
        }
        assertEquals(titles.toString(), new HashSet<>(titles).size(), titles.size());
        row(a, "赵六").performClick();
        // Two selections give "确定(2)". Confirming ends with result code 101, a "uids" array equal
        // to 李四's and 赵六's uids in any order, and a names extra.
        assertEquals("确定(2)", text(a, R.id.sure_tv));
        a.multipleSelect(null);
        assertEquals(101, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        int[] uids = result.getIntArrayExtra("uids");
        Arrays.sort(uids);
        int[] want = {uidOf("李四"), uidOf("赵六")};
        Arrays.sort(want);
        assertTrue(Arrays.equals(want, uids));
        assertNotNull(result.getStringExtra("names"));
    }
}
