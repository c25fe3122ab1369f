/*
 * Drives the gateway end to end through one cVmsHandler that is created before all tests and
 * removed after them, and checks each RespInfo for result "0" and the expected rows. Because the
 * tests share that session and its database, tests that write, such as accountChanges, loyalty and
 * missedCallAlert, change rows that other queries in the run can see, and no test here sets an
 * order. The server and error logs under target/logs are read back to confirm what the bean wrote.
 */
package com.garbevik.portal.vmsgate.client;

import static org.junit.jupiter.api.Assertions.*;

import com.garbevik.portal.vmsgate.ejb.session.sVmsHandler;
import com.garbevik.portal.vmsgate.ejb.session.sVmsHandlerHome;
import com.garbevik.portal.vmsgate.object.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.JBossStandIn;

/* cVmsHandler -> JBoss stand-in -> sVmsHandlerBean -> Procs -> the Consolidate stand-in on MariaDB */
class GatewayTest {
    /**
     * Port used to start the server and for every client and JNDI lookup; errorPaths uses a
     * neighbouring port on which nothing listens.
     */
    static final String PORT = "11099";
    /**
     * Log file names carry the current month, so this must use the same yyyy.MM pattern the logs
     * are created with.
     */
    static final String MONTH = new SimpleDateFormat("yyyy.MM").format(new Date());
    static final SimpleDateFormat DAY = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    static cVmsHandler client = new cVmsHandler();
    /**
     * Set in deploy, then used as the cycle, or as a range bound, by the bill, loyalty and history
     * queries.
     */
    static Date cycle;

    @BeforeAll
    static void deploy() throws Exception {
        // The server must be running on conf/vms.xml before create can connect, and create answers
        // "0" on success.
        JBossStandIn.start(Integer.parseInt(PORT), "conf/vms.xml");
        assertEquals("0", client.create("127.0.0.1", PORT).getResult());
        cycle = DAY.parse("01/09/2005 00:00:00");
    }

    @AfterAll
    static void undeploy() throws Exception {
        client.remove();
        JBossStandIn.stop();
    }

    /**
     * Unwraps a successful response into a list. On a non-zero result the assertion message is the
     * server's error text, so a failure shows the gateway's reason.
     */
    static List rows(RespInfo resp) {
        assertEquals("0", resp.getResult(), resp.getErrorMessage());
        return new ArrayList(resp.getDataResult());
    }

    /**
     * Looks up the bean home at ejb/sVmsHandler through JNDI and creates a fresh bean, for the
     * getGprsStatus and transaction calls that the tests make without cVmsHandler.
     */
    static sVmsHandler remote() throws Exception {
        Properties p = new Properties();
        p.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.jnp.interfaces.NamingContextFactory");
        p.setProperty(Context.PROVIDER_URL, "127.0.0.1:" + PORT);
        return ((sVmsHandlerHome) new InitialContext(p).lookup("ejb/sVmsHandler")).create();
    }

    /**
     * Reads only the first numbered file (log0) of a named monthly log.
     */
    static String log(String name) throws Exception {
        return Files.readString(Path.of("target/logs/" + name + "_" + MONTH + ".log0"));
    }

    @Test
    void beanStartsFromConfigWithChecksAndLogs() throws Exception {
        // Both startup lines must already be in the server log, written when the bean was created.
        String server = log("server");
        assertTrue(server.contains("[Start] Config is OK!"));
        assertTrue(server.contains("[Start] Consolidate is ALREADY!"));
    }

    @Test
    void clientConnectsAndRemoves() throws Exception {
        cVmsHandler other = new cVmsHandler();
        assertEquals("0", other.create("127.0.0.1", PORT).getResult());
        assertEquals("1", ((AccountInfo) rows(other.getAccountPermit("900000001")).get(0)).getStatus());
        other.remove();
        // After remove the client still answers, but with result "1" and error -100 instead of
        // throwing; create gives the same code when no server is reachable.
        RespInfo gone = other.getAccountPermit("900000001");
        assertEquals("1", gone.getResult());
        assertEquals(-100, gone.getError());
        // The server logs the removed bean with "is destroyed".
        assertTrue(log("server").contains("is destroyed"));
    }

    @Test
    void subscriberQueries() throws Exception {
        AccountInfo ac = (AccountInfo) rows(client.getAccountInfo("900000001")).get(0);
        assertEquals(Arrays.asList("C01", "Mr", "D1", "VN", "Hai Phong", "CASH", "PERSONAL", "1", "00", "1", "0", "4444"),
            Arrays.asList(ac.getCenCode(), ac.getContactTitle(), ac.getData(), ac.getNationality(), ac.getPopIssuePlace(),
                ac.getPayMethod(), ac.getContractType(), ac.getStatus(), ac.getActStatus(), ac.getConStatus(),
                ac.getLoyalStatus(), ac.getPuk2()));
        assertEquals(DAY.parse("15/05/1980 00:00:00"), ac.getBirthDate());
        assertEquals(DAY.parse("01/03/2004 08:30:00"), ac.getStaDatetime());
        assertEquals(DAY.parse("01/06/2005 00:00:00"), ac.getLastBareDate());

        MobSerInfo ser = (MobSerInfo) rows(client.getServiceInfo("900000001")).get(1);
        assertEquals("MCA Missed call alert 0", ser.getServiceCode() + " " + ser.getName() + " " + ser.getStatus());
        SubHisInfo his = (SubHisInfo) rows(client.getSubscriberHistoryInfo("900000001", cycle, new Date())).get(0);
        assertEquals("OPEN", his.getAction());
        assertEquals(DAY.parse("01/03/2004 08:30:00"), his.getIssueDatetime());
        List areas = rows(client.getPayAreaInfo("HN", "HK", "C01"));
        assertEquals("Ba Dinh office", ((PayAreInfo) areas.get(1)).getName());
        // Sub-ISDN and GPRS rows are plain lists of strings, not info objects, so they compare
        // directly with Arrays.asList.
        assertEquals(Arrays.asList("900000101", "DATA"), rows(client.getSubIsdn("900000001")).get(0));
        assertEquals(Arrays.asList("GPRS", "ACTIVE"), rows(remote().getGprsStatus("900000001")).get(0));
    }

    @Test
    void billQueriesPageOnPastAFullPage() throws Exception {
        BilCycInfo bill = (BilCycInfo) rows(client.getBillCycleInfo("900000001", cycle)).get(0);
        assertEquals("126500 1 Trang Tien, Ha Noi", bill.getTotCharge() + " " + bill.getAddress());
        BilCycInfo bill1 = (BilCycInfo) rows(client.getBillCycleInfo1("900000001", cycle)).get(0);
        assertEquals("BASIC 93500", bill1.getPackageValue() + " " + bill1.getTotCharge());
        assertEquals(DAY.parse("30/09/2005 00:00:00"), bill1.getEndDate());
        List details = rows(client.getBillDetailInfo("900000001", cycle, "VOICE"));
        // Twenty-five rows arrive, more than the DB_VMS_ROW of 20 that ConfigTest reads from the
        // same config, so the query must fetch past its first page; the last row's called number
        // ends in 25.
        assertEquals(25, details.size());
        assertEquals("84900000025", ((BilDetInfo) details.get(24)).getCalledNumber());
        assertEquals("12000", ((BilCycInfo) rows(client.getBillCycleArise("900000001", cycle)).get(0)).getTax());
        DebInfo debit = (DebInfo) rows(client.getDebitInfo("900000001", cycle)).get(0);
        assertEquals("41500", debit.getEndOfCycle());
        // The cycle Date comes back equal to the one sent.
        assertEquals(cycle, debit.getBillCycle());
        List pays = rows(client.getPaymentHistory("900000001", cycle));
        assertEquals("26500", ((PayHisInfo) pays.get(1)).getPaymentAmount());
    }

    @Test
    void accountChanges() {
        // createAccount sets the contract status to "1" and removeAccount sets it back to "0"; the
        // row remains and getAccountInfo still returns it.
        assertEquals("0", client.createAccount("900000005").getResult());
        assertEquals("1", ((AccountInfo) rows(client.getAccountInfo("900000005")).get(0)).getConStatus());
        assertEquals("0", client.removeAccount("900000005").getResult());
        assertEquals("0", ((AccountInfo) rows(client.getAccountInfo("900000005")).get(0)).getConStatus());
        MobPorInfo info = new MobPorInfo();
        info.setIsdn("900000001");
        info.setEmail("a@vms.example");
        info.setAddress("1 Trang Tien");
        info.setHandset("Nokia 6610");
        assertEquals("0", client.updateMobilePortalInfo(info).getResult());
        assertEquals("0", client.changePayAddress("900000001", "\u0E01\u0E32\u0E23", "1 Trang Tien").getResult());
        assertEquals("0", client.updateEmail("900000001", "a@vms.example", "b@vms.example").getResult());
        assertEquals("0", client.updateRelative("900000001", "Nguyen Van B", "0904000000").getResult());
        assertEquals("0", client.changeService("900000001", "GPRS", "MCA").getResult());
        // An ISDN with no subscriber answers "1"; errorPaths uses the same number to produce a
        // logged failure.
        assertEquals("1", client.createAccount("900000099").getResult());
    }

    @Test
    void loyalty() throws Exception {
        assertEquals("0", client.registerLoyalty("900000001").getResult());
        // Registration is refused with "1" when the subscriber is already registered.
        assertEquals("1", client.registerLoyalty("900000001").getResult());
        LoyaltyMemInfo mem = (LoyaltyMemInfo) rows(client.getLoyaltyMemInfo("900000001")).get(0);
        assertEquals("Nguyen Van A SILVER", mem.getName() + " " + mem.getRankName());
        assertEquals("0", client.registerLoyalty("900000003", "Tran Thi B", cycle, "F", "2 Hang Bai", "0123", cycle,
            "Ha Noi", "VN", "b@vms.example", "0904000000").getResult());
        assertEquals("Tran Thi B", ((LoyaltyMemInfo) rows(client.getLoyaltyMemInfo("900000003")).get(0)).getName());
        LoyaltyInfo marks = (LoyaltyInfo) rows(client.getLoyaltyInfo("900000001", cycle, cycle)).get(0);
        assertEquals("120 100", marks.getStaOfCycle() + " " + marks.getEndOfCycle());
        assertEquals("15", ((LoyaltyMarkInfo) rows(client.getLoyaltyDetail("900000001", cycle, cycle)).get(0)).getMark());
        LoyaltyRankHisInfo rank = (LoyaltyRankHisInfo) rows(client.getLoyaltyRankHisInfo("900000001", cycle, cycle)).get(0);
        assertEquals(DAY.parse("30/06/2005 00:00:00"), rank.getEndDate());
        assertEquals("20000", ((LoyaltyRwdHisInfo) rows(client.getLoyaltyRwdHisInfo("900000001", cycle, cycle)).get(0)).getRewardAmout());
    }

    @Test
    void missedCallAlert() throws Exception {
        // Everything added here is deleted again in this test, so the subscriber ends with no MCA
        // account and an empty black list.
        assertEquals("0", client.createAccountMCA("900000001", "452010000000001", "POST").getResult());
        assertEquals(Arrays.asList("900000001", "452010000000001", "POST"), rows(client.getAccountMCA("900000001")).get(0));
        assertEquals("0", client.createBlackListMCA("900000001", "0912345678").getResult());
        McaBlaLstInfo bl = (McaBlaLstInfo) rows(client.getBlackListMCA("900000001")).get(0);
        assertEquals("0912345678", bl.getBlackListNumber());
        assertEquals("0", client.deleteBlackListMCA(bl.getBlackListId()).getResult());
        assertTrue(rows(client.getBlackListMCA("900000001")).isEmpty());
        // Deleting a black-list id that is already gone answers "1".
        assertEquals("1", client.deleteBlackListMCA(bl.getBlackListId()).getResult());
        assertEquals("0", client.deleteAccountMCA("900000001").getResult());
        assertTrue(rows(client.getAccountMCA("900000001")).isEmpty());
        // History is still returned after the MCA account is deleted, for calls between the cycle
        // and now.
        McaMisCalInfo call = (McaMisCalInfo) rows(client.getHistoryMCA("900000001", cycle, new Date())).get(0);
        assertEquals("84912345678", call.getCalling());
        assertEquals(DAY.parse("02/10/2005 09:05:00"), call.getCallTime());
    }

    @Test
    void rawTransaction() throws Exception {
        // transaction takes a raw CODE|KEY=value command, here DISACNT, the code that account
        // queries also send. The reply row is a list of strings with at least 33 fields, and an
        // unknown code answers "1".
        List row = (List) rows(remote().transaction("DISACNT|MSISDN=900000008")).get(0);
        assertEquals("2", row.get(32));
        assertEquals("1", remote().transaction("FOO|MSISDN=900000001").getResult());
    }

    @Test
    void clientMainPrintsTheServices() {
        // System.out is swapped for a buffer so main's output can be checked, and finally restores
        // it even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        try {
            cVmsHandler.main(new String[] {"127.0.0.1", PORT, "900000001"});
        } finally {
            System.setOut(out);
        }
        assertTrue(buf.toString().contains("Display Services successfully!"));
        assertTrue(buf.toString().contains("GPRS Mobile internet 1"));
    }

    @Test
    void errorPaths() throws Exception {
        // Nothing listens on this port, so create fails with result "1" and error -100.
        RespInfo down = new cVmsHandler().create("127.0.0.1", "11098");
        assertEquals("1", down.getResult());
        assertEquals(-100, down.getError());
        assertEquals("1", client.getAccountInfo("900000099").getResult());
        // A failed account query writes to the error log the command sent, followed by the
        // server's result and exception.
        assertTrue(log("error").contains("DISACNT|MSISDN=900000099<result=2|exception=no such subscriber 900000099>"));
        assertEquals("1", client.getAccountInfo("900000001|NAME=x").getResult());
    }

    @Test
    void beanIsNotCreatedFromABrokenConfig() throws Exception {
        // The bean takes its config path from java:comp/env/param/ConfigFile when created, so
        // binding a missing file there makes the next create fail with a CreateException.
        Context param = (Context) new InitialContext().lookup("java:comp/env/param");
        param.rebind("ConfigFile", "conf/none.xml");
        try {
            RespInfo refused = new cVmsHandler().create("127.0.0.1", PORT);
            assertEquals("1", refused.getResult());
            assertTrue(refused.getErrorMessage().contains("CreateException"), refused.getErrorMessage());
        } finally {
            // Restored in finally to the absolute path of the real config, so later tests can
            // still create beans.
            param.rebind("ConfigFile", Path.of("conf/vms.xml").toAbsolutePath().toString());
        }
    }
}
