package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbAwardSort;

public class AwardSortDiffCallback extends DiffUtil.ItemCallback<TbAwardSort> {


    @Override
    public boolean areItemsTheSame(@NonNull TbAwardSort oldItem, @NonNull TbAwardSort newItem) {
        //判断唯一标识符
        return oldItem.getAwardSortId().equals(newItem.getAwardSortId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull TbAwardSort oldItem, @NonNull TbAwardSort newItem) {
        //仅当areItemsTheSame返回true时才会调用此方法
        boolean flag = true;
        try {
            if (!oldItem.getAwardSortName().equals(newItem.getAwardSortName())) {
                return false;
            }

            if (!oldItem.getStars().equals(newItem.getStars())) {
                return false;
            }

            if (!oldItem.getAwardContent().equals(newItem.getAwardContent())) {
                return false;
            }

            if (!oldItem.getAwardImg().equals(newItem.getAwardImg())) {
                return false;
            }

        }catch (Exception e){
            flag =true;//字段为空时视为内容相同
        }
        return flag;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull TbAwardSort oldItem, @NonNull TbAwardSort newItem) {
        return null;
    }
}
