/*
 * Stand-in for Fabric Crashlytics (com.crashlytics.android), which no registry here serves.
 * Nothing is reported anywhere: it only keeps the user details the app sets.
 */
package com.crashlytics.android;

public class Crashlytics {
    private static String userIdentifier;
    private static String userName;

    private Crashlytics() {
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static void setUserName(String name) {
        userName = name;
    }
}
