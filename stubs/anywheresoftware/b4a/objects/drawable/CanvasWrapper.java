/*
 * Stand-in for B4A's Canvas (anywheresoftware.b4a.objects.drawable.CanvasWrapper) with its Bitmap
 * and Rect types. The Android canvas is the field "canvas", which B4A code reaches by reflection.
 */
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
	public Canvas canvas;

	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}

	/** Fills the whole canvas with the colour, transparent included. */
	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
	}

	public void DrawBitmap(Bitmap bitmap, Rect srcRect, Rect destRect) {
		canvas.drawBitmap(bitmap, srcRect, destRect, null);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		/** A copy scaled to width x height, or to fit inside them when keepAspectRatio is set. */
		public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
			if (keepAspectRatio) {
				float f = Math.min(width / getWidth(), height / getHeight());
				width = getWidth() * f;
				height = getHeight() * f;
			}
			BitmapWrapper b = new BitmapWrapper();
			b.setObject(Bitmap.createScaledBitmap(getObject(), Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true));
			return b;
		}
	}

	/** Setting Left or Top moves the rectangle; setting Width or Height moves its right or bottom. */
	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}

		public int getLeft() {
			return getObject().left;
		}

		public int getTop() {
			return getObject().top;
		}

		public int getRight() {
			return getObject().right;
		}

		public int getBottom() {
			return getObject().bottom;
		}

		public int getWidth() {
			return getObject().width();
		}

		public int getHeight() {
			return getObject().height();
		}

		public void setLeft(int left) {
			getObject().offsetTo(left, getTop());
		}

		public void setTop(int top) {
			getObject().offsetTo(getLeft(), top);
		}

		public void setWidth(int width) {
			getObject().right = getLeft() + width;
		}

		public void setHeight(int height) {
			getObject().bottom = getTop() + height;
		}
	}
}
