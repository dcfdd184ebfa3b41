/*
 * Drives the app's own MVVM models against a stub server and asserts the server's answers, taking
 * each model's first success or failure report as the result. The session lives in BaseRetrofit's
 * static token, uid and companyId, so every request speaks for whoever was stored last. Who
 * snapshots an account after sign-in, and use() restores it before that account acts, so the order
 * of use() calls decides the actor. Failures come back as "FAIL:" plus the server message, so
 * assertions either compare that whole string or check that the result is not a String.
 */
package com.gizwits.realviewcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.bean.BasicSettingVO;
import com.gizwits.realviewcam.http.openApiRequest.camera.bean.CameraChannel;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UserInfo;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.CaptureBean;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.LiveInfo;
import com.gizwits.realviewcam.http.openApiRequest.task.bean.OrderInfo;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.HttpMapper;
import com.gizwits.realviewcam.okhttp.execption.ServerException;
import com.gizwits.realviewcam.okhttp.repository.LoginRepository;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.gizwits.realviewcam.ui.live.model.CameraChannelModel;
import com.gizwits.realviewcam.ui.live.model.RecordVideoModel;
import com.gizwits.realviewcam.ui.live.model.SetLivePasswordModel;
import com.gizwits.realviewcam.ui.login.model.ChangePasswordModel;
import com.gizwits.realviewcam.ui.login.model.CheckCodeModel;
import com.gizwits.realviewcam.ui.login.model.FindPwdCodeModel;
import com.gizwits.realviewcam.ui.login.model.GetCodeModel;
import com.gizwits.realviewcam.ui.login.model.GetLiveInfoByPwdModel;
import com.gizwits.realviewcam.ui.login.model.LoginModel;
import com.gizwits.realviewcam.ui.login.model.LoginPasswordModel;
import com.gizwits.realviewcam.ui.login.model.SetUserNamePasswordModel;
import com.gizwits.realviewcam.ui.login.model.UpDataPasswordModel;
import com.gizwits.realviewcam.ui.main.model.CaptureModel;
import com.gizwits.realviewcam.ui.main.model.ChargeModel;
import com.gizwits.realviewcam.ui.main.model.LiveIsNeedPwdModel;
import com.gizwits.realviewcam.ui.main.model.TaskListModel;
import com.gizwits.realviewcam.ui.main.model.UserInfoModel;
import com.gizwits.realviewcam.ui.main.views.task.TaskViewModel;
import com.gizwits.realviewcam.ui.task.detail.TaskDetailViewModel;
import com.gizwits.realviewcam.ui.task.model.BaseSettingChooseTitle;
import com.gizwits.realviewcam.ui.task.model.CancelOrderModel;
import com.gizwits.realviewcam.ui.task.model.CreateTaskModel;
import com.gizwits.realviewcam.ui.task.model.FinishTaskModel;
import com.gizwits.realviewcam.ui.task.model.GetLiveInfoModel;
import com.gizwits.realviewcam.ui.task.model.GetTaskDetailModel;
import com.gizwits.realviewcam.ui.task.model.OrderInfoModel;
import com.gizwits.realviewcam.ui.task.model.OrderLiveModel;
import com.gizwits.realviewcam.ui.task.model.RedeployModel;
import com.gizwits.realviewcam.ui.task.model.SelectPeopleModel;
import com.gizwits.realviewcam.ui.task.views.selectpeople.SelectPeopleViewModel;
import com.gizwits.realviewcam.ui.user.model.DeleteAccountViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The server's rules, each reached through the models the screens use: SMS codes,
 * password sign-in and reset, tokens, the company header, tasks, bookings, lives, quota, licences,
 * account deletion and title templates.
 */
public class ServerRulesTest extends AppTestBase {
    /**
     * Phones of company 1 members: signing in as ZHANG yields companyId 1 and a colleague list
     * holding all four names. Outsiders come from newPhone() instead.
     */
    static final String ZHANG = "13800000001", LI = "13800000002", WANG = "13800000003", ZHAO = "13800000004";
    /**
     * Sentinel that no report can equal, null data included, so call() can tell "nothing reported
     * yet" apart from a null success.
     */
    private static final Object NONE = new Object();

    /** A signed-in account; use() puts its session back into BaseRetrofit. */
    static final class Who {
        /**
         * Copied from BaseRetrofit at construction. companyId is not captured, so each use() call
         * must state the company explicitly.
         */
        final String token;
        final int uid;

        /**
         * Must run straight after a sign-in, before another sign-in overwrites the static session.
         */
        Who() {
            token = BaseRetrofit.token;
            uid = BaseRetrofit.uid;
        }

        /**
         * Restores this account's token and uid together with the chosen company header: 1 for the
         * shared company, 0 or -1 for personal scope. It returns this so a caller can chain on it.
         */
        Who use(int companyId) {
            BaseRetrofit.token = token;
            BaseRetrofit.uid = uid;
            BaseRetrofit.companyId = companyId;
            return this;
        }
    }

    /** Signs in by SMS code as the sign-in screens do; the session stays in BaseRetrofit. */
    static Who signIn(String phone) {
        // Sign-ins in a row leave only the last one active. The task test signs in four accounts
        // and ends up acting as zhang until use() switches.
        signInByCode(phone);
        return new Who();
    }

    /** Like run(), for models started by a call of their own; the first report is returned. */
    static Object call(BaseMvvmModel<?> model, Runnable start) {
        // Single-element array so the anonymous listener can write the result. It starts at NONE
        // so a null success still counts as a report.
        Object[] out = {NONE};
        ((BaseMvvmModel) model).register(new IBaseModelListener<Object>() {
            // Only the first report is kept; later reports from the same model are ignored.
            @Override public void onLoadSuccess(BaseMvvmModel m, Object data, PagingResult... p) { if (out[0] == NONE) out[0] = data; }
            @Override public void onLoadFail(BaseMvvmModel m, String msg, PagingResult... p) { if (out[0] == NONE) out[0] = "FAIL:" + msg; }
        });
        // Started only after register(), so a report that arrives at once is not lost.
        start.run();
        // Blocks until the listener has stored something other than NONE.
        await(() -> out[0] != NONE);
        return out[0];
    }

    static Object createTask(String title, int executeId) {
        // Each call builds a new model. The executor must belong to the caller's company or the
        // server refuses, as the outsider case shows.
        CreateTaskModel m = new CreateTaskModel();
        m.setTitle(title);
        m.setContent("内容" + title);
        m.setExecuteId(executeId);
        // The deadline is fixed far in the future, so tasks made at any test time share it.
        m.setFinishTime("2099-01-01 18:00:00");
        return run(m);
    }

    /** The id of the caller's newest task, from the list of tasks it created. */
    @SuppressWarnings("unchecked")
    static int newestTask() {
        // Lists tasks whose creator is the current uid. An executeId of -1 is passed in place of
        // an executor, and element 0 is read as the newest, so the list order decides which task
        // is returned.
        TaskListModel list = new TaskListModel("");
        list.setCreateId(BaseRetrofit.uid);
        list.setExecuteId(-1);
        return ((List<TaskViewModel>) run(list)).get(0).id;
    }

    static TaskDetailViewModel detail(int taskId) {
        return (TaskDetailViewModel) run(new GetTaskDetailModel(taskId));
    }

    static Object live(int taskId) {
        return run(new CameraChannelModel(RuntimeEnvironment.getApplication(), taskId));
    }

    /**
     * quitLive reports on its own, so it goes through call(). The engine is destroyed only after
     * the quit report has been captured.
     */
    static Object quit(CameraChannelModel m) {
        Object r = call(m, () -> m.quitLive(false, false));
        m.destoryEngine();
        return r;
    }

    /**
     * With no invitees the uid list is empty. The 60-minute length gives a 10:00 booking an end
     * time of 11:00, as the booking test checks.
     */
    static Object book(int taskId, String start, Integer... invitees) {
        OrderLiveModel m = new OrderLiveModel();
        m.setTaskId(taskId);
        m.setUids(Arrays.asList(invitees));
        m.setStartTime(start);
        m.setOrderLiveTime(60);
        m.setRemind(15);
        return run(m);
    }

    /**
     * stop false starts a cloud recording of the channel, and stop true ends it.
     */
    static Object record(String channel, boolean stop) {
        RecordVideoModel m = new RecordVideoModel(channel);
        m.setStop(stop);
        return run(m);
    }

    @Test
    public void smsCodesHaveFourDigitsAndServeOnePhoneAndPurpose() {
        String a = newPhone(), b = newPhone();
        run(new LoginModel(a));
        // The login code is read from the stub server, then checked to be exactly four digits.
        String code = server.lastCode(a);
        assertTrue(code.matches("\\d{4}"));
        run(new LoginModel(b));
        // Two random four-digit codes can match by chance, so the cross-phone refusal is checked
        // only when they differ. The model also shows the error as a toast.
        if (!code.equals(server.lastCode(b))) {
            assertEquals("FAIL:验证码错误", run(new GetCodeModel(b, code)));
            assertEquals("验证码错误", lastToast());
        }
        // Sending a login code does not register a phone, so a reset code is refused for b.
        assertEquals("FAIL:该手机号未注册", run(new FindPwdCodeModel(b)));

        // The first use of a code succeeds; the same code a second time is refused, so codes are
        // single-use.
        assertEquals(true, run(new GetCodeModel(a, code)));
        assertEquals("FAIL:验证码错误", run(new GetCodeModel(a, code)));
        run(new FindPwdCodeModel(a));
        String reset = server.lastCode(a);
        // A code sent for a password reset is refused by login and accepted only by
        // CheckCodeModel, so each code serves one purpose.
        assertEquals("FAIL:验证码错误", run(new GetCodeModel(a, reset)));
        assertTrue(run(new CheckCodeModel(a, reset)) instanceof EmptyBean);
    }

    @Test
    public void passwordSignInAndReset() {
        String p = newPhone();
        signIn(p);
        assertTrue(run(new SetUserNamePasswordModel("小明", "abc123")) instanceof EmptyBean);
        run(new LoginModel(p));
        // Once the account has a name and password, code sign-in reports false, against the true a
        // fresh phone got in the SMS test.
        assertEquals(false, run(new GetCodeModel(p, server.lastCode(p))));
        assertEquals("FAIL:该手机号未注册", signInWith(newPhone(), "abc123"));
        assertEquals("FAIL:密码错误", signInWith(p, "abc124"));
        // The token is cleared first, so a non-empty token afterwards proves the password sign-in
        // issued one.
        BaseRetrofit.token = "";
        assertFalse(signInWith(p, "abc123") instanceof String);
        assertFalse(BaseRetrofit.token.isEmpty());

        run(new FindPwdCodeModel(p));
        // The wrong code is a four-digit value that cannot equal the real one: "1111" when the
        // code is "0000", otherwise "0000".
        String code = server.lastCode(p), wrong = code.equals("0000") ? "1111" : "0000";
        assertEquals("FAIL:验证码错误", run(new ChangePasswordModel(p, wrong, "newpw1")));
        assertTrue(run(new ChangePasswordModel(p, code, "newpw1")) instanceof EmptyBean);
        // After the reset the old password is refused and the new one works.
        assertEquals("FAIL:密码错误", signInWith(p, "abc123"));
        assertFalse(signInWith(p, "newpw1") instanceof String);

        // A fresh model per call keeps listeners from the earlier call out of the result. The old
        // password "abc123" is refused because the reset replaced it.
        UpDataPasswordModel up = new UpDataPasswordModel();
        assertEquals("FAIL:原密码错误", call(up, () -> up.upDataPassword("abc123", "third3")));
        UpDataPasswordModel up2 = new UpDataPasswordModel();
        assertTrue(call(up2, () -> up2.upDataPassword("newpw1", "third3")) instanceof EmptyBean);
        assertFalse(signInWith(p, "third3") instanceof String);
    }

    private static Object signInWith(String phone, String pwd) {
        LoginPasswordModel m = new LoginPasswordModel();
        m.setPhone(phone);
        m.setPwd(pwd);
        return run(m);
    }

    @Test
    public void requestsWithoutAValidTokenAreRefused() {
        // With no token at all, the server asks the user to sign in first.
        assertEquals("FAIL:请先登录", run(new UserInfoModel()));
        // A malformed token gets the expired-session message instead, and the model also raises it
        // as a toast.
        BaseRetrofit.token = "not-a-token";
        assertEquals("FAIL:登录已失效，请重新登录", run(new UserInfoModel()));
        assertEquals("登录已失效，请重新登录", lastToast());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void companyHeaderScopesColleaguesAndTitleTemplates() {
        Who zhang = signIn(ZHANG);
        // Sign-in as a company member sets the company header to 1 by itself.
        assertEquals(1, BaseRetrofit.companyId);
        List<SelectPeopleViewModel> people = (List<SelectPeopleViewModel>) run(new SelectPeopleModel(false, zhang.uid));
        assertTrue(people.stream().map(v -> v.name).collect(Collectors.toList()).containsAll(Arrays.asList("张三", "李四", "王五", "赵六")));
        // The uid passed to SelectPeopleModel comes back flagged isCoverUp in the list.
        assertTrue(people.stream().filter(v -> v.uid == zhang.uid).findFirst().get().isCoverUp);
        List<BasicSettingVO> titles = (List<BasicSettingVO>) run(new BaseSettingChooseTitle());
        assertEquals(Arrays.asList("现场巡检", "设备维修", "远程验收"), titles.stream().map(BasicSettingVO::getValue).collect(Collectors.toList()));
        // The first built-in title template has type 1001 and cannot be edited.
        assertEquals(1001, titles.get(0).getType());
        assertFalse(titles.get(0).getCanUpdate());

        // Company ids 0 and -1 both mean personal scope: the colleague list holds only the caller,
        // and there are no title templates.
        for (int personal : new int[]{0, -1}) {
            zhang.use(personal);
            people = (List<SelectPeopleViewModel>) run(new SelectPeopleModel(false, 0));
            assertEquals(1, people.size());
            assertEquals(zhang.uid, people.get(0).uid);
            assertEquals(0, ((List<?>) run(new BaseSettingChooseTitle())).size());
        }

        // A new phone signs in with company 0. Forcing the header to 1 is then refused for both
        // colleagues and templates.
        signIn(newPhone());
        assertEquals(0, BaseRetrofit.companyId);
        BaseRetrofit.companyId = 1;
        assertEquals("FAIL:您已不是该公司成员", run(new SelectPeopleModel(false, 0)));
        assertEquals("FAIL:您已不是该公司成员", run(new BaseSettingChooseTitle()));
    }

    @Test
    public void taskGoesFromInitializedToRunningToFinish() {
        Who outsider = signIn(newPhone()), li = signIn(LI), wang = signIn(WANG), zhang = signIn(ZHANG);
        // Creating a task for someone outside the company fails, and the first successful task is
        // then looked up as the newest.
        assertEquals("FAIL:执行人不是本公司成员", createTask("外部执行", outsider.uid));
        createTask("巡检", wang.uid);
        int id = newestTask();
        assertEquals("INITIALIZED", detail(id).statusEnum);

        wang.use(1);
        // Only the creator may edit; wang as executor is refused.
        assertEquals("FAIL:只有创建人可以编辑任务", edit(id, wang.uid));
        zhang.use(1);
        assertTrue(edit(id, wang.uid) instanceof EmptyBean);
        // Reassigning to the current executor is refused, so a different person, li, is needed.
        assertEquals("FAIL:请选择新的执行人", run(new RedeployModel(wang.uid, id)));
        assertTrue(run(new RedeployModel(li.uid, id)) instanceof EmptyBean);

        wang.use(1);
        // After the reassignment wang is no longer the executor and cannot start the live. Li's
        // start moves the task to RUNNING.
        assertEquals("FAIL:只有执行人可以开始直播", live(id));
        li.use(1);
        CameraChannelModel m = new CameraChannelModel(RuntimeEnvironment.getApplication(), id);
        assertTrue(run(m) instanceof CameraChannel);
        assertEquals("RUNNING", detail(id).statusEnum);
        zhang.use(1);
        // While the live runs, both reassigning and editing are refused.
        assertEquals("FAIL:直播中，不能转让", run(new RedeployModel(wang.uid, id)));
        assertEquals("FAIL:任务已开始，不能编辑", edit(id, li.uid));
        li.use(1);
        quit(m);
        // Leaving the live keeps the task RUNNING; only FinishTaskModel moves it to FINISH.
        assertEquals("RUNNING", detail(id).statusEnum);

        zhang.use(1);
        FinishTaskModel finish = new FinishTaskModel(id);
        finish.setRemark("完成");
        assertTrue(run(finish) instanceof EmptyBean);
        assertEquals("FINISH", detail(id).statusEnum);
        // A finished task refuses a second finish, a reassignment and a new live.
        assertEquals("FAIL:任务已完成", run(new FinishTaskModel(id)));
        assertEquals("FAIL:任务已完成", run(new RedeployModel(wang.uid, id)));
        li.use(1);
        assertEquals("FAIL:任务已完成", live(id));
        // The outsider, in personal scope, gets a distinct refusal for a task it has no part in.
        outsider.use(0);
        assertEquals("FAIL:无权操作该任务", run(new FinishTaskModel(id)));
    }

    static Object edit(int id, int executeId) {
        CreateTaskModel m = new CreateTaskModel();
        m.setEdit(true);
        m.setTaskId(id);
        m.setTitle("巡检二");
        m.setContent("改过的内容");
        m.setExecuteId(executeId);
        m.setFinishTime("2099-01-02 18:00:00");
        return run(m);
    }

    @Test
    public void bookingsOneAtATimeAndTheLiveKeepsTheirRecord() {
        Who zhao = signIn(ZHAO), wang = signIn(WANG);
        createTask("预约任务", wang.uid);
        int id = newestTask();
        // A booking without a start time is refused, and only one booking may exist per task.
        assertEquals("FAIL:请选择预约时间", book(id, null));
        assertTrue(book(id, "2099-03-01 10:00:00", zhao.uid) instanceof EmptyBean);
        assertEquals("FAIL:该任务已有预约", book(id, "2099-03-02 10:00:00"));
        // The booking's record id, read from the task detail, leads to the booking itself. Its end
        // time is start plus the 60 minutes set in book().
        int record = detail(id).getTaskViewModel().recordId;
        OrderInfo info = (OrderInfo) run(new OrderInfoModel(record));
        assertEquals("2099-03-01 10:00:00", info.getOrderStartTime());
        assertEquals("2099-03-01 11:00:00", info.getOrderEndTime());
        assertEquals(zhao.uid, info.getUserVOList().get(0).getUid());

        assertTrue(run(new CancelOrderModel(id)) instanceof EmptyBean);
        assertEquals("FAIL:该任务没有预约", run(new CancelOrderModel(id)));
        // Cancelling clears the task's record id to 0, and a second cancel finds nothing to
        // cancel.
        assertEquals(0, detail(id).getTaskViewModel().recordId);

        book(id, "2099-03-03 10:00:00");
        record = detail(id).getTaskViewModel().recordId;
        CameraChannelModel m = new CameraChannelModel(RuntimeEnvironment.getApplication(), id);
        CameraChannel channel = (CameraChannel) run(m);
        // Starting the live reuses the booked record as the living record id. A new booking is
        // refused while the live runs.
        assertEquals(record, channel.getLivingRecordId());
        assertEquals("FAIL:任务正在直播", book(id, "2099-03-04 10:00:00"));
        quit(m);
    }

    @Test
    public void livesLetMembersWatchAndRecordAndGuardThePassword() {
        Who outsider = signIn(newPhone()), zhao = signIn(ZHAO), li = signIn(LI);
        createTask("直播任务", li.uid);
        int id = newestTask();
        CameraChannelModel m = new CameraChannelModel(RuntimeEnvironment.getApplication(), id);
        CameraChannel channel = (CameraChannel) run(m);

        // Zhao is a company member watching, not the executor. The collector uid equals the
        // broadcaster's join id, while zhao gets a join id of its own.
        zhao.use(1);
        LiveInfo watch = (LiveInfo) run(new GetLiveInfoModel(id));
        assertEquals(channel.getChannel(), watch.getChannel());
        assertEquals(channel.getJoinUserId(), watch.getCollectorUid());
        assertNotEquals(channel.getJoinUserId(), watch.getJoinUserId());
        assertFalse(record(channel.getChannel(), false) instanceof String);
        // Stopping twice in a row is not reported as a failure.
        assertFalse(record(channel.getChannel(), true) instanceof String);
        assertFalse(record(channel.getChannel(), true) instanceof String);
        outsider.use(0);
        // An account outside the company may not record.
        assertEquals("FAIL:无权录制该直播", record(channel.getChannel(), false));

        li.use(1);
        SetLivePasswordModel lock = new SetLivePasswordModel(id);
        lock.setNeedPwd(true);
        // Locking the live returns a four-digit password.
        String pwd = (String) run(lock);
        assertTrue(pwd.matches("\\d{4}"));
        outsider.use(0);
        // The outsider is asked for the password. An empty or wrong password is refused, and the
        // right one yields the same channel.
        assertEquals(true, run(new LiveIsNeedPwdModel(id, channel.getLivingRecordId())));
        GetLiveInfoByPwdModel join = new GetLiveInfoByPwdModel(channel.getLivingRecordId());
        assertEquals("FAIL:请输入直播密码", run(join));
        join.setPassword(pwd.equals("0000") ? "1111" : "0000");
        assertEquals("FAIL:直播密码错误", run(join));
        join.setPassword(pwd);
        assertEquals(channel.getChannel(), ((LiveInfo) run(join)).getChannel());
        li.use(1);
        // The executor itself is not asked for the password.
        assertEquals(false, run(new LiveIsNeedPwdModel(id, channel.getLivingRecordId())));

        quit(m);
        zhao.use(1);
        // Once the live has ended, watching, recording and the password check are all refused.
        assertEquals("FAIL:当前任务未开始直播", run(new GetLiveInfoModel(id)));
        assertEquals("FAIL:直播未开始", record(channel.getChannel(), false));
        assertEquals("FAIL:当前任务未开始直播", run(new LiveIsNeedPwdModel(id, channel.getLivingRecordId())));
    }

    /**
     * Robolectric's clock stands in for the server's here (its classes are instrumented), so a code
     * can age and a live can spend the allowance of 600 minutes and 1024 MB.
     */
    @Test
    @Config(instrumentedPackages = "stubserver")
    public void codesExpireAndQuotaStaysInForce() {
        String p = newPhone();
        run(new LoginModel(p));
        String code = server.lastCode(p);
        // Six minutes of clock time is enough to expire the login code. The live starts only after
        // that, so those minutes are not spent from the allowance.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        assertEquals("FAIL:验证码已过期，请重新获取", run(new GetCodeModel(p, code)));
        Who me = signIn(p);
        createTask("配额", me.uid);
        int id = newestTask();

        CameraChannelModel m = new CameraChannelModel(RuntimeEnvironment.getApplication(), id);
        CameraChannel channel = (CameraChannel) run(m);
        assertFalse(record(channel.getChannel(), false) instanceof String);
        // Recording 140 minutes uses up the 1024 MB of cloud storage, so the next recording is
        // refused.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(140));
        assertFalse(record(channel.getChannel(), true) instanceof String);
        assertEquals("FAIL:云存储空间不足，无法录制", record(channel.getChannel(), false));
        // A further 470 minutes makes the live 610 minutes long, past the 600-minute allowance.
        // Both remaining amounts read 0, and a new live is refused.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(470));
        quit(m);
        CaptureBean left = (CaptureBean) run(new CaptureModel());
        assertEquals(0, left.getCloudStorageAvailableSpace());
        assertEquals(0, left.getLiveHdAvailableSeconds());
        assertEquals("FAIL:直播时长已用完", live(id));
    }

    @Test
    public void licenceAndRechargeCodesAreAlwaysRefused() {
        signIn(newPhone());
        ChargeModel charge = new ChargeModel();
        charge.setCode("ABCD-1234");
        // Recharge codes are refused through the model that the screen uses.
        assertEquals("FAIL:无效的充值码", run(charge));
        try {
            // The licence call has no model, so the repository is called directly. blockingFirst
            // rethrows the mapped ServerException wrapped in a RuntimeException, hence getCause().
            new LoginRepository().activate("ABCD-1234").map(new HttpMapper<EmptyBean>().mapper(EmptyBean.class)).blockingFirst();
            fail("licence code accepted");
        } catch (RuntimeException e) {
            assertEquals(4003, ((ServerException) e.getCause()).code);
        }
        // The refused licence leaves the account unactivated, with the 600-minute allowance
        // unchanged.
        UserInfo info = (UserInfo) run(new UserInfoModel());
        assertFalse(info.isActivated());
        assertEquals(600, info.getAvailableMinutes());
    }

    @Test
    public void accountDeletionIsAppliedConfirmedAndCancelled() {
        String p = newPhone();
        signIn(p);
        run(new SetUserNamePasswordModel("注销者", "abc123"));
        DeleteAccountViewModel vm = new DeleteAccountViewModel();
        // A phone that is not the signed-in account's is refused before any code is sent. The real
        // phone's send result is read from the view model's LiveData.
        assertEquals("FAIL:手机号与当前账号不符", call(vm, () -> vm.sendMSM(newPhone())));
        DeleteAccountViewModel apply = new DeleteAccountViewModel();
        call(apply, () -> apply.sendMSM(p));
        assertEquals(true, apply.getSendMsMResult().getValue());
        String code = server.lastCode(p);

        DeleteAccountViewModel wrong = new DeleteAccountViewModel();
        // A wrong password fails the deletion, sets the result to false and leaves destroyStatus
        // at 0.
        assertEquals("FAIL:密码错误", call(wrong, () -> wrong.deleteAccount(code, "注销者", "abc124", p)));
        assertEquals(false, wrong.getDeleteAccountResult().getValue());
        assertEquals(0, ((UserInfo) run(new UserInfoModel())).getDestroyStatus());
        DeleteAccountViewModel sure = new DeleteAccountViewModel();
        // The right code, name and password move destroyStatus to 1, and cancelling returns it to
        // 0.
        call(sure, () -> sure.deleteAccount(code, "注销者", "abc123", p));
        assertEquals(true, sure.getDeleteAccountResult().getValue());
        assertEquals(1, ((UserInfo) run(new UserInfoModel())).getDestroyStatus());

        DeleteAccountViewModel cancel = new DeleteAccountViewModel();
        call(cancel, cancel::cancelDeleteAccount);
        assertEquals(true, cancel.getCancelDeleteAccount().getValue());
        assertEquals(0, ((UserInfo) run(new UserInfoModel())).getDestroyStatus());
    }
}
