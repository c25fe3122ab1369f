/*
 * Tests the portal's mail paths against the local hosts. It covers the sender class with To, Cc,
 * Bcc, Reply-To and an attachment, the Email service with and without SMTP login, the mailbox
 * proxy and the error alert.
 */
package com.garbevik.portal.util.mail;

import static com.garbevik.portal.PortalHosts.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garbevik.portal.util.Listener;
import com.garbevik.portal.vmsgate.service.Email;

import jakarta.mail.Multipart;
import jakarta.mail.internet.MimeMessage;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.mail.MessagingException;
import javax.mail.internet.AddressException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MailTest {
    @TempDir
    Path dir;

    @BeforeAll
    static void hosts() throws Exception {
        start();
    }

    /* the one message sent since the last call, with its number of deliveries */
    static MimeMessage sent(int deliveries) throws Exception {
        MimeMessage[] got = mail.getReceivedMessages();
        assertEquals(deliveries, got.length);
        mail.purgeEmailFromAllMailboxes();
        return got[0];
    }

    @Test
    void senderWithEveryKindOfRecipientAndAnAttachment() throws Exception {
        // Cleared first because other tests share the server.
        mail.purgeEmailFromAllMailboxes();
        Path file = dir.resolve("bill.txt");
        Files.writeString(file, "total 126500");
        sender s = new sender();
        s.mailServerHost = "127.0.0.1";
        s.from = "Portal <portal@vms.example>";
        s.addReceiver("to@mail.example");
        s.addCC("cc@mail.example");
        s.addBCC("bcc@mail.example");
        s.addReply("reply@mail.example");
        s.addAttachFile(file.toString());
        s.subject = "Bill";
        s.content = "<p>Your bill</p>";
        s.setPriority(1);
        s.sendMail();

        // The server keeps one copy per recipient, so To, Cc and Bcc give 3.
        MimeMessage msg = sent(3);
        assertEquals("to@mail.example", msg.getHeader("To", null));
        assertEquals("cc@mail.example", msg.getHeader("Cc", null));
        // Bcc recipients get the mail, but the header is left out.
        assertNull(msg.getHeader("Bcc", null));
        assertEquals("reply@mail.example", msg.getHeader("Reply-To", null));
        // Priority 1 maps to X-Priority 1 and to High.
        assertEquals("1", msg.getHeader("X-Priority", null));
        assertEquals("High", msg.getHeader("X-MSMail-Priority", null));
        Multipart parts = (Multipart) msg.getContent();
        // The attachment is the second part, after the body.
        assertEquals("bill.txt", parts.getBodyPart(1).getFileName());
        // addReceiver checks the address at once and throws.
        assertThrows(AddressException.class, () -> s.addReceiver("bad address@@mail.example"));
    }

    @Test
    void emailWithAndWithoutLogin() throws Exception {
        mail.purgeEmailFromAllMailboxes();
        // Account used for the login half of this test.
        mail.setUser("alarm@vms.example", "alarm", "secret");
        Email email = new Email();
        email.setHost("127.0.0.1");
        email.setFrom("monitor@vms.example");
        email.setTo("plain@mail.example");
        email.setSubject("Alarm");
        email.setContent("The gateway answers.");
        email.sent();
        // With no username there is no login, so the plain send is accepted.
        assertEquals("The gateway answers.", ((String) sent(1).getContent()).trim());

        email.setTo("login@mail.example");
        email.setUsername("alarm");
        email.setPassword("secret");
        email.sent();
        assertEquals("login@mail.example", sent(1).getHeader("To", null));
        email.setPassword("wrong");
        // The same object with a wrong password must be refused.
        assertThrows(MessagingException.class, email::sent);
    }

    @Test
    void mailboxProxy() throws Exception {
        MailBox box = new MailBox("127.0.0.1", 13120);
        // Codes: 1 before the mailbox exists and 0 after create. create returns false for an
        // existing box, and exists gives -1 when no proxy listens.
        assertEquals(1, box.exists("m0900000001"));
        assertTrue(box.create("m0900000001"));
        assertEquals(0, box.exists("m0900000001"));
        assertFalse(box.create("m0900000001"));
        assertEquals(-1, new MailBox("127.0.0.1", 13121).exists("m0900000001"));
    }

    @Test
    void errorAlertReachesTheServer() throws Exception {
        Listener.sendError(5, "Portal test alert");
        // The alert may arrive after sendError returns, so await polls the server's list for the
        // level followed by the text.
        await(() -> alerts.alerts.contains("5 Portal test alert"));
    }
}
