package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The import job reads a local TXT in the charset this detector names. */
public class FileEncodingDetectorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void gbkTxtIsReadBackInTheDetectedCharset() throws Exception {
        String text = "第一章 山中\n清晨的山路上雾气很重，他背着书箱慢慢走着。\n"
                + "第二章 河边\n傍晚到了河边，船家已经在等他，两人一起过了河。\n";
        File book = tmp.newFile("book.txt");
        Files.write(book.toPath(), text.getBytes("GBK"));

        String charset = new FileEncodingDetector().detectPath(book.getAbsolutePath());

        assertNotNull(charset);
        assertEquals(text, new String(Files.readAllBytes(book.toPath()), Charset.forName(charset)));
    }
}
