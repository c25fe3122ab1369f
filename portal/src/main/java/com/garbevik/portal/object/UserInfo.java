/*
 * Holds a user's identity and contact fields. The mobile number is handed to an embedded
 * CellphoneInfo, so the mobile setters follow its prefix and zero-stripping rules and getMobile
 * returns the joined number.
 */
package com.garbevik.portal.object;

import java.io.Serializable;

public class UserInfo implements Serializable
{
 private String userId;
 private String username;
 /**
  * It is created up front so the mobile methods can delegate without a null check, and remove()
  * clears its contents rather than replacing it.
  */
 private CellphoneInfo mobile=new CellphoneInfo();
 private String email;
 private String userClass;
 private String cardType;

 public UserInfo()
 {
 }

 public void remove()
 {
  userId=null;
  username=null;
  mobile.remove();
  email=null;
  userClass=null;
  cardType=null;
 }

 public String getUserId()
 {
  return userId;
 }

 public String getUsername()
 {
  return username;
 }

 public String getMobile()
 {
  return mobile.getNumber();
 }

 public String getEmail()
 {
  return email;
 }

 public String getUserClass()
 {
  return userClass;
 }

 public String getCardType()
 {
  return cardType;
 }

 public void setUserId(String userId)
 {
  this.userId=userId;
 }

 public void setUsername(String username)
 {
  this.username=username;
 }

 /**
  * Changes only the local part and keeps the current prefix, which is "84" unless it was set
  * otherwise.
  */
 public void setMobile(String numberExt)
 {
  mobile.setNumberExt(numberExt);
 }

 /**
  * A null idd keeps the current prefix, as in CellphoneInfo.setIdd.
  */
 public void setMobile(String idd, String numberExt)
 {
  mobile.setNumber(idd, numberExt);
 }

 public void setEmail(String email)
 {
  this.email=email;
 }

 public void setUserClass(String userClass)
 {
  this.userClass=userClass;
 }

 public void setCardType(String cardType)
 {
  this.cardType=cardType;
 }
}
