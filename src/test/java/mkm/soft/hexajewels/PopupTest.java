/*
 * Drives the pause menu and its popups by clicking their views on a Robolectric activity. Each
 * click lets the main looper run past the click guard. The tests check page state, saved
 * preferences, started intents, toasts and analytics logs. Each test starts with the pause menu
 * open.
 */
package mkm.soft.hexajewels;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;

/** The pause menu and the popups, reached as a player reaches them. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {
	private b4xmainpage page;
	private popup pop;
	private Application app;

	@Before
	public void start() throws Exception {
		Robolectric.buildActivity(main.class).setup();
		page = b4xpages._mainpage(null);
		pop = page._pop;
		app = RuntimeEnvironment.getApplication();
		click(page._pause_btn);
		assertTrue(pop._isactive());
	}

	/** Clicks the button, then lets 600 ms pass, past the popup's 500 ms click guard. */
	private void click(ViewWrapper<?> button) {
		((View) button.getObject()).performClick();
		wait(600);
	}

	private static void wait(int ms) {
		// Runs the main-looper tasks due within the given time, so delayed work and the guard's
		// clock move on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private boolean logged(String event) {
		// Analytics events show up as log lines under the Analytics tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			if (item.msg.equals(event)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theXClosesThePauseMenu() throws Exception {
		click(pop._exit_btn);
		assertFalse(pop._isactive());
	}

	@Test
	public void theSoundButtonTogglesSoundKeepsTheChoiceAndIgnoresASecondQuickClick() throws Exception {
		((View) pop._sfx_btn.getObject()).performClick();
		// The second click comes 100 ms after the first, so only one toggle counts and sound ends
		// off.
		wait(100);
		((View) pop._sfx_btn.getObject()).performClick();	//within 500 ms: ignored
		wait(600);
		assertFalse(page._sfx_on);
		assertSame(page._soundoff_bmp.getObject(), ((BitmapDrawable) pop._sfx_btn.getBackground()).getBitmap());
		// A new activity reads the saved choice back, so the new page starts muted.
		Robolectric.buildActivity(main.class).setup();
		b4xmainpage next = b4xpages._mainpage(null);
		assertFalse(next._sfx_on);
		// A muted page plays nothing.
		next._playsound("hitdown");
		assertFalse(shadowOf(next._sp).wasPathPlayed(new java.io.File(Common.File.getDirInternal(), "hitdown.wav").toString()));
		click(next._pause_btn);
		click(next._pop._sfx_btn);
		assertTrue(next._sfx_on);
		assertSame(next._soundon_bmp.getObject(), ((BitmapDrawable) next._pop._sfx_btn.getBackground()).getBitmap());
	}

	@Test
	public void rateOpensTheStoreRemembersItAndLogs() throws Exception {
		click(pop._rateapp_btn);
		assertEquals("RATE GAME", pop._title_lbl.getText());
		click(pop._rate_btn);
		// The rate button starts a view intent for the store page of the app's package.
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=mkm.soft.hexajewels", store.getDataString());
		assertTrue(page._rated);
		assertTrue(logged("GotoRate_HexaJewels"));
		assertFalse(pop._isactive());
		// The rated flag carries over into a new page.
		Robolectric.buildActivity(main.class).setup();
		assertTrue(b4xpages._mainpage(null)._rated);
	}

	@Test
	public void withNoStoreAppRateSaysSoAndStillCloses() throws Exception {
		// Robolectric now fails startActivity for intents that no activity handles, as on a device
		// without a store app.
		shadowOf(app).checkActivities(true);
		click(pop._rateapp_btn);
		click(pop._rate_btn);
		assertEquals("Market not found!", ShadowToast.getTextOfLatestToast());
		// The flag stays false when the store could not be opened.
		assertFalse(page._rated);
		assertFalse(pop._isactive());
	}

	@Test
	public void shareSendsTheStoreLinkAsText() throws Exception {
		click(pop._share_btn);
		Intent send = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=mkm.soft.hexajewels"));
	}

	@Test
	public void privacyOpensTheBrowserOrTheFormWhereItIsRequired() throws Exception {
		click(pop._privacy_btn);
		Intent browser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith("https://"));
		// With the privacy flag set, the button shows the privacy form instead of opening a
		// browser.
		page._ads._privacy_required = true;
		click(pop._privacy_btn);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("Privacy options form", ShadowToast.getTextOfLatestToast());
		// No activity handles the browser intent now, so the toast reports it.
		shadowOf(app).checkActivities(true);
		page._ads._privacy_required = false;
		click(pop._privacy_btn);
		assertEquals("No web browser available!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void restartAsksAndOnlyYesRestartsTheLevel() throws Exception {
		int[][] level = page._levelpieces;
		// State is changed by hand so the restart can be seen undoing it.
		page._board_mask[0] = 2;
		page._movescount = 3;
		click(pop._restart_btn);
		assertEquals("RESTART", pop._title_lbl.getText());
		// No closes the popup and leaves the board and move count as they were.
		click(pop._no_btn);
		assertFalse(pop._isactive());
		assertEquals(2, page._board_mask[0]);
		assertEquals(3, page._movescount);
		click(page._pause_btn);
		click(pop._restart_btn);
		// Yes deals the same masks again, with the board empty, moves at zero and pieces back at
		// their tray origins.
		click(pop._yes_btn);
		assertFalse(pop._isactive());
		assertSame(level, page._levelpieces);
		assertEquals(1, page._board_mask[0]);
		assertEquals(0, page._movescount);
		puzzle p = (puzzle) page._pieces.Get(0);
		assertEquals(p._origin_left, p._piece.getLeft());
		assertEquals(level.length, page._pieces.getSize());
	}
}
