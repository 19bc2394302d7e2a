/*
 * Builds the cells of a grid of info items. Each cell is the griditem_info layout, and its
 * griditem_text TextView gets the item's text, the app's regular typeface and the item's drawable.
 * The list passed in is kept as given, and a position doubles as its item id.
 */
package com.ixredex.game.tictactoe.Core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixredex.game.tictactoe.R;
import com.ixredex.game.tictactoe.TttApp;
import com.ixredex.game.tictactoe.fragments.InfoItem;

import java.util.ArrayList;

/**
 * Info grid cells: each InfoItem's text with its drawable above it.
 */
public class GridAdapter extends BaseAdapter {

    private ArrayList<InfoItem> items;
    private Context context;

    public GridAdapter(ArrayList<InfoItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is. Only when none is given is the layout inflated, with
        // attachToRoot false so that the grid adds the view itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.griditem_info, parent, false);
        TextView text = (TextView) view.findViewById(R.id.griditem_text);
        text.setText(items.get(position).getText());
        text.setTypeface(TttApp.regularTypeface);
        // The drawable id goes in the top slot, so the picture sits above the text; an id of 0
        // leaves that slot empty.
        text.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position).getDrawableSource(), 0, 0);
        return view;
    }
}
