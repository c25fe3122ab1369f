/*
 * Builds a VMSConfig from an XML file using JDOM. For each of the sections databases, directories,
 * logs, actions and standards, it reads only the first matching child of the root. A section that
 * is absent is skipped and its defaults stay. Any exception during reading makes the whole call
 * print a message and return null, so callers get either a full config or nothing.
 */
package com.garbevik.portal.vmsgate;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;


public class XMLReader {

	/**
	 * A standalone entry point that reads a fixed local path and discards the result, printing any
	 * error.
	 */
	public static void main(String[] args) {

		XMLReader m_XMLReader = new XMLReader();
		
		try {
			m_XMLReader.readConfig("D:/VMSGateway/conf/vms.xml" );
					
		} catch(Exception e) {
			System.out.println(e.toString());
			
		} // end of try

	} // end of main( String[] args )
	
	///////////////////////////////////////
	// get the configuration information //
	///////////////////////////////////////
	public VMSConfig readConfig( String fileName ) {

		// Starts from the defaults, so fields in sections that are absent keep their initial
		// values.
		VMSConfig o_Config = new VMSConfig();	
		List list = null;
		Iterator iter = null;
		
		try {
			// External general and parameter entities are turned off, so entity references in the
			// file cannot pull in outside content while parsing.
			SAXBuilder builder = new SAXBuilder();
			// do not resolve external entities
			builder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			builder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			Document doc = builder.build( new File(fileName) );
			Element root = doc.getRootElement();

			// getChildren returns every direct child with this name; only the first is used below,
			// and an empty list skips the block.
			list = root.getChildren( "databases" );

			iter = list.iterator();
			if( iter.hasNext() ) {
				Element e = ( Element )iter.next();

				// getChild returns null for a missing element, so a missing vms or datasource
				// child throws a NullPointerException here, which the catch turns into a null
				// return.
				o_Config.DB_VMS_DS      = e.getChild("vms").getChild("datasource").getText().toString();
				o_Config.DB_VMS_SCHEMA  = e.getChild("vms").getChild("schema").getText().toString();
				o_Config.DB_VMS_SP     	= e.getChild("vms").getChild("sp").getText().toString();
				
				
				// The row text goes to Integer.parseInt. For example, <row>50</row> sets 50 rows
				// per call, while empty or non-numeric text throws NumberFormatException and the
				// method returns null.
				if ( e.getChild("vms").getChild("row").getText().toString() != null )
					o_Config.DB_VMS_ROW = ( Integer.parseInt(e.getChild("vms").getChild("row").getText().toString()) );
				
			} // end of if( iter.hasNext() )
			
			// directories
			list = root.getChildren( "directories" );

			iter = list.iterator();
			if( iter.hasNext() ) {
				Element e = ( Element )iter.next();

				// getAttributeValue returns null for a missing attribute, and that null is stored
				// without error.
				o_Config.DIR_OF_HOME  = e.getChild("home").getAttributeValue( "path" );
				o_Config.DIR_OF_DATA  = e.getChild("data").getAttributeValue( "path" );
				o_Config.DIR_OF_LOG   = e.getChild("log").getAttributeValue( "path" );

			} // end of if( iter.hasNext() )
			
			list = root.getChildren( "logs" );

			iter = list.iterator();
			if( iter.hasNext() ) {
				Element e = ( Element )iter.next();

				// A flag is true only when the attribute equals "true" ignoring case: "True" gives
				// true, and "yes" gives false. If the attribute is missing, toUpperCase throws on
				// null and the method returns null.
				o_Config.SERVER               = e.getChild("server").getAttributeValue( "active" ).toUpperCase().equals("TRUE");
				o_Config.SERVER_PERIOD_FORMAT = e.getChild("server").getAttributeValue( "period" );
				o_Config.SERVER_MONITOR       = e.getChild("server").getAttributeValue( "monitor" ).toUpperCase().equals("TRUE");
				o_Config.SERVER_FILE          = e.getChild("server").getAttributeValue( "path" );
				o_Config.DEBUG                = e.getChild("debug").getAttributeValue( "active" ).toUpperCase().equals("TRUE");
				o_Config.DEBUG_PERIOD_FORMAT  = e.getChild("debug").getAttributeValue( "period" );
				o_Config.DEBUG_MONITOR        = e.getChild("debug").getAttributeValue( "monitor" ).toUpperCase().equals("TRUE");
				o_Config.DEBUG_DATA           = e.getChild("debug").getAttributeValue( "data" ).toUpperCase().equals("TRUE");
				o_Config.DEBUG_FILE           = e.getChild("debug").getAttributeValue( "path" );
				o_Config.ERROR                = e.getChild("error").getAttributeValue( "active" ).toUpperCase().equals("TRUE");
				o_Config.ERROR_PERIOD_FORMAT  = e.getChild("error").getAttributeValue( "period" );
				o_Config.ERROR_MONITOR        = e.getChild("error").getAttributeValue( "monitor" ).toUpperCase().equals("TRUE");
				o_Config.ERROR_DATA           = e.getChild("error").getAttributeValue( "data" ).toUpperCase().equals("TRUE");
				o_Config.ERROR_FILE           = e.getChild("error").getAttributeValue( "path" );
				
			} // end of if( iter.hasNext() )

			// actions
			list = root.getChildren( "actions" );

			iter = list.iterator();
			if( iter.hasNext() ) {
				Element e = ( Element )iter.next();

				// Each action's command string comes from the "command" attribute of its child
				// element. If any of these child elements is missing, the call throws and no
				// config is returned.
				o_Config.ACT_OF_CHKSMS		      = e.getChild("chksms").getAttributeValue( "command" );
				o_Config.ACT_OF_CREACNT		      = e.getChild("creacnt").getAttributeValue( "command" );
				o_Config.ACT_OF_DISACNT		      = e.getChild("disacnt").getAttributeValue( "command" );
				o_Config.ACT_OF_MODACNT		      = e.getChild("modacnt").getAttributeValue( "command" );
				o_Config.ACT_OF_REMACNT		      = e.getChild("remacnt").getAttributeValue( "command" );
				o_Config.ACT_OF_DISDETAIL			  = e.getChild("disdetail").getAttributeValue( "command" );
				o_Config.ACT_OF_DISCR		  	      = e.getChild("discr").getAttributeValue( "command" );
				o_Config.ACT_OF_DISCR1				  = e.getChild("discr1").getAttributeValue( "command" );
				o_Config.ACT_OF_DISDEBIT		      = e.getChild("disdebit").getAttributeValue( "command" );
				o_Config.ACT_OF_DISDEBITDTL	      = e.getChild("disdebitdtl").getAttributeValue( "command" );
				o_Config.ACT_OF_DISPAYMENT		  = e.getChild("dispayment").getAttributeValue( "command" );
				o_Config.ACT_OF_CHNSERVICE		  = e.getChild("chnservice").getAttributeValue( "command" );
				o_Config.ACT_OF_DISSUBCH			  = e.getChild("dissubch").getAttributeValue( "command" );
				o_Config.ACT_OF_DISPAREA			  = e.getChild("disparea").getAttributeValue( "command" );
				o_Config.ACT_OF_DISHIS				  = e.getChild("dishis").getAttributeValue( "command" );
				
				o_Config.ACT_OF_MODPORTALINFO	    = e.getChild("modportalinfo").getAttributeValue( "command" );
				o_Config.ACT_OF_MODEMAIL				= e.getChild("modemail").getAttributeValue( "command" );
				o_Config.ACT_OF_MODREL			    	 = e.getChild("modrel").getAttributeValue( "command" );
				
				o_Config.ACT_OF_REGLOYALTY			 = e.getChild("regloyalty").getAttributeValue( "command" );
				o_Config.ACT_OF_DISLOYMRK				= e.getChild("disloymrk").getAttributeValue( "command" );
				o_Config.ACT_OF_MCACREACNT			= e.getChild("mcacreacnt").getAttributeValue( "command" );
				o_Config.ACT_OF_MCADELACNT			= e.getChild("mcadelacnt").getAttributeValue( "command" );
				o_Config.ACT_OF_MCACREBL				= e.getChild("mcacrebl").getAttributeValue( "command" );
				o_Config.ACT_OF_MCADELBL				= e.getChild("mcadelbl").getAttributeValue( "command" );
				o_Config.ACT_OF_MCADISBL				= e.getChild("mcadisbl").getAttributeValue( "command" );
				o_Config.ACT_OF_MCADISMCHIS			= e.getChild("mcadismchis").getAttributeValue( "command" );
				o_Config.ACT_OF_MCADISACNT			= e.getChild("mcadisacnt").getAttributeValue( "command" );
				o_Config.ACT_OF_DISSERVICE			= e.getChild("disservice").getAttributeValue( "command" );
				
			} // end of if( iter.hasNext() )
			
			// standards
			list = root.getChildren( "standards" );

			iter = list.iterator();
			if( iter.hasNext() ) {
				Element e = ( Element )iter.next();

				// These values become the result strings that Procs stores and compares, so they
				// must match what callers expect.
				o_Config.STANDARD_TRUE               = e.getChild("true").getAttributeValue( "value" );
				o_Config.STANDARD_FALSE              = e.getChild("false").getAttributeValue( "value" );
				o_Config.STANDARD_SLASH              = e.getChild("slash").getAttributeValue( "value" );
				o_Config.SEPARATOR_DIRECTORY         = e.getChild("separatordirectory").getAttributeValue( "value" );
				o_Config.JAVA_DATE_FORMAT_SHORT      = e.getChild("jdatefs").getAttributeValue( "value" );
				o_Config.JAVA_DATE_FORMAT_LONG       = e.getChild("jdatefl").getAttributeValue( "value" );
				
			} // end of if( iter.hasNext() )
			
			// Reached only when no lookup in any section present has thrown.
			return o_Config;
			
		} catch(Exception e) {
			// This covers file, parse, null and number errors alike. The message goes to standard
			// output and null is returned, so callers must check for null.
			System.out.println("[VMS] XMLReader.readConfig(): " + e.toString());	
			
			return null;		
			
		} // end of try
		
	} // end of readConfig( String fileName )

} // end of class XMLReader
