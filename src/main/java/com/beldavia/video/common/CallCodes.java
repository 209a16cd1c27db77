package com.beldavia.video.common;

/**
 * Codes 1x go in the onQueueStatus "type" entry, 2x to onCallStatus, and 3x to onSeatAssigned.
 */
public class CallCodes {
    // 队列状态码
    public static int INVITE     = 11;   //呼叫中
    public static int QUEUE      = 12;   //排队中
    public static int CANCELLED  = 13;   //呼叫已取消
    public static int IDLE       = 14;   //空闲中

    // 座席响应状态码
    public static int SEAT_BUSY     = 21;    //坐席无空
    public static int SEAT_ACCEPTED = 22;    //坐席同意
    public static int SEAT_DENIED   = 23;    //坐席拒绝
    public static int SEAT_FAILED   = 24;    //呼叫异常

    // 会话状态码
    public static int SEAT_ASSIGNED  = 31;   //座席分配
    public static int CALL_ENDED     = 32;   //会话结束
    public static int ROOM_ENTERED   = 33;   //进入房间
}
