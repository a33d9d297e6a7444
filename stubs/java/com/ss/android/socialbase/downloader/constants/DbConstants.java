/*
 * Stand-in for the download SDK's table layout (not in the tree): the columns of the download,
 * chunk and segment tables and the key each table's statements select by. The chunk columns are
 * in the order the tree's DownloadChunk.bindStatement binds them.
 */
package com.ss.android.socialbase.downloader.constants;

public class DbConstants {
    public static final String[] INFO_NAME = {"_id", "url", "savePath", "name", "status", "curBytes", "totalBytes"};
    public static final String[] INFO_KEY = {"_id"};
    public static final String[] CHUNK_NAME = {"_id", "chunkIndex", "startOffset", "curOffset", "endOffset", "chunkContentLen", "hostChunkIndex"};
    public static final String[] CHUNK_KEY = {"_id", "chunkIndex", "hostChunkIndex"};
    public static final String[] SEGMENT_NAME = {"_id", "info"};
    public static final String[] SEGMENT_KEY = {"_id"};
}
