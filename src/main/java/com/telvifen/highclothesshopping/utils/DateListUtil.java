/*
 * Builds 30 rows of dates for the days after today, each formatted as yyyy年MM月dd日. Each row holds
 * three strings: today's date, a date 1 to 30 days ahead, and that date's weekday name.
 * getDateList fills the rows and calls getWeek on the shifted Calendar for the third string.
 */
package com.telvifen.highclothesshopping.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/*
 *日期差是1-30天
 */
public class DateListUtil {
    //静态方法
    public static ArrayList<ArrayList<String>> getDateList() {

        String day;
        String xq;

        ArrayList<ArrayList<String>> sumdataList = new ArrayList<>();//总数据
        // Row i holds the date i+1 days after today, so the 30 rows run from tomorrow to 30 days
        // ahead.
        for (int i = 0; i < 30; i++) {
            ArrayList<String> dateList = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            day = sdf.format(new Date().getTime());
            dateList.add(day);
            // Formatting today and parsing it back drops the time of day, so the calendar starts
            // at midnight today in the default time zone.
            Date dt1 = sdf.parse(day, new ParsePosition(0));
            Calendar c = Calendar.getInstance();
            c.setTime(dt1);
            // Adding to DAY_OF_MONTH rolls over month and year ends; for example, from 31 January
            // with i = 0 the result is 1 February.
            c.add(Calendar.DAY_OF_MONTH, i + 1);
            Date dt2 = c.getTime();
            day = sdf.format(dt2);
            dateList.add(day);
            xq = getWeek(c);
            dateList.add(xq);
            sumdataList.add(dateList);
        }

        return sumdataList;

    }


    public static String getWeek(Calendar c) {//得到星期几

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so 4 gives 星期三; any other value
        // returns the empty string.
        int day = c.get(Calendar.DAY_OF_WEEK);
        String week = "";
        switch (day) {
            case 1:
                week = "星期日";
                break;
            case 2:
                week = "星期一";
                break;
            case 3:
                week = "星期二";
                break;
            case 4:
                week = "星期三";
                break;
            case 5:
                week = "星期四";
                break;
            case 6:
                week = "星期五";
                break;
            case 7:
                week = "星期六";
                break;
            default:
                break;
        }
        return week;

    }

}
