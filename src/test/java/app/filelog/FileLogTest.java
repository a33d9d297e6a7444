package app.filelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * With file logging on, FileLog appends each line to its dated file in its folder on external
 * storage.
 */
@RunWith(RobolectricTestRunner.class)
public class FileLogTest {

    @After
    public void tearDown() {
        FileLog.enabled = false;
        FileLog.level = 1;
        FileLog.writer = null;
    }

    @Test
    public void lineIsWrittenToTheLogFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileLog.enabled = true;
        FileLog.level = 2;

        FileLog.log("perm", "asked for storage");
        shadowOf(Looper.getMainLooper()).idle();

        File logFile = FileLog.writer.logFile;
        assertEquals(FileLog.getLogFolder().getAbsolutePath(), logFile.getParentFile().getAbsolutePath());
        String text = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("perm") && text.contains("asked for storage"));
    }
}
