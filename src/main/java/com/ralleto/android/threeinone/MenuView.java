/*
 * Splits the view into three equal horizontal bands, draws a label in each and maps a tap to its
 * band. Building the view also creates the music player into maint.mp.
 */
package com.ralleto.android.threeinone;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

/**
 * The menu after a game, in three rows: the outcome, New game and Music.
 */
public class MenuView extends View
{
	public MenuView(Maint maint)
	{
		super(maint);
		this.maint = maint;
		maint.mp = MediaPlayer.create(maint, R.raw.music);
		paint.setColor(Color.WHITE);
		paint.setTextSize(40);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int row = getHeight() / 3;
		String outcome = Maint.gameState == Maint.STATE_WIN ? "Won in " + maint.score + " s" : "Lost";
		canvas.drawText(outcome, 40, row / 2, paint);
		canvas.drawText("New game", 40, row * 3 / 2, paint);
		canvas.drawText("Music", 40, row * 5 / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return true;
		// Band index from the tap: with a height of 900, y = 500 gives 1500 / 900 = 1, which is
		// New game. Band 0 ignores taps.
		int row = (int) event.getY() * 3 / getHeight();
		if (row == 1)
		{
			// Pause comes first, so the first tap on the new board starts its clock.
			Maint.gameState = Maint.STATE_PAUSE;
			maint.gameView = new GameView(maint, maint, maint.height);
			maint.startGame();
		}
		else if (row == 2)
			maint.switchMusic();
		return true;
	}

	private Maint maint;
	private Paint paint = new Paint();
}
