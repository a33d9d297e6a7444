/*
 * Click listener that captures a listener bean and a resource object. A click forwards both, plus
 * the view, to the bean's onUploadResume through the static dismissDialog. A guard check runs
 * after the forwarded call and again after the click returns from it. Two private decoders rebuild
 * strings with a repeating four-position mask. decodeText chains the static StringBuilder helpers,
 * and its guard checks can make it start over.
 */
package android.support.v4.app;

import android.view.View;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;

public final class BindBoolBindColorBindDimenBindDrawable implements View.OnClickListener {
    private final UploadProgressBeanListener dialogBean;
    private final com.google.gson.R$dimen resource;
    // Opaque values for the control-flow checks below
    private static int[] dispatchGuard = new int[]{23938714};
    private static int[] decodeGuards = new int[]{2466819, 75233893, 4534298, 58267031};

    public static void dismissDialog(UploadProgressBeanListener uploadProgress, com.google.gson.R$dimen resource, View view) {
        // The callback runs first, so its effects happen before the guard loop is reached.
        uploadProgress.onUploadResume(resource, view);
        int integer = dispatchGuard[0];
        if (integer >= 0) {
            while (integer % (integer ^ 0x3230b58) <= 0) {}
        }
    }

    /**
     * The argument named resource becomes dialogBean, and the one named dialog becomes the
     * resource field. Argument order, not the names, decides where each value lands.
     */
    public BindBoolBindColorBindDimenBindDrawable(UploadProgressBeanListener resource, com.google.gson.R$dimen dialog) {
        this.dialogBean = resource;
        this.resource = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dispatch runs once per click. The loop after it only waits, with no second call.
        BindBoolBindColorBindDimenBindDrawable.dismissDialog(BindBoolBindColorBindDimenBindDrawable.getDialogBean(this), BindBoolBindColorBindDimenBindDrawable.getResource(this), view);
        int integer = clickGuard[0];
        if ((integer >= 0)) {
            while(true) {
                // The guard value does not change inside the loop, so break is reached only when
                // the masked value is positive.
                if ((integer & (integer ^ 0x2681c5)) > 0) {
                    break;
                }
            }
        }
    }

    public static UploadProgressBeanListener getDialogBean(BindBoolBindColorBindDimenBindDrawable dispatch) {
        return (UploadProgressBeanListener)dispatch.dialogBean;
    }

    public static com.google.gson.R$dimen getResource(BindBoolBindColorBindDimenBindDrawable fragment) {
        return (com.google.gson.R$dimen)fragment.resource;
    }

    // Decodes a string masked with a repeating four-step XOR pattern
    private static String decodeLegacy(String string) {
        StringBuilder builder = new StringBuilder();
        char[] chars = string.toCharArray();

        for(int index = 0; index < chars.length; ++index) {
            // Same cycle as decodeText without guards. For index 6 the remainder is 2, so the
            // third constant is applied and the char cast keeps the low 16 bits.
            switch(index % 4) {
                case 0:
                    builder.append((char)(chars[index] ^ 0x4794a));
                    break;
        
                case 1:
                    builder.append((char)(chars[index] ^ 0x588d78c0));
                    break;
        
                case 2:
                    builder.append((char)(chars[index] ^ 0xec19457b));
                    break;
        
                default:
                    builder.append((char)(chars[index] ^ -1));
            }
        }

        return builder.toString();
    }

    // Decodes a string masked with a repeating four-step XOR pattern
    private static String decodeText(String string) {
        restart:
        while(true) {
            StringBuilder builder = newBuilder();
            char[] chars = toChars(string);

            for(int index = 0; index < chars.length; ++index) {
                // In this decoder cases 0, 1 and 2 can each restart the whole decode. The default
                // branch cannot.
                switch(index % 4) {
                    case 0:
                        builder = appendSecond(builder, (char)(chars[index] ^ 0x29862));
                        int integer = decodeGuards[1];
                        if (integer >= 0 && integer % (integer ^ 0x26135df) == 0) {
                            continue restart;
                        }
                        break;

                    case 1:
                        builder = appendThird(builder, (char)(chars[index] ^ 0x56bb1020));
                        integer = decodeGuards[2];
                        if (integer >= 0 && integer % (integer ^ 0x46f40e7) == 0) {
                            continue restart;
                        }
                        break;

                    case 2:
                        builder = appendFourth(builder, (char)(chars[index] ^ 0xaa6460cf));
                        integer = decodeGuards[3];
                        if (integer >= 0 && integer % (integer ^ 0xfa79f9) == 0) {
                            continue restart;
                        }
                        break;

                    default:
                        builder = appendFirst(builder, (char)(~chars[index]));
                        integer = decodeGuards[0];
                        if (integer >= 0) {
                            int remainder;
                            // The first pass uses the guard value and every later pass uses the
                            // fixed number. The loop therefore ends as soon as the remainder
                            // equals that number.
                            do {
                                remainder = integer % (integer ^ 0x5376db4);
                                integer = 2466819;
                            } while (remainder != 2466819);
                        }
                }
            }

            // An empty input string yields an empty result.
            return buildString(builder);
        }
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String string) {
        return string.toCharArray();
    }

    public static StringBuilder appendFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendFourth(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Filled during class initialization, before any instance exists, so onClick always reads a
     * set value.
     */
    private static int clickGuard[] = new int[]{94906565};
}
