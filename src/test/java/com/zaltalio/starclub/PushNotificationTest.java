/*
 * Exercises MyFirebaseMessagingService directly. Robolectric.setupService creates the service,
 * which must already have made the "result_updates" channel with high importance. The test then
 * calls onMessageReceived with hand-built messages and reads every posted notification back from
 * the shadow NotificationManager. The POST_NOTIFICATIONS permission is granted or withheld per
 * test, because whether anything is posted depends on it as well as on the message carrying a
 * notification payload.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Result pushes: the service makes its channel and shows notification payloads that open the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
	/**
	 * Both fields are set in setUp before each test. The manager's shadow records every
	 * notification the service posts in that test.
	 */
	Application app;
	NotificationManager manager;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void notificationPayloadIsShownOnTheResultChannelAndOpensHome() {
		// The permission is granted before the service starts, so this message is shown. The other
		// test shows that nothing is posted without it.
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
		assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("result_updates").getImportance());
		// A message with a title and a body must become a notification whose title is the message
		// title and whose body appears both as EXTRA_TEXT and as the expanded big text.
		service.onMessageReceived(new RemoteMessage("Delhi Bazar", "Result 45"));
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		Notification n = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("result_updates", n.getChannelId());
		assertEquals("Delhi Bazar", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Result 45", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Result 45", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		assertEquals(R.drawable.logo_bg, n.getSmallIcon().getResId());
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals("msg", n.category);
		// The tap target is the intent saved in the PendingIntent. CLEAR_TOP with SINGLE_TOP
		// brings an existing MainActivity forward instead of stacking another copy.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());
	}

	@Test
	public void dataOnlyPushOrMissingPermissionPostsNothing() {
		MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
		// No permission has been granted yet, so even a full notification message posts nothing.
		service.onMessageReceived(new RemoteMessage("Delhi Bazar", "Result 45"));
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
		shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
		// With the permission granted, a message that has no notification payload still posts
		// nothing. Both conditions are needed before anything is shown.
		service.onMessageReceived(new RemoteMessage());
		assertEquals(0, shadowOf(manager).getAllNotifications().size());
	}
}
