package com.nornenix.ebook.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import muguayuedu.xsapps.co.R;

/** The picture crop: the square shown is saved as a JPEG and handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipImageActivityTest {

    @Test
    public void theCropIsSavedAndReturned() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "face.png");
        Bitmap red = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class).setData(Uri.fromFile(picture));
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        clip.findViewById(R.id.gb).performClick();
        // The click's debounce is lifted on the main looper (else later clicks of other tests are lost).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        assertTrue(clip.isFinishing());
        File saved = new File(shadowOf(clip).getResultIntent().getData().getPath());
        Bitmap crop = BitmapFactory.decodeFile(saved.getPath());
        int middle = crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 2);
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 60 && Color.blue(middle) < 60);
    }
}
