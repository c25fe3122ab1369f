/*
 * Holds an operation's outcome as two separate parts: a boolean result with its message, and an
 * integer error code with the name of the field it concerns and a message.
 */
package com.garbevik.portal.object;

public class BooRespInfo
{
 private boolean result=false;
 private String resultMessage=null;

 private int error=0;
 private String errorField=null;
 private String errorMessage=null;

 public BooRespInfo()
 {
 }

 public boolean isError()
 {
  // Any nonzero code counts as an error; zero is the default and means no error.
  if(error!=0)
   return true;
  else
   return false;
 }

 public int getError()
 {
  return error;
 }

 public String getErrorField()
 {
  return errorField;
 }

 public String getErrorMessage()
 {
  return errorMessage;
 }

 public boolean getResult()
 {
  return result;
 }

 public String getResultMessage()
 {
  return resultMessage;
 }
 
 public void setError(int error)
 {
  this.error=error;
 }

 public void setErrorField(String errorField)
 {
  this.errorField=errorField;
 }
 
 public void setErrorMessage(String errorMessage)
 {
  this.errorMessage=errorMessage;
 }

 public void setResult(boolean result)
 {
  this.result=result;
 }
 
 public void setResultMessage(String resultMessage)
 {
  this.resultMessage=resultMessage;
 }

 /**
  * Resets the code and message but leaves errorField as it was, so getErrorField can still return
  * the old field name afterwards.
  */
 public void removeError()
 {
  error=0;
  errorMessage=null;
 }
 
 public void removeResult()
 {
  result=false;
  resultMessage=null;
 }
}
