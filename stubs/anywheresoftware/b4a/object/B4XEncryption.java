/*
 * Stand-in for the B4XEncryption library (anywheresoftware.b4a.object.B4XEncryption). By the
 * project's rule on hidden resources nothing is decrypted here: Decrypt refuses.
 */
package anywheresoftware.b4a.object;

public class B4XEncryption {
	public byte[] Decrypt(byte[] data, String password) {
		throw new UnsupportedOperationException("Decrypt refuses: hidden assets are not decrypted in this build.");
	}
}
