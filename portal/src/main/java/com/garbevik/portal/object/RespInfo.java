/*
 * Carries an integer error code, its message and a single string result. isError is true for any
 * nonzero code, and removeError resets the code and message but keeps the result.
 */
package com.garbevik.portal.object;

import java.io.Serializable;

public class RespInfo implements Serializable
{
 private int error;
 private String errorMessage;
 private String result;

 public RespInfo()
 {
 }

 public boolean isError()
 {
  if(error!=0)
   return true;
  else
   return false;
 }

 public int getError()
 {
  return error;
 }

 public String getErrorMessage()
 {
  return errorMessage;
 }

 public String getResult()
 {
  return result;
 }

 public void setError(int error)
 {
  this.error=error;
 }

 public void setErrorMessage(String errorMessage)
 {
  this.errorMessage=errorMessage;
 }

 public void setResult(String result)
 {
  this.result=result;
 }

 public void removeError()
 {
  this.error=0;
  this.errorMessage=null;
 }
}
