/*
 * Plain holder for a last-activity time string, a device id and a logout flag, with a public
 * no-arg constructor and getter and setter pairs.
 */
package com.velvitec.smartstudy.firebase;

public class FireBaseActivityModel {
    String lastActivityDateTime;
    String deviceId;
    boolean isLogout;
    public FireBaseActivityModel() {
    }

    /**
     * isLogout and setLogout form a bean property named "logout", although the field itself keeps
     * the "is" prefix.
     */
    public boolean isLogout() {
        return isLogout;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public String getLastActivityDateTime() {
        return lastActivityDateTime;
    }

    public void setLastActivityDateTime(String lastActivityDateTime) {
        this.lastActivityDateTime = lastActivityDateTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
