/*
 * A full-width popup that lists strings in a ListView, with an optional title and cancel row.
 * Construction inflates the layout and configures the window in init, then wires the adapter and
 * cancel button in initView. setData refreshes the adapter from the dialog's own copy of the
 * strings, and tapping a row reports its index and text to the listener before the popup closes.
 */
package com.rendavio.commonlibrary.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rendavio.commonlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends PopupWindow {

    private Context mContext;
    private View mRootView;
    private ListView mListView;
    private DialogAdapter mAdapter;
    /**
     * The adapter reads only this list, and setData copies into it, so later changes to the
     * caller's list are not shown.
     */
    private List<String> datas = new ArrayList<>();
    private TextView mTvCancel, mTvTitle;

    public interface OnItemClickListener {
        void onItemClick(int index, String item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public BottomDialog(Context context) {
        super(context);
        mContext = context;
        init();
        initView();
    }

    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom, null);
        setContentView(mRootView);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.ANIM);
        // Sets the host Activity's window alpha back to 1.0 on any dismissal; nothing in this
        // class lowers it, so it undoes dimming done by whoever showed the popup.
        setOnDismissListener(() -> {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                // 消失的时候恢复窗口亮度
                Window mWindow = activity.getWindow();
                WindowManager.LayoutParams params = mWindow.getAttributes();
                params.alpha = 1.0f;
                mWindow.setAttributes(params);
            }
        });
    }

    private void initView() {
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mListView = mRootView.findViewById(R.id.list_view);
        mTvCancel = mRootView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(view -> {
            this.dismiss();
        });
        mAdapter = new DialogAdapter();
        mListView.setAdapter(mAdapter);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * data must not be null; clear then addAll replaces the contents, and notifyDataSetChanged
     * makes the ListView query getCount and getView again.
     */
    public void setData(List<String> data){
        datas.clear();
        datas.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    public void isHasCancel(boolean isHasCancel){
        mTvCancel.setVisibility(isHasCancel ? View.VISIBLE : View.GONE);
    }

    public void isHasTitle(boolean isHasTitle){
        mTvTitle.setVisibility(isHasTitle ? View.VISIBLE : View.GONE);
    }

    class DialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call; the passed-in view is not reused.
            TextView tvDialog = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_dialog, viewGroup, false);
            tvDialog.setText(datas.get(i));
            tvDialog.setOnClickListener(view1 -> {
                // The dismiss sits inside this check, so without a listener a row tap leaves the
                // popup open; with one, the callback runs before the popup closes.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i, datas.get(i));
                    BottomDialog.this.dismiss();
                }
            });
            return tvDialog;
        }
    }
}
