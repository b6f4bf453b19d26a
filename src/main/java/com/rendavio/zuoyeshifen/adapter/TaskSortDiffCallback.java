/*
 * Tells DiffUtil when two task categories are the same entry (equal taskSortId) and whether their
 * name or order number changed, comparing with Objects.equals so nulls are handled. The null
 * payload makes the adapter rebind a changed row in full.
 */
package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbTaskSort;

import java.util.Objects;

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
            if (!Objects.equals(oldItem.getTaskSortName(), newItem.getTaskSortName())) {
                return false;
            }

            // The order number is compared although the row shows only the name, so changing the
            // order alone still marks the item as changed.
            if (!Objects.equals(oldItem.getOrderNum(), newItem.getOrderNum())) {
                return false;
            }

        }catch (Exception e){
            flag =true;//比较出错时视为内容相同
        }
        return flag;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull TbTaskSort oldItem, @NonNull TbTaskSort newItem) {
        return null;
    }
}
