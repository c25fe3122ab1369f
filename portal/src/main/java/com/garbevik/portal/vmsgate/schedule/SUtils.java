/*
 * Gives SScanner a config check and a probe of the remote VMS handler; each instance reads the
 * shared SConfig and gets its own SysDebug, muted unless LK_ERROR_MONITOR is true.
 */
package com.garbevik.portal.vmsgate.schedule;

import com.garbevik.portal.vmsgate.client.cVmsHandler;
import com.garbevik.portal.vmsgate.debug.FileLog;
import com.garbevik.portal.vmsgate.debug.SysDebug;
import com.garbevik.portal.vmsgate.object.RespInfo;

public class SUtils {
    private FileLog fileLog;
    private SysDebug sysDebug;
    private SConfig sConfig;

    public SUtils(SConfig sConfig, FileLog fileLog) {
        this.sConfig = sConfig;
        sysDebug = new SysDebug();
        if(!sConfig.LK_ERROR_MONITOR) {
            sysDebug.deactivate();
        }
        this.fileLog = fileLog;
    }

    public int checkConfig() {
        // TO-DO: fill all code to check config
        return 0;
    }


    /**
     * Returns 0 when both client creation and the account lookup report the result "0", -50 when
     * creation does not, -51 when the lookup does not, and -2 on any exception; on both
     * non-exception paths the client is removed before returning.
     */
    public int checkConnection() {

        RespInfo result = new RespInfo();

        try {
            // ========================================
            // Create client
            // ========================================
            cVmsHandler client = new cVmsHandler();
            result = client.create(sConfig.LK_EJB_HOST,sConfig.LK_EJB_PORT);

            // A null result counts as failure, so only the exact text "0" lets the check go on.
            if (result.getResult() == null || !result.getResult().equals(Integer.toString(0)))
            {
                client.remove();
                return -50;
            }

            // Check handle connection
            result = client.getAccountInfo(sConfig.LK_EJB_ACTION_PARAM);
            client.remove();
            if ((result.getResult() != null) && (result.getResult().equals(Integer.toString(0))))
                return 0;
            else
                return -51;


        }
        catch (Exception e)
        {
            return -2;
        }

    }

}
