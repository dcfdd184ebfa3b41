/*
 * Robolectric tests that drive the app's watch flows end to end against the test server: a task is
 * created and put live with LiveJobsTest's helpers, `as(...)` switches the signed-in user, and
 * each next screen is opened from the intent the previous one started. Asynchronous results are
 * waited for with `await`, and toasts are read with `toastAfter`. The order matters: the live and
 * its password must exist before the watcher signs in and joins. The tests cover watching from the
 * task detail, a shared QR code with a password, scanning errors, an invitation, and a reused
 * reminder row.
 */
package com.gizwits.realviewcam.ui;

import static com.gizwits.realviewcam.ui.LiveJobsTest.COLLEAGUE;
import static com.gizwits.realviewcam.ui.LiveJobsTest.CREATOR;
import static com.gizwits.realviewcam.ui.LiveJobsTest.STREAMER;
import static com.gizwits.realviewcam.ui.LiveJobsTest.as;
import static com.gizwits.realviewcam.ui.LiveJobsTest.find;
import static com.gizwits.realviewcam.ui.LiveJobsTest.goLive;
import static com.gizwits.realviewcam.ui.LiveJobsTest.newTask;
import static com.gizwits.realviewcam.ui.LiveJobsTest.open;
import static com.gizwits.realviewcam.ui.LiveJobsTest.task;
import static com.gizwits.realviewcam.ui.LiveJobsTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.gizwits.realviewcam.AppTestBase;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.ui.live.LiveActivity;
import com.gizwits.realviewcam.ui.live.WatchLiveActivity;
import com.gizwits.realviewcam.ui.live.WatchShareLiveActivity;
import com.gizwits.realviewcam.ui.live.model.InvitationUserModel;
import com.gizwits.realviewcam.ui.live.model.SetLivePasswordModel;
import com.gizwits.realviewcam.ui.main.fragment.invitation.InvitationFragment;
import com.gizwits.realviewcam.ui.main.scan.ScanQrCodeActivity;
import com.gizwits.realviewcam.ui.main.model.InvitationModel;
import com.gizwits.realviewcam.ui.main.views.invitation.InvitationView;
import com.gizwits.realviewcam.ui.main.views.invitation.InvitationViewModel;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailsActivity;
import com.gizwits.realviewcam.ui.task.detail.TaskInvitationActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** Watching a colleague's live, a shared live by QR code, and a live one is invited to. */
public class WatchJobsTest extends AppTestBase {

    @After
    public void closeScreens() {
        // Runs LiveJobsTest's teardown through a new instance, so screens opened with the shared
        // `open` helper are closed after each test here too.
        new LiveJobsTest().closeScreens();
    }

    /** The watcher's screen shows the streamer's video once both are in the channel. */
    private static void awaitStreamerShown(WatchLiveActivity watch) {
        // The streamer's video counts as shown once the `fl_local` container holds any child view;
        // `await` polls until the count is above zero.
        await(() -> ((ViewGroup) watch.findViewById(R.id.fl_local)).getChildCount() > 0);
    }

    /** The task's creator watches the executor's live from the task detail. */
    @Test
    public void watchColleagueLive() {
        int taskId = newTask("观看J30");
        // The executor goes live while still signed in as himself; only then does the creator sign
        // in to watch.
        LiveActivity live = goLive(taskId, "观看J30");
        as(CREATOR);
        TaskDetailsActivity detail = open(TaskDetailsActivity.class, task(TaskDetailsActivity.class, taskId, null));
        await(() -> screenText(detail).contains("观看J30"));
        detail.findViewById(R.id.goto_live_llt).performClick();
        // `peekNextStartedActivity` only looks at the next started intent, so the following
        // `getNextStartedActivity` can still take it.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), next.getComponent().getClassName());
        WatchLiveActivity watch = open(WatchLiveActivity.class, next);
        awaitStreamerShown(watch);
        // The live screen must show exactly one watcher, e.g. "1" followed by the `watch_count`
        // string, which proves the join reached the streamer's side.
        await(() -> screenText(live).contains("1" + live.getString(R.string.watch_count)));
        assertFalse(watch.isFinishing());
    }

    /** A colleague scans the shared QR code of a password-protected live and enters the password. */
    @Test
    public void watchSharedLiveByQrCode() {
        int taskId = newTask("扫码J31");
        goLive(taskId, "扫码J31");
        // The anonymous subclass sets `needPwd` to true before the model runs, and the model's
        // result is the generated password.
        String pwd = (String) run(new SetLivePasswordModel(taskId) {{ setNeedPwd(true); }});
        as(COLLEAGUE);
        ScanQrCodeActivity scan = openScanner();
        // The record id is left off here and appended at the scan, once it has been read from the
        // task detail.
        String url = server.baseUrl() + "share/index.html?taskId=" + taskId + "&action=live&livingRecordId=";
        // This lookup runs as COLLEAGUE, because `as` was switched on the line above.
        TaskDetailsLookup rec = new TaskDetailsLookup(taskId);
        assertTrue(QRCodeView.scan(url + rec.recordId));
        await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(WatchShareLiveActivity.class.getName(), next.getComponent().getClassName());
        // The scanner passes both the password flag and the record id on to the watch screen, then
        // finishes itself.
        assertTrue(next.getBooleanExtra("isNeedPwd", false));
        assertEquals(rec.recordId, next.getIntExtra("liveRecordId", 0));
        assertTrue(scan.isFinishing());

        WatchShareLiveActivity watch = open(WatchShareLiveActivity.class, next);
        // The password input shows before any video; after four correct digits it is hidden and
        // the stream appears.
        assertEquals(View.VISIBLE, watch.findViewById(R.id.inputpwdview).getVisibility());
        type(watch, pwd);
        awaitStreamerShown(watch);
        assertEquals(View.GONE, watch.findViewById(R.id.inputpwdview).getVisibility());
    }

    /** Scanning mistakes: a code that is not a live's; a wrong password; the executor scanning his own live. */
    @Test
    public void sharedLiveMistakes() {
        int taskId = newTask("扫码错误");
        goLive(taskId, "扫码错误");
        String pwd = (String) run(new SetLivePasswordModel(taskId) {{ setNeedPwd(true); }});
        int recordId = new TaskDetailsLookup(taskId).recordId;
        as(COLLEAGUE);
        ScanQrCodeActivity scan = openScanner();
        // A URL with no task, action or record parameters is rejected as an invalid code.
        assertEquals("二维码不正确", toastAfter(() -> QRCodeView.scan("https://example.invalid/?id=1")));
        // Advances the main looper by a second so the next `toastAfter` reads the toast of the
        // next scan.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Correct task and record parameters are still rejected when `from=app` is added.
        assertEquals("二维码不正确", toastAfter(() -> QRCodeView.scan("x?taskId=" + taskId + "&action=live&livingRecordId=" + recordId + "&from=app")));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A record id 999 past the real one names no live, so the server-side lookup fails with
        // its own message.
        assertEquals("当前直播已不存在", toastAfter(() -> QRCodeView.scan("x?taskId=" + taskId + "&action=live&livingRecordId=" + (recordId + 999))));
        // None of the three bad scans closes the scanner.
        assertFalse(scan.isFinishing());

        // Builds the share intent directly, skipping the scanner, so the password and own-live
        // checks can be reached.
        Intent share = task(WatchShareLiveActivity.class, taskId, "").putExtra("isShare", true)
                .putExtra("liveRecordId", recordId).putExtra("isNeedPwd", true);
        WatchShareLiveActivity wrong = open(WatchShareLiveActivity.class, share);
        // Types a guess that always differs from the real password: "1111" if the password is
        // "0000", otherwise "0000", e.g. "1234" gives "0000".
        assertEquals("直播密码错误", toastAfter(() -> type(wrong, pwd.equals("0000") ? "1111" : "0000")));
        // A wrong password closes the watch screen after its toast.
        await(wrong::isFinishing);

        as(STREAMER);
        WatchShareLiveActivity own = open(WatchShareLiveActivity.class, share);
        // The streamer opening his own shared live is refused with a toast, and the screen
        // finishes.
        await(() -> "该任务您是执行人".equals(lastToast()));
        assertTrue(own.isFinishing());
    }

    /** A colleague answers a live invitation from the home list and watches the live. */
    @Test
    public void answerInvitation() {
        int taskId = newTask("邀请J32");
        goLive(taskId, "邀请J32");
        // Signs in as COLLEAGUE only to learn its uid, which is the invite's target; the STREAMER
        // then sends the invitation.
        int colleague = as(COLLEAGUE);
        as(STREAMER);
        InvitationUserModel invite = new InvitationUserModel(taskId);
        invite.setUids(Collections.singletonList(colleague));
        run(invite);

        as(COLLEAGUE);
        // A bare AppCompatActivity hosts the invitation fragment in place of the real home screen.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InvitationFragment list = new InvitationFragment();
        // `commitNow` attaches the fragment's views synchronously, so `refresh` has a view to
        // fill.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.refresh(false);
        // `find` collects every InvitationView under the decor view; the wait ends once the list
        // has loaded a row.
        await(() -> !find(home.getWindow().getDecorView(), InvitationView.class, new ArrayList<>()).isEmpty());
        InvitationView row = find(home.getWindow().getDecorView(), InvitationView.class, new ArrayList<>()).get(0);
        row.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskInvitationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(taskId, next.getIntExtra("taskId", 0));

        TaskInvitationActivity answer = open(TaskInvitationActivity.class, next);
        await(() -> screenText(answer).contains("邀请J32"));
        // `acceptInvitation` is called directly with a null view, as the click handler would be.
        assertEquals("已同意邀请", toastAfter(() -> answer.acceptInvitation(null)));
        Intent watch = shadowOf(answer).getNextStartedActivity();
        assertEquals(WatchShareLiveActivity.class.getName(), watch.getComponent().getClassName());
        // The default is true, so this passes only if the intent carries `isNeedPwd` set to false.
        assertFalse(watch.getBooleanExtra("isNeedPwd", true));
        assertTrue(answer.isFinishing());
        awaitStreamerShown(open(WatchShareLiveActivity.class, watch));
    }

    /** A reminder row reused for another item while its answer is on the way opens the tapped task. */
    @Test
    @SuppressWarnings("unchecked")
    public void reminderOpensTappedTask() {
        int taskId = newTask("提醒J32");
        as(STREAMER);
        // Formats the booking time in the Asia/Shanghai zone so it matches the server's clock and
        // not the JVM's default zone.
        SimpleDateFormat serverTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        serverTime.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // Books the task 30 minutes ahead (30 × 60,000 = 1,800,000 ms) so the list contains a
        // reminder for it.
        TaskJobsTest.book(taskId, serverTime.format(new Date(System.currentTimeMillis() + 30 * 60_000)), 30, 60);
        // Picks from the app's own invitation list model the entry whose taskId is this task's.
        InvitationViewModel reminder = ((List<InvitationViewModel>) run(new InvitationModel())).stream()
                .filter(v -> v.taskId == taskId).findFirst().get();
        assertEquals("ORDER_REMIND_MESSAGE", reminder.type);
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InvitationView row = new InvitationView(home);
        row.setDataToView(reminder);
        // The click starts a request whose answer arrives later; the row is rebound to another
        // task before that answer comes back.
        row.getBinding().getRoot().performClick();
        InvitationViewModel other = new InvitationViewModel();
        other.taskId = taskId + 1;
        other.type = "ORDER_MESSAGE";
        row.setDataToView(other); // recycled before the answer arrives
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The started intent must carry the tapped task's id, not the id of the item bound
        // afterwards.
        assertEquals(taskId, shadowOf(home).getNextStartedActivity().getIntExtra("taskId", 0));
    }

    private static ScanQrCodeActivity openScanner() {
        // The camera permission is granted before the scanner opens, so it does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return open(ScanQrCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanQrCodeActivity.class));
    }

    /** Types the password into the four boxes. */
    private static void type(WatchShareLiveActivity watch, String pwd) {
        ViewGroup boxes = watch.findViewById(R.id.code_llt);
        // Fills the four boxes with one character each; a password shorter than four characters
        // makes `substring` throw.
        for (int i = 0; i < 4; i++) ((EditText) boxes.getChildAt(i)).setText(pwd.substring(i, i + 1));
    }

    /** The live record id of a task, read through the app's own detail model. */
    private static final class TaskDetailsLookup {
        final int recordId;

        TaskDetailsLookup(int taskId) {
            // Runs the task detail model as whichever user is signed in at that moment, and reads
            // the record id of the running live from its result.
            Object vm = run(new com.gizwits.realviewcam.ui.task.model.GetTaskDetailModel(taskId));
            recordId = ((com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel) vm).taskViewModel.recordId;
        }
    }
}
