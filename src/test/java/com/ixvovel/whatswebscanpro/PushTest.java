/*
 * Checks that the app's Application reacts to an opened OneSignal notification by logging under
 * the tag "OneSignalExample". It logs the value of the notification's "customkey" data and the id
 * of the pressed action button, and nothing else.
 */
package com.ixvovel.whatswebscanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static List<String> logged() {
        // The messages logged under the handler's tag, in the order they were written.
        return ShadowLog.getLogsForTag("OneSignalExample").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void theApplicationHandlesAnOpenedNotification() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Pixo_MyApplication);
        OneSignal.openNotification(new JSONObject().put("customkey", "promo"), "reply");
        assertEquals(List.of("customkey set with value: promo", "Button pressed with id: reply"), logged());
    }

    @Test
    public void onlyWhatTheNotificationCarriesIsLogged() throws Exception {
        // A notification whose data lacks "customkey", or that has no data at all, and that
        // carries no button id logs nothing.
        OneSignal.openNotification(new JSONObject().put("other", "x"), null);
        OneSignal.openNotification(null, null);
        assertEquals(List.of(), logged());
        OneSignal.openNotification(null, "reply");
        assertEquals(List.of("Button pressed with id: reply"), logged());
    }
}
