/*
 * Declares the portal's result codes as int constants: zero for success and distinct negative
 * values grouped by area (LDAP, data, connection, file, directory, permission, session and other).
 * Callers compare a returned code against these values, as messageService does with SUCCESS. The
 * class extends nothing, so only its constants are used.
 */
package com.garbevik.portal;

public class VMSException {
	//---Loi so---//
	private int resultCode;
	//---Thanh cong---//
     public static final int SUCCESS    = 0;

    //---Loi Ldap---//
    public static final int FAILURE  = -1;
    /**
     * The LDAP group runs from -1 to -16. Some codes here, such as COMPARE_TRUE and AUTH_TRUE,
     * report an outcome rather than a failure, so only SUCCESS is zero and a negative code does
     * not on its own mean an error.
     */
    public static final int OPERATION_ERROR  = -2;
    public static final int PROTOCOL_ERROR  = -3;
    public static final int TIME_LIMIT_EXCEEDED  = -4;
    public static final int SIZE_LIMIT_EXCEEDED  = -5;
    public static final int COMPARE_FALSE  = -6;
    public static final int COMPARE_TRUE  = -7;
    public static final int ENCODING_ERROR  = -8;
    public static final int DECODING_ERROR  = -9;
    public static final int AUTH_ERROR  = -10;
    public static final int AUTH_TRUE  = -11;
    public static final int AUTH_FALSE  = -12;
    public static final int AUTH_REQUIRED  = -13;
    public static final int NO_RESULTS_RETURNED  = -14;
    public static final int MORE_RESULTS_RETURNED  = -15;
    public static final int INVALID_RESPONSE  = -16;

    //---Loi du lieu---//
	public static final int INVALID_DATE  = -17;
	/**
	 * Data codes continue the sequence from -17 to -25. A new code must stay unique, because
	 * callers compare codes by value and a duplicate could not be told apart.
	 */
	public static final int INVALID_NUMBER  = -18;
	public static final int INVALID_OBJECT  = -19;
	public static final int INVALID_DATA  = -20;
	public static final int INPUT_NULL  = -21;
    public static final int INPUT_NOT_ENOUGH  = -22;
    public static final int INPUT_MORE_PLENTY  = -23;
    public static final int ENTRY_AVAILABLE  = -24;
    public static final int ENTRY_UNAVAILABLE  = -25;

    //---Loi ket noi---//
	public static final int SERVER_UNAVAILABLE  = -26;
	/**
	 * Connection and database codes run from -26 to -37.
	 */
	public static final int SERVER_CONNECT_ERROR  = -27;
	public static final int DB_CONNECT_ERROR  = -28;
    public static final int DB_CLOSE_ERROR  = -29;
    public static final int DB_EXECUTESQL_ERROR  = -30;
    public static final int DB_HOST_NULL  = -31;
    public static final int DB_PORT_NULL  = -32;
    public static final int DB_DATABASE_NULL  = -33;
    public static final int DB_USER_NULL  = -34;
    public static final int DB_PASSWORD_NULL  = -35;
    public static final int DB_SCHEMA_NULL  = -36;
    public static final int DB_TABLE_NULL  = -37;

    //---Loi file---//
    public static final int FILE_READ_ERROR  = -38;
    /**
     * File codes run from -38 to -42 and directory codes from -43 to -45.
     */
    public static final int FILE_WRITE_ERROR  = -39;
    public static final int FILE_IS_EXIST  = -40;
    public static final int FILE_NOT_EXIST  = -41;
    public static final int FILE_IS_NULL  = -42;

    //---Loi thu muc---//
    public static final int DIR_IS_EXIST  = -43;
    public static final int DIR_NOT_EXIST  = -44;
    public static final int DIR_IS_NULL  = -45;

    //---Cho phep---//
    public static final int ALLOWABLE_TRUE  = -46;
    /**
     * The permission pair uses -46 and -47. SESSION_TIMEOUT follows at -48, and OTHER jumps to
     * -100, which leaves the range between them free for new codes.
     */
    public static final int ALLOWABLE_FALSE  = -47;

    //---Session time out---//
    public static final int SESSION_TIMEOUT =-48;

	//---Khac---//
    public static final int OTHER  = -100;

}
