/*
 * Plain stand-in for the analytics service: each event goes to the log, tag "Analytics".
 */
package anywheresoftware.b4a.objects;

import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class AnalyticsWrapper extends AbsObjectWrapper<Object> {
	public void Initialize() {
		setObject(new Object());
	}

	public void SendEvent(String name, Map parameters) {
		Log.i("Analytics", name + (parameters.IsInitialized() ? " " + parameters.getObject() : ""));
	}
}
