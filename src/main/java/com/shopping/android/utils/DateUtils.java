package com.shopping.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers for the countdowns and the delivery-day choice.
 */
public class DateUtils {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * The current time, as text "yyyy-MM-dd HH:mm:ss" turned back into epoch seconds.
     */
    public static long dateToStamp() throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String now = format.format(new Date());
        return format.parse(now).getTime() / 1000;
    }

    /**
     * Today and the next six days, each as "yyyy-MM-dd 周X". The part before the space is the date
     * that is sent as delivery_time.
     */
    public static List<String> get7date() {
        List<String> dates = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            dates.add(format.format(calendar.getTime()) + " " + WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
