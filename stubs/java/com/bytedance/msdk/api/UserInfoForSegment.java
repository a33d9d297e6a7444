// Stand-in for the GroMore (msdk) mediation SDK's older user segment values: holds what is set.
package com.bytedance.msdk.api;

import java.util.HashMap;
import java.util.Map;

public class UserInfoForSegment {
    private String userId;
    private String channel;
    private String subChannel;
    private int age;
    private String gender;
    private String userValueGroup;
    private final Map<String, String> customInfos = new HashMap<>();

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUserValueGroup() {
        return userValueGroup;
    }

    public void setUserValueGroup(String userValueGroup) {
        this.userValueGroup = userValueGroup;
    }

    public Map<String, String> getCustomInfos() {
        return customInfos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfoForSegment)) {
            return false;
        }
        UserInfoForSegment other = (UserInfoForSegment) o;
        return age == other.age && eq(userId, other.userId) && eq(channel, other.channel)
                && eq(subChannel, other.subChannel) && eq(gender, other.gender)
                && eq(userValueGroup, other.userValueGroup) && customInfos.equals(other.customInfos);
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
