package com.velvitec.smartstudy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

    public static final String APPLICATION_ID = "com.velvitec.onlinecourse";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "onlinecourse";
    public static final int VERSION_CODE = 64;
    public static final String VERSION_NAME = "3.6";
    public static final String RELEASE_DATE = "Released On: 14th March, 2022";
    public static final String DB_NAME =  "onlinecoursedbb.db";
    public static final String YOUTUBE_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String playStoreUrl =  "https://play.google.com/store/apps/details?id=com.velvitec.onlinecourse";
    public static final boolean singleDeviceId = true;
    public static final boolean restrictScreenShot = true;
    public static final int DB_VERSION = 30;
    public static final boolean IsOyeExamUser = false;
   }
