/*
 * Robolectric tests that drive the sign-in and account screens against the test server set up by
 * AppTestBase, then check the data-layer sign-in models directly. The static helpers build
 * activities and let the main looper settle (show), fill views (type), and wait for the next
 * started screen, toast or dialog. The account helper gives each test its own phone number, so
 * accounts never clash. Session state sits in the static BaseRetrofit.token, uid and companyId and
 * also in SPUtils storage. signOut clears only the static fields, which lets tests check whether
 * the stored session is restored or was wiped.
 */
package com.gizwits.realviewcam.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gizwits.realviewcam.AppTestBase;
import com.gizwits.realviewcam.PrivacyActivity;
import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.SPUtils;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.ui.login.ChangePasswordActivity;
import com.gizwits.realviewcam.ui.login.ForgetPasswordActivity;
import com.gizwits.realviewcam.ui.login.GetCodeActivity;
import com.gizwits.realviewcam.ui.login.LoginActivity;
import com.gizwits.realviewcam.ui.login.LoginWithPasswordActivity;
import com.gizwits.realviewcam.ui.login.SetUserPasswordActivity;
import com.gizwits.realviewcam.ui.login.model.GetCodeModel;
import com.gizwits.realviewcam.ui.login.model.LoginModel;
import com.gizwits.realviewcam.ui.login.model.LoginPasswordModel;
import com.gizwits.realviewcam.ui.login.model.SetUserNamePasswordModel;
import com.gizwits.realviewcam.ui.main.MainActivity;
import com.gizwits.realviewcam.ui.main.about.AboutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Onboarding and account jobs: privacy, SMS sign-in, first sign-up, saved session, password sign-in
 * and reset, sign-out and leaving to the home screen; and the sign-in rules they rest on.
 */
public class LoginJobsTest extends AppTestBase {

    // ---- helpers shared with ProfileJobsTest ----

    static <A extends Activity> A show(Class<A> cls, Intent intent) {
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        // setup() runs the activity through create, start and resume; idling the main looper then
        // runs the work it posted, so the views are settled before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * The cast means the id must name a TextView or a subclass such as EditText; setText fires the
     * view's text watchers at once, so enabled-state checks can follow directly.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The next screen the activity opens, once the server has answered. */
    static Intent next(Activity a, Class<?> expected) {
        // The one-slot array lets the lambda keep the intent it pulled; getNextStartedActivity
        // removes the intent from Robolectric's queue, so it must be kept on the same poll that
        // finds it.
        Intent[] i = new Intent[1];
        await(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        // Comparing class names makes a wrong screen fail with both names in the message.
        assertEquals(expected.getName(), i[0].getComponent().getClassName());
        return i[0];
    }

    /** Runs the user's action and waits for the toast it should give. */
    static void expectToast(String text, Runnable action) {
        // Resetting first stops an earlier toast with the same text from ending the wait at once.
        ShadowToast.reset();
        action.run();
        await(() -> text.equals(lastToast()));
    }

    static String text(int id) {
        // Reads the expected text from the app's string resources, so assertions follow the
        // resource files rather than copies of the text.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Waits for a dialog whose message holds the text. */
    static Dialog dialog(String text) {
        Dialog[] d = new Dialog[1];
        // The wait goes on until the latest dialog is showing, has a standard message view, and
        // that message contains the text; an older or message-less dialog does not count.
        await(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing()
                && d[0].findViewById(android.R.id.message) != null
                && ((TextView) d[0].findViewById(android.R.id.message)).getText().toString().contains(text));
        return d[0];
    }

    static Object ok(Object result) {
        // run reports a failure as a string that starts with "FAIL:"; the assertion message is the
        // result itself, and a null result becomes "null" and passes.
        assertFalse(String.valueOf(result), String.valueOf(result).startsWith("FAIL:"));
        return result;
    }

    /**
     * A new account signed in through the app's SMS models, its session saved as the app saves it;
     * with a password, the first sign-up is finished too.
     */
    static String account(String name, String pwd) {
        // A new number on each call keeps accounts from different tests apart.
        String phone = newPhone();
        ok(run(new LoginModel(phone)));
        // The test server records the code it sent to each phone; the code check must return
        // exactly Boolean.TRUE, and it saves the session.
        assertEquals(Boolean.TRUE, run(new GetCodeModel(phone, server.lastCode(phone))));
        // With a null password the account stays half signed up, which the first-sign-up tests
        // need.
        if (pwd != null) ok(run(new SetUserNamePasswordModel(name, pwd)));
        return phone;
    }

    static Object passwordLogin(String phone, String pwd) {
        LoginPasswordModel m = new LoginPasswordModel();
        m.setPhone(phone);
        m.setPwd(pwd);
        return run(m);
    }

    static void signOut() {
        // Only the in-memory session is cleared; SPUtils keeps the stored token, so a new
        // LoginActivity may restore it.
        BaseRetrofit.token = "";
        BaseRetrofit.uid = -1;
        BaseRetrofit.companyId = -1;
    }

    // ---- jobs ----

    @Test
    public void readsPrivacyLater() throws Exception {
        // Pre-sets the stored agreement flag under the key "aggree", exactly as written.
        SPUtils.setUserValue("aggree", true);
        LoginActivity login = show(LoginActivity.class, null);
        login.gotoPrivacy(null);
        PrivacyActivity privacy = show(PrivacyActivity.class, next(login, PrivacyActivity.class));
        // With the flag set, the privacy screen must hide bottom_llt.
        assertEquals(View.GONE, privacy.findViewById(R.id.bottom_llt).getVisibility());
        privacy.findViewById(R.id.privacy_btn).performClick();
        // The privacy button must load an https page into the web view.
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("https://"));

        AboutActivity about = show(AboutActivity.class, null);
        // The version is read from the installed package, so the check on the about screen follows
        // the build.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(screenText(about).contains("版本号:" + version));
        about.gotoPrivacy(null);
        next(about, PrivacyActivity.class);
    }

    @Test
    public void signsInWithSmsCode() {
        String phone = newPhone();
        LoginActivity login = show(LoginActivity.class, null);
        View getCode = login.findViewById(R.id.getcode_btn);
        // Without the agreement box ticked, the first click only gives the agreement toast; the
        // next click, with the box ticked but no phone, gives the phone prompt.
        expectToast("请勾选已阅读并同意协议", getCode::performClick);
        login.findViewById(R.id.user_privacy_cb).performClick();
        expectToast(text(R.string.please_input_phone), getCode::performClick);
        // The number without its first digit must leave the button disabled; the full number
        // enables it.
        type(login, R.id.phone_et, phone.substring(1));
        assertFalse(getCode.isEnabled());
        type(login, R.id.phone_et, phone);
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        Intent toCode = next(login, GetCodeActivity.class);
        assertEquals(phone, toCode.getStringExtra("phone"));

        GetCodeActivity code = show(GetCodeActivity.class, toCode);
        // Typing the server's code is enough for GetCodeActivity to move on; no button is pressed.
        type(code, R.id.code_et, server.lastCode(phone));
        next(code, SetUserPasswordActivity.class);
        assertTrue(code.isFinishing());
        assertFalse(BaseRetrofit.token.isEmpty());
    }

    @Test
    public void finishesFirstSignUp() {
        // The account is left half signed up, so the password screen has a session to complete.
        String phone = account(null, null);
        SetUserPasswordActivity set = show(SetUserPasswordActivity.class, null);
        View complete = set.findViewById(R.id.complete_btn);
        // An empty username is refused first; then the five-digit "12345" is refused with
        // password_error, and "abc123" is accepted.
        expectToast(text(R.string.username_error), complete::performClick);
        type(set, R.id.username_et, "小明");
        type(set, R.id.pwd_et, "12345");
        expectToast(text(R.string.password_error), complete::performClick);
        type(set, R.id.pwd_et, "abc123");
        complete.performClick();
        // Once the form is complete, the form hides and role selection is shown.
        await(() -> set.findViewById(R.id.select_role_llt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, set.findViewById(R.id.setuser_llt).getVisibility());

        // The personal role opens MainActivity with companyId 0.
        set.findViewById(R.id.presonal_rlt).performClick();
        next(set, MainActivity.class);
        assertEquals(0, BaseRetrofit.companyId);
        signOut();
        // Signing in with the new password shows that it was stored on the server.
        ok(passwordLogin(phone, "abc123"));
    }

    @Test
    public void leavingSignUpUnfinishedForgetsSession() {
        account(null, null);
        SetUserPasswordActivity set = show(SetUserPasswordActivity.class, null);
        // Leaving an unfinished sign-up through back must clear the saved session: after signOut,
        // a new LoginActivity starts no screen.
        set.findViewById(R.id.base_back_tv).performClick();
        assertTrue(set.isFinishing());
        signOut();
        LoginActivity login = show(LoginActivity.class, null);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signsInWithSavedSession() {
        account("老王", "abc123");
        String token = BaseRetrofit.token;
        int uid = BaseRetrofit.uid;
        signOut();
        // The stored session alone must take LoginActivity to MainActivity with the same token and
        // uid it had before signOut.
        LoginActivity login = show(LoginActivity.class, null);
        next(login, MainActivity.class);
        assertEquals(token, BaseRetrofit.token);
        assertEquals(uid, BaseRetrofit.uid);
        assertEquals(0, BaseRetrofit.companyId);
    }

    @Test
    public void signsInWithPassword() {
        String phone = account("小红", "abc123");
        signOut();
        LoginWithPasswordActivity a = show(LoginWithPasswordActivity.class, null);
        // An empty phone is checked before the password, so the two toasts come in this order.
        expectToast(text(R.string.please_input_phone), () -> a.login(null));
        type(a, R.id.username_et, phone);
        expectToast(text(R.string.password_error), () -> a.login(null));
        type(a, R.id.pwd_et, "abc123");
        a.login(null);
        next(a, MainActivity.class);
        assertTrue(a.isFinishing());
        assertFalse(BaseRetrofit.token.isEmpty());
    }

    @Test
    public void resetsForgottenPassword() {
        String phone = account("小李", "abc123");
        signOut();
        LoginWithPasswordActivity login = show(LoginWithPasswordActivity.class, null);
        login.forget(null);
        ForgetPasswordActivity forget = show(ForgetPasswordActivity.class, next(login, ForgetPasswordActivity.class));
        type(forget, R.id.phone_et, phone);
        assertTrue(forget.findViewById(R.id.next_btn).isEnabled());
        forget.findViewById(R.id.next_btn).performClick();
        Intent toChange = next(forget, ChangePasswordActivity.class);
        assertEquals(phone, toChange.getStringExtra("phone"));
        assertTrue(forget.isFinishing());

        ChangePasswordActivity change = show(ChangePasswordActivity.class, toChange);
        // The checks run in this order: missing code, then a short password, then a wrong code
        // from the server, then success.
        expectToast("请输入验证码", () -> change.changePwd(null));
        String code = server.lastCode(phone);
        type(change, R.id.code_et, code);
        type(change, R.id.pwd_et, "123");
        expectToast(text(R.string.password_error), () -> change.changePwd(null));
        type(change, R.id.pwd_et, "new456");
        // Picks a code sure to differ from the real one: "1111" if the server sent "0000",
        // otherwise "0000".
        type(change, R.id.code_et, "0000".equals(code) ? "1111" : "0000");
        expectToast("验证码错误", () -> change.changePwd(null));
        // A wrong code keeps the screen open for another try.
        assertFalse(change.isFinishing());
        type(change, R.id.code_et, code);
        expectToast("修改成功", () -> change.changePwd(null));
        assertTrue(change.isFinishing());
        ok(passwordLogin(phone, "new456"));
    }

    @Test
    public void signsOut() {
        account("小张", "abc123");
        MainActivity home = show(MainActivity.class, null);
        home.findViewById(R.id.logout_tv).performClick();
        Intent toLogin = next(home, LoginActivity.class);
        // The sign-in screen is started with CLEAR_TOP.
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(home.isFinishing());
        // Signing out wipes the stored token to "" and stores uid -1.
        assertEquals("", SPUtils.getUserValue("token", String.class));
        assertEquals(-1, (int) SPUtils.getUserValueWithDefult("uid", Integer.class, 0));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        LoginActivity login = show(LoginActivity.class, toLogin);
        // With the stored session wiped, LoginActivity stays on screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void backLeavesToHomeScreen() {
        account("小赵", "abc123");
        MainActivity home = show(MainActivity.class, null);
        // Back on the home screen starts the launcher (ACTION_MAIN with CATEGORY_HOME) and leaves
        // MainActivity running.
        home.onBackPressed();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, i.getAction());
        assertTrue(i.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }

    // ---- the sign-in rules of the data layer ----

    @Test
    public void wrongCodeOrPasswordIsRefusedAndSavesNoSession() {
        String phone = newPhone();
        ok(run(new LoginModel(phone)));
        String code = server.lastCode(phone);
        // A wrong code must fail with its message, show the same text as a toast, and save no
        // token in memory or in storage.
        assertEquals("FAIL:验证码错误", run(new GetCodeModel(phone, "0000".equals(code) ? "1111" : "0000")));
        assertEquals("验证码错误", lastToast());
        assertTrue(BaseRetrofit.token.isEmpty());
        assertEquals("", SPUtils.getUserValue("token", String.class));

        ok(run(new GetCodeModel(phone, code)));
        // The same correct code is refused the second time, so a code works only once.
        assertEquals("FAIL:验证码错误", run(new GetCodeModel(phone, code)));
        ok(run(new SetUserNamePasswordModel("小周", "abc123")));
        signOut();
        // The stored token is cleared too, so a leftover session cannot hide the outcome of the
        // wrong-password sign-in.
        SPUtils.setUserValue("token", "");
        // "abc124" differs from the set password in one character.
        assertEquals("FAIL:密码错误", passwordLogin(phone, "abc124"));
        assertTrue(BaseRetrofit.token.isEmpty());
        assertEquals("", SPUtils.getUserValue("token", String.class));
    }
}
