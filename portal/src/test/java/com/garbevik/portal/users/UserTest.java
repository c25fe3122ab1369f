/*
 * Fixture users in mb_users_reg and mb_users, one redlisted and one special number, and one LDAP
 * entry are inserted once. Each test then checks the codes the user bean returns and the rows, SMS
 * and directory values it leaves behind. The tests share these rows and the SMS log, so assertions
 * within a test depend on the state left by earlier calls in it.
 */
package com.garbevik.portal.users;

import static com.garbevik.portal.PortalHosts.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garbevik.portal.security.SHA;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/* the portal's user bean as the pages call it, against MariaDB, the gateway, LDAP and the SMS centre */
class UserTest {
    /**
     * Column list shared by the inserts into both user tables, in the order of the values built by
     * row.
     */
    static final String COLS = "(mobile_number, username, password, password_hint, password_question, mail, "
        + "user_class_id, first_name, last_name, birthday, isallowed, web_setting_id, mobile_producer_id, mobile_product_version, "
        + "address1, city, pref_lang, registration_date)";

    static String row(String mobile, String hint) throws Exception {
        // The username equals the mobile, the password is the hash of "old" and the hint is the
        // hash of the given answer. The birthday 15/05/1980 is what the membership checks compare
        // against.
        return "('" + mobile + "', '" + mobile + "', '" + SHA.pwCreate("old") + "', '" + SHA.pwCreate(hint) + "', 'Colour?', "
            + "'van.a@vms.example', 'B', 'A', 'Nguyen Van', DATE '1980-05-15', 'T', 1, 1, 1, '1 Trang Tien', 'Ha Noi', 'EN', SYSDATE)";
    }

    @BeforeAll
    static void users() throws Exception {
        start();
        // Registrations exist for the numbers ending 1, 2, 3 and 6, and full users for 1, 4 and 6.
        // Registration 3 gets no mail, 9 is redlisted and 7 is special.
        sql("INSERT INTO mb_users_reg " + COLS + " VALUES " + row("84900000001", "blue") + ", " + row("84900000002", "red")
                + ", " + row("84900000003", "green") + ", " + row("84900000006", "pink"),
            "UPDATE mb_users_reg SET active_pin_number = 'x'",
            "UPDATE mb_users_reg SET mail = NULL WHERE mobile_number = '84900000003'",
            "INSERT INTO mb_users " + COLS + " VALUES " + row("84900000001", "blue") + ", " + row("84900000004", "grey")
                + ", " + row("84900000006", "pink"),
            "INSERT INTO mb_redlist VALUES ('84900000009')",
            "INSERT INTO mb_special VALUES ('84900000007')");
        // The directory uid is "m" plus the national form of number 1, the only number given an
        // entry.
        ldap.add("dn: uid=m0900000001,o=MBF", "objectClass: inetOrgPerson", "uid: m0900000001", "cn: A", "sn: A",
            "userPassword: old");
    }

    @Test
    void activation() throws Exception {
        user u = new user();
        // Codes seen: 2 for a registered number at level 2, which also loads username; 1 for an
        // unknown number; -1 for the other two cases.
        assertEquals(2, u.isActivated("84900000002", 2));
        assertEquals("84900000002", u.username);
        assertEquals(1, u.isActivated("84900000055", 2));
        assertEquals(-1, u.isActivated("84900000003", 1));
        assertEquals(-1, u.isActivated("84900000002", 3));

        assertTrue(u.copyToTableUsers("84900000002"));
        assertFalse(u.copyToTableUsers("84900000004")); // no registration row: the user row stays
        assertEquals("84900000004", one("SELECT username FROM mb_users WHERE mobile_number = '84900000004'"));
        // Copying sets the free-ad flag to T on the new user row.
        assertEquals("T", one("SELECT isget_free_ad FROM mb_users WHERE mobile_number = '84900000002'"));
        assertTrue(u.deleteFromTableUsers("84900000002"));
        assertNull(one("SELECT username FROM mb_users WHERE mobile_number = '84900000002'"));
        // deleteFromDatabase removes the registration row as well.
        assertTrue(u.deleteFromDatabase("84900000002"));
        assertNull(one("SELECT username FROM mb_users_reg WHERE mobile_number = '84900000002'"));
    }

    @Test
    void userInfoAndAccountClasses() throws Exception {
        user u = new user();
        assertEquals(0, u.getUserInfo("84900000001"));
        // The full name joins last_name and first_name with a space.
        assertEquals("Nguyen Van A", u.fullname);
        assertEquals("green", u.webSetting);
        // A redlisted number gives 5 and an unknown one gives 4.
        assertEquals(5, u.getUserInfo("84900000009"));
        assertEquals(4, u.getUserInfo("84900000055"));
        assertEquals(0, u.updateAccountToCons("84900000001"));
        assertEquals("Nokia 6610", u.handset);
        assertEquals(2, u.updateAccountToCons("84900000055"));
        // The gateway command carries the number without 84 and joins address1 and city with a
        // space.
        assertEquals("MODPORTALINFO|MSISDN=900000001|EMAIL=van.a@vms.example|ADDRESS=1 Trang Tien Ha Noi|HANDSET=Nokia 6610|DIS_DTL_STATUS=null|ROWS=20",
            one("SELECT command FROM CONSOLIDATE.cons_change ORDER BY id DESC LIMIT 1"));

        int[] expected = {0, 1, 2, 3, 10, 11, 0, -3, -2}; // 84900000007 is special to user, not to VMSuser
        for (int i = 1; i <= 9; i++) {
            assertEquals(expected[i - 1], u.getAccountInfoFromCons("8490000000" + i), "class of 8490000000" + i);
            // Both beans must agree on every number except 7, for which VMSuser reports 12.
            assertEquals(i == 7 ? 12 : expected[i - 1], new VMSuser().getAccountInfoFromCons("8490000000" + i));
        }
        assertEquals("1", u.getAccountPermitFromCons("84900000001"));
        // Only checks that specialList runs without throwing.
        u.specialList();
    }

    @Test
    void specialCodeActivatesAChangingAccount() throws Exception {
        user u = new user();
        assertTrue(u.isChangeAccountType("84900000006"));
        assertFalse(u.isChangeAccountType("84900000001"));
        assertTrue(u.createAndSendSpecialCode("84900000006"));
        // The code is the digits of the last SMS sent to that number, and it must match
        // special_code.
        String code = lastSms("84900000006").replaceAll("\\D", "");
        assertEquals(code, one("SELECT special_code FROM mb_users WHERE mobile_number = '84900000006'"));
        // The codes are compared as text, so a leading zero makes a different code.
        assertFalse(u.checkAndUpdateAccount("84900000006", "0" + code));
        assertTrue(u.checkAndUpdateAccount("84900000006", code));
        assertEquals(1, u.getAccountInfoFromCons("84900000006"));
        assertTrue(u.deleteUserFromVMS("84900000006"));
        // After deletion from the gateway, the class becomes 11.
        assertEquals(11, u.getAccountInfoFromCons("84900000006"));
        assertEquals(3, u.insertUserIntoVms("84900000008"));
    }

    @Test
    void passwordRecoveryByLdapAndSms() throws Exception {
        user u = new user();
        // The birthday is given as dd/MM/yyyy; one day off gives -1, and a wrong answer gives 3.
        assertEquals(0, u.isMember("84900000001", "15/05/1980"));
        assertEquals(-1, u.isMember("84900000001", "16/05/1980"));
        assertEquals(3, u.checkAnswer("84900000001", "red"));
        System.setProperty("SMS_PORT", "12776");
        // This instance is built while SMS_PORT names a dead port, so it cannot send and the right
        // answer yields 2; u is not affected.
        user noSms = new user();
        System.setProperty("SMS_PORT", "12775");
        assertEquals(2, noSms.checkAnswer("84900000001", "blue"));
        System.setProperty("LDAP_PORT", "11390");
        try {
            // u was built before this change yet still fails with 1, so the LDAP port is read at
            // call time.
            assertEquals(1, u.checkAnswer("84900000001", "blue"));
        } finally {
            System.setProperty("LDAP_PORT", "11389");
        }
        // neither failure replaces the password or counts against the daily limit
        assertEquals(SHA.pwCreate("old"), one("SELECT password FROM mb_users WHERE mobile_number = '84900000001'"));
        assertEquals(SHA.pwCreate("old"), ldap.getEntry("uid=m0900000001,o=MBF").getAttributeValue("userPassword"));
        for (int i = 0; i < 3; i++) {
            // Three successes are allowed, and each sends a new password whose SHA hash must be in
            // both the table and the directory.
            assertEquals(0, u.checkAnswer("84900000001", "blue"));
            String pass = lastSms("84900000001").replaceAll("\\D", "");
            assertEquals(SHA.pwCreate(pass), one("SELECT password FROM mb_users WHERE mobile_number = '84900000001'"));
            assertEquals(SHA.pwCreate(pass), ldap.getEntry("uid=m0900000001,o=MBF").getAttributeValue("userPassword"));
        }
        // The fourth request of the day is refused with 4.
        assertEquals(4, u.checkAnswer("84900000001", "blue"));
        // Number 6 has a user row but no directory entry, and the result is 1.
        assertEquals(1, u.checkAnswer("84900000006", "pink"));
        // A wrong admin password gives AUTH_ERROR (-10), and a port with no server gives
        // SERVER_CONNECT_ERROR (-27).
        assertEquals(-10, new CosaLdap("127.0.0.1", "11389", "o=MBF").resetPassword("cn=Manager,o=ORG", "bad", "m0900000001", "x"));
        assertEquals(-27, new CosaLdap("127.0.0.1", "11390", "o=MBF").resetPassword("cn=Manager,o=ORG", "bad", "m0900000001", "x"));
    }

    @Test
    void pinRecovery() throws Exception {
        user u = new user();
        assertEquals(2, u.isMember4sendPin("84900000001", "15/05/1980"));
        assertEquals(0, u.isMember4sendPin("84900000003", "15/05/1980"));
        assertEquals(1, u.isMember4sendPin("84900000003", "16/05/1980"));
        for (int i = 0; i < 3; i++) {
            assertEquals(0, u.checkAnswer4sendPin("84900000003", "green"));
        }
        // The PIN sent by SMS is stored as its SHA hash in the registration row.
        String pin = lastSms("84900000003").replaceAll("\\D", "");
        assertEquals(SHA.pwCreate(pin), one("SELECT active_pin_number FROM mb_users_reg WHERE mobile_number = '84900000003'"));
        // A fourth send is refused with 4, and a wrong answer gives 3.
        assertEquals(4, u.checkAnswer4sendPin("84900000003", "green"));
        assertEquals(3, u.checkAnswer4sendPin("84900000003", "blue"));
    }

    @Test
    void questionPasswordAndEasyPasswordRules() throws Exception {
        user u = new user();
        // The answer is stored hashed in password_hint, the same way as the password.
        assertTrue(u.updateQuestion("84900000004", "Pet?", "cat"));
        assertEquals(SHA.pwCreate("cat"), one("SELECT password_hint FROM mb_users WHERE mobile_number = '84900000004'"));
        assertEquals(0, u.setPasswordOra("84900000004", "s3cret"));
        assertEquals(SHA.pwCreate("s3cret"), one("SELECT password FROM mb_users WHERE mobile_number = '84900000004'"));
        String[] pwds = {"123456", "ab900000004", "van.a9", "x150580", "x15051980", "12345", "abcdef", "abc12345", "abcdefgh"};
        // Each code pairs with the password above it. 123456 gives 1; the number without 84 gives
        // 3; the mail's local part gives 4; the birthday as ddMMyy gives 5 and as ddMMyyyy gives
        // 6; 12345 and abcdef give 7; the last two pass with 0.
        int[] rules = {1, 3, 4, 5, 6, 7, 7, 0, 0};
        for (int i = 0; i < pwds.length; i++) {
            assertEquals(rules[i], u.checkEasyExpirePwd("84900000004", pwds[i]), pwds[i]);
        }
        sql("UPDATE mb_users SET mail = NULL, birthday = NULL WHERE mobile_number = '84900000004'");
        // With mail and birthday null, those rules are skipped without failing.
        assertEquals(0, u.checkEasyExpirePwd("84900000004", "abc12345"));
        sql("UPDATE mb_users SET last_pwd_change = SYSDATE - 400 WHERE mobile_number = '84900000004'");
        // A last change 400 days back marks the password as expired with 2, even when the password
        // itself is accepted.
        assertEquals(2, u.checkEasyExpirePwd("84900000004", "abc12345"));
    }

    @Test
    void accessTimes() throws Exception {
        new user().updateAccessTimes("84900000001");
        new user().updateAccessTimes("84900000001");
        // Two calls leave 2, one per call.
        assertEquals("2", one("SELECT access_times FROM mb_users WHERE mobile_number = '84900000001'"));
    }

    @Test
    void loyaltyRegistration() throws Exception {
        new VMSuser().registerLoyalty("84900000002");
        // The gateway account is keyed by the number without 84.
        assertEquals("1", one("SELECT loyal_status FROM CONSOLIDATE.cons_account WHERE isdn = '900000002'"));
    }
}
