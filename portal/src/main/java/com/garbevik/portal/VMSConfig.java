/*
 * Holds the portal's settings as public, non-final instance fields that are filled in when an
 * object is constructed. Each new VMSConfig reads the LDAP, SMS and console host and port system
 * properties again, and uses the built-in default when a property is unset. Several path fields
 * are built from fields declared above them, so their order must be kept, because Java rejects a
 * simple-name forward reference in a field initializer. A field changed on one instance does not
 * affect any other instance.
 */
package com.garbevik.portal;

public class VMSConfig {
		/**
		 * "java:/comp/env" is the Java EE component environment context. The data source name and
		 * schema below are kept as separate strings for callers to combine.
		 */
		public String DB_VMS_ENV = "java:/comp/env";
		public String DB_VMS_DS = "jdbc/VmsDS";
                public String DB_VMS_SCHEMA = "VMS";

      /**
       * System.getProperty returns the second argument only when the property is not set. The
       * value is taken when the object is constructed, so a property set later reaches only
       * instances created after it.
       */
      public String LDAP_HOST = System.getProperty("LDAP_HOST", "10.252.41.7");
      public String LDAP_PORT = System.getProperty("LDAP_PORT", "389");
      public String LDAP_LOGINDN = "cn=Manager,o=ORG";
      public String LDAP_PASSWORD = "<LDAP_PASSWORD>";
      public String LDAP_CONTAINERNAME = "uid=mailusers,ou=users,dc=mail.operator.example,o=org,o=ORG";

	//---Thu muc goc---//
        public String DIR_OF_HOME = "/var/www/html";
	public String SITE_OF_HOME = "/";
	public String SITE_SEPARATOR = "/";
	public String DIR_SEPARATOR = "/";
        /**
         * SITE_OF_HOME already ends with "/", so plain concatenation gives "/english" and
         * "/vietnamese". Changing SITE_OF_HOME to drop its trailing slash would run the names
         * together.
         */
        public String SITE_OF_ENGLISH = SITE_OF_HOME+"english";
	public String SITE_OF_VIETNAMESE = SITE_OF_HOME+"vietnamese";
	public String SITE_OF_INCLUDE = "includes";
	public String SITE_OF_IMAGE = "images";
	public String SITE_OF_COMMON = "commons";

	//---Thu muc mac dinh---//
	public String DIR_OF_DATA = DIR_OF_HOME + DIR_SEPARATOR + "datas";
        /**
         * With the defaults this is "/var/www/html" + "/" + "logs" = "/var/www/html/logs", and
         * DIR_OF_DATA is "/var/www/html/datas".
         */
        public String DIR_OF_LOG = DIR_OF_HOME + DIR_SEPARATOR + "logs";
        /**
         * Web paths join SITE_OF_HOME directly, giving "/datas" and "/logs", while the file-system
         * paths above insert DIR_SEPARATOR.
         */
        public String SITE_OF_DATA = SITE_OF_HOME+"datas";
        public String SITE_OF_LOG = SITE_OF_HOME+"logs";

	//---Thu muc ve vcard---//
        public String DIR_OF_DATA_VCARD = DIR_OF_DATA + DIR_SEPARATOR + "vcards";
        /**
         * With the defaults this gives "/datas/vcards" here and "/var/www/html/datas/vcards" on
         * the line above.
         */
        public String SITE_OF_DATA_VCARD = SITE_OF_DATA + SITE_SEPARATOR + "vcards";

	//---Thu muc luu tru stores---//
	public String SITE_OF_STORE = SITE_OF_HOME + "stores";
	/**
	 * With the defaults SITE_OF_STORE is "/stores", so this is "/stores/ringtones", and the logo
	 * and picture paths are "/stores/logos" and "/stores/pictures".
	 */
	public String SITE_OF_STORE_RINGTONE = SITE_OF_STORE + SITE_SEPARATOR + "ringtones";
	public String SITE_OF_STORE_LOGO = SITE_OF_STORE + SITE_SEPARATOR + "logos";
        public String SITE_OF_STORE_PICTURE = SITE_OF_STORE + SITE_SEPARATOR + "pictures";

	//---Che do debug---//
	public boolean DEBUG = false;
	public String FILE_OF_DEBUG = null;

	//---Che do loi---//
	public boolean ERROR = false;
	public String FILE_OF_ERROR = null;

	//---Ma dich vu---//
	public String CODE_OF_SMS = "1";
	public String CODE_OF_RINGTONE = "2";
	public String CODE_OF_LOGO = "3";
	public String CODE_OF_PICTURE = "4";
	public String CODE_OF_VCARD = "5";
	public String CODE_OF_OTA = "6";

	//---Ma AS-Area---//
	public int CODE_OF_SMS_AS = 1;
	/**
	 * These int codes share the values 1 to 4 with the string service codes above, but 5 means a
	 * group logo here and a vcard there. The two sets must not be mixed up.
	 */
	public int CODE_OF_RINGTONE_AS = 2;
	public int CODE_OF_LOGO_AS = 3;
	public int CODE_OF_PICTURE_AS = 4;
	public int CODE_OF_GROUP_LOGO_AS = 5;

	//---SMSServer---//
	public String VMS_CONS_HOST 	= System.getProperty("VMS_CONS_HOST", "as01.operator.example");
	public String VMS_CONS_PORT 	= System.getProperty("VMS_CONS_PORT", "1099");
        public String SMS_HOST   = System.getProperty("SMS_HOST", "smsservice");
	/**
	 * messageService joins SMS_HOST and SMS_PORT as host + ":" + port, giving "smsservice:1099"
	 * with the defaults, and uses SMS_SERVICE as the service name.
	 */
	public String SMS_PORT   = System.getProperty("SMS_PORT", "1099");
	public String SMS_SERVICE_NUMBER   = "995";
        public String SMS_SERVICE   = "mobileportal/smsservice";
        public String CONTROLFILELOADER_SERVICE   = "mobileportal/controlfileloader";
        public String SMS_EXT_HOST   = "";
        public String SMS_EXT_PORT   = "";

    //---MMSServer---//
	public String MMS_HOST 	= "10.206.33.4";
        public String MMS_PORT = "5002";
	public String MMS_SERVICE 	= "5002";
	public String MMS_EXT_HOST 	= "";
        public String MMS_EXT_PORT = "";

        //---Mail--//
	public String MAIL_SMTP_HOST = "mail.vendor.example";
        public String MAIL_SMTP_PORT = "25";
        public String MAIL_WEBMASTER  = "webmaster@vendor.example";

        //---Class of user--//
        public String USER_CLASS_A = "A";
        public String USER_CLASS_B = "B";
        public String USER_CLASS_C = "C";

        //---CARD-Type--//
        public String CARD_TYPE_MOBIFONE = "MF";
        public String CARD_TYPE_MOBI4U = "4U";
        public String CARD_TYPE_MOBIPLAY = "MP";
        public String CARD_TYPE_MOBICARD = "MC";




        //---Ngon ngu---//
	public String ENGLISH = "ENGLISH";
	/**
	 * VMSSession uses ENGLISH as the default language of every new session.
	 */
	public String VIETNAMESE = "VIETNAMESE";

	//---Trang thai---//
	public String STATE_TRUE = "T";
	public String STATE_FALSE = "F";

	//---Dinh dang thoi gian---//
	public String FORMAT_OF_JAVA_DATE= "dd/MM/yyyy HHmmss";
	/**
	 * The Java and Oracle patterns describe the same layout, because HH and hh24 are both 24-hour.
	 * A value formatted with one can be parsed with the other, as long as both are changed
	 * together.
	 */
	public String FORMAT_OF_ORACLE_DATE = "dd/MM/yyyy hh24miss";

	//---So ban ghi gioi han---//
	public int MAX_ADDRESS_ENTRY = 300;
	/**
	 * Upper limits on the number of entries for each kind of address and calendar record.
	 */
	public int MAX_ADDRESS_GROUP_ENTRY = 30;
	public int MAX_CALENDAR_ONCE_ENTRY = 1000;
	public int MAX_CALENDAR_DAILY_ENTRY = 20;
	public int MAX_CALENDAR_WEEKLY_ENTRY = 50;
	public int MAX_CALENDAR_MONTHLY_ENTRY = 100;
	public int MAX_CALENDAR_ANNUALLY_ENTRY = 500;

        //---Setting Default Web Part---//
        public String WEB_SETTING_COLOR_DEFAULT = "green";
}
