/* Stand-in for the download SDK's DnsResolver (com.ss.android.socialbase.downloader.network, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.network;

public class DnsResolver {
    private static final DnsResolver INSTANCE = new DnsResolver();
    public static com.ss.android.socialbase.downloader.network.DnsResolver getInstance() { return INSTANCE; }
    public void resolve(java.lang.String a0, com.ss.android.socialbase.downloader.chunk.SegmentManager a1, long a2) { }
    public interface DnsCallback {
        void onHostsResolved(java.lang.String a0, java.util.List<java.net.InetAddress> a1);
    }
}
