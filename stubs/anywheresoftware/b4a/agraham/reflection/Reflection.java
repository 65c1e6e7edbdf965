/*
 * Stand-in for the B4A Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection):
 * calls methods, reads fields and creates objects by name, and hands a view's touches to a sub.
 */
package anywheresoftware.b4a.agraham.reflection;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;

public class Reflection {
	public Object Target;

	/** Type names as B4A writes them: "java.lang.int" is int, and so on. */
	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
		case "java.lang.int": return int.class;
		case "java.lang.float": return float.class;
		case "java.lang.long": return long.class;
		case "java.lang.double": return double.class;
		case "java.lang.boolean": return boolean.class;
		default: return Class.forName(name);
		}
	}

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] t = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++) {
			t[i] = type(names[i]);
		}
		return t;
	}

	/** Calls a method of one argument, given as a string and converted to its type. */
	public Object RunMethod2(String method, String arg, String argType) throws Exception {
		Class<?> t = type(argType);
		Object value = arg;
		if (t == int.class) {
			value = Integer.parseInt(arg);
		} else if (t == float.class) {
			value = Float.parseFloat(arg);
		}
		return Target.getClass().getMethod(method, t).invoke(Target, value);
	}

	public Object RunMethod4(String method, Object[] args, String[] argTypes) throws Exception {
		return Target.getClass().getMethod(method, types(argTypes)).invoke(Target, args);
	}

	public Object GetField(String field) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(field);
	}

	public Object CreateObject2(String className, Object[] args, String[] argTypes) throws Exception {
		return Class.forName(className).getConstructor(types(argTypes)).newInstance(args);
	}

	/** Each touch on the target view calls sub(viewTag, action, x, y, motionEvent); it returns whether the touch is consumed. */
	public void SetOnTouchListener(final BA ba, final String sub) {
		((View) Target).setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent ev) {
				Object r = ba.raiseEvent(v, sub, v.getTag(), ev.getAction(), ev.getX(), ev.getY(), ev);
				return r instanceof Boolean && (Boolean) r;
			}
		});
	}
}
