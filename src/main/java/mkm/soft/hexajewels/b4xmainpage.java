/*
 * Runs one game screen. When created, it sizes the board from the screen, loads resized bitmaps
 * and sounds, builds the views and deals a level cut by GenrateLevel into a tray below the board.
 * Touches on the root view go to the tray piece under the finger. On release, a piece that may
 * drop is removed, and once every piece is dropped a level_won event goes out and a new level is
 * dealt. Board state lives in two row-major arrays of rows*cols entries, which _startlevel resets
 * and _draw_hexcell paints onto one screen-sized bitmap.
 */
package mkm.soft.hexajewels;

import android.graphics.Rect;
import android.media.SoundPool;
import android.view.MotionEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnalyticsWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.AB.ABExtDrawing.ABExtDrawing;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The game page: a hex board, the level's pieces in the tray below it and a pause button.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Name-to-method table shared by all instances; the first innerInitialize loads it and later
	 * instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;

	public static class _point {
		public float x;
		public float y;
	}

	public static class _cell {
		public int row;
		public int col;
	}

	public static class _cube {
		public int x;
		public int y;
		public int z;
	}

	/**
	 * Trimmed piece data built by _piecedetails: the mask, its size in cells and the board row and
	 * column of its top-left. ColAdd is not set there and stays false.
	 */
	public static class _piecedtls {
		public int[] mask;
		public int Rows;
		public int Cols;
		public int mincol;
		public int minrow;
		public boolean ColAdd;
	}

	//Variables Declaration
	public ActivityWrapper _root = null;
	public GenrateLevel _genratelevel = null;
	public int _rows = 0, _cols = 0;
	/**
	 * Masks from GenrateLevel.NewLevel, one board-sized 0/1 array per piece, kept so _restartlevel
	 * can deal the same level again.
	 */
	public int[][] _levelpieces = null;
	/**
	 * One entry per board cell, row-major. _startlevel sets every entry to 1 (empty); _removelines
	 * skips cells holding 0 and resets cleared cells to 1.
	 */
	public int[] _board_mask = null;
	public int[] _empty_bmask = null;		//Colour index of each filled cell, -1 where empty
	public float _width = 0f, _height = 0f;
	/**
	 * Pixel offset of the board's top-left corner on the screen bitmap, used by _draw_hexcell.
	 */
	public int _shiftx = 0, _shifty = 0;
	/**
	 * Pixel size of a cell for pieces in the tray, fitted by _startlevel so the largest piece fits
	 * its spot.
	 */
	public int _stkcell_w = 0, _stkcell_h = 0;
	/**
	 * Tray rectangle below the board, which _startlevel splits into one spot per piece.
	 */
	public CanvasWrapper.RectWrapper _sticky_area = null;
	public float _sr = 0f;
	public ABExtDrawing _extdrw = null;
	public ABExtDrawing.ABPaint _bmppaint = null;
	public CanvasWrapper.BitmapWrapper[] _hexabmp = null;
	public CanvasWrapper.BitmapWrapper _emptyhex_bmp = null, _exit_bmp = null, _soundon_bmp = null, _soundoff_bmp = null;
	public CanvasWrapper.BitmapWrapper _restart_bmp = null, _yes_bmp = null, _no_bmp = null, _rate_bmp = null, _share_bmp = null;
	public TypefaceWrapper _pkgfont = null;
	public ImageViewWrapper _board_iv = null;
	public CanvasWrapper _board_cv = null;
	public LabelWrapper _pause_btn = null;
	public List _pieces = null;
	/**
	 * The piece being dragged between a touch-down and its release; null when the finger went down
	 * on no piece.
	 */
	public puzzle _dragged = null;
	/**
	 * Board rows, 1-based, that _removelines found full; that method appends to this list and does
	 * not clear it.
	 */
	public List _validlines = null;
	public int _movescount = 0;
	public long _last_click = 0L;
	public boolean _sfx_on = false, _bgm_on = false, _rated = false;
	public SoundPool _sp = null;
	public Map _sounds = null;
	public popup _pop = null;
	public keyvaluestore _savings = null;
	public adsconsent _ads = null;
	public AnalyticsWrapper _analytics = null;
	//End Of Variable Declaration

	private void innerInitialize(BA _ba) throws Exception {
		// ba is null only on the first call for an instance. The sub table is loaded by reflection
		// once and cached in htSubs for later instances.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "mkm.soft.hexajewels.b4xmainpage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// Runs _class_globals by name, which resets every field below; the fields are usable only
		// after _initialize.
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _class_globals() throws Exception {
		_root = new ActivityWrapper();
		_genratelevel = new GenrateLevel();
		// A 6 x 6 board; both the layout maths in _b4xpage_created and the level cut take these
		// sizes.
		_rows = 6;
		_cols = 6;
		_sticky_area = new CanvasWrapper.RectWrapper();
		_sr = 1f;
		_extdrw = new ABExtDrawing();
		_bmppaint = new ABExtDrawing.ABPaint();
		// Five jewel colours; _draw_hexcell indexes this array with the colour value.
		_hexabmp = new CanvasWrapper.BitmapWrapper[5];
		_pkgfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.DEFAULT_BOLD);
		_board_iv = new ImageViewWrapper();
		_board_cv = new CanvasWrapper();
		_pause_btn = new LabelWrapper();
		_pieces = new List();
		_pieces.Initialize();
		_validlines = new List();
		_validlines.Initialize();
		_sounds = new Map();
		_sounds.Initialize();
		_pop = new popup();
		_savings = new keyvaluestore();
		_ads = new adsconsent();
		_analytics = new AnalyticsWrapper();
		return "";
	}

	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return "";
	}

	public String _b4xpage_created(ActivityWrapper _root1) throws Exception {
		_root = _root1;
		_analytics.Initialize();
		_savings._initialize(ba, Common.File.getDirInternal(), "savings.dat");
		// Stored preferences: on a first run, sound effects default to on and the game to not
		// rated.
		_sfx_on = BA.ObjectToBoolean(_savings._getdefault("sfx_on", Common.True));
		_rated = BA.ObjectToBoolean(_savings._getdefault("rated", Common.False));
		_loadsounds();
		//The board takes half the screen's height, below a tenth left for the pause button
		int _sw = Common.PerXToCurrent(100f, ba);
		int _sh = Common.PerYToCurrent(100f, ba);
		// Cell height is the smaller of two fits. First, rows+0.5 cells must fit in half the
		// screen height, since odd columns sit half a cell lower. Second, cols columns overlapping
		// at 3/4 width must fit in 96% of the width, converted to height by 0.866. For a 1080 x
		// 2000 screen: 1000/6.5 = 153.8 against 1036.8/4.75*0.866 = 189.0, so height is 153.8 and
		// width 177.6.
		_height = (float) Common.Min(_sh * 0.5 / (_rows + 0.5), _sw * 0.96 / (0.75 * (_cols - 1) + 1) * 0.866);
		_width = (float) (_height / 0.866);
		// Board pixel size, with the same rounding _draw_hexcell uses. In the example, bw = 133*5
		// + 177.6 = 842 and bh = 923.1 + 77 = 1000, so shiftx = (1080-842)/2 = 119.
		int _bw = (int) (Common.Round(_width * 3.0F / 4.0) * (_cols - 1) + _width);
		int _bh = (int) (_rows * _height + Common.Round(_height / 2.0));
		_shiftx = (_sw - _bw) / 2;
		_shifty = Common.PerYToCurrent(10f, ba);
		// The tray spans 2% to 98% of the width, and runs from 3% of the screen height below the
		// board to 2% above the bottom.
		_sticky_area.Initialize(Common.PerXToCurrent(2f, ba), _shifty + _bh + Common.PerYToCurrent(3f, ba), Common.PerXToCurrent(98f, ba), _sh - Common.PerYToCurrent(2f, ba));
		// Cell bitmaps are loaded at the computed cell size, so the sizing above must come first.
		for (int _i = 0; _i <= _hexabmp.length - 1; _i++) {
			_hexabmp[_i] = _loadbmp("hex" + _i + ".png", (int) _width, (int) _height);
		}
		_emptyhex_bmp = _loadbmp("hexempty.png", (int) _width, (int) _height);
		int _bigw = Common.PerXToCurrent(45f, ba);
		// Large buttons take 45% of the screen width and keep a 257:123 width-to-height ratio.
		int _bigh = (int) (_bigw * 123 / 257.0);
		_exit_bmp = _loadbmp("exit.png", Common.PerXToCurrent(8f, ba), Common.PerXToCurrent(8f, ba));
		_soundon_bmp = _loadbmp("soundon.png", _bigw, _bigh);
		_soundoff_bmp = _loadbmp("soundoff.png", _bigw, _bigh);
		_restart_bmp = _loadbmp("restart.png", _bigw, _bigh);
		_rate_bmp = _loadbmp("rateapp.png", _bigw, _bigh);
		_share_bmp = _loadbmp("share.png", _bigw, _bigh);
		_yes_bmp = _loadbmp("yes.png", Common.PerXToCurrent(15f, ba), Common.PerXToCurrent(10f, ba));
		_no_bmp = _loadbmp("no.png", Common.PerXToCurrent(15f, ba), Common.PerXToCurrent(10f, ba));
		//The board is drawn on a bitmap as large as the screen
		CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
		// The ImageView shows this mutable bitmap; each draw on _board_cv changes it and needs
		// Invalidate to appear.
		_bmp.InitializeMutable(_sw, _sh);
		_board_cv.Initialize2(_bmp.getObject());
		_board_cv.DrawColor(0xFF1B1B3A);
		_board_iv.Initialize(ba, "");
		_root.AddView((android.view.View) _board_iv.getObject(), 0, 0, _sw, _sh);
		_board_iv.setBitmap(_bmp.getObject());
		_pause_btn.Initialize(ba, "pause");
		_root.AddView((android.view.View) _pause_btn.getObject(), _sw - Common.PerXToCurrent(27f, ba), Common.PerYToCurrent(2f, ba), Common.PerXToCurrent(25f, ba), Common.PerYToCurrent(6f, ba));
		_pause_btn.SetBackgroundImageNew(_loadbmp("pause.png", Common.PerXToCurrent(25f, ba), Common.PerYToCurrent(6f, ba)).getObject());
		// Touches on the root view reach _root_touch through a listener set by reflection.
		Reflection _r = new Reflection();
		_r.Target = _root.getObject();
		_r.SetOnTouchListener(ba, "root_touch");
		_pop._initialize(ba, _root);
		// Dealt last, because _startlevel draws on the board canvas and lays pieces out in the
		// tray set above.
		_newlevel();
		return "";
	}

	public CanvasWrapper.BitmapWrapper _loadbmp(String _name, int _w, int _h) throws Exception {
		return Common.LoadBitmapResize(Common.File.getDirAssets(), _name, _w, _h, Common.False);
	}

	/** SoundPool plays files: each sound is copied from the assets to the internal folder first. */
	public String _loadsounds() throws Exception {
		// At most four sounds play at the same time.
		_sp = new SoundPool.Builder().setMaxStreams(4).build();
		for (String _name : new String[]{"click", "unlock", "truedrop", "hitdown", "falsedrop"}) {
			utils._bytestofile(ba, Common.File.getDirInternal(), _name + ".wav", utils._filetobytes(ba, Common.File.getDirAssets(), _name + ".wav"));
			// load returns a sound id, which is kept under the sound's name for _playsound.
			_sounds.Put(_name, _sp.load(new java.io.File(Common.File.getDirInternal(), _name + ".wav").toString(), 1));
		}
		return "";
	}

	public String _playsound(String _name) throws Exception {
		if (_sfx_on) {
			// Full volume on both sides, priority 0, no loop, normal rate.
			_sp.play((int) BA.ObjectToNumber(_sounds.Get(_name)), 1f, 1f, 0, 0, 1f);
		}
		return "";
	}

	public String _newlevel() throws Exception {
		// Cuts new random masks each time, unlike _restartlevel, which deals the kept ones again.
		_levelpieces = _genratelevel.NewLevel(_rows, _cols);
		_startlevel();
		return "";
	}

	public String _restartlevel() throws Exception {
		_startlevel();
		return "";
	}

	/** Empties the board and puts each piece of the level in its own spot of the tray. */
	public String _startlevel() throws Exception {
		// The previous pieces are removed before the list is reset, or their views would stay on
		// screen.
		for (int _i = 0; _i <= _pieces.getSize() - 1; _i++) {
			((puzzle) _pieces.Get(_i))._remove();
		}
		_pieces.Initialize();
		_dragged = null;
		_movescount = 0;
		_board_mask = new int[_rows * _cols];
		_empty_bmask = new int[_rows * _cols];
		for (int _i = 0; _i <= _board_mask.length - 1; _i++) {
			_board_mask[_i] = 1;
			_empty_bmask[_i] = -1;
			// _draw_hexcell takes 1-based cells, hence _i + 1; the colour -1 draws the empty
			// bitmap.
			_draw_hexcell(_i + 1, -1);
		}
		int _n = _levelpieces.length;
		_piecedtls[] _pdts = new _piecedtls[_n];
		double _fw = 1, _fh = 1;		//Largest piece, in cells
		for (int _i = 0; _i <= _n - 1; _i++) {
			_pdts[_i] = _piecedetails(_levelpieces[_i]);
			// Piece size in cell units, by the board's own formula: columns overlap at 3/4 width,
			// and height adds half a cell for the shifted column.
			_fw = Common.Max(_fw, 0.75 * (_pdts[_i].Cols - 1) + 1);
			_fh = Common.Max(_fh, _pdts[_i].Rows + 0.5);
		}
		// Up to 10 pieces go in 2 tray rows and more go in 3. Columns round up, so 13 pieces give
		// 3 rows of 5 spots.
		int _trayrows = (_n <= 10) ? 2 : 3;
		int _traycols = (_n + _trayrows - 1) / _trayrows;
		int _spotw = _sticky_area.getWidth() / _traycols;
		int _spoth = _sticky_area.getHeight() / _trayrows;
		// Cell width is the largest that fits the biggest piece in 90% of a spot both ways. For a
		// 200 x 300 spot and a 2.5 x 3.5 piece, 200*0.9/2.5 = 72 beats 300*0.9/3.5/0.866 = 89, so
		// cells are 72 x 62.
		_stkcell_w = (int) Common.Min(_spotw * 0.9 / _fw, _spoth * 0.9 / _fh / 0.866);
		_stkcell_h = (int) (_stkcell_w * 0.866);
		for (int _i = 0; _i <= _n - 1; _i++) {
			puzzle _p = new puzzle();
			_p._initialize(ba, _root, "Hex", _rows, _cols, _pdts[_i], _pdts[_i].mask);
			// Spot i sits at column i % traycols and row i / traycols, and the piece is centred in
			// it. With 5 columns, piece 7 goes to column 2 of row 1. This place is kept as the
			// piece's origin.
			_p._origin_left = _sticky_area.getLeft() + (_i % _traycols) * _spotw + (_spotw - _p._init_width) / 2;
			_p._origin_top = _sticky_area.getTop() + (_i / _traycols) * _spoth + (_spoth - _p._init_height) / 2;
			_p._piece.SetLayout(_p._origin_left, _p._origin_top, _p._init_width, _p._init_height);
			_p._guide_pnl.SetLayout(_p._origin_left, _p._origin_top, _p._init_width, _p._init_height);
			_pieces.Add(_p);
		}
		return "";
	}

	/** The piece's mask, trimmed by puzzle._trim_mask, so that mincol and minrow are its own place. */
	public _piecedtls _piecedetails(int[] _mask) throws Exception {
		// A throwaway puzzle, used only for its _trim_mask. It starts at full board size so the
		// trim covers the whole mask.
		puzzle _p = new puzzle();
		_p._piece_mask = _mask;
		_p._piece_rows = _rows;
		_p._piece_cols = _cols;
		_p._board_rows = _rows;
		_p._board_cols = _cols;
		_p._trim_mask();
		_piecedtls _pdt = new _piecedtls();
		_pdt.mask = _p._piece_mask;
		_pdt.Rows = _p._piece_rows;
		_pdt.Cols = _p._piece_cols;
		_pdt.mincol = _p._min_col;
		_pdt.minrow = _p._min_row;
		return _pdt;
	}

	/** Draws board cell _cell (board index + 1) with jewel _color, or empty when _color is -1. */
	public String _draw_hexcell(int _cell, int _color) throws Exception {
		int _row = (_cell - 1) / _cols;
		int _col = (_cell - 1) % _cols;
		// Columns step by the rounded 3/4 width, and odd columns drop by half a rounded height.
		// For example, cell 8 on a 6-wide board is row 1, column 1, so x = round(0.75w) + shiftx
		// and y = h + round(h/2) + shifty.
		int _x = (int) (_col * Common.Round(_width * 3.0F / 4.0) + _shiftx);
		int _y = (int) (_row * _height + (_col % 2) * Common.Round(_height / 2.0) + _shifty);
		CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
		_r.Initialize(_x, _y, (int) (_x + _width), (int) (_y + _height));
		CanvasWrapper.BitmapWrapper _bmp = (_color < 0) ? _emptyhex_bmp : _hexabmp[_color];
		_extdrw.drawBitmap(_board_cv, _bmp.getObject(), (Rect) Common.Null, _r.getObject(), _bmppaint);
		_board_iv.Invalidate();
		return "";
	}

	/** Empties every board row whose cells are all filled, and lists those rows in _validlines. */
	public String _removelines() throws Exception {
		for (int _row = 1; _row <= _rows; _row++) {
			// A row is full when each cell with a non-zero mask has a colour; cells holding 0 do
			// not block it.
			boolean _full = Common.True;
			for (int _col = 1; _col <= _cols; _col++) {
				int _index = _genratelevel.GetIndex(_row, _col, _cols, _rows, _cols);
				if (_board_mask[_index] != 0 && _empty_bmask[_index] < 0) {
					_full = Common.False;
				}
			}
			if (_full) {
				_validlines.Add(_row);
			}
		}
		for (int _i = 0; _i <= _validlines.getSize() - 1; _i++) {
			for (int _col = 1; _col <= _cols; _col++) {
				int _index = _genratelevel.GetIndex((int) BA.ObjectToNumber(_validlines.Get(_i)), _col, _cols, _rows, _cols);
				// Only cells on the board are reset and redrawn empty.
				if (_board_mask[_index] != 0) {
					_board_mask[_index] = 1;
					_empty_bmask[_index] = -1;
					_draw_hexcell(_index + 1, -1);
				}
			}
		}
		return "";
	}

	/** A touch goes to the piece under the finger; placed pieces take none. */
	public boolean _root_touch(Object _viewtag, int _action, float _x, float _y, Object _motionevent) throws Exception {
		// Returning true consumes the touch, so the later move and up events reach this sub.
		switch (_action) {
		case MotionEvent.ACTION_DOWN:
			// Only a piece picked on touch-down is moved or released; a drag that starts on empty
			// space does nothing.
			_dragged = _pieceat(_x, _y);
			if (_dragged != null) {
				_dragged._on_touchdown((int) _x, (int) _y);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (_dragged != null) {
				_dragged._on_touchmove((int) _x, (int) _y);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (_dragged != null) {
				puzzle _p = _dragged;
				_dragged = null;
				_p._on_touchup();
				// The piece's _can_drop, as left by _on_touchup, decides whether it counts as
				// dropped.
				_p._dropped = _p._can_drop;
				if (_p._dropped) {	//Its cells are on the board now
					_p._remove();
				}
				// Checked after every release, dropped or not.
				_checklevel();
			}
			break;
		}
		return Common.True;
	}

	/** The first piece in the tray whose outline holds the point, or null. */
	public puzzle _pieceat(float _x, float _y) throws Exception {
		for (int _i = 0; _i <= _pieces.getSize() - 1; _i++) {
			puzzle _p = (puzzle) _pieces.Get(_i);
			// A negative distance from the piece's outline, offset by its view position and scale,
			// counts as inside. Dropped pieces are skipped, and where pieces overlap the earlier
			// one in the list wins.
			if (!_p._dropped && utils._distpoinpolygon(ba, utils._createpoint(ba, _x, _y), _p._path, _p._piece.getLeft(), _p._piece.getTop(), Common.False, _p._sclfctr) < 0) {
				return _p;
			}
		}
		return null;
	}

	/** When every piece of the level is placed, level_won is sent and the next level starts. */
	public String _checklevel() throws Exception {
		// Returns at the first piece not yet dropped.
		for (int _i = 0; _i <= _pieces.getSize() - 1; _i++) {
			if (!((puzzle) _pieces.Get(_i))._dropped) {
				return "";
			}
		}
		// level_won goes out with an empty map before the new level replaces the pieces.
		utils._sendevent(ba, "level_won", (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
		_newlevel();
		return "";
	}

	/**
	 * Raised when the label set up with the event name pause is clicked.
	 */
	public String _pause_click() throws Exception {
		_pop._showpause();
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
