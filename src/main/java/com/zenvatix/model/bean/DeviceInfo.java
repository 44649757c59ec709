/*
 * Describes one bound device for the device list: its ids, model, name, server connection status,
 * owner, do-not-disturb setting, view type and upgrade progress, plus optional doorbell and
 * fisheye sub-records. Every value is a String, so states such as status, fwdnd and upgrading are
 * compared as text by callers. The class and both nested records are Serializable, which lets a
 * full instance, sub-records included, be written with Java serialization.
 */
package com.zenvatix.model.bean;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    /**
     * 设备的绑定信息
     */
    private String cloudId;//设备ID
    private String deviceType;//设备型号
    private String deviceName;//设备名称
    private String status;//设备与服务器连接状态
    private String userName;//所有者用户名
    private String fwdnd; //防打扰设置
    private String devViewType;//设备列表显示的类型
    private String typeUrl; //设备具体型号
    /**
     * Progress is kept as text, so showing it as a number means parsing it first.
     */
    private String upgradProgress;//设备升级进度
    /**
     * Also text rather than a boolean, so callers test its string value to decide whether progress
     * is shown.
     */
    private String upgrading;//进度是否显示

    public String getUpgradProgress() {
        return upgradProgress;
    }

    public void setUpgradProgress(String upgradProgress) {
        this.upgradProgress = upgradProgress;
    }

    public DoorbellBean getDoorbell() {
        return doorbell;
    }

    public void setDoorbell(DoorbellBean doorbell) {
        this.doorbell = doorbell;
    }

    public FishEyeBean getFisheye() {
        return fisheye;
    }

    public void setFisheye(FishEyeBean fisheye) {
        this.fisheye = fisheye;
    }

    /**
     * May be null, in which case toString prints null for its id.
     */
    private DoorbellBean doorbell;//门铃信息

    private FishEyeBean fisheye;//鱼眼信息

    /**
     * Leaves every field null.
     */
    public DeviceInfo() {

    }

    /**
     * Fills the list fields including devViewType, with the model argument going into deviceType;
     * typeUrl, the upgrade fields and both sub-records stay null.
     */
    public DeviceInfo(String cloudId, String devModel, String devName, String status,
                      String userName, String fwdnd,
                      String devViewType) {

        this.cloudId = cloudId;
        this.deviceType = devModel;
        this.deviceName = devName;
        this.status = status;
        this.userName = userName;
        this.fwdnd = fwdnd;
        this.devViewType = devViewType;
    }

    /**
     * Differs from the seven-argument form by setting typeUrl from modelUrl and leaving
     * devViewType null; the upgrade fields and sub-records are also left null.
     */
    public DeviceInfo(String cloudId, String devModel,String modelUrl, String devName, String status, String userName, String fwdnd, String deviceVersion) {
        this.cloudId = cloudId;
        this.typeUrl = modelUrl;
        this.deviceType = devModel;
        this.deviceName = devName;
        this.status = status;
        this.userName = userName;
        this.fwdnd = fwdnd;

    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public String getDevViewType() {
        return devViewType;
    }

    /**
     * The parameter name differs from the field, but the method sets devViewType.
     */
    public void setDevViewType(String devDevType) {
        this.devViewType = devDevType;
    }

    public String getFwdnd() {
        return fwdnd;
    }

    public void setFwdnd(String fwdnd) {
        this.fwdnd = fwdnd;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String devName) {
        this.deviceName = devName;
    }

    @Override
    public String toString() {
        // Prints typeUrl under the label modelUrl and reduces each sub-record to its id, writing
        // null for one that is absent; for example, a device with no fisheye ends with
        // fisheye='null}.
        return "DeviceInfo{" +
                "cloudId='" + cloudId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", modelUrl='" + typeUrl + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", status='" + status + '\'' +
                ", userName='" + userName + '\'' +
                ", fwdnd='" + fwdnd + '\'' +
                ", devViewType='" + devViewType + '\'' +
                ",doorbell='" + (doorbell == null ? null : doorbell.getDoorbellId()) + "," +
                "fisheye='" + (fisheye == null ? null : fisheye.getFisheyeId()) +
                '}';
    }

    public String getUpgrading() {
        return upgrading;
    }

    public void setUpgrading(String upgrading) {
        this.upgrading = upgrading;
    }

    /**
     * Serializable because DeviceInfo holds it as a field, and a type there that is not
     * serializable would make serializing a DeviceInfo that has a doorbell fail.
     */
    public static class DoorbellBean implements Serializable {
        private String doorbellId;
        private String PPCS;//设备ppcs Id
        private String deviceVersion;
        private String serverString;//ppcs 服务器组
        public String getServerString() {
            return serverString;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public void setServerString(String serverString) {
            this.serverString = serverString;
        }

        public String getPPCS() {
            return PPCS;
        }

        public void setPPCS(String PPCS) {
            this.PPCS = PPCS;
        }

        public String getDoorbellId() {
            return doorbellId;
        }

        public void setDoorbellId(String doorbellId) {
            this.doorbellId = doorbellId;
        }
    }

    /**
     * Serializable for the same reason as DoorbellBean; its deviceVersion is separate from the
     * doorbell's, so each sub-record reports its own version.
     */
    public static class FishEyeBean implements Serializable {
        private String fisheyeId;
        private String fisheyeType;
        private String deviceVersion;//当前服务版本

        public String getFisheyeType() {
            return fisheyeType;
        }

        public void setFisheyeType(String fisheyeType) {
            this.fisheyeType = fisheyeType;
        }

        public String getFisheyeId() {
            return fisheyeId;
        }

        public void setFisheyeId(String fisheyeId) {
            this.fisheyeId = fisheyeId;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }
    }

}
