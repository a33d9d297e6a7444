/*
 * Rebuilds a peer's certificate chain into an ordered path that starts at the first presented
 * certificate and climbs issuer by issuer. clean copies the presented chain into a deque of unused
 * candidates and seeds the result with the first certificate. Each round it asks the lookup for
 * the newest entry's issuer; if the lookup has none, it searches the candidates for a certificate
 * whose subject matches and whose key verifies the signature. isIssuedBy is the shared signature
 * test, and the many one-line static helpers wrap the collection, string and certificate calls
 * that clean and the message decoding use. Failures end in SSLPeerUnverifiedException with a
 * decoded text plus the stuck certificate or partial chain.
 */
package com.tencent.connect;

import androidx.core.CertificateChainVerifier;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Equality and hashing depend only on the lookup, so two verifiers built over equal lookups
 * compare equal.
 */
public final class IssuerChainVerifier extends CertificateChainVerifier {
    /**
     * ArrayDeque copies the elements, so removing candidates in clean never changes the caller's
     * list; a null element in the collection makes this constructor throw NullPointerException.
     */
    public static ArrayDeque newDeque(Collection collection) {
        return new ArrayDeque(collection);
    }

    public static ArrayList newList() {
        return new ArrayList();
    }

    /**
     * Throws NoSuchElementException on an empty deque, so clean needs a chain with at least one
     * certificate.
     */
    public static Object removeFirstElement(ArrayDeque deque) {
        return deque.removeFirst();
    }

    public static boolean addItem(ArrayList list, Object item) {
        return list.add(item);
    }

    public static int sizeOf(ArrayList list) {
        return list.size();
    }

    /**
     * In clean the index is always size minus one, which is valid because the result list is
     * seeded before the loop.
     */
    public static Object getItem(ArrayList list, int index) {
        return list.get(index);
    }

    public static com.taobao.agoo.R$styleable getLookup(IssuerChainVerifier handler) {
        return (com.taobao.agoo.R$styleable) handler.lookup;
    }

    /**
     * A null return means the lookup has nothing for this certificate, which sends clean to the
     * search over presented candidates.
     */
    public static X509Certificate findIssuer(com.taobao.agoo.R$styleable lookup, X509Certificate cert) {
        return lookup.findCertificate(cert);
    }

    public static int listSize(ArrayList list) {
        return list.size();
    }

    /**
     * X509Certificate equality compares encoded forms, so a lookup result identical to the first
     * certificate counts as equal even if it is a different object.
     */
    public static boolean certEquals(X509Certificate cert, Object other) {
        return cert.equals(other);
    }

    public static boolean addCert(ArrayList list, Object item) {
        return list.add(item);
    }

    /**
     * Called with the same certificate twice, this tests whether it is self-signed: its issuer
     * name must equal its own subject and its signature must verify with its own key.
     */
    public static boolean isTrustedPair(IssuerChainVerifier handler, X509Certificate cert, X509Certificate other) {
        return handler.isIssuedBy(cert, other);
    }

    public static Iterator dequeIterator(ArrayDeque deque) {
        return deque.iterator();
    }

    public static boolean isSignedBy(IssuerChainVerifier handler, X509Certificate cert, X509Certificate other) {
        return handler.isIssuedBy(cert, other);
    }

    public static boolean addCertToList(ArrayList list, Object item) {
        return list.add(item);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static String decodeRange(int start, int end, int key) {
        return decode(start, end, key);
    }

    public static String unscrambleAlt2(String input) {
        return unscramble24(input);
    }

    public static String internString(String input) {
        return input.intern();
    }

    public static StringBuilder appendString(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static StringBuilder appendObject(StringBuilder builder, Object object) {
        return builder.append(object);
    }

    public static String finishBuilder(StringBuilder builder) {
        return builder.toString();
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static String decodeSpan(int start, int end, int key) {
        return decode(start, end, key);
    }

    public static String unscrambleSpan(String input) {
        return unscramble24(input);
    }

    public static String newString(char[] chars) {
        return new String(chars);
    }

    public static StringBuilder allocBuilder() {
        return new StringBuilder();
    }

    public static char[] toCharArray(String text) {
        return text.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendKeyedA(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendKeyedB(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendKeyedC(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String internText(String text) {
        return text.intern();
    }

    public static StringBuilder appendText(StringBuilder builder, String text) {
        return builder.append(text);
    }

    public static StringBuilder appendAny(StringBuilder builder, Object object) {
        return builder.append(object);
    }

    public static String finishText(StringBuilder builder) {
        return builder.toString();
    }

    public static Principal getIssuerPrincipal(X509Certificate cert) {
        return cert.getIssuerDN();
    }

    public static Principal getSubjectPrincipal(X509Certificate cert) {
        return cert.getSubjectDN();
    }

    public static PublicKey getPublicKey(X509Certificate cert) {
        return cert.getPublicKey();
    }

    /**
     * Every exception declared here is a GeneralSecurityException subclass, so isIssuedBy turns
     * any signature failure into false.
     */
    public static void verifyWith(X509Certificate cert, PublicKey key)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException,
                   SignatureException, CertificateException {
        cert.verify(key);
        int code = verifyKeys[0];
    }

    public static com.taobao.agoo.R$styleable getLookupA(IssuerChainVerifier handler) {
        return (com.taobao.agoo.R$styleable) handler.lookup;
    }

    public static com.taobao.agoo.R$styleable getLookupB(IssuerChainVerifier handler) {
        return (com.taobao.agoo.R$styleable) handler.lookup;
    }

    /**
     * Throws NullPointerException when obj1 is null; equals passes the other verifier's lookup as
     * obj1.
     */
    public static boolean objectsEqual(Object obj1, Object obj2) {
        return obj1.equals(obj2);
    }

    public static com.taobao.agoo.R$styleable getLookupC(IssuerChainVerifier handler) {
        return (com.taobao.agoo.R$styleable) handler.lookup;
    }

    public static int hashOf(Object object) {
        return object.hashCode();
    }

    public static String builderToString14(StringBuilder builder) {
        return builder.toString();
    }

    /**
     * Builds a string of end minus start chars, XORing each short from encodedChars with key and
     * keeping the low 16 bits. For example, the range 0 to 42 yields 42 chars. start must not
     * exceed end, and end must not exceed the table length.
     */
    private static java.lang.String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return newString(chars);
    }

    /**
     * clean reads two slices of this table: positions 0 to 42 for the no-issuer message and 42 to
     * 70 for the too-long-chain message.
     */
    private static short[] encodedChars = {(short) -14893, (short) 24922, (short) -3937, (short) -9052, (short) -14864, (short) 24927, (short) -3882, (short) -9028, (short) -14854, (short) 24859, (short) -3952, (short) -9055, (short) -14853, (short) 24927, (short) -3882, (short) -9047, (short) -14923, (short) 24911, (short) -3964, (short) -9027, (short) -14874, (short) 24911, (short) -3949, (short) -9044, (short) -14923, (short) 24920, (short) -3949, (short) -9030, (short) -14879, (short) 24859, (short) -3966, (short) -9056, (short) -14860, (short) 24911, (short) -3882, (short) -9029, (short) -14852, (short) 24924, (short) -3944, (short) -9043, (short) -14863, (short) 24859, (short) -4225, (short) 19447, (short) -9683, (short) -2539, (short) -4267, (short) 19444, (short) -9674, (short) -2558, (short) -4259, (short) 19430, (short) -9670, (short) -2495, (short) -4257, (short) 19450, (short) -9666, (short) -2552, (short) -4270, (short) 19378, (short) -9685, (short) -2546, (short) -4269, (short) 19378, (short) -9677, (short) -2546, (short) -4270, (short) 19445, (short) -9627, (short) -2495};
    private static int[] pinnedKeys = {3197151};
    private static int[] decodeKeys = {83400987, 24503071, 29615006, 32217533};
    /**
     * Queried once per round of clean and also the sole basis of equals and hashCode.
     */
    public final com.taobao.agoo.R$styleable lookup;
    private static int[] chainKeys = {55123990, 52339273, 70017325, 6159131, 56728410, 94908866, 34236755};
    private static int[] verifyKeys = {55897107};

    /**
     * Not null-checked; a null lookup fails with NullPointerException at the first findIssuer call
     * or in hashCode.
     */
    public IssuerChainVerifier(com.taobao.agoo.R$styleable certificates) {
        this.lookup = certificates;
    }

    // Walks from the first certificate towards a trusted issuer, taking at most nine steps.
    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        ArrayDeque candidates;
        ArrayList result;
        int check0;
        do {
            candidates = newDeque(chain);
            result = newList();
            // The first presented certificate always starts the path and is taken out of the
            // candidates so it can't be matched as its own issuer.
            addItem(result, removeFirstElement(candidates));
            check0 = chainKeys[0];
        } while (check0 >= 0 && (check0 & (0xa2fcf8 ^ check0)) == 0);
        // Becomes true once any lookup result has been seen. It lets a later failed candidate
        // search return the path built so far instead of throwing.
        boolean seenIssuer = false;
        // Example: chain A, B, C where B signs A and C signs B, and the lookup has no issuer for A
        // or B but returns a self-signed root R for C. Then A, B, C are added in rounds 0 to 2, R
        // is appended in round 2, and the path A, B, C, R is returned.
        for (int round = 0; round < 9; round++) {
            // The newest entry is the one whose issuer is sought, so the path grows one
            // certificate per successful round.
            X509Certificate leaf = (X509Certificate) getItem(result, sizeOf(result) - 1);
            X509Certificate issuer = findIssuer(getLookup(this), leaf);
            if (issuer != null) {
                // Skips appending only when the path is still just the first certificate and the
                // lookup returned that same certificate. This avoids listing it twice; the next
                // round then queries the same certificate again.
                if (listSize(result) > 1 || !certEquals(leaf, issuer)) {
                    addCert(result, issuer);
                    int check1 = chainKeys[1];
                    if (check1 >= 0) {
                        int rest1;
                        do {
                            rest1 = check1 % (0x15a8396 ^ check1);
                            check1 = 14319722;
                        } while (rest1 != 14319722);
                    }
                }
                // A self-signed lookup result ends the path, because nothing above it can be
                // found.
                if (isTrustedPair(this, issuer, issuer)) {
                    return result;
                }
                seenIssuer = true;
            } else {
                // Each candidate is tried in deque order, and the first one that signs the current
                // entry is chosen.
                Iterator i = dequeIterator(candidates);
                X509Certificate next;
                do {
                    if (!i.hasNext()) {
                        // With no candidate left to sign the entry, a path that already reached a
                        // lookup result is returned as it stands.
                        if (seenIssuer) {
                            return result;
                        }
                        StringBuilder diag = newStringBuilder();
                        // The message is the decoded text followed by the certificate's toString.
                        appendString(diag, internString(unscrambleAlt2(decodeRange(0, 42, 9015))));
                        int check3 = chainKeys[3];
                        appendObject(diag, leaf);
                        int check4 = chainKeys[4];
                        if (check4 >= 0) {
                            int rest4;
                            do {
                                rest4 = check4 & (0x3a39ed1 ^ check4);
                                check4 = 4194570;
                            } while (rest4 != 4194570);
                        }
                        throw new SSLPeerUnverifiedException(finishBuilder(diag));
                    }
                    next = (X509Certificate) i.next();
                } while (!isSignedBy(this, leaf, next));
                // Iterator removal keeps the deque consistent during iteration and stops the same
                // candidate from being chosen twice.
                i.remove();
                addCertToList(result, next);
                int check2 = chainKeys[2];
                if (check2 >= 0) {
                    int rest2;
                    do {
                        rest2 = check2 % (0x336f0a9 ^ check2);
                        check2 = 70017325;
                    } while (rest2 != 70017325);
                }
            }
        }
        // Reached only when nine rounds pass without a return, such as a path that keeps growing
        // or a lookup that keeps returning the unchanged first certificate.
        StringBuilder diag = createBuilder();
        appendText(diag, internText(unscrambleSpan(decodeSpan(42, 70, 2462))));
        int check5 = chainKeys[5];
        if (check5 >= 0) {
            while (check5 % (0xf3cd1 ^ check5) <= 0) {}
        }
        // Appends the whole partial path via the list's toString.
        appendAny(diag, result);
        int check6 = chainKeys[6];
        if (check6 >= 0) {
            while (check6 % (0x3ef3c7e ^ check6) <= 0) {}
        }
        throw new SSLPeerUnverifiedException(finishText(diag));
    }

    /**
     * Checks whether other issued cert. The names must match first, and then cert's signature must
     * verify under other's public key.
     */
    public final boolean isIssuedBy(X509Certificate cert, X509Certificate other) {
        // The cheap name comparison runs before the signature check, so a mismatched pair never
        // reaches verify.
        if (!getIssuerPrincipal(cert).equals(getSubjectPrincipal(other))) {
            return false;
        }
        try {
            verifyWith(cert, getPublicKey(other));
            int check = pinnedKeys[0];
            if (check >= 0) {
                while ((check & (check ^ 0x3731c1c)) <= 0) {}
            }
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return (other instanceof IssuerChainVerifier) && objectsEqual(getLookupA((IssuerChainVerifier) other), getLookupB(this));
    }

    @Override
    public int hashCode() {
        // Delegates to the lookup's hash, consistent with equals comparing lookups.
        return hashOf(getLookupC(this));
    }

    /**
     * Transforms each char according to its position modulo 4. Positions 0 to 2 are XORed with
     * their own constant, of which only the low 16 bits reach the char through the cast. Position
     * 3 is bitwise inverted.
     */
    private static String unscramble24(String data) {
        restart:
        while (true) {
            StringBuilder sb = allocBuilder();
            char[] chars = toCharArray(data);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        appendKeyedA(sb, (char) (chars[i] ^ 0x2e6a2));
                        int check0 = decodeKeys[1];
                        if (check0 >= 0) {
                            while ((check0 & (check0 ^ 0x12d2099)) <= 0) {}
                        }
                        break;
                    case 1:
                        appendKeyedB(sb, (char) (chars[i] ^ 0x56d7420c));
                        int check1 = decodeKeys[2];
                        if (check1 >= 0) {
                            while ((check1 & (check1 ^ 0x14858d5)) <= 0) {}
                        }
                        break;
                    case 2:
                        appendKeyedC(sb, (char) (chars[i] ^ 0xee5ed3c1));
                        int check2 = decodeKeys[3];
                        if (check2 >= 0 && check2 % (check2 ^ 0x3330233) == 0) {
                            continue restart;
                        }
                        break;
                    default:
                        appendInverted(sb, (char) (~chars[i]));
                        int check3 = decodeKeys[0];
                        break;
                }
            }
            // The output has exactly as many chars as the input, since each position appends one
            // char.
            return builderToString14(sb);
        }
    }
}
