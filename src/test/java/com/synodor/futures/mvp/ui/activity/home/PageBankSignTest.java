/*
 * Checks the bank-sign page. Its list has 12 items, and the first row is 160 dp tall. The
 * trade-info tip carries exactly one coloured span. Tapping the row at position 2 opens the in-app
 * web view with that bank's URL, and the bank name as title.
 */
package com.synodor.futures.mvp.ui.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.synodor.futures.R;
import com.synodor.futures.mvp.ui.activity.webview.PageInnerWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageBankSignTest {

    @Test
    public void headerElevenBanksTipAndSignPage() {
        PageBankSign page = Robolectric.buildActivity(PageBankSign.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_bank_list);
        // Robolectric does no real layout here. Measuring, laying the list out at 1080 × 10000 px
        // and idling the looper binds rows, so view holders exist for positions 0 and 2.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(Math.round(160 * page.getResources().getDisplayMetrics().density),
                list.findViewHolderForAdapterPosition(0).itemView.getHeight());

        Spanned tip = (Spanned) ((TextView) page.findViewById(R.id.tv_trade_info)).getText();
        ForegroundColorSpan[] colored = tip.getSpans(0, tip.length(), ForegroundColorSpan.class);
        assertEquals(1, colored.length);
        // The coloured span covers characters 5 up to 21, exclusive, which is 16 characters in
        // R.color.fc_e5_color.
        assertEquals(5, tip.getSpanStart(colored[0]));
        assertEquals(21, tip.getSpanEnd(colored[0]));
        assertEquals(ContextCompat.getColor(page, R.color.fc_e5_color), colored[0].getForegroundColor());

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(2);
        assertEquals("工商银行", ((TextView) row.itemView.findViewById(R.id.tv_bank_name)).getText().toString());
        // getCreatedFromResId confirms the icon drawable came from the expected mipmap resource.
        assertEquals(R.mipmap.ic_icbc_bank, shadowOf(((ImageView) row.itemView.findViewById(R.id.iv_bank_icon))
                .getDrawable()).getCreatedFromResId());
        row.itemView.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(PageInnerWebView.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.broker.example/sign/details_248_18560.html", web.getStringExtra("webUrl"));
        assertEquals("工商银行", web.getStringExtra("webTitle"));
    }
}
