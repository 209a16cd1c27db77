/*
 * Drives BeldaviaMainActivity under Robolectric with native graphics, starting it the way a host
 * app would and then calling the page's JavaScript bridge object directly. launch() builds the
 * activity, runs the main looper and locates the WebView and its "jsHandle" bridge; script() and
 * the shadows then reveal what the activity loaded or started in answer. Tests cover page loading
 * with extras and cookies, start refusals, the permission flow, certificate storage and signing,
 * photo capture and album picking, QR scanning, file saving, page queries, exit dialogs and an
 * empty queue id. FileProvider's static root cache is cleared before each test, and the result
 * list is static and shared, so tests that read it clear it first.
 */
package com.beldavia.app.cfmmckh.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.beldavia.common.permission.PermissionsChecker;
import com.beldavia.common.utils.FileUtils;
import com.beldavia.common.utils.NetworkUtils;
import com.synodor.futures.R;
import com.synodor.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import bridge.CfmmcCallback;
import bridge.JsBridge;

/**
 * Native graphics mode lets Bitmap compress and decode really encode pixels, which the photo test
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeldaviaMainActivityTest {

    /**
     * Static so the test sees every result whichever HostCallback instance the activity ends up
     * calling.
     */
    static final List<String> results = new ArrayList<>();

    static class HostCallback implements CfmmcCallback {
        @Override
        public void onResult(int resultCode, String resultMsg) {
            results.add(resultCode + ":" + resultMsg);
        }
    }

    /**
     * Must match the port and path served by StandInServer for the cookie test to reach a live
     * page.
     */
    private static final String PAGE = "http://127.0.0.1:18931/cfmmckh/index.html";

    /** The host's intent, as in the README. */
    static Intent hostIntent() {
        // Carries every extra the activity reads: the page URL, broker id, channel, IPv6 flag and
        // the host callback.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeldaviaMainActivity.class);
        intent.putExtra("beldaviaUrl", PAGE);
        intent.putExtra("brokerId", "0001");
        intent.putExtra("channel", "app");
        intent.putExtra("isIPV6", "false");
        intent.putExtra("beldaviaCallback", new HostCallback());
        return intent;
    }

    private BeldaviaMainActivity activity;
    private WebView webView;
    private JsBridge page;

    /** FileProvider keeps its roots in a static cache, while each test gets new directories. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field of FileProvider, so reflection is needed to reach and
        // clear it.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void idle() {
        // Runs tasks posted to the paused main looper; bridge calls and activity results often
        // answer through such posts, so assertions need this first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup root() {
        // The first child of the content frame is the activity's layout; it has no children when
        // the start was refused and the WebView was never added.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void launch(Intent intent, boolean granted) {
        // Granting before the build lets the activity's permission check pass at startup; without
        // it the permission request path runs instead.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsChecker.PERMISSIONS);
        }
        activity = Robolectric.buildActivity(BeldaviaMainActivity.class, intent).setup().get();
        idle();
        findPage();
    }

    private void findPage() {
        // When the start was refused there is no WebView, so webView and page keep their previous
        // values.
        if (root().getChildCount() > 0) {
            webView = (WebView) root().getChildAt(0);
            page = (JsBridge) shadowOf(webView).getJavascriptInterface("jsHandle");
        }
    }

    private String script() {
        idle();
        // The bridge answers by loading "javascript:..." URLs, so the last loaded URL is the
        // latest answer to the page.
        return shadowOf(webView).getLastLoadedUrl();
    }

    private ShadowActivity.IntentForResult started() {
        // Each call takes the next queued start-for-result, so calls must follow the order in
        // which the activity started things.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The stand-in page server on the port of its setting (waits while another run holds the port). */
    public static StandInServer serve() throws Exception {
        int port = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.stand_in_server_port);
        // Tries 41 binds (i from 0 to 40) with 40 waits of 250 ms, about 10 seconds, before giving
        // up with the last BindException.
        for (int i = 0; ; i++) {
            try {
                return new StandInServer(port).start();
            } catch (BindException e) {
                if (i == 40) {
                    throw e;
                }
                Thread.sleep(250);
            }
        }
    }

    @Test
    public void hostStartLoadsPageWithExtrasAndSyncsTheServersCookie() throws Exception {
        StandInServer server = serve();
        try {
            launch(hostIntent(), true);
            String ip = NetworkUtils.getLocalIp(false);
            // getLocalIp's result carries a two-character prefix: a result starting "0-" adds no
            // clientIP, otherwise the rest after the prefix is appended.
            String expected = PAGE + "?brokerId=0001&channel=app" + (ip.startsWith("0-") ? "" : "&clientIP=" + ip.substring(2));
            assertEquals(expected, shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            String cookie = null;
            // The cookie arrives from a background request, so the loop polls up to 100 times 50
            // ms, about 5 seconds, running the looper each round.
            for (int i = 0; i < 100 && cookie == null; i++) {
                Thread.sleep(50);
                idle();
                cookie = CookieManager.getInstance().getCookie(PAGE);
            }
            // Only the name=value part before the first ";" of the first issued cookie is
            // compared, since CookieManager returns just that.
            assertEquals(server.issuedCookies().get(0).split(";")[0], cookie);
        } finally {
            server.stop();
        }
    }

    @Test
    public void rootProxyAndFileProtocolStopTheStart() {
        // "test-keys" build tags make the activity treat the device as rooted; the tags are reset
        // to "release-keys" before the next check so only the proxy triggers it.
        ShadowBuild.setTags("test-keys");
        launch(hostIntent(), true);
        assertEquals("不允许使用ROOT权限", ShadowToast.getTextOfLatestToast());
        assertEquals(0, root().getChildCount());
        // Even a refused start still answers the back key with the exit confirmation dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否要退出开户流程？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowBuild.setTags("release-keys");

        // A proxy is signalled through the JVM's http.proxyHost and http.proxyPort properties,
        // cleared in finally so later tests are not refused too.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            launch(hostIntent(), true);
            assertEquals("不允许使用网络代理", ShadowToast.getTextOfLatestToast());
            assertEquals(0, root().getChildCount());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }

        // The upper-case "FILE" scheme is still recognised as a file URL and refused.
        launch(hostIntent().setData(Uri.parse("FILE:///sdcard/evil.html")), true);
        assertEquals("存在file域访问安全", ShadowToast.getTextOfLatestToast());
        assertEquals(0, root().getChildCount());
    }

    @Test
    public void deniedPermissionsOpenSettingsAndTheReturnStartsThePage() {
        launch(hostIntent(), false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(600, request.requestCode);
        assertEquals(0, root().getChildCount());

        // Every requested permission is reported denied, which drives the toast and the jump to
        // the app's details settings screen.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(600, request.requestedPermissions, denied);
        assertEquals("请赐予我权限:" + request.requestedPermissions[0], ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult settings = started();
        assertEquals(601, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsChecker.PERMISSIONS);
        // A RESULT_CANCELED return from settings still starts the page, so the decision on return
        // rests on the permissions now granted, not on the result code.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        idle();
        findPage();
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(PAGE + "?brokerId=0001"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void certificatePasswordSaveCheckAndSign() throws Exception {
        launch(hostIntent(), true);
        // Status 1 stores the password; each status answers through the named callback with the
        // status and a result, '0' for success.
        page.certService("{\"status\":\"1\",\"callback\":\"cert\",\"password\":\"1234\"}");
        assertEquals("javascript:cert('1','0')", script());
        String cert = Base64.encodeToString("certificate material".getBytes("UTF-8"), Base64.NO_WRAP);
        page.certService("{\"status\":\"2\",\"callback\":\"cert\",\"sn\":\"SN1\",\"cert\":\"" + cert + "\"}");
        assertEquals("javascript:cert('2','0')", script());
        page.certService("{\"status\":\"3\",\"callback\":\"cert\",\"sn\":\"SN1\"}");
        assertEquals("javascript:cert('3','0')", script());
        // Asking for an unknown serial number "SN2" answers '-1'.
        page.certService("{\"status\":\"3\",\"callback\":\"cert\",\"sn\":\"SN2\"}");
        assertEquals("javascript:cert('3','-1')", script());

        page.certService("{\"status\":\"4\",\"callback\":\"cert\",\"sn\":\"SN1\",\"password\":\"1234\",\"text\":\"order 42\"}");
        // The expected signature is HMAC-SHA256 over the text, keyed with the SHA-256 of the
        // certificate bytes followed by the password bytes, Base64 without line wraps.
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update("certificate material".getBytes("UTF-8"));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(sha.digest("1234".getBytes("UTF-8")), "HmacSHA256"));
        String signature = Base64.encodeToString(mac.doFinal("order 42".getBytes("UTF-8")), Base64.NO_WRAP);
        assertEquals("javascript:cert('4','" + signature + "')", script());
        // The same serial with a different password gives '-1' instead of a signature.
        page.certService("{\"status\":\"4\",\"callback\":\"cert\",\"sn\":\"SN1\",\"password\":\"4321\",\"text\":\"order 42\"}");
        assertEquals("javascript:cert('4','-1')", script());
    }

    private static byte[] image(Bitmap.CompressFormat format) {
        // A solid 800 by 400 image compressed at quality 100 gives a valid file in the requested
        // format for the camera and album paths.
        Bitmap bitmap = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    @Test
    public void cameraJpegComesBackScaledAndAlbumPngIsRefused() throws Exception {
        launch(hostIntent(), true);
        page.takePhoto("6A", 120, 60, "photo");
        idle();
        // Item 0 of the source dialog is the camera; item 1 further down is the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = started();
        assertEquals(9990, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes through a FileProvider uri under the app's authority, not through a
        // raw file path.
        assertEquals("com.synodor.futures.fileprovider", output.getAuthority());
        // the camera app writes the picture where the provider's uri points
        Files.write(new File(activity.getCacheDir(), "beldavia/photo_6A.jpg").toPath(), image(Bitmap.CompressFormat.JPEG));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("photo('6A','") && js.endsWith("')"));
        // Skips the 12 characters of "photo('6A','" and the closing "')" to leave the Base64
        // image.
        byte[] jpeg = Base64.decode(js.substring(12, js.length() - 2), Base64.DEFAULT);
        // A second byte of 0xD8 follows the JPEG start-of-image marker, so the page received JPEG
        // data.
        assertEquals(0xD8, jpeg[1] & 0xFF);
        Bitmap scaled = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The 800 by 400 photo comes back at the requested 120 by 60.
        assertEquals(120, scaled.getWidth());
        assertEquals(60, scaled.getHeight());

        page.takePhoto("66", 120, 60, "photo");
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult album = started();
        assertEquals(9991, album.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream(image(Bitmap.CompressFormat.PNG)));
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        assertEquals("请选择jpg格式图片", ShadowToast.getTextOfLatestToast());
        // The refused PNG evaluates no new script, so the last one is still the camera result.
        assertEquals(js, shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void qrScannerTextReachesThePageEscaped() {
        launch(hostIntent(), true);
        page.scanQrCode("qr");
        ShadowActivity.IntentForResult scan = started();
        assertEquals(9992, scan.requestCode);
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", scan.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "it's\nhttp://127.0.0.1/"));
        // The apostrophe and the newline in the scan result are escaped as \' and \n so the text
        // stays a valid JavaScript string literal.
        assertEquals("javascript:qr('it\\'s\\nhttp://127.0.0.1/')", script());
    }

    @Test
    public void base64FileIsSavedAndANameLeavingTheFolderIsRefused() throws Exception {
        launch(hostIntent(), true);
        File dir = new File(FileUtils.getLocalPath(activity), "Beldavia");
        page.saveBase64File(Base64.encodeToString("合同".getBytes("UTF-8"), Base64.NO_WRAP), "a.pdf", "saved");
        // The callback receives the absolute path and a second display path for the saved file.
        assertEquals("javascript:saved('" + new File(dir, "a.pdf") + "','文件管理/手机存储(SD卡)/Cfmmc/a.pdf')", script());
        assertArrayEquals("合同".getBytes("UTF-8"), Files.readAllBytes(new File(dir, "a.pdf").toPath()));

        // The version script is loaded first, so if the refused save loads nothing it remains the
        // last URL.
        page.getVersion("v");
        page.saveBase64File("AAAA", "../../evil.txt", "saved");
        assertEquals("javascript:v(5,20210501)", script());
        // Nothing is written two levels above the folder that "../../evil.txt" would reach.
        assertFalse(new File(dir.getParentFile().getParentFile(), "evil.txt").exists());
    }

    @Test
    public void pageQueriesAndNavigation() {
        launch(hostIntent(), true);
        page.getDeviceInfo("info");
        assertEquals("javascript:info('" + android.os.Build.MODEL + "','" + android.os.Build.VERSION.RELEASE + "')", script());
        page.getSecretFlag("acct", "flag");
        // Before any flag is set for the account the first value is '-1'; after setSecretFlag it
        // becomes '1'.
        assertEquals("javascript:flag('-1','1')", script());
        page.setSecretFlag("acct", "");
        page.getSecretFlag("acct", "flag");
        assertEquals("javascript:flag('1','1')", script());
        page.checkNetwork("net");
        assertEquals("javascript:net('1')", script());
        page.reload();
        assertTrue(script().startsWith(PAGE + "?brokerId=0001"));
        // Loading the version script first shows that reloadIfConnected really reloaded, since the
        // last URL becomes the page again.
        page.getVersion("v");
        page.reloadIfConnected();
        assertTrue(script().startsWith(PAGE + "?brokerId=0001"));

        page.openUrl("", "http://127.0.0.1:18931/agreement.html");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:18931/agreement.html", view.getDataString());
        page.openFileManager();
        Intent files = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, files.getAction());
        assertEquals("*/*", files.getType());
        // The file manager is opened on a FileProvider uri under the app's authority, with any
        // type allowed.
        assertEquals("com.synodor.futures.fileprovider", files.getData().getAuthority());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi connected with no mobile entry still counts as connected.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        page.checkNetwork("net");
        assertEquals("javascript:net('1')", script());
        page.getVersion("v");
        page.reloadIfConnected();
        assertTrue(script().startsWith(PAGE + "?brokerId=0001"));
        // Once both networks report disconnected, the check answers '0' and reloadIfConnected
        // loads nothing but shows a toast.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        page.checkNetwork("net");
        assertEquals("javascript:net('0')", script());
        page.getVersion("v");
        page.reloadIfConnected();
        // The version script remains the last URL, showing no reload happened.
        assertEquals("javascript:v(5,20210501)", script());
        assertEquals("网络未连接！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishWithResultThenConfirmedExitReportsToTheHost() {
        // The shared static list is cleared so results from other tests do not count.
        results.clear();
        launch(hostIntent(), true);
        page.confirmExit();
        idle();
        // The negative button keeps the flow open and reports nothing to the host.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertTrue(results.isEmpty());
        page.finishWithResult("开户申请已提交");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要退出开户流程？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // Confirming the exit finishes the activity and reports code 0 with the message given to
        // finishWithResult.
        assertEquals("[0:开户申请已提交]", results.toString());
    }

    @Test
    public void blankQueueIdWarnsAndLeavesTheBridgeFree() {
        launch(hostIntent(), true);
        page.startVideo("{\"status\":\"1\",\"callback\":\"video\",\"queueId\":\"\"}");
        // An empty queue id answers code 8 with a message and starts nothing.
        assertEquals("javascript:video(8,\"队列号为空\")", script());
        page.certService("{\"status\":\"3\",\"callback\":\"cert\",\"sn\":\"none\"}");
        // The certificate call right after still gets its own answer, showing the bridge is not
        // left busy by the refused video request.
        assertEquals("javascript:cert('3','-1')", script());
    }
}
