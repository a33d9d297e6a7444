// Stand-in for the image loader's thumbnail query (Glide's ThumbnailQuery), called
// okio.OnEditorAction$1 by the copied internals: a(uri) gives a cursor whose first column is the
// path of the media item's thumbnail.
package okio;

import android.database.Cursor;
import android.net.Uri;

public abstract class OnEditorAction$1 {
    public abstract Cursor a(Uri uri);
}
