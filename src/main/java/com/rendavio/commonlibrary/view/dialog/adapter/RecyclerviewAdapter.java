/*
 * Binds a list of TitleIcon entries to rows inflated from item_title_icon, showing each entry's
 * icon resource and title. A tap on a row copies that row's title into the TextView given to the
 * constructor, then dismisses the WeatherDialog given with it. The adapter keeps the list
 * reference it was given, so binding and getItemCount both read whatever that list holds at the
 * time.
 */
package com.rendavio.commonlibrary.view.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendavio.commonlibrary.R;
import com.rendavio.commonlibrary.view.dialog.WeatherDialog;
import com.rendavio.commonlibrary.view.dialog.model.TitleIcon;

import java.util.List;

/**
 * 图标加标题的网格，点击后把标题写入 TextView 并关闭弹框
 */
public class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.ViewHolder> {
    private Context mContext;
    private List<TitleIcon> mList;
    private TextView mTextView;
    private WeatherDialog mDialog;

    public RecyclerviewAdapter(Context context, List<TitleIcon> list, TextView textView, WeatherDialog dialog) {
        mContext = context;
        mList = list;
        mTextView = textView;
        mDialog = dialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_title_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TitleIcon item = mList.get(position);
        holder.ivIcon.setImageResource(item.getIcon());
        holder.tvTitle.setText(item.getTitle());
        // The listener captures this position's item, so a recycled row gets a new listener on
        // each bind and never writes an older title.
        holder.itemView.setOnClickListener(v -> {
            mTextView.setText(item.getTitle());
            mDialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the icon and title views once per row, so binding does not repeat the lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
