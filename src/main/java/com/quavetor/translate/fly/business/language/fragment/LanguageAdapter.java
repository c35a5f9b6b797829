/*
 * Shows a flat list of LanguageListItem rows in a RecyclerView, where each item's mode is also its
 * view type. Mode 0 draws a section title, mode 2 an empty spacer, and any other mode a clickable
 * language row with a selection mark. The fragment owns the list and swaps it by assigning items
 * and notifying. Row taps reach OnItemClickListener along with the list shown at bind time.
 */
package com.quavetor.translate.fly.business.language.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavetor.translate.fly.R;

import translate.params.LanguageListItem;

import java.util.List;

/**
 * 语言列表
 */
@SuppressLint("NonConstantResourceId")
public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Public and reassigned by LanguageFragment during search, so the adapter never copies it.
     * Click callbacks receive this same list.
     */
    public List<LanguageListItem> items;
    public OnItemClickListener listener;

    public LanguageAdapter(Context context, List<LanguageListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These view types must match the modes returned by getItemViewType, because
        // onBindViewHolder casts the holder by mode.
        if (viewType == 0) {
            // 语言分类
            View view = LayoutInflater.from(context).inflate(R.layout.rci_language_section, parent, false);
            return new SectionViewHolder(view);
        } else if (viewType == 2) {
            // 空白占位
            View view = LayoutInflater.from(context).inflate(R.layout.rci_language_spacer, parent, false);
            return new SpacerViewHolder(view);
        } else {
            // 语言或最近使用的语言
            View view = LayoutInflater.from(context).inflate(R.layout.rci_language_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageListItem item = items.get(position);
        int mode = item.mode;
        if (mode == 0) {
            // 分类
            ((SectionViewHolder) holder).textView.setText(items.get(position).text);
        } else if (mode == 2) {
            // 占位, do nothing

        } else {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            viewHolder.textView.setText(items.get(position).language.name);

            // selected marks the highlighted row with the accent colour and the tag icon. The
            // else branch resets both because holders are recycled.
            if (items.get(position).selected) {
                viewHolder.textView.setTextColor(Color.parseColor("#00BDD6"));
                viewHolder.ivTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.textView.setTextColor(Color.parseColor("#13192C"));
                viewHolder.ivTag.setVisibility(View.GONE);
            }
            // A fresh listener is set on each bind, capturing this bind's position and reading
            // items when tapped. It depends on notifyDataSetChanged rebinding rows after every
            // list change.
            viewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // With no listener set, taps do nothing.
                        listener.onContentClicked(items, position);
                    }
                }

            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning mode directly means any mode besides 0 and 2 becomes a language row, which
        // needs a non-null language to bind.
        return items.get(position).mode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the list shown at tap time and the tapped index within it, not a single item, so
     * the handler can update selection across the whole list.
     */
    public interface OnItemClickListener {
        void onContentClicked(List<LanguageListItem> items, int index);

    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view)
        public TextView textView;

        public SectionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_view)
        public TextView textView;

        @BindView(R.id.iv_tag)
        public ImageView ivTag;

        @BindView(R.id.rl_content)
        public RelativeLayout rlContent;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Spacer rows bind nothing; the holder only wraps the inflated view.
     */
    public static class SpacerViewHolder extends RecyclerView.ViewHolder {

        public SpacerViewHolder(View view) {
            super(view);
        }
    }

}
