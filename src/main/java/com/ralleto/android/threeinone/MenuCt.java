/*
 * Shows the full-screen level menu with three level buttons and a back button. Each level button
 * swaps in its pressed background, stores its level number 0, 1 or 2 in the static GameView.Map,
 * starts Maint and finishes this menu. The back button only finishes the menu, and onRestart
 * restores the normal backgrounds.
 */
package com.ralleto.android.threeinone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class MenuCt extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);	
			
			setContentView(R.layout.menu);
			button1 = findViewById(R.id.Primary);
			button2 = findViewById(R.id.Secondary);
			button3 = findViewById(R.id.Advanced);
			button4 = findViewById(R.id.back2);
			listener1 = new View.OnClickListener()
			{
				 public void onClick(View v) 
				 {
					 button1.setBackgroundResource(R.drawable.button1_1);
					 // The level goes out only through the static GameView.Map, not as an intent
					 // extra, so it is set before startActivity, and the last choice stays in
					 // place after this menu closes.
					 GameView.Map = 0;
					//进入游戏，地图选择0
					 in = new Intent(MenuCt.this,Maint.class);
					 startActivity(in); 
					 // Finishing here means leaving the game does not land back on this menu;
					 // Maint's Return item opens a new one instead.
					 MenuCt.this.finish();
				 }
			};
			listener2 = new View.OnClickListener()
			{
				 public void onClick(View v)
				 {
					 button2.setBackgroundResource(R.drawable.button2_1);
					 GameView.Map = 1;
					//进入游戏，地图选择1
					 in = new Intent(MenuCt.this,Maint.class);
					 startActivity(in); 
					 MenuCt.this.finish();
				 }
			};
			listener3 = new View.OnClickListener()
			{
				 public void onClick(View v) 
				 {
					 button3.setBackgroundResource(R.drawable.button3_1);
					 GameView.Map = 2;
					//进入游戏，地图选择2
					 in = new Intent(MenuCt.this,Maint.class);
					 startActivity(in); 
					 MenuCt.this.finish();
				 }
			};
			listener4 = new View.OnClickListener()
			{
				 public void onClick(View v) 
				 {
					 button4.setBackgroundResource(R.drawable.back_1);
					 MenuCt.this.finish();
				 }
			};
			button1.setOnClickListener(listener1);
			button2.setOnClickListener(listener2);
			button3.setOnClickListener(listener3);
			button4.setOnClickListener(listener4);
		}	
		// Restore the normal button images when returning to this menu
		@Override
		protected void onRestart() 
		{
			// Reached only when the menu was stopped without being finished, for example after
			// leaving the app and coming back, because every button finishes it.
			button1.setBackgroundResource(R.drawable.button1);
			button2.setBackgroundResource(R.drawable.button2);
			button3.setBackgroundResource(R.drawable.button3);
			button4.setBackgroundResource(R.drawable.back);
			super.onRestart();	
		}
	private Button button1;
	private Button button2;
	private Button button3;
	private Button button4;
	private Intent in; 
	private View.OnClickListener listener1;
	private View.OnClickListener listener2;
	private View.OnClickListener listener3;
	private View.OnClickListener listener4;
}
