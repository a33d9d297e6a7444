/*
 * Holds the settings for a dialog, stored as public String, Integer and Boolean fields: texts,
 * colours, action codes, a style, a cancelable flag, and an update URL and version number. Each
 * getter reads its field through a static read helper. Each setter writes through a static write
 * helper, and string setters trim the value first while letting null through. After the write,
 * each setter runs a guard check on a private static seed; the check reads only that seed and
 * never touches instance fields. Two private decoders turn a string into another by applying a
 * transform that depends on each character's position.
 */
package com.google.gson;

public class R$dimen {
    public String backgroundUrl;

    public String cancelText;

    public Integer cancelTextColor;

    public Boolean cancelable;

    public Integer confirmAction;

    public String confirmText;

    public Integer confirmTextColor;

    public Integer dialogStyle;

    public Integer extraAction;

    public String extraBody;

    public String extraText;

    public Integer extraTextColor;

    public String msg;

    public Integer msgColor;

    public String title;

    public Integer titleColor;

    public String updateUrl;

    public Integer updateVer;
    // Seeds for the opaque guard checks in the setters and decoders
    private static int[] guardUpdateUrl = {97420993};
    private static int[] guardUpdateVer = {62975264};
    private static int[] guardTitle = {45631999};
    private static int[] guardTitleColor = {10982809};
    private static int[] guardMsg = {2572354};
    private static int[] guardMsgColor = {96274931};
    private static int[] guardExtraText = {16428511};
    private static int[] guardExtraTextColor = {57346890};
    private static int[] guardExtraAction = {48377771};
    /**
     * Index 0 feeds the last case of decodeLooped, and indexes 1 to 3 feed cases 0 to 2; nothing
     * in this class writes any seed array.
     */
    private static int[] decodeGuards = {15373296, 88367030, 21717763, 6136376};
    private static int[] guardExtraBody = {26516927};
    private static int[] guardConfirmTextColor = {47126225};
    private static int[] guardDialogStyle = {52311439};
    private static int[] guardConfirmAction = {10126023};
    private static int[] guardConfirmText = {15618546};
    private static int[] guardCancelTextColor = {84936350};
    private static int[] guardCancelable = {17383695};
    private static int[] guardBackgroundUrl = {75370989};
    private static int[] guardCancelText = {73920833};

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String value) {
        return value.toCharArray();
    }

    /**
     * All four append helpers append the char exactly as given, because decodeLooped applies the
     * XOR or NOT before the call.
     */
    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Read helpers return the field as stored, with no copy or default, so a getter returns null
     * for any field never set.
     */
    public static String readBackgroundUrl(R$dimen dimen) {
        return dimen.backgroundUrl;
    }

    public static String readCancelText(R$dimen dimen) {
        return dimen.cancelText;
    }

    public static Integer readCancelTextColor(R$dimen dimen) {
        return dimen.cancelTextColor;
    }

    public static Boolean readCancelable(R$dimen dimen) {
        return dimen.cancelable;
    }

    public static Integer readConfirmAction(R$dimen dimen) {
        return dimen.confirmAction;
    }

    public static String readConfirmText(R$dimen dimen) {
        return dimen.confirmText;
    }

    public static Integer readConfirmTextColor(R$dimen dimen) {
        return dimen.confirmTextColor;
    }

    public static Integer readDialogStyle(R$dimen dimen) {
        return dimen.dialogStyle;
    }

    public static Integer readExtraAction(R$dimen dimen) {
        return dimen.extraAction;
    }

    public static String readExtraBody(R$dimen dimen) {
        return dimen.extraBody;
    }

    /**
     * Write helpers assign the value as given, with no trim or null check; the setters do that
     * work.
     */
    public static void writeMsg(String msg, R$dimen dimen) {
        dimen.msg = msg;
    }

    public static void writeMsgColor(Integer msgColor, R$dimen dimen) {
        dimen.msgColor = msgColor;
    }

    /**
     * String.trim throws NullPointerException on null, which is why every string setter tests for
     * null before calling a trim helper.
     */
    public static String trimTitle(String value) {
        return value.trim();
    }

    public static void writeTitle(String title, R$dimen dimen) {
        dimen.title = title;
    }

    public static void writeTitleColor(Integer titleColor, R$dimen dimen) {
        dimen.titleColor = titleColor;
    }

    public static String trimUpdateUrl(String value) {
        return value.trim();
    }

    public static void writeUpdateUrl(String updateUrl, R$dimen dimen) {
        dimen.updateUrl = updateUrl;
    }

    public static void writeUpdateVer(Integer updateVer, R$dimen dimen) {
        dimen.updateVer = updateVer;
    }

    public static String readExtraText(R$dimen dimen) {
        return dimen.extraText;
    }

    public static Integer readExtraTextColor(R$dimen dimen) {
        return dimen.extraTextColor;
    }

    public static String readMsg(R$dimen dimen) {
        return dimen.msg;
    }

    public static Integer readMsgColor(R$dimen dimen) {
        return dimen.msgColor;
    }

    public static String readTitle(R$dimen dimen) {
        return dimen.title;
    }

    public static Integer readTitleColor(R$dimen dimen) {
        return dimen.titleColor;
    }

    public static String readUpdateUrl(R$dimen dimen) {
        return dimen.updateUrl;
    }

    public static Integer readUpdateVer(R$dimen dimen) {
        return dimen.updateVer;
    }

    public static String trimBackgroundUrl(String value) {
        return value.trim();
    }

    public static void writeBackgroundUrl(String backgroundUrl, R$dimen dimen) {
        dimen.backgroundUrl = backgroundUrl;
    }

    public static String trimCancelText(String value) {
        return value.trim();
    }

    public static void writeCancelText(String cancelText, R$dimen dimen) {
        dimen.cancelText = cancelText;
    }

    public static void writeCancelTextColor(Integer cancelTextColor, R$dimen dimen) {
        dimen.cancelTextColor = cancelTextColor;
    }

    public static void writeCancelable(Boolean cancelable, R$dimen dimen) {
        dimen.cancelable = cancelable;
    }

    public static void writeConfirmAction(Integer confirmAction, R$dimen dimen) {
        dimen.confirmAction = confirmAction;
    }

    public static String trimConfirmText(String value) {
        return value.trim();
    }

    public static void writeConfirmText(String confirmText, R$dimen dimen) {
        dimen.confirmText = confirmText;
    }

    public static void writeConfirmTextColor(Integer confirmTextColor, R$dimen dimen) {
        dimen.confirmTextColor = confirmTextColor;
    }

    public static void writeDialogStyle(Integer dialogStyle, R$dimen dimen) {
        dimen.dialogStyle = dialogStyle;
    }

    public static void writeExtraAction(Integer extraAction, R$dimen dimen) {
        dimen.extraAction = extraAction;
    }

    public static String trimExtraBody(String value) {
        return value.trim();
    }

    public static void writeExtraBody(String extraBody, R$dimen dimen) {
        dimen.extraBody = extraBody;
    }

    public static String trimExtraText(String value) {
        return value.trim();
    }

    public static void writeExtraText(String extraText, R$dimen dimen) {
        dimen.extraText = extraText;
    }

    public static void writeExtraTextColor(Integer extraTextColor, R$dimen dimen) {
        dimen.extraTextColor = extraTextColor;
    }

    public static String trimMsg(String value) {
        return value.trim();
    }

    // Per-position XOR / bitwise-not decoder, interleaved with opaque guard checks
    private static String decodeLooped(String value) {
        // A continue to this label throws away the partial result and starts the decode again from
        // the first character; only the last case can trigger it.
        l1:
        while (true) {
            // A new builder on each pass makes sure a restart does not keep characters from the
            // pass it abandoned.
            StringBuilder builder = newBuilder();
            char[] cs = toCharArray(value);
            for (int i = 0; i < cs.length; i++) {
                // Position modulo 4 picks the transform, so positions 0, 4 and 8 share a key. The
                // cast to char keeps the low 16 bits, so the keys in effect are 0x6c4a, 0x4f5c and
                // 0xfb81. For example, position 5 falls in case 1 and is XORed with 0x4f5c.
                switch (i % 4) {
                    case 0: {
                        appendXorFirst(builder, (char) (cs[i] ^ 0x36c4a));
                        int i1 = decodeGuards[1];
                        if (i1 >= 0) {
                            int i2;
                            do {
                                // i1 & (K ^ i1) equals i1 & ~K. On the second pass i1 is 4460448
                                // (0x440FA0), which shares no bits with 0x53a701f, so i2 equals
                                // 4460448 and the loop ends by then.
                                i2 = i1 & (0x53a701f ^ i1);
                                i1 = 4460448;
                            } while (i2 != 4460448);
                        }
                        break;
                    }
                    case 1: {
                        appendXorSecond(builder, (char) (cs[i] ^ 0x582b4f5c));
                        int i1 = decodeGuards[2];
                        if (i1 >= 0) {
                            while ((i1 & (0x27525cc ^ i1)) <= 0) {}
                        }
                        break;
                    }
                    case 2: {
                        appendXorThird(builder, (char) (cs[i] ^ 0x50d1fb81));
                        int i1 = decodeGuards[3];
                        if (i1 >= 0) {
                            int i2;
                            do {
                                // Same pattern as case 0: 630816 (0x9A020) shares no bits with
                                // 0x5740a5e, so the loop ends by its second pass.
                                i2 = i1 & (0x5740a5e ^ i1);
                                i1 = 630816;
                            } while (i2 != 630816);
                        }
                        break;
                    }
                    default: {
                        // ~ widens the char to int, and the cast back gives 0xFFFF minus the code;
                        // for example 'A' (0x41) becomes 0xFFBE. Applying it again restores the
                        // original, so every case here undoes itself.
                        appendInverted(builder, (char) ~cs[i]);
                        int i1 = decodeGuards[0];
                        // The masked value is zero only if every set bit of the seed lies inside
                        // 0x53920c. The seed 15373296 (0xEA93F0) has bits outside it, so the
                        // decode is not restarted.
                        if (i1 >= 0 && (i1 & (0x53920c ^ i1)) == 0) {
                            continue l1;
                        }
                        break;
                    }
                }
            }
            return buildString(builder);
        }
    }

    // Per-position XOR / bitwise-not decoder
    private static String decodeXor(String value) {
        // Uses the same positional scheme as decodeLooped, with keys in effect of 0x23ca, 0xa439
        // and 0xb682 after the char cast. Because XOR and NOT each undo themselves, running it
        // twice returns the input. An empty string gives an empty string, and null throws
        // NullPointerException.
        StringBuilder builder = new StringBuilder();
        char[] cs = value.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x323ca));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x580fa439));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xea5fb682));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Getters only delegate, so changing a read helper changes what the matching getter returns.
     */
    public String getBackgroundUrl() {
        return readBackgroundUrl(this);
    }

    public String getCancelText() {
        return readCancelText(this);
    }

    public Integer getCancelTextColor() {
        return readCancelTextColor(this);
    }

    public Boolean getCancelable() {
        return readCancelable(this);
    }

    public Integer getConfirmAction() {
        return readConfirmAction(this);
    }

    public String getConfirmText() {
        return readConfirmText(this);
    }

    public Integer getConfirmTextColor() {
        return readConfirmTextColor(this);
    }

    public Integer getDialogStyle() {
        return readDialogStyle(this);
    }

    public Integer getExtraAction() {
        return readExtraAction(this);
    }

    public String getExtraBody() {
        return readExtraBody(this);
    }

    public String getExtraText() {
        return readExtraText(this);
    }

    public Integer getExtraTextColor() {
        return readExtraTextColor(this);
    }

    public String getMsg() {
        return readMsg(this);
    }

    public Integer getMsgColor() {
        return readMsgColor(this);
    }

    public String getTitle() {
        return readTitle(this);
    }

    public Integer getTitleColor() {
        return readTitleColor(this);
    }

    public String getUpdateUrl() {
        return readUpdateUrl(this);
    }

    public Integer getUpdateVer() {
        return readUpdateVer(this);
    }

    public void setBackgroundUrl(String value) {
        // Null is stored as null; any other string is stored trimmed, so "  ok " becomes "ok". The
        // field is written before the guard runs, so it is set whatever the guard does.
        writeBackgroundUrl(value == null ? null : trimBackgroundUrl(value), this);
        int i = guardBackgroundUrl[0];
        if (i >= 0) {
            int i1;
            do {
                // i & (K ^ i) equals i & ~K. On the second pass i is 6820264 (0x6811A8), which
                // shares no bits with 0x5170247, so i1 equals 6820264 and the loop ends.
                i1 = i & (0x5170247 ^ i);
                i = 6820264;
            } while (i1 != 6820264);
        }
    }

    public void setCancelText(String value) {
        int i;
        do {
            // The store sits inside the loop, so each pass writes the same trimmed value again.
            // The loop repeats only if the seed's bits all lie within 0xf40b26; 73920833 is larger
            // than that mask and has a higher bit set, so there is one pass.
            writeCancelText(value == null ? null : trimCancelText(value), this);
            i = guardCancelText[0];
        } while (i >= 0 && (i & (0xf40b26 ^ i)) == 0);
    }

    public void setCancelTextColor(Integer value) {
        int i;
        do {
            // Repeats only if the seed divides evenly by the XORed divisor. Here 84936350 ^
            // 0x222a4fd is 120758883, which is larger than the seed, so the remainder is the seed
            // itself and there is one pass.
            writeCancelTextColor(value, this);
            i = guardCancelTextColor[0];
        } while (i >= 0 && i % (0x222a4fd ^ i) == 0);
    }

    public void setCancelable(Boolean cancelable) {
        writeCancelable(cancelable, this);
        int i = guardCancelable[0];
        if (i >= 0) {
            int i1;
            do {
                // The seed is itself 17383695, and the divisor 17383695 ^ 0x2ee7c86 = 65486217 is
                // larger than it, so the remainder equals the seed and the first pass ends the
                // loop.
                i1 = i % (0x2ee7c86 ^ i);
                i = 17383695;
            } while (i1 != 17383695);
        }
    }

    public void setConfirmAction(Integer value) {
        writeConfirmAction(value, this);
        int i = guardConfirmAction[0];
        // 10126023 ^ 0x51f2a05 = 92645570, so the remainder is 10126023 and the test holds. The
        // body is empty, though, so the store is the only effect either way.
        if (i >= 0 && i % (0x51f2a05 ^ i) == 10126023) {}
    }

    public void setConfirmText(String value) {
        writeConfirmText(value == null ? null : trimConfirmText(value), this);
        int i = guardConfirmText[0];
        if (i >= 0 && i % (0x4f41762 ^ i) == 15618546) {}
    }

    public void setConfirmTextColor(Integer value) {
        writeConfirmTextColor(value, this);
        int i = guardConfirmTextColor[0];
        if (i >= 0) {
            // The condition reads only the seed and a constant, never the field, and the field was
            // written on the line before.
            while (i % (0x4ecc97d ^ i) <= 0) {}
        }
    }

    public void setDialogStyle(Integer value) {
        writeDialogStyle(value, this);
        int i = guardDialogStyle[0];
    }

    public void setExtraAction(Integer value) {
        writeExtraAction(value, this);
        int i = guardExtraAction[0];
        if (i >= 0) {
            while ((i & (0x405cc64 ^ i)) <= 0) {}
        }
    }

    public void setExtraBody(String value) {
        writeExtraBody(value == null ? null : trimExtraBody(value), this);
        int i = guardExtraBody[0];
        if (i >= 0) {
            while (i % (0x5325ff4 ^ i) <= 0) {}
        }
    }

    public void setExtraText(String value) {
        writeExtraText(value == null ? null : trimExtraText(value), this);
        int i = guardExtraText[0];
        if (i >= 0) {
            while ((i & (0x17782e ^ i)) <= 0) {}
        }
    }

    public void setExtraTextColor(Integer value) {
        writeExtraTextColor(value, this);
        int i = guardExtraTextColor[0];
        if (i >= 0) {
            while ((i & (0x425d90b ^ i)) <= 0) {}
        }
    }

    public void setMsg(String value) {
        int i;
        do {
            // Same repeat-while-divisible shape as setCancelTextColor, with the trimmed value
            // written on each pass.
            writeMsg(value == null ? null : trimMsg(value), this);
            i = guardMsg[0];
        } while (i >= 0 && i % (0xcf2306 ^ i) == 0);
    }

    public void setMsgColor(Integer value) {
        writeMsgColor(value, this);
        int i = guardMsgColor[0];
        if (i >= 0) {
            while (i % (0x17b8cb ^ i) <= 0) {}
        }
    }

    public void setTitle(String value) {
        writeTitle(value == null ? null : trimTitle(value), this);
        int i = guardTitle[0];
        if (i >= 0) {
            while (i % (0x132943f ^ i) <= 0) {}
        }
    }

    public void setTitleColor(Integer value) {
        writeTitleColor(value, this);
        int i = guardTitleColor[0];
        if (i >= 0) {
            while (i % (0x1864e0d ^ i) <= 0) {}
        }
    }

    public void setUpdateUrl(String value) {
        writeUpdateUrl(value == null ? null : trimUpdateUrl(value), this);
        int i = guardUpdateUrl[0];
        if (i >= 0) {
            int i1;
            do {
                // On the first pass 97420993 ^ 0x1af5e05 = 73521348, and 97420993 % 73521348 =
                // 23899645, which matches the target, so the loop ends without reaching the
                // reassigned i.
                i1 = i % (0x1af5e05 ^ i);
                i = 23899645;
            } while (i1 != 23899645);
        }
    }

    public void setUpdateVer(Integer value) {
        writeUpdateVer(value, this);
        int i = guardUpdateVer[0];
        if (i >= 0 && i % (0x478e737 ^ i) == 62975264) {}
    }
}
