package com.ixredex.game.tictactoe.Game;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixredex.game.tictactoe.R;
import com.ixredex.game.tictactoe.TttApp;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class represents the game field. On this implementation the whole game-logic is implemented.
 * It is able to make moves (only if clickable), create the field, initialize the players and players
 * symbols as well as checking for a win or draw and ending the game. CPU moves are done by performCPUTurn,
 * which asks the respective player for its move.
 * Every change in the players turn notifies a listener (mOnPlayerChangeListener), while every end
 * of the game notifies a listener (mOnGameEndListener).
 */
public class Field extends ImageView implements View.OnTouchListener {

    public static final String FIELDSTATS0 = "fieldStats0";
    public static final String FIELDSTATS1 = "fieldStats1";
    public static final String FIELDSTATS2 = "fieldStats2";
    public static final String FIELDSTATS3 = "fieldStats3";
    public static final String FIELDSTATS4 = "fieldStats4";
    public static final String FIELDSTATS5 = "fieldStats5";
    /**
     * Indices into strokeId.
     */
    private final int STROKE_HORIZONTAL = 0;
    private final int STROKE_VERTICAL = 1;
    private final int STROKE_DIAGONAL_ONE = 2;
    private final int STROKE_DIAGONAL_TWO = 3;
    //    laufvariablen
    static Rect[][] field;
    /**
     * whoBegins and currentPlayer are static. They are shared by all Field instances and carry
     * over when the view is created again, and the constructor defaults whoBegins only while it is
     * still 0.
     */
    private static byte whoBegins;  // 1 = playerOne (cross), 2 = playerTwo (circle)
    private static byte currentPlayer;
    private int fieldWidth;
    private int fieldHeight;
    private int gameViewWidth;
    private int gameViewHeight;
    private boolean clickable = true;
    /**
     * newGameStarted makes a pending CPU move skip itself. startNewGameCalled stops onDraw from
     * ending the same game twice. Only reset() clears both.
     */
    private boolean newGameStarted = false;
    private boolean startNewGameCalled = false;
    private Player playerOne;
    private Player playerTwo;
    private Player self;
    private Player enemy;
    private int fieldSize = -1;
    private Rect strokeRect = new Rect();
    private int[] strokeId = new int[4];
    private boolean layout = false;
    private int horizontalStrokeHalfWidth;
    private int verticalStrokeHalfHeight;
    private WinRect winPlace;
    private OnGameEndListener mOnGameEndListener;
    private OnPlayerChangeListener mOnPlayerChangeListener;
    private int[][] fieldStats;
    private int winOrientation; // orientierung des Gewinns für Six Field

    public Field(Context context, AttributeSet attrs) {      // dieser konstruktor wird immer benötigt

        super(context,attrs);

        setOnTouchListener(this);

        /** The starting player defaults to playerOne (1) if it was not set before. */
        if(whoBegins == 0)
            whoBegins = 1;
        currentPlayer = whoBegins;

        initPlayer();  // Player initialisieren

        /**
         * Get fieldSize from TttApp.settingsFieldSize to decide which Field to draw
         * (0 -> 3x3, 1 -> 6x6, anything else -> 3x3).
         */
        if(TttApp.settingsFieldSize == 0) {
            fieldSize = 3;
        } else if(TttApp.settingsFieldSize == 1) {
            fieldSize = 6;
        } else {
            fieldSize = 3;
        }

        /**
         * Fill the strokeId array with the appropriate Ids of the strokes to allow to address
         * a specific stroke by "strokeId[STROKE_?]". The values are saved as Final ints at the
         * top of this class
         */
        strokeId[STROKE_HORIZONTAL] = R.drawable.stroke_horizontal;
        strokeId[STROKE_VERTICAL] = R.drawable.stroke_vertical;
        strokeId[STROKE_DIAGONAL_ONE] = R.drawable.stroke_diagonal_1;
        strokeId[STROKE_DIAGONAL_TWO] = R.drawable.stroke_diagonal_2;


        // Half of a 12 dp stroke in pixels. With density 2.0 this is 12, so the stroke is 24 px
        // thick. The cast drops fractional pixels.
        horizontalStrokeHalfWidth = (int) ((12 * TttApp.density) / 2);
        verticalStrokeHalfHeight = (int) ((12 * TttApp.density) / 2);
        // When the CPU begins, touches are blocked and its move is scheduled. The move reads
        // fieldStats only when the delayed code runs, because fieldStats is created in initFields
        // on the first layout pass.
        if ((whoBegins == 1 && !playerOne.isHuman()) || (whoBegins == 2 && !playerTwo.isHuman())){
            clickable = false;
            performCPUTurn();
        }
        winPlace = new WinRect();

    }

    private void initPlayer() {
        String in = "";
        // Every setting other than 0 selects the six_ bitmaps. Theme 0 on 3x3 looks up
        // "cross_three_1".
        if(TttApp.settingsFieldSize == 0)
            in = "three_";
        else
            in = "six_";
        int crossId = getResources().getIdentifier("cross_" + in + (TttApp.settingsTheme+1) ,"drawable", TttApp.PACKAGE_NAME);
        int circleId = getResources().getIdentifier("circle_"+ in + (TttApp.settingsTheme+1),"drawable", TttApp.PACKAGE_NAME);
        if(TttApp.settingsPlayerOne == 0 && TttApp.settingsPlayerTwo == 0) {  // both human
            playerOne = new Player((byte) 1, BitmapFactory.decodeResource(this.getResources(), crossId), true);
            playerTwo = new Player((byte) 2, BitmapFactory.decodeResource(this.getResources(), circleId), true);
        } else if(TttApp.settingsPlayerOne == 0) {  // human, cpu
            playerOne = new Player((byte) 1, BitmapFactory.decodeResource(this.getResources(), crossId),true);
            playerTwo = new Player((byte) 2, BitmapFactory.decodeResource(this.getResources(), circleId),false);
        } else if(TttApp.settingsPlayerTwo == 0) {  // cpu, human
            playerOne = new Player((byte) 1, BitmapFactory.decodeResource(this.getResources(), crossId),false);
            playerTwo = new Player((byte) 2, BitmapFactory.decodeResource(this.getResources(), circleId),true);
        } else {  // cpu, cpu
            playerOne = new Player((byte) 1, BitmapFactory.decodeResource(this.getResources(), crossId),false);
            playerTwo = new Player((byte) 2, BitmapFactory.decodeResource(this.getResources(), circleId),false);
        }
        playerOne.setReady(true);
        playerTwo.setReady(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (clickable) {
            if (self != null && enemy != null ) {  // only set in a network game
                if (!(currentPlayer == enemy.getSymbol())) {  // nur wenn der gegner nicht dran ist
                    if (!(self.isReady() && enemy.isReady())) {  // nur wenn beide ready sind
                        return true;
                    }
                } else {
                    return  true;
                }
            }
            int x1 = (int) event.getX(); // get touch position from motion event
            int y1 = (int) event.getY();
            for (byte x = 0; x < fieldSize; x++) {
                for (byte y = 0; y < fieldSize; y++) {
                    if (field[x][y].contains(x1, y1)) {
                        if (fieldStats[x][y] == 0) {  // check for free field and
                            checkMove(x, y);          // perform move
                        }
                    }
                }
            }
            // This is called after every touch, even one that missed or hit a taken cell.
            // performCPUTurn does nothing while the current player is human, so a refused touch
            // does not hand the turn over.
            performCPUTurn();  // if this is a single player game, it need a cpu turn
            return false;
        }
        return false;
    }

    /**
     * Sets the current player's symbol on the given cell and passes the turn
     * to the other player.
     */
    private void checkMove(int x, int y) {
        // mOnPlayerChangeListener is called without a null check, so it must be set before the
        // first move.
        fieldStats[x][y] = currentPlayer;
        invalidate(); // redraw with the new symbol
        if(currentPlayer == 2) {
            currentPlayer = 1;
            mOnPlayerChangeListener.onPlayerChange(playerOne);
        } else if(currentPlayer == 1) {
            currentPlayer = 2;
            mOnPlayerChangeListener.onPlayerChange(playerTwo);
        }
    }

    /**
     * Performs a CPU-Players turn by checking whose turn it is and whether that
     * player is a human (which should not perform CPU-moves). The coordinates of
     * the move are asked from the respective player after a delay of 500 ms,
     * unless a new game has been started meanwhile.
     */
    private synchronized void performCPUTurn() {
        switch(currentPlayer) {
            case 1:
                if(!playerOne.isHuman()){
                    // Blocks touches while the CPU move is pending. Only a completed move sets
                    // clickable back to true.
                    clickable = false;
                    TttApp.delayedCode(new Runnable() {
                        @Override
                        public void run() {
                            if(!newGameStarted) {
                                String positions = playerOne.getCpuField(fieldStats); // String for field=to coordinates Output
                                // When the player returns null, clickable stays false and the turn
                                // does not pass.
                                if (positions != null) {
                                    // The move arrives as an "xy" string with one digit each, so
                                    // "31" means x 3, y 1. This works only because the field is at
                                    // most 6 cells wide.
                                    int x = Integer.parseInt(positions.substring(0, 1)); // Stringcoord to intcoord x
                                    int y = Integer.parseInt(positions.substring(1, 2)); // Stringcoord to intcoord y
                                    fieldStats[x][y] = 1 ;            // 1 for cross
                                    clickable = true;
                                    currentPlayer = 2;
                                    mOnPlayerChangeListener.onPlayerChange(playerTwo);
                                    invalidate();  // redraw with the new symbol
                                    performCPUTurn();  // the other player may be a cpu too
                                }
                            }
                        }
                    }, 500);
                }
                break;
            case 2:
                if(!playerTwo.isHuman()){
                    clickable = false;
                    TttApp.delayedCode(new Runnable() {
                        @Override
                        public void run() {
                            if(!newGameStarted) {
                                String positions = playerTwo.getCpuField(fieldStats); // String for field=to coordinates Output
                                if (positions != null) {
                                    int x = Integer.parseInt(positions.substring(0, 1)); // Stringcoord to intcoord x
                                    int y = Integer.parseInt(positions.substring(1, 2)); // Stringcoord to intcoord y
                                    fieldStats[x][y] = 2; // 2 for circle
                                    clickable = true;
                                    currentPlayer = 1;
                                    mOnPlayerChangeListener.onPlayerChange(playerOne);
                                    invalidate();  // redraw with the new symbol
                                    performCPUTurn();  // the other player may be a cpu too
                                }
                            }
                        }
                    },500);
                }
                break;
        }
    }

    /**
     * onDraw is called on every invalidate-call and draws the symbols of
     * the players (kreuz or kreis) on the places they moved to. Afterwards
     * a win is checked and displayed by a stroke, and a draw is checked.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (byte x = 0; x < fieldSize; x++) {
            for (byte y = 0; y < fieldSize; y++) {
                if (fieldStats[x][y] == 1 && playerOne.getBitmap() != null) {
                    canvas.drawBitmap(playerOne.getBitmap(), null, getDrawRect(playerOne,x,y), null);
                }
                if (fieldStats[x][y] == 2 && playerTwo.getBitmap() != null) {
                    canvas.drawBitmap(playerTwo.getBitmap(), null, getDrawRect(playerTwo,x,y), null);
                }
            }
        }
        // Win detection runs as part of drawing, so every invalidate() checks the board again. The
        // startNewGameCalled flag keeps a finished game from being ended more than once.
        switch(fieldSize) {
            case 3:
                endAndDrawStrokeThree(canvas);
                break;
            case 6:
                endAndDrawStrokeSix(canvas);
                break;
        }
        // This runs after the win check. When a winning move also fills the board,
        // startNewGameCalled is already set, so no draw is scheduled on top of the win.
        checkForDraw();
    }


    /**
     * Returns a rect with the size of the player's bitmap, centered in the
     * cell at x, y.
     */
    private Rect getDrawRect(Player player, int x, int y) {
        // The rect keeps the bitmap size and is centred in the cell. For a cell from 0 to 300 and
        // a 100 px wide bitmap, the centre is 150, so left is 100 and right is 200. A bitmap
        // larger than a cell overlaps its neighbours.
        return new Rect(
                ((field[x][y].left     + ((field[x][y].right  - field[x][y].left)  / 2)) - (player.getBitmap().getWidth()  / 2)),
                ((field[x][y].top      + ((field[x][y].bottom - field[x][y].top)   / 2)) - (player.getBitmap().getHeight() / 2)),
                ((field[x][y].right    - ((field[x][y].right  - field[x][y].left)  / 2)) + (player.getBitmap().getWidth()  / 2)),
                ((field[x][y].bottom   - ((field[x][y].bottom - field[x][y].top)   / 2)) + (player.getBitmap().getHeight() / 2)));
    }

    private void checkForDraw() {
        if(isFull()) {
            // A full board blocks touches even before the end of the game is scheduled.
            clickable = false;
            /**
             * Delay the startNewGame() method by 400 ms to ensure
             * the last symbol is shown before the game ends as a draw.
             */
            if(!newGameStarted && !startNewGameCalled) {
                startNewGameCalled = true;
                TttApp.delayedCode(new Runnable() {
                    @Override
                    public void run() {
                        startNewGame(3);
                    }
                }, 400);
            }
        }
    }

    /**
     * Ends the current game. After one second the winner (1 = playerOne, 2 = playerTwo)
     * gets a win added, or the game is counted as a draw (3). The end listener is notified,
     * the player who begins the next round is set and a CPU turn is performed if needed.
     */
    private void startNewGame(final int result) {
        Log.d("GameField", "New Game has been startet");
        startNewGameCalled = true;
        newGameStarted = true;
        clickable = false;
        // A daemon Timer thread runs the task. The listener call and performCPUTurn below
        // therefore happen off the UI thread, one second after the game ended.
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (result == 1) { // 1= cross wins = playerOne wins
                    playerOne.setWins(playerOne.getWins() + 1);
                    mOnGameEndListener.onGameEnd(1);
                    // The loser of a round begins the next one.
                    whoBegins = 2;
                } else if (result == 2) { // 2= circle wins = playerTwo wins
                    playerTwo.setWins(playerTwo.getWins() + 1);
                    mOnGameEndListener.onGameEnd(2);
                    whoBegins = 1;
                } else if(result == 3) {
                    mOnGameEndListener.onGameEnd(3);
                    // On a draw, the player who is not current made the last move, and that player
                    // begins next. On 3x3 the ninth move is made by the starter, so the same
                    // player begins again.
                    if(currentPlayer == 1) {
                        whoBegins = 2;
                    } else if(currentPlayer == 2) {
                        whoBegins = 1;
                    }
                }
                currentPlayer = whoBegins;
                // Cells are not cleared here. The scheduled CPU move only happens if reset()
                // clears newGameStarted before its 500 ms delay ends.
                performCPUTurn();  // perform CPU Turn 1 if needed
                timer.cancel();
            }
        }, 1000);
    }

    /**
     * Checks both symbols with winThree() and, if one of them won, draws the
     * matching stroke and ends the game.
     * winThree() returns 10-12 for a horizontal win (second digit = row),
     * 20-22 for a vertical win (second digit = column), 3 for diagonal one
     * and 4 for diagonal two.
     */
    private synchronized void endAndDrawStrokeThree(Canvas canvas) {
        for(byte i = 1; i < 3; i++) {    // 1 = cross, 2 = circle
            int gewinnId = winThree(i);
            int gewinnNumber = -1;
            if(gewinnId != -1) {   // wenn es ein gewinner gibt

                if(gewinnId >= 10) {
                    // Only rows and columns carry an index. For the diagonal ids 3 and 4,
                    // gewinnNumber stays -1 and is not used.
                    gewinnNumber = gewinnId % 10; // zeile bzw. spalte des gewinns
                }
                switch (gewinnId) {
                    case 10:
                        // The stroke is centred on the middle of the winning row across the whole
                        // view width. With fieldHeight 200 and row 2 the centre is 100 + 400 =
                        // 500, so the rect spans 500 ± horizontalStrokeHalfWidth.
                        strokeRect.set(0,(fieldHeight / 2) + (fieldHeight * gewinnNumber) - horizontalStrokeHalfWidth,gameViewWidth,(fieldHeight / 2) + (fieldHeight * gewinnNumber) + horizontalStrokeHalfWidth);
                        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_HORIZONTAL]), null, strokeRect, null);
                        break;
                    case 11:
                        strokeRect.set(0,(fieldHeight / 2) + (fieldHeight * gewinnNumber) - horizontalStrokeHalfWidth,gameViewWidth,(fieldHeight / 2) + (fieldHeight * gewinnNumber) + horizontalStrokeHalfWidth);
                        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_HORIZONTAL]), null, strokeRect, null);
                        break;
                    case 12:
                        strokeRect.set(0,(fieldHeight / 2) + (fieldHeight * gewinnNumber) - horizontalStrokeHalfWidth,gameViewWidth,(fieldHeight / 2) + (fieldHeight * gewinnNumber) + horizontalStrokeHalfWidth);
                        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_HORIZONTAL]), null, strokeRect, null);
                        break;
                    case 20:
                        // Same for columns, down the whole view height. With fieldWidth 150 and
                        // column 1 the centre is 75 + 150 = 225.
                        strokeRect.set((fieldWidth / 2) + (fieldWidth * gewinnNumber) - verticalStrokeHalfHeight,0,(fieldWidth / 2) + (fieldWidth * gewinnNumber) + verticalStrokeHalfHeight,gameViewHeight);
                        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_VERTICAL]), null, strokeRect, null);
                        break;
                    case 21:
                        strokeRect.set((fieldWidth / 2) + (fieldWidth * gewinnNumber) - verticalStrokeHalfHeight,0,(fieldWidth / 2) + (fieldWidth * gewinnNumber) + verticalStrokeHalfHeight,gameViewHeight);
                        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_VERTICAL]), null, strokeRect, null);
                        break;
                    case 22:
                        strokeRect.set((fieldWidth / 2) + (fieldWidth * gewinnNumber) - verticalStrokeHalfHeight,0,(fieldWidth / 2) + (fieldWidth * gewinnNumber) + verticalStrokeHalfHeight,gameViewHeight);
                        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_VERTICAL]), null, strokeRect, null);
                        break;
                    case 3:
                        strokeRect.set(0,0,gameViewWidth,gameViewHeight);
                        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_DIAGONAL_ONE]), null, strokeRect, null);
                        break;
                    case 4:
                        strokeRect.set(0,0,gameViewWidth,gameViewHeight);
                        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_DIAGONAL_TWO]), null, strokeRect, null);
                        break;

                }
                // The winner is the player who made the last move. checkMove and the CPU move have
                // already handed the turn over, so the winner is the player who is not current.
                // For example, currentPlayer 1 means circle (2) won.
                int result = -1;
                if(currentPlayer == 1) {
                    result = 2;
                } else if(currentPlayer == 2) {
                    result = 1;
                }
                /*
                 * runs the start new game method but just if there isn't a new game planned
                 * yet, so it doesn't try to end the game every time the onDraw() method is called
                 */
                if(!startNewGameCalled) {
                    startNewGame(result);
                }
            }
        }
    }

    /**
     * Checks the 6x6 field for a win and draws the stroke at the place
     * and in the orientation found by winSix().
     */
    private synchronized void endAndDrawStrokeSix(Canvas canvas) {
        if(winSix()) {
            strokeSix(canvas, winPlace.getRect(), winOrientation); // set the Rect and orientation
        }
    }



    /**
     * This method checks if the given symbol won in a 3x3 Field game and returns
     * the kind of win:
     *  -1             no win
     *  10 - 12        horizontal, second digit is the row
     *  20 - 22        vertical, second digit is the column
     *  3              diagonal from top left to bottom right
     *  4              diagonal from top right to bottom left
     */
    private synchronized int winThree(int crossOrCircle) {
        boolean ok;
        // Every later match overwrites ret. If several lines are complete, the last one checked is
        // returned, so diagonal two takes precedence over diagonal one, columns and rows.
        int ret = -1;
        byte y;
        int triumphantLine;


        // check for horizontal wins
        for(y = 0; y < 3; y++) {
            ok = true;
            for (byte x = 0; x < 3; x++) {
                if (fieldStats[x][y] != crossOrCircle) {
                    ok = false;
                }
            }
            if (ok) {
                triumphantLine = y;
                // Row 2 gives 12.
                ret = 10 + triumphantLine;  // wird 1y zurück geben
            }
        }

        // check for vertical wins
        for(byte x = 0; x < 3; x++) {
            ok = true;
            for(y = 0; y < 3; y++) {
                if (fieldStats[x][y] != crossOrCircle) {
                    ok = false;
                }
            }
            if(ok) {
                triumphantLine = x;
                // Same scheme for columns: column 0 gives 20.
                ret = 20 + triumphantLine;  // wird 2x zurück geben
            }
        }

        // check for diagonal wins, diagonal 1 is from top left to bot right and diagonal2 the other way
        ok = true;
        y = 0;
        for(byte x = 0; x < 3; x++, y++) {
            if (fieldStats[x][y] != crossOrCircle) {
                ok = false;
            }
        }
        if(ok) {
            ret = 3;  // wird 3 zurück geben
        }
        ok = true;
        y = 2;
        for(byte x = 0; x < 3; x++, y--) {
            if (fieldStats[x][y] != crossOrCircle) {
                ok = false;
            }
        }
        if(ok) {
            ret = 4;  // wird 4 zurück geben
        }

        return ret;
    }

    /*
     * Checks the 6x6 field for four symbols in a row, column or diagonal,
     * first for cross (1), then for circle (2). On a win that has not yet
     * ended the game, the game is ended and true is returned.
     */
    private boolean winSix() {
        boolean win = true;

        // Cross is checked first. The area checks run before the startNewGameCalled test, so
        // winPlace and winOrientation are updated on every redraw. Once the end is scheduled this
        // returns false, so the stroke is drawn only in the frame that ended the game. Unlike 3x3,
        // the result here is the winning symbol itself.
        if((areSymbolsHorizontal(4,1) || areSymbolsVertical(4,1) || areSymbolsDiagonalOne(4,1) || areSymbolsDiagonalTwo(4,1)) && !startNewGameCalled) {
            startNewGame(1);
        } else if((areSymbolsHorizontal(4,2) || areSymbolsVertical(4,2) || areSymbolsDiagonalOne(4,2) || areSymbolsDiagonalTwo(4,2)) && !startNewGameCalled) {
            startNewGame(2);
        } else {
            win = false;
        }
        return win;
    }
    /**
     * The onMeasure() method is just here to ensure, the superclass is
     * called and will do everything it needs to.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cells are computed only on the first layout pass, and later size changes keep the first
        // rects.
        if(!layout) { // check wether this is the first layout pass
            layout = true; // set layout to true if this is the first layout pass
            gameViewWidth = right - left;
            gameViewHeight = bottom - top;
            initFields();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Creates the game state matrix (if not existing yet) and the rects of
     * the cells for a 3 x 3 or 6 x 6 Field.
     */
    private synchronized void initFields() {
        int gameFieldWidth = gameViewWidth;
        int gameFieldHeight = gameViewHeight;

        // An existing matrix is kept, so the board survives another initFields call and only the
        // cell rects are rebuilt.
        if(fieldStats == null) {
            fieldStats = new int[fieldSize][fieldSize]; //  Spielstand matrix
        }

        field = new Rect[fieldSize][fieldSize]; // rect die das feld zeichnet

        // Integer division: a 1000 px wide view on 6x6 gives 166 px cells and leaves 4 px at the
        // right edge outside every cell.
        fieldWidth = gameFieldWidth / fieldSize; // Spielfeld Breite
        fieldHeight = gameFieldHeight / fieldSize; // Spielfeld Höhe

        for(byte x = 0; x < fieldSize; x++) {
            for(byte y = 0; y < fieldSize; y++) {
                field[x][y]= new Rect(fieldWidth*x,fieldHeight*y,fieldWidth*x+fieldWidth,fieldHeight*y+fieldHeight);
            }
        }
    }

    /**
     * Sets the gamefield up for the next round: clears all cells, sets the
     * starting player and optionally performs a CPU turn.
     */
    public void reset(boolean tryCpuTurn) {
        // Apart from the constructor default, clickable is set true here only for a human starter.
        // Otherwise it keeps the false value left by startNewGame, and the listener must already
        // be set.
        startNewGameCalled = false;
        newGameStarted = false;
        currentPlayer = whoBegins;
        if(whoBegins == 1)
            mOnPlayerChangeListener.onPlayerChange(playerOne);
        if(whoBegins == 2)
            mOnPlayerChangeListener.onPlayerChange(playerTwo);
        if (currentPlayer == 1 && playerOne.isHuman() || currentPlayer == 2 && playerTwo.isHuman())
            clickable = true;
        for (byte x = 0; x < fieldSize; x++) {
            for (byte y = 0; y < fieldSize; y++) {
                fieldStats[x][y] = 0; // set all fields to 0 to "reinit"
            }
        }
        // The move is scheduled after the end flags are cleared, so the newGameStarted check in
        // the delayed move lets it run.
        if(tryCpuTurn) {
            performCPUTurn();
        }
        invalidate(); // clear
    }

    /**
     * is Full returns true if there isn't a free field shown by the use of
     * fieldStats matrixes fields ( = 0 ).
     * if fieldStats has one 0 in the field it will return false telling that there is
     * sure a free field left.
     */
    private boolean isFull() {
        boolean ok = true;
        for(int x = 0; x < fieldSize; x++) {
            for(int y = 0; y < fieldSize; y++) {
                if (fieldStats[x][y] == 0) {
                    ok = false;
                }
            }
        }
        return ok;
    }


    private boolean areSymbolsHorizontal(int anzahl, int symbol){
        boolean bool = true;
        int count = 0;
        for (int y = 0; y < 6; y++) {
            // Each start x from 0 to 6 - anzahl opens a window of anzahl cells, and count restarts
            // for every window. A win needs 4 matching cells in one window, so with anzahl 4 the
            // whole window must hold the symbol. For example, x 2 checks cells 2 to 5 of the row.
            for (int x = 0; x <= 6 - anzahl; x++) {
                for(int u = 0; u < anzahl; u++){
                    if(fieldStats[x + u][y] == symbol) {
                        count++;
                        if(count == 4) {
                            bool = true;
                            // winPlace keeps the first cell of the run and its orientation so
                            // strokeSix can draw over it.
                            winPlace.setTttRect(x,y,4,1);
                            winOrientation = 1;
                            return bool;
                        }
                    }
                }
                count = 0;
            }
        }
        return false;
    }

    private boolean areSymbolsVertical(int anzahl, int symbol){
        int count = 0;
        for (int x = 0; x < 6; x++) {
            // Same window scheme as areSymbolsHorizontal, running down a column.
            for (int y = 0; y <= 6 - anzahl; y++) {
                for(int u = 0; u < anzahl; u++){
                    if(fieldStats[x][y + u] == symbol) {
                        count++;
                        if(count == 4) {
                            winPlace.setTttRect(x,y,4,2);
                            winOrientation = 2;
                            return true;
                        }
                    }
                }
                count = 0;
            }
        }
        return false;
    }

    private boolean areSymbolsDiagonalOne(int anzahl, int symbol){
        int count = 0;
        // Windows run from top left to bottom right. A start at (2, 2) covers (2, 2) to (5, 5), so
        // x + u and y + u stay below 6.
        for (int y = 0; y <= 6 - anzahl; y++) {
            for (int x = 0; x <= 6 - anzahl; x++) {
                for(int u = 0; u < anzahl; u++){
                    if(fieldStats[x + u][y + u] == symbol) {
                        count++;
                        if(count == 4) {
                            winPlace.setTttRect(x,y,4,3);
                            winOrientation = 3;
                            return true;
                        }
                    }
                }
                count = 0;
            }
        }
        return false;
    }

    private boolean areSymbolsDiagonalTwo(int anzahl, int symbol){
        int count = 0;
        // Starts in rows 5 down to anzahl - 1 and climbs up to the right, for example (0, 5), (1,
        // 4), (2, 3), (3, 2), so y - u never goes below 0.
        for (int y = 5; y >= anzahl-1; y--) {
            for (int x = 0; x <= 6 - anzahl; x++) {
                for(int u = 0; u < anzahl; u++){
                    if(fieldStats[x + u][y - u] == symbol) {
                        count++;
                        if(count == 4) {
                            winPlace.setTttRect(x,y,4,4);
                            winOrientation = 4;
                            return true;
                        }
                    }
                }
                count = 0;
            }
        }
        return false;
    }

    /**
     * Draws the stroke for the given orientation (1 horizontal, 2 vertical,
     * 3 diagonal one, 4 diagonal two) into the given rect.
     */
    private void strokeSix(Canvas canvas, Rect winRect, int winOrientation) {
        Paint rotated = new Paint();
        // Smooths the stroke bitmap when it is scaled into the win rect.
        rotated.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        switch(winOrientation) {
            case 1:
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_HORIZONTAL]), null, winRect, rotated);
                break;
            case 2:
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_VERTICAL]), null, winRect, rotated);
                break;
            case 3:
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_DIAGONAL_ONE]), null, winRect, rotated);
                break;
            case 4:
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), strokeId[STROKE_DIAGONAL_TWO]), null, winRect, rotated);
                break;
        }
    }

    /**
     * Getters and setters for the players, the game state, the starting
     * player and the current player.
     */
    public Player getPlayerOne() {
        return playerOne;
    }

    public Player getPlayerTwo() {
        return playerTwo;
    }

    /**
     * Returns the live matrix, not a copy, so writes change the board.
     */
    public int[][] getFieldStats() {
        return fieldStats;
    }

    public static byte getWhoBegins() {
        return whoBegins;
    }

    public static  void setWhoBegins(byte beginning) {
        whoBegins = beginning;
    }

    public static byte getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * Static: this changes the turn for every Field instance.
     */
    public static void setCurrentPlayer(byte currentPlayer) {
        Field.currentPlayer = currentPlayer;
    }



    /**
     * Setters for the listeners.
     */

    public void setOnGameEndListener(OnGameEndListener onGameEndListener) {
        mOnGameEndListener = onGameEndListener;
    }

    public void setOnPlayerChangeListener(OnPlayerChangeListener onPlayerChangeListener) {
        mOnPlayerChangeListener = onPlayerChangeListener;
    }

}
