package contract;

import com.jess.arms.base.BaseResponse;
import com.jess.arms.http.NetError;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Roles of the appointment screens: View2 is the model that sends the request, ViewModel the
 * screen that hears the result.
 */
public interface UserContract {

    interface View2 {
        Observable<BaseResponse> request(RequestBody requestBody);
    }

    interface ViewModel extends IView {
        void onsubmitAppointmentSuccess();

        void onsubmitAppointmentError(NetError netError);
    }
}
