/*
 * Runs the game screen: it hosts the Field view, keeps the cross and circle scores and a round
 * count, and drives a scoreboard that highlights whose turn it is. The Field calls back through
 * two listeners: onGameEnd adds to the score, counts the round, swaps the starting player after a
 * tie and resets the field, while onPlayerChange writes the scores to the TextViews and moves the
 * turn marker. The TttApp theme and field-size settings pick the background and score symbol
 * drawables. Every third finished round shows an interstitial ad unless ads were removed.
 */
package com.ixredex.game.tictactoe.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixredex.app.Advertisement;
import com.ixredex.game.tictactoe.Game.Field;
import com.ixredex.game.tictactoe.Game.OnGameEndListener;
import com.ixredex.game.tictactoe.Game.OnPlayerChangeListener;
import com.ixredex.game.tictactoe.Game.Player;
import com.ixredex.game.tictactoe.Main;
import com.ixredex.game.tictactoe.R;
import com.ixredex.game.tictactoe.TttApp;

public class GameFragment extends Fragment implements OnGameEndListener, OnPlayerChangeListener {

    /**
     * Created only in loadInterstitial when ads are not removed, and showInterstitial checks the
     * same flag before using it.
     */
    private Advertisement interstitial;

    private Field mGameView;

    private View scoreCrossBg, scoreCircleBg;
    private ImageView scoreCross, scoreCircle;
    private int scoreCrossDrawable, scoreCircleDrawable;
    /**
     * Drawable resource id used as the highlight background of the slot of the player to move.
     */
    private int scoreboardMarked;
    /**
     * Counters change in onGameEnd, but they are only written to the TextViews in initView and
     * onPlayerChange.
     */
    private int scoreOfCircle, scoreOfCross;
    private TextView crossScore, circleScore;

    /**
     * Finished rounds in this fragment instance, ties included; it sets the ad interval.
     */
    private int roundCount;

    LinearLayout scoreBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_game, container, false);

        // Scores and round count start again at zero each time the view is created.
        scoreOfCross = 0;
        scoreOfCircle = 0;
        roundCount = 0;

        this.initView(view);
        this.initHomeBtn(view);

        this.loadInterstitial(getContext());

        return view;
    }

    /* ADVERTISEMENT */

    // Load an interstitial
    private void loadInterstitial(Context c) {
        if (!TttApp.INAPP_ADS_REMOVED) {
            interstitial = new Advertisement(c);
            interstitial.setCoppa(true);
            String adMobId = getResources().getString(R.string.admob_interstitial_phone);
            interstitial.setAdmobId(adMobId, Advertisement.AdSize.INTERSTITIAL);
        }
    }

    // Show an interstitial
    private void showInterstitial() {
        if (!TttApp.INAPP_ADS_REMOVED) {
            Main.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Posted to the UI thread through Main.activity; any failure is only
                        // logged, so a missing ad does not stop the game.
                        interstitial.fullscreen();
                    } catch (Exception e) {
                        Log.d("INTERSTITIAL", e.getMessage());
                    }
                }
            });
        }
    }

    /* INIT VIEW */

    private void initView(View v) {
        v.setBackgroundColor(Color.BLACK);
        mGameView = (Field) v.findViewById(R.id.game);
        updateBackground();
        mGameView.setOnGameEndListener(this);
        mGameView.setOnPlayerChangeListener(this);

        // Save path to drawables
        scoreCrossDrawable = getResources().getIdentifier("cross_three_" + (TttApp.settingsTheme + 1), "drawable", TttApp.PACKAGE_NAME);
        // The theme index is zero-based while the drawable names start at one, so settingsTheme 0
        // gives cross_three_1 and circle_three_1.
        scoreCircleDrawable = getResources().getIdentifier("circle_three_" + (TttApp.settingsTheme + 1), "drawable", TttApp.PACKAGE_NAME);

        crossScore = (TextView) v.findViewById(R.id.score_player_one);
        circleScore = (TextView) v.findViewById(R.id.score_player_two);

        scoreBg = (LinearLayout) v.findViewById(R.id.game_frag_score_bg);
        // findViewById returns null when the layout has no such id, so this and the slot
        // backgrounds below are null-checked.
        if (scoreBg != null)
            scoreBg.setBackgroundColor(Color.BLACK);

        scoreCross = (ImageView) v.findViewById(R.id.score_cross_img);
        scoreCircle = (ImageView) v.findViewById(R.id.score_circle_img);

        scoreCrossBg = v.findViewById(R.id.score_cross_bg);
        scoreCircleBg = v.findViewById(R.id.score_circle_bg);

        circleScore.setText(String.valueOf(scoreOfCircle));
        crossScore.setText(String.valueOf(scoreOfCross));

        crossScore.setTextColor(Color.WHITE);
        circleScore.setTextColor(Color.WHITE);
        scoreboardMarked = R.drawable.scoreboard_marked;


        // First round - mark the player who begins (1 = cross, 2 = circle)
        if (Field.getWhoBegins() == 1)
            markCrossTurn();
        // Both values are checked separately, so a whoBegins other than 1 or 2 leaves neither slot
        // marked.
        if (Field.getWhoBegins() == 2)
            markCircleTurn();
    }

    private void initHomeBtn(View v) {
        v.findViewById(R.id.game_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    /* MARK CURRENT PLAYER */

    // Mark who plays currently
    private void markCrossTurn() {
        // Reset images and rect
        scoreCross.setImageResource(scoreCrossDrawable);
        scoreCircle.setImageResource(scoreCircleDrawable);

        // Mark Cross
        if (scoreCrossBg != null)
            scoreCrossBg.setBackgroundResource(scoreboardMarked);

        // Unmark Circle
        if (scoreCircleBg != null)
            scoreCircleBg.setBackgroundColor(Color.BLACK);

    }

    // Mark who plays currently
    private void markCircleTurn() {
        // Reset images and rect
        scoreCross.setImageResource(scoreCrossDrawable);
        scoreCircle.setImageResource(scoreCircleDrawable);

        // Mark Circle
        if (scoreCircleBg != null)
            scoreCircleBg.setBackgroundResource(scoreboardMarked);

        // Unmark Cross
        if (scoreCrossBg != null)
            scoreCrossBg.setBackgroundColor(Color.BLACK);

    }

    //Update the score symbol
    private void updateScoreSymbol(Player p) {
        // If the current player is PlayerOne
        if (p == mGameView.getPlayerOne()) {
            // Player one is shown as cross and player two as circle; the waiting player's score
            // turns gray.
            this.markCrossTurn();

            crossScore.setTextColor(Color.WHITE);
            circleScore.setTextColor(Color.GRAY);

        }

        // If the current player is PlayerTwo
        if (p == mGameView.getPlayerTwo()) {
            this.markCircleTurn();
            crossScore.setTextColor(Color.GRAY);
            circleScore.setTextColor(Color.WHITE);
        }
    }

    // Update the background depending on which theme has been selected
    private void updateBackground() {
        String resourceName;

        // Theme picks the background family: 2 gives c, 6 gives d, 1 and 4 give b, 3 and 8 give e,
        // 5 gives f, and any other value (0, 7, ...) gives a.
        switch (TttApp.settingsTheme) {
            case 2:
                resourceName = "background_c_";
                break;
            case 6:
                resourceName = "background_d_";
                break;
            case 1:
            case 4:
                resourceName = "background_b_";
                break;
            case 3:
            case 8:
                resourceName = "background_e_";
                break;
            case 5:
                resourceName = "background_f_";
                break;
            default:
                resourceName = "background_a_";
                break;
        }

        // Only field size 1 selects the 6x6 image; 0 and every other value use 3x3, so theme 4
        // with size 1 gives background_b_6x6.
        if (TttApp.settingsFieldSize == 0) {
            resourceName += "3x3";
        } else {
            if (TttApp.settingsFieldSize == 1) {
                resourceName += "6x6";
            } else {
                resourceName += "3x3";
            }
        }

        Log.d("IMAGERES", resourceName);
        // Look up the background drawable
        int resId = getResources().getIdentifier(resourceName, "drawable", TttApp.PACKAGE_NAME);
        // getIdentifier returns 0 for an unknown name, and a resource id of 0 leaves the field
        // with no background.
        mGameView.setBackgroundResource(resId);
    }

    /* SETTERS & GETTERS */

    private Field getGameView() {
        return mGameView;
    }

    /* HANDLE INTER-FRAGMENT-COMMUNICATION */

    // Increase the round count by one
    private void incrementRoundCount() {
        this.roundCount++;
        // The ad shows after rounds 3, 6, 9 and so on, since ties count as rounds too.
        if ((this.roundCount % 3) == 0) {
            showInterstitial();
        }
    }

    /**
     * Updates the score when a round ends and resets the field
     * (result: 1 = cross wins, 2 = circle wins, 3 = tie)
     */
    @Override
    public void onGameEnd(final int result) {
        // Update scoreboard
        if (result == 2)
            ++scoreOfCircle;
        else if (result == 1)
            ++scoreOfCross;

        incrementRoundCount();

        // Let handler change the field and who begins
        TttApp.delayedCode(new Runnable() {
            @Override
            public void run() {

                // The field is reset inside the delayed runnable, not directly in this callback;
                // an exception there is logged and swallowed.
                try {

                    // If there was tie swap who begins
                    if (result == 3)
                        TttApp.delayedCode(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Flips the starter: 2 becomes 1 and any other value becomes
                                    // 2. Only a tie reaches this, so after a win the starter stays
                                    // the same.
                                    int startPlayer = Field.getWhoBegins() == 2 ? 1 : 2;
                                    Field.setWhoBegins((byte) startPlayer);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 0);

                    // Reset field
                    getGameView().reset(false);


                } catch (Exception e) {
                    Log.d("GAME_END", " " + e.getMessage());
                    e.printStackTrace();
                }
            }

        }, 0);

    }

    /**
     * Called by the Field when the turn passes, and the point where the counters changed in
     * onGameEnd become visible. Nothing happens when getView() is null.
     */
    @Override
    public void onPlayerChange(Player p) {
        // Only if scoreboard is shown (not quitting)
        if (getView() != null) {
            // Invalidate fragment
            getView().postInvalidate();

            // Update scores
            circleScore.setText(String.valueOf(scoreOfCircle));
            crossScore.setText(String.valueOf(scoreOfCross));

            // Marks the player passed in by the Field as the one to move.
            updateScoreSymbol(p);
        }
    }

}
