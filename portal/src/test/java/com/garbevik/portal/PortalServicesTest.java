/*
 * Tests SMS sending, feedback mail and the page counter of the portal against the local hosts,
 * which are started once before all tests.
 */
package com.garbevik.portal;

import static com.garbevik.portal.PortalHosts.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garbevik.portal.util.PageCounter;
import com.garbevik.portal.util.feedback;

import jakarta.mail.internet.MimeMessage;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PortalServicesTest {

    @BeforeAll
    static void hosts() throws Exception {
        start();
    }

    @Test
    void smsGoesToTheCentre() {
        assertTrue(new messageService().sendSms("995", "84900000002", "hello", -1, "995"));
        assertEquals("hello", lastSms("84900000002"));
        // A non-numeric number is refused and nothing is delivered.
        assertFalse(new messageService().sendSms("995", "0x", "hello", -1, "995"));
        // No server listens on port 12776, so sending must fail; finally restores 12775 for the
        // tests that follow.
        System.setProperty("SMS_PORT", "12776");
        try {
            assertFalse(new messageService().sendSms("995", "84900000002", "down", -1, "995"));
        } finally {
            System.setProperty("SMS_PORT", "12775");
        }
    }

    static MimeMessage feedbackMail(String subscode) throws Exception {
        feedback fb = new feedback();
        fb.username = "van.a";
        // Given as character references; the From header expects the name decoded, unmarked and
        // capitalised.
        fb.fullname = "&#272;&#7895; v&#259;n";
        fb.address = "1 Trang Tien";
        fb.email = "van.a@vms.example";
        fb.sex = "M";
        fb.age = "27";
        // The mailed body must show this HTML escaped and the newline as <br>.
        fb.content = "<b>slow</b>\nsite";
        fb.cont = "-1";
        fb.app = "0";
        fb.subscode = subscode;
        // Purged first so that element 0 of the received messages is this feedback.
        mail.purgeEmailFromAllMailboxes();
        assertTrue(fb.addContent());
        return mail.getReceivedMessages()[0];
    }

    @Test
    void feedbackIsMailedByPrefixAndKept() throws Exception {
        MimeMessage msg = feedbackMail("84904123456");
        assertEquals("Do Van <van.a@vms.example>", msg.getHeader("From", null));
        // The To address and the Cc list depend on the subscriber prefix: 84904 goes to center1,
        // and 0905 goes to center3 with an extra Cc.
        assertEquals("center1@operator.example", msg.getHeader("To", null));
        assertEquals("Sample Site <site@site.example>", msg.getHeader("Cc", null));
        assertTrue(((String) ((jakarta.mail.Multipart) msg.getContent()).getBodyPart(0).getContent()).contains("&lt;b&gt;slow&lt;/b&gt;<br>site"));
        // The stored subscode is in the national 0 form even when it is given with 84.
        assertEquals("0904123456", one("SELECT subscode FROM mb_feedback WHERE id = (SELECT MAX(id) FROM mb_feedback)"));

        msg = feedbackMail("0905000000");
        assertEquals("center3@operator.example", msg.getHeader("To", null));
        assertEquals(Arrays.asList("Sample Site <site@site.example>", "Support Lead <lead@operator.example>"),
            Arrays.asList(msg.getHeader("Cc", null).split(",\\s*")));
    }

    @Test
    void pageCounter() {
        PageCounter counter = new PageCounter();
        counter.addCounter("/index.jsp");
        counter.addCounter("/index.jsp");
        assertEquals(2, counter.getCounter("/index.jsp"));
        // A page that was never counted reads 0.
        assertEquals(0, counter.getCounter("/none.jsp"));
    }
}
