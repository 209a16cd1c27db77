/*
 * Binds each bank entry to a row of the item_bank_sign layout, showing its icon and name. Items
 * arrive as untyped objects and are cast to UIBankInfo, so the list passed in must hold only that
 * type.
 */
package com.synodor.futures.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.synodor.futures.R;
import com.synodor.futures.mvp.model.entity.UIBankInfo;

import java.util.List;

public class BankSignAdapter extends BaseQuickAdapter {


    public BankSignAdapter(List data) {
        super(R.layout.item_bank_sign,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        // A list element of any other type fails here with a ClassCastException; a null element is
        // skipped and the row keeps whatever it showed before.
        UIBankInfo item = (UIBankInfo) o;
        if(item != null){
            baseViewHolder.setImageResource(R.id.iv_bank_icon,item.getBankResoure());
            // An empty or null name leaves the text view as it already was rather than clearing
            // it.
            if(!TextUtils.isEmpty(item.getBankName())){
                baseViewHolder.setText(R.id.tv_bank_name,item.getBankName());
            }
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because BaseQuickAdapter creates only BaseViewHolder instances.
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }
}
