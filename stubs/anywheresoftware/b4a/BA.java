/*
 * Stand-in for B4A's runtime class BA (no registry serves B4A's runtime): the context that each
 * module and class carries. It raises events by calling the target's subs by name, keeps the
 * resumable subs that wait for an event, and runs them on the main looper.
 */
package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
	public static Context applicationContext;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	private static final ArrayList<Object[]> waits = new ArrayList<Object[]>();	//{event, ba, sub, sender}
	private static Handler handler;
	public final Context context;
	public final Object target;
	public final String className;
	public BA processBA;
	public HashMap<String, Method> htSubs;
	public Exception lastException;

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** A sub that can pause: resume runs it on from its state. */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** The BA of an Activity or of a code module. */
	public BA(Context context, Object target, String className) {
		this.context = context;
		this.target = target;
		this.className = className;
		applicationContext = context.getApplicationContext();
		anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
		if (target != null) {
			loadHtSubs(target.getClass());
		}
	}

	/** The BA of a class instance, living in its parent's context. */
	public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.processBA = parent.processBA == null ? parent : parent.processBA;
		this.target = target;
		this.htSubs = htSubs;
		this.className = className;
	}

	/** Every method whose name starts with an underscore is a sub, found by its lower-case name. */
	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getMethods()) {
			if (m.getName().startsWith("_")) {
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase());
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the target's sub of that name, then resumes the subs that wait for the event. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		String sub = event.toLowerCase();
		Object result = null;
		try {
			Object r = SubDelegator.SubNotFound;
			if (target instanceof SubDelegator) {
				r = ((SubDelegator) target).callSub(sub, sender, params);
			}
			if (r != SubDelegator.SubNotFound) {
				result = r;
			} else if (subExists(sub)) {
				senderHolder.set(sender);
				result = htSubs.get(sub).invoke(target, params);
			} else if (throwErrorIfMissingSub) {
				throw new RuntimeException("Sub " + sub + " was not found.");
			}
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (Exception e) {
			throw rethrow(e);
		}
		resumeWaits(sub, this, sender, params);
		return result;
	}

	/** Registers a wait. A newer wait for the same event, target and sender replaces an older one. */
	public static void waitFor(String event, BA ba, ResumableSub rs, Object sender) {
		String ev = event.toLowerCase();
		synchronized (waits) {
			for (int i = waits.size() - 1; i >= 0; i--) {
				Object[] w = waits.get(i);
				if (w[0].equals(ev) && ((BA) w[1]).target == ba.target && w[3] == sender) {
					waits.remove(i);
				}
			}
			waits.add(new Object[]{ev, ba, rs, sender});
		}
	}

	/** Resumes, on the main looper, the subs that wait for "complete" of this sub. */
	public static void completeResumable(final ResumableSub rs, final Object value) {
		post(new Runnable() {
			public void run() {
				resumeWaits("complete", null, rs, new Object[]{value});
			}
		}, 0);
	}

	private static void resumeWaits(String event, BA from, Object sender, Object[] params) {
		ArrayList<Object[]> ready = new ArrayList<Object[]>();
		synchronized (waits) {
			for (int i = waits.size() - 1; i >= 0; i--) {
				Object[] w = waits.get(i);
				boolean sameTarget = from == null || ((BA) w[1]).target == from.target;
				if (w[0].equals(event) && sameTarget && (w[3] == null || w[3] == sender)) {
					ready.add(0, waits.remove(i));
				}
			}
		}
		for (Object[] w : ready) {
			resume((ResumableSub) w[2], (BA) w[1], params);
		}
	}

	public static void resume(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw rethrow(e);
		}
	}

	public static void post(Runnable r, long delayMs) {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		handler.postDelayed(r, delayMs);
	}

	private static RuntimeException rethrow(Throwable e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number) {
			return ((Number) o).doubleValue();
		}
		return Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String NumberToString(double d) {
		return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
	}

	/** The index of the first value equal to o, or -1. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(o)) {
				return i;
			}
		}
		return -1;
	}
}
