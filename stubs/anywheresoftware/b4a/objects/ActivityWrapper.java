/*
 * Stand-in for B4A's Activity object (anywheresoftware.b4a.objects.ActivityWrapper): the BALayout
 * that an Activity shows.
 */
package anywheresoftware.b4a.objects;

public class ActivityWrapper extends PanelWrapper {
}
