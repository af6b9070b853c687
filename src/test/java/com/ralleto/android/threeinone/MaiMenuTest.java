/*
 * Robolectric tests for the main menu's three buttons and its licence check, and for the card-game
 * menu's Back button. The tests read the intents the shadow records instead of launching the
 * screens.
 */
package com.ralleto.android.threeinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import com.skt.arm.aidl.RefusingArmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MaiMenuTest
{
	@Test
	public void buttonsShowPressedImagesAndStartTheirScreensUntilRestart()
	{
		// setup drives the activity through create, start and resume, as a real launch does.
		ActivityController<MaiMenu> controller = Robolectric.buildActivity(MaiMenu.class).setup();
		MaiMenu menu = controller.get();
		menu.menu1.performClick();
		Intent freeCell = shadowOf(menu).getNextStartedActivity();
		assertEquals(FrespiMenu.class.getName(), freeCell.getComponent().getClassName());
		// The default of -1 makes a missing extra fail the check instead of passing as 0.
		assertEquals(0, freeCell.getIntExtra("button1", -1));
		assertEquals(1, freeCell.getIntExtra("isSpider1", -1));
		menu.menu2.performClick();
		assertEquals(FrespiMenu2.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.menu3.performClick();
		assertEquals(MenuCt.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// Each click leaves its button showing the pressed image.
		assertImage(R.drawable.mainmenufrecell_1, menu.menu1);
		assertImage(R.drawable.maimenuspider_1, menu.menu2);
		assertImage(R.drawable.maimenuminesweeper_1, menu.menu3);

		// Going through restart must bring back the unpressed images.
		controller.pause().stop().restart();
		assertImage(R.drawable.mainmenufrecell, menu.menu1);
		assertImage(R.drawable.maimenuspider, menu.menu2);
		assertImage(R.drawable.maimenuminesweeper, menu.menu3);
	}

	@Test
	public void refusedLicenceShowsTheStoreMessageAndOkFinishes()
	{
		MaiMenu menu = Robolectric.setupActivity(MaiMenu.class);
		// Calls the connection callback directly with the refusing binder and no component name,
		// so no service is bound.
		menu.new ArmServiceConnection().onServiceConnected(null, new RefusingArmService());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Tstore 전용프로그램이 설치 되어 있지 않습니다"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles the main looper so that work posted by the OK click runs before isFinishing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void cardGameMenuBackFinishes()
	{
		MaiMenu menu = Robolectric.setupActivity(MaiMenu.class);
		menu.menu2.performClick();
		// Builds the Spider screen from the intent MaiMenu recorded, so it is started the same
		// way.
		FrespiMenu spider = Robolectric.buildActivity(FrespiMenu2.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		spider.findViewById(R.id.back2).performClick();
		assertTrue(spider.isFinishing());
	}

	private static void assertImage(int id, ImageButton button)
	{
		// Compares the resource id the drawable was inflated from.
		assertEquals(id, shadowOf(button.getDrawable()).getCreatedFromResId());
	}
}
