/*
 * Maps a numeric download error code to a message string. Each handled code names its own slice of
 * encodedChars and its own XOR key, and decodeString turns that slice into text on every call,
 * with no caching. Codes without a case return an empty string.
 */
package com.ss.android.socialbase.downloader.util;

public class ErrorMessages {

    /**
     * The slices of all cases lie end to end from index 0 to 900, with no overlap or gap. They run
     * from code 507 at index 0 down to code 100 near the end, and codes 510, 509, 600, 451 and 449
     * follow after it in that order. Changing one slice's bounds shifts it onto its neighbour's
     * entries.
     */
    public static String getErrorMessage(int errorCode) {
        String message;
        switch (errorCode) {
            // Codes 100 to 102. For 100, the eight entries at indices 789 to 796 are each XORed
            // with 562.
            case 100:
                message = decodeString(789, 797, 562);
                break;
            case 101:
                message = decodeString(770, 789, 4793);
                break;
            case 102:
                message = decodeString(760, 770, 2693);
                break;
            // Codes 200 to 207. Code 200 reads only two entries, 758 and 759, each XORed with 18,
            // so its message is two characters long.
            case 200:
                message = decodeString(758, 760, 18);
                break;
            case 201:
                message = decodeString(751, 758, 1788);
                break;
            case 202:
                message = decodeString(743, 751, 3306);
                break;
            case 203:
                message = decodeString(714, 743, 4673);
                break;
            case 204:
                message = decodeString(704, 714, 4796);
                break;
            case 205:
                message = decodeString(691, 704, 7536);
                break;
            case 206:
                message = decodeString(676, 691, 4992);
                break;
            case 207:
                message = decodeString(664, 676, 2433);
                break;
            // Codes 300 to 307, each with its own key. A wrong start, end or key produces
            // unrelated characters rather than an error, as long as the bounds stay inside the
            // array.
            case 300:
                message = decodeString(648, 664, 4308);
                break;
            case 301:
                message = decodeString(631, 648, 6235);
                break;
            case 302:
                message = decodeString(615, 631, 7560);
                break;
            case 303:
                message = decodeString(606, 615, 8471);
                break;
            case 304:
                message = decodeString(594, 606, 6920);
                break;
            case 305:
                message = decodeString(585, 594, 3237);
                break;
            case 306:
                message = decodeString(573, 585, 2754);
                break;
            case 307:
                message = decodeString(555, 573, 4854);
                break;
            // Codes 400 to 418 run without gaps. In this block, 410 is the shortest at four
            // characters (410 to 413) and 416 the longest at 31 (279 to 309).
            case 400:
                message = decodeString(544, 555, 830);
                break;
            case 401:
                message = decodeString(532, 544, 429);
                break;
            case 402:
                message = decodeString(516, 532, 2401);
                break;
            case 403:
                message = decodeString(507, 516, 1505);
                break;
            case 404:
                message = decodeString(498, 507, 8500);
                break;
            case 405:
                message = decodeString(480, 498, 8562);
                break;
            case 406:
                message = decodeString(466, 480, 7568);
                break;
            case 407:
                message = decodeString(437, 466, 9020);
                break;
            case 408:
                message = decodeString(422, 437, 6403);
                break;
            case 409:
                message = decodeString(414, 422, 6701);
                break;
            case 410:
                message = decodeString(410, 414, 9444);
                break;
            case 411:
                message = decodeString(395, 410, 9475);
                break;
            case 412:
                message = decodeString(376, 395, 9229);
                break;
            case 413:
                message = decodeString(352, 376, 8088);
                break;
            case 414:
                message = decodeString(332, 352, 3777);
                break;
            case 415:
                message = decodeString(310, 332, 2557);
                break;
            case 416:
                message = decodeString(279, 310, 4735);
                break;
            case 417:
                message = decodeString(261, 279, 3242);
                break;
            case 418:
                message = decodeString(249, 261, 1264);
                break;
            // Codes 419 and 420 have no case and fall to the default; 421 to 426 continue the
            // block.
            case 421:
                message = decodeString(229, 249, 7842);
                break;
            case 422:
                message = decodeString(209, 229, 9501);
                break;
            case 423:
                message = decodeString(203, 209, 3871);
                break;
            case 424:
                message = decodeString(186, 203, 9810);
                break;
            case 425:
                message = decodeString(166, 186, 3346);
                break;
            case 426:
                message = decodeString(150, 166, 301);
                break;
            // 449 and 451 read from the end of the array, 861 to 899, rather than beside the other
            // 400-range slices; 450 is not handled.
            case 449:
                message = decodeString(890, 900, 6505);
                break;
            case 451:
                message = decodeString(861, 890, 8572);
                break;
            // Codes 500 to 507 hold the first slices of the array; 507 starts at index 0 and runs
            // for 20 entries.
            case 500:
                message = decodeString(129, 150, 2515);
                break;
            case 501:
                message = decodeString(114, 129, 5137);
                break;
            case 502:
                message = decodeString(103, 114, 21);
                break;
            case 503:
                message = decodeString(84, 103, 2795);
                break;
            case 504:
                message = decodeString(69, 84, 2984);
                break;
            case 505:
                message = decodeString(43, 69, 6458);
                break;
            case 506:
                message = decodeString(20, 43, 1301);
                break;
            case 507:
                message = decodeString(0, 20, 6733);
                break;
            // Code 508 has no case. Codes 509 and 510 read indices 797 to 832, just after the
            // slice for code 100.
            case 509:
                message = decodeString(809, 833, 9078);
                break;
            case 510:
                message = decodeString(797, 809, 2937);
                break;
            // 600 is the only code above 510 with a case; it reads 28 entries, 833 to 860.
            case 600:
                message = decodeString(833, 861, 8030);
                break;
            // Any other code, including zero and negatives, gets an empty string rather than null,
            // so callers never need a null check.
            default:
                message = "";
                break;
        }
        return message;
    }

    /**
     * Each char is one entry of encodedChars[start, end) XORed with key. The result has end -
     * start chars, and an end past the array's length throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * Declared after the methods but still filled during class initialization, before any
     * getErrorMessage call can run, because no static initializer reads it.
     */
    private static short[] encodedChars = {6660, 6691, 6718, 6712, 6699, 6699, 6692, 6702, 6692, 6696, 6691, 6713, 6765, 6686, 6713, 6690, 6719, 6700, 6698, 6696, 1347, 1396, 1383, 1404, 1396, 1403, 1377, 1333, 1364, 1401, 1382, 1402, 1333, 1371, 1392, 1394, 1402, 1377, 1404, 1396, 1377, 1392, 1382, 6514, 6510, 6510, 6506, 6426, 6508, 6495, 6472, 6473, 6483, 6485, 6484, 6426, 6516, 6485, 6478, 6426, 6505, 6479, 6474, 6474, 6485, 6472, 6478, 6495, 6494, 3055, 3017, 3036, 3021, 3039, 3017, 3025, 2952, 3068, 3009, 3013, 3021, 3015, 3037, 3036, 2744, 2702, 2713, 2717, 2690, 2696, 2702, 2763, 2750, 2693, 2698, 2717, 2698, 2690, 2695, 2698, 2697, 2695, 2702, 87, 116, 113, 53, 82, 116, 97, 112, 98, 116, 108, 5215, 5246, 5221, 5169, 5208, 5244, 5217, 5245, 5236, 5244, 5236, 5247, 5221, 5236, 5237, 2458, 2493, 2471, 2486, 2465, 2493, 2482, 2495, 2547, 2432, 2486, 2465, 2469, 2486, 2465, 2547, 2454, 2465, 2465, 2492, 2465, 376, 349, 330, 351, 332, 329, 328, 269, 383, 328, 348, 344, 324, 351, 328, 329, 3399, 3452, 3453, 3424, 3446, 3447, 3424, 3447, 3446, 3378, 3409, 3453, 3454, 3454, 3447, 3441, 3430, 3451, 3453, 3452, 9748, 9779, 9787, 9790, 9783, 9782, 9842, 9750, 9783, 9762, 9783, 9788, 9782, 9783, 9788, 9777, 9771, 3923, 3952, 3964, 3956, 3962, 3963, 9544, 9587, 9581, 9583, 9586, 9598, 9592, 9582, 9582, 9596, 9599, 9585, 9592, 9533, 9560, 9587, 9577, 9588, 9577, 9572, 7926, 7885, 7885, 7810, 7919, 7875, 7884, 7899, 7810, 7905, 7885, 7884, 7884, 7879, 7873, 7894, 7883, 7885, 7884, 7889, 1209, 1239, 1181, 1232, 1169, 1232, 1156, 1173, 1169, 1152, 1183, 1156, 3311, 3282, 3290, 3279, 3273, 3294, 3275, 3294, 3267, 3269, 3268, 3210, 3308, 3275, 3267, 3270, 3279, 3278, 4653, 4634, 4622, 4618, 4634, 4620, 4619, 4634, 4635, 4703, 4653, 4638, 4625, 4632, 4634, 4703, 4657, 4624, 4619, 4703, 4652, 4638, 4619, 4630, 4620, 4633, 4630, 4638, 4637, 4627, 4634, 2472, 2451, 2446, 2440, 2445, 2445, 2450, 2447, 2441, 2456, 2457, 2525, 2480, 2456, 2457, 2452, 2460, 2525, 2473, 2436, 2445, 2456, 3731, 3748, 3760, 3764, 3748, 3762, 3765, 3820, 3732, 3731, 3720, 3809, 3733, 3758, 3758, 3809, 3725, 3758, 3759, 3750, 8138, 8189, 8169, 8173, 8189, 8171, 8172, 8120, 8157, 8182, 8172, 8177, 8172, 8161, 8120, 8140, 8183, 8183, 8120, 8148, 8185, 8170, 8191, 8189, 9309, 9343, 9320, 9326, 9314, 9315, 9321, 9316, 9337, 9316, 9314, 9315, 9261, 9291, 9324, 9316, 9313, 9320, 9321, 9551, 9574, 9581, 9572, 9591, 9579, 9507, 9553, 9574, 9586, 9590, 9578, 9585, 9574, 9575, 9379, 9355, 9354, 9345, 6766, 6722, 6723, 6731, 6721, 6724, 6734, 6745, 6481, 6502, 6514, 6518, 6502, 6512, 6519, 6435, 6487, 6506, 6510, 6502, 6508, 6518, 6519, 9068, 9038, 9043, 9028, 9029, 8988, 9085, 9033, 9032, 9044, 9049, 9042, 9032, 9045, 9055, 9053, 9032, 9045, 9043, 9042, 8988, 9070, 9049, 9037, 9033, 9045, 9038, 9049, 9048, 7646, 7679, 7652, 7600, 7633, 7667, 7667, 7669, 7648, 7652, 7665, 7666, 7676, 7669, 8511, 8471, 8454, 8474, 8477, 8470, 8530, 8508, 8477, 8454, 8530, 8499, 8478, 8478, 8477, 8453, 8471, 8470, 8570, 8539, 8512, 8468, 8562, 8539, 8513, 8538, 8528, 1447, 1422, 1427, 1411, 1416, 1413, 1413, 1412, 1423, 2353, 2304, 2328, 2316, 2308, 2319, 2325, 2369, 2355, 2308, 2320, 2324, 2312, 2323, 2308, 2309, 504, 451, 460, 472, 473, 453, 450, 479, 452, 471, 456, 457, 892, 863, 858, 798, 876, 859, 847, 843, 859, 845, 842, 4770, 4755, 4763, 4742, 4761, 4740, 4759, 4740, 4751, 4822, 4772, 4755, 4754, 4767, 4740, 4755, 4757, 4738, 2705, 2741, 2731, 2742, 2721, 2730, 2786, 2706, 2736, 2733, 2746, 2747, 3312, 3286, 3264, 3205, 3317, 3287, 3274, 3293, 3292, 6982, 7015, 7036, 6952, 6981, 7015, 7020, 7009, 7022, 7009, 7021, 7020, 8516, 8562, 8562, 8503, 8536, 8547, 8575, 8562, 8549, 7621, 7655, 7678, 7661, 7592, 7644, 7661, 7653, 7672, 7655, 7674, 7657, 7674, 7649, 7652, 7665, 6166, 6196, 6189, 6206, 6207, 6267, 6155, 6206, 6185, 6198, 6202, 6197, 6206, 6197, 6191, 6199, 6178, 4249, 4257, 4280, 4256, 4285, 4260, 4280, 4273, 4340, 4247, 4284, 4283, 4285, 4279, 4273, 4263, 2508, 2548, 2541, 2549, 2536, 2476, 2514, 2549, 2528, 2549, 2548, 2546, 5072, 5089, 5106, 5108, 5097, 5089, 5100, 5024, 5059, 5103, 5102, 5108, 5093, 5102, 5108, 7458, 7445, 7427, 7445, 7428, 7504, 7475, 7455, 7454, 7428, 7445, 7454, 7428, 4850, 4819, 4764, 4863, 4819, 4818, 4808, 4825, 4818, 4808, 4623, 4654, 4655, 4716, 4608, 4660, 4661, 4649, 4654, 4659, 4648, 4661, 4640, 4661, 4648, 4663, 4644, 4705, 4616, 4655, 4647, 4654, 4659, 4652, 4640, 4661, 4648, 4654, 4655, 3243, 3209, 3209, 3215, 3226, 3230, 3215, 3214, 1727, 1678, 1689, 1693, 1672, 1689, 1688, 93, 89, 2773, 2807, 2794, 2790, 2784, 2806, 2806, 2796, 2795, 2786, 4842, 4814, 4816, 4813, 4826, 4817, 4816, 4823, 4830, 4761, 4841, 4811, 4822, 4813, 4822, 4826, 4822, 4821, 4810, 625, 605, 604, 582, 603, 604, 583, 599, 2871, 2838, 2829, 2905, 2876, 2817, 2829, 2844, 2839, 2845, 2844, 2845, 9012, 8983, 8984, 8978, 8961, 8991, 8978, 8962, 8990, 9046, 9018, 8991, 8987, 8991, 8962, 9046, 9011, 8974, 8981, 8979, 8979, 8978, 8979, 8978, 7947, 7984, 7982, 7999, 7980, 7981, 7995, 7999, 7996, 7986, 7995, 8062, 7948, 7995, 7981, 7982, 7985, 7984, 7981, 7995, 8062, 7958, 7995, 7999, 7994, 7995, 7980, 7981, 8489, 8466, 8477, 8458, 8477, 8469, 8464, 8477, 8478, 8464, 8473, 8540, 8506, 8467, 8462, 8540, 8496, 8473, 8475, 8477, 8464, 8540, 8494, 8473, 8477, 8463, 8467, 8466, 8463, 6459, 6412, 6429, 6427, 6416, 6473, 6462, 6400, 6429, 6401
    };
}
