package android.support.v4.os;

public class R$dimen{
    /**
     * Holds a trimmed value only when written through setBackgroundUrl; direct writes or
     * putBackgroundUrl keep spaces, and no format check is made anywhere here.
     */
    public String backgroundUrl;
    public String cancelText;
    public Integer cancelTextColor;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when never set.
     */
    public Boolean cancelable;
    /**
     * Action codes are plain Integers; nothing in this class checks their range or meaning, and
     * the extraAction field works the same way.
     */
    public Integer confirmAction;
    public String confirmBody;
    public String confirmText;
    public Integer confirmTextColor;
    /**
     * A style code stored as given; no set of allowed values is enforced here.
     */
    public Integer dialogStyle;
    public Integer extraAction;
    public String extraBody;
    public String extraText;
    public Integer extraTextColor;
    public String msg;
    public Integer msgColor;
    public Boolean smartPop;
    public String title;
    public Integer titleColor;

    
    /**
     * Each getter returns the field as stored, including null when nothing was set or null was
     * passed in.
     */
    public String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    
    public String getCancelText() {
        return this.cancelText;
    }

    
    public Integer getCancelTextColor() {
        return this.cancelTextColor;
    }

    
    public Boolean getCancelable() {
        return this.cancelable;
    }

    
    public Integer getConfirmAction() {
        return this.confirmAction;
    }

    
    public String getConfirmBody() {
        return this.confirmBody;
    }

    
    public String getConfirmText() {
        return this.confirmText;
    }

    
    public Integer getConfirmTextColor() {
        return this.confirmTextColor;
    }

    
    public Integer getDialogStyle() {
        return this.dialogStyle;
    }

    
    public Integer getExtraAction() {
        return this.extraAction;
    }

    
    public String getExtraBody() {
        return this.extraBody;
    }

    
    public String getExtraText() {
        return this.extraText;
    }

    
    public Integer getExtraTextColor() {
        return this.extraTextColor;
    }

    
    public String getMsg() {
        return this.msg;
    }

    
    public Integer getMsgColor() {
        return this.msgColor;
    }

    
    public Boolean getSmartPop() {
        return this.smartPop;
    }

    
    public String getTitle() {
        return this.title;
    }

    
    public Integer getTitleColor() {
        return this.titleColor;
    }

    /**
     * Null stays null; otherwise String.trim drops leading and trailing chars at or below U+0020,
     * so "  Retry  " is stored as "Retry" and "   " becomes the empty string, not null.
     */
    public void setBackgroundUrl(String str) {
        this.backgroundUrl = str == null ? null : str.trim();
        int i = backgroundUrlKeys[0];
        if (i >= 0) {
            while ((i & (0x4491126 ^ i)) <= 0) {
            }
        }
    }

    /**
     * Follows the same trimming rule as setBackgroundUrl; after the call the field holds the
     * trimmed text or null.
     */
    public void setCancelText(String str) {
        int i;
        do {
            this.cancelText = str == null ? null : str.trim();
            i = cancelTextKeys[0];
        } while (i >= 0 && i % (0x37dfcf2 ^ i) == 0);
    }

    /**
     * Integer setters store the reference unchanged, so passing null clears the color rather than
     * resetting it to a default.
     */
    public void setCancelTextColor(Integer num) {
        int i;
        do {
            this.cancelTextColor = num;
            i = cancelTextColorKeys[0];
        } while (i >= 0 && i % (0x3f33924 ^ i) == 0);
    }

    /**
     * Stores the Boolean as given; null leaves the flag unset rather than false.
     */
    public void setCancelable(Boolean bool) {
        int i;
        do {
            this.cancelable = bool;
            i = cancelableKeys[0];
        } while (i >= 0 && (i & (0xde04b4 ^ i)) == 0);
    }

    /**
     * No range check is done, so any int, or null, becomes the confirm action.
     */
    public void setConfirmAction(Integer num) {
        this.confirmAction = num;
        int i = confirmActionKeys[0];
        if (i >= 0) {
            int rem;
            do {
                rem = i & (0x27cbcc9 ^ i);
                i = 8520208;
            } while (rem != 8520208);
        }
    }

    /**
     * Trims like the other text setters, so a body of "  Done\n" is stored as "Done", because the
     * trailing newline is below U+0020.
     */
    public void setConfirmBody(String str) {
        this.confirmBody = str == null ? null : str.trim();
        int i = confirmBodyKeys[0];
        if (i >= 0) {
            int rem;
            do {
                rem = i % (0x3174846 ^ i);
                i = 4318189;
            } while (rem != 4318189);
        }
    }

    /**
     * Trims like the other text setters; a caller that needs surrounding spaces must use
     * putConfirmText or write the field directly.
     */
    public void setConfirmText(String str) {
        this.confirmText = str == null ? null : str.trim();
        int i = confirmTextKeys[0];
    }

    public void setConfirmTextColor(Integer num) {
        this.confirmTextColor = num;
        int i = confirmTextColorKeys[0];
        if (i >= 0) {
            int rem;
            do {
                rem = i % (0x3c664bf ^ i);
                i = 123076;
            } while (rem != 123076);
        }
    }

    /**
     * Stores the style code as passed, including null.
     */
    public void setDialogStyle(Integer num) {
        this.dialogStyle = num;
        int i = dialogStyleKeys[0];
        if (i >= 0) {
            int rem;
            do {
                rem = i % (0x367fb72 ^ i);
                i = 95462300;
            } while (rem != 95462300);
        }
    }

    public void setExtraAction(Integer num) {
        int i;
        do {
            this.extraAction = num;
            i = extraActionKeys[0];
        } while (i >= 0 && (i & (0xc46bc7 ^ i)) == 0);
    }

    public void setExtraBody(String str) {
        this.extraBody = str == null ? null : str.trim();
        int i = extraBodyKeys[0];
        if (i >= 0) {
            int rem;
            do {
                rem = i & (0x4269be3 ^ i);
                i = 62915608;
            } while (rem != 62915608);
        }
    }

    public void setExtraText(String str) {
        int i;
        do {
            this.extraText = str == null ? null : str.trim();
            i = extraTextKeys[0];
        } while (i >= 0 && i % (0x3a327f1 ^ i) == 0);
    }

    public void setExtraTextColor(Integer num) {
        this.extraTextColor = num;
        int i = extraTextColorKeys[0];
        if (i >= 0) {
            int rem;
            do {
                rem = i & (0x3734e05 ^ i);
                i = 67645466;
            } while (rem != 67645466);
        }
    }

    /**
     * Trims the message like the other text setters; internal whitespace and line breaks are kept,
     * only the ends are stripped.
     */
    public void setMsg(String str) {
        this.msg = str == null ? null : str.trim();
        int i = msgKeys[0];
    }

    public void setMsgColor(Integer num) {
        int i;
        do {
            this.msgColor = num;
            i = msgColorKeys[0];
        } while (i >= 0 && i % (0x1ed2d6c ^ i) == 0);
    }

    public void setSmartPop(Boolean bool) {
        this.smartPop = bool;
        int i = smartPopKeys[0];
        if (i >= 0) {
            while ((i & (0x495fdeb ^ i)) <= 0) {
            }
        }
    }

    /**
     * Trims the title; a title made only of spaces ends up as the empty string.
     */
    public void setTitle(String str) {
        this.title = str == null ? null : str.trim();
        int i = titleKeys[0];
        if (i >= 0) {
            int rem;
            do {
                rem = i % (0x4f25d6c ^ i);
                i = 16862566;
            } while (rem != 16862566);
        }
    }

    public void setTitleColor(Integer num) {
        this.titleColor = num;
        int i = titleColorKeys[0];
        if (i >= 0) {
            while ((i & (0x1989abc ^ i)) <= 0) {
            }
        }
    }

    /**
     * Static readers such as this one return the same value as the matching getter, and throw
     * NullPointerException when dimen is null.
     */
    public static String backgroundUrlOf(R$dimen dimen) {
        return dimen.backgroundUrl;
    }

    public static String cancelTextOf(R$dimen dimen) {
        return dimen.cancelText;
    }

    public static Integer cancelTextColorOf(R$dimen dimen) {
        return dimen.cancelTextColor;
    }

    public static Boolean cancelableOf(R$dimen dimen) {
        return dimen.cancelable;
    }

    public static Integer confirmActionOf(R$dimen dimen) {
        return dimen.confirmAction;
    }

    public static String confirmBodyOf(R$dimen dimen) {
        return dimen.confirmBody;
    }

    public static String confirmTextOf(R$dimen dimen) {
        return dimen.confirmText;
    }

    public static Integer confirmTextColorOf(R$dimen dimen) {
        return dimen.confirmTextColor;
    }

    public static Integer dialogStyleOf(R$dimen dimen) {
        return dimen.dialogStyle;
    }

    public static Integer extraActionOf(R$dimen dimen) {
        return dimen.extraAction;
    }

    public static String extraBodyOf(R$dimen dimen) {
        return dimen.extraBody;
    }

    public static String extraTextOf(R$dimen dimen) {
        return dimen.extraText;
    }

    public static Integer extraTextColorOf(R$dimen dimen) {
        return dimen.extraTextColor;
    }

    public static String msgOf(R$dimen dimen) {
        return dimen.msg;
    }

    public static Integer msgColorOf(R$dimen dimen) {
        return dimen.msgColor;
    }

    public static Boolean smartPopOf(R$dimen dimen) {
        return dimen.smartPop;
    }

    public static String titleOf(R$dimen dimen) {
        return dimen.title;
    }

    public static Integer titleColorOf(R$dimen dimen) {
        return dimen.titleColor;
    }

    /**
     * Unlike setBackgroundUrl, this throws NullPointerException on null instead of passing it
     * through; pair it with putBackgroundUrl to reproduce the setter for non-null input.
     */
    public static String trimBackgroundUrl(String s) {
        return s.trim();
    }

    /**
     * Writes the field with no trimming, so "  Retry " keeps its spaces here; the argument order
     * is value first, target second, as for every put* method.
     */
    public static void putBackgroundUrl(String backgroundUrl, R$dimen dimen) {
        dimen.backgroundUrl = backgroundUrl;
    }

    public static String trimCancelText(String s) {
        return s.trim();
    }

    public static void putCancelText(String cancelText, R$dimen dimen) {
        dimen.cancelText = cancelText;
    }

    /**
     * Integer and Boolean writers store the reference as given; null clears the field.
     */
    public static void putCancelTextColor(Integer cancelTextColor, R$dimen dimen) {
        dimen.cancelTextColor = cancelTextColor;
    }

    public static void putCancelable(Boolean cancelable, R$dimen dimen) {
        dimen.cancelable = cancelable;
    }

    public static void putConfirmAction(Integer confirmAction, R$dimen dimen) {
        dimen.confirmAction = confirmAction;
    }

    public static String trimConfirmBody(String s) {
        return s.trim();
    }

    public static void putConfirmBody(String confirmBody, R$dimen dimen) {
        dimen.confirmBody = confirmBody;
    }

    public static String trimConfirmText(String s) {
        return s.trim();
    }

    public static void putConfirmText(String confirmText, R$dimen dimen) {
        dimen.confirmText = confirmText;
    }

    public static void putConfirmTextColor(Integer confirmTextColor, R$dimen dimen) {
        dimen.confirmTextColor = confirmTextColor;
    }

    public static void putDialogStyle(Integer dialogStyle, R$dimen dimen) {
        dimen.dialogStyle = dialogStyle;
    }

    public static void putExtraAction(Integer extraAction, R$dimen dimen) {
        dimen.extraAction = extraAction;
    }

    public static String trimExtraBody(String s) {
        return s.trim();
    }

    public static void putExtraBody(String extraBody, R$dimen dimen) {
        dimen.extraBody = extraBody;
    }

    public static String trimExtraText(String s) {
        return s.trim();
    }

    public static void putExtraText(String extraText, R$dimen dimen) {
        dimen.extraText = extraText;
    }

    public static void putExtraTextColor(Integer extraTextColor, R$dimen dimen) {
        dimen.extraTextColor = extraTextColor;
    }

    public static String trimMsg(String s) {
        return s.trim();
    }

    public static void putMsg(String msg, R$dimen dimen) {
        dimen.msg = msg;
    }

    public static void putMsgColor(Integer msgColor, R$dimen dimen) {
        dimen.msgColor = msgColor;
    }

    public static void putSmartPop(Boolean smartPop, R$dimen dimen) {
        dimen.smartPop = smartPop;
    }

    /**
     * Returns a trimmed copy or the same string when nothing needs trimming; a null argument
     * throws NullPointerException.
     */
    public static String trimTitle(String s) {
        return s.trim();
    }

    /**
     * Stores the title untrimmed, so call trimTitle first to match setTitle.
     */
    public static void putTitle(String title, R$dimen dimen) {
        dimen.title = title;
    }

    public static void putTitleColor(Integer titleColor, R$dimen dimen) {
        dimen.titleColor = titleColor;
    }

    // Unmasks a string: XOR by position, bitwise NOT on every fourth char.
    private static String decodeText(String str) {
        // Reads decodeTextKeys, the four-entry table at the end of the class, at each step; the
        // appended char depends only on the input char and its index mod 4.
        StringBuilder sb = newStringBuilder();
        int[] iArr = decodeTextKeys;
        char[] cArr = toCharArrayOf(str);
        for (int i = 0; i < cArr.length; i++) {
            switch (i % 4) {
                case 0:
                    // The cast keeps the low 16 bits of the XOR, so only that part of the constant
                    // changes the char at positions 0, 4, 8 and so on.
                    appendXorChar(sb, (char) (cArr[i] ^ 0x38535));
                    int i2 = iArr[1];
                    if (i2 >= 0 && i2 % (0x45be32f ^ i2) == 14369569) {
                    }
                    break;
                case 1:
                    lowerCase(sb, (char) (cArr[i] ^ 0x5837a411));
                    int i3 = iArr[2];
                    if (i3 >= 0) {
                        int rem;
                        do {
                            rem = i3 & (0x149584e ^ i3);
                            i3 = 10756112;
                        } while (rem != 10756112);
                    }
                    break;
                case 2:
                    toLower(sb, (char) (cArr[i] ^ 0xd93e9483));
                    int i4 = iArr[3];
                    if (i4 >= 0) {
                        while ((i4 & (0x561cdbf ^ i4)) <= 0) {
                        }
                    }
                    break;
                default:
                    // Every fourth position is complemented, so no key is involved there.
                    appendInvertedChar(sb, (char) (~cArr[i]));
                    int i5 = iArr[0];
                    if (i5 >= 0) {
                        while (i5 % (0x1936076 ^ i5) <= 0) {
                        }
                    }
                    break;
            }
        }
        return buildString(sb);
    }

    /**
     * Public static helpers that mirror those in R$attr; each does one StringBuilder or String
     * call and returns its result.
     */
    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArrayOf(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendInvertedChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendXorChar(StringBuilder sb, char c) {
        return sb.append(c);
    }

    /**
     * Appends c unchanged despite the name; toLower below does the same.
     */
    public static StringBuilder lowerCase(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder toLower(StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static String buildString(StringBuilder sb) {
        return sb.toString();
    }

    // Unmasks a string: XOR by position, bitwise NOT on every fourth char.
    private static String decodeXorText(String str) {
        // Same position pattern as decodeText with different constants and no table reads; the
        // output has the input's length, and an empty input gives an empty string.
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x42b92));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x58714d83));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0x857b6704));
                    break;
                default:
                    sb.append((char) (~charArray[i]));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Single-slot tables, each read by its matching setter after the value is stored; they are
     * static, so all instances share them.
     */
    private static int backgroundUrlKeys[] = new int[]{83646202};
    private static int cancelTextKeys[] = new int[]{19707376};
    private static int titleKeys[] = new int[]{16862566};
    private static int titleColorKeys[] = new int[]{94212842};
    private static int msgColorKeys[] = new int[]{35423335};
    private static int smartPopKeys[] = new int[]{28478454};
    private static int extraTextColorKeys[] = new int[]{67779099};
    private static int msgKeys[] = new int[]{5771805};
    private static int extraBodyKeys[] = new int[]{63311515};
    private static int extraTextKeys[] = new int[]{27514996};
    private static int dialogStyleKeys[] = new int[]{95462300};
    /**
     * Four entries, read at indexes 0 to 3 by decodeText.
     */
    private static int decodeTextKeys[] = new int[]{83935290, 78581881, 27605016, 50799738};
    private static int extraActionKeys[] = new int[]{89070937};
    private static int confirmTextKeys[] = new int[]{39168462};
    private static int confirmTextColorKeys[] = new int[]{63291326};
    private static int confirmActionKeys[] = new int[]{8820305};
    private static int confirmBodyKeys[] = new int[]{56115479};
    private static int cancelTextColorKeys[] = new int[]{66810791};
    private static int cancelableKeys[] = new int[]{32474886};
}
