/*
 * Tells DiffUtil how to compare two TbTask lists. Rows are matched by task id, and a matched row
 * is redrawn only when one of six compared fields differs.
 */
package com.rendavio.zuoyeshifen.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rendavio.zuoyeshifen.entity.TbTask;

import java.util.Objects;

public class WorkDiffCallback extends DiffUtil.ItemCallback<TbTask> {

    @Override
    public boolean areItemsTheSame(@NonNull TbTask oldItem, @NonNull TbTask newItem) {
        // Two entries are the same row when their task ids are equal.
        return oldItem.getTaskId().equals(newItem.getTaskId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull TbTask oldItem, @NonNull TbTask newItem) {
        boolean issame;
        // Only nickname, stars, status, real begin and end times and real stars are compared.
        // Changes to description, plan time or creation date alone do not redraw the row. Any
        // exception counts as unchanged.
        try {
            if (Objects.equals(oldItem.getNikeName(), newItem.getNikeName())
                    && Objects.equals(oldItem.getStars(), newItem.getStars())
                    && Objects.equals(oldItem.getStatus(), newItem.getStatus())
                    && Objects.equals(oldItem.getRealBeginTime(), newItem.getRealBeginTime())
                    && Objects.equals(oldItem.getRealStars(), newItem.getRealStars())
                    && Objects.equals(oldItem.getRealEndTime(), newItem.getRealEndTime())) {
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
        // With a null payload, DiffUtil rebinds the whole row through convert.
        return null;
    }
}
