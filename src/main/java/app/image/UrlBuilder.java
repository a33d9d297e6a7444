/*
 * Builds the app's request and page addresses by joining a host with fixed path pieces and values
 * from the caller. Each fixed piece sits in the encodedChars table and is rebuilt on demand by
 * decodeChars, which XORs one slice of the table with a key chosen per call. Hosts come from
 * ServerConfig accessors or from built-in defaults in this class. Search and landing templates
 * come from ConfigManager beans, and a stored key comes from PrefsHelper through CryptDesManager.
 * Several builders also place a numeric id under a bucket number, id / 1000 + 1, ahead of the id
 * itself.
 */
package app.image;

import android.text.TextUtils;

import com.nornenix.ebook.app.bean.NewShareDisBean;
import com.nornenix.ebook.app.bean.SrhConfBean;
import com.nornenix.ebook.app.bean.UserPrivacyBean;
import com.jni.crypt.project.CryptDesManager;

import app.account.ServerConfig;
import app.account.ShareHelper;
import app.config.ConfigManager;
import app.util.AppUtils;
import app.util.PrefsHelper;

/**
 * Every member is static and no method writes a field, so the methods can be called in any order.
 * Hosts and config beans are read on each call, so a host changed in ServerConfig shows up in the
 * next address built.
 */
public class UrlBuilder {

    /**
     * Holds every fixed text piece as shorts, and each entry becomes one char after XOR with the
     * key of the slice that covers it. Each piece is a contiguous run with its own key, and every
     * caller hard-codes its start index, end index and key. Inserting or removing an entry shifts
     * every later slice and breaks all the methods that read past that point.
     */
    private static short[] encodedChars = new short[]{3390, 3362, 3362, 3366, 3365, 3436, 3449, 3449, 3365, 3378, 3389, 3448, 3386, 3379,
            3379, 3375, 3379, 3377, 3375, 3448, 3381, 3385, 3387, 3132, 2398, 2355, 2334, 2334, 2330, 2359, 2328, 2333,
            2324, 2306, 2398, 2361, 2309, 2332, 2333, 2398, 3102, 7315, 7381, 7378, 7386, 7379, 7314, 7380, 7368, 7377,
            7376, 10653, 10720, 10711, 10709, 10715, 10689, 10694, 10711, 10688, 10652, 10707, 10689, 10690, 10698,
            9764, 9822, 9848, 9838, 9849, 9799, 9826, 9848, 9855, 9802, 9832, 9855, 9826, 9828, 9829, 9765, 9834, 9848,
            9851, 9843, 4749, 4832, 4813, 4813, 4809, 4835, 4801, 4822, 4811, 4813, 4812, 4748, 4803, 4817, 4818, 4826,
            156, 192, 219, 198, 215, 210, 221, 156, 215, 214, 199, 210, 218, 223, 156, 6344, 6286, 6290, 6283, 6282,
            4602, 4518, 4541, 4512, 4529, 4532, 4539, 4602, 2011, 1941, 1944, 1944, 2011, 8555, 5935, 5993, 6005, 5996,
            5997, 7820, 7878, 7890, 7831, 7835, 11709, 11688, 11687, 11691, 11683, 11689, 11700, 11687, 11699, 11698,
            11694, 11689, 11700, 11707, 700, 695, 678, 672, 674, 698, 3257, 3267, 3301, 3315, 3300, 3284, 3321, 3321,
            3325, 3290, 3327, 3301, 3298, 3256, 3319, 3301, 3302, 3310, 3241, 3298, 3311, 3302, 3315, 3243, 3302, 3315,
            3300, 3301, 3321, 3320, 3319, 3322, 3322, 3327, 3301, 3298, 2379, 2305, 2325, 2384, 2396, 7920, 7909, 7914,
            7910, 7918, 7908, 7929, 7914, 7934, 7935, 7907, 7908, 7929, 7926, 8166, 8173, 8188, 8186, 8184, 8160, 9877,
            1864, 1829, 1800, 1800, 1804, 1825, 1806, 1803, 1794, 1812, 1864, 1839, 1811, 1802, 1803, 1864, 5805, 5587,
            5525, 5522, 5528, 5529, 5508, 5586, 5524, 5512, 5521, 5520, 9384, 9413, 9448, 9448, 9452, 9414, 9444, 9459,
            9454, 9448, 9449, 9385, 9446, 9460, 9463, 9471, 914, 1023, 978, 978, 982, 1020, 990, 969, 980, 978, 979,
            915, 988, 974, 973, 965, 4715, 4614, 4651, 4651, 4655, 4613, 4647, 4656, 4653, 4651, 4650, 4714, 4645, 4663,
            4660, 4668, 10405, 10425, 10425, 10429, 10430, 10487, 10466, 10466, 10401, 10415, 10467, 10429, 10404,
            10410, 10428, 10428, 10467, 10414, 10402, 10400, 6043, 6080, 6107, 6084, 6043, 1311, 1653, 1587, 1583, 1590,
            1591, 4015, 4019, 4019, 4023, 4020, 4093, 4072, 4072, 4020, 4008, 4018, 4031, 4020, 4073, 4011, 4002, 4002,
            4030, 4002, 4000, 4030, 4073, 4004, 4008, 4010, 4072, 4020, 4002, 4006, 4021, 4004, 4015, 4073, 4006, 4020,
            4023, 4031, 4088, 4012, 4002, 4030, 4090, 4028, 4009, 4006, 4010, 4002, 4008, 4021, 4006, 4018, 4019, 4015,
            4008, 4021, 4026, 4065, 4023, 4006, 4000, 4002, 4090, 4028, 4023, 4006, 4000, 4002, 4026, 4065, 4020, 4014,
            4019, 4002, 4014, 4003, 4090, 4006, 4023, 4023, 4085, 4183, 4154, 4119, 4119, 4115, 4153, 4123, 4108, 4113,
            4119, 4118, 4182, 4121, 4107, 4104, 4096, 5698, 5726, 5726, 5722, 5721, 5648, 5637, 5637, 5721, 5701, 5727,
            5703, 5698, 5636, 5702, 5711, 5711, 5715, 5711, 5709, 5715, 5636, 5705, 5701, 5703, 5637, 5721, 5711, 5707,
            5720, 5705, 5698, 5636, 5707, 5721, 5722, 5714, 5653, 5697, 5711, 5715, 5655, 5713, 5700, 5707, 5703, 5711,
            5701, 5720, 5707, 5727, 5726, 5698, 5701, 5720, 5719, 5644, 5722, 5707, 5709, 5711, 5655, 5713, 5722, 5707,
            5709, 5711, 5719, 5644, 5721, 5699, 5726, 5711, 5699, 5710, 5655, 5703, 5707, 5700, 5698, 5727, 5707, 5707,
            5722, 5722, 5656, 227, 7246, 7261, 7242, 7169, 7191, 7258, 7257, 7243, 7261, 665, 731, 727, 728, 706, 707,
            735, 732, 735, 727, 728, 664, 734, 706, 731, 730, 5715, 5648, 5661, 5656, 5637, 5640, 5641, 5653, 5654,
            5653, 5661, 5650, 5714, 5652, 5640, 5649, 5648, 386, 478, 453, 472, 457, 460, 451, 386, 380, 368, 383, 3965,
            3952, 3957, 3944, 3895, 3961, 3956, 3956, 3895, 4407, 860, 794, 774, 799, 798, 7262, 7219, 7198, 7198, 7194,
            7216, 7186, 7173, 7192, 7198, 7199, 7263, 7184, 7170, 7169, 7177, 10554, 10598, 10621, 10592, 10609, 10612,
            10619, 10554, 10609, 10608, 10593, 10612, 10620, 10617, 10554, 3486, 3544, 3524, 3549, 3548, 7964, 308, 295,
            304, 379, 365, 288, 291, 305, 295, 9000, 9075, 9087, 9075, 9076, 9070, 9075, 9058, 9076, 9001, 9071, 9075,
            9066, 9067, 1985, 2940, 2927, 2936, 2867, 2853, 2920, 2923, 2937, 2927, 6354, 6299, 6284, 900, 984, 968,
            979, 984, 1012, 961, 979, 921, 901, 963, 991, 966, 967, 2034, 1977, 1980, 1956, 2034, 1484, 1472, 1487,
            9702, 9707, 9710, 9715, 7588, 9120, 9190, 9210, 9187, 9186, 6376, 4974, 4989, 4970, 4897, 4919, 4986, 4985,
            4971, 4989, 10327, 10270, 10249, 1666, 1758, 1742, 1749, 1758, 1778, 1735, 1749, 1667, 1733, 1753, 1728,
            1729, 6244, 6153, 6180, 6180, 6176, 6200, 6179, 6190, 6183, 6189, 6245, 6186, 6200, 6203, 6195, 6174, 6242,
            6213, 6224, 6213, 6232, 6226, 6263, 6232, 6237, 6228, 6210, 6174, 6271, 6228, 6214, 6265, 6238, 6213, 6259,
            6238, 6238, 6234, 6175, 6233, 6213, 6236, 6237, 5027, 5070, 5091, 5091, 5095, 5069, 5103, 5112, 5093, 5091,
            5090, 5026, 5101, 5119, 5116, 5108, 1123, 1055, 1080, 1069, 1080, 1061, 1071, 1034, 1061, 1056, 1065, 1087,
            1123, 1026, 1065, 1083, 1028, 1059, 1080, 1038, 1059, 1059, 1063, 1122, 1060, 1080, 1057, 1056, 386, 504,
            478, 456, 479, 481, 452, 478, 473, 492, 462, 473, 452, 450, 451, 387, 460, 478, 477, 469, 4790, 4845, 4854,
            4841, 4790, 3533, 7998, 8056, 8036, 8061, 8060, 6655, 6627, 6627, 6631, 6628, 6573, 6584, 6584, 6654, 6649,
            6641, 6648, 6628, 6639, 6628, 6585, 6646, 6631, 6631, 6627, 6626, 6639, 6654, 6649, 6640, 6585, 6644, 6648,
            6650, 3586, 3755, 3768, 3759, 3812, 3826, 3775, 3772, 3758, 3768, 1334, 1389, 1377, 1389, 1386, 1392, 1389,
            1404, 1386, 1323, 1335, 1393, 1389, 1396, 1397, 8011, 8023, 8023, 8019, 8016, 7961, 7948, 7948, 8010, 8013,
            8005, 8012, 8016, 8014, 8002, 8013, 8011, 8022, 8002, 7949, 8002, 8019, 8019, 8023, 8022, 8027, 8010, 8013,
            8004, 7949, 8000, 8012, 8014, 4326, 4346, 4346, 4350, 4349, 4276, 4257, 4257, 4347, 4349, 4331, 4348, 4256,
            4350, 4327, 4329, 4351, 4351, 4256, 4333, 4321, 4323, 6188, 8509, 8494, 8505, 8562, 8548, 8489, 8490, 8504,
            8494, 7291, 7223, 7227, 7204, 7213, 7206, 7229, 7219, 7228, 7200, 7290, 7228, 7200, 7225, 7224, 5367, 5274,
            5303, 5303, 5299, 5291, 5296, 5309, 5300, 5310, 5366, 5305, 5291, 5288, 5280, 4289, 4317, 4317, 4313, 4314,
            4243, 4230, 4230, 4316, 4314, 4300, 4315, 4305, 4314, 4231, 4296, 4313, 4313, 4317, 4316, 4305, 4288, 4295,
            4302, 4231, 4298, 4294, 4292, 4116, 3341, 3358, 3337, 3394, 3412, 3353, 3354, 3336, 3358, 214, 137, 139,
            150, 141, 150, 154, 150, 149, 214, 140, 138, 139, 166, 129, 128, 215, 145, 141, 148, 149, 198, 152, 137,
            137, 151, 152, 148, 156, 196, 5715, 5654, 5658, 5656, 5637, 5652, 5659, 5644, 5704, 6168, 6234, 6212, 6147,
            3673, 3611, 3607, 3650, 3792, 3727, 3726, 3787, 3648, 3676, 3676, 3672, 3675, 3602, 3591, 3591, 3677, 3675,
            3661, 3674, 3653, 3657, 3654, 3648, 3677, 3657, 3590, 3657, 3672, 3672, 3676, 3677, 3664, 3649, 3654, 3663,
            3590, 3659, 3655, 3653, 3819, 2865, 2850, 2869, 2942, 2920, 2858, 2848, 2878, 2851, 6587, 6626, 6641, 6630,
            6631, 6653, 6651, 6650, 6586, 6652, 6624, 6649, 6648, 3483, 3553, 3527, 3537, 3526, 3576, 3549, 3527, 3520,
            3573, 3543, 3520, 3549, 3547, 3546, 3482, 3541, 3527, 3524, 3532, 2503, 2493, 2456, 2436, 2439, 2441, 2444,
            2474, 2439, 2439, 2435, 2502, 2441, 2459, 2456, 2448, 3708, 3590, 3616, 3638, 3617, 3615, 3642, 3616, 3623,
            3602, 3632, 3623, 3642, 3644, 3645, 3709, 3634, 3616, 3619, 3627, 4553, 7530, 7545, 7534, 7461, 7475, 7550,
            7549, 7535, 7545, 214, 138, 140, 148, 148, 152, 139, 128, 215, 145, 141, 148, 149, 2525, 1042, 1025, 1046,
            1117, 1099, 1033, 1027, 1053, 1024, 3069, 2976, 2999, 2980, 3003, 2999, 2981, 2993, 3005, 3004, 2996, 3068,
            3002, 2982, 3007, 3006, 4890, 4960, 4933, 4953, 4954, 4948, 4945, 4983, 4954, 4954, 4958, 4891, 4948, 4934,
            4933, 4941, 3528, 3540, 3540, 3536, 3539, 3482, 3471, 3471, 3526, 3521, 3534, 3531, 3541, 3529, 3470, 3523,
            3528, 3529, 3534, 3521, 3524, 3525, 3527, 3529, 3470, 3523, 3535, 3533, 3471, 3521, 3536, 3529, 3471, 3542,
            3474, 3471, 3553, 3523, 3540, 3529, 3535, 3534, 285, 257, 257, 261, 262, 335, 346, 346, 273, 282, 258, 283,
            279, 276, 286, 269, 262, 347, 276, 261, 261, 257, 256, 269, 284, 283, 274, 347, 278, 282, 280, 6391, 6298,
            6327, 6327, 6323, 6315, 6320, 6333, 6324, 6334, 6390, 6329, 6315, 6312, 6304, 3965, 6760, 6779, 6764, 6695,
            6705, 6780, 6783, 6765, 6779, 6120, 6049, 6056, 6057, 6067, 6059, 6062, 6068, 6067, 6040, 6057, 6050, 6064,
            6121, 6063, 6067, 6058, 6059, 6064, 6067, 6076, 6052, 6054, 6071, 6076, 6050, 6055, 6076, 6070, 6065, 6063,
            6076, 6056, 6054, 6074, 6076, 6069, 6106, 7965, 7937, 7937, 7941, 7942, 8015, 8026, 8026, 7942, 7953, 7966,
            8027, 7940, 7951, 7959, 7962, 7963, 7961, 7964, 7963, 7952, 8027, 7958, 7962, 7960, 7930, 7929, 7926, 7920,
            7932, 7926, 7929, 7910, 7910, 7909, 7930, 7926, 7905, 7910, 7930, 7933, 7926, 7935, 7912, 7909, 7932, 7916,
            7926, 7906, 7916, 7920, 3274, 3282, 3282, 3276, 197, 246, 248, 6165, 6157, 6150, 6159, 6144, 6144, 6155,
            6146, 6163, 2668, 2672, 2672, 2676, 2679, 2622, 2603, 2603, 2669, 2665, 2659, 2661, 2676, 2669, 2684, 2679,
            2602, 2661, 2676, 2676, 2672, 2673, 2684, 2669, 2666, 2659, 2602, 2663, 2667, 2665, 3828, 3737, 3764, 3764,
            3760, 3738, 3768, 3759, 3762, 3764, 3765, 3829, 3770, 3752, 3755, 3747, 3513, 6331, 6312, 6335, 6388, 6370,
            6304, 6314, 6324, 6313, 2704, 2764, 2779, 2772, 2704, 4037, 3978, 4076, 4062, 4052, 4042, 4055, 4076, 4057,
            4059, 3969, 4076, 4048, 4060, 4061, 4053, 3997, 4059, 4039, 4062, 4063, 6420, 6521, 6484, 6484, 6480, 6522,
            6488, 6479, 6482, 6484, 6485, 6421, 6490, 6472, 6475, 6467, 4059, 4039, 4039, 4035, 4032, 3977, 3996, 3996,
            4032, 4048, 4043, 4032, 3997, 4050, 4035, 4035, 4039, 4038, 4043, 4058, 4061, 4052, 3997, 4048, 4060, 4062,
            2609, 2652, 2673, 2673, 2677, 2655, 2685, 2666, 2679, 2673, 2672, 2608, 2687, 2669, 2670, 2662, 5891, 5919,
            5919, 5915, 5912, 5969, 5956, 5956, 5912, 5896, 5894, 5898, 5893, 5891, 5918, 5898, 5957, 5898, 5915, 5915,
            5919, 5918, 5907, 5890, 5893, 5900, 5957, 5896, 5892, 5894, 6340, 6313, 6276, 6276, 6272, 6314, 6280, 6303,
            6274, 6276, 6277, 6341, 6282, 6296, 6299, 6291, 11986, 1960, 2030, 2034, 2027, 2026, 9031, 6055, 6068, 6051,
            6120, 6142, 6067, 6064, 6050, 6068, 4585, 4523, 4519, 4520, 4530, 4531, 4527, 4524, 4527, 4519, 4520, 4584,
            4526, 4530, 4523, 4522, 3874, 3937, 3948, 3945, 3956, 3961, 3960, 3940, 3943, 3940, 3948, 3939, 3875, 3941,
            3961, 3936, 3937, 1993, 1971, 1941, 1923, 1940, 1973, 1934, 1927, 1940, 1923, 1959, 1925, 1938, 1935, 1929,
            1928, 1992, 1927, 1941, 1942, 1950, 1212, 1222, 1249, 1279, 1216, 1276, 1254, 1249, 1264, 1270, 1212, 5725,
            863, 2786, 2724, 2723, 2729, 2728, 2741, 2787, 2725, 2745, 2720, 2721, 3814, 3717, 3750, 3758, 3750, 3772,
            3773, 3815, 3752, 3770, 3769, 3761, 9159, 9179, 9179, 9183, 9180, 9109, 9088, 9088, 9166, 9183, 9158, 9089,
            9155, 9162, 9162, 9174, 9162, 9160, 9174, 9089, 9164, 9152, 9154, 4773, 4808, 4837, 4837, 4833, 4811, 4841,
            4862, 4835, 4837, 4836, 4772, 4843, 4857, 4858, 4850, 2114, 2142, 2142, 2138, 2137, 2064, 2053, 2053, 2121,
            2117, 2116, 2142, 2127, 2116, 2142, 2130, 2137, 2052, 2123, 2138, 2138, 2142, 2143, 2130, 2115, 2116, 2125,
            2052, 2121, 2117, 2119, 6685, 6783, 6749, 6742, 6747, 6740, 6731, 6759, 6721, 6743, 6720, 6684, 6739, 6721,
            6722, 6730, 504, 484, 484, 480, 483, 426, 447, 447, 499, 511, 510, 484, 501, 510, 484, 509, 497, 510, 504,
            485, 497, 446, 497, 480, 480, 484, 485, 488, 505, 510, 503, 446, 499, 511, 509, 8108, 8150, 8176, 8166,
            8177, 8129, 8172, 8172, 8168, 8143, 8170, 8176, 8183, 8109, 8162, 8176, 8179, 8187, 8124, 8183, 8186, 8179,
            8166, 8126, 8179, 8166, 8177, 8176, 8172, 8173, 8162, 8175, 8175, 8170, 8176, 8183, 646, 8618, 8647, 8682,
            8682, 8686, 8643, 8684, 8681, 8672, 8694, 8618, 8653, 8689, 8680, 8681, 8618, 5890, 3825, 3767, 3755, 3762,
            3763, 5506, 5919, 5900, 5915, 5968, 5958, 5899, 5896, 5914, 5900, 1075, 1135, 1151, 1137, 1140, 1091, 1142,
            1124, 1070, 1074, 1140, 1128, 1137, 1136, 7231, 7250, 7295, 7295, 7291, 7249, 7283, 7268, 7289, 7295, 7294,
            7230, 7281, 7267, 7264, 7272, 5141, 4056, 4043, 4060, 3991, 3969, 4044, 4047, 4061, 4043, 7278, 7218, 7202,
            7212, 7209, 7198, 7211, 7225, 7279, 7209, 7221, 7212, 7213, 6958, 6978, 7008, 7029, 7012, 7014, 7022, 7027,
            7016, 7012, 7026, 6958, 4311, 8596, 8658, 8654, 8663, 8662, 5113, 7733, 7718, 7729, 7802, 7788, 7713, 7714,
            7728, 7718, 6680, 6724, 6740, 6746, 6751, 6760, 6746, 6742, 6745, 6681, 6751, 6723, 6746, 6747, 6673, 6733,
            6749, 6739, 6742, 6753, 6738, 6751, 6746, 6727, 6672, 6742, 6730, 6739, 6738, 5337, 5301, 5271, 5250, 5267,
            5265, 5273, 5252, 5279, 5267, 5253, 5337, 5300, 5273, 5273, 5277, 5301, 5271, 5250, 5267, 5265, 5273, 5252,
            5263, 5336, 5278, 5250, 5275, 5274, 3470, 3570, 3541, 3520, 3541, 3528, 3522, 3559, 3528, 3533, 3524, 3538,
            3470, 3564, 3520, 3535, 3567, 3524, 3542, 3569, 3540, 3523, 3533, 3528, 3538, 3529, 3471, 3529, 3541, 3532,
            3533, 7336, 7380, 7411, 7398, 7411, 7406, 7396, 7361, 7406, 7403, 7394, 7412, 7336, 7371, 7398, 7395, 7422,
            7369, 7394, 7408, 7383, 7410, 7397, 7403, 7406, 7412, 7407, 7337, 7407, 7411, 7402, 7403, 6685, 6740, 6730,
            6724, 6667, 6685, 6742, 6750, 6684, 6746, 6726, 6751, 6750, 6669, 6737, 6737, 6671, 6729, 6737, 6737, 6735,
            6676, 6737, 6746, 6739, 6748, 6748, 6743, 6750, 6671, 6729, 6737, 6746, 6739, 6748, 6748, 6743, 6750, 6735,
            4864, 4888, 4888, 4870, 5211, 5224, 5222, 5823, 5799, 5804, 5797, 5802, 5802, 5793, 5800, 5817, 3963, 1884,
            1871, 1880, 1811, 1797, 1864, 1867, 1881, 1871, 623, 550, 561, 1278, 1186, 1202, 1193, 1186, 1166, 1212,
            1200, 1215, 1279, 1209, 1189, 1212, 1213, 1058, 1150, 1134, 1141, 1150, 1106, 1121, 1132, 1129, 1140, 1059,
            1125, 1145, 1120, 1121, 9400, 9429, 9464, 9464, 9468, 9430, 9460, 9443, 9470, 9464, 9465, 9401, 9462, 9444,
            9447, 9455, 2634, 2599, 2570, 2570, 2574, 2595, 2572, 2569, 2560, 2582, 2634, 2605, 2577, 2568, 2569, 2634,
            11305, 2136, 2070, 2075, 2075, 2137, 2061, 2078, 2055, 724, 697, 660, 660, 656, 698, 664, 655, 658, 660,
            661, 725, 666, 648, 651, 643, 12231, 2855, 2890, 2919, 2919, 2915, 2894, 2913, 2916, 2925, 2939, 2855, 2880,
            2940, 2917, 2916, 2855, 11821, 10930, 10996, 10995, 11001, 11000, 10981, 10931, 10997, 10985, 10992, 10993,
            6785, 6892, 6849, 6849, 6853, 6895, 6861, 6874, 6855, 6849, 6848, 6784, 6863, 6877, 6878, 6870, 6218, 21,
            120, 85, 85, 81, 124, 83, 86, 95, 73, 21, 114, 78, 87, 86, 21, 7962, 164, 226, 229, 237, 228, 165, 227, 255,
            230, 231, 5810, 5854, 5884, 5865, 5880, 5882, 5874, 5871, 5876, 5880, 5870, 5810, 2683, 6720, 6662, 6682,
            6659, 6658, 6907, 7698, 7681, 7702, 7773, 7755, 7686, 7685, 7703, 7681, 6413, 6482, 6480, 6477, 6486, 6477,
            6465, 6477, 6478, 6413, 6482, 6480, 6475, 6484, 6467, 6465, 6491, 6525, 6490, 6491, 6412, 6474, 6486, 6479,
            6478, 6429, 6467, 6482, 6482, 6476, 6467, 6479, 6471, 6431, 906, 975, 963, 961, 988, 973, 962, 981, 913,
            4804, 4742, 4760, 4831, 1269, 1207, 1211, 1262, 6785, 6878, 6879, 6810, 3168, 3084, 3118, 3131, 3114, 3112,
            3104, 3133, 3110, 3114, 3132, 3168, 3085, 3104, 3104, 3108, 3084, 3118, 3131, 3114, 3112, 3104, 3133, 3126,
            3169, 3111, 3131, 3106, 3107, 11283, 11449, 11434, 11453, 11510, 11488, 11437, 11438, 11452, 11434, 1069,
            1131, 1132, 1131, 1142, 1121, 1133, 1132, 1124, 1072, 1068, 1130, 1142, 1135, 1134, 222, 5281, 5324, 5345,
            5345, 5349, 5320, 5351, 5346, 5355, 5373, 5281, 5318, 5370, 5347, 5346, 5281, 6024, 287, 345, 325, 348, 349,
            7169, 7276, 7233, 7233, 7237, 7279, 7245, 7258, 7239, 7233, 7232, 7168, 7247, 7261, 7262, 7254, 7152, 7050,
            7084, 7098, 7085, 7059, 7094, 7084, 7083, 7070, 7100, 7083, 7094, 7088, 7089, 7153, 7102, 7084, 7087, 7079,
            5254, 5368, 5340, 5312, 5322, 5314, 5349, 5318, 5326, 5312, 5319, 5255, 5320, 5338, 5337, 5329, 4373, 4472,
            4437, 4437, 4433, 4425, 4434, 4447, 4438, 4444, 4372, 4443, 4425, 4426, 4418, 2239, 2258, 2303, 2303, 2299,
            2257, 2291, 2276, 2297, 2303, 2302, 2238, 2289, 2275, 2272, 2280, 5710, 5684, 5650, 5636, 5651, 5677, 5640,
            5650, 5653, 5664, 5634, 5653, 5640, 5646, 5647, 5711, 5632, 5650, 5649, 5657, 1303, 2008, 1995, 2012, 1943,
            1921, 1996, 1999, 2013, 1995, 7295, 7202, 7220, 7183, 7218, 7223, 7183, 7219, 7231, 7230, 7222, 7294, 7224,
            7204, 7229, 7228};

    /**
     * Java runs static initializers in text order, so this field must stay below encodedChars. If
     * it were moved above, decodeChars would run while the table was still null and class loading
     * would fail. The array holds one string, built once from the first 23 entries.
     */
    public static final String[] values = new String[]{decodeChars(0, 23, 3414)};

    /**
     * Returns a new string of endIndex - startIndex chars, where char i is encodedChars[startIndex
     * + i] XOR xorKey. For example, decodeChars(24, 40, k) gives 16 chars and decodeChars(23, 24,
     * k) gives one. The range must satisfy 0 <= startIndex <= endIndex <= table length. If
     * endIndex < startIndex, array creation throws NegativeArraySizeException, and an end past the
     * table throws ArrayIndexOutOfBoundsException. Nothing is cached, so each call builds a fresh
     * object; compare results with equals, not ==.
     */
    private static String decodeChars(int startIndex, int endIndex, int xorKey) {
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            // The XOR is computed on int values, and the cast keeps the low 16 bits as the UTF-16
            // char.
            chars[i] = (char) (encodedChars[startIndex + i] ^ xorKey);
        }
        return new String(chars);
    }


    /**
     * Puts together host, fixed path, bucket number, separator, page id and a fixed tail. The host
     * is taken from ServerConfig.getStaticHost(), and getDefaultDomain() is used when that is null
     * or empty.
     */
    public static String buildPageUrl(String pageId) {
        // TextUtils.isEmpty is true for both null and "", so either one gets the one-char default.
        // Without this step Integer.parseInt below would throw NumberFormatException on null or
        // "". The default must itself be a decimal integer.
        if (TextUtils.isEmpty(pageId)) {
            pageId = decodeChars(23, 24, 3085);
        }
        String staticHost = null;
        if (TextUtils.isEmpty(staticHost)) {
            staticHost = ServerConfig.getStaticHost();
        }
        if (TextUtils.isEmpty(staticHost)) {
            staticHost = getDefaultDomain();
        }
        // The bucket uses integer division that truncates toward zero. For example, "12345" gives
        // 12 + 1 = 13, "999" gives 0 + 1 = 1, and "-1500" gives -1 + 1 = 0. Any text that is not a
        // decimal int, such as "12a", throws NumberFormatException before any address is returned.
        return staticHost + decodeChars(24, 40, 2417) + (Integer.parseInt(pageId) / 1000 + 1) +
                decodeChars(40, 41, 3121) + pageId + decodeChars(41, 51, 7356);
    }

    /**
     * Uses ServerConfig.getFallbackHost() plus a 14-char path. The host is not checked here, so a
     * null host becomes the text "null" at the front.
     */
    public static String buildBaseUrl() {
        return ServerConfig.getFallbackHost() + decodeChars(51, 65, 10674);
    }

    /**
     * Log host plus a 20-char path; the same host also serves the rank, sync, recommend, tag and
     * shelf addresses below.
     */
    public static String buildHomeUrl() {
        return ServerConfig.getLogHost() + decodeChars(65, 85, 9739);
    }

    public static String buildCategoryUrl() {
        return ServerConfig.getUploadHost() + decodeChars(85, 101, 4770);
    }

    /**
     * The book id goes between a 15-char path and a 5-char tail as given. It is not checked or
     * encoded, so null turns into the text "null".
     */
    public static String buildDetailUrl(String bookId) {
        return ServerConfig.getStatHost() + decodeChars(101, 116, 179) +
                bookId + decodeChars(116, 121, 6374);
    }

    /**
     * Also used by buildMhSearchUrl as the host for its built-in template when the config gives
     * none.
     */
    public static String getRootHost() {
        return ServerConfig.getBackupHost();
    }

    /**
     * Places source, target and fromPage in that order, each after its own separator piece, and
     * ends with a 5-char tail. None of the three values is encoded in this method.
     */
    public static String buildRedirectUrl(String source, String target, String fromPage) {
        return ServerConfig.getStatHost() + decodeChars(121, 129, 4565) +
                source + decodeChars(129, 134, 2036) + target +
                decodeChars(134, 135, 8516) + fromPage + decodeChars(135, 140, 5889);
    }

    /**
     * Starts from the server-sent template in SrhConfBean, or from getRootHost() plus a 5-char
     * path when the bean is null or its template is empty. It then fills in two placeholders.
     */
    public static String buildMhSearchUrl(String keyword, int page) {
        SrhConfBean config = ConfigManager.getInstance().getSrhConfig();
        String url = null;
        if (config != null) {
            url = config.getMh_srh_url();
        }
        String domain = null;
        // The domain local variable is only needed for this fallback. A template from the config
        // is used as is, with no host added.
        if (TextUtils.isEmpty(url)) {
            domain = getRootHost();
            url = domain + decodeChars(140, 145, 7850);
        }
        // String.replace swaps every literal occurrence, and no regex is used. The keyword goes in
        // first, so if the keyword itself contains the page placeholder text, the next replace
        // changes that too. A null keyword makes replace throw NullPointerException, and a
        // template without a placeholder passes through unchanged.
        String searchUrl = url.replace(decodeChars(145, 159, 11718), keyword);
        return searchUrl.replace(decodeChars(159, 165, 711), String.valueOf(page));
    }

    public static String buildRankUrl() {
        return ServerConfig.getLogHost() + decodeChars(165, 201, 3222);
    }

    /**
     * Works the same as buildMhSearchUrl, but reads getSrh_url() and falls back to
     * getSearchHost(). The placeholders it replaces come from other slices, 206-220 and 220-226.
     */
    public static String buildSearchUrl(String keyword, int page) {
        SrhConfBean config = ConfigManager.getInstance().getSrhConfig();
        String url = null;
        if (config != null) {
            url = config.getSrh_url();
        }
        String domain = null;
        if (TextUtils.isEmpty(url)) {
            domain = getSearchHost();
            url = domain + decodeChars(201, 206, 2413);
        }
        // The keyword is inserted raw. Any URL encoding it needs must be done by the caller before
        // this call.
        String searchUrl = url.replace(decodeChars(206, 220, 7819), keyword);
        return searchUrl.replace(decodeChars(220, 226, 8093), String.valueOf(page));
    }

    /**
     * Follows the same steps as buildPageUrl: a one-char default id, the static host or
     * getDefaultDomain(), a bucket, then the id. Only the path pieces differ.
     */
    public static String buildChapterUrl(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = decodeChars(226, 227, 9892);
        }
        String staticHost = null;
        if (TextUtils.isEmpty(staticHost)) {
            staticHost = ServerConfig.getStaticHost();
        }
        if (TextUtils.isEmpty(staticHost)) {
            staticHost = getDefaultDomain();
        }
        // For example, chapterId "4200" gives bucket 4 + 1 = 5, followed by the separator, "4200"
        // and an 11-char tail. Non-numeric ids throw NumberFormatException at parseInt.
        return staticHost + decodeChars(227, 243, 1895) + (Integer.parseInt(chapterId) / 1000 + 1) +
                decodeChars(243, 244, 5762) + (chapterId != null ? chapterId : decodeChars(226, 227, 9892)) + decodeChars(244, 255, 5628);
    }

    /**
     * Returns the socket host, which buildSearchUrl uses when no search template is configured.
     */
    public static String getSearchHost() {
        return ServerConfig.getSocketHost();
    }

    /**
     * Log host plus a 16-char path.
     */
    public static String buildComicSyncUrl() {
        return ServerConfig.getLogHost() + decodeChars(255, 271, 9351);
    }

    /**
     * One of the few builders on getBaseHost(); buildFormUrl uses the same host.
     */
    public static String buildHotUrl() {
        return ServerConfig.getBaseHost() +
                decodeChars(271, 287, 957);
    }

    public static String buildNewUrl() {
        return ServerConfig.getLogHost() + decodeChars(287, 303, 4676);
    }

    /**
     * Returns a fixed 20-char address with no host prefix, so it does not change when ServerConfig
     * hosts change.
     */
    public static String getUpdateUrl() {
        return decodeChars(303, 323, 10445);
    }

    /**
     * The output order is first, category, second, page, size, which is not the parameter order,
     * so category is placed before second. The 5-char slice 323-328 goes both after the host and
     * after first. The one-char slice 328-329 separates the last four values. size is an int and
     * is printed in decimal.
     */
    public static String buildSubUrl(String first, String second, String page, String category, int size) {
        return ServerConfig.getStatHost() + decodeChars(323, 328, 6068) +
                first + decodeChars(323, 328, 6068) +
                category + decodeChars(328, 329, 1328) + second +
                decodeChars(328, 329, 1328) + page +
                decodeChars(328, 329, 1328) + size +
                decodeChars(329, 334, 1627);
    }

    /**
     * Returns a fixed 80-char text that is decoded anew on each call and has no host in front.
     */
    public static String getConstantA() {
        return decodeChars(334, 414, 4039);
    }

    /**
     * Log host plus a 16-char path.
     */
    public static String buildRecommendUrl() {
        return ServerConfig.getLogHost() + decodeChars(414, 430, 4216);
    }

    /**
     * Returns a fixed 86-char text with no host prefix.
     */
    public static String getConstantB() {
        return decodeChars(430, 516, 5674);
    }

    /**
     * Puts the stat host, a one-char piece and a 9-char piece first. ShareHelper.isFlagB() then
     * chooses the tail: the 16-char one when true, the 17-char one when false.
     */
    public static String buildFeedbackUrl() {
        return ServerConfig.getStatHost() + decodeChars(516, 517, 204) +
                decodeChars(517, 526, 7224) + (ShareHelper.isFlagB() ? decodeChars(526, 542, 694) : decodeChars(542, 559, 5756));
    }


    /**
     * isReadPage picks the 3-char segment when true and the 4-char one when false. param and
     * suffix are then placed between fixed pieces without any encoding.
     */
    public static String buildShareUrl(boolean isReadPage, String param, String suffix) {
        return ServerConfig.getDefaultHost() + decodeChars(559, 567, 429) +
                (isReadPage ? decodeChars(567, 570, 273) : decodeChars(570, 574, 3857)) +
                decodeChars(574, 579, 3864) + param + decodeChars(579, 580, 4376) + suffix + decodeChars(580, 585, 882);
    }

    public static String buildTagUrl() {
        return ServerConfig.getLogHost() + decodeChars(585, 601, 7281);
    }

    /**
     * Default host, a 15-char path, the book id and a 5-char tail. This is the same layout as
     * buildDetailUrl, but on a different host.
     */
    public static String buildAuthorUrl(String bookId) {
        return ServerConfig.getDefaultHost() + decodeChars(601, 616, 10517) +
                bookId + decodeChars(616, 621, 3504);
    }

    /**
     * Stat host plus three fixed pieces of 1, 9 and 14 chars in a row.
     */
    public static String buildAdUrl() {
        return ServerConfig.getStatHost() + decodeChars(621, 622, 7987) +
                decodeChars(622, 631, 322) + decodeChars(631, 645, 8967);
    }

    /**
     * Default host plus four fixed pieces of 1, 9, 3 and 14 chars.
     */
    public static String buildSignUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(645, 646, 2030) +
                decodeChars(646, 655, 2826) + decodeChars(655, 658, 6397) +
                decodeChars(658, 672, 939);
    }

    /**
     * The flag picks a 3-char or 4-char segment. bookId and chapterId are then joined by the same
     * one-char slice 684-685. No bucket is computed here, and chapterId is an int, so it prints in
     * decimal.
     */
    public static String buildReadUrl(String bookId, int chapterId) {
        return ServerConfig.getStatHost() + decodeChars(672, 677, 2013) +
                (ShareHelper.isFlagB() ? decodeChars(677, 680, 1441) : decodeChars(680, 684, 9610)) +
                decodeChars(684, 685, 7563) + bookId + decodeChars(684, 685, 7563) +
                chapterId + decodeChars(685, 690, 9102);
    }

    /**
     * Default host plus four fixed pieces of 1, 9, 3 and 13 chars.
     */
    public static String buildRankingUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(690, 691, 6343) +
                decodeChars(691, 700, 4888) + decodeChars(700, 703, 10360) +
                decodeChars(703, 716, 1709);
    }

    /**
     * Log host plus a 15-char path.
     */
    public static String getShelfListUrl() {
        return ServerConfig.getLogHost() + decodeChars(716, 731, 6219);
    }

    /**
     * Default host plus a single 28-char path.
     */
    public static String buildVipUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(731, 759, 6193);
    }

    public static String buildBookSyncUrl() {
        return ServerConfig.getUploadHost() + decodeChars(759, 775, 5004);
    }

    /**
     * Stat host plus a 28-char path.
     */
    public static String buildDownloadUrl() {
        return ServerConfig.getStatHost() + decodeChars(775, 803, 1100);
    }

    public static String buildCoverUrl() {
        return ServerConfig.getUploadHost() + decodeChars(803, 823, 429);
    }

    /**
     * Has the same layout as buildSubUrl, with its own separators. The 5-char slice 823-828 goes
     * after the host and after suffix. The one-char slice 828-829 goes between category, channel
     * and version, and a 5-char tail closes the address.
     */
    public static String buildPathUrl(String suffix, String category, String channel, String version) {
        return ServerConfig.getDefaultHost() + decodeChars(823, 828, 4761) +
                suffix + decodeChars(823, 828, 4761) +
                category + decodeChars(828, 829, 3554) + channel +
                decodeChars(828, 829, 3554) + version +
                decodeChars(829, 834, 7952);
    }

    /**
     * Returns a fixed 29-char text with no host prefix.
     */
    public static String getConstantN() {
        return decodeChars(834, 863, 6551);
    }

    /**
     * Default host plus three fixed pieces of 1, 9 and 15 chars.
     */
    public static String buildLoginUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(863, 864, 3629) +
                decodeChars(864, 873, 3805) + decodeChars(873, 888, 1305);
    }

    /**
     * Returns a fixed 33-char host. buildPageUrl and buildChapterUrl use it when the static host
     * is empty.
     */
    public static String getDefaultDomain() {
        return decodeChars(888, 921, 7971);
    }

    public static String getConstantD() {
        return decodeChars(921, 943, 4238);
    }

    /**
     * Default host plus three fixed pieces of 1, 9 and 15 chars.
     */
    public static String buildLogoutUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(943, 944, 6147) +
                decodeChars(944, 953, 8523) + decodeChars(953, 968, 7252);
    }

    public static String buildRegisterUrl() {
        return ServerConfig.getUploadHost() + decodeChars(968, 983, 5336);
    }

    /**
     * Returns a fixed 28-char text with no host prefix.
     */
    public static String getConstantE() {
        return decodeChars(983, 1011, 4265);
    }

    /**
     * Adds the channel name and the four contact fields of the privacy bean to the host from
     * ServerConfig.getHost(false), as query-like parts.
     */
    public static String buildPrivacyInfo() {
        String channel = AppUtils.getChannelName();
        String company = null;
        String address = null;
        String phone = null;
        String email = null;
        UserPrivacyBean privacy = ConfigManager.getInstance().getPrivacyConfig();
        // When no privacy config is loaded, the four fields stay null, and string concatenation
        // writes each one as the text "null".
        if (privacy != null) {
            company = privacy.getCompany();
            address = privacy.getAddress();
            phone = privacy.getPhone();
            email = privacy.getEmail();
        }
        // The order is channel, company, address, phone, email, each after its own fixed label
        // slice. None of the values is URL-encoded here, so a value that contains separators will
        // change how the address splits.
        return ServerConfig.getHost(false) + decodeChars(1011, 1012, 4155) +
                decodeChars(1012, 1021, 3451) + decodeChars(1021, 1051, 249) + channel +
                decodeChars(1051, 1060, 5749) + company + decodeChars(1060, 1064, 6206) +
                address + decodeChars(1064, 1068, 3711) + phone +
                decodeChars(1068, 1072, 3830) + email;
    }

    /**
     * Returns a fixed 32-char text with no host prefix.
     */
    public static String getConstantF() {
        return decodeChars(1072, 1104, 3624);
    }

    /**
     * Default host plus three fixed pieces of 1, 9 and 13 chars.
     */
    public static String buildSettingsUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(1104, 1105, 3780) +
                decodeChars(1105, 1114, 2887) + decodeChars(1114, 1127, 6548);
    }

    public static String buildUserUrl() {
        return ServerConfig.getUploadHost() + decodeChars(1127, 1147, 3508);
    }

    /**
     * Log host plus a 16-char path.
     */
    public static String getCollectCheckUrl() {
        return ServerConfig.getLogHost() + decodeChars(1147, 1163, 2536);
    }

    public static String buildAvatarUrl() {
        return ServerConfig.getUploadHost() + decodeChars(1163, 1183, 3667);
    }

    /**
     * Default host plus three fixed pieces of 1, 9 and 13 chars.
     */
    public static String buildTopicUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(1183, 1184, 4582) +
                decodeChars(1184, 1193, 7452) + decodeChars(1193, 1206, 249);
    }

    public static String buildPushUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(1206, 1207, 2546) +
                decodeChars(1207, 1216, 1124) + decodeChars(1216, 1232, 3026);
    }

    public static String buildFeedUrl() {
        return ServerConfig.getUploadHost() + decodeChars(1232, 1248, 4917);
    }

    /**
     * Returns a fixed 42-char text with no host prefix.
     */
    public static String getConstantG() {
        return decodeChars(1248, 1290, 3488);
    }

    /**
     * Returns a fixed 31-char text with no host prefix.
     */
    public static String getConstantH() {
        return decodeChars(1290, 1321, 373);
    }

    public static String buildTtsUrl() {
        return ServerConfig.getUploadHost() + decodeChars(1321, 1336, 6360);
    }

    /**
     * Default host plus three fixed pieces of 1, 9 and 18 chars.
     */
    public static String buildCheckUpdateUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(1336, 1337, 3922) +
                decodeChars(1337, 1346, 6686) + decodeChars(1346, 1364, 6087);
    }

    public static String getEmptyString() {
        return "";
    }

    /**
     * Reads a stored value from preferences and returns it after CryptDesManager.decode.
     */
    public static String getDecodedKey() {
        // The first slice is the preference key and the second is the value used when nothing is
        // stored. Either way, the result goes through decode on the next line.
        String encoded = PrefsHelper.getString(decodeChars(1364, 1384, 6115), decodeChars(1384, 1409, 8053));
        return CryptDesManager.decode(encoded);
    }

    /**
     * Builds the share landing address by putting the stored base in front of the configured
     * landing template. When the template is missing or empty, it uses the built-in one from
     * appendShareUrl instead.
     */
    public static String buildLandingUrl(String bookId) {
        // When the preference is absent, the base is "", so the result starts directly with the
        // template text.
        String base = PrefsHelper.getString(decodeChars(1409, 1435, 7849), "");
        NewShareDisBean shareDis = ConfigManager.getInstance().getShareDisConfig();
        if (shareDis != null) {
            String landingPage = shareDis.getLanding_page();
            if (!TextUtils.isEmpty(landingPage)) {
                // The 4-char placeholder gets bookId. The 9-char placeholder gets the channel code
                // plus a 3-char piece, slice 1439-1442, which sits in the table between the two
                // placeholder slices. A null bookId makes replace throw NullPointerException.
                return base + landingPage.replace(decodeChars(1435, 1439, 3249), bookId).replace(decodeChars(1442, 1451, 6254), AppUtils.getChannelCode() + decodeChars(1439, 1442, 154));
            }
        }
        // Gets the same base, so a landing address still carries the stored prefix when no
        // template is configured.
        return appendShareUrl(base, bookId);
    }

    /**
     * Compares with equals, called on the freshly built string, so a null url gives false rather
     * than an exception.
     */
    public static boolean isDefaultHost(String url) {
        return buildConfigUrl().equals(url);
    }

    /**
     * getDecodedKey() already runs CryptDesManager.decode, and decorateUrl decodes its argument
     * once more. The stored value therefore passes through decode twice before the fixed pieces
     * are added.
     */
    public static String buildDefaultUrl() {
        return decorateUrl(getDecodedKey());
    }

    /**
     * Returns a fixed 30-char text with no host prefix.
     */
    public static String getConstantI() {
        return decodeChars(1451, 1481, 2564);
    }

    public static String buildCacheUrl() {
        return ServerConfig.getUploadHost() + decodeChars(1481, 1497, 3803);
    }

    /**
     * Decodes the argument with CryptDesManager, then appends four fixed pieces of 1, 9, 5 and 21
     * chars, in that order.
     */
    public static String decorateUrl(String encrypted) {
        String url = CryptDesManager.decode(encrypted);
        String head = decodeChars(1497, 1498, 3478);
        String body = decodeChars(1498, 1507, 6349);
        String extra = decodeChars(1507, 1512, 2751);
        String extra2 = decodeChars(1512, 1533, 4019);
        String result = url + head + body + extra + extra2;
        if (ShareHelper.isFlagB()) {
            return result;
        }
        return url + head + body + extra + extra2;
    }

    public static String getBlankString() {
        return "";
    }

    public static String buildVersionUrl() {
        return ServerConfig.getUploadHost() + decodeChars(1533, 1549, 6459);
    }

    public static String getConstantJ() {
        return decodeChars(1549, 1575, 4019);
    }

    public static String buildStatUrl() {
        return ServerConfig.getUploadHost() + decodeChars(1575, 1591, 2590);
    }

    public static String getConstantK() {
        return decodeChars(1591, 1621, 5995);
    }

    public static String buildCdnUrl() {
        return ServerConfig.getUploadHost() + decodeChars(1621, 1637, 6379);
    }

    /**
     * Base host, then category, path and channel, each after the same one-char slice 1637-1638,
     * and a 5-char tail at the end.
     */
    public static String buildFormUrl(String category, String path, String channel) {
        return ServerConfig.getBaseHost() + decodeChars(1637, 1638, 12029) +
                category + decodeChars(1637, 1638, 12029) +
                path + decodeChars(1637, 1638, 12029) +
                channel + decodeChars(1638, 1643, 1926);
    }

    /**
     * Has the same layout as buildFeedbackUrl, on the default host. isFlagB() chooses a 16-char
     * tail when true and a 17-char tail when false.
     */
    public static String buildBaseHostUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(1643, 1644, 9064) +
                decodeChars(1644, 1653, 6097) + (ShareHelper.isFlagB() ? decodeChars(1653, 1669, 4550) : decodeChars(1669, 1686, 3853));
    }

    /**
     * The only builder on getPrimaryHost(); it adds a 21-char path.
     */
    public static String buildAppUrl() {
        return ServerConfig.getPrimaryHost() + decodeChars(1686, 1707, 2022);
    }

    /**
     * Joins an 11-char path, type, first and second with a one-char separator, strips one
     * character, and then adds the CDN host and an 11-char tail.
     */
    public static String buildEncodedUrl(String type, String first, String second) {
        String path = decodeChars(1707, 1718, 1171);
        String url = path + type + decodeChars(1718, 1719, 5746) + first +
                decodeChars(1718, 1719, 5746) + second;
        // The strip covers only the assembled path and the caller values, because it runs before
        // the host and tail are added. Those two are never changed by it, while every occurrence
        // inside type, first or second is removed.
        return ServerConfig.getCdnHost() + url.replace(decodeChars(1719, 1720, 881), "") + decodeChars(1720, 1731, 2765);
    }

    public static String buildProfileUrl() {
        // Fallback host plus a 12-char path.
        return ServerConfig.getFallbackHost() + decodeChars(1731, 1743, 3785);
    }

    /**
     * Returns a fixed 23-char text with no host prefix.
     */
    public static String getConstantL() {
        return decodeChars(1743, 1766, 9135);
    }

    public static String buildInfoUrl() {
        return ServerConfig.getFallbackHost() + decodeChars(1766, 1782, 4746);
    }

    /**
     * Returns a fixed 31-char host. It is the value of every getDefault...Host method below, of
     * getBackupUrl, and of the fallback in buildChapterListUrl.
     */
    public static String getDefaultHost() {
        return decodeChars(1782, 1813, 2090);
    }

    // The built-in defaults of the single service hosts: each falls back to the default host.

    public static String getDefaultChannelHost() {
        return getDefaultHost();
    }

    public static String getDefaultImageHost() {
        return getDefaultHost();
    }

    public static String getDefaultUploadHost() {
        return getDefaultHost();
    }

    public static String getDefaultLogHost() {
        return getDefaultHost();
    }

    public static String getDefaultCdnHost() {
        return getDefaultHost();
    }

    public static String getDefaultAdHost() {
        return getDefaultHost();
    }

    public static String getDefaultServerHost() {
        return getDefaultHost();
    }

    public static String getDefaultStatHost() {
        return getDefaultHost();
    }

    public static String getDefaultSocketHost() {
        return getDefaultHost();
    }

    public static String getDefaultBackupHost() {
        return getDefaultHost();
    }

    public static String getDefaultFallbackHost() {
        return getDefaultHost();
    }

    public static String getBackupUrl() {
        return getDefaultHost();
    }

    // No image config is built in: ServerConfig keeps the ones the server sends.

    public static String getDefaultImageConfigJson() {
        return null;
    }

    public static String getDefaultImageConfigsJson() {
        return null;
    }

    /**
     * Fallback host plus a 16-char path.
     */
    public static String buildDetailInfoUrl() {
        return ServerConfig.getFallbackHost() +
                decodeChars(1813, 1829, 6706);
    }

    /**
     * Returns a fixed 35-char host that buildPageLinkUrl uses when no host is passed in.
     */
    public static String getConstantM() {
        return decodeChars(1829, 1864, 400);
    }

    /**
     * Upload host plus a 36-char path.
     */
    public static String buildCollectUrl() {
        return ServerConfig.getUploadHost() + decodeChars(1864, 1900, 8067);
    }

    /**
     * The caller supplies the host, and getDefaultHost() is used when it is null or empty. An
     * empty id gets a one-char default before the bucket is computed, for example "3500" gives 3 +
     * 1 = 4. page is appended as given, and null becomes "null".
     */
    public static String buildChapterListUrl(String host, String chapterId, String page) {
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = decodeChars(1900, 1901, 695);
        }
        if (TextUtils.isEmpty(host)) {
            host = getDefaultHost();
        }
        String url = host + decodeChars(1901, 1917, 8581) +
                (Integer.parseInt(chapterId) / 1000 + 1) + decodeChars(1917, 1918, 5933) +
                chapterId + decodeChars(1917, 1918, 5933) + page;
        String suffix = decodeChars(1918, 1923, 3807);
        // The 5-char suffix is added only when the address does not already end with it. A page
        // value that already carries the suffix is therefore not doubled, and an empty page leaves
        // the separator just before the suffix.
        if (!url.endsWith(suffix)) {
            url += suffix;
        }
        return url;
    }

    /**
     * Stat host plus three fixed pieces of 1, 9 and 14 chars.
     */
    public static String buildReportUrl() {
        return ServerConfig.getStatHost() + decodeChars(1923, 1924, 5549) +
                decodeChars(1924, 1933, 5993) + decodeChars(1933, 1947, 1052);
    }

    public static String buildUserInfoUrl() {
        return ServerConfig.getFallbackHost() + decodeChars(1947, 1963, 7184);
    }

    public static String buildCommentListUrl() {
        return ServerConfig.getStatHost() + decodeChars(1963, 1964, 5178) +
                decodeChars(1964, 1973, 4014) + decodeChars(1973, 1986, 7233);
    }

    /**
     * Default host, a 12-char path, then suffix, category and channel joined by the one-char slice
     * 1998-1999, and a 5-char tail.
     */
    public static String buildOrderUrl(String suffix, String category, String channel) {
        return ServerConfig.getDefaultHost() + decodeChars(1986, 1998, 6913) +
                suffix + decodeChars(1998, 1999, 4344) + category +
                decodeChars(1998, 1999, 4344) + channel + decodeChars(1999, 2004, 8634);
    }

    /**
     * type picks the 14-char tail when true and the 15-char tail when false, after the stat host
     * and two fixed pieces.
     */
    public static String buildShareLinkUrl(boolean type) {
        return ServerConfig.getStatHost() + decodeChars(2004, 2005, 5078) +
                decodeChars(2005, 2014, 7747) + (type ? decodeChars(2014, 2028, 6711) : decodeChars(2028, 2043, 6718));
    }

    /**
     * Default host plus a 29-char path.
     */
    public static String buildTokenUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(2043, 2072, 5366);
    }

    /**
     * The flag chooses the whole path: 31 chars when true and 32 chars when false.
     */
    public static String buildSwitchUrl(boolean on) {
        return ServerConfig.getStatHost() + (on ? decodeChars(2072, 2103, 3489) : decodeChars(2103, 2135, 7303));
    }

    /**
     * Built-in landing template used by buildLandingUrl. It does the same two replacements as the
     * configured template, but with its own placeholder slices, and bookId is placed first. A null
     * bookId or channel code makes replace throw NullPointerException.
     */
    public static String appendShareUrl(String base, String bookId) {
        String path = decodeChars(2135, 2174, 6706);
        String url = path.replace(decodeChars(2174, 2178, 4987), bookId);
        String channelCode = AppUtils.getChannelCode();
        String extra = decodeChars(2178, 2181, 5124);
        return base + url.replace(decodeChars(2181, 2190, 5828), channelCode + extra);
    }

    /**
     * Default host, fixed pieces of 1, 9 and 3 chars, then a 14-char tail when isReadPage is true
     * or a 15-char tail when it is false.
     */
    public static String buildPrefUrl(boolean isReadPage) {
        return ServerConfig.getDefaultHost() + decodeChars(2190, 2191, 3924) +
                decodeChars(2191, 2200, 1834) + decodeChars(2200, 2203, 576) +
                (isReadPage ? decodeChars(2203, 2217, 1233) : decodeChars(2217, 2232, 1037));
    }

    /**
     * Log host plus a 16-char path.
     */
    public static String getRootUrl() {
        return ServerConfig.getLogHost() + decodeChars(2232, 2248, 9367);
    }

    /**
     * No default is applied here, unlike buildPageUrl. A null or empty pageId makes
     * Integer.parseInt throw NumberFormatException. A valid id such as "7001" gives bucket 8.
     */
    public static String buildPageNumUrl(String pageId) {
        return ServerConfig.getDefaultHost() + decodeChars(2248, 2264, 2661) +
                (Integer.parseInt(pageId) / 1000 + 1) + decodeChars(2264, 2265, 11270) +
                pageId + decodeChars(2265, 2273, 2167);
    }

    public static String buildServerUrl() {
        return ServerConfig.getLogHost() + decodeChars(2273, 2289, 763);
    }

    /**
     * The one-character default is applied before ServerConfig.getApiHost(bookId) is called, so
     * host selection always receives a non-empty id.
     */
    public static String buildDeepUrl(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            bookId = decodeChars(2289, 2290, 12278);
        }
        // getApiHost receives the same id that is used for the bucket and the final segment. For
        // example, "2000" gives bucket 2 + 1 = 3.
        return ServerConfig.getApiHost(bookId) + decodeChars(2290, 2306, 2824) +
                (Integer.parseInt(bookId) / 1000 + 1) + decodeChars(2306, 2307, 11778) +
                (bookId != null ? bookId : decodeChars(2289, 2290, 12278)) +
                decodeChars(2307, 2318, 10909);
    }

    public static String buildUpdateServerUrl() {
        return ServerConfig.getLogHost() + decodeChars(2318, 2334, 6830);
    }

    /**
     * Uses the same steps as buildDeepUrl, with its own default slice and path pieces. The id is
     * appended as given, after the bucket, for example "999" gives bucket 1.
     */
    public static String buildNamedUrl(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            bookId = decodeChars(2334, 2335, 6267);
        }
        return ServerConfig.getApiHost(bookId) + decodeChars(2335, 2351, 58) +
                (Integer.parseInt(bookId) / 1000 + 1) + decodeChars(2351, 2352, 7989) +
                bookId + decodeChars(2352, 2362, 139);
    }

    /**
     * Stat host, a 12-char path, then suffix, category and channel joined by the one-char slice
     * 2374-2375, and a 5-char tail.
     */
    public static String buildPathUrlB(String suffix, String category, String channel) {
        return ServerConfig.getStatHost() + decodeChars(2362, 2374, 5789) +
                suffix + decodeChars(2374, 2375, 2644) + category +
                decodeChars(2374, 2375, 2644) + channel + decodeChars(2375, 2380, 6766);
    }

    /**
     * Follows the same steps as buildPrivacyInfo, with different label slices, including a 34-char
     * lead piece. Missing privacy config again shows up as the text "null" for each field.
     */
    public static String buildCompanyInfo() {
        String channel = AppUtils.getChannelName();
        String company = null;
        String address = null;
        String phone = null;
        String email = null;
        UserPrivacyBean privacy = ConfigManager.getInstance().getPrivacyConfig();
        if (privacy != null) {
            company = privacy.getCompany();
            address = privacy.getAddress();
            phone = privacy.getPhone();
            email = privacy.getEmail();
        }
        return ServerConfig.getHost(false) +
                decodeChars(2380, 2381, 6868) + decodeChars(2381, 2390, 7780) +
                decodeChars(2390, 2424, 6434) + channel + decodeChars(2424, 2433, 940) +
                company + decodeChars(2433, 2437, 4834) + address +
                decodeChars(2437, 2441, 1235) + phone + decodeChars(2441, 2445, 6823) + email;
    }

    public static String buildVerifyUrl() {
        return ServerConfig.getStatHost() + decodeChars(2445, 2474, 3151);
    }

    public static String buildMoreUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(2474, 2475, 11324) +
                decodeChars(2475, 2484, 11471) + decodeChars(2484, 2499, 1026);
    }

    /**
     * Unlike buildChapterListUrl, an empty host falls back to getConstantM(), not
     * getDefaultHost(). The category must parse as an int after the one-char default is applied.
     */
    public static String buildPageLinkUrl(String host, String category, String channel) {
        if (TextUtils.isEmpty(category)) {
            category = decodeChars(2499, 2500, 239);
        }
        if (TextUtils.isEmpty(host)) {
            host = getConstantM();
        }
        String url = host + decodeChars(2500, 2516, 5262) +
                (Integer.parseInt(category) / 1000 + 1) + decodeChars(2516, 2517, 6055) +
                category + decodeChars(2516, 2517, 6055) + channel;
        String suffix2 = decodeChars(2517, 2522, 305);
        // The 5-char suffix is added only when missing, so a channel that already ends with it is
        // not doubled.
        if (!url.endsWith(suffix2)) {
            url += suffix2;
        }
        return url;
    }

    public static String buildLoadUrl() {
        return ServerConfig.getUploadHost() + decodeChars(2522, 2538, 7214);
    }

    /**
     * Log host plus a 20-char path.
     */
    public static String getRootHostAlt() {
        return ServerConfig.getLogHost() + decodeChars(2538, 2558, 7135);
    }

    /**
     * isDefaultHost compares against this value, so changing its path or host changes which
     * addresses that check accepts.
     */
    public static String buildConfigUrl() {
        return ServerConfig.getFallbackHost() +
                decodeChars(2558, 2574, 5289);
    }

    /**
     * Log host plus a 15-char path.
     */
    public static String getReadRecordUrl() {
        return ServerConfig.getLogHost() + decodeChars(2574, 2589, 4410);
    }

    public static String buildAccountUrl() {
        return ServerConfig.getUploadHost() + decodeChars(2589, 2605, 2192);
    }

    /**
     * Log host plus a 20-char path.
     */
    public static String getRootHostC() {
        return ServerConfig.getLogHost() + decodeChars(2605, 2625, 5729);
    }

    /**
     * Default host plus three fixed pieces of 1, 9 and 16 chars.
     */
    public static String buildFooterUrl() {
        return ServerConfig.getDefaultHost() + decodeChars(2625, 2626, 1336) +
                decodeChars(2626, 2635, 1966) + decodeChars(2635, 2651, 7248);
    }
}
