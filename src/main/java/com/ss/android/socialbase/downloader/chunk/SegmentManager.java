/*
 * Coordinates a multi-connection ranged download of one file. startDownload builds the URL list
 * (the primary URL, backup URLs, and later URLs built from resolved IPs) and seeds the segment
 * list. It then starts one ChunkDownloader, waits on `lock` for the first response header, and
 * lets SegmentDownloader write data until the transfer ends. Downloader threads call back through
 * the SegmentController methods, and most of these synchronize on the manager, which guards
 * segments, pendingSegments, connections and urlList. Idle connections get work by taking a
 * pending segment, splitting the largest unclaimed range, or sharing a slow one, while scheduled
 * tasks move stalled or slow connections to another URL.
 */
package com.ss.android.socialbase.downloader.chunk;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.exception.HttpStatusException;
import com.ss.android.socialbase.downloader.exception.StreamStopException;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.ResponseInfo;
import com.ss.android.socialbase.downloader.monitor.DownloadMonitorUtils;
import com.ss.android.socialbase.downloader.network.DnsResolver;
import com.ss.android.socialbase.downloader.scheduler.DelayedTaskHandler;
import com.ss.android.socialbase.downloader.scheduler.FlowController;
import com.ss.android.socialbase.downloader.setting.TaskSettings;
import com.ss.android.socialbase.downloader.util.DownloadUtils;
import com.ss.android.socialbase.downloader.util.SpeedSampler;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 分片段下载调度管理器
 */
public class SegmentManager implements SegmentController, DnsResolver.DnsCallback {
    /**
     * Character table that is only read through $(start, end, key); the log tags, the log and
     * exception messages, and the per-task setting key used below are all slices of it.
     */
    private static short[] $ = {6814, 6815, 6808, 6799, 6813, 9009, 9021, 9065, 9077, 9071, 9080, 9084, 9081, 9044,
            9075, 9081, 9080, 9061, 9021, 8992, 9021, 7345, 7303, 7301, 7311, 7303, 7308, 7318, 7334, 7307, 7313, 7314,
            7299, 7318, 7297, 7306, 7303, 7312, 154, 149, 146, 152, 172, 147, 147, 142, 174, 153, 157, 152, 168, 148,
            142, 153, 157, 152, 198, 220, 143, 140, 153, 153, 152, 220, 193, 220, 1952, 1967, 1960, 1954, 1942, 1961,
            1961, 1972, 1940, 1955, 1959, 1954, 1938, 1966, 1972, 1955, 1959, 1954, 2044, 2022, 2027, 2027, 2027, 2027,
            2027, 2027, 2027, 2027, 2027, 2027, 2027, 2022, 1963, 1967, 1960, 1941, 1974, 1955, 1955, 1954, 2022, 2043,
            2022, 5191, 5233, 5235, 5241, 5233, 5242, 5216, 5200, 5245, 5223, 5220, 5237, 5216, 5239, 5244, 5233, 5222,
            4145, 4144, 4123, 4140, 4140, 4145, 4140, 4210, 4222, 4155, 4222, 4195, 4222, 3060, 3010, 3008, 3018, 3010,
            3017, 3027, 3043, 3022, 3028, 3031, 3014, 3027, 3012, 3023, 3010, 3029, 4130, 4153, 4130, 4151, 4154, 4214,
            4154, 4147, 4152, 4214, 4152, 4153, 4130, 4214, 4147, 4135, 4131, 4151, 4154, 4133, 4218, 4154, 4147, 4152,
            4203, 3133, 3170, 3165, 3188, 3199, 3116, 1146, 1077, 1081, 1074, 1075, 1131, 5257, 5334, 5350, 5322, 5313,
            5312, 5272, 4833, 4799, 4780, 4771, 4778, 4776, 4848, 1682, 1741, 1772, 1759, 1744, 1753, 1755, 1694, 1667,
            1694, 2549, 2476, 2475, 2485, 2553, 2532, 2553, 1921, 2014, 2040, 2015, 1985, 1936, 2132, 2117, 2128, 2134,
            2065, 2143, 2142, 2117, 2065, 2132, 2112, 2116, 2128, 2141, 2114, 2065, 2118, 2136, 2117, 2137, 2065, 2140,
            2128, 2136, 2143, 2065, 2116, 2115, 2141, 2077, 2065, 2132, 2117, 2128, 2134, 2065, 2060, 2065, 2883, 2895,
            2818, 2830, 2822, 2817, 2858, 2843, 2830, 2824, 2895, 2898, 2895, 6482, 6500, 6502, 6508, 6500, 6511, 6517,
            6469, 6504, 6514, 6513, 6496, 6517, 6498, 6505, 6500, 6515, 3792, 3801, 3798, 3804, 3796, 3805, 3816, 3799,
            3799, 3786, 3818, 3805, 3801, 3804, 3820, 3792, 3786, 3805, 3801, 3804, 3714, 3736, 3786, 3805, 3803, 3799,
            3798, 3798, 3805, 3803, 3788, 3736, 3806, 3799, 3786, 3736, 3784, 3799, 3799, 3786, 3736, 3787, 3784, 3805,
            3805, 3804, 3732, 3736, 3788, 3792, 3786, 3805, 3801, 3804, 3825, 3798, 3804, 3805, 3776, 3736, 3717, 3736,
            5840, 5849, 5846, 5852, 5844, 5853, 5864, 5847, 5847, 5834, 5866, 5853, 5849, 5852, 5868, 5840, 5834, 5853,
            5849, 5852, 5762, 5784, 5834, 5853, 5851, 5847, 5846, 5846, 5853, 5851, 5836, 5784, 5854, 5847, 5834, 5784,
            5851, 5847, 5846, 5846, 5853, 5851, 5836, 5784, 5836, 5841, 5845, 5853, 5847, 5837, 5836, 5780, 5784, 5836,
            5840, 5834, 5853, 5849, 5852, 5873, 5846, 5852, 5853, 5824, 5784, 5765, 5784, 5820, 5798, 5777, 5818, 5794,
            5819, 5817, 5818, 5812, 5809, 5766, 5797, 5808, 5808, 5809, 5765, 5818, 5818, 5799, 5871, 5877, 5793, 5818,
            5793, 5812, 5817, 5766, 5797, 5808, 5808, 5809, 5877, 5864, 5877, 7767, 7771, 7695, 7699, 7689, 7710, 7706,
            7711, 7738, 7693, 7708, 7720, 7691, 7710, 7710, 7711, 7771, 7750, 7771, 9330, 9342, 9262, 9265, 9265, 9260,
            9229, 9262, 9275, 9275, 9274, 9342, 9315, 9342, 8058, 8054, 7973, 7974, 7987, 7987, 7986, 8054, 8043, 8054,
            2275, 2235, 2215, 2237, 2218, 2222, 2219, 2182, 2209, 2219, 2218, 2231, 2287, 2290, 2287, 7533, 7515, 7513,
            7507, 7515, 7504, 7498, 7546, 7511, 7501, 7502, 7519, 7498, 7517, 7510, 7515, 7500, 5342, 5320, 5322, 5312,
            5320, 5315, 5337, 5261, 5324, 5313, 5343, 5320, 5324, 5321, 5332, 5261, 5317, 5324, 5342, 5261, 5324, 5315,
            5261, 5314, 5338, 5315, 5320, 5343, 2468, 2450, 2448, 2458, 2450, 2457, 2435, 2483, 2462, 2436, 2439, 2454,
            2435, 2452, 2463, 2450, 2437, 304, 289, 306, 307, 293, 264, 308, 308, 304, 274, 293, 307, 304, 303, 302,
            307, 293, 378, 352, 307, 293, 295, 301, 293, 302, 308, 366, 295, 293, 308, 259, 309, 306, 306, 293, 302,
            308, 271, 294, 294, 307, 293, 308, 274, 293, 289, 292, 352, 381, 352, 1130, 1122, 1144, 1066, 1085, 1067,
            1064, 1079, 1078, 1067, 1085, 1144, 1083, 1079, 1084, 1085, 1144, 1085, 1066, 1066, 1079, 1066, 1144, 1122,
            1144, 4985, 4906, 4924, 4926, 4916, 4924, 4919, 4909, 4964, 1922, 1929, 1939, 1985, 2006, 1984, 1987, 2012,
            2013, 1984, 2006, 1939, 2000, 2012, 2007, 2006, 1939, 2006, 1985, 1985, 2012, 1985, 1939, 1929, 1939, 2526,
            2445, 2459, 2457, 2451, 2459, 2448, 2442, 2499, 1649, 1607, 1605, 1615, 1607, 1612, 1622, 1638, 1611, 1617,
            1618, 1603, 1622, 1601, 1610, 1607, 1616, 192, 203, 198, 192, 200, 240, 198, 196, 206, 198, 205, 215, 235,
            215, 215, 211, 241, 198, 208, 211, 204, 205, 208, 198, 153, 207, 198, 205, 158, 9720, 9633, 9638, 9656,
            9705, 1188, 1205, 1205, 1193, 1212, 1174, 1184, 1186, 1192, 1184, 1195, 1201, 9608, 9613, 9613, 9632, 9625,
            9637, 9600, 9626, 9629, 9637, 9606, 9610, 9602, 9612, 9613, 9683, 9673, 9628, 9627, 9605, 9659, 9612, 9610,
            9606, 9627, 9613, 9673, 9684, 9673, 9431, 9441, 9443, 9449, 9441, 9450, 9456, 9408, 9453, 9463, 9460, 9445,
            9456, 9447, 9452, 9441, 9462, 3839, 3785, 3787, 3777, 3785, 3778, 3800, 3816, 3781, 3807, 3804, 3789, 3800,
            3791, 3780, 3785, 3806, 2616, 2623, 2616, 2597, 2562, 2612, 2614, 2620, 2612, 2623, 2597, 2594, 2667, 2673,
            2614, 2612, 2597, 2580, 2601, 2593, 2612, 2610, 2597, 2583, 2616, 2621, 2612, 2589, 2612, 2623, 2614, 2597,
            2617, 2673, 2668, 2673, 3162, 3180, 3182, 3172, 3180, 3175, 3197, 3149, 3168, 3194, 3193, 3176, 3197, 3178,
            3169, 3180, 3195, 1119, 1112, 1119, 1090, 1125, 1107, 1105, 1115, 1107, 1112, 1090, 1093, 1036, 1046, 1090,
            1113, 1090, 1111, 1114, 1146, 1107, 1112, 1105, 1090, 1118, 1046, 1035, 1046, 3815, 3819, 3775, 3747, 3769,
            3758, 3754, 3759, 3714, 3749, 3759, 3758, 3763, 3819, 3830, 3819, 2724, 2728, 2810, 2793, 2812, 2785, 2791,
            2728, 2741, 2728, 6280, 6276, 6343, 6348, 6349, 6344, 6336, 6376, 6337, 6346, 6339, 6352, 6348, 6276, 6297,
            6276, 4453, 4457, 4388, 4392, 4401, 4379, 4396, 4388, 4392, 4384, 4391, 4363, 4400, 4413, 4396, 4410, 4457,
            4468, 4457, 7714, 7726, 7789, 7782, 7783, 7778, 7786, 7726, 7731, 7726, 3640, 3637, 3619, 3638, 3646, 3641,
            3588, 3634, 3632, 3642, 3634, 3641, 3619, 3693, 3703, 3623, 3638, 3621, 3634, 3641, 3619, 3703, 3690, 3703,
            2203, 2221, 2223, 2213, 2221, 2214, 2236, 2188, 2209, 2235, 2232, 2217, 2236, 2219, 2208, 2221, 2234, 1910,
            1849, 1842, 1843, 1846, 1854, 1914, 1895, 1914, 4820, 4821, 4863, 4821, 4808, 4841, 4830, 4808, 4820, 4823,
            4813, 4830, 4831, 4737, 4763, 4818, 4811, 4763, 4742, 4763, 7797, 7747, 7745, 7755, 7747, 7752, 7762, 7778,
            7759, 7765, 7766, 7751, 7762, 7749, 7758, 7747, 7764, 4476, 4471, 4474, 4476, 4468, 4443, 4464, 4456, 4465,
            4467, 4464, 4478, 4475, 4445, 4454, 4459, 4474, 4460, 4389, 4415, 4472, 4474, 4459, 4444, 4458, 4461, 4445,
            4454, 4459, 4474, 4460, 4415, 4386, 4415, 6251, 6247, 6195, 6184, 6195, 6182, 6187, 6149, 6206, 6195, 6178,
            6196, 6247, 6266, 6247, 6419, 6431, 6491, 6480, 6472, 6481, 6483, 6480, 6494, 6491, 6490, 6491, 6525, 6470,
            6475, 6490, 6476, 6431, 6402, 6431, 7394, 7380, 7382, 7388, 7380, 7391, 7365, 7413, 7384, 7362, 7361, 7376,
            7365, 7378, 7385, 7380, 7363, 2387, 2405, 2407, 2413, 2405, 2414, 2420, 2372, 2409, 2419, 2416, 2401, 2420,
            2403, 2408, 2405, 2418, 9648, 9661, 9639, 9636, 9653, 9632, 9655, 9660, 9607, 9649, 9651, 9657, 9649, 9658,
            9632, 9639, 9710, 9716, 9656, 9659, 9659, 9636, 9621, 9658, 9648, 9603, 9638, 9661, 9632, 9649, 9716, 9649,
            9716, 9705, 9716, 6849, 6903, 6901, 6911, 6903, 6908, 6886, 6870, 6907, 6881, 6882, 6899, 6886, 6897, 6906,
            6903, 6880, 9878, 9883, 9857, 9858, 9875, 9862, 9873, 9882, 9889, 9879, 9877, 9887, 9879, 9884, 9862, 9857,
            9928, 9938, 9886, 9885, 9885, 9858, 9907, 9884, 9878, 9893, 9856, 9883, 9862, 9879, 9938, 9938, 9876, 9875,
            9883, 9886, 9879, 9878, 9911, 9866, 9873, 9879, 9858, 9862, 9883, 9885, 9884, 9938, 9935, 9938, 3167, 3177,
            3179, 3169, 3177, 3170, 3192, 3144, 3173, 3199, 3196, 3181, 3192, 3183, 3172, 3177, 3198, 3505, 3516, 3494,
            3493, 3508, 3489, 3510, 3517, 3462, 3504, 3506, 3512, 3504, 3515, 3489, 3494, 3567, 3567, 3505, 3514, 3490,
            3515, 3513, 3514, 3508, 3505, 3573, 3507, 3516, 3515, 3516, 3494, 3517, 3504, 3505, 9158, 9200, 9202, 9208,
            9200, 9211, 9185, 9169, 9212, 9190, 9189, 9204, 9185, 9206, 9213, 9200, 9191, 6823, 6824, 6841, 6802, 6820,
            6822, 6828, 6820, 6831, 6837, 6834, 6797, 6830, 6818, 6826, 6820, 6821, 6907, 6881, 6823, 6824, 6835, 6834,
            6837, 6881, 6908, 6881, 3813, 3817, 3752, 3757, 3757, 3817, 3751, 3756, 3774, 3817, 3759, 3744, 3771, 3770,
            3773, 3817, 3828, 3817, 8660, 8667, 8650, 8673, 8663, 8661, 8671, 8663, 8668, 8646, 8584, 8594, 8641, 8663,
            8661, 8671, 8663, 8668, 8646, 8594, 8591, 8594, 9712, 9724, 9650, 9657, 9643, 9724, 9657, 9650, 9656, 9724,
            9697, 9724, 6171, 6164, 6149, 6190, 6168, 6170, 6160, 6168, 6163, 6153, 6215, 6237, 6161, 6172, 6158, 6153,
            6237, 6158, 6168, 6170, 6160, 6168, 6163, 6153, 6237, 6208, 6237, 8489, 8485, 8555, 8544, 8562, 8485, 8544,
            8555, 8545, 8504, 8488, 8500, 2273, 2263, 2261, 2271, 2263, 2268, 2246, 2294, 2267, 2241, 2242, 2259, 2246,
            2257, 2266, 2263, 2240, 917, 920, 898, 897, 912, 901, 914, 921, 931, 916, 912, 917, 933, 921, 899, 916, 912,
            917, 971, 977, 901, 926, 901, 912, 925, 957, 916, 927, 918, 901, 921, 977, 972, 977, 7795, 7807, 7723, 7735,
            7725, 7738, 7742, 7739, 7708, 7728, 7722, 7729, 7723, 7807, 7778, 7807, 4201, 4216, 4216, 4196, 4209, 4187,
            4205, 4207, 4197, 4205, 4198, 4220, 4146, 4136, 4219, 4220, 4201, 4218, 4220, 4136, 6627, 6613, 6615, 6621,
            6613, 6622, 6596, 6644, 6617, 6595, 6592, 6609, 6596, 6611, 6616, 6613, 6594, 2589, 2572, 2572, 2576, 2565,
            2607, 2585, 2587, 2577, 2585, 2578, 2568, 2630, 2652, 5641, 5696, 5722, 5641, 5704, 5701, 5723, 5708, 5704,
            5709, 5712, 5641, 5725, 5697, 5708, 5641, 5702, 5726, 5703, 5708, 5723, 5641, 5702, 5711, 5641, 94, 79, 79,
            83, 70, 108, 90, 88, 82, 90, 81, 75, 115, 80, 92, 84, 90, 91, 5, 31, 87, 94, 76, 31, 76, 94, 82, 90, 31, 76,
            90, 88, 82, 90, 81, 75, 19, 31, 93, 74, 75, 31, 80, 72, 81, 90, 77, 31, 86, 76, 31, 81, 80, 77, 82, 94, 83,
            19, 31, 94, 93, 80, 77, 75, 17, 31, 76, 90, 88, 82, 90, 81, 75, 118, 81, 115, 86, 76, 75, 31, 2, 31, 5875,
            5858, 5858, 5886, 5867, 5825, 5879, 5877, 5887, 5879, 5884, 5862, 5854, 5885, 5873, 5881, 5879, 5878, 5800,
            5810, 5882, 5875, 5857, 5810, 5857, 5875, 5887, 5879, 5810, 5857, 5879, 5877, 5887, 5879, 5884, 5862, 5822,
            5875, 5884, 5878, 5810, 5885, 5861, 5884, 5879, 5856, 5810, 5862, 5885, 5885, 5810, 5857, 5886, 5885, 5861,
            5822, 5810, 5857, 5879, 5877, 5887, 5879, 5884, 5862, 5851, 5884, 5854, 5883, 5857, 5862, 5810, 5807, 5810,
            7711, 7694, 7694, 7698, 7687, 7725, 7707, 7705, 7699, 7707, 7696, 7690, 7730, 7697, 7709, 7701, 7707, 7706,
            7748, 7774, 7702, 7711, 7693, 7774, 7693, 7711, 7699, 7707, 7774, 7693, 7707, 7705, 7699, 7707, 7696, 7690,
            7774, 7711, 7696, 7706, 7774, 7696, 7697, 7774, 7697, 7689, 7696, 7707, 7692, 7762, 7774, 7693, 7707, 7705,
            7699, 7707, 7696, 7690, 7735, 7696, 7730, 7703, 7693, 7690, 7774, 7747, 7774, 2513, 2463, 2462, 2437, 2513,
            2452, 2441, 2456, 2434, 2437, 2512, 2513, 2451, 2436, 2437, 2513, 2457, 2448, 2434, 2513, 2448, 2463, 2462,
            2437, 2457, 2452, 2435, 2513, 2434, 2448, 2460, 2452, 2513, 2434, 2452, 2454, 2460, 2452, 2463, 2437, 2525,
            2513, 2434, 2452, 2454, 2460, 2452, 2463, 2437, 2488, 2463, 2493, 2456, 2434, 2437, 2513, 2508, 2513, 9778,
            9764, 9766, 9772, 9764, 9775, 9781, 9825, 9775, 9774, 9781, 9825, 9764, 9785, 9768, 9778, 9781, 9837, 9825,
            9763, 9780, 9781, 9825, 9769, 9760, 9778, 9825, 9760, 9775, 9774, 9781, 9769, 9764, 9779, 9825, 9778, 9760,
            9772, 9764, 9825, 9778, 9764, 9766, 9772, 9764, 9775, 9781, 2016, 2033, 2033, 2029, 2040, 2002, 2020, 2022,
            2028, 2020, 2031, 2037, 1979, 2033, 2035, 2020, 2039, 1958, 2034, 1953, 2018, 2036, 2035, 2035, 2020, 2031,
            2037, 1953, 2025, 2016, 2034, 1953, 2030, 2039, 2020, 2035, 1953, 2037, 2025, 2024, 2034, 1953, 2034, 2037,
            2016, 2035, 2037, 1965, 1953, 2033, 2035, 2020, 2039, 1953, 1980, 1953, 4759, 4763, 4808, 4830, 4828, 4822,
            4830, 4821, 4815, 4763, 4742, 4763, 7467, 7465, 7486, 7469, 7547, 7476, 7469, 7486, 7465, 7464, 7471, 7486,
            7467, 3300, 3317, 3317, 3305, 3324, 3286, 3296, 3298, 3304, 3296, 3307, 3313, 3263, 3237, 3317, 3319, 3296,
            3315, 3237, 3318, 3296, 3313, 3237, 3296, 3307, 3297, 3241, 3237, 3317, 3319, 3296, 3315, 3237, 3256, 3237,
            4057, 4040, 4040, 4052, 4033, 4075, 4061, 4063, 4053, 4061, 4054, 4044, 4084, 4055, 4059, 4051, 4061, 4060,
            3970, 4041, 3992, 4058, 4042, 4061, 4057, 4051, 5376, 5393, 5393, 5389, 5400, 5426, 5380, 5382, 5388, 5380,
            5391, 5397, 5467, 5441, 5376, 5381, 5387, 5396, 5394, 5397, 5426, 5380, 5382, 5388, 5380, 5391, 5397, 5412,
            5391, 5381, 5422, 5383, 5383, 5394, 5380, 5397, 5441, 5394, 5396, 5378, 5378, 5380, 5380, 5381, 5453, 5441,
            5393, 5395, 5380, 5399, 5441, 5468, 5441, 9647, 9662, 9662, 9634, 9655, 9629, 9643, 9641, 9635, 9643, 9632,
            9658, 9716, 9710, 9647, 9642, 9636, 9659, 9661, 9658, 9629, 9643, 9641, 9635, 9643, 9632, 9658, 9611, 9632,
            9642, 9601, 9640, 9640, 9661, 9643, 9658, 9710, 9640, 9639, 9634, 9643, 9642, 9698, 9710, 9662, 9660, 9643,
            9656, 9710, 9715, 9710, 1580, 1582, 1593, 1578, 1660, 1593, 1586, 1592, 1660, 1597, 1592, 1590, 1577, 1583,
            1576, 1660, 1594, 1597, 1589, 1584, 4716, 4733, 4733, 4705, 4724, 4702, 4712, 4714, 4704, 4712, 4707, 4729,
            4663, 4653, 4734, 4712, 4714, 4704, 4712, 4707, 4729, 4653, 4734, 4712, 4729, 4653, 4712, 4707, 4713, 4663,
            8189, 8177, 8125, 8112, 8101, 8116, 8099, 8177, 8172, 8177, 1162, 1179, 1179, 1159, 1170, 1208, 1166, 1164,
            1158, 1166, 1157, 1183, 1191, 1156, 1160, 1152, 1166, 1167, 1233, 1227, 1161, 1177, 1166, 1162, 1152, 1227,
            1241, 2327, 2310, 2310, 2330, 2319, 2341, 2323, 2321, 2331, 2323, 2328, 2306, 2380, 2390, 2361, 2365, 2390,
            4940, 4866, 4867, 4888, 4940, 4873, 4884, 4869, 4895, 4888, 4941, 4940, 4895, 4873, 4875, 4865, 4873, 4866,
            4888, 4901, 4866, 4872, 4873, 4884, 4940, 4945, 4940, 4368, 4358, 4356, 4366, 4358, 4365, 4375, 4419, 4365,
            4364, 4375, 4419, 4358, 4379, 4362, 4368, 4375, 1588, 1573, 1573, 1593, 1580, 1542, 1584, 1586, 1592, 1584,
            1595, 1569, 3495, 3566, 3572, 3495, 3558, 3563, 3573, 3554, 3558, 3555, 3582, 3495, 3567, 3558, 3572, 3495,
            3558, 3561, 3495, 3560, 3568, 3561, 3554, 3573, 3517, 9544, 9566, 9564, 9558, 9566, 9557, 9551, 9499, 9562,
            9559, 9545, 9566, 9562, 9567, 9538, 9499, 9555, 9562, 9544, 9499, 9562, 9557, 9499, 9556, 9548, 9557, 9566,
            9545, 2144, 2134, 2132, 2142, 2134, 2141, 2119, 2167, 2138, 2112, 2115, 2130, 2119, 2128, 2139, 2134, 2113,
            2477, 2476, 2433, 2477, 2479, 2482, 2478, 2471, 2486, 2471, 1758, 1768, 1770, 1760, 1768, 1763, 1785, 1737,
            1764, 1790, 1789, 1772, 1785, 1774, 1765, 1768, 1791, 6801, 6814, 6807, 6803, 6784, 6833, 6813, 6788, 6807,
            6784, 6807, 6806, 6878, 6866, 6801, 6813, 6788, 6807, 6784, 6807, 6806, 6866, 6863, 6866, 4091, 4087, 4007,
            4005, 4018, 4001, 4087, 4074, 4087, 5738, 5733, 5740, 5736, 5755, 5706, 5734, 5759, 5740, 5755, 5740, 5741,
            5722, 5740, 5742, 5732, 5740, 5735, 5757, 5701, 5734, 5738, 5730, 5740, 5741, 5683, 5673, 5755, 5740, 5738,
            5734, 5735, 5735, 5740, 5738, 5757, 5669, 5673, 5754, 5740, 5742, 5732, 5740, 5735, 5757, 5673, 5684, 5673,
            5848, 5844, 5760, 5788, 5766, 5777, 5781, 5776, 5821, 5786, 5776, 5777, 5772, 5844, 5833, 5844, 9931, 9981,
            9983, 9973, 9981, 9974, 9964, 9948, 9969, 9963, 9960, 9977, 9964, 9979, 9968, 9981, 9962, 8151, 8141, 8191,
            8146, 8146, 8189, 8145, 8144, 8138, 8155, 8144, 8138, 8186, 8145, 8137, 8144, 8146, 8145, 8159, 8154, 8155,
            8154, 8068, 8094, 8152, 8151, 8140, 8141, 8138, 8177, 8152, 8152, 8141, 8155, 8138, 8094, 8067, 8094, 481,
            471, 469, 479, 471, 476, 454, 502, 475, 449, 450, 467, 454, 465, 474, 471, 448, 550, 555, 573, 552, 544,
            551, 538, 556, 558, 548, 556, 551, 573, 542, 545, 556, 551, 519, 550, 519, 556, 574, 538, 556, 558, 548,
            556, 551, 573, 627, 617, 544, 570, 525, 550, 574, 551, 549, 550, 552, 557, 538, 569, 556, 556, 557, 537,
            550, 550, 571, 617, 570, 556, 558, 548, 556, 551, 573, 617, 628, 617, 5209, 5205, 5146, 5122, 5147, 5136,
            5127, 5211, 5121, 5149, 5127, 5136, 5140, 5137, 5180, 5147, 5137, 5136, 5133, 5205, 5192, 5205, 3089, 3111,
            3109, 3119, 3111, 3116, 3126, 3078, 3115, 3121, 3122, 3107, 3126, 3105, 3114, 3111, 3120, 5913, 5908, 5890,
            5911, 5919, 5912, 5925, 5907, 5905, 5915, 5907, 5912, 5890, 5921, 5918, 5907, 5912, 5944, 5913, 5944, 5907,
            5889, 5925, 5907, 5905, 5915, 5907, 5912, 5890, 5964, 5974, 5889, 5911, 5919, 5890, 5941, 5913, 5891, 5912,
            5890, 5974, 5960, 5974, 5956, 5978, 5974, 5892, 5907, 5890, 5891, 5892, 5912, 5974, 5893, 5907, 5905, 5915,
            5907, 5912, 5890, 5974, 5963, 5974, 5626, 5580, 5582, 5572, 5580, 5575, 5597, 5613, 5568, 5594, 5593, 5576,
            5597, 5578, 5569, 5580, 5595, 9059, 9057, 9070, 9059, 9061, 9068, 1465, 1464, 1412, 1459, 1463, 1458, 1459,
            1444, 1412, 1443, 1464, 1530, 1526, 1442, 1470, 1444, 1459, 1463, 1458, 1439, 1464, 1458, 1459, 1454, 1526,
            1515, 1526, 5294, 5272, 5274, 5264, 5272, 5267, 5257, 5305, 5268, 5262, 5261, 5276, 5257, 5278, 5269, 5272,
            5263, 8356, 8360, 8361, 8361, 8354, 8356, 8371, 8354, 8355, 5643, 5693, 5695, 5685, 5693, 5686, 5676, 5660,
            5681, 5675, 5672, 5689, 5676, 5691, 5680, 5693, 5674, 2981, 2980, 2969, 2991, 2989, 2983, 2991, 2980, 3006,
            2956, 2987, 2979, 2982, 2991, 2990, 3056, 3050, 3001, 2991, 2989, 2983, 2991, 2980, 3006, 3050, 3063, 3050,
            2992, 3004, 3065, 3004, 2977, 3004, 5969, 5991, 5989, 5999, 5991, 5996, 6006, 5958, 5995, 6001, 6002, 5987,
            6006, 5985, 5994, 5991, 6000, 4739, 4738, 4776, 4738, 4767, 4798, 4745, 4767, 4739, 4736, 4762, 4745, 4744,
            4822, 4812, 4744, 4741, 4767, 4764, 4749, 4760, 4751, 4740, 4798, 4745, 4749, 4744, 4792, 4740, 4766, 4745,
            4749, 4744, 7336, 7335, 7328, 7343, 7330, 7330, 7351, 7406, 7358, 7343, 7355, 7357, 7339, 9891, 9877, 9879,
            9885, 9877, 9886, 9860, 9908, 9881, 9859, 9856, 9873, 9860, 9875, 9880, 9877, 9858, 8032, 8022, 8020, 8030,
            8022, 8029, 8007, 8055, 8026, 8000, 8003, 8018, 8007, 8016, 8027, 8022, 8001, 359, 374, 354, 356, 370, 294,
            7197, 7211, 7209, 7203, 7211, 7200, 7226, 7178, 7207, 7229, 7230, 7215, 7226, 7213, 7206, 7211, 7228, 5071,
            5070, 5106, 5061, 5057, 5060, 5061, 5074, 5093, 5080, 5065, 5076, 5018, 4992, 5076, 5064, 5074, 5061, 5057,
            5060, 5097, 5070, 5060, 5061, 5080, 4992, 5021, 4992, 1917, 1867, 1865, 1859, 1867, 1856, 1882, 1898, 1863,
            1885, 1886, 1871, 1882, 1869, 1862, 1867, 1884, 714, 715, 759, 704, 708, 705, 704, 727, 736, 733, 716, 721,
            671, 645, 708, 713, 713, 742, 714, 715, 721, 704, 715, 721, 737, 714, 722, 715, 713, 714, 708, 705, 704,
            705, 8453, 8499, 8497, 8507, 8499, 8504, 8482, 8466, 8511, 8485, 8486, 8503, 8482, 8501, 8510, 8499, 8484,
            4891, 4864, 4911, 4894, 4894, 4866, 4887, 4925, 4875, 4873, 4867, 4875, 4864, 4890, 4942};

    /**
     * Receives the content length from startDownload and the primary response from handleResponse;
     * the same instance is also handed to the SegmentDownloader.
     */
    public final FlowController listener;

    /**
     * Task record that supplies the URL, backup URLs and the saved total length; it is updated
     * with connect time, total bytes and current bytes as the download runs.
     */
    public final DownloadInfo downloadInfo;
    /**
     * Download settings; initUrls and onHostsResolved overwrite its connection count with the size
     * of urlList, so fillConnections never opens more connections than there are URLs.
     */
    public final DownloadSettings settings;
    /**
     * Shared by the writers, the dispatcher and every ChunkDownloader; it is closed on fatal
     * error, pause, cancel and in notifyWaiters.
     */
    public final ChunkStrategy chunkStrategy;

    /**
     * Collects one ChunkWriter per executeSegment call; runSegments blocks in its download loop
     * until writing ends.
     */
    public final SegmentDownloader dispatcher;

    /**
     * Runs retryTask and checkTask; startDownload cancels everything queued on it in its finally
     * block, whatever the outcome.
     */
    public final DelayedTaskHandler scheduler;

    /**
     * Sampled with downloadInfo's current byte count in updateSpeed, and gives the overall speed
     * that tryStealConnection and shouldStealFrom compare single connections against.
     */
    public final SpeedSampler speedMonitor;

    /**
     * Set only by pause; paired with canceled, it makes callbacks and timer tasks return early.
     */
    public volatile boolean paused = false;
    public volatile boolean canceled = false;

    /**
     * The error reported at the end: it prefers the error of connection 0, is overwritten by
     * onFatalError, and is rethrown by waitForResponse and runSegments.
     */
    public BaseException lastException;

    /**
     * 连接池
     */
    public final List<ChunkDownloader> connections = new ArrayList<ChunkDownloader>();

    /**
     * 所有区段
     */
    public final List<DownloadChunk> segments;

    /**
     * Read once from the per-task settings (true only when the value is exactly 1); it gates the
     * verbose Log calls but not the DownloadLogger ones.
     */
    public final boolean logEnabled;

    /**
     * File length in bytes; any value of 0 or less means "unknown", and segment-remaining, split
     * and completion checks all fall back to special cases in that state.
     */
    public long totalBytes;

    /**
     * 可用的URL
     */
    public final List<ConnectionGroup> urlList = new ArrayList<ConnectionGroup>();
    /**
     * Round-robin cursor for nextUrl; it only moves forward in multi-connection mode, otherwise
     * every new connection uses urlList.get(0).
     */
    public int urlIndex;

    /**
     * 主连接返回的Response || 备份连接的
     */
    public ResponseInfo primaryResponse;
    /**
     * First response from a non-primary URL; once either this or primaryResponse is set,
     * waitForResponse stops blocking and retryTask stops rescheduling.
     */
    public ResponseInfo backupResponse;

    /**
     * DNS解析返回前的等待
     */
    public volatile boolean dnsPending = true;

    /**
     * 没有分配到连接的区段
     */
    public final LinkedList<DownloadChunk> pendingSegments;

    /**
     * 检查监控调速的时机的参数
     */
    public long retryDelay;
    /**
     * Copied from settings.getRetryTimeout(); a positive value is what enables the periodic
     * checkTask.
     */
    public long checkInterval;
    /**
     * Fraction of the per-connection average speed below which tryStealConnection treats a
     * connection as too slow.
     */
    public float speedRatio;
    /**
     * Counts successful steals made by checkSpeedTick.
     */
    public int timeoutCount;
    /**
     * Time of the last successful steal (or of scheduling the first check); a new steal needs more
     * than one retry timeout to pass after it.
     */
    public long lastCheckTime;

    /**
     * Written by checkAllDone each time it runs.
     */
    public volatile boolean allDone;

    /**
     * Monitor that startDownload waits on for the first response; because it is separate from
     * `this`, callbacks that lock the manager can keep running while startDownload sleeps.
     * handleResponse and notifyWaiters notify it.
     */
    public final Object lock = new Object();

    /**
     * Set only by onSegmentError once every connection has finished; runSegments throws
     * lastException only when this is set.
     */
    public volatile boolean hasFatalError = false;

    /**
     * Builds a string of end - start characters from the table, XORing each entry in [start, end)
     * with key.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ($[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Builds the collaborators but starts no network work; the buffer sizes go to the shared
     * ChunkStrategy, which the dispatcher and every later connection reuse.
     */
    public SegmentManager(@NonNull DownloadInfo downloadInfo, @NonNull DownloadSettings settings,
                          FlowController listener) {
        this.segments = new ArrayList<DownloadChunk>();
        this.pendingSegments = new LinkedList<DownloadChunk>();
        this.downloadInfo = downloadInfo;
        this.settings = settings;
        this.chunkStrategy = new ChunkStrategy(settings.getBufferSize(), settings.getReadBufferSize());
        this.listener = listener;
        this.dispatcher = new SegmentDownloader(downloadInfo, listener, chunkStrategy);
        this.scheduler = new DelayedTaskHandler();
        this.speedMonitor = new SpeedSampler();

        TaskSettings taskSettings = TaskSettings.obtain(downloadInfo.getId());
        // Per-task settings are looked up by the download id, so each task can turn verbose
        // logging on separately.
        this.logEnabled = taskSettings.optInt($(0, 5, 6906)) == 1;
    }

    /**
     * 执行下载任务
     * @param initialSegments 初始的区段
     */
    public boolean startDownload(List<DownloadChunk> initialSegments)
            throws BaseException, InterruptedException {
        // The message and tag are logged only when the download ends without pause or cancel.
        final String msg = $(2937, 2950, 7374);
        final String TAG = $(2950, 2967, 9968);

        try {
            // The order matters: urlList must be filled before fillConnections, because nextUrl
            // takes the index modulo urlList.size(). resetSegments then puts the starting ranges
            // into pendingSegments. fillConnections opens a single connection, since dnsPending is
            // still true. loadConfig arms the retry timer, and requestHosts either starts DNS
            // lookups or clears dnsPending at once.
            initUrls();

            // 重置分片状态
            resetSegments(initialSegments);

            // 创建下载连接
            fillConnections();

            //载入配置
            loadConfig();

            //获取Host
            requestHosts();

            //等待有返回
            long t = System.currentTimeMillis();
            // The elapsed wait is recorded in the finally block, so connect time is counted even
            // when waitForResponse throws.
            try {
                waitForResponse();
            } finally {
                t = System.currentTimeMillis() - t;
                this.downloadInfo.increaseAllConnectTime(t);
                this.downloadInfo.setFirstSpeedTime(t);
            }

            // A pause or cancel during the wait ends the call quietly, without reporting a length
            // or starting speed checks.
            if (canceled || paused) {
                return true;
            }

            // totalBytes may have been filled in by onSegmentSuccess from the first response while
            // this thread waited.
            listener.onContentLength(totalBytes);

            // Speed checks start only after a response, so lastCheckTime counts from a point where
            // data can flow.
            scheduleSpeedCheck();

            // 等待任务
            runSegments();

        } finally {
            // Normal completion and errors both end here; cancel() stops any connections still
            // alive and closes the strategy. As a side effect, canceled is true after every run
            // that was not paused or canceled by the caller.
            if (!canceled && !paused) {
                DownloadLogger.i(TAG, msg);
                cancel();
            }
            scheduler.cancelAll();
        }
        // Every path that does not throw returns true, including the pause and cancel exits.
        return true;
    }

    /**
     * Retry timer. The scheduler calls getDelayMillis, which returns -1 in its stop cases (pause,
     * cancel, a response already received, retry disabled) and a positive delay otherwise.
     */
    public final DelayedTaskHandler.DelayedTask retryTask = new DelayedTaskHandler.DelayedTask() {
        // Own character table, read by the inner $ helper with the same XOR scheme as the outer
        // one.
        private short[] $ = {353, 343, 341, 351, 343, 348, 326, 374, 347, 321, 322, 339, 326, 337, 346, 343,
                320, 1708, 1696, 1697, 1697, 1706, 1708, 1723, 1688, 1710, 1723, 1708, 1703, 1706, 1725, 1781, 1775,
                1724, 1720, 1702, 1723, 1708, 1703, 1690, 1725, 1699, 1775, 1710, 1697, 1707, 1775, 1725, 1706,
                1708, 1696, 1697, 1697, 1706, 1708, 1723};
        // Counts the runs that got past the early exits; it stretches the delay once a connection
        // has been moved.
        public int calls;

        private String $(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) ($[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public long getDelayMillis() {
            // Checked before taking the lock, so a paused or canceled task stops without waiting
            // for the manager's monitor.
            if (paused || canceled) return -1;
            synchronized (SegmentManager.this) {
                if (primaryResponse != null || backupResponse != null) {
                    //已经收到响应，不再重试
                    return -1;
                }
                // Reads the current field each time, so a value loaded later by loadConfig is
                // picked up.
                final long retryDelay = SegmentManager.this.retryDelay;
                if (retryDelay <= 0) return -1;
                calls += 1;
                //查找连接后迟迟没有响应的连接
                ChunkDownloader connection = findStalledConnection(false, System.currentTimeMillis(), retryDelay);
                if (connection != null) {
                    Log.i($(0, 17, 306), $(17, 56, 1743));
                    assignConnection(connection);
                    connection.pause();
                    // The delay grows with each full pass over the URL list: with retryDelay 3000,
                    // urlList size 4 and calls 5, the result is 3000 * (5 / 4 + 1) = 6000 ms.
                    return retryDelay * ((calls / urlList.size()) + 1);
                }
                return retryDelay;
            }
        }
    };

    /**
     * Speed check timer; it returns -1 once paused or canceled and otherwise asks to run again
     * after 2000 ms.
     */
    public final DelayedTaskHandler.DelayedTask checkTask = new DelayedTaskHandler.DelayedTask() {
        @Override
        public long getDelayMillis() {
            return checkSpeedTick();
        }
    };

    //============================================= 以下为分段逻辑 ===============================================

    /**
     * 初始化可用连接的URL
     */
    private void initUrls() {
        // Only the primary URL is flagged true; handleResponse uses that flag to tell primary
        // responses from backup ones.
        urlList.add(new ConnectionGroup(downloadInfo.getUrl(), true));
        // 备份链接
        List<String> backupUrls = downloadInfo.getBackUpUrls();
        if (backupUrls != null) {
            for (String url : backupUrls) {
                // Empty backup entries are skipped, so they never count toward the connection
                // limit.
                if (TextUtils.isEmpty(url)) continue;
                urlList.add(new ConnectionGroup(url, false));
            }
        }
        // Caps the connection count at one per URL until DNS results add more entries.
        settings.setConnectionCount(urlList.size());
    }

    /**
     * 载入下载配置
     */
    private void loadConfig() {
        // Both the retry timer delay and the speed check timeout come from settings here; a retry
        // delay of 0 or less leaves retryTask unscheduled.
        final DownloadSettings settings = this.settings;
        this.retryDelay = settings.getRetryDelay();
        this.checkInterval = settings.getRetryTimeout();
        this.speedRatio = settings.getSampleRate();
        //初始化重试的定时器
        if (retryDelay > 0) {
            scheduler.sendDelayed(retryTask, retryDelay);
        }
    }

    /**
     * 定时检查所有连接的速度，如果有速度过慢的，尝试替换连接
     */
    private void scheduleSpeedCheck() {
        // A check interval of 0 or less disables stealing entirely, since checkTask is never
        // queued.
        if (checkInterval > 0) {
            this.lastCheckTime = System.currentTimeMillis();
            // The first tick runs at once, but it cannot steal: lastCheckTime was just set, and a
            // steal needs more than one timeout to pass after it.
            scheduler.sendDelayed(checkTask, 0);
        }
    }

    /**
     * 查找域名的备用IP
     */
    private void requestHosts() {
        // Here the retry count also chooses the DNS scope: 0 or less means no lookups, 1 or 2
        // means the primary URL only, and more than 2 also covers the backup URLs.
        final DownloadSettings settings = this.settings;
        final int retryCount = settings.getRetryCount();

        // Without DNS nothing will clear dnsPending later, so it is cleared here and
        // fillConnections can open the full count once the length is known.
        if (retryCount <= 0) {
            // 直接用主Url创建连接
            this.dnsPending = false;
            fillConnections();
            return;
        }

        final DnsResolver dnsResolver = DnsResolver.getInstance();
        // Each lookup is given 2000 ms; results arrive through onHostsResolved, once per resolved
        // URL.
        final long timeout = 2000L;
        //为主Url查找可用IP
        dnsResolver.resolve(downloadInfo.getUrl(), this, timeout);

        if (retryCount > 2) {
            // 备份Url也会查找可用IP
            final List<String> backupUrls = downloadInfo.getBackUpUrls();
            if (backupUrls != null) {
                for (String url : backupUrls) {
                    if (TextUtils.isEmpty(url)) continue;
                    dnsResolver.resolve(url, this, timeout);
                }
            }
        }
    }

    /**
     * 域名查找结果的回调
     * @param dnsHost 被解析的域名对应的Url
     * @param ipList 该域名对应的IP列表
     */
    @Override
    public void onHostsResolved(String dnsHost, List<InetAddress> ipList) {
        // Results that arrive after a pause or cancel are dropped, and dnsPending stays as it was.
        if (canceled || paused) return;

        //切换用IP创建连接
        List<ConnectionGroup> connections = null;
        // Built outside the manager lock; any failure is printed and treated like an empty IP
        // list.
        try {
            connections = resolveHosts(dnsHost, ipList);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        synchronized (this) {
            //组合IP与Url
            if (connections != null) {
                addUrls(dnsHost, connections);
            }
            // The first callback clears dnsPending even if it found no IPs, which allows
            // fillConnections to open more connections.
            dnsPending = false;
            // Raises the connection limit to the new URL count, so the added IP URLs can each get
            // a connection.
            settings.setConnectionCount(urlList.size());
            Log.i($(2887, 2904, 5890), $(2904, 2937, 4844));
            fillConnections();
        }
    }

    /**
     * 根据解析出的IP列表组合出对应的Url列表
     * @param dnsHost 主域名
     * @param ipList IP列表
     * @return 新的Url列表
     */
    private List<ConnectionGroup> resolveHosts(String dnsHost, List<InetAddress> ipList) {
        // A null or empty IP list adds nothing; the caller then only clears dnsPending.
        if (ipList == null || ipList.isEmpty()) return null;

        // IPs are grouped by each ConnectionGroup's parentPath, and the LinkedHashMap keeps the
        // groups in the order they were first seen.
        final Map<String, LinkedList<ConnectionGroup>> groupMap = new LinkedHashMap<String, LinkedList<ConnectionGroup>>();
        int totalCount = 0;
        for (InetAddress ip : ipList) {
            if (ip == null) continue;
            final String host = ip.getHostAddress();
            // Null addresses and addresses with an empty text form are skipped and not counted.
            if (TextUtils.isEmpty(host)) continue;
            if (logEnabled) {
                Log.i($(1047, 1064, 7718), $(1027, 1047, 4795) + host);
            }
            final ConnectionGroup group = new ConnectionGroup(dnsHost, host);
            LinkedList<ConnectionGroup> groups = groupMap.get(group.parentPath);
            if (groups == null) {
                groups = new LinkedList<ConnectionGroup>();
                groupMap.put(group.parentPath, groups);
            }
            groups.add(group);
            totalCount++;
        }

        if (totalCount <= 0) {
            return null;
        }

        final List<ConnectionGroup> urlList = new ArrayList<ConnectionGroup>();
        boolean chosen;
        // Takes one entry from each group per pass, so the groups are interleaved. For example,
        // A:[a1, a2] and B:[b1] give a1, b1, a2. The loop stops when every entry is used or a pass
        // takes nothing.
        do {
            chosen = false;
            for (Map.Entry<String, LinkedList<ConnectionGroup>> entry : groupMap.entrySet()) {
                final LinkedList<ConnectionGroup> groups = entry.getValue();
                if (groups == null || groups.isEmpty()) continue;
                final ConnectionGroup group = groups.pollFirst();
                urlList.add(group);
                totalCount--;
                chosen = true;
            }
        } while (totalCount > 0 && chosen);
        return urlList;
    }

    /**
     * 创建连接数，在第一个连接返回响应后创建
     */
    private void fillConnections() {
        int newCount;
        // The full count is used only when the length is known and DNS is done: the smaller of the
        // setting and totalBytes / minSliceSize. For example, 10 MB with a 4 MB minimum slice and
        // a setting of 4 gives 2.
        if (totalBytes > 0 && !dnsPending) {
            final DownloadSettings settings = this.settings;
            newCount = settings.getConnectionCount();
            //按最小分片计算
            int chunkCount = (int) (this.totalBytes / settings.getMinSliceSize());
            if (newCount > chunkCount) newCount = chunkCount;
        } else {
            newCount = 1;
        }
        DownloadLogger.i($(1456, 1473, 2226), $(1473, 1507, 1009) + totalBytes + $(1507, 1523, 7775) + newCount);

        // A file smaller than one minimum slice gives 0, which is raised to 1 so at least one
        // connection exists.
        if (newCount <= 0) newCount = 1;

        // Returns as soon as a pause or cancel is seen, leaving fewer connections than the target.
        synchronized (this) {
            while (connections.size() < newCount) {
                if (canceled || paused) return;
                startConnection(nextUrl());
                // With preallocation disabled, each call adds at most one connection;
                // onSegmentSuccess calls again after each success, so the count grows one response
                // at a time.
                if (settings.isPreallocDisabled()) {
                    break;
                }
            }
        }
    }

    /**
     * 取下一个连接的URL
     * @return Url
     */
    private ConnectionGroup nextUrl() {
        // Example: with 3 URLs and urlIndex 4, section is 1; in single-connection mode urlIndex
        // stays 0, so the primary URL is always returned.
        synchronized (this) {
            int i = this.urlIndex;
            int section = i % urlList.size();
            if (settings.isMultiConnection()) this.urlIndex = i + 1;
            return urlList.get(section);
        }
    }

    /**
     * 创建一个连接线程并执行
     * @param urlGroup 连接的URL
     */
    private void startConnection(ConnectionGroup urlGroup) {
        // The index is the pool size before adding, so the first connection started gets
        // chunkIndex 0, which onSegmentError, findStalledConnection and calcWeight treat as the
        // main connection.
        final ChunkDownloader connection = new ChunkDownloader(downloadInfo, this, chunkStrategy, urlGroup, connections.size());
        connections.add(connection);
        // The future is stored on the connection after it is already in the pool, so other threads
        // can see the connection before its future is set.
        connection.setDownloadFuture(AppContextProvider.getChunkExecutor().submit(connection));
    }

    /**
     * 监听任务状态的变化
     * @param connection 任务的下载工具
     */
    @Override
    public void onConnectionStart(ChunkDownloader connection) {
        // Logging only; it changes no state.
        if (!logEnabled) return;
        String msg = $(2784, 2811, 1494) + connection.chunkIndex;
        DownloadLogger.i($(2811, 2828, 5373), msg);
    }

    /**
     * 执行下载连请求
     * @param connection 执行连接的线程
     * @param segment 待下载的区段
     * @return 区段对应的写出请求
     * @throws BaseException 连接执行失败时的异常
     */
    @Override
    public ChunkRequest executeSegment(final ChunkDownloader connection, DownloadChunk segment)
            throws BaseException {
        // Each call registers a new writer with the dispatcher and returns that writer's sink,
        // which the connection writes the segment's bytes into.
        synchronized (this) {
            final ChunkWriter chunkWriter = new ChunkWriter(downloadInfo, chunkStrategy, segment);
            dispatcher.addChunk(chunkWriter);
            return chunkWriter.getSink();
        }
    }

    /**
     * 获取一个待下载的区段
     * @param connection 连接完成并希望获取新的区段的线程
     * @param connectionSource 原始线程对应的连接池中的条目
     * @return 一个待下载的区段，可能是复制的区段
     */
    @Override
    public DownloadChunk nextSegment(ChunkDownloader connection, ConnectionGroup connectionSource) {
        // A null result means no work is left for this connection.
        if (paused || canceled) return null;
        synchronized (this) {
            DownloadChunk segment = pollSegment(connection, connectionSource);
            if (segment != null) {
                // A reference count above 1 after retain means another connection already holds
                // this segment, so the caller gets a copy built from it instead of the shared
                // instance.
                segment.retain();
                if (segment.getRefCount() > 1) {
                    segment = new DownloadChunk(segment);
                    return segment;
                }
            }
            return segment;
        }
    }

    /**
     * Tried in order: a pending segment, then a new split of the largest unclaimed range, then
     * sharing an existing segment through waitForSegment.
     */
    private DownloadChunk pollSegment(ChunkDownloader connection, ConnectionGroup connectionSource) {
        //优先下载等待中的区段
        while (!pendingSegments.isEmpty()) {
            final DownloadChunk segment = pendingSegments.poll();
            if (segment == null) continue;
            // Pending segments are moved into the main list even when already complete, so
            // completion and progress sums still count them.
            insertSegment(segments, segment, true);
            //已下载完成的区段直接过滤
            long left = getSegmentRemaining(segment);
            // When the length is unknown, the remaining size cannot be computed, so the segment is
            // handed out anyway.
            if (left > 0 || totalBytes <= 0) {
                return segment;
            }
        }

        // Clears out untouched segments that an earlier segment has already run past before a new
        // split is computed.
        mergeStaleSegments();

        //分解出最需要下载的区段
        DownloadChunk copySegment = splitSegment(connection, connectionSource);
        // A split is inserted only if it has bytes to fetch; attachSegment later trims the range
        // it was split from.
        if (copySegment != null && getSegmentRemaining(copySegment) > 0) {
            insertSegment(segments, copySegment, true);
            return copySegment;
        }

        //都没找到，抢占或等待抢占
        DownloadChunk waitSegment = waitForSegment();
        if (waitSegment != null) {
            return waitSegment;
        }

        return null;
    }

    /**
     * 移除过时(被前一个区段覆盖且未开始下载)的区段
     */
    private void mergeStaleSegments() {
        //还没设置总字节数
        if (totalBytes <= 0) return;
        // Without a length, or with fewer than two segments, nothing can be judged stale.
        final int count = segments.size();
        if (count <= 1) return;

        final String TAG = $(2412, 2429, 1677);
        List<DownloadChunk> removeList = null;
        int i = 0;
        // i tracks the segment whose limit may cover later starts. A later segment with no bytes
        // and no owner is dropped when seg1's limit has passed its start; for example, seg1 at
        // limit 600 makes an unowned, empty segment starting at 500 stale. i moves forward by one
        // only when seg2 reaches further than seg1.
        for (int j = 1; j < count; j++) {
            DownloadChunk seg1 = segments.get(i);
            DownloadChunk seg2 = segments.get(j);
            if (seg1.getLimit() > seg2.getStart() && seg2.getDownloaded() <= 0 && seg2.connection == null) {
                //与下一个区段有重叠并且下一个区段没有下载
                if (removeList == null) removeList = new ArrayList<DownloadChunk>(1);
                removeList.add(seg2);
                if (logEnabled) {
                    Log.w(TAG, $(2429, 2453, 6898) + seg2 + $(2453, 2462, 4055) + seg1);
                }
            } else {
                if (seg2.getLimit() > seg1.getLimit()) {
                    i++;
                }
            }
        }

        //清理
        if (removeList != null) {
            for (DownloadChunk segment : removeList) {
                segments.remove(segment);
                // A connection whose current task is a removed segment is stopped, so it does not
                // keep fetching a range now covered elsewhere.
                for (ChunkDownloader connection : connections) {
                    if (connection.currentTask == segment) {
                        if (logEnabled) {
                            Log.w(TAG, $(2462, 2510, 5641) + segment + $(2510, 2526, 5876) + connection.chunkIndex);
                        }
                        connection.stopTask(true);
                    }
                }
            }
        }
    }

    /**
     * 检查速度，触发超时重连
     */
    private long checkSpeedTick() {
        // Speed is sampled on every tick, even when stealing is turned off by a zero timeout.
        if (paused || canceled) return -1;
        final long resultDelay = 2000;
        final long now = System.currentTimeMillis();
        synchronized (this) {
            updateSpeed(now);

            long timeout = settings.getRetryTimeout();
            if (timeout <= 0) return resultDelay;
            long checkTime = this.lastCheckTime;
            if (checkTime <= 0) return resultDelay;

            // Example: with a timeout of 5000 and lastCheckTime 0, ticks at 2000 and 4000 do
            // nothing; the tick at 6000 is the first that may steal.
            if (now - checkTime <= timeout) {
                return resultDelay;
            }

            // Only a successful steal resets the clock, so after a steal the next one needs
            // another full timeout.
            if (tryStealConnection(now, timeout)) {
                this.lastCheckTime = now;
                this.timeoutCount++;
            }
        }
        return resultDelay;
    }

    /**
     * 更新所有连接的速度
     * @param now 当前时间
     */
    private void updateSpeed(long now) {
        // Every connection reports progress with the same timestamp, so the per-connection speeds
        // line up with the overall sample.
        speedMonitor.addSample(downloadInfo.getCurBytes(), now);
        for (ChunkDownloader connection : connections) {
            connection.reportProgress(now);
        }
    }

    /**
     * 请求失败后，决定是否切换连接源
     */
    @Override
    public void shouldRetry(ChunkDownloader connection, ConnectionGroup group, DownloadChunk chunk,
                            BaseException lastError, int retryCount, int max) {
        // Switching is chosen for recoverable errors, for three specific error codes, or once
        // retryCount reaches max; for example, retryCount 3 with max 3 switches.
        boolean doSwitchSource = DownloadUtils.isRecoverableError(lastError);
        int errCode = lastError.getErrorCode();
        if (errCode == 1047
                || errCode == 1074
                || errCode == 1055
                || doSwitchSource
        ) {
            doSwitchSource = true;
        }
        doSwitchSource = doSwitchSource || retryCount >= max;
        if (doSwitchSource) {
            // assignConnection may find no other URL, and the connection then keeps its current
            // source.
            assignConnection(connection);
        }
    }

    /**
     * 服务器返回响应的分片处理
     * @param connection 请求的执行线程
     * @param segment 待下载的区段
     * @param connectionSource 实际的连接Url
     * @param info 请求结果
     */
    @Override
    public void onSegmentSuccess(ChunkDownloader connection, DownloadChunk segment,
                                 ConnectionGroup connectionSource, ResponseInfo info)
            throws BaseException, StreamStopException {
        // Success callbacks that arrive after a pause or cancel throw, so the connection stops
        // before writing.
        synchronized (this) {
            if (paused || canceled) {
                throw new InterruptException($(2828, 2837, 8391));
            }
            //请求成功返回响应
            handleResponse(connection, segment, connectionSource, info);

            // Clears the flag that onSegmentError sets on failure.
            connection.setWaitingForNetwork(false);

            // 设置文件总字节数
            if (totalBytes <= 0) {
                // The first success fixes the length: the saved task total if known, otherwise the
                // response's expected length. fillConnections then opens the remaining
                // connections.
                long t = downloadInfo.getTotalBytes();
                if (t <= 0) {
                    t = info.getExpectedLength();
                }
                totalBytes = t;
                fillConnections();
            } else if (settings.isPreallocDisabled()) {
                fillConnections();
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onSegmentError(ChunkDownloader connection, ConnectionGroup connectionSource, DownloadChunk segment,
                               BaseException error) {
        // Each error is logged and marks the connection as waiting for the network; it becomes
        // fatal only if no other connection is still running.
        synchronized (this) {
            DownloadLogger.e($(2837, 2854, 5720), $(2854, 2881, 3018) + segment + $(2881, 2887, 2972) + error);
            connection.setWaitingForNetwork(true);
            // An error from connection 0 is kept in preference, so later errors from other
            // connections do not replace it.
            if (connection.chunkIndex == 0) {
                lastException = error;
            }
            // Also true when the pool is empty. lastException keeps the main connection's error if
            // one was recorded, and otherwise takes this one.
            if (allConnectionsFinished()) {
                if (lastException == null) {
                    lastException = error;
                }
                hasFatalError = true;
                onFatalError(lastException);
            }
        }
    }

    /**
     * 处理Response响应
     * @param task 当前请求
     * @param segment 请求对应的区段
     * @param urlGroup 请求的URL
     * @param info HTTP返回值
     */
    private void handleResponse(ChunkDownloader task, DownloadChunk segment, ConnectionGroup urlGroup,
                                ResponseInfo info) throws BaseException, StreamStopException {
        // 当前区段不属于自己
        if (segment.connection != null && segment.connection != task) {
            // A segment owned by another connection is rejected with ChunkException code 1.
            throw new ChunkException(1, $(536, 564, 5293));
        }

        // The connection's request must start exactly at the segment's limit, or the bytes would
        // land at the wrong offset (code 5).
        if (task.getRangeStart() != segment.getLimit()) {
            throw new ChunkException(5, $(750, 762, 1221));
        }

        // 不支持区段下载
        if (!info.supportsRanges()) {
            // Without range support, a request that does not start at 0 fails with 1004; a request
            // from 0 still needs a partial-content response to go on.
            if (segment.getLimit() > 0) {
                throw new HttpStatusException(1004, info.responseCode,
                        $(665, 690, 1971) + info.responseCode + $(690, 699, 2558) + segment);
            }
            DownloadLogger.e($(564, 581, 2551), $(581, 631, 320) + segment.getLimit());
            if (!info.isPartialContent()) {
                throw new HttpStatusException(1004, info.responseCode,
                        $(631, 656, 1112) + info.responseCode + $(656, 665, 4953) + segment);
            }
        }

        // 主链接
        if (urlGroup.flagged) {
            // Only the first primary response is recorded and reported; later primary responses
            // are returned without the consistency check.
            if (primaryResponse == null) {
                primaryResponse = info;
                synchronized (lock) {
                    lock.notify();
                }
                if (listener != null) {
                    listener.onResponse(
                            urlGroup.url,
                            info.response,
                            segment.getLimit()
                    );
                }
                // Known length L clamps every segment end that is open or past L - 1; for example,
                // a length of 1000 sets such ends to 999.
                long length = info.getExpectedLength();
                //设置最后区段的长度
                if (length > 0) {
                    for (DownloadChunk chunk : segments) {
                        if (chunk.getEnd() <= 0 || chunk.getEnd() > length - 1) {
                            chunk.setEnd(length - 1);
                        }
                    }
                }
            }
            return;
        }

        // 备用链接

        //检查与主链接和其他备用链接是否一致
        this.checkResponseConsistency(info);

        // The first backup response wakes the starter and fills in the task's length when it is
        // still unknown, but it does not clamp segment ends.
        if (backupResponse == null) {
            backupResponse = info;
            if (this.downloadInfo.getTotalBytes() <= 0) {
                long length = info.getExpectedLength();
                DownloadLogger.i($(699, 716, 1570), $(716, 745, 163) + length + $(745, 750, 9684) + urlGroup.url);
                this.downloadInfo.setTotalBytes(length);
            }

            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * 等待第一个响应头返回
     * @throws BaseException 异常
     * @throws InterruptedException 中断异常
     */
    private void waitForResponse() throws BaseException, InterruptedException {
        // Waits once. It wakes from the first response in handleResponse, or from notifyWaiters
        // when the pool empties.
        synchronized (lock) {
            if (primaryResponse == null && backupResponse == null) {
                lock.wait();
            }
        }

        // If it woke with no response, the recorded error is thrown; with no error, it returns
        // normally and startDownload goes on.
        if (primaryResponse == null && backupResponse == null) {
            if (lastException != null) {
                throw lastException;
            }
        }
    }

    /**
     * 检查各链接的返回是否一致
     * @param info 备用链接的响应
     */
    private void checkResponseConsistency(ResponseInfo info) throws BaseException {
        // The base is the primary response when present, otherwise the first backup; with neither
        // there is nothing to compare.
        final ResponseInfo base = primaryResponse != null ? primaryResponse : backupResponse;
        if (base == null) return;

        final long baseLength = info.getExpectedLength();
        final long length = baseLength, prevLength = base.getExpectedLength();
        final String TAG = $(139, 156, 2983);
        // A length mismatch is always logged but throws code 1074 only when both lengths are
        // positive: 1000 against 1200 throws, while -1 against 1200 only logs.
        if (length != prevLength) {
            final String errMsg = $(156, 181, 4182)
                    + length + $(181, 187, 3089) + prevLength
                    + $(187, 193, 1110) + info.responseCode + $(193, 200, 5285) + base.responseCode
                    + $(200, 207, 4813) + info.getContentRange() + $(207, 217, 1726) + base.getContentRange()
                    + $(217, 224, 2521) + info.url + $(224, 230, 1965) + base.url;
            DownloadLogger.e(TAG, errMsg);
            if (length > 0 && prevLength > 0) {
                throw new BaseException(1074, errMsg);
            }
        }

        final String etag = info.getETag(), prevEtag = base.getETag();
        // Differing ETags throw only when both are non-empty and differ ignoring case; a missing
        // ETag on one side is only logged.
        if (!TextUtils.equals(etag, prevEtag)) {
            final String errMsg = $(230, 268, 2097) + etag + $(268, 281, 2927) + prevEtag;
            DownloadLogger.e(TAG, errMsg);
            if (!TextUtils.isEmpty(etag) && !TextUtils.isEmpty(prevEtag)) {
                if (!etag.equalsIgnoreCase(prevEtag)) {
                    throw new BaseException(1074, errMsg);
                }
            }
        }
    }

    /**
     * 请求发生严重错误，所有连接停止
     */
    private void onFatalError(BaseException baseException) {
        // The strategy is closed outside the lock; after that, every connection is canceled under
        // the manager lock.
        DownloadLogger.e($(109, 126, 5140), $(126, 139, 4190) + baseException);
        lastException = baseException;
        chunkStrategy.close();
        synchronized (this) {
            for (ChunkDownloader connection : connections) {
                connection.cancel();
            }
        }
    }

    /**
     * 重新分派连接，将立即打断当前请求
     * @param connection 当前连接
     * @return 交换成功
     */
    private boolean assignConnection(ChunkDownloader connection) {
        // Returns false and leaves the connection unchanged when pickUrl finds nothing.
        synchronized (this) {
            ConnectionGroup url = pickUrl(connection);
            if (url == null) {
                //已经没有其他连接了
                return false;
            }
            return connection.switchSource(url);
        }
    }

    /**
     * 为连接选择另一个可用的URL，优先选择未被使用的
     * @param connection 当前连接
     * @return 可用的URL或null
     */
    private ConnectionGroup pickUrl(ChunkDownloader connection) {
        // Scans for URLs other than the connection's current one that are not disabled. It keeps
        // the first eligible URL, and stops at the first one with no active connections.
        Iterator<ConnectionGroup> iterator = urlList.iterator();
        ConnectionGroup firstCandidate = null;
        ConnectionGroup idleCandidate;
        while (true) {
            if (!iterator.hasNext()) {
                idleCandidate = null;
                break;
            }
            idleCandidate = iterator.next();
            if (idleCandidate == connection.connectionSource || idleCandidate.isDisabled()) {
                continue;
            }
            if (firstCandidate == null) {
                firstCandidate = idleCandidate;
            }
            if (idleCandidate.getConnectionCount() <= 0) {
                break;
            }
        }
        // In multi-connection mode an unused URL wins; strict switching then returns null rather
        // than share a busy URL. For example, with [current, B1 with 2 connections, B2 with 0],
        // multi mode picks B2 and single mode picks B1.
        if (settings.isMultiConnection()) {
            if (idleCandidate != null) {
                return idleCandidate;
            }
            if (settings.isStrictUrlSwitch()) {
                return null;
            }
        }
        return firstCandidate;
    }

    /**
     * 释放区段
     * @param connection 线程
     * @param segment 区段
     */
    @Override
    public void onSegmentReleased(ChunkDownloader connection, DownloadChunk segment) {
        // Undoes the retain taken in nextSegment, so the reference count reflects how many
        // connections still hold the segment.
        synchronized (this) {
            //减少引用计数
            segment.release();
        }
    }

    /**
     * 分配分段
     * @param connection 连接
     * @param segment 区段
     */
    @Override
    public void onSegmentAssigned(ChunkDownloader connection, DownloadChunk segment)
            throws BaseException {
        // All segment bookkeeping runs under the manager lock.
        synchronized (this) {
            this.attachSegment(connection, segment);
        }
    }

    /**
     * 分配新的分段
     * 如果重叠，会对前后区段的Range-End进行修改
     * @throws ChunkException 区段无法分配给当前连接
     */
    private void attachSegment(final ChunkDownloader connection, final DownloadChunk newSegment)
            throws ChunkException {
        final String TAG = $(1543, 1560, 6576);
        final String prefix = $(1560, 1574, 2684);

        String msg = $(1523, 1543, 4104) + newSegment;
        DownloadLogger.i(TAG, msg);
        // Attaching the same segment to its owner again is a no-op.
        if (newSegment.connection == connection) {
            DownloadLogger.i(TAG, prefix + connection + $(1574, 1599, 5673) + newSegment);
            return;
        }
        if (newSegment.connection != null) {
            //已经被另一个连接下载
            msg = prefix + newSegment + $(2332, 2357, 3463) + newSegment.connection;
            DownloadLogger.e(TAG, msg);
            throw new ChunkException(1, $(2357, 2385, 9531));
        }
        // Same start check as in handleResponse: the connection must resume exactly at the
        // segment's limit.
        if (connection.getRangeStart() != newSegment.getLimit()) {
            throw new ChunkException(5, $(2320, 2332, 1621));
        }
        boolean rebuild = false;
        final long newSegmentBegin = newSegment.getStart();
        // The segment must already be in the list at the same start; pollSegment inserted it, and
        // findSegmentIndex returns the first match.
        int segmentIndex = findSegmentIndex(newSegmentBegin);
        DownloadChunk oldSegment;
        if (segmentIndex == -1 || (oldSegment = segments.get(segmentIndex)) == null) {
            msg = prefix + newSegment + $(2276, 2303, 4972) + segmentIndex;
            DownloadLogger.e(TAG, msg);
            throw new ChunkException(2, $(2303, 2320, 4451));
        }

        {
            // A different instance at the same start (a copy or a new split) may take over only if
            // the old one still has bytes left.
            if (oldSegment != newSegment) {
                //同Start位置的新区段，满足条件时替换旧区段
                if (oldSegment.getStart() == newSegment.getStart()) {
                    long oldRemaining = getSegmentRemaining(oldSegment);
                    if (oldRemaining > 0) {
                        final ChunkDownloader oldConnection = oldSegment.connection;
                        // Takeover needs either no old owner, or all of: under 512 KiB left, the
                        // new connection started reading more than 1000 ms after the old one, and
                        // a limit gap under half the remainder. For example, 400 KiB left, a 1500
                        // ms difference and a 100 KiB gap allow it.
                        if (oldConnection == null || oldRemaining < 512 * 1024
                                && (connection.readStartTime - oldConnection.readStartTime > 1000
                                && oldSegment.getLimit() - newSegment.getLimit() < oldRemaining / 2)) {
                            if (oldConnection != null) {
                                Log.i(TAG, $(1681, 1754, 5778) + oldSegment);
                                //断开旧区段所在的连接
                                oldConnection.stopTask(true);
                            } else {
                                Log.i(TAG, $(1754, 1821, 7806) + oldSegment);
                            }
                            rebuild = true;
                            //用新区段替代旧区段
                            newSegment.setEnd(oldSegment.getEnd());
                            newSegment.addProgress(oldSegment.getRefCount());
                            segments.set(segmentIndex, newSegment);
                        } else {
                            Log.i(TAG, $(1599, 1681, 63) + oldSegment);
                        }
                    }
                }
                // Without a takeover, a second segment at the same start is refused (code 2).
                if (!rebuild) {
                    msg = prefix + newSegment + $(1821, 1879, 2545) + oldSegment;
                    DownloadLogger.e(TAG, msg);
                    throw new ChunkException(2, $(1879, 1926, 9793));
                }
            }
        }

        long downloaded = newSegment.getDownloaded();
        //调整前面区段的Range-End
        int i = segmentIndex - 1;
        // Walks backward, trimming each earlier segment that reaches into the new one so it ends
        // at newSegmentBegin - 1. Segments that end before the new start are skipped.
        for ( ; i >= 0; i--) {
            final DownloadChunk segment = segments.get(i);
            long rangeEnd = segment.getEnd();
            if (rangeEnd > 0 && rangeEnd < newSegmentBegin) {
                //与新区段不重叠
                continue;
            }
            // If the new segment has no data yet and an earlier one has already read past its
            // start, the new segment is dropped from the list and refused (code 3).
            if (downloaded <= 0) {
                if (segment.getLimit() > newSegmentBegin) {
                    String errMsg = $(1926, 1982, 1921) + segment + $(1982, 1994, 4795) + newSegment;
                    DownloadLogger.e(TAG, errMsg);
                    //从区段池中移除该新区段
                    segments.remove(newSegment);
                    throw new ChunkException(3, $(1994, 2007, 7515));
                }
            }

            final ChunkDownloader segmentConnection = segment.connection;
            if (segmentConnection != null) {
                final long newEnd = newSegmentBegin - 1;
                // A running earlier segment must agree to stop early; if it refuses, the trim is
                // impossible (code 4). For example, with a new start of 5000 the owner is told to
                // stop at 4999.
                if (!segmentConnection.setSeekPosition(newEnd)) {
                    msg = $(2121, 2172, 9678) + segment;
                    DownloadLogger.e(TAG, msg);
                    throw new ChunkException(4, $(2172, 2192, 1628));
                }
                segment.setEnd(newEnd);
                msg = $(2068, 2121, 5473) + segment;
                DownloadLogger.i(TAG, msg);
                break;
            }
            // Unowned earlier segments are trimmed as well, and the walk goes further back only
            // while the trimmed segment has no data.
            segment.setEnd(newSegmentBegin - 1);
            msg = $(2007, 2042, 3205) + segment;
            DownloadLogger.i(TAG, msg);
            if (segment.getDownloaded() > 0) {
                Log.d(TAG, $(2042, 2068, 4024));
                break;
            }
        }
        // Looks forward for the first later segment that has data or an owner, and ends the new
        // segment just before it if its end is open or overlaps.
        for (int j = segmentIndex + 1, len = segments.size(); j < len; j++) {
            final DownloadChunk segment = segments.get(j);
            if (segment.getDownloaded() <= 0 && segment.connection == null) {
                //没有其他连接在下载
                continue;
            }
            //找到了接续的区段
            long newLimit = newSegment.getEnd(),
                    segStart = segment.getStart();
            if (newLimit <= 0 || newLimit >= segStart) {
                newSegment.setEnd(segStart - 1);
                msg = $(2192, 2222, 4621) + (segStart - 1) + $(2222, 2232, 8145) + segment;
                DownloadLogger.i(TAG, msg);
            }
            Log.d(TAG, $(2232, 2259, 1259));
            break;
        }

        //修正越界的问题
        final long newLimit = newSegment.getEnd();
        // After trimming, a start or limit past the end means the segment has no valid range left
        // (code 6).
        if (newLimit > 0) {
            if (newSegmentBegin > newLimit || newSegment.getLimit() > newLimit) {
                throw new ChunkException(6, prefix + newSegment);
            }
        }

        // Ownership is set only after every check passes, so any thrown exception leaves the
        // segment unowned.
        newSegment.connection = connection;
        DownloadLogger.i(TAG, $(2259, 2276, 2422) + newSegment);
    }

    /**
     * 请求处理完毕，从连接池中断开
     */
    @Override
    public void onConnectionClosed(ChunkDownloader connection) {
        // Marks the connection for redownload, removes it from the pool, and clears stale segments
        // before deciding whether the download is over.
        DownloadLogger.i($(2990, 3007, 7246), $(3007, 3035, 5024) + connection.chunkIndex);
        synchronized (this) {
            connection.setNeedRedownload(true);
            connections.remove(connection);

            mergeStaleSegments();

            // When the last connection closes, waiters are woken whether or not the file is
            // complete.
            if (connections.isEmpty()) {
                //所有请求都处理完了
                notifyWaiters();
                return;
            }

            // If the segments already cover the full length, the remaining connections are
            // canceled and the waiters woken.
            if (checkAllDone()) {
                Log.i($(3035, 3052, 1838), $(3052, 3086, 677));
                //已完成，关闭所有连接
                for (ChunkDownloader thread : connections) {
                    thread.cancel();
                }
                notifyWaiters();
            }
        }
    }

    /**
     * 从区段池中剥离一个分段
     * @param connection 连接或线程
     * @param segment 区段
     */
    @Override
    public void onSegmentDetached(ChunkDownloader connection, DownloadChunk segment) {
        synchronized (this) {
            // Only the owner may detach a segment. The limit is set to where the connection
            // actually stopped, so progress and later resumes use the real position.
            if (segment.connection == connection) {
                DownloadLogger.i($(3086, 3103, 8534), $(3103, 3118, 4974) + segment);
                segment.setLimit(connection.getCurrentPosition());
                //从区段中剥离
                segment.connection = null;
                connection.accumulateBytes();
            }
        }
    }

    /**
     * 解析出最需要下载的段
     * @param connection 当前空闲的连接
     * @param connectionSource 连接对应的URL
     * @return 新分出的区段或null
     */
    private DownloadChunk splitSegment(ChunkDownloader connection, ConnectionGroup connectionSource) {
        // Picks the segment with the most claimable bytes, meaning its remaining size capped by
        // the gap to the next segment.
        int segmentCount = this.segments.size();

        //可下载字节数最大的区段的下标
        int targetIndex = -1;
        long targetLimit = -1;

        for (int segIndex = 0; segIndex < segmentCount; segIndex++) {
            long segmentLimit = calcSegmentWait(segIndex, segmentCount);
            if (segmentLimit > targetLimit) {
                targetIndex = segIndex;
                targetLimit = segmentLimit;
            }
        }

        final DownloadSettings settings = this.settings;
        // 最小的切片大小
        long minSize = settings.getMinChunkSize();
        //最大切片大小
        long maxSize = settings.getMaxChunkSize();

        // No split happens when nothing is claimable or the best range is no larger than the
        // minimum chunk size.
        if (targetIndex < 0 || targetLimit <= minSize) {
            return null;
        }

        DownloadChunk target = segments.get(targetIndex);

        // Mode 2 is forced while there are fewer segments than connections; otherwise the priority
        // setting decides.
        int priority = segments.size() < connections.size() ? 2 : settings.getPriority();

        final String sep5 = $(906, 922, 3787);
        final String sep4 = $(922, 932, 2696);
        final String sep3 = $(932, 948, 6308);
        final String sep2 = $(948, 967, 4425);
        final String sep1 = $(967, 977, 7694);
        final String prefix = $(977, 1001, 3671);
        final String TAG = $(1001, 1018, 2248);

        // Mode 1 splits by relative speed. It compares the target owner's speed over the last 4000
        // ms with this connection's, and falls back to each one's total downloaded bytes if either
        // speed is unavailable.
        if (priority == 1) {
            ChunkDownloader connection2 = target.connection;
            if (connection2 != null) {
                final long timeWindow = 4000;
                final long endTime = System.currentTimeMillis(), startTime = endTime - timeWindow;
                long currentSpeed = connection2.computeSpeedDelay(startTime, endTime);
                long targetSpeed = connection.computeSpeedDelay(startTime, endTime);
                float ratio;
                if (currentSpeed > 0 && targetSpeed > 0) {
                    ratio = targetSpeed / (float) (currentSpeed + targetSpeed);
                } else {
                    ratio = -1;
                }
                if (ratio == -1) {
                    currentSpeed = connection2.getDownloadedBytes();
                    targetSpeed = connection.getDownloadedBytes();
                    if (currentSpeed > 0 && targetSpeed > 0) {
                        ratio = targetSpeed / (float) (currentSpeed + targetSpeed);
                    }
                }
                if (ratio > 0) {
                    //按比例分配
                    final float ratio0 = ratio * 0.9f;
                    long splitSize = (long) (targetLimit * ratio0);
                    if (splitSize < minSize) {
                        splitSize = minSize;
                    }
                    if (maxSize > 0 && splitSize > maxSize) {
                        splitSize = maxSize;
                    }

                    final long delta2 = minSize / 2;
                    final long delta = targetLimit - delta2;
                    if (splitSize > delta) {
                        splitSize = delta;
                    } else if (splitSize < delta2) {
                        splitSize = delta2;
                    }

                    //计算分段的起始点
                    final long start = target.getLimit() + (targetLimit - splitSize);
                    final DownloadChunk newSegment = new DownloadChunk(start, target.getEnd());
                    DownloadLogger.i(TAG, prefix + target + sep1 + newSegment + sep2 + targetLimit + sep3 + splitSize
                            + sep4 + ratio0 + sep5 + connection.chunkIndex);
                    return newSegment;
                }
            }
        } else if (priority == 2) {
            // Mode 2 sizes the split from the whole file's remaining bytes, not from the target
            // range.
            final long totalRemaining = totalBytes - downloadInfo.getCurBytes();
            //按比例分配
            float ratio = calcWeight(connection, connectionSource);
            // Example: 100 MB total, 20 MB done and a weight of 0.25 give 20 MB. With a 10 MB
            // claimable range and a 1 MB minimum, that is clamped to 9.5 MB.
            long splitSize = (long) (totalRemaining * ratio);
            if (splitSize < minSize) {
                splitSize = minSize;
            }
            if (maxSize > 0 && splitSize > maxSize) {
                splitSize = maxSize;
            }

            final long delta2 = minSize / 2;
            final long delta = targetLimit - delta2;
            if (splitSize > delta) {
                splitSize = delta;
            } else if (splitSize < delta2) {
                splitSize = delta2;
            }

            final long start = target.getLimit() + (targetLimit - splitSize);
            final DownloadChunk newSegment = new DownloadChunk(start, target.getEnd());
            DownloadLogger.i(TAG, prefix + target + sep1 + newSegment + sep2 + targetLimit + sep3 + splitSize
                    + sep4 + ratio + sep5 + connection.chunkIndex);
            return newSegment;
        }

        //按区段中点分
        final DownloadChunk newSegment = new DownloadChunk(
                target.getLimit() + targetLimit / 2,
                target.getEnd()
        );

        DownloadLogger.i(TAG, prefix + target + $(1018, 1027, 1882) + newSegment);
        return newSegment;
    }

    /**
     * Gives the share of remaining bytes this connection should take in mode 2.
     */
    private float calcWeight(ChunkDownloader task, ConnectionGroup connectionSource) {
        long downloadedBytes = task.getDownloadedBytes();
        int connectionCount = connections.size();
        // A lone connection uses the configured count instead, so a fresh first connection does
        // not claim everything.
        if (connectionCount <= 1) {
            connectionCount = settings.getConnectionCount();
        }
        float weight = 1.0f;
        // With a throttle ratio in (0, 1), a fresh connection 0 gets that ratio and the others
        // split the rest; for example, 4 connections with ratio 0.4 give 0.4 to the main one and
        // 0.6 / 3 = 0.2 to each other. Without it, the ratio is 1 / count.
        if (downloadedBytes <= 0) {
            float ratio = settings.getThrottleRatio();
            if (ratio <= 0 || ratio >= 1f) {
                ratio = 1f / connectionCount;
            }
            if (task.chunkIndex == 0) {
                //主连接只占限制比例
                return ratio;
            }
            if (connectionCount > 1) {
                weight = 1f - ratio;
                connectionCount--;
            }
        } else {
            //按累计下载的字节数占比
            final long totalBytes = sumConnectionBytes();
            if (totalBytes > downloadedBytes) {
                return downloadedBytes / (float) totalBytes;
            }
        }

        return weight / connectionCount;
    }

    /**
     * 计算一个区段可下载的字节数
     * @param currentIndex 区段的下标
     * @param segmentCount 区段总数
     * @return >= 0时，表示可下载的字节数；-1表示不限
     */
    private long calcSegmentWait(final int currentIndex, final int segmentCount) {
        // Example: limit 300, 700 bytes left and the next segment starting at 600 give min(700,
        // 300) = 300 claimable bytes.
        final DownloadChunk current = segments.get(currentIndex);
        long capacity = getSegmentRemaining(current);
        int nextIndex = currentIndex + 1;
        final DownloadChunk next = nextIndex < segmentCount ? segments.get(nextIndex) : null;
        if (next == null) {
            return capacity;
        }

        //与下一个区段的间隔
        long gapToNext = next.getStart() - current.getLimit();
        // An open-ended segment with unknown remaining is bounded only by the gap; the last
        // segment returns its remaining size, which may be -1.
        if (capacity == -1) {
            return gapToNext;
        }
        return Math.min(capacity, gapToNext);
    }

    /**
     * An open end (-1) is resolved from the file length once known; for example, a total of 1000
     * and a limit of 400 leave 600.
     */
    private long getSegmentRemaining(DownloadChunk current) {
        long capacity = current.getRemaining();
        if (capacity == -1 && totalBytes > 0) {
            capacity = this.totalBytes - current.getLimit();
        }
        return capacity;
    }

    /**
     * 所有连接字节数的总和
     * @return 字节数
     */
    private long sumConnectionBytes() {
        // Only connections still in the pool are summed, so bytes from closed connections do not
        // count.
        long totalBytes = 0;
        for (ChunkDownloader connection1 : connections) {
            totalBytes += connection1.getDownloadedBytes();
        }
        return totalBytes;
    }

    /**
     * 检查是否已经下载完整个文件
     * @return true: 已下载完整个文件
     */
    private boolean checkAllDone() {
        // With an unknown length, completion cannot be proven, so the result is false.
        final long totalBytes = this.totalBytes;
        if (totalBytes <= 0) {
            allDone = false;
            return false;
        }
        synchronized (this) {
            long sumBytes = ChunkUtils.sumDownloaded(segments);
            DownloadLogger.i($(2526, 2543, 9880), $(2543, 2581, 8126) + sumBytes);
            if (sumBytes >= totalBytes) {
                allDone = true;
                return true;
            }
            allDone = false;
            return false;
        }
    }

    /**
     * 检查是否所有连接都已结束
     * @return true: 所有连接都已结束
     */
    private boolean allConnectionsFinished() {
        // Also true for an empty pool.
        for (ChunkDownloader connection : connections) {
            if (!connection.isFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 等待已有的区段完成
     * @return 正在被处理的区段 || null
     */
    private DownloadChunk waitForSegment() {
        // Picks the unfinished segment with the fewest holders and returns it at once if it has no
        // owner.
        int shouldRetry = 0;
        for ( ; ; ) {
            DownloadChunk segment = pickLeastRetried();
            if (segment == null) {
                return null;
            }
            ChunkDownloader connection1 = segment.connection;
            if (connection1 == null) {
                return segment;
            }
            // A segment already held twice is not shared further.
            if (segment.getRefCount() >= 2) {
                //不能被超过2个线程并发下载
                return null;
            }

            final long now = System.currentTimeMillis(), timeout = 2000;
            updateSpeed(now);
            // The owner must have been reading for over 2000 ms and be slow over that window
            // (under 500, or under the average per connection) before sharing it.
            if (now - connection1.readStartTime > timeout
                    && shouldStealFrom(connection1, now - timeout, now, 500, 1.0)) {
                if (logEnabled) {
                    Log.i($(2581, 2598, 434), $(2598, 2659, 585) + segment + $(2659, 2681, 5237) + connection1.chunkIndex);
                }
                return segment;
            }
            // The counter reaches 3 after three 500 ms waits, so sharing is granted anyway after
            // about 1.5 s.
            if (shouldRetry > 2) {
                if (logEnabled) {
                    Log.i($(2681, 2698, 3138), $(2698, 2761, 6006) + segment);
                }
                return segment;
            }

            //等待指定区段可用
            try {
                // wait releases the manager monitor, which nextSegment already holds, so other
                // callbacks can run between checks; an interrupt ends the search with null.
                synchronized (this) {
                    wait(500);
                }
                shouldRetry ++;
            } catch (InterruptedException e) {
                return null;
            }
        }
    }

    /**
     * 查找未完成并且当前引用计数最小的区段
     * @return 未找到时，返回null
     */
    private DownloadChunk pickLeastRetried() {
        // Ties keep the earliest segment, because only a strictly lower count replaces the choice.
        // When the length is unknown, open segments report -1 and are skipped.
        DownloadChunk chunk = null;
        int count = Integer.MAX_VALUE;
        for (DownloadChunk segment : segments) {
            if (getSegmentRemaining(segment) <= 0) continue;
            int segCount = segment.getRefCount();
            if (segCount < count) {
                chunk = segment;
                count = segCount;
            }
        }
        return chunk;
    }

    /**
     * 尝试并抢占最慢的连接
     * @param now 执行时间戳
     * @param timeout 超时毫秒值
     * @return true: 成功抢占一个连接
     */
    private boolean tryStealConnection(long now, long timeout) {
        //此时间段内所有连接的速度
        long averageSpeed = speedMonitor.getSpeed(now - timeout, now);
        // The overall speed over the window is turned into a per-connection average.
        final int connectionCount0 = connections.size();
        int connectionCount = connectionCount0;
        if (connectionCount > 0) {
            averageSpeed = averageSpeed / connectionCount;
        }
        connectionCount = connectionCount0;
        //最小的合理速度
        final long minSpeed = (long) Math.max(10, averageSpeed * speedRatio);
        connectionCount /= 2;
        //查找最慢的那个
        ChunkDownloader target = pickConnection(
                now - timeout, now, minSpeed, connectionCount
        );

        final String TAG = $(281, 298, 6401);

        // A slow connection is moved to another URL and then paused.
        if (target != null) {
            assignConnection(target);
            DownloadLogger.w(TAG, $(298, 360, 3768) + target.chunkIndex);
            target.pause();
            return true;
        }

        // Otherwise the oldest connection still waiting for a response is moved, and connection 0
        // is included here.
        target = findStalledConnection(true, now, timeout);
        if (target != null) {
            assignConnection(target);
            DownloadLogger.w(TAG, $(360, 427, 5816) + target.chunkIndex);
            target.pause();
            return true;
        }

        return false;
    }

    private ChunkDownloader findStalledConnection(boolean stealEmptyConnection, long now, long timeout) {
        ChunkDownloader stalled = null;
        for (ChunkDownloader connection : connections) {
            // Connection 0 is excluded unless stealEmptyConnection is set, so retryTask never
            // moves the main connection.
            if ((connection.chunkIndex != 0 || stealEmptyConnection)
                    && connection.connectStartTime > 0 //已开始连接
                    && connection.connectTime <= 0 //尚未收到服务器的响应
                    && now - connection.connectStartTime > timeout //响应超时
                    && (stalled == null || connection.connectStartTime < stalled.connectStartTime) //找到最久的
            ) {
                stalled = connection;
            }
        }
        return stalled;
    }

    /**
     * 判断此连接的速度是否过慢
     * @param connection 连接的线程
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param minSpeed 最小速度
     * @param minRatio 相对平均速度的最小比例
     * @return true: 速度过慢 */
    private boolean shouldStealFrom(final ChunkDownloader connection,
                                    long startTime, long endTime,
                                    long minSpeed, double minRatio) {
        // A connection that has not started reading is never judged slow.
        if (connection.readStartTime > 0) {
            long totalSpeed = speedMonitor.getSpeed(startTime, endTime);

            final int connectionCount = connections.size();
            long averageSpeed;
            if (connectionCount > 0) {
                averageSpeed = totalSpeed / connectionCount;
            } else {
                averageSpeed = totalSpeed;
            }
            long connectionSpeed = connection.computeSpeedDelay(startTime, endTime);
            // With minRatio 1.0, any connection below the average is slow; for example, an overall
            // speed of 1000 across 4 connections gives 250, so 200 qualifies.
            if (connectionSpeed < minSpeed || connectionSpeed < averageSpeed * minRatio) {
                String msg = $(427, 461, 5845) + totalSpeed + $(461, 480, 7803) + averageSpeed + $(480, 494, 9310)
                        + minSpeed + $(494, 504, 8022) + connectionSpeed + $(504, 519, 2255) + connection.chunkIndex;
                Log.i($(519, 536, 7486), msg);
                return true;
            }
        }

        return false;
    }

    /**
     * 返回实际下载速度已低于预期的最慢连接
     * @param startTime 开始时间戳
     * @param endTime 结束时间戳
     * @param minDeltaSpeed 最小合理的下载速度
     * @param minConnection 最小连接数
     * @return 不存在 || 未少于最小合理速度时，返回null
     */
    private ChunkDownloader pickConnection(long startTime, long endTime, long minDeltaSpeed,
                                           int minConnection) {
        long minimalDelta = Long.MAX_VALUE;
        ChunkDownloader connection = null;
        int connectionCount = 0;
        final String separator = $(5, 21, 8989);
        final String TAG = $(21, 38, 7394);
        for (ChunkDownloader chunkDownloader : connections) {
            // Connections that have not started reading are skipped and do not count toward
            // minConnection.
            if (chunkDownloader.readStartTime <= 0) {
                continue;
            }
            connectionCount ++;
            // Connections that started reading inside the window are counted but not rated, since
            // they lack a full window of data.
            if (chunkDownloader.readStartTime >= startTime) {
                //在统计时间段内才开始，不算入其中
                continue;
            }
            long deltaSpeed = chunkDownloader.computeSpeedDelay(startTime, endTime);
            if (logEnabled) {
                Log.i(TAG, $(38, 66, 252) + deltaSpeed + separator + chunkDownloader.chunkIndex);
            }
            if (deltaSpeed < 0) {
                continue;
            }
            if (deltaSpeed < minimalDelta) {
                minimalDelta = deltaSpeed;
                connection = chunkDownloader;
            }
        }
        // The slowest connection is returned only if enough connections are reading and its speed
        // is under the floor; negative speeds were skipped.
        if (connection != null && connectionCount >= minConnection) {
            if (minimalDelta < minDeltaSpeed) {
                DownloadLogger.i(TAG, $(66, 109, 1990) + minimalDelta + separator + connection.chunkIndex);
                return connection;
            }
        }
        return null;
    }

    /**
     * Closes the shared strategy and wakes a thread waiting in waitForResponse.
     */
    private void notifyWaiters() {
        DownloadLogger.i($(2385, 2402, 2099), $(2402, 2412, 2498));
        chunkStrategy.close();
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // The flag is set before taking the lock, so callbacks already inside see the pause.
        // Connections are canceled, the dispatcher is canceled and the strategy is closed.
        DownloadLogger.i($(2761, 2778, 5545), $(2778, 2784, 8960));
        paused = true;
        synchronized (this) {
            //关闭所有连接
            for (ChunkDownloader connection : connections) {
                connection.cancel();
            }
        }

        dispatcher.cancel();
        chunkStrategy.close();
    }

    /**
     * 取消下载
     */
    public void cancel() {
        // Same as pause, except it sets canceled and calls dispatcher.pause() rather than
        // dispatcher.cancel().
        DownloadLogger.i($(2967, 2984, 7987), $(2984, 2990, 279));
        canceled = true;
        synchronized (this) {
            for (ChunkDownloader connection : connections) {
                connection.cancel();
            }
        }
        dispatcher.pause();
        chunkStrategy.close();
    }

    /**
     * 等待读写完成后退出
     */
    private void runSegments() throws BaseException {
        // Blocks until the dispatcher's write loop ends. An InterruptException ends it quietly;
        // any other BaseException stops every connection and is rethrown.
        try {
            dispatcher.download(chunkStrategy);
        } catch (InterruptException ignored) {
        } catch (BaseException e) {
            DownloadLogger.e($(1150, 1167, 2304), $(1167, 1202, 9684) + e);
            onFatalError(e);
            throw e;
        }

        if (canceled || paused) {
            //暂停/停止，不检查
            return;
        }

        // Moves any segments still pending into the main list and recomputes current bytes;
        // failures here are only printed.
        try {
            synchronized (this) {
                while (!pendingSegments.isEmpty()) {
                    final DownloadChunk segment = pendingSegments.poll();
                    if (segment == null) continue;
                    this.insertSegment(segments, segment, true);
                }
                this.syncCurBytes(segments);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Without a recorded fatal error the run counts as finished. A current byte count that
        // differs from the total is reported to the monitor before returning.
        if (!hasFatalError || lastException == null) {
            if (downloadInfo.getCurBytes() != downloadInfo.getTotalBytes()) {
                DownloadMonitorUtils.sendChunkInfo(downloadInfo, segments);
            }
            DownloadLogger.i($(1269, 1286, 3084), $(1286, 1321, 3541));
            return;
        }

        //有报错
        DownloadLogger.e($(1202, 1219, 6802), $(1219, 1269, 9970) + lastException);
        throw lastException;
    }

    /**
     * 补齐区段之间的空洞
     * @param sourceSegments 分段列表
     */
    private void fillGaps(List<DownloadChunk> sourceSegments) {
        // Expects a non-empty list sorted by start. A first segment that starts after 0 gets a new
        // head segment covering [0, start - 1].
        DownloadChunk firstSegment = sourceSegments.get(0);
        long firstLimit = firstSegment.getStart();
        final String tag = $(1321, 1338, 9109);
        if (firstLimit > 0) {
            final DownloadChunk headSegment = new DownloadChunk(0, firstLimit - 1);
            Log.w(tag, $(1338, 1365, 6849) + firstSegment + $(1365, 1383, 3785) + headSegment);
            insertSegment(sourceSegments, headSegment, true);
        }

        Iterator<DownloadChunk> iterator = sourceSegments.iterator();
        //遍历所有区段，填充空洞
        if (iterator.hasNext()) {
            DownloadChunk previous = iterator.next();
            while (iterator.hasNext()) {
                DownloadChunk current = iterator.next();
                //上一个区域的上限
                long limit = previous.getEnd();
                //当前区域的起点
                long start = current.getStart();
                // Each gap is closed by extending the previous end; for example, an end of 499
                // before a start of 700 becomes 699. An open end (-1) also counts as a gap and is
                // closed the same way.
                if (limit < start - 1) {
                    DownloadLogger.w(tag, $(1383, 1405, 8626) + previous + $(1405, 1417, 9692) + (current.getStart() - 1));
                    previous.setEnd(current.getStart() - 1);
                }
                previous = current;
            }
        }

        DownloadChunk lastSegment = sourceSegments.get(sourceSegments.size() - 1);
        long fileLength = downloadInfo.getTotalBytes();
        // The last segment is left open (-1) when the length is unknown or it stops short; for
        // example, with a length of 1000 an end of 899 becomes -1.
        if (fileLength <= 0 || (lastSegment.getEnd() != -1
                && lastSegment.getEnd() < fileLength - 1)) {
            DownloadLogger.w(tag, $(1417, 1444, 6269) + lastSegment + $(1444, 1456, 8453));
            lastSegment.setEnd(-1);
        }
    }

    /**
     * 重置区段
     * @param sourceSegments 上一次下载的分段范围或空列表
     */
    private void resetSegments(List<DownloadChunk> sourceSegments) {
        //获取总字节数
        totalBytes = downloadInfo.getTotalBytes();
        // The length comes from the saved total or, failing that, the expected file length.
        if (totalBytes <= 0) {
            totalBytes = downloadInfo.getExpectFileLength();
            DownloadLogger.i($(808, 825, 3756), $(825, 861, 2641) + totalBytes);
        }

        synchronized (this) {
            pendingSegments.clear();
            // 有已下载信息,使用它
            if (sourceSegments != null && !sourceSegments.isEmpty()) {
                for (DownloadChunk chunk : sourceSegments) {
                    final DownloadChunk newSegment = new DownloadChunk(chunk);
                    insertSegment(pendingSegments, newSegment, false);
                }

                fillGaps(pendingSegments);
                //计算已下载的进度
                syncCurBytes(pendingSegments);

            } else {
                // A fresh download starts as one open segment from 0, later clamped by
                // handleResponse or split for other connections.
                final DownloadChunk firstSegment = new DownloadChunk(0, -1);
                insertSegment(pendingSegments, firstSegment, false);
            }

            DownloadLogger.i($(861, 878, 3081), $(878, 906, 1078) + totalBytes);
        }
    }

    /**
     * 按区段列表同步已下载的字节数
     * @param sourceSegments 分段列表
     */
    private void syncCurBytes(List<DownloadChunk> sourceSegments) {
        // Derived bytes are capped at a known total. The stored value is not changed when it
        // already equals the total, so a finished count is kept.
        long curBytes = ChunkUtils.getCurrentBytes(sourceSegments);
        String msg = $(1064, 1098, 4383) + downloadInfo.getCurBytes() + $(1098, 1113, 6215)
                + downloadInfo.getTotalBytes() + $(1113, 1133, 6463) + curBytes;
        DownloadLogger.i($(1133, 1150, 7345), msg);
        if (curBytes > downloadInfo.getTotalBytes() && downloadInfo.getTotalBytes() > 0) {
            curBytes = downloadInfo.getTotalBytes();
        }
        if (downloadInfo.getCurBytes() != downloadInfo.getTotalBytes() && downloadInfo.getCurBytes() != curBytes) {
            downloadInfo.setCurBytes(curBytes);
        }
    }

    /**
     * 将区段按起点顺序插入指定列表
     * @param targetSegments 目标列表
     * @param segment 区段
     * @param resetIndex 是否设置区段的序号
     */
    private void insertSegment(final List<DownloadChunk> targetSegments, DownloadChunk segment,
                               boolean resetIndex) {
        //找到该区段需要插入的起点
        long start = segment.getStart();
        int index = 0;
        int segmentCount0 = targetSegments.size();
        // Inserts after every segment whose start is at or below the new start, so equal starts
        // keep the older segment first; for example, with starts [0, 500, 900] a new 500 goes to
        // index 2.
        while (index < segmentCount0 && start >= targetSegments.get(index).getStart()) {
            index += 1;
        }
        targetSegments.add(index, segment);

        if (resetIndex) {
            // The index is set to the list size before the insert, which is the insertion order
            // rather than the position.
            segment.setIndex(segmentCount0);
        }
    }

    /**
     * Exact string match against each entry's url; -1 when none matches.
     */
    private int findUrlIndex(String sourceUrl) {
        int urlSize = urlList.size();
        for (int i = 0; i < urlSize; i++) {
            final ConnectionGroup group = urlList.get(i);
            if (TextUtils.equals(group.url, sourceUrl)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Relies on the list being sorted by start: it returns the first exact match and stops at the
     * first larger start.
     */
    private int findSegmentIndex(long start) {
        int size = segments.size();
        for (int i = 0; i < size; i++) {
            final DownloadChunk segment = segments.get(i);
            if (segment.getStart() == start) {
                return i;
            }
            if (segment.getStart() > start) {
                break;
            }
        }
        return -1;
    }

    /**
     * 增加IP
     * @param dnsHost 主域名
     * @param urlGroup 组合后的Urls
     */
    private void addUrls(String dnsHost, List<ConnectionGroup> urlGroup) {
        if (logEnabled) {
            for (ConnectionGroup group : urlGroup) {
                Log.i($(791, 808, 9348), $(762, 791, 9705) + group);
            }
        }

        final int retryCount = settings.getRetryCount();

        // With retry count 1 or 3, IP URLs go right after their source URL; otherwise they are
        // appended. Because nextUrl walks the list in order, the position decides when connections
        // use them.
        if (retryCount != 1 && retryCount != 3) {
            urlList.addAll(urlGroup);
            return;
        }

        //将IP插入到对应Url的后面
        int insertIndex = findUrlIndex(dnsHost);
        final int urlSize = urlList.size();
        if (insertIndex < 0 || insertIndex >= urlSize) {
            urlList.addAll(urlGroup);
            return;
        }

        // Example: [P, B] with IPs ip1 and ip2 resolved for P gives [P, ip1, ip2, B]; an unknown
        // source URL falls back to appending.
        urlList.addAll(insertIndex + 1, urlGroup);
    }

}
