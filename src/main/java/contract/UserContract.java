package contract;

import com.jess.arms.base.BaseResponse;
import com.jess.arms.http.NetError;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Roles of the appointment screens: Model sends the request, View is the
 * screen that hears the result.
 */
public interface UserContract {

    interface Model {
        Observable<BaseResponse> request(RequestBody requestBody);
    }

    interface View extends IView {
        void onsubmitAppointmentSuccess();

        void onsubmitAppointmentError(NetError netError);
    }
}
