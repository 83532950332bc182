package com.velvitec.smartstudy.model;

/**
 * Request body of the sign-out call: the user and the device being signed out.
 */
public class LogOutModel {

    private String UserID;
    private String DeviceID;

    public LogOutModel(String userId, String deviceId) {
        UserID = userId;
        DeviceID = deviceId;
    }
}
