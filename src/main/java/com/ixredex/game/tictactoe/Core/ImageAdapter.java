/*
 * Gives one ImageView per drawable resource id, in array order, for the theme cover flow. getItem
 * returns the id itself and the position serves as item id.
 */
package com.ixredex.game.tictactoe.Core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One image per drawable id, for the theme cover flow.
 */
public class ImageAdapter extends BaseAdapter {

    private Context context;
    private int[] drawableIds;

    public ImageAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView. Anything else is replaced by a
        // new ImageView, which gets no layout parameters here.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setImageResource(drawableIds[position]);
        return image;
    }
}
