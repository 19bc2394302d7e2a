/*
 * Checks the rules directly rather than by touch: marks are written straight into the Field's
 * array, and then the drawn frame, the score texts, the computer's chosen move and the purchase
 * flags are read back. wins depends on the running game to find the line, draw its stroke and,
 * once real time has passed, count the point and clear the board, so each call starts on an empty
 * board. Cells are given as "x,y" with single digits, and the first digit indexes the outer array.
 */
package com.ixredex.game.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.ixredex.game.tictactoe.Game.Field;
import com.ixredex.game.tictactoe.Game.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest {
	/**
	 * Puts symbol on the cells "x,y" as the last move, draws a frame and tells whether the stroke
	 * covers the point (cx, cy), given in cells; then lets the round end.
	 */
	private static boolean wins(Screen s, int symbol, float cx, float cy, String... cells) throws Exception {
		Field field = s.field();
		for (String cell : cells)
			field.getFieldStats()[cell.charAt(0) - '0'][cell.charAt(2) - '0'] = symbol;
		// 3 - symbol is the other player (1 for 2, 2 for 1), so the game sees symbol as the side
		// that just moved.
		Field.setCurrentPlayer((byte) (3 - symbol));
		boolean stroke = s.boardPixel(cx, cy) == Screen.STROKE;
		// The stroke is sampled before this pause; the 1500 ms of real time lets the game's timer
		// finish the round before the next call.
		Screen.sleep(1500);
		return stroke;
	}

	@Test
	public void everyLineWinsOn3x3() throws Exception {
		Screen s = new Screen();
		s.startGame(R.id.main_opponent_hu);
		for (int row = 0; row < 3; row++)
			assertTrue(wins(s, 1, 1, row + 0.5f, "0," + row, "1," + row, "2," + row));
		for (int column = 0; column < 3; column++)
			assertTrue(wins(s, 2, column + 0.5f, 1, column + ",0", column + ",1", column + ",2"));
		// Diagonal strokes join cell centres. From 0,0 to 2,2 the line is x = y, which (1, 1)
		// meets; from 2,0 to 0,2 it is x + y = 3, which (1, 2) meets.
		assertTrue(wins(s, 1, 1, 1, "0,0", "1,1", "2,2"));
		assertTrue(wins(s, 1, 1, 2, "2,0", "1,1", "0,2"));
		// Three marks that are not in a line draw nothing on the top row and score nothing. Player
		// one therefore ends with 3 rows plus 2 diagonals, 5, and player two with the 3 columns.
		assertFalse(wins(s, 1, 1, 0.5f, "0,0", "1,0", "0,1"));
		assertEquals("5", s.text(R.id.score_player_one));
		assertEquals("3", s.text(R.id.score_player_two));
	}

	@Test
	@Config(application = PaidTttApp.class)
	public void fourInARowWinsOn6x6InEachDirection() throws Exception {
		// The 6x6 purchase is reported before Main starts, so that choice is open.
		PaidTttApp.store.own(TttApp.INAPP_ID_BOUGHT_SIX, "order-1", PaidStore.PURCHASED);
		Screen s = new Screen();
		s.tap(R.id.main_fieldsize_6x6);
		// Size setting 1 is 6x6. After this choice player two is 0, the human, so the rounds below
		// are two-player.
		assertEquals(1, TttApp.settingsFieldSize);
		assertEquals(0, TttApp.settingsPlayerTwo);
		s.startGame();
		assertEquals(6, s.field().getFieldStats().length);
		// Four marks win on 6x6. From 2,5 to 5,5 the stroke follows y = 5.5 through x = 4. The
		// anti-diagonal 0,5 to 3,2 keeps x + y = 6, which (2, 4) meets.
		assertTrue(wins(s, 1, 4, 5.5f, "2,5", "3,5", "4,5", "5,5"));
		assertTrue(wins(s, 2, 5.5f, 4, "5,2", "5,3", "5,4", "5,5"));
		assertTrue(wins(s, 1, 4, 4, "2,2", "3,3", "4,4", "5,5"));
		assertTrue(wins(s, 2, 2, 4, "0,5", "1,4", "2,3", "3,2"));
		// The gap at 3,0 leaves no four in a row, so only the four calls before this one score,
		// two for each player.
		assertFalse(wins(s, 1, 2, 0.5f, "0,0", "1,0", "2,0", "4,0"));
		assertEquals("2", s.text(R.id.score_player_one));
		assertEquals("2", s.text(R.id.score_player_two));
	}

	/**
	 * Sets the static size and difficulty that the answer depends on. The move comes back as two
	 * digits, x then y, so "20" is column 2, row 0.
	 */
	private static String move(int size, int difficulty, int cpu, int[][] board) {
		TttApp.settingsFieldSize = size;
		TttApp.settingsDifficulty = difficulty;
		return new Player((byte) cpu, null, false).getCpuField(board);
	}

	private static int[][] board(int size, int symbol, String... cells) {
		int[][] board = new int[size][size];
		for (String cell : cells)
			board[cell.charAt(0) - '0'][cell.charAt(2) - '0'] = cell.length() > 3 ? cell.charAt(4) - '0' : symbol;
		return board;
	}

	@Test
	public void theComputerTakesItsWinBlocksALossAndPlaysOnlyFreeCells() {
		// Win before block: the computer (2) holds 0,0 and 1,0 and completes its row at 2,0, even
		// though player one threatens row 1.
		assertEquals("20", move(0, 2, 2, board(3, 2, "0,0", "1,0", "0,1:1", "1,1:1")));
		// With only 0,0 of its own, the computer blocks player one's row 1 at 2,1.
		assertEquals("21", move(0, 2, 2, board(3, 1, "0,1", "1,1", "0,0:2")));
		assertEquals("21", move(0, 2, 1, board(3, 1, "0,1", "1,1", "0,0:2", "1,0:2")));
		// Only 2,2 is free, and easy and normal must pick it on each of 20 tries.
		for (int i = 0; i < 20; i++) {
			assertEquals("22", move(0, 0, 2, board(3, 1, "0,0", "1,0:2", "2,0", "0,1:2", "1,1", "2,1:2", "0,2", "1,2:2")));
			assertEquals("22", move(0, 1, 2, board(3, 1, "0,0", "1,0:2", "2,0", "0,1:2", "1,1", "2,1:2", "0,2", "1,2:2")));
		}
		// At every difficulty on 6x6, the computer turns its three into four at 3,0 and blocks
		// player one's three at 3,2, the only open end since x = -1 is off the board.
		for (int difficulty = 0; difficulty < 3; difficulty++) {
			assertEquals("30", move(1, difficulty, 2, board(6, 2, "0,0", "1,0", "2,0", "0,2:1", "1,2:1", "2,2:1")));
			assertEquals("32", move(1, difficulty, 2, board(6, 1, "0,2", "1,2", "2,2", "5,5:2")));
		}
		// Normal extends 0,3 and 1,2 along x + y = 3 to 2,1; the other end, -1,4, is off the
		// board.
		assertEquals("21", move(1, 1, 2, board(6, 2, "0,3", "1,2")));
		// Hard extends its two of three at the better-rated end, along the line.
		assertEquals("41", move(1, 2, 2, board(6, 2, "5,0", "0,1:1", "1,1", "2,1", "3,2", "5,2:1")));
		assertEquals("14", move(1, 2, 2, board(6, 2, "0,5", "1,0:1", "1,1", "1,2", "2,3", "2,5:1")));
		assertEquals("34", move(1, 2, 2, board(6, 2, "1,4", "2,2", "3,2:1", "4,3", "5,2")));
		assertEquals("12", move(1, 2, 2, board(6, 2, "0,2", "1,1")));
		// Difficulty 3 and size setting 2 lie past what the menu sets, and each gives null even on
		// an empty board.
		assertNull(move(0, 3, 2, new int[3][3]));
		assertNull(move(2, 1, 2, new int[3][3]));
	}

	@Test
	public void checkPurchasesKeepsTheCacheAndFallsBackTo3x3() {
		// No Screen is built here; idle runs what the app's start posted to the main looper.
		Screen.idle();
		TttApp app = TttApp.app;
		SharedPreferences cache = app.getSharedPreferences(TttApp.SHARED_PREF_NAME, 0);
		TttApp.settingsFieldSize = 1;
		// With PlayStoreStandIn reporting no purchases, a 6x6 setting falls back to 3x3.
		app.checkPurchases();
		assertEquals(0, TttApp.settingsFieldSize);

		// A cached 1 for the 6x6 product turns its flag on without making the app paid, and the
		// call leaves 0 in the cache.
		cache.edit().putInt(TttApp.INAPP_ID_BOUGHT_SIX, 1).commit();
		app.checkPurchases();
		assertTrue(TttApp.INAPP_BOUGHT_SIX);
		assertFalse(TttApp.PAID);
		assertEquals(0, cache.getInt(TttApp.INAPP_ID_BOUGHT_SIX, -1));
		TttApp.settingsFieldSize = 1;

		// A cached ads-removed value makes the app paid, and the 6x6 setting of 1 is then kept.
		cache.edit().putInt(TttApp.INAPP_ID_ADS_REMOVED, 1).commit();
		app.checkPurchases();
		assertTrue(TttApp.PAID && TttApp.INAPP_ADS_REMOVED);
		assertEquals(1, TttApp.settingsFieldSize);
	}
}
