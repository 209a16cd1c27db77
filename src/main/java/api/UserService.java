package api;

import com.jess.arms.base.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Appointment API, relative to the Retrofit base URL.
 */
public interface UserService {

    @POST("api/appointment/submit")
    Observable<BaseResponse> submitAppointment(@Body RequestBody requestBody);
}
