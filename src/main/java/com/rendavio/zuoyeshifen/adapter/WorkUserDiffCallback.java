/*
 * Tells DiffUtil how to compare two TbWorker lists. Rows are matched by worker id, and a matched
 * row is redrawn when its nickname, stars, current stars or last work time changes.
 */
package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbWorker;

import java.util.Objects;

public class WorkUserDiffCallback extends DiffUtil.ItemCallback<TbWorker> {

    @Override
    public boolean areItemsTheSame(@NonNull TbWorker oldItem,@NonNull TbWorker newItem) {
        // Two entries are the same row when their worker ids are equal.
        return oldItem.getWorkerId().equals(newItem.getWorkerId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull TbWorker oldItem,@NonNull TbWorker newItem) {
        boolean issame;
        try {
            // lastWorkTime is part of the comparison even though WorkUserAdapter does not display
            // it, so a change there alone still rebinds the row.
            if(Objects.equals(oldItem.getNikeName(), newItem.getNikeName())
            && Objects.equals(oldItem.getStars(), newItem.getStars())
            && Objects.equals(oldItem.getCurrectStars(), newItem.getCurrectStars())
            && Objects.equals(oldItem.getLastWorkTime(), newItem.getLastWorkTime())){
                issame = true;
            }else {
                issame = false;
            }
            return issame;
        } catch (Exception e) {

        }
        // The empty catch falls through to here, so a failing comparison counts as unchanged.
        return true;
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull TbWorker oldItem,@NonNull TbWorker newItem) {
        // With a null payload, the whole row is rebound.
        return null;
    }
}
