package com.garbevik.portal.vmsgate.library;

/*
 * Thai text between Unicode and the single-byte TIS-620 text that Consolidate stores:
 * U+0E01..U+0E5B is byte 0xA1..0xFB held in a char, every other character stays as it is.
 */
public class FontLib {
	private static final int OFFSET = 0x0E01 - 0xA1;

	// Unicode to TIS-620
	public String UtoD(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			sb.append((c >= 0x0E01 && c <= 0x0E5B) ? (char) (c - OFFSET) : c);
		}
		return sb.toString();
	}

	// TIS-620 to Unicode
	public String DtoU(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			sb.append((c >= 0xA1 && c <= 0xFB) ? (char) (c + OFFSET) : c);
		}
		return sb.toString();
	}
}
