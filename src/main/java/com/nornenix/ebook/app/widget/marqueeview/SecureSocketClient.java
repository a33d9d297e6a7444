package com.nornenix.ebook.app.widget.marqueeview;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.kj;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.bilibili.lib.R$string;
import com.nornenix.ebook.app.adapter.MarqueeStarter;
import com.google.protobuf.R$styleabletring;
import com.google.utils.Callback2;
import com.google.utils.RequestRunnable;
import com.google.utils.q_2;
import com.huawei.updatesdk.R$id;
import com.kotlin.basiclib.base.TypeToken;
import com.kotlin.basiclib.widget.RequestType;
import com.taobao.accs.R$attr;
import com.taobao.accs.R$color;
import com.taobao.accs.R$dimen;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one request/response exchange over a plain TCP socket. A signed, encrypted JSON payload is
 * sent, and the encrypted reply is decrypted and delivered to a callback on the main thread.
 */
public class SecureSocketClient {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile SecureSocketClient instance;

    public final String simpleName = simpleNameOf(SecureSocketClient.class);

    /**
     * Fixed pool of 256 threads. Each submitted request holds one thread for the whole blocking
     * exchange.
     */
    public final ExecutorService executor = newThreadPool(256);

    /**
     * The lock is taken only while no instance exists; later calls return the field directly.
     */
    public static SecureSocketClient getInstance() {
        if (instance == null) {
            synchronized (SecureSocketClient.class) {
                if (instance == null) {
                    instance = createInstance();
                }
                return instance;
            }
        }
        return instance;
    }

    public static SecureSocketClient createInstance() {
        return new SecureSocketClient();
    }

    /**
     * Port example: nextInt(10020) returning 10019 gives 10019 % 21 = 2, so port 10002. Connect
     * and read timeouts are both 30 seconds. A failed or timed-out connect throws rather than
     * reaching the null return.
     */
    public final Socket openSocket() throws IOException {

        // port is picked at random from 10000..10020
        final InetSocketAddress isa = new InetSocketAddress(resolveHost(internText2(unscramble2(decodeSeg2(66, 77, 4014)))), randomInt(newRandom(), 10020) % 21 + 10000);
        final Socket msSocket = newSocket();
        enableKeepAlive(msSocket, true);
        setOobInline(msSocket, true);
        setSoTimeout(msSocket, 30000);
        setTcpNoDelay(msSocket, true);
        setSendBufferSize(msSocket, 8192);
        setReceiveBufferSize(msSocket, 8192);
        connectSocket(msSocket, isa, 30000);
        return !isSocketConnected(msSocket) ? null : msSocket;

    }

    /**
     * Runs on a pool thread and blocks until the reply is read. Any exception, including a failed
     * connection, ends the call silently. A failure before the reply is posted means the callback
     * is never invoked.
     */
    public void runExchange(final HashMap<String, Object> content1, final RequestType type, final Callback2 callback2, final Class objClass) {
        try {
            final Socket socket = openSocket();
            try {
                final DataInputStream inputStream = new DataInputStream(getInputStream(socket));
                try {
                    final DataOutputStream writer = new DataOutputStream(getOutputStream(socket));
                    try {

                        // Wire order: header text, type code, payload length, signature length,
                        // payload, signature. Each int is 4 bytes big-endian, so the fixed part
                        // after the header is 12 bytes. Reordering any write changes the framing
                        // the peer parses.
                        final byte[] content2 = buildPayload(this, content1);
                        // The signature covers the encrypted bytes, not the JSON text.
                        byte[] content2Sign = signBytes(content2);

                        // writeBytes sends only the low byte of each char, so the header must stay
                        // within single-byte characters.
                        writeString(writer, internText15(unscramble15(decodeSeg16(338, 347, 1433))));

                        writeIntA(writer, typeCodeOf(type));

                        writeIntB(writer, content2.length);

                        writeIntC(writer, content2Sign.length);

                        writeBytesA(writer, content2);

                        writeBytesB(writer, content2Sign);

                        flushStream(writer);

                        // Without a callback the reply is never read, and the socket is closed
                        // right after the request is flushed.
                        if (callback2 != null) {

                            readResponseOf(this, callback2, inputStream, objClass);

                        }
                    } catch (final Throwable t) {
                        // On failure the resources close in the order writer, input, socket. Close
                        // errors are attached as suppressed to the original exception, which is
                        // then rethrown.
                        try {
                            closeOutput(writer);
                        } catch (final Throwable x) {
                            addSuppressedA(t, x);
                        }
                        throw t;
                    }
                    // On success, closing follows the same order: output, then input, then the
                    // socket.
                    closeOutputStream(writer);
                } catch (final Throwable t) {
                    try {
                        closeInput(inputStream);
                    } catch (final Throwable x) {
                        addSuppressedB(t, x);
                    }
                    throw t;
                }
                closeInputStream(inputStream);
            } catch (final Throwable t) {
                if (socket != null) {
                    try {
                        closeSocket2(socket);
                    } catch (final Throwable x) {
                        addSuppressedC(t, x);
                    }
                }
                throw t;
            }
            closeSocket(socket);
        } catch (final Exception e) {
        }
    }

    /**
     * Reads a 9-byte header, a 4-byte big-endian body length and the body. It then decrypts the
     * body in 128-byte blocks and posts the UTF-8 text to the main thread.
     */
    @SuppressLint("NewApi")
    public final void readResponse(final Callback2 callback2, final DataInputStream inputStream, final Class objClass) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {


        byte[] readSize = new byte[9];

        readFully(inputStream, readSize);

        // The header is compared as UTF-8 text; any other 9 bytes end the process in the else
        // branch.
        if (stringEquals(new String(readSize, StandardCharsets.UTF_8), internText7(unscramble8(decodeSeg8(77, 86, 8718))))) {

            int bodyLength = readInt(inputStream);
            // A negative length is rejected. Zero is accepted and yields an empty response string.
            if (bodyLength < 0) {
                throw new IOException("Invalid response length: " + bodyLength);
            }

            // Reads in steps, so a large announced length does not allocate its full size before
            // the data arrives.
            byte[] body = readBody(inputStream, bodyLength);
            KeySpec keySpec = newX509Spec(decodeBase64(getBytesUtf8(internText8(unscramble9(decodeSeg9(86, 302, 3337)))), Base64.NO_WRAP));
            PublicKey publicKey = generatePublic(getKeyFactory(internText9(unscramble10(decodeSeg10(302, 305, 1170)))), keySpec);
            Cipher cipher = newCipher(internText4(unscramble4(decodeSeg4(305, 325, 7295))));
            initCipher(cipher, Cipher.DECRYPT_MODE, publicKey);
            int blockSize = 128;
            byte[] decryptedArrayAll;
            int index = 0;
            int offset = 0;
            ByteArrayOutputStream outputSteam = newByteStream();
            // Each 128-byte block is decrypted with its own doFinal: a 300-byte body gives blocks
            // of 128, 128 and 44. The offset advances by the input block size, independent of how
            // many bytes each doFinal returns.
            while (body.length - offset > 0) {
                if (body.length - offset > blockSize) {
                    decryptedArrayAll = decryptChunk(cipher, body, offset, blockSize);
                } else {
                    decryptedArrayAll = decryptTail(cipher, body, offset, body.length - offset);
                }
                writeBytes(outputSteam, decryptedArrayAll, 0, decryptedArrayAll.length);
                index++;
                offset = index * blockSize;
            }
            String reponse = new String(toByteArray(outputSteam), StandardCharsets.UTF_8);
            closeStream(outputSteam);

            // A new Handler on the main looper is created per reply, so the callback task runs on
            // the UI thread.
            postTask(new Handler(mainLooper()), newResponseTask(callback2, reponse, objClass));

        } else {
            // unexpected header: the process is terminated
            exitProcess(1);
        }
    }

    public void requestSoftInfo(Callback2 callback2, String code) {
        HashMap<String, Object> params = newMap();
        putEntry(params, internText5(unscramble5(decodeSeg5(325, 328, 6489))), code);
        submitRequest(callback2, params, RequestType.GETSOFTINFO, R$dimen.class);
    }

    public void requestVerifyCard(Callback2 callback2, String username, String pwd, String code) {
        HashMap<String, Object> params = newMap2();
        putEntry2(params, internText6(unscramble6(decodeSeg6(328, 331, 9205))), username);
        putEntry3(params, internText13(unscramble7(decodeSeg7(331, 334, 5305))), code);
        putEntry4(params, internText14(unscramble14(decodeSeg15(334, 338, 9380))), pwd);
        submitRequest(callback2, params, RequestType.VERIFTCARD, com.bilibili.api.R$dimen.class);
    }

    /**
     * Returns at once; the exchange and any callback happen later on the pool.
     */
    public final void submitRequest(final Callback2 callback2, final HashMap<String, Object> params, final RequestType type, final Class objClass) {
        getExecutor(this).execute(new RequestRunnable(this, params, type, callback2, objClass));
    }

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public final byte[] buildEncryptedPayload(final HashMap<String, Object> params) throws IOException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        // The JSON body holds the language, one fixed entry, then every caller parameter. A caller
        // key equal to a fixed key replaces it because it is put last.
        JSONObject serialProfile = newJsonObject();
        Class<?> holderClass = classForName(internText10(unscramble11(decodeSeg11(347, 373, 5619))));
        // A static no-argument method is obtained reflectively and invoked with a null receiver. A
        // null result falls back to a fixed language string instead of the device locale.
        Method appMethod = getDeclaredMethod(holderClass, internText11(unscramble12(decodeSeg12(373, 391, 1091))), new Class[]{});
        setMethodAccessible(appMethod, true);
        Application app = (Application) invokeMethod(appMethod, null, new Object[0]);
        String lang = app == null ? internText12(unscramble13(decodeSeg13(391, 398, 9957))) : getLanguage(getLocale(getConfiguration(getResources(app))));
        putJson(serialProfile, internText17(unscramble16(decodeSeg14(398, 399, 1226))), lang);
        putJson2(serialProfile, internText18(unscramble17(decodeSeg17(399, 407, 2895))), internText19(unscramble18(decodeSeg18(407, 412, 2022))));
        // Null params send only the two fixed entries.
        if (params != null) {
            for (final Map.Entry<String, Object> e : (Set<Map.Entry<String, Object>>) entrySetOf(params)) {
                // A null value removes the key from the JSON object instead of writing null.
                putJson3(serialProfile, e.getKey(), e.getValue());
            }
        }
        byte[] payloadBytes = getBytesUtf8Alt(toJsonString(serialProfile));
        // Encrypted with the embedded private key in input chunks of at most 117 bytes. A 250-byte
        // JSON becomes chunks of 117, 117 and 16, each a separate doFinal, with the outputs
        // concatenated.
        PKCS8EncodedKeySpec keySpec = newPkcs8Spec(decodeBase64Text(internText20(unscramble19(decodeSeg19(412, 1256, 6192))), Base64.NO_WRAP));
        PrivateKey privateKey = generatePrivate(getKeyFactory2(internText21(unscramble20(decodeSeg20(1256, 1259, 9536)))), keySpec);
        Cipher cipher = newCipher2(internText16(unscramble21(decodeSeg21(1259, 1279, 2648))));
        initCipher2(cipher, Cipher.ENCRYPT_MODE, privateKey);
        final int len = payloadBytes.length;
        int blockSize = 117;
        byte[] encryptedChunk;
        int index = 0;
        int offset = 0;
        ByteArrayOutputStream buf = newByteStream2();
        // The object always carries two entries, so the text is never empty and the loop runs at
        // least once.
        while (len - offset > 0) {
            if (len - offset > blockSize) {
                encryptedChunk = encryptChunk2(cipher, payloadBytes, offset, blockSize);
            } else {
                encryptedChunk = encryptTail2(cipher, payloadBytes, offset, len - offset);
            }
            writeBytes2(buf, encryptedChunk, 0, encryptedChunk.length);
            index++;
            offset = index * blockSize;
        }
        byte[] resultBytes = toByteArray2(buf);
        closeStream2(buf);

        return resultBytes;
    }

    /**
     * Parses s into an instance of c and passes it to the callback on the calling thread. A null
     * s, or text with no tokens, delivers null.
     */
    public static void fetchAndDeliver(q_2 callback2, String s, Class c) {
        R$string tokenSource = newTokenSource();
        Object val = null;
        if (s != null) {
            R$color tr = newTokenReader(newStringReader(s));
            boolean lenient = tokenSource.g;
            tr.b_3 = lenient;
            // The flag is forced to true for this parse. The finally block restores the value
            // copied from the source, even when parsing throws.
            tr.b_3 = true;
            boolean isEmpty = true;
            try {
                try {
                    // Reaching the next line means a token exists, so an end of input after this
                    // point is reported as a failure instead of an empty result.
                    readEventType(tr);
                    isEmpty = false;
                    val = createParser(tokenSource, newTypeHolder(c)).resolveColor(tr);
                } catch (EOFException e) {
                    if (!isEmpty) {
                        throw wrapEofFailure(e);
                    }
                } catch (IllegalStateException e3) {
                    throw wrapStateFailure(e3);
                } catch (IOException e5) {
                    throw wrapIoFailure(e5);
                } catch (AssertionError e7) {
                    AssertionError error = new AssertionError(internText0(unscramble0(decodeSeg0(0, 29, 989))) + e7.getMessage());
                    attachCause(error, e7);
                    throw error;
                }
            } finally {
                tr.b_3 = lenient;
            }
            // Only a non-null value is checked, and it must be followed by end of document;
            // trailing content raises instead of being ignored.
            if (val != null) {
                try {
                    if (readEventType(tr) != R$id.END_DOCUMENT) {
                        throw new R$styleabletring(internText1(unscramble1(decodeSeg1(29, 66, 4874))));
                    }
                } catch (kj e) {
                    throw wrapReadFailure(e);
                } catch (IOException e) {
                    throw wrapProtocolFailure(e);
                }
            }
        }
        callback2.a(val);
    }

    // XOR-decodes the slice [start, end) of encodedChars with key
    private static String decodeChars(int start, int end, int key) {
        // The result length is end - start: (29, 66) yields 37 chars, and start == end yields an
        // empty string. end must not exceed the table length.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return charsToString(chars);
    }

    private static String decodeTextA(String value) {
        StringBuilder builder = newBuilder();
        char[] chars = charsOf(value);
        for (int i = 0; i < chars.length; i++) {
            // The mask is chosen by position modulo 4. Positions 0, 4, 8 use the first XOR and 1,
            // 5, 9 the second. Positions 2, 6, 10 use the third, and 3, 7, 11 are bit-inverted.
            // The char cast keeps only the low 16 bits of each result.
            switch (i % 4) {
                case 0:
                    appendXorA(builder, (char) (chars[i] ^ 0x2ec6f));
                    break;
                case 1:
                    appendXorB(builder, (char) (chars[i] ^ 0x56d7c66c));
                    break;
                case 2:
                    appendXorC(builder, (char) (chars[i] ^ 0xee9473a9));
                    break;
                default:
                    appendComplement(builder, (char) ~chars[i]);
                    break;
            }
        }
        return builderToString(builder);
    }

    private static String decodeTextB(String value) {
        StringBuilder builder = new StringBuilder();
        char[] chars = value.toCharArray();
        // Same four-position scheme as decodeTextA, with its own masks.
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x35d53));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x58298264));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x4f01dc81));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

    public static Throwable attachCause(AssertionError assertionError, Throwable t) {
        return assertionError.initCause(t);
    }

    public static R$attr wrapIoFailure(Throwable t) {
        return new R$attr(t);
    }

    public static R$attr wrapStateFailure(Throwable t) {
        return new R$attr(t);
    }

    public static R$id readEventType(R$color tokenReader) throws IOException {
        return tokenReader.A();
    }

    public static R$styleabletring wrapProtocolFailure(Throwable t) {
        return new R$styleabletring(t);
    }

    public static R$attr wrapReadFailure(Throwable t) {
        return new R$attr(t);
    }

    public static R$attr wrapEofFailure(Throwable t) {
        return new R$attr(t);
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] charsOf(String str) {
        return str.toCharArray();
    }

    public static StringBuilder appendComplement(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorA(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorB(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static StringBuilder appendXorC(StringBuilder builder, char value) {
        return builder.append(value);
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static InetAddress resolveHost(String host) throws UnknownHostException {
        return InetAddress.getByName(host);
    }

    public static Random newRandom() {
        return new Random();
    }

    public static int randomInt(Random random, int bound) {
        return random.nextInt(bound);
    }

    public static Socket newSocket() {
        return new Socket();
    }

    public static void enableKeepAlive(Socket socket, boolean enable) throws SocketException {
        socket.setKeepAlive(enable);
    }

    public static void setOobInline(Socket socket, boolean enable) throws SocketException {
        socket.setOOBInline(enable);
    }

    public static void setSoTimeout(Socket socket, int timeout) throws SocketException {
        socket.setSoTimeout(timeout);
    }

    public static void setTcpNoDelay(Socket socket, boolean enable) throws SocketException {
        socket.setTcpNoDelay(enable);
    }

    public static void setSendBufferSize(Socket socket, int size) throws SocketException {
        socket.setSendBufferSize(size);
    }

    public static void setReceiveBufferSize(Socket socket, int size) throws SocketException {
        socket.setReceiveBufferSize(size);
    }

    public static void connectSocket(Socket socket, SocketAddress address, int timeout) throws IOException {
        socket.connect(address, timeout);
    }

    public static boolean isSocketConnected(Socket socket) {
        return socket.isConnected();
    }

    public static void readFully(DataInputStream input, byte[] buffer) throws IOException {
        input.readFully(buffer);
    }

    public static boolean stringEquals(String str, Object obj) {
        return str.equals(obj);
    }

    public static void exitProcess(int code) {
        System.exit(code);
    }

    public static int readInt(DataInputStream input) throws IOException {
        return input.readInt();
    }

    public static void readFullyLoop(DataInputStream field, byte[] arg) throws IOException {
        field.readFully(arg);
    }

    // reads exactly length bytes, growing the buffer only as data arrives
    private static byte[] readBody(DataInputStream input, int length) throws IOException {
        // Initial capacity is capped at 8192, so an oversized length cannot preallocate. A stream
        // that ends early throws EOFException instead of returning a short body.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int read = input.read(chunk, 0, Math.min(chunk.length, remaining));
            if (read < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    public static byte[] getBytesUtf8(String value) {
        // Encodes with the platform default charset.
        return value.getBytes();
    }

    public static byte[] decodeBase64(byte[] data, int flags) {
        return Base64.decode(data, flags);
    }

    public static X509EncodedKeySpec newX509Spec(byte[] encoded) {
        return new X509EncodedKeySpec(encoded);
    }

    public static KeyFactory getKeyFactory(String algorithm) throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(algorithm);
    }

    public static PublicKey generatePublic(KeyFactory factory, KeySpec keySpec) throws InvalidKeySpecException {
        return factory.generatePublic(keySpec);
    }

    public static Cipher newCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance(transformation);
    }

    public static void initCipher(Cipher cipher, int mode, Key key) throws InvalidKeyException {
        cipher.init(mode, key);
    }

    public static ByteArrayOutputStream newByteStream() {
        return new ByteArrayOutputStream();
    }

    public static byte[] decryptChunk(Cipher cipher, byte[] data, int off, int len) throws BadPaddingException, IllegalBlockSizeException {
        return cipher.doFinal(data, off, len);
    }

    public static byte[] decryptTail(Cipher cipher, byte[] data, int off, int len) throws BadPaddingException, IllegalBlockSizeException {
        return cipher.doFinal(data, off, len);
    }

    public static void writeBytes(ByteArrayOutputStream stream, byte[] data, int off, int len) {
        stream.write(data, off, len);
    }

    public static byte[] toByteArray(ByteArrayOutputStream stream) {
        return stream.toByteArray();
    }

    public static void closeStream(ByteArrayOutputStream stream) throws IOException {
        stream.close();
    }

    public static Looper mainLooper() {
        return Looper.getMainLooper();
    }

    public static MarqueeStarter newResponseTask(Callback2 callback2, String response, Class objClass) {
        return new MarqueeStarter(callback2, response, objClass);
    }

    public static boolean postTask(Handler handler, Runnable runnable) {
        return handler.post(runnable);
    }

    public static HashMap newMap() {
        return new HashMap<>();
    }

    public static Object putEntry(HashMap map, Object key, Object value) {
        return map.put(key, value);
    }

    public static HashMap newMap2() {
        return new HashMap<>();
    }

    public static Object putEntry2(HashMap map, Object key, Object value) {
        return map.put(key, value);
    }

    public static Object putEntry3(HashMap map, Object key, Object value) {
        return map.put(key, value);
    }

    public static Object putEntry4(HashMap map, Object key, Object value) {
        return map.put(key, value);
    }

    public static ExecutorService getExecutor(SecureSocketClient instance) {
        return instance.executor;
    }

    public static InputStream getInputStream(Socket socket) throws IOException {
        return socket.getInputStream();
    }

    public static OutputStream getOutputStream(Socket socket) throws IOException {
        return socket.getOutputStream();
    }

    public static byte[] buildPayload(SecureSocketClient instance, HashMap params) throws IOException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        return instance.buildEncryptedPayload(params);
    }

    public static byte[] signBytes(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        return com.bilibili.live.DeviceUtils.signData(data);
    }

    public static void writeString(DataOutputStream writer, String value) throws IOException {
        // Writes each char as one byte, dropping its high 8 bits.
        writer.writeBytes(value);
    }

    public static int typeCodeOf(RequestType callType) {
        return callType.getType();
    }

    public static void writeIntA(DataOutputStream writer, int value) throws IOException {
        writer.writeInt(value);
    }

    public static void writeIntB(DataOutputStream writer, int value) throws IOException {
        writer.writeInt(value);
    }

    public static void writeIntC(DataOutputStream writer, int value) throws IOException {
        writer.writeInt(value);
    }

    public static void writeBytesA(DataOutputStream writer, byte[] data) throws IOException {
        writer.write(data);
    }

    public static void writeBytesB(DataOutputStream writer, byte[] data) throws IOException {
        writer.write(data);
    }

    public static void flushStream(DataOutputStream writer) throws IOException {
        writer.flush();
    }

    public static void readResponseOf(SecureSocketClient instance, Callback2 callback, DataInputStream reader, Class objClass) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        instance.readResponse(callback, reader, objClass);
    }

    public static void closeOutputStream(DataOutputStream stream) throws IOException {
        stream.close();
    }

    public static void closeInputStream(DataInputStream stream) throws IOException {
        stream.close();
    }

    public static void closeSocket(Socket socket) throws IOException {
        socket.close();
    }

    public static void closeOutput(DataOutputStream output) throws IOException {
        output.close();
    }

    public static void addSuppressedA(Throwable throwable, Throwable suppressed) {
        throwable.addSuppressed(suppressed);
    }

    public static void closeInput(DataInputStream input) throws IOException {
        input.close();
    }

    public static void addSuppressedB(Throwable throwable, Throwable suppressed) {
        throwable.addSuppressed(suppressed);
    }

    public static void closeSocket2(Socket socket) throws IOException {
        socket.close();
    }

    public static void addSuppressedC(Throwable throwable, Throwable suppressed) {
        throwable.addSuppressed(suppressed);
    }

    public static JSONObject newJsonObject() {
        return new JSONObject();
    }

    public static Class<?> classForName(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public static Method getDeclaredMethod(Class<?> type, String name, Class[] parameterTypes) throws NoSuchMethodException {
        return type.getDeclaredMethod(name, parameterTypes);
    }

    public static void setMethodAccessible(Method method, boolean accessible) {
        method.setAccessible(accessible);
    }

    public static Object invokeMethod(Method method, Object receiver, Object[] args) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    public static Resources getResources(Application app) {
        return app.getResources();
    }

    public static Configuration getConfiguration(Resources resources) {
        return resources.getConfiguration();
    }

    public static Locale getLocale(Configuration config) {
        return config.locale;
    }

    public static String getLanguage(Locale locale) {
        return locale.getLanguage();
    }

    public static JSONObject putJson(JSONObject json, String key, Object value) throws JSONException {
        return json.put(key, value);
    }

    public static JSONObject putJson2(JSONObject json, String key, Object value) throws JSONException {
        return json.put(key, value);
    }

    public static Set entrySetOf(HashMap map) {
        return map.entrySet();
    }

    public static JSONObject putJson3(JSONObject json, String key, Object value) throws JSONException {
        return json.put(key, value);
    }

    public static String toJsonString(JSONObject json) {
        return json.toString();
    }

    public static byte[] getBytesUtf8Alt(String value) {
        return value.getBytes();
    }

    public static byte[] decodeBase64Text(String text, int flags) {
        return Base64.decode(text, flags);
    }

    public static PKCS8EncodedKeySpec newPkcs8Spec(byte[] encoded) {
        return new PKCS8EncodedKeySpec(encoded);
    }

    public static KeyFactory getKeyFactory2(String algorithm) throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(algorithm);
    }

    public static PrivateKey generatePrivate(KeyFactory factory, KeySpec keySpec) throws InvalidKeySpecException {
        return factory.generatePrivate(keySpec);
    }

    public static Cipher newCipher2(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance(transformation);
    }

    public static void initCipher2(Cipher cipher, int mode, Key key) throws InvalidKeyException {
        cipher.init(mode, key);
    }

    public static ByteArrayOutputStream newByteStream2() {
        return new ByteArrayOutputStream();
    }

    public static byte[] encryptChunk2(Cipher cipher, byte[] data, int off, int len) throws BadPaddingException, IllegalBlockSizeException {
        return cipher.doFinal(data, off, len);
    }

    public static byte[] encryptTail2(Cipher cipher, byte[] data, int off, int len) throws BadPaddingException, IllegalBlockSizeException {
        return cipher.doFinal(data, off, len);
    }

    public static void writeBytes2(ByteArrayOutputStream buf, byte[] data, int off, int len) {
        buf.write(data, off, len);
    }

    public static byte[] toByteArray2(ByteArrayOutputStream buf) {
        return buf.toByteArray();
    }

    public static void closeStream2(ByteArrayOutputStream buf) throws IOException {
        buf.close();
    }

    public static ExecutorService newThreadPool(final int arg) {
        // Threads are created as tasks arrive, up to 256, and stay alive until the pool is shut
        // down.
        return Executors.newFixedThreadPool(arg);
    }

    public static String simpleNameOf(Class arg) {
        return arg.getSimpleName();
    }

    public static String charsToString(char[] chars) {
        return new String(chars);
    }

    public static R$string newTokenSource() {
        return new R$string();
    }

    public static StringReader newStringReader(String text) {
        return new StringReader(text);
    }

    public static R$color newTokenReader(Reader reader) {
        return new R$color(reader);
    }

    public static TypeToken newTypeHolder(Type type) {
        return new TypeToken<>(type);
    }

    public static com.bilibili.lib.R$attr createParser(R$string src, TypeToken token) {
        return src.a(token);
    }

    public static String decodeSeg0(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble0(String value) {
        return decodeTextA(value);
    }

    public static String internText0(String value) {
        return value.intern();
    }

    public static String decodeSeg1(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble1(String value) {
        return decodeTextA(value);
    }

    public static String internText1(String value) {
        return value.intern();
    }

    public static String decodeSeg2(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble2(String value) {
        return decodeTextA(value);
    }

    public static String internText2(String value) {
        return value.intern();
    }

    public static String decodeSeg4(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble4(String value) {
        return decodeTextA(value);
    }

    public static String internText4(String value) {
        return value.intern();
    }

    public static String decodeSeg5(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble5(String value) {
        return decodeTextA(value);
    }

    public static String internText5(String value) {
        return value.intern();
    }

    public static String decodeSeg6(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble6(String value) {
        return decodeTextA(value);
    }

    public static String internText6(String value) {
        return value.intern();
    }

    public static String decodeSeg7(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble7(String value) {
        return decodeTextA(value);
    }

    public static String internText13(String value) {
        return value.intern();
    }

    public static String decodeSeg8(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble8(String value) {
        return decodeTextA(value);
    }

    public static String internText7(String value) {
        return value.intern();
    }

    public static String decodeSeg9(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble9(String value) {
        return decodeTextA(value);
    }

    public static String internText8(String value) {
        return value.intern();
    }

    public static String decodeSeg10(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble10(String value) {
        return decodeTextA(value);
    }

    public static String internText9(String value) {
        return value.intern();
    }

    public static String decodeSeg11(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble11(String value) {
        return decodeTextA(value);
    }

    public static String internText10(String value) {
        return value.intern();
    }

    public static String decodeSeg12(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble12(String value) {
        return decodeTextA(value);
    }

    public static String internText11(String value) {
        return value.intern();
    }

    public static String decodeSeg13(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble13(String value) {
        return decodeTextA(value);
    }

    public static String internText12(String value) {
        return value.intern();
    }

    public static String decodeSeg14(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble16(String value) {
        return decodeTextA(value);
    }

    public static String internText17(String value) {
        return value.intern();
    }

    public static String decodeSeg15(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble14(String value) {
        return decodeTextA(value);
    }

    public static String internText14(String value) {
        return value.intern();
    }

    public static String decodeSeg16(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble15(String value) {
        return decodeTextA(value);
    }

    public static String internText15(String value) {
        return value.intern();
    }

    public static String decodeSeg17(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble17(String value) {
        return decodeTextA(value);
    }

    public static String internText18(String value) {
        return value.intern();
    }

    public static String decodeSeg18(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble18(String value) {
        return decodeTextA(value);
    }

    public static String internText19(String value) {
        return value.intern();
    }

    public static String decodeSeg19(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble19(String value) {
        return decodeTextA(value);
    }

    public static String internText20(String value) {
        return value.intern();
    }

    public static String decodeSeg20(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble20(String value) {
        return decodeTextA(value);
    }

    public static String internText21(String value) {
        return value.intern();
    }

    public static String decodeSeg21(int start, int end, int key) {
        return decodeChars(start, end, key);
    }

    public static String unscramble21(String value) {
        return decodeTextA(value);
    }

    public static String internText16(String value) {
        return value.intern();
    }

    /**
     * Encoded text for every decodeSeg call. Each call owns a contiguous [start, end) range (0–29,
     * 29–66, 66–77, onward to 1279), so inserting or removing entries shifts every later range.
     */
    private static short[] encodedChars = {-4109, -14910, 28679, -953, -4160, -14907, 28701, -947, -4132, -14860, 28678, -944, -4131, -14909, 28756, -1014, -4107, -14878, 28731, -916, -4206, -14973, 28762, -998, -4196, -14969, 28765, -1000, -4206, -209, -10955, 24812, -4933, -187, -11006, 24780, -4970, -240, -10997, 24774, -4965, -239, -10938, 24788, -4972, -234, -10938, 24781, -4966, -239, -10938, 24773, -4992, -247, -10998, 24794, -4907, -250, -10999, 24781, -4986, -240, -10997, 24774, -4975, -181, -7264, -13904, 31850, -3969, -7237, -13835, 31807, -4043, -7185, -13919, 31849, -12768, -7152, 20938, -8816, -12795, -7157, 20939, -8803, -12786, -7893, -13524, 32487, -3440, -7893, -13532, 32400, -3407, -7899, -13514, 32465, -3407, -7883, -13524, 32450, -3387, -7902, -13516, 32485, -3404, -7897, -13516, 32501, -3401, -7897, -13487, 32487, -3400, -7897, -13535, 32483, -3404, -7921, -13516, 32491, -3404, -7935, -13516, 32484, -3436, -7913, -13534, 32498, -3433, -7859, -13475, 32460, -3409, -7906, -13483, 32460, -3397, -7925, -13527, 32449, -3395, -7922, -13488, 32467, -3386, -7916, -13485, 32498, -3398, -7933, -13546, 32460, -3431, -7873, -13513, 32458, -3425, -7918, -13514, 32408, -3401, -7897, -13548, 32485, -3412, -7883, -13488, 32460, -3405, -7927, -13524, 32456, -3399, -7925, -13482, 32488, -3451, -7884, -13535, 32453, -3392, -7885, -13559, 32467, -3378, -7936, -13494, 32408, -3427, -7914, -13525, 32472, -3430, -7936, -13507, 32474, -3437, -7896, -13523, 32456, -3367, -7894, -13530, 32401, -3450, -7894, -13567, 32469, -3395, -7920, -13481, 32399, -3404, -7883, -13520, 32458, -3426, -7859, -13513, 32484, -3393, -7928, -13516, 32500, -3391, -7919, -13535, 32461, -3405, -7893, -13521, 32465, -3430, -7899, -13490, 32503, -3403, -7894, -13556, 32465, -3409, -7888, -13556, 32502, -3430, -7926, -13527, 32491, -3404, -7882, -13549, 32503, -3401, -7856, -13535, 32399, -3403, -7849, -13553, 32501, -3437, -7885, -13550, 32452, -3387, -7841, -13482, 32450, -3394, -7897, -13490, 32459, -3367, -7899, -13555, 32400, -3398, -7889, -13560, 32406, -3408, -7885, -13518, 32395, -3456, -7859, -13481, 32449, -3451, -7915, -13556, 32450, -3435, -7876, -13550, 32489, -3406, -7897, -13516, 32481, -3404, -5969, -15699, 30586, -4030, -9664, 28567, -7249, -4011, -9648, 28564, -7249, -4032, -9640, 28565, -7213, -4063, -9661, 28599, -7196, -3980, -9606, 28600, -7193, -2723, -8368, 27273, -12303, -6660, 20517, -1861, -11596, 26483, -14168, -7511, 22399, -9409, -5705, -15481, 30301, -1529, -5742, -15460, 30300, -1526, -5735, -1539, -11279, 26174, -5506, -1549, -11274, 26174, -5598, -1539, -11281, 26154, -5598, -1571, -11268, 26158, -5531, -1558, -11274, 26158, -5515, -1592, -11273, 26152, -5527, -1539, -11269, -6065, -15782, 30616, -1074, -6071, -15807, 30622, -1027, -6052, -15777, 30598, -1067, -6065, -15794, 30622, -1067, -6077, -15807, -13601, -7961, 21799, -9868, -13595, -7938, 21794, -5936, -6331, -12979, 30853, -2849, -6332, -12982, 30856, -2857, -5156, -15906, 29705, -1996, -5199, -3054, -8683, 27600, -6260, -3013, -8691, 27600, -6259, -3042, -8680, 27608, -6271, -3043, -8645, 27634, -6210, -3017, -8649, 27632, -6264, -2970, -8661, 27561, -6259, -3042, -8691, 27612, -6263, -3042, -8675, 27594, -6260, -3042, -8656, 27553, -6216, -3016, -8645, 27603, -6227, -3042, -8645, 27612, -6258, -3042, -8653, 27614, -6259, -3042, -8682, 27619, -6212, -3010, -8685, 27646, -6212, -2968, -8657, 27595, -6214, -3061, -8652, 27584, -6217, -3047, -8648, 27612, -6150, -3049, -8659, 27636, -6268, -3011, -8599, 27631, -6267, -3031, -8687, 27611, -6271, -3067, -8683, 27644, -6237, -3059, -8700, 27587, -6245, -3065, -8641, 27584, -6212, -3058, -8604, 27610, -6259, -3049, -8680, 27630, -6262, -3063, -8650, 27602, -6263, -3010, -8641, 27593, -6234, -3061, -8593, 27647, -6215, -3026, -8698, 27594, -6218, -3035, -8662, 27617, -6249, -3033, -8660, 27594, -6172, -3016, -8642, 27617, -6231, -3035, -8679, 27562, -6267, -2961, -8683, 27564, -6264, -3010, -8679, 27634, -6244, -3045, -8693, 27626, -6264, -3060, -8687, 27642, -6235, -3055, -8686, 27630, -6267, -2964, -8598, 27604, -6238, -3047, -8664, 27633, -6229, -3033, -8699, 27597, -6231, -3044, -8649, 27595, -6151, -3011, -8699, 27630, -6212, -3015, -8677, 27628, -6268, -3043, -8648, 27638, -6153, -2967, -8678, 27614, -6214, -3061, -8652, 27613, -6238, -3011, -8700, 27605, -6151, -2969, -8664, 27597, -6176, -3010, -8596, 27601, -6213, -3058, -8645, 27610, -6209, -3014, -8642, 27592, -6217, -3015, -8651, 27612, -6264, -3013, -8696, 27637, -6214, -3056, -8674, 27552, -6209, -3042, -8645, 27604, -6259, -3042, -8675, 27612, -6260, -3016, -8699, 27608, -6245, -2968, -8655, 27604, -6246, -3030, -8649, 27611, -6267, -3010, -8657, 27634, -6149, -3058, -8678, 27631, -6267, -3044, -8666, 27630, -6154, -3033, -8684, 27628, -6242, -3018, -8646, 27626, -6245, -3066, -8641, 27612, -6249, -3044, -8699, 27605, -6229, -3048, -8682, 27614, -6228, -3019, -8652, 27624, -6153, -2966, -8681, 27634, -6146, -3067, -8649, 27644, -6228, -3014, -8668, 27563, -6265, -2966, -8604, 27602, -6149, -3055, -8690, 27594, -6242, -2969, -8654, 27596, -6231, -3035, -8589, 27587, -6263, -3043, -8650, 27560, -6212, -3054, -8598, 27567, -6152, -3066, -8660, 27624, -6172, -3017, -8678, 27597, -6229, -3033, -8675, 27599, -6250, -3065, -8686, 27612, -6148, -3029, -8686, 27617, -6247, -2969, -8642, 27594, -6149, -3032, -8674, 27608, -6266, -2967, -8666, 27565, -6247, -2970, -8598, 27593, -6172, -2968, -8655, 27636, -6249, -3025, -8585, 27574, -6264, -3044, -8663, 27643, -6237, -3033, -8693, 27552, -6258, -3034, -8692, 27585, -6265, -3064, -8680, 27647, -6232, -3034, -8658, 27563, -6270, -3065, -8603, 27610, -6211, -3045, -8691, 27627, -6251, -3015, -8696, 27642, -6172, -3055, -8675, 27593, -6268, -3062, -8699, 27616, -6271, -3028, -8660, 27601, -6152, -3062, -8691, 27603, -6259, -3042, -8686, 27636, -6265, -3030, -8686, 27612, -6218, -2965, -8664, 27570, -6247, -3034, -8600, 27584, -6240, -3045, -8692, 27604, -6151, -3043, -8589, 27628, -6266, -3054, -8659, 27570, -6211, -2962, -8690, 27626, -6250, -3064, -8686, 27646, -6215, -3052, -8666, 27598, -6245, -3025, -8643, 27597, -6172, -3043, -8700, 27647, -6153, -3057, -8595, 27584, -6246, -3059, -8690, 27604, -6271, -3045, -8693, 27564, -6238, -3031, -8598, 27600, -6152, -3021, -8595, 27646, -6262, -3035, -8659, 27605, -6243, -3017, -8657, 27566, -6210, -3042, -8645, 27602, -6247, -3049, -8693, 27566, -6234, -3013, -8679, 27642, -6260, -3058, -8691, 27610, -6149, -3027, -8686, 27597, -6230, -3029, -8654, 27639, -6242, -3018, -8641, 27615, -6153, -3054, -8589, 27642, -6233, -3051, -8692, 27638, -6228, -3024, -8641, 27566, -6268, -3061, -8694, 27612, -6228, -3021, -8682, 27646, -6265, -2962, -8668, 27625, -6213, -3024, -8599, 27607, -6176, -3016, -8668, 27604, -6259, -3018, -8648, 27585, -6242, -3055, -8656, 27644, -6234, -3027, -8593, 27645, -6272, -3064, -8647, 27629, -6231, -3015, -8648, 27615, -6265, -2968, -8685, 27635, -6219, -3020, -8690, 27615, -6228, -3049, -8664, 27608, -6172, -3048, -8692, 27645, -6153, -2969, -8652, 27643, -6241, -3042, -8649, 27608, -6246, -3026, -8667, 27628, -6209, -3065, -8685, 27552, -6239, -3021, -8689, 27612, -6242, -3011, -8667, 27574, -6261, -2961, -8683, 27632, -6176, -3024, -8660, 27603, -6264, -3063, -8687, 27625, -6227, -2962, -8597, 27599, -6233, -3065, -8689, 27601, -6151, -2966, -8650, 27629, -6176, -2969, -8687, 27566, -6214, -3055, -8660, 27567, -6259, -2960, -8679, 27561, -6241, -2965, -8694, 27640, -6228, -3065, -8648, 27613, -6209, -3017, -8649, 27585, -6153, -3045, -8675, 27613, -6234, -3058, -8699, 27617, -6242, -3019, -8658, 27598, -6258, -3053, -8595, 27613, -6211, -3023, -8596, 27602, -6219, -3042, -8649, 27608, -6153, -3019, -8656, 27574, -6249, -3045, -8603, 27627, -6213, -2967, -8686, 27565, -6269, -3061, -8650, 27643, -6217, -3051, -8693, 27613, -6238, -3063, -8659, 27610, -6210, -3012, -8643, 27593, -6217, -3061, -8695, 27611, -6146, -3042, -8642, 27601, -6238, -2962, -8641, 27640, -6229, -2960, -8594, 27626, -6244, -3045, -8674, 27602, -6244, -3019, -8648, 27553, -6151, -3029, -8593, 27605, -6247, -3031, -8677, 27602, -6246, -3046, -8593, 27628, -6147, -3027, -8674, 27643, -6241, -3047, -8593, 27632, -6211, -3035, -8655, 27643, -6248, -3021, -8646, 27599, -6259, -3016, -8694, 27632, -6154, -3042, -8649, 27608, -6272, -3031, -8650, 27647, -6210, -3066, -8642, 27552, -6148, -2970, -8664, 27613, -6267, -2961, -8688, 27638, -6219, -3015, -8683, 27617, -6228, -2967, -8650, 27632, -6146, -3022, -8656, 27602, -6268, -2962, -8599, 27614, -6154, -3026, -8695, 27632, -6265, -3049, -8596, 27631, -6267, -3061, -8687, 27585, -6148, -3066, -8658, 27574, -6235, -2969, -8674, 27604, -6270, -2969, -8691, 27640, -6244, -3046, -8693, 27603, -6243, -3026, -8663, 27598, -6247, -3051, -8594, 27646, -6259, -2961, -8682, 27617, -6240, -3010, -8668, 27614, -6242, -3018, -8653, 27616, -6258, -3060, -8681, 27594, -6145, -13955, -7297, 22184, -6555, -13209, 31152, -2680, -6542, -13193, 31155, -2680, -6553, -13185, 31154, -2572, -6650, -13212, 31120, -2621, -6573, -13219, 31135, -2624};
}
