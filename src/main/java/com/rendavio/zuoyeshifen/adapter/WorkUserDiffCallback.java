package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbWorker;

public class WorkUserDiffCallback extends DiffUtil.ItemCallback<TbWorker> {

    @Override
    public boolean areItemsTheSame(@NonNull TbWorker oldItem,@NonNull TbWorker newItem) {
        return oldItem.getWorkerId().equals(newItem.getWorkerId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull TbWorker oldItem,@NonNull TbWorker newItem) {
        boolean issame;
        try {
            if(oldItem.getNikeName().equals(newItem.getNikeName())
            && oldItem.getStars().equals(newItem.getStars())
            && oldItem.getCurrectStars().equals(newItem.getCurrectStars())
            && oldItem.getLastWorkTime().equals(newItem.getLastWorkTime())){
                issame = true;
            }else {
                issame = false;
            }
            return issame;
        } catch (Exception e) {

        }
        return true;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull TbWorker oldItem,@NonNull TbWorker newItem) {
        return null;
    }
}
