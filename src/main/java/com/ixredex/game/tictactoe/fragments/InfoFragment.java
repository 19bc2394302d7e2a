/*
 * Shows the info screen: a grid of four link items, an app version label and a back button.
 * initView pairs each label string with a drawable id in an InfoItem and hands the list to a
 * GridAdapter. A tap bounces the tapped cell and passes its item to onItemClicked, which uses the
 * drawable id to pick a link string and opens it with an ACTION_VIEW intent. The back button
 * switches to Main.menu through TttApp.activity.
 */
package com.ixredex.game.tictactoe.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ixredex.game.tictactoe.Core.GridAdapter;
import com.ixredex.game.tictactoe.Main;
import com.ixredex.game.tictactoe.R;
import com.ixredex.game.tictactoe.TttApp;

import java.util.ArrayList;

public class InfoFragment extends Fragment {

    private GridView gridview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_info, container, false);
        // The grid and back button are wired before the version label is filled in.
        this.initView(v);

        // Set the app version
        try {
            TextView info_app_ver_tv = (TextView) v.findViewById(R.id.info_app_ver_tv);
            // Shows the installed versionName with a V prefix; if the lookup throws, the label
            // keeps the visibility set in the layout.
            info_app_ver_tv.setText("V" + (getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName));
            info_app_ver_tv.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /* HANDLE USER INTERACTION */
    private void onItemClicked(Object o) {

        // Cast
        InfoItem i = (InfoItem) o;

        // Intent
        switch (i.getDrawableSource()) {
            // The drawable id doubles as the action key, so each item needs its own icon; an
            // unknown id falls to default and does nothing.
            case R.drawable.info_web:
                String webUri = Main.activity.getResources().getString(R.string.link_web);
                Main.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
                break;
            case R.drawable.info_privacy_policy:
                String ppUri;

                // PAID
                if (TttApp.PAID) {
                    // Paid and free builds open different privacy policy links, chosen by
                    // TttApp.PAID.
                    ppUri = Main.activity.getResources().getString(R.string.link_pp_paid);
                } else {
                    // FREE
                    ppUri = Main.activity.getResources().getString(R.string.link_pp_free);
                }
                Main.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ppUri)));
                break;
            case R.drawable.info_legal_notice:
                String legUri = Main.activity.getResources().getString(R.string.link_legal_notice);
                Main.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(legUri)));
                break;
            case R.drawable.info_more_apps:
                String maUri = Main.activity.getResources().getString(R.string.link_more_apps_GOOGLE);
                Main.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(maUri)));
                break;
            default:
                break;
        }

    }

    /* INIT VIEW */

    private void initView(View v) {

        // GridView setup
        ArrayList<InfoItem> items = new ArrayList<>();

        // The list goes to GridAdapter as built here, so the order of these adds is the grid's
        // source order.
        items.add(new InfoItem(getResources().getString(R.string.info_web), R.drawable.info_web));
        items.add(new InfoItem(getResources().getString(R.string.info_pp), R.drawable.info_privacy_policy));
        items.add(new InfoItem(getResources().getString(R.string.info_legal_notice), R.drawable.info_legal_notice));
        items.add(new InfoItem(getResources().getString(R.string.info_more_apps), R.drawable.info_more_apps));

        // Init gridview
        gridview = (GridView) v.findViewById(R.id.gridview);
        gridview.setAdapter(new GridAdapter(items, getContext()));

        // Setup click listener for items
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Animate
                v.startAnimation(AnimationUtils.loadAnimation(InfoFragment.this.getActivity(), R.anim.bounce));
                // Handle
                InfoFragment.this.onItemClicked(gridview.getItemAtPosition(position));
            }
        });

        // Back button
        v.findViewById(R.id.info_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation goes through TttApp.activity and Main.menu instead of popping the
                // back stack.
                TttApp.activity.changeFragment(Main.menu);
            }
        });
    }

}
