/*
 * Robolectric tests for the minesweeper game: the level menu, the board on a fixed mine layout,
 * the end-of-game menu, the options menu and the web check. Helpers start Maint the way the level
 * menu does, replace the random mines with a known pattern and tap the centre of a cell.
 * GameView.Map and Maint.gameState are static, so each test sets them through its own steps.
 */
package com.ralleto.android.threeinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MaintTest
{
	@Before
	public void pointWebCheckAtLoopback()
	{
		// Nothing listens on this port, so no test reaches the game's own server.
		Maint.uri = "http://127.0.0.1:1/mine.jsp";
	}

	@Test
	public void levelButtonSetsTheMapAndStartsTheGame()
	{
		// Advanced is index 2: 30 x 16 with 99 mines. Counting the mines confirms that the
		// placement loop sets exactly that many.
		Maint game = startLevel(R.id.Advanced);
		assertEquals(2, GameView.Map);
		assertEquals(30, game.gameView.rows);
		assertEquals(16, game.gameView.cols);
		int mines = 0;
		for (boolean[] row : game.gameView.mine)
			for (boolean mine : row)
				mines += mine ? 1 : 0;
		assertEquals(99, mines);
	}

	@Test
	public void levelMenuBackFinishesAndRestartRestoresBackgrounds()
	{
		ActivityController<MenuCt> controller = Robolectric.buildActivity(MenuCt.class).setup();
		MenuCt menu = controller.get();
		View back = menu.findViewById(R.id.back2);
		back.performClick();
		assertTrue(menu.isFinishing());
		assertEquals(R.drawable.back_1, shadowOf(back.getBackground()).getCreatedFromResId());
		controller.pause().stop().restart();
		assertEquals(R.drawable.back, shadowOf(back.getBackground()).getCreatedFromResId());
	}

	@Test
	public void zeroCellOpensItsNeighboursInTurn()
	{
		GameView board = columnOfMines(startLevel(R.id.Primary));
		// Column 3 touches the mines in column 4, so its cells open but stop the spread. Row 8,
		// column 3 opens, while column 4 and everything right of it stay closed.
		tap(board, 0, 0);
		assertEquals(Maint.STATE_START, Maint.gameState);
		assertTrue(board.open[8][3]);
		assertFalse(board.open[8][4]);
		assertFalse(board.open[0][5]);
	}

	@Test
	public void openingEverySafeCellWinsWithTheSeconds()
	{
		GameView board = columnOfMines(startLevel(R.id.Primary));
		// Robolectric's clock moves on sleep. These 5000 ms come before the first tap, so they are
		// not counted; the 3500 ms after it give a score of 3.
		SystemClock.sleep(5000);
		tap(board, 0, 0);
		SystemClock.sleep(3500);
		for (int r = 0; r < 9; r++)
			for (int c = 5; c < 9; c++)
				if (!board.mine[r][c])
					tap(board, r, c);
		assertEquals(Maint.STATE_WIN, Maint.gameState);
		assertEquals(3, ((Maint) board.getContext()).score);
	}

	@Test
	public void openingAMineLosesShowsEveryMineThenTheMenu()
	{
		Maint game = startLevel(R.id.Primary);
		GameView board = columnOfMines(game);
		// Row 3, column 4 is a mine. Every mine opens, including the corner, while the safe cell
		// at 0, 0 stays closed.
		tap(board, 3, 4);
		assertEquals(Maint.STATE_LOST, Maint.gameState);
		assertTrue(board.open[0][8]);
		assertFalse(board.open[0][0]);
		// After a loss, any tap shows the menu.
		tap(board, 0, 0);
		assertSame(game.menuView, content(game));
	}

	@Test
	public void menuStartsANewGameAndSwitchesMusic()
	{
		// Gives every source a default media info, which Robolectric's media player needs before
		// it can play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Maint game = startLevel(R.id.Primary);
		GameView lost = game.gameView;
		game.showMenu();
		// Lets layout run so the menu view has a non-zero height.
		shadowOf(Looper.getMainLooper()).idle();
		int height = game.menuView.getHeight();
		// Five sixths of the height is the middle of the third band, Music. Non-GameView views use
		// a cell of 1, so cell / 2 adds 0.
		tap(game.menuView, height * 5 / 6, 0);
		assertTrue(game.mp.isPlaying());
		tap(game.menuView, height * 5 / 6, 0);
		assertFalse(game.mp.isPlaying());
		// Half the height lies in band 1, New game.
		tap(game.menuView, height / 2, 0);
		assertEquals(Maint.STATE_PAUSE, Maint.gameState);
		assertNotSame(lost, game.gameView);
		assertSame(game.gameView, content(game));
	}

	@Test
	public void aboutShowsHelpAndReturnGoesBackToTheLevelMenu()
	{
		Maint game = startLevel(R.id.Primary);
		// Option item 0 shows the help text. Item 1 starts MenuCt and finishes the game.
		shadowOf(game).clickMenuItem(0);
		assertEquals(game.getString(R.string.help), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		shadowOf(game).clickMenuItem(1);
		assertEquals(MenuCt.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void webCheckIsTrueOnlyWhenTheServerAnswers200() throws Exception
	{
		// Port 0 lets the system pick a free loopback port.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange ->
		{
			// Only /mine.jsp gets 200. The -1 length sends no body.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/mine.jsp") ? 200 : 404, -1);
			exchange.close();
		});
		server.start();
		try
		{
			String address = "http://127.0.0.1:" + server.getAddress().getPort();
			Maint.uri = address + "/mine.jsp";
			assertTrue(checkedNetwork());
			Maint.uri = address + "/missing.jsp";
			assertFalse(checkedNetwork());
		}
		finally
		{
			// A delay of 0 stops the server without waiting for exchanges.
			server.stop(0);
		}
	}

	@Test
	public void webCheckIsFalseWithNoServer() throws Exception
	{
		assertFalse(checkedNetwork());
	}

	private static boolean checkedNetwork() throws InterruptedException
	{
		Maint game = Robolectric.setupActivity(Maint.class);
		// Joining Maint's thread makes sure the check has finished and its write to network is
		// visible before it is read.
		game.thread.join();
		return game.network;
	}

	/** Starts the game as the level menu's button does. */
	private static Maint startLevel(int button)
	{
		MenuCt menu = Robolectric.setupActivity(MenuCt.class);
		menu.findViewById(button).performClick();
		// The level button finishes the menu after starting the game.
		assertTrue(menu.isFinishing());
		return Robolectric.buildActivity(Maint.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	/** Lays the ten mines of the 9 x 9 map in column 4 and at the top right corner. */
	private static GameView columnOfMines(Maint game)
	{
		GameView board = game.gameView;
		for (int r = 0; r < 9; r++)
			for (int c = 0; c < 9; c++)
				board.mine[r][c] = c == 4 || (r == 0 && c == 8);
		return board;
	}

	private static void tap(View view, int y, int x)
	{
		// y is the row and x the column. Both land at the centre of the cell.
		int cell = view instanceof GameView ? ((GameView) view).cell : 1;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x * cell + cell / 2, y * cell + cell / 2, 0));
	}

	private static View content(Maint game)
	{
		// The first child of the content frame is the view last passed to setContentView.
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}
}
