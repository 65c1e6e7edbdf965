/*
 * Stand-in for the B4XPages module (b4xpages): it creates the app's one page, the game page,
 * shows it on the Activity, and hands it back from _mainpage.
 */
package mkm.soft.hexajewels;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class b4xpages {
	private static b4xmainpage _page = null;

	public static b4xmainpage _mainpage(BA _ba) {
		return _page;
	}

	/** Creates and initializes the main page, then raises its B4XPage_Created with the Activity as root. */
	public static void _showmainpage(BA _ba, ActivityWrapper _activity) throws Exception {
		_page = new b4xmainpage();
		_page._initialize(_ba);
		_page._b4xpage_created(_activity);
	}
}
