/*
 * Builds a BALayout as the content view and wraps it as the activity. It then runs utils' process
 * globals and raises activity_create, whose handler shows the B4XPages main page on that layout.
 */
package mkm.soft.hexajewels;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.BALayout;

/**
 * The Activity: runs the process globals of the modules, then raises Activity_Create, which hands
 * the screen to B4XPages and its main page.
 */
public class main extends Activity {
	public static BA processBA;
	public BA activityBA;
	public ActivityWrapper _activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, this, "mkm.soft.hexajewels.main");
		// The process and the activity share this one BA.
		processBA = activityBA;
		_activity = new ActivityWrapper();
		_activity.setObject(layout);
		try {
			initializeProcessGlobals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// The first-time flag is true only when the activity starts without saved state.
		activityBA.raiseEvent2(null, true, "activity_create", false, savedInstanceState == null);
	}

	public static void initializeProcessGlobals() throws Exception {
		utils._process_globals();
	}

	public String _activity_create(boolean _firsttime) throws Exception {
		b4xpages._showmainpage(activityBA, _activity);
		return "";
	}
}
