/*
 * Builds one descriptive text from Android build properties, once, when the class loads. The
 * static initializer checks which of the release version, build ID and model are present, then
 * appends fixed decoded text segments and those values in a fixed order. The result is stored in
 * the public constant deviceInfo. The private decode helper turns slices of the short array back
 * into text by XOR with a separate key for each slice.
 */
package com.ss.android.socialbase.appdownloader.device;

import android.text.TextUtils;

/**
 * @Description: 设备信息
 */
public class DeviceInfo {

    /**
     * 编码后的字符串数据
     */
    private static short[] encodedStrings = {4446, 4425, 4416, 5711, 5758, 5758, 5706, 5729, 5753, 5728, 5730, 5729,
            5743, 5738, 5739, 5756, 6942, 11202, 11210, 11182, 11147, 11148, 11159, 11162, 11225, 11202, 11191, 11225,
            11202, 11171, 11148, 11142, 11152, 11149, 11147, 11142, 6405, 7027, 4139, 4169, 4222, 4194, 4199, 4207,
            4132, 10937};

    /**
     * 手机设备信息，主要是android的相关信息
     */
    public static final String deviceInfo;

    static {

        StringBuilder deviceInfoBuilder = new StringBuilder();

        // TextUtils.isEmpty treats both null and "" as absent, so an empty release or ID leaves
        // out that value and the text segment tied to it.
        boolean hasSystemVersion = !TextUtils.isEmpty(android.os.Build.VERSION.RELEASE);
        boolean hasBuildID = !TextUtils.isEmpty(android.os.Build.ID);

        // The model can be included only when the current codename equals this decoded text;
        // otherwise hasModel stays false whatever MODEL holds.
        String expectedCodename = decode(0, 3, 4364);
        boolean hasModel = false;
        if (expectedCodename.equals(android.os.Build.VERSION.CODENAME)) {
            hasModel = !TextUtils.isEmpty(android.os.Build.MODEL);
        }


        deviceInfoBuilder.append(decode(3, 16, 5646));


        if (hasSystemVersion == true) {


            deviceInfoBuilder.append(decode(16, 17, 6961));


            deviceInfoBuilder.append(android.os.Build.VERSION.RELEASE);

        }


        deviceInfoBuilder.append(decode(17, 36, 11234));


        if (hasSystemVersion == true) {
            deviceInfoBuilder.append(decode(36, 37, 6437));
            deviceInfoBuilder.append(android.os.Build.VERSION.RELEASE);
        }


        // This separator segment is appended only when a model or build ID follows it, so neither
        // the separator nor those values appear when both are absent.
        if (hasModel == true || hasBuildID == true) {


            deviceInfoBuilder.append(decode(37, 38, 6984));


            if (hasModel == true) {
                deviceInfoBuilder.append(decode(36, 37, 6437));
                deviceInfoBuilder.append(android.os.Build.MODEL);
            }


            if (hasBuildID == true) {
                deviceInfoBuilder.append(decode(38, 45, 4107));
                deviceInfoBuilder.append(android.os.Build.ID);
            }
        }


        deviceInfoBuilder.append(decode(45, 46, 10896));

        deviceInfo = deviceInfoBuilder.toString();
    }

    /**
     * 将 encodedStrings 中 [start, end) 段逐个与 offset 异或，得到字符串
     *
     * @param start  start index in encodedStrings
     * @param end    end index in encodedStrings (exclusive)
     * @param offset value each element is XORed with
     * @return a decoded string
     */
    private static String decode(final int start, final int end, final int offset) {
        // The result has end - start characters, e.g. decode(16, 17, ...) yields one character; an
        // out-of-range slice would throw during class initialization.
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ offset);
        }
        return new String(result);
    }
}
