/*
 * Stand-in for B4A's ImageView (anywheresoftware.b4a.objects.ImageViewWrapper). Its bitmap is the
 * view's background, drawn with the gravity that was set.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	private int gravity = android.view.Gravity.FILL;

	public void Initialize(BA ba, String eventName) {
		initialize(ba, eventName, new ImageView(ba.context));
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setBitmap(Bitmap bitmap) {
		SetBackgroundImageNew(bitmap).setGravity(gravity);
	}
}
