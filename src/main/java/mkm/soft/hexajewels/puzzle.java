/*
 * Models one draggable puzzle piece for a hexagon ("Hex"), triangle ("Tri") or square ("Sqr")
 * board: it keeps the piece's cell mask, draws it into three views (a half-transparent guide that
 * previews the landing spot, the piece itself and a slightly smaller shadow) and moves them in
 * response to touch events. _initialize must run first: it copies the mask, picks a colour, builds
 * and draws the views through _preparepanel and shrinks them to sticky-cell size. During a drag,
 * _on_touchdown and _on_touchmove move the piece and call _drop_piece, which turns its pixel
 * position into a board cell and tests it with _check_drop. _on_touchup then either snaps the
 * piece onto the guide and writes it into the main page's board mask, or sends it back. Board
 * mask, cell sizes, shifts and bitmaps are shared through the main page object.
 */
package mkm.soft.hexajewels;

import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the B4A runtime can dispatch subs by name through this instance.
 */
public class puzzle extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static name-to-Method table, filled by the first instance's innerInitialize and reused by
	 * every later instance.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;

	//Variables Declaration
	public String _puzzletype = "";
	/**
	 * The dragged panel; its background holds the full-size piece bitmap and it raises events with
	 * the "Panel1" prefix.
	 */
	public PanelWrapper _piece = null;
	public int _downx = 0, _downy = 0;		//To get coordinates of touchdown
	/**
	 * Landing preview, visible only while _check_drop accepts the current cell; its background
	 * alpha is set to 150 in _initialize.
	 */
	public ImageViewWrapper _guide_pnl = null;
	/**
	 * Drawn with cells at 92.5% size and moved together with the piece during a drag.
	 */
	public ImageViewWrapper _shadow_pnl = null;
	/**
	 * Result of the latest _check_drop; _on_touchup reads it to choose between snapping and
	 * returning the piece.
	 */
	public boolean _can_drop = false;
	/**
	 * Row-major cells, _piece_rows * _piece_cols entries long; 0 marks an empty cell.
	 */
	public int[] _piece_mask = null;
	public int _board_rows = 0, _board_cols = 0;
	public int _piece_rows = 0, _piece_cols = 0;
	public boolean _dropped = false;
	/**
	 * Board column and row last computed by _drop_piece; _updateboard places the piece from here.
	 */
	public int _drpdcol = 0, _drpdrow = 0;
	/**
	 * Pixel size of one board cell, copied from the main page in _class_globals.
	 */
	public float _width = 0.0F, _height = 0.0F;
	/**
	 * Largest right and bottom edge among the cells drawn by _preparepanel.
	 */
	public int _true_width = 0, _true_height = 0;
	public PanelWrapper _activ = null;
	/**
	 * Where the guide is parked when no drop is possible; the top is set to 70% of the screen
	 * height in _initialize.
	 */
	public int _origin_left = 0, _origin_top = 0;
	public int[] _orgnmask = null;
	/**
	 * _scaled_up is true while the views have full board size; _first_move stays false until the
	 * first move event of a drag.
	 */
	public boolean _scaled_up = false, _inside_sticky = false, _first_move = false;
	/**
	 * Padding around the drawing; _preparepanel resets both to 0, and the position formulas
	 * subtract them from the main page's shifts.
	 */
	public int _shiftx = 0, _shifty = 0;
	public List _path = null;
	/**
	 * Maps each piece-local cell index to that cell's shape path, or to Null for an empty cell.
	 */
	public Map _map = null;

	/**
	 * _min_col and _min_row are the board cell at which _on_touchup marks a drop as true;
	 * _firstleft and _firsttop hold the smallest drawn cell offsets.
	 */
	public int _min_col = 0, _min_row = 0, _firstleft = 0, _firsttop = 0;
	public boolean _true_dropped = false;
	/**
	 * _init_* is the small size built from the main page's sticky cell size; _nrml_* is the full
	 * size built from board cells.
	 */
	public int _init_width = 0, _init_height = 0, _nrml_width = 0, _nrml_height = 0;
	/**
	 * True when a filled cell of the last row lies in an odd column; in hex layout that column
	 * sits half a cell lower, so the height grows by half a cell.
	 */
	public boolean _hexodd = false;
	/**
	 * Mean of the width and height ratios between full size and small size.
	 */
	public float _sclfctr = 0.0F;
	public boolean _coladd = false;
	/**
	 * Index into the main page's _hexabmp array, used for every cell of this piece.
	 */
	public int _colorindex = 0;
	//End Of Variable Declaration

	public dateutils _dateutils = null;
	public main _main = null;
	public reminder _reminder = null;
	public starter _starter = null;
	public utils _utils = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Builds the BA only once per instance, then resets all fields through _class_globals, called
	 * directly in shell mode and raised as an event otherwise.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "mkm.soft.hexajewels.puzzle");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", puzzle.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Boxes each value into a new List in the same order; an empty array gives an empty list.
	 * _trim_mask uses it so cells can be replaced by marker strings.
	 */
	public List _arraytolist(int[] _ar) throws Exception {
		List _lst = new List();
		_lst.Initialize();
		for (int _i = 0; _i <= _ar.length - 1; _i++) {
			_lst.Add(_ar[_i]);
		}
		return _lst;
	}

	/**
	 * Tests a placement with the piece's first cell at board row _finalpos and column _colindex
	 * (0-based). _k walks the mask row-major; empty cells are skipped, and each filled cell must
	 * land inside the board mask and equal the board value there. For a Hex board, when the start
	 * column and the local column are both odd the row moves down by one: _colindex 3, _j 1, _i 0,
	 * _finalpos 2 gives 1-based row 4, column 5.
	 */
	public boolean _check_drop(int _finalpos, int _colindex) throws Exception {
		int _k = 0;	//Position inside the piece mask
		for (int _i = 0; _i <= _piece_rows - 1; _i++) {
			for (int _j = 0; _j <= _piece_cols - 1; _j++) {
				int _index = b4xpages._mainpage(ba)._genratelevel.GetIndex(_colindex % 2 * (_j % 2) + _finalpos + (_i + 1),
						_colindex + _j + 1, _board_cols, _board_rows, _board_cols);
				if (_piece_mask[_k] != 0) {
					// Only filled cells are range-checked, so empty cells of the mask may fall
					// outside the board.
					if (_index < 0 || _index > b4xpages._mainpage(ba)._board_mask.length - 1) {
						return false;
					}
					if (_piece_mask[_k] != b4xpages._mainpage(ba)._board_mask[_index]) {
						return false;
					}
				}
				_k++;
			}
		}
		return true;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Copies element by element, so later edits to _piece_mask or _orgnmask leave the caller's
	 * arrays unchanged.
	 */
	public int[] _copyarray(int[] _ar) throws Exception {
		int[] _retary = new int[_ar.length];
		for (int _i = 0; _i <= _ar.length - 1; _i++) {
			_retary[_i] = _ar[_i];
		}
		return _retary;
	}

	/**
	 * Gives every field its default and creates fresh view wrappers; _width and _height come from
	 * the main page, so it must already be set up.
	 */
	public String _class_globals() throws Exception {
		_puzzletype = "";
		_piece = new PanelWrapper();
		_downx = 0;
		_downy = 0;
		_guide_pnl = new ImageViewWrapper();
		_shadow_pnl = new ImageViewWrapper();
		_can_drop = false;
		_piece_mask = new int[0];
		_board_rows = 0;
		_board_cols = 0;
		_piece_rows = 0;
		_piece_cols = 0;
		_dropped = false;
		_drpdcol = 0;
		_drpdrow = 0;
		_width = b4xpages._mainpage(ba)._width;
		_height = b4xpages._mainpage(ba)._height;
		_true_width = 0;
		_true_height = 0;
		_activ = new PanelWrapper();
		_origin_left = 0;
		_origin_top = 0;
		_orgnmask = new int[0];
		_scaled_up = false;
		_inside_sticky = false;
		_first_move = false;
		_shiftx = 0;
		_shifty = 0;
		_path = new List();
		_map = new Map();
		_firstleft = 0;
		_firsttop = 0;
		_true_dropped = false;
		_init_width = 0;
		_init_height = 0;
		_nrml_width = 0;
		_nrml_height = 0;
		_min_col = 0;
		_min_row = 0;
		_hexodd = false;
		_sclfctr = 0.0F;
		_coladd = false;
		_colorindex = 0;
		return "";
	}

	public boolean _is_inside_stickyarea(ConcreteViewWrapper _vw) throws Exception {
		//Sticky area bounds widened by 20dip on every side
		int _left1 = b4xpages._mainpage(ba)._sticky_area.getLeft() - Common.DipToCurrent(20);
		int _top1 = b4xpages._mainpage(ba)._sticky_area.getTop() - Common.DipToCurrent(20);
		int _right1 = b4xpages._mainpage(ba)._sticky_area.getRight() + Common.DipToCurrent(20);
		int _bottom1 = b4xpages._mainpage(ba)._sticky_area.getBottom() + Common.DipToCurrent(20);
		// The view counts as inside when any of its four corners (top-left, top-right,
		// bottom-left, bottom-right) lies within the widened rectangle, all in the parent's
		// coordinates.
		boolean _is_in = (_vw.getLeft() >= _left1 && _vw.getTop() >= _top1) && (_vw.getLeft() <= _right1 && _vw.getTop() <= _bottom1);
		boolean _is_in1 = (_vw.getLeft() + _vw.getWidth() >= _left1 && _vw.getTop() >= _top1) && (_vw.getLeft() + _vw.getWidth() <= _right1 && _vw.getTop() <= _bottom1);
		boolean _is_in2 = (_vw.getLeft() >= _left1 && _vw.getTop() + _vw.getHeight() >= _top1) && (_vw.getLeft() <= _right1 && _vw.getTop() + _vw.getHeight() <= _bottom1);
		boolean _is_in3 = (_vw.getLeft() + _vw.getWidth() >= _left1 && _vw.getTop() + _vw.getHeight() >= _top1) && (_vw.getLeft() + _vw.getWidth() <= _right1 && _vw.getTop() + _vw.getHeight() <= _bottom1);
		return _is_in || _is_in1 || _is_in2 || _is_in3;
	}

	/**
	 * Converts each element to a number and truncates it to int; any non-numeric entry, such as a
	 * leftover "Remove" marker, would make the conversion fail.
	 */
	public int[] _listtoarray(List _lst) throws Exception {
		int[] _ar = new int[_lst.getSize()];
		for (int _i = 0; _i <= _lst.getSize() - 1; _i++) {
			_ar[_i] = (int) BA.ObjectToNumber(_lst.Get(_i));
		}
		return _ar;
	}

	/**
	 * Starts a drag: hides the piece, enlarges it and the guide to full size if needed, places the
	 * piece and shadow above the finger, and refreshes the guide for that spot.
	 */
	public String _on_touchdown(int _x, int _y) throws Exception {
		b4xpages._mainpage(ba)._playsound("truedrop");
		_downx = _x;
		_downy = _y;
		_shadow_pnl.BringToFront();
		_piece.setVisible(Common.False);
		// Measured on the piece's bounds before the piece is scaled up.
		_inside_sticky = _is_inside_stickyarea(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _piece.getObject()));
		if (_scaled_up == Common.False) {
			_scale(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _guide_pnl.getObject()), "up");
			_scale(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _piece.getObject()), "up");
		}
		//Piece is shown centred above the finger
		_piece.setLeft((int) (_downx - (_piece.getWidth() / (double) 2)));
		// The bottom sits one cell height above the finger: _downy 800, piece height 300, cell
		// height 60 gives a top of 440.
		_piece.setTop((int) (_downy - _piece.getHeight() - (_height)));
		_shadow_pnl.setLeft(_piece.getLeft());
		_shadow_pnl.setTop(_piece.getTop());
		_shadow_pnl.setVisible(Common.True);
		if (_dropped == Common.True) {
			_dropped = Common.False;
		}
		// Runs at once so a valid landing spot is shown before the first move event.
		_drop_piece();
		// The piece has been picked up again, so any earlier true drop no longer stands.
		_true_dropped = Common.False;
		return "";
	}

	/**
	 * Sizes and draws the three views from the mask, records each cell's path in _map, builds the
	 * outline path, and finally sets the small size.
	 */
	public String _preparepanel() throws Exception {
		CanvasWrapper _canv = new CanvasWrapper();
		CanvasWrapper _canv1 = new CanvasWrapper();
		CanvasWrapper _canv2 = new CanvasWrapper();
		int _x = 0;
		int _y = 0;
		CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();	//Rectangle on which the drawing is done
		// Columns overlap by a quarter cell: 3 columns, _width 80 gives 2*60 + 80 = 200.
		int _nw = (int) Common.Round((_piece_cols - 1) * _width * 3.0F / 4.0 + _width);
		// 2 rows, _height 70 with _hexodd gives 140 + 35 = 175.
		int _nh = (int) Common.Round(_piece_rows * _height + utils._ifequal(ba, _hexodd, 1, 0) * (_height / 2.0));
		_shifty = 0;
		_shiftx = 0;
		_nrml_width = _nw + _shiftx * 2;
		_nrml_height = _nh + _shifty * 2;
		// On the first call the views are added (guide at the screen centre, piece and shadow half
		// a screen to the left); later calls only resize them and keep their position.
		if (_guide_pnl.getParent() == null) {
			_activ.AddView(_guide_pnl.getObject(), Common.PerXToCurrent(50.0F, ba), Common.PerYToCurrent(50.0F, ba), _nrml_width, _nrml_height);
		} else {
			_guide_pnl.SetLayout(_guide_pnl.getLeft(), _guide_pnl.getTop(), _nrml_width, _nrml_height);
		}
		if (_piece.getParent() == null) {	//At the first place of execution Parent is null
			_activ.AddView(_piece.getObject(), -Common.PerXToCurrent(50.0F, ba), Common.PerYToCurrent(50.0F, ba), _guide_pnl.getWidth(), _guide_pnl.getHeight());
			_activ.AddView(_shadow_pnl.getObject(), -Common.PerXToCurrent(50.0F, ba), Common.PerYToCurrent(50.0F, ba), _guide_pnl.getWidth(), _guide_pnl.getHeight());
		} else {
			_piece.SetLayout(_piece.getLeft(), _piece.getTop(), _guide_pnl.getWidth(), _guide_pnl.getHeight());
			_shadow_pnl.SetLayout(_piece.getLeft(), _piece.getTop(), _guide_pnl.getWidth(), _guide_pnl.getHeight());
		}
		CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
		CanvasWrapper.BitmapWrapper _bmp1 = new CanvasWrapper.BitmapWrapper();
		CanvasWrapper.BitmapWrapper _bmp2 = new CanvasWrapper.BitmapWrapper();
		// Bitmaps are view size times the main page's _sr (200x175 with _sr 2 gives 400x350), and
		// each canvas is scaled by the same factor so the cell rectangles below use view
		// coordinates.
		_bmp.InitializeMutable((int) (_guide_pnl.getWidth() * b4xpages._mainpage(ba)._sr), (int) (_guide_pnl.getHeight() * b4xpages._mainpage(ba)._sr));
		_canv.Initialize2(_bmp.getObject());
		_bmp1.InitializeMutable((int) (_piece.getWidth() * b4xpages._mainpage(ba)._sr), (int) (_piece.getHeight() * b4xpages._mainpage(ba)._sr));
		_canv1.Initialize2(_bmp1.getObject());
		_bmp2.InitializeMutable((int) (_shadow_pnl.getWidth() * b4xpages._mainpage(ba)._sr), (int) (_shadow_pnl.getHeight() * b4xpages._mainpage(ba)._sr));
		_canv2.Initialize2(_bmp2.getObject());
		b4xpages._mainpage(ba)._extdrw.scale(_canv, b4xpages._mainpage(ba)._sr, b4xpages._mainpage(ba)._sr);
		b4xpages._mainpage(ba)._extdrw.scale(_canv1, b4xpages._mainpage(ba)._sr, b4xpages._mainpage(ba)._sr);
		b4xpages._mainpage(ba)._extdrw.scale(_canv2, b4xpages._mainpage(ba)._sr, b4xpages._mainpage(ba)._sr);
		// Cleared to transparent so only the drawn cells show.
		_canv.DrawColor(Common.Colors.Transparent);
		_canv1.DrawColor(Common.Colors.Transparent);
		_canv2.DrawColor(Common.Colors.Transparent);
		// Each hex column advances three quarters of a cell: _width 80 gives 60.
		int _stepsize = (int) Common.Round(_width * 3.0F / 4.0);
		// Start at the full screen extent so the Min calls below find the smallest cell offset.
		_firsttop = Common.PerYToCurrent(100.0F, ba);
		_firstleft = Common.PerXToCurrent(100.0F, ba);
		for (int _i = 0; _i <= _piece_rows - 1; _i++) {
			boolean _oddcol = false;	//Every second column is shifted down by half a cell
			for (int _j = 0; _j <= _piece_cols - 1; _j++) {
				// Piece-local index, with _piece_cols as the row width.
				int _index = b4xpages._mainpage(ba)._genratelevel.GetIndex(_i + 1, _j + 1, _piece_cols, _board_rows, _board_cols);
				if (_piece_mask[_index] != 0) {
					// _i 1, _j 1, step 60, _height 70: x is 60 and y is 70 + 35 = 105, since
					// column 1 is odd.
					_x = _j * _stepsize + _shiftx;
					_y = (int) (_i * _height + _shifty);
					if (_oddcol) {
						_y = (int) (_y + Common.Round(_height / 2.0));
					}
					_firstleft = (int) Common.Min(_firstleft, _x);
					_firsttop = (int) Common.Min(_firsttop, _y);
					_r.Initialize(_x, _y, (int) (_x + _width), (int) (_y + _height));
					_true_height = (int) Common.Max(_true_height, _r.getBottom());
					_true_width = (int) Common.Max(_true_width, _r.getRight());
					b4xpages._mainpage(ba)._extdrw.drawBitmap(_canv, b4xpages._mainpage(ba)._hexabmp[_colorindex].getObject(), (Rect) Common.Null, _r.getObject(), b4xpages._mainpage(ba)._bmppaint);
					// The piece canvas gets the cell twice, once plain and once with the main
					// page's _bmppaint.
					_canv1.DrawBitmap(b4xpages._mainpage(ba)._hexabmp[_colorindex].getObject(), (Rect) Common.Null, _r.getObject());
					b4xpages._mainpage(ba)._extdrw.drawBitmap(_canv1, b4xpages._mainpage(ba)._hexabmp[_colorindex].getObject(), (Rect) Common.Null, _r.getObject(), b4xpages._mainpage(ba)._bmppaint);
					//Shadow cell is slightly smaller and centred
					_r.setWidth((int) (_r.getWidth() * 0.925));
					_r.setHeight((int) (_r.getHeight() * 0.925));
					_r.setLeft((int) (_r.getLeft() + (_width - _r.getWidth()) / 2.0));
					_r.setTop((int) (_r.getTop() + (_height - _r.getHeight()) / 2.0));
					b4xpages._mainpage(ba)._extdrw.drawBitmap(_canv2, b4xpages._mainpage(ba)._hexabmp[_colorindex].getObject(), (Rect) Common.Null, _r.getObject(), b4xpages._mainpage(ba)._bmppaint);
					// Empty cells get Null below, so _map has an entry for every index in the
					// mask, which _outerpath reads together with the mask.
					_map.Put(b4xpages._mainpage(ba)._genratelevel.GetIndex(_i + 1, _j + 1, _piece_cols, _board_rows, _board_cols),
							utils._shiftpath(ba, _x - _shiftx, _y - _shifty, (int) _width, (int) _height, _puzzletype, "").getObject());
				} else {
					_map.Put(b4xpages._mainpage(ba)._genratelevel.GetIndex(_i + 1, _j + 1, _piece_cols, _board_rows, _board_cols), Common.Null);
				}
				// Reset at each row and toggled per column, so column parity alone decides the
				// half-cell offset.
				_oddcol = Common.Not(_oddcol);
			}
		}
		_path = utils._outerpath(ba, _map, Common.ArrayToList(_piece_mask), _piece_cols, _piece_rows, _puzzletype);
		_guide_pnl.setBitmap(_bmp.getObject());
		_piece.SetBackgroundImageNew(_bmp1.getObject());
		_shadow_pnl.setBitmap(_bmp2.getObject());
		// Needs the final row and column counts; _initialize divides by the size it sets.
		_set_initsize();
		return "";
	}

	public String _reset() throws Exception {
		return "";
	}

	/**
	 * Removes rows and columns with no filled cells, notes the first row and column with a cell of
	 * absolute value 1, then pads so both start even. Example: a 3x3 mask filled only in its
	 * middle column loses columns 0 and 2, _mincol 1 is odd, so a zero column is put in front and
	 * the mask ends up 3 rows by 2 columns.
	 */
	public String _trim_mask() throws Exception {
		List _lst = _arraytolist(_piece_mask);
		int _cols = _piece_cols;
		int _lastrow = _piece_rows - 1;
		int _minrow = _piece_rows;
		int _newrows = _piece_rows;
		int _k = 0;
		// A row whose absolute values sum to 0 is marked "Remove" instead of deleted, so the index
		// math stays valid while scanning.
		for (int _i = 0; _i <= _lastrow; _i++) {		//Identify empty rows
			_k = 0;
			for (int _m = 0; _m <= _cols - 1; _m++) {
				int _v = Common.Abs(_piece_mask[b4xpages._mainpage(ba)._genratelevel.GetIndex(_i + 1, _m + 1, _cols, _board_rows, _board_cols)]);
				_k = _k + _v;
				if (_v == 1) {
					_minrow = (int) Common.Min(_minrow, _i);
				}
			}
			if (_k == 0) {
				for (int _m = 0; _m <= _cols - 1; _m++) {
					_lst.Set(b4xpages._mainpage(ba)._genratelevel.GetIndex(_i + 1, _m + 1, _cols, _board_rows, _board_cols), "Remove");
				}
				_newrows = _newrows - 1;
			}
		}
		int _mincol = _cols;
		int _newcols = _cols;
		for (int _i = 0; _i <= _cols - 1; _i++) {		//Identify empty columns
			_k = 0;
			for (int _m = 0; _m <= _lastrow; _m++) {
				int _v = Common.Abs(_piece_mask[b4xpages._mainpage(ba)._genratelevel.GetIndex(_m + 1, _i + 1, _cols, _board_rows, _board_cols)]);
				_k = _k + _v;
				if (_v == 1) {
					_mincol = (int) Common.Min(_mincol, _i);
				}
			}
			if (_k == 0) {
				for (int _m = 0; _m <= _lastrow; _m++) {
					_lst.Set(b4xpages._mainpage(ba)._genratelevel.GetIndex(_m + 1, _i + 1, _cols, _board_rows, _board_cols), "Remove");
				}
				_newcols = _newcols - 1;
			}
		}
		for (int _i = _lst.getSize() - 1; _i >= 0; _i--) {	//Reverse order so removal keeps indexes valid
			if (_lst.Get(_i).equals("Remove")) {
				_lst.RemoveAt(_i);
			}
		}
		if (_mincol % 2 != 0) {	//Keep an even starting column by adding an empty column
			_k = 0;
			for (int _i = 0; _i <= _newrows - 1; _i++) {
				// Each earlier insertion pushes later rows one place right, so row _i now starts
				// at _i * _newcols + _i.
				_lst.InsertAt(_i * _newcols + _k, 0);
				_k = _k + 1;
			}
			_newcols = _newcols + 1;
			_mincol = _mincol - 1;
		}
		if (_minrow % 2 != 0) {	//Keep an even starting row by adding an empty row
			for (int _i = 0; _i <= _newcols - 1; _i++) {
				// Puts one row of zeros at the front, using the column count after any column
				// padding.
				_lst.InsertAt(_i, 0);
			}
			_newrows = _newrows + 1;
			_minrow = _minrow - 1;
		}
		// The mask now holds _newrows * _newcols entries, matching the counts stored next.
		_piece_mask = _listtoarray(_lst);
		_min_col = _mincol;
		_min_row = _minrow;
		_piece_cols = _newcols;
		_piece_rows = _newrows;
		return "";
	}

	/**
	 * Writes a dropped piece into the main page: each filled cell is mapped to a board index from
	 * _drpdrow and _drpdcol (Hex uses the same odd-column row shift as _check_drop), its value is
	 * added to the board mask, its colour is stored and the cell is redrawn, then _removelines
	 * runs on a freshly initialized _validlines.
	 */
	public String _updateboard() throws Exception {
		b4xpages._mainpage(ba)._validlines.Initialize();
		int _index = 0;
		int _k = 0;
		for (int _i = 0; _i <= _piece_rows - 1; _i++) {
			for (int _j = 0; _j <= _piece_cols - 1; _j++) {
				if ((_puzzletype).equals("Hex")) {
					_index = b4xpages._mainpage(ba)._genratelevel.GetIndex(_drpdcol % 2 * (_j % 2) + _drpdrow + _i + 1, _drpdcol + _j + 1, _board_cols, _board_rows, _board_cols);
				} else if ((_puzzletype).equals("Tri")) {
					_index = b4xpages._mainpage(ba)._genratelevel.GetIndex(_drpdrow + _i + 1, _drpdcol + _j + 1, _board_cols, _board_rows, _board_cols);
				} else if ((_puzzletype).equals("Sqr")) {
					_index = b4xpages._mainpage(ba)._genratelevel.GetIndex(_drpdrow + _i + 1, _drpdcol + _j + 1, _board_cols, _board_rows, _board_cols);
				}
				// Same row-major order that _k follows in _check_drop.
				_k = _piece_mask[_i * _piece_cols + _j];
				if (_k != 0) {
					b4xpages._mainpage(ba)._board_mask[_index] = _k + b4xpages._mainpage(ba)._board_mask[_index];
					b4xpages._mainpage(ba)._empty_bmask[_index] = _colorindex;
					// _draw_hexcell takes a 1-based cell index.
					b4xpages._mainpage(ba)._draw_hexcell(_index + 1, _colorindex);
				}
			}
		}
		b4xpages._mainpage(ba)._removelines();
		return "";
	}

	/**
	 * Must run before any touch handler: copies the piece details and masks, creates the views
	 * hidden, finds _hexodd, draws the piece, shrinks it to small size and computes _sclfctr.
	 */
	public puzzle _initialize(BA ba, PanelWrapper _pnl, String _ptype, int _brow, int _bcol, b4xmainpage._piecedtls _pdt, int[] _mask) throws Exception {
		innerInitialize(ba);
		_puzzletype = _ptype;
		_board_cols = _bcol;
		_board_rows = _brow;
		_piece_cols = _pdt.Cols;
		_piece_rows = _pdt.Rows;
		_min_col = _pdt.mincol;
		_min_row = _pdt.minrow;
		_coladd = _pdt.ColAdd;
		_orgnmask = _copyarray(_mask);
		// Random colour index from 0 to 4.
		_colorindex = Common.Rnd(0, 5);
		_activ = _pnl;					//Parent panel to which piece is added
		_piece_mask = _copyarray(_pdt.mask);
		_origin_top = Common.PerYToCurrent(70.0F, this.ba);
		_origin_left = 0;
		_map.Initialize();
		_piece.Initialize(this.ba, "Panel1");
		_guide_pnl.Initialize(this.ba, "");
		_guide_pnl.setGravity(Common.Gravity.FILL);
		_guide_pnl.setVisible(Common.False);
		_guide_pnl.SendToBack();
		_shadow_pnl.Initialize(this.ba, "");
		_shadow_pnl.setGravity(Common.Gravity.FILL);
		_shadow_pnl.setVisible(Common.False);
		_shadow_pnl.SendToBack();
		for (int _j = 0; _j <= _piece_cols - 1; _j++) {	//Loop through columns
			// Looks only at the last row: with 3 columns and a last row of 0,1,0 the filled cell
			// is in odd column 1, so _hexodd becomes true.
			if (Common.Abs(_piece_mask[b4xpages._mainpage(this.ba)._genratelevel.GetIndex(_piece_rows, _j + 1, _piece_cols, _board_rows, _board_cols)]) == 1 && _j % 2 != 0) {
				_hexodd = Common.True;
			}
		}
		_preparepanel();	//Sets/Draws guide_pnl, piece, shadow_pnl
		_draw_hexboard();
		// Full 200x175 over small 100x88 gives (2 + 1.99) / 2, about 1.99.
		_sclfctr = (float) (((_nrml_width / (double) _init_width) + (_nrml_height / (double) _init_height)) / (double) 2);
		Reflection _reflct = new Reflection();
		_reflct.Target = _guide_pnl.getBackground();
		// Alpha 150 out of 255 leaves the guide partly transparent.
		_reflct.RunMethod2("setAlpha", BA.NumberToString(150), "java.lang.int");
		return this;
	}

	/**
	 * Shrinks the piece and the guide to small size, leaving _scaled_up false.
	 */
	public String _draw_hexboard() throws Exception {
		_scale(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _piece.getObject()), "down");
		_scale(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _guide_pnl.getObject()), "down");
		return "";
	}

	/**
	 * Converts a board row and column to pixels and moves the guide there, offset by the main
	 * page's shift minus this piece's shift. Hex: _width 80, _height 70, column 3, row 2 and zero
	 * shifts give x = 180 and y = 35 + 140 = 175. Tri steps half a width per column; Sqr a full
	 * width. Any other type leaves the guide where it is.
	 */
	public String _drop_guide_to_board(int _finpos, int _colindex) throws Exception {
		switch (BA.switchObjectToInt(_puzzletype, "Hex", "Tri", "Sqr")) {
		case 0: {
			_guide_pnl.SetLayout((int) (_colindex * Common.Round(_width * 3.0F / 4.0) + b4xpages._mainpage(ba)._shiftx - _shiftx),
					(int) ((_colindex % 2) * Common.Round(_height / 2.0) + _finpos * _height + b4xpages._mainpage(ba)._shifty - _shifty),
					_guide_pnl.getWidth(), _guide_pnl.getHeight());
			break; }
		case 1: {
			_guide_pnl.SetLayout((int) (_colindex * Common.Round(_width / 2.0) + b4xpages._mainpage(ba)._shiftx - _shiftx),
					(int) (_finpos * _height + b4xpages._mainpage(ba)._shifty - _shifty),
					_guide_pnl.getWidth(), _guide_pnl.getHeight());
			break; }
		case 2: {
			_guide_pnl.SetLayout((int) (_colindex * _width + b4xpages._mainpage(ba)._shiftx - _shiftx),
					(int) (_finpos * _height + b4xpages._mainpage(ba)._shifty - _shifty),
					_guide_pnl.getWidth(), _guide_pnl.getHeight());
			break; }
		}
		return "";
	}

	/**
	 * The cell is stored even when the drop is refused; _on_touchup only uses it when _can_drop is
	 * true.
	 */
	public String _drop_piece() throws Exception {
		b4xmainpage._cell _dp = _get_current_pos();
		_can_drop = _check_drop(_dp.row, _dp.col);
		if (_can_drop) {
			_drop_guide_to_board(_dp.row, _dp.col);
			_guide_pnl.setVisible(Common.True);
		} else {
			_guide_pnl.setVisible(Common.False);
			_guide_pnl.SetLayout(_origin_left, _origin_top, _guide_pnl.getWidth(), _guide_pnl.getHeight());
		}
		_drpdcol = _dp.col;			//Used to store the last position
		_drpdrow = _dp.row;
		return "";
	}

	/**
	 * Detaches all three views from their parent.
	 */
	public String _remove() throws Exception {
		_piece.RemoveView();
		_shadow_pnl.RemoveView();
		_guide_pnl.RemoveView();
		return "";
	}

	/**
	 * Changes only width and height, keeping left and top; any option other than "down" or "up"
	 * does nothing. _scaled_up is one flag for the whole piece, set by whichever view was scaled
	 * last.
	 */
	public String _scale(ConcreteViewWrapper _vw, String _option) throws Exception {
		if ((_option).equals("down")) {
			_scaled_up = Common.False;
			_vw.SetLayout(_vw.getLeft(), _vw.getTop(), _init_width, _init_height);
		} else if ((_option).equals("up")) {
			_scaled_up = Common.True;
			_vw.SetLayout(_vw.getLeft(), _vw.getTop(), _nrml_width, _nrml_height);
		}
		return "";
	}

	/**
	 * Pixel position of cell _min_col, _min_row on the board: hex columns step three quarters of a
	 * width, and an odd _min_col lifts y by half a cell. _min_col 1, _width 80 gives x = 60 plus
	 * the shifts.
	 */
	public b4xmainpage._point _get_lefttop() throws Exception {
		b4xmainpage._point _p = new b4xmainpage._point();
		int _x_off = (int) (Common.Round(_min_col * _width * 3.0F / 4.0) + b4xpages._mainpage(ba)._shiftx - _shiftx);
		int _y_off = (int) (Common.Round(_min_row * _height) + b4xpages._mainpage(ba)._shifty - _shifty);
		if (_min_col % 2 != 0) {
			_y_off = (int) (_y_off - _height / 2.0);
		}
		_p.x = _x_off;
		_p.y = _y_off;
		return _p;
	}

	/**
	 * Inverse of _drop_guide_to_board: rounds the piece's left and top to the nearest board cell.
	 */
	public b4xmainpage._cell _get_current_pos() throws Exception {
		int _top = _piece.getTop();
		int _left = _piece.getLeft();
		b4xmainpage._cell _dp = new b4xmainpage._cell();
		switch (BA.switchObjectToInt(_puzzletype, "Hex", "Tri", "Sqr")) {
		case 0: {
			// Left 170, _width 80, zero shifts: 170 / 60 = 2.83 rounds to column 3.
			_dp.col = (int) (Common.Round((_left - b4xpages._mainpage(ba)._shiftx + _shiftx) / ((3 * _width) / (double) 4)));
			if (_dp.col % 2 != 0) {	//Odd columns are shifted down by half a cell
				_top = (int) (_top - _height / (double) 2);
			}
			_top = _top - b4xpages._mainpage(ba)._shifty + _shifty;
			// With column 3 odd and top 180: 180 - 35 = 145, and 145 / 70 rounds to row 2.
			_dp.row = (int) (Common.Round(_top / (double) _height));
			break; }
		case 1: {
			_top = _top - b4xpages._mainpage(ba)._shifty;
			_dp.row = (int) (Common.Round(_top / (double) _height));
			_dp.col = (int) (Common.Round((_left - b4xpages._mainpage(ba)._shiftx) / (_width / (double) 2)));
			// Triangle columns are forced to match row parity: row 0, column 3 becomes 4; row 1,
			// column 2 becomes 3.
			if (_dp.row % 2 == 0) {
				_dp.col = _dp.col % 2 + _dp.col;
			}
			if (_dp.row % 2 != 0) {
				_dp.col = (_dp.col - 1) % 2 + _dp.col;
			}
			break; }
		case 2: {
			_top = _top - b4xpages._mainpage(ba)._shifty;
			_left = _left - b4xpages._mainpage(ba)._shiftx;
			_dp.col = (int) (Common.Round(_left / (double) _width));
			_dp.row = (int) (Common.Round(_top / (double) _height));
			break; }
		}
		return _dp;
	}

	/**
	 * If the views are still small, the move only enlarges them and places the piece above the
	 * finger, without testing a drop.
	 */
	public String _on_touchmove(int _x, int _y) throws Exception {
		if (_scaled_up == Common.False) {
			_scale(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _guide_pnl.getObject()), "up");
			_scale(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _piece.getObject()), "up");
			_piece.setLeft((int) (_downx - (_piece.getWidth() / (double) 2)));
			_piece.setTop((int) (_y - _piece.getHeight() - (_height)));
			_shadow_pnl.setLeft(_piece.getLeft());
			_shadow_pnl.setTop(_piece.getTop());
			_shadow_pnl.setVisible(Common.True);
			return "";
		}
		// Moves by the change since the last event: left 100, _x 250, _downx 240 gives 110.
		int _newx = _piece.getLeft() + _x - _downx;
		int _newy = _piece.getTop() + _y - _downy;
		_downy = _y;
		_downx = _x;
		if (_first_move) {	//The first move event only records the position
			_piece.setLeft(_newx);
			_piece.setTop(_newy);
			_shadow_pnl.setLeft(_piece.getLeft());
			_shadow_pnl.setTop(_piece.getTop());
		}
		// The guide is re-checked on every move event, the first included.
		_drop_piece();
		_first_move = Common.True;
		return "";
	}

	/**
	 * Ends a drag and counts a move whether or not the piece lands.
	 */
	public String _on_touchup() throws Exception {
		b4xpages._mainpage(ba)._movescount = b4xpages._mainpage(ba)._movescount + 1;
		if (_can_drop) {	//Snap the piece onto the guide
			_piece.SetLayoutAnimated(100, _guide_pnl.getLeft(), _guide_pnl.getTop(), _guide_pnl.getWidth(), _guide_pnl.getHeight());
			b4xpages._mainpage(ba)._playsound("hitdown");
			_updateboard();	//Update the board mask with current piece
			// Only a landing exactly at _min_col, _min_row counts as a true drop.
			if (_drpdcol == _min_col && _drpdrow == _min_row) {
				_true_dropped = Common.True;
			}
			// Hidden because _updateboard has already drawn its cells on the board.
			_piece.setVisible(Common.False);
		} else {
			// The guide was parked at the origin by _drop_piece; shrinking it makes the piece
			// animate back at small size.
			if (_scaled_up) {
				_scale(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _guide_pnl.getObject()), "down");
			}
			_piece.SetLayoutAnimated(150, _guide_pnl.getLeft(), _guide_pnl.getTop(), _guide_pnl.getWidth(), _guide_pnl.getHeight());
			_shadow_pnl.setVisible(Common.False);
			_piece.setVisible(Common.True);
			b4xpages._mainpage(ba)._playsound("falsedrop");
		}
		_shadow_pnl.setVisible(Common.False);
		// The next drag's first move event will again only record the finger position.
		_first_move = Common.False;
		return "";
	}

	/**
	 * Small size from the main page's sticky cell size. Hex: 3 columns, _stkcell_w 40 gives 240 /
	 * 4 + 40 = 100. Tri: 3 columns gives 2 * 40 = 80, and 4 columns gives 2.5 * 40 = 100. Sqr
	 * multiplies counts by cell size.
	 */
	public String _set_initsize() throws Exception {
		switch (BA.switchObjectToInt(_puzzletype, "Hex", "Tri", "Sqr")) {
		case 0: {
			double _pl = 3 * (_piece_cols - 1) * b4xpages._mainpage(ba)._stkcell_w;
			_init_width = (int) (Common.Round(_pl / (double) 4 + b4xpages._mainpage(ba)._stkcell_w));
			_init_height = (int) (Common.Round(_piece_rows * b4xpages._mainpage(ba)._stkcell_h + utils._ifequal(ba, _hexodd, 1, 0) * b4xpages._mainpage(ba)._stkcell_h / (double) 2));
			break; }
		case 1: {
			_init_width = (int) (((_piece_cols + 1) / (double) 2) * b4xpages._mainpage(ba)._stkcell_w);
			_init_height = _piece_rows * b4xpages._mainpage(ba)._stkcell_h;
			break; }
		case 2: {
			_init_width = _piece_cols * b4xpages._mainpage(ba)._stkcell_w;
			_init_height = _piece_rows * b4xpages._mainpage(ba)._stkcell_h;
			break; }
		}
		return "";
	}
}
