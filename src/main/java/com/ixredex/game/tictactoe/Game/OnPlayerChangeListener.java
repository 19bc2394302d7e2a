package com.ixredex.game.tictactoe.Game;

/**
 * Told by Field whenever the turn passes to the given player.
 */
public interface OnPlayerChangeListener {
    void onPlayerChange(Player p);
}
