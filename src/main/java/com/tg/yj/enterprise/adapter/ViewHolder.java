/*
 * Holds a row's text and delete views, kept as the row's tag so recycled rows skip the view
 * lookup.
 */
package com.tg.yj.enterprise.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于加载自定义 界面的相关控件
 */
class ViewHolder {
    TextView text;
    ImageView deleteImage;
}
