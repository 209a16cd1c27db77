/*
 * Forwards video SDK events to page JavaScript and to the log file. A single instance from
 * getInstance implements VideoCallback. Each event becomes a string of the form
 * jsCallback(code,payload) that is passed to MyHandle.callJSFunc: code 0 for login, 1 for QUEUE, 2
 * for CANCELLED, 3 for call status, 4 for IDLE, 5 for ROOM_ENTERED, 6 for SEAT_ASSIGNED, 7 for
 * CALL_ENDED and 8 for warnings. setJsCallback must run before events arrive, otherwise the built
 * call begins with the text null.
 */
package com.beldavia.app.cfmmckh.common;

import android.content.Context;
import android.util.Log;

import com.beldavia.common.handle.MyHandle;
import com.beldavia.common.utils.WriteLogFile;
import com.beldavia.video.common.CallCodes;
import com.beldavia.video.common.VideoCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.Map;

public class MyCallback implements VideoCallback {
    private static Context context;
    private static MyCallback instance;
    private static MyHandle myHandle;

    private String jsCallback;

    private MyCallback() {

    }

    /**
     * Only the first call stores the context and fetches MyHandle; later calls return the same
     * instance and ignore their argument, so the handle is never refreshed.
     */
    public static MyCallback getInstance(Context curContext) {
        if (instance == null) {
            context = curContext;
            instance = new MyCallback();
            myHandle = MyHandle.getMyHandle();
        }
        return instance;
    }

    @Override
    public void onLoginStatus(int status) {
        // The status is appended as a raw number; for example, with jsCallback "cb", status 0
        // gives "cb(0,0)". Only 0 is logged as a successful login.
        myHandle.callJSFunc(jsCallback + "(0," + status + ")");
        String msg =  (status == 0) ? "视频服务器登录成功" : "视频服务器登录超时";
        WriteLogFile.witeLog(msg);
    }

    @Override
    public void logMessage(String log) {
        WriteLogFile.witeLog(log);
    }

    @Override
    public void onWarning(String warning) {
        myHandle.callJSFunc(jsCallback + "(8," + toJsValue(warning) + ")");
    }

    /**
     * Always yields a quoted JSON string literal with quotes and backslashes escaped; for example,
     * the number 5 becomes "5" in quotes, and null becomes the word null in quotes.
     */
    private static String toJsString(Object value) {
        return new Gson().toJson(String.valueOf(value));
    }

    /**
     * Text that parses as JSON is re-serialized and reaches JavaScript as that value, so 42 stays
     * a number and an object stays an object. Text that fails to parse is sent as a quoted string,
     * and null becomes the bare literal null.
     */
    private static String toJsValue(String value) {
        Gson gson = new Gson();
        if (value == null) {
            return "null";
        }
        try {
            JsonElement element = new JsonParser().parse(value);
            return gson.toJson(element);
        } catch (JsonParseException e) {
            return gson.toJson(value);
        }
    }

    public void setJsCallback(String jsCallback) {
        this.jsCallback = jsCallback;
    }

    @Override
    public void onSeatAssigned(int status, Map<String, Object> params) {

        // Statuses other than these three are ignored. The payload is the params "status" entry
        // passed through toJsString, so JavaScript receives text even when the entry was a number.
        if (status == CallCodes.SEAT_ASSIGNED) {
            WriteLogFile.witeLog("开始视频>>>>>   营业厅： 【"+params.get("serveNum") + "】  " +
                    "本地用户：【" + params.get("userName") + "】   远程用户id：【" + params.get("empId") + "】");
            myHandle.callJSFunc(jsCallback + "(6," + toJsString(params.get("status")) + ")");
        }else if(status == CallCodes.CALL_ENDED){
            WriteLogFile.witeLog("视频结束>>>>>  结束状态： 【"+params.get("status")+"】");
            myHandle.callJSFunc(jsCallback + "(7," + toJsString(params.get("status")) + ")");
        }else if(status == CallCodes.ROOM_ENTERED){
            WriteLogFile.witeLog("进入房间>>>>  房间号：【"+params.get("roomId")+"】 ");
            myHandle.callJSFunc(jsCallback + "(5," + toJsString(params.get("status")) + ")");
        }
    }

    @Override
    public void onCallStatus(int status) {
        WriteLogFile.witeLog("视频呼叫状态： "+status);
        // The status is only logged; JavaScript always receives an empty string as the payload.
        myHandle.callJSFunc(jsCallback + "(3,'')");
    }

    @Override
    public void onQueueStatus(Map<String, Object> params) {
        Log.e("video", "队列回调：" + params.toString());
        // The "type" entry must be an Integer; a missing or differently typed value throws here.
        int status = (int) params.get("type");
        Gson gson = new Gson();
        // The three checks are independent ifs, so a type that matches none of them sends nothing
        // to JavaScript.
        if (status == CallCodes.QUEUE) {
            WriteLogFile.witeLog("视频队列查询：  " + params.toString());
            myHandle.callJSFunc(jsCallback + "(1," + gson.toJson(params) + ")");
        }
        if (status == CallCodes.CANCELLED) {
            WriteLogFile.witeLog("退出视频队列  ");
            myHandle.callJSFunc(jsCallback + "(2," + gson.toJson(params) + ")");
        }
        if(status == CallCodes.IDLE){
            WriteLogFile.witeLog("未进行排队  ");
            myHandle.callJSFunc(jsCallback + "(4," + gson.toJson(params) + ")");
        }
    }

    @Override
    public void onSdkInfo(Map<String, Object> info) {
        // The channel is added to the caller's own map before it is serialized.
        info.put("channel", myHandle.getChannel());
        String jsonStr = "";
        try {
            Gson gson = new Gson();
            jsonStr = gson.toJson(info, Map.class);
        } catch (Exception e) {
            Log.e("api", "anychatVersion: json转换异常", e);
        }
        // Uses a fixed function name instead of jsCallback. The JSON is quoted again by
        // toJsString, so JavaScript receives it as a string to parse; if serialization fails, an
        // empty string is sent.
        myHandle.callJSFunc("anychatVerCallback(0," + toJsString(jsonStr) + ")");
    }
}
