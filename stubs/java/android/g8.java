// Stand-in for the holder of the image loader's image thumbnail query (Glide's
// ImageThumbnailQuery), called android.g8 by the copied media-store loader: g8.a asks the media
// store for the mini thumbnail of the image a content URI names.
package android;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import okio.OnEditorAction$1;

public final class g8 {

    private g8() {
    }

    public static class a extends OnEditorAction$1 {
        private static final String[] PATH_PROJECTION = {MediaStore.Images.Thumbnails.DATA};
        private static final String PATH_SELECTION = MediaStore.Images.Thumbnails.KIND + " = "
                + MediaStore.Images.Thumbnails.MINI_KIND + " AND " + MediaStore.Images.Thumbnails.IMAGE_ID
                + " = ?";

        private final ContentResolver contentResolver;

        public a(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public Cursor a(Uri uri) {
            String imageId = uri.getLastPathSegment();
            return contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    PATH_PROJECTION, PATH_SELECTION, new String[] {imageId}, null);
        }
    }
}
