/*
 * Checks the level maths against utils and puzzle on a Robolectric page. It tests row-major
 * indexing, and that repeated turns bring cells back to the start while neighbours stay
 * neighbours. It also checks that a generated level's masks cover the 6 x 6 board once, with
 * connected pieces of 2 to 5 cells.
 */
package mkm.soft.hexajewels;

import static org.junit.Assert.*;

import java.util.ArrayDeque;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/** The level class, as the game page holds it and utils and puzzle call it. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	private b4xmainpage page;
	private BA ba;
	/**
	 * A 12 x 12 grid with every cell present, with room for turns about (5, 6).
	 */
	private final List fullGrid = Common.ArrayToList(filled(144));

	@Before
	public void start() {
		Robolectric.buildActivity(main.class).setup();
		page = b4xpages._mainpage(null);
		ba = page.ba;
	}

	private static int[] filled(int n) {
		int[] a = new int[n];
		java.util.Arrays.fill(a, 1);
		return a;
	}

	private static b4xmainpage._cell cell(int row, int col) {
		b4xmainpage._cell c = new b4xmainpage._cell();
		c.row = row;
		c.col = col;
		return c;
	}

	private static boolean neighbours(List found, b4xmainpage._cell b) {
		// Cells become indexes as row*12 + col.
		return found.getObject().contains(b.row * 12 + b.col);
	}

	@Test
	public void getIndexIsRowMajorAndMinusOneOutsideTheBoard() {
		GenrateLevel level = page._genratelevel;
		assertEquals(0, level.GetIndex(1, 1, 6, 6, 6));
		assertEquals(6 * 2 + 3, level.GetIndex(3, 4, 6, 6, 6));
		// cols sets the row stride apart from the board size: row 2, col 2 with stride 2 gives
		// index 3.
		assertEquals(2 * 1 + 1, level.GetIndex(2, 2, 2, 6, 6));
		assertEquals(-1, level.GetIndex(0, 1, 6, 6, 6));
		assertEquals(-1, level.GetIndex(7, 1, 6, 6, 6));
		assertEquals(-1, level.GetIndex(1, 0, 6, 6, 6));
		assertEquals(-1, level.GetIndex(1, 7, 6, 6, 6));
	}

	@Test
	public void rotationsComeBackToTheStartAndKeepNeighbours() throws Exception {
		b4xmainpage._cell centre = cell(5, 6);
		b4xmainpage._cell a = cell(6, 7), b = cell(7, 7);	//neighbours in a shifted column
		// Six 60-degree turns make a full circle, so a must end where it started.
		for (int i = 0; i < 6; i++) {
			a = utils._rotate_hexcell(ba, centre, a);
			b = utils._rotate_hexcell(ba, centre, b);
			assertTrue(neighbours(utils._get_hexneighbours(ba, fullGrid, a.row * 12 + a.col, 12, 12), b));
		}
		assertEquals(6 * 12 + 7, a.row * 12 + a.col);
		b4xmainpage._cell s = cell(2, 3);
		// Four 90-degree turns; the cell may come back only on the last one.
		for (int i = 0; i < 4; i++) {
			s = utils._rotate_sqricell(ba, centre, s);
			assertFalse(s.row == 2 && s.col == 3 && i < 3);
		}
		assertEquals(2 * 12 + 3, s.row * 12 + s.col);
		b4xmainpage._cell t = cell(6, 6), u = cell(7, 6);	//an up triangle and the one below it
		// Three 120-degree turns bring a triangle back.
		for (int i = 0; i < 3; i++) {
			t = utils._rotate_tricell(ba, centre, t);
			u = utils._rotate_tricell(ba, centre, u);
			assertTrue(neighbours(utils._get_trineighbours(ba, fullGrid, t.row * 12 + t.col, 12, 12), u));
			assertFalse(i < 2 && t.row == 6 && t.col == 6);
		}
		assertEquals(6 * 12 + 6, t.row * 12 + t.col);
		try {
			page._genratelevel.Encrypt("key");
			fail("Encrypt must refuse");
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void aLevelsPiecesCoverTheBoardOnceAreConnectedAndFitTheirOwnPlace() throws Exception {
		// cover counts how many masks hold each cell; it must end as all ones.
		int[] cover = new int[36];
		List board = Common.ArrayToList(filled(36));
		for (int[] mask : page._levelpieces) {
			ArrayList<Integer> cells = new ArrayList<Integer>();
			for (int i = 0; i < 36; i++) {
				cover[i] += mask[i];
				if (mask[i] == 1) {
					cells.add(i);
				}
			}
			assertTrue(cells.size() >= 2 && cells.size() <= 5);
			// Breadth-first walk over the piece's own cells through hex neighbours; a connected
			// piece reaches every cell.
			ArrayDeque<Integer> todo = new ArrayDeque<Integer>();
			ArrayList<Integer> seen = new ArrayList<Integer>();
			todo.add(cells.get(0));
			while (!todo.isEmpty()) {
				int c = todo.poll();
				if (seen.contains(c)) {
					continue;
				}
				seen.add(c);
				List next = utils._get_hexneighbours(ba, board, c, 6, 6);
				// Six neighbour slots are read, with negative values marking slots off the board.
				for (int k = 0; k < 6; k++) {
					int n = (Integer) next.Get(k);
					if (n >= 0 && mask[n] == 1) {
						todo.add(n);
					}
				}
			}
			assertEquals(cells.size(), seen.size());
		}
		assertArrayEquals(filled(36), cover);
		for (int i = 0; i < page._pieces.getSize(); i++) {
			puzzle p = (puzzle) page._pieces.Get(i);
			// Each piece fits at the place it was cut from.
			assertTrue(p._check_drop(p._min_row, p._min_col));
			// past the right edge the piece must not wrap into the next row
			assertFalse(p._check_drop(p._min_row, 7 - p._piece_cols));
		}
	}
}
