/*
 * Holds the status reported for a device: an authorisation flag, a low-power flag, a
 * forced-upgrade flag, upgrade target details and a device MD5 string. The fields are public, and
 * each setter returns this so several values can be set in one chained expression.
 */
package unnamed;

public class DeviceStatus {

    /**
     * status and isEnterLowPowerMode have no setter in this class and change only through direct
     * field writes.
     */
    public int status;
    public boolean isAuthDevice;
    public boolean isEnterLowPowerMode;
    public boolean isMandatoryUpgrade;
    /**
     * 升级信息
     */
    public TargetInfo mTargetInfo;
    public String mDevMD5;

    public boolean isMandatoryUpgrade() {
        return isMandatoryUpgrade;
    }

    public DeviceStatus setAuthDevice(boolean authDevice) {
        isAuthDevice = authDevice;
        return this;
    }

    /**
     * Stores the string as given, with no check of length or format; toString puts it in single
     * quotes and prints 'null' when it is unset.
     */
    public DeviceStatus setDevMd5(String devMd5) {
        this.mDevMD5 = devMd5;
        return this;
    }

    public DeviceStatus setTargetInfo(TargetInfo targetInfo) {
        this.mTargetInfo = targetInfo;
        return this;
    }

    public DeviceStatus setMandatoryUpgrade(boolean mandatoryUpgrade) {
        isMandatoryUpgrade = mandatoryUpgrade;
        return this;
    }

    public boolean isAuthDevice() {
        return isAuthDevice;
    }

    @Override
    public String toString() {
        return "DeviceStatus{" +
                "status=" + status +
                ", isAuthDevice=" + isAuthDevice +
                ", isEnterLowPowerMode=" + isEnterLowPowerMode +
                ", isMandatoryUpgrade=" + isMandatoryUpgrade +
                ", mTargetInfo=" + mTargetInfo +
                ", mDevMD5='" + mDevMD5 + '\'' +
                '}';
    }

    public TargetInfo getTargetInfo() {
        return mTargetInfo;
    }
}
