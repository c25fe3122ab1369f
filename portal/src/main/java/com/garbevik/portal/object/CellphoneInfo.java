/*
 * Stores a phone number in two parts, a dialing prefix that defaults to "84" and the local part,
 * and joins them on demand.
 */
package com.garbevik.portal.object;

import java.io.Serializable;

public class CellphoneInfo implements Serializable
{
  private String idd="84";
  private String numberExt;

  public CellphoneInfo()
  {
  }

  public void remove()
  {
   idd=null;
   numberExt=null;
  }

  public String getIdd()
  {
   return idd;
  }

  public String getNumberExt()
  {
   return numberExt;
  }

  public String getNumber()
  {
   // A missing local part adds nothing, so with the default prefix and no local part the result is
   // just "84".
   return idd+(numberExt!=null?numberExt:"");
  }

  public void setIdd(String idd)
  {
   // A null argument keeps the current prefix instead of clearing it.
   if(idd!=null)
    this.idd=idd;
  }

  public void setNumberExt(String numberExt)
  {
   this.numberExt=numberExt;

   // strip leading zeros
   while(this.numberExt.startsWith("0"))
   {
    this.numberExt=this.numberExt.substring(1, this.numberExt.length());
   }
  }

  public void setNumber(String idd, String numberExt)
  {
   setIdd(idd);
   setNumberExt(numberExt);
  }
}
