/*
 * Holds a base station's IP address, station id and hardware and software versions, filled in
 * through setters; equals and hashCode look only at the IP address, so a hash set or map keeps one
 * entry per address, however the other fields differ.
 */
package com.quavalio.hyco_light.entity;

import java.util.Objects;

/**
 * A base station the service is connected to; two are the same station when their IP addresses
 * are equal.
 */
public class BaseStationInfo {
    private String ipAddress;
    private String stationID;
    private String hardwareVer;
    private String softwareVer;

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getStationID() {
        return stationID;
    }

    public void setStationID(String stationID) {
        this.stationID = stationID;
    }

    public void setHardwareVer(String hardwareVer) {
        this.hardwareVer = hardwareVer;
    }

    public void setSoftwareVer(String softwareVer) {
        this.softwareVer = softwareVer;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances whose addresses are both null are equal, and the id and version fields
        // play no part.
        return o instanceof BaseStationInfo && Objects.equals(ipAddress, ((BaseStationInfo) o).ipAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ipAddress);
    }

    @Override
    public String toString() {
        return "BaseStationInfo{ip=" + ipAddress + ", stationID=" + stationID + ", hw=" + hardwareVer + ", sw=" + softwareVer + '}';
    }
}
