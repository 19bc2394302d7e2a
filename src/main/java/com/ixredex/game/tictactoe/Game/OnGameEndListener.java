package com.ixredex.game.tictactoe.Game;

/**
 * Told by Field when a round ends (result: 1 = cross wins, 2 = circle wins, 3 = draw).
 */
public interface OnGameEndListener {
    void onGameEnd(int result);
}
