/*
 * Holds text to synthesize together with its charset, separator, encoding and an optional prefix.
 * The constructor stores the text first and then the separator, replacing a null separator with a
 * decoded default. applyPrefix rewrites the text in place, and getBytes encodes it with
 * charsetName.
 */
package com.baidu.tts.model;

import android.text.TextUtils;

import com.baidu.tts.base.BaseParams;
import com.baidu.tts.enums.EncodingType;

import java.io.UnsupportedEncodingException;

public class TextPayload extends BaseParams<TextPayload> {

    private static short[] ENCODED = {1372, 4049};

    public String text;
    public String charsetName;
    public String separator = decode(0, 1, 1388);
    public EncodingType encoding;
    public String prefix;

    // 解码字符串
    private static String decode(int start, int end, int key) {
        // XORs each ENCODED entry from start up to end with key to form end - start chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public TextPayload(String text, String separator) {
        super();
        setText(text);
        setSeparator(separator);
    }

    /**
     * 在text最开始增加添加前缀
     */
    public void applyPrefix() {
        // A null or empty prefix changes nothing. Otherwise the prefix is prepended on every call,
        // so calling twice adds it twice.
        if (!TextUtils.isEmpty(prefix)) {
            text = prefix + text;
        }
    }

    public void setEncoding(EncodingType encoding) {
        this.encoding = encoding;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public String getCharsetName() {
        return charsetName;
    }


    public void setSeparator(String separator) {
        // A null separator is replaced by a decoded default, so the field does not hold null after
        // this call.
        if (separator == null) {
            separator = decode(1, 2, 4065);
        }

        this.separator = separator;
    }

    public byte[] getBytes() {
        byte[] result = null;

        try {
            // An unsupported charset prints the trace and returns null, so callers must check the
            // result.
            result = text.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getSeparator() {
        return separator;
    }

    public EncodingType getEncoding() {
        return encoding;
    }

}
