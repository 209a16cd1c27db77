/*
 * Numeric helpers for a time-axis chart. They find max and min over one to four float arrays,
 * build a symmetric range around a center, turn "h:m" times and "start-end|start-end" session
 * strings into minutes since midnight, measure text with a Paint, and place axis labels. Session
 * strings flow through parseRangeStrings into parseRangeMinutes, whose flat list of boundary
 * minutes feeds sumSegmentLengths, computeSegmentPositions and hasUnequalSegments. Each range
 * result is ordered {max, min}.
 */
package com.evvovik.android.stock.util;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * 时间区间最值解析工具类。
 *
 */
public class TimeRangeUtils {

    //---------------【1. 基础区间数组解析】---------------
    /**
     * 提取输入float[]数组的最大值和最小值。
     * 如果输入为空或长度为0，返回[0, 0]。
     *
     * @param input 输入float[]数组
     * @return float[2]{最大值, 最小值}
     */
    public static float[] getMinMax(float[] input) {
        // An empty or null array yields {0, 0}. When that result is merged with other arrays it
        // still counts, pulling the max up to at least 0 and the min down to at most 0.
        if (input == null || input.length == 0) {
            return new float[] { 0, 0 };
        }
        // Sorts a clone, so the caller's array keeps its order.
        float[] data = input.clone();
        Arrays.sort(data);
        float min = data[0];
        float max = data[data.length - 1];
        return new float[] { max, min };
    }
    
    

    //---------------【2. 两个数组的整体最值】---------------
    /**
     * 取两个数组全部数据中的最大值和最小值。
     *
     * @param input1 第一个数组
     * @param input2 第二个数组
     * @return float[2]{最大值, 最小值}
     */
    public static float[] intersectMinMax(float[] input1, float[] input2) {
        float[] mm1 = getMinMax(input1);
        float[] mm2 = getMinMax(input2);
        // For example, {5, 8} with an empty array gives mm2 = {0, 0}, so the result is {8, 0}.
        float intersectMax = (mm1[0] > mm2[0]) ? mm1[0] : mm2[0];
        float intersectMin = (mm1[1] < mm2[1]) ? mm1[1] : mm2[1];
        return new float[] { intersectMax, intersectMin };
    }

    //---------------【3. 三个数组的整体最值】---------------
    /**
     * 取三个数组全部数据中的最大值和最小值。
     *
     * @param input1
     * @param input2
     * @param input3
     * @return float[2]{最大值, 最小值}
     */
    public static float[] intersectThreeRanges(float[] input1, float[] input2, float[] input3) {
        float[] mm1 = getMinMax(input1);
        float[] mm2 = getMinMax(input2);
        float[] mm3 = getMinMax(input3);
        float intersectMax = (mm1[0] > mm2[0]) ? mm1[0] : mm2[0];
        // On a tie, mm3's value is taken, which is equal, so the result is the larger of the
        // three.
        if (!(intersectMax > mm3[0])) {
            intersectMax = mm3[0];
        }
        float intersectMin = (mm1[1] < mm2[1]) ? mm1[1] : mm2[1];
        // The min is chosen the same way: mm3[1] is used unless the running min is strictly
        // smaller.
        return new float[] { intersectMax, !(intersectMin < mm3[1]) ? mm3[1] : intersectMin };
    }

    //---------------【4. 四个数组的整体最值】---------------
    /**
     * 取四个数组全部数据中的最大值和最小值。
     *
     * @param input1
     * @param input2
     * @param input3
     * @param input4
     * @return float[2]{最大值, 最小值}
     */
    public static float[] intersectFourRanges(float[] input1, float[] input2, float[] input3, float[] input4) {
        float[] mm1 = getMinMax(input1);
        float[] mm2 = getMinMax(input2);
        float[] mm3 = getMinMax(input3);
        float[] mm4 = getMinMax(input4);
        // The mm arrays are already {max, min} pairs; getMinMax run on them again inside
        // intersectThreeRanges returns the same pair, so this merges correctly.
        float[] temp = intersectThreeRanges(mm1, mm2, mm3);
        float intersectMax = (temp[0] > mm4[0]) ? temp[0] : mm4[0];
        float intersectMin = (temp[1] < mm4[1]) ? temp[1] : mm4[1];
        return new float[] { intersectMax, intersectMin };
    }

    //---------------【5. 任意数扩展对称区间】---------------
    /**
     * 以ref2为中心，取|base-ref2|与|ref2-ref1|中的较大者为半径，扩展出对称区间。
     *
     * @param base    参考值
     * @param ref1    参考值1
     * @param ref2    区间中心
     * @return double[2]{max, min}
     */
    public static double[] getSymmetricBounds(double base, double ref1, double ref2) {
    	double diffA = Math.abs(base - ref2);
    	double diffB = Math.abs(ref2 - ref1);

        // The radius is the larger distance from ref2 to base or ref1. For example, base 10, ref1
        // 4 and ref2 6 give distances 4 and 2, so the result is {10, 2}.
        double space = (diffA > diffB) ? Math.abs(base - ref2) : Math.abs(ref2 - ref1);
        double min = ref2 - space;
        double max = ref2 + space;
        return new double[] { max, min };
    }

    //---------------【6. 时间工具】---------------
    /**
     * 时间戳转分钟。
     *
     * @param ts Unix时间戳（秒）
     * @return 当天0点到该时间的分钟数
     */
    public static int timestampToMinutes(long ts) {
        Calendar calendar = Calendar.getInstance();
        // ts is in seconds, so it is scaled to milliseconds. Hour and minute are read in the
        // device's default time zone.
        calendar.setTimeInMillis(ts * 1000);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Hour and minute are joined without padding, so 9:05 becomes "9:5", which still parses to
        // 545.
        return timeStringToMinutes(hour + ":" + minute);
    }

    /**
     * 时间字符串转分钟（从0点开始）。
     *
     * @param time 形如"hour:min"
     * @return 分钟数
     */
    public static int timeStringToMinutes(String time) throws NumberFormatException {
        // Input without a ':' throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException. For example, "13:30" gives 810.
        int hour = Integer.parseInt(time.split(":")[0]);
        int minute = Integer.parseInt(time.split(":")[1]);
        return (hour * 60) + minute;
    }

    //---------------【7. 区间字符串分割与统计】---------------
    /**
     * 根据“开始-结束|开始-结束...”格式计算各区间总分钟数。
     *
     * @param ranges 形如"xx:xx-xx:xx|xx:xx-xx:xx..."
     * @return 各段分钟总和
     */
    public static int sumSegmentLengths(String ranges) {
        ArrayList<Integer> tickList = parseRangeMinutes(ranges);
        int size = tickList.size();
        // Adds end minus start for one, two or three segments. For example,
        // "9:30-11:30|13:00-15:00" gives ticks 570, 690, 780 and 900, so the sum is 120 + 120 =
        // 240.
        switch (size) {
            case 2: // 一段
                return tickList.get(1) - tickList.get(0);
            case 4: // 两段
                return (tickList.get(3) - tickList.get(2)) + (tickList.get(1) - tickList.get(0));
            case 6: // 三段
                return (tickList.get(5) - tickList.get(4)) + (tickList.get(3) - tickList.get(2)) + (tickList.get(1) - tickList.get(0));
            default:
                // Any other boundary count, including an empty string, returns the fixed value
                // 242.
                return 242; // 默认值
        }
    }

    //---------------【8. 文本尺寸测量】---------------
    /**
     * 获取文本高度（单行）。
     *
     * @param paint 画笔
     * @return 文本高度
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Descent minus ascent, where ascent is negative, gives the full line height in pixels for
        // the paint's current text size.
        return fm.descent - fm.ascent;
    }

    /**
     * 获取文本宽度（单行）。
     *
     * @param paint 画笔
     * @param text  文本
     * @return 文本宽度
     */
    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    //---------------【9. 区间字符串分割工具】---------------
    /**
     * 解析"开始-结束|开始-结束..."格式，返回区间字符串数组。
     *
     * @param ranges 区间描述字符串
     * @return 分割后的区间时刻（字符串数组）
     */
    public static ArrayList<String> parseRangeStrings(String ranges) {
        ArrayList<String> tickList = new ArrayList<>();
        // A null or empty string gives an empty list.
        if (TextUtils.isEmpty(ranges)) return tickList;
        if (ranges.contains("|")) {
            // The '|' is escaped because split takes a regex, where a bare '|' means alternation.
            for (String block : ranges.split("\\|")) {
                // Each block adds its start and end in order, so the list length is twice the
                // segment count.
                tickList.add(block.split("-")[0]);
                tickList.add(block.split("-")[1]);
            }
        } else {
            tickList.add(ranges.split("-")[0]);
            tickList.add(ranges.split("-")[1]);
        }
        return tickList;
    }

    /**
     * 解析区间字符串为分钟数组。
     *
     * @param ranges 区间描述字符串
     * @return 分割后的分钟数
     */
    public static ArrayList<Integer> parseRangeMinutes(String ranges) {
        ArrayList<String> tickStrList = parseRangeStrings(ranges);
        ArrayList<Integer> tickList = new ArrayList<>();
        for (String str : tickStrList) {
            // Each boundary goes through timeStringToMinutes, so one malformed time throws out of
            // this method.
            tickList.add(timeStringToMinutes(str));
        }
        return tickList;
    }

    //---------------【10. 区间坐标分布计算】---------------
    /**
     * 横坐标文本均分布。
     *
     * @param ranges   区间描述字符串
     * @param barWidth 绘制区域总宽度
     * @return 每个区间文本的X坐标列表
     */
    public static float[] computeSegmentPositions(String ranges, float barWidth) {
        // An empty string gives no positions, which avoids dividing by the 242 default.
        if (TextUtils.isEmpty(ranges)) return new float[0];
        // Pixels per minute of session time; gaps between segments take no width.
        float unit = barWidth / sumSegmentLengths(ranges);
        ArrayList<Integer> tickList = parseRangeMinutes(ranges);

        // For three segments, odd indexes are segment boundaries and even indexes are the
        // midpoints of the segments, used as label positions.
        if (tickList.size() == 6) {
            float[] positions = new float[5];
            positions[1] = (tickList.get(1) - tickList.get(0)) * unit;
            // (t3 - t0) minus the gap (t2 - t1) is the combined length of the first two segments,
            // so this is where the second segment ends.
            positions[3] = (tickList.get(3) - tickList.get(0) - (tickList.get(2) - tickList.get(1))) * unit;
            positions[0] = positions[1] / 2;
            positions[2] = (positions[3] - positions[1]) / 2 + positions[1];
            // The last label sits midway between the end of the second segment and the full width.
            positions[4] = (barWidth - positions[3]) / 2 + positions[3];
            return positions;
        } else {
            float[] positions = new float[3];
            // Two-segment example: 240 minutes across width 480 gives unit 2, so this is 240,
            // positions[0] is 120 and positions[2] is 360.
            positions[1] = (tickList.get(1) - tickList.get(0)) * unit;
            positions[0] = positions[1] / 2;
            positions[2] = (barWidth - positions[1]) / 2 + positions[1];
            return positions;
        }
    }

    //---------------【11. 分段判断工具】---------------
    /**
     * 判断是否存在3段分割。
     *
     * @param ranges
     * @return true: 3段; false: 其他
     */
    public static boolean isThreeSegment(String ranges) {
        // True only when the string splits into exactly three '|'-separated blocks.
        return ranges.contains("|") && ranges.split("\\|").length == 3;
    }

    /**
     * 判断两段或三段区间的长度是否不全相等
     *
     * @param ranges
     * @return true: 存在长度不同的段; false: 各段等长或不是两段/三段
     */
    public static boolean hasUnequalSegments(String ranges) {
        ArrayList<Integer> tickList = parseRangeMinutes(ranges);
        int size = tickList.size();
        switch (size) {
            case 4: // 两段
                return (tickList.get(3) - tickList.get(2)) != (tickList.get(1) - tickList.get(0));
            case 6: // 三段
                int length1 = tickList.get(3) - tickList.get(2);
                int length2 = tickList.get(1) - tickList.get(0);
                int length3 = tickList.get(5) - tickList.get(4);
                // If length1 equals both others, all three are equal; otherwise at least one
                // segment differs.
                return (length1 != length2) || (length1 != length3);
            default:
                return false;
        }
    }
}
