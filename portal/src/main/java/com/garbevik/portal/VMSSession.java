/*
 * Keeps one portal visitor's state: language, login flag, user details, client address, web
 * setting, login time, navigation URLs and PIN. The constructor starts an unauthenticated English
 * session with the current time and an empty UserInfo. remove() clears everything and delegates to
 * UserInfo.remove() for the user's own fields.
 */
package com.garbevik.portal;

import com.garbevik.portal.object.UserInfo;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization writes every non-transient field, so UserInfo must also be Serializable.
 * Otherwise serializing a session fails with NotSerializableException.
 */
public class VMSSession implements Serializable{

    private String language = null;
    private boolean isAuthenticated = false;
    private String sessionId = null;
    /**
     * Public as well as settable. remove() calls user.remove(), so after setUser(null) or a direct
     * null assignment, remove() throws NullPointerException.
     */
    public UserInfo user;
    private String clientIp = null;
    private String webSettingId = null;
    private String webSettingImagePath = null;
    private Date loginTime = new Date();
    private String previousUrl;
    private String nextUrl;
    private String pinNumber = null;
    
    /**
     * Demo entry point. It works only because the constructor has already created the UserInfo
     * that the user setters write into.
     */
    public static void main(String[] args){
        VMSSession mySession = new VMSSession();
        mySession.setAuthenticated(true);
        VMSConfig myConfig = new VMSConfig();
        mySession.setLanguage(myConfig.VIETNAMESE);
        mySession.setLoginTime(new Date());
        mySession.user.setUserId("84900000001");
        mySession.user.setUsername("DEMO");
        mySession.user.setUserClass(myConfig.USER_CLASS_A);
        mySession.user.setCardType(myConfig.CARD_TYPE_MOBICARD);
        mySession.user.setMobile("84","900000001");
        mySession.user.setEmail("webmaster@vendor.example");
        mySession.setPreviousUrl("index.jsp");
    }

    public VMSSession(){
        // A fresh VMSConfig is built only to read ENGLISH, so every new session starts as
        // "ENGLISH" until setLanguage is called.
        language = new VMSConfig().ENGLISH;
        isAuthenticated = false;
        loginTime = new Date();
        user = new UserInfo();
    }

    public void create(){
    }

    /**
     * Clears the session's state but keeps the same UserInfo object, so getUser() stays non-null
     * afterwards while getLoginTime() and getLanguage() return null.
     */
    public void remove(){
        language = null;
        isAuthenticated = false;
        sessionId = null;
        // Called on the existing object before any field is reset, so user must be non-null here.
        user.remove();
        clientIp = null;
        webSettingId = null;
        webSettingImagePath = null;
        loginTime = null;
        previousUrl = null;
        nextUrl = null;
        pinNumber = null;
    }

    public boolean isAuthenticated(){
        return isAuthenticated;
    }

    public void setAuthenticated(boolean authenticated){
        isAuthenticated = authenticated;
    }

    public void setLanguage(String language){
        this.language = language;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public void setUser(UserInfo user){
        this.user = user;
    }

    public void setClientIp(String clientIp){
        this.clientIp = clientIp;
    }

    public void setWebSettingId(String webSettingId){
        this.webSettingId = webSettingId;
    }

    public void setWebSettingImagePath(String webSettingImagePath){
        this.webSettingImagePath = webSettingImagePath;
    }

    public void setLoginTime(Date loginTime){
        this.loginTime = loginTime;
    }

    public void setPreviousUrl(String previousUrl){
        this.previousUrl = previousUrl;
    }

    public void setNextUrl(String nextUrl){
        this.nextUrl = nextUrl;
    }

    public void setPinNumber(String pinNumber){
        this.pinNumber = pinNumber;
    }

    /**
     * Returns the same flag as isAuthenticated().
     */
    public boolean getAuthenticated(){
        return isAuthenticated;
    }

    public String getLanguage(){
        return language;
    }

    public String getSessionId(){
        return sessionId;
    }

    public UserInfo getUser(){
        return user;
    }

    public String getClientIp(){
        return clientIp;
    }

    public String getWebSettingId(){
        return webSettingId;
    }

    public String getWebSettingImagePath(){
        return webSettingImagePath;
    }

    public Date getLoginTime(){
        return loginTime;
    }

    public String getPreviousUrl(){
        return previousUrl;
    }

    public String getNextUrl(){
        return nextUrl;
    }
    
  public String getPinNumber(){
        return pinNumber;
    }

}
