/*
 * Drives AdminMessageActivity against the backend replacement: each test signs in its own mobile
 * number, opens the screen and waits until the first chat reply has set an adapter. Sending clears
 * the input and adds a row on the sent side, an empty input sends nothing, and an unreachable
 * backend keeps the text and shows a toast. Row layout and the two contact buttons are checked
 * apart from the network.
 */
package com.zaltalio.starclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.adapters.MultiTypeAdapter;

/** AdminMessageActivity: the chat (getChat.php), sending (setChat.php) and the support controls. */
public class AdminMessageTest extends AppTestBase {

	/**
	 * Signs in, stores the support number the contact buttons read, and waits for the chat reply
	 * to install an adapter.
	 */
	private static AdminMessageActivity open(String mobile) {
		signIn(mobile);
		prefs().edit().putString("whatsapp", "9876543210").commit();
		AdminMessageActivity chat = Robolectric.buildActivity(AdminMessageActivity.class).setup().get();
		waitFor(() -> chat.recyclerView.getAdapter() != null);
		return chat;
	}

	/**
	 * Idles the main looper so a freshly set or updated adapter is laid out before the row's view
	 * is looked up; the answer is null if that row is not laid out.
	 */
	private static View row(RecyclerView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		return list.getLayoutManager().findViewByPosition(position);
	}

	@Test
	public void loadsTheChatAndSendsAMessage() {
		signIn("9200000001");
		// One message is posted straight to the backend before opening, so the first load shows
		// exactly one row.
		post("setChat.php", "mobile=9200000001&message=First+question");
		AdminMessageActivity chat = open("9200000001");
		assertFalse(chat.loader.isShowing());
		assertEquals(1, chat.recyclerView.getAdapter().getItemCount());
		chat.messageInput.setText("When is the result?");
		chat.sendImage.performClick();
		// Sending is asynchronous; the list grows to two rows only once the reply arrives.
		waitFor(() -> chat.recyclerView.getAdapter().getItemCount() == 2);
		assertEquals("", chat.messageInput.getText().toString());
		View sent = row(chat.recyclerView, 1);
		assertEquals("When is the result?", ((TextView) sent.findViewById(R.id.msgSent)).getText().toString());
		assertEquals(View.VISIBLE, sent.findViewById(R.id.sent).getVisibility());
		assertEquals(View.GONE, sent.findViewById(R.id.received).getVisibility());
		assertFalse(chat.loader.isShowing());
	}

	@Test
	public void emptyMessageIsNotSent() {
		AdminMessageActivity chat = open("9200000002");
		// The adapter reference is kept to prove an empty send neither replaces it nor adds rows.
		RecyclerView.Adapter before = chat.recyclerView.getAdapter();
		chat.sendImage.performClick();
		assertFalse(chat.loader.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(before == chat.recyclerView.getAdapter());
		assertEquals(0, before.getItemCount());
	}

	@Test
	public void failedSendKeepsTheMessage() {
		AdminMessageActivity chat = open("9200000005");
		// Nothing listens on port 1, so the send fails; the finally block restores the real
		// address for the class's later tests.
		System.setProperty("backend.url", "http://127.0.0.1:1");
		try {
			chat.messageInput.setText("Hello?");
			chat.sendImage.performClick();
			// The loader shows as soon as the send starts and hides when the error arrives.
			assertTrue(chat.loader.isShowing());
			waitFor(() -> !chat.loader.isShowing());
		} finally {
			System.setProperty("backend.url", backend.url());
		}
		assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
		assertEquals("Hello?", chat.messageInput.getText().toString());
	}

	/** Admin messages are shown on the received side, the user's own on the sent side. */
	@Test
	public void adminRowsShowOnTheReceivedSide() {
		AdminMessageActivity chat = open("9200000003");
		// An adapter is set directly with two rows, the first from admin and the second from the
		// user.
		chat.recyclerView.setAdapter(new MultiTypeAdapter(new ArrayList<>(List.of("Hello", "Hi")),
				new ArrayList<>(List.of("10:00 AM", "10:01 AM")), new ArrayList<>(List.of("admin", "user"))));
		View admin = row(chat.recyclerView, 0);
		assertEquals(View.VISIBLE, admin.findViewById(R.id.received).getVisibility());
		assertEquals(View.GONE, admin.findViewById(R.id.sent).getVisibility());
		assertEquals("Hello", ((TextView) admin.findViewById(R.id.msgReceived)).getText().toString());
		assertEquals("10:00 AM", ((TextView) admin.findViewById(R.id.receivedTime)).getText().toString());
		assertEquals(View.VISIBLE, row(chat.recyclerView, 1).findViewById(R.id.sent).getVisibility());
	}

	@Test
	public void supportButtonsAndBack() {
		AdminMessageActivity chat = open("9200000004");
		chat.whatsappButton.performClick();
		Intent whatsapp = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
		// The chat link carries the stored number with 91 in front, while the call button dials
		// the number as stored.
		assertEquals("https://wa.me/919876543210", whatsapp.getDataString());
		chat.callButton.performClick();
		Intent call = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:9876543210", call.getDataString());
		// The back view finishes the activity.
		chat.findViewById(R.id.back).performClick();
		assertTrue(chat.isFinishing());
	}
}
