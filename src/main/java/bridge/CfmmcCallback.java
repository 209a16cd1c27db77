package bridge;

import java.io.Serializable;

/**
 * 开户结果回调：宿主以 Intent 附加参数 beldaviaCallback 传入，确认退出时收到结果码和结果信息
 */
public interface CfmmcCallback extends Serializable {

    /**
     * @param resultCode 0：页面已给出结果（finishWithResult）；-9：未给出结果即退出
     * @param resultMsg  页面给出的结果信息
     */
    void onResult(int resultCode, String resultMsg);
}
