/*
 * Runs one AnyChat video session between the local user and a remote agent identified by empId,
 * reporting progress to an optional VideoCallback passed in the intent. onCreate reads the session
 * data, registers this activity as the SDK's observer, prepares local and remote displays, then
 * asks to enter the room. The enter-room callback opens audio and video on success, or reports a
 * failed session and finishes. A session-end call event or the confirmed back dialog finishes the
 * activity, and onDestroy then closes media, leaves the room, logs out and releases the SDK, in
 * that order.
 */
package com.beldavia.video.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatObjectEvent;
import com.bairuitech.anychat.AnyChatTextMessageEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.beldavia.video.R;
import com.beldavia.video.common.CallCodes;
import com.beldavia.video.common.SdkOptions;
import com.beldavia.video.common.VideoCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VideoActivity extends Activity implements AnyChatBaseEvent, AnyChatObjectEvent, AnyChatVideoCallEvent, AnyChatTextMessageEvent, View.OnClickListener {

	private AnyChatCoreSDK anyChatSdk;
	private SurfaceView bigScreen;        //视频流
	private SurfaceView smallScreen;      //视频流
	private ImageButton switchButton;       //切换摄像头
	private int empId;
	private int userId;
	private int roomId;
	private String userName;
	private String empName;
	private String empNo;

	/**
	 * Read from the intent and used only by the ObjectControl call in onDestroy.
	 */
	private int serveNum;

	/**
	 * Set true only when the user confirms the back dialog; the session-end event then logs
	 * instead of sending CALL_ENDED.
	 */
	private boolean userQuit;

	int surfaceIndex = 0;
	VideoCallback callback;

	/*
	 关闭视频
	 */
	private void closeVideo() {
		if (callback != null) {
			callback.logMessage("关闭视频");
		}
		// Called only from onDestroy before leaving the room: after the video-call control call
		// for userId, it turns off the local camera and microphone, then the agent's.
		anyChatSdk.VideoCallControl(4, userId, 0, 0, 0, "");
		anyChatSdk.UserCameraControl(-1, 0);    //关本地用户视频
		anyChatSdk.UserSpeakControl(-1, 0);    //关本地用户音频
		anyChatSdk.UserCameraControl(empId, 0);  //关远程用户视频
		anyChatSdk.UserSpeakControl(empId, 0);    //关远程用户音频
	}

	/*
		加载sdk
	 */
	private void initSdk() {
		if (callback != null) {
			callback.logMessage("初始化视频和参数");
		}
		if (anyChatSdk == null) {
			anyChatSdk = AnyChatCoreSDK.getInstance(this);
		}
		// 设置观察者
		anyChatSdk.SetBaseEvent(this);
		anyChatSdk.SetVideoCallEvent(this);
		anyChatSdk.SetObjectEvent(this);
		// The sensor and camera helpers get the application context here; initCamera sets them
		// again with the activity itself.
		anyChatSdk.sensorHelper.initSensor(getApplicationContext());
		AnyChatCoreSDK.cameraHelper.setContext(getApplicationContext());
		// 设置SDK参数
		SdkOptions.applyOptions();
	}

	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {

	}

	/*
		进入视频房间回调
	 */
	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
		// 进入房间失败：按会话异常结束（状态2）上报并关闭
		if (dwErrorCode != 0) {
			if (callback != null) {
				Map<String, Object> info = new HashMap<String, Object>();
				info.put("status", 2);
				callback.onSeatAssigned(CallCodes.CALL_ENDED, info);
			}
			finish();
			return;
		}
		// 进入房间后打开视频
		openScreen();
		// Reports in order: ROOM_ENTERED, a log line, then the user name and the agent's name and
		// number with isConnect 1.
		if (callback != null) {
			Map<String, Object> roomInfo = new HashMap<String, Object>();
			roomInfo.put("roomId", roomId);
			// Sent once the room is entered, with the roomId from the intent rather than dwRoomId.
			callback.onSeatAssigned(CallCodes.ROOM_ENTERED, roomInfo);
			callback.logMessage("进入房间成功，打开视频流");
			Map<String, Object> userinfo = new HashMap<String, Object>();
			userinfo.put("userName", userName);
			userinfo.put("empNo", empNo);
			userinfo.put("empName", empName);
			userinfo.put("isConnect", 1);
			callback.onSdkInfo(userinfo);
		}

	}

	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {

	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {

	}

	@Override
	public void OnAnyChatObjectEvent(int dwObjectType, int dwObjectId,
	                                 int dwEventType, int dwParam1, int dwParam2, int dwParam3,
	                                 int dwParam4, String strParam) {
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {

	}

	@Override
	public void OnAnyChatTextMessage(int dwFromUserid, int dwToUserid,
	                                 boolean bSecret, String message) {
		if (callback != null) {
			// Only these two exact texts are logged; any other message, or any message while no
			// callback is set, does nothing.
			if ("RemoteVideoOpening".equals(message)) {
				callback.logMessage("坐席打开摄像头");
			} else if ("RemoteVideoCloseing".equals(message)) {
				callback.logMessage("坐席关闭摄像头");
			} else {
				return;
			}
		}
	}

	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserid, boolean bInroom) {

	}

	@Override
	public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId,
	                                    int dwErrorCode, int dwFlags, int dwParam, String userStr) {
		switch (dwEventType) {
			// 视频会话结束事件
			case 4: {
				// Only the agent's own end event is reported, but the finish below runs for a
				// type-4 event from any user.
				if (dwUserId == empId) {
					if (callback == null) {
						Toast.makeText(this, "视频结束", Toast.LENGTH_LONG).show();
					} else {
						// Status is 2 for any error code, otherwise the event's dwParam; e.g.
						// error 0 with dwParam 3 reports status 3.
						int status = 1;
						Map<String, Object> info = new HashMap<String, Object>();
						info.put("empId", empId);
						info.put("userId", userId);
						if (dwErrorCode != 0) {
							status = 2;
						} else {
							status = dwParam;
						}
						info.put("status", status);
						callback.logMessage("视频会话结束：" + info.toString() );
						if (!userQuit) {
							callback.onSeatAssigned(CallCodes.CALL_ENDED, info);
						} else {
							callback.logMessage("主动退出视频");
						}

					}
				}
				finish();
			}
			break;
		}
	}

	/*
	 初始化本地摄像头
	 */
	public void initCamera() {
		if (callback != null) {
			callback.logMessage("初始化本地摄像头和视频流");
		}
		anyChatSdk.sensorHelper.initSensor(this);
		AnyChatCoreSDK.cameraHelper.setContext(this);
		// Registers the camera helper as bigScreen's holder callback, so it is told when that
		// surface is created, changed or destroyed.
		bigScreen.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		bigScreen.getHolder().addCallback(AnyChatCoreSDK.cameraHelper);
		// When SDK option 95 equals 3, the camera helper picks index 1 if there are at least two
		// cameras; otherwise the SDK's capture list is searched.
		if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
			if (AnyChatCoreSDK.cameraHelper.getCameraNumber() > 1) {
				AnyChatCoreSDK.cameraHelper.selectCamera(1);
			}
		} else {
			// 有多个摄像头时选择前置摄像头
			String[] vCams = anyChatSdk.EnumVideoCapture();
			if (vCams != null && vCams.length > 1) {
				for (int i = 0; i < vCams.length; i++) {
					String devName = vCams[i];
					// indexOf is case-sensitive and the first name containing Front wins; with a
					// null list, one device or no match, the current device stays.
					int index = devName.indexOf("Front");
					if (index >= 0) {
						anyChatSdk.SelectVideoCapture(devName);
						break;
					}
				}
			}
		}
	}

	/*
	 初始化远程视频流
	 */
	public void initRemote() {
		if (callback != null) {
			callback.logMessage("初始化远程视频流");
		}
		// Binding happens only when SDK option 83 equals 5; otherwise smallScreen is not tied to
		// empId's video here.
		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			// 绑定远程用户的视频显示
			surfaceIndex = anyChatSdk.videoHelper.bindVideo(smallScreen
					.getHolder());
			anyChatSdk.videoHelper.setVideoUser(surfaceIndex, empId);
		}
	}


	/*
	 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Tapping the big video toggles the switch-camera button, which onCreate hides at start.
		if (v.getId() == R.id.bScreen) {
			switchButton
					.setVisibility(switchButton.getVisibility() == View.VISIBLE ? View.GONE
							: View.VISIBLE);
		} else if (v.getId() == R.id.switchVideo) {
			switchVideo();
		}
	}

	/*
	 创建并初始化页面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.beldavia_video);

		userQuit = false;
		// 页面控件的初始化
		bigScreen = findViewById(R.id.bScreen);
		smallScreen = findViewById(R.id.lScreen);
		// Both screens are SurfaceViews, so this puts the small one above bigScreen's surface
		// instead of under it.
		smallScreen.setZOrderOnTop(true);

		switchButton = findViewById(R.id.switchVideo);

		TextView userNameView = findViewById(R.id.user_name);
		TextView empNameView = findViewById(R.id.emp_name);
		TextView empNoView = findViewById(R.id.emp_no);
		TextView certNoView = findViewById(R.id.cert_no);
		TextView endTipView = findViewById(R.id.end_tip);

		bigScreen.setOnClickListener(this);
		switchButton.setOnClickListener(this);
		switchButton.setVisibility(View.GONE);

		// Missing int extras become 0 and missing strings null; the labels below then show the
		// text null.
		empId = getIntent().getIntExtra("empId", 0);
		userId = getIntent().getIntExtra("userId", 0);
		roomId = getIntent().getIntExtra("roomId", 0);
		userName = getIntent().getStringExtra("userName");
		empName = getIntent().getStringExtra("empName");
		empNo = getIntent().getStringExtra("empNo");
		String orgName = getIntent().getStringExtra("orgName");
		String certNo = getIntent().getStringExtra("certNo");
		String roomPassword = getIntent().getStringExtra("roomPassword");
		serveNum = getIntent().getIntExtra("serveNum", 0);
		// Anything other than a VideoCallback leaves callback null, and every report below is then
		// skipped.
		Serializable cback = getIntent().getSerializableExtra("callback");
		if (cback instanceof VideoCallback) {
			callback = (VideoCallback) cback;
		}
		if (callback != null) {
			callback.logMessage("开始视频  客服：" + empName + "   房间号：" + roomId + "  用户：" + userName);
		}
		userNameView.setText(orgName + "  欢迎您\n");
		empNameView.setText("客服：" + empName);
		empNoView.setText("工号：" + empNo);
		certNoView.setText("执行编号：" + certNo);
		endTipView.setText("\n很高兴为您服务");

		// initSdk creates anyChatSdk, which initCamera and initRemote use, and room entry is
		// requested only after both displays are set up.
		initSdk();
		initCamera();
		initRemote();
		// 进入房间
		anyChatSdk.EnterRoom(roomId, roomPassword);
	}

	/*
	 销毁视频资源
	*/
	@Override
	protected void onDestroy() {
		// Release comes last because every call before it needs the live SDK instance.
		AnyChatCoreSDK.ObjectControl(4,
				serveNum, 401, 0, 0, 0, 0, userName);
		closeVideo();
		anyChatSdk.LeaveRoom(roomId);
		anyChatSdk.Logout();
		anyChatSdk.Release();
		if (callback != null) {
			callback.logMessage("释放资源");
		}
		super.onDestroy();
	}

	/*
	key事件处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 点击手机返回键时询问是否退出视频
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("提示");
			dialog.setMessage("是否退出视频");
			dialog.setPositiveButton("是",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
						                    int which) {
							// Marks the exit as the user's own, so the later session-end event is
							// not reported as CALL_ENDED.
							userQuit = true;
							finish();
						}
					});
			dialog.setNegativeButton("否", null);
			dialog.show();
		}
		return false;

	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Override
	protected void onRestart() {

        /*
			加载sdk，并监听
		 */
		if (anyChatSdk == null) {
			anyChatSdk = AnyChatCoreSDK.getInstance(this);
		}
		// 设置观察者
		anyChatSdk.SetBaseEvent(this);
		anyChatSdk.SetVideoCallEvent(this);
		anyChatSdk.SetObjectEvent(this);

		super.onRestart();
		// Observers are registered again first; a new bindVideo index replaces surfaceIndex, and
		// media reopen only in this branch.
		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			// 绑定远程用户的视频显示
			surfaceIndex = anyChatSdk.videoHelper.bindVideo(smallScreen
					.getHolder());
			anyChatSdk.videoHelper.setVideoUser(surfaceIndex, empId);
			openScreen();
		}
		if (callback != null) {
			callback.logMessage("视频重启");
		}
	}

	/*
	 打开视频
	 */
	public void openScreen() {
		// Called after a successful room entry and from onRestart; turns on local, then remote,
		// camera and audio.
		if (callback != null) {
			callback.logMessage("打开视频");
		}
		// 打开本地视频
		anyChatSdk.UserCameraControl(-1, 1);
		// 打开本地用户音频
		anyChatSdk.UserSpeakControl(-1, 1);
		// 打开远程视频
		anyChatSdk.UserCameraControl(empId, 1);
		// 打开远程用户音频
		anyChatSdk.UserSpeakControl(empId, 1);

	}


	/**
	 * 切换摄像头
	 */
	public void switchVideo() {
		if (callback != null) {
			callback.logMessage("切换摄像头");
		}
		if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
			AnyChatCoreSDK.cameraHelper.switchCamera();
		} else {
			// 切换到第一个非当前的摄像头
			String[] vCams = anyChatSdk.EnumVideoCapture();

			String curCam = anyChatSdk.GetCurVideoCapture();
			// Takes the first listed device whose name differs from the current one, stopping the
			// local camera before selecting it and restarting it after; with a single device
			// nothing changes.
			for (int i = 0; i < vCams.length; i++) {
				String devName = vCams[i];
				if (!curCam.equals(devName)) {
					anyChatSdk.UserCameraControl(-1, 0);
					anyChatSdk.SelectVideoCapture(devName);
					anyChatSdk.UserCameraControl(-1, 1);
					break;
				}
			}
		}
	}
}
