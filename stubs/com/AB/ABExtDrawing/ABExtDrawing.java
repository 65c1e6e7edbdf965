/*
 * Stand-in for the B4A ABExtDrawing library (com.AB.ABExtDrawing): canvas scaling, bitmap drawing
 * with a paint, and text measuring through ABPaint.
 */
package com.AB.ABExtDrawing;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class ABExtDrawing {
	public void scale(CanvasWrapper canvas, float sx, float sy) {
		canvas.canvas.scale(sx, sy);
	}

	public void drawBitmap(CanvasWrapper canvas, Bitmap bitmap, Rect src, Rect dst, ABPaint paint) {
		canvas.canvas.drawBitmap(bitmap, src, dst, paint.paint);
	}

	public static class ABPaint {
		public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

		public void setTypeface(Typeface typeface) {
			paint.setTypeface(typeface);
		}

		public void SetTextSize(float size) {
			paint.setTextSize(size);
		}

		public void GetTextBounds(String text, int start, int end, Rect bounds) {
			paint.getTextBounds(text, start, end, bounds);
		}

		public float GetAscent() {
			return paint.ascent();
		}

		public float GetDescent() {
			return paint.descent();
		}

		public float getFontMetricsTop() {
			return paint.getFontMetrics().top;
		}

		public float getFontMetricsBottom() {
			return paint.getFontMetrics().bottom;
		}
	}
}
