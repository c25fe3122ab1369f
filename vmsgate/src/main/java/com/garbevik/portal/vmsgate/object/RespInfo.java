/*
 * Carries a call's outcome: a result string, an untyped data collection, and an error code plus
 * message, where code 0 means success.
 */
package com.garbevik.portal.vmsgate.object;

import java.io.Serializable;
import java.util.Collection;

public class RespInfo implements Serializable
{
  private String result = null;
  private Collection dataResult = null;
  private int error = 0;
  private String errorMessage = null;

  /**
   * Any non-zero code counts as an error, so setError(-1) and setError(5) both make this return
   * true.
   */
  public boolean isError() {
    if (this.error != 0) {
      return true;
    }
    return false;
  }

  public int getError() {
    return this.error;
  }

  public String getErrorMessage() {
    return this.errorMessage;
  }

  public String getResult() {
    return this.result;
  }

  public Collection getDataResult() {
    return this.dataResult;
  }

  public void setError(int error)
  {
    this.error = error;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public void setDataResult(Collection dataResult) {
    this.dataResult = dataResult;
  }

  /**
   * Resets only the code to 0; errorMessage stays as it was.
   */
  public void removeError() {
    this.error = 0;
  }
}
