package com.ixredex.game.tictactoe.Game;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Random;

/**
 * Chooses the computer's next cell on a square board where 0 is empty and 1 or 2 is a player's
 * marker. getBestMove reads the board given to the constructor; the String methods take their own
 * placesStats grid and return the cell as two digits, first index then second index.
 */
public class Computer {

    private int[][] board;
    private ArrayList<ArrayList<Integer>> priorityBoard = new ArrayList<ArrayList<Integer>>();

    private int size;
    private int hitsToWin;
    private int cpu;
    private int player;
    private Random rand = new Random();

    // 0: Easy, 1: Medium, 2: Hard
    private int difficulty;

    public Computer(int[][] board, int difficulty, int cpu) {
        // The array reference is kept, not copied, so every move is computed from whatever the
        // caller has written into it since construction.
        this.board = board;
        size = board.length;
        this.difficulty = difficulty;

        // the player gets the marker the computer doesn't use
        if (cpu == 1) {
            this.cpu = 1;
            this.player = 2;
        } else {
            // Any value other than 1, including 0 or 3, makes the computer marker 2.
            this.cpu = 2;
            this.player = 1;
        }
        checkHitsToWin();

    }

    /**
     * Only size 6 uses the 6x6 search; every other size, not just 3, goes through getMove3.
     */
    public Point getBestMove() {
        if (size == 6) {
            return getMove6();
        } else {
            return getMove3();
        }
    }

    /**
     * A 6x6 board needs four in a row (6 - 2). Any other size needs a full line, which is 3 on a
     * 3x3 board.
     */
    private void checkHitsToWin() {
        if(size == 6){
            hitsToWin = size-2;
        }else{
            hitsToWin = size;
        }
    }

    private Point getMove3() {
        Point cpuMove = new Point(-1, -1);
        Point playerMove = new Point(-1, -1);

        // easy difficulty, just get a random point
        if (difficulty == 0) {
            cpuMove = getRandomPoint();
            if (cpuMove != null)
                return cpuMove;
        }

        // if the difficulty is not easy, check for possible wins
        // Medium
        if (difficulty == 1) {
            // occasionally play a random move
            if (rand.nextInt(4) < 1) {
                cpuMove = getRandomPoint();
                if (cpuMove != null)
                    return cpuMove;
            } else {
                // The other three draws in four (nextInt(4) of 1, 2 or 3) make medium look for a
                // win or block exactly like hard.
                cpuMove = checkPossibleWinsForMoves(hitsToWin, cpu);
                playerMove = checkPossibleWinsForMoves(hitsToWin, player);
            }

        }

        // Hard
        if (difficulty == 2) {
            cpuMove = checkPossibleWinsForMoves(hitsToWin, cpu);
            playerMove = checkPossibleWinsForMoves(hitsToWin, player);
        }

        // An x of -1 is the "nothing found" value from checkPossibleWinsForMoves. An own winning
        // move is tried before blocking the player.
        if (cpuMove.x != -1) {
            return cpuMove;
        } else if (playerMove.x != -1) {
            return playerMove;
        } else {
            // neither the player nor the computer can win next move
            // play random
            return getRandomPoint();
        }
    }

    private Point getMove6() {
        Point cpuMove = new Point(-1, -1);
        Point playerMove = new Point(-1, -1);
        Point cpuFork = new Point(-1, -1);
        Point playerBlock = new Point(-1, -1);

        // easy difficulty, only look for immediate wins and losses
        if (difficulty == 0) {
            // Easy on 6x6 still wins or blocks four in a row but never looks for the three-cell
            // lines. When neither exists it falls through to the scoring board.
            cpuMove = checkPossibleWinsForMoves(hitsToWin, cpu);
            playerMove = checkPossibleWinsForMoves(hitsToWin, player);
        }

        // if the difficulty is not easy, check for possible wins
        // if we want perfect moves for the cpu, if he cant win himself, he
        // should try to block the player
        if (difficulty == 1) {
            // occasionally also look for forks and blocks
            if (rand.nextInt(4) < 1) {
                cpuMove = checkPossibleWinsForMoves(hitsToWin, cpu);
                playerMove = checkPossibleWinsForMoves(hitsToWin, player);
                // hitsToWin - 1 = 3 looks for three-cell windows with two of a marker and one
                // empty cell, one step short of a winning window.
                cpuFork = checkPossibleWinsForMoves(hitsToWin-1, cpu);
                playerBlock = checkPossibleWinsForMoves(hitsToWin-1, player);
            } else {
                cpuMove = checkPossibleWinsForMoves(hitsToWin, cpu);
                playerMove = checkPossibleWinsForMoves(hitsToWin, player);
            }

        }

        if (difficulty == 2) {
            cpuMove = checkPossibleWinsForMoves(hitsToWin, cpu);
            playerMove = checkPossibleWinsForMoves(hitsToWin, player);
            cpuFork = checkPossibleWinsForMoves(hitsToWin-1, cpu);
            playerBlock = checkPossibleWinsForMoves(hitsToWin-1, player);
        }

        // Order matters. Finishing own four beats blocking the player's four, which beats
        // extending an own three-cell line, which beats blocking the player's; the scoring board
        // is the last resort.
        if (cpuMove.x != -1) {
            return cpuMove;
        } else if (playerMove.x != -1) {
            return playerMove;
        }else if (cpuFork.x != -1) {
            return cpuFork;
        }else if (playerBlock.x != -1){
            return playerBlock;
        }else {
            // neither the player nor the computer can win next move
            // play what seems to be best, based on position values
            priorityBoard.clear();
            // Rebuilt from zero on every call, so no score from an earlier move carries over.
            for(int x = 0; x < size; x++){
                ArrayList<Integer> array = new ArrayList<Integer>();
                for(int y = 0; y < size; y++){
                    array.add(0);
                }
                priorityBoard.add(array);
            }

            int weight;
            for(int x = 0; x < size; x++){
                for(int y = 0; y < size; y++){
                    weight = 0;
                    // Occupied cells are pinned far below zero. Writing -10000 replaces whatever
                    // earlier cells spread here. Later cells still add, but at most 35 cells times
                    // 16 = 560, so the cell stays below the -100 starting maximum and is never
                    // picked.
                    if(board[x][y] != 0){
                        priorityBoard.get(x).set(y, -10000);
                    }
                    // Each cell's weight spreads along all eight directions, halving per step. An
                    // own marker (32) adds 16, 8, 4, 2, 1 at distances 1 to 5. A player's marker
                    // (24) adds 12, 6, 3, 1, 0. An empty cell (16) adds 8, 4, 2, 1, 0.
                    if(board[x][y] == 0){
                        weight = 16;
                    }
                    if(board[x][y] == cpu){
                        weight = 32;
                    }
                    if(board[x][y] == player){
                        weight = 24;
                    }

                    // check left
                    for(int i = 1; y-i >= 0; i++){
                        // The int cast covers the whole sum, so a fractional share such as 24 / 16
                        // = 1.5 is cut together with it. For the non-negative scores of empty
                        // cells that simply drops the fraction.
                        Integer score = (int) (priorityBoard.get(x).get(y-i) + weight / Math.pow(2, i));
                        priorityBoard.get(x).set(y-i, score);
                    }
                    // check right

                    for(int i = 1; y+i < size; i++){
                        Integer score = (int) (priorityBoard.get(x).get(y+i) + weight / Math.pow(2, i));
                        priorityBoard.get(x).set(y+i, score);
                    }

                    // check up
                    for(int i = 1; x-i >= 0; i++){
                        Integer score = (int) (priorityBoard.get(x-i).get(y) + weight / Math.pow(2, i));
                        priorityBoard.get(x-i).set(y, score);
                    }

                    // check down
                    for(int i = 1; x+i < size; i++){
                        Integer score = (int) (priorityBoard.get(x+i).get(y) + weight / Math.pow(2, i));
                        priorityBoard.get(x+i).set(y, score);
                    }

                    // check upper left
                    for(int i = 1; (y-i >= 0) && (x-i >= 0); i++){
                        Integer score = (int) (priorityBoard.get(x-i).get(y-i) + weight / Math.pow(2, i));
                        priorityBoard.get(x-i).set(y-i, score);
                    }

                    // check lower left
                    for(int i = 1; (y-i >= 0) && (x+i < size); i++){
                        Integer score = (int) (priorityBoard.get(x+i).get(y-i) + weight / Math.pow(2, i));
                        priorityBoard.get(x+i).set(y-i, score);
                    }

                    // check upper right
                    for(int i = 1; (y+i < size) && (x-i >= 0); i++){
                        Integer score = (int) (priorityBoard.get(x-i).get(y+i) + weight / Math.pow(2, i));
                        priorityBoard.get(x-i).set(y+i, score);
                    }

                    // check lower right
                    for(int i = 1; (y+i < size) && (x+i < size); i++){
                        Integer score = (int) (priorityBoard.get(x+i).get(y+i) + weight / Math.pow(2, i));
                        priorityBoard.get(x+i).set(y+i, score);
                    }
                }
            }

            // Starting at -100 lets any empty cell (score 0 or more) beat the pinned occupied
            // cells. Strict > keeps the first best cell in x-then-y order on ties. If no cell is
            // empty, nothing beats -100 and (0, 0) is returned.
            int max = -100;
            int tempX = 0;
            int tempY = 0;
            int lookIntoPriorityBoard;
            for(int x = 0; x <size; x++){
                for(int y = 0; y < size; y++){
                    lookIntoPriorityBoard = priorityBoard.get(x).get(y);
                    if(lookIntoPriorityBoard > max){
                        max = lookIntoPriorityBoard;
                        tempX = x;
                        tempY = y;

                    }
                }
            }
            return new Point(tempX, tempY);

        }

    }

    /**
     * this method validates the coordinates an cpu generates
     * @param x x coordinate
     * @param y y coordinate
     * @return returns true, if the coordinates are within the allowed range and if in the field are not already occupied by a player
     */
    private boolean validateMove(int x, int y) {
        // Only upper bounds are checked. The only caller in this class passes values from
        // nextInt(size), which are never negative.
        if (x >= size || y >= size || board[x][y] != 0)
            return false;
        else
            return true;
    }

    /**
     * Returns an empty cell that completes a window of hitsToWin cells holding hitsToWin - 1 of
     * the given marker and no opposing marker, chosen at random among all such windows, or (-1,
     * -1) if there is none. The parameter cpu shadows the field and may be either marker.
     */
    private Point checkPossibleWinsForMoves(int hitsToWin, int cpu) {
        boolean canWin = true;
        // From here hitsToWin is the number of own markers required, and the window spans one cell
        // more. On 3x3 that is a window of 3 with two own and one empty; on 6x6 with 4 it is a
        // window of 4 with three own and one empty.
        hitsToWin -= 1;
        ArrayList<Point> possibleMoves = new ArrayList<Point>(); //stores all hits that result in a win

        for (int x = 0; x < size && canWin; x++) {
            for (int y = 0; y < size && canWin; y++) {

                // init hit counters and save possible moves
                int hitCounter = 0;
                int tempX = 0;
                int tempY = 0;

                // check horizontal
                for (int i = 0; i <= hitsToWin && x + hitsToWin < size
                        && canWin; i++) {
                    // An opposing marker pushes the counter to 1000 or more, so the window can
                    // never match. An empty cell records its position. A match means the window
                    // holds exactly one empty cell, so tempX and tempY were set inside this window
                    // even though they are not reset between directions.
                    if (cpu == board[x + i][y])
                        hitCounter++;
                    else if (board[x + i][y] == 0) {
                        tempX = x + i;
                        tempY = y;
                    } else
                        hitCounter = 1000;
                }

                if (hitCounter == hitsToWin) {
                    possibleMoves.add(new Point(tempX, tempY));
                }

                // reset hit counter
                hitCounter = 0;

                // check vertical
                for (int i = 0; i <= hitsToWin && y + hitsToWin < size
                        && canWin; i++) {
                    if (cpu == board[x][y + i])
                        hitCounter++;
                    else if (board[x][y + i] == 0) {
                        tempX = x;
                        tempY = y + i;
                    } else
                        hitCounter = 1000;
                }

                if (hitCounter == hitsToWin) {
                    possibleMoves.add(new Point(tempX, tempY));
                }

                hitCounter = 0;

                // check diagonal down
                for (int i = 0; i <= hitsToWin && x + hitsToWin < size
                        && y + hitsToWin < size && canWin; i++) {
                    if (cpu == board[x + i][y + i])
                        hitCounter++;
                    else if (board[x + i][y + i] == 0) {
                        tempX = x + i;
                        tempY = y + i;
                    } else
                        hitCounter = 1000;
                }

                if (hitCounter == hitsToWin) {
                    possibleMoves.add(new Point(tempX, tempY));
                }

                // reset hit counter
                hitCounter = 0;

                // check diagonal up
                for (int i = 0; i <= hitsToWin && x + hitsToWin < size && y
                        - hitsToWin >= 0 && canWin; i++) {
                    if (cpu == board[x + i][y - i])
                        hitCounter++;
                    else if (board[x + i][y - i] == 0) {
                        tempX = x + i;
                        tempY = y - i;
                    } else
                        hitCounter = 1000;
                }

                if (hitCounter == hitsToWin) {
                    possibleMoves.add(new Point(tempX, tempY));
                }

            }

        }
        // A cell that completes several windows is added once per window, so it is proportionally
        // more likely to be drawn.
        return possibleMoves.size() > 0 ? possibleMoves.get(rand
                .nextInt(possibleMoves.size())) : new Point(-1, -1);
    }

    /**
     * generate a random x and y and see if they are valid.
     * restart until a valid x and y are found
     * @return valid point
     */
    private Point getRandomPoint() {
        int x = rand.nextInt(size);
        int y = rand.nextInt(size);

        // Ends only once an empty cell is drawn, so callers need at least one empty cell on the
        // board.
        while (!validateMove(x, y)) {
            x = rand.nextInt(size);
            y = rand.nextInt(size);
        }
        return new Point(x,y);
    }

    //Feld.placesStats[x][y] == 0 -> Feld frei -> nur diese Felder können belegt und gesucht werden
    //Feld.placesStats[x][y] == 1 -> Feld belegt von Spieler 1
    //Feld.placesStats[x][y] == 2 -> Feld belegt von Spieler 2
    String hardFieldThree(int[][] placesStats) {
        // 10 lies outside the cell indices 0 to 8 and means no move has been chosen yet. Each
        // later rule group runs only while it is still 10.
        int ergebnis = 10;
        // Flattens the 3x3 grid so that index = x + 3 * y; index 5 is placesStats[2][1]. Only
        // [0..2][0..2] is read.
        int[] oldPlacesStats = {placesStats[0][0], placesStats[1][0], placesStats[2][0], placesStats[0][1],
                placesStats[1][1], placesStats[2][1], placesStats[0][2], placesStats[1][2], placesStats[2][2]};
        int computer;
        int der_andere;
        if (cpu == 2) {
            computer = 2;
            der_andere = 1;
        } else {
            computer = 1;
            der_andere = 2;
        }

        // Own two-in-a-row is checked first. The player's is checked only if no own winning cell
        // was found, so winning beats blocking.
        ergebnis = checkTwoInRow(ergebnis, computer, oldPlacesStats);

        ergebnis = checkTwoInRow(ergebnis,der_andere,oldPlacesStats);

        //Wenn zwei Felder vom anderen Spieler belegt sind und die Mitte vom Computer,
        //wählt der Computer das passende freie Feld
        if (ergebnis == 10) {
            // Within this group every matching rule overwrites ergebnis, so when several match,
            // the last one in the listing decides. The centre and corner rules at the end
            // therefore take precedence over the earlier ones.
            if (oldPlacesStats[0] == der_andere && oldPlacesStats[8] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[1] == 0) {
                ergebnis = 1;
            }
            if (oldPlacesStats[0] == der_andere && oldPlacesStats[7] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[6] == 0) {
                ergebnis = 6;
            }
            if (oldPlacesStats[2] == der_andere && oldPlacesStats[6] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[1] == 0) {
                ergebnis = 1;
            }
            if (oldPlacesStats[8] == der_andere && oldPlacesStats[1] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[2] == 0) {
                ergebnis = 2;
            }
            if (oldPlacesStats[1] == der_andere && oldPlacesStats[6] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[0] == 0) {
                ergebnis = 0;
            }
            if (oldPlacesStats[2] == der_andere && oldPlacesStats[7] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[8] == 0) {
                ergebnis = 8;
            }
            if (oldPlacesStats[0] == der_andere && oldPlacesStats[5] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[2] == 0) {
                ergebnis = 2;
            }
            if (oldPlacesStats[5] == der_andere && oldPlacesStats[6] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[8] == 0) {
                ergebnis = 8;
            }
            if (oldPlacesStats[3] == der_andere && oldPlacesStats[8] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[6] == 0) {
                ergebnis = 6;
            }
            if (oldPlacesStats[2] == der_andere && oldPlacesStats[3] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[0] == 0) {
                ergebnis = 0;
            }
            if (oldPlacesStats[5] == der_andere && oldPlacesStats[6] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[8] == 0) {
                ergebnis = 8;
            }
            if (oldPlacesStats[2] == der_andere && oldPlacesStats[3] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[0] == 0) {
                ergebnis = 0;
            }
            if (oldPlacesStats[0] == der_andere && oldPlacesStats[5] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[0] == 0) {
                ergebnis = 2;
            }
            if (oldPlacesStats[3] == der_andere && oldPlacesStats[8] == der_andere && oldPlacesStats[4] == computer && oldPlacesStats[6] == 0) {
                ergebnis = 6;
            }


            //Hat der Computer die Mitte und ein weiteres Feld, wählt er ein passendes freies Feld
            if (oldPlacesStats[2] == computer && oldPlacesStats[4] == computer && oldPlacesStats[0] == 0 && oldPlacesStats[1] == 0 && oldPlacesStats[7] == 0) {
                ergebnis = 1;
            }
            if (oldPlacesStats[4] == computer && oldPlacesStats[8] == computer && oldPlacesStats[2] == 0 && oldPlacesStats[3] == 0 && oldPlacesStats[5] == 0) {
                ergebnis = 5;
            }
            if (oldPlacesStats[4] == computer && oldPlacesStats[6] == computer && oldPlacesStats[1] == 0 && oldPlacesStats[7] == 0 && oldPlacesStats[8] == 0) {
                ergebnis = 7;
            }
            if (oldPlacesStats[0] == computer && oldPlacesStats[4] == computer && oldPlacesStats[3] == 0 && oldPlacesStats[5] == 0 && oldPlacesStats[6] == 0) {
                ergebnis = 3;
            }

            if (oldPlacesStats[1] == computer && oldPlacesStats[4] == computer && oldPlacesStats[5] == der_andere && oldPlacesStats[7] == der_andere && oldPlacesStats[2] == 0) {
                ergebnis = 2;
            }
            if (oldPlacesStats[4] == computer && oldPlacesStats[5] == computer && oldPlacesStats[3] == der_andere && oldPlacesStats[7] == der_andere && oldPlacesStats[8] == 0) {
                ergebnis = 8;
            }
            if (oldPlacesStats[4] == computer && oldPlacesStats[7] == computer && oldPlacesStats[1] == der_andere && oldPlacesStats[3] == der_andere && oldPlacesStats[6] == 0) {
                ergebnis = 6;
            }
            if (oldPlacesStats[3] == computer && oldPlacesStats[4] == computer && oldPlacesStats[1] == der_andere && oldPlacesStats[5] == der_andere && oldPlacesStats[0] == 0) {
                ergebnis = 0;
            }

            //Falls die Mitte nicht vom anderen belegt ist und der Computer eine Ecke hat, dann gegenüberliegende Ecke
            if (oldPlacesStats[4] != der_andere && oldPlacesStats[0] == computer && oldPlacesStats[8] == 0) {
                ergebnis = 8;
            }
            if (oldPlacesStats[4] != der_andere && oldPlacesStats[2] == computer && oldPlacesStats[6] == 0) {
                ergebnis = 6;
            }
            if (oldPlacesStats[4] != der_andere && oldPlacesStats[6] == computer && oldPlacesStats[2] == 0) {
                ergebnis = 2;
            }
            if (oldPlacesStats[4] != der_andere && oldPlacesStats[8] == computer && oldPlacesStats[0] == 0) {
                ergebnis = 0;
            }

            //Falls zwei seiten zwischen denen eine Ecke liegt, beispielsweise links und oben, der Ecke Frei, nimmt der PC diese Ecke
            if (oldPlacesStats[3] == der_andere && oldPlacesStats[7] == der_andere && oldPlacesStats[6] == 0) {
                ergebnis = 6;
            }
            if (oldPlacesStats[3] == der_andere && oldPlacesStats[7] == der_andere && oldPlacesStats[6] == 0) {
                ergebnis = 6;
            }
            if (oldPlacesStats[5] == der_andere && oldPlacesStats[7] == der_andere && oldPlacesStats[8] == 0) {
                ergebnis = 8;
            }
            if (oldPlacesStats[1] == der_andere && oldPlacesStats[3] == der_andere && oldPlacesStats[0] == 0) {
                ergebnis = 0;
            }
            if (oldPlacesStats[1] == der_andere && oldPlacesStats[5] == der_andere && oldPlacesStats[2] == 0) {
                ergebnis = 2;
            }


            //Ist die Mitte frei und hat der andere ein Feld belegt, nimmt der Computer die Mitte;
            //hat der andere die Mitte, nimmt der Computer eine freie Ecke
            if ((oldPlacesStats[0] == der_andere || oldPlacesStats[2] == der_andere || oldPlacesStats[6] == der_andere || oldPlacesStats[8] == der_andere) && oldPlacesStats[4] == 0) {
                ergebnis = 4;
            }

            if ((oldPlacesStats[1] == der_andere || oldPlacesStats[3] == der_andere || oldPlacesStats[5] == der_andere || oldPlacesStats[7] == der_andere) && oldPlacesStats[4] == 0) {
                ergebnis = 4;
            }
            if (oldPlacesStats[4] == der_andere && oldPlacesStats[0] == 0) {
                ergebnis = 0;
            }
            if (oldPlacesStats[4] == der_andere && oldPlacesStats[2] == 0) {
                ergebnis = 2;
            }
            if (oldPlacesStats[4] == der_andere && oldPlacesStats[6] == 0) {
                ergebnis = 6;
            }
            if (oldPlacesStats[4] == der_andere && oldPlacesStats[8] == 0) {
                ergebnis = 8;
            }


        }
        if (ergebnis == 10) {
            // Fallback walk over the cells in order, where each empty cell replaces the previous
            // choice. Once a cell is chosen, each step, including the one that chose it, stops the
            // walk with probability 0.33 (cell = 10 ends the loop). Without an early stop the last
            // empty cell is used.
            for (int cell = 0; cell <= 8; cell++) {
                if (oldPlacesStats[cell] == 0) {
                    ergebnis = cell;
                }
                if (ergebnis != 10) {
                    double chance = Math.random();
                    if (chance <= 0.33) {
                        cell = 10;
                    }
                }
            }

        }

        String newFormatResult = null;
        // Converts the flat index back to x then y, so 3 becomes "01". If no cell was empty,
        // ergebnis stays 10, no case matches and null is returned.
        switch (ergebnis){
            case 0: newFormatResult = "00"; break;
            case 1: newFormatResult = "10"; break;
            case 2: newFormatResult = "20"; break;
            case 3: newFormatResult = "01"; break;
            case 4: newFormatResult = "11"; break;
            case 5: newFormatResult = "21"; break;
            case 6: newFormatResult = "02"; break;
            case 7: newFormatResult = "12"; break;
            case 8: newFormatResult = "22"; break;
        }

        return newFormatResult;

    }

    /**
     *
     * @param ergebnis is the location where the computer will lay his next symbol
     * @param player is an int, who's turn participant will get checked (1 or 2)
     * @param oldPlacesStats will check those fields for the player number and decide what to do
     * @return the result of the check
     */
    private int checkTwoInRow(int ergebnis, int player, int[] oldPlacesStats) {
        //Wenn ein Spieler zwei Felder derselben Reihe hat, nimmt der Computer das dritte
        if (ergebnis == 10) {
            // Covers all eight lines with every placement of two filled cells and one empty cell.
            // Every condition is tested, so when several lines qualify, the last match in this
            // list is returned. Nothing changes unless ergebnis is still 10, so a result from an
            // earlier call is kept.
            if (oldPlacesStats[0] == player && oldPlacesStats[1] == player && oldPlacesStats[2] == 0) {
                ergebnis = 2;
            }
            if (oldPlacesStats[0] == player && oldPlacesStats[2] == player && oldPlacesStats[1] == 0) {
                ergebnis = 1;
            }
            if (oldPlacesStats[1] == player && oldPlacesStats[2] == player && oldPlacesStats[0] == 0) {
                ergebnis = 0;
            }
            if (oldPlacesStats[3] == player && oldPlacesStats[4] == player && oldPlacesStats[5] == 0) {
                ergebnis = 5;
            }
            if (oldPlacesStats[3] == player && oldPlacesStats[5] == player && oldPlacesStats[4] == 0) {
                ergebnis = 4;
            }
            if (oldPlacesStats[4] == player && oldPlacesStats[5] == player && oldPlacesStats[3] == 0) {
                ergebnis = 3;
            }
            if (oldPlacesStats[6] == player && oldPlacesStats[7] == player && oldPlacesStats[8] == 0) {
                ergebnis = 8;
            }
            if (oldPlacesStats[6] == player && oldPlacesStats[8] == player && oldPlacesStats[7] == 0) {
                ergebnis = 7;
            }
            if (oldPlacesStats[7] == player && oldPlacesStats[8] == player && oldPlacesStats[6] == 0) {
                ergebnis = 6;
            }
            if (oldPlacesStats[0] == player && oldPlacesStats[3] == player && oldPlacesStats[6] == 0) {
                ergebnis = 6;
            }
            if (oldPlacesStats[0] == player && oldPlacesStats[6] == player && oldPlacesStats[3] == 0) {
                ergebnis = 3;
            }
            if (oldPlacesStats[3] == player && oldPlacesStats[6] == player && oldPlacesStats[0] == 0) {
                ergebnis = 0;
            }
            if (oldPlacesStats[1] == player && oldPlacesStats[4] == player && oldPlacesStats[7] == 0) {
                ergebnis = 7;
            }
            if (oldPlacesStats[1] == player && oldPlacesStats[7] == player && oldPlacesStats[4] == 0) {
                ergebnis = 4;
            }
            if (oldPlacesStats[4] == player && oldPlacesStats[7] == player && oldPlacesStats[1] == 0) {
                ergebnis = 1;
            }
            if (oldPlacesStats[2] == player && oldPlacesStats[5] == player && oldPlacesStats[8] == 0) {
                ergebnis = 8;
            }
            if (oldPlacesStats[2] == player && oldPlacesStats[8] == player && oldPlacesStats[5] == 0) {
                ergebnis = 5;
            }
            if (oldPlacesStats[5] == player && oldPlacesStats[8] == player && oldPlacesStats[2] == 0) {
                ergebnis = 2;
            }
            if (oldPlacesStats[0] == player && oldPlacesStats[4] == player && oldPlacesStats[8] == 0) {
                ergebnis = 8;
            }
            if (oldPlacesStats[4] == player && oldPlacesStats[8] == player && oldPlacesStats[0] == 0) {
                ergebnis = 0;
            }
            if (oldPlacesStats[0] == player && oldPlacesStats[8] == player && oldPlacesStats[4] == 0) {
                ergebnis = 4;
            }
            if (oldPlacesStats[2] == player && oldPlacesStats[4] == player && oldPlacesStats[6] == 0) {
                ergebnis = 6;
            }
            if (oldPlacesStats[4] == player && oldPlacesStats[6] == player && oldPlacesStats[2] == 0) {
                ergebnis = 2;
            }
            if (oldPlacesStats[2] == player && oldPlacesStats[6] == player && oldPlacesStats[4] == 0) {
                ergebnis = 4;
            }
        }
        return ergebnis;
    }

    //Feld.placesStats[x][y] == 0 -> Feld frei -> nur diese Felder können belegt und gesucht werden
    //Feld.placesStats[x][y] == 1 -> Feld belegt von Spieler 1
    //Feld.placesStats[x][y] == 2 -> Feld belegt von Spieler 2
    String middleFieldSix(int[][] placesStats) {
        Random random = new Random();
        // 7 is outside the 6x6 index range and marks that no rule has picked a cell yet.
        int ergebnis_x = 7;
        int ergebnis_y = 7;
        int computer;
        int der_andere;
        if (cpu == 2) {
            computer = 2;
            der_andere = 1;
        } else {
            computer = 1;
            der_andere = 2;
        }
        String conter;

        // Only the first two characters of conter's answer are used, each a single digit from 0 to
        // 5. An own four-window win is tried first, then blocking the player's.
        conter = conter(computer, 4, placesStats);
        if (!conter.equals("")) {
            ergebnis_x = Integer.parseInt("" + conter.charAt(0));
            ergebnis_y = Integer.parseInt("" + conter.charAt(1));
        }

        if (ergebnis_x == 7 && ergebnis_y == 7) {
            conter = conter(der_andere, 4, placesStats);
            if (!conter.equals("")) {
                ergebnis_x = Integer.parseInt("" + conter.charAt(0));
                ergebnis_y = Integer.parseInt("" + conter.charAt(1));
            }
        }

        // For three-cell windows the order depends on who opened. When Field.getWhoBegins()
        // returns the cpu marker, own lines are extended before the player's are blocked;
        // otherwise blocking comes first.
        if (Field.getWhoBegins() == cpu) {

            if (ergebnis_x == 7 && ergebnis_y == 7) {
                conter = conter(computer, 3, placesStats);
                if (!conter.equals("")) {
                    ergebnis_x = Integer.parseInt("" + conter.charAt(0));
                    ergebnis_y = Integer.parseInt("" + conter.charAt(1));
                }
            }

            if (ergebnis_x == 7 && ergebnis_y == 7) {
                conter = conter(der_andere, 3, placesStats);
                if (!conter.equals("")) {
                    ergebnis_x = Integer.parseInt("" + conter.charAt(0));
                    ergebnis_y = Integer.parseInt("" + conter.charAt(1));
                }
            }


        } else {

            if (ergebnis_x == 7 && ergebnis_y == 7) {
                conter = conter(der_andere, 3, placesStats);
                if (!conter.equals("")) {
                    ergebnis_x = Integer.parseInt("" + conter.charAt(0));
                    ergebnis_y = Integer.parseInt("" + conter.charAt(1));
                }
            }

            if (ergebnis_x == 7 && ergebnis_y == 7) {
                conter = conter(computer, 3, placesStats);
                if (!conter.equals("")) {
                    ergebnis_x = Integer.parseInt("" + conter.charAt(0));
                    ergebnis_y = Integer.parseInt("" + conter.charAt(1));
                }
            }

        }

        if (ergebnis_x == 7 && ergebnis_y == 7) {
            // Last rule: a two-cell window with one own marker and one empty cell, which is any
            // empty cell next to an own marker in any direction.
            conter = conter(computer, 2, placesStats);
            if (!conter.equals("")) {
                ergebnis_x = Integer.parseInt("" + conter.charAt(0));
                ergebnis_y = Integer.parseInt("" + conter.charAt(1));
            }
        }

        //für jeden fall:
        while ((ergebnis_x == 7 && ergebnis_y == 7) || (placesStats[ergebnis_x][ergebnis_y] != 0)) {
            // Random fallback draws only from the inner 4x4 (indices 1 to 4) and loops until it
            // hits an empty cell there.
            ergebnis_x = random.nextInt(4) + 1;
            ergebnis_y = random.nextInt(4) + 1;
        }
        return "" + ergebnis_x + ergebnis_y;

    }

    /**
     * Scans every window of anzahl cells on a fixed 6x6 grid in four directions. It returns the
     * empty cell of the first window holding anzahl - 1 of symbol and exactly one empty cell, as
     * x, y and a direction digit. The digit is 1 along the first index, 2 along the second, 3 with
     * both increasing, and 4 with the first increasing and the second decreasing. It returns "" if
     * there is no such window.
     */
    private String conter(int symbol, int anzahl, int[][] placesStats) {
        int inRow = 0;
        int missed = 0;
        int blockX = -1;
        int blockY = -1;
        //Waagerecht
        for (int line = 0; line < 6; line++) {
            for (int j = 0; j < (6 - anzahl + 1); j++) {
                for (int offset = 0; offset < anzahl; offset++) {

                    if (placesStats[j + offset][line] == symbol)
                        inRow++;
                    if (placesStats[j + offset][line] == 0) {
                        missed++;
                        blockX = j + offset;
                        blockY = line;
                        if (missed == 2)
                            continue;
                    }
                    // Each cell adds to at most one of inRow and missed, so inRow == anzahl - 1
                    // with missed == 1 can only hold at the last cell of a window with no opposing
                    // marker. blockX and blockY then name that window's single empty cell, even
                    // though they are not reset between windows.
                    if ((placesStats[j + offset][line] == 0 || placesStats[j + offset][line] == symbol) && inRow == anzahl - 1 && missed == 1 && blockX >= 0 && blockY >= 0) {
                        // The leading "" turns every + into a string append, so the direction
                        // digit is appended, not added: cell (2, 3) found horizontally gives
                        // "231".
                        return "" + blockX + blockY + 1;
                    }
                }
                missed = 0;
                inRow = 0;
            }
        }
        //Senkrecht
        for (int line = 0; line < 6; line++) {
            for (int j = 0; j < (6 - anzahl + 1); j++) {
                for (int offset = 0; offset < anzahl; offset++) {
                    if (placesStats[line][j + offset] == symbol)
                        inRow++;
                    if (placesStats[line][j + offset] == 0) {
                        missed++;
                        blockX = line;
                        blockY = j + offset;
                        if (missed == 2)
                            continue;
                    }
                    if ((placesStats[line][j + offset] == 0 || placesStats[line][j + offset] == symbol) && inRow == anzahl - 1 && missed == 1 && blockX >= 0 && blockY >= 0) {
                        return "" + blockX + blockY + 2;
                    }
                }
                missed = 0;
                inRow = 0;
            }
        }
        //Diagonal runter
        for (int startX = 0; startX < (6 - anzahl + 1); startX++) {
            // Starts from 0 to 6 - anzahl on both axes keep startX + offset and j + offset
            // within 0 to 5; for anzahl 4 the starts are 0 to 2.
            for (int j = 0; j < (6 - anzahl + 1); j++) {
                for (int offset = 0; offset < anzahl; offset++) {
                    if (placesStats[startX + offset][j + offset] == symbol)
                        inRow++;
                    if (placesStats[startX + offset][j + offset] == 0) {
                        missed++;
                        blockX = startX + offset;
                        blockY = j + offset;
                        if (missed == 2)
                            continue;
                    }
                    if ((placesStats[startX + offset][j + offset] == 0 || placesStats[startX + offset][j + offset] == symbol) && inRow == anzahl - 1 && missed == 1 && blockX >= 0 && blockY >= 0) {
                        return "" + blockX + blockY + 3;
                    }
                }
                missed = 0;
                inRow = 0;
            }
        }
        //Diagonal hoch
        for (int startY = 5; startY >= anzahl - 1; startY--) {
            for (int j = 0; j < (6 - anzahl + 1); j++) {
                for (int offset = 0; offset < anzahl; offset++) {
                    if (placesStats[j + offset][startY - offset] == symbol)
                        inRow++;
                    if (placesStats[j + offset][startY - offset] == 0) {
                        missed++;
                        blockX = j + offset;
                        blockY = startY - offset;
                        if (missed == 2)
                            continue;
                    }
                    if ((placesStats[j + offset][startY - offset] == 0 || placesStats[j + offset][startY - offset] == symbol) && inRow == anzahl - 1 && missed == 1 && blockX >= 0 && blockY >= 0) {
                        return "" + blockX + blockY + 4;
                    }
                }
                missed = 0;
                inRow = 0;
            }
        }
        return "";
    }


    /**
     * Hard move on a 6x6 grid, returned as "xy". Priority: win a four-window, block the player's,
     * extend an own two-of-three line, pick between the ends from avoidBadSituation, answer a lone
     * opening stone in the centre, take the best-rated cell, and finally a random empty centre
     * cell.
     */
    String hardFieldSix(int[][] placesStats) {
        // Fresh for every call. getBestPlace_hard only ever adds to it and runs several times
        // below (directly, inside avoidBadSituation and again before the fallback), so each later
        // comparison sees the sum of every rating pass made so far in this call.
        int[][] placeRating = new int[6][6];

        Random random = new Random();
        int ergebnis_x = 7;
        int ergebnis_y = 7;
        int computer;
        int der_andere;
        if (cpu == 2) {
            computer = 2;
            der_andere = 1;
        } else {
            computer = 1;
            der_andere = 2;
        }

        String cont;
        //Feld.placesStats[x][y] == 0 -> Feld frei -> nur diese Felder können belegt und gesucht werden
        //Feld.placesStats[x][y] == 1 -> Feld belegt von Spieler 1
        //Feld.placesStats[x][y] == 2 -> Feld belegt von Spieler 2
        cont = conter(computer, 4, placesStats);
        //Wenn es nicht leer ist
        if (!cont.equals("")) {
            ergebnis_x = Integer.parseInt("" + cont.charAt(0));
            ergebnis_y = Integer.parseInt("" + cont.charAt(1));
        }

        // Computed unconditionally but only used while no move has been chosen.
        cont = conter(der_andere, 4, placesStats);

        if (ergebnis_x == 7 && ergebnis_y == 7) {
            if (!cont.equals("")) {
                ergebnis_x = Integer.parseInt("" + cont.charAt(0));
                ergebnis_y = Integer.parseInt("" + cont.charAt(1));
            }
        }
        cont = conter(computer, 3, placesStats);

        if (ergebnis_x == 7 && ergebnis_y == 7) {
            if (!cont.equals("")) {
                // The third character is conter's direction digit, which selects how the line is
                // extended.
                int direction = Integer.parseInt("" + cont.charAt(2));
                int x = Integer.parseInt("" + cont.charAt(0));
                int y = Integer.parseInt("" + cont.charAt(1));

                if (direction == 1) {
                    //waagerecht, von links nach rechts
                    if (x != 2) {
                        // The two cases test the same candidate cells in opposite order. Each
                        // matching test overwrites the choice, so the last match in the drawn
                        // order wins, which gives a random tie-break between the ends of the line.
                        int order = random.nextInt(2);
                        getBestPlace_hard(computer,placesStats,placeRating);
                        switch (order) {
                            case 0:
                                //weiter nach rechts
                                if (x + 3 <= 5 && placesStats[x + 3][y] == 0) {
                                    if(placeRating[x][y] > placeRating[x+3][y]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x + 3;
                                        ergebnis_y = y;
                                    }
                                }
                                if (x + 1 <= 5 && placesStats[x + 1][y] == 0) {
                                    if(placeRating[x][y] > placeRating[x+1][y]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x + 1;
                                        ergebnis_y = y;
                                    }
                                }
                                if (x - 1 >= 0 && placesStats[x - 1][y] == 0) {
                                    if(placeRating[x][y] > placeRating[x-1][y]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x - 1;
                                        ergebnis_y = y;
                                    }
                                }
                                break;
                            case 1:
                                if (x - 1 >= 0 && placesStats[x - 1][y] == 0) {
                                    if(placeRating[x][y] > placeRating[x-1][y]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x - 1;
                                        ergebnis_y = y;
                                    }
                                }
                                if (x + 1 <= 5 && placesStats[x + 1][y] == 0) {
                                    if(placeRating[x][y] > placeRating[x+1][y]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x + 1;
                                        ergebnis_y = y;
                                    }
                                }
                                if (x + 3 <= 5 && placesStats[x + 3][y] == 0) {
                                    if(placeRating[x][y] > placeRating[x+3][y]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x + 3;
                                        ergebnis_y = y;
                                    }
                                }
                                break;
                        }
                    } else if (placesStats[x + 1][y] == 0) {
                        ergebnis_x = x;
                        ergebnis_y = y;
                    }
                }
                if (direction == 2) {
                    //senkrecht, von oben nach unten
                    if (y != 2) {
                        int order = random.nextInt(2);
                        getBestPlace_hard(computer,placesStats,placeRating);
                        switch (order) {
                            case 0:
                                if (y + 3 <= 5 && placesStats[x][y + 3] == 0) {
                                    if(placeRating[x][y] > placeRating[x][y+3]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x;
                                        ergebnis_y = y + 3;
                                    }
                                }
                                if (y + 1 <= 5 && placesStats[x][y + 1] == 0) {
                                    if(placeRating[x][y] > placeRating[x][y+1]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x;
                                        ergebnis_y = y + 1;
                                    }
                                }
                                if (y - 1 >= 0 && placesStats[x][y - 1] == 0) {
                                    if(placeRating[x][y] > placeRating[x][y-1]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x;
                                        ergebnis_y = y-1;
                                    }
                                }
                                break;
                            case 1:
                                if (y - 1 >= 0 && placesStats[x][y - 1] == 0) {
                                    if(placeRating[x][y] > placeRating[x][y-1]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x;
                                        ergebnis_y = y - 1;
                                    }
                                }
                                if (y + 1 <= 5 && placesStats[x][y + 1] == 0) {
                                    if(placeRating[x][y] > placeRating[x][y+1]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x;
                                        ergebnis_y = y + 1;
                                    }
                                }
                                if (y + 3 <= 5 && placesStats[x][y + 3] == 0) {
                                    if(placeRating[x][y] > placeRating[x][y+3]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x;
                                        ergebnis_y = y + 3;
                                    }
                                }
                                break;
                        }
                    } else if (placesStats[x][y + 1] == 0) {
                        ergebnis_x = x;
                        ergebnis_y = y;
                    }
                }
                if (direction == 3) {
                    //diagonal, von links oben nach rechts unten
                    if (x != 2) {
                        int order = random.nextInt(2);
                        getBestPlace_hard(computer,placesStats,placeRating);
                        switch (order) {
                            case 0:
                                if (x + 3 <= 5 && y + 3 <= 5 && placesStats[x + 3][y + 3] == 0) {
                                    if(placeRating[x][y] > placeRating[x+3][y+3]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x + 3;
                                        ergebnis_y = y + 3;
                                    }
                                }
                                if (x - 1 >= 0 && y - 1 >= 0 && placesStats[x - 1][y - 1] == 0) {
                                    if(placeRating[x][y] > placeRating[x-1][y-1]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x - 1;
                                        ergebnis_y = y - 1;
                                    }
                                }
                                break;
                            case 1:
                                if (x - 1 >= 0 && y - 1 >= 0 && placesStats[x - 1][y - 1] == 0) {
                                    if(placeRating[x][y] > placeRating[x-1][y-1]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x - 1;
                                        ergebnis_y = y - 1;
                                    }
                                }
                                if (x + 3 <= 5 && y + 3 <= 5 && placesStats[x + 3][y + 3] == 0) {
                                    if(placeRating[x][y] > placeRating[x+3][y+3]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x + 3;
                                        ergebnis_y = y + 3;
                                    }
                                }
                                break;
                        }
                    } else if (y + 1 <= 5 && placesStats[x + 1][y + 1] == 0) {
                        ergebnis_x = x;
                        ergebnis_y = y;
                    }
                }
                if (direction == 4) {
                    //diagonal, von links unten nach rechts oben
                    if (x != 2) {
                        int order = random.nextInt(2);
                        getBestPlace_hard(computer,placesStats,placeRating);
                        switch (order) {
                            case 0:
                                if (x + 3 <= 5 && y - 3 >= 0 && placesStats[x + 3][y - 3] == 0) {
                                    if(placeRating[x][y] > placeRating[x+3][y-3]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x + 3;
                                        ergebnis_y = y - 3;
                                    }
                                }
                                if (x - 1 >= 0 && y + 1 <= 5 && placesStats[x - 1][y + 1] == 0) {
                                    if(placeRating[x][y] > placeRating[x-1][y+1]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x - 1;
                                        ergebnis_y = y + 1;
                                    }
                                }
                                break;
                            case 1:
                                if (x - 1 >= 0 && y + 1 <= 5 && placesStats[x - 1][y + 1] == 0) {
                                    if(placeRating[x][y] > placeRating[x-1][y+1]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x - 1;
                                        ergebnis_y = y + 1;
                                    }
                                }
                                if (x + 3 <= 5 && y - 3 >= 0 && placesStats[x + 3][y - 3] == 0) {
                                    if(placeRating[x][y] > placeRating[x+3][y-3]){
                                        ergebnis_x=x;
                                        ergebnis_y=y;
                                    }else {
                                        ergebnis_x = x + 3;
                                        ergebnis_y = y - 3;
                                    }
                                }
                                break;
                        }
                    } else if (y - 1 >= 0 && placesStats[x + 1][y - 1] == 0) {
                        ergebnis_x = x;
                        ergebnis_y = y;
                    }
                }
            }
        }

        cont = avoidBadSituation(computer,placesStats,placeRating);

        // Only a four-character answer (two candidate cells) is used here. A two-character answer
        // leaves the choice to the later rules, but any non-empty answer still skips the opening
        // reply below.
        if(!cont.equals("") && ergebnis_x == 7 && ergebnis_y == 7 && cont.length()==4){
            getBestPlace_hard(computer,placesStats,placeRating);
            int x_1 = Integer.parseInt("" + cont.charAt(0));
            int y_1 = Integer.parseInt("" + cont.charAt(1));
            int x_2 = Integer.parseInt("" + cont.charAt(2));
            int y_2 = Integer.parseInt("" + cont.charAt(3));
            // The better-rated end is taken, and a coin flip decides equal ratings.
            if(placeRating[x_1][y_1]>placeRating[x_2][y_2]){
                ergebnis_x=x_1;
                ergebnis_y=y_1;
            }else if(placeRating[x_1][y_1]<placeRating[x_2][y_2]){
                ergebnis_x=x_2;
                ergebnis_y=y_2;
            }else if(placeRating[x_1][y_1]==placeRating[x_2][y_2]){
                if(random.nextInt(2)==0){
                    ergebnis_x=x_1;
                    ergebnis_y=y_1;
                }else
                {ergebnis_x=x_2;
                    ergebnis_y=y_2;
                }
            }
        }
        //Erster Zug des anderen in der Mitte: diagonal daneben setzen
        if(ergebnis_x == 7 && ergebnis_y == 7 && cont.equals("")){
            // frei == 35 means exactly one stone is on the board. If the player put it in the
            // central 2x2, the computer takes the diagonally opposite central cell, so (2, 2) is
            // answered with (3, 3).
            int frei = 0;
            for (int x = 0; x < 6; x++) {
                for (int y = 0; y < 6; y++) {
                    if (placesStats[x][y] == 0) {
                        frei++;
                    }
                }
            }
            if(frei == 35){
                if (placesStats[2][2] == der_andere) {
                    ergebnis_x = 3;
                    ergebnis_y = 3;
                }
                if (placesStats[2][3] == der_andere) {
                    ergebnis_x = 3;
                    ergebnis_y = 2;
                }
                if (placesStats[3][2] == der_andere) {
                    ergebnis_x = 2;
                    ergebnis_y = 3;
                }
                if (placesStats[3][3] == der_andere) {
                    ergebnis_x = 2;
                    ergebnis_y = 2;
                }

            }
        }

        // Runs even when a move is already chosen, which adds another pass to placeRating.
        String conts = getBestPlace_hard(computer,placesStats,placeRating);
        if (ergebnis_x == 7 && ergebnis_y == 7) {
            if (!conts.equals("")) {
                ergebnis_x = Integer.parseInt("" + conts.charAt(0));
                ergebnis_y = Integer.parseInt("" + conts.charAt(1));
            }
        }

        //sonst zufällig in die Mitte
        while ((ergebnis_x == 7 && ergebnis_y == 7) || (placesStats[ergebnis_x][ergebnis_y] != 0)) {
            // Random fallback draws only from the central 2x2 (indices 2 and 3) and loops until it
            // hits an empty one of those four cells.
            ergebnis_x = random.nextInt(2) + 2;
            ergebnis_y = random.nextInt(2) + 2;
        }
        for(int x =0; x < 6; x++){
            for(int y=0;y < 6; y++){
                placeRating[x][y] = 0;
            }
        }
        return ergebnis_x + "" + ergebnis_y;
    }

    /**
     * For both markers, adds a score to every empty cell that would complete a window of 2, 3 or 4
     * cells holding one fewer of that marker than its length and no opposing marker. It returns
     * the best-rated empty cell as "xy", or "" if no empty cell scored. Scores accumulate in
     * placeRating and are never cleared here.
     */
    private String getBestPlace_hard(int computer, int[][]placesStats,int[][]placeRating) {
        Random random = new Random();
        // Own lines (h) score more than the player's lines of equal length (l), so extending beats
        // blocking at the same length. A cell that completes an own three-window (30) and a
        // player's two-window (10) gets 40 from those two.
        int h3 = 40;  int h2 = 30;  int h1 = 20;
        int l3 = 30;  int l2 = 20;  int l1 = 10;
        String conter = "";
        int inRow = 0;
        int missed = 0;
        int blockX = -1;
        int blockY = -1;
        int best = 0;
        for(int symbol =1; symbol < 3; symbol++){
            for(int anzahl = 2; anzahl < 5; anzahl++){

                //Waagerecht
                for (int line = 0; line < 6; line++) {
                    for (int j = 0; j < (6 - anzahl + 1); j++) {
                        for (int offset = 0; offset < anzahl; offset++) {

                            if (placesStats[j + offset][line] == symbol)
                                inRow++;
                            if (placesStats[j + offset][line] == 0) {
                                missed++;
                                blockX = j + offset;
                                blockY = line;
                                if (missed == 2)
                                    continue;
                            }
                            if ((placesStats[j + offset][line] == 0 || placesStats[j + offset][line] == symbol) && inRow == anzahl - 1 && missed == 1 && blockX >= 0 && blockY >= 0) {
                                switch (anzahl){
                                    case 2:
                                        if(symbol == computer){
                                            // Horizontal two-cell windows add 22 for own lines
                                            // where the other directions add h1 = 20.
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + 22;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l1;
                                            break;
                                        }
                                    case 3:
                                        if(symbol == computer){
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + h2;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l2;
                                            break;
                                        }
                                    case 4:
                                        if(symbol == computer){
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + h3;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l3;
                                            break;
                                        }
                                }

                            }
                        }
                        missed = 0;
                        inRow = 0;
                    }
                }
                //Senkrecht
                for (int line = 0; line < 6; line++) {
                    for (int j = 0; j < (6 - anzahl + 1); j++) {
                        for (int offset = 0; offset < anzahl; offset++) {
                            if (placesStats[line][j + offset] == symbol)
                                inRow++;
                            if (placesStats[line][j + offset] == 0) {
                                missed++;
                                blockX = line;
                                blockY = j + offset;
                                if (missed == 2)
                                    continue;
                            }
                            if ((placesStats[line][j + offset] == 0 || placesStats[line][j + offset] == symbol) && inRow == anzahl - 1 && missed == 1 && blockX >= 0 && blockY >= 0) {
                                switch (anzahl){
                                    case 2:
                                        if(symbol == computer){
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + h1;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l1;
                                            break;
                                        }
                                    case 3:
                                        if(symbol == computer){
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + h2;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l2;
                                            break;
                                        }
                                    case 4:
                                        if(symbol == computer){
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + h3;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l3;
                                            break;
                                        }
                                }
                            }
                        }
                        missed = 0;
                        inRow = 0;
                    }
                }
                //Diagonal runter
                for (int startX = 0; startX < (6 - anzahl + 1); startX++) {
                    for (int j = 0; j < (6 - anzahl + 1); j++) {
                        for (int offset = 0; offset < anzahl; offset++) {
                            if (placesStats[startX + offset][j + offset] == symbol)
                                inRow++;
                            if (placesStats[startX + offset][j + offset] == 0) {
                                missed++;
                                blockX = startX + offset;
                                blockY = j + offset;
                                if (missed == 2)
                                    continue;
                            }
                            if ((placesStats[startX + offset][j + offset] == 0 || placesStats[startX + offset][j + offset] == symbol) && inRow == anzahl - 1 && missed == 1 && blockX >= 0 && blockY >= 0) {
                                switch (anzahl){
                                    case 2:
                                        if(symbol == computer){
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + h1;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l1;
                                            break;
                                        }
                                    case 3:
                                        if(symbol == computer){
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + h2;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l2;
                                            break;
                                        }
                                    case 4:
                                        if(symbol == computer){
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + h3;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l3;
                                            break;
                                        }
                                }
                            }
                        }
                        missed = 0;
                        inRow = 0;
                    }
                }
                //Diagonal hoch
                for (int startX = 0; startX < (6 - anzahl + 1); startX++) {
                    // Rising diagonals start with the second index at 5 and go down to anzahl - 1,
                    // so j - offset stays at 0 or above; for anzahl 2 that is 5 down to 1.
                    for (int j = 5; j > anzahl-2; j--) {
                        for (int offset = 0; offset < anzahl; offset++) {
                            if (placesStats[startX + offset][j - offset] == symbol)
                                inRow++;
                            if (placesStats[startX + offset][j - offset] == 0) {
                                missed++;
                                blockX = startX + offset;
                                blockY = j - offset;
                                if (missed == 2)
                                    continue;
                            }
                            if ((placesStats[startX + offset][j - offset] == 0 || placesStats[startX + offset][j - offset] == symbol) && inRow == anzahl - 1 && missed == 1 && blockX >= 0 && blockY >= 0) {
                                switch (anzahl){
                                    case 2:
                                        if(symbol == computer){
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + h1;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l1;
                                            break;
                                        }
                                    case 3:
                                        if(symbol == computer){
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + h2;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l2;
                                            break;
                                        }
                                    case 4:
                                        if(symbol == computer){
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + h3;
                                            break;
                                        }else{
                                            placeRating[blockX][blockY]=placeRating[blockX][blockY] + l3;
                                            break;
                                        }
                                }
                            }
                        }
                        missed = 0;
                        inRow = 0;
                    }
                }
            }
        }
        // Position bonus applies only to cells that already scored: +22 in the central 2x2, +21 in
        // the surrounding ring of the inner 4x4, and nothing on the outer border. Example: a cell
        // at (2, 3) with 30 + 10 ends at 62.
        for(int x = 1; x < 5; x++){
            for(int y = 1; y < 5; y++){
                if(placeRating[x][y] != 0){
                    if((x == 2 || x == 3) && (y == 3 || y == 2)){
                        placeRating[x][y] = placeRating[x][y]+22;
                    }else if (((x == 1 || x == 4) && (y == 1 || y==2 || y== 3 || y==4)) || ((x==2 || x==3) && (y== 1|| y==4))){
                        placeRating[x][y] = placeRating[x][y]+21;
                    }
                }
            }
        }


        for(int x = 0; x < 6; x++){
            for(int y = 0; y < 6; y++){
                // A strictly higher score always takes over. An equal score replaces the current
                // choice on a coin flip, so ties are not uniform: of k tied cells, the last one in
                // the scan wins with chance 1/2.
                if(placeRating[x][y]>best && placesStats[x][y] == 0){
                    best=placeRating[x][y];
                    conter = ""+x+y;
                }
                if(placeRating[x][y]==best && placesStats[x][y] == 0 && best != 0){
                    //bei Gleichstand zufällig wählen
                    if(random.nextInt(2) == 0){
                        best = placeRating[x][y];
                        conter = ""+x+y;
                    }
                }
            }
        }
        // best stays 0 when no empty cell scored, and "" is returned.
        if(best == 0){
            conter = "";
        }
        return conter;
    }

    /**
     * Looks for two adjacent stones of symbol with free cells around them and returns the free
     * cells to play. It gives four characters ("x1y1x2y2") when both ends are offered, or two
     * ("xy") when one end is chosen by rating. The first match in the order rows, columns, falling
     * diagonals, rising diagonals is returned; "" if none.
     */
    private String avoidBadSituation(int symbol, int[][] placesStats, int[][] placeRating) {
        // Called only for its side effect, which adds one more rating pass to placeRating before
        // the ratings below are compared.
        getBestPlace_hard(symbol, placesStats, placeRating);
        int blockX1, blockX2, blockY1, blockY2;
        //Waagerecht

        for (int line = 0; line < 6; line++) {
            //Zwei Steine in der Mitte der Reihe mit freien Feldern auf beiden Seiten
            if (placesStats[0][line] == 0 && placesStats[1][line] == 0 && placesStats[2][line] == symbol && placesStats[3][line] == symbol && placesStats[4][line] == 0 && placesStats[5][line] == 0) {
                    // Pattern free, free, S, S, free, free along the row: both inner free cells, 1
                    // and 4, are returned. Row 2 gives "1242".
                    blockX1 = 1;
                    blockY1 = line;
                    blockX2 = 4;
                    blockY2 = line;
                    return "" + blockX1 + blockY1 + blockX2 + blockY2;

            } else {
                if (placesStats[0][line] == 0 && placesStats[1][line] == symbol && placesStats[2][line] == symbol && placesStats[3][line] == 0 && placesStats[4][line] == 0) {
                        // Pattern free, S, S, free, free at positions 0 to 4: cell 3 is taken
                        // unless cell 0 is rated strictly higher.
                        if (placeRating[3][line] >= placeRating[0][line]) {
                            blockX1 = 3;
                            blockY1 = line;
                            return "" + blockX1 + blockY1;
                        }else{
                            blockX1 = 0;
                            blockY1 = line;
                            return "" + blockX1 + blockY1;
                        }
                }else if (placesStats[1][line] == 0 && placesStats[2][line] == 0 && placesStats[3][line] == symbol && placesStats[4][line] == symbol && placesStats[5][line] == 0){
                        // Pattern free, free, S, S, free at positions 1 to 5: cell 2 is taken
                        // unless cell 5 is rated strictly higher.
                        if(placeRating[2][line]>=placeRating[5][line]){
                            blockX1 = 2;
                            blockY1 = line;
                            return ""+blockX1+blockY1;
                        }else{
                            blockX1 = 5;
                            blockY1 = line;
                            return ""+blockX1+blockY1;
                        }
                }
            }
        }
        //Senkrecht
        for (int line = 0; line < 6; line++) {
            //Zwei Steine in der Mitte der Spalte mit freien Feldern auf beiden Seiten
            if (placesStats[line][0] == 0 && placesStats[line][1] == 0 && placesStats[line][2] == symbol && placesStats[line][3] == symbol && placesStats[line][4] == 0  && placesStats[line][5] == 0) {
                blockX1 = line;
                blockY1 = 1;
                blockX2 = line;
                blockY2 = 4;
                return ""+blockX1+blockY1+blockX2+blockY2;
            }else{
                if(placesStats[line][0] == 0 && placesStats[line][1] == symbol && placesStats[line][2] == symbol && placesStats[line][3] == 0 && placesStats[line][4] == 0){
                    if(placeRating[line][3]>=placeRating[line][0]){
                        blockX1 = line;
                        blockY1 = 3;
                        return ""+blockX1+blockY1;
                    }else{
                        blockX1 = line;
                        blockY1 = 0;
                        return ""+blockX1+blockY1;
                    }
                }else{
                    if(placesStats[line][1] == 0 && placesStats[line][2] == 0 && placesStats[line][3] == symbol && placesStats[line][4] == symbol && placesStats[line][5] == 0){
                        if(placeRating[line][2]>=placeRating[line][5]){
                            blockX1 = line;
                            blockY1 = 2;
                            return ""+blockX1+blockY1;
                        }
                        blockX1 = line;
                        blockY1 = 5;
                        return ""+blockX1+blockY1;
                    }
                }
            }
        }
        //Diagonal runter
        for (int startX = 0; startX < 3; startX++) {
            for (int j = 0; j < 3; j++) {
                // Pattern free, S, S, free over four diagonal cells returns both ends. Starts 0 to
                // 2 keep the far end at index 5 at most.
                if(placesStats[startX][j] == 0 && placesStats[startX + 1][j + 1] == symbol && placesStats[startX + 2][j + 2] == symbol && placesStats[startX + 3][j + 3] == 0){
                    blockX1 = startX;
                    blockY1 = j;
                    blockX2 = startX +3;
                    blockY2 = j +3;
                    return ""+blockX1+blockY1+blockX2+blockY2;
                }
            }
        }
        //Diagonal hoch
        for (int startX = 0; startX < 3; startX++) {
            for (int j = 5; j > 2; j--) {
                // Same pattern on the rising diagonal. The second index starts at 5, 4 or 3, so j
                // - 3 stays at 0 or above.
                if(placesStats[startX][j] == 0 && placesStats[startX + 1][j - 1] == symbol && placesStats[startX + 2][j - 2] == symbol && placesStats[startX + 3][j - 3] == 0){
                    blockX1 = startX;
                    blockY1 = j ;
                    blockX2 = startX + 3;
                    blockY2 = j - 3;
                    return ""+blockX1+blockY1+blockX2+blockY2;
                }
            }
        }
        return "";
    }


}
