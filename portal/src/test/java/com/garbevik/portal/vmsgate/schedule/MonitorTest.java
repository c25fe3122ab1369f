/*
 * Tests the VMS gateway monitor against the local hosts that PortalHosts.start() brings up once
 * for the class. The tests cover four things: reading conf/utils.xml into SConfig, probing the
 * gateway's EJB port with SUtils.checkConnection, an SServer process alerting OK and then WARNING
 * by SMS and mail when the gateway stops, and SScanner.alarm keeping to the sms and mail active
 * flags. Tests that need other settings write an edited copy of utils.xml into the shared temp
 * directory. Several checks read this month's log files under target/logs.
 */
package com.garbevik.portal.vmsgate.schedule;

import static com.garbevik.portal.PortalHosts.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garbevik.portal.vmsgate.debug.FileLog;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.JBossStandIn;

class MonitorTest {
    /**
     * Year and month joined by a dot, as in the log file names; it is fixed at class load, so a
     * run that crosses into a new month still reads the old month's logs.
     */
    static final String MONTH = new SimpleDateFormat("yyyy.MM").format(new Date());
    @TempDir
    static Path dir;

    @BeforeAll
    static void hosts() throws Exception {
        start();
    }

    /**
     * getSubject throws a checked exception, which is rethrown unchecked because this method
     * declares none and is called from await lambdas.
     */
    static boolean mailed(String subject) {
        for (MimeMessage m : mail.getReceivedMessagesForDomain("operator@vms.example")) {
            try {
                if (m.getSubject().startsWith(subject)) return true;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    @Test
    void configIsRead() {
        SConfig cfg = new XMLGetter().readConfig("conf/utils.xml");
        assertEquals("900000001", cfg.LK_EJB_ACTION_PARAM);
        assertEquals("60", cfg.LK_TIME_2_ALERT);
        assertEquals("monitor_error.log", cfg.LK_ERROR_FILE);
        assertTrue(cfg.LK_SERVER_MONITOR);
        assertEquals("84900000001", ((UserInfo) cfg.LK_USERS.get(0)).getMobile());
        assertEquals("mobileportal/smsservice", cfg.SMS_ACTION);
        assertEquals("VMS gateway WARNING", cfg.MAIL_SUBJECT_WARNING);
        assertEquals("dd/MM/yyyy HH:mm:ss", cfg.JAVA_DATE_FORMAT_LONG);
        // A config file that can't be read gives null rather than an exception.
        assertNull(new XMLGetter().readConfig("conf/none.xml"));
    }

    @Test
    void checkConnection() throws Exception {
        SConfig cfg = new XMLGetter().readConfig("conf/utils.xml");
        cfg.LK_EJB_PORT = "11099";
        // Counts the 'is destroyed' entries in the gateway log before the check; one more
        // afterwards shows the check removed the bean it made.
        long removed = gatewayLog().split("is destroyed").length;
        assertEquals(0, new SUtils(cfg, new FileLog()).checkConnection());
        assertEquals(removed + 1, gatewayLog().split("is destroyed").length);
        // With nothing answering on 11097, the check reports -50.
        cfg.LK_EJB_PORT = "11097";
        assertEquals(-50, new SUtils(cfg, new FileLog()).checkConnection());
    }

    @Test
    void serverAlarmsWhileTheGatewayAnswersThenWarns() throws Exception {
        Path cfg = dir.resolve("utils.xml");
        // Moves the copy to the gateway's test port and cuts time2sleep and time2alert to 1 and 2
        // so states change quickly; String.replace does nothing on a mismatch, so the quoted text
        // must equal utils.xml exactly.
        Files.writeString(cfg, Files.readString(Path.of("conf/utils.xml")).replace("ejbPort=\"1099\"", "ejbPort=\"11099\"")
            .replace("time2sleep=\"10\" time2alert=\"60\"", "time2sleep=\"1\" time2alert=\"2\""));
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "com.garbevik.portal.vmsgate.schedule.SServer", cfg.toString()).redirectErrorStream(true)
            .redirectOutput(new File("target/monitor.out")).start();
        try {
            await(() -> "VMS gateway is OK".equals(firstLine(lastSms("84900000001"))));
            await(() -> mailed("VMS gateway OK At "));
            // The OK alerts must arrive before the gateway stops, so the next alerts can only be
            // the WARNING ones.
            JBossStandIn.stop();
            await(() -> "WARNING: VMS gateway does not answer".equals(firstLine(lastSms("84900000001"))));
            await(() -> mailed("VMS gateway WARNING At "));
        } finally {
            // Runs even when an await fails, so the server process never outlives the test and
            // gatewayUp is still called.
            server.destroy();
            gatewayUp();
        }
        assertTrue(Files.readString(Path.of("target/logs/monitor_" + MONTH + ".log0")).contains("WARNING to <operator@vms.example>"));
    }

    static String gatewayLog() throws Exception {
        return Files.readString(Path.of("target/logs/server_" + MONTH + ".log0"));
    }

    /* the scanner built from utils.xml with its sms and mail servers' settings changed */
    static SScanner scanner(String sms, String mailServer) throws Exception {
        Path cfg = dir.resolve("flags.xml");
        // Each tag is swapped by its exact opening text, so these prefixes must match utils.xml
        // character for character or the setting silently stays.
        Files.writeString(cfg, Files.readString(Path.of("conf/utils.xml")).replace("<sms active=\"true\" host=\"127.0.0.1\" port=\"12775\"", sms)
            .replace("<mail active=\"true\"", mailServer));
        return new SScanner(cfg.toString());
    }

    @Test
    void alarmsKeepToTheActiveFlagsAndLogFailedSends() throws Exception {
        ArrayList users = new XMLGetter().readConfig("conf/utils.xml").LK_USERS;
        mail.purgeEmailFromAllMailboxes();
        scanner("<sms active=\"false\" host=\"127.0.0.1\" port=\"12775\"", "<mail active=\"true\"")
            .alarm(" WARNING", true, users, "no sms", "Flag test", "mail only");
        // With sms inactive no new SMS reaches the centre, so the last one kept there is not this
        // alarm's text.
        assertNotEquals("no sms", lastSms("84900000001"));
        assertEquals(1, mail.getReceivedMessages().length);

        mail.purgeEmailFromAllMailboxes();
        // Nothing answers on 12776, so the SMS fails; with mail off, the only trace is the SMS
        // ERROR line in the monitor log.
        scanner("<sms active=\"true\" host=\"127.0.0.1\" port=\"12776\"", "<mail active=\"false\"")
            .alarm(" WARNING", true, users, "sms down", "Flag test", "no mail");
        assertEquals(0, mail.getReceivedMessages().length);
        assertTrue(Files.readString(Path.of("target/logs/monitor_" + MONTH + ".log0"))
            .contains(" WARNING to <operator@vms.example><SMS ERROR=java.net.ConnectException"));
    }

    static String firstLine(String sms) {
        // Passing null through lets await keep polling before any SMS has arrived, instead of
        // throwing.
        return sms == null ? null : sms.split("\\n")[0];
    }
}
