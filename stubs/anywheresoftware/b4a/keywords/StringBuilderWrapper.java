/*
 * Stand-in for B4A's StringBuilder type (anywheresoftware.b4a.keywords.StringBuilderWrapper).
 */
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper {
	private StringBuilder sb;

	public void Initialize() {
		sb = new StringBuilder();
	}

	public StringBuilderWrapper Append(String text) {
		sb.append(text);
		return this;
	}

	/** Removes the characters from start to end (excluded). */
	public StringBuilderWrapper Remove(int start, int end) {
		sb.delete(start, end);
		return this;
	}

	public int getLength() {
		return sb.length();
	}

	public String ToString() {
		return sb.toString();
	}
}
