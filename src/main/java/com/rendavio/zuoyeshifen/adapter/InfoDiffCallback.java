package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbInfo;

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
            if (!oldItem.getSort().equals(newItem.getSort())) {
                return false;
            }

            if (!oldItem.getTitle().equals(newItem.getTitle())) {
                return false;
            }

            if (!oldItem.getContent().equals(newItem.getContent())) {
                return false;
            }

            if (!oldItem.getCreateTime().equals(newItem.getCreateTime())) {
                return false;
            }

        }catch (Exception e){
            flag =true;//字段为空时视为内容相同
        }
        return flag;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull TbInfo oldItem, @NonNull TbInfo newItem) {
        return null;
    }
}
