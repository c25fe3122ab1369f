package com.garbevik.portal.vmsgate.library;

/*
 * Thai text between Unicode and the single-byte TIS-620 text that Consolidate stores:
 * U+0E01..U+0E5B is byte 0xA1..0xFB held in a char, every other character stays as it is.
 */
public class FontLib {
	/**
	 * 0x0E01 - 0xA1 = 0xD60, so U+0E01 becomes 0xA1 and U+0E5B becomes 0xFB.
	 */
	private static final int OFFSET = 0x0E01 - 0xA1;

	// Unicode to TIS-620
	public String UtoD(String s) {
		return shift(s, 0x0E01, 0x0E5B, -OFFSET);
	}

	// TIS-620 to Unicode
	public String DtoU(String s) {
		return shift(s, 0xA1, 0xFB, OFFSET);
	}

	// moves each character in low..high by offset, every other one stays as it is
	private static String shift(String s, int low, int high, int offset) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Characters already in 0xA1..0xFB pass through UtoD unchanged, so DtoU(UtoD(s)) turns
			// them into Thai. The round trip restores s only when s has none of them.
			sb.append((c >= low && c <= high) ? (char) (c + offset) : c);
		}
		return sb.toString();
	}
}
