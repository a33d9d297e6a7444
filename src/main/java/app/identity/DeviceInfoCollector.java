package app.identity;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 设备信息收集
 *
 */
public class DeviceInfoCollector {

    private static short[] CHAR_KEYS = {1411, 1435, 1436, 1437, 1430, 7300, 7322, 7317, 7322, 6877, 6866, 6872, 6862, 6867, 6869, 6872, 6883, 6869, 6872, 9329, 9342, 9332, 9314, 9343, 9337, 9332, 9278, 9312, 9333, 9314, 9341, 9337, 9315, 9315, 9337, 9343, 9342, 9278, 9282, 9301, 9297, 9300, 9295, 9280, 9304, 9311, 9310, 9301, 9295, 9283, 9284, 9297, 9284, 9301, 9242, 9285, 9287, 9306, 9302, 9242, 9302, 9285, 9280, 9308, 9307, 9299, 9306, 259, 298, 313, 303, 316, 298, 313, 302, 4659, 7651, 1672, 1670, 1695, 1679, 1694, 1669, 1669, 1694, 1666, 1717, 1675, 1678, 1678, 1688, 1679, 1689, 1689};

    private static String decrypt(int start, int end, int k) {
        char[] res = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            res[i] = (char) (CHAR_KEYS[start + i] ^ k);
        }
        return new String(res);
    }

    public static DeviceInfo collectDeviceInfo(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                decrypt(0, 5, 1523));
        WifiManager wifiManager = (WifiManager) context.getSystemService(decrypt(5, 9, 7411));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.setSecureSettingId(
                Settings.Secure.getString(context.getContentResolver(), decrypt(9, 19, 6844)));

        deviceInfo.setNetworkCountryIso(telephonyManager.getNetworkCountryIso());
        deviceInfo.setNetworkOperator(telephonyManager.getNetworkOperator());
        deviceInfo.setNetworkOperatorName(telephonyManager.getNetworkOperatorName());
        deviceInfo.setNetworkType(String.valueOf(telephonyManager.getNetworkType()));
        deviceInfo.setPhoneType(String.valueOf(telephonyManager.getPhoneType()));
        deviceInfo.setSimState(String.valueOf(telephonyManager.getSimState()));
        deviceInfo.setMacAddress(NetworkUtils.getMacAddress(context));
        deviceInfo.setLocalIpAddress(readFileValue());

        deviceInfo.setOsRelease(android.os.Build.VERSION.RELEASE);
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        deviceInfo.setSdkVersion(String.valueOf(sdkVersion));
        deviceInfo.setBrand(android.os.Build.BRAND);
        deviceInfo.setModel(android.os.Build.MODEL);
        deviceInfo.setProduct(Build.PRODUCT);
        deviceInfo.setManufacturer(Build.MANUFACTURER);
        deviceInfo.setHardware(Build.HARDWARE);
        deviceInfo.setFingerprint(Build.FINGERPRINT);
        deviceInfo.setSerial(Build.SERIAL);

        deviceInfo.setBuildType(Build.TYPE);
        deviceInfo.setBuildTags(Build.TAGS);
        deviceInfo.setBuildHost(Build.HOST);
        deviceInfo.setIncremental(Build.VERSION.INCREMENTAL);
        deviceInfo.setBoard(Build.BOARD);
        deviceInfo.setBootloader(Build.BOOTLOADER);
        deviceInfo.setBuildTime(Build.TIME + "");

        deviceInfo.setCpuAbi(Build.CPU_ABI);
        deviceInfo.setCpuAbi2(Build.CPU_ABI2);

        deviceInfo.setSsid(wifiManager.getConnectionInfo().getSSID());
        deviceInfo.setBssid(wifiManager.getConnectionInfo().getBSSID());
        deviceInfo.setWifiIpAddress(
                intToIp(wifiManager.getConnectionInfo().getIpAddress()));

        deviceInfo.setDensity(dm.density + "");
        deviceInfo.setDensityDpi(dm.densityDpi + "");
        deviceInfo.setScreenWidth(dm.widthPixels + "");
        deviceInfo.setScreenHeight(dm.heightPixels + "");
        deviceInfo.setXdpi(dm.xdpi + "");
        deviceInfo.setYdpi(dm.ydpi + "");

        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(decrypt(19, 54, 9232)) != PackageManager.PERMISSION_GRANTED) {
                deviceInfo.setDeviceId("");
                deviceInfo.setPhoneNumber("");
                deviceInfo.setSimSerial("");
                deviceInfo.setSubscriberId("");
                deviceInfo.setDeviceSoftwareVersion("");
            } else {
                deviceInfo.setDeviceId(telephonyManager.getDeviceId());
                deviceInfo.setPhoneNumber(
                        telephonyManager.getLine1Number() == null ? "" : telephonyManager.getLine1Number());
                deviceInfo.setSimSerial(
                        telephonyManager.getSimSerialNumber() == null ? "" : telephonyManager.getSimSerialNumber());

                deviceInfo.setSubscriberId(
                        ((telephonyManager.getSubscriberId() == null) ? "" : telephonyManager.getSubscriberId()));
                deviceInfo.setDeviceSoftwareVersion(telephonyManager.getDeviceSoftwareVersion());
            }
        } else {
            deviceInfo.setDeviceId(telephonyManager.getDeviceId());
            deviceInfo.setPhoneNumber(
                    telephonyManager.getLine1Number() == null ? "" : telephonyManager.getLine1Number());
            deviceInfo.setSimSerial(
                    telephonyManager.getSimSerialNumber() == null ? "" : telephonyManager.getSimSerialNumber());
            deviceInfo.setSubscriberId(
                    ((telephonyManager.getSubscriberId() == null) ? "" : telephonyManager.getSubscriberId()));
            deviceInfo.setDeviceSoftwareVersion(telephonyManager.getDeviceSoftwareVersion());
        }

        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            String bluetoothName = "";
            if (bluetoothAdapter != null) {
                bluetoothName = bluetoothAdapter.getName();
            }
            deviceInfo.setBluetoothName(bluetoothName);
            String secondaryId = getSecondarySettingId(context);
            deviceInfo.setSecondarySettingId(secondaryId);
        } catch (Exception e) {
            e.printStackTrace();
            deviceInfo.setBluetoothName("");
            deviceInfo.setSecondarySettingId("");
        }
        return deviceInfo;
    }

    /**
     * 读取文件中包含指定键的一行，返回分隔符之后的部分
     *
     * @return
     */
    public static String readFileValue() {
        String key = decrypt(54, 67, 9269);
        String str;
        FileReader fr = null;
        try {
            fr = new FileReader(key);
            BufferedReader localBufferedReader = new BufferedReader(fr);
            while ((str = localBufferedReader.readLine()) != null) {
                if (str.contains(decrypt(67, 75, 331))) {
                    key = str.split(decrypt(75, 76, 4617))[1];
                    return key;
                }
            }
            localBufferedReader.close();
        } catch (IOException e) {
            // ignored
        }
        return null;
    }

    public static String intToIp(int i) {
        String split = decrypt(76, 77, 7629);
        return (i & 0xFF) + split + ((i >> 8) & 0xFF) + split + ((i >> 16) & 0xFF)
                + split + (i >> 24 & 0xFF);
    }

    public static String getSecondarySettingId(Context context) {
        String secondaryId = "";
        ContentResolver contentResolver = context.getContentResolver();
        String key = decrypt(77, 94, 1770);
        secondaryId =  Settings.Secure.getString(contentResolver, key) != null ?
                Settings.Secure.getString(context.getContentResolver(), key) : "";
        return secondaryId;
    }

}
