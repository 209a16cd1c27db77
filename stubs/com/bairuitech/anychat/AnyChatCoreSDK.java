/*
 * Stand-in for the AnyChat video SDK core (com.bairuitech.anychat.AnyChatCoreSDK, a native library that is not
 * served) together with the queue server it talks to: an in-process server at 127.0.0.1 with one hall, its queues
 * and ONE agent. Only the members the app calls exist, under the names the app calls them by. Every answer is
 * posted to the main Looper and goes to the listener set last (SetBaseEvent, SetObjectEvent,
 * SetVideoCallEvent).
 *
 * - Connect(ip, port): connects when ip is 127.0.0.1, else OnAnyChatConnectMessage(false).
 * - LoginEx: OnAnyChatLoginMessage(new user id, 0). Options read back what was set (seeded: capture driver 95 = 3,
 *   show driver 83 = 5, both the Java drivers).
 * - ObjectControl(4, hall, 401) enters the hall; ObjectControl(5, q, 501) then joins queue q and answers
 *   OnAnyChatObjectEvent(5, q, 501); queue q reads back its name (key 8), length (504) and the users ahead of this
 *   one (502). ObjectControl(5, q, 502) leaves the queue.
 * - The agent takes the user first in line AGENT_PICKUP_MS after the join: ObjectEvent(6, AGENT_ID, 604); the
 *   user's call request VideoCallControl(1, AGENT_ID) is accepted (VideoCallEvent 2, error 0) and the agent calls
 *   back with its card "name;org;cert" (event 1); the user's reply VideoCallControl(2, AGENT_ID, 0) starts the call
 *   in a new room (event 3, dwParam = room id); EnterRoom(that room) answers OnAnyChatEnterRoomMessage(room, 0).
 * - Logout ends the user's queue place and call; Release also drops the listeners and every answer not yet run,
 *   and leaves getInstance() usable after the next InitSDK.
 *
 * Test/try hook: AnyChatCoreSDK.agentHangUp(status) - the agent ends the running call; the user gets
 * OnAnyChatVideoCallEvent(4, AGENT_ID, 0, 0, status, "").
 */
package com.bairuitech.anychat;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("deprecation")
public class AnyChatCoreSDK {
    static final int AGENT_ID = 9001;
    static final String AGENT_NO = "8001";
    static final String AGENT_CARD = "张坐席;测试期货有限公司;Z0000001";
    static final long AGENT_PICKUP_MS = 3000;

    private static final int CALL_NONE = 0;
    private static final int CALL_AGENT_RINGING = 1;
    private static final int CALL_STARTED = 2;

    private static AnyChatCoreSDK instance;
    private static final Map<Integer, Integer> intOptions = new HashMap<Integer, Integer>();
    private static final Map<Integer, String> stringOptions = new HashMap<Integer, String>();
    private static final Map<String, Integer> objectInts = new HashMap<String, Integer>();
    private static final Map<String, String> objectStrings = new HashMap<String, String>();
    private static final Map<Integer, List<Integer>> queues = new HashMap<Integer, List<Integer>>();

    static {
        intOptions.put(95, 3);
        intOptions.put(83, 5);
        objectStrings.put(key(8, AGENT_ID, 8), AGENT_NO);
    }

    public static final AnyChatCameraHelper cameraHelper = new AnyChatCameraHelper();
    public final AnyChatSensorHelper sensorHelper = new AnyChatSensorHelper();
    public final AnyChatVideoHelper videoHelper = new AnyChatVideoHelper();

    private AnyChatBaseEvent baseListener;
    private AnyChatObjectEvent objectListener;
    private AnyChatVideoCallEvent callListener;
    private int generation;
    private boolean initialized;
    private boolean connected;
    private int userId;
    private int nextUserId = 1001;
    private int areaId;
    private int servedUser;
    private int callState = CALL_NONE;
    private int callRoom;
    private int nextRoomId = 5001;

    public static synchronized AnyChatCoreSDK getInstance(Context ctx) {
        if (instance == null) {
            instance = new AnyChatCoreSDK();
        }
        return instance;
    }

    public void SetBaseEvent(AnyChatBaseEvent listener) {
        baseListener = listener;
    }

    public void SetObjectEvent(AnyChatObjectEvent listener) {
        objectListener = listener;
    }

    public void SetVideoCallEvent(AnyChatVideoCallEvent listener) {
        callListener = listener;
    }

    public int InitSDK(int osVersion, int flags) {
        initialized = true;
        return 0;
    }

    public int Connect(String ip, int port) {
        if (!initialized) {
            return -1;
        }
        connected = "127.0.0.1".equals(ip);
        final boolean ok = connected;
        post(new Runnable() {
            public void run() {
                if (baseListener != null) {
                    baseListener.OnAnyChatConnectMessage(ok);
                }
            }
        });
        return 0;
    }

    public int LoginEx(String userName, int wantedId, String strUserId, String appId, int timeStamp, String sign,
            String strategy) {
        if (!connected) {
            return -1;
        }
        userId = nextUserId++;
        objectStrings.put(key(8, userId, 8), userName);
        final int id = userId;
        post(new Runnable() {
            public void run() {
                if (baseListener != null) {
                    baseListener.OnAnyChatLoginMessage(id, 0);
                }
            }
        });
        return 0;
    }

    public int GetSDKMainVersion() {
        return 8;
    }

    public int GetSDKSubVersion() {
        return 0;
    }

    public String GetSDKBuildTime() {
        return "2021-05-01 00:00:00";
    }

    public static void SetSDKOptionInt(int option, int value) {
        intOptions.put(option, value);
    }

    public static void SetSDKOptionString(int option, String value) {
        stringOptions.put(option, value);
    }

    public static int GetSDKOptionInt(int option) {
        Integer value = intOptions.get(option);
        return value == null ? 0 : value;
    }

    public static int ObjectSetIntValue(int type, int id, int infoKey, int value) {
        objectInts.put(key(type, id, infoKey), value);
        return 0;
    }

    public static int ObjectGetIntValue(int type, int id, int infoKey) {
        if (type == 5 && (infoKey == 504 || infoKey == 502)) {
            List<Integer> queue = queue(id);
            int self = instance == null ? 0 : instance.userId;
            return infoKey == 504 ? queue.size() : queue.indexOf(self);
        }
        Integer value = objectInts.get(key(type, id, infoKey));
        return value == null ? 0 : value;
    }

    public static String ObjectGetStringValue(int type, int id, int infoKey) {
        if (type == 5 && infoKey == 8) {
            return "视频见证队列" + id;
        }
        String value = objectStrings.get(key(type, id, infoKey));
        return value == null ? "" : value;
    }

    public static int ObjectControl(int type, int id, int control, int p1, int p2, int p3, int p4, String str) {
        AnyChatCoreSDK sdk = instance;
        if (sdk == null || sdk.userId == 0) {
            return -1;
        }
        if (type == 4 && control == 401) {
            sdk.areaId = id;
        } else if (type == 5 && control == 501 && sdk.areaId != 0) {
            sdk.joinQueue(id);
        } else if (type == 5 && control == 502) {
            queue(id).remove(Integer.valueOf(sdk.userId));
        } else {
            return -1;
        }
        return 0;
    }

    public int VideoCallControl(int event, int peer, int errorCode, int flags, int param, String userStr) {
        if (userId == 0 || peer != AGENT_ID) {
            return -1;
        }
        if (event == 1) {
            if (servedUser != userId || callState != CALL_NONE) {
                postCallEvent(2, 100103, 0, "");
                return 0;
            }
            callState = CALL_AGENT_RINGING;
            postCallEvent(2, 0, 0, "");
            postCallEvent(1, 0, 0, AGENT_CARD);
        } else if (event == 2 && callState == CALL_AGENT_RINGING) {
            if (errorCode != 0) {
                endCall();
                return 0;
            }
            callState = CALL_STARTED;
            callRoom = nextRoomId++;
            postCallEvent(3, 0, callRoom, "");
        } else if (event == 4 && callState == CALL_STARTED) {
            endCall();
            postCallEvent(4, 0, 0, "");
        } else {
            return -1;
        }
        return 0;
    }

    public int SendTextMessage(int toUser, int secret, String message) {
        return servedUser == userId && userId != 0 && toUser == AGENT_ID ? 0 : -1;
    }

    public int EnterRoom(final int room, String password) {
        if (userId == 0) {
            return -1;
        }
        final int error = callState == CALL_STARTED && room == callRoom ? 0 : -1;
        post(new Runnable() {
            public void run() {
                if (baseListener != null) {
                    baseListener.OnAnyChatEnterRoomMessage(room, error);
                }
            }
        });
        return 0;
    }

    public int LeaveRoom(int room) {
        return 0;
    }

    /** Only the local camera (-1) is the device's; the agent's streams are the server's. */
    public int UserCameraControl(int user, int open) {
        if (user == -1) {
            if (open != 0) {
                cameraHelper.open();
            } else {
                cameraHelper.close();
            }
        }
        return 0;
    }

    public int UserSpeakControl(int user, int open) {
        return 0;
    }

    public String[] EnumVideoCapture() {
        String[] names = new String[cameraHelper.getCameraNumber()];
        for (int i = 0; i < names.length; i++) {
            names[i] = captureName(i);
        }
        return names;
    }

    public int SelectVideoCapture(String name) {
        String[] names = EnumVideoCapture();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                cameraHelper.selectCamera(i);
                return 0;
            }
        }
        return -1;
    }

    public String GetCurVideoCapture() {
        return cameraHelper.getCameraNumber() == 0 ? "" : captureName(cameraHelper.current());
    }

    public int Logout() {
        if (userId != 0) {
            for (List<Integer> queue : queues.values()) {
                queue.remove(Integer.valueOf(userId));
            }
            if (servedUser == userId) {
                endCall();
            }
        }
        userId = 0;
        areaId = 0;
        connected = false;
        cameraHelper.close();
        return 0;
    }

    public int Release() {
        Logout();
        generation++;
        baseListener = null;
        objectListener = null;
        callListener = null;
        initialized = false;
        return 0;
    }

    /**
     * Test/try hook: the agent hangs up the running call, the user gets VideoCallEvent(4, AGENT_ID, 0, 0, status, "").
     * Does nothing when no call runs.
     */
    public static void agentHangUp(int status) {
        AnyChatCoreSDK sdk = instance;
        if (sdk != null && sdk.callState == CALL_STARTED) {
            sdk.endCall();
            sdk.postCallEvent(4, 0, status, "");
        }
    }

    private void joinQueue(final int queueId) {
        List<Integer> queue = queue(queueId);
        if (!queue.contains(userId)) {
            queue.add(userId);
        }
        post(new Runnable() {
            public void run() {
                if (objectListener != null) {
                    objectListener.OnAnyChatObjectEvent(5, queueId, 501, 0, 0, 0, 0, "");
                }
            }
        });
        final int user = userId;
        postDelayed(new Runnable() {
            public void run() {
                // The agent takes the user first in line when it is free.
                if (servedUser != 0 || userId != user || queue(queueId).indexOf(user) != 0) {
                    return;
                }
                servedUser = user;
                if (objectListener != null) {
                    objectListener.OnAnyChatObjectEvent(6, AGENT_ID, 604, AGENT_ID, user, 0, 0, "");
                }
            }
        }, AGENT_PICKUP_MS);
    }

    private void endCall() {
        servedUser = 0;
        callState = CALL_NONE;
        callRoom = 0;
    }

    private void postCallEvent(final int event, final int errorCode, final int param, final String userStr) {
        post(new Runnable() {
            public void run() {
                if (callListener != null) {
                    callListener.OnAnyChatVideoCallEvent(event, AGENT_ID, errorCode, 0, param, userStr);
                }
            }
        });
    }

    private void post(Runnable answer) {
        postDelayed(answer, 0);
    }

    /** Answers queued before a Release are dropped. */
    private void postDelayed(final Runnable answer, long delayMs) {
        final int posted = generation;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (posted == generation) {
                    answer.run();
                }
            }
        }, delayMs);
    }

    private static String captureName(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return "Camera" + index + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? ": Front" : ": Back");
    }

    private static List<Integer> queue(int queueId) {
        List<Integer> queue = queues.get(queueId);
        if (queue == null) {
            queue = new ArrayList<Integer>();
            queues.put(queueId, queue);
        }
        return queue;
    }

    private static String key(int type, int id, int infoKey) {
        return type + ":" + id + ":" + infoKey;
    }
}
