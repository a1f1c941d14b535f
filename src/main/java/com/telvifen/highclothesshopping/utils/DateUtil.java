package com.telvifen.highclothesshopping.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    //"yyyy-MM-dd HH:mm:ss" 转毫秒
    public static long formatDate(String time) {
        long longDate = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            longDate = format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longDate;
    }

    //秒 转 "yyyy-MM-dd HH:mm"
    public static String timet1(String time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    //秒 转 "yyyy年MM月dd日"
    public static String timet2(String time) {
        return format("yyyy年MM月dd日", time);
    }

    //秒 转 "yyyy/MM/dd"
    public static String timeslashData(String time) {
        return format("yyyy/MM/dd", time);
    }

    //秒 转 "yyyy-MM-dd HH:mm:ss"
    public static String times(String time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    //当前时间 秒
    public static String getDataTimeSum() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    //"yyyy年MM月dd日H:mm" 转秒
    public static long getStringToDate(String time) {
        long seconds = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日H:mm");
        try {
            seconds = format.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    private static String format(String pattern, String seconds) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
