/*
 * Defines the integer result codes of the gateway: zero for success and negative values for each
 * kind of failure, grouped into protocol, authentication, database, file, directory, permission
 * and EJB codes. The class holds constants only and extends nothing, so it is never thrown.
 * Callers return these values from checks such as checkConfig and checkConnection, or place them
 * into a RespInfo through setError.
 */
package com.garbevik.portal.vmsgate;

public class VMSException {

    private int resultCode; // ตัวเก็บค่าของ error code

    /**
     * VMSUtility's checks and Procs' test of the stored-procedure return value both treat zero as
     * success.
     */
    public static final int SUCCESS = 0; // ทำงานสำเร็จ

    /**
     * checkConnection returns this when DBConnection.getConnection yields null, after the failure
     * has already been logged there.
     */
    public static final int FAILURE = -1; // ทำงานล้มเหลว

    /**
     * Procs sets this for any exception during the call and puts the exception text in the error
     * message.
     */
    public static final int OPERATION_ERROR = -2; // มีความผิดพลาดบางประการเกี่ยวกับ operation

    // ที่ต้องการจะทำ

    public static final int PROTOCOL_ERROR = -3; // ข้อมูลไม่ถูกต้องตาม format ที่ settion ต้องการ

    public static final int TIME_LIMIT_EXCEEDED = -4;

    public static final int SIZE_LIMIT_EXCEEDED = -5;

    public static final int COMPARE_FALSE = -6;

    public static final int COMPARE_TRUE = -7;

    public static final int ENCODING_ERROR = -8;

    public static final int DECODING_ERROR = -9;

    public static final int AUTH_ERROR = -10;

    public static final int AUTH_TRUE = -11;

    public static final int AUTH_FALSE = -12;

    public static final int AUTH_REQUIRED = -13;

    public static final int NO_RESULTS_RETURNED = -14;

    public static final int MORE_RESULTS_RETURNED = -15;

    public static final int INVALID_RESPONSE = -16; // command ที่ได้รับจาก service middleware ไม่ถูกต้องตามความต้องการ

    public static final int INVALID_DATE = -17; // รูปแบบ วันที่ ไม่ถูกต้อง

    public static final int INVALID_NUMBER = -18; // รูปแบบ ตัวเลข ไม่ถูกต้อง

    public static final int INVALID_OBJECT = -19; // command ที่ใช้ส่งผ่าน socket ไม่คำตามต้องการ

    public static final int INVALID_DATA = -20; // command ที่ใช้ส่งผ่าน socket ไม่คำตามต้องการ

    public static final int ENTRY_AVAILABLE = -21;

    public static final int ENTRY_UNAVAILABLE = -22;

    public static final int SERVER_UNAVAILABLE = -23;

    public static final int SERVER_CONNECT_ERROR = -24; // error เกิดจากการปิดเปิด service middleware

    /**
     * Returned by checkConfig when DB_VMS_DS is null, since that check runs first, and by
     * checkConnection when an exception escapes. Procs sets it when no connection could be
     * obtained.
     */
    public static final int DB_CONNECT_ERROR = -25; // error เกิดจาก connection database

    public static final int DB_CLOSE_ERROR = -26;

    public static final int DB_EXECUTESQL_ERROR = -27;

    public static final int DB_HOST_NULL = -28;

    public static final int DB_PORT_NULL = -29;

    public static final int DB_DATABASE_NULL = -30;

    public static final int DB_USER_NULL = -31;

    public static final int DB_PASSWORD_NULL = -32;

    /**
     * checkConfig returns this for a null or blank DB_VMS_SCHEMA.
     */
    public static final int DB_SCHEMA_NULL = -33;

    public static final int DB_TABLE_NULL = -34;

    public static final int FILE_READ_ERROR = -35;

    public static final int FILE_WRITE_ERROR = -36;

    public static final int FILE_IS_EXIST = -37;

    public static final int FILE_NOT_EXIST = -38;

    /**
     * checkConfig returns this when DEBUG or ERROR logging is on but its file name is null.
     */
    public static final int FILE_IS_NULL = -39;

    public static final int DIR_IS_EXIST = -40;

    public static final int DIR_NOT_EXIST = -41;

    /**
     * checkConfig returns this when any of the three directory settings is null.
     */
    public static final int DIR_IS_NULL = -42;

    public static final int ALLOWABLE_TRUE = -43;

    public static final int ALLOWABLE_FALSE = -44;

    /**
     * Codes run one by one from -1 to -44, then jump to -50 for the EJB group, leaving -45 to -49
     * unassigned.
     */
    public static final int EJB_CONNECTION_FAIL = -50;

    public static final int EJB_NULL_REMOTE = -51;

    public static final int EJB_CONFIG_ERROR = -52;

    /**
     * Procs passes a nonzero stored-procedure return code straight to setError, so such codes
     * share this numeric space instead of being mapped to OTHER.
     */
    public static final int OTHER = -100; // error นอกเหนือจากกลุ่มที่กล่าวมาข้างต้น

}
