/*
 * Builds one reusable in-game dialog. A full-screen container absorbs touches and holds a body
 * panel, which is cleared, laid out and repainted each time _showmsg, _showpause or _showrate
 * runs. Each show method picks a random off-screen start, sizes the body, paints the header and
 * footer background, and adds the views that dialog needs. It then slides the body to the centre,
 * shakes it and sets _isvisible. Click handlers are resumable subs: they drop clicks that come
 * within 500 ms of the main page's last click, pulse the button, wait 100 ms and then act, most of
 * them closing through _exitpopup. _initialize must run first, because it creates the views and
 * reads bitmaps, the font and the sound flags from the main page.
 */
package mkm.soft.hexajewels;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the BA can pass events through callSub. Views get event prefixes such
 * as "yes" or "ExitPopUp" in _initializebuttons, and the BA resolves those events by name to the
 * lower-case _xxx_click methods below.
 */
public class popup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static method table shared by every instance of this class. The first instance to initialize
     * fills it from its BA, and each later BA is built with the filled table, so the class is
     * scanned only once.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Runs once per instance. The null check on ba stops a second _initialize call from building a
     * second BA, but _class_globals still runs again on every call and replaces all view wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "mkm.soft.hexajewels.popup");
            // The first instance loads the sub table through its BA and copies it into the static
            // field, and later instances reuse it.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches end in _class_globals: shell mode calls it directly by reflection, and
        // normal mode raises it as the "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", mkm.soft.hexajewels.popup.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * The keyword helper used for screen percentages, colours, DateTime, Sleep and WaitFor. It is
     * null until the runtime injects it, so methods here cannot run before initialization.
     */
    public Common __c = null;
/**
 * Full-screen overlay added to the parent activity. Its visibility is what _isactive reports.
 */
public PanelWrapper _container = null;
/**
 * The dialog itself, moved and resized by each show method. RemoveAllViews empties it every time a
 * dialog opens or closes.
 */
public PanelWrapper _body_pnl = null;
/**
 * Header and footer source images, loaded at 90% of screen width in _initialize and resized to the
 * body width in _draw_backgrnd.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _head_bmp = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btm_bmp = null;
public anywheresoftware.b4a.objects.LabelWrapper _restart_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _exit_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _sfx_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _music_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _yes_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _no_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _rate_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _later_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _privacy_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _resume_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _rateapp_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _share_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _watchnow_btn = null;
public anywheresoftware.b4a.objects.LabelWrapper _ok_btn = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgv = null;
public anywheresoftware.b4a.objects.LabelWrapper _msg_lbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _title_lbl = null;
/**
 * Set true by each show method and false by _exitpopup. It is tracked apart from the container's
 * own visibility, which _isactive reads instead.
 */
public boolean _isvisible = false;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _white_drw = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _gray_drw = null;
/**
 * Cleared by _ok_click; nothing else in this class sets it.
 */
public boolean _ongothints = false;
/**
 * Top offset for the first content view under the header band, recomputed by each _draw_backgrnd
 * call. A show method must therefore call _draw_backgrnd before placing views at _headtop.
 */
public int _headtop = 0;
/**
 * References to other modules of the app, assigned outside this class; _b4xpages is used here to
 * reach the main page.
 */
public dateutils _dateutils = null;
public main _main = null;
public reminder _reminder = null;
public starter _starter = null;
public utils _utils = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Adds the title label across the full body width at the top, 7% of the screen height tall. The
 * text size is then fitted to 55% of the label height and 80% of its width. The body width must
 * already be set, so callers run this after SetLayout.
 */
public String  _addtitle(String _ptitle) throws Exception{
_body_pnl.AddView((android.view.View)(_title_lbl.getObject()),(int) (0),(int) (0),_body_pnl.getWidth(),__c.PerYToCurrent((float) (7),ba));
_title_lbl.setText(BA.ObjectToCharSequence(_ptitle));
_utils._adapttextsize(ba,_title_lbl,(int) (_title_lbl.getHeight()*0.55),(int) (_title_lbl.getWidth()*0.8),__c.False,__c.False);
return "";
}
/**
 * Resets every field to a fresh, uninitialized wrapper. It runs from innerInitialize, so a
 * repeated _initialize call drops the earlier views.
 */
public String  _class_globals() throws Exception{
_container = new PanelWrapper();
_body_pnl = new PanelWrapper();
_head_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btm_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_restart_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_exit_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_sfx_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_music_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_yes_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_no_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_rate_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_later_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_privacy_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_resume_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_rateapp_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_share_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_watchnow_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_ok_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_imgv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_msg_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_title_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_isvisible = false;
_white_drw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_gray_drw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_ongothints = false;
_headtop = (int) (0);
return "";
}
/**
 * Plays the click sound and pulses the view. The amount is the total growth in pixels, split
 * evenly between the two sides.
 */
public String  _clickview(anywheresoftware.b4a.objects.ConcreteViewWrapper _btn,int _amount) throws Exception{
_b4xpages._mainpage(ba)._playsound("click");
// Rounds an odd amount up to the next even number so half of it is whole. For example, 7 becomes
// 8, so the view shifts 4 px up and left and grows 8 px; 15 becomes 16.
_amount = (int) (_amount+_amount%2);
// grow the view around its centre, then shrink it back
_btn.SetLayoutAnimated((int) (100),(int) (_btn.getLeft()-_amount/(double)2),(int) (_btn.getTop()-_amount/(double)2),(int) (_btn.getWidth()+_amount),(int) (_btn.getHeight()+_amount));
// Undoes the first call by reading the current layout and moving back by the same half amount and
// shrinking by the same total.
_btn.SetLayoutAnimated((int) (100),(int) (_btn.getLeft()+_amount/(double)2),(int) (_btn.getTop()+_amount/(double)2),(int) (_btn.getWidth()-_amount),(int) (_btn.getHeight()-_amount));
return "";
}
/**
 * Paints the body background as one bitmap: the header on top, the footer at the bottom, and the
 * middle filled from the footer's top rows. It reads the body width and height, so the body must
 * already have its final size, and it also sets _headtop.
 */
public String  _draw_backgrnd() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r3 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r2 = null;
// Both images are rescaled to the body width and keep fixed height-to-width ratios. For example, a
// width of 594 px gives a header 227 px high and a footer 134 px high.
_head_bmp = _head_bmp.Resize((float) (_body_pnl.getWidth()),(float) (_body_pnl.getWidth()*227/(double)594),__c.True);
_btm_bmp = _btm_bmp.Resize((float) (_body_pnl.getWidth()),(float) (_body_pnl.getWidth()*134/(double)594),__c.True);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The canvas bitmap is the body size multiplied by the main page's _sr. The FILL gravity set at
// the end scales it back to the panel size.
_bmp.InitializeMutable((int) (_body_pnl.getWidth()*_b4xpages._mainpage(ba)._sr),(int) (_body_pnl.getHeight()*_b4xpages._mainpage(ba)._sr));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// Clears the bitmap to transparent so any area not covered by the three draws shows through.
_cv.DrawColor(__c.Colors.Transparent);
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// header image at the top, footer image at the bottom
_r1.Initialize((int) (0),(int) (0),_bmp.getWidth(),(int) (_bmp.getWidth()*_head_bmp.getHeight()/(double)_head_bmp.getWidth()));
_cv.DrawBitmap((android.graphics.Bitmap)(_head_bmp.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r1.getObject()));
// Converts the header band's bottom back into panel units by dividing by _sr, and scales it by
// 100/168. For example, a bottom of 336 with _sr equal to 1 gives _headtop = 200.
_headtop = (int) (_r1.getBottom()*100/(double)168/(double)_b4xpages._mainpage(ba)._sr);
// The footer band is anchored to the canvas bottom, and its height follows the footer image's
// ratio.
_r3.Initialize((int) (0),_bmp.getHeight()-(int) (_bmp.getWidth()*_btm_bmp.getHeight()/(double)_btm_bmp.getWidth()),_bmp.getWidth(),_bmp.getHeight());
_cv.DrawBitmap((android.graphics.Bitmap)(_btm_bmp.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r3.getObject()));
// fill the middle by stretching the top 3 pixel rows of the footer image
_r2.Initialize((int) (0),_r1.getBottom(),_bmp.getWidth(),_r3.getTop());
_r3.Initialize((int) (0),(int) (0),_btm_bmp.getWidth(),(int) (3));
_cv.DrawBitmap((android.graphics.Bitmap)(_btm_bmp.getObject()),(android.graphics.Rect)(_r3.getObject()),(android.graphics.Rect)(_r2.getObject()));
// Installs the painted bitmap as the body background so it stretches to the panel's bounds.
_body_pnl.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp.getObject())).setGravity(__c.Gravity.FILL);
return "";
}
/**
 * Closes the dialog: hides the overlay, clears the flag and removes every view from the body, so
 * the next show method starts from an empty panel.
 */
public String  _exitpopup() throws Exception{
_container.setVisible(__c.False);
_isvisible = __c.False;
_body_pnl.RemoveAllViews();
return "";
}
/**
 * Each click handler builds a fresh resumable sub and runs it at once until its first pause.
 */
public void  _exitpopup_click() throws Exception{
ResumableSub_ExitPopUp_Click rsub = new ResumableSub_ExitPopUp_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ExitPopUp_Click extends BA.ResumableSub {
public ResumableSub_ExitPopUp_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // The state machine runs in this loop. A "break" moves to the state just set, and a
        // "return" either ends the run or hands control to Sleep until the framework calls resume
        // again.
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// Assumes the click is accepted (state 6). State 3 only returns, so a rejected click ends here
// with nothing done and last_click unchanged.
this.state = 6;
// ignore clicks within 500 ms of the previous one
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
// Stamps the accepted click so any handler on this page rejects another click within the next 500
// ms.
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._exit_btn.getObject()))),(int) (15));
// Pauses 100 ms so the pulse animation is seen before the popup closes. The run resumes in state
// 7.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
parent._exitpopup();
if (true) break;
}
}
}
}
/**
 * Picks one of four start points beyond the screen edges for the slide-in of a show method.
 */
public b4xmainpage._point  _getrndmpos() throws Exception{
int _ix = 0;
b4xmainpage._point _start_pos = null;
// Rnd with an upper bound of 4 yields 0 to 3, one value for each case.
_ix = __c.Rnd((int) (0),(int) (4));
_start_pos = new b4xmainpage._point();
// start position off one of the four screen edges
switch (_ix) {
case 0: {
// Left edge: a full screen width to the left, at 25% of the screen height.
_start_pos.x = -__c.PerXToCurrent((float) (100),ba);
_start_pos.y = __c.PerYToCurrent((float) (25),ba);
break; }
case 1: {
_start_pos.x = __c.PerXToCurrent((float) (10),ba);
// Top edge: a full screen height above the screen, 10% in from the left.
_start_pos.y = -__c.PerYToCurrent((float) (100),ba);
break; }
case 2: {
// Right edge: 110% of the screen width, past the right side.
_start_pos.x = __c.PerXToCurrent((float) (110),ba);
_start_pos.y = __c.PerYToCurrent((float) (25),ba);
break; }
case 3: {
_start_pos.x = __c.PerXToCurrent((float) (10),ba);
// Bottom edge: 110% of the screen height, below the screen.
_start_pos.y = __c.PerYToCurrent((float) (110),ba);
break; }
}
return _start_pos;
}
/**
 * Must be called once before any show method. The parent activity receives the full-screen
 * container, and the main page must already hold the bitmaps, font and sound flags that
 * _initializebuttons reads.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _pa) throws Exception{
// Runs first because it creates ba and all view wrappers, which every later line here uses.
innerInitialize(_ba);
Reflection _o = null;
_container.Initialize(ba,"");
_o = new Reflection();
_o.Target = (Object)(_container.getObject());
// swallow touches so views behind the popup do not react
_o.SetOnTouchListener(ba,"container_Touch");
_body_pnl.Initialize(ba,"");
// The overlay covers the whole activity and starts hidden, so nothing shows until a show method
// runs.
_pa.AddView((android.view.View)(_container.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_container.setVisible(__c.False);
// Loads the header and footer at 90% of the screen width with the same ratios _draw_backgrnd
// applies later.
_head_bmp = __c.LoadBitmapResize(__c.File.getDirAssets(),"menu_head.png",__c.PerXToCurrent((float) (90),ba),(int) (__c.PerXToCurrent((float) (90),ba)*227/(double)594),__c.True);
_btm_bmp = __c.LoadBitmapResize(__c.File.getDirAssets(),"menu_btm.png",__c.PerXToCurrent((float) (90),ba),(int) (__c.PerXToCurrent((float) (90),ba)*134/(double)594),__c.True);
_white_drw.Initialize2(__c.Colors.Transparent,__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.Colors.White);
_gray_drw.Initialize2(__c.Colors.Transparent,__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.Colors.Gray);
// The body gets a placeholder size of 80% width by 1 dip. Each show method sets its real layout
// before drawing.
_container.AddView((android.view.View)(_body_pnl.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (80),ba),__c.DipToCurrent((int) (1)));
_initializebuttons();
_imgv.Initialize(ba,"");
return "";
}
/**
 * Sets up every button label: its event prefix, size, background or text, font and a blue text
 * shadow. The initial sound image and music text are copied from the main page's flags at this
 * point, so later changes elsewhere are not reflected until the handlers here update them.
 */
public String  _initializebuttons() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv_lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// The "ExitPopUp" prefix links this label's click to _exitpopup_click. Likewise, "SfxOnOff" leads
// to _sfxonoff_click and "restart" to _restart_click.
_exit_btn.Initialize(ba,"ExitPopUp");
_exit_btn.setWidth(__c.PerXToCurrent((float) (8),ba));
_exit_btn.setHeight(__c.PerXToCurrent((float) (8),ba));
_exit_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_b4xpages._mainpage(ba)._exit_bmp.getObject()));
_sfx_btn.Initialize(ba,"SfxOnOff");
_sfx_btn.setWidth(__c.PerXToCurrent((float) (45),ba));
// Wide buttons keep a 257:123 width-to-height ratio. For example, a width of 45% on a 1000 px
// screen gives 450 × 123 / 257 = 215 px of height.
_sfx_btn.setHeight((int) (__c.PerXToCurrent((float) (45),ba)*123/(double)257));
// The sound button's starting image reflects the main page's sfx_on flag. _sfxonoff_click swaps it
// later.
if (_b4xpages._mainpage(ba)._sfx_on) { 
_sfx_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_b4xpages._mainpage(ba)._soundon_bmp.getObject()));
 }else {
_sfx_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_b4xpages._mainpage(ba)._soundoff_bmp.getObject()));
 };
_cv_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_sfx_btn.getObject())));
_settextshadow(_cv_lbl,(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),__c.Colors.Blue);
_restart_btn.Initialize(ba,"restart");
_restart_btn.setWidth(__c.PerXToCurrent((float) (45),ba));
_restart_btn.setHeight((int) (__c.PerXToCurrent((float) (45),ba)*123/(double)257));
_restart_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_b4xpages._mainpage(ba)._restart_bmp.getObject()));
_music_btn.Initialize(ba,"musicOnOff");
_music_btn.setWidth(__c.PerXToCurrent((float) (45),ba));
_music_btn.setHeight((int) (__c.PerXToCurrent((float) (45),ba)*123/(double)257));
_music_btn.setTextColor(__c.Colors.White);
_music_btn.setGravity(__c.Gravity.CENTER);
_music_btn.setTypeface((android.graphics.Typeface)(_b4xpages._mainpage(ba)._pkgfont.getObject()));
// The music label shows its state in text and colour: white for on, gray for off.
if (_b4xpages._mainpage(ba)._bgm_on) { 
_music_btn.setText(BA.ObjectToCharSequence("MUSIC ON"));
_music_btn.setTextColor(__c.Colors.White);
 }else {
_music_btn.setText(BA.ObjectToCharSequence("MUSIC OFF"));
_music_btn.setTextColor(__c.Colors.Gray);
 };
_cv_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_music_btn.getObject())));
_settextshadow(_cv_lbl,(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),__c.Colors.Blue);
_yes_btn.Initialize(ba,"yes");
_yes_btn.setWidth(__c.PerXToCurrent((float) (15),ba));
_yes_btn.setHeight(__c.PerXToCurrent((float) (10),ba));
_yes_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_b4xpages._mainpage(ba)._yes_bmp.getObject()));
_no_btn.Initialize(ba,"no");
_no_btn.setWidth(__c.PerXToCurrent((float) (15),ba));
_no_btn.setHeight(__c.PerXToCurrent((float) (10),ba));
_no_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_b4xpages._mainpage(ba)._no_bmp.getObject()));
// A transparent drawable with 10 dip corner radius and a 2 dip white border. This one instance is
// set as the background of both the rate and later labels.
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.Transparent,__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.Colors.White);
_rate_btn.Initialize(ba,"rate");
_rate_btn.setWidth(__c.PerXToCurrent((float) (25),ba));
_rate_btn.setHeight(__c.PerXToCurrent((float) (15),ba));
_rate_btn.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_rate_btn.setTypeface((android.graphics.Typeface)(_b4xpages._mainpage(ba)._pkgfont.getObject()));
_rate_btn.setText(BA.ObjectToCharSequence("RATE"));
_rate_btn.setTextColor(__c.Colors.White);
_rate_btn.setGravity(__c.Gravity.CENTER);
_cv_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_rate_btn.getObject())));
_settextshadow(_cv_lbl,(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),__c.Colors.Blue);
_later_btn.Initialize(ba,"later");
_later_btn.setWidth(__c.PerXToCurrent((float) (25),ba));
_later_btn.setHeight(__c.PerXToCurrent((float) (15),ba));
_later_btn.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_later_btn.setTypeface((android.graphics.Typeface)(_b4xpages._mainpage(ba)._pkgfont.getObject()));
_later_btn.setText(BA.ObjectToCharSequence("LATER"));
_later_btn.setTextColor(__c.Colors.Gray);
_later_btn.setGravity(__c.Gravity.CENTER);
_cv_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_later_btn.getObject())));
_settextshadow(_cv_lbl,(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),__c.Colors.Blue);
_ok_btn.Initialize(ba,"ok");
_ok_btn.setWidth(__c.PerXToCurrent((float) (30),ba));
_ok_btn.setHeight(__c.PerXToCurrent((float) (15),ba));
_ok_btn.setTypeface((android.graphics.Typeface)(_b4xpages._mainpage(ba)._pkgfont.getObject()));
_ok_btn.setText(BA.ObjectToCharSequence("Ok"));
_ok_btn.setTextColor(__c.Colors.White);
_ok_btn.setGravity(__c.Gravity.CENTER);
_cv_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_ok_btn.getObject())));
_settextshadow(_cv_lbl,(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),__c.Colors.Blue);
_privacy_btn.Initialize(ba,"privacy");
_privacy_btn.setWidth(__c.PerXToCurrent((float) (45),ba));
_privacy_btn.setHeight(__c.PerYToCurrent((float) (5),ba));
_privacy_btn.setTypeface((android.graphics.Typeface)(_b4xpages._mainpage(ba)._pkgfont.getObject()));
_privacy_btn.setText(BA.ObjectToCharSequence("PRIVACY"));
_privacy_btn.setTextColor(__c.Colors.White);
_privacy_btn.setGravity(__c.Gravity.CENTER);
_cv_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_privacy_btn.getObject())));
_settextshadow(_cv_lbl,(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),(float) (__c.DipToCurrent((int) (1))),__c.Colors.Blue);
_rateapp_btn.Initialize(ba,"rateapp");
_rateapp_btn.setWidth(__c.PerXToCurrent((float) (45),ba));
_rateapp_btn.setHeight((int) (__c.PerXToCurrent((float) (45),ba)*123/(double)257));
_rateapp_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_b4xpages._mainpage(ba)._rate_bmp.getObject()));
_share_btn.Initialize(ba,"share");
_share_btn.setWidth(__c.PerXToCurrent((float) (45),ba));
_share_btn.setHeight((int) (__c.PerXToCurrent((float) (45),ba)*123/(double)257));
_share_btn.SetBackgroundImageNew((android.graphics.Bitmap)(_b4xpages._mainpage(ba)._share_bmp.getObject()));
_watchnow_btn.Initialize(ba,"watch");
_watchnow_btn.setWidth(__c.PerXToCurrent((float) (45),ba));
_watchnow_btn.setHeight(__c.PerYToCurrent((float) (6),ba));
_watchnow_btn.setText(BA.ObjectToCharSequence("WATCH NOW"));
_watchnow_btn.setTextColor(__c.Colors.White);
_watchnow_btn.setTypeface((android.graphics.Typeface)(_b4xpages._mainpage(ba)._pkgfont.getObject()));
_watchnow_btn.setGravity(__c.Gravity.CENTER);
_cv_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_watchnow_btn.getObject())));
// Watch and title labels use a fixed 5 px shadow radius with a 1 px downward offset, rather than
// dip-scaled values.
_settextshadow(_cv_lbl,(float) (5),(float) (0),(float) (1),__c.Colors.Blue);
_msg_lbl.Initialize(ba,"");
_msg_lbl.setTypeface(__c.Typeface.DEFAULT);
_msg_lbl.setGravity(__c.Gravity.CENTER);
_msg_lbl.setTextColor(__c.Colors.White);
_cv_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_msg_lbl.getObject())));
_settextshadow(_cv_lbl,(float) (__c.DipToCurrent((int) (2))),(float) (1),(float) (1),__c.Colors.Blue);
_title_lbl.Initialize(ba,"");
_title_lbl.setTypeface((android.graphics.Typeface)(_b4xpages._mainpage(ba)._pkgfont.getObject()));
_title_lbl.setTextColor(__c.Colors.White);
_title_lbl.setGravity(__c.Gravity.CENTER);
_cv_lbl = (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_title_lbl.getObject())));
_settextshadow(_cv_lbl,(float) (5),(float) (0),(float) (1),__c.Colors.Blue);
return "";
}
/**
 * Reports whether the overlay is shown. This can differ from _isvisible only if code outside these
 * methods changes the container's visibility.
 */
public boolean  _isactive() throws Exception{
return _container.getVisible();
}
/**
 * Closes the rate dialog without rating: drops fast repeat clicks, pulses, waits 100 ms and
 * closes.
 */
public void  _later_click() throws Exception{
ResumableSub_later_Click rsub = new ResumableSub_later_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_later_Click extends BA.ResumableSub {
public ResumableSub_later_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._later_btn.getObject()))),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
parent._exitpopup();
if (true) break;
}
}
}
}
/**
 * Closes a message dialog. The wait in _result is for yes_click, so a "no" leaves that wait
 * unfinished and no restart follows.
 */
public void  _no_click() throws Exception{
ResumableSub_no_Click rsub = new ResumableSub_no_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_no_Click extends BA.ResumableSub {
public ResumableSub_no_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._no_btn.getObject()))),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
parent._exitpopup();
if (true) break;
}
}
}
}
/**
 * After the debounce, the pulse and the 100 ms pause, it clears _ongothints and closes the popup.
 */
public void  _ok_click() throws Exception{
ResumableSub_ok_Click rsub = new ResumableSub_ok_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ok_Click extends BA.ResumableSub {
public ResumableSub_ok_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._no_btn.getObject()))),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
parent._ongothints = parent.__c.False;
parent._exitpopup();
if (true) break;
}
}
}
}
/**
 * Offers privacy choices. When the ads helper reports its privacy button as enabled, the helper's
 * form is shown; otherwise the privacy page opens in a browser, with a toast if that fails.
 */
public void  _privacy_click() throws Exception{
ResumableSub_privacy_Click rsub = new ResumableSub_privacy_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_privacy_Click extends BA.ResumableSub {
public ResumableSub_privacy_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;
anywheresoftware.b4a.objects.IntentWrapper intent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {

            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._privacy_btn.getObject()))),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 19;
return;
case 19:
this.state = 7;
if (true) break;

case 7:
this.state = 18;
if (parent._b4xpages._mainpage(ba)._ads._isprivacysettingsbuttonenabled()==parent.__c.True) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 18;
parent._b4xpages._mainpage(ba)._ads._show_privacy_options_form();
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 17;
// Entering the guarded block sets catchState to 16, so any exception thrown while opening the
// browser resumes at the toast in state 16 instead of escaping.
this.catchState = 16;
this.state = 14;
if (true) break;

case 14:
// open the privacy policy in a browser
this.state = 17;
this.catchState = 16;
intent = new anywheresoftware.b4a.objects.IntentWrapper();
intent.Initialize(intent.ACTION_VIEW,"https://privacy.example/privacy-policy");
parent.__c.StartActivity(ba,(Object)(intent.getObject()));
 if (true) break;

case 16:
this.state = 17;
// catchState goes back to 0 once the error is handled, so a later exception is rethrown from the
// catch below.
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("No web browser available!"),parent.__c.True);
 if (true) break;

case 17:
this.state = 18;
this.catchState = 0;
 if (true) break;

case 18:
this.state = -1;
 if (true) break;
}
            }
            catch (Exception e) {
                // With catchState 0 no handler is active and the exception propagates. Otherwise
                // the loop jumps to the handler state and records the exception through
                // setLastException.
                if (this.catchState == 0)
                    throw e;
                this.state = this.catchState;
                ba.setLastException(e);
            }
}
}
}
/**
 * Opens this app's store page and records the rating. On any failure it shows a "market not found"
 * toast. Both paths end in state 12, which closes the popup.
 */
public void  _rate_click() throws Exception{
ResumableSub_rate_Click rsub = new ResumableSub_rate_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_rate_Click extends BA.ResumableSub {
public ResumableSub_rate_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;
String _uri = "";
anywheresoftware.b4a.objects.IntentWrapper _market = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {

            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._rate_btn.getObject()))),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 13;
return;
case 13:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
this.catchState = 11;
this.state = 9;
if (true) break;

case 9:
// open the store page of this app
this.state = 12;
this.catchState = 11;
// The market URI uses this package's id, so the store app opens on this app's own page.
_uri = "market://details?id=mkm.soft.hexajewels";
_market = new anywheresoftware.b4a.objects.IntentWrapper();
_market.Initialize(_market.ACTION_VIEW,_uri);
parent.__c.StartActivity(ba,(Object)(_market.getObject()));
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Thanks for rating this app"),parent.__c.True);
// The rated flag, its saved copy and the "GotoRate" event come after StartActivity, so none of
// them happen if that call throws.
parent._b4xpages._mainpage(ba)._rated = parent.__c.True;
// Persists the flag through the main page's savings store, which lets it survive a restart.
parent._b4xpages._mainpage(ba)._savings._put("rated",parent.__c.True);
parent._utils._sendevent(ba,"GotoRate",(anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) parent.__c.Null));
 if (true) break;

case 11:
this.state = 12;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Market not found!"),parent.__c.True);
 if (true) break;

case 12:
this.state = -1;
this.catchState = 0;
parent._exitpopup();
 if (true) break;
}
            }
            catch (Exception e) {
                if (this.catchState == 0)
                    throw e;
                this.state = this.catchState;
                ba.setLastException(e);
            }
}
}
}
/**
 * Handles the pause menu's rate button. It finds the clicked label through Sender instead of a
 * field, then swaps the pause content for the rate dialog and sends "RateAppClk".
 */
public void  _rateapp_click() throws Exception{
ResumableSub_rateapp_Click rsub = new ResumableSub_rateapp_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_rateapp_Click extends BA.ResumableSub {
public ResumableSub_rateapp_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;
anywheresoftware.b4a.objects.LabelWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
_btn = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is read before the first Sleep, while the click event is still current.
_btn.setObject((android.widget.TextView)(parent.__c.Sender(ba)));
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btn.getObject()))),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
// _showrate clears the body first, so the pause buttons are replaced rather than stacked.
parent._showrate();
parent._utils._sendevent(ba,"RateAppClk",(anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) parent.__c.Null));
 if (true) break;
}
}
}
}
/**
 * Confirms a restart: after the pulse it shows a yes/no message and waits for the sub returned by
 * _result.
 */
public void  _restart_click() throws Exception{
ResumableSub_restart_Click rsub = new ResumableSub_restart_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_restart_Click extends BA.ResumableSub {
public ResumableSub_restart_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;
boolean _answer = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._restart_btn.getObject()))),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 13;
return;
case 13:
this.state = 7;
if (true) break;

case 7:
this.state = 8;
// asks first; only a yes restarts the level
parent._showmsg("Do you want to restart this level?","RESTART");
// _showmsg runs before _result so the yes and no buttons are already in the body when the wait
// starts. The run resumes in state 14 when _result completes.
parent.__c.WaitFor("complete", ba, this, parent._result());
this.state = 14;
return;
case 14:
this.state = 8;
// _result only ever returns True, so reaching this point means yes was chosen.
_answer = (Boolean) result[0];
if (_answer) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 8;
parent._b4xpages._mainpage(ba)._restartlevel();
 if (true) break;

case 8:
this.state = -1;
 if (true) break;
}
}
}
}
/**
 * Returns a wrapper around a sub that waits for the yes_click event, closes the popup and
 * completes with True. Callers wait for its "complete" event.
 */
public Common.ResumableSubWrapper  _result() throws Exception{
ResumableSub_result rsub = new ResumableSub_result(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_result extends BA.ResumableSub {
public ResumableSub_result(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
// Any run that reaches state -1 completes the waiting caller with null.
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
// The wait for the event resumes in state 1, which is set right after WaitFor.
this.state = -1;
// completes once the yes button was clicked
parent.__c.WaitFor("yes_click", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
parent._exitpopup();
parent.__c.ReturnFromResumableSub(this,parent.__c.True);
return;
        }
    }
}
}

/**
 * Closes the pause dialog after the usual debounce, pulse and 100 ms pause.
 */
public void  _resume_click() throws Exception{
ResumableSub_resume_Click rsub = new ResumableSub_resume_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_resume_Click extends BA.ResumableSub {
public ResumableSub_resume_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._resume_btn.getObject()))),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
parent._exitpopup();
 if (true) break;
}
}
}
}
/**
 * Gives a label's text a shadow by calling the TextView's setShadowLayer through reflection. The
 * type name list selects the float, float, float, int form, so the arguments must stay in the
 * order radius, x offset, y offset, colour.
 */
public String  _settextshadow(anywheresoftware.b4a.objects.ConcreteViewWrapper _cv,float _radius,float _dx,float _dy,int _shadowcolor) throws Exception{
Reflection _r = null;
_r = new Reflection();
_r.Target = (Object)(_cv.getObject());
_r.RunMethod4("setShadowLayer",new Object[]{(Object)(_radius),(Object)(_dx),(Object)(_dy),(Object)(_shadowcolor)},new String[]{"java.lang.float","java.lang.float","java.lang.float","java.lang.int"});
return "";
}
/**
 * Toggles sound effects. The flag flips only after the pause (state 13), so a rejected fast click
 * leaves it as it was.
 */
public void  _sfxonoff_click() throws Exception{
ResumableSub_SfxOnOff_Click rsub = new ResumableSub_SfxOnOff_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_SfxOnOff_Click extends BA.ResumableSub {
public ResumableSub_SfxOnOff_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._sfx_btn.getObject()))),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 13;
return;
case 13:
this.state = 7;
// The flip comes before the image choice in state 7, so the image matches the new value.
parent._b4xpages._mainpage(ba)._sfx_on = parent.__c.Not(parent._b4xpages._mainpage(ba)._sfx_on);
if (true) break;

case 7:
this.state = 12;
if (parent._b4xpages._mainpage(ba)._sfx_on) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._sfx_btn.SetBackgroundImageNew((android.graphics.Bitmap)(parent._b4xpages._mainpage(ba)._soundon_bmp.getObject()));
 if (true) break;

case 11:
this.state = 12;
parent._sfx_btn.SetBackgroundImageNew((android.graphics.Bitmap)(parent._b4xpages._mainpage(ba)._soundoff_bmp.getObject()));
 if (true) break;

case 12:
this.state = -1;
// Saves the new flag under "sfx_on" so later sessions start with it.
parent._b4xpages._mainpage(ba)._savings._put("sfx_on",parent._b4xpages._mainpage(ba)._sfx_on);
 if (true) break;
}
}
}
}
/**
 * Shakes a panel sideways in place over six 50 ms steps. It starts at once and runs alongside the
 * slide-in started by each show method.
 */
public void  _shakepanel(anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
ResumableSub_ShakePanel rsub = new ResumableSub_ShakePanel(this,_pnl);
rsub.resume(ba, null);
}
public static class ResumableSub_ShakePanel extends BA.ResumableSub {
public ResumableSub_ShakePanel(mkm.soft.hexajewels.popup parent,anywheresoftware.b4a.objects.PanelWrapper _pnl) {
this.parent = parent;
this._pnl = _pnl;
}
mkm.soft.hexajewels.popup parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl;
int _left = 0;
int _i = 0;
int _l = 0;
int step;
int limit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// The original left is captured once, so every step is an offset from the same base.
_left = _pnl.getLeft();
_i = 0;
_l = 0;
if (true) break;

case 1:
// i runs from 5 down to 0
this.state = 10;
this.step = -1;
this.limit = (int) (0);
_i = (int) (5) ;
this.state = 11;
if (true) break;

case 11:
this.state = 10;
// The loop continues while i is at or above the limit for a negative step. With i going 5, 4, 3,
// 2, 1, 0, the body runs six times.
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 3;
if (true) break;

case 12:
this.state = 11;
_i = ((int)(0 + _i + step)) ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// swing left on odd steps and right on even ones, shrinking each time
this.state = 9;
if (_i%2==1) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// The offsets shrink step by step. With d = 5 dip, i going 5 down to 0 gives −5d, +4d, −3d, +2d,
// −d and 0, so the last step puts the panel back at its starting left.
_l = (int) (_left-_i*parent.__c.DipToCurrent((int) (5)));
 if (true) break;

case 8:
this.state = 9;
_l = (int) (_left+_i*parent.__c.DipToCurrent((int) (5)));
 if (true) break;

case 9:
this.state = 12;
// Only the left changes; the top, width and height are reread on each step.
_pnl.SetLayout(_l,_pnl.getTop(),_pnl.getWidth(),_pnl.getHeight());
parent.__c.Sleep(ba,this,(int) (50));
this.state = 13;
return;
case 13:
this.state = 12;
 if (true) break;

case 10:
this.state = -1;
if (true) break;
        }
    }
}
}
/**
 * Shares a store link for the app through the system share sheet. The clicked label comes from
 * Sender, as in _rateapp_click.
 */
public void  _share_click() throws Exception{
ResumableSub_share_Click rsub = new ResumableSub_share_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_share_Click extends BA.ResumableSub {
public ResumableSub_share_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;
anywheresoftware.b4a.objects.LabelWrapper _btn = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_btn.setObject((android.widget.TextView)(parent.__c.Sender(ba)));
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btn.getObject()))),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// ACTION_SEND with a text/plain type and the link in the TEXT extra lets any app that accepts
// shared text receive it.
_in.Initialize(_in.ACTION_SEND,"");
_in.SetType("text/plain");
_in.PutExtra("android.intent.extra.TEXT","https://play.google.com/store/apps/details?id=mkm.soft.hexajewels");
_in.PutExtra("android.intent.extra.SUBJECT","Share app via");
parent.__c.StartActivity(ba,(Object)(_in.getObject()));
 if (true) break;
}
}
}
}
/**
 * Shows a yes/no message dialog with the given title. It opens the same way as the other show
 * methods, and its yes and no labels end in _yes_click and _no_click.
 */
public String  _showmsg(String _pmsg,String _title) throws Exception{
int _h = 0;
b4xmainpage._point _pt = null;
// Clears whatever an earlier dialog left, and brings the overlay above other views before showing
// it.
_body_pnl.RemoveAllViews();
_container.BringToFront();
_container.setVisible(__c.True);
// start off screen, then slide to the centre
_pt = _getrndmpos();
_h = __c.PerYToCurrent((float) (40),ba);
// The final size must be set before _draw_backgrnd and the other layout lines, because they all
// read the body width and height.
_body_pnl.SetLayout((int) (_pt.x),(int) (_pt.y),__c.PerXToCurrent((float) (90),ba),_h);
_draw_backgrnd();
_addtitle(_title);
// The message starts at _headtop, just below the header band, inset 10% of the screen width on
// each side.
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),__c.PerXToCurrent((float) (10),ba),_headtop,(int) (_body_pnl.getWidth()-__c.PerXToCurrent((float) (20),ba)),__c.PerYToCurrent((float) (17),ba));
_msg_lbl.setTextColor(__c.Colors.White);
// Yes sits 15% of the screen width from the left, and no sits the same distance from the right.
// Both are 7% of the screen height tall, with a 5% bottom margin.
_body_pnl.AddView((android.view.View)(_yes_btn.getObject()),__c.PerXToCurrent((float) (15),ba),(int) (_body_pnl.getHeight()-__c.PerYToCurrent((float) (7),ba)-__c.PerYToCurrent((float) (5),ba)),_yes_btn.getWidth(),__c.PerYToCurrent((float) (7),ba));
_body_pnl.AddView((android.view.View)(_no_btn.getObject()),(int) (_body_pnl.getWidth()-_no_btn.getWidth()-__c.PerXToCurrent((float) (15),ba)),(int) (_body_pnl.getHeight()-__c.PerYToCurrent((float) (7),ba)-__c.PerYToCurrent((float) (5),ba)),_no_btn.getWidth(),__c.PerYToCurrent((float) (7),ba));
_msg_lbl.setText(BA.ObjectToCharSequence(_pmsg));
// The message height is cut to end 1% of the screen height above the yes button, and then its text
// is fitted to the reduced box.
_msg_lbl.setHeight((int) (_yes_btn.getTop()-__c.PerYToCurrent((float) (1),ba)-_msg_lbl.getTop()));
_utils._adapttextsizemultiline(ba,_msg_lbl);
_utils._adapttextsize(ba,_yes_btn,(int) (_yes_btn.getHeight()*0.5),(int) (_yes_btn.getWidth()*0.8),__c.False,__c.False);
// No copies the yes button's fitted text size so both labels match.
_no_btn.setTextSize(_yes_btn.getTextSize());
_body_pnl.SetVisibleAnimated((int) (500),__c.True);
// Slides the body to the centre. For example, a 1000 px screen height gives h = 400 and a top of
// 500 − 200 = 300.
_body_pnl.SetLayoutAnimated((int) (100),__c.PerXToCurrent((float) (5),ba),(int) (__c.PerYToCurrent((float) (50),ba)-_h/(double)2),__c.PerXToCurrent((float) (90),ba),_h);
_shakepanel(_body_pnl);
_b4xpages._mainpage(ba)._playsound("unlock");
_isvisible = __c.True;
return "";
}
/**
 * Shows the pause menu: a close button at the top right, a PAUSE title and five equal buttons
 * stacked in one column.
 */
public String  _showpause() throws Exception{
int _h = 0;
b4xmainpage._point _pt = null;
int _bh = 0;
int _b = 0;
_body_pnl.RemoveAllViews();
_container.BringToFront();
_container.setVisible(__c.True);
_pt = _getrndmpos();
_h = __c.PerYToCurrent((float) (63),ba);
_body_pnl.SetLayout((int) (_pt.x),(int) (_pt.y),__c.PerXToCurrent((float) (80),ba),_h);
// The close button is placed 2% of the screen width from the body's right edge and 2% of the
// screen height from its top.
_body_pnl.AddView((android.view.View)(_exit_btn.getObject()),(int) (_body_pnl.getWidth()-_exit_btn.getWidth()-__c.PerXToCurrent((float) (2),ba)),__c.PerYToCurrent((float) (2),ba),_exit_btn.getWidth(),_exit_btn.getHeight());
_draw_backgrnd();
_addtitle("PAUSE");
// each button is a sixth of 55% of the screen height, keeping the 257:123 image ratio
_bh = (int) (__c.PerYToCurrent((float) (55),ba)/(double)6);
// With 55% of the screen height equal to 1100 px, bh = 183 and b = 183 × 257 / 123 = 382.
_b = (int) (_bh*257/(double)123);
// Centring each button at 40% of the screen width puts it in the middle of the body, which is 80%
// wide. The column starts at 12% of the screen height.
_body_pnl.AddView((android.view.View)(_restart_btn.getObject()),(int) (__c.PerXToCurrent((float) (40),ba)-_b/(double)2),__c.PerYToCurrent((float) (12),ba),_b,_bh);
// Each later button sits one button height plus a 1% gap below the button above it.
_body_pnl.AddView((android.view.View)(_sfx_btn.getObject()),(int) (__c.PerXToCurrent((float) (40),ba)-_b/(double)2),_restart_btn.getTop()+_bh+__c.PerYToCurrent((float) (1),ba),_b,_bh);
_body_pnl.AddView((android.view.View)(_rateapp_btn.getObject()),(int) (__c.PerXToCurrent((float) (40),ba)-_b/(double)2),_sfx_btn.getTop()+_bh+__c.PerYToCurrent((float) (1),ba),_b,_bh);
_body_pnl.AddView((android.view.View)(_share_btn.getObject()),(int) (__c.PerXToCurrent((float) (40),ba)-_b/(double)2),_rateapp_btn.getTop()+_bh+__c.PerYToCurrent((float) (1),ba),_b,_bh);
_body_pnl.AddView((android.view.View)(_privacy_btn.getObject()),(int) (__c.PerXToCurrent((float) (40),ba)-_b/(double)2),_share_btn.getTop()+_bh+__c.PerYToCurrent((float) (1),ba),_b,_bh);
// The privacy text is fitted to 30% of its button height and 80% of its width.
_utils._adapttextsize(ba,_privacy_btn,(int) (_privacy_btn.getHeight()*0.3),(int) (_privacy_btn.getWidth()*0.8),__c.False,__c.False);
_body_pnl.SetVisibleAnimated((int) (500),__c.True);
// The body is 80% wide and ends at the same centred spot as the other dialogs, 10% in from the
// left.
_body_pnl.SetLayoutAnimated((int) (100),__c.PerXToCurrent((float) (10),ba),(int) (__c.PerYToCurrent((float) (50),ba)-_h/(double)2),__c.PerXToCurrent((float) (80),ba),_h);
_shakepanel(_body_pnl);
_b4xpages._mainpage(ba)._playsound("unlock");
_isvisible = __c.True;
return "";
}
/**
 * Shows the rate request: a star image under the header, a fixed message, and later and rate
 * buttons that end in _later_click and _rate_click.
 */
public String  _showrate() throws Exception{
int _h = 0;
b4xmainpage._point _pt = null;
anywheresoftware.b4a.objects.LabelWrapper _r5star = null;
_body_pnl.RemoveAllViews();
_container.BringToFront();
_container.setVisible(__c.True);
_pt = _getrndmpos();
_h = __c.PerYToCurrent((float) (46),ba);
_body_pnl.SetLayout((int) (_pt.x),(int) (_pt.y),__c.PerXToCurrent((float) (90),ba),_h);
_draw_backgrnd();
_addtitle("RATE GAME");
_r5star = new anywheresoftware.b4a.objects.LabelWrapper();
_r5star.Initialize(ba,"");
// The star label is 50% of the screen width wide with a 270:50 width-to-height ratio, and it
// starts at _headtop.
_body_pnl.AddView((android.view.View)(_r5star.getObject()),__c.PerXToCurrent((float) (20),ba),_headtop,__c.PerXToCurrent((float) (50),ba),(int) (__c.PerXToCurrent((float) (50),ba)*50/(double)270));
// The star bitmap is reloaded from the assets on every show at the label's size.
_r5star.SetBackgroundImageNew((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"5star.png",__c.PerXToCurrent((float) (50),ba),(int) (__c.PerXToCurrent((float) (50),ba)*50/(double)270),__c.True).getObject()));
_msg_lbl.setTextColor(__c.Colors.White);
_body_pnl.AddView((android.view.View)(_later_btn.getObject()),__c.PerXToCurrent((float) (15),ba),(int) (_body_pnl.getHeight()-__c.PerYToCurrent((float) (7),ba)-__c.PerYToCurrent((float) (5),ba)),_later_btn.getWidth(),__c.PerYToCurrent((float) (7),ba));
_body_pnl.AddView((android.view.View)(_rate_btn.getObject()),(int) (_body_pnl.getWidth()-_rate_btn.getWidth()-__c.PerXToCurrent((float) (15),ba)),(int) (_body_pnl.getHeight()-__c.PerYToCurrent((float) (7),ba)-__c.PerYToCurrent((float) (5),ba)),_rate_btn.getWidth(),__c.PerYToCurrent((float) (7),ba));
// The text size is fitted on the later button and copied to the rate button so they match.
_utils._adapttextsize(ba,_later_btn,(int) (_later_btn.getHeight()*0.55),(int) (_later_btn.getWidth()*0.8),__c.False,__c.False);
_rate_btn.setTextSize(_later_btn.getTextSize());
_msg_lbl.setText(BA.ObjectToCharSequence("If you enjoy this game, please rate it."));
// The message is placed 1% of the screen height below the star and then cut to end above the
// buttons.
_body_pnl.AddView((android.view.View)(_msg_lbl.getObject()),__c.PerXToCurrent((float) (10),ba),(int) (_r5star.getTop()+_r5star.getHeight()+__c.PerYToCurrent((float) (1),ba)),(int) (_body_pnl.getWidth()-__c.PerXToCurrent((float) (20),ba)),__c.PerYToCurrent((float) (17),ba));
_msg_lbl.setHeight((int) (_later_btn.getTop()-__c.PerYToCurrent((float) (1),ba)-_msg_lbl.getTop()));
_utils._adapttextsizemultiline(ba,_msg_lbl);
_body_pnl.SetVisibleAnimated((int) (500),__c.True);
_body_pnl.SetLayoutAnimated((int) (100),__c.PerXToCurrent((float) (5),ba),(int) (__c.PerYToCurrent((float) (50),ba)-_h/(double)2),__c.PerXToCurrent((float) (90),ba),_h);
_shakepanel(_body_pnl);
_b4xpages._mainpage(ba)._playsound("unlock");
_isvisible = __c.True;
return "";
}
/**
 * After the debounce it only pulses the yes button. Closing the popup and returning the answer
 * happen in _result, which waits for this event.
 */
public void  _yes_click() throws Exception{
ResumableSub_yes_Click rsub = new ResumableSub_yes_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_yes_Click extends BA.ResumableSub {
public ResumableSub_yes_Click(mkm.soft.hexajewels.popup parent) {
this.parent = parent;
}
mkm.soft.hexajewels.popup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.__c.DateTime.getNow()-parent._b4xpages._mainpage(ba)._last_click<500) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = -1;
parent._b4xpages._mainpage(ba)._last_click = parent.__c.DateTime.getNow();
parent._clickview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.objects.ConcreteViewWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent._yes_btn.getObject()))),(int) (7));
parent.__c.Sleep(ba,this,(int) (100));
this.state = 7;
return;
case 7:
this.state = -1;
 if (true) break;
}
}
}
}
/**
 * Always returns true, so every touch on the overlay is consumed and the views underneath the
 * popup get none.
 */
public boolean  _container_touch(Object _v,int _action,float _x,float _y,Object _motionevent) throws Exception{
return true;
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so that Sender(ba) in _rateapp_click and _share_click can find the clicked
// view.
BA.senderHolder.set(sender);
// Returning SubNotFound runs no sub from this method.
return BA.SubDelegator.SubNotFound;
}
}
