/*
 * Static string helpers used for display and requests: order, payment and status codes mapped to
 * labels, date and time text reshaped from dash-separated dates, a query-string builder and a
 * signed token. Most helpers first pass input through isNullOrEmpty, which also treats the literal
 * texts "null" and "(null)" as empty, and return a fixed value for such input. Date helpers assume
 * text shaped like yyyy-MM-dd HH:mm:ss and throw when the expected separators are absent.
 */
package com.dradevik.market.util;

import android.annotation.SuppressLint;

import com.dradevik.market.bean.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StringUtils {
    /**
     * Numbers of ten or more are returned as plain decimal text, 0 to 9 go through String.format,
     * and negatives take their own branch.
     */
    @SuppressLint("DefaultLocale")
    public static String toTwoDigitString(int number)
    {
        String strResult = "";

        if(number<0)
        {
            strResult= "";
        }
        else if(number>=10)
        {
            strResult = number + "";
        }
        else
        {
            strResult = String.format("", number);
        }

        return strResult;
    }

    /**
     * The key is the digitCount characters of strToken starting at startPosition, for example
     * token "abcdef12", start 2, count 3 gives key "cde". The text token|mobile is passed with
     * that key to Rc4.crypt, and the default-charset bytes of the result go to Base64.encode;
     * pUser must be non-null.
     */
    public static String generateSignedToken(User pUser,String strToken,int startPosition,int digitCount)throws Exception
    {
        String strSignedToken = "";

        // Rejects an empty token or one too short to hold the key range, so substring below cannot
        // run past the end.
        if(StringUtils.isNullOrEmpty(strToken)||strToken.length()<(startPosition+digitCount))
            throw new Exception("获取的随机Token异常 ");

        String strKey = strToken.substring(startPosition,startPosition+digitCount);


        strSignedToken = Rc4.crypt(strToken+ "|" + pUser.mobile,strKey);

        strSignedToken = Base64.encode(strSignedToken.getBytes());

        return strSignedToken;
    }

    public static String removeHyphens(String str) {
        // Empty-like input becomes an empty string, and otherwise every hyphen is removed, for
        // example "12-34-56" gives "123456".
        if (isNullOrEmpty(str)) {
            str = "";
        } else if (str.contains("-")) {
            str = str.replace("-", "");
            str = str + "";
        }
        return str;
    }

    public static String formatDateRange(String strStartDate, String strEndDate) {
        String result = null;

        String strStartText = formatMonthDay(strStartDate);
        String strEndText = formatMonthDay(strEndDate);

        // If either endpoint cannot be reshaped by formatMonthDay the whole range is null, for
        // example yyyy-MM-dd inputs give "MM/dd~MM/dd".
        if (strStartText != null && strEndText != null) {
            result = strStartText + "~" + strEndText;
        }

        return result;
    }

    public static String buildQueryString(HashMap<String, String> map) throws UnsupportedEncodingException {
        // A null map gives an empty string, and an empty map also does because the loop never
        // runs.
        if(map==null)
            return "";

        StringBuilder sb = new StringBuilder();
        boolean isFirst = true;
        // HashMap iteration order is unspecified, so parameter order in the result can vary; keys
        // and values must be non-null for URLEncoder.encode.
        for(Map.Entry<String, String> item:map.entrySet()){
            // A "?" goes before the first pair and "&" before each later one, for example {a="x
            // y"} gives "?a=x+y".
            if(isFirst){
                isFirst = false;
                sb.append("?");
            }
            else{
                sb.append("&");
            }
            sb.append(URLEncoder.encode(item.getKey(),"UTF-8") +"=" + URLEncoder.encode(item.getValue(),"UTF-8"));
        }
        return sb.toString();
    }

    public static String getOrderStatusText(int orderStatus) {

        String strText = "";

        // Several codes share one text; any code not listed keeps the initial value.
        if(orderStatus==0)
            strText = "";
        else if(orderStatus==1)
            strText = "餐厅已查看订单，未确认订单。";
        else if(orderStatus==2||orderStatus==20||orderStatus==21||
                orderStatus ==22||orderStatus==29)
            strText = "餐厅已接单。";
        else if(orderStatus==4)
            strText = "用户已取消订单。";
        else if(orderStatus==5||orderStatus==50||orderStatus==51)
            strText = "";
        else if(orderStatus==6)
            strText = "已确认送达 （到3小时后，进入“订单关闭 ”状态）。";
        else if(orderStatus==7)
            strText = "餐厅已经收到催单请求。";
        else if(orderStatus==10)
            strText = "系统自动接单，等待人工确认订单。";
        else if(orderStatus==40||orderStatus==99||orderStatus==97||orderStatus==96)
            strText = "";
        else if(orderStatus==60)
            strText = "等待用户支付。";
        else if(orderStatus==61||orderStatus==62)
            strText = "";
        else if(orderStatus==69||orderStatus==98)
            strText = "用户申请退款中。";
        else if(orderStatus==100||orderStatus==101||orderStatus==102)
            strText = "已送出、正在配餐等。";
        else if(orderStatus==-1)
            strText = "此订单份数过多，需客服电话确认。";
        else if(orderStatus==-2)
            strText = "此订单金额过大，需客服电话确认。";

        return strText;
    }

    public static String formatCurrentDate(String strFormat) {
        String strResult = "";

        if (!isNullOrEmpty(strFormat)) {
            Date date = new Date();
            SimpleDateFormat sdfFormat = new SimpleDateFormat(strFormat, Locale.CHINA);

            // Only the exact pattern "dd" shifts back one day, so on the first of a month it
            // yields the last day of the previous month because Calendar.add rolls the month; any
            // other pattern formats the current moment.
            if ("dd".equals(strFormat)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -1);

                strResult = sdfFormat.format(calendar.getTime());
            } else
                strResult = sdfFormat.format(date);
        }

        return strResult;
    }

    public static String getOrderStatusSuffix(int orderStatus) {
        String strResult = "";

        // Codes fall into four branches; codes 3, 30, 31 and 32 are handled here although
        // getOrderStatusText has no case for them, and any code in none of the branches keeps the
        // initial value.
        if (orderStatus == 1 || orderStatus == 0) {
            strResult = "";
        } else if (orderStatus == 2 || orderStatus == 5 || orderStatus == 6 || orderStatus == 7 ||
                 orderStatus==20||orderStatus==21||orderStatus==22||
                 orderStatus==10||orderStatus==29||orderStatus==50||
                 orderStatus==51||orderStatus==60||orderStatus==61||
                 orderStatus==62||orderStatus==100||orderStatus==101||
                 orderStatus==102) {
            strResult = "";
        } else if (orderStatus == 4 || orderStatus == 99||orderStatus==40||orderStatus==69||
                orderStatus==98||orderStatus==97||orderStatus==96) {
            strResult = "";
        } else if(orderStatus==3||orderStatus==30||orderStatus==31||orderStatus==32)
        {
            strResult = "";
        }

        return strResult;
    }

    public static String reverseAndEncode(String strText) {
        // StringBuilder.reverse keeps surrogate pairs in order, for example "abc" becomes "cba"
        // before its default-charset bytes go to Base64.encode; a null argument throws.
        StringBuilder sb = new StringBuilder(strText);
            return Base64.encode(new String(sb.reverse()).getBytes());
    }

    public static String getStatusLabel(int status) {
        String statusText = "";
        // Only codes 2, 4, 5 and 8 get a label of their own; every other code keeps the initial
        // value.
        switch (status) {
            case 2:
                statusText = "";
                break;
            case 4:
                statusText = "";
                break;
            case 5:
                statusText = "";
                break;
            case 8:
                statusText = "";
                break;
            default:
                break;
        }

        return statusText;
    }

    public static boolean isNullOrEmpty(String str) {
        // The length check already covers the empty string; the "null" and "(null)" comparisons
        // make these literal texts count as empty too.
        return str == null || str.length() <= 0 ||
                "".equals(str) || "null".equals(str) || "(null)".equals(str);
    }

    public static String getPaymentLabel(int payment) {
        String paymentText = "";
        // Codes 0 to 4, 6 and 99 have cases; 5 and all others keep the initial value.
        switch (payment) {
            case 0:
                paymentText = "";
                break;
            case 1:
                paymentText = "";
                break;
            case 2:
                paymentText = "";
                break;
            case 3:
                paymentText = "";
                break;
            case 4:
                paymentText = "";
                break;
            case 6:
                paymentText = "";
                break;
            case 99:
                paymentText = "";
                break;
            default:
                break;
        }

        return paymentText;
    }

    public static String formatShortDateTime(String strDateTime) {
        String strResult = "";
        if (!isNullOrEmpty(strDateTime)) {
            // Expects a date, one space, then a time with at least one colon, for example
            // yyyy-MM-dd HH:mm:ss gives "MM/dd HH:mm"; without a space or colon this throws.
            String[] dateSections = strDateTime.split(" ");
            strResult = formatMonthDay(dateSections[0]) + " " + dateSections[1].substring(0, dateSections[1].lastIndexOf(":"));
        }
        return strResult;
    }

    public static String getTimeHourMinute(String strDateTime) {
        String strTime = " ";

        if (isNullOrEmpty(strDateTime)) {
            return strTime;
        }

        // Without a space indexOf returns -1, so the start becomes 0, for example "12:30:45" gives
        // "12:30".
        int startIndex = strDateTime.indexOf(" ") + 1;
        int endIndex = strDateTime.lastIndexOf(":");
        strTime = strDateTime.substring(startIndex, endIndex);

        return strTime;
    }

    public static String removeSeconds(String strDateTime) {
        if (isNullOrEmpty(strDateTime)) {
            return " ";
        } else {
            // Cuts at the last colon, so "yyyy-MM-dd HH:mm:ss" gives "yyyy-MM-dd HH:mm"; input
            // with no colon throws.
            int lastIndex = strDateTime.lastIndexOf(":");
            return strDateTime.substring(0, lastIndex);
        }
    }

    public static String formatMonthDay(String strDate) {
        String strResult = null;

        // Returns null, not an empty string, when there is no dash, and input with only one dash
        // throws when index 2 is read.
        if (!isNullOrEmpty(strDate) && strDate.contains("-")) {
            String[] dateSections = strDate.split("-");

            strResult = dateSections[1] + "/" + dateSections[2];
        }

        return strResult;
    }

    public static String slashToDash(String strValue) {
        String strResult = "";

        // Input with no slash returns the initial value rather than the input itself.
        if (!isNullOrEmpty(strValue) && strValue.contains("/")) {
            strResult = strValue.replace("/", "-");
        }

        return strResult;
    }

    public static String dashToSlash(String strValue) {
        String strResult = "";

        // Input with no dash returns the initial value rather than the input itself.
        if (!isNullOrEmpty(strValue) && strValue.contains("-")) {
            strResult = strValue.replace("-", "/");
        }

        return strResult;
    }

    public static String reverseAndEncodeString(String strText) {
        // Same steps as reverseAndEncode.
        StringBuilder sb = new StringBuilder(strText);
        return Base64.encode(new String(sb.reverse()).getBytes());
    }

    public static StringBuilder extractDateDigits(String strDate) {
        StringBuilder sb = new StringBuilder();

        // Reads characters at indexes 1, 2, 5, 6, 8 and 9, for example "abcd-ef-gh" gives
        // "bcefgh"; strDate needs at least ten characters.
        sb.append(strDate.charAt(1)).append(strDate.charAt(2))
                .append(strDate.charAt(5)).append(strDate.charAt(6))
                .append(strDate.charAt(8)).append(strDate.charAt(9));

        return sb;
    }

    public static String removeLeadingPrefix(String strSwitch) {
        // When non-empty input passes the startsWith check only its first character is removed;
        // empty-like input, including null, is returned as it is.
        if (!isNullOrEmpty(strSwitch) && strSwitch.startsWith("")) {
            return strSwitch.substring(1);
        } else {
            return strSwitch;
        }
    }

    public static String trimTrailingSemicolons(String str) {
        if (isNullOrEmpty(str)) {
            str = "";
        } else if (str.endsWith(";;")) {
            str = str.substring(0, str.length() - 2);
        } else if (str.endsWith(";")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public static String removeSemicolons(String str) {
        if (isNullOrEmpty(str)) {
            str = "";
        } else if (str.contains(";")) {
            str = str.replace(";", "");
        }
        return str;
    }
}
