/*
 * Sends the appointment request through UserModel and the app's repository manager, then drives
 * the subscriber's onError by hand, recording each outcome as text in one shared list. A local
 * server on the configured port answers the first two requests, the third goes out after it stops,
 * and the last errors vary the exception and the network state. The final assertion pins both the
 * order and the code-and-message mapping of all six outcomes.
 */
package com.synodor.futures.mvp.ui.hepler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.jess.arms.base.BaseResponse;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.NetError;
import com.jess.arms.http.StringMapper;
import com.jess.arms.utils.ArmsUtils;
import com.synodor.futures.R;
import com.synodor.futures.mvp.model.UserModel;
import com.synodor.standin.StandInServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseSubscriberTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
    /**
     * Shared, in call order, by both callbacks below; each entry is "ok message" or "code
     * message".
     */
    private final List<String> results = new ArrayList<>();
    private final ResponseSubscriber<BaseResponse> subscriber = new ResponseSubscriber<BaseResponse>(component.rxErrorHandler()) {
        @Override
        public void onSuccess(BaseResponse response) {
            results.add("ok " + response.getMessage());
        }

        @Override
        public void onFailure(NetError netError) {
            try {
                // NetError's code field is read reflectively, and any lookup failure fails the
                // test rather than being skipped.
                Field code = NetError.class.getDeclaredField("code");
                code.setAccessible(true);
                results.add(code.get(netError) + " " + netError.getErrorMessage());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    };

    /** The appointment request as the app sends it: UserModel over the app's Retrofit, to the stand-in server. */
    private void send(String phone) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                StringMapper.create("name", "").put("phone", phone).toString());
        // blockingSubscribe runs the request on the calling thread, so its result is in the list
        // before send returns.
        new UserModel(component.repositoryManager()).request(body).blockingSubscribe(subscriber);
    }

    @Test
    public void serverAnswersAndStreamErrorsBecomeNetErrors() throws Exception {
        StandInServer server = new StandInServer(app.getResources().getInteger(R.integer.stand_in_server_port)).start();
        try {
            send("13812345678");
            // An invalid phone number; the server's answer arrives through onFailure with code
            // 1002 rather than through onSuccess.
            send("123");
        } finally {
            server.stop();
        }
        // With the server stopped, this request fails to connect and ends up as the same -6 entry
        // a timeout gives.
        send("13812345678");
        subscriber.onError(new SocketTimeoutException());
        subscriber.onError(new IOException("boom"));
        // Clearing the active network makes the same SocketTimeoutException map to code 2 instead
        // of -6, so the network state takes precedence over the exception type.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        subscriber.onError(new SocketTimeoutException());
        assertEquals("[ok 预约成功, 1002 手机号格式不正确, -6 连接超时, -6 连接超时, 1 boom, 2 网络开小差了呢]",
                results.toString());
    }
}
