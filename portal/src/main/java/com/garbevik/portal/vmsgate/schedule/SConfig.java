/*
 * Holds the scheduler's settings as public fields that XMLGetter.readConfig fills from the XML
 * file and that SScanner and SUtils then read directly; numeric settings such as sleep and alert
 * times stay strings and are parsed by whoever reads them.
 */
package com.garbevik.portal.vmsgate.schedule;

import java.util.ArrayList;

public class SConfig {
    /**
     * The LK_ fields come from the first lookup element of the first lookups block and stay at
     * these defaults when that block is absent.
     */
    public String LK_NAME                   = null;
    public String LK_JNDI                   = null;
    public String LK_EJB_HOST               = null;
    public String LK_EJB_PORT               = null;
    public String LK_EJB_ACTION             = null;
    public String LK_EJB_ACTION_PARAM       = null;
    public String LK_BEAN                   = null;
    public String LK_METHOD                 = null;
    /**
     * Seconds, kept as text; SScanner multiplies Long.parseLong of it by 1000, so 30 gives a 30000
     * ms pause between scans.
     */
    public String LK_TIME_2_SLEEP           = null;
    /**
     * Seconds, also text; with 300, at least 300000 ms must pass before another notice of the same
     * kind is sent.
     */
    public String LK_TIME_2_ALERT           = null;
    /**
     * Holds UserInfo objects, one per user element, and SScanner.alarm casts each entry back to
     * UserInfo.
     */
    public ArrayList LK_USERS                = null;
    /**
     * These defaults only apply when the logs settings are never read; once the lookups block is
     * parsed, readConfig overwrites them, even with null.
     */
    public boolean LK_SERVER                = true;
    public String LK_SERVER_PERIOD_FORMAT   = "yyyy.MM";
    public boolean LK_SERVER_MONITOR        = false;
    public String LK_SERVER_FILE            = null;
    public boolean LK_ERROR                 = false;
    public String LK_ERROR_PERIOD_FORMAT    = "yyyy.MM";
    /**
     * When false, every SUtils instance deactivates its own SysDebug.
     */
    public boolean LK_ERROR_MONITOR         = false;
    public String LK_ERROR_FILE             = null;
    /**
     * The SMS_ and MAIL_ fields are read from the servers block; the SMS host and port are later
     * joined as host:port.
     */
    public boolean SMS_ACTIVE               = false;
    public String SMS_SERVER_HOST           = null;
    public String SMS_SERVER_PORT           = null;
    public String SMS_SENDER                = null;
    public String SMS_ACTION                = null;
    public String SMS_ALARM                 = null;
    public String SMS_WARNING               = null;
    public boolean MAIL_ACTIVE              = false;
    public String MAIL_SERVER_HOST          = null;
    public String MAIL_SERVER_PORT          = null;
    public String MAIL_SENDER               = null;
    public String MAIL_USER                 = null;
    public String MAIL_PASSWORD             = null;
    public String MAIL_TEL                  = null;
    public String MAIL_SUBJECT_ALARM        = null;
    public String MAIL_CONTENT_ALARM        = null;
    public String MAIL_SUBJECT_WARNING      = null;
    public String MAIL_CONTENT_WARNING      = null;
    /**
     * SScanner builds the log folder as home + separator + log + separator from these fields.
     */
    public String DIR_OF_HOME               = null;
    public String DIR_OF_LOG                = null;
    public String STANDARD_TRUE             = null;
    public String STANDARD_FALSE            = null;
    public String STANDARD_SLASH            = null;
    public String SEPARATOR_DIRECTORY       = null;
    public String JAVA_DATE_FORMAT_SHORT    = null;
    public String JAVA_DATE_FORMAT_LONG     = null;

    
}
