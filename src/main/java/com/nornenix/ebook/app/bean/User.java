package com.nornenix.ebook.app.bean;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class User extends LitePalSupport implements Serializable {

    private String avatar;
    private String balance;
    private String email;
    private String extInfo;
    private boolean firstLogin;
    private String kPTime;
    private boolean kingPower;
    private int loginType;
    private String messageCode;
    private String name;
    private boolean needChanagePwd;
    private String nickName;
    private boolean noAd;
    private String noAdTitle;
    private String phone;
    private String pwd;
    private String signDate;
    private String signHistory;
    private int signdays;
    private String userid;
    private int vipLevel;

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getKPTime() {
        return kPTime;
    }

    public void setKPTime(String kPTime) {
        this.kPTime = kPTime;
    }

    public boolean isKingPower() {
        return kingPower;
    }

    public void setKingPower(boolean kingPower) {
        this.kingPower = kingPower;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isNeedChanagePwd() {
        return needChanagePwd;
    }

    public void setNeedChanagePwd(boolean needChanagePwd) {
        this.needChanagePwd = needChanagePwd;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isNoAd() {
        return noAd;
    }

    public void setNoAd(boolean noAd) {
        this.noAd = noAd;
    }

    public String getNoAdTitle() {
        return noAdTitle;
    }

    public void setNoAdTitle(String noAdTitle) {
        this.noAdTitle = noAdTitle;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getSignHistory() {
        return signHistory;
    }

    public int getSigndays() {
        return signdays;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
