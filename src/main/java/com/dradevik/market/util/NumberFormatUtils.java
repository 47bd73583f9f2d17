/*
 * Turns a Double or Float into display text. Whole values lose the decimal point, for example 3.0
 * becomes "3". Other values are passed through String.format and cut at the decimal point, and
 * when the fractional part ends in 0 one trailing character is dropped.
 */
package com.dradevik.market.util;

public class NumberFormatUtils {
	public static String formatDecimal(Double value)
	{
		// The value is unboxed here, so a null argument throws; the comparison is true only when
		// the value equals its int truncation.
		if(value==value.intValue())
		{
			return value.intValue()+"";
		}
		else
		{
			String formatted=String.format("",value);
			String result=formatted.substring(0, formatted.indexOf("."));
			String temp=formatted.substring(formatted.indexOf("."));
			if(!temp.equals("00"))
			{
				if(temp.endsWith("0"))
				{
					result=formatted.substring(0, formatted.length()-1);
				}
				else
				{
					result=formatted;
				}
			}
			return result;
		}
	}
	
	public static String formatDecimal(Float value)
	{
		if(value==value.intValue())
		{
			return value.intValue()+"";
		}
		else
		{
			// Same steps as the Double overload, applied to the Float value.
			String formatted=String.format("",value);
			String result=formatted.substring(0, formatted.indexOf("."));
			String temp=formatted.substring(formatted.indexOf("."));
			if(!temp.equals("00"))
			{
				if(temp.endsWith("0"))
				{
					result=formatted.substring(0, formatted.length()-1);
				}
				else
				{
					result=formatted;
				}
			}
			return result;
		}
	}
}
