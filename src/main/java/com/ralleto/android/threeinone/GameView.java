/*
 * Builds a minesweeper grid from three fixed size tables, draws it as squares and turns taps into
 * cell opens. The constructor places the mines and counts the safe cells in safeLeft. open lowers
 * that count as it spreads through empty areas, and onTouchEvent declares a win when it reaches
 * zero. Game state lives in the static Maint.gameState, which MenuView also sets: the first tap
 * moves it from pause to start, and a mine or the last safe cell ends the game.
 */
package com.ralleto.android.threeinone;

import java.util.Random;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * The minesweeper board of the map chosen in Map, with its mines placed at random.
 */
public class GameView extends View
{
	public GameView(Context context, Maint maint, int height)
	{
		super(context);
		this.maint = maint;
		rows = ROWS[Map];
		cols = COLS[Map];
		// Square cells as large as both width and height allow: on a 480 x 800 area the Primary
		// map gets min(53, 88) = 53 pixels.
		cell = Math.min(maint.width / cols, height / rows);
		mine = new boolean[rows][cols];
		open = new boolean[rows][cols];
		safeLeft = rows * cols - MINES[Map];
		Random random = new Random();
		// A draw that lands on a taken cell is retried, so the loop runs until exactly MINES[Map]
		// distinct cells are set. This needs fewer mines than cells.
		for (int placed = 0; placed < MINES[Map];)
		{
			int r = random.nextInt(rows);
			int c = random.nextInt(cols);
			if (!mine[r][c])
			{
				mine[r][c] = true;
				placed++;
			}
		}
		paint.setTextSize(cell * 0.7f);
	}

	/**
	 * A tap opens a closed cell while the game is paused or started; once it is won or lost, the
	 * next tap shows the menu.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return true;
		if (Maint.gameState == Maint.STATE_WIN || Maint.gameState == Maint.STATE_LOST)
		{
			maint.showMenu();
			return true;
		}
		int r = (int) event.getY() / cell;
		int c = (int) event.getX() / cell;
		// Taps to the right of or below the board, and taps on open cells, do nothing and do not
		// start the clock.
		if (r >= rows || c >= cols || open[r][c])
			return true;
		if (Maint.gameState == Maint.STATE_PAUSE)
		{
			Maint.gameState = Maint.STATE_START;
			startTime = SystemClock.uptimeMillis();
		}
		if (mine[r][c])
		{
			Maint.gameState = Maint.STATE_LOST;
			// Reveals every mine and keeps the cells that are already open.
			for (int i = 0; i < rows; i++)
				for (int j = 0; j < cols; j++)
					open[i][j] |= mine[i][j];
		}
		else
		{
			open(r, c);
			if (safeLeft == 0)
			{
				Maint.gameState = Maint.STATE_WIN;
				// Whole seconds, truncated: 3500 ms gives 3.
				maint.score = (SystemClock.uptimeMillis() - startTime) / 1000;
			}
		}
		invalidate();
		return true;
	}

	/** Opens a safe cell, and its neighbours in turn when none of them holds a mine. */
	private void open(int r, int c)
	{
		if (r < 0 || c < 0 || r >= rows || c >= cols || open[r][c])
			return;
		open[r][c] = true;
		safeLeft--;
		// The neighbours of a cell with count zero hold no mines, so the spread opens only safe
		// cells. The open check keeps it from visiting a cell twice.
		if (count(r, c) == 0)
			for (int i = r - 1; i <= r + 1; i++)
				for (int j = c - 1; j <= c + 1; j++)
					open(i, j);
	}

	private int count(int r, int c)
	{
		int n = 0;
		for (int i = Math.max(r - 1, 0); i <= Math.min(r + 1, rows - 1); i++)
			for (int j = Math.max(c - 1, 0); j <= Math.min(c + 1, cols - 1); j++)
				if (mine[i][j])
					n++;
		return n;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < cols; c++)
			{
				paint.setColor(!open[r][c] ? Color.GRAY : mine[r][c] ? Color.RED : Color.WHITE);
				canvas.drawRect(c * cell + 1, r * cell + 1, (c + 1) * cell - 1, (r + 1) * cell - 1, paint);
				int n = open[r][c] && !mine[r][c] ? count(r, c) : 0;
				if (n > 0)
				{
					paint.setColor(Color.BLUE);
					canvas.drawText("" + n, c * cell + cell / 4, (r + 1) * cell - cell / 4, paint);
				}
			}
	}

	/** The map chosen in MenuCt: 0 Primary, 1 Secondary, 2 Advanced. */
	public static int Map;
	private static final int[] ROWS = {9, 16, 30};
	private static final int[] COLS = {9, 16, 16};
	private static final int[] MINES = {10, 40, 99};
	private Maint maint;
	private Paint paint = new Paint();
	private long startTime;
	private int safeLeft;
	final int rows;
	final int cols;
	final int cell;
	final boolean[][] mine;
	final boolean[][] open;
}
