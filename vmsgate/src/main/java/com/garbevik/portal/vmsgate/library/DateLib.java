/*
 * Formats dates with a given pattern and parses text strictly, trying a long pattern before a
 * short one.
 */
package com.garbevik.portal.vmsgate.library;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateLib {

	public String convertDate2String(Date date, String pattern) {
		// A null date gives an empty string rather than an exception.
		return (date == null) ? "" : new SimpleDateFormat(pattern).format(date);
	}

	// parses with the long pattern, then the short one; null when neither fits the whole text
	public Date convertString2Date(String text, String shortPattern, String longPattern) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		String trimmed = text.trim();
		Date date = parse(trimmed, longPattern);
		return (date != null) ? date : parse(trimmed, shortPattern);
	}

	private Date parse(String text, String pattern) {
		if (pattern == null) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		// Non-lenient parsing rejects out-of-range fields, so a day 31 in February fails instead
		// of rolling into March.
		format.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date date = format.parse(text, pos);
		// Parsing stops at the first character the pattern can't use, so any trailing text, such
		// as a time after a short-pattern date, leaves the index short and gives null.
		return (pos.getIndex() == text.length()) ? date : null;
	}
}
