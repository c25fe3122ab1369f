/*
 * Text helpers for Vietnamese names: decoding decimal character references, stripping diacritics
 * and capitalising words, which callers chain in that order.
 */
package com.garbevik.portal;

import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class convert {
    private static final Pattern NCR = Pattern.compile("&#(\\d+);");

    // numeric character references (&#273;) to characters
    public String toV(String s) {
        Matcher m = NCR.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // The digits are read as a decimal code point, so "&#273;" gives U+0111.
            // quoteReplacement keeps a decoded "$" or "\" literal, and too many digits or an
            // invalid code point throws.
            m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(m.group(1))))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // Vietnamese text without its diacritics
    public String VnonMark(String s) {
        // NFD splits a letter such as U+1EE9 into "u" plus two combining marks, which \p{M} then
        // removes.
        String d = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        // The stroked d has no decomposition, so it survives NFD and is mapped by hand.
        return d.replace('\u0111', 'd').replace('\u0110', 'D');
    }

    // each word capitalised
    public String Vname(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        boolean start = true;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            sb.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
            // A character is upper-cased only when it is the first or follows whitespace, so "van
            // a" becomes "Van A".
            start = Character.isWhitespace(c);
        }
        return sb.toString();
    }
}
