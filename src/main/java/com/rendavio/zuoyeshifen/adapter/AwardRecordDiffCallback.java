package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbAwardExchange;

public class AwardRecordDiffCallback extends DiffUtil.ItemCallback<TbAwardExchange> {


    @Override
    public boolean areItemsTheSame(@NonNull TbAwardExchange oldItem, @NonNull TbAwardExchange newItem) {
        //判断唯一标识符
        return oldItem.getOid().equals(newItem.getOid());
    }

    @Override
    public boolean areContentsTheSame(@NonNull TbAwardExchange oldItem, @NonNull TbAwardExchange newItem) {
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

            if (!oldItem.getCreateTime().equals(newItem.getCreateTime())) {
                return false;
            }

            if (!oldItem.getUseFlag().equals(newItem.getUseFlag())) {
                return false;
            }
        }catch (Exception e){
            flag =true;//字段为空时视为内容相同
        }
        return flag;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull TbAwardExchange oldItem, @NonNull TbAwardExchange newItem) {
        return null;
    }
}
