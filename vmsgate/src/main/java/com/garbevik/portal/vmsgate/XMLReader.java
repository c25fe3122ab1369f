package com.garbevik.portal.vmsgate;

import java.io.File;
import java.util.Iterator;

import org.jdom.Element;

public class XMLReader
{
    public static void main(String _strParam[])
    {
        XMLReader _obj = new XMLReader();
        try { _obj.readConfig("D:/VMSGateway/conf/vms.xml"); }
        catch(Exception _le_ax) { System.out.println(_le_ax.toString()); }
    }

    public com.garbevik.portal.vmsgate.VMSConfig readConfig(String _strFile)
    {
        VMSConfig  _obj = new VMSConfig();
        Element    _ele = null;
        Element    _elx = null;

        try
        {
            org.jdom.input.SAXBuilder _sax = new org.jdom.input.SAXBuilder();
            _sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
            _sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            org.jdom.Document         _doc = (org.jdom.Document)_sax.build(new File(_strFile));
            Element                   _eln = (Element)_doc.getRootElement();

            // Only the first element of each section is read
            Iterator _ite = _eln.getChildren("databases").iterator();
            if(_ite.hasNext())
            {
                _ele = (Element)_ite.next(); 
                _obj.DB_VMS_DS             = _ele.getChild("vms").getChild("datasource").getText().toString();
                _obj.DB_VMS_SCHEMA         = _ele.getChild("vms").getChild("schema").getText().toString();
                _obj.DB_VMS_SP             = _ele.getChild("vms").getChild("sp").getText().toString();
                if(_ele.getChild("vms").getChild("row").getText().toString() != null)
                _obj.DB_VMS_ROW            = Integer.parseInt(_ele.getChild("vms").getChild("row").getText().toString());
            }
            _ite = _eln.getChildren("directories").iterator();
            if(_ite.hasNext())
            {
                _ele = (Element)_ite.next(); 
                _obj.DIR_OF_HOME           = _ele.getChild("home").getAttributeValue("path");            
                _obj.DIR_OF_DATA           = _ele.getChild("data").getAttributeValue("path");            
                _obj.DIR_OF_LOG            = _ele.getChild("log").getAttributeValue("path");             
            }
            _ite = _eln.getChildren("logs").iterator();
            if(_ite.hasNext())
            {
                _ele = (Element)_ite.next(); 
                _obj.SERVER                = (_ele.getChild("server").getAttributeValue("active").toUpperCase().equals("TRUE") ? true : false);         
                _obj.SERVER_PERIOD_FORMAT  = _ele.getChild("server").getAttributeValue("period");                                        
                _obj.SERVER_MONITOR        = (_ele.getChild("server").getAttributeValue("monitor").toUpperCase().equals("TRUE") ? true : false);    
                _obj.SERVER_FILE           = _ele.getChild("server").getAttributeValue("path");                                          
                _obj.DEBUG                 = (_ele.getChild("debug").getAttributeValue("active").toUpperCase().equals("TRUE") ? true : false);         
                _obj.DEBUG_PERIOD_FORMAT   = _ele.getChild("debug").getAttributeValue("period");                                         
                _obj.DEBUG_MONITOR         = (_ele.getChild("debug").getAttributeValue("monitor").toUpperCase().equals("TRUE") ? true : false);    
                _obj.DEBUG_DATA            = (_ele.getChild("debug").getAttributeValue("data").toUpperCase().equals("TRUE") ? true : false);        
                _obj.DEBUG_FILE            = _ele.getChild("debug").getAttributeValue("path");                                           
                _obj.ERROR                 = (_ele.getChild("error").getAttributeValue("active").toUpperCase().equals("TRUE") ? true : false);         
                _obj.ERROR_PERIOD_FORMAT   = _ele.getChild("error").getAttributeValue("period");                                         
                _obj.ERROR_MONITOR         = (_ele.getChild("error").getAttributeValue("monitor").toUpperCase().equals("TRUE") ? true : false);    
                _obj.ERROR_DATA            = (_ele.getChild("error").getAttributeValue("data").toUpperCase().equals("TRUE") ? true : false);        
                _obj.ERROR_FILE            = _ele.getChild("error").getAttributeValue("path");
            }
            _ite = _eln.getChildren("actions").iterator();
            if(_ite.hasNext())
            {
                _ele = (Element)_ite.next(); 
                _obj.ACT_OF_CHKSMS         = _ele.getChild("chksms").getAttributeValue("command");
                _obj.ACT_OF_CREACNT        = _ele.getChild("creacnt").getAttributeValue("command");
                _obj.ACT_OF_DISACNT        = _ele.getChild("disacnt").getAttributeValue("command");
                _obj.ACT_OF_MODACNT        = _ele.getChild("modacnt").getAttributeValue("command");
                _obj.ACT_OF_REMACNT        = _ele.getChild("remacnt").getAttributeValue("command");
                _obj.ACT_OF_DISDETAIL      = _ele.getChild("disdetail").getAttributeValue("command");
                _obj.ACT_OF_DISCR          = _ele.getChild("discr").getAttributeValue("command");
      _obj.ACT_OF_DISCR1         = _ele.getChild("discr1").getAttributeValue("command");
                _obj.ACT_OF_DISDEBIT       = _ele.getChild("disdebit").getAttributeValue("command");
                _obj.ACT_OF_DISDEBITDTL    = _ele.getChild("disdebitdtl").getAttributeValue("command");
                _obj.ACT_OF_DISPAYMENT     = _ele.getChild("dispayment").getAttributeValue("command");
                _obj.ACT_OF_CHNSERVICE     = _ele.getChild("chnservice").getAttributeValue("command");
                _obj.ACT_OF_DISSUBCH       = _ele.getChild("dissubch").getAttributeValue("command");
                _obj.ACT_OF_DISPAREA       = _ele.getChild("disparea").getAttributeValue("command");
                _obj.ACT_OF_DISHIS         = _ele.getChild("dishis").getAttributeValue("command");
                _obj.ACT_OF_MODPORTALINFO  = _ele.getChild("modportalinfo").getAttributeValue("command");
                _obj.ACT_OF_MODEMAIL       = _ele.getChild("modemail").getAttributeValue("command");
                _obj.ACT_OF_MODREL         = _ele.getChild("modrel").getAttributeValue("command");
                _obj.ACT_OF_REGLOYALTY     = _ele.getChild("regloyalty").getAttributeValue("command");
                _obj.ACT_OF_DISLOYMRK      = _ele.getChild("disloymrk").getAttributeValue("command");
                _obj.ACT_OF_MCACREACNT     = _ele.getChild("mcacreacnt").getAttributeValue("command");
                _obj.ACT_OF_MCADELACNT     = _ele.getChild("mcadelacnt").getAttributeValue("command");
                _obj.ACT_OF_MCACREBL       = _ele.getChild("mcacrebl").getAttributeValue("command");
                _obj.ACT_OF_MCADELBL       = _ele.getChild("mcadelbl").getAttributeValue("command");
                _obj.ACT_OF_MCADISBL       = _ele.getChild("mcadisbl").getAttributeValue("command");
                _obj.ACT_OF_MCADISMCHIS    = _ele.getChild("mcadismchis").getAttributeValue("command");
                _obj.ACT_OF_MCADISACNT     = _ele.getChild("mcadisacnt").getAttributeValue("command");
                _obj.ACT_OF_DISSERVICE     = _ele.getChild("disservice").getAttributeValue("command");
                _obj.ACT_OF_DISLOYDTL      = _ele.getChild("disloydtl").getAttributeValue("command");
                _obj.ACT_OF_DISLOYACNT     = _ele.getChild("disloyacnt").getAttributeValue("command");
                _obj.ACT_OF_DISLOYRANK     = _ele.getChild("disloyrank").getAttributeValue("command");
                _obj.ACT_OF_DISLOYRWD      = _ele.getChild("disloyrwd").getAttributeValue("command");
      _obj.REGMCLOYALTY       = _ele.getChild("regmcloyalty").getAttributeValue("command");
      _obj.DISSUBISDN         = _ele.getChild("dissubisdn").getAttributeValue("command");
      _obj.GPRSSUBSTATUS      = _ele.getChild("gprssubstatus").getAttributeValue("command");
            }            
            _ite = _eln.getChildren("standards").iterator();
            if(_ite.hasNext())
            {
                _ele = (Element)_ite.next();  
                _obj.STANDARD_TRUE          = _ele.getChild("true").getAttributeValue("value");
                _obj.STANDARD_FALSE         = _ele.getChild("false").getAttributeValue("value");
                _obj.STANDARD_SLASH         = _ele.getChild("slash").getAttributeValue("value");
                _obj.SEPARATOR_DIRECTORY    = _ele.getChild("separatordirectory").getAttributeValue("value");
                _obj.JAVA_DATE_FORMAT_SHORT = _ele.getChild("jdatefs").getAttributeValue("value");
                _obj.JAVA_DATE_FORMAT_LONG  = _ele.getChild("jdatefl").getAttributeValue("value");
            }            
        }
        catch (Exception ae) 
        { 
            _obj = null;
            System.out.println("[VMS] XMLReader.readConfig(): " + ae.toString());
        }
        return _obj;
    }
}
