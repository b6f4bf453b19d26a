package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbTaskSort;

public class TaskSortDiffCallback extends DiffUtil.ItemCallback<TbTaskSort> {


    @Override
    public boolean areItemsTheSame(@NonNull TbTaskSort oldItem, @NonNull TbTaskSort newItem) {
        //判断唯一标识符
        return oldItem.getTaskSortId().equals(newItem.getTaskSortId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull TbTaskSort oldItem, @NonNull TbTaskSort newItem) {
        //仅当areItemsTheSame返回true时才会调用此方法
        boolean flag = true;
        try {
            if (!oldItem.getTaskSortName().equals(newItem.getTaskSortName())) {
                return false;
            }

            if (!oldItem.getOrderNum().equals(newItem.getOrderNum())) {
                return false;
            }

        }catch (Exception e){
            flag =true;//字段为空时视为内容相同
        }
        return flag;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull TbTaskSort oldItem, @NonNull TbTaskSort newItem) {
        return null;
    }
}
