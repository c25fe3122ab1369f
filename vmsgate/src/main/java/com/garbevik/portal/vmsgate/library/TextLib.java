package com.garbevik.portal.vmsgate.library;

import java.security.SecureRandom;

public class TextLib {
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	// "" for null, else the trimmed text
	public String toString(String s) {
		return (s == null) ? "" : s.trim();
	}

	// replaces every occurrence of the literal text from by to
	public String replaceAll(String s, String from, String to) {
		// The match is literal, with no regex. An empty from puts to before every character and at
		// the end, so "ab" with "-" becomes "-a-b-".
		return (s == null) ? null : s.replace(from, to);
	}

	/**
	 * Only A-Z and 0-9 are used. An n of 0 gives "", and a negative n throws when the buffer is
	 * built.
	 */
	public String getRandomString(int n) {
		SecureRandom random = new SecureRandom();
		StringBuffer sb = new StringBuffer(n);
		for (int i = 0; i < n; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
