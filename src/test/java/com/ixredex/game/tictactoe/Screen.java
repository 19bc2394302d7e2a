package com.ixredex.game.tictactoe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixredex.game.tictactoe.Game.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** What a person and the device do in the tests: start, tap, wait, and draw a frame. */
public class Screen {
	/** The colour of the placeholder win strokes. */
	public static final int STROKE = 0xFFFFEB3B;

	public final ActivityController<Main> controller;
	public final Main main;

	public Screen() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		controller = Robolectric.buildActivity(Main.class, launch).setup();
		main = controller.get();
		idle();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Real time passes, for the game's Timer thread, then the main thread runs what it posted. */
	public static void sleep(int millis) throws InterruptedException {
		Thread.sleep(millis);
		idle();
	}

	public View view(int id) {
		return main.findViewById(id);
	}

	public void tap(int id) {
		view(id).performClick();
		idle();
	}

	/** Draws the whole screen, as the device does after each change, and returns the picture. */
	public Bitmap frame() {
		View screen = main.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		return picture;
	}

	/** Taps the given menu choices, then Start, and draws the game's first frame. */
	public void startGame(int... choices) {
		for (int choice : choices)
			tap(choice);
		tap(R.id.main_start_btn);
		frame();
	}

	public String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** Draws a frame and gives the colour of the board at (cx, cy), counted in cells. */
	public int boardPixel(float cx, float cy) {
		Bitmap frame = frame();
		Field field = field();
		int[] at = new int[2];
		field.getLocationInWindow(at);
		int size = field.getFieldStats().length;
		return frame.getPixel(at[0] + (int) (cx * (field.getWidth() / size)),
				at[1] + (int) (cy * (field.getHeight() / size)));
	}

	public Field field() {
		return (Field) view(R.id.game);
	}

	/** A finger on the centre of cell x, y of the board, then a frame. */
	public void tapCell(int x, int y) {
		Field field = field();
		int columns = field.getFieldStats().length;
		float px = field.getWidth() * (x + 0.5f) / columns, py = field.getHeight() * (y + 0.5f) / columns;
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			field.dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
		idle();
		frame();
	}

	/** Plays the cells in turn, "x,y" each. */
	public void play(String... cells) {
		for (String cell : cells)
			tapCell(cell.charAt(0) - '0', cell.charAt(2) - '0');
	}

}
