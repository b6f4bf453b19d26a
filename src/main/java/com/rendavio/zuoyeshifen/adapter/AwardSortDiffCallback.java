/*
 * Tells DiffUtil when two award categories are the same entry (equal awardSortId) and whether its
 * name, stars, content or image changed. Objects.equals lets null fields compare without throwing,
 * and the null payload means a changed row is fully rebound.
 */
package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbAwardSort;

import java.util.Objects;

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
            // The four fields checked are the four this category row displays, so a change in any
            // of them triggers a rebind.
            if (!Objects.equals(oldItem.getAwardSortName(), newItem.getAwardSortName())) {
                return false;
            }

            if (!Objects.equals(oldItem.getStars(), newItem.getStars())) {
                return false;
            }

            if (!Objects.equals(oldItem.getAwardContent(), newItem.getAwardContent())) {
                return false;
            }

            if (!Objects.equals(oldItem.getAwardImg(), newItem.getAwardImg())) {
                return false;
            }

        }catch (Exception e){
            flag =true;//比较出错时视为内容相同
        }
        return flag;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull TbAwardSort oldItem, @NonNull TbAwardSort newItem) {
        return null;
    }
}
