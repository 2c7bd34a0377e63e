/*
 * Identifies a light by its serial string and records whether the light checked out as normal.
 * Equality and hashing use only the serial.
 */
package com.quavalio.hyco_light.entity;

import java.util.Objects;

public class Light {
    /** 灯具的唯一标识*/
    private String serail = "";
    /** 是否正常的*/
    private boolean isNomal = false;

    public Light(String serail){
        this.serail = serail;
    }

    public String getSerail() {
        return serail;
    }

    public void setSerail(String serail) {
        this.serail = serail;
    }

    public boolean isNomal() {
        return isNomal;
    }

    public void setNomal(boolean nomal) {
        isNomal = nomal;
    }

    /**
     * Two Light objects with the same serial are equal even when their normal flags differ. So a
     * lookup by serial in a list or set finds the entry whatever its status. A null serial equals
     * only another null serial.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Light light = (Light) o;
        return Objects.equals(serail, light.serail);
    }

    @Override
    public int hashCode() {
        // Hashes only the serial, matching equals, so equal lights land in the same hash bucket.
        return Objects.hash(serail);
    }

    @Override
    public String toString() {
        return "Light{" +
                "serail='" + serail + '\'' +
                ", isNomal=" + isNomal +
                '}';
    }
}
