/*
 * Shows a bottom sheet of bank logos and closes it when the user asks. onCreate finds the three
 * views in popu_bank_list, fills the grid once from BankSignDataProvider's image ids, then wires
 * the two buttons through throttled click streams. The views exist only after onCreate, so no
 * other method may use them earlier.
 */
package com.synodor.futures.mvp.ui.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.view.RxView;
import com.jess.arms.utils.ArmsUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.synodor.futures.R;
import com.synodor.futures.mvp.ui.adapter.UsrBankAdapter;
import com.synodor.futures.mvp.ui.hepler.BankSignDataProvider;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * Bottom popup that shows the bank list in a three-column grid; both the close icon and the
 * acknowledge button lead to the same dismiss() call.
 */
public class BankPopupWindow extends BottomPopupView {

    private ImageView closeIcon;
    private TextView knowButton;
    private RecyclerView bankList;

    public BankPopupWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popu_bank_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        closeIcon = findViewById(R.id.iv_close_panel);
        knowButton = findViewById(R.id.tv_know_my);
        bankList = findViewById(R.id.rv_bank_list);

        setupBankList();

        // throttleFirst lets only the first tap in each 500 ms window through, so a quick double
        // tap calls dismiss once.
        RxView.clicks(closeIcon).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onCloseClicked);
        RxView.clicks(knowButton).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onKnowClicked);
    }

    private void setupBankList() {
        // configRecyclerView attaches the grid manager; with a span count of 3, ten logos fill
        // three full rows and one cell of a fourth.
        ArmsUtils.configRecyclerView(bankList, new GridLayoutManager(getContext(), 3));
        UsrBankAdapter bankAdapter = new UsrBankAdapter(BankSignDataProvider.getBankImageIds());
        bankList.setAdapter(bankAdapter);
    }

    private void onCloseClicked(Unit unit) throws Exception {
        dismiss();
    }

    private void onKnowClicked(Unit unit) throws Exception {
        dismiss();
    }
}
