/*
 * Static helpers for a grid-based puzzle board. They cover text sizing against a shared paint,
 * point, segment and polygon geometry, and neighbour lookup on hexagonal, triangular and square
 * grids stored as flat row-major lists. They also trace the board's outer border, convert hex
 * coordinates, rotate cells through the main page's level generator, and handle files and asset
 * decryption. _fontpaint is shared state created by _process_globals; every text-measuring method
 * overwrites its typeface and size, so it must exist before they run and no call can rely on a
 * size left by another. _outerpath drives the three neighbour functions, and _distpoinpolygon
 * combines _distancepointsegment with _segmentsintersection to give a signed distance to an
 * outline.
 */
package mkm.soft.hexajewels;

import anywheresoftware.b4a.BA;

import com.AB.ABExtDrawing.ABExtDrawing;

public class utils {
private static utils mostCurrent = new utils();
/**
 * Always throws a RuntimeException; callers use the static members instead.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Paint shared by _getfontsize, _measurestring and _adapttextsizemultiline. It is null until
 * _process_globals runs, and each of those methods leaves its own typeface and size set on it.
 */
public static ABExtDrawing.ABPaint _fontpaint = null;
public b4a.example.dateutils _dateutils = null;
public mkm.soft.hexajewels.main _main = null;
public mkm.soft.hexajewels.reminder _reminder = null;
public mkm.soft.hexajewels.starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public mkm.soft.hexajewels.xuiviewsutils _xuiviewsutils = null;
/**
 * Sets the label's text size to the largest size that fits the given box. _getfontsize returns a
 * pixel size; dividing by Density converts it to the label's unit, and subtracting 1 leaves a
 * margin. For example, a 48 px fit at density 2 becomes 23.
 */
public static String  _adapttextsize(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,int _height,int _width,boolean _bolnumber,boolean _bolalignbase) throws Exception{
// _getfontsize needs a real typeface to wrap and set on the shared paint, so a label without one
// gets the default first.
if (_lbl.getTypeface()== null) { 
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);};
_lbl.setTextSize((float) ((_getfontsize(_ba,_lbl.getText(),(anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(_lbl.getTypeface()))),_width,_height))/(double)anywheresoftware.b4a.keywords.Common.Density-1));
return "";
}
/**
 * Shrinks text until it fits the label as wrapped lines. It starts at 100 px and lowers the size
 * one step at a time. It stops once the estimated wrapped height is under 60% of the label height,
 * or once the size reaches 1.
 */
public static String  _adapttextsizemultiline(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
int _textsize = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bounds = null;
int _width = 0;
int _ascent = 0;
int _descent = 0;
double _requiredheight = 0;
if (_lbl.getTypeface()== null) { 
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);};
// Measuring with the label's own typeface keeps the estimated widths consistent with how the label
// will draw the text.
_fontpaint.setTypeface((android.graphics.Typeface)(_lbl.getTypeface()));
_textsize = (int) (100);
while (true) {
_bounds = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_bounds.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_fontpaint.SetTextSize((float) (_textsize));
_fontpaint.GetTextBounds(_lbl.getText(),(int) (0),_lbl.getText().length(),(android.graphics.Rect)(_bounds.getObject()));
_width = _bounds.getWidth();
_ascent = (int) (_fontpaint.GetAscent());
_descent = (int) (_fontpaint.GetDescent());
// number of wrapped lines (plus one) times the line height
_requiredheight = (int) (1+anywheresoftware.b4a.keywords.Common.Ceil((double)(_width)/(double)(_lbl.getWidth()*0.85)))*(int) (-(_fontpaint.getFontMetricsTop()-_fontpaint.getFontMetricsBottom()))+_ascent+_descent;
// Example: text 500 px wide in a 200 px label gives ceil(500 / 170) + 1 = 4 lines. The loop keeps
// shrinking while 4 line heights are not below 0.6 of the label height; the 0.85 and 0.6 factors
// leave slack for wrapping and padding.
if (_requiredheight<_lbl.getHeight()*0.6) { 
break;};
_textsize = (int) (_textsize-1);
if (_textsize<=1) { 
break;};
}
;
// The loop worked in pixels; dividing by Density turns the result into the label's text-size unit.
_lbl.setTextSize((float) (_textsize/(double)anywheresoftware.b4a.keywords.Common.Density));
return "";
}
/**
 * Treats two points as the same when each axis differs by strictly less than 20, so the tolerance
 * is a square, not a circle. For example, (100,100) and (119,81) match, but (100,100) and
 * (120,100) do not.
 */
public static boolean  _are_points_same(BA _ba,mkm.soft.hexajewels.b4xmainpage._point _ptfst,mkm.soft.hexajewels.b4xmainpage._point _ptsnd) throws Exception{
if (_ptfst.x>_ptsnd.x-20 && _ptfst.x<_ptsnd.x+20 && _ptfst.y>_ptsnd.y-20 && _ptfst.y<_ptsnd.y+20) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Boxes each int into a new list in array order; an empty array gives an empty but initialized
 * list.
 */
public static anywheresoftware.b4a.objects.collections.List  _arraytolist(BA _ba,int[] _array) throws Exception{
anywheresoftware.b4a.objects.collections.List _list1 = null;
int _i = 0;
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
{
final int step93 = 1;
final int limit93 = (int) (_array.length-1);
for (_i = (int) (0) ; (step93 > 0 && _i <= limit93) || (step93 < 0 && _i >= limit93); _i = ((int)(0 + _i + step93)) ) {
_list1.Add((Object)(_array[_i]));
 }
};
return _list1;
}
/**
 * Writes the whole array to the file. Because append is False, any existing file with that name is
 * replaced.
 */
public static String  _bytestofile(BA _ba,String _dirname,String _filename,byte[] _b) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dirname,_filename,anywheresoftware.b4a.keywords.Common.False);
_out.WriteBytes(_b,(int) (0),_b.length);
_out.Close();
return "";
}
/**
 * Plays the click sound, then animates a short pulse: the view grows by _offset around its centre,
 * then a second 100 ms layout call shrinks it by the same amount.
 */
public static String  _clickview(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _vw,int _offset) throws Exception{
int _delta = 0;
b4xpages._mainpage(_ba)._playsound("click");
// make the offset even
_offset = (int) (_offset+_offset%2);
_delta = (int) (_offset/(double)2);
_vw.SetLayoutAnimated((int) (100),(int) (_vw.getLeft()-_delta),(int) (_vw.getTop()-_delta),_vw.getWidth()+_offset,_vw.getHeight()+_offset);
_vw.SetLayoutAnimated((int) (100),(int) (_vw.getLeft()+_delta),(int) (_vw.getTop()+_delta),_vw.getWidth()-_offset,_vw.getHeight()-_offset);
return "";
}
/**
 * Builds a new point from the two coordinates.
 */
public static mkm.soft.hexajewels.b4xmainpage._point  _createpoint(BA _ba,float _x,float _y) throws Exception{
mkm.soft.hexajewels.b4xmainpage._point _pt = null;
_pt = new mkm.soft.hexajewels.b4xmainpage._point();
_pt.x /*float*/  = _x;
_pt.y /*float*/  = _y;
return _pt;
}
/**
 * Converts cube coordinates to an odd-q offset cell, with col = x and row = z + (x - (x and 1)) /
 * 2. For example, cube x=3, z=-1 gives col 3, row -1 + 1 = 0. This is the inverse of
 * _oddq_to_cube.
 */
public static mkm.soft.hexajewels.b4xmainpage._cell  _cube_to_oddq(BA _ba,mkm.soft.hexajewels.b4xmainpage._cube _hex) throws Exception{
int _col = 0;
double _row = 0;
mkm.soft.hexajewels.b4xmainpage._cell _result = null;
_col = _hex.x /*int*/ ;
// Subtracting the low bit makes the numerator even, so the halving is exact for negative x too.
// For example, x=-3 gives (-3 - 1) / 2 = -2.
_row = _hex.z /*int*/ +(_hex.x /*int*/ -anywheresoftware.b4a.keywords.Common.Bit.And(_hex.x /*int*/ ,(int) (1)))/(double)2;
_result = new mkm.soft.hexajewels.b4xmainpage._cell();
_result.col = _col;
_result.row = (int) (_row);
return _result;
}
/**
 * Converts cube coordinates to an odd-r offset cell, with row = z and col = x + (z - (z and 1)) /
 * 2. For example, x=1, z=3 gives col 2, row 3. This is the inverse of _oddr_to_cube.
 */
public static mkm.soft.hexajewels.b4xmainpage._cell  _cube_to_oddr(BA _ba,mkm.soft.hexajewels.b4xmainpage._cube _hex) throws Exception{
double _col = 0;
int _row = 0;
mkm.soft.hexajewels.b4xmainpage._cell _result = null;
_col = _hex.x /*int*/ +(_hex.z /*int*/ -anywheresoftware.b4a.keywords.Common.Bit.And(_hex.z /*int*/ ,(int) (1)))/(double)2;
_row = _hex.z /*int*/ ;
_result = new mkm.soft.hexajewels.b4xmainpage._cell();
_result.col = (int) (_col);
_result.row = _row;
return _result;
}
/**
 * Reads the named asset, decrypts it and writes the plaintext under the same name in the internal
 * directory, replacing any earlier copy. It needs the main page and its _genratelevel object to
 * exist, because the password is built through them.
 */
public static String  _dekrpt_files(BA _ba,String _nm) throws Exception{
anywheresoftware.b4a.object.B4XEncryption _encryobj = null;
byte[] _bs = null;
byte[] _tmpbytes = null;
_encryobj = new anywheresoftware.b4a.object.B4XEncryption();
_bs = _filetobytes(_ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nm);
// the password is derived from the app's signing certificate
_tmpbytes = _encryobj.Decrypt(_bs,anywheresoftware.b4a.keywords.Common.BytesToString(b4xpages._mainpage(_ba)._genratelevel.Encrypt(_getk(_ba)),(int) (0),(int) (59),"UTF-8"));
_bytestofile(_ba,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_nm,_tmpbytes);
return "";
}
/**
 * Returns the distance from point (px,py) to the segment. If the point lies strictly between the
 * endpoints on either axis, it uses the perpendicular distance to the segment's line; otherwise it
 * uses the nearer endpoint. For a segment from (0,0) to (10,0), point (5,3) gives 3, while point
 * (12,4) gives min(12.65, 4.47) = 4.47.
 */
public static float  _distancepointsegment(BA _ba,float _x1,float _y1,float _x2,float _y2,float _px,float _py) throws Exception{
// The comparisons are strict, so for a zero-length segment this test is false and the endpoint
// branch runs. That avoids dividing by a zero length.
if ((_px>_x1 && _px<_x2) || (_px>_x2 && _px<_x1) || (_py>_y1 && _py<_y2) || (_py>_y2 && _py<_y1)) { 
return (float) (anywheresoftware.b4a.keywords.Common.Abs((_y2-_y1)*_px-(_x2-_x1)*_py+_x2*_y1-_y2*_x1)/(float) (anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_y2-_y1,2)+anywheresoftware.b4a.keywords.Common.Power(_x2-_x1,2))));
 }else {
return (float) (anywheresoftware.b4a.keywords.Common.Min(anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_px-_x1,2)+anywheresoftware.b4a.keywords.Common.Power(_py-_y1,2)),anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(_px-_x2,2)+anywheresoftware.b4a.keywords.Common.Power(_py-_y2,2))));
 }
}
/**
 * Returns a signed distance from _pt to an outline: positive outside and negative inside, with
 * magnitude equal to the distance to the nearest edge. Outline points are divided by _sc, shifted
 * by the offsets and truncated to int; _pt itself is used as given. Edges join consecutive entries
 * only, so a closed outline must repeat its first point at the end, as _outerpath's result does.
 * Example: square (0,0),(10,0),(10,10),(0,10),(0,0) with point (5,5) gives one crossing and
 * returns -5.
 */
public static float  _distpoinpolygon(BA _ba,mkm.soft.hexajewels.b4xmainpage._point _pt,anywheresoftware.b4a.objects.collections.List _poligon,int _offsetx,int _offsety,boolean _scalable,float _scale) throws Exception{
float _sc = 0f;
mkm.soft.hexajewels.b4xmainpage._point _pt1 = null;
mkm.soft.hexajewels.b4xmainpage._point _pt2 = null;
int _x1 = 0;
int _y1 = 0;
int _x2 = 0;
int _y2 = 0;
int _rayx1 = 0;
int _rayy1 = 0;
int _rayx2 = 0;
int _rayy2 = 0;
float _x3 = 0f;
float _y3 = 0f;
float _x4 = 0f;
float _y4 = 0f;
float _x5 = 0f;
float _y5 = 0f;
float _distanskraj = 0f;
int _intersections = 0;
int _i = 0;
mkm.soft.hexajewels.b4xmainpage._point _pt3 = null;
mkm.soft.hexajewels.b4xmainpage._point _pt4 = null;
_sc = (float) (1);
// Scalable outlines are used at their stored size; otherwise their coordinates are divided by
// _scale.
if (_scalable==anywheresoftware.b4a.keywords.Common.False) { 
_sc = _scale;};
_pt1 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt2 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt1 = (mkm.soft.hexajewels.b4xmainpage._point)(_poligon.Get((int) (0)));
_pt2 = (mkm.soft.hexajewels.b4xmainpage._point)(_poligon.Get((int) (1)));
_x1 = (int) ((_pt1.x /*float*/ )/(double)_sc+_offsetx);
_y1 = (int) ((_pt1.y /*float*/ )/(double)_sc+_offsety);
_x2 = (int) ((_pt2.x /*float*/ )/(double)_sc+_offsetx);
_y2 = (int) ((_pt2.y /*float*/ )/(double)_sc+_offsety);
// horizontal ray from the point to the right edge, used for the inside test
_rayx1 = (int) (_pt.x /*float*/ );
_rayy1 = (int) (_pt.y /*float*/ );
// The ray ends at the full current screen width, so it crosses every edge to the right of the
// point that is on screen.
_rayx2 = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba);
_rayy2 = (int) (_pt.y /*float*/ );
_x3 = (float) (_x1);
_y3 = (float) (_y1);
_x4 = (float) (_x2);
_y4 = (float) (_y2);
_x5 = _pt.x /*float*/ ;
_y5 = _pt.y /*float*/ ;
// The first edge seeds both the minimum distance and the crossing count before the loop handles
// the rest.
_distanskraj = _distancepointsegment(_ba,_x3,_y3,_x4,_y4,_x5,_y5);
_intersections = (int) (0);
if (_segmentsintersection(_ba,_x3,_y3,_x4,_y4,_rayx1,_rayy1,_rayx2,_rayy2)) { 
_intersections = (int) (_intersections+1);};
{
final int step23 = 1;
// An empty or one-point list fails earlier, at Get(1). The first edge was taken above, so the loop
// starts at the second.
final int limit23 = (int) (_poligon.getSize()-2);
for (_i = (int) (1) ; (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = ((int)(0 + _i + step23)) ) {
_pt3 = (mkm.soft.hexajewels.b4xmainpage._point)(_poligon.Get(_i));
_pt4 = (mkm.soft.hexajewels.b4xmainpage._point)(_poligon.Get((int) (_i+1)));
// Each remaining edge is transformed the same way as the first, and the smaller distance is kept.
_distanskraj = (float) (anywheresoftware.b4a.keywords.Common.Min(_distanskraj,_distancepointsegment(_ba,(float) ((int) ((_pt3.x /*float*/ )/(double)_sc+_offsetx)),(float) ((int) ((_pt3.y /*float*/ )/(double)_sc+_offsety)),(float) ((int) ((_pt4.x /*float*/ )/(double)_sc+_offsetx)),(float) ((int) ((_pt4.y /*float*/ )/(double)_sc+_offsety)),_pt.x /*float*/ ,_pt.y /*float*/ )));
_x3 = (float) ((int) ((_pt3.x /*float*/ )/(double)_sc+_offsetx));
_y3 = (float) ((int) ((_pt3.y /*float*/ )/(double)_sc+_offsety));
_x4 = (float) ((int) ((_pt4.x /*float*/ )/(double)_sc+_offsetx));
_y4 = (float) ((int) ((_pt4.y /*float*/ )/(double)_sc+_offsety));
if (_segmentsintersection(_ba,_x3,_y3,_x4,_y4,_rayx1,_rayy1,_rayx2,_rayy2)) { 
_intersections = (int) (_intersections+1);};
}
};
// an odd number of crossings means the point lies inside
if (_intersections%2==0) { 
return _distanskraj;
 }else {
return -_distanskraj;
 }
}
/**
 * Reads the whole file into one byte array.
 */
public static byte[]  _filetobytes(BA _ba,String _dirname,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in = anywheresoftware.b4a.keywords.Common.File.OpenInput(_dirname,_filename);
return anywheresoftware.b4a.keywords.Common.Bit.InputStreamToBytes((java.io.InputStream)(_in.getObject()));
}
/**
 * Returns six neighbour slots for hex cell _idx on a grid _levelwidth cells wide and _rowcnt rows
 * high. A slot holds the neighbour's index, or -1 when it is off the grid or its entry equals 0.
 * Columns are 1-based. Odd columns give up, up-right, right, down, left, up-left; even columns
 * give up, right, down-right, down, down-left, left. Example: width 5, idx 7 gives row 2, column 3
 * (odd), so the candidates are 2, 3, 8, 12, 6 and 1.
 */
public static anywheresoftware.b4a.objects.collections.List  _get_hexneighbours(BA _ba,anywheresoftware.b4a.objects.collections.List _alljewels,int _idx,int _levelwidth,int _rowcnt) throws Exception{
anywheresoftware.b4a.objects.collections.List _ltemp = null;
int _y = 0;
int _x = 0;
boolean _isr = false;
boolean _izr = false;
boolean _ibl = false;
boolean _idl = false;
boolean _bisnoneven = false;
_ltemp = new anywheresoftware.b4a.objects.collections.List();
_ltemp.Initialize();
// Converts the zero-based flat index to a 1-based row _y and column _x. For example, idx 7 with
// width 5 gives _y = ceil(8/5) = 2 and _x = 8 - 5 = 3.
_y = (int) (anywheresoftware.b4a.keywords.Common.Ceil((_idx+1)/(double)_levelwidth));
_x = (int) ((_idx+1)-(_y-1)*_levelwidth);
// Edge flags: _isr means a cell exists to the right, _izr one above, _ibl one to the left, and
// _idl one below.
_isr = _x<_levelwidth;
_izr = _y>1;
_ibl = _x>1;
_idl = _y<_rowcnt;
_bisnoneven = (boolean) (_x%2==1);
if (_izr) { 
if ((_alljewels.Get(_idx-_levelwidth)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx-_levelwidth));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
// In odd columns the diagonal neighbours are on the row above; even columns use the row below
// instead. This keeps exactly six entries in both cases.
if (_bisnoneven) { 
if (_izr && _isr) { 
if ((_alljewels.Get(_idx-_levelwidth+1)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx-_levelwidth+1));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
 };
if (_isr) { 
if ((_alljewels.Get(_idx+1)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx+1));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_bisnoneven)) { 
if (_isr && _idl) { 
if ((_alljewels.Get(_idx+_levelwidth+1)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx+_levelwidth+1));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
 };
if (_idl) { 
if ((_alljewels.Get(_idx+_levelwidth)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx+_levelwidth));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
if (anywheresoftware.b4a.keywords.Common.Not(_bisnoneven)) { 
if (_idl && _ibl) { 
if ((_alljewels.Get(_idx+_levelwidth-1)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx+_levelwidth-1));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
 };
if (_ibl) { 
if ((_alljewels.Get(_idx-1)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx-1));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
if (_bisnoneven) { 
if (_ibl && _izr) { 
if ((_alljewels.Get(_idx-_levelwidth-1)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx-_levelwidth-1));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
 };
return _ltemp;
}
/**
 * Returns four slots for square cell _idx, in the order up, right, down, left. Each holds the
 * neighbour's index, or -1 when it is off the grid or its entry equals 0. Example: width 3, idx 4
 * (the centre of a 3x3 grid) gives 1, 5, 7, 3 where those cells are non-zero.
 */
public static anywheresoftware.b4a.objects.collections.List  _get_sqrneighbours(BA _ba,anywheresoftware.b4a.objects.collections.List _alljewels,int _idx,int _levelwidth,int _rowcnt) throws Exception{
anywheresoftware.b4a.objects.collections.List _ltemp = null;
int _y = 0;
int _x = 0;
boolean _isr = false;
boolean _izr = false;
boolean _ibl = false;
boolean _bidl = false;
_ltemp = new anywheresoftware.b4a.objects.collections.List();
_ltemp.Initialize();
_y = (int) (anywheresoftware.b4a.keywords.Common.Ceil((_idx+1)/(double)_levelwidth));
_x = (int) ((_idx+1)-(_y-1)*_levelwidth);
_isr = _x<_levelwidth;
_izr = _y>1;
_ibl = _x>1;
_bidl = _y<_rowcnt;
if (_izr) { 
if ((_alljewels.Get(_idx-_levelwidth)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx-_levelwidth));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
if (_isr) { 
if ((_alljewels.Get(_idx+1)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx+1));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
if (_bidl) { 
if ((_alljewels.Get(_idx+_levelwidth)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx+_levelwidth));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
if (_ibl) { 
if ((_alljewels.Get(_idx-1)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx-1));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
return _ltemp;
}
/**
 * Returns four slots for triangle cell _idx, in the order up, right, down, left. A triangle has
 * only one vertical neighbour, so either the up slot or the down slot is always -1. Example: idx 0
 * has row 1 and column 1, which are the same parity, so only the down slot can be filled.
 */
public static anywheresoftware.b4a.objects.collections.List  _get_trineighbours(BA _ba,anywheresoftware.b4a.objects.collections.List _alljewels,int _idx,int _levelwidth,int _rowcnt) throws Exception{
anywheresoftware.b4a.objects.collections.List _ltemp = null;
int _y = 0;
int _x = 0;
boolean _isr = false;
boolean _izr = false;
boolean _ibl = false;
boolean _bidl = false;
boolean _bisnoneven = false;
_ltemp = new anywheresoftware.b4a.objects.collections.List();
_ltemp.Initialize();
_y = (int) (anywheresoftware.b4a.keywords.Common.Ceil((_idx+1)/(double)_levelwidth));
_x = (int) ((_idx+1)-(_y-1)*_levelwidth);
_isr = _x<_levelwidth;
_izr = _y>1;
_ibl = _x>1;
_bidl = _y<_rowcnt;
// row and column of the same parity: the triangle's neighbour is below, otherwise above
_bisnoneven = (boolean) ((_y%2==1 && _x%2==1) || (_y%2==0 && _x%2==0));
if ((_izr && anywheresoftware.b4a.keywords.Common.Not(_bisnoneven))) { 
if ((_alljewels.Get(_idx-_levelwidth)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx-_levelwidth));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
if (_isr) { 
if ((_alljewels.Get(_idx+1)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx+1));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
if (_bidl && _bisnoneven) { 
if ((_alljewels.Get(_idx+_levelwidth)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx+_levelwidth));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
if (_ibl) { 
if ((_alljewels.Get(_idx-1)).equals((Object)(0))==false) { 
_ltemp.Add((Object)(_idx-1));}
else {
_ltemp.Add((Object)(-1));};
 }else {
_ltemp.Add((Object)(-1));
 };
return _ltemp;
}
/**
 * Finds the largest pixel size at which the text's tight bounds are strictly smaller than _width
 * by _height. It starts high and steps down by 1, stopping at 1 even if the text still does not
 * fit. For empty text the bounds are zero, so the starting size is returned at once.
 */
public static int  _getfontsize(BA _ba,String _txt,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font1,int _width,int _height) throws Exception{
int _currsize = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bounds = null;
float _factor = 0f;
_fontpaint.setTypeface((android.graphics.Typeface)(_font1.getObject()));
// The ratio of (|top| - bottom) to |top| comes from the paint's font metrics. Dividing the height
// by it gives the starting size; for example, height 40 with a factor of 0.8 starts the search at
// 50.
_factor = (float) ((anywheresoftware.b4a.keywords.Common.Abs(_fontpaint.getFontMetricsTop())-_fontpaint.getFontMetricsBottom())/(double)anywheresoftware.b4a.keywords.Common.Abs(_fontpaint.getFontMetricsTop()));
_currsize = (int) (anywheresoftware.b4a.keywords.Common.Floor(_height/(double)_factor));
while (true) {
_bounds = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The initial rectangle values are replaced by GetTextBounds; only the measured width and height
// are compared.
_bounds.Initialize((int) (0),(int) (0),_width,_height);
_fontpaint.SetTextSize((float) (_currsize));
_fontpaint.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_bounds.getObject()));
if (_bounds.getWidth()<_width && _bounds.getHeight()<_height) { 
break;};
_currsize = (int) (_currsize-1);
if (_currsize<=1) { 
break;};
}
;
return _currsize;
}
/**
 * Builds a colon-separated upper-level fingerprint string from the SHA-1 digest of the app's first
 * signing certificate; _md5 holds that SHA-1 digest despite its name. The PackageManager is
 * reached through JavaObject reflection using the process context.
 */
public static String  _getk(BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _pm = null;
Object[] _signatures = null;
anywheresoftware.b4j.object.JavaObject _sig = null;
byte[] _md5 = null;
String _md5str = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
_pm = new anywheresoftware.b4j.object.JavaObject();
_pm.InitializeContext((_ba.processBA == null ? _ba : _ba.processBA));
_pm = _pm.RunMethodJO("getPackageManager",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// 64 = PackageManager.GET_SIGNATURES
_signatures = (Object[])(_pm.RunMethodJO("getPackageInfo",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()),(Object)(64)}).GetField("signatures"));
_sig = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _signatures[(int) (0)]));
_md5 = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper().GetMessageDigest((byte[])(_sig.RunMethod("toByteArray",(Object[])(anywheresoftware.b4a.keywords.Common.Null))),"SHA-1");
_md5str = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter().HexFromBytes(_md5);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
// colon-separated hex pairs of the certificate fingerprint
{
final int step34 = 2;
final int limit34 = (int) (_md5str.length()-2);
// Each pass copies two hex digits and a colon. For example, hex "A1B2C3" becomes "A1:B2:C3:"
// before the last colon is removed.
for (_i = (int) (0) ; (step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34); _i = ((int)(0 + _i + step34)) ) {
_sb.Append(anywheresoftware.b4a.BA.ObjectToString(_md5str.charAt(_i))).Append(anywheresoftware.b4a.BA.ObjectToString(_md5str.charAt((int) (_i+1)))).Append(":");
 }
};
// delete the last colon
_sb.Remove((int) (_sb.getLength()-1),_sb.getLength());
return _sb.ToString();
}
/**
 * Returns {width, height} of the text's tight bounds at the given typeface and size, measured
 * through _measurestring on the shared paint.
 */
public static int[]  _getstringdimensions(BA _ba,String _txt,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font1,float _fontsize1) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bounds = null;
_bounds = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_bounds.Initialize((int) (0),(int) (0),(int) (0),(int) (0));
_measurestring(_ba,_txt,_font1,_fontsize1,_bounds);
return new int[]{_bounds.getWidth(),_bounds.getHeight()};
}
/**
 * Copies list items into an int array of the same length. Each item goes through ObjectToNumber
 * and is truncated toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
 */
public static int[]  _listtoarray(BA _ba,anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
int[] _arr = null;
int _i = 0;
_arr = new int[_lst.getSize()];
;
{
final int step92 = 1;
final int limit92 = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; (step92 > 0 && _i <= limit92) || (step92 < 0 && _i >= limit92); _i = ((int)(0 + _i + step92)) ) {
_arr[_i] = (int)(anywheresoftware.b4a.BA.ObjectToNumber(_lst.Get(_i)));
 }
};
return _arr;
}
/**
 * Loads a bitmap resized to the requested dimensions multiplied by the main page's _sr factor. For
 * example, 100 x 50 with _sr 1.5 loads at 150 x 75.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _loadbitmapratio(BA _ba,String _dirname,String _filename,int _wsr,int _hsr,boolean _keepaspectratio) throws Exception{
return anywheresoftware.b4a.keywords.Common.LoadBitmapResize(_dirname,_filename,(int) (_wsr*b4xpages._mainpage(_ba)._sr),(int) (_hsr*b4xpages._mainpage(_ba)._sr),_keepaspectratio);
}
/**
 * Fills the caller's rectangle with the text's tight bounds. It leaves the given size and typeface
 * set on the shared paint.
 */
public static String  _measurestring(BA _ba,String _txt,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font1,float _fontsize1,anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bounds) throws Exception{
_fontpaint.SetTextSize(_fontsize1);
_fontpaint.setTypeface((android.graphics.Typeface)(_font1.getObject()));
_fontpaint.GetTextBounds(_txt,(int) (0),_txt.length(),(android.graphics.Rect)(_bounds.getObject()));
return "";
}
/**
 * Converts an odd-q offset cell to cube coordinates, with x = col, z = row - (col - (col and 1)) /
 * 2 and y = -x - z, so x + y + z is always 0. For example, col 3, row 0 gives x 3, z -1, y -2.
 */
public static mkm.soft.hexajewels.b4xmainpage._cube  _oddq_to_cube(BA _ba,mkm.soft.hexajewels.b4xmainpage._cell _hex) throws Exception{
int _x = 0;
int _z = 0;
int _y = 0;
mkm.soft.hexajewels.b4xmainpage._cube _result = null;
_x = _hex.col /*int*/ ;
_z = (int) (_hex.row /*int*/ -(_hex.col /*int*/ -anywheresoftware.b4a.keywords.Common.Bit.And(_hex.col /*int*/ ,(int) (1)))/(double)2);
_y = (int) (-_x-_z);
_result = new mkm.soft.hexajewels.b4xmainpage._cube();
_result.x = _x;
_result.y = _y;
_result.z = _z;
return _result;
}
/**
 * Converts an odd-r offset cell to cube coordinates, with z = row, x = col - (row - (row and 1)) /
 * 2 and y = -x - z. For example, col 2, row 3 gives x 1, z 3, y -4.
 */
public static mkm.soft.hexajewels.b4xmainpage._cube  _oddr_to_cube(BA _ba,mkm.soft.hexajewels.b4xmainpage._cell _hex) throws Exception{
int _x = 0;
int _z = 0;
int _y = 0;
mkm.soft.hexajewels.b4xmainpage._cube _result = null;
_x = (int) (_hex.col /*int*/ -(_hex.row /*int*/ -anywheresoftware.b4a.keywords.Common.Bit.And(_hex.row /*int*/ ,(int) (1)))/(double)2);
_z = _hex.row /*int*/ ;
_y = (int) (-_x-_z);
_result = new mkm.soft.hexajewels.b4xmainpage._cube();
_result.x = _x;
_result.y = _y;
_result.z = _z;
return _result;
}
/**
 * Traces the outline of the occupied cells and returns corner points, with the first point
 * repeated at the end. _pointarr maps each cell index to its list of corners, which must be in the
 * same order as that cell type's neighbour slots. _jump is the current 1-based slot. When that
 * neighbour exists, the walk moves to it and turns _jump back by _step; otherwise it records that
 * corner and advances _jump. The walk ends on returning to the start cell with _jump 1.
 */
public static anywheresoftware.b4a.objects.collections.List  _outerpath(BA _ba,anywheresoftware.b4a.objects.collections.Map _pointarr,anywheresoftware.b4a.objects.collections.List _alljewels,int _levelwidth,int _rowcount,String _celtype) throws Exception{
anywheresoftware.b4a.objects.collections.List _lineind = null;
int _i = 0;
int _jump = 0;
int _step = 0;
int _cornercount = 0;
int _indx = 0;
boolean _limitreached = false;
anywheresoftware.b4a.objects.collections.List _ltemp = null;
anywheresoftware.b4a.objects.collections.List _lneigbours = null;
int _k = 0;
_lineind = new anywheresoftware.b4a.objects.collections.List();
_lineind.Initialize();
_jump = (int) (1);
_cornercount = (int) (4);
// start at the first non-empty cell
_i = (int) (0);
// If every entry is 0, the search wraps _i back to 0 and the trace starts from cell 0.
while ((_alljewels.Get(_i)).equals((Object)(0))) {
_i = (int) (_i+1);
if (_i>=_alljewels.getSize()) { 
_i = (int) (0);
break;};
 }
;
_indx = _i;
_limitreached = false;
// walk along the border, collecting corner points until the start corner is reached again
while (_limitreached==anywheresoftware.b4a.keywords.Common.False) {
_ltemp = new anywheresoftware.b4a.objects.collections.List();
// Hex cells have six slots and turn back two slots after a move; triangles and squares have four
// slots and turn back one.
switch (BA.switchObjectToInt(_celtype,"Hex","Tri","Sqr")) {
case 0: {
_cornercount = (int) (6);
_step = (int) (2);
_ltemp = _get_hexneighbours(_ba,_alljewels,_indx,_levelwidth,_rowcount);
 break; }
case 1: {
_cornercount = (int) (4);
_step = (int) (1);
_ltemp = _get_trineighbours(_ba,_alljewels,_indx,_levelwidth,_rowcount);
 break; }
case 2: {
_cornercount = (int) (4);
_step = (int) (1);
_ltemp = _get_sqrneighbours(_ba,_alljewels,_indx,_levelwidth,_rowcount);
 break; }
default: {
_cornercount = (int) (0);
_step = (int) (1);
 break; }
}
;
_lneigbours = _ltemp;
{
final int step47 = 1;
final int limit47 = _cornercount;
for (_k = (int) (1) ; (step47 > 0 && _k <= limit47) || (step47 < 0 && _k >= limit47); _k = ((int)(0 + _k + step47)) ) {
// Example on two side-by-side squares, width 2: cell 0 records corner 1, then moves right to cell
// 1 with _jump 1. Cell 1 records corners 1, 2 and 3, then moves left to cell 0 with _jump 3. Cell
// 0 records corners 3 and 4, and wrapping to _jump 1 at the start cell stops the walk.
if ((_lneigbours.Get((int) (_jump-1))).equals((Object)(-1))==false) { 
_indx = (int)(BA.ObjectToNumber(_lneigbours.Get((int) (_jump-1))));
_jump = (int) (_jump-_step);
 if (_jump<=0) { 
_jump = (int) (_jump+(int) (_cornercount));};
// After a move, break leaves the corner loop so the outer loop fetches the new cell's neighbours.
break;
 }else {
_lineind.Add(((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_pointarr.Get((Object)(_indx)))))).Get((int) (_jump-1)));
_jump = (int) (_jump+1);
if (_jump>_cornercount) { 
_jump = (int) (1);};
// A single isolated square records all four corners and ends here, so closing the path gives five
// points.
if (_indx==_i && _jump==1) { 
_limitreached = true;
break;};
 }
}
};
 }
;
// close the path
_lineind.Add(_lineind.Get((int) (0)));
return _lineind;
}
/**
 * Creates the shared paint; the text-measuring helpers need this to have run first.
 */
public static String  _process_globals() throws Exception{
_fontpaint = new ABExtDrawing.ABPaint();
return "";
}
/**
 * Rotates a hex cell about a centre cell. Both cells are converted from odd-q to cube coordinates,
 * rotated by the level generator's RotateHex, and the result is converted back to odd-q.
 */
public static mkm.soft.hexajewels.b4xmainpage._cell  _rotate_hexcell(BA _ba,mkm.soft.hexajewels.b4xmainpage._cell _centercell,mkm.soft.hexajewels.b4xmainpage._cell _cell) throws Exception{
mkm.soft.hexajewels.b4xmainpage._cube _centhex = null;
mkm.soft.hexajewels.b4xmainpage._cube _hex = null;
int[] _coord = null;
mkm.soft.hexajewels.b4xmainpage._cube _cube = null;
_centhex = _oddq_to_cube(_ba,_centercell);
_hex = _oddq_to_cube(_ba,_cell);
_coord = b4xpages._mainpage(_ba)._genratelevel.RotateHex(new int[]{_centhex.x /*int*/ ,_centhex.y /*int*/ ,_centhex.z /*int*/ },new int[]{_hex.x /*int*/ ,_hex.y /*int*/ ,_hex.z /*int*/ });
_cube = new mkm.soft.hexajewels.b4xmainpage._cube();
_cube.x /*int*/ =_coord[(int) (0)];
_cube.y /*int*/ =_coord[(int) (1)];
_cube.z /*int*/ =_coord[(int) (2)];
return _cube_to_oddq(_ba,_cube);
}
/**
 * Rotates a square cell about a centre cell through RotateSqr. Cells are passed and returned as
 * {row, col} arrays.
 */
public static mkm.soft.hexajewels.b4xmainpage._cell  _rotate_sqricell(BA _ba,mkm.soft.hexajewels.b4xmainpage._cell _centercell,mkm.soft.hexajewels.b4xmainpage._cell _cell) throws Exception{
int[] _value = null;
mkm.soft.hexajewels.b4xmainpage._cell _resultcell = null;
_value = b4xpages._mainpage(_ba)._genratelevel.RotateSqr(new int[]{_centercell.row /*int*/ ,_centercell.col /*int*/ },new int[]{_cell.row /*int*/ ,_cell.col /*int*/ });
_resultcell = new mkm.soft.hexajewels.b4xmainpage._cell();
_resultcell.row /*int*/ =_value[(int) (0)];
_resultcell.col /*int*/ =_value[(int) (1)];
return _resultcell;
}
/**
 * Rotates a triangle cell about a centre cell through RotateTri, using the same {row, col} array
 * layout as the square version.
 */
public static mkm.soft.hexajewels.b4xmainpage._cell  _rotate_tricell(BA _ba,mkm.soft.hexajewels.b4xmainpage._cell _centercell,mkm.soft.hexajewels.b4xmainpage._cell _cell) throws Exception{
int[] _value = null;
mkm.soft.hexajewels.b4xmainpage._cell _resultcell = null;
_value = b4xpages._mainpage(_ba)._genratelevel.RotateTri(new int[]{_centercell.row /*int*/ ,_centercell.col /*int*/ },new int[]{_cell.row /*int*/ ,_cell.col /*int*/ });
_resultcell = new mkm.soft.hexajewels.b4xmainpage._cell();
_resultcell.row /*int*/ =_value[(int) (0)];
_resultcell.col /*int*/ =_value[(int) (1)];
return _resultcell;
}
/**
 * Tests whether segments (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4) meet. _ua is the position along the
 * first segment and _ub along the second; both must lie in [0,1], so touching endpoints count.
 * Example: (0,0)-(10,0) and (5,-5)-(5,5) give a denominator of 100 and _ua = _ub = 0.5, so the
 * result is true.
 */
public static boolean  _segmentsintersection(BA _ba,float _x1,float _y1,float _x2,float _y2,float _x3,float _y3,float _x4,float _y4) throws Exception{
float _deltay = 0f;
float _deltax = 0f;
float _deltay2 = 0f;
float _deltax2 = 0f;
float _denominator = 0f;
float _ua = 0f;
float _ub = 0f;
_deltay = _y4-_y3;
_deltax = _x2-_x1;
_deltay2 = _y2-_y1;
_deltax2 = _x4-_x3;
_denominator = _deltay*_deltax-_deltax2*_deltay2;
// parallel segments
if (_denominator==0) { 
return anywheresoftware.b4a.keywords.Common.False;};
_ua = (float) ((_deltax2*(_y1-_y3)-_deltay*(_x1-_x3))/(double)_denominator);
if (_ua<0 || _ua>1) { 
return anywheresoftware.b4a.keywords.Common.False;};
_ub = (float) ((_deltax*(_y1-_y3)-_deltay2*(_x1-_x3))/(double)_denominator);
if (_ub<0 || _ub>1) { 
return anywheresoftware.b4a.keywords.Common.False;};
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Sends an analytics event with a fixed suffix on its name; nothing is sent until the main page's
 * analytics object is initialized.
 */
public static String  _sendevent(BA _ba,String _name,anywheresoftware.b4a.objects.collections.Map _parameters) throws Exception{
if (b4xpages._mainpage(_ba)._analytics.IsInitialized()) { 
b4xpages._mainpage(_ba)._analytics.SendEvent(_name+"_HexaJewels",_parameters);
 };
return "";
}
/**
 * Sets a draw filter on the wrapper's underlying canvas that clears no paint flags and sets the
 * flags in _flag. It affects later drawing on that canvas.
 */
public static String  _setantialias(BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _flag) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _canvas = null;
Object _flags = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_cvs);
// the internal android.graphics.Canvas
_canvas = _r.GetField("canvas");
_flags = _r.CreateObject2("android.graphics.PaintFlagsDrawFilter",new Object[]{(Object)(0),(Object)(_flag)},new String[]{"java.lang.int","java.lang.int"});
_r.Target = _canvas;
_r.RunMethod4("setDrawFilter",new Object[]{_flags},new String[]{"android.graphics.DrawFilter"});
return "";
}
/**
 * Calls setShadowLayer on the wrapped view by reflection, passing radius, x and y offsets and
 * colour in that order.
 */
public static String  _settextshadow(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _lbl,float _radius,float _dx,float _dy,int _color) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_lbl.getObject());
_ref.RunMethod4("setShadowLayer",new Object[]{(Object)(_radius),(Object)(_dx),(Object)(_dy),(Object)(_color)},new String[]{"java.lang.float","java.lang.float","java.lang.float","java.lang.int"});
return "";
}
/**
 * Returns the corner list for one cell in the given box. Hex cells give six points, clockwise from
 * the upper-left. Triangles give four points with one vertex repeated, to match the four-slot
 * neighbour lists. Squares give four points, clockwise from top-left. An unknown _celtype gives an
 * empty list. Example: a hex in box 0,0,40,34 gives (10,0),(30,0),(40,17),(30,34),(10,34),(0,17).
 */
public static anywheresoftware.b4a.objects.collections.List  _shiftpath(BA _ba,int _left,int _top,int _width,int _height,String _celtype,String _shiftdir) throws Exception{
anywheresoftware.b4a.objects.collections.List _spath = null;
mkm.soft.hexajewels.b4xmainpage._point _pt1 = null;
mkm.soft.hexajewels.b4xmainpage._point _pt2 = null;
mkm.soft.hexajewels.b4xmainpage._point _pt3 = null;
mkm.soft.hexajewels.b4xmainpage._point _pt4 = null;
mkm.soft.hexajewels.b4xmainpage._point _pt5 = null;
mkm.soft.hexajewels.b4xmainpage._point _pt6 = null;
_spath = new anywheresoftware.b4a.objects.collections.List();
_spath.Initialize();
switch (BA.switchObjectToInt(_celtype,"Hex","Tri","Sqr")) {
case 0: {
_pt1 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt2 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt3 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt4 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt5 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt6 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt1.x /*float*/  = (float) (_left+(_width/(double)4));
_pt1.y /*float*/  = (float) (_top);
_pt2.x /*float*/  = (float) (_left+(3*_width/(double)4));
_pt2.y /*float*/  = (float) (_top);
_pt3.x /*float*/  = (float) (_left+(_width));
_pt3.y /*float*/  = (float) (_top+(_height/(double)2));
_pt4.x /*float*/  = (float) (_left+(3*_width/(double)4));
_pt4.y /*float*/  = (float) (_top+_height);
_pt5.x /*float*/  = (float) (_left+(_width/(double)4));
_pt5.y /*float*/  = (float) (_top+_height);
_pt6.x /*float*/  = (float) (_left);
_pt6.y /*float*/  = (float) (_top+(_height/(double)2));
_spath.Add((Object)(_pt1));
_spath.Add((Object)(_pt2));
_spath.Add((Object)(_pt3));
_spath.Add((Object)(_pt4));
_spath.Add((Object)(_pt5));
_spath.Add((Object)(_pt6));
 break; }
case 1: {
_pt1 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt2 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt3 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt4 = new mkm.soft.hexajewels.b4xmainpage._point();
// An "Up" triangle repeats its apex as the first two points; any other direction repeats the
// bottom apex as the last two.
if ((_shiftdir).equals("Up")) { 
_pt1.x /*float*/  = (float) (_left+(_width/(double)2));
_pt1.y /*float*/  = (float) (_top);
_pt2.x /*float*/  = _pt1.x /*float*/ ;
_pt2.y /*float*/  = _pt1.y /*float*/ ;
_pt3.x /*float*/  = (float) (_left+_width);
_pt3.y /*float*/  = (float) (_top+_height);
_pt4.x /*float*/  = (float) (_left);
_pt4.y /*float*/  = (float) (_top+_height);
 }else {
_pt1.x /*float*/  = (float) (_left);
_pt1.y /*float*/  = (float) (_top);
_pt2.x /*float*/  = (float) (_left+_width);
_pt2.y /*float*/  = (float) (_top);
_pt3.x /*float*/  = (float) (_left+(_width/(double)2));
_pt3.y /*float*/  = (float) (_top+_height);
_pt4.x /*float*/  = _pt3.x /*float*/ ;
_pt4.y /*float*/  = _pt3.y /*float*/ ;
 };
_spath.Add((Object)(_pt1));
_spath.Add((Object)(_pt2));
_spath.Add((Object)(_pt3));
_spath.Add((Object)(_pt4));
 break; }
case 2: {
_pt1 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt2 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt3 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt4 = new mkm.soft.hexajewels.b4xmainpage._point();
_pt1.x /*float*/  = (float) (_left);
_pt1.y /*float*/  = (float) (_top);
_pt2.x /*float*/  = (float) (_left+_width);
_pt2.y /*float*/  = (float) (_top);
_pt3.x /*float*/  = (float) (_left+_width);
_pt3.y /*float*/  = (float) (_top+_height);
_pt4.x /*float*/  = (float) (_left);
_pt4.y /*float*/  = (float) (_top+_height);
_spath.Add((Object)(_pt1));
_spath.Add((Object)(_pt2));
_spath.Add((Object)(_pt3));
_spath.Add((Object)(_pt4));
 break; }
}
;
return _spath;
}
/**
 * Adds all elements as ints; an empty array gives 0, and sums beyond the int range wrap.
 */
public static int  _sum_array(BA _ba,int[] _array) throws Exception{
int _i = 0;
int _res = 0;
_res = (int) (0);
{
final int step19 = 1;
final int limit19 = (int) (_array.length-1);
for (_i = (int) (0) ; (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19)) ) {
_res = (int) (_res+_array[_i]);
 }
};
return _res;
}
/**
 * Adds list items as numbers, truncating the running total to int after each step. For example,
 * 1.5 and 1.5 give 1, then 2, not 3.
 */
public static int  _sum_list(BA _ba,anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
int _i = 0;
int _res = 0;
_res = (int) (0);
{
final int step21 = 1;
final int limit21 = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21)) ) {
_res = (int) (_res+BA.ObjectToNumber(_lst.Get(_i)));
 }
};
return _res;
}
/**
 * Returns _side1 when _exprs is true, otherwise _side2.
 */
public static int  _ifequal(BA _ba,boolean _exprs,int _side1,int _side2) throws Exception{
if (_exprs) { 
return _side1;}
else {
return _side2;}
}
}
