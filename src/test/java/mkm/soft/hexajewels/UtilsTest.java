/*
 * Each test sets up the main activity and borrows the main page's BA. It then calls utils' static
 * methods directly with small hand-built inputs and checks exact results: neighbour lists, traced
 * outlines, coordinate conversions, segment and polygon geometry, text fitting, view effects,
 * analytics logging and a file round trip. Two helpers keep the expected values short: one turns
 * ints into a B4A List, the other turns a point path into an "x,y" string.
 */
package mkm.soft.hexajewels;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.AnalyticsWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/** utils: grid geometry, text fitting, view effects and files, with the BA of the running game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {
	private BA ba;

	/**
	 * Every test gets a freshly set-up activity, and ba is read from the main page only after
	 * setup() has run.
	 */
	@Before
	public void start() {
		Robolectric.buildActivity(main.class).setup();
		ba = b4xpages._mainpage(null).ba;
	}

	/**
	 * Common.ArrayToList adds each int to a new List in order, so cell i of a row-major grid is
	 * values[i].
	 */
	private static List cells(int... values) {
		return Common.ArrayToList(values);
	}

	/**
	 * Coordinates are cut to ints and the pairs are joined by spaces, with the last space trimmed,
	 * giving for example "0,0 10,0".
	 */
	private static String points(List path) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < path.getSize(); i++) {
			b4xmainpage._point p = (b4xmainpage._point) path.Get(i);
			sb.append((int) p.x).append(',').append((int) p.y).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void neighboursOfHexSquareAndTriangleCells() throws Exception {
		// 3x3 grid, all filled but the centre-right cell 5
		List grid = cells(1, 1, 1, 1, 1, 0, 1, 1, 1);
		// centre cell 4 sits in a shifted (odd-q odd) column: up, up-right, down-right, down, down-left, up-left
		assertEquals(Arrays.asList(1, -1, 8, 7, 6, 3), utils._get_hexneighbours(ba, grid, 4, 3, 3).getObject());
		// cell 3 (even column, left edge): up, up-right, right, down, left, up-left
		assertEquals(Arrays.asList(0, 1, 4, 6, -1, -1), utils._get_hexneighbours(ba, grid, 3, 3, 3).getObject());
		// For squares the order is up, right, down, left. Cell 5 is empty, so the right side of
		// cell 4 is -1, just as an off-grid side would be.
		assertEquals(Arrays.asList(1, -1, 7, 3), utils._get_sqrneighbours(ba, grid, 4, 3, 3).getObject());
		// triangle 4 (row 2, col 2: same parity, points up) has a neighbour below, none above
		assertEquals(Arrays.asList(-1, -1, 7, 3), utils._get_trineighbours(ba, grid, 4, 3, 3).getObject());
		// Triangle 7 (row 2, col 1) has differing parity, so it points down. It has 4 above it,
		// and -1 below because it is on the last row.
		assertEquals(Arrays.asList(4, 8, -1, 6), utils._get_trineighbours(ba, grid, 7, 3, 3).getObject());
	}

	@Test
	public void outerPathTracesTheOutlineOfTwoSquaresAndClosesIt() throws Exception {
		Map corners = new Map();
		corners.Initialize();
		for (int i = 0; i < 4; i++) {
			// Square i is placed at column i % 2 and row i / 2, in steps of 10. For example, i = 3
			// gives the box from (10,10) to (20,20).
			corners.Put(i, utils._shiftpath(ba, (i % 2) * 10, (i / 2) * 10, 10, 10, "Sqr", "").getObject());
		}
		// The mask [1,1,0,0] keeps only the top row. The expected outline runs clockwise from 0,0
		// and passes 10,0 and 10,10 without the edge that the two squares share, then repeats 0,0
		// to close itself.
		List path = utils._outerpath(ba, corners, cells(1, 1, 0, 0), 2, 2, "Sqr");
		assertEquals("0,0 10,0 20,0 20,10 10,10 0,10 0,0", points(path));
		// For a 100 x 80 hexagon, the top corners sit at a quarter and three quarters of the width
		// (25 and 75), and the side corners sit at half the height (40).
		assertEquals("25,0 75,0 100,40 75,80 25,80 0,40", points(utils._shiftpath(ba, 0, 0, 100, 80, "Hex", "")));
	}

	@Test
	public void cubeAndOffsetCoordinatesConvertBothWays() throws Exception {
		b4xmainpage._cell cell = new b4xmainpage._cell();
		cell.col = 3;
		cell.row = 2;
		b4xmainpage._cube cube = utils._oddq_to_cube(ba, cell);
		// Worked: x = col = 3; z = row - (col - (col & 1)) / 2 = 2 - (3 - 1) / 2 = 1; y = -x - z =
		// -4.
		assertEquals(Arrays.asList(3, -4, 1), Arrays.asList(cube.x, cube.y, cube.z));
		b4xmainpage._cell back = utils._cube_to_oddq(ba, cube);
		assertEquals(Arrays.asList(2, 3), Arrays.asList(back.row, back.col));
		cell.col = -3;
		cell.row = 5;
		// A negative column checks that the odd-r round trip gives back the same cell when the
		// column is below zero.
		b4xmainpage._cell r = utils._cube_to_oddr(ba, utils._oddr_to_cube(ba, cell));
		assertEquals(Arrays.asList(5, -3), Arrays.asList(r.row, r.col));
	}

	@Test
	public void segmentsIntersectOnlyWhenTheyCrossOrTouch() throws Exception {
		// These cross at (5,0).
		assertTrue(utils._segmentsintersection(ba, 0, 0, 10, 0, 5, -5, 5, 5));
		// Touching at the shared end point (10,0) counts as an intersection.
		assertTrue(utils._segmentsintersection(ba, 0, 0, 10, 0, 10, 0, 10, 5));
		// The vertical segment at x = 11 lies past the end of the first one.
		assertFalse(utils._segmentsintersection(ba, 0, 0, 10, 0, 11, -5, 11, 5));
		// Parallel segments one unit apart never meet.
		assertFalse(utils._segmentsintersection(ba, 0, 0, 10, 0, 0, 1, 10, 1));
	}

	@Test
	public void distancesToASegmentAndToAPolygon() throws Exception {
		assertEquals(3, utils._distancepointsegment(ba, 0, 0, 10, 0, 5, 3), 1e-4);
		// the same segment traced right to left
		assertEquals(3, utils._distancepointsegment(ba, 10, 0, 0, 0, 5, 3), 1e-4);
		// The foot of the perpendicular falls beyond (10,0), so the distance is measured to that
		// end point: sqrt(5² + 4²) = sqrt(41).
		assertEquals(Math.sqrt(41), utils._distancepointsegment(ba, 0, 0, 10, 0, 15, 4), 1e-4);
		// a diamond whose first edge crosses the ray from points to its left
		List diamond = new List();
		diamond.Initialize();
		for (float[] p : new float[][]{{0, 50}, {50, 0}, {100, 50}, {50, 100}, {0, 50}}) {
			diamond.Add(utils._createpoint(ba, p[0], p[1]));
		}
		// The sign tells the side: inside gives a negative result and outside a positive one.
		assertTrue(utils._distpoinpolygon(ba, utils._createpoint(ba, 50, 45), diamond, 0, 0, true, 1) < 0);
		assertTrue(utils._distpoinpolygon(ba, utils._createpoint(ba, -10, 40), diamond, 0, 0, true, 1) > 0);
		// not scalable: the polygon is divided by the scale before the offsets are added
		assertTrue(utils._distpoinpolygon(ba, utils._createpoint(ba, 110, 20), diamond, 100, 0, false, 2) < 0);
		assertTrue(utils._distpoinpolygon(ba, utils._createpoint(ba, 160, 20), diamond, 100, 0, false, 2) > 0);
	}

	@Test
	public void adaptTextSizeFitsTheTextInTheBox() throws Exception {
		LabelWrapper lbl = new LabelWrapper();
		lbl.Initialize(ba, "");
		lbl.setText("RESTART");
		lbl.setTypeface(Typeface.DEFAULT_BOLD);
		utils._adapttextsize(ba, lbl, 30, 120, false, false);
		// A copy of the label's paint measures the text at the size that adapttextsize set.
		TextPaint paint = new TextPaint(((TextView) lbl.getObject()).getPaint());
		Rect bounds = new Rect();
		paint.getTextBounds("RESTART", 0, 7, bounds);
		// The bounds must fit under 120 wide and 30 high, yet be more than 15 high, so the text
		// neither overflows nor is left far too small.
		assertTrue(bounds.width() < 120 && bounds.height() < 30);
		assertTrue(bounds.height() > 15);
		int[] dims = utils._getstringdimensions(ba, "RESTART", Common.Typeface, paint.getTextSize());
		assertTrue(dims[0] > 0 && dims[0] < 120);
	}

	@Test
	public void textShadowAndAntiAliasTakeEffect() throws Exception {
		LabelWrapper lbl = new LabelWrapper();
		lbl.Initialize(ba, "");
		ConcreteViewWrapper cv = new ConcreteViewWrapper();
		cv.setObject(lbl.getObject());
		// Only the radius (3), dy (2) and colour are checked, as the asserts below show; the dx
		// value 1 is not checked.
		utils._settextshadow(ba, cv, 3, 1, 2, Common.Colors.Blue);
		TextView tv = lbl.getObject();
		assertEquals(3, tv.getShadowRadius(), 0);
		assertEquals(2, tv.getShadowDy(), 0);
		assertEquals(Common.Colors.Blue, tv.getShadowColor());
		CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
		bmp.InitializeMutable(10, 10);
		CanvasWrapper cvs = new CanvasWrapper();
		cvs.Initialize2(bmp.getObject());
		utils._setantialias(ba, cvs, android.graphics.Paint.ANTI_ALIAS_FLAG);
		Canvas canvas = cvs.canvas;
		// Only the presence of a PaintFlagsDrawFilter is checked, not which flags it sets.
		assertTrue(canvas.getDrawFilter() instanceof PaintFlagsDrawFilter);
	}

	@Test
	public void sendEventAddsTheSuffixAndDropsEventsUntilAnalyticsIsInitialized() throws Exception {
		Map none = new Map();
		b4xmainpage page = b4xpages._mainpage(null);
		page._analytics = new AnalyticsWrapper();
		// The wrapper is not initialized yet, so the expected log list shows this event is
		// dropped.
		utils._sendevent(ba, "early", none);
		page._analytics.Initialize();
		utils._sendevent(ba, "late", none);
		java.util.List<String> sent = new java.util.ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
			sent.add(item.msg);
		}
		// Only the later event is logged, with "_HexaJewels" added to its name and no parameter
		// part after it.
		assertEquals(Arrays.asList("late_HexaJewels"), sent);
	}

	@Test
	public void bytesToFileReplacesTheFileAndFileToBytesReadsItBack() throws Exception {
		String dir = Common.File.getDirInternal();
		utils._bytestofile(ba, dir, "t.bin", new byte[]{1, 2, 3, 4});
		utils._bytestofile(ba, dir, "t.bin", new byte[]{9, 8});
		// The second, shorter write must replace the whole file. If it only overwrote the start,
		// the result would read 9, 8, 3, 4.
		assertArrayEquals(new byte[]{9, 8}, utils._filetobytes(ba, dir, "t.bin"));
	}
}
