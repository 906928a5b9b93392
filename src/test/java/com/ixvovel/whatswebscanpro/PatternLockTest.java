/*
 * Drives the app's pattern lock end to end under Robolectric. The settings switch opens the
 * set-pattern screen, and two matching drawings save the pattern. When a pattern is saved,
 * launching the web view screen asks for it on the confirm screen before the page loads. The tests
 * share the pattern that PatternLockUtils keeps for the application: store() writes it directly
 * and locked() reads it. Drawing goes through Screens.draw, which touches the centres of the
 * grid's cells, and each screen is started through start() so its posted work has run before
 * anything is asserted.
 */
package com.ixvovel.whatswebscanpro;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.INTERNET;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import me.zhanghai.android.patternlock.PatternView;
import me.zhanghai.android.patternlock.util.PatternLockUtils;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {
    /**
     * Cells are numbered row * 3 + column, so 0, 1, 2 is the top row and 5 is row 1, column 2;
     * this is the same shape that store() writes as cells.
     */
    private static final int[] PATTERN = {0, 1, 2, 5};

    /**
     * Saves PATTERN without going through the set-pattern screen, so a test can begin with the app
     * already locked.
     */
    private static void store() {
        PatternLockUtils.setPattern(Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1),
                PatternView.Cell.of(0, 2), PatternView.Cell.of(1, 2)), RuntimeEnvironment.getApplication());
    }

    private static boolean locked() {
        return PatternLockUtils.hasPattern(RuntimeEnvironment.getApplication());
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume; the idle then runs whatever
        // those steps posted to the main looper.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Screens.idle();
        return activity;
    }

    private static PatternView grid(Activity screen) {
        // Returns the first PatternView found depth first in the window's views; each screen used
        // here holds one grid.
        return Screens.find(screen.getWindow().getDecorView(), PatternView.class);
    }

    /** Taps the set-pattern screen's right button: continue after the first drawing, confirm after the second. */
    private static void next(Activity screen) {
        screen.findViewById(me.zhanghai.android.patternlock.R.id.pl_right_button).performClick();
    }

    @Test
    public void theSwitchSetsAPatternDrawnTwice() {
        // The controller is kept so the settings screen can be paused and resumed once the pattern
        // is saved.
        ActivityController<Pixo_SettingActivity> controller = Robolectric.buildActivity(Pixo_SettingActivity.class).setup();
        Pixo_SettingActivity settings = controller.get();
        SwitchCompat lock = settings.findViewById(R.id.cp_switch);
        // With no pattern saved, the change-pattern row starts hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_changepass).getVisibility());
        lock.performClick();

        // The switch's click only records the intent it started; starting that intent here gives
        // the set screen the same extras.
        Pixo_SetPatternActivity set = start(Pixo_SetPatternActivity.class, shadowOf(settings).getNextStartedActivity());
        Screens.draw(grid(set), PATTERN);
        next(set);
        // The first continue only moves on to the confirm step; nothing is saved until the second
        // drawing matches.
        assertFalse(locked());
        Screens.draw(grid(set), PATTERN);
        next(set);
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(locked());

        // Pausing and resuming the settings screen runs its resume path, after which the switch
        // and the change-pattern row must both show the lock.
        controller.pause().resume();
        assertTrue(lock.isChecked());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_changepass).getVisibility());
    }

    @Test
    public void aSecondDrawingThatDiffersIsNotSaved() {
        Pixo_SetPatternActivity set = start(Pixo_SetPatternActivity.class, null);
        Screens.draw(grid(set), PATTERN);
        next(set);
        // The diagonal 0, 4, 8 differs from PATTERN, so confirming must neither finish the screen
        // nor save anything.
        Screens.draw(grid(set), 0, 4, 8);
        next(set);
        assertFalse(set.isFinishing());
        assertFalse(locked());
    }

    @Test
    public void switchingOffRemovesTheLock() {
        // The pattern is saved before the screen opens, so the switch starts checked.
        store();
        Pixo_SettingActivity settings = start(Pixo_SettingActivity.class, null);
        SwitchCompat lock = settings.findViewById(R.id.cp_switch);
        assertTrue(lock.isChecked());
        lock.performClick();
        assertFalse(locked());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_changepass).getVisibility());
    }

    private Pixo_WebViewActivity launchLocked() {
        store();
        // Both normal network permissions are granted before the web view screen starts, as
        // Android does at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(INTERNET, ACCESS_NETWORK_STATE);
        return start(Pixo_WebViewActivity.class, null);
    }

    @Test
    public void theRightPatternLetsTheUserIn() {
        Pixo_WebViewActivity main = launchLocked();
        ShadowActivity.IntentForResult confirm = shadowOf(main).getNextStartedActivityForResult();
        // The confirm request carries code 1214; receiveResult below hands the confirm screen's
        // result back under the same intent.
        assertEquals(1214, confirm.requestCode);
        Pixo_ConfirmPatternActivity ask = start(Pixo_ConfirmPatternActivity.class, confirm.intent);

        // 0, 1, 2 is only a prefix of PATTERN, so it is rejected and the confirm screen stays
        // open.
        Screens.draw(grid(ask), 0, 1, 2);
        assertFalse(ask.isFinishing());
        Screens.draw(grid(ask), PATTERN);
        assertTrue(ask.isFinishing());
        // Replays the confirm screen's result code, with no data, to the waiting web view screen.
        shadowOf(main).receiveResult(confirm.intent, shadowOf(ask).getResultCode(), null);
        assertFalse(main.isFinishing());
        // The page is loaded only once the confirmation came back with the right pattern.
        assertEquals("https://web.whatsapp.com", shadowOf((android.webkit.WebView) main.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void cancellingTheConfirmationClosesTheApp() {
        Pixo_WebViewActivity main = launchLocked();
        ShadowActivity.IntentForResult confirm = shadowOf(main).getNextStartedActivityForResult();
        Pixo_ConfirmPatternActivity ask = start(Pixo_ConfirmPatternActivity.class, confirm.intent);
        // The first Button in the confirm screen's view tree is the one this test treats as
        // cancel.
        Button cancel = Screens.find(ask.getWindow().getDecorView(), Button.class);
        cancel.performClick();
        shadowOf(main).receiveResult(confirm.intent, shadowOf(ask).getResultCode(), null);
        // A cancelled confirmation finishes the web view screen instead of loading the page.
        assertTrue(main.isFinishing());
    }

    @Test
    public void thePatternScreenShowsItsMessageInItsFont() {
        Pixo_PatternActivity screen = start(Pixo_PatternActivity.class, null);
        TextView message = screen.findViewById(R.id.ctxtPatternMessage);
        // The message must be the app's Roboto text view, with a typeface other than the default,
        // which shows the font was applied.
        assertTrue(message instanceof CustomTextViewRobotoRegular);
        assertNotNull(message.getTypeface());
        assertFalse(message.getTypeface().equals(Typeface.DEFAULT));
    }
}
