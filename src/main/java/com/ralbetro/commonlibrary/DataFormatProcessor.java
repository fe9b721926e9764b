package com.ralbetro.commonlibrary;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Static helpers for dates, URL escaping, number parsing, hex strings and byte/int packing.
 */
public class DataFormatProcessor {

    private static final String TAG = "DataFormatProcessor";
    /**
     * 时间字符串格式 yyyyMMddHHmmss
     */
    public static final int DateFormat_yyyyMMddHHmmss = 0;
    /**
     * 时间字符串格式 yyMMddHHmmss
     */
    public static final int DateFormat_yyMMddHHmmss = 1;

    /**
     * 时间字符串格式 ddMMyyyyHHmmss
     */
    public static final int DateFormat_ddMMyyyyHHmmss = 2;

    /**
     * 字符'0'，从数据包Ascii数组生成字符串时使用
     */
    public static final byte ASCII_0 = 0x30;


    /**
     * 字符'9'，从数据包Ascii数组生成字符串时使用
     */
    public static final byte ASCII_9 = 0x39;

    /**
     * 字符'A'，从数据包Ascii数组生成字符串时使用
     */
    public static final byte ASCII_A = 0x41;

    /**
     * 字符'Z'，从数据包Ascii数组生成字符串时使用
     */
    public static final byte ASCII_Z = 0x5A;


    /**
     * 字符'a'，从数据包Ascii数组生成字符串时使用
     */
    public static final byte ASCII_a = 0x61;

    /**
     * 字符'z'，从数据包Ascii数组生成字符串时使用
     */
    public static final byte ASCII_z = 0x7A;

    /**
     * 字符'F'，从数据包Ascii数组生成字符串时使用
     */
    public static final byte ASCII_F = 0x46;


    /**
     * 字符'f'，从数据包Ascii数组生成字符串时使用
     */
    public static final byte ASCII_f = 0x66;

    /**
     * 十六进制字符与其真实值对的字符串
     */
    private static final String ConstHexStringFmt = "0123456789ABCDEFabcdef";


    /**
     * 转换服务器返回的标准时间字符串为日历时间字符串
     *
     * @param recvstr    服务器返回的时间字符串
     * @param dateformat 字符串格式 0-yyyyMMddHHmmss 1-yyMMddHHmmss 2-ddMMyyyyHHmmss
     * @return 返回可读的时间字符串 成功返回 "MM/DD/YYYY HH:mm:ss" 或 "DD/MM/YYYY HH:mm:ss"，格式校验不通过返回 ""
     */
    public static String stringToDateTimeString(String recvstr, int dateformat) {
        // Every failure path returns this empty string, so "" means the input was rejected.
        String ret = "";
        // An unknown format code gives length 0 and is rejected here. Characters beyond the
        // expected length are ignored.
        int datestrlen = getDateStringLenByFormat(dateformat);
        if (datestrlen < 1)
            return ret;
        if (recvstr == null || recvstr.length() < datestrlen)
            return ret;

        //分割
        String yearstr, monthstr, daystr, hourstr, minstr, secstr;

        switch (dateformat) {
            case DateFormat_yyyyMMddHHmmss:
                // The 14 characters are split 4-2-2-2-2-2 and rearranged as month/day/year time.
                yearstr = recvstr.substring(0, 4);
                monthstr = recvstr.substring(4, 6);
                daystr = recvstr.substring(6, 8);
                hourstr = recvstr.substring(8, 10);
                minstr = recvstr.substring(10, 12);
                secstr = recvstr.substring(12, 14);
                ret = monthstr + "/" + daystr + "/" + yearstr + " " + hourstr + ":" + minstr + ":" + secstr;
                break;
            case DateFormat_yyMMddHHmmss:
                yearstr = recvstr.substring(0, 2);
                monthstr = recvstr.substring(2, 4);
                daystr = recvstr.substring(4, 6);
                hourstr = recvstr.substring(6, 8);
                minstr = recvstr.substring(8, 10);
                secstr = recvstr.substring(10, 12);
                // The two-digit year is always given the "20" prefix.
                ret = monthstr + "/" + daystr + "/20" + yearstr + " " + hourstr + ":" + minstr + ":" + secstr;
                break;
            case DateFormat_ddMMyyyyHHmmss:
                daystr = recvstr.substring(0, 2);
                monthstr = recvstr.substring(2, 4);
                yearstr = recvstr.substring(4, 8);
                hourstr = recvstr.substring(8, 10);
                minstr = recvstr.substring(10, 12);
                secstr = recvstr.substring(12, 14);
                ret = daystr + "/" + monthstr + "/" + yearstr + " " + hourstr + ":" + minstr + ":" + secstr;
                break;
        }
        return ret;
    }

    /**
     * 返回日期标准字符串的长度
     *
     * @param dateformat 0-yyyyMMddHHmmss 1-yyMMddHHmmss 2-ddMMyyyyHHmmss
     * @return 长度
     */
    private static int getDateStringLenByFormat(int dateformat) {
        switch (dateformat) {
            case DateFormat_yyMMddHHmmss:
                return 12;
            case DateFormat_ddMMyyyyHHmmss:
            case DateFormat_yyyyMMddHHmmss:
                return 14;
        }

        return 0;
    }

    /**
     * 通过字符串获取时间
     *
     * @param datestr    时间字符串
     * @param dateformat 日期格式
     * @return Date对象
     */
    public static Date stringToDate(String datestr, String dateformat) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. It uses the default
        // locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(dateformat);
        Date retdate = null;
        try {
            retdate = formatter.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This is null when the text does not match the pattern.
        return retdate;
    }

    /**
     * HttpURL解码
     *
     * @param httpurl http转义后字符串
     * @return 原始字符串
     */
    public static String httpURLToString(String httpurl) {
        String retstring = "";
        try {
            // URLDecoder turns '+' into a space. "" comes back only if UTF-8 is unsupported.
            retstring = URLDecoder.decode(httpurl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return retstring;
    }

    /**
     * 字符串转HttpURL
     *
     * @param rawstr 原始字符串
     * @return http转义后字符串
     */
    public static String stringToHttpURL(String rawstr) {
        String retstring = "";
        try {
            // Uses form encoding, so a space becomes '+', not "%20".
            retstring = URLEncoder.encode(rawstr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return retstring;
    }


    /**
     * 字符串转整数，字符串一定要有值
     *
     * @param valstr 字符串形式整数
     * @return 整数值 字符串为空或者转换错误返回-1
     */
    public static int stringToInt(String valstr) {
        // -1 is both the error value and a valid parse result, so callers cannot tell them apart.
        // Surrounding spaces make parseInt fail.
        int ret = -1;
        if (valstr == null || valstr.isEmpty())
            return ret;
        try {
            ret = Integer.parseInt(valstr);
        } catch (NumberFormatException ex) {
            Log.e(TAG, "stringToInt: ", ex);
        }

        return ret;
    }

    /**
     * 字符串转浮点数，字符串一定要有值
     *
     * @param valstr 字符串形式浮点数
     * @return 浮点数值 字符串为空或者转换错误返回-1
     */
    public static double stringToDouble(String valstr) {
        // As with stringToInt, -1.0 stands for both a failed parse and a real -1.
        double ret = -1.0;
        if (valstr == null || valstr.isEmpty())
            return ret;
        try {
            ret = Double.parseDouble(valstr);
        } catch (NumberFormatException ex) {
            Log.e(TAG, "stringToDouble: ", ex);
        }

        return ret;
    }


    /**
     * 返回字符串校验是否正确
     *
     * @param valstr     包含逻辑值的字符串
     * @param correctval 逻辑真值
     * @return true False
     */
    public static boolean stringToBoolean(String valstr, String correctval) {
        if (valstr == null || valstr.isEmpty())
            return false;
        // Only valstr is trimmed; the comparison is exact and case-sensitive against correctval.
        valstr = valstr.trim();
        return valstr.equals(correctval);
    }

    /**
     * 在前面补齐字符串
     *
     * @param meteraddr 原字符串
     * @param length    想要使字符串达到的长度
     * @param fillchar  要补齐的字符
     * @return 补齐后的字符串
     */
    public static String padLeftString(String meteraddr, int length, char fillchar) {
        if (meteraddr == null)
            meteraddr = "";
        // A string already at or over the target length comes back unchanged, never truncated.
        while (meteraddr.length() < length)
            meteraddr = fillchar + meteraddr;
        return meteraddr;
    }


    /**
     * 从形如"name = value"中获取字符串 name
     *
     * @param c       分隔符号
     * @param content 原始字串
     * @return 字符串 name
     */
    public static String getStringPairKey(String c, String content) {
        int catindex = content.indexOf(c);
        if (catindex < 0)
            return "";
        // This also drops the character just before the separator, which suits "name = value": '='
        // at index 5 gives "name".
        return content.substring(0, catindex - 1);
    }

    /**
     * 从形如"name = value"中获取字符串 value
     *
     * @param c       分隔符号
     * @param content 原始字串
     * @return 字符串 value
     */
    public static String getStringPairValue(String c, String content) {
        int catindex = content.indexOf(c);
        if (catindex < 0)
            return "";
        // Everything after the first separator is kept, including spaces, so "name = value" gives
        // " value".
        return content.substring(catindex + 1);
    }

    /**
     * 把一个字符串转换为数组，忽略空项
     *
     * @param rawstr   原字符串
     * @param splitter 分割符号
     * @return 字符串数组，返回空或者长度为0表示异常
     */
    public static List<String> stringToList(String rawstr, String splitter) {
        List<String> ret = null;
        // Empty input gives null, not an empty list.
        if (rawstr.length() < 1 || splitter.length() < 1)
            return ret;
        return stringToList(rawstr, splitter, true);
    }

    /**
     * 把一个字符串转换为数组
     *
     * @param rawstr      原字符串
     * @param splitter    分割符号
     * @param ignoreEmpty 是否忽略空项
     * @return 字符串数组，返回空或者长度为0表示异常
     */
    public static List<String> stringToList(String rawstr, String splitter, boolean ignoreEmpty) {
        List<String> ret = null;
        if (rawstr.length() < 1 || splitter.length() < 1)
            return ret;

        // String.split treats the splitter as a regular expression, so "." or "|" must be escaped.
        // Trailing empty items are dropped.
        String[] ary = rawstr.split(splitter);
        if (ary == null || ary.length < 1)
            return ret;

        ret = new ArrayList<String>();
        for (int i = 0; i < ary.length; i++) {
            // Empty items come from adjacent separators, e.g. "a,,b" split on "," gives "a", "",
            // "b".
            if (ignoreEmpty && ary[i].length() < 1)
                continue;
            ret.add(ary[i]);
        }

        return ret;
    }


    /**
     * 格式化金额类型字符串
     *
     * @param val          double 格式金额
     * @param decimalplace 小数位数
     * @return decimalplace 位的小数，小数部分位数不够直接补0
     */
    public static String doubleToString(double val, int decimalplace) {
        String sMoney = "";
        if (decimalplace < 1)
            return Double.toString(val);
        // With two places the pattern is "#.00". Rounding follows DecimalFormat's default,
        // half-even.
        String decimalstr = "#.";
        for (int i = 0; i < decimalplace; i++)
            decimalstr += "0";
        DecimalFormat format = new DecimalFormat(decimalstr);
        sMoney = format.format(val);
        // "#." 格式下整数部分为0时不输出，补上前导0
        if (sMoney.startsWith(".")) {
            sMoney = "0" + sMoney;
        } else if (sMoney.startsWith("-.")) {
            sMoney = "-0" + sMoney.substring(1);
        }
        return sMoney;
    }


    /**
     * 过滤十六进制的参数，只取有效的十六进制字符
     *
     * @param rawstring 原字符串
     * @return 过滤后的十六进制字符串
     */
    public static String filterHexString(String rawstring) {
        String retstring = "";
        if (rawstring == null || rawstring.length() < 1)
            return retstring;
        StringBuilder strb = new StringBuilder(rawstring.length());
        int charidx = 0;
        //        0123456789ABCDEFabcdef
        for (; charidx < rawstring.length(); charidx++) {
            // Every non-hex character is dropped, so "0x1A" becomes "01A". The 'x' goes and the
            // '0' stays.
            if ((rawstring.charAt(charidx) >= '0' && rawstring.charAt(charidx) <= '9') ||
                    (rawstring.charAt(charidx) >= 'a' && rawstring.charAt(charidx) <= 'f') ||
                    (rawstring.charAt(charidx) >= 'A' && rawstring.charAt(charidx) <= 'F'))
                strb.append(rawstring.charAt(charidx));
        }

        retstring = strb.toString();
        return retstring;
    }

    /**
     * 十六进制字符串0x00对颠倒
     *
     * @param hexstr 原始十六进制字符串
     * @return 颠倒之后的十六进制字符串
     */
    public static String ReverseHexString(String hexstr) {
        String retstr = "";
        if (hexstr.length() < 1)
            return retstr;
        // Odd-length input returns "" because the string is reversed in whole byte pairs.
        if (hexstr.length() % 2 != 0)
            return retstr;
        StringBuilder ret = new StringBuilder(hexstr.length());
        // Pairs are copied from the end, so "A1B2C3" becomes "C3B2A1".
        for (int charidx = hexstr.length() - 2; charidx >= 0; charidx -= 2) {
            ret.append(hexstr.substring(charidx, charidx + 2));
        }
        return ret.toString();
    }

    /**
     * 十六进制字符串由两两成单独的十六进制整形，最大支持4字节十六进制字符串
     *
     * @param hexstr   原始十六进制字符串
     * @param lowfirst true 低字节优先 false 高字节优先
     * @return 整型
     */
    public static int hexStringToInt(String hexstr, boolean lowfirst) {
        int ret = 0;
        if (hexstr == null || hexstr.length() < 1)
            return ret;

        //长度小于8补足
        if (hexstr.length() < 8) {
            // Short input is left-padded to 8 digits, so "1A" becomes "0000001A".
            hexstr = padLeftString(hexstr, 8, '0');
        }

        //获取4个字节
        byte[] bytes = DataFormatProcessor.hexStringToBytes((hexstr.length() > 8 ? hexstr.substring(0, 8) : hexstr), lowfirst);
        // Fewer than 4 bytes can come back if filtering removed characters. The result is then 0.
        if (bytes == null || bytes.length != 4)
            return ret;

        ret = DataFormatProcessor.bytesToInt(bytes);

        return ret;
    }

    /**
     * 十六进制的参数校验
     *
     * @param hexstr 原字符串
     * @return 校验是否成功 长度是偶数并且字符都属于 ConstHexStringFmt
     */
    public static boolean checkIsHexString(String hexstr) {
        boolean ret = false;
        // At least two characters and an even count are required. Case is not checked; both cases
        // appear in ConstHexStringFmt.
        if (hexstr.length() < 2 || hexstr.length() % 2 != 0)
            return ret;
        char[] ch = hexstr.toCharArray();
        for (int idx = 0; idx < hexstr.length(); idx++) {
            if (ConstHexStringFmt.indexOf(ch[idx]) < 0)
                return ret;
        }
        ret = true;
        return ret;
    }

    /**
     * 一个字节转换成两个十六进制字符
     *
     * @param b 字节
     * @return 十六进制字符串
     */
    public static String byteToHexString(byte b) {
        StringBuilder stringBuilder = new StringBuilder();
        // The byte widens to a sign-extended int, but masking with 0xF keeps each nibble exact.
        // (byte)0xAB gives "ab", in lower case.
        char[] buffer = new char[]{Character.forDigit(b >>> 4 & 0xF, 16), Character.forDigit(b & 0xF, 16)};
        stringBuilder.append(buffer);
        return stringBuilder.toString();
    }

    /**
     * 一个字节转换成两个十六进制字符
     *
     * @param src 字节
     * @return 十六进制字符串
     */
    public static String byteToHexString(int src) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] buffer = new char[]{Character.forDigit(src >>> 4 & 0xF, 16), Character.forDigit(src & 0xF, 16)};
        stringBuilder.append(buffer);
        return stringBuilder.toString();
    }

    /**
     * 一个byte转换为char
     *
     * @param b byte
     * @return 字符
     */
    private static char byteToHexChar(byte b) {
        int t = b;
        if (t < 0) {
            t += 16;
        }
        if (0 <= t && t <= 9) {
            return (char) (t + 48);
        }
        return (char) ((t - 10) + 65);
    }

    /**
     * 字节数组转换成十六进制字符串
     *
     * @param bytes    字节数组
     * @param lowfirst true 按字节数组原顺序输出 false 颠倒字节顺序输出
     * @return 十六进制字符串
     */
    public static String bytesToHexString(byte[] bytes, boolean lowfirst) {
        // Output is lower case, two characters per byte.
        String retstring;
        if (bytes == null || bytes.length < 1) {
            return "";
        }

        StringBuilder str = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String tempstr = byteToHexString(bytes[i]);
            str.append(tempstr);
        }
        retstring = str.toString();
        if (!lowfirst)
            retstring = ReverseHexString(retstring);
        return retstring;
    }

    /**
     * 截取字节数组的一段转换成十六进制字符串
     *
     * @param src      数据包
     * @param start    开始位置
     * @param len      截取长度
     * @param lowfirst true 按字节数组原顺序输出 false 颠倒字节顺序输出
     * @return 十六进制字符串，参数错误返回null
     */
    public static String bytesToHexString(byte[] src, int start, int len, boolean lowfirst) {
        // Bad arguments give null here, while the whole-array overload gives "" for empty input.
        if (src != null && src.length > 0 && start >= 0 && len >= 1 && start + len <= src.length) {
            byte[] switchbytes = new byte[len];
            System.arraycopy(src, start, switchbytes, 0, len);
            return bytesToHexString(switchbytes, lowfirst);
        }
        return null;
    }

    /**
     * 十六进制字符串转byte
     *
     * @param hexstr 十六进制字符串，取前两个字符
     * @return byte
     */
    public static byte hexstringToByte(String hexstr) {
        byte ret = 0;

        if (hexstr == null || hexstr.length() < 2)
            return ret;
        char[] hexChars = hexstr.toCharArray();

        // Only the first two characters are read.
        return (byte) ((charToByte(hexChars[0]) << 4) | charToByte(hexChars[1]));
    }

    /**
     * 字符串转byte[]
     *
     * @param hexstr        十六进制字符串，长度必须是偶数
     * @param lowbytesfirst 低字节优先
     * @return byte[] 返回为空表示异常
     */
    public static byte[] hexStringToBytes(String hexstr, boolean lowbytesfirst) {
        String filterhexstring = filterHexString(hexstr);

        if (filterhexstring == null || filterhexstring.length() < 2 || filterhexstring.length() % 2 == 1)
            return null;
        // Upper-casing is required because charToByte looks characters up in "0123456789ABCDEF"
        // only.
        filterhexstring = filterhexstring.toUpperCase();
        int bytelen = filterhexstring.length() / 2;
        byte[] bytes = new byte[bytelen];
        char[] hexChars = filterhexstring.toCharArray();
        for (int i = 0; i < bytelen; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }

        // "1234" gives {0x12,0x34}; with lowbytesfirst it gives {0x34,0x12}.
        if (lowbytesfirst) {
            byte[] retarray = new byte[bytelen];
            for (int idx = 0; idx < bytelen; idx++) {
                retarray[idx] = bytes[bytelen - idx - 1];
            }
            return retarray;
        }

        return bytes;
    }

    /**
     * char转byte
     *
     * @param c char
     * @return byte
     */
    private static byte charToByte(char c) {
        // Returns 0-15 for '0'-'9' and 'A'-'F' in either case, and -1 for any other character.
        return (byte) "0123456789ABCDEF".indexOf(Character.toUpperCase(c));
    }

    /**
     * Ascii字符串转换为byte[]字节数组，双字节自动变成单字节
     *
     * @param ascstr ascii字符串
     * @return 字节数组
     */
    public static byte[] asciiStringToBytes(String ascstr) {
        byte[] bytesary = null;
        try {
            // Characters outside ASCII are replaced by '?'. null is returned only if the charset
            // is unsupported.
            bytesary = ascstr.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException ex) {
        }
        return bytesary;
    }

    /**
     * byte[]字节数组转换为Ascii字符串，遇到0x00结束
     *
     * @param bytes    byte数组
     * @param start    开始下标
     * @param byteslen 字节数组的长度
     * @return ascii字符串
     */
    public static String bytesToASCIIString(byte[] bytes, int start, int byteslen) {
        String ret = "";
        if (bytes == null || bytes.length < 1 || start < 0 || byteslen < 1 || byteslen + start > bytes.length)
            return ret;

        int destlen = 0;
        // Reading stops at the first 0x00 within the range. A leading zero byte therefore gives
        // "".
        for (int idx = 0; idx < byteslen; idx++) {
            if (bytes[idx + start] == 0x00)
                break;
            destlen++;
        }
        if (destlen < 1)
            return ret;

        byte[] strbytes = new byte[destlen];
        System.arraycopy(bytes, start, strbytes, 0, destlen);
        try {
            ret = new String(strbytes, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 字节数组转换为短整型，低字节优先
     *
     * @param bytes 字节数组
     * @param start 从第X个开始取值
     * @return 短整型 a:src[start + 1] & 0xff << 8  b:src[start] & 0xff  a+b
     */
    public static int bytesToInt16(byte[] bytes, int start) {
        // Little-endian and unsigned: {0x34,0x12} gives 0x1234, in the range 0..65535. An
        // out-of-range start returns 0, which is also a valid value.
        int ret = 0;
        if (start + 2 > bytes.length)
            return ret;

        int retH = 0, retL = 0;
        retH = (bytes[start + 1] & 0xff) << 8;
        retL = bytes[start] & 0xff;
        ret = retH | retL;
        return ret;
    }

    /**
     * 字节数组转换为短整型，请确保字节数组的长度为2，否则返回0,注意低字节优先
     *
     * @param bytes bytes[0]&0xff| bytes[1]&0xff<<8
     * @return 转换后的int类型的值
     */
    public static int bytesToInt16(byte[] bytes) {
        return bytesToInt16(bytes, 0);
    }

    /**
     * 字节数组转换为整型，确保字节数组的长度为4为正确，否则返回0，低字节优先
     *
     * @param bytes 字节数组
     * @param start 从第X个开始取值
     * @return 整型
     */
    public static int bytesToInt32(byte[] bytes, int start) {
        if (start + 4 > bytes.length)
            return 0;

        int res = 0;
        // Little-endian. The result is negative when the top bit of bytes[start+3] is set, e.g. FF
        // FF FF FF gives -1.
        res = (bytes[start] & 0xff)
                | ((bytes[start + 1] & 0xff) << 8)
                | ((bytes[start + 2] & 0xff) << 16)
                | ((bytes[start + 3] & 0xff) << 24);
        return res;
    }

    /**
     * 字节数组转换为整型，请确保字节数组的长度为4，否则返回0,注意低字节优先
     *
     * @param bytes b0 | b1<<8 | b2<<16 | b3<<24
     * @return 转换后的int类型的值
     */
    public static int bytesToInt32(byte[] bytes) {
        return bytesToInt32(bytes, 0);
    }

    /**
     * 字节数组转换为长整型，请确保字节数组的长度足够，否则返回0
     *
     * @param bytes    b0 + b1<<8 + b2<<16 + b3<<24
     * @param startidx 开始位置
     * @param lowfirst true 低字节优先 false  高字节优先
     * @return 转换后的long类型的值
     */
    public static long bytes4ToLong(byte[] bytes, int startidx, boolean lowfirst) {
        if (bytes == null || startidx < 0 || startidx + 4 > bytes.length)
            return 0;

        if (lowfirst)
            return ((bytes[startidx] & 0xFF) + ((bytes[startidx + 1] & 0xFF) << 8) + ((bytes[startidx + 2] & 0xFF) << 16) + ((long) (bytes[startidx + 3] & 0xFF) << 24));
        else
            return ((bytes[startidx + 3] & 0xFF) + ((bytes[startidx + 2] & 0xFF) << 8) + ((bytes[startidx + 1] & 0xFF) << 16) + ((long) (bytes[startidx] & 0xFF) << 24));
    }

    /**
     * 两个字节转整型，请确保字节数组的长度正确，否则返回0
     *
     * @param bytes    b0 + b1<<8
     * @param startidx 开始位置
     * @param lowfirst true 低字节优先 false  高字节优先
     * @return 转换后的int类型的值
     */
    public static int bytes2ToInt(byte[] bytes, int startidx, boolean lowfirst) {
        if (bytes == null || startidx < 0 || startidx + 2 > bytes.length)
            return 0;

        if (lowfirst)
            return ((bytes[startidx] & 0xFF) + ((bytes[startidx + 1] & 0xFF) << 8));
        else
            return (((bytes[startidx] & 0xFF) << 8) + (bytes[startidx + 1] & 0xFF));
    }

    /**
     * 字节数组转换成int，低字节优先
     *
     * @param dataArea 字节数组，长度为4
     * @return 整形
     */
    public static int bytesToInt(byte[] dataArea) {
        int iOutcome = 0;
        byte bLoop;
        // Little-endian over the whole array: {0x78,0x56,0x34,0x12} gives 0x12345678. Java uses
        // int shift distances mod 32, so a fifth byte would land on bits 0-7 again.
        for (int i = 0; i < dataArea.length; i++) {
            bLoop = dataArea[i];
            iOutcome += (bLoop & 0xFF) << (8 * i);
        }
        return iOutcome;
    }


    /**
     * 整型转换为两个字节,低位优先
     *
     * @param val   值
     * @param bytes 字节数组
     * @param start 从第X个开始写入
     */
    public static void intToBytes2(int val, byte[] bytes, int start) {
        //长度越界
        if (start + 2 > bytes.length)
            return;
        // Nothing is written when two bytes don't fit at start. The caller gets no signal.
        bytes[start] = (byte) (val & 0xFF);
        bytes[start + 1] = (byte) ((val >>> 8) & 0xFF);
    }


    /**
     * 整型转换为四个字节,低位优先
     *
     * @param val   值
     * @param bytes 字节数组
     * @param start 从第X个开始写入
     */
    public static void intToBytes4(int val, byte[] bytes, int start) {
        //长度越界
        if (start + 4 > bytes.length)
            return;
        // Nothing is written when four bytes don't fit at start.
        bytes[start] = (byte) (val & 0xFF);
        bytes[start + 1] = (byte) ((val >>> 8) & 0xFF);
        bytes[start + 2] = (byte) ((val >>> 16) & 0xFF);
        bytes[start + 3] = (byte) ((val >>> 24) & 0xFF);
    }

    /**
     * 整型转换成字节数组4个字节，可以选择低字节优先或者高字节优先
     *
     * @param val      值
     * @param bytes    字节数组
     * @param start    从第X个开始写入
     * @param lowfirst true 低字节优先 false  高字节优先
     * @return 字节数组
     */
    public static byte[] int32ToBytes(int val, byte[] bytes, int start, boolean lowfirst) {
        //长度越界
        if (bytes == null || bytes.length < 4 || bytes.length < start + 4)
            bytes = new byte[start + 4];

        // If the buffer is too small a new one is made and the caller's array is left untouched,
        // so always use the returned array.
        if (lowfirst) {
            for (int i = 0; i < 4 && i < bytes.length; i++)
                bytes[start + i] = (byte) ((val >> (8 * i)) & 0xFF);
        } else {
            // Big-endian: 0x12345678 with lowfirst false gives 12 34 56 78 at start.
            for (int i = 0; i < 4 && i < bytes.length; i++)
                bytes[start + 3 - i] = (byte) ((val >> (8 * i)) & 0xFF);
        }
        return bytes;
    }

    /**
     * 整型转换成字节数组3个字节
     *
     * @param val      值
     * @param bytes    字节数组
     * @param start    从第X个开始写入
     * @param lowfirst true 低字节优先 false  高字节优先
     * @return 字节数组
     */
    public static byte[] int24ToBytes(int val, byte[] bytes, int start, boolean lowfirst) {
        //长度越界
        if (bytes == null || bytes.length < 3 || bytes.length < start + 3)
            bytes = new byte[start + 3];
        // Only the low 24 bits are kept. 0x123456 gives 56 34 12.
        bytes[start] = (byte) (val & 0xFF);
        bytes[start + 1] = (byte) ((val >> 8) & 0xFF);
        bytes[start + 2] = (byte) ((val >> 16) & 0xFF);

        if (!lowfirst) {
            // The big-endian result is a copy, so the passed array keeps little-endian order. Only
            // the returned array holds 12 34 56.
            byte[] bs = new byte[bytes.length];
            System.arraycopy(bytes, 0, bs, 0, bytes.length);
            for (int idx = 0; idx < 3; idx++) {
                bs[start + idx] = bytes[start + 2 - idx];
            }
            return bs;
        }
        return bytes;
    }

    /**
     * 整型转换成字节数组2个字节
     *
     * @param val      值
     * @param bytes    字节数组
     * @param start    从第X个开始写入
     * @param lowfirst true 低字节优先 false  高字节优先
     * @return 字节数组
     */
    public static byte[] int16ToBytes(int val, byte[] bytes, int start, boolean lowfirst) {
        //长度越界
        if (bytes == null || bytes.length < 2 || bytes.length < start + 2)
            bytes = new byte[start + 2];

        bytes[start] = (byte) (val & 0xFF);
        bytes[start + 1] = (byte) ((val >> 8) & 0xFF);

        if (!lowfirst) {
            // As in int24ToBytes, the big-endian result is a copy; 0x1234 gives 12 34 only in the
            // returned array.
            byte[] bs = new byte[bytes.length];
            System.arraycopy(bytes, 0, bs, 0, bytes.length);
            for (int idx = 0; idx < 2; idx++) {
                bs[start + idx] = bytes[start + 1 - idx];
            }
            return bs;
        }
        return bytes;
    }


    /**
     * 字节数组颠倒顺序
     *
     * @param bytes    字节数据
     * @param byteslen 数据长度
     * @return 颠倒之后的字节数组，长度小于2返回null
     */
    public static byte[] reverseBytes(byte[] bytes, int byteslen) {
        // Reversal is in place over the first byteslen bytes. A length below 2 returns null, not
        // the input.
        if (byteslen < 2)
            bytes = null;
        else if (byteslen == 2) {
            byte tmpchar = bytes[0];
            bytes[0] = bytes[1];
            bytes[1] = tmpchar;
        } else {
            // Rounding up means that for an odd length the middle byte swaps with itself: length 5
            // gives 3 steps.
            int steplen = (byteslen + 1) >> 1;
            for (int i = 0; i < steplen; i++) {
                byte tmpbyte = bytes[i];
                bytes[i] = bytes[byteslen - i - 1];
                bytes[byteslen - i - 1] = tmpbyte;
            }
        }

        return bytes;
    }

    /**
     * 字节里面找字符
     *
     * @param source  字节数组
     * @param buflen  缓冲长度
     * @param start   开始下标
     * @param cmpbyte 要查找的字符
     * @return 大于等于0说明找到了 否则没有找到 等于负数都是错误的
     */
    public static int indexOfByte(byte[] source, int buflen, int start, byte cmpbyte) {
        //字节校验
        if (source == null || source.length < 1 || start >= buflen)
            return -1;

        // Only [start, buflen) is searched, so buflen must not exceed source.length.
        for (int srcidx = start; srcidx < buflen; srcidx++) {
            if (source[srcidx] == cmpbyte)
                return srcidx;
        }

        return -1;
    }


    /**
     * 整型的低四位十进制数转换为两个BCD字节，低位优先
     */
    public static void int16ToBCDBytes(int val, byte[] bcdbytes, int startidx) {
        // Only the last four decimal digits are kept: 1234 gives 0x34 then 0x12 (low pair first),
        // 51234 also gives 0x34 0x12.
        byte curbyte = (byte) (val % 100);
        bcdbytes[startidx] = byteHexToBCD(curbyte);
        curbyte = (byte) ((val / 100) % 100);
        bcdbytes[startidx + 1] = byteHexToBCD(curbyte);
    }

    /**
     * 一个字节转换为BCD码，大于99时返回0x99
     */
    public static byte byteHexToBCD(byte val) {
        // Values above 99 saturate at 0x99. 45 gives 0x45.
        if (val > 99)
            return (byte) 0x99;
        byte lowval = (byte) (val % 10);
        byte highval = (byte) ((val / 10) % 10);
        return (byte) ((highval << 4) + lowval);
    }

}
