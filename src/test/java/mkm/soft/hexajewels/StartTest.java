/*
 * Starts the main activity under Robolectric and lets the main looper finish its queued work. It
 * then draws the window's decor view into a bitmap and saves it as target/screen.png. Finally it
 * checks the main page: the board mask has 36 entries, every piece in the list is visible and lies
 * vertically inside the sticky area, and the mask values of all pieces add up to 36.
 */
package mkm.soft.hexajewels;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: main opens the game page; its screen is written to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@Test
	public void mainShowsTheBoardAndEveryPieceInTheTray() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// BA.post and the waits it resumes run on the main looper's handler, so they only run when
		// the looper is idled; the page would otherwise be read before that work has finished.
		shadowOf(Looper.getMainLooper()).idle();
		b4xmainpage page = b4xpages._mainpage(null);
		View root = activity.getWindow().getDecorView();
		// The size comes from the decor view as laid out by setup(); Bitmap.createBitmap throws if
		// either side is zero.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(screen));
		// The path is relative to the working directory, and FileOutputStream throws
		// FileNotFoundException if the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertEquals(36, page._board_mask.length);
		int cells = 0;
		for (int i = 0; i < page._pieces.getSize(); i++) {
			puzzle p = (puzzle) page._pieces.Get(i);
			assertTrue(p._piece.getVisible());
			assertTrue(p._piece.getTop() >= page._sticky_area.getTop());
			assertTrue(p._piece.getTop() + p._piece.getHeight() <= page._sticky_area.getBottom());
			for (int v : p._piece_mask) {
				cells += v;
			}
		}
		// The cells of all pieces together must match the board mask's length of 36.
		assertEquals(36, cells);
	}
}
