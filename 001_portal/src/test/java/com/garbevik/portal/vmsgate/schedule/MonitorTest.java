package com.garbevik.portal.vmsgate.schedule;

import static com.garbevik.portal.PortalHosts.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garbevik.portal.vmsgate.debug.FileLog;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.JBossStandIn;

class MonitorTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void hosts() throws Exception {
        start();
    }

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
        assertNull(new XMLGetter().readConfig("conf/none.xml"));
    }

    @Test
    void checkConnection() {
        SConfig cfg = new XMLGetter().readConfig("conf/utils.xml");
        cfg.LK_EJB_PORT = "11099";
        assertEquals(0, new SUtils(cfg, new FileLog()).checkConnection());
        cfg.LK_EJB_PORT = "11097";
        assertEquals(-50, new SUtils(cfg, new FileLog()).checkConnection());
    }

    @Test
    void serverAlarmsWhileTheGatewayAnswersThenWarns() throws Exception {
        Path cfg = dir.resolve("utils.xml");
        Files.writeString(cfg, Files.readString(Path.of("conf/utils.xml")).replace("ejbPort=\"1099\"", "ejbPort=\"11099\"")
            .replace("time2sleep=\"10\" time2alert=\"60\"", "time2sleep=\"1\" time2alert=\"2\""));
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "com.garbevik.portal.vmsgate.schedule.SServer", cfg.toString()).redirectErrorStream(true)
            .redirectOutput(new File("target/monitor.out")).start();
        try {
            await(() -> "VMS gateway is OK".equals(firstLine(lastSms("84900000001"))));
            await(() -> mailed("VMS gateway OK At "));
            JBossStandIn.stop();
            await(() -> "WARNING: VMS gateway does not answer".equals(firstLine(lastSms("84900000001"))));
            await(() -> mailed("VMS gateway WARNING At "));
        } finally {
            server.destroy();
            gatewayUp();
        }
        assertTrue(Files.readString(Path.of("target/logs/monitor_" + new java.text.SimpleDateFormat("yyyy.MM").format(new java.util.Date())
            + ".log0")).contains("WARNING to <operator@vms.example>"));
    }

    static String firstLine(String sms) {
        return sms == null ? null : sms.split("\\n")[0];
    }
}
