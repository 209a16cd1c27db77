// Stand-in for the MVPArms fork's com.jess.arms.http.NetError (not served here): a failed request's code and message.
package com.jess.arms.http;

public class NetError {
    private final int code;
    private final String errorMessage;

    public NetError(int code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
