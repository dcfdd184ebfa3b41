package com.gizwits.realviewcam;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;
import com.gizwits.realviewcam.okhttp.repository.bean.EmptyBean;
import com.gizwits.realviewcam.ui.login.model.GetCodeModel;
import com.gizwits.realviewcam.ui.login.model.LoginModel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared set-up: one stand-in server on loopback for the whole run, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    private static final AtomicInteger phones = new AtomicInteger();

    @Before
    public void pointAppAtServer() {
        synchronized (AppTestBase.class) {
            if (server == null) server = StubServer.start(0);
        }
        BaseRetrofit.baseUrl = server.baseUrl();
        BaseRetrofit.token = "";
        BaseRetrofit.uid = -1;
        BaseRetrofit.companyId = -1;
    }

    /** A phone number no other test has used, so each test gets a new account. */
    protected static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Runs the main looper until cond holds (network replies arrive on other threads). */
    protected static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        fail("condition not met in time");
    }

    /** Runs a model to its end and returns what it reported: the data, or the failure message. */
    protected static Object run(BaseMvvmModel<?> model) {
        Object[] out = new Object[1];
        boolean[] done = new boolean[1];
        ((BaseMvvmModel) model).register(new IBaseModelListener<Object>() {
            @Override public void onLoadSuccess(BaseMvvmModel m, Object data, PagingResult... p) { out[0] = data; done[0] = true; }
            @Override public void onLoadFail(BaseMvvmModel m, String msg, PagingResult... p) { out[0] = "FAIL:" + msg; done[0] = true; }
        });
        model.execute();
        await(() -> done[0]);
        return out[0];
    }

    /** Signs the phone in by SMS code through the app's models, as LoginActivity and GetCodeActivity do. */
    protected static void signInByCode(String phone) {
        assertTrue(run(new LoginModel(phone)) instanceof EmptyBean);
        assertTrue(run(new GetCodeModel(phone, server.lastCode(phone))) instanceof Boolean);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible text views on screen, in layout order. */
    protected static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
