package com.baidu.tts.data.pipeline;

/**
 * Stand-in for the speech SDK's byte stage: hands on a copy of the bytes.
 */
public class ByteArrayConverter implements DataPipeline.Stage {

    @Override
    public Object process(Object data) {
        return data instanceof byte[] ? ((byte[]) data).clone() : data;
    }
}
