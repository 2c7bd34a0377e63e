/*
 * Collects the fields of a light's report as strings, set one by one through setters; toString is
 * the only way the values are read back, and it gives one line with every field.
 */
package com.quavalio.hyco_light.entity;

/**
 * A light's own report (0x06 reply): MAC, device id, battery, signal, status and versions.
 */
public class LightInfo {
    private String mac;
    private String deviceId;
    private String electricity;
    private String rssi;
    private String status;
    private String hardwareVer;
    private String softworeVer;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setHardwareVer(String hardwareVer) {
        this.hardwareVer = hardwareVer;
    }

    public void setSoftworeVer(String softworeVer) {
        this.softworeVer = softworeVer;
    }

    @Override
    public String toString() {
        // Every field is printed even when it was never set, as the word null, so a partly filled
        // report still shows all seven names.
        return "LightInfo{mac=" + mac + ", deviceId=" + deviceId + ", electricity=" + electricity + ", rssi=" + rssi
                + ", status=" + status + ", hw=" + hardwareVer + ", sw=" + softworeVer + '}';
    }
}
