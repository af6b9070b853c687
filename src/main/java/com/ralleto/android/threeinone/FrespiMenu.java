/*
 * Sets up a full-screen window with one Back button that shows its pressed image and then finishes
 * the activity, which returns to the screen that started it.
 */
package com.ralleto.android.threeinone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * The card-game menu that MaiMenu's FreeCell button opens. The card games are not part of this
 * code, so it holds only its Back button.
 */
public class FrespiMenu extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Android allows this only before the content view is set, which is why it comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.back);
		back = findViewById(R.id.back2);
		back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				back.setBackgroundResource(R.drawable.back_1);
				FrespiMenu.this.finish();
			}
		});
	}
	private Button back;
}
