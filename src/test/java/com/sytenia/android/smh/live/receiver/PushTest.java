/*
 * Broadcasts the notification-click action to this app's package with JSON custom content holding
 * an article id. It then checks that the receiver starts the home screen with that id as `docId`.
 * Launching home with that same intent must in turn start the news activity with the id unchanged,
 * so the id passes receiver → home → article.
 */
package com.sytenia.android.smh.live.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.sytenia.android.smh.AppTest;
import com.sytenia.android.smh.live.ui.PrivateFundHomeActivity;
import com.telrodex.android.framework.ui.TelroDexNewsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Opening a push notification whose custom content carries the article id. */
public class PushTest extends AppTest {

	private static Intent nextStartedOf(Class<?> type) {
		// Discards started intents of other classes; returns null once the queue is empty.
		for (Intent i = nextStarted(); i != null; i = nextStarted()) {
			if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void aClickedNotificationOpensItsArticle() {
		// `setPackage` limits delivery to this app's own receivers.
		Intent click = new Intent("com.tencent.android.tpush.action.FEEDBACK")
				.setPackage(RuntimeEnvironment.getApplication().getPackageName())
				.putExtra("customContent", "{\"id\":\"5000003\"}");
		RuntimeEnvironment.getApplication().sendBroadcast(click);
		// Runs the queued broadcast before the started intents are read.
		advance(0);

		Intent home = nextStartedOf(PrivateFundHomeActivity.class);
		assertNotNull(home);
		assertEquals("5000003", home.getStringExtra("docId"));
		// Home receives the receiver's intent itself, so its `docId` is what it forwards to the
		// article.
		launch(PrivateFundHomeActivity.class, home);
		Intent article = nextStartedOf(TelroDexNewsActivity.class);
		assertNotNull(article);
		assertEquals("5000003", article.getStringExtra("docId"));
	}
}
