/*
 * Plays the game through MotionEvents dispatched to the root view of a Robolectric activity. It
 * checks the page's board arrays, move count, played sounds and analytics logs. Each test builds a
 * fresh activity, so page is a newly created main page with its own random level.
 */
package mkm.soft.hexajewels;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.keywords.Common;

/** Dragging pieces on the running game, with touches on the screen. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private b4xmainpage page;

	@Before
	public void start() {
		Robolectric.buildActivity(main.class).setup();
		page = b4xpages._mainpage(null);
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		page._root.getObject().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Picks the piece up in the tray, moves it to (toLeft, toTop), or to its own place, and lets go. */
	private void drag(puzzle p, int toLeft, int toTop, boolean toOwnPlace) throws Exception {
		// Scans the piece's view pixel by pixel until _pieceat returns this piece, so the press
		// lands inside its outline and not just its bounding box.
		int x = -1, y = -1;
		for (int i = 0; x < 0 && i < p._piece.getWidth() * p._piece.getHeight(); i++) {
			int cx = p._piece.getLeft() + i % p._piece.getWidth(), cy = p._piece.getTop() + i / p._piece.getWidth();
			if (page._pieceat(cx, cy) == p) {
				x = cx;
				y = cy;
			}
		}
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x, y);
		if (toOwnPlace) {
			b4xmainpage._point target = p._get_lefttop();
			toLeft = (int) target.x;
			toTop = (int) target.y;
		}
		// Moves the finger by the gap between the target and the piece's left-top. For a piece at
		// left 100 pressed at x 130 with target 40, the finger goes to 70.
		touch(MotionEvent.ACTION_MOVE, x + toLeft - p._piece.getLeft(), y + toTop - p._piece.getTop());
		// _root_touch does not read the release point.
		touch(MotionEvent.ACTION_UP, 0, 0);
	}

	private boolean played(String sound) {
		// SoundPool loaded the internal copies, so that is the path checked.
		return shadowOf(page._sp).wasPathPlayed(new java.io.File(Common.File.getDirInternal(), sound + ".wav").toString());
	}

	@Test
	public void aPieceDroppedOnItsPlaceIsTakenByTheBoard() throws Exception {
		puzzle p = (puzzle) page._pieces.Get(0);
		int[] cells = page._levelpieces[0];
		drag(p, 0, 0, true);
		for (int i = 0; i < cells.length; i++) {
			// The piece's cells become 2 on the board and take its colour; the other cells stay 1
			// and -1.
			assertEquals(1 + cells[i], page._board_mask[i]);
			assertEquals(cells[i] == 1 ? p._colorindex : -1, page._empty_bmask[i]);
		}
		assertTrue(p._dropped);
		assertEquals(1, page._movescount);
		assertTrue(played("hitdown"));
		assertFalse(played("falsedrop"));
		// a placed piece takes no more touches
		assertNull(page._pieceat(p._piece.getLeft() + 1, p._piece.getTop() + 1));
	}

	@Test
	public void aPieceDroppedOffTheBoardGoesBackToItsTraySpot() throws Exception {
		puzzle p = (puzzle) page._pieces.Get(1);
		int left = p._piece.getLeft(), top = p._piece.getTop(), width = p._piece.getWidth();
		// 99% of the screen height lies below the tray, on no board cell.
		drag(p, left, Common.PerYToCurrent(99, page.ba), false);
		assertEquals(left, p._piece.getLeft());
		assertEquals(top, p._piece.getTop());
		assertEquals(width, p._piece.getWidth());
		assertFalse(p._dropped);
		assertEquals(1, page._movescount);
		assertTrue(played("falsedrop"));
		for (int v : page._board_mask) {
			assertEquals(1, v);
		}
	}

	@Test
	public void aFullRowIsClearedAfterTheDrop() throws Exception {
		int[] cells = page._levelpieces[2];
		int row = -1;
		// row becomes the first board row that holds a cell of piece 2.
		for (int i = 0; i < 36; i++) {
			row = (row < 0 && cells[i] == 1) ? i / 6 : row;
		}
		for (int c = 0; c < 6; c++) {	//the rest of the row was filled before
			if (cells[row * 6 + c] == 0) {
				page._board_mask[row * 6 + c] = 2;
				page._empty_bmask[row * 6 + c] = 0;
			}
		}
		drag((puzzle) page._pieces.Get(2), 0, 0, true);
		assertEquals(1, page._validlines.getSize());
		// _validlines holds the row 1-based.
		assertEquals(row + 1, (int) (Integer) page._validlines.Get(0));
		for (int i = 0; i < 36; i++) {
			boolean cleared = i / 6 == row || cells[i] == 0;
			assertEquals(cleared ? 1 : 2, page._board_mask[i]);
			assertEquals(cleared ? -1 : ((puzzle) page._pieces.Get(2))._colorindex, page._empty_bmask[i]);
		}
	}

	@Test
	public void placingTheLastPieceSendsLevelWonAndStartsANewLevel() throws Exception {
		int[][] level = page._levelpieces;
		puzzle first = (puzzle) page._pieces.Get(0);
		for (int i = 0; i < level.length; i++) {
			drag((puzzle) page._pieces.Get(i), 0, 0, true);
		}
		// Once every piece is dropped a new level follows: new masks, old views detached, move
		// count and board reset.
		assertNotSame(level, page._levelpieces);
		assertNull(first._piece.getParent());
		assertEquals(0, page._movescount);
		for (int v : page._board_mask) {
			assertEquals(1, v);
		}
		boolean sent = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			sent |= item.msg.equals("level_won_HexaJewels");
		}
		assertTrue(sent);
	}
}
