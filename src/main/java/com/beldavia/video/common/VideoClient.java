/*
 * Runs one video-call client on the AnyChat SDK. start initialises the SDK and connects, the
 * connect callback logs in, and a successful login enters the hall; queue and video-call events
 * then move the client toward a seat session. A singleton holds the context and callback given on
 * the first getInstance call, and progress is reported through that callback. The state field is
 * shared by joinQueue, requeue, leaveQueue, the session-start event and queryQueue, which turns it
 * into an IDLE, QUEUE or CANCELLED report or stays silent. When a seat session begins,
 * VideoActivity is opened with the call details.
 */
package com.beldavia.video.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatObjectEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.beldavia.video.activity.VideoActivity;

import java.util.HashMap;
import java.util.Map;

public class VideoClient implements AnyChatBaseEvent, AnyChatVideoCallEvent, AnyChatObjectEvent {

    /**
     * Set together with callback only on the first getInstance call; later calls keep these
     * values.
     */
    private static Context appContext;
    private static VideoCallback callback;
    private static VideoClient instance;

    /**
     * Created lazily by initSdk and reused afterwards, so repeated start calls share one SDK
     * object.
     */
    private AnyChatCoreSDK anyChat;

    private String userName = "user666666666666666666";
    /**
     * Parsed from start's hallNum; enterHall uses it as the object id of the hall control call.
     */
    private int serveNum = 0;
    private int peerId;
    private int queueId = 0;
    private int state = 0; // 0:空闲  1/2:排队中  -1:离开队列  -2:不再处理队列
    /**
     * Assigned only on a successful login; start treats zero as not logged in.
     */
    private int userId;

    private boolean initialized = false;
    /**
     * Seat details from the call request, split at session start into name, organisation and
     * certificate number.
     */
    private String empInfo = "";
    private String empNo = "";
    /**
     * Must be false for the connect callback to log in; start resets it on each call.
     */
    private boolean loginPending = false;

    private String appId = "";
    private int timeStamp = 0;
    private String signStr = "";
    private String roomPassword;
    private int priority = 10;

    // 初始化sdk  监听
    private void initSdk () {
        // Listeners are registered and InitSDK runs on every start call, passing the device API
        // level.
        callback.logMessage("初始化视频插件");
        if ( anyChat == null) {
            anyChat = AnyChatCoreSDK.getInstance(appContext);
        }
        anyChat.SetBaseEvent(this);
        anyChat.SetObjectEvent(this);
        anyChat.SetVideoCallEvent(this);
        anyChat.InitSDK(Build.VERSION.SDK_INT, 0);
    }

    // 连接服务器
    private void connectServer (String serverIp, int serverPort) {
        // Connect's return value is only logged; login is triggered later from
        // OnAnyChatConnectMessage.
        int ret = anyChat.Connect(serverIp, serverPort);
        callback.logMessage("连接视频服务器:" + ret + "     URL:" + serverIp + ":" + serverPort);
    }

    public static VideoClient getInstance(Context context, VideoCallback serviceCallback) {
        // The context and callback arguments take effect only on the first call and are ignored
        // afterwards.
        if (instance == null) {
            instance =  new VideoClient();
            appContext = context;
            callback = serviceCallback;
        }
        return instance;
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        callback.logMessage("服务器连接结果：" + bSuccess);
        // 连接服务器成功时登录,否则登录失败
        if (bSuccess && !loginPending) {
            // Uses the name and signing values stored by start; the outcome arrives in
            // OnAnyChatLoginMessage.
            int nret = anyChat.LoginEx(userName, -1, userName, appId, timeStamp, signStr, "");
            callback.logMessage("服务器登录:" + nret + "   用户：" + userName);
        } else {
            // A failed connection, or one arriving while loginPending is set, reports login
            // failure and resets state to idle.
            callback.onLoginStatus(-1);
            state = 0;
        }
    }

    @Override
    public void OnAnyChatEnterRoomMessage(int userid, int errorcode) { }

    @Override
    public void OnAnyChatLinkCloseMessage(int errorcode) { }

    @Override
    public void OnAnyChatLoginMessage(int userid, int errorcode) {
        callback.logMessage("登录结果：" + errorcode);
        // 若登陆成功，则加入大厅
        int mainVer = anyChat.GetSDKMainVersion();
        int subVer = anyChat.GetSDKSubVersion();
        String str_sdkBuildTime = anyChat.GetSDKBuildTime();

        // userId is saved before enterHall, which needs it, and the hall is entered before
        // onLoginStatus(0) is reported.
        if (errorcode == 0) {
            this.userId = userid;
            enterHall();
            callback.onLoginStatus(0);
        } else {
            callback.onLoginStatus(-1);
        }

        // Version info is sent on both success and failure; isCall is always 1.
        Map<String, Object> map = new HashMap<>();
        map.put("mainVersion", mainVer);
        map.put("subVersion", subVer);
        map.put("sdkBuildTime", str_sdkBuildTime);
        map.put("userName", userName);
        map.put("isCall", 1);
        callback.logMessage("anychat版本：   " + mainVer + "." + subVer);
        callback.onSdkInfo(map);
    }

    @Override
    public void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1, int dwParam2, int dwParam3, int dwParam4, String strParam) {
        // Event 501 here triggers queryQueue, whose report depends on state rather than on the
        // event parameters.
        if (dwObjectType == 5) { // 队列对象
            if (dwEventType == 501) {
                queryQueue();
            }
        } else if (dwObjectType != 4 && dwObjectType == 6 && dwEventType == 604) {
            anyChat.VideoCallControl(1, dwObjectId, 0, 0, 0, "");
        }
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) { }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) { }

    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam, String userStr) {
        switch (dwEventType) {
            case 1: { // 呼叫请求事件
                // An empty userStr keeps the empInfo from an earlier request.
                peerId = dwUserId;
                if (!"".equals(userStr)) {
                    empInfo = userStr;
                }
                callback.logMessage("坐席同意呼叫");
                callback.onCallStatus(CallCodes.SEAT_ACCEPTED);
                // SEAT_ACCEPTED is reported before the reply is sent back with control code 2.
                anyChat.VideoCallControl(2, peerId, 0, 0, 0, "");
                break;
            }

            case 2: { // 呼叫回复事件
                switch (dwErrorCode) {
                    case 0:	// 呼叫成功
                        callback.onCallStatus(CallCodes.SEAT_ACCEPTED);
                        break;
                    case 100101:	// 用户没空
                        callback.onCallStatus(CallCodes.SEAT_BUSY);
                        break;
                    case 100105: // 被对方拒绝
                        callback.onCallStatus(CallCodes.SEAT_DENIED);
                        break;
                    // Any reply code other than the three listed is reported as SEAT_FAILED.
                    default:
                        callback.onCallStatus(CallCodes.SEAT_FAILED);
                        break;
                }
                break;
            }
            case 3: //视频呼叫会话开始
                // Setting -2 first makes later queryQueue calls silent; the queue is then left
                // with the same ObjectControl call leaveQueue uses.
                state = -2;
                AnyChatCoreSDK.ObjectControl(5, queueId, 502, 0, 0, 0, 0, "");
                // empNo is read using peerId before peerId is replaced with this event's user id.
                empNo = AnyChatCoreSDK.ObjectGetStringValue(8, peerId, 8);
                peerId = dwUserId;
                String empname = "";
                String orgName = "";
                String certNo = "";

                if (!"".equals(empInfo)){
                    // The limit of 3 keeps extra semicolons in the last field: "A;B;C;D" gives
                    // empname A, orgName B, certNo "C;D". With fewer than three parts all three
                    // stay empty.
                    String[] parts = empInfo.split(";", 3);
                    if (parts.length >= 3) {
                        empname = parts[0];
                        orgName = parts[1];
                        certNo = parts[2];
                    }
                }

                callback.logMessage("坐席：empInfo=" +empInfo);
                anyChat.SendTextMessage(peerId, 1, userName);
                // 跳转视频
                Intent intent = new Intent(appContext, VideoActivity.class);
                // dwParam is passed on as the room id; roomPassword comes from start.
                intent.putExtra("empId", dwUserId);
                intent.putExtra("roomId", dwParam);
                intent.putExtra("roomPassword", roomPassword);
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                intent.putExtra("serveNum", serveNum);
                intent.putExtra("userId", userId);
                // Possible as an extra because VideoCallback extends Serializable.
                intent.putExtra("callback", callback);
                intent.putExtra("empName", empname);
                intent.putExtra("empNo", empNo);
                intent.putExtra("orgName", orgName);
                intent.putExtra("certNo", certNo);
                // Needed because appContext need not be an Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(intent);

                // 插件回调通知视频开始
                Map<String, Object> map = new HashMap<String, Object>();
                // peerId now equals dwUserId, so empId matches the one given to the activity.
                map.put("empId",peerId);
                map.put("userId",userId);
                map.put("serveNum",serveNum);
                map.put("userName",userName);
                callback.onSeatAssigned(CallCodes.SEAT_ASSIGNED, map);
                break;
        }
    }

    public void clearCache() {
        // Does nothing before the first start; otherwise logs out and releases the SDK.
        if (anyChat != null) {
            callback.logMessage("清理anychat缓存");
            anyChat.Logout();
            anyChat.Release();
        }
    }

    public void queryQueue() {
        Map returnMap = new HashMap();
        switch (state) {
            case 0:
                returnMap.put("type", CallCodes.IDLE);
                callback.onQueueStatus(returnMap);
                break;
            case -1:
                // CANCELLED is reported once: state becomes -2 so later calls stay silent, and the
                // SDK is logged out and released.
                returnMap.put("type", CallCodes.CANCELLED);
                callback.onQueueStatus(returnMap);
                state = -2;
                anyChat.Logout();
                anyChat.Release();
                break;
            case -2:
                break;
            // States 1 and 2, and any value other than 0, -1 and -2, report the queue's current
            // details.
            default:
                String QueueName = AnyChatCoreSDK.ObjectGetStringValue(5, queueId, 8);
                int number = AnyChatCoreSDK.ObjectGetIntValue(5, queueId, 504);
                int position = AnyChatCoreSDK.ObjectGetIntValue(5, queueId, 502);
                // Makes the position 1-based while anyone is queued: raw 0 with number 3 gives
                // morder 1; number 0 forces morder 0.
                position = number == 0 ? 0 : position + 1;
                returnMap.put("queueId", queueId);
                returnMap.put("name", QueueName);
                returnMap.put("number", number);
                returnMap.put("morder", position);
                returnMap.put("type", CallCodes.QUEUE);

                callback.logMessage("查询队列：" + returnMap.toString());
                callback.onQueueStatus(returnMap);
        }
    }

    /**
     * Depends on userId from a successful login, priority and serveNum from start.
     */
    public void enterHall() {
        // Runs after login, or from start when a login already exists; it sets option 200 and two
        // user-object attributes, then sends the hall control with serveNum and userName.
        callback.logMessage("进入营业厅 priority：" + priority);
        AnyChatCoreSDK.SetSDKOptionInt(200, 0);
        AnyChatCoreSDK.ObjectSetIntValue(8, userId, 9, priority);
        AnyChatCoreSDK.ObjectSetIntValue(8, userId, 10, -1);
        AnyChatCoreSDK.ObjectControl(4, serveNum, 401, 0, 0, 0, 0, userName);
    }

    public void start(String serverIp, int serverPort, String name,  String hallNum, String appId, int timeStamp, String signStr, int priority, String roomPwd) {
        // Stored before connecting because the connect callback reads them for LoginEx.
        this.appId = appId;
        this.timeStamp = timeStamp;
        this.signStr = signStr;
        roomPassword = roomPwd;

        initSdk();

        // 设置连接视频参数
        AnyChatCoreSDK.SetSDKOptionInt(54, 1);
        AnyChatCoreSDK.SetSDKOptionString(300, appId);

        // userName and loginPending are set before connectServer, since the connect callback uses
        // both.
        userName = name;
        loginPending = false;

        this.priority = priority;
        // Throws NumberFormatException if hallNum is not a decimal integer, after the SDK is
        // already initialised.
        serveNum = Integer.parseInt(hallNum);

        // Only when initialized is true and a login has set userId does start skip connecting and
        // enter the hall directly.
        if (initialized && userId != 0) {
            enterHall();
        } else {
            connectServer(serverIp, serverPort);
        }

    }

    public void requeue() {
        // Any state other than 0, -1 and -2 makes queryQueue report queueId's details, so 2 forces
        // a fresh QUEUE report.
        state = 2;
        queryQueue();
    }

    public void joinQueue(int queue) {
        callback.logMessage("进入队列：" + queue);
        // queueId and state are set before the control call so a 501 event on the queue object
        // makes queryQueue report this queue.
        queueId = queue;
        state = 1;
        AnyChatCoreSDK.ObjectControl(5, queueId, 501, 0, 0, 0, 0, "");
    }

    public void leaveQueue() {
        callback.logMessage("离开队列：" + queueId);
        AnyChatCoreSDK.ObjectControl(5, queueId, 502, 0, 0, 0, 0, "");
        // state -1 makes the following queryQueue report CANCELLED once and release the SDK.
        state = -1;
        queryQueue();
    }
}
