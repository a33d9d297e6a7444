/*
 * Static helpers for a file downloader: they create and clean up target and temp files, build
 * range and extra request headers, read lengths and names from HTTP responses, and turn thrown
 * errors into BaseException codes. Most constant strings are kept XOR-encoded in encodedChars and
 * rebuilt by decode at each use, so every slice must stay paired with its key. verifyAndRenameFile
 * and notifyDownloadResult share downloadingFlags (also their lock) and listenerMap, so that only
 * one verify-and-move runs per download id while later callers wait for its result. The process
 * name, the process-role answers, the connectivity service and two regex patterns are cached in
 * static fields on first use.
 */
package com.ss.android.socialbase.downloader.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.ss.android.md5.FileSystemUtils;
import com.ss.android.socialbase.downloader.constants.DownloadStatus2;
import com.ss.android.socialbase.downloader.depend.DownloadListener2;
import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.exception.DownloadRuntimeException;
import com.ss.android.socialbase.downloader.exception.HttpStatusException;
import com.ss.android.socialbase.downloader.impls.DownloadSettingsImpl;
import com.ss.android.socialbase.downloader.logger.Logger;
import com.ss.android.socialbase.downloader.model.ChunkFileWriter;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.monitor.DownloadMonitor;
import com.ss.android.socialbase.downloader.network.HttpResponse2;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import okhttp3.internal.http2.StreamResetException;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

public class DownloadUtils {

    public static final Pattern contentPattern;
    /**
     * Per download id, holds TRUE while a verifyAndRenameFile call owns the move for that
     * download; notifyDownloadResult removes the entry. The array object is also the monitor that
     * guards both this map and listenerMap.
     */
    public static volatile SparseArray<Boolean> downloadingFlags;
    /**
     * Listeners from verifyAndRenameFile calls that arrived while a move for the same id was
     * already running; notifyDownloadResult tells them the outcome and then drops the list.
     */
    public static volatile SparseArray<List<DownloadListener2>> listenerMap;
    public static String logTag;
    /**
     * Lowercase digits used by bytesToHex, indexed by a nibble value from 0 to 15.
     */
    public static final char[] HEX_DIGITS;
    /**
     * Cached result of getProcessName; it stays null until a lookup yields a name.
     */
    public static String processName;
    /**
     * Compiled lazily by extractMatch and tried before secondPattern.
     */
    public static Pattern firstPattern;
    public static Pattern secondPattern;
    /**
     * Filled by the first isMainProcess call and reused afterwards, including a FALSE answer.
     */
    public static Boolean isMainProcessCache;
    public static Boolean isDownloadProcessCache;
    /**
     * Cached by the first getConnectivityManager call, from whichever context is passed then.
     */
    public static ConnectivityManager connectivityManager;
    /**
     * Encoded text for the constant strings. Each decode caller names a half-open slice and the
     * key that slice was encoded with, so inserting or removing values here shifts every later
     * slice.
     */
    private static short[] encodedChars = {12060, 12056, 12142, 12118, 12057, 12050, 12056, 12063, 12050, 12056, 12058, 12142,
            12118, 12057, 12059, 12050, 12056, 12061, 12050, 12056, 12142, 12118, 12057, 254, 210, 211, 201, 216, 211,
            201, 144, 241, 216, 211, 218, 201, 213, 5827, 5839, 5838, 5838, 5829, 5827, 5844, 5833, 5846, 5833, 5844,
            5849, 8603, 8586, 8607, 8579, 8651, 8578, 8600, 8651, 8657, 8654, 8600, 8647, 8651, 8603, 8586, 8607, 8579,
            8651, 8578, 8600, 8651, 8591, 8578, 8601, 8590, 8584, 8607, 8580, 8601, 8594, 8657, 8654, 8617, 8657, 4798,
            4769, 4773, 4750, 4796, 4794, 4789, 4792, 4771, 4750, 4791, 4784, 4792, 4797, 4788, 4789, 7573, 7582, 7558,
            7583, 7581, 7582, 7568, 7573, 7633, 7554, 7568, 7559, 7572, 7585, 7568, 7557, 7577, 7633, 7573, 7576, 7555,
            7572, 7570, 7557, 7582, 7555, 7560, 7633, 7570, 7568, 7583, 7633, 7583, 7582, 7557, 7633, 7570, 7555, 7572,
            7568, 7557, 7572, 7573, 7627, 5067, 5056, 5080, 5057, 5059, 5056, 5070, 5067, 5007, 5084, 5070, 5081, 5066,
            5119, 5070, 5083, 5063, 5007, 5062, 5084, 5007, 5057, 5056, 5083, 5007, 5067, 5062, 5085, 5066, 5068, 5083,
            5056, 5085, 5078, 5013, 5087, 5070, 5083, 5063, 5010, 143, 132, 156, 133, 135, 132, 138, 143, 203, 152, 138,
            157, 142, 187, 138, 159, 131, 203, 130, 152, 203, 133, 132, 159, 203, 143, 130, 153, 142, 136, 159, 132,
            153, 146, 209, 9378, 9395, 9382, 9402, 9458, 9407, 9383, 9377, 9382, 9458, 9392, 9399, 9458, 9404, 9405,
            9382, 9458, 9399, 9407, 9378, 9382, 9387, 4297, 4325, 4324, 4350, 4335, 4324, 4350, 4263, 4302, 4323, 4345,
            4346, 4325, 4345, 4323, 4350, 4323, 4325, 4324, 8602, 8603, 8585, 8642, 8663, 3453, 3446, 3438, 3447, 3445,
            3446, 3448, 3453, 3398, 3453, 3440, 3435, 4359, 4362, 4369, 4412, 4365, 4354, 4366, 4358, 3542, 1927, 2001,
            6847, 6889, 6847, 6889, 6847, 6889, 2761, 2719, 2754, 2712, 2716, 5766, 5789, 5776, 5761, 5783, 5828, 5773,
            5783, 5828, 5770, 5777, 5768, 5768, 6886, 6909, 6896, 6881, 6903, 6820, 6893, 6903, 6820, 6890, 6897, 6888,
            6888, 2435, 2476, 2535, 2439, 2475, 2494, 2473, 2466, 769, 803, 803, 805, 816, 820, 877, 773, 814, 803, 815,
            804, 809, 814, 807, 682, 679, 678, 685, 695, 682, 695, 698, 7988, 7983, 7970, 7987, 7973, 8043, 8051, 7973,
            8059, 3427, 3448, 3445, 3428, 3442, 3388, 3364, 3442, 3372, 3364, 3442, 493, 478, 465, 472, 474, 8084, 8134,
            8149, 8154, 8147, 8145, 8084, 8183, 8129, 8134, 8134, 8145, 8154, 8128, 8187, 8146, 8146, 8135, 8145, 8128,
            8078, 5978, 5951, 5908, 5918, 5941, 5916, 5916, 5897, 5919, 5902, 5952, 5236, 5240, 5162, 5177, 5174, 5183,
            5181, 5240, 5221, 5240, 1736, 1729, 1742, 1732, 1740, 1733, 1780, 1733, 1741, 1744, 1779, 1729, 1750, 1733,
            1763, 1729, 1740, 1740, 1730, 1729, 1731, 1739, 1664, 1737, 1732, 1690, 1363, 1345, 1366, 1349, 1382, 1353,
            1356, 1349, 1377, 1363, 1396, 1345, 1362, 1351, 1349, 1364, 1390, 1345, 1357, 1349, 1280, 1364, 1345, 1362,
            1351, 1349, 1364, 1390, 1345, 1357, 1349, 1280, 1353, 1363, 1280, 1028, 1037, 1055, 1100, 1037, 1026, 1027,
            1048, 1028, 1033, 1054, 1100, 1055, 1037, 1025, 1033, 1100, 1048, 1037, 1055, 1031, 1100, 1029, 1055, 1100,
            1055, 1037, 1050, 1029, 1026, 1035, 1100, 1048, 1033, 1025, 1052, 1100, 1034, 1029, 1024, 1033, 4600, 4586,
            4605, 4590, 4575, 4590, 4582, 4603, 4557, 4578, 4583, 4590, 4568, 4607, 4586, 4607, 4606, 4600, 4550, 4586,
            4603, 4523, 4603, 4606, 4607, 4523, 4578, 4591, 4529, 6725, 6736, 6723, 6742, 6740, 6725, 6775, 6744, 6749,
            6740, 6673, 6740, 6729, 6744, 6722, 6725, 1964, 1981, 1973, 1960, 1950, 1969, 1972, 1981, 2040, 1974, 1975,
            1964, 2040, 1981, 1952, 1969, 1963, 1964, 2040, 2036, 2040, 1964, 1977, 1962, 1983, 1981, 1964, 1950, 1969,
            1972, 1981, 2040, 1981, 1952, 1969, 1963, 1964, 1963, 2040, 1977, 1974, 1980, 2040, 1973, 1980, 2029, 2040,
            1979, 1968, 1981, 1979, 1971, 2040, 1966, 1977, 1972, 1969, 1980, 8784, 8818, 8829, 8756, 8807, 8755, 8800,
            8818, 8805, 8822, 8755, 8807, 8827, 8822, 8755, 8807, 8822, 8830, 8803, 8755, 8823, 8828, 8804, 8829, 8831,
            8828, 8818, 8823, 8822, 8823, 8755, 8821, 8826, 8831, 8822, 8763, 8758, 8800, 8764, 8758, 8800, 8762, 8755,
            8807, 8828, 8755, 8807, 8827, 8822, 8755, 8807, 8818, 8801, 8820, 8822, 8807, 8755, 8821, 8826, 8831, 8822,
            8763, 8758, 8800, 8764, 8758, 8800, 8762, 8755, 8817, 8822, 8816, 8818, 8806, 8800, 8822, 8755, 8807, 8822,
            8830, 8803, 8789, 8826, 8831, 8822, 8755, 8826, 8800, 8755, 8829, 8828, 8807, 8755, 8822, 8811, 8826, 8800,
            8807, 8755, 8818, 8829, 8823, 8755, 8807, 8818, 8801, 8820, 8822, 8807, 8755, 8821, 8826, 8831, 8822, 8755,
            8826, 8800, 8755, 8822, 8811, 8826, 8800, 8807, 8755, 8817, 8806, 8807, 8755, 8830, 8823, 8742, 8755, 8805,
            8822, 8801, 8826, 8821, 8810, 8755, 8826, 8829, 8805, 8818, 8831, 8826, 8823, 8755, 8745, 8758, 8800, 6348,
            6365, 6357, 6344, 6398, 6353, 6356, 6365, 6296, 6353, 6347, 6296, 6358, 6359, 6348, 6296, 6365, 6336, 6353,
            6347, 6348, 6296, 6361, 6358, 6364, 6296, 6348, 6361, 6346, 6367, 6365, 6348, 6296, 6366, 6353, 6356, 6365,
            6296, 6353, 6347, 6296, 6365, 6336, 6353, 6347, 6348, 6296, 6362, 6349, 6348, 6296, 6357, 6364, 6285, 6296,
            6350, 6365, 6346, 6353, 6366, 6337, 6296, 6353, 6358, 6350, 6361, 6356, 6353, 6364, 6292, 6296, 6364, 6365,
            6356, 6365, 6348, 6365, 6296, 6348, 6361, 6346, 6367, 6365, 6348, 6296, 6366, 6353, 6356, 6365, 6296, 6366,
            6361, 6353, 6356, 6365, 6364, 8729, 8728, 8721, 8728, 8713, 8728, 8797, 8713, 8732, 8719, 8730, 8728, 8713,
            8749, 8732, 8713, 8725, 8797, 8731, 8724, 8721, 8728, 8797, 8728, 8709, 8724, 8718, 8713, 8728, 8729, 8797,
            8714, 8724, 8713, 8725, 8797, 8720, 8729, 8776, 8797, 8734, 8725, 8728, 8734, 8726, 8797, 8724, 8723, 8715,
            8732, 8721, 8724, 8729, 8797, 8718, 8713, 8732, 8713, 8712, 8718, 8775, 2041, 2011, 2004, 1949, 1998, 1946,
            1993, 2011, 1996, 2015, 1946, 1998, 2002, 2015, 1946, 1998, 2015, 2007, 1994, 1946, 2014, 2005, 1997, 2004,
            2006, 2005, 2011, 2014, 2015, 2014, 1946, 2012, 2003, 2006, 2015, 1938, 1951, 1993, 1941, 1951, 1993, 1939,
            1946, 1998, 2005, 1946, 1998, 2002, 2015, 1946, 1998, 2011, 1992, 2013, 2015, 1998, 1946, 2012, 2003, 2006,
            2015, 1938, 1951, 1993, 1941, 1951, 1993, 1939, 1946, 2008, 2015, 2009, 2011, 1999, 1993, 2015, 1946, 1998,
            2015, 2007, 1994, 2044, 2003, 2006, 2015, 1946, 2003, 1993, 1946, 2004, 2005, 1998, 1946, 2015, 1986, 2003,
            1993, 1998, 6086, 6093, 6101, 6092, 6094, 6093, 6083, 6086, 6141, 6084, 6091, 6092, 6091, 6097, 6090, 6141,
            6081, 6090, 6087, 6081, 6089, 6141, 6102, 6102, 6095, 6086, 6039, 9088, 9103, 9118, 9145, 9088, 9103, 9098,
            9091, 9145, 9108, 9091, 9096, 9095, 9099, 9091, 9145, 9088, 9095, 9103, 9098, 9091, 9090, 5646, 5676, 5667,
            5738, 5689, 5741, 5694, 5676, 5691, 5672, 5741, 5689, 5669, 5672, 5741, 5689, 5672, 5664, 5693, 5741, 5673,
            5666, 5690, 5667, 5665, 5666, 5676, 5673, 5672, 5673, 5741, 5675, 5668, 5665, 5672, 5733, 5736, 5694, 5730,
            5736, 5694, 5732, 5741, 5689, 5666, 5741, 5689, 5669, 5672, 5741, 5689, 5676, 5695, 5674, 5672, 5689, 5741,
            5675, 5668, 5665, 5672, 5733, 5736, 5694, 5730, 5736, 5694, 5732, 788, 774, 785, 770, 801, 782, 779, 770,
            806, 788, 819, 774, 789, 768, 770, 787, 809, 774, 778, 770, 839, 787, 783, 789, 776, 784, 774, 773, 779,
            770, 839, 2031, 2045, 2026, 2041, 2010, 2037, 2032, 2041, 2013, 2031, 1992, 2045, 2030, 2043, 2041, 2024,
            2002, 2045, 2033, 2041, 5655, 5659, 5636, 5645, 5682, 5661, 5656, 5649, 5682, 5638, 5659, 5657, 5681, 5644,
            5661, 5639, 5632, 5682, 5661, 5656, 5649, 5667, 5661, 5632, 5660, 5671, 5653, 5657, 5649, 5690, 5653, 5657,
            5649, 5710, 5716, 5649, 5644, 5661, 5639, 5632, 5682, 5661, 5656, 5649, 5710, 7378, 7302, 7315, 7296, 7317,
            7319, 7302, 7348, 7323, 7326, 7319, 7368, 2581, 2560, 2579, 2566, 2564, 2581, 2609, 2560, 2581, 2569, 2625,
            2567, 2568, 2573, 2564, 2625, 2564, 2585, 2568, 2578, 2581, 2578, 2625, 2563, 2580, 2581, 2625, 2579, 2564,
            2560, 2565, 2636, 2574, 2575, 2573, 2584, 8111, 8077, 8066, 8139, 8088, 8140, 8079, 8067, 8092, 8085, 8140,
            8088, 8068, 8073, 8140, 8073, 8084, 8069, 8095, 8088, 8140, 8074, 8069, 8064, 8073, 8132, 8137, 8095, 8131,
            8137, 8095, 8133, 8140, 8088, 8067, 8140, 8088, 8068, 8073, 8140, 8088, 8077, 8094, 8075, 8073, 8088, 8140,
            8074, 8069, 8064, 8073, 8132, 8137, 8095, 8131, 8137, 8095, 8133, 3636, 4814, 4819, 4831, 4825, 4810, 4852,
            4831, 4803, 4825, 4804, 4831, 4831, 4807, 4814, 4852, 4805, 4814, 4831, 4852, 4824, 4827, 4814, 4814, 4815,
            1857, 3182, 3189, 3192, 3177, 3199, 6224, 6257, 6247, 6240, 6269, 6266, 6261, 6240, 6269, 6267, 6266, 6196,
            6195, 10050, 10053, 9985, 9996, 10007, 9984, 9990, 10001, 9994, 10007, 10012, 10053, 9990, 9988, 9995, 9995,
            9994, 10001, 10053, 9991, 9984, 10053, 9990, 10007, 9984, 9988, 10001, 9984, 9985, 6660, 6664, 6679, 6686,
            6689, 6670, 6667, 6658, 6749, 6727, 6676, 6677, 6660, 6689, 6670, 6667, 6658, 6749, 7935, 7867, 7866, 7852,
            7851, 7833, 7862, 7859, 7866, 7909, 4989, 4986, 4927, 4898, 4915, 4905, 4910, 4905, 4986, 4920, 4911, 4910,
            4986, 4915, 4905, 4986, 4904, 4927, 4923, 4926, 4983, 4917, 4916, 4918, 4899, 1827, 1807, 1808, 1817, 1830,
            1801, 1804, 1797, 7638, 7627, 7631, 7623, 7554, 7629, 7639, 7638, 9403, 9350, 9346, 9354, 9410, 9344, 9370,
            9371, 312, 276, 277, 271, 286, 277, 271, 342, 297, 282, 277, 284, 286, 5270, 5261, 5248, 5265, 5255, 5332,
            5340, 5288, 5264, 5343, 5341, 5337, 5340, 5288, 5264, 5343, 5341, 5339, 5288, 5264, 5343, 3556, 3573, 3558,
            3559, 3569, 3508, 3575, 3579, 3578, 3552, 3569, 3578, 3552, 3513, 3576, 3569, 3578, 3571, 3552, 3580, 3508,
            3570, 3558, 3579, 3577, 3508, 3575, 3579, 3578, 3552, 3569, 3578, 3552, 3513, 3558, 3573, 3578, 3571, 3569,
            3508, 3570, 3573, 3581, 3576, 3569, 3568, 3508, 794, 1615, 1630, 1613, 1612, 1626, 1567, 1622, 1617, 1612,
            1611, 1630, 1617, 1628, 1626, 1567, 1619, 1626, 1617, 1624, 1611, 1623, 1567, 1625, 1630, 1622, 1619, 1626,
            1627, 1567, 1608, 1622, 1611, 1623, 1567, 8366, 8366, 8375, 8382, 8431, 8442, 8377, 8370, 8383, 8377, 8369,
            8442, 8377, 8373, 8382, 8383, 8442, 8423, 8442, 9015, 9019, 5059, 5057, 5072, 4996, 5058, 5069, 5064, 5057,
            4996, 5065, 5056, 5009, 4996, 5057, 5078, 5078, 5067, 5078, 7623, 7624, 7629, 7620, 7553, 7631, 7630, 7637,
            7553, 7620, 7641, 7624, 7634, 7637, 7353, 7353, 7328, 7337, 7416, 7405, 7353, 7340, 7338, 7405, 7357, 7340,
            7359, 7358, 7336, 7359, 7405, 7336, 7359, 7359, 7330, 7359, 5676, 5676, 5685, 5692, 5741, 5752, 5678, 5693,
            5674, 5675, 5681, 5687, 5686, 5752, 5686, 5687, 5676, 5752, 5675, 5677, 5672, 5672, 5687, 5674, 5676, 434,
            443, 490, 511, 442, 434, 431, 427, 422, 5634, 5643, 5722, 5711, 5633, 5632, 5659, 5711, 5634, 5646, 5659,
            5644, 5639, 9245, 9236, 9285, 9296, 9245, 9233, 9220, 9235, 9240, 3572, 3567, 3562, 3567, 3566, 3574, 3567,
            3489, 3556, 3571, 3571, 3566, 3571, 1041, 1054, 1039, 1064, 1040, 1042, 1027, 1064, 1055, 1027, 1027, 1031,
            1064, 1029, 1042, 1028, 1031, 1064, 1055, 1042, 1046, 1043, 1064, 1054, 1040, 1049, 1048, 1029, 1042, 1064,
            1044, 1046, 1028, 1042, 607, 3730, 3737, 3713, 3736, 3738, 3737, 3735, 3730, 3753, 3730, 3743, 3716, 8573,
            8570, 8551, 8523, 8560, 8561, 8551, 8567, 8545, 8512, 8534, 8529, 8524, 8523, 8516, 8529, 8524, 8522, 8523,
            8453, 8450, 2067, 2068, 2129, 2124, 2141, 2119, 2112, 2119, 2068, 2134, 2113, 2112, 2068, 2141, 2119, 2068,
            2133, 2068, 2128, 2141, 2118, 2129, 2135, 2112, 2139, 2118, 2125, 5577, 5614, 5606, 5603, 5610, 5611, 5551,
            5627, 5600, 5551, 5612, 5600, 5631, 5622, 5551, 5609, 5626, 5603, 5603, 5551, 5612, 5600, 5601, 5627, 5610,
            5601, 5627, 5628, 5551, 5609, 5629, 5600, 5602, 5551, 5544, 7230, 7225, 7277, 7286, 7225, 7230, 8478, 8473,
            8572, 8513, 8521, 8540, 8538, 8525, 8540, 8541, 8473, 8533, 8540, 8535, 8542, 8525, 8529, 8451, 8473, 9235,
            9330, 9296, 9287, 9286, 9298, 9311, 9225, 9235, 9205, 9192, 9188, 9186, 9201, 9167, 9188, 9188, 9214, 9205,
            9188, 9167, 9184, 9186, 9215, 9188, 9205, 9203, 9188, 9167, 9188, 9209, 9213, 9205, 9215, 9189, 9188, 6129,
            6131, 6122, 6137, 6106, 6133, 6128, 6137, 6061, 6054, 6076, 6127, 6126, 6143, 6054, 7727, 7787, 7786, 7804,
            7803, 7733, 6541, 6543, 6550, 6533, 6566, 6537, 6540, 6533, 6610, 6618, 6592, 6547, 6546, 6531, 6618, 2384,
            2388, 2391, 9954, 9931, 9942, 9926, 9933, 9920, 9920, 9921, 9930, 4357, 4435, 4366, 4436, 4432, 5501, 5500,
            5493, 5500, 5485, 5500, 5471, 5488, 5493, 5500, 5411, 5433, 5020, 9744, 9806, 9797, 9821, 9796, 9798, 9797,
            9803, 9806, 9807, 9816, 564, 530, 513, 526, 531, 518, 517, 530, 589, 549, 526, 515, 527, 516, 521, 526, 519,
            9884, 9879, 9866, 9873, 9876, 9882, 9883, 1792, 1803, 1818, 1817, 1793, 1820, 1797, 1870, 1792, 1793, 1818,
            1870, 1807, 1816, 1807, 1799, 1794, 1807, 1804, 1794, 1803, 1088, 1099, 1107, 1098, 1096, 1099, 1093, 1088,
            1033, 1104, 1095, 1046, 1045, 1033, 1045, 1033, 1045, 1041, 2171, 2169, 2158, 2163, 2156, 2163, 2158, 2147,
            7322, 7352, 7333, 7337, 7343, 7353, 7353, 81, 83, 78, 66, 68, 82, 82, 111, 64, 76, 68, 1, 28, 1, 117, 48,
            45, 37, 60, 39, 48, 49, 104, 5407, 5400, 5402, 5400, 5395, 5406, 5441, 5441, 5399, 5402, 5384, 5391, 5467,
            5398, 5396, 5407, 5394, 5405, 5378, 5467, 5394, 5384, 5467, 5406, 5398, 5391, 5387, 5378, 5463, 5467, 5384,
            5396, 5467, 5393, 5390, 5384, 5391, 5467, 5385, 5406, 5391, 5390, 5385, 5397, 5467, 5400, 5402, 5400, 5395,
            5406, 80, 87, 85, 87, 92, 81, 14, 14, 87, 65, 70, 64, 9, 264, 266, 264, 259, 270, 302, 275, 283, 258, 281,
            270, 271, 337, 337, 271, 264, 266, 264, 259, 270, 337, 337, 261, 266, 262, 270, 342, 2965, 2984, 2995, 2997,
            2976, 2980, 3001, 3007, 3006, 3056, 3001, 3006, 3056, 2995, 3007, 3006, 3006, 2997, 2995, 2980, 6783, 6774,
            6663, 9275, 9274, 9256, 9283, 9302, 355, 321, 342, 336, 348, 349, 343, 346, 327, 346, 348, 349, 275, 373,
            338, 346, 351, 342, 343, 4106, 4157, 4137, 4141, 4157, 4139, 4140, 4157, 4156, 4216, 4106, 4153, 4150, 4159,
            4157, 4216, 4118, 4151, 4140, 4216, 4107, 4153, 4140, 4145, 4139, 4158, 4145, 4153, 4154, 4148, 4157, 9690,
            9688, 9666, 9689, 9667, 9682, 9683, 765, 724, 644, 657, 661, 729, 9644, 9662, 9641, 9658, 9600, 9647, 9662,
            9643, 9655, 9600, 9644, 9658, 9660, 9642, 9645, 9654, 9643, 9638, 6364, 6295, 6290, 6279, 6290, 9505, 9486,
            9476, 9490, 9487, 9481, 9476, 9551, 9476, 9473, 9492, 9473, 9551, 7690, 7681, 7680, 7708, 7711, 7692, 6927,
            6915, 6938, 6991, 6915, 6917, 6919, 7007, 6986, 6969, 6994, 6991, 7003, 6975, 6985, 6987, 2473, 2550, 2548,
            2537, 2533, 2473, 953, 1013, 1019, 1010, 1018, 1023, 1016, 1011, 1777, 1771, 1783, 1717, 1696, 1696, 1709,
            1697, 1717, 1705, 7291, 7257, 7236, 7240, 7246, 7256, 7256, 4465, 4467, 4450, 4406, 4454, 4452, 4473, 4469,
            4467, 4453, 4453, 4440, 4471, 4475, 4467, 4406, 4395, 4406, 1380, 1393, 1393, 1380, 1382, 1389, 1384, 1376,
            1387, 1393, 1342, 1369, 1398, 1327, 1379, 1388, 1385, 1376, 1387, 1380, 1384, 1376, 1369, 1398, 1327, 1336,
            1369, 1398, 1327, 1319, 1325, 1374, 1371, 1319, 1368, 1327, 1324, 1319, 4752, 4741, 4741, 4752, 4754, 4761,
            4764, 4756, 4767, 4741, 4810, 4781, 4738, 4827, 4759, 4760, 4765, 4756, 4767, 4752, 4764, 4756, 4781, 4738,
            4827, 4812, 4781, 4738, 4827, 4825, 4831, 4827, 4824, 6796, 6800, 6794, 6807, 6799, 6809, 6810, 6804, 6813,
            6872, 6815, 6813, 6796, 6837, 6795, 6815, 6872, 6813, 6794, 6794, 6807, 6794, 383, 382, 375, 382, 367, 382,
            351, 370, 361, 338, 381, 350, 374, 363, 367, 354, 315, 372, 373, 315, 367, 371, 361, 382, 378, 383, 289,
            315, 2359, 2358, 2367, 2358, 2343, 2358, 2327, 2362, 2337, 2330, 2357, 2326, 2366, 2339, 2343, 2346, 2419,
            2337, 2358, 2343, 2342, 2337, 2365, 2419, 2357, 2354, 2367, 2336, 2358, 6037};

    static {
        // Only this pattern and the log tag are decoded eagerly; the two extractMatch patterns
        // start as null and are compiled when first needed.
        contentPattern = Pattern.compile(decode(0, 23, 12082));
        logTag = decode(2568, 2569, 6131);
        processName = null;
        downloadingFlags = new SparseArray<Boolean>();
        listenerMap = new SparseArray<List<DownloadListener2>>();
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        firstPattern = null;
        secondPattern = null;
    }

    // XOR-decodes the slice [start, end) of encodedChars with the given key
    private static String decode(final int start, final int end, final int key) {
        // The result has end - start chars. Each one is the stored 16-bit value XORed with the key
        // and cut to a char, so the key that encoded a slice restores it. start must not exceed
        // end, and end must stay within encodedChars.
        final char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null for null or empty input, and otherwise places the input into a decoded
     * one-argument format string.
     */
    public static String formatValue(final String str) {
        final Object[] array = new Object[1];
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        else {
            array[0] = str;
            return String.format(decode(2000, 2005, 4384), array);
        }
    }

    /**
     * Divides by 1048576 (1024 × 1024), so 5242880 bytes gives 5.0.
     */
    public static double bytesToMb(long n) {
        return n / 1048576.0;
    }

    /**
     * Delegates to FileSystemUtils.checkMd5; isCompleteStatus decides which of the returned codes
     * count as a match.
     */
    public static int getFileStatus(final File file, final String md5) {
        return FileSystemUtils.checkMd5(md5, file);
    }

    /**
     * Returns o as an int when it holds an Integer; a value of any other type ends in
     * ClassCastException and the fallback n.
     */
    public static int asInt(final Object o, final int n) {
        try {
            return (int)o;
        }
        catch (ClassCastException ex) {
            return n;
        }
    }

    /**
     * Reads the length from a header whose decoded name is looked up through getHeaderIgnoreCase.
     * If that header is absent and AndroidVersion.checkFlag(1) holds, the length comes from the
     * range header through getContentRangeLength. -1 means unknown.
     */
    public static long getContentLength(final HttpResponse2 httpResponse2) {
        if (httpResponse2 == null) {
            return -1L;
        }
        // getHeaderIgnoreCase may retry the name in lower and upper case, depending on a global
        // setting.
        final String headerIgnoreCase = getHeaderIgnoreCase(httpResponse2, decode(23, 37, 189));
        long n;
        if (!TextUtils.isEmpty(headerIgnoreCase)) {
            try {
                n = Long.parseLong(headerIgnoreCase);
                return n;
            }
            catch (NumberFormatException ex) {}
        }
        else if (AndroidVersion.checkFlag(1)) {
            return getContentRangeLength(httpResponse2);
        }
        // A header that is present but not a valid long reaches this point without trying the
        // range fallback, so it also yields -1.
        n = -1L;
        return n;
    }

    public static ConnectivityManager getConnectivityManager(final Context context) {
        ConnectivityManager connectivityManager;
        if (DownloadUtils.connectivityManager == null) {
            // The service name is decoded. A null service is stored as null, so the lookup runs
            // again on the next call.
            connectivityManager = (ConnectivityManager)context.getSystemService(decode(37, 49, 5792));
            DownloadUtils.connectivityManager = connectivityManager;
        }
        else {
            connectivityManager = DownloadUtils.connectivityManager;
        }
        return connectivityManager;
    }

    /**
     * Makes sure the file pathname exists inside directory s and wraps it in a ChunkFileWriter
     * built with n. The error codes tell the cases apart: 1021 for empty names, 1035 when the
     * target is a directory, 1031 when the directory path is held by a regular file, 1030 when the
     * directory cannot be made, 1006 when free space is too low and 1036 for an IOException while
     * creating.
     */
    public static ChunkFileWriter prepareDownloadFile(final DownloadInfo downloadInfo, final String s, final String pathname, final int n) throws BaseException {
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(pathname)) {
            throw new BaseException(1021, new IOException(decode(218, 240, 9426)));
        }
        final File file = new File(s, pathname);
        // A directory at the target path cannot be written as a file, so it is refused before any
        // creation attempt.
        if (file.exists() && file.isDirectory()) {
            final Object[] args = {s, file.isDirectory()};
            throw new BaseException(1035, new IOException(String.format(decode(49, 83, 8683), args)));
        }
        if (!file.exists()) {
            try {
                final File file2 = new File(s);
                if (!file2.exists() || !file2.isDirectory()) {
                    if (file2.exists()) {
                        // the save directory path is taken by a regular file
                        file2.delete();
                        // Either outcome ends in 1031. One message is used when the directory
                        // still cannot be created and another when it can.
                        if (!file2.mkdirs() && !file2.exists()) {
                            throw new BaseException(1031, decode(143, 183, 5039) + s);
                        }
                        throw new BaseException(1031, decode(183, 218, 235) + s);
                    }
                    if (!file2.mkdirs() && !file2.exists()) {
                        // The retry is opt-in. Only a setting value of exactly 1 (default 0)
                        // allows it; any other value fails at once with 1030.
                        final int retryMkdirs = DownloadSetting.forInfo(downloadInfo).getInt(decode(83, 99, 4817), 0);
                        final String s2 = decode(99, 143, 7665);
                        if (retryMkdirs != 1) {
                            throw new BaseException(1030, s2 + s);
                        }
                        boolean mkdirs = false;
                        int retry = 0;
                        // Makes up to three more mkdirs calls, each after a 10 ms pause. An
                        // interrupt stops the retries early and leaves mkdirs false.
                        while (!mkdirs && retry < 3) {
                            retry++;
                            try {
                                Thread.sleep(10L);
                            }
                            catch (InterruptedException ex) {
                                break;
                            }
                            mkdirs = file2.mkdirs();
                        }
                        if (!mkdirs) {
                            // Fewer than 16384 bytes (16 KiB) free on the save path reports the
                            // failure as 1006 instead of 1030. getAvailableSpace can itself throw
                            // 1050 or 1052.
                            if (getAvailableSpace(downloadInfo.getSavePath()) < 16384L) {
                                throw new BaseException(1006, s2 + s);
                            }
                            throw new BaseException(1030, s2 + s);
                        }
                    }
                }
                // The returned boolean is not checked, so failures only show up as IOException,
                // which is rewrapped as 1036.
                file.createNewFile();
            }
            catch (IOException cause) {
                throw new BaseException(1036, cause);
            }
        }
        return new ChunkFileWriter(file, n);
    }

    /**
     * Takes the file name from a decoded response header: extractMatch pulls it out and
     * lastPathSegment strips directory parts. With no usable name it falls back to the hex digest
     * of s, which is null when s is null or empty.
     */
    public static String getHeaderFileName(final HttpResponse2 obj, final String s) {
        final String extractMatch = lastPathSegment(extractMatch(obj.getResponseHeaderField(decode(240, 259, 4234))));
        return TextUtils.isEmpty(extractMatch) ? digestString(s) : extractMatch;
    }

    private static String lastPathSegment(final String name) {
        if (name == null) {
            return null;
        }
        // Keeps the text after the last '/' or '\', so "a/b\c.apk" becomes "c.apk". With neither
        // char present, both lastIndexOf calls give -1 and the whole name is kept.
        final String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // Names that would point at the current or the parent directory are refused.
        if (".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    /**
     * Returns the first directory that exists or can be made, trying in order. It tries file
     * itself first. On scoped-storage setups it then tries only the app's external Downloads
     * directory. Otherwise it tries the public Downloads directory (only when b) and then the
     * app's external Downloads directory. The app's internal files directory is the last resort.
     */
    public static String getDownloadDir(final File file, final boolean b) {
        final Context n = AppContextProvider.getAppContext();
        if (ensureDirectory(file)) {
            return file.getAbsolutePath();
        }
        final int targetSdkVersion = n.getApplicationInfo().targetSdkVersion;
        // Scoped storage applies on API 29 and later when the app targets 29 without legacy
        // storage, or targets above 29. The public directory is skipped in that case.
        if (Build.VERSION.SDK_INT >= 29 && ((targetSdkVersion == 29 && !Environment.isExternalStorageLegacy()) || targetSdkVersion > 29)) {
            final File externalFilesDir = n.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (ensureDirectory(externalFilesDir)) {
                return externalFilesDir.getAbsolutePath();
            }
        }
        else {
            if (b) {
                final File publicDownloadDir = getPublicDownloadDir();
                if (ensureDirectory(publicDownloadDir)) {
                    return publicDownloadDir.getAbsolutePath();
                }
            }
            final File externalFilesDir2 = n.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (ensureDirectory(externalFilesDir2)) {
                return externalFilesDir2.getAbsolutePath();
            }
        }
        return n.getFilesDir().getAbsolutePath();
    }

    /**
     * A null o is returned as null; a value that is not a String gives the fallback s.
     */
    public static String asString(final Object o, final String s) {
        try {
            return (String)o;
        }
        catch (ClassCastException ex) {
            return s;
        }
    }

    /**
     * Unboxes o as a Boolean; any value that is not a Boolean gives b.
     */
    public static boolean asBoolean(final Object o, final boolean b) {
        try {
            return (Boolean)o;
        }
        catch (ClassCastException ex) {
            return b;
        }
    }

    /**
     * Parses str two hex digits at a time into bytes and decodes them with a decoded charset name.
     * An odd last digit is ignored (length / 2), and a pair that fails to parse leaves a zero
     * byte. If charset decoding throws, the original str is returned. For example, "4142" gives
     * the bytes 0x41 and 0x42.
     */
    public static String decodeHexString(final String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        final byte[] array = new byte[str.length() / 2];
        for (int i = 0; i < array.length; ++i) {
            try {
                // The & 0xFF keeps the low 8 bits, so "ff" parses to 255 and is stored as byte -1.
                array[i] = (byte)(Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16) & 0xFF);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        String s = str;
        try {
            s = new String(array, decode(259, 264, 8687));
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        return s;
    }

    /**
     * Keeps at most n leading chars, so ("abcdef", 3) gives "abc". n == 0 gives an empty string
     * even for a null s; otherwise a null or empty s is returned unchanged.
     */
    public static String truncate(final String s, final int n) {
        if (n == 0) {
            return "";
        }
        String substring = s;
        if (!TextUtils.isEmpty(s)) {
            substring = s;
            if (s.length() > n) {
                substring = s.substring(0, n);
            }
        }
        return substring;
    }

    /**
     * Builds a name from a decoded config object in the setting. Its decoded template string,
     * minus one leading decoded char, is either put in front of str or, when it holds a decoded
     * format token, used as a format with str as the argument. Returns empty when the setting or
     * config is missing, and the empty template when none is set.
     */
    public static String buildFileName(final String str, final DownloadSetting downloadSetting) {
        if (downloadSetting == null) {
            return "";
        }
        final JSONObject config = downloadSetting.optJSONObject(decode(264, 276, 3353));
        if (config == null) {
            return "";
        }
        final String optString = config.optString(decode(276, 284, 4451));
        String s = optString;
        if (!TextUtils.isEmpty(optString)) {
            s = optString;
            if (optString.startsWith(decode(284, 285, 3577))) {
                s = optString.substring(1);
            }
        }
        String format = s;
        if (!TextUtils.isEmpty(s)) {
            if (!s.contains(decode(285, 287, 1954))) {
                final StringBuilder sb = new StringBuilder();
                sb.append(s);
                sb.append(str);
                format = sb.toString();
            }
            else {
                try {
                    // A template that String.format rejects leaves format equal to the template
                    // itself.
                    format = String.format(s, str);
                }
                catch (Throwable t) {}
            }
            // A name over 255 chars keeps its last 255 chars. A 300-char result drops its first
            // 45, so str survives when it was appended at the end.
            if (format.length() > 255) {
                format = format.substring(format.length() - 255);
            }
        }
        return format;
    }

    /**
     * Returns null when either part is empty; otherwise joins the parts with File.separator
     * through a decoded three-slot format.
     */
    public static String joinPath(final String str, final String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return null;
        }
        final Object[] array = new Object[3];
        array[0] = str;
        array[1] = File.separator;
        array[2] = str2;
        return String.format(decode(287, 293, 6810), array);
    }

    /**
     * Uses s as the directory when it is non-empty, else joinPath; s2 is the name and must be
     * non-empty. The joined path then goes through a decoded one-argument format. Returns null
     * when no directory or no name is given.
     */
    public static String resolveFilePath(String joinPath, final String s, final String s2) {
        if ((!TextUtils.isEmpty(joinPath) || !TextUtils.isEmpty(s)) && !TextUtils.isEmpty(s2)) {
            if (!TextUtils.isEmpty(s)) {
                joinPath = joinPath(s, s2);
            }
            else {
                joinPath = joinPath(joinPath, s2);
            }
            if (TextUtils.isEmpty(joinPath)) {
                return null;
            }
            return String.format(decode(293, 298, 2796), joinPath);
        }
        else {
            return null;
        }
    }

    /**
     * Hex of the whole array; a null array throws NullPointerException with a decoded message.
     */
    public static String bytesToHex(final byte[] array) {
        if (array == null) {
            throw new NullPointerException(decode(298, 311, 5860));
        }
        return bytesToHex(array, 0, array.length);
    }

    /**
     * Each byte becomes two lowercase hex chars, high nibble first, so 0xAB gives "ab" and -1
     * gives "ff". offset and length must lie within the array, or IndexOutOfBoundsException is
     * thrown.
     */
    public static String bytesToHex(final byte[] array, final int offset, final int length) {
        if (array == null) {
            throw new NullPointerException(decode(311, 324, 6788));
        }
        if (offset < 0 || offset + length > array.length) {
            throw new IndexOutOfBoundsException();
        }
        final int size = length * 2;
        final char[] array2 = new char[size];
        int n3 = 0;
        for (int i = 0; i < length; i++) {
            // The & 0xFF turns a negative byte into a value from 0 to 255 before splitting, so >>
            // 4 cannot produce a negative index.
            final int n5 = array[i + offset] & 0xFF;
            array2[n3++] = DownloadUtils.HEX_DIGITS[n5 >> 4];
            array2[n3++] = DownloadUtils.HEX_DIGITS[n5 & 0xF];
        }
        return new String(array2, 0, size);
    }

    /**
     * Copies each key/value pair into a new HashMap, walking the keys in ascending order; null
     * input gives null.
     */
    public static <K> HashMap<Integer, K> sparseToMap(final SparseArray<K> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        final HashMap<Integer, K> hashMap = new HashMap<Integer, K>();
        for (int size = sparseArray.size(), i = 0; i < size; ++i) {
            final int key = sparseArray.keyAt(i);
            final K value = sparseArray.valueAt(i);
            hashMap.put(key, value);
        }
        return hashMap;
    }

    /**
     * Turns a flat chunk list into root chunks with their children attached. Roots are keyed by
     * getChunkIndex, and a non-root is attached to the root whose index equals its getStatus
     * value. Children met before their root wait in sparseArray2 and are attached when that root
     * appears. Returns the roots in ascending index order, or the input list itself when it has no
     * root.
     */
    public static List<DownloadChunk> buildChunkTree(final List<DownloadChunk> list) {
        final SparseArray<DownloadChunk> sparseArray = new SparseArray<DownloadChunk>();
        final SparseArray<List<DownloadChunk>> sparseArray2 = new SparseArray<List<DownloadChunk>>();
        for (final DownloadChunk next : list) {
            if (next == null) {
                continue;
            }
            if (next.isRoot()) {
                sparseArray.put(next.getChunkIndex(), next);
                // Children parked earlier become this root's child list, replacing any list it
                // already held.
                final List<DownloadChunk> list2 = sparseArray2.get(next.getChunkIndex());
                if (list2 == null) {
                    continue;
                }
                for (final DownloadChunk child : list2) {
                    child.setParent(next);
                }
                next.setChildren(list2);
            }
            else {
                // The root was already seen, so the child is appended straight to its children,
                // creating the list on first use.
                final DownloadChunk downloadChunk = sparseArray.get(next.getStatus());
                if (downloadChunk != null) {
                    List<DownloadChunk> children;
                    if ((children = downloadChunk.getChildren()) == null) {
                        children = new ArrayList<DownloadChunk>();
                        downloadChunk.setChildren(children);
                    }
                    next.setParent(downloadChunk);
                    children.add(next);
                }
                else {
                    // The root has not been seen yet, so the child is parked under the expected
                    // index.
                    List<DownloadChunk> list3;
                    if ((list3 = sparseArray2.get(next.getStatus())) == null) {
                        list3 = new ArrayList<DownloadChunk>();
                        sparseArray2.put(next.getStatus(), list3);
                    }
                    list3.add(next);
                }
            }
        }
        // Only roots are collected, so a child whose root never appears is left out of the result.
        final List<DownloadChunk> list4 = new ArrayList<DownloadChunk>();
        for (int i = 0; i < sparseArray.size(); ++i) {
            list4.add(sparseArray.get(sparseArray.keyAt(i)));
        }
        return !list4.isEmpty() ? list4 : list;
    }

    /**
     * Closes each non-null item. A failure is printed and the remaining items are still closed; a
     * null array does nothing.
     */
    public static void closeQuietly(final Closeable... array) {
        if (array == null) {
            return;
        }
        for (final Closeable closeable : array) {
            if (closeable != null) {
                try {
                    closeable.close();
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a new list and leaves the input unchanged. The list holds the non-null input
     * headers, an optional decoded header carrying str, a fixed decoded header/value pair and a
     * range header. n is the start offset: n2 <= 0 selects a start-only format, and a positive n2
     * selects a start-and-end format. For example, n = 100 with n2 = 0 uses the one-argument form
     * with "100", and n = 100 with n2 = 199 uses the two-argument form.
     */
    public static List<HttpHeader> addRangeHeader(final List<HttpHeader> list, final String str, final long n, final long n2) {
        final ArrayList<HttpHeader> list2 = new ArrayList<HttpHeader>();
        if (list != null && list.size() > 0) {
            for (final HttpHeader e : list) {
                if (e != null) {
                    list2.add(e);
                }
            }
        }
        if (!TextUtils.isEmpty(str)) {
            list2.add(new HttpHeader(decode(324, 332, 2506), str));
        }
        list2.add(new HttpHeader(decode(332, 347, 832), decode(347, 355, 707)));
        String rangeValue;
        if (n2 <= 0L) {
            final Object[] array = new Object[1];
            array[0] = String.valueOf(n);
            rangeValue = String.format(decode(355, 364, 8022), array);
        }
        else {
            final Object[] array2 = new Object[2];
            array2[0] = String.valueOf(n);
            array2[1] = String.valueOf(n2);
            rangeValue = String.format(decode(364, 375, 3329), array2);
        }
        list2.add(new HttpHeader(decode(375, 380, 447), rangeValue));
        final StringBuilder sb = new StringBuilder();
        sb.append(decode(380, 401, 8116));
        sb.append(n);
        sb.append(decode(401, 412, 6010));
        sb.append(n2);
        sb.append(decode(412, 422, 5208));
        sb.append(rangeValue);
        Logger.info(DownloadUtils.logTag, sb.toString());
        return list2;
    }

    /**
     * The range runs from the chunk's current offset to its end offset; an end offset of 0 or less
     * gives the open-ended form.
     */
    public static List<HttpHeader> addRangeHeader(final List<HttpHeader> list, final String s, final DownloadChunk downloadChunk) {
        return addRangeHeader(list, s, downloadChunk.getCurrentOffset(), downloadChunk.getEndOffset());
    }

    /**
     * Reports success (b) or failure ex to each listener parked under id i, then removes both the
     * listener list and the in-progress flag for i.
     */
    public static void notifyDownloadResult(final int i, final boolean b, final BaseException ex) {
        // This is the lock verifyAndRenameFile uses, so no caller can park a listener between the
        // callbacks and the removal below. The callbacks run while the lock is held.
        synchronized (DownloadUtils.downloadingFlags) {
            final List<DownloadListener2> list = DownloadUtils.listenerMap.get(i);
            if (list != null) {
                for (final DownloadListener2 downloadListener2 : list) {
                    if (downloadListener2 != null) {
                        if (b) {
                            downloadListener2.onSuccess();
                        }
                        else {
                            downloadListener2.onFailed(ex);
                        }
                    }
                }
            }
            final StringBuilder sb = new StringBuilder();
            sb.append(decode(422, 448, 1696));
            sb.append(i);
            Logger.info(DownloadUtils.logTag, sb.toString());
            // Dropping the flag after the callbacks lets a later verifyAndRenameFile for this id
            // start a fresh run.
            DownloadUtils.listenerMap.remove(i);
            DownloadUtils.downloadingFlags.remove(i);
        }
    }

    /**
     * Entries with a null key are skipped, null values are copied as they are, and existing keys
     * in sparseArray are overwritten.
     */
    public static <K> void putAllToSparse(final SparseArray<K> sparseArray, final Map<Integer, K> map) {
        if (map != null && sparseArray != null) {
            for (final Integer n : map.keySet()) {
                if (n != null) {
                    final K value = map.get(n);
                    sparseArray.put((int)n, value);
                }
            }
        }
    }

    /**
     * Deletes both the target and the temp file (b = true).
     */
    public static void cleanDownloadFiles(final DownloadInfo downloadInfo) {
        cleanDownloadFiles(downloadInfo, true);
    }

    /**
     * Checks the finished temp file and moves it to the save path under its name, reporting
     * through downloadListener2 and through any listeners parked by concurrent calls. Only one
     * call per download id runs at a time: later calls add their listener to listenerMap and
     * return. An existing target that already passes the md5 check counts as success without a
     * move. Each exit after the flag is set goes through notifyDownloadResult, which clears the
     * flag.
     */
    public static void verifyAndRenameFile(final DownloadInfo downloadInfo, final DownloadCallback downloadCallback, final DownloadListener2 downloadListener2) {
        final StringBuilder sb = new StringBuilder();
        sb.append(decode(448, 483, 1312));
        sb.append(downloadInfo.getTargetFilePath());
        Logger.info(DownloadUtils.logTag, sb.toString());
        // True only when this call set the flag, so only then may the catch block clear it and
        // notify parked listeners.
        boolean flagSet = false;
        try {
            synchronized (DownloadUtils.downloadingFlags) {
                // Compared by reference to Boolean.TRUE, the value this class puts into the map.
                if (DownloadUtils.downloadingFlags.get(downloadInfo.getId()) == Boolean.TRUE) {
                    // a rename for this download is already running; wait for its result
                    Logger.info(DownloadUtils.logTag, decode(483, 524, 1132));
                    if (downloadListener2 != null) {
                        List<DownloadListener2> list;
                        if ((list = DownloadUtils.listenerMap.get(downloadInfo.getId())) == null) {
                            list = new ArrayList<DownloadListener2>();
                            DownloadUtils.listenerMap.put(downloadInfo.getId(), list);
                        }
                        list.add(downloadListener2);
                    }
                    return;
                }
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(decode(524, 553, 4491));
                sb2.append(downloadInfo.getId());
                Logger.info(DownloadUtils.logTag, sb2.toString());
                // The flag is set inside the lock, so two callers cannot both pass the check
                // above.
                DownloadUtils.downloadingFlags.put(downloadInfo.getId(), Boolean.TRUE);
                flagSet = true;
            }
            final File file = new File(downloadInfo.getTempPath(), downloadInfo.getTempName());
            final File file2 = new File(downloadInfo.getSavePath(), downloadInfo.getName());
            // When isPathAllowed is false, the existing target is not deleted and
            // cleanDownloadFiles below also keeps it.
            final boolean pathAllowed = isPathAllowed(downloadInfo.getSavePath());
            boolean shouldMove;
            if (file2.exists()) {
                Logger.info(DownloadUtils.logTag, decode(553, 569, 6705));
                // An existing target is checked first; a match means an earlier run already
                // finished.
                final int fileStatus = getFileStatus(file2, downloadInfo.getMd5());
                if (isCompleteStatus(fileStatus)) {
                    Logger.info(DownloadUtils.logTag, decode(569, 627, 2008));
                    downloadInfo.setTTMd5CheckStatus(fileStatus);
                    if (downloadListener2 != null) {
                        downloadListener2.onSuccess();
                    }
                    notifyDownloadResult(downloadInfo.getId(), true, null);
                    shouldMove = false;
                }
                else {
                    // The target exists but does not match and the temp file is gone. The call
                    // fails with 1005, naming both paths and the md5 status.
                    if (!file.exists()) {
                        final BaseException cause = new BaseException(1005,
                                String.format(decode(627, 777, 8723), downloadInfo.getTempPath(), downloadInfo.getTempName(),
                                        downloadInfo.getSavePath(), downloadInfo.getName(), getStatusDescription(fileStatus)));
                        if (downloadListener2 != null) {
                            downloadListener2.onFailed(cause);
                        }
                        notifyDownloadResult(downloadInfo.getId(), false, cause);
                        shouldMove = false;
                    }
                    else {
                        shouldMove = true;
                    }
                    // The stale target must go before the move. If delete fails after a failure
                    // was already reported, it is only sent to DownloadMonitor as 1038. If a move
                    // was still planned, the call fails with 1037.
                    if (pathAllowed && !file2.delete()) {
                        if (!shouldMove) {
                            if (downloadCallback != null) {
                                DownloadMonitor.report(downloadCallback, downloadInfo,
                                        new BaseException(1038, decode(777, 873, 6328)), downloadInfo.getStatus());
                            }
                        }
                        else {
                            final BaseException cause = new BaseException(1037, decode(873, 934, 8829) + getStatusDescription(fileStatus));
                            if (downloadListener2 != null) {
                                downloadListener2.onFailed(cause);
                            }
                            notifyDownloadResult(downloadInfo.getId(), false, cause);
                            shouldMove = false;
                        }
                    }
                }
            }
            else if (file.exists()) {
                // There is no target yet, so the temp file is moved when it exists.
                shouldMove = true;
            }
            else {
                // Neither file exists, so the call fails with 1005.
                final BaseException cause = new BaseException(1005,
                        String.format(decode(934, 1032, 1978), downloadInfo.getTempPath(), downloadInfo.getTempName(),
                                downloadInfo.getSavePath(), downloadInfo.getName()));
                if (downloadListener2 != null) {
                    downloadListener2.onFailed(cause);
                }
                notifyDownloadResult(downloadInfo.getId(), false, cause);
                shouldMove = false;
            }
            if (shouldMove) {
                boolean failed;
                BaseException error;
                try {
                    // The setting value defaults to 2. A value of 0 skips the md5 check, 1 checks
                    // and records the status but moves anyway, and 2 or more also refuses a
                    // mismatch.
                    final int checkLevel = DownloadSetting.forId(downloadInfo.getId()).getInt(decode(1032, 1059, 6050), 2);
                    if (checkLevel > 0) {
                        final int fileStatus2 = getFileStatus(file, downloadInfo.getMd5());
                        downloadInfo.setTTMd5CheckStatus(fileStatus2);
                        if (checkLevel >= 2 && !isCompleteStatus(fileStatus2)) {
                            // On a mismatch the temp file is deleted, along with the target when
                            // the path is allowed, and the call ends with 1034.
                            final BaseException cause = new BaseException(1034, getStatusDescription(fileStatus2));
                            if (downloadListener2 != null) {
                                downloadListener2.onFailed(cause);
                            }
                            notifyDownloadResult(downloadInfo.getId(), false, cause);
                            cleanDownloadFiles(downloadInfo, pathAllowed);
                            return;
                        }
                    }
                    // moveFile renames, or copies and then deletes the source when the rename
                    // fails.
                    failed = !moveFile(file, file2);
                    error = null;
                }
                catch (BaseException ex) {
                    // When moveFile throws, a decoded boolean setting decides whether this counts
                    // as a failure. With that setting false, the move is reported as success
                    // despite the exception.
                    failed = DownloadSetting.forId(downloadInfo.getId()).getBoolean(decode(1059, 1081, 9190));
                    error = ex;
                }
                if (failed) {
                    // A plain false from moveFile gets a 1038 error that names both paths.
                    if (error == null) {
                        error = new BaseException(1038,
                                String.format(decode(1081, 1149, 5709), downloadInfo.getTempPath(), downloadInfo.getTempName(),
                                        downloadInfo.getSavePath(), downloadInfo.getName()));
                    }
                    if (downloadListener2 != null) {
                        downloadListener2.onFailed(error);
                    }
                    notifyDownloadResult(downloadInfo.getId(), false, error);
                }
                else {
                    if (downloadListener2 != null) {
                        downloadListener2.onSuccess();
                    }
                    notifyDownloadResult(downloadInfo.getId(), true, null);
                }
            }
        }
        catch (Throwable cause) {
            // Any unexpected throwable is reported as 1038. If the flag was set above, parked
            // listeners are told as well and the flag is cleared.
            Logger.info(DownloadUtils.logTag, decode(1149, 1180, 871) + cause.getMessage());
            // The message is the throwable's text after a decoded prefix, joined by
            // buildErrorMessage.
            final BaseException error = new BaseException(1038, buildErrorMessage(cause, decode(1180, 1200, 1948)));
            if (downloadListener2 != null) {
                downloadListener2.onFailed(error);
            }
            if (flagSet) {
                notifyDownloadResult(downloadInfo.getId(), false, error);
            }
        }
    }

    /**
     * With a null str, returns only the throwable's text. Otherwise returns str, a decoded
     * one-char separator and then the text. A null t adds an empty string.
     */
    public static String buildErrorMessage(final Throwable t, final String str) {
        if (str == null) {
            return extractMatchOrThrowable(t);
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(decode(1795, 1796, 626));
        sb.append(extractMatchOrThrowable(t));
        return sb.toString();
    }

    /**
     * Asks the app's exception handler to convert t, then t's cause when t yields nothing. A
     * converted exception is thrown again as a new DownloadRuntimeException that keeps its code
     * and extra and has s put in front of its message. With no conversion the method returns
     * normally and the caller carries on.
     */
    public static void throwDownloadException(final Throwable t, final String s) throws DownloadRuntimeException {
        DownloadRuntimeException exception = AppContextProvider.getExceptionHandler().convertException(t, null);
        if (exception == null) {
            exception = AppContextProvider.getExceptionHandler().convertException(t.getCause(), null);
        }
        if (exception != null) {
            final String message = buildErrorMessage(exception, s);
            throw new DownloadRuntimeException(exception.getErrorCode(), message).setExtra(exception.getExtra());
        }
    }

    /**
     * Copies the file named obj in the save path onto the info's current name in the same
     * directory; the obj file is left in place. Does nothing for a null info, an empty obj or an
     * obj equal to the current name. A target that exists but is not writable, or a copy that
     * returns false, throws 1001.
     */
    public static void renameDownloadFile(final DownloadInfo downloadInfo, final String obj) throws BaseException {
        if (downloadInfo == null || TextUtils.isEmpty(obj) || obj.equals(downloadInfo.getName())) {
            return;
        }
        final File file = new File(downloadInfo.getSavePath(), obj);
        final File file2 = new File(downloadInfo.getSavePath(), downloadInfo.getName());
        Log.e(DownloadUtils.logTag, decode(1200, 1245, 5748) + file.getPath() + decode(1245, 1257, 7410) + file2.getPath());
        if (file2.exists() && !file2.canWrite()) {
            throw new BaseException(1001, decode(1257, 1293, 2657));
        }
        if (!copyFile(file, file2)) {
            final Object[] array = new Object[4];
            array[0] = downloadInfo.getSavePath();
            array[1] = obj;
            array[2] = downloadInfo.getSavePath();
            array[3] = downloadInfo.getName();
            throw new BaseException(1001, String.format(decode(1293, 1351, 8172), array));
        }
    }

    /**
     * Deletes the temp file, and with b also the target file and the hashed save directory. A
     * redirected save path also goes through cleanRedirectFiles. Every error is printed and
     * swallowed.
     */
    public static void cleanDownloadFiles(final DownloadInfo downloadInfo, final boolean b) {
        if (downloadInfo == null) {
            return;
        }
        try {
            if (b) {
                deleteFile(downloadInfo.getSavePath(), downloadInfo.getName());
            }
            deleteFile(downloadInfo.getTempPath(), downloadInfo.getTempName());
            if (downloadInfo.isSavePathRedirected()) {
                cleanRedirectFiles(downloadInfo);
            }
            if (b) {
                // Only a save path that contains the URL's digest, as buildHashedPath makes it, is
                // removed. deleteDirectory succeeds only for an empty directory.
                final String digestString = digestString(downloadInfo.getUrl());
                if (!TextUtils.isEmpty(digestString) && !TextUtils.isEmpty(downloadInfo.getSavePath()) && downloadInfo.getSavePath().contains(digestString)) {
                    deleteDirectory(downloadInfo.getSavePath());
                }
            }
        }
        catch (Throwable t2) {
            t2.printStackTrace();
        }
    }

    /**
     * Always throws, mapping the IOException type to a BaseException code. ConnectException,
     * NoRouteToHostException and PortUnreachableException are SocketExceptions,
     * SocketTimeoutException is an InterruptedIOException and SSLHandshakeException is an
     * SSLException, so each subclass is tested before its parent. A text holding the no-space
     * marker gives 1006; anything else gives 1023.
     */
    public static void throwNetworkException(final IOException obj, final String s) throws BaseException {
        // A null s becomes empty, so the message still starts with the decoded separator.
        final String buildErrorMessage = buildErrorMessage(obj, s == null ? "" : s);
        if (obj instanceof ConnectException) {
            throw new BaseException(1041, buildErrorMessage);
        }
        if (obj instanceof UnknownHostException) {
            throw new BaseException(1055, buildErrorMessage);
        }
        if (obj instanceof NoRouteToHostException) {
            throw new BaseException(1056, buildErrorMessage);
        }
        if (obj instanceof UnknownServiceException) {
            throw new BaseException(1057, buildErrorMessage);
        }
        if (obj instanceof PortUnreachableException) {
            throw new BaseException(1058, buildErrorMessage);
        }
        if (obj instanceof SocketTimeoutException) {
            throw new BaseException(1048, buildErrorMessage);
        }
        if (obj instanceof SocketException) {
            throw new BaseException(1059, buildErrorMessage);
        }
        if (obj instanceof HttpRetryException) {
            throw new BaseException(1060, buildErrorMessage);
        }
        if (obj instanceof ProtocolException) {
            throw new BaseException(1061, buildErrorMessage);
        }
        if (obj instanceof MalformedURLException) {
            throw new BaseException(1062, buildErrorMessage);
        }
        if (obj instanceof FileNotFoundException) {
            throw new BaseException(1063, buildErrorMessage);
        }
        if (obj instanceof InterruptedIOException) {
            throw new BaseException(1064, buildErrorMessage);
        }
        if (obj instanceof UnsupportedEncodingException) {
            throw new BaseException(1065, buildErrorMessage);
        }
        if (obj instanceof EOFException) {
            throw new BaseException(1066, buildErrorMessage);
        }
        if (obj instanceof StreamResetException) {
            throw new BaseException(1067, buildErrorMessage);
        }
        if (obj instanceof SSLException) {
            throw new BaseException(1011, buildErrorMessage);
        }
        if (isNoSpaceError(obj)) {
            throw new BaseException(1006, buildErrorMessage);
        }
        throw new BaseException(1023, buildErrorMessage);
    }

    /**
     * Always throws. A BaseException is thrown again as it is, with s and a decoded separator put
     * in front of its message. Other throwables are classified first by type and by markers in
     * their text, and any that are not IOExceptions become 1000. An IOException goes to the
     * exception handler through throwDownloadException and, if nothing is converted, to
     * throwNetworkException.
     */
    public static void rethrowAsBaseException(final Throwable t, final String s) throws BaseException {
        String str = s;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        if (t instanceof BaseException) {
            final BaseException ex = (BaseException)t;
            ex.setErrorMsg(str + decode(1351, 1352, 3609) + ex.getErrorMessage());
            throw ex;
        }
        // The text checks run before the IOException type mapping, so a SocketTimeoutException is
        // caught here as 1048 by isTimeoutError.
        if (t instanceof SSLHandshakeException) {
            throw new BaseException(1011, buildErrorMessage(t, str));
        }
        if (isTimeoutError(t)) {
            throw new BaseException(1048, buildErrorMessage(t, str));
        }
        if (isRedirectError(t)) {
            // Redirect and cancel markers are reported as HttpStatusException with status 412 and
            // 416, the two statuses isRangeError recognizes.
            throw new HttpStatusException(1004, 412, buildErrorMessage(t, str));
        }
        if (isCancelError(t)) {
            throw new HttpStatusException(1004, 416, buildErrorMessage(t, str));
        }
        if (isForbiddenError(t)) {
            throw new BaseException(1047, buildErrorMessage(t, str));
        }
        if (isStreamError(t)) {
            throw new BaseException(1049, buildErrorMessage(t, str));
        }
        if (isConnectError(t)) {
            throw new BaseException(1041, buildErrorMessage(t, str));
        }
        // Only throwables that are not IOExceptions reach 1000 here; IOExceptions continue below.
        if (!(t instanceof IOException)) {
            throw new BaseException(1000, buildErrorMessage(t, str));
        }
        // Passes the original s, which may be null; throwNetworkException turns a null into empty.
        throwDownloadException(t, s);
        throwNetworkException((IOException)t, s);
    }

    /**
     * Adds a decoded header with the throttle speed only when that speed is positive.
     */
    public static void addThrottleParam(final List<HttpHeader> list, final DownloadInfo downloadInfo) {
        final long throttleNetSpeed = downloadInfo.getThrottleNetSpeed();
        if (throttleNetSpeed > 0L) {
            list.add(new HttpHeader(decode(1352, 1376, 4779), String.valueOf(throttleNetSpeed)));
        }
    }

    /**
     * Uses a decoded config object from the download's settings. It deletes the file that config
     * names from the save path, then removes the empty directories that the redirect naming added.
     * Returns early when there is no config.
     */
    public static void cleanRedirectFiles(final DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        final DownloadSetting setting = DownloadSetting.forId(downloadInfo.getId());
        final JSONObject config = setting.optJSONObject(decode(1796, 1808, 3830));
        if (config == null) {
            return;
        }
        final String optString = config.optString(decode(1808, 1816, 8468));
        if (!TextUtils.isEmpty(optString)) {
            deleteFile(downloadInfo.getSavePath(), optString);
        }
        // The title is preferred as the base name; an empty title falls back to the file name.
        String title = downloadInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = downloadInfo.getName();
        }
        final String buildFileName = buildFileName(title, setting);
        final String savePath = downloadInfo.getSavePath();
        if (!TextUtils.isEmpty(buildFileName) && !TextUtils.isEmpty(savePath)) {
            File file = new File(buildFileName);
            File file2;
            // Walks up both paths together while their last components match, deleting each
            // save-path directory on the way. For example, the name "x/y" with the save path
            // "/s/x/y" deletes "/s/x/y" and then "/s/x", and stops when "x" has no parent.
            for (file2 = new File(savePath); file != null && file2 != null && file2.isDirectory() && TextUtils.equals(file.getName(), file2.getName()); file = file.getParentFile(), file2 = file2.getParentFile()) {
                deleteDirectory(file2.getPath());
            }
        }
    }

    /**
     * Closes each non-null cursor, printing failures and carrying on; a null array does nothing.
     */
    public static void closeCursors(final Cursor... array) {
        if (array == null) {
            return;
        }
        for (final Cursor cursor : array) {
            if (cursor != null) {
                try {
                    cursor.close();
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies file to file2 through channels, then compares the two lengths and throws IOException
     * with both sizes on a mismatch. With b it also copies the source's last-modified time.
     * Try-with-resources closes the streams before the size check.
     */
    @TargetApi(19)
    public static void copyFileChannel(final File file, final File file2, final boolean b) throws IOException {
        // A directory at the destination is refused before FileOutputStream would fail on it.
        if (file2.exists() && file2.isDirectory()) {
            throw new IOException(decode(1816, 1829, 8485) + file2 + decode(1829, 1856, 2100));
        }
        try (final FileInputStream fileInputStream = new FileInputStream(file);
             final FileChannel channel = fileInputStream.getChannel();
             final FileOutputStream fileOutputStream = new FileOutputStream(file2);
             final FileChannel outputChannel = fileOutputStream.getChannel()) {
            final long size = channel.size();
            long transferred;
            // copy in slices of at most 30 MB
            for (long index = 0L; index < size; index += transferred) {
                final long remaining = size - index;
                // A 70 MB file copies as 30 MB, 30 MB and then 10 MB; 31457280 is 30 × 1048576.
                transferred = outputChannel.transferFrom(channel, index, remaining > 31457280L ? 31457280L : remaining);
                // A zero transfer ends the loop so a short source cannot spin it forever, and the
                // length check below reports the shortfall.
                if (transferred == 0L) {
                    break;
                }
            }
        }
        final long length = file.length();
        final long length2 = file2.length();
        if (length != length2) {
            throw new IOException(decode(1856, 1891, 5519) + file + decode(1891, 1897, 7193) + file2 + decode(1897, 1916, 8505) + length + decode(1916, 1925, 9267) + length2);
        }
        if (b) {
            file2.setLastModified(file.lastModified());
        }
    }

    /**
     * Only timeouts above 300 are sent, as a decoded header; smaller values are left out.
     */
    public static void addTtnetTimeoutParam(final List<HttpHeader> list, final DownloadInfo downloadInfo) {
        final long ttnetProtectTimeout = downloadInfo.getTtnetProtectTimeout();
        if (ttnetProtectTimeout > 300L) {
            list.add(new HttpHeader(decode(1925, 1952, 9104), String.valueOf(ttnetProtectTimeout)));
        }
    }

    /**
     * Both parts must be non-empty. A missing file is ignored, and the result of delete is not
     * checked.
     */
    public static void deleteFile(final String s, final String pathname) {
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(pathname)) {
            final File file = new File(s, pathname);
            if (file.exists()) {
                Log.e(DownloadUtils.logTag, decode(2005, 2017, 5401) + s + decode(2017, 2018, 5043) + pathname);
                file.delete();
            }
        }
    }

    /**
     * Creates a missing directory. Returns true only when the path ends up a directory, so an
     * existing regular file gives false; exceptions also give false.
     */
    public static boolean ensureDirectory(final File obj) {
        if (obj == null) {
            return false;
        }
        try {
            if (!obj.exists() && !obj.mkdirs()) {
                return false;
            }
            return obj.isDirectory();
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * Keeps the source's last-modified time on the copy.
     */
    public static boolean copyFile(final File file, final File file2) throws BaseException {
        return copyFile(file, file2, true);
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED; a null context or an empty permission name gives
     * false.
     */
    public static boolean hasPermission(final Context context, final String s) {
        return context != null && !TextUtils.isEmpty(s) && context.checkCallingOrSelfPermission(s) == 0;
    }

    /**
     * Only error code 1051 counts.
     */
    public static boolean isSpecialError(final BaseException ex) {
        return ex != null && ex.getErrorCode() == 1051;
    }

    /**
     * The md5 status values 0 and 2 count as complete; every other value from getFileStatus is
     * treated as a mismatch.
     */
    public static boolean isCompleteStatus(final int n) {
        return n == 0 || n == 2;
    }

    /**
     * With AndroidVersion.checkFlag(16777216), only code 206 or 1 qualifies. Otherwise a code
     * below 400 qualifies when it is 206 or 1, or when anObject equals a decoded value.
     */
    public static boolean isPartialResponse(final int n, final String anObject) {
        if (AndroidVersion.checkFlag(16777216)) {
            if (n != 206 && n != 1) {
                return false;
            }
        }
        else {
            if (n >= 400) {
                return false;
            }
            if (n != 206 && n != 1 && !decode(1377, 1382, 3084).equals(anObject)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Codes 1000, 1032, 1033, 1034, 1008, 1026, 1027, 1044 and 1020 always retry. Any other code
     * except 1049, 1055 and 1006 retries only while fewer than 8388608 bytes (8 MiB) have been
     * downloaded. For example, code 1023 at 5 MiB retries, but at 10 MiB it does not.
     */
    public static boolean shouldRetry(final BaseException ex, final DownloadInfo downloadInfo) {
        if (ex == null) {
            return false;
        }
        final int errorCode = ex.getErrorCode();
        return errorCode == 1000 || errorCode == 1032 || errorCode == 1033 || errorCode == 1034 || errorCode == 1008 || errorCode == 1026 || errorCode == 1027 || errorCode == 1044 || errorCode == 1020 || (errorCode != 1049 && errorCode != 1055 && errorCode != 1006 && downloadInfo != null && downloadInfo.getCurBytes() < 8388608L);
    }

    /**
     * True only when b is false, both path parts are set, the file exists and its md5 status is
     * complete. An OutOfMemoryError during the check is printed and gives false.
     */
    public static boolean isFileComplete(final DownloadInfo downloadInfo, final boolean b, final String s) {
        if (!b && !TextUtils.isEmpty(downloadInfo.getSavePath()) && !TextUtils.isEmpty(downloadInfo.getName())) {
            try {
                if (new File(downloadInfo.getSavePath(), downloadInfo.getName()).exists() && checkFileStatus(downloadInfo.getSavePath(), downloadInfo.getName(), s)) {
                    return true;
                }
            }
            catch (OutOfMemoryError outOfMemoryError) {
                outOfMemoryError.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True only for status -3 when the file is absent.
     */
    public static boolean isFileMissing(final int n, final String s, final String s2) {
        return n == -3 && !fileExists(s, s2);
    }

    /**
     * Returns false without copying for null files, a missing or directory source, or when both
     * files resolve to the same canonical path. Creates the destination's parent, throwing 1053 on
     * failure, and refuses an existing destination that is not writable. Other failures go through
     * rethrowAsBaseException, which always throws.
     */
    public static boolean copyFile(final File file, final File file2, final boolean b) throws BaseException {
        try {
            if (file == null || file2 == null || !file.exists() || file.isDirectory()
                    || file.getCanonicalPath().equals(file2.getCanonicalPath())) {
                return false;
            }
            final File parentFile = file2.getParentFile();
            final String prefix = decode(1382, 1395, 6164);
            // mkdirs returns false when the directory already exists, so isDirectory decides
            // whether that counts as a failure.
            if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory()) {
                throw new BaseException(1053, prefix + parentFile + decode(1395, 1424, 10085));
            }
            Log.e(DownloadUtils.logTag, decode(1424, 1442, 6759) + file.getPath() + decode(1442, 1452, 7903) + file2.getPath());
            if (file2.exists() && !file2.canWrite()) {
                // This IOException is caught below and thrown again through rethrowAsBaseException
                // with a decoded prefix.
                throw new IOException(prefix + file2 + decode(1452, 1477, 4954));
            }
            copyFileChannel(file, file2, b);
            return true;
        }
        catch (BaseException ex) {
            throw ex;
        }
        catch (Throwable t) {
            rethrowAsBaseException(t, decode(1477, 1485, 1888));
            return false;
        }
    }

    public static boolean checkFileStatus(final String s, final String s2, final String s3) {
        return isCompleteStatus(getFileStatus(s, s2, s3));
    }

    /**
     * True for a SocketTimeoutException, or when the throwable's text contains either of two
     * decoded markers.
     */
    public static boolean isTimeoutError(final Throwable t) {
        if (t == null) {
            return false;
        }
        final String extractMatchOrThrowable = extractMatchOrThrowable(t);
        return t instanceof SocketTimeoutException || (!TextUtils.isEmpty(extractMatchOrThrowable) && (extractMatchOrThrowable.contains(decode(1485, 1493, 7586)) || extractMatchOrThrowable.contains(decode(1493, 1501, 9455))));
    }

    /**
     * True for the same instance, or for two non-null lists with equal sizes and equal sets of
     * headers; order is ignored. Two nulls are equal through the first check.
     */
    public static boolean isSameList(final List<HttpHeader> list, final List<HttpHeader> list2) {
        if (list == list2) {
            return true;
        }
        if (list != null && list2 != null) {
            if (list.size() != list2.size()) {
                return false;
            }
            return new HashSet<HttpHeader>(list).equals(new HashSet<HttpHeader>(list2));
        }
        return false;
    }

    /**
     * md5 status of the file pathname in directory s, checked against the md5 s2.
     */
    public static int getFileStatus(final String s, final String pathname, final String s2) {
        return getFileStatus(new File(s, pathname), s2);
    }

    /**
     * Reads a decoded header and applies a decoded regex whose first two groups are parsed as the
     * start and end offsets. The length is end - start + 1, so 0 and 999 give 1000. Returns -1
     * when the header is missing, the regex finds no match or a number fails to parse.
     */
    public static long getContentRangeLength(final HttpResponse2 httpResponse2) {
        if (httpResponse2 == null) {
            return -1L;
        }
        final String headerIgnoreCase = getHeaderIgnoreCase(httpResponse2, decode(1501, 1514, 379));
        if (TextUtils.isEmpty(headerIgnoreCase)) {
            return -1L;
        }
        try {
            // The pattern is compiled again on every call.
            final Matcher matcher = Pattern.compile(decode(1514, 1535, 5364)).matcher(headerIgnoreCase);
            if (matcher.find()) {
                final long start = Long.parseLong(matcher.group(1));
                return Long.parseLong(matcher.group(2)) - start + 1L;
            }
        }
        catch (Exception ex) {
            final StringBuilder sb = new StringBuilder();
            sb.append(decode(1535, 1582, 3476));
            sb.append(ex);
            Logger.error(DownloadUtils.logTag, sb.toString());
        }
        return -1L;
    }

    /**
     * True when getContentLength gives -1. With AndroidVersion.checkFlag(8) it is also true when a
     * decoded header equals a decoded value.
     */
    public static boolean isContentLengthUnknown(final HttpResponse2 httpResponse2) {
        if (httpResponse2 == null) {
            return false;
        }
        if (AndroidVersion.checkFlag(8)) {
            final String header = httpResponse2.getResponseHeaderField(decode(2029, 2046, 608));
            return decode(2046, 2053, 9983).equals(header) || getContentLength(httpResponse2) == -1L;
        }
        return getContentLength(httpResponse2) == -1L;
    }

    /**
     * Splits str on a decoded one-char separator and parses the second piece. Null, fewer than two
     * pieces or a non-number gives -1, and the last case also logs an error.
     */
    public static long parseContentLength(final String str) {
        if (str == null) {
            return -1L;
        }
        final String[] split = str.split(decode(1582, 1583, 821));
        if (split.length >= 2) {
            try {
                return Long.parseLong(split[1]);
            }
            catch (NumberFormatException ex) {
                final StringBuilder sb = new StringBuilder();
                sb.append(decode(1583, 1617, 1599));
                sb.append(str);
                Logger.error(DownloadUtils.logTag, sb.toString());
                return -1L;
            }
        }
        return -1L;
    }

    /**
     * Sum of getDownloadedBytes over all chunks; an empty list gives 0.
     */
    public static long sumChunkBytes(final List<DownloadChunk> list) {
        final Iterator<DownloadChunk> iterator = list.iterator();
        long n = 0L;
        while (iterator.hasNext()) {
            n += iterator.next().getDownloadedBytes();
        }
        return n;
    }

    /**
     * Builds a decoded prefix, the code n and a decoded suffix, then appends a decoded description
     * for codes 0 to 6. Code 99 adds its description and falls through to default, which returns
     * the text built so far. Other codes get no description.
     */
    public static String getStatusDescription(final int n) {
        String s = decode(1617, 1636, 8410) + n + decode(1636, 1638, 8987);
        switch (n) {
            case 6: {
                return s + decode(1638, 1656, 5028);
            }
            case 5: {
                return s + decode(1656, 1670, 7585);
            }
            case 4: {
                return s + decode(1670, 1692, 7373);
            }
            case 3: {
                return s + decode(1692, 1717, 5720);
            }
            case 2: {
                return s + decode(1717, 1726, 479);
            }
            case 1: {
                return s + decode(1726, 1739, 5743);
            }
            case 0: {
                return s + decode(1739, 1748, 9328);
            }
            case 99: {
                s += decode(1748, 1761, 3457);
            }
            default: {
                return s;
            }
        }
    }

    /**
     * Both parts must be non-empty before the file is checked.
     */
    public static boolean fileExists(final String s, final String pathname) {
        return !TextUtils.isEmpty(s) && !TextUtils.isEmpty(pathname) && new File(s, pathname).exists();
    }

    /**
     * Looks up the name as given. When a global decoded setting (default true) allows it, an empty
     * result is retried with the name in lower case and then in upper case. A null response or an
     * empty name gives null.
     */
    public static String getHeaderIgnoreCase(final HttpResponse2 httpResponse2, final String str) {
        if (httpResponse2 != null && !TextUtils.isEmpty(str)) {
            final String header = httpResponse2.getResponseHeaderField(str);
            if (!DownloadSetting.global().optBoolean(decode(1761, 1795, 1143), true)) {
                return header;
            }
            String header2;
            if (TextUtils.isEmpty(header)) {
                header2 = httpResponse2.getResponseHeaderField(str.toLowerCase());
            }
            else {
                header2 = header;
            }
            if (TextUtils.isEmpty(header2)) {
                header2 = httpResponse2.getResponseHeaderField(str.toUpperCase());
            }
            return header2;
        }
        return null;
    }

    /**
     * Prefers s2 when it is non-empty, otherwise s; gives null when both are empty.
     */
    public static String pickNonEmpty(final String s, final String s2) {
        if (TextUtils.isEmpty(s) && TextUtils.isEmpty(s2)) {
            return null;
        }
        if (!TextUtils.isEmpty(s2)) {
            return s2;
        }
        return s;
    }

    /**
     * True when the throwable's text contains a decoded marker.
     */
    public static boolean isStreamError(final Throwable t) {
        if (t == null) {
            return false;
        }
        final String extractMatchOrThrowable = extractMatchOrThrowable(t);
        return !TextUtils.isEmpty(extractMatchOrThrowable) && extractMatchOrThrowable.contains(decode(2053, 2074, 1902));
    }

    /**
     * True when some header has both its name and its value equal to the same decoded string; a
     * null or empty list gives false.
     */
    public static boolean hasMarkerParam(final List<HttpHeader> list) {
        if (list != null) {
            if (list.size() == 0) {
                return false;
            }
            for (final HttpHeader httpHeader : list) {
                if (httpHeader != null && !TextUtils.isEmpty(httpHeader.getName()) && !TextUtils.isEmpty(httpHeader.getValue()) && decode(2074, 2092, 1060).equals(httpHeader.getName()) && decode(2074, 2092, 1060).equals(httpHeader.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Free bytes on the file system that holds path. API 18 and later read getAvailableBytes
     * directly; older releases multiply blocks by block size in long, so large volumes do not
     * overflow int. An invalid path (IllegalArgumentException from StatFs) throws 1050, and
     * anything else throws 1052.
     */
    public static long getAvailableSpace(final String path) throws BaseException {
        try {
            final StatFs statFs = new StatFs(path);
            long availableSize;
            if (Build.VERSION.SDK_INT >= 18) {
                availableSize = statFs.getAvailableBytes();
            }
            else {
                availableSize = statFs.getAvailableBlocks() * (long)statFs.getBlockSize();
            }
            return availableSize;
        }
        catch (IllegalArgumentException ex) {
            throw new BaseException(1050, ex);
        }
        catch (Throwable t) {
            throw new BaseException(1052, t);
        }
    }

    /**
     * Smallest effective offset among non-null chunks, skipping any chunk whose effective offset
     * is beyond a non-zero end offset. For example, offsets 500 and 200 with ends 999 and 399 give
     * 200, and a chunk at 1200 with end 999 is ignored. Gives -1 when the list is null or empty,
     * or when every chunk is skipped.
     */
    public static long getMinChunkStart(final List<DownloadChunk> list) {
        long n = -1L;
        if (list != null && !list.isEmpty()) {
            n = -1L;
            for (final DownloadChunk downloadChunk : list) {
                if (downloadChunk == null) {
                    continue;
                }
                if ((downloadChunk.getEffectiveOffset() > downloadChunk.getEndOffset() && downloadChunk.getEndOffset() != 0L) || (n != -1L && n <= downloadChunk.getEffectiveOffset())) {
                    continue;
                }
                n = downloadChunk.getEffectiveOffset();
            }
        }
        return n;
    }

    /**
     * Returns the cached name, or searches the running process list for the entry whose pid is
     * this process. If none matches or the lookup throws, it reads the command line through
     * readProcessCmdline. The result is cached, and a null result is looked up again on the next
     * call because of the isEmpty check.
     */
    public static String getProcessName(final Context context) {
        if (!TextUtils.isEmpty(DownloadUtils.processName)) {
            return DownloadUtils.processName;
        }
        try {
            final int pid = android.os.Process.myPid();
            final ActivityManager activityManager = (ActivityManager)context.getSystemService(decode(2092, 2100, 2074));
            if (activityManager != null) {
                for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
                    if (runningAppProcessInfo.pid == pid) {
                        if (Logger.isDebugEnabled()) {
                            final String tag = decode(2100, 2107, 7370);
                            final StringBuilder sb = new StringBuilder();
                            sb.append(decode(2107, 2121, 33));
                            sb.append(runningAppProcessInfo.processName);
                            Logger.info(tag, sb.toString());
                        }
                        // Stores the name in the cache and returns it in one step.
                        return DownloadUtils.processName = runningAppProcessInfo.processName;
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // The fallback result is cached even when it is null.
        return DownloadUtils.processName = readProcessCmdline();
    }

    /**
     * The main process is one whose name contains no decoded marker char and equals the package
     * name. The answer is cached, including a FALSE caused by a failed name lookup.
     */
    public static boolean isMainProcess() {
        if (DownloadUtils.isMainProcessCache != null) {
            return DownloadUtils.isMainProcessCache;
        }
        final String currentProcessName = getProcessName(AppContextProvider.getAppContext());
        if (currentProcessName != null && currentProcessName.contains(decode(1376, 1377, 1915))) {
            DownloadUtils.isMainProcessCache = Boolean.FALSE;
        }
        else {
            DownloadUtils.isMainProcessCache = currentProcessName != null && currentProcessName.equals(AppContextProvider.getAppContext().getPackageName());
        }
        return DownloadUtils.isMainProcessCache;
    }

    /**
     * The download process is one whose name equals the package name plus a decoded suffix; the
     * answer is cached like isMainProcess.
     */
    public static boolean isDownloadProcess() {
        if (DownloadUtils.isDownloadProcessCache != null) {
            return DownloadUtils.isDownloadProcessCache;
        }
        final String currentProcessName = getProcessName(AppContextProvider.getAppContext());
        if (currentProcessName != null && currentProcessName.equals(AppContextProvider.getAppContext().getPackageName() + decode(2018, 2029, 9770))) {
            DownloadUtils.isDownloadProcessCache = Boolean.TRUE;
        }
        else {
            DownloadUtils.isDownloadProcessCache = Boolean.FALSE;
        }
        return DownloadUtils.isDownloadProcessCache;
    }

    /**
     * True outside the download process when the independent process is enabled and the settings
     * instance is ready.
     */
    public static boolean isIndependentProcessAvailable() {
        return !isDownloadProcess() && AppContextProvider.isIndependentProcessEnabled() && DownloadSettingsImpl.getInstance(true).isReady();
    }

    /**
     * Compares loopers, so a thread without a looper gives false.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 200, 201 and 0 count as success.
     */
    public static boolean isSuccessCode(final int n) {
        return n == 200 || n == 201 || n == 0;
    }

    /**
     * Full (200) or partial (206) content.
     */
    public static boolean isSuccessOrPartial(final int n) {
        return n == 206 || n == 200;
    }

    /**
     * Expiry is checked only when the info asks to delete its cache on a failed check or has a
     * last-modified value. Then it counts as expired once the current time in ms is past
     * getCacheExpiredTime. Otherwise it returns false and logs why. Both paths log the result.
     */
    public static boolean isCacheExpired(final DownloadInfo downloadInfo) {
        final boolean deleteCacheIfCheckFailed = downloadInfo.isDeleteCacheIfCheckFailed();
        final String s = decode(2121, 2130, 85);
        boolean b = false;
        if (deleteCacheIfCheckFailed || !TextUtils.isEmpty(downloadInfo.getLastModified())) {
            final StringBuilder sb = new StringBuilder();
            sb.append(decode(2180, 2193, 52));
            sb.append(System.currentTimeMillis());
            sb.append(s);
            sb.append(downloadInfo.getCacheExpiredTime());
            Logger.info(DownloadUtils.logTag, sb.toString());
            if (System.currentTimeMillis() > downloadInfo.getCacheExpiredTime()) {
                b = true;
            }
        }
        else {
            Logger.info(DownloadUtils.logTag, decode(2130, 2180, 5499));
        }
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(decode(2193, 2220, 363));
        sb2.append(downloadInfo.getName());
        sb2.append(s);
        sb2.append(b);
        Logger.info(DownloadUtils.logTag, sb2.toString());
        return b;
    }

    /**
     * True when the throwable's text contains a decoded connect marker.
     */
    public static boolean isConnectError(final Throwable t) {
        if (t == null) {
            return false;
        }
        final String extractMatchOrThrowable = extractMatchOrThrowable(t);
        return !TextUtils.isEmpty(extractMatchOrThrowable) && extractMatchOrThrowable.contains(decode(2220, 2240, 3024));
    }

    /**
     * With one chunk, returns getCurBytes. With several chunks and at least two cached, returns
     * getMinChunkStart when that is 0 or more. Every other case, including a multi-chunk info with
     * fewer than two cached chunks, returns 0; a null info gives -1.
     */
    public static long getDownloadedBytes(final DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return -1L;
        }
        final List<DownloadChunk> chunks = AppContextProvider.getChunkCache().getDownloadChunk(downloadInfo.getId());
        final int chunkCount = downloadInfo.getChunkCount();
        long n = 0L;
        if (chunkCount == 1) {
            n = downloadInfo.getCurBytes();
        }
        else if (chunks != null && chunks.size() > 1) {
            final long minChunkStart = getMinChunkStart(chunks);
            if (minChunkStart >= 0L) {
                return minChunkStart;
            }
        }
        return n;
    }

    /**
     * Maps an ordinal to PRIMARY or SECONDARY; any other value gives DEFAULT.
     */
    public static DownloadStatus2 toStatusType(final int n) {
        DownloadStatus2 downloadStatus2 = DownloadStatus2.DEFAULT;
        DownloadStatus2 downloadStatus3;
        if (n == DownloadStatus2.PRIMARY.ordinal()) {
            downloadStatus3 = DownloadStatus2.PRIMARY;
        }
        else {
            downloadStatus3 = downloadStatus2;
            if (n == DownloadStatus2.SECONDARY.ordinal()) {
                downloadStatus3 = DownloadStatus2.SECONDARY;
            }
        }
        return downloadStatus3;
    }

    /**
     * Uses the global save directory, with the public Downloads directory allowed as a fallback.
     */
    public static String getDefaultSaveDir() {
        return getDownloadDir(Downloader.getInstance(AppContextProvider.getAppContext()).getGlobalSaveDir(), true);
    }

    /**
     * Hashes the string's bytes, with the algorithm and charset names decoded, and returns
     * lowercase hex. Null or empty input, or any exception, gives null.
     */
    public static String digestString(final String s) {
        try {
            if (s != null && s.length() != 0) {
                final MessageDigest instance = MessageDigest.getInstance(decode(2240, 2243, 6706));
                instance.update(s.getBytes(decode(2243, 2248, 9326)));
                return bytesToHex(instance.digest());
            }
        }
        catch (Exception ex) {
            return null;
        }
        return null;
    }

    /**
     * Appends the digest of s2 as a subdirectory of s unless s already contains it. An empty s or
     * an empty digest returns s unchanged.
     */
    public static String buildHashedPath(final String s, final String s2) {
        if (!TextUtils.isEmpty(s)) {
            final String digestString = digestString(s2);
            // The contains check stops the digest from nesting twice: "/d/ab12" with the digest
            // "ab12" stays as it is.
            if (!TextUtils.isEmpty(digestString) && !s.contains(digestString)) {
                return new File(s, digestString).getAbsolutePath();
            }
        }
        return s;
    }

    /**
     * True when the throwable's text contains a decoded marker.
     */
    public static boolean isRedirectError(final Throwable t) {
        if (t == null) {
            return false;
        }
        final String extractMatchOrThrowable = extractMatchOrThrowable(t);
        return !TextUtils.isEmpty(extractMatchOrThrowable) && extractMatchOrThrowable.contains(decode(2248, 2267, 307));
    }

    /**
     * Offset to resume from, or 0 when breakpoints are not available. A multi-chunk download
     * resumes from the sum of chunk bytes only when the cache holds exactly getChunkCount chunks,
     * and otherwise from 0. A single chunk uses getCurBytes.
     */
    public static long getResumeOffset(final DownloadInfo downloadInfo) {
        long n = 0L;
        if (downloadInfo == null) {
            return 0L;
        }
        final List<DownloadChunk> chunks = AppContextProvider.getChunkCache().getDownloadChunk(downloadInfo.getId());
        final int chunkCount = downloadInfo.getChunkCount();
        boolean b;
        if (chunkCount > 1) {
            b = true;
        }
        else {
            b = false;
        }
        if (downloadInfo.isBreakpointAvailable()) {
            if (b) {
                if (chunks != null && chunkCount == chunks.size()) {
                    return sumChunkBytes(chunks);
                }
            }
            else {
                n = downloadInfo.getCurBytes();
            }
        }
        return n;
    }

    /**
     * Temp directory lookup; the public Downloads directory is not considered.
     */
    public static String getDefaultTempDir() {
        return getDownloadDir(Downloader.getInstance(AppContextProvider.getAppContext()).getGlobalSaveTempDir(), false);
    }

    /**
     * Gives the public Downloads directory only when the storage state equals a decoded value. A
     * failure reading the state leaves the state empty and gives null.
     */
    public static File getPublicDownloadDir() {
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        }
        catch (Exception ex) {}
        if (decode(2298, 2305, 9655).equals(state)) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        return null;
    }

    /**
     * An empty s matches any process; otherwise s is compared with the current process name.
     */
    public static boolean isProcessNameMatch(final String s) {
        if (TextUtils.isEmpty(s)) {
            return true;
        }
        final String processName = getProcessName(AppContextProvider.getAppContext());
        return processName != null && processName.equals(s);
    }

    /**
     * True when the throwable's text contains a decoded marker.
     */
    public static boolean isCancelError(final Throwable t) {
        if (t == null) {
            return false;
        }
        final String extractMatchOrThrowable = extractMatchOrThrowable(t);
        return !TextUtils.isEmpty(extractMatchOrThrowable) && extractMatchOrThrowable.contains(decode(2267, 2298, 4184));
    }

    /**
     * Keeps chars from 0x20 to 0x7E and writes every other char as its code through a decoded
     * format, so a newline becomes that format applied to 10. A null s throws.
     */
    public static String escapeNonPrintable(final String s) {
        final StringBuilder sb = new StringBuilder();
        for (int length = s.length(), i = 0; i < length; ++i) {
            final char c = s.charAt(i);
            if (c > '\u001f' && c < '\u007f') {
                sb.append(c);
            }
            else {
                sb.append(String.format(decode(2305, 2311, 673), (int)c));
            }
        }
        return sb.toString();
    }

    /**
     * Hands the retry decision to the app's exception handler.
     */
    public static boolean shouldRetryException(final Throwable t) {
        return AppContextProvider.getExceptionHandler().isRetryable(t);
    }

    /**
     * Connected, but not on Wi-Fi; a null context gives false.
     */
    public static boolean isMobileNetwork() {
        final Context n = AppContextProvider.getAppContext();
        return n != null && !isWifiConnected(n) && isNetworkConnected(n);
    }

    /**
     * The restriction applies only when a global decoded int setting is above 0. Then a non-empty
     * path must start with a decoded prefix or contain a decoded fragment followed by the package
     * name. A null context or an empty path is allowed.
     */
    public static boolean isPathAllowed(final String str) {
        if (DownloadSetting.global().optInt(decode(2311, 2329, 9695)) > 0) {
            final Context n = AppContextProvider.getAppContext();
            if (n != null && !TextUtils.isEmpty(str) && !str.startsWith(decode(2329, 2334, 6387)) && !str.contains(decode(2334, 2347, 9568) + n.getPackageName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * A BaseException with 1006 is always a no-space error. Codes 1023, 1039, 1040, 1054 and 1064
     * count when their message contains a decoded marker. Other BaseExceptions and throwables that
     * are not IOExceptions give false, and other IOExceptions are checked by their text.
     */
    public static boolean isNoSpaceError(final Throwable t) {
        if (t == null) {
            return false;
        }
        final String marker = decode(2347, 2353, 7759);
        if (t instanceof BaseException) {
            final BaseException ex = (BaseException)t;
            final int errorCode = ex.getErrorCode();
            if (errorCode == 1006) {
                return true;
            }
            if (errorCode != 1023 && errorCode != 1039 && errorCode != 1040 && errorCode != 1054 && errorCode != 1064) {
                return false;
            }
            final String message = ex.getMessage();
            return !TextUtils.isEmpty(message) && message.contains(marker);
        }
        else {
            if (t instanceof IOException) {
                final String extractMatchOrThrowable = extractMatchOrThrowable(t);
                return !TextUtils.isEmpty(extractMatchOrThrowable) && extractMatchOrThrowable.contains(marker);
            }
            return false;
        }
    }

    /**
     * Parses group 1 of a decoded regex as a long; empty input, no match or a bad number gives 0.
     */
    public static long parseTotalLength(final String input) {
        if (TextUtils.isEmpty(input)) {
            return 0L;
        }
        final Matcher matcher = Pattern.compile(decode(2353, 2369, 7010)).matcher(input);
        if (matcher.find()) {
            try {
                return Long.parseLong(matcher.group(1));
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return 0L;
    }

    /**
     * Reads a file whose path is built from decoded parts and the pid, one char at a time. Reading
     * stops at a zero char or the end of the stream, so only the first zero-terminated field is
     * kept. Any failure gives null, and the reader is closed on both paths.
     */
    public static String readProcessCmdline() {
        BufferedReader reader = null;
        String result;
        try {
            final StringBuilder sb = new StringBuilder();
            sb.append(decode(2369, 2375, 2438));
            sb.append(android.os.Process.myPid());
            sb.append(decode(2375, 2383, 918));
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(sb.toString()), decode(2383, 2393, 1688)));
            final StringBuilder sb2 = new StringBuilder();
            while (true) {
                final int read = reader.read();
                if (read <= 0) {
                    break;
                }
                sb2.append((char)read);
            }
            if (Logger.isDebugEnabled()) {
                final String tag = decode(2393, 2400, 7211);
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(decode(2400, 2418, 4374));
                sb3.append(sb2.toString());
                Logger.info(tag, sb3.toString());
            }
            result = sb2.toString();
        }
        catch (Throwable t) {
            closeQuietly(reader);
            return null;
        }
        closeQuietly(reader);
        return result;
    }

    /**
     * Error codes treated as recoverable; a throwable that is not a BaseException gives false.
     */
    public static boolean isRecoverableError(final Throwable t) {
        if (!(t instanceof BaseException)) {
            return false;
        }
        final int errorCode = ((BaseException)t).getErrorCode();
        return errorCode == 1055 || errorCode == 1023 || errorCode == 1041 || errorCode == 1022 || errorCode == 1048 || errorCode == 1056 || errorCode == 1057 || errorCode == 1058 || errorCode == 1059 || errorCode == 1060 || errorCode == 1061 || errorCode == 1067 || errorCode == 1049 || errorCode == 1047 || errorCode == 1051 || errorCode == 1004 || errorCode == 1011 || errorCode == 1002 || errorCode == 1013;
    }

    /**
     * Tries two lazily compiled decoded patterns in turn and returns group 1 of the first that
     * matches. Null input, no match or an exception gives null.
     */
    public static String extractMatch(final String input) {
        if (input == null) {
            return null;
        }
        try {
            if (DownloadUtils.firstPattern == null) {
                DownloadUtils.firstPattern = Pattern.compile(decode(2418, 2456, 1285));
            }
            final Matcher matcher = DownloadUtils.firstPattern.matcher(input);
            if (matcher.find()) {
                return matcher.group(1);
            }
            if (DownloadUtils.secondPattern == null) {
                DownloadUtils.secondPattern = Pattern.compile(decode(2456, 2489, 4849));
            }
            final Matcher matcher2 = DownloadUtils.secondPattern.matcher(input);
            if (matcher2.find()) {
                return matcher2.group(1);
            }
        }
        catch (Exception ex) {
            return null;
        }
        return null;
    }

    /**
     * Throwable text from toString. A null throwable gives empty, and a toString that throws gives
     * a decoded fallback.
     */
    public static String extractMatchOrThrowable(final Throwable t) {
        if (t == null) {
            return "";
        }
        try {
            return t.toString();
        }
        catch (Throwable t2) {
            t2.printStackTrace();
            return decode(2489, 2511, 6904);
        }
    }

    /**
     * Deletes only a directory, and File.delete removes a directory only when it is empty, so a
     * non-empty or missing path gives false. The calling thread is logged.
     */
    public static boolean deleteDirectory(final String pathname) {
        Log.w(DownloadUtils.logTag, decode(2511, 2539, 283) + Thread.currentThread());
        if (!TextUtils.isEmpty(pathname)) {
            final File file = new File(pathname);
            if (file.isDirectory()) {
                if (!file.delete()) {
                    Log.w(DownloadUtils.logTag, decode(2539, 2568, 2387));
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * True when an active network is present and connected; any exception gives false.
     */
    public static boolean isNetworkConnected(final Context context) {
        try {
            final ConnectivityManager connectivityManager = getConnectivityManager(context);
            if (connectivityManager == null) {
                return false;
            }
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * True for error code 1011, or for a cause that is an SSLHandshakeException.
     */
    public static boolean isSslError(final BaseException ex) {
        return ex != null && (ex.getErrorCode() == 1011 || (ex.getCause() != null && ex.getCause() instanceof SSLHandshakeException));
    }

    /**
     * -1 is the value getContentLength and the related parsers return for an unknown length.
     */
    public static boolean isUnknownLength(final long n) {
        return n == -1L;
    }

    /**
     * Type 1 is ConnectivityManager.TYPE_WIFI, and that network must also be available.
     */
    public static boolean isWifiConnected(final Context context) {
        try {
            final ConnectivityManager connectivityManager = getConnectivityManager(context);
            if (connectivityManager == null) {
                return false;
            }
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && 1 == activeNetworkInfo.getType();
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * The file can be reused when the download is not forced and the target passes its md5 check.
     */
    public static boolean canReuseFile(final DownloadInfo downloadInfo) {
        return isFileComplete(downloadInfo, downloadInfo.isForce(), downloadInfo.getMd5());
    }

    /**
     * Status 412 or 416, the statuses rethrowAsBaseException uses for redirect and cancel markers.
     */
    public static boolean isRangeError(final BaseException ex) {
        if (ex instanceof HttpStatusException) {
            final HttpStatusException ex2 = (HttpStatusException)ex;
            return ex2.getHttpStatusCode() == 412 || ex2.getHttpStatusCode() == 416;
        }
        return false;
    }

    /**
     * True when the info is Wi-Fi only and any network is connected.
     */
    public static boolean isWifiRequired(final BaseException ex, final DownloadInfo downloadInfo) {
        return downloadInfo != null && downloadInfo.isOnlyWifi() && isNetworkConnected(AppContextProvider.getAppContext());
    }

    /**
     * Tries File.renameTo first. When that fails, it copies with copyFile, which may throw
     * BaseException, and then attempts to delete the source, printing any error from that step.
     * Returns whether the rename or the copy succeeded.
     */
    public static boolean moveFile(final File file, final File file2) throws BaseException {
        final String str = decode(1967, 1973, 7695);
        Log.e(DownloadUtils.logTag, decode(1952, 1967, 6044) + file.getPath() + str + file2.getPath());
        boolean renamed = file.renameTo(file2);
        if (!renamed) {
            // rename failed (e.g. across file systems): copy, then drop the source
            renamed = copyFile(file, file2);
            try {
                Log.e(DownloadUtils.logTag, decode(1973, 1988, 6624) + file.getPath() + str + file2.getPath());
                file.delete();
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return renamed;
    }

    /**
     * An HttpStatusException counts when its status is 403 or its text holds a decoded marker. Any
     * throwable counts when its text holds a second decoded marker.
     */
    public static boolean isForbiddenError(final Throwable t) {
        if (t == null) {
            return false;
        }
        final String extractMatchOrThrowable = extractMatchOrThrowable(t);
        if (t instanceof HttpStatusException) {
            final HttpStatusException ex = (HttpStatusException)t;
            if (ex.getHttpStatusCode() == 403 || (!TextUtils.isEmpty(extractMatchOrThrowable) && extractMatchOrThrowable.contains(decode(1988, 1991, 2404)))) {
                return true;
            }
        }
        return !TextUtils.isEmpty(extractMatchOrThrowable) && extractMatchOrThrowable.contains(decode(1991, 2000, 9892));
    }

    /**
     * Milliseconds of wall-clock time since n.
     */
    public static long elapsedSince(final long n) {
        return System.currentTimeMillis() - n;
    }
}
