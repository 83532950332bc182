/*
 * Holder for one friend row: image, user name and friend count as strings, set only through the
 * constructor.
 */
package com.velvitec.smartstudy.presentation.dashboard.profilefragment.connectfriend.model;

/**
 * One friend row of the connect-friends lists.
 */
public class SchoolFacbookFriend {
    private String image;
    private String userName;
    /**
     * Kept as text, so callers display it without any formatting.
     */
    private String numberOfFriends;

    public SchoolFacbookFriend(String image, String userName, String numberOfFriends) {
        this.image = image;
        this.userName = userName;
        this.numberOfFriends = numberOfFriends;
    }

    public String getUserName() {
        return userName;
    }

    public String getNumberOfFriends() {
        return numberOfFriends;
    }
}
