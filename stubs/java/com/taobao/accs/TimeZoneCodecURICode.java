// Stand-in for the task that com.taobao.accs.EnumSerializerExceptionSerializerFieldSrilizerFileCodec
// builds in ce() and check() starts on its own thread. What the library's task did is not in the
// tree and nothing waits on it, so it ends at once.
package com.taobao.accs;

public class TimeZoneCodecURICode implements Runnable {

    @Override
    public void run() {
    }
}
