/*
 * Immutable record of the signed-in player handed to payment: the user id, the nickname and a
 * numeric level, all set once in the constructor.
 */
package com.drateno.sdk.adapter.entity;

/**
 * @Desc The signed-in player.
 */
public class ChannelSDKUser {
    private final String uid;
    private final String nickName;
    private final int level;

    public ChannelSDKUser(String uid, String nickName, int level) {
        this.uid = uid;
        this.nickName = nickName;
        this.level = level;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getLevel() {
        return level;
    }
}
