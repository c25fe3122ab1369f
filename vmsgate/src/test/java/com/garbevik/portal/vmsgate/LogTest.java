/*
 * Checks Log's file naming and size-based rollover, and that FileLog writes only after create is
 * called with its active flag true.
 */
package com.garbevik.portal.vmsgate;

import static org.junit.jupiter.api.Assertions.*;

import com.garbevik.portal.vmsgate.debug.FileLog;
import com.garbevik.portal.vmsgate.debug.Log;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogTest {
    @TempDir
    Path dir;

    @Test
    void logRollsToNextFilePastItsSize() throws Exception {
        // Log puts an underscore and the formatted month before the extension and appends a
        // running index, so srv.log becomes srv_<yyyy.MM>.log0, then .log1.
        String base = dir + "/srv_" + new SimpleDateFormat("yyyy.MM").format(new Date()) + ".log";
        Log log = new Log(dir + "/", "srv.log", "yyyy.MM");
        // With a ten-byte limit the first line already passes the size, so the second write goes
        // to the next numbered file.
        log.setFileSize(10);
        log.genericWrite("first line over ten bytes");
        log.genericWrite("second");
        assertTrue(Files.readString(Path.of(base + "0")).startsWith("first"));
        assertTrue(Files.readString(Path.of(base + "1")).startsWith("second"));
    }

    @Test
    void fileLogWritesOnlyOnceCreatedActive() throws Exception {
        FileLog log = new FileLog();
        log.write2File("before create");
        log.create("Off", false, dir + "/off/", "off.log", "yyyy.MM");
        // A write before create and a write after an inactive create leave no output, and the
        // inactive create does not even make its folder.
        log.write2File("inactive");
        assertFalse(new File(dir + "/off").exists());

        log.create("Error", true, dir + "/logs/", "error.log", "yyyy.MM");
        log.write2File("written");
        File[] files = new File(dir + "/logs").listFiles();
        assertEquals(1, files.length);
        // An entry is a day-month-year time stamp, a space, the message and a line break.
        assertTrue(Files.readString(files[0].toPath()).matches("\\d\\d-\\w+-\\d{4} \\d\\d:\\d\\d:\\d\\d written\\R"));
    }
}
