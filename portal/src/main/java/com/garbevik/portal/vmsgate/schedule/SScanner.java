/*
 * Runs a background thread that repeatedly probes the remote VMS handler through
 * SUtils.checkConnection and notifies the configured users by SMS and mail about the result. The
 * constructor loads the XML config and opens the server and error logs, and it must complete
 * before start(); run() then loops without end, calling scanOnce and sleeping LK_TIME_2_SLEEP
 * seconds. scanOnce uses two timestamps, staTimeYes for successful probes and staTimeNo for failed
 * ones, to limit notices to one per LK_TIME_2_ALERT seconds. It hands each notice to alarm, which
 * sends it to each user and logs the outcome.
 */
package com.garbevik.portal.vmsgate.schedule;

import com.garbevik.portal.vmsgate.debug.FileLog;
import com.garbevik.portal.vmsgate.debug.SysDebug;
import com.garbevik.portal.vmsgate.library.DateLib;
import com.garbevik.portal.vmsgate.service.Email;

import infogate.common.ResultMessage;
import infogate.smsservice.client.SMSServiceConnection;
import infogate.smsservice.utils.SMSServiceMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SScanner extends Thread {

    private SConfig sConfig;
    private SysDebug sysDebug;
    private FileLog fileServer;
    private FileLog fileError;
    private Email email;
    private String scannerId;
    /**
     * Time of the last success round; each failed scan moves it one alert interval into the past,
     * so the first success after a failure passes the interval check at once.
     */
    private Date staTimeYes;
    /**
     * Time of the last warning; each successful scan moves it one alert interval into the past, so
     * the first failure after a success warns at once.
     */
    private Date staTimeNo;
    private Date curTime;
    /**
     * Stays true until a recovery notice has gone out, and each warning sets it back to true, so
     * one recovery message is sent per outage while later OK rounds are only logged.
     */
    boolean alarm_active = true;
    /**
     * Passed as the send flag for warnings; no shown code changes it, so each warning round is
     * sent.
     */
    boolean warning_active = true;
    private String fC;
    private SUtils sUtils;

    DateLib dateLib = new DateLib();


    /**
     * Any failure here, whether a null file name, a non-zero checkConfig result or an exception,
     * is only written to sysDebug and ends the constructor early; run() parses values from
     * sConfig, so it needs the config to have loaded.
     */
    public SScanner(String cf) {

        // The start time in dd/MM/yy HH:mm:ss serves as this scanner's identifier in the start and
        // shutdown messages.
        scannerId = new SimpleDateFormat ("dd/MM/yy HH:mm:ss").format(
                new Date());
        String hd = "CONSOLIDATE <@Copyright by Examplecorp, 2003. @Version 2.0>";
        String ct = "";

        try {
            sysDebug   = new SysDebug();
            fileServer = new FileLog();
            fileError  = new FileLog();

            // ===========================================================
            //  LOAD CONFIG
            // ===========================================================
            sysDebug.write(hd);
            if (cf == null) {
                sysDebug.write(" <ERROR=Config file is not found!>");
                return;
            }
            // readConfig returns null when parsing fails; the SUtils constructor below then throws
            // while reading LK_ERROR_MONITOR, and the catch reports it.
            sConfig   = new XMLGetter().readConfig(cf);

            // This instance writes to the server log and is used here only for the config check;
            // scanOnce makes its own instance bound to the error log.
            sUtils   = new SUtils(sConfig, fileServer);

            ct = "[Start] sScanner is starting at " + scannerId;
            sysDebug.write(ct);
            int check = sUtils.checkConfig();
            if (check != 0) {

                ct = "[Start] <ERROR=Config is wrong!>";
                sysDebug.write(ct);
                sysDebug.write(Integer.toString(check));

                return;
            }
            ct = "[Start] sConfig is OK! ";
            sysDebug.write(ct);

            // ===========================================================
            //  INIT FILES LOG
            // ===========================================================
            fileServer.create("Server",
                              sConfig.LK_SERVER,
                              sConfig.DIR_OF_HOME + sConfig.SEPARATOR_DIRECTORY
                              + sConfig.DIR_OF_LOG + sConfig.SEPARATOR_DIRECTORY,
                              sConfig.LK_SERVER_FILE,
                              sConfig.LK_SERVER_PERIOD_FORMAT);
            fileError.create("Error",
                              sConfig.LK_ERROR,
                              sConfig.DIR_OF_HOME + sConfig.SEPARATOR_DIRECTORY
                              + sConfig.DIR_OF_LOG + sConfig.SEPARATOR_DIRECTORY,
                              sConfig.LK_ERROR_FILE,
                              sConfig.LK_ERROR_PERIOD_FORMAT);
            // An empty line separates this run's entries from earlier ones in the server log.
            fileServer.write2File("");
            fileServer.write2File(hd);
            fileServer.write2File("[Start] sScanner is starting at " + scannerId);
            // At this point ct still holds the config-OK message.
            fileServer.write2File(ct);

            ct = "[Start] mailServer is ALREADY!";
            sysDebug.write(ct);
            fileServer.write2File(ct);

            // ===========================================================
            //  FINALLY
            // ===========================================================
            ct = "[Start] sScanner is STARTED";
            sysDebug.write(ct);
            fileServer.write2File(ct);
        } catch (Exception e) {
            sysDebug.write(" <ERROR=" + e + ">");

        }
    }


    public void run() {
        // Both stamps start one alert interval in the past, so the first scan is reported at once
        // whatever its result; with LK_TIME_2_ALERT 300 they start 300000 ms before now.
        staTimeYes = new Date ( new Date().getTime() - (Long.parseLong(sConfig.LK_TIME_2_ALERT) * 1000));
        staTimeNo = new Date ( new Date().getTime() - (Long.parseLong(sConfig.LK_TIME_2_ALERT) * 1000));
        // A scan that throws is logged and the loop goes on, and the finally block sleeps even
        // after an exception, so a failing probe still waits between attempts.
        while (true) {
            try {
                //--- get current date
                curTime = new Date();
                scanOnce();
            } catch (Exception e) {
                sysDebug.write(" <ERROR=" + e + ">");
            } finally {
                try {
                    // An interrupt is caught and dropped, and the loop has no exit, so the thread
                    // keeps scanning.
                    Thread.sleep(Long.parseLong(sConfig.LK_TIME_2_SLEEP) * 1000);
                } catch (InterruptedException e) {
                }
            }
        }
    }


    /**
     * Writes the shutdown line to the debug output and the server log; it does not end the loop in
     * run().
     */
    public void destroy () {
        String ct = "[Shutdown] sWmsHandlerBean " + scannerId + " is destroyed";
        sysDebug.write (ct);
        fileServer.write2File(ct);
    }

    public void scanOnce() {
        // A fresh SUtils for each scan, bound to the error log rather than the server log.
        SUtils sUtils = new SUtils(sConfig, fileError);
        // Only 0 counts as success; -50, -51 and -2 from checkConnection all take the warning
        // branch.
        if (sUtils.checkConnection() == 0) {
            // Setting the failure stamp one interval back makes the first failure after this
            // success warn immediately.
            staTimeNo = new Date ( new Date().getTime() - (Long.parseLong(sConfig.LK_TIME_2_ALERT) * 1000));
            // Check if the time waitting is timeout
            if ((new Date().getTime() - staTimeYes.getTime()) >= (Long.parseLong(sConfig.LK_TIME_2_ALERT) * 1000)) {
                staTimeYes = new Date();
                String i_sms = sConfig.SMS_ALARM + "\n" + "Time: " + dateLib.convertDate2String(new Date(), "dd/MM/yy, HH:mm a");
                String i_mail_subject = sConfig.MAIL_SUBJECT_ALARM + " At " + dateLib.convertDate2String(new Date(), "MMM dd, yyyy") + " " + dateLib.convertDate2String(new Date(), "HH:mm:ss");
                String i_mail_content = "Dear you,\n\n";
                i_mail_content = i_mail_content + sConfig.MAIL_CONTENT_ALARM + "\n\n";
                i_mail_content = i_mail_content + "Best Regards,\n\n";
                i_mail_content = i_mail_content + "Web Teams\n";
                i_mail_content = i_mail_content + "Tel: " + sConfig.MAIL_TEL;
                String i_action = " Alarm OK";
                // The first success after an outage is sent to users because alarm_active is still
                // true; clearing it afterwards makes later success rounds only log an OK line.
                alarm(i_action, alarm_active, sConfig.LK_USERS, i_sms, i_mail_subject, i_mail_content);
                alarm_active = false;
            }
        } else {
            // Mirrors the success branch, so the first success after this failure passes its
            // interval check at once.
            staTimeYes = new Date ( new Date().getTime() - (Long.parseLong(sConfig.LK_TIME_2_ALERT) * 1000));
            // Check if the time waitting is timeout
            if ((new Date().getTime() - staTimeNo.getTime()) >= (Long.parseLong(sConfig.LK_TIME_2_ALERT) * 1000)) {
                staTimeNo = new Date();
                String i_sms = sConfig.SMS_WARNING + "\n" + "Time: " + dateLib.convertDate2String(new Date(), "dd/MM/yy, HH:mm a");
                String i_mail_subject = sConfig.MAIL_SUBJECT_WARNING + " At " + dateLib.convertDate2String(new Date(), "MMM dd, yyyy") + " " + dateLib.convertDate2String(new Date(), "HH:mm:ss");
                String i_mail_content = "Dear you,\n\n";
                i_mail_content = i_mail_content + sConfig.MAIL_CONTENT_WARNING + "\n\n";
                i_mail_content = i_mail_content + "Best Regards,\n\n";
                i_mail_content = i_mail_content + "Web Teams\n";
                i_mail_content = i_mail_content + "Tel: " + sConfig.MAIL_TEL;
                String i_action = " WARNING";
                // Re-arming alarm_active makes the next successful scan send a recovery notice.
                alarm_active = true;
                alarm(i_action, warning_active, sConfig.LK_USERS, i_sms, i_mail_subject, i_mail_content);
            }
        }

    }

    /**
     * Walks the users, collects each email address into a log line and, only when i_active is
     * true, sends that user an SMS and a mail. Each send has its own try, so a failing channel or
     * user does not stop the rest, and errors are appended to the log line instead of being
     * thrown. users must not be null.
     */
    public void alarm(String i_action, boolean i_active, ArrayList users, String i_sms, String i_mail_subject, String i_mail_content) {
        String log = "";
        String monitor = "";
        for(int i = 0; i < users.size(); i++) {
            UserInfo ui = ((UserInfo) users.get(i));
            log = log + "<" + ui.getEmail() + ">";
            if (i_active) {
                if (sConfig.SMS_ACTIVE) try{
                SMSServiceConnection sender = new SMSServiceConnection(sConfig.SMS_SERVER_HOST + ":" + sConfig.SMS_SERVER_PORT, sConfig.SMS_ACTION);
                SMSServiceMessage msg = new SMSServiceMessage(sConfig.SMS_SENDER, ui.getMobile(), i_sms, -1, "995");
                ResultMessage sent = sender.send(msg);
                if (sent.getResultCode() != 0) log = log + "<SMS ERROR=" + sent.getResultString() + ">";
                }catch (Exception e){ log = log + "<SMS ERROR=" + e + ">"; }

                // A new Email is built for every recipient and kept in the email field, so that
                // field ends up holding the last one sent.
                if (sConfig.MAIL_ACTIVE) try {
                    email = new Email();
                    email.setHost(sConfig.MAIL_SERVER_HOST);
                    email.setFrom(sConfig.MAIL_SENDER);
                    email.setTo(ui.getEmail());
                    email.setUsername(sConfig.MAIL_USER);
                    email.setPassword(sConfig.MAIL_PASSWORD);
                    email.setSubject(i_mail_subject);
                    email.setContent(i_mail_content);
                    email.sent();
                }catch (Exception e){ log = log + "<MAIL ERROR=" + e + ">"; }
            }
        }
        // When active, the line reads like " WARNING to <addr1><addr2>" plus any send errors; when
        // inactive, the collected addresses are dropped and both lines are " OK at" with the
        // current time.
        if (i_active) {
            log = i_action + " to " + log;
            monitor = i_action + " at " + new SimpleDateFormat ("MMM dd, yyyy HH:mm:ss a").format(
                new Date());
        } else {
            log = " OK at " + new SimpleDateFormat ("MMM dd, yyyy HH:mm:ss a").format(
                new Date());
            monitor = " OK at " + new SimpleDateFormat ("MMM dd, yyyy HH:mm:ss a").format(
                new Date());
        }
        // The full line goes to the server log, while the debug output gets only the short monitor
        // line.
        fileServer.write2File(log);
        sysDebug.write(monitor);

    }

}
