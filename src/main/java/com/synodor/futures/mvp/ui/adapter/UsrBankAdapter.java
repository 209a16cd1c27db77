/*
 * Shows a list of drawable resource IDs as images, one per row of the item_bank_info layout. Each
 * element is treated as an image resource ID, so the list must hold valid drawable IDs.
 */
package com.synodor.futures.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.synodor.futures.R;

import java.util.List;

public class UsrBankAdapter extends BaseQuickAdapter {
    public UsrBankAdapter(List<Integer> data) {
        super(R.layout.item_bank_info,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        // A null element is skipped, so the row keeps its previous image.
        Integer item = (Integer) o;
        if(item != null){
            baseViewHolder.setImageResource(R.id.iv_bank_img,item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because BaseQuickAdapter creates only BaseViewHolder instances.
        super.onBindViewHolder((BaseViewHolder) holder, position);
    }
}
