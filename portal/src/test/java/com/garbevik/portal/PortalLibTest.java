/*
 * Unit tests for portal helpers that need no running hosts: the LDAP-style SHA hash, name
 * conversion, phone number forms, session serialisation and number formatting.
 */
package com.garbevik.portal;

import static org.junit.jupiter.api.Assertions.*;

import com.garbevik.portal.object.CellphoneInfo;
import com.garbevik.portal.security.SHA;
import com.garbevik.portal.vmsgate.library.MobileLib;
import com.garbevik.portal.vmsgate.library.NumberLib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class PortalLibTest {

    @Test
    void shaIsTheLdapHashOfTheText() throws Exception {
        // The 20 digest bytes encode to 28 Base64 characters after the {SHA} prefix.
        assertEquals("{SHA}W6ph5Mm5Pz8GgiULbPgzG37mj9g=", SHA.pwCreate("password"));
    }

    @Test
    void senderNameFromReferencesWithoutMarks() {
        convert cv = new convert();
        String name = "&#272;&#7895; v&#259;n &#273;&#7913;c";
        assertEquals("\u0110\u1ed7 v\u0103n \u0111\u1ee9c", cv.toV(name));
        // Order matters: references are decoded, then marks are stripped, then words are
        // capitalised.
        assertEquals("Do Van Duc", cv.Vname(cv.VnonMark(cv.toV(name))));
    }

    @Test
    void numberForms() {
        MobileLib lib = new MobileLib();
        // These show the forms: 84 is dropped for the extension form, replaced by 0 for the
        // national form, and a 00 prefix becomes the given country code.
        assertEquals("900000001", lib.getVnNumberExt("84900000001"));
        assertEquals("0900000001", lib.getVnNumber("84900000001"));
        assertEquals("0900000001", lib.getVnNumber("0900000001"));
        assertEquals("84900000001", lib.getNumber("84", "00900000001"));
        CellphoneInfo phone = new CellphoneInfo();
        // A null country code still yields the 84 form.
        phone.setNumber(null, "0900000001");
        assertEquals("84900000001", phone.getNumber());
    }

    @Test
    void sessionKeepsItsUserAcrossSerializationUntilRemoved() throws Exception {
        VMSSession session = new VMSSession();
        assertEquals("ENGLISH", session.getLanguage());
        session.setAuthenticated(true);
        session.user.setUsername("DEMO");
        session.user.setMobile("84", "0900000001");
        session.user.setEmail("van.a@vms.example");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // After the serialisation round trip, the copy must keep the authenticated flag and the
        // mobile in 84 form.
        new ObjectOutputStream(bytes).writeObject(session);
        VMSSession copy = (VMSSession) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(copy.isAuthenticated());
        assertEquals("84900000001", copy.getUser().getMobile());
        // remove clears the authentication, the user fields and the login time.
        copy.remove();
        assertFalse(copy.isAuthenticated());
        assertNull(copy.getUser().getUsername());
        assertNull(copy.getUser().getEmail());
        assertNull(copy.getLoginTime());
    }

    @Test
    void numberLib() {
        NumberLib lib = new NumberLib();
        // Pages round up, so 21 items at 10 per page give 3 and 20 give 2. A page size of 0 gives
        // "0" instead of an error.
        assertEquals("3", lib.countPages("21", "10"));
        assertEquals("2", lib.countPages("20", "10"));
        assertEquals("0", lib.countPages("5", "0"));
        assertTrue(lib.isOddNumber("7"));
        assertFalse(lib.isOddNumber("8"));
        // Dots are inserted every three digits, counted from the right.
        assertEquals("1.234.567", lib.convertStToNumberSt("1234567", "."));
        assertEquals("123.456", lib.convertStToNumberSt("123456", "."));
        assertEquals("25", lib.perCent("1", "4"));
        // A zero divisor yields null.
        assertNull(lib.perCent("1", "0"));
        assertEquals("1015", lib.addNumber("1000", "5", "3"));
    }
}
