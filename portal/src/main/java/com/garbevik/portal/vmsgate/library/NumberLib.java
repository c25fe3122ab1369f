package com.garbevik.portal.vmsgate.library;

import java.text.DecimalFormat;
import java.util.Locale;

public class NumberLib {

	public static void main(String[] arg) {
	}

	/**
	 * Returns the ceiling of p/q as a whole-number string, or "0" when q is zero. For example, 10
	 * and 3 give 3.333333333 and so "4", while 9 and 3 give "3".
	 */
	public String countPages(String p, String q) {

		double cP1 = 0;
		double cP2 = 0;

		cP1 = Double.parseDouble(p);
		cP2 = Double.parseDouble(q);

		if (cP2 == 0) {
			return "0";
		} else {
			String dec_s = String.format(Locale.ROOT, "%.9f", cP1 / cP2);

			//cat phan le thap phan
			String pr_dec_s = dec_s.substring(0, dec_s.indexOf("."));

			// tru di 0 o phia truoc phan nguyen
			String af_dec_s = "0"
					+ dec_s.substring(dec_s.indexOf("."), dec_s.length());

			String s_return = "";

			// Any nonzero fraction after nine decimals bumps the integer part up by one. A
			// fraction under 0.0000000005 rounds away and gives no bump.
			if (Float.parseFloat(af_dec_s) > 0) {
				s_return = String.format(Locale.ROOT, "%.1f", Double.parseDouble(pr_dec_s) + 1);
				s_return = s_return.substring(0, s_return.indexOf("."));
			} else {
				s_return = pr_dec_s;
			}

			return s_return;
		}
	}

	public boolean isOddNumber(String num) {
		double v_num = 0;
		v_num = Double.parseDouble(num);

		String num_s = "";
		// Half of an odd integer formats as x.5, so the fraction part is "0.5" and the result is
		// true. For 7 that is 3.5.
		num_s = String.format(Locale.ROOT, "%.1f", v_num / 2);

		//tru di 0 o phia truoc phan nguyen
		num_s = "0" + num_s.substring(num_s.indexOf("."), num_s.length());

		if (Float.parseFloat(num_s) > 0)
			return true;
		else
			return false;
	}

	//method tra ve chuoi da thay the ngan cach
	public String convertStToNumberSt(String number, String s) {
		String t = number;

		String n = "";

		if (t == null || t.trim().length() == 0) {
			return "";
		} else {
			//format lai chuoi 

			if(t.length()%3 > 0){
				//cat phan le lon hon boi so 3
				n += t.substring(0, t.length()%3);
				t = t.substring(t.length()%3, t.length());
			}
			
			while (t.length() > 0) {
				// tra ve chuoi da thay doi
				n += s + t.substring(0, 3);
				//cat di phan da xu ly
				t = t.substring(3, t.length());
			}
			
			// When the length is a multiple of three, the loop puts a separator first. Dropping
			// one character here assumes s is a single character.
			if(n.indexOf(s) == 0){
				n = n.substring(1, n.length());
			}
			
			return n;
		}
	}

	//ham tin phan tram
	public String perCent(String p, String q) {

		float k1 = 0;
		float k2 = 0;

		k1 = Float.parseFloat(p);
		k2 = Float.parseFloat(q);

		//dinh nghia format phan tram cho ket qua

		DecimalFormat df = new DecimalFormat("00");

		// Callers get null, not a string, when q is zero.
		if (k2 == 0) {
			return null;
		} else {
			//format lai so thap phan
			return df.format((k1 * 100) / k2);
		}
	}

	public String addNumber(String original, String number) {
		return Long.toString(Long.parseLong(original) + Long.parseLong(number));
	}

	public String addNumber(String original, String number, String cost) {
		// Multiplication binds first, so this is original + number * cost.
		return Long.toString(Long.parseLong(original) + Long.parseLong(number)
				* Long.parseLong(cost));
	}
//--------------------------------------------------------------------------
}
