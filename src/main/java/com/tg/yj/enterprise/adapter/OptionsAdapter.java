/*
 * Binds each string in a caller-owned list to a dropdown row that has a text view and a delete
 * icon, which showDelete shows or removes for every row alike. Taps are not handled here: each
 * row's listeners post messages carrying its position to the handler given at construction.
 */
package com.tg.yj.enterprise.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.yj.enterprise.R;

import java.util.ArrayList;

/**
 * 帐号下拉列表适配器
 */
public class OptionsAdapter extends BaseAdapter {
    Handler handler;
    private boolean showDelete;
    private ArrayList items = new ArrayList();
    private Activity activity = null;

    public OptionsAdapter(Activity activity, Handler handler, ArrayList items, boolean show) {
        this.activity = activity;
        this.handler = handler;
        this.items = items;
        this.showDelete = show;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated and its child views are
        // cached in a ViewHolder stored as the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.dropdown_account_item, null);
            holder.text = (TextView) view.findViewById(R.id.item_text);
            holder.deleteImage = (ImageView) view.findViewById(R.id.delImage);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (showDelete) {
            holder.deleteImage.setVisibility(View.VISIBLE);
        } else {
            holder.deleteImage.setVisibility(View.GONE);
        }

        // Each list element must be a CharSequence such as a String; anything else throws
        // ClassCastException here.
        holder.text.setText((CharSequence) items.get(position));
        // New listeners are made on every bind so that a recycled row reports its current
        // position, not the one it was first built for.
        holder.text.setOnClickListener(new SelectClickListener(this, position));
        holder.deleteImage.setOnClickListener(new DeleteClickListener(this, position));
        return view;
    }
}
