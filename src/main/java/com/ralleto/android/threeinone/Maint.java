/*
 * Hosts the game in a full-screen activity that keeps two pre-built views, GameView and MenuView,
 * and swaps the content view between them with startGame and showMenu. onCreate reads the display
 * size, passes its height to GameView, shows the game and starts a background thread whose run
 * makes one WebHelper request to uri and stores the outcome in network. The static gameState is
 * set to STATE_PAUSE on create and STATE_LOST on destroy. The options menu either shows help or
 * returns to MenuCt.
 */
package com.ralleto.android.threeinone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

public class Maint extends Activity implements Runnable
{	
	private static final int MENU_ABOUT = 0;
	private static final int MENU_RETURN = 1;
	
	public static final int STATE_START = 0;
	public static final int STATE_WIN = 1;
	public static final int STATE_LOST = 2;
	public static final int STATE_PAUSE = 3;
	
	GameView gameView;
	MenuView menuView;
	private Intent in1;
	
	public int width;
	public int height;

	MediaPlayer mp;
	
	long score;
	
	/**
	 * Static, so it is shared across instances and outlives this activity; onCreate and onDestroy
	 * overwrite it.
	 */
	public static int gameState;

	Thread thread;
	
	static String uri = "http://demo.example:8080/mine.jsp";
	boolean network = false;
	WebHelper wh;
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		gameState = STATE_PAUSE;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();
		
		menuView = new MenuView(this);
		gameView = new GameView(this,this,height);
		startGame();
		
		thread = new Thread(this);
		thread.start();
	}
	
	/**
	 * Returns true for Back, which consumes the key so Back does not close the game; every other
	 * key returns false and is left unhandled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean isback=false;
		switch (keyCode) {
		// 监听按下的是否是返回键
		case KeyEvent.KEYCODE_BACK:
			System.out.println("GameViewspder keyCodeBack");
			isback=true;
			break;
			
		}
		return isback;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		menu.add(0, MENU_ABOUT, 0, R.string.about);
		menu.add(0, MENU_RETURN, 0, R.string.Return);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = false;
		switch (item.getItemId()) {
		case MENU_ABOUT:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.help);
			builder.setTitle(" ");
			builder.setPositiveButton(R.string.good, null);
			builder.setIcon(R.drawable.borqsicon);
			builder.show();
			flag = true;
			break;
		case MENU_RETURN:
			// Starts a fresh level menu and finishes this activity so the game is not left on the
			// back stack.
			in1 = new Intent(Maint.this, MenuCt.class);
			this.startActivity(in1);
			this.finish();
			flag = true;
			break;
		}
		return flag;
	}
	
	public void startGame() {
		setContentView(gameView);
	}
	
	
	public void showMenu() {
		setContentView(menuView);
	}
	
	protected void onDestroy() {
		// Dropping the reference does not stop the thread; run makes one request and then ends on
		// its own.
		thread = null;
		gameState=STATE_LOST;
		super.onDestroy();
	}

	public void run() {
		wh = new WebHelper();
		network = wh.Request(uri);//网络连接
	}
	
	public void switchMusic(){
		if(mp.isPlaying())
			mp.pause();
		else
			mp.start();
	}

		
}
