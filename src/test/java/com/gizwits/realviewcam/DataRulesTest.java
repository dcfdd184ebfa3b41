/*
 * Checks the data layer against the local test server. It covers the reply envelope and its
 * failure texts, list paging, date parsing and the password length rule, and the values each model
 * hands its screen. Each test signs in a new phone number, so accounts do not share tasks. The
 * default time zone is switched to Shanghai before each test and restored after it. Several
 * helpers come from ServerRulesTest: signIn returns a Who, createTask, newestTask, detail, book,
 * record and quit.
 */
package com.gizwits.realviewcam;

import static com.gizwits.realviewcam.ServerRulesTest.book;
import static com.gizwits.realviewcam.ServerRulesTest.createTask;
import static com.gizwits.realviewcam.ServerRulesTest.detail;
import static com.gizwits.realviewcam.ServerRulesTest.newestTask;
import static com.gizwits.realviewcam.ServerRulesTest.quit;
import static com.gizwits.realviewcam.ServerRulesTest.record;
import static com.gizwits.realviewcam.ServerRulesTest.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.gizwits.realviewcam.ServerRulesTest.Who;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.base.utils.DateUtils;
import com.gizwits.realviewcam.base.utils.StringUtils;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.CameraChannel;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UserInfo;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.CaptureBean;
import com.gizwits.realviewcam.http.openApiRequest.tool.bean.FileUploadBean;
import com.gizwits.realviewcam.okhttp.ApiService;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.FileUploadObserver;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.UploadBean;
import com.gizwits.realviewcam.okhttp.execption.ServerException;
import com.gizwits.realviewcam.okhttp.repository.TaskRepository;
import com.gizwits.realviewcam.okhttp.repository.ToolRepository;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.gizwits.realviewcam.ui.live.model.CameraChannelModel;
import com.gizwits.realviewcam.ui.live.model.InvitationUserModel;
import com.gizwits.realviewcam.ui.login.model.SetUserNamePasswordModel;
import com.gizwits.realviewcam.ui.main.model.CaptureModel;
import com.gizwits.realviewcam.ui.main.model.CompanyModel;
import com.gizwits.realviewcam.ui.main.model.InvitationModel;
import com.gizwits.realviewcam.ui.main.model.PersonTaskListModel;
import com.gizwits.realviewcam.ui.main.model.StatisticsModel;
import com.gizwits.realviewcam.ui.main.model.TaskListModel;
import com.gizwits.realviewcam.ui.main.model.UserInfoModel;
import com.gizwits.realviewcam.ui.main.views.invitation.InvitationViewModel;
import com.gizwits.realviewcam.ui.main.views.menu.CompanyViewModel;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;
import com.gizwits.realviewcam.ui.main.views.taskstatistics.TaskStatisticsViewModel;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel;
import com.gizwits.realviewcam.ui.task.detail.views.TaskLogViewModel;
import com.gizwits.realviewcam.ui.task.model.AcceptInvitationModel;
import com.gizwits.realviewcam.ui.task.model.CreateTaskModel;
import com.gizwits.realviewcam.ui.task.model.FinishTaskModel;
import com.gizwits.realviewcam.ui.task.model.GetDetailLogModel;
import com.gizwits.realviewcam.ui.task.model.GetTaskDetailModel;
import com.gizwits.realviewcam.ui.task.model.PersonalOrderModel;
import com.gizwits.realviewcam.ui.user.model.UserInfoViewModel;
import com.gizwits.realviewcam.utils.BitmapUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The data layer the screens rest on: the envelope and its error path, paging, the date
 * formats and password rule, and what each model hands its screen from the stand-in server.
 */
public class DataRulesTest extends AppTestBase {
    /**
     * yyyy-MM-dd HH:mm, the minute-precision form that log and invitation dates use.
     */
    private static final String TIME = "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}";
    private TimeZone zone;

    /** TimeUtils reads and shows server times in GMT+8, DateUtils in the device's zone: a device in China. */
    @Before
    public void deviceInChina() {
        // The zone is saved before it is changed, so restoreZone can put it back and later tests
        // see the device's own zone.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void envelopeGivesDataOrTheServersMessage() throws Exception {
        String phone = newPhone();
        signIn(phone);
        // UserInfoModel also copies the user code into BaseRetrofit and publishes the same object
        // through UserInfoViewModel's live data, which is why assertSame is used and not equals.
        UserInfo info = (UserInfo) run(new UserInfoModel());
        assertEquals(phone, info.getPhone());
        assertEquals(info.getUserCode(), BaseRetrofit.userCode);
        assertSame(info, UserInfoViewModel.INSTANCE.getMediatorLiveData().getValue());

        // 999999 names no task. The server's message comes back both as the model's failure text
        // and as a toast.
        assertEquals("FAIL:任务不存在", run(new FinishTaskModel(999999)));
        assertEquals("任务不存在", lastToast());
        JsonObject bare = new JsonObject();
        bare.addProperty("code", 500);
        // A reply with code 500 and no message must throw, but not a ServerException, and its
        // message is empty. fail() throws an AssertionError, an Error, so the catch of Exception
        // below does not swallow it.
        try {
            new HttpMapper<EmptyBean>().mapper(EmptyBean.class).apply(bare);
            fail("code 500 accepted");
        } catch (ServerException e) {
            fail("no message, yet a ServerException");
        } catch (Exception e) {
            assertEquals("", e.getMessage());
        }
        bare.addProperty("code", 200);
        // Code 200 with no data field gives an empty list from mapperList rather than an error.
        assertTrue(new HttpMapper<EmptyBean>().mapperList(EmptyBean.class).apply(bare).isEmpty());

        // Nothing answers on port 1 of loopback, so the connection fails and the model reports its
        // generic network failure text rather than a server message.
        BaseRetrofit.baseUrl = "http://127.0.0.1:1/";
        assertEquals("FAIL:网络请求失败", run(new UserInfoModel()));
    }

    @Test
    public void formPostReachesTheServer() {
        String phone = newPhone();
        // Posts the phone as a form field straight through ApiService. The server's record of a
        // code for that phone proves the field arrived.
        JsonObject reply = BaseRetrofit.getRetrofit().create(ApiService.class).postData("users/send_auth_code",
                Collections.emptyMap(), Collections.singletonMap("phone", phone)).blockingFirst();
        assertEquals(200, reply.get("code").getAsInt());
        assertTrue(server.lastCode(phone) != null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void taskListPagesUntilTheLastPage() {
        Who me = signIn(newPhone());
        // Twelve tasks give one full page of ten and a last page of two.
        for (int i = 1; i <= 12; i++) createTask("分页" + i, me.uid);
        TaskListModel list = new TaskListModel("");
        // Only tasks this user created are listed. The execute filter is set to -1.
        list.setCreateId(me.uid);
        list.setExecuteId(-1);
        List<Object[]> pages = new ArrayList<>();
        list.register(new IBaseModelListener<List<TaskViewModel>>() {
            @Override public void onLoadSuccess(BaseMvvmModel m, List<TaskViewModel> d, PagingResult... p) { pages.add(new Object[]{d, p[0]}); }
            @Override public void onLoadFail(BaseMvvmModel m, String msg, PagingResult... p) { fail(msg); }
        });
        list.execute();
        await(() -> pages.size() == 1);
        // loadNextPage asks for the second page, which holds the remaining two.
        list.loadNextPage();
        await(() -> pages.size() == 2);
        // A further loadNextPage past the last page must add no report ahead of the first page
        // that execute starts again. Each row of seen is {item count, 1 if first page, total}, so
        // the three reports read {10,1,12}, {2,0,12}, {10,1,12}.
        list.loadNextPage();
        list.execute();
        await(() -> pages.size() == 3);
        int[][] seen = pages.stream().map(o -> new int[]{((List<?>) o[0]).size(), ((PagingResult) o[1]).isFirstPage ? 1 : 0,
                ((PagingResult) o[1]).totalElements}).toArray(int[][]::new);
        assertArrayEquals(new int[][]{{10, 1, 12}, {2, 0, 12}, {10, 1, 12}}, seen);
        // Tasks are listed newest first: page one starts with 分页12, and page two holds 分页2 then
        // 分页1.
        assertEquals("分页12", ((List<TaskViewModel>) pages.get(0)[0]).get(0).title);
        assertEquals("分页1", ((List<TaskViewModel>) pages.get(1)[0]).get(1).title);
    }

    @Test
    public void dateFormatsAndPasswordRule() {
        // Times with and without seconds parse to the same instant.
        long t = DateUtils.changeDateToLong("2024-05-01 23:30:00");
        assertEquals(t, DateUtils.changeDateToLong("2024-05-01 23:30"));
        assertEquals("2024-05-01 23:30:00", DateUtils.changeDateToString(new java.util.Date(t)));
        // Text that cannot be parsed gives 0 from changeDateToLong, and addTime returns it
        // unchanged.
        assertEquals(0, DateUtils.changeDateToLong(":00"));
        // Adding 45 minutes to 23:30 rolls over midnight to 00:15 of the next day.
        assertEquals("2024-05-02 00:15:00", DateUtils.addTime("2024-05-01 23:30:00", 45 * 60 * 1000));
        assertEquals(":00", DateUtils.addTime(":00", 60_000));
        assertTrue(DateUtils.getCurrentDate().matches(TIME + ":\\d{2}"));
        assertTrue(DateUtils.getCurrentDate2().matches("\\d{4}-\\d{2}-\\d{2}"));

        // isRightPwd rejects null and anything shorter than six characters: five characters fail,
        // six pass.
        assertFalse(StringUtils.isRightPwd(null));
        assertFalse(StringUtils.isRightPwd("12345"));
        assertTrue(StringUtils.isRightPwd("123456"));
    }

    @Test
    public void savingAPictureWhereNoFolderCanBeMadeReportsFailure() throws Exception {
        // The temp path is a plain file, so no folder can be created beneath it. saveBitmap must
        // report false through its callback, which arrives asynchronously, hence the await.
        File notAFolder = File.createTempFile("shot", ".txt");
        Boolean[] saved = new Boolean[1];
        BitmapUtils.Companion.getINSTANCE().saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565),
                new File(notAFolder, "files/1.jpg").getPath(), (path, ok) -> { saved[0] = ok; return Unit.INSTANCE; });
        await(() -> saved[0] != null);
        assertFalse(saved[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void userCompaniesQuotaAndStatistics() {
        Who me = signIn(newPhone());
        CaptureBean capture = (CaptureBean) run(new CaptureModel());
        // A new account's capture quota: 1 GiB of cloud storage (1073741824 bytes) and 36000
        // seconds (600 minutes) of live time at each quality checked.
        assertEquals(1024L * 1024 * 1024, capture.getCloudStorageAvailableSpace());
        assertEquals(600 * 60, capture.getLiveHdAvailableSeconds());
        assertEquals(600 * 60, ((UserInfo) run(new UserInfoModel())).getCaptureInfoVo().getLiveFhdAvailableSeconds());
        createTask("统计一", me.uid);
        createTask("统计二", me.uid);
        // Of the two tasks, the newest is finished. The statistics then show one complete and one
        // pending; the counts are strings except runningTaskCount, which is an int.
        run(new FinishTaskModel(newestTask()));
        TaskStatisticsViewModel stats = (TaskStatisticsViewModel) run(new StatisticsModel());
        assertEquals(Arrays.asList("1", "1", "0", 0), Arrays.asList(stats.completeCount, stats.pendingCount, stats.usedCount, stats.runningTaskCount));

        signIn(ServerRulesTest.ZHANG);
        List<CompanyViewModel> companies = (List<CompanyViewModel>) run(new CompanyModel());
        assertEquals("示例工程有限公司", companies.get(0).name);
        // With companyId at -1 from the base set-up, the account's first company is marked as
        // selected.
        assertTrue(companies.get(0).isSelect);
        // With companyId 7 the first company is not marked, and the model leaves
        // BaseRetrofit.companyId at 0.
        BaseRetrofit.companyId = 7;
        companies = (List<CompanyViewModel>) run(new CompanyModel());
        assertFalse(companies.get(0).isSelect);
        assertEquals(0, BaseRetrofit.companyId);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void taskDetailAndLogsFollowCreateLiveUploadAndFinish() throws Exception {
        Who me = signIn(newPhone());
        // Sets the nickname that later shows as executor and as the name on log entries.
        run(new SetUserNamePasswordModel("小刘", "abc123"));
        File jpg = File.createTempFile("photo", ".jpg");
        Files.write(jpg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        CreateTaskModel create = new CreateTaskModel();
        create.setTitle("带附件");
        create.setContent("检查");
        create.setExecuteId(me.uid);
        create.setFinishTime("2099-01-01 18:00:00");
        create.setUploadPaths(Collections.singletonList(jpg.getPath()));
        run(create);
        int id = newestTask();
        TaskDetailViewModel d = detail(id);
        // A far-future finish time gives the pending status, a tip with the expected finish time
        // and a remaining-time text.
        assertEquals("待处理", d.getStatus().get());
        assertEquals("预计完成时间:2099-01-01 18:00:00", d.getStatusTip().get());
        assertTrue(d.taskTimeOut.startsWith("剩余"));
        assertEquals(Arrays.asList("带附件", "检查", "小刘"), Arrays.asList(d.taskViewModel.title, d.taskViewModel.content, d.taskViewModel.executePeople));
        String url = d.taskViewModel.imageUrls.get(0).getUrl();
        assertTrue(url.endsWith(".jpg"));
        // The attachment address is served by the server, which returns the uploaded bytes
        // unchanged.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(jpg.toPath()), r.body().bytes());
        }
        // The edit produces the 修改任务 log entry checked below.
        assertTrue(ServerRulesTest.edit(id, me.uid) instanceof EmptyBean);

        CameraChannelModel live = new CameraChannelModel(RuntimeEnvironment.getApplication(), id);
        // Opening the camera channel starts the task's live, so the detail turns to in progress
        // and the tip reads as live.
        CameraChannel channel = (CameraChannel) run(live);
        d = detail(id);
        assertEquals(Arrays.asList("进行中", "正在直播"), Arrays.asList(d.getStatus().get(), d.getStatusTip().get()));
        // The two record calls and quit end the live before the upload.
        record(channel.getChannel(), false);
        record(channel.getChannel(), true);
        quit(live);

        int[] percent = {0};
        FileUploadObserver<Object> progress = new FileUploadObserver<Object>(jpg.getPath()) {
            @Override public void onUpLoadSuccess(UploadBean b, Object o) { }
            @Override public void onUpLoadFail(String path, Throwable e) { }
            @Override public void onProgress(UploadBean b) { percent[0] = b.getCurrentProgress(); }
        };
        // The progress observer's last report must reach 100, and the reply's content length must
        // equal the file size.
        FileUploadBean up = new ToolRepository().uploadFileWithProgress(jpg, id + "", progress)
                .map(new HttpMapper<FileUploadBean>().mapper(FileUploadBean.class)).blockingFirst();
        assertEquals(100, percent[0]);
        assertEquals(jpg.length(), up.getContentLength());
        // The recording runs from 10:00:00 to 10:01:30, 90 seconds, which matches the duration
        // argument; the start time becomes the upload log's date.
        new TaskRepository().uploadVideo("", "2024-05-01 10:01:30", up.getSourceUrl(), up.getContentLength(), "2024-05-01 10:00:00", id, 90)
                .map(new HttpMapper<EmptyBean>().mapper(EmptyBean.class)).blockingFirst();

        FinishTaskModel finish = new FinishTaskModel(id);
        finish.setRemark("已处理");
        run(finish);
        assertEquals("已完成", detail(id).getStatus().get());

        GetDetailLogModel logs = new GetDetailLogModel(id);
        List<TaskLogViewModel> entries = new ArrayList<>();
        logs.register(new IBaseModelListener<List<TaskLogViewModel>>() {
            // Each report replaces the list rather than appending, so a repeated report cannot
            // push the count past five.
            @Override public void onLoadSuccess(BaseMvvmModel m, List<TaskLogViewModel> l, PagingResult... p) { entries.clear(); entries.addAll(l); }
            @Override public void onLoadFail(BaseMvvmModel m, String msg, PagingResult... p) { fail(msg); }
        });
        logs.execute();
        // Five entries are expected: create, edit, live, upload and finish.
        await(() -> entries.size() == 5);
        TaskLogViewModel upload = entries.stream().filter(e -> e.type == 5).findFirst().get();
        // Log dates drop the seconds: 10:00:00 shows as 10:00.
        assertEquals("2024-05-01 10:00", upload.date);
        assertEquals("小刘 录制", upload.taskLogPictureViewModels.get(0).accessoryAndName);
        TaskLogViewModel lived = entries.stream().filter(e -> e.type == 2).findFirst().get();
        // The live entry shows a zero viewer count, an end time at minute precision and one .mp4
        // attachment.
        assertEquals("0人", lived.liveWatchCount);
        assertTrue(lived.liveEndTime.matches(TIME));
        assertEquals(1, lived.taskLogPictureViewModels.size());
        assertTrue(lived.taskLogPictureViewModels.get(0).url.endsWith(".mp4"));
        TaskLogViewModel edited = entries.stream().filter(e -> "修改任务".equals(e.tip)).findFirst().get();
        assertTrue(edited.fieldNames.containsAll(Arrays.asList("标题", "内容", "附件")));
        TaskLogViewModel finished = entries.stream().filter(e -> "完成任务".equals(e.tip)).findFirst().get();
        assertEquals("已处理", finished.completedDetails);
        // The create entry carries the nickname set at the start of the test.
        assertTrue(entries.stream().anyMatch(e -> "创建任务".equals(e.tip) && e.date.matches(TIME) && "小刘".equals(e.name)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bookingsAndInvitationsShowOnBothSides() {
        signIn(newPhone());
        PersonalOrderModel order = new PersonalOrderModel();
        order.setTitle("个人预约");
        order.setContent("说明");
        order.setStartTime("2099-04-01 09:00:00");
        // The booking runs from 09:00 to 10:00, computed with addTime, for 60 minutes of live
        // time.
        order.setEndTime(DateUtils.addTime("2099-04-01 09:00:00", 60 * 60 * 1000));
        order.setOrderLiveTime(60);
        assertTrue(run(order) instanceof EmptyBean);
        PersonTaskListModel list = new PersonTaskListModel("ORDER");
        list.setCreateId(BaseRetrofit.uid);
        TaskViewModel item = ((List<TaskViewModel>) run(list)).get(0);
        // The booking is listed as booked, with its start time trimmed to minutes; the personal
        // detail below keeps the seconds.
        assertEquals(Arrays.asList("个人预约", "已预约", "2099-04-01 09:00"), Arrays.asList(item.title, item.status, item.startTime));
        GetTaskDetailModel personal = new GetTaskDetailModel(item.id);
        personal.setPersonal(true);
        TaskDetailViewModel d = (TaskDetailViewModel) run(personal);
        assertEquals(Arrays.asList("已预约", "2099-04-01 09:00:00"), Arrays.asList(d.getStatus().get(), d.orderStartDate));

        // The three accounts sign in in turn, and the last signIn leaves WANG's session active, so
        // WANG creates the task.
        Who zhao = signIn(ServerRulesTest.ZHAO), li = signIn(ServerRulesTest.LI), wang = signIn(ServerRulesTest.WANG);
        createTask("邀请任务", wang.uid);
        int id = newestTask();
        book(id, "2099-04-02 09:00:00", zhao.uid);
        zhao.use(1);
        // A booking that names zhao gives zhao an invitation to watch a booked live, dated at
        // minute precision.
        InvitationViewModel row = invitation(id);
        assertTrue(row.title.endsWith("邀请您观看预约直播"));
        assertTrue(row.date.matches(TIME));
        AcceptInvitationModel accept = new AcceptInvitationModel(row.id, id);
        accept.setAccept(true);
        // Once accepted, the invitation no longer appears in the list, so invitation returns null.
        run(accept);
        assertEquals(null, invitation(id));

        wang.use(1);
        CameraChannelModel live = new CameraChannelModel(RuntimeEnvironment.getApplication(), id);
        run(live);
        InvitationUserModel invite = new InvitationUserModel(id);
        invite.setUids(Collections.singletonList(li.uid));
        // Inviting li during a running live gives a row whose date counts the minutes the live has
        // run. After quit, the same row reads as ended.
        run(invite);
        li.use(1);
        row = invitation(id);
        assertTrue(row.title.endsWith("邀请您观看直播"));
        assertTrue(row.date.matches("已直播\\d+分钟"));
        wang.use(1);
        quit(live);
        li.use(1);
        assertEquals("直播已结束", invitation(id).date);
    }

    @SuppressWarnings("unchecked")
    private static InvitationViewModel invitation(int taskId) {
        // The first invitation for the task, or null when there is none.
        return ((List<InvitationViewModel>) run(new InvitationModel())).stream().filter(v -> v.taskId == taskId).findFirst().orElse(null);
    }
}
