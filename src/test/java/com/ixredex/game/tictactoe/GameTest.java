/*
 * Drives the app the way a person and the device would, through Screen: taps on menu views,
 * touches on the board, looper time for posted work and real sleeps for the game's timer. It then
 * checks visibility, texts, drawn pixels, static settings and the log. Static settings and Field's
 * turn state outlive a Screen, so a test can set them before building the next one. Board counts
 * come from the Field's array through cells.
 */
package com.ixredex.game.tictactoe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.vending.billing.PlayStoreStandIn;
import com.ixredex.game.tictactoe.Game.Field;
import com.ixredex.game.tictactoe.fragments.GameFragment;
import com.ixredex.game.tictactoe.fragments.MenuFragment;
import com.martinappl.components.ui.containers.FeatureCoverFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	private static boolean shown(Screen s, int id) {
		return s.view(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void startShowsTheMenuWithAdsAndReadsTheUnpaidShop() {
		Screen s = new Screen();
		// At start PlayStoreStandIn reports no purchases; the app stores 0 for both products and
		// lists 2 shop items.
		assertTrue(TttApp.app.shop().available());
		assertFalse(TttApp.INAPP_ADS_REMOVED || TttApp.INAPP_BOUGHT_SIX || TttApp.PAID);
		SharedPreferences cache = TttApp.app.getSharedPreferences(TttApp.SHARED_PREF_NAME, 0);
		assertEquals(0, cache.getInt(TttApp.INAPP_ID_ADS_REMOVED, -1));
		assertEquals(0, cache.getInt(TttApp.INAPP_ID_BOUGHT_SIX, -1));
		assertEquals(2, TttApp.app.shop().getItems().size());
		assertNotNull(TttApp.boldTypeface);
		assertTrue(s.main.currentFragment instanceof MenuFragment && s.main.currentFragment.isVisible());
		// The banner holds exactly one child, the ad view, and the remover button is shown beside
		// it.
		assertTrue(shown(s, R.id.adView) && ((ViewGroup) s.view(R.id.adView)).getChildCount() == 1);
		assertTrue(shown(s, R.id.iv_adViewRemover));
		assertTrue(shown(s, R.id.main_start_btn));
	}

	@Test
	public void menuChoicesShowAndStoreTheSettings() {
		Screen s = new Screen();
		// The locked 6x6 choice is drawn at half alpha, and tapping it without a purchase keeps
		// 3x3.
		assertEquals(0.5f, s.view(R.id.main_fieldsize_6x6).getAlpha(), 0);
		s.tap(R.id.main_fieldsize_6x6);
		assertEquals(0, TttApp.settingsFieldSize);
		assertTrue(shown(s, R.id.main_fieldsize_3x3_on) && !shown(s, R.id.main_fieldsize_6x6_on));

		s.tap(R.id.main_opponent_hu);
		assertEquals(0, TttApp.settingsPlayerTwo);
		assertTrue(shown(s, R.id.main_opponent_hu_on) && !shown(s, R.id.main_opponent_ki_on));
		// With a human opponent the difficulty row is dimmed and hard can't be clicked; choosing
		// the computer enables it.
		assertEquals(0.5f, s.view(R.id.main_diff_ll).getAlpha(), 0);
		assertFalse(s.view(R.id.main_diff_hard).isClickable());

		s.tap(R.id.main_opponent_ki);
		s.tap(R.id.main_diff_hard);
		assertEquals(1, TttApp.settingsPlayerTwo);
		assertEquals(2, TttApp.settingsDifficulty);
		assertTrue(shown(s, R.id.main_diff_hard_on) && !shown(s, R.id.main_diff_normal_on));

		FeatureCoverFlow covers = (FeatureCoverFlow) ((LinearLayout) s.view(R.id.design)).getChildAt(0);
		assertEquals(9, covers.getCount());
		// There are nine themes. settingsTheme is checked only after the looper has run and a
		// frame has been drawn.
		covers.setSelection(4);
		Screen.idle();
		s.frame();
		assertEquals(4, TttApp.settingsTheme);

		s.tap(R.id.main_start_btn);
		assertTrue(s.main.currentFragment instanceof GameFragment && s.main.currentFragment.isVisible());
	}

	private static int cells(int[][] board, int symbol) {
		int n = 0;
		for (int[] column : board)
			for (int cell : column)
				n += cell == symbol ? 1 : 0;
		return n;
	}

	@Test
	public void twoPeopleTakeTurnsAndAWinCountsAndShowsItsStroke() throws Exception {
		Screen s = new Screen();
		s.startGame(R.id.main_opponent_hu);
		Field field = s.field();
		// Taps alternate: player one gets 0,0 and 0,1, and player two gets 1,0 and 1,1.
		s.play("0,0", "1,0", "0,1", "1,1");
		assertEquals(2, cells(field.getFieldStats(), 1));
		assertEquals(2, cells(field.getFieldStats(), 2));
		// A tap on a taken cell places nothing, and the turn stays with player one.
		s.tapCell(1, 1);
		assertEquals(2, cells(field.getFieldStats(), 1));
		// 0,2 completes column 0 for player one; the stroke follows x = 0.5, so (0.5, 1.5) is on
		// it.
		s.tapCell(0, 2);
		assertEquals(Screen.STROKE, s.boardPixel(0.5f, 1.5f));
		// After the pause the point is counted, the board is cleared and player two begins the
		// next round.
		Screen.sleep(1500);
		assertEquals("1", s.text(R.id.score_player_one));
		assertEquals("0", s.text(R.id.score_player_two));
		assertEquals(0, cells(field.getFieldStats(), 1));
		assertEquals(2, Field.getWhoBegins());
	}

	@Test
	public void aFullBoardIsADrawAndTheNextRoundStartsByItself() throws Exception {
		Screen s = new Screen();
		s.startGame(R.id.main_opponent_hu);
		// Nine alternating taps fill the board with no line: player one gets 0,0 2,0 0,1 2,1 1,2,
		// and player two gets 1,0 1,1 0,2 2,2.
		s.play("0,0", "1,0", "2,0", "1,1", "0,1", "0,2", "2,1", "2,2", "1,2");
		// Looper time comes first, then real time for the timer, before the cleared board and the
		// unchanged 0 to 0 score are checked.
		Screen.wait(400);
		Screen.sleep(1500);
		assertEquals("0", s.text(R.id.score_player_one));
		assertEquals("0", s.text(R.id.score_player_two));
		assertEquals(0, cells(s.field().getFieldStats(), 1) + cells(s.field().getFieldStats(), 2));
		assertEquals(1, Field.getCurrentPlayer());
		assertEquals(2, Field.getWhoBegins());
	}

	@Test
	public void theComputerAnswersAtEachDifficultyAndOpensWhenItBegins() {
		// The app starts with the computer as player two, so a difficulty tap alone sets up a game
		// against it.
		for (int level : new int[] {R.id.main_diff_easy, R.id.main_diff_normal, R.id.main_diff_hard}) {
			Screen s = new Screen();
			s.startGame(level);
			s.tapCell(1, 1);
			// The computer's answer is posted, not immediate: it shows only after 500 ms of looper
			// time.
			assertEquals(0, cells(s.field().getFieldStats(), 2));
			Screen.wait(500);
			assertEquals(1, cells(s.field().getFieldStats(), 2));
			assertEquals(1, cells(s.field().getFieldStats(), 1));
		}
		// The static beginner survives the new Screen, so with player two beginning the computer
		// opens without any tap.
		Field.setWhoBegins((byte) 2);
		Screen s = new Screen();
		s.startGame();
		Screen.wait(500);
		assertEquals(1, cells(s.field().getFieldStats(), 2));
		assertEquals(0, cells(s.field().getFieldStats(), 1));

		// With settingsPlayerOne at 1, one mark of each symbol appears within 1000 ms with no tap
		// at all.
		TttApp.settingsPlayerOne = 1;
		s = new Screen();
		s.startGame();
		Screen.wait(1000);
		assertEquals(1, cells(s.field().getFieldStats(), 2));
		assertEquals(1, cells(s.field().getFieldStats(), 1));
	}

	@Test
	public void theChosenThemeSetsTheBackgroundAndTheSymbols() {
		Screen s = new Screen();
		FeatureCoverFlow covers = (FeatureCoverFlow) ((LinearLayout) s.view(R.id.design)).getChildAt(0);
		covers.setSelection(2);
		Screen.idle();
		s.tap(R.id.main_start_btn);
		// Point (0.05, 0.05), counted in cells, is near the board's top-left corner, where theme
		// 2's background shows.
		assertEquals(0xFF3A1F2B, s.boardPixel(0.05f, 0.05f));
		Field field = s.field();
		assertTrue(field.getPlayerOne().getBitmap().sameAs(
				BitmapFactory.decodeResource(s.main.getResources(), R.drawable.cross_three_3)));
		assertTrue(field.getPlayerTwo().getBitmap().sameAs(
				BitmapFactory.decodeResource(s.main.getResources(), R.drawable.circle_three_3)));
	}

	@Test
	@Config(qualifiers = "w731dp-h411dp-land")
	public void homeAndBackLeadToTheMenuAndARotationRebuildsTheGame() {
		Screen s = new Screen();
		// The device is in landscape, yet Main asks for portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, s.main.getRequestedOrientation());
		s.tap(R.id.main_start_btn);
		Configuration landscape = new Configuration(s.main.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The change recreates Main, and the visible GameFragment is a new one rather than
		// Main.game.
		s.controller.configurationChange(landscape);
		Screen.idle();
		assertTrue(s.main.currentFragment instanceof GameFragment && s.main.currentFragment != Main.game);
		assertTrue(s.main.currentFragment.isVisible());
		s.tap(R.id.game_home);
		assertTrue(Main.menu.isVisible());
		s.tap(R.id.main_start_btn);
		// Back from a game returns to the menu; back again on the menu finishes Main.
		s.main.onBackPressed();
		Screen.idle();
		assertTrue(Main.menu.isVisible());
		s.main.onBackPressed();
		assertTrue(s.main.isFinishing());
	}

	@Test
	public void theInfoScreenShowsTheVersionAndOpensEachAddress() {
		Screen s = new Screen();
		s.tap(R.id.main_more);
		s.frame();
		assertEquals("V3.0.3", s.text(R.id.info_app_ver_tv));
		GridView grid = (GridView) s.view(R.id.gridview);
		assertEquals(4, grid.getChildCount());
		int[] links = {R.string.link_web, R.string.link_pp_free, R.string.link_legal_notice, R.string.link_more_apps_GOOGLE};
		for (int i = 0; i < 4; i++) {
			// Each grid item opens an ACTION_VIEW intent whose data is the link at the same index
			// in links.
			grid.performItemClick(grid.getChildAt(i), i, i);
			Intent opened = shadowOf(s.main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(s.main.getString(links[i]), opened.getDataString());
		}
		s.tap(R.id.info_back_iv);
		assertTrue(Main.menu.isVisible());
	}

	private static int interstitialsShown() {
		int n = 0;
		// Only messages under the tag "Ads" that start with "interstitial" and end with "shown"
		// are counted.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads"))
			n += item.msg.startsWith("interstitial") && item.msg.endsWith("shown") ? 1 : 0;
		return n;
	}

	@Test
	public void everyThirdFinishedRoundShowsAnInterstitial() throws Exception {
		Screen s = new Screen();
		s.startGame(R.id.main_opponent_hu);
		// The beginner alternates each round, so the same five taps give column 0 to player one in
		// rounds 1 and 3 and to player two in round 2, making 2 to 1. The interstitial appears
		// only after the third finished round.
		for (int round = 1; round <= 3; round++) {
			assertEquals(0, interstitialsShown());
			s.play("0,0", "1,0", "0,1", "1,1", "0,2");
			Screen.sleep(1500);
		}
		assertEquals(1, interstitialsShown());
		assertEquals("2", s.text(R.id.score_player_one));
		assertEquals("1", s.text(R.id.score_player_two));
	}

	@Test
	public void removeAdsAndTheLocked6x6AskThePlayStoreWhichRefuses() {
		final List<String> asked = new ArrayList<>();
		((TestTttApp) TttApp.app).serveStore(new PlayStoreStandIn() {
			@Override
			public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
				asked.add(sku);
				return super.getBuyIntent(apiVersion, packageName, sku, type, payload);
			}
		});
		Screen s = new Screen();
		s.tap(R.id.iv_adViewRemover);
		s.tap(R.id.main_fieldsize_6x6);
		assertEquals(Arrays.asList(TttApp.INAPP_ID_ADS_REMOVED, TttApp.INAPP_ID_BOUGHT_SIX), asked);
		// The purchase is refused: no screen is started, no flag turns on, the size stays 3x3 and
		// the banner stays.
		assertNull(shadowOf(s.main.getApplication()).getNextStartedActivity());
		assertFalse(TttApp.INAPP_ADS_REMOVED || TttApp.INAPP_BOUGHT_SIX);
		assertEquals(0, TttApp.settingsFieldSize);
		assertEquals(View.VISIBLE, s.view(R.id.adView).getVisibility());
	}
}
