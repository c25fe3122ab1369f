/*
 * Parses the scheduler's XML configuration with JDOM into a new SConfig. readConfig looks at four
 * top-level sections, lookups, servers, directories and standards, and uses only the first of
 * each. A missing section leaves its fields at the SConfig defaults, but a missing child element
 * or boolean attribute inside a present section throws, and then the whole call returns null. A
 * boolean is true when its attribute text, upper-cased, equals TRUE. main is a console check that
 * loads one file and prints three error-log settings.
 */
package com.garbevik.portal.vmsgate.schedule;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class XMLGetter {

    /**
     * readConfig catches its own errors and returns null, so on a bad file the first field access
     * here throws and the catch prints it.
     */
    public static void main (String[] args) {

        XMLGetter m_XMLGetter = new XMLGetter();

        try{

            SConfig cf = m_XMLGetter.readConfig("D:/VMSGateway/conf/utils.xml");
            System.out.println(cf.LK_ERROR);
            System.out.println(cf.LK_ERROR_FILE);
            System.out.println(cf.LK_ERROR_PERIOD_FORMAT);
            }
        catch(Exception e)
        {
            System.out.println(e.toString());
        }

    }

    public XMLGetter() {

    }

    /**
     * Never throws: any exception is printed with a [VMS] prefix and null is returned, so callers
     * must check for null.
     */
    public SConfig readConfig(String fileName) {

        SConfig o_Config = new SConfig();

        //deklarasi list untuk  child object
        List list = null;
        Iterator iter = null;
        Element e = null;

        try{
            //deklarasi sax Builder
            SAXBuilder builder = new SAXBuilder();
            // do not resolve external entities or DTDs
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // Together with the call above, turning off external entities and external DTD loading
            // means only the file's own content is parsed.
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            //Create Objek Document dari object XML
            Document doc = builder.build(new File(fileName));

            //get root element
            Element root = doc.getRootElement();

            //child lookups
            list = root.getChildren ("lookups");

            // Only the first lookups element is read; any further ones are ignored.
            iter = list.iterator();
            if (iter.hasNext()){

                // note the iterator contains org.jdom.Element Object
                e = (Element) iter.next();

                //get config from Child
                o_Config.LK_NAME            = e.getChild("lookup").getAttributeValue("name");
                o_Config.LK_JNDI            = e.getChild("lookup").getAttributeValue("jndi");
                o_Config.LK_EJB_HOST        = e.getChild("lookup").getAttributeValue("ejbHost");
                o_Config.LK_EJB_PORT        = e.getChild("lookup").getAttributeValue("ejbPort");
                o_Config.LK_EJB_ACTION      = e.getChild("lookup").getAttributeValue("action");
                o_Config.LK_EJB_ACTION_PARAM      = e.getChild("lookup").getAttributeValue("param");
                o_Config.LK_BEAN            = e.getChild("lookup").getAttributeValue("bean");
                o_Config.LK_METHOD          = e.getChild("lookup").getAttributeValue("method");
                o_Config.LK_TIME_2_SLEEP    = e.getChild("lookup").getAttributeValue("time2sleep");
                o_Config.LK_TIME_2_ALERT    = e.getChild("lookup").getAttributeValue("time2alert");
                // Text of "true", "True" or "TRUE" gives true and any other text gives false; an
                // absent attribute throws because toUpperCase runs on null.
                o_Config.LK_SERVER          =  e.getChild("lookup").getChild("logs").getChild("server").getAttributeValue("active").toUpperCase().equals("TRUE");
                o_Config.LK_SERVER_FILE     = e.getChild("lookup").getChild("logs").getChild("server").getAttributeValue("path");
                // This overwrites the yyyy.MM default even when the attribute is absent, leaving
                // null.
                o_Config.LK_SERVER_PERIOD_FORMAT            = e.getChild("lookup").getChild("logs").getChild("server").getAttributeValue("period");
                o_Config.LK_SERVER_MONITOR  =  e.getChild("lookup").getChild("logs").getChild("server").getAttributeValue("monitor").toUpperCase().equals("TRUE");
                o_Config.LK_ERROR           =  e.getChild("lookup").getChild("logs").getChild("error").getAttributeValue("active").toUpperCase().equals("TRUE");
                o_Config.LK_ERROR_FILE      = e.getChild("lookup").getChild("logs").getChild("error").getAttributeValue("path");
                o_Config.LK_ERROR_PERIOD_FORMAT             = e.getChild("lookup").getChild("logs").getChild("error").getAttributeValue("period");
                o_Config.LK_ERROR_MONITOR   =  e.getChild("lookup").getChild("logs").getChild("error").getAttributeValue("monitor").toUpperCase().equals("TRUE");
                // e is reused: after this it points at user elements, not at the lookups block; a
                // missing users element throws here.
                list = e.getChild("lookup").getChild("users").getChildren ("user");
                iter = list.iterator();
                // A new list replaces the null default; with no user elements it stays empty, and
                // alarm then sends to nobody.
                o_Config.LK_USERS = new ArrayList();
                UserInfo ui = null;

                // Each user element gives one UserInfo, and any missing name, mobile or email
                // attribute is stored as null.
                while(iter.hasNext()){
                    // note the iterator contains org.jdom.Element Object
                    e = (Element) iter.next();
                    ui = new UserInfo();
                    ui.setName(e.getAttributeValue("name"));
                    ui.setMobile(e.getAttributeValue("mobile"));
                    ui.setEmail(e.getAttributeValue("email"));
                    o_Config.LK_USERS.add(ui);
                }
            }
            
            //child servers
            list = root.getChildren ("servers");

            iter = list.iterator();
            // Only the first servers element is read; it needs both an sms and a mail child, since
            // both active flags are parsed with the same TRUE rule.
            if (iter.hasNext()){

                e = (Element) iter.next();
                //get config from Child
                o_Config.SMS_ACTIVE         =  e.getChild("sms").getAttributeValue("active").toUpperCase().equals("TRUE");
                o_Config.SMS_SERVER_HOST    =  e.getChild("sms").getAttributeValue("host");
                o_Config.SMS_SERVER_PORT    =  e.getChild("sms").getAttributeValue("port");
                o_Config.SMS_SENDER         = e.getChild("sms").getAttributeValue("sender");
                o_Config.SMS_ACTION         = e.getChild("sms").getAttributeValue("action");
                o_Config.SMS_ALARM          = e.getChild("sms").getAttributeValue("alarm");
                o_Config.SMS_WARNING        = e.getChild("sms").getAttributeValue("warning");
                o_Config.MAIL_ACTIVE        =  e.getChild("mail").getAttributeValue("active").toUpperCase().equals("TRUE");
                o_Config.MAIL_SERVER_HOST   = e.getChild("mail").getAttributeValue("host");
                o_Config.MAIL_SERVER_PORT   = e.getChild("mail").getAttributeValue("port");
                o_Config.MAIL_SENDER        = e.getChild("mail").getAttributeValue("sender");
                o_Config.MAIL_USER          = e.getChild("mail").getAttributeValue("user");
                o_Config.MAIL_PASSWORD      = e.getChild("mail").getAttributeValue("password");
                o_Config.MAIL_TEL           = e.getChild("mail").getAttributeValue("tel");
                o_Config.MAIL_SUBJECT_ALARM        = e.getChild("mail").getAttributeValue("subject_alarm");
                o_Config.MAIL_CONTENT_ALARM        = e.getChild("mail").getAttributeValue("content_alarm");
                o_Config.MAIL_SUBJECT_WARNING        = e.getChild("mail").getAttributeValue("subject_warning");
                o_Config.MAIL_CONTENT_WARNING        = e.getChild("mail").getAttributeValue("content_warning");
            }

            //child directories
            list = root.getChildren ("directories");

            // Only the first directories element is read; SScanner joins its home and log paths
            // with SEPARATOR_DIRECTORY to build the log folder.
            iter = list.iterator();
            if (iter.hasNext()){
                e = (Element) iter.next();
                //get config from Child
                o_Config.DIR_OF_HOME     = e.getChild("home").getAttributeValue("path");
                o_Config.DIR_OF_LOG      = e.getChild("log").getAttributeValue("path");
            }

            //standard config
            list = root.getChildren ("standards");

            iter = list.iterator();
            // SEPARATOR_DIRECTORY comes from this block; without the block it stays null, and
            // string concatenation in SScanner inserts the text null into the log folder path.
            if (iter.hasNext()){
                e = (Element) iter.next();
                //get config from Child
                o_Config.STANDARD_TRUE                 = e.getChild("true").getAttributeValue("value");
                o_Config.STANDARD_FALSE                = e.getChild("false").getAttributeValue("value");
                o_Config.STANDARD_SLASH                = e.getChild("slash").getAttributeValue("value");
                o_Config.SEPARATOR_DIRECTORY           = e.getChild("separatordirectory").getAttributeValue("value");
                o_Config.JAVA_DATE_FORMAT_SHORT        = e.getChild("jdatefs").getAttributeValue("value");
                o_Config.JAVA_DATE_FORMAT_LONG         = e.getChild("jdatefl").getAttributeValue("value");
            }

            // Reached whenever no exception occurred; absent sections are not treated as errors.
            return o_Config;

        }catch (Exception ex) {
            // Every parse failure, missing element or bad boolean ends here and becomes a null
            // result.
            System.out.println("[VMS] XMLGetter.readConfig(): " + ex.toString());
            return null;
        }

    }
    
}
