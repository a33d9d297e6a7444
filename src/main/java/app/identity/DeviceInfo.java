package app.identity;

import java.io.Serializable;

/**
 * 设备信息实体类，用于存储设备的相关信息
 *
 */
public class DeviceInfo implements Serializable {

    public void setNetworkType(String networkType) {
    }

    public void setNetworkOperatorName(String networkOperatorName) {
    }

    public void setNetworkOperator(String networkOperator) {
    }

    public void setPhoneNumber(String phoneNumber) {
    }

    public void setSimSerial(String simSerial) {
    }

    public void setProduct(String product) {
    }

    public void setSerial(String serial) {
    }

    public void setDeviceSoftwareVersion(String deviceSoftwareVersion) {
    }

    public void setIncremental(String incremental) {
    }

    public void setOsRelease(String osRelease) {
    }

    public void setSdkVersion(String sdkVersion) {
    }

    public void setBssid(String bssid) {
    }

    public void setWifiIpAddress(String wifiIpAddress) {
    }

    public void setSsid(String ssid) {
    }

    public void setScreenWidth(String screenWidth) {
    }

    public void setMacAddress(String macAddress) {
    }

    public void setXdpi(String xdpi) {
    }

    public void setYdpi(String ydpi) {
    }

    public void setSecureSettingId(String secureSettingId) {
    }

    public void setSecondarySettingId(String secondarySettingId) {
    }

    public void setBluetoothName(String bluetoothName) {
    }

    public void setBootloader(String bootloader) {
    }

    public void setBrand(String brand) {
    }

    public void setBuildTags(String buildTags) {
    }

    public void setBuildTime(String buildTime) {
    }

    public void setLocalIpAddress(String localIpAddress) {
    }

    public void setDensity(String density) {
    }

    public void setDensityDpi(String densityDpi) {
    }

    public void setBuildHost(String buildHost) {
    }

    public void setBuildType(String buildType) {
    }

    public void setFingerprint(String fingerprint) {
    }

    public void setHardware(String hardware) {
    }

    public void setScreenHeight(String screenHeight) {
    }

    public void setDeviceId(String deviceId) {
    }

    public void setSubscriberId(String subscriberId) {
    }

    public void setCpuAbi(String cpuAbi) {
    }

    public void setCpuAbi2(String cpuAbi2) {
    }

    public void setBoard(String board) {
    }

    public void setManufacturer(String manufacturer) {
    }

    public void setNetworkCountryIso(String networkCountryIso) {
    }

    public void setSimState(String simState) {
    }

    public void setPhoneType(String phoneType) {
    }

    public void setModel(String model) {
    }
}
