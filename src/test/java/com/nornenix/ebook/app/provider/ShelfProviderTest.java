package com.nornenix.ebook.app.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.nornenix.ebook.app.bean.CollectBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shelf book saved through LitePal is found by the content provider's own query. */
@RunWith(RobolectricTestRunner.class)
public class ShelfProviderTest {

    @Before
    public void setUp() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void savedShelfBookIsQueriedByTheProvider() {
        CollectBook book = new CollectBook();
        book.setCollectId("42");
        book.setName("Local book");
        book.setFileType(1);
        book.setIsGroup(0);
        assertTrue(book.save());

        Cursor cursor = new MyContentProvider().query(Uri.parse("content://shelf/collectbook"),
                null, "collectid = ?", new String[]{"42"}, null);
        assertNotNull(cursor);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Local book", cursor.getString(cursor.getColumnIndexOrThrow("name")));
        assertTrue(book.isLocalBook(cursor.getInt(cursor.getColumnIndexOrThrow("filetype"))));
        cursor.close();
    }
}
