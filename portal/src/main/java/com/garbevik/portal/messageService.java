/*
 * Sends one SMS through the infogate SMS service and reports only whether it succeeded. Each
 * sendSms call opens a new SMSServiceConnection to SMS_HOST:SMS_PORT with the SMS_SERVICE name
 * from VMSConfig, then wraps its arguments in an SMSServiceMessage and sends it. The call returns
 * true only when the reply's result code equals VMSException.SUCCESS. Any other code, or any
 * exception, is printed to standard output and yields false.
 */
package com.garbevik.portal;

import com.garbevik.portal.util.File.WriteFile;

import infogate.common.ResultMessage;
import infogate.smsservice.client.SMSServiceConnection;
import infogate.smsservice.utils.SMSServiceMessage;

public class messageService {

    private VMSConfig vmscfg = new VMSConfig();
    private WriteFile wf = new WriteFile();
    private String logfile = vmscfg.DIR_OF_DATA + "/temp/class/" ;
    /** Creates a new instance of messageService */
    public messageService() {
    }

    /**
     * The five arguments go to SMSServiceMessage unchanged and in the same order. Nothing is
     * checked here, so bad values surface only as a failed send.
     */
    public boolean sendSms(String shortcode,String mobile,String content,int messid,String request_id){
        boolean reVal = false;
        String iHost = vmscfg.SMS_HOST+":"+vmscfg.SMS_PORT;
        String sService = vmscfg.SMS_SERVICE;
        SMSServiceConnection SMS = null;
        ResultMessage resultMessage = null;
        try
        {
            SMS = new SMSServiceConnection(iHost,sService);
            SMSServiceMessage mesg = new SMSServiceMessage(shortcode,mobile,content,messid,request_id);
            resultMessage = SMS.send(mesg);

            // If send returned null, the NullPointerException here would be caught below and the
            // method would return false.
            if(resultMessage.getResultCode()==VMSException.SUCCESS)
            {
                reVal = true;

             }
             else
             {
                System.out.println("Loi khi gui message: ResultCode:"+ resultMessage.getResultCode() + " and result: " + resultMessage.getResultString());
             }

        }catch(Exception e)
        {
           // Uses print, not println, so the error text runs into the next output line.
           System.out.print(e);
        }
        return reVal;
    }

    public static void main(String[] args)
    {
        String message = "ban tin so ";
         try{
            messageService msmsgsvc = new messageService();
            // Loops once, so one message "ban tin so 0" is sent with messid -1, and the result
            // true or false is printed.
            for(int i=0;i<1;i++)
            {
                System.out.println(msmsgsvc.sendSms("81900000002", "84900000003",message + i, -1, "84900000002"));
           }

        }catch(Exception e){
            System.out.print(e);
        }
    }
}
