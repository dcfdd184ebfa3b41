/*
 * Tests the signed-in home screen against the test server, reusing the sign-in, task-creation,
 * polling and reflection helpers from TaskJobsTest. Each test signs in a seed account and usually
 * creates tasks through the app's own models. It then builds MainActivity with home() and compares
 * the screen with what the same models return when run directly. Expected counts are read fresh
 * from the server, so the checks hold whatever tasks earlier tests left behind. The USB camera
 * helper is shared across tests, so @After always pulls the camera out.
 */
package com.gizwits.realviewcam.ui;

import static com.gizwits.realviewcam.ui.TaskJobsTest.all;
import static com.gizwits.realviewcam.ui.TaskJobsTest.unique;
import static com.gizwits.realviewcam.ui.TaskJobsTest.count;
import static com.gizwits.realviewcam.ui.TaskJobsTest.field;
import static com.gizwits.realviewcam.ui.TaskJobsTest.newTask;
import static com.gizwits.realviewcam.ui.TaskJobsTest.settle;
import static com.gizwits.realviewcam.ui.TaskJobsTest.signIn;
import static com.gizwits.realviewcam.ui.TaskJobsTest.text;
import static com.gizwits.realviewcam.ui.TaskJobsTest.uidOf;
import static com.gizwits.realviewcam.ui.TaskJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gizwits.realviewcam.AppTestBase;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.SPUtils;
import com.gizwits.realviewcam.base.customview.showimage.ShowImageDialog;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.main.MainActivity;
import com.gizwits.realviewcam.ui.main.fragment.taskList.TaskFragment;
import com.gizwits.realviewcam.ui.main.model.StatisticsModel;
import com.gizwits.realviewcam.ui.main.model.TaskListModel;
import com.gizwits.realviewcam.ui.main.views.menu.CompanyView;
import com.gizwits.realviewcam.ui.main.views.task.TaskView;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;
import com.gizwits.realviewcam.ui.main.views.taskstatistics.TaskStatisticsViewModel;
import com.jiangdg.usbcamera.UVCCameraHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Home jobs on ui.main.MainActivity: dashboard, USB camera, mode switch and task lists. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Runs after every test, so a camera plugged in by one test never leaves the next one starting
     * out connected.
     */
    @After
    public void unplug() {
        UVCCameraHelper.pullOut();
    }

    private static MainActivity home() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for either the seed company's name on screen or personal mode (company id 0),
        // since that name never appears in personal mode. settle() then drains any remaining work.
        until(() -> screenText(a).contains("示例工程有限公司") || BaseRetrofit.companyId == 0);
        settle();
        return a;
    }

    private static String pending() {
        // Runs the same statistics model the dashboard uses and returns its pending count as a
        // string, ready to compare with the pending_tv text.
        return ((TaskStatisticsViewModel) run(new StatisticsModel())).pendingCount;
    }

    private static View page(MainActivity a, int type) {
        // Picks the TaskFragment whose "type" argument matches and fails the test rather than
        // returning null when there is none. Every TaskFragment is expected to carry arguments.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskFragment && f.getArguments().getInt("type") == type) return f.getView();
        }
        throw new AssertionError("no task page " + type);
    }

    /** Name, company, statistics and tab counts show; pull to refresh picks up a new task. */
    @Test
    public void dashboard() throws Exception {
        signIn("13800000001");
        newTask(unique("home"), uidOf("李四"));
        MainActivity a = home();
        // Read after the first task is created, so the expected count already includes it.
        String p = pending();
        until(() -> text(a, R.id.pending_tv).equals(p));
        String screen = screenText(a);
        assertTrue(screen, screen.contains("张三") && screen.contains("待处理 | " + p + " |"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.finish_rlt).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.space_rlt).getVisibility());

        newTask(unique("home"), uidOf("李四"));
        String more = pending();
        SwipeRefreshLayout refresh = a.findViewById(R.id.refresh_lt);
        ((SwipeRefreshLayout.OnRefreshListener) field(refresh, "mListener")).onRefresh();
        until(() -> text(a, R.id.pending_tv).equals(more) && !refresh.isRefreshing());
        // The second task raises the pending count by exactly one: for example, 3 before and 4
        // after.
        assertEquals(Integer.parseInt(p) + 1, Integer.parseInt(more));
    }

    /** Plugging the camera in connects it; a long press lists it; pulling it out disconnects. */
    @Test
    public void usbCamera() {
        signIn("13800000001");
        UVCCameraHelper.pullOut();
        MainActivity a = home();
        View connect = a.findViewById(R.id.connect_tv);
        assertEquals(a.getString(R.string.disconnect), text(a, R.id.connect_tv));
        // With no device attached, a long press shows an alert whose title is the no-device
        // message rather than a device list.
        connect.performLongClick();
        AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("无可用设备，请检查设备是否连接", shadowOf(none).getTitle().toString());
        none.dismiss();

        UVCCameraHelper.plugIn();
        until(() -> text(a, R.id.connect_tv).equals(a.getString(R.string.connected)));
        assertTrue(UVCCameraHelper.getInstance().isConnected());
        connect.performLongClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // With one camera plugged in, the chooser lists exactly one device; clicking item 0
        // selects it.
        assertEquals(1, shadowOf(list).getItems().length);
        shadowOf(list).clickOnItem(0);

        UVCCameraHelper.pullOut();
        until(() -> text(a, R.id.connect_tv).equals(a.getString(R.string.disconnect)));
    }

    /** The menu switches to personal mode and back to the company. */
    @Test
    public void switchMode() {
        signIn("13800000002");
        MainActivity a = home();
        a.showMenu(null);
        a.findViewById(R.id.person_llt).performClick();
        assertEquals(0, BaseRetrofit.companyId);
        // The companyId preference defaults to -1 when it was never written, so reading back 0
        // shows personal mode saved it.
        assertEquals(Integer.valueOf(0), SPUtils.getUserValueWithDefult("companyId", Integer.class, -1));
        until(() -> a.findViewById(R.id.space_rlt).getVisibility() == View.VISIBLE && !screenText(a).contains("示例工程有限公司"));
        assertEquals(View.GONE, a.findViewById(R.id.finish_rlt).getVisibility());

        a.showMenu(null);
        settle();
        // The menu is opened again and its first company row is clicked; the assertion expects
        // that row to be company 1.
        all(a.findViewById(R.id.company_rv), CompanyView.class).get(0).getBinding().getRoot().performClick();
        assertEquals(1, BaseRetrofit.companyId);
        until(() -> screenText(a).contains("示例工程有限公司") && screenText(a).contains("待处理"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.finish_rlt).getVisibility());
    }

    /** The created list pages on scrolling to its end; the executing and watching lists swap in. */
    @Test
    public void browseTasks() throws Exception {
        signIn("13800000003");
        int me = BaseRetrofit.uid, other = uidOf("李四");
        // Twelve new tasks push the created list past the first page of ten rows that the test
        // waits for below.
        for (int i = 0; i < 11; i++) newTask(unique("list"), other);
        newTask(unique("mine"), me);
        MainActivity a = home();
        View p = page(a, 0);
        RecyclerView rv = p.findViewById(R.id.task_rv);
        until(() -> count(rv) == 10);
        // Runs the created-by-me query behind the first tab (-1 means any executor) to get the
        // server's total from the private totalPage field. The create tab's label must show that
        // total.
        TaskListModel created = new TaskListModel("");
        created.setCreateId(me);
        created.setExecuteId(-1);
        run(created);
        int total = (Integer) field(created, "totalPage");
        assertEquals("发起 " + total, ((android.widget.TextView) p.findViewById(R.id.create_tv)).getText().toString());

        rv.scrollToPosition(9);
        settle();
        // Calls every listener in RecyclerView's private mScrollListeners with SCROLL_STATE_IDLE,
        // as a finished scroll would. This lets the paging code see that the last row was reached.
        for (Object l : (List<?>) field(rv, "mScrollListeners")) ((RecyclerView.OnScrollListener) l).onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        // Two pages show at most 20 rows: a total of 12 shows 12 rows, a total of 35 shows 20.
        until(() -> count(rv) == Math.min(total, 20));

        TaskListModel executing = new TaskListModel("");
        executing.setExecuteId(me);
        executing.setCreateId(-1);
        // Only the first page is compared, because switching tabs loads the new query from its
        // first page.
        int firstPage = ((List<?>) run(executing)).size();
        p.findViewById(R.id.execute_tv).performClick();
        assertEquals(firstPage, count(rv));
        assertTrue(p.findViewById(R.id.execute_tv).isSelected());
        TaskListModel watching = new TaskListModel("");
        watching.setView(true);
        int watched = ((List<?>) run(watching)).size();
        p.findViewById(R.id.view_tv).performClick();
        assertEquals(watched, count(rv));
    }

    /** A task row that showed three attachments, reused for a task with one, opens no preview from an emptied slot. */
    @Test
    public void reusedRowDropsOldAttachmentTaps() {
        // A bare FragmentActivity hosts the row, so a preview dialog, if one opened, would be the
        // only fragment tagged myDialog.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaskView row = new TaskView(host, (TaskView.TaskListOnClickListener) null);
        row.setDataToView(withAttachments(3));
        row.setDataToView(withAttachments(1));
        ((ViewGroup) row.findViewById(R.id.image_llt)).getChildAt(2).performClick();
        settle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("myDialog"));
    }

    /**
     * Builds a task model with n attachment beans whose URLs are a0.jpg up to a(n-1).jpg. All
     * other fields keep their default values.
     */
    private static TaskViewModel withAttachments(int n) {
        TaskViewModel m = new TaskViewModel();
        m.imageUrls = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ShowImageDialog.ShowBean b = new ShowImageDialog.ShowBean();
            b.setUrl("a" + i + ".jpg");
            m.imageUrls.add(b);
        }
        return m;
    }
}
