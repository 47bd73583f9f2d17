/*
 * Wraps java.util.regex checks for single strings, plus a helper that splits text into
 * one-character strings. Every check uses matches(), so a pattern must cover the whole input, not
 * just a part of it, and each call compiles its pattern anew.
 */
package com.dradevik.market.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    public static boolean isMobileNumber(String str)
    {
        String strPattern = "";
        boolean result = false;
        // Null or empty input returns false without compiling; non-empty input is logged through
        // AppLog.info before matching.
        if(!TextUtils.isEmpty(str))
        {
            AppLog.info(str);

            // Matching ignores case.
            Pattern p = Pattern.compile(strPattern, Pattern.CASE_INSENSITIVE);

            Matcher m = p.matcher(str);

            result = m.matches();
        }

        return result;
    }

    public static boolean matchesPattern(String strText,String strRegex)
    {
        boolean result = false;
        // Uses StringUtils.isNullOrEmpty, so the literal texts "null" and "(null)" also return
        // false without reaching the regex.
        if(!StringUtils.isNullOrEmpty(strText))
        {
            Pattern p = Pattern.compile(strRegex);

            Matcher m = p.matcher(strText);

            result = m.matches();
        }
        else
            result = false;

        return result;
    }

    public static boolean isChinese(String str)
    {
        String chinesePattern = "";

        // There is no null guard, so str must be non-null.
        Pattern p = Pattern.compile(chinesePattern);

        Matcher m = p.matcher(str);

        return m.matches();
    }

    public static String[] splitToChars(String strText)
    {
        String[] strFields = null;

        // Null input returns null, and an empty string gives an empty array.
        if(strText!=null)
        {
            strFields = new String[strText.length()];

            for(int i=0;i<strText.length();i++)
            {
                // One entry per UTF-16 char, so a character outside the Basic Multilingual Plane
                // yields two entries.
                strFields[i] = String.valueOf(strText.charAt(i));
            }
        }

        return strFields;
    }

    public static boolean isInvalidText(String strText)
    {
        String mPattern = "";
        Pattern p = Pattern.compile(mPattern);
        // Like isChinese, this needs a non-null strText.
        Matcher m = p.matcher(strText);
        return m.matches();
    }
}
