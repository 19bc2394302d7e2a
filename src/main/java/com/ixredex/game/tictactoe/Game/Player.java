package com.ixredex.game.tictactoe.Game;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.ixredex.game.tictactoe.TttApp;

/**
 * This class represents a player. Either having the status human or cpu,
 * it holds its symbol (kreuz or kreis), the bitmap to draw it in the field,
 * its number of wins and its ready state. A cpu player is also able to
 * return its next move.
 */
public class Player {

    private Bitmap bitmap;
    private boolean isHuman;
    private byte crossOrCircle;
    private int wins = 0;
    private boolean ready;

    /**
     * crossOrCircle is 1 for cross and 2 for circle, the same values Field writes into fieldStats.
     */
    public Player(byte crossOrCircle, Bitmap bitmap, boolean isHuman) {
        this.bitmap = bitmap;
        this.crossOrCircle = crossOrCircle;
        this.wins = 0;
        setHuman(isHuman);
    }

    /** Returns the next move of a cpu Player as a two digit "xy" String,
     * or null if none was found for the current settings.
     */
    public String getCpuField(int[][] placesStats) {
        int difficulty = TttApp.settingsDifficulty;
        // Both settings are read on every call, so a settings change affects the next CPU move.
        int fieldSize = TttApp.settingsFieldSize;
        String ergebnis = null;
        int cpu = 0;
        // Any symbol other than 2 plays as cross (1).
        if (crossOrCircle == 2) {
            cpu = 2;
        } else {
            cpu = 1;
        }

        // A field size other than 0 or 1, or a difficulty other than 0 to 2, leaves ergebnis null.
        // Field then leaves the turn with the CPU.
        if(fieldSize == 0) {
            switch (difficulty) {
                case 0: // Easy Three
                    Computer pc = new Computer (placesStats, difficulty, cpu);
                    Point coord = pc.getBestMove();
                    // Point (2, 0) becomes "20". Field reads one digit per coordinate.
                    ergebnis = "" + coord.x + coord.y;
                    break;
                case 1: // Middle Three
                    Computer pc1 = new Computer (placesStats, difficulty, cpu);
                    Point coord1 = pc1.getBestMove();
                    ergebnis = "" + coord1.x + coord1.y;
                    break;
                case 2: // Hard Three
                    Computer pc2 = new Computer (placesStats, difficulty, cpu);
                    ergebnis = pc2.hardFieldThree(placesStats);
                    break;
            }
        } else if(fieldSize == 1) {
            switch (difficulty) {
                case 0: // Easy Six
                    Computer pc = new Computer (placesStats, difficulty, cpu);
                    Point coord = pc.getBestMove();
                    ergebnis = "" + coord.x + coord.y;
                    break;
                case 1: // Middle Six
                    Computer pc1 = new Computer (placesStats, difficulty, cpu);
                    ergebnis = pc1.middleFieldSix(placesStats);
                    break;
                case 2: // Hard Six
                    Computer pc2 = new Computer (placesStats, difficulty, cpu);
                    ergebnis = pc2.hardFieldSix(placesStats);
                    break;
            }
        }
        return ergebnis;
    }


    public void setBitmap(Bitmap newBitmap) {
        bitmap = newBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isHuman() {
        return isHuman;
    }

    private void setHuman(boolean isHuman) {
        this.isHuman = isHuman;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public byte getSymbol() {
        return crossOrCircle;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean rdy) {
        this.ready = rdy;
    }

}
