package com.ixredex.game.tictactoe.Game;

import android.graphics.Rect;

import com.ixredex.game.tictactoe.TttApp;

/**
 * Class to store a paint rectangle for win animation
 */
class WinRect {

	/**
	 * Reused for every win; setTttRect overwrites it in place, so getRect always returns the same
	 * object.
	 */
	private Rect rect = new Rect();

	/**
	 * Set the rect to paint the win animation on the Ttt field
	 * 
	 * @param x
	 *            The x index of the first field involved in the win
	 * @param y
	 *            The y index of the first field involved in the win
	 * @param number
	 *            The number of fields involved in the win, including the
	 *            first one
	 * @param orientation
	 *            The orientation of the win line between the fields 1-4
	 */
	public void setTttRect(int x, int y, int number, int orientation) {
		// Orientation values other than 1-4 leave the rect holding its previous bounds.
		switch (orientation) {
		// Horizontal
		case 1:
			// A bar 6 * density px tall, centred on the first cell's row. Its width assumes equal
			// cell widths: left 0, right 100, number 3 gives a right edge of 300.
			this.rect.set(Field.field[x][y].left,
					((Field.field[x][y].top + Field.field[x][y].bottom) / 2)
							- (int) (3 * TttApp.density),
					Field.field[x][y].left
							+ (Field.field[x][y].right - Field.field[x][y].left)
							* number,
					((Field.field[x][y].top + Field.field[x][y].bottom) / 2)
							+ (int) (3 * TttApp.density));
			break;

		// Vertical
		case 2:
			// Uses the cell number-1 rows below, so y + number - 1 must be a valid index.
			this.rect.set(
					(((Field.field[x][y].left + Field.field[x][y].right) / 2))
							- (int) (3 * TttApp.density), Field.field[x][y].top,
					(((Field.field[x][y].left + Field.field[x][y].right) / 2))
							+ (int) (3 * TttApp.density),
					Field.field[x][y + number - 1].bottom);
			break;

		// Diagonal down
		case 3:
			this.rect.set(Field.field[x][y].left, Field.field[x][y].top,
					Field.field[x + number - 1][y + number - 1].right,
					Field.field[x + number - 1][y + number - 1].bottom);
			break;

		// Diagonal up
		case 4:
			// The last cell is number-1 steps right and up, so y must be at least number - 1.
			this.rect.set(Field.field[x][y].left,
					Field.field[x + number - 1][y - number + 1].top,
					Field.field[x + number - 1][y - number + 1].right,
					Field.field[x][y].bottom);
			break;
		}
	}

	/**
	 * Returns the rect
	 * 
	 * @return the rect
	 */
	public Rect getRect() {
		return rect;
	}
}
