/*
 * Gives the Chinese name of the Western star sign and of the Chinese zodiac animal for a date. The
 * callers pass either a `yyyy-MM-dd` string or a `Calendar`. The star sign comes from the
 * zero-based month and that month's start-day table; the animal comes from the Gregorian year
 * modulo 12. The string variants print the result and return null when the text does not parse.
 */
package com.evvovik.android.stock.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ZodiacUtils {


    /*
     * constellations
     */
    public static final String[] ZODIAC_SIGNS = { "水瓶座", "双鱼座",
            "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座",
            "魔羯座" };

    /*
     * zodiac animals
     */
    public static final String[] ZODIAC_ANIMALS = { "猴", "鸡", "狗", "猪",
            "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊" };

    /*
     * first date of zodiac signs in gregorian calendar
     */
    public static final int[] SIGN_START_DAYS = { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22 };




    /**
     * return constellation for date values
     */
    public static String getConstellationFromDate(String date) {
        // `SimpleDateFormat` is lenient by default, so out-of-range fields roll over instead of
        // failing to parse.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        try {
            calendar.setTime(sdf.parse(date));
            String cons = getConstellation(calendar);
            System.out.println("星座：" + cons);
            return cons;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * return constellation for Calendar instance
     */
    public static String getConstellation(Calendar date) {
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        // `Calendar.MONTH` is zero-based. A day before the month's start day belongs to the
        // previous month's sign: 10 March (month 2, start 21) gives index 1, 双鱼座.
        if (day < SIGN_START_DAYS[month]) {
            month = month - 1;
        }
        // Only January dates before the 20th reach -1, and they map to index 11, 魔羯座, as do
        // December dates from the 22nd.
        if (month >= 0) {
            return ZODIAC_SIGNS[month];
        }
        // default to return 魔羯
        return ZODIAC_SIGNS[month=11];
    }


    /**
     * return zodiac animal for date value
     */
    public static String getZodiacAnimalFromDate(String date) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        try {
            calendar.setTime(sdf.parse(date));
            String animal = getZodiacAnimal(calendar);
            System.out.println("生肖：" + animal);
            return animal;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * return zodiac animal for Calendar instance
     */
    public static String getZodiacAnimal(Calendar date) {
        int year = date.get(Calendar.YEAR);
        // 2014 % 12 = 10 gives 马.
        return ZODIAC_ANIMALS[year%12];
    }


    /**
     * Prints today's sign and animal, then those for 2014-12-25: month 11 with day 25 ≥ 22 gives
     * 魔羯座, and 2014 gives 马.
     */
    public static void runDemo(String[] args) {

        String cons = getConstellation(Calendar.getInstance());
        System.out.println("星座：" + cons);
        String animal = getZodiacAnimal(Calendar.getInstance());
        System.out.println("生肖：" + animal);

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
        try {
            calendar.setTime(sdf.parse("2014-12-25"));
            cons = getConstellation(calendar);
            System.out.println("星座：" + cons);
            animal = getZodiacAnimal(calendar);
            System.out.println("生肖：" + animal);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

}
