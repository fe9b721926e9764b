/*
 * Static helpers for date-ranged bill data. They turn millisecond timestamps and year/month
 * numbers into year-month strings, check a six-digit start/finish month range before a reload,
 * sort bill lists newest first, and reformat compact digit timestamps for display.
 * getMonthItemPaging takes a month's record count and works out which page of PARTITION_NUM
 * records is the last one and how many records it holds, returning both in a PagingBean. The
 * string helpers read fixed positions: year at 0–4, month at 4–6, day at 6–8 and time at 8–14.
 * Comparing zero-padded strings of equal length therefore follows calendar order, and strings that
 * are too short throw StringIndexOutOfBoundsException. No state is kept between calls.
 */
package com.ralbetro.aquamallpro_pos.utils;

import android.content.Context;
import android.util.Log;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.entitys.DateBillBean;
import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.entitys.MonthBill;
import com.ralbetro.commonuilibrary.utils.TimeTransformUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 计算工具类
 */

public class CalculateUtils {
    /**
     * These select the layout in formatDate(String, int): 0 and 1 pick the two date layouts, and
     * any other value, not only DATEFORMAT_HHmmss, falls through to the time layout.
     */
    public static final int DATEFORMAT_MMddyy = 0;
    public static final int DATEFORMAT_ddMMyy = 1;
    public static final int DATEFORMAT_HHmmss = 2;
    /**
     * Page size used by getMonthItemPaging.
     */
    public static final int PARTITION_NUM = 10; // 每次向服务器请求的月度数据条数

    /* 获取五个月前的年月 */
    public static String getYearMonthFiveMonthAgo(long timeMills) {
        // This stays null, and null is returned, when TimeTransformUtil reports -1 for either the
        // year or the month.
        String date = null;
        int month = TimeTransformUtil.getMonthOfYear(timeMills);
        int year = TimeTransformUtil.getYear(timeMills);
        if (year!=-1&&month!=-1){
            int lastFiveMonthYear;
            int lastFiveMonth;
            // A month above 5 stays in the same year; otherwise 12 is added and the year drops by
            // one, so month 3 becomes 10 of the previous year and month 5 becomes 12 of the
            // previous year.
            if (month-5>0){
                lastFiveMonth = month-5;
                lastFiveMonthYear = year;
            }else{
               lastFiveMonth = month+12-5;
               lastFiveMonthYear = year-1;
            }
            // A single-digit month gets a leading zero so that two month digits follow the year,
            // e.g. 7 becomes "07".
            String newLastFiveMonth = String.valueOf(lastFiveMonth);
            if (newLastFiveMonth.length() == 1){
                newLastFiveMonth = "0"+newLastFiveMonth;
            }
            date = lastFiveMonthYear + newLastFiveMonth;
        }
        return date;
    }

    /* 获取五个月前的日期 */
    public static String getFiveMonthAgo(long time){
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(time);
        calendar.setTime(date);
        // Calendar.add carries into the year field, so going five months back from month 3 lands
        // in month 10 of the year before, with no manual wrap; it uses the default time zone.
        calendar.add(Calendar.MONTH,-5);
        long dateTime = calendar.getTime().getTime();
        return TimeTransformUtil.getYYYYMM(dateTime);
    }

    /* 获取一个月后的日期 */
    public static String getOneMonthLater(long time){
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(time);
        calendar.setTime(date);
        // This uses the same Calendar approach as getFiveMonthAgo but moves one month forward, so
        // the last month of a year rolls into the first month of the next.
        calendar.add(Calendar.MONTH,1);
        long dateTime = calendar.getTime().getTime();
        return TimeTransformUtil.getYYYYMM(dateTime);
    }

    /* 获取当月的年月 */
    public static String getYearMonth(long timeMills){
        return TimeTransformUtil.getYYYYMM(timeMills);
    }

    /* 获取向服务器发送的请求参数 */
    public static PagingBean getMonthItemPaging(DateBillBean monthBillBean){
        // Null is returned when the bean is null or its trade count is below 1.
        PagingBean pagingBean = null;
        if (monthBillBean!=null){
            int monthItemCount = monthBillBean.getTradecount(); // 每个月度的数据条数
            Log.e("BILLINFO","monthItemCount::"+monthItemCount);
            if (monthItemCount>=1){
                int tempIndex = monthItemCount/PARTITION_NUM; // 数据条数除以10所得的商。如：有33条，商为3。
                Log.e("BILLINFO","tempIndex::"+tempIndex);
                int tempCount = monthItemCount%PARTITION_NUM; // 数据条数除以10所得的余数。如：有33条，余数为3。
                Log.e("BILLINFO","tempCount::"+tempCount);

                int itemIndex = 0; // 从第几条开始请求数据
                int lastPageItemCount = PARTITION_NUM; // 请求服务器返回的条数
                // Worked cases: 33 records give 33/10=3 and 33%10=3, so itemIndex 3 and
                // lastPageItemCount 3, meaning the fourth page holds the last three records; 30
                // records give itemIndex 2 with a full page of 10; 7 records give itemIndex 0 with
                // 7.
                if (monthItemCount<=PARTITION_NUM){ // 不超过10条
                    itemIndex = 0;
                    lastPageItemCount = (tempCount==0) ? PARTITION_NUM : tempCount;
                }else{ // 大于10条
                   // An exact multiple of PARTITION_NUM leaves no partial page, so the last page
                   // is the previous full one.
                   if (tempCount==0){
                       itemIndex = tempIndex-1;
                       lastPageItemCount = PARTITION_NUM;
                   }else{
                       itemIndex = tempIndex;
                       lastPageItemCount = tempCount;
                   }
                }

                // itemIndex counts pages of PARTITION_NUM, not single records, and
                // lastPageItemCount is the number of records on that last page.
                pagingBean = new PagingBean(itemIndex,lastPageItemCount);
            }
        }
        return pagingBean;
    }

    /* 获取年份+月份 */
    public static String getDate(int year, int month) {
        StringBuffer sb = new StringBuffer();
        // The year is left-padded to four digits; the month argument is zero-based, as
        // Calendar.MONTH is, so 0 yields "01" and 11 yields "12".
        String yearStr = addZeroForNum(String.valueOf(year),4);
        String monthStr = addZeroForNum(String.valueOf(month + 1),2);
        sb.append(yearStr).append(monthStr);
        return sb.toString();
    }

    // 根据传来的数如果不足length位返回对应长度字符，前边多余部分用0填补，长度小于传来的位数不做改变
    private static String addZeroForNum(String str, int strLength) {
        // Each pass prepends one zero until the length reaches strLength, e.g. "5" with 2 becomes
        // "05"; a string already that long or longer is returned unchanged.
        int strLen = str.length();
        while (strLen < strLength) {
            StringBuffer sb = new StringBuffer();
            sb.append("0").append(str); // 左补0
            str = sb.toString();
            strLen = str.length();
        }
        return str;
    }
    /* 判断账单能否刷新 */
    public static boolean checkCanLoad(Context context,String startDate,String finishDate){
        boolean canLoad;
        // Both dates are expected as six-digit yyyyMM strings; a null argument throws
        // NullPointerException here.
        if ((!startDate.isEmpty())&&(!finishDate.isEmpty())){
            if ((startDate.length()==6)&&(finishDate.length()==6)){
                if (startDate.equals(finishDate)){
                    UIFunc.showMessage(context, R.string.InputSameDate);
                    canLoad = false;
                }else{
                    // Lexicographic comparison matches calendar order because both strings have
                    // already been checked to be exactly six characters.
                    if (startDate.compareTo(finishDate)>0){
                        UIFunc.showMessage(context, R.string.InputSortError);
                        canLoad = false;
                    }else{
                        String startYear = startDate.substring(0, 4);
                        String endYear = finishDate.substring(0, 4);
                        String startMonth = startDate.substring(4, 6);
                        String endMonth = finishDate.substring(4, 6);
                        // A six-character input that is not all digits makes parseInt throw
                        // NumberFormatException.
                        int checkYear = Integer.parseInt(endYear)
                                - Integer.parseInt(startYear);

                        int checkMonth = Integer.parseInt(endMonth)
                                - Integer.parseInt(startMonth);

                        // Both branches work out the span as checkYear*12 + checkMonth months and
                        // reject more than 24. From month 11 to month 02 two years later:
                        // checkYear 2 and checkMonth -9 give 12 + 3 = 15, which passes. From month
                        // 11 to month 12 two years later gives 25, which fails.
                        if (checkYear >= 1) {
                            if ((checkMonth) < 0) {
                                if ((((checkYear - 1) * 12) + (checkMonth + 12)) > 24) { // 大于24个月
                                    UIFunc.showMessage(context, R.string.InputDateLengthError);
                                    canLoad = false;
                                }else{
                                    canLoad = true;
                                }
                            }else{
                                if (((checkYear * 12) + checkMonth) > 24){
                                    UIFunc.showMessage(context, R.string.InputDateLengthError);
                                    canLoad = false;
                                }else{
                                    canLoad = true;
                                }
                            }
                        }else{
                            // A same-year range is at most 11 months apart, so it always passes; a
                            // negative checkYear cannot reach this point because a later start was
                            // already rejected.
                            canLoad = true;
                        }
                    }
                }
            }else{
                UIFunc.showMessage(context, R.string.InputFormatError);
                canLoad = false;
            }
        }else{
            UIFunc.showMessage(context, R.string.InputDate);
            canLoad = false;
        }
        return canLoad;
    }
    /* 从上到下降序排列账单，当月数据排在前，刷新的数据按照时间从大到小排序 */
    public static void sortData(ArrayList<DateBillBean> saleTotalData) {
        // The list is sorted in place, newest first. Years (the first four characters) are
        // compared descending, then months (characters 4–6) when the years match, both as strings,
        // so dates need zero-padded digits and at least six characters. Entries with the same year
        // and month keep their relative order, because Collections.sort is stable.
        Collections.sort(saleTotalData, new Comparator<DateBillBean>() {
            @Override
            public int compare(DateBillBean o1, DateBillBean o2) {
                String date1 = o1.getDate();
                String date2 = o2.getDate();
                if (sortYearMonth(date1,true).equals(sortYearMonth(date2,true))){
                    return sortYearMonth(date2,false).compareTo(sortYearMonth(date1,false));
                }else{
                    return sortYearMonth(date2,true).compareTo(sortYearMonth(date1,true));
                }
            }
        });
    }

    /* 从上到下降序排列账单，当月数据排在前，刷新的数据按照时间从大到小排序 */
    public static void sortDataStr(List<MonthBill> infolist) {
        // The list is sorted in place by the whole tradedate string, descending, so equal-length
        // zero-padded dates come out newest first; a null tradedate throws NullPointerException.
        Collections.sort(infolist, new Comparator<MonthBill>() {
            @Override
            public int compare(MonthBill o1, MonthBill o2) {
                String date1 = o1.getTradedate();
                String date2 = o2.getTradedate();
                return date2.compareTo(date1);
            }
        });
    }

    /**
     * Returns characters 0–4 when sortYear is true and characters 4–6 otherwise; a date shorter
     * than six characters throws StringIndexOutOfBoundsException.
     */
    private static String sortYearMonth(String date,boolean sortYear){
        String line;
        if (sortYear){
            line = date.substring(0, 4);
        }else{
            line = date.substring(4, 6);
        }
        return line;
    }
    /* 格式化时间显示模式 */
    public static String formatDate(String time,int dateFormatType){
        // The two date layouts need at least 8 characters of time, and the time layout needs 14.
        StringBuffer strBuff = new StringBuffer();
        if (dateFormatType == DATEFORMAT_MMddyy) {
            strBuff.append(time.substring(4, 6)).append("/");
            strBuff.append(time.substring(6, 8)).append("/");
            strBuff.append(time.substring(0,4));
        } else if (dateFormatType == DATEFORMAT_ddMMyy) {
            strBuff.append(time.substring(6, 8)).append("/");
            strBuff.append(time.substring(4, 6)).append("/");
            strBuff.append(time.substring(0,4));
        } else {
            strBuff.append(time.substring(8, 10)).append(":");
            strBuff.append(time.substring(10, 12)).append(":");
            strBuff.append(time.substring(12, 14));
        }
        return strBuff.toString();
    }

    /* 格式化时间显示模式 */
    public static String formatDate(String time){
        // The result is MM/yyyy, taken from characters 4–6 and 0–4; time needs at least six
        // characters.
        StringBuffer strBuff = new StringBuffer();
        strBuff.append(time.substring(4, 6)).append("/");
        strBuff.append(time.substring(0,4));
        return strBuff.toString();
    }

    /**
     * This joins the MM/dd/yyyy and HH:mm:ss layouts of formatDate with two spaces between them,
     * and it needs at least 14 characters.
     */
    public static String formatDetailDate(String time){
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(time.substring(4,6)).append("/");
        stringBuffer.append(time.substring(6,8)).append("/");
        stringBuffer.append(time.substring(0,4)).append("  ");
        stringBuffer.append(time.substring(8,10)).append(":");
        stringBuffer.append(time.substring(10,12)).append(":");
        stringBuffer.append(time.substring(12,14));
        return stringBuffer.toString();
    }

    /**
     * 分页查询时使用的bean
     */
    public static class PagingBean{
        /**
         * getMonthItemPaging stores a page number here in units of PARTITION_NUM records, e.g. 3
         * for the fourth page.
         */
        private int itemIndex; // 从第几条记录开始
        /**
         * getMonthItemPaging sets this to the record count of the last page, which is below
         * PARTITION_NUM only when the month total is not a multiple of it.
         */
        private int lastPageItemCount; // 每页展示的条数

        public PagingBean(int itemIndex,int lastPageItemCount){
            this.itemIndex = itemIndex;
            this.lastPageItemCount = lastPageItemCount;
        }

        public int getItemIndex() {
            return itemIndex;
        }

        public void setItemIndex(int itemIndex) {
            this.itemIndex = itemIndex;
        }

        public int getLastPageItemCount() {
            return lastPageItemCount;
        }

        public void setLastPageItemCount(int lastPageItemCount) {
            this.lastPageItemCount = lastPageItemCount;
        }

        @Override
        public String toString() {
            return "PagingBean{" +
                    "itemIndex=" + itemIndex +
                    ", lastPageItemCount=" + lastPageItemCount +
                    '}';
        }
    }

}
