package com.tencent.connect;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class IntPairExternalizeTest {

    @Test
    public void startAndStopComeBackWhole() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$1(200, 1000));
        }
        PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$1 back;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            back = (PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$1) in.readObject();
        }
        assertEquals(200, back.start);
        assertEquals(1000, back.stop);
    }
}
