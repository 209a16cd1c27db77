/*
 * Drives CustormHeader through the refresh states and both finish outcomes, checking the
 * description label, the visibility of the last-update row and the time text. The layout is passed
 * as null throughout, so the header must work without one.
 */
package com.synodor.futures.mvp.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.synodor.futures.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustormHeaderTest {

    @Test
    public void stateTextsAndFinishTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustormHeader header = new CustormHeader(activity);
        TextView desc = header.findViewById(R.id.tv_desc);
        TextView time = header.findViewById(R.id.tv_time);
        View timeRow = header.findViewById(R.id.ll_last_update_time);

        // The texts pair index by index with the states; None brings back the same text as
        // PullDownToRefresh.
        String[] texts = {"下拉开始刷新", "释放立即刷新", "正在刷新", "下拉开始刷新"};
        RefreshState[] states = {RefreshState.PullDownToRefresh, RefreshState.ReleaseToRefresh,
                RefreshState.Refreshing, RefreshState.None};
        for (int i = 0; i < states.length; i++) {
            header.onStateChanged(null, RefreshState.None, states[i]);
            assertEquals(texts[i], desc.getText().toString());
        }
        // The time row stays hidden until the first finish.
        assertEquals(View.GONE, timeRow.getVisibility());

        // Under SmartRefreshLayout's contract, onFinish returns how many milliseconds the finished
        // state stays shown; a successful refresh gives 400.
        assertEquals(400, header.onFinish(null, true));
        assertEquals("刷新完成", desc.getText().toString());
        assertEquals(View.VISIBLE, timeRow.getVisibility());
        // After a finish with no time set, the row shows the current time formatted as yyyy-MM-dd
        // HH:mm:ss.
        assertTrue(time.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        header.setShowTime(false);
        header.setHeaderTime("2024-01-02 03:04:05");
        // With setShowTime(false) and an explicit header time, the failed finish leaves that exact
        // string in place instead of a fresh timestamp.
        header.onFinish(null, false);
        assertEquals("刷新失败", desc.getText().toString());
        assertEquals("2024-01-02 03:04:05", time.getText().toString());
    }
}
