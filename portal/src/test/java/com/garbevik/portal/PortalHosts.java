/*
 * Starts, once per JVM, the local services the portal tests use: a MariaDB DataSource,
 * JBossStandIn with the gateway and the JNDI DataSource, a mailbox proxy, an alert server, an SMS
 * centre, an SMTP server and an in-memory LDAP directory. Tests call start in @BeforeAll, then use
 * the public fields and the helpers for SQL, polling and reading sent SMS.
 */
package com.garbevik.portal;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.function.BooleanSupplier;

import javax.sql.DataSource;

import org.mariadb.jdbc.MariaDbDataSource;

import stubs.AlertServer;
import stubs.JBossStandIn;
import stubs.MailBoxProxy;
import stubs.SmsCentre;

/* The hosts the portal talks to, on this machine at the ports that the pom's settings name. */
public class PortalHosts {
    public static DataSource db;
    public static SmsCentre sms;
    public static GreenMail mail;
    public static InMemoryDirectoryServer ldap;
    public static MailBoxProxy mailboxes;
    public static AlertServer alerts;

    public static synchronized void start() throws Exception {
        // db also serves as the started flag, and synchronized keeps two test classes from
        // starting the hosts twice.
        if (db != null) {
            return;
        }
        db = new MariaDbDataSource("jdbc:mariadb://127.0.0.1:3307/VMS?user=vms&password=vms");
        // Runs after db is assigned, because gatewayUp binds that DataSource under jdbc/VmsDS.
        gatewayUp();
        mailboxes = new MailBoxProxy(13120).start();
        alerts = new AlertServer(13128).start();
        sms = new SmsCentre(12775).start();
        mail = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
        mail.start();
        InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig("o=MBF");
        // The admin bind password comes from VMSConfig, so the portal's own credentials are
        // accepted.
        cfg.addAdditionalBindCredentials("cn=Manager,o=ORG", new VMSConfig().LDAP_PASSWORD);
        cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 11389, null));
        // A null schema turns off schema checking, so entries are accepted without validation.
        cfg.setSchema(null);
        ldap = new InMemoryDirectoryServer(cfg);
        // The o=MBF base entry must exist before any user entry is added under it.
        ldap.add("dn: o=MBF", "objectClass: organization", "o: MBF");
        ldap.startListening();
    }

    /** the JBoss stand-in with the gateway and the portal's DataSource */
    public static void gatewayUp() throws Exception {
        JBossStandIn.start(11099, "../vmsgate/conf/vms.xml");
        JBossStandIn.bindDataSource("jdbc/VmsDS", db);
    }

    public static void sql(String... statements) throws Exception {
        try (Connection c = db.getConnection(); Statement st = c.createStatement()) {
            for (String s : statements) {
                st.execute(s);
            }
        }
    }

    public static String one(String query) throws Exception {
        try (Connection c = db.getConnection(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(query)) {
            // Returns the first column of the first row, or null when there are no rows.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    /** waits up to a minute for the condition, then asserts it */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 600 rounds of 100 ms give about 60 seconds. The final assert fails the test if the
        // condition is still false.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static String lastSms(String mobile) {
        // Scans newest first; element 2 is compared with the number and element 3 is returned.
        for (int i = sms.messages.size() - 1; i >= 0; i--) {
            if (sms.messages.get(i)[2].equals(mobile)) {
                return sms.messages.get(i)[3];
            }
        }
        return null;
    }
}
