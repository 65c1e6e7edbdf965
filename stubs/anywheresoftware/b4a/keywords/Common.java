/*
 * Stand-in for B4A's keywords (anywheresoftware.b4a.keywords.Common): the built-in subs and
 * constants that B4A code calls, working on real Android objects.
 */
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final ColorsKeywords Colors = new ColorsKeywords();
	public static final GravityKeywords Gravity = new GravityKeywords();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final File File = new File();
	public static final DateTimeKeywords DateTime = new DateTimeKeywords();
	public static final BitKeywords Bit = new BitKeywords();
	public static final ApplicationKeywords Application = new ApplicationKeywords();
	private static final Random random = new Random();

	public static class ColorsKeywords {
		public static final int Transparent = 0, White = 0xFFFFFFFF, Gray = 0xFF888888, Blue = 0xFF0000FF;
	}

	public static class GravityKeywords {
		public static final int FILL = android.view.Gravity.FILL, CENTER = android.view.Gravity.CENTER;
	}

	public static class DateTimeKeywords {
		private static final long base = System.currentTimeMillis() - SystemClock.uptimeMillis();

		/** Wall-clock milliseconds, moving on with the system's uptime clock. */
		public long getNow() {
			// Now is a fixed offset plus SystemClock.uptimeMillis in this stub, so it does not
			// follow changes to the system clock. B4A's DateTime.Now reads
			// System.currentTimeMillis.
			return base + SystemClock.uptimeMillis();
		}
	}

	public static class BitKeywords {
		public int And(int a, int b) {
			return a & b;
		}

		public byte[] InputStreamToBytes(InputStream in) throws java.io.IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		}
	}

	public static class ApplicationKeywords {
		public String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	/** The value that a resumable sub returns, for a caller that waits for its "complete". */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static int DipToCurrent(int length) {
		return (int) (length * Density);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.context.getResources().getDisplayMetrics().widthPixels);
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * ba.context.getResources().getDisplayMetrics().heightPixels);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Abs(double d) {
		return Math.abs(d);
	}

	public static int Abs(int i) {
		return Math.abs(i);
	}

	public static double Ceil(double d) {
		return Math.ceil(d);
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static double Sqrt(double d) {
		return Math.sqrt(d);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	/** A random integer from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static List ArrayToList(int[] array) {
		List list = new List();
		list.Initialize();
		for (int v : array) {
			list.Add(v);
		}
		return list;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	/** Loads the image scaled to width x height, or to fit inside them when keepAspectRatio is set. */
	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
		Bitmap b = BitmapFactory.decodeStream(File.OpenInput(dir, fileName).getObject());
		if (b == null) {
			throw new java.io.IOException("Not an image: " + fileName);
		}
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.setObject(b);
		return bw.Resize(width, height, keepAspectRatio);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * This stub accepts only an Intent, and any other argument fails the cast. B4A's StartActivity
	 * also takes an activity module, given by name or as its class.
	 */
	public static void StartActivity(BA ba, Object intent) {
		Context ctx = ba.context;
		Intent in = (Intent) intent;
		if (!(ctx instanceof android.app.Activity)) {
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		ctx.startActivity(in);
	}

	/** Resumes the sub after ms milliseconds, on the main looper. */
	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.post(new Runnable() {
			public void run() {
				BA.resume(rs, ba, null);
			}
		}, ms);
	}

	/** The sub resumes when ba raises the event (from sender, where one is given). */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		if (sender instanceof AbsObjectWrapper) {
			sender = ((AbsObjectWrapper<?>) sender).getObject();
		}
		BA.waitFor(event, ba, rs, sender);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		BA.completeResumable(rs, value);
	}
}
