package com.garbevik.portal.example;

import com.garbevik.portal.util.PageCounter;
import com.garbevik.portal.users.user;

import org.mariadb.jdbc.MariaDbDataSource;

import stubs.JBossStandIn;

/*
 * The portal library's example: binds the portal's DataSource (java:comp/env/jdbc/VmsDS) as its web
 * container would, in the JBoss stand-in that also hosts the gateway, then counts a page visit and asks
 * the gateway for a subscriber's status through the portal's user bean.
 * Run (with the MariaDB of scripts/with-mariadb.sh):
 *   java -DVMS_CONS_HOST=127.0.0.1 ... com.garbevik.portal.example.PortalExample [MOBILE]
 */
public class PortalExample {
    public static void main(String[] args) throws Exception {
        String mobile = args.length > 0 ? args[0] : "84900000001";
        // The gateway listens on the port from VMS_CONS_PORT, the same property and default
        // VMSConfig reads, so the portal's client finds it.
        JBossStandIn.start(Integer.parseInt(System.getProperty("VMS_CONS_PORT", "1099")), "vmsgate/conf/vms.xml");
        // Bound as jdbc/VmsDS, the DB_VMS_DS name DBConnection looks up under java:/comp/env; this
        // must happen before any database call.
        JBossStandIn.bindDataSource("jdbc/VmsDS",
            new MariaDbDataSource(System.getProperty("VMS_DB_URL", "jdbc:mariadb://127.0.0.1:3307/VMS?user=vms&password=vms")));

        PageCounter counter = new PageCounter();
        counter.addCounter("/index.jsp");
        System.out.println("Visits of /index.jsp: " + counter.getCounter("/index.jsp"));
        user u = new user();
        System.out.println("Registered " + mobile + ": " + (u.isActivated(mobile, 2) == 2));
        System.out.println("VMS status of " + mobile + ": " + u.getAccountInfoFromCons(mobile));
        JBossStandIn.stop();
        System.exit(0);
    }
}
