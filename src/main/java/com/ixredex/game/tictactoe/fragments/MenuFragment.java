/*
 * Builds the game's setup menu as a fragment. It inflates the layout, caches the option rows,
 * wires their click handlers and keeps pairs of on/off indicator views in step with the chosen
 * board size, opponent and difficulty. Each choice is written at once into static settings fields
 * on TttApp, and updateFragment then redraws indicators, alpha and clickability from the
 * fragment's two flags plus TttApp.settingsDifficulty. Picking the larger board forces a human
 * opponent, which in turn dims and disables the difficulty row. A cover-flow strip picks a theme
 * image whose index goes to TttApp.settingsTheme.
 */
package com.ixredex.game.tictactoe.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.martinappl.components.ui.containers.FeatureCoverFlow;
import com.ixredex.game.tictactoe.Core.ImageAdapter;
import com.ixredex.game.tictactoe.Main;
import com.ixredex.game.tictactoe.R;
import com.ixredex.game.tictactoe.TttApp;

public class MenuFragment extends Fragment {

    /**
     * These values are the codes stored in TttApp.settingsDifficulty: setDifficult writes them and
     * updateFragment compares the stored setting against them.
     */
    private static final int DIFFICULTY_EASY = 0;
    private static final int DIFFICULTY_NORMAL = 1;
    private static final int DIFFICULTY_HARD = 2;

    private TextView fieldsize3x3Tv;
    private TextView fieldsize6x6Tv;
    private TextView opponentKITv;
    private TextView opponentHumanTv;
    private TextView diffEasyTv;
    private TextView diffNormalTv;
    private TextView diffHardTv;
    private LinearLayout fieldsize3x3;
    private LinearLayout fieldsize6x6;
    private LinearLayout opponentKI;
    private LinearLayout opponentHuman;
    private LinearLayout diffEasy;
    private LinearLayout diffNormal;
    private LinearLayout diffHard;
    private Button start;

    /**
     * These two flags mirror the values written to TttApp; updateFragment reads them, not the
     * TttApp fields, to decide board-size and opponent indicators.
     */
    private boolean fieldsizeIs6x6;
    private boolean opponentIsKI;
    ImageAdapter adapter;

    /**
     * The array order defines the theme index: a cover-flow position is stored as
     * TttApp.settingsTheme, so reordering entries changes which image a saved index selects.
     */
    private static int[] imagePaths = {R.drawable.picker_a, R.drawable.picker_b, R.drawable.picker_c, R.drawable.picker_e, R.drawable.picker_easter, R.drawable.picker_spring, R.drawable.picker_summer, R.drawable.picker_winter, R.drawable.picker_xmas};

    /**
     * Static, so it is shared by every instance; it is reloaded from TttApp.settingsTheme each
     * time initThemeSelection runs.
     */
    private static int selectedTheme;
    private FeatureCoverFlow fcf;

    View thisView;

    /**
     * Callback the 6x6 click handler invokes through TttApp.activity.sell6x6Listener while
     * TttApp.INAPP_BOUGHT_SIX is false.
     */
    public interface Sell6x6Listener{
        public void sell6x6();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        thisView = view;

        // initViews must come first because initButtons and initTypeface dereference the fields it
        // fills.
        initViews(view);
        initButtons(view);
        initTypeface(view);

        // Every new view starts at the small board with opponentIsKI true, overwriting the stored
        // field-size and player-two settings; the stored difficulty is kept.
        setFieldsizeIs6x6(false);
        setOpponentIsKI(true);
        setup6x6Button();

        // Adds a new cover flow into the freshly inflated layout each time the view is created;
        // the second argument is not read.
        initThemeSelection(view, true);

        // Draws once so the indicators match the starting state before any tap.
        updateFragment(view);
        return view;
    }

    private void initViews(View view){

        fieldsize3x3Tv  = (TextView) view.findViewById(R.id.main_fieldsize_3x3_tv);
        fieldsize6x6Tv  = (TextView) view.findViewById(R.id.main_fieldsize_6x6_tv);
        fieldsize3x3    = (LinearLayout) view.findViewById(R.id.main_fieldsize_3x3);
        fieldsize6x6    = (LinearLayout) view.findViewById(R.id.main_fieldsize_6x6);

        opponentKITv    = (TextView) view.findViewById(R.id.main_opponent_ki_tv);
        opponentHumanTv = (TextView) view.findViewById(R.id.main_opponent_hu_tv);
        opponentKI      = (LinearLayout) view.findViewById(R.id.main_opponent_ki);
        opponentHuman   = (LinearLayout) view.findViewById(R.id.main_opponent_hu);

        diffEasyTv      = (TextView) view.findViewById(R.id.main_diff_easy_tv);
        diffNormalTv    = (TextView) view.findViewById(R.id.main_diff_normal_tv);
        diffHardTv      = (TextView) view.findViewById(R.id.main_diff_hard_tv);
        diffEasy        = (LinearLayout) view.findViewById(R.id.main_diff_easy);
        diffNormal      = (LinearLayout) view.findViewById(R.id.main_diff_normal);
        diffHard        = (LinearLayout) view.findViewById(R.id.main_diff_hard);

        start = (Button) view.findViewById(R.id.main_start_btn);
    }

    /**
     * Each option handler changes state through a setter and then calls updateFragment with the
     * captured root view, so redraws always use this view tree.
     */
    private void initButtons(final View view){

        view.findViewById(R.id.main_more).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                TttApp.activity.changeFragment(Main.info);
            }
        });


        fieldsize3x3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setFieldsizeIs6x6(false);
                updateFragment(view);
            }
        });

        fieldsize6x6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without the purchase the selection is left unchanged and the activity's listener
                // is called instead.
                if(!TttApp.INAPP_BOUGHT_SIX) {//checken ob 6x6 size gekauft wurde
                    TttApp.activity.sell6x6Listener.sell6x6();
                }else{
                    // Reapplies the row's alpha, since the purchase flag may have changed after
                    // onCreateView.
                    setup6x6Button();
                    setFieldsizeIs6x6(true);
                    setOpponentIsKI(false);
                    updateFragment(view);
                }
            }
        });

        opponentKI.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setOpponentIsKI(true);
                updateFragment(view);
            }
        });

        opponentHuman.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setOpponentIsKI(false);
                updateFragment(view);
            }
        });

        // Each difficulty listener is set on both the row and its text view, so tapping either
        // selects that level.
        View.OnClickListener diffEasyBtn = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setDifficult(DIFFICULTY_EASY);
                updateFragment(view);
            }
        };
        diffEasy.setOnClickListener(diffEasyBtn);
        diffEasyTv.setOnClickListener(diffEasyBtn);

        View.OnClickListener diffNormalBtn = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setDifficult(DIFFICULTY_NORMAL);
                updateFragment(view);
            }
        };
        diffNormal.setOnClickListener(diffNormalBtn);
        diffNormalTv.setOnClickListener(diffNormalBtn);

        View.OnClickListener diffHardBtn = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setDifficult(DIFFICULTY_HARD);
                updateFragment(view);
            }
        };
        diffHard.setOnClickListener(diffHardBtn);
        diffHardTv.setOnClickListener(diffHardBtn);

        start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
        		// The animation is started and the fragment is switched in the same click; the
        		// chosen options reach the next screen only through the TttApp settings fields.
        		start.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bounce));
                TttApp.activity.changeFragment(Main.game);
            }
        });

    }

    private void initTypeface(View view){
        fieldsize3x3Tv.setTypeface(TttApp.boldTypeface);
        fieldsize6x6Tv.setTypeface(TttApp.boldTypeface);
        opponentKITv.setTypeface(TttApp.boldTypeface);
        opponentHumanTv.setTypeface(TttApp.boldTypeface);
        diffEasyTv.setTypeface(TttApp.boldTypeface);
        diffNormalTv.setTypeface(TttApp.boldTypeface);
        diffHardTv.setTypeface(TttApp.boldTypeface);
        start.setTypeface(TttApp.regularTypeface);
    }

    /**
     * Only changes alpha (1 when bought, 0.5 otherwise); the row stays clickable, so taps on the
     * dimmed row still reach the purchase branch of its handler.
     */
    public void setup6x6Button(){
        if(TttApp.INAPP_BOUGHT_SIX) {
            fieldsize6x6.setAlpha(1.f);
        }else {
            fieldsize6x6.setAlpha(0.5f);
        }
    }

    /**
     * Stores 1 for the large board and 0 for the small one, and also resets the opponent: large
     * gives settingsPlayerTwo 0, small gives 1. Switching back to the small board therefore
     * reselects opponentIsKI even if the user had chosen the human opponent.
     */
    private void setFieldsizeIs6x6(boolean fieldSizeIs6x6) {
        this.fieldsizeIs6x6 = fieldSizeIs6x6;
        if(fieldSizeIs6x6){
            TttApp.settingsFieldSize = 1;
            setOpponentIsKI(false);
        }else{
            TttApp.settingsFieldSize = 0;
            setOpponentIsKI(true);
        }
    }

    private boolean getFieldsizeIs6x6() {
        return fieldsizeIs6x6;
    }

    /**
     * settingsPlayerTwo is 1 when opponentIsKI is true and 0 otherwise.
     */
    private void setOpponentIsKI(boolean opponentIsKI) {
        this.opponentIsKI = opponentIsKI;
        if(opponentIsKI) {
            TttApp.settingsPlayerTwo = 1;
        }else{
            TttApp.settingsPlayerTwo = 0;
        }
    }

    private boolean getOpponentIsKI() {
        return opponentIsKI;
    }

    /**
     * Any value other than the three codes falls back to EASY with a debug log; for example
     * setDifficult(5) stores 0.
     */
    private void setDifficult(int difficult) {
        if (difficult == DIFFICULTY_EASY){
            TttApp.settingsDifficulty = DIFFICULTY_EASY;
        }else if(difficult == DIFFICULTY_NORMAL){
            TttApp.settingsDifficulty = DIFFICULTY_NORMAL;
        }else if(difficult == DIFFICULTY_HARD){
            TttApp.settingsDifficulty = DIFFICULTY_HARD;
        }else{
            TttApp.settingsDifficulty = DIFFICULTY_EASY;
            Log.d("setDifficult", "Invalid input - difficult has been set to EASY");
        }
    }

    /**
     * Either array may be null and is then skipped, but each element is dereferenced, so an id
     * missing from the layout makes findViewById return null and setVisibility throw a
     * NullPointerException.
     */
    private void changeViewVis(View[] visViews, View[] inVisViews){
        if(visViews!=null) {
            for (View view : visViews) {
                view.setVisibility(View.VISIBLE);
            }
        }
        if(inVisViews!=null) {
            for (View view : inVisViews) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Unlike changeViewVis, the array itself must not be null.
     */
    private void changeViewClickable(View[] clickableViews, boolean clickable){
        for (View view : clickableViews) {
            view.setClickable(clickable);
        }
    }


    /**
     * Runs three passes in order: board size, opponent, difficulty. The opponent pass sets the
     * alpha of main_diff_ll again, so its value wins. Example: small board with a human opponent
     * gives 1.0 in the first pass and then 0.5 in the second, so the final alpha of the difficulty
     * row follows only the opponent flag.
     */
    private void updateFragment(View view){

        if(getFieldsizeIs6x6()){
            View[] visViews = {view.findViewById(R.id.main_fieldsize_3x3_off), view.findViewById(R.id.main_fieldsize_6x6_on)};
            View[] inVisViews = {view.findViewById(R.id.main_fieldsize_3x3_on), view.findViewById(R.id.main_fieldsize_6x6_off)};
            changeViewVis(visViews, inVisViews);

            View[] viewGroup = {opponentKI, opponentHuman};
            // With the large board both opponent rows stop taking taps, which keeps the human
            // opponent that setFieldsizeIs6x6 forced.
            changeViewClickable(viewGroup, false);

            view.findViewById(R.id.main_diff_ll).setAlpha(0.5f);
            view.findViewById(R.id.main_opponent_ll).setAlpha(0.5f);

        }else{
            View[] visViews = {view.findViewById(R.id.main_fieldsize_3x3_on), view.findViewById(R.id.main_fieldsize_6x6_off)};
            View[] inVisViews = {view.findViewById(R.id.main_fieldsize_3x3_off), view.findViewById(R.id.main_fieldsize_6x6_on)};
            changeViewVis(visViews, inVisViews);

            View[] viewGroup = {opponentKI, opponentHuman};
            changeViewClickable(viewGroup, true);

            view.findViewById(R.id.main_diff_ll).setAlpha(1.0f);
            view.findViewById(R.id.main_opponent_ll).setAlpha(1.0f);

        }

        // Difficulty rows accept taps only when opponentIsKI is true.
        if(getOpponentIsKI()){
            View[] visViews = {view.findViewById(R.id.main_opponent_ki_on), view.findViewById(R.id.main_opponent_hu_off)};
            View[] inVisViews = {view.findViewById(R.id.main_opponent_ki_off), view.findViewById(R.id.main_opponent_hu_on)};
            changeViewVis(visViews, inVisViews);

            View[] viewGroup = {diffEasy, diffNormal, diffHard};
            changeViewClickable(viewGroup, true);

            view.findViewById(R.id.main_diff_ll).setAlpha(1.0f);
        }else{
            View[] visViews = {view.findViewById(R.id.main_opponent_ki_off), view.findViewById(R.id.main_opponent_hu_on)};
            View[] inVisViews = {view.findViewById(R.id.main_opponent_ki_on), view.findViewById(R.id.main_opponent_hu_off)};
            changeViewVis(visViews, inVisViews);

            View[] viewGroup = {diffEasy, diffNormal, diffHard};
            changeViewClickable(viewGroup, false);

            view.findViewById(R.id.main_diff_ll).setAlpha(0.5f);
        }

        // With a human opponent none of the three branches runs, so the difficulty indicators keep
        // their last visibility while the row is dimmed and unclickable.
        if(TttApp.settingsDifficulty == DIFFICULTY_EASY && getOpponentIsKI()){
            View[] visViews = {view.findViewById(R.id.main_diff_easy_on), view.findViewById(R.id.main_diff_normal_off), view.findViewById(R.id.main_diff_hard_off)};
            View[] inVisViews = {view.findViewById(R.id.main_diff_easy_off), view.findViewById(R.id.main_diff_normal_on), view.findViewById(R.id.main_diff_hard_on)};
            changeViewVis(visViews, inVisViews);

        }else if(TttApp.settingsDifficulty == DIFFICULTY_NORMAL && getOpponentIsKI()){
            View[] visViews = {view.findViewById(R.id.main_diff_easy_off), view.findViewById(R.id.main_diff_normal_on), view.findViewById(R.id.main_diff_hard_off)};
            View[] inVisViews = {view.findViewById(R.id.main_diff_easy_on), view.findViewById(R.id.main_diff_normal_off), view.findViewById(R.id.main_diff_hard_on)};
            changeViewVis(visViews, inVisViews);

        }else if(TttApp.settingsDifficulty == DIFFICULTY_HARD && getOpponentIsKI()){
            View[] visViews = {view.findViewById(R.id.main_diff_easy_off), view.findViewById(R.id.main_diff_normal_off), view.findViewById(R.id.main_diff_hard_on)};
            View[] inVisViews = {view.findViewById(R.id.main_diff_easy_on), view.findViewById(R.id.main_diff_normal_on), view.findViewById(R.id.main_diff_hard_off)};
            changeViewVis(visViews, inVisViews);
        }
    }


    private void initThemeSelection(View view, boolean newMethod){

        selectedTheme = TttApp.settingsTheme;

        // The cast requires picker_a to be a bitmap drawable; its pixel size becomes the cover
        // size for every image in the strip.
        BitmapDrawable bd = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.picker_a, null);

        int width = bd.getBitmap().getWidth();
        int height = bd.getBitmap().getHeight();

        fcf = new FeatureCoverFlow(Main.activity);

        fcf.setRotationTreshold(0.5f);
        // A zero rotation angle and zero reflection opacity draw the covers flat without mirrored
        // copies.
        fcf.setMaxRotationAngle(0);
        fcf.setRadius(0.48f);
        fcf.setReflectionOpacity(0);
        fcf.setCoverWidth(width);
        fcf.setCoverHeight(height);
        fcf.setSpacing(0.5f);
        fcf.setPadding(0, 0, 0, 0);

        LinearLayout ll = (LinearLayout) view.findViewById(R.id.design);

        ll.addView(fcf);

        adapter = new ImageAdapter(getActivity(), imagePaths);

        fcf.setAdapter(adapter);
        // Selection and scroll position are both set to the stored theme, so the strip opens on
        // the saved choice.
        fcf.setSelection(selectedTheme);
        fcf.scrollToPosition(selectedTheme);
        fcf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView parent, View v, int position, long id) {
                // selectedTheme follows every selection callback, but TttApp.settingsTheme is
                // written only when the position equals the cover flow's current position.
                selectedTheme = position;
                if(selectedTheme == fcf.getCurrentPosition())
                    TttApp.settingsTheme = selectedTheme;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
