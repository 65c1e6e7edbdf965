/*
 * Stand-in for the B4A JavaObject library (anywheresoftware.b4j.object.JavaObject): calls methods
 * and reads fields of the wrapped object by name.
 */
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeContext(BA ba) {
		setObject(ba.context);
	}

	/** Calls the public method of that name whose parameters take the arguments. */
	public Object RunMethod(String method, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Method m : getObject().getClass().getMethods()) {
			if (m.getName().equals(method) && fits(m.getParameterTypes(), a)) {
				return m.invoke(getObject(), a);
			}
		}
		throw new NoSuchMethodException(method);
	}

	public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(method, args));
		return jo;
	}

	public Object GetField(String field) throws Exception {
		return getObject().getClass().getField(field).get(getObject());
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (t == int.class) {
				t = Integer.class;
			} else if (t == long.class) {
				t = Long.class;
			} else if (t == boolean.class) {
				t = Boolean.class;
			}
			if (args[i] != null && !t.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}
}
