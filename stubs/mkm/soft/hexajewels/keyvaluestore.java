/*
 * Stand-in for a KeyValueStore class module: a small key-value store, kept in one file of the
 * app's internal folder and written again on every put.
 */
package mkm.soft.hexajewels;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import anywheresoftware.b4a.BA;

public class keyvaluestore {
	private java.io.File _file = null;
	private HashMap<String, Object> _values = new HashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public String _initialize(BA _ba, String _dir, String _filename) throws Exception {
		_file = new java.io.File(_dir, _filename);
		if (_file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(_file))) {
				_values = (HashMap<String, Object>) in.readObject();
			}
		}
		return "";
	}

	public String _put(String _key, Object _value) throws Exception {
		_values.put(_key, _value);
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(_file))) {
			out.writeObject(_values);
		}
		return "";
	}

	public Object _getdefault(String _key, Object _defaultvalue) {
		return _values.containsKey(_key) ? _values.get(_key) : _defaultvalue;
	}
}
