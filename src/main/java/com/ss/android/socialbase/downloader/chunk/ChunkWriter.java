package com.ss.android.socialbase.downloader.chunk;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.ChunkFileWriter;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.settings.TaskSettings;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.io.Closeable;
import java.io.IOException;

public class ChunkWriter implements ChunkRequest {

    private static short[] encoded = {1808, 1818, 1795, 1797, 1822, 1833, 1812, 1795, 1808, 1808, 1811, 1796, 1833, 1797, 1823, 1804, 1811, 1833, 1812, 1807, 1794, 1811};
    public final DownloadChunk chunk;
    public final ChunkFileWriter writer;
    public final ChunkRequest sink;

    // 对混淆字符串做异或解码
    private static String decode(int from, int to, int key) {
        char[] chars = new char[to - from];
        for (int i = 0; i < to - from; i++) {
            chars[i] = (char) (encoded[from + i] ^ key);
        }
        return new String(chars);
    }

    public ChunkWriter(DownloadInfo info, ChunkStrategy strategy, DownloadChunk chunk) throws BaseException {
        this.chunk = chunk;
        // The writer must be opened before the sink is built, because JsonStore is handed this
        // object.
        writer = openFile(info, chunk);
        sink = new JsonStore(strategy, this);
    }

    private ChunkFileWriter openFile(DownloadInfo info, DownloadChunk chunk) throws BaseException {
        // The last argument is a per-task setting, read with a default of -1 when the task has no
        // value for it.
        ChunkFileWriter w = DownloadUtils.prepareDownloadFile(info, info.getTempPath(), info.getTempName(),
                TaskSettings.obtain(info.getId()).optInt(decode(0, 22, 1910), -1));
        try {
            // Seeking to getLimit() resumes at the confirmed offset, or at the connection's
            // position if that is further along; an IOException here is rethrown as BaseException
            // 1054.
            w.seek(chunk.getLimit());
            return w;
        } catch (IOException e) {
            throw new BaseException(1054, e);
        }
    }

    public ChunkRequest getSink() {
        return sink;
    }

    public void flush() throws IOException {
        writer.flush();
    }

    @Override
    public void write(@NonNull DataBuffer buf) throws IOException {
        // Only the first size bytes of the buffer are written, and the chunk's position grows by
        // that same count, so the position tracks the bytes handed to the writer.
        writer.write(buf.data, 0, buf.size);
        chunk.addProgress(buf.size);
    }

    public void close() throws IOException {
        // Only syncs the writer; the handle itself is passed to DownloadUtils.closeQuietly in
        // closeQuietly().
        writer.sync();
    }

    public void closeQuietly() {
        DownloadUtils.closeQuietly(new Closeable[]{writer});
    }

    public DownloadChunk getChunk() {
        return chunk;
    }
}
