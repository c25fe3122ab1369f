package com.garbevik.portal.vmsgate.library;

public class MobileLib {
//----------------------------------------------------------------
  public MobileLib() {
  }
//----------------------------------------------------------------
	public String getVnNumberExt(String number){
		// Drops a leading "84" with no "0" added, so "84912" gives "912".
		if(number == null) return "";

	    //xu ly khi on number
		if(number.indexOf("84") != 0) return number;

	    //bo di countrycode
		number = number.substring(2, number.length());

		//tra ve so dien thoai ben vietnam
		return number;
	}
//----------------------------------------------------------------
	public String getVnNumber(String number){
		// Only a leading "84" is swapped for "0", so "84912" gives "0912"; other numbers return
		// unchanged.
		if(number == null) return "";

	    //xu ly khi on number
		if(number.indexOf("84") != 0) return number;

	    //bo di countrycode
		number = "0" + number.substring(2, number.length());

		//tra ve so dien thoai ben vietnam
		return number;
	}
//----------------------------------------------------------------
	public String getNumber(String idd, String number){
		// Strips every leading zero before adding idd, so "0912" with idd "84" gives "84912"; an
		// all-zero number leaves only idd.
		if(number == null) return "";

		//loai bo dau so 0
		while(number.length() > 0 && number.substring(0, 1).equals("0"))
			number = number.substring(1, number.length());
        //------------
		number = idd + number;

		//tra ve so dien thoai
		return number;
	}
//----------------------------------------------------------------

}
