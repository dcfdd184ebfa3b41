/*
 * Drives the profile and recharge screens end to end under Robolectric, against the stub server
 * that AppTestBase holds (server), and reuses the sign-up, typing, toast and dialog helpers from
 * LoginJobsTest. Most tests create an account and open UserInfoActivity through profile() the way
 * home would. They then act on its views or click handlers and check the outcome on the server
 * through me() or a direct model run. Several tests rewrite static app state such as
 * BaseRetrofit.baseUrl, BaseRetrofit.companyId and UVCCameraHelper.ROOT_PATH.
 */
package com.gizwits.realviewcam.ui;

import static com.gizwits.realviewcam.ui.LoginJobsTest.account;
import static com.gizwits.realviewcam.ui.LoginJobsTest.dialog;
import static com.gizwits.realviewcam.ui.LoginJobsTest.expectToast;
import static com.gizwits.realviewcam.ui.LoginJobsTest.next;
import static com.gizwits.realviewcam.ui.LoginJobsTest.ok;
import static com.gizwits.realviewcam.ui.LoginJobsTest.passwordLogin;
import static com.gizwits.realviewcam.ui.LoginJobsTest.show;
import static com.gizwits.realviewcam.ui.LoginJobsTest.text;
import static com.gizwits.realviewcam.ui.LoginJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.gizwits.realviewcam.AppTestBase;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.SPUtils;
import com.gizwits.realviewcam.http.openApiRequest.login.bean.UserInfo;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.login.model.GetCodeModel;
import com.gizwits.realviewcam.ui.login.model.LoginModel;
import com.gizwits.realviewcam.ui.main.MainActivity;
import com.gizwits.realviewcam.ui.main.charge.ChargeActivity;
import com.gizwits.realviewcam.ui.main.model.CompanyModel;
import com.gizwits.realviewcam.ui.main.model.UserInfoModel;
import com.gizwits.realviewcam.ui.user.ChangePasswordActivity;
import com.gizwits.realviewcam.ui.user.DeleteAccountActivity;
import com.gizwits.realviewcam.ui.user.UserInfoActivity;
import com.gizwits.realviewcam.ui.user.model.QuitCompanyModel;
import com.gizwits.realviewcam.ui.user.model.UserInfoViewModel;
import com.jiangdg.usbcamera.UVCCameraHelper;
import com.huantansheng.easyphotos.EasyPhotos;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import stubserver.StubServer;

/** Recharge and profile jobs: recharge code, nickname and avatar, leaving a company, password, account deletion. */
public class ProfileJobsTest extends AppTestBase {

    /** The profile screen as home opens it (MainActivity.userInfo), for the signed-in account. */
    private static UserInfoActivity profile(String name) {
        // The company list comes from a live CompanyModel request rather than a fixture, so the
        // screen gets whatever companies the signed-in account has on the server at this moment;
        // headUrl is passed as null so the screen starts with no avatar URL.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("userName", name).putExtra("headUrl", (String) null)
                .putParcelableArrayListExtra("companyList", (ArrayList) ok(run(new CompanyModel())));
        return show(UserInfoActivity.class, i);
    }

    /**
     * Reads the signed-in user's profile back from the server, so assertions check what was saved
     * rather than what the screen shows.
     */
    private static UserInfo me() {
        return (UserInfo) ok(run(new UserInfoModel()));
    }

    @Test
    public void rechargeCodeIsRefused() {
        // The first charge has an empty code field and must be refused locally. The second sends a
        // code the server does not accept. The screen must stay open after both.
        account("小钱", "abc123");
        ChargeActivity charge = show(ChargeActivity.class, null);
        expectToast("请输入充值码", () -> charge.charge(null));
        type(charge, R.id.code_et, "RVC-2024-0001");
        expectToast("无效的充值码", () -> charge.charge(null));
        assertFalse(charge.isFinishing());
    }

    /** Every screen rests on BaseActivity; opening one more adds no callback to the application. */
    @Test
    public void screensAddNoCallbacksToTheApp() {
        // Counts the application's registered component callbacks by reading framework-internal
        // fields through reflection; a null list counts as zero, so a list that exists only after
        // a first registration is still handled.
        IntSupplier callbacks = () -> {
            List<?> l = ReflectionHelpers.getField(ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mCallbacksController"), "mComponentCallbacks");
            return l == null ? 0 : l.size();
        };
        // The first open may register an app-wide callback once; only the second open is measured,
        // so a one-time registration passes while one registration per screen fails the equality.
        show(ChargeActivity.class, null);
        int n = callbacks.getAsInt();
        show(ChargeActivity.class, null);
        assertEquals(n, callbacks.getAsInt());
    }

    @Test
    public void editsNicknameAndAvatar() throws Exception {
        account("小孙", "abc123");
        UserInfoActivity a = profile("小孙");
        EditText name = a.findViewById(R.id.username_et);
        // The test drives the save through a focus change: focus is taken before the edit and
        // dropped after it, then the server copy is polled because the save completes
        // asynchronously.
        name.requestFocus();
        name.setText("孙悟空");
        name.clearFocus();
        await(() -> "孙悟空".equals(me().getNickname()));

        // Opens the avatar source popup and taps its album entry, which leaves the photo picker
        // waiting for EasyPhotos.pick.
        a.changeHead(null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.select_album_tv).performClick();
        // A small real PNG in the cache dir, so the picked Uri points at an existing, readable
        // image file.
        File img = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(EasyPhotos.pick(Uri.fromFile(img)));
        // The picked image must lead to a crop intent started for result with request code 104;
        // its result then delivers a 300×300 bitmap under the "data" extra.
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(104, crop.requestCode);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // The upload finishes asynchronously, so the test polls until the server profile carries a
        // non-empty head image URL.
        await(() -> me().getHeadImgUrl() != null && !me().getHeadImgUrl().isEmpty());
        // ROOT_PATH is static and shared by every test, so the original is kept and restored in
        // finally; while it points at the PNG file, a second crop result must end in the
        // save-failure toast rather than an exception.
        String root = UVCCameraHelper.ROOT_PATH;
        UVCCameraHelper.ROOT_PATH = img.getPath(); // a file, so the avatar's folder cannot be made
        try {
            expectToast("头像保存失败", () -> shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888))));
        } finally {
            UVCCameraHelper.ROOT_PATH = root;
        }
    }

    @Test
    public void leavesCompany() {
        // A server of its own, so leaving the seeded company does not change the shared one.
        StubServer own = StubServer.start(0);
        try {
            // Once baseUrl is switched, the model requests of this test go to the private server.
            BaseRetrofit.baseUrl = own.baseUrl();
            ok(run(new LoginModel("13800000002")));
            // Code sign-in: LoginModel asks for a code and GetCodeModel submits the one the
            // private server last issued for this phone; the seeded company then becomes current
            // with id 1.
            ok(run(new GetCodeModel("13800000002", own.lastCode("13800000002"))));
            assertEquals(1, BaseRetrofit.companyId);
            MainActivity home = show(MainActivity.class, null);
            Intent[] toProfile = new Intent[1];
            // Home loads the company list asynchronously, so userInfo is called again until the
            // started intent carries companyList; each call starts a fresh intent and only the
            // latest is kept in toProfile.
            await(() -> {
                home.userInfo(null);
                toProfile[0] = shadowOf(home).getNextStartedActivity();
                return toProfile[0].getParcelableArrayListExtra("companyList") != null;
            });
            UserInfoActivity a = show(UserInfoActivity.class, toProfile[0]);
            RecyclerView rv = a.findViewById(R.id.company_rv);
            // The list is measured and laid out by hand at 1080 wide so that it binds rows;
            // without this, getChildAt(0) would have no row whose quit button can be clicked.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, rv.getMeasuredHeight());
            rv.getChildAt(0).findViewById(R.id.quit_tv).performClick();
            // button1 is the dialog's positive button.
            dialog("确定要退出?").findViewById(android.R.id.button1).performClick();
            await(() -> rv.getAdapter().getItemCount() == 0);
            // Leaving the only company must clear the current company id both in memory and in
            // stored user values, and the server must then list no companies.
            assertEquals(0, BaseRetrofit.companyId);
            assertEquals(0, (int) SPUtils.getUserValue("companyId", Integer.class));
            assertTrue(((ArrayList<?>) ok(run(new CompanyModel()))).isEmpty());
            // Going back from the profile must hand result code 108 to the caller.
            a.onBackPressed();
            assertEquals(108, shadowOf(a).getResultCode());
        } finally {
            // The private server is stopped even when an assertion fails.
            own.stop();
        }
    }

    @Test
    public void quitThatFailsKeepsTheCurrentCompany() {
        // Signs in on the shared server, where company 1 becomes current, then points requests at
        // a loopback port where the quit request fails with the generic network message.
        signInByCode("13800000003");
        assertEquals(1, BaseRetrofit.companyId);
        BaseRetrofit.baseUrl = "http://127.0.0.1:1/";
        QuitCompanyModel quit = new QuitCompanyModel();
        quit.setCompanyId(1);
        assertEquals("FAIL:网络请求失败", run(quit));
        // A failed quit must leave the in-memory company id unchanged.
        assertEquals(1, BaseRetrofit.companyId);
    }

    @Test
    public void changesPasswordSignedIn() {
        String phone = account("小吴", "abc123");
        UserInfoActivity a = profile("小吴");
        // The profile screen starts ChangePasswordActivity for a result, and that intent is reused
        // to open the screen.
        a.setPassword(null);
        ShadowActivity.IntentForResult toChange = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChangePasswordActivity.class.getName(), toChange.intent.getComponent().getClassName());
        ChangePasswordActivity change = show(ChangePasswordActivity.class, toChange.intent);
        type(change, R.id.pwd_old_et, "abc123");
        // A five-character new password is rejected by the format check. A wrong old password is
        // rejected by the server and the screen stays open. Only the right old password with a
        // valid new one finishes it.
        type(change, R.id.pwd_et, "12345");
        expectToast(text(R.string.password_error), () -> change.setPassword(new View(change)));
        type(change, R.id.pwd_old_et, "abc999");
        type(change, R.id.pwd_et, "xyz789");
        expectToast("原密码错误", () -> change.setPassword(new View(change)));
        assertFalse(change.isFinishing());
        type(change, R.id.pwd_old_et, "abc123");
        expectToast("修改完成", () -> change.setPassword(new View(change)));
        assertTrue(change.isFinishing());
        // Signing in with the new password proves the server stored it.
        ok(passwordLogin(phone, "xyz789"));
    }

    @Test
    public void appliesForDeletionThenCancels() {
        String phone = account("小郑", "abc123");
        UserInfoActivity a = profile("小郑");
        // The profile view model fills asynchronously; the test waits until it holds this
        // account's phone before starting deletion.
        await(() -> UserInfoViewModel.INSTANCE.getMediatorLiveData().getValue() != null
                && phone.equals(UserInfoViewModel.INSTANCE.getMediatorLiveData().getValue().getPhone()));
        a.deleteAccount(null);
        DeleteAccountActivity del = show(DeleteAccountActivity.class, next(a, DeleteAccountActivity.class));
        View confirm = del.findViewById(R.id.confirm_btn);
        // The first confirm press requests a code and reveals the code field, which the test waits
        // for.
        confirm.performClick();
        await(() -> del.findViewById(R.id.code_et).getVisibility() == View.VISIBLE);
        // A two-digit code is refused with a toast. The code the stub server last sent to this
        // phone, with the password, then submits the application.
        type(del, R.id.code_et, "12");
        expectToast("请输入正确的验证码", confirm::performClick);
        type(del, R.id.code_et, server.lastCode(phone));
        type(del, R.id.password_et, "abc123");
        confirm.performClick();
        assertNotNull(dialog("成功申请注销"));
        // The server now reports destroyStatus 1 for the account.
        assertEquals(1, me().getDestroyStatus());

        // Reopened after applying, the profile shows cancel_tv, and deleteAccount now asks to
        // withdraw the application; confirming sets destroyStatus back to 0.
        UserInfoActivity again = profile("小郑");
        await(() -> UserInfoViewModel.INSTANCE.getMediatorLiveData().getValue().getDestroyStatus() == 1);
        assertEquals(View.VISIBLE, again.findViewById(R.id.cancel_tv).getVisibility());
        again.deleteAccount(null);
        View ok = dialog("确认要取消申请注销吗？").findViewById(android.R.id.button1);
        expectToast("已取消注销申请", ok::performClick);
        assertEquals(0, me().getDestroyStatus());
    }
}
