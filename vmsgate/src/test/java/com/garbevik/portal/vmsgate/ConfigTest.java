/*
 * Tests how XMLReader loads conf/vms.xml into VMSConfig and which error code
 * VMSUtility.checkConfig gives for each broken setting.
 */
package com.garbevik.portal.vmsgate;

import static org.junit.jupiter.api.Assertions.*;

import com.garbevik.portal.vmsgate.debug.FileLog;
import com.garbevik.portal.vmsgate.debug.SysDebug;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void readerGivesNullWhenAnElementIsMissing() throws Exception {
        VMSConfig cfg = new XMLReader().readConfig("conf/vms.xml");
        assertEquals("DISACNT", cfg.ACT_OF_DISACNT);
        assertEquals("GPRSSUBSTATUS", cfg.GPRSSUBSTATUS);
        assertEquals(20, cfg.DB_VMS_ROW);

        // Writes a copy of the config into a temporary folder with the disloyrwd element removed.
        // readConfig must then return null rather than a partly filled VMSConfig.
        Path broken = dir.resolve("vms.xml");
        Files.writeString(broken, Files.readString(Path.of("conf/vms.xml")).replace("<disloyrwd command=\"DISLOYRWD\"/>", ""));
        assertNull(new XMLReader().readConfig(broken.toString()));
    }

    @Test
    void checkConfigCodes() {
        VMSUtility util = new VMSUtility(new SysDebug(), new FileLog());
        VMSConfig cfg = new XMLReader().readConfig("conf/vms.xml");
        assertEquals(0, util.checkConfig(cfg));
        // Settings are broken one after another and stay broken, so each expected code fixes an
        // order of precedence. A missing data source outranks a blank schema, which outranks a
        // missing log directory, which outranks a missing error file.
        cfg.ERROR_FILE = null;
        assertEquals(VMSException.FILE_IS_NULL, util.checkConfig(cfg));
        cfg.DIR_OF_LOG = null;
        assertEquals(VMSException.DIR_IS_NULL, util.checkConfig(cfg));
        // A schema of a single space counts as missing.
        cfg.DB_VMS_SCHEMA = " ";
        assertEquals(VMSException.DB_SCHEMA_NULL, util.checkConfig(cfg));
        cfg.DB_VMS_DS = null;
        assertEquals(VMSException.DB_CONNECT_ERROR, util.checkConfig(cfg));
    }
}
