/*
 * Loads a gateway configuration from an XML file into a VMSConfig object using JDOM. readConfig
 * parses the file, then reads five top-level sections in turn (databases, directories, logs,
 * actions, standards), copying child element text or attribute values into the public fields of
 * one VMSConfig. A section absent from the root is skipped, leaving those fields untouched. Any
 * exception raised while parsing or reading discards the whole object, so the caller gets either a
 * filled config or null. main runs this once against a fixed path.
 */
package com.garbevik.portal.vmsgate;

import java.io.File;
import java.util.Iterator;

import org.jdom.Element;

public class XMLReader
{
    /**
     * Calls readConfig on a hard-coded Windows path and drops the result. Because readConfig
     * catches its own exceptions, a bad file shows up only as the message it prints.
     */
    public static void main(String args[])
    {
        XMLReader reader = new XMLReader();
        try { reader.readConfig("D:/VMSGateway/conf/vms.xml"); }
        catch(Exception e) { System.out.println(e.toString()); }
    }

    /**
     * Returns null instead of throwing on failure, so callers must check for null. In JDOM,
     * getChild returns null for an absent element, so a missing child inside a present section
     * raises a NullPointerException and nulls the whole result.
     */
    public VMSConfig readConfig(String fileName)
    {
        VMSConfig  config = new VMSConfig();
        // Reused as the current section element for each block below.
        Element    e = null;

        try
        {
            org.jdom.input.SAXBuilder builder = new org.jdom.input.SAXBuilder();
            // Disabling external general and parameter entities stops the parser from fetching
            // files or URLs declared in the document's DOCTYPE. These features must be set before
            // build is called to have any effect.
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // An unreadable file or malformed XML throws here, before any field is set, and the
            // catch below returns null.
            org.jdom.Document         doc = builder.build(new File(fileName));
            Element                   root = doc.getRootElement();

            // Only the first element of each section is read
            Iterator iter = root.getChildren("databases").iterator();
            if(iter.hasNext())
            {
                e = (Element)iter.next(); 
                config.DB_VMS_DS             = e.getChild("vms").getChild("datasource").getText();
                config.DB_VMS_SCHEMA         = e.getChild("vms").getChild("schema").getText();
                config.DB_VMS_SP             = e.getChild("vms").getChild("sp").getText();
                // The text is passed to parseInt untrimmed. For example, <row>50</row> gives 50,
                // but " 50 " or an empty row throws NumberFormatException and the whole config
                // becomes null.
                if(e.getChild("vms").getChild("row").getText() != null)
                config.DB_VMS_ROW            = Integer.parseInt(e.getChild("vms").getChild("row").getText());
            }
            iter = root.getChildren("directories").iterator();
            if(iter.hasNext())
            {
                e = (Element)iter.next(); 
                // An absent path attribute stores null in the field without failing. An absent
                // home, data or log element throws instead.
                config.DIR_OF_HOME           = e.getChild("home").getAttributeValue("path");            
                config.DIR_OF_DATA           = e.getChild("data").getAttributeValue("path");            
                config.DIR_OF_LOG            = e.getChild("log").getAttributeValue("path");             
            }
            iter = root.getChildren("logs").iterator();
            if(iter.hasNext())
            {
                e = (Element)iter.next(); 
                // The comparison ignores case, so "true" or "True" gives true, while any other
                // value such as "yes" gives false. If the active attribute is missing, toUpperCase
                // is called on null and the whole config is discarded.
                config.SERVER                = e.getChild("server").getAttributeValue("active").toUpperCase().equals("TRUE");         
                // The period string is stored as written. It is not checked as a format here.
                config.SERVER_PERIOD_FORMAT  = e.getChild("server").getAttributeValue("period");                                        
                config.SERVER_MONITOR        = e.getChild("server").getAttributeValue("monitor").toUpperCase().equals("TRUE");    
                config.SERVER_FILE           = e.getChild("server").getAttributeValue("path");                                          
                config.DEBUG                 = e.getChild("debug").getAttributeValue("active").toUpperCase().equals("TRUE");         
                config.DEBUG_PERIOD_FORMAT   = e.getChild("debug").getAttributeValue("period");                                         
                config.DEBUG_MONITOR         = e.getChild("debug").getAttributeValue("monitor").toUpperCase().equals("TRUE");    
                config.DEBUG_DATA            = e.getChild("debug").getAttributeValue("data").toUpperCase().equals("TRUE");        
                config.DEBUG_FILE            = e.getChild("debug").getAttributeValue("path");                                           
                config.ERROR                 = e.getChild("error").getAttributeValue("active").toUpperCase().equals("TRUE");         
                config.ERROR_PERIOD_FORMAT   = e.getChild("error").getAttributeValue("period");                                         
                config.ERROR_MONITOR         = e.getChild("error").getAttributeValue("monitor").toUpperCase().equals("TRUE");    
                config.ERROR_DATA            = e.getChild("error").getAttributeValue("data").toUpperCase().equals("TRUE");        
                config.ERROR_FILE            = e.getChild("error").getAttributeValue("path");
            }
            iter = root.getChildren("actions").iterator();
            if(iter.hasNext())
            {
                e = (Element)iter.next(); 
                // Every named action element must be present, because each lookup dereferences
                // getChild directly. Command strings are stored without validation, and a missing
                // command attribute leaves null.
                config.ACT_OF_CHKSMS         = e.getChild("chksms").getAttributeValue("command");
                config.ACT_OF_CREACNT        = e.getChild("creacnt").getAttributeValue("command");
                config.ACT_OF_DISACNT        = e.getChild("disacnt").getAttributeValue("command");
                config.ACT_OF_MODACNT        = e.getChild("modacnt").getAttributeValue("command");
                config.ACT_OF_REMACNT        = e.getChild("remacnt").getAttributeValue("command");
                config.ACT_OF_DISDETAIL      = e.getChild("disdetail").getAttributeValue("command");
                config.ACT_OF_DISCR          = e.getChild("discr").getAttributeValue("command");
      config.ACT_OF_DISCR1         = e.getChild("discr1").getAttributeValue("command");
                config.ACT_OF_DISDEBIT       = e.getChild("disdebit").getAttributeValue("command");
                config.ACT_OF_DISDEBITDTL    = e.getChild("disdebitdtl").getAttributeValue("command");
                config.ACT_OF_DISPAYMENT     = e.getChild("dispayment").getAttributeValue("command");
                config.ACT_OF_CHNSERVICE     = e.getChild("chnservice").getAttributeValue("command");
                config.ACT_OF_DISSUBCH       = e.getChild("dissubch").getAttributeValue("command");
                config.ACT_OF_DISPAREA       = e.getChild("disparea").getAttributeValue("command");
                config.ACT_OF_DISHIS         = e.getChild("dishis").getAttributeValue("command");
                config.ACT_OF_MODPORTALINFO  = e.getChild("modportalinfo").getAttributeValue("command");
                config.ACT_OF_MODEMAIL       = e.getChild("modemail").getAttributeValue("command");
                config.ACT_OF_MODREL         = e.getChild("modrel").getAttributeValue("command");
                config.ACT_OF_REGLOYALTY     = e.getChild("regloyalty").getAttributeValue("command");
                config.ACT_OF_DISLOYMRK      = e.getChild("disloymrk").getAttributeValue("command");
                config.ACT_OF_MCACREACNT     = e.getChild("mcacreacnt").getAttributeValue("command");
                config.ACT_OF_MCADELACNT     = e.getChild("mcadelacnt").getAttributeValue("command");
                config.ACT_OF_MCACREBL       = e.getChild("mcacrebl").getAttributeValue("command");
                config.ACT_OF_MCADELBL       = e.getChild("mcadelbl").getAttributeValue("command");
                config.ACT_OF_MCADISBL       = e.getChild("mcadisbl").getAttributeValue("command");
                config.ACT_OF_MCADISMCHIS    = e.getChild("mcadismchis").getAttributeValue("command");
                config.ACT_OF_MCADISACNT     = e.getChild("mcadisacnt").getAttributeValue("command");
                config.ACT_OF_DISSERVICE     = e.getChild("disservice").getAttributeValue("command");
                config.ACT_OF_DISLOYDTL      = e.getChild("disloydtl").getAttributeValue("command");
                config.ACT_OF_DISLOYACNT     = e.getChild("disloyacnt").getAttributeValue("command");
                config.ACT_OF_DISLOYRANK     = e.getChild("disloyrank").getAttributeValue("command");
                config.ACT_OF_DISLOYRWD      = e.getChild("disloyrwd").getAttributeValue("command");
      // These three fields follow the same element-and-command pattern as the fields above,
      // although their names lack the ACT_OF_ prefix.
      config.REGMCLOYALTY       = e.getChild("regmcloyalty").getAttributeValue("command");
      config.DISSUBISDN         = e.getChild("dissubisdn").getAttributeValue("command");
      config.GPRSSUBSTATUS      = e.getChild("gprssubstatus").getAttributeValue("command");
            }            
            iter = root.getChildren("standards").iterator();
            if(iter.hasNext())
            {
                e = (Element)iter.next();  
                // Each value attribute is copied as a raw string. The two Java date formats are
                // not compiled or checked here, so a bad pattern only fails later where it is
                // used.
                config.STANDARD_TRUE          = e.getChild("true").getAttributeValue("value");
                config.STANDARD_FALSE         = e.getChild("false").getAttributeValue("value");
                config.STANDARD_SLASH         = e.getChild("slash").getAttributeValue("value");
                config.SEPARATOR_DIRECTORY    = e.getChild("separatordirectory").getAttributeValue("value");
                config.JAVA_DATE_FORMAT_SHORT = e.getChild("jdatefs").getAttributeValue("value");
                config.JAVA_DATE_FORMAT_LONG  = e.getChild("jdatefl").getAttributeValue("value");
            }            
        }
        catch (Exception ex) 
        { 
            // Any partial assignments made before the failure are thrown away, so a caller never
            // receives a half-filled config. The message goes to standard output rather than to a
            // log.
            config = null;
            System.out.println("[VMS] XMLReader.readConfig(): " + ex.toString());
        }
        // Returns either the populated config or null.
        return config;
    }
}
