// Stand-in for the MVPArms fork's com.jess.arms.base.BaseResponse (not served here): the envelope every API answer
// is read into, JSON {"code": 0, "message": "..."}; code 0 is success, any other code an error with its message.
package com.jess.arms.base;

public class BaseResponse {
    private int code;
    private String message;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
