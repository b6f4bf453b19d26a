/*
 * Tells DiffUtil when two messages are the same entry, by their oid, and whether the sort, title,
 * content or create time shown in the row changed. Objects.equals handles nulls, and the null
 * payload means a changed row is fully rebound.
 */
package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbInfo;

import java.util.Objects;

public class InfoDiffCallback extends DiffUtil.ItemCallback<TbInfo> {


    @Override
    public boolean areItemsTheSame(@NonNull TbInfo oldItem, @NonNull TbInfo newItem) {
        //判断唯一标识符
        return oldItem.getOid() == newItem.getOid();
    }

    @Override
    public boolean areContentsTheSame(@NonNull TbInfo oldItem, @NonNull TbInfo newItem) {
        //仅当areItemsTheSame返回true时才会调用此方法
        boolean flag = true;
        try {
            // Sort is compared first since it drives both the label and the icon choice in
            // InfoAdapter.
            if (!Objects.equals(oldItem.getSort(), newItem.getSort())) {
                return false;
            }

            if (!Objects.equals(oldItem.getTitle(), newItem.getTitle())) {
                return false;
            }

            if (!Objects.equals(oldItem.getContent(), newItem.getContent())) {
                return false;
            }

            if (!Objects.equals(oldItem.getCreateTime(), newItem.getCreateTime())) {
                return false;
            }

        }catch (Exception e){
            flag =true;//比较出错时视为内容相同
        }
        return flag;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull TbInfo oldItem, @NonNull TbInfo newItem) {
        return null;
    }
}
