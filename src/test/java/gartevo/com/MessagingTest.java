/*
 * Feeds RemoteMessages built from bundles into MyFirebaseMessagingService and checks the lines it
 * logs under the FCM Service tag. The sender is always logged, and the notification body only when
 * the message carries a notification.
 */
package gartevo.com;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    static List<String> receive(Bundle bundle) {
        // Clears earlier logs so each call returns only this message's lines.
        ShadowLog.clear();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCM Service"))
            lines.add(item.msg);
        return lines;
    }

    @Test
    public void logsSenderAndNotificationBody() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender-1");
        // This key marks the bundle as a notification message, so getNotification gives the body.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "New tips are up");
        assertEquals(List.of("From: sender-1", "Notification Message Body: New tips are up"), receive(bundle));

        Bundle dataOnly = new Bundle();
        // No notification keys, so only the sender line is expected.
        dataOnly.putString("from", "sender-2");
        dataOnly.putString("tip", "7");
        assertEquals(List.of("From: sender-2"), receive(dataOnly));
    }
}
