/*
 * Tells DiffUtil when two star records are the same entry (equal oid) and whether their sort,
 * stars, title or status changed. Objects.equals handles nulls on either side, and the null
 * payload means a changed row is fully rebound through convert.
 */
package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbStar;

import java.util.Objects;

public class StarRecordDiffCallback extends DiffUtil.ItemCallback<TbStar> {


    @Override
    public boolean areItemsTheSame(@NonNull TbStar oldItem, @NonNull TbStar newItem) {
        //判断唯一标识符
        return oldItem.getOid().equals(newItem.getOid());
    }

    @Override
    public boolean areContentsTheSame(@NonNull TbStar oldItem, @NonNull TbStar newItem) {
        //仅当areItemsTheSame返回true时才会调用此方法
        boolean flag = true;
        try {
            if(!Objects.equals(oldItem.getSort(), newItem.getSort())){
                return false;
            }

            if(!Objects.equals(oldItem.getStars(), newItem.getStars())){
                return false;
            }

            if(!Objects.equals(oldItem.getTitle(), newItem.getTitle())){
                return false;
            }

            // Status is compared even though StarRecordAdapter does not display it, so a
            // status-only change still counts as changed content.
            if(!Objects.equals(oldItem.getStatus(), newItem.getStatus())){
                return false;
            }

        }catch (Exception e){
            flag =true;//比较出错时视为内容相同
        }
        return flag;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull TbStar oldItem, @NonNull TbStar newItem) {
        return null;
    }
}
