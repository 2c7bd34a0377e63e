/*
 * Model for one next-station route node, shared by the light list, the light editing screens and
 * the station picker dialog.
 */
package com.talnelin.module.system.bean;

import java.io.Serializable;
import java.util.Objects;

public class NextStationBean implements Serializable {

    public String code;

    public String value;

    public int useAll;

    public String key;

    public String extraData;

    public String name;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NextStationBean)) {
            return false;
        }

        NextStationBean nextStationBean = (NextStationBean) obj;
        // Only code and value decide equality, and hashCode matches them, so two beans that differ
        // only in the other fields count as one inside a Set.
        return code.equals(nextStationBean.code) && value.equals(nextStationBean.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, value);
    }
}
