/*
 * Walks a first launch through Robolectric, one screen at a time. Each screen is built and set up,
 * the main looper is drained, and its visible text is printed. The intent that screen starts is
 * checked for its target class and then used to build the next screen. The path runs from welcome
 * to privacy, back to welcome as the guide, and then to sign-in.
 */
package com.gizwits.realviewcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gizwits.realviewcam.ui.login.LoginActivity;
import com.gizwits.realviewcam.ui.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The README's start command: a first-run user goes from the launcher through the privacy screen and
 * the guide to the SMS sign-in screen; each screen's text is printed.
 */
public class StartAppTest extends AppTestBase {

    /**
     * setup() drives create, start, resume and visible. The main looper is then drained so that
     * work posted during start-up has run before screenText reads the views.
     */
    private static Activity show(Class<? extends Activity> cls, Intent intent) {
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("[" + cls.getSimpleName() + "] " + screenText(a));
        return a;
    }

    /**
     * Moves the main-looper clock forward two seconds so that runnables delayed up to that long
     * get to run. It then consumes the intent the screen started, which is null if none was
     * started.
     */
    private static Intent next(Activity from) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void firstRunReachesSmsSignIn() {
        System.out.println("stand-in server at " + server.baseUrl());
        Activity welcome = show(WelcomeActivity.class, null);
        Intent toPrivacy = next(welcome);
        assertEquals(PrivacyActivity.class.getName(), toPrivacy.getComponent().getClassName());

        Activity privacy = show(PrivacyActivity.class, toPrivacy);
        privacy.findViewById(R.id.aggree_btn).performClick();
        Intent back = shadowOf(privacy).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), back.getComponent().getClassName());
        // Agreeing both starts WelcomeActivity again and finishes the privacy screen, so it is not
        // left on the back stack.
        assertTrue(privacy.isFinishing());

        // The same WelcomeActivity class, opened with the intent from the privacy screen, is the
        // one that offers ignore_tv to skip ahead.
        Activity guide = show(WelcomeActivity.class, back);
        guide.findViewById(R.id.ignore_tv).performClick();
        Intent toLogin = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        Activity login = show(LoginActivity.class, toLogin);
        assertTrue(screenText(login).length() > 0);
    }
}
