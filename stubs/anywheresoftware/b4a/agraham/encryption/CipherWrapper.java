/*
 * Stand-in for the B4A Encryption library's message digest
 * (anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper).
 */
package anywheresoftware.b4a.agraham.encryption;

import java.security.MessageDigest;

public class CipherWrapper {
	public static class MessageDigestWrapper {
		public byte[] GetMessageDigest(byte[] data, String algorithm) throws Exception {
			return MessageDigest.getInstance(algorithm).digest(data);
		}
	}
}
