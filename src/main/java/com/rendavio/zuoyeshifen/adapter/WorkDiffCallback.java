package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbTask;

public class WorkDiffCallback extends DiffUtil.ItemCallback<TbTask> {

    @Override
    public boolean areItemsTheSame(@NonNull TbTask oldItem, @NonNull TbTask newItem) {
        return oldItem.getTaskId().equals(newItem.getTaskId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull TbTask oldItem, @NonNull TbTask newItem) {
        boolean issame;
        try {
            if (oldItem.getNikeName().equals(newItem.getNikeName())
                    && oldItem.getStars().equals(newItem.getStars())
                    && oldItem.getStatus().equals(newItem.getStatus())
                    && oldItem.getRealBeginTime().equals(newItem.getRealBeginTime())
                    && oldItem.getRealStars().equals(newItem.getRealStars())
                    && oldItem.getRealEndTime().equals(newItem.getRealEndTime())) {
                issame = true;
            } else {
                issame = false;
            }
            return issame;
        } catch (Exception e) {
            return true;
        }
    }

    //不提供局部刷新的载荷
    @Nullable
    @Override
    public Object getChangePayload(@NonNull TbTask oldItem, @NonNull TbTask newItem) {
        return null;
    }
}
