package com.synodor.futures.mvp.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Shared by the open-account popup and its host page: the popup posts the phone, the page submits
 * it and posts the result (1 success, 0 failure) back.
 */
public class OpenAccountViewModel extends AndroidViewModel {

    private final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    private final MutableLiveData<Integer> submitResult = new MutableLiveData<>();

    public OpenAccountViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getPhoneNumber() {
        return phoneNumber;
    }

    public MutableLiveData<Integer> getSubmitResult() {
        return submitResult;
    }
}
