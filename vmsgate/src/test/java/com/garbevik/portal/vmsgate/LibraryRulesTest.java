/*
 * Pins three helpers: how Procs.convert_data splits tab- and carriage-return-delimited text, how
 * DateLib parses with two patterns, and how FontLib converts between Unicode Thai and single-byte
 * TIS-620.
 */
package com.garbevik.portal.vmsgate;

import static org.junit.jupiter.api.Assertions.*;

import com.garbevik.portal.vmsgate.library.DateLib;
import com.garbevik.portal.vmsgate.library.FontLib;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class LibraryRulesTest {

    @Test
    void convertDataKeepsEmptyFieldsAndTrims() {
        // Rows end at \r and fields at \t. A double tab gives an empty field, and spaces around a
        // field are trimmed. The empty row between the two \r is dropped, and the trailing tab
        // adds no field, which leaves two rows.
        List rows = new ArrayList(new Procs().convert_data("a\t\t c \r\rd\te\t\r"));
        assertEquals(Arrays.asList("a", "", "c"), rows.get(0));
        assertEquals(Arrays.asList("d", "e"), rows.get(1));
        assertEquals(2, rows.size());
    }

    @Test
    void datesParseWithEitherPatternOrGiveNull() throws Exception {
        DateLib lib = new DateLib();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // The text is tried against the date-only and the date-time pattern. A bare date parses to
        // midnight, and empty or non-matching text gives null rather than an exception.
        assertEquals(f.parse("05/10/2005 13:45:10"), lib.convertString2Date("05/10/2005 13:45:10", "dd/MM/yyyy", "dd/MM/yyyy HH:mm:ss"));
        assertEquals(f.parse("05/10/2005 00:00:00"), lib.convertString2Date("05/10/2005", "dd/MM/yyyy", "dd/MM/yyyy HH:mm:ss"));
        assertNull(lib.convertString2Date("", "dd/MM/yyyy", "dd/MM/yyyy HH:mm:ss"));
        assertNull(lib.convertString2Date("2005-10-05", "dd/MM/yyyy", "dd/MM/yyyy HH:mm:ss"));
        assertEquals("05/10/2005", lib.convertDate2String(f.parse("05/10/2005 13:45:10"), "dd/MM/yyyy"));
    }

    @Test
    void thaiTextGoesToTis620AndBack() {
        FontLib lib = new FontLib();
        String thai = "\u0E01\u0E32\u0E23 A1|\u0E5B";
        // Thai letters shift down by 0xD60, so U+0E01 becomes U+00A1 and U+0E5B becomes U+00FB,
        // while ASCII is untouched. UtoD leaves converted text alone and DtoU reverses it.
        String tis = lib.UtoD(thai);
        assertEquals("\u00A1\u00D2\u00C3 A1|\u00FB", tis);
        assertEquals(tis, lib.UtoD(tis));
        assertEquals(thai, lib.DtoU(tis));
    }
}
