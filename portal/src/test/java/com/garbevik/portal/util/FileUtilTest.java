/*
 * Tests the file utilities on a temporary directory: a properties file that is read and rewritten,
 * prefix-filtered counts and sizes of directories and files, and daily log files.
 */
package com.garbevik.portal.util;

import static org.junit.jupiter.api.Assertions.*;

import com.garbevik.portal.util.File.Utilities;
import com.garbevik.portal.util.File.WriteFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilTest {
    @TempDir
    Path dir;

    @Test
    void propertiesReadWrittenAndRemoved() throws Exception {
        Path file = dir.resolve("site.properties");
        Files.writeString(file, "color=green\nlang=VN\n");
        Utilities util = new Utilities(file.toString());
        assertEquals("green", util.getParam("color"));
        assertTrue(util.setParam("color", "blue"));
        // A null value removes the key, so the reloaded file returns null for it.
        assertTrue(util.setParam("lang", null));
        // A second instance reads the file again, proving that the changes reached the disk.
        Utilities again = new Utilities(file.toString());
        assertEquals("blue", again.getParam("color"));
        assertNull(again.getParam("lang"));
    }

    @Test
    void countsAndStorage() throws Exception {
        Files.createDirectories(dir.resolve("u1"));
        Files.createDirectories(dir.resolve("u2"));
        Files.createDirectories(dir.resolve("x1"));
        Files.writeString(dir.resolve("u1/a.txt"), "12345");
        Files.writeString(dir.resolve("u2/b.txt"), "123");
        Files.writeString(dir.resolve("u.txt"), "1");
        Utilities util = new Utilities();
        // With prefix "u", u1 and u2 count as directories and u.txt as the only file, while x1 is
        // skipped.
        assertEquals(2, util.getTotalDir(dir.toString(), "u"));
        assertEquals(1, util.getTotalFile(dir.toString(), "u"));
        assertEquals(2, util.getSubDirectory(dir.toString(), "u").size());
        assertEquals("u.txt", util.getSubFile(dir.toString(), "u").get(0));
        // 8 is 5 + 3 from the files inside u1 and u2; the one byte of the top-level u.txt is not
        // counted.
        assertEquals(8, util.getTotalUsedStorage(dir.toString(), "u"));
        assertEquals(0, util.getUsedStorage(dir + "/none", ""));
        // A missing directory gives 0 storage but makes getTotalFile throw.
        assertThrows(Exception.class, () -> util.getTotalFile(dir + "/none", ""));
    }

    @Test
    void writeFileAppendsToTheDaysLog() throws Exception {
        WriteFile wf = new WriteFile();
        wf.writeToLog("one\n", dir + "/act_");
        wf.writeToLogWithDate("two\n", dir + "/act_");
        // Both writers append to prefix + yyyyMMdd + ".log", and the dated one starts its line
        // with yyyy/MM/dd HH:mm:ss and a comma.
        String text = Files.readString(dir.resolve("act_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log"));
        assertTrue(text.matches("one\n\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d,two\n"), text);
    }
}
