/*
 * Opens a file for random access and sends writes through a buffered stream built on the same file
 * descriptor. write goes through the buffer, while seek and truncate act on the RandomAccessFile
 * directly. Both share one descriptor and one file position, so buffered bytes are written
 * wherever the position is when they are flushed; callers flush before seeking. sync forces the
 * descriptor's data to storage, and flushAndSync empties the buffer first.
 */
package com.ss.android.socialbase.downloader.model;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ChunkFileWriter implements Closeable {
    private static short[] encodedStrings = {1524, 1521};
    public RandomAccessFile randomFile;
    public FileDescriptor fileDescriptor;
    public BufferedOutputStream outputStream;

    // Decodes an XOR-masked string from the table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for(int i = 0; i < end - start; ++i) {
            chars[i] = ((char)(ChunkFileWriter.encodedStrings[start + i] ^ key));
        }
        return new String(chars);
    }

    public ChunkFileWriter(File file, int bufferSize) throws BaseException {
        super();
        try {
            // The open mode comes from the string table. The descriptor is kept so that sync can
            // force it to storage without going through the stream.
            this.fileDescriptor = (this.randomFile = new RandomAccessFile(file,
                    decodeString(0, 2, 1414))).getFD();
            // A positive size is clamped, so 4096 becomes 8192 and 200000 becomes 131072. Zero or
            // a negative size uses BufferedOutputStream's default size.
            if(bufferSize > 0) {
                // Keep the buffer between 8 KiB and 128 KiB.
                if(bufferSize < 8192) {
                    bufferSize = 8192;
                } else if(bufferSize > 131072) {
                    bufferSize = 131072;
                }

                this.outputStream = new BufferedOutputStream(new FileOutputStream(this.randomFile.
                        getFD()), bufferSize);
            }
            else {
                this.outputStream = new BufferedOutputStream(new FileOutputStream(this.randomFile.
                        getFD()));
            }
        } catch (IOException e) {
            // Any IOException while opening, including a missing file, is rethrown as
            // BaseException with code 1039.
            throw new BaseException(1039, e);
        }
    }

    @Override
    public void close() throws IOException {
        DownloadUtils.closeQuietly((Closeable[])new Closeable[]{this.outputStream,
                this.randomFile});
    }

    public void flush() throws IOException {
        if(this.outputStream != null) {
            this.outputStream.flush();
        }
    }

    /**
     * The flush comes first because sync only covers bytes already handed to the descriptor. Bytes
     * still in the buffer would not reach storage.
     */
    public void flushAndSync() throws IOException {
        if(this.outputStream != null) {
            this.outputStream.flush();
        }

        if(this.fileDescriptor != null) {
            this.fileDescriptor.sync();
        }
    }

    public void seek(long offset) throws IOException {
        this.randomFile.seek(offset);
    }

    public void sync() throws IOException {
        if(this.fileDescriptor != null) {
            this.fileDescriptor.sync();
        }
    }

    public void truncate(long length) throws IOException {
        this.randomFile.setLength(length);
    }

    /**
     * Every successful construction sets outputStream. Data sits in the buffer and reaches the
     * file only on flush, on flushAndSync, or when the buffer fills.
     */
    public void write(byte[] b, int off, int len) throws IOException {
        this.outputStream.write(b, off, len);
    }
}
