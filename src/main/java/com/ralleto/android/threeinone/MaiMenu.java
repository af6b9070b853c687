/*
 * Shows the full-screen main menu with a text ad strip and three image buttons, and on start binds
 * a remote license service to check the install. Each button swaps in its pressed image and opens
 * the next screen, and onRestart puts the normal images back. runService binds through
 * ArmServiceConnection, whose onServiceConnected runs the check with AID, turns the result code
 * into resMsg through errorString, shows dialog 0 when the check fails and then unbinds through
 * releaseService. armCon and service hold the connection state that releaseService clears.
 */
package com.ralleto.android.threeinone;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdSenseSpec;
import com.google.ads.GoogleAdView;
import com.skt.arm.aidl.IArmService;

public class MaiMenu  extends Activity
{
	private GoogleAdView adView;
	private LinearLayout.LayoutParams madLayoutParams;
	private final static String COMPANY_NAME    = "Example Studio";
    private final static String APP_NAME        = "threeinone";
    private final static String CLIENT_ID       = "ca-mb-app-pub-YOUR_PUBLISHER_ID";
    private final static String CHANNEL_ID      = "YOUR_CHANNEL_ID";
    private final static String KEYWORDS		= "threeinone,Disney,Kids,accident,lawyer";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Window features must be requested before any content view is set, so the no-title and
		// fullscreen settings come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);
		
		adView = new GoogleAdView(this);
		madLayoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT
							);
		// The ad view is added on top of the inflated layout rather than inside it, filling the
		// parent; the 100-pixel left padding shifts its content right.
		addContentView(adView, madLayoutParams);
		adView.setPadding(100, 0, 0, 0);
		// Text ad request for this application
		AdSenseSpec adSenseSpec = new AdSenseSpec(CLIENT_ID)
										.setCompanyName(COMPANY_NAME)
										.setAppName(APP_NAME)
										.setKeywords(KEYWORDS)
										.setAdType(AdSenseSpec.AdType.TEXT)
										.setChannel(CHANNEL_ID)
										.setAdTestEnabled(false);
		adView.showAds(adSenseSpec);
		
		menu1 = findViewById(R.id.Button01);
		menu2 = findViewById(R.id.Button02);
		menu3 = findViewById(R.id.Button03);
		// Launches FrespiMenu with the extras button1 = 0 and isSpider1 = 1; the pressed image set
		// here stays until onRestart restores it.
		listener1 = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				menu1.setImageResource(R.drawable.mainmenufrecell_1);
				Intent menuIntent = new Intent(MaiMenu.this, FrespiMenu.class);
				Bundle bundle = new Bundle();
				bundle.putInt("button1", 0);
				bundle.putInt("isSpider1", 1);
				menuIntent.putExtras(bundle);
				startActivity(menuIntent);
			}
		};
		// Unlike the first button, this one starts FrespiMenu2 with no extras.
		listener2 = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				menu2.setImageResource(R.drawable.maimenuspider_1);
				Intent menuIntent = new Intent(MaiMenu.this, FrespiMenu2.class);
				startActivity(menuIntent);
			}
		};
		listener3 = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				menu3.setImageResource(R.drawable.maimenuminesweeper_1);
				Intent menuIntent = new Intent(MaiMenu.this, MenuCt.class);
				startActivity(menuIntent);
			}
		};
		menu1.setOnClickListener(listener1);
		menu2.setOnClickListener(listener2);
		menu3.setOnClickListener(listener3);
		// The license check starts on every create, and its result arrives later in
		// ArmServiceConnection.
		runService();
	}
	// Restore the normal button images when returning to this menu
	@Override
	protected void  onRestart()
	{
		super.onRestart();
		menu1.setImageResource(R.drawable.mainmenufrecell);
		menu2.setImageResource(R.drawable.maimenuspider);
		menu3.setImageResource(R.drawable.maimenuminesweeper);
	}

	/**
	 * Binds only when no connection is held and returns true if bindService accepts the request.
	 * If a connection is already held, or binding fails or throws, control falls through to
	 * releaseService, which unbinds any held connection, and false is returned.
	 */
	private boolean runService()
	{
		try
		{		
			if( armCon == null )
			{				
				armCon = new ArmServiceConnection();
				boolean conRes = bindService(new Intent(com.skt.arm.aidl.IArmService.class.getName()), armCon, BIND_AUTO_CREATE);
				
				if( conRes )
				{
			        return true;
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	
		releaseService();
		return false;
	}

	/**
	 * Unbinds and clears both armCon and service so that a later runService call can bind again;
	 * with a null armCon it does nothing.
	 */
	private void releaseService()
	{
		if( armCon != null )
		{
			unbindService(armCon);
			armCon = null;
			service = null;
		}
	}
	class ArmServiceConnection implements ServiceConnection 
	{
		public void onServiceConnected(ComponentName componentname, IBinder ibinder) 
		{	
			// The binder is wrapped only when service is null, so an interface kept from an
			// earlier connection is reused.
			if( service == null ) service = IArmService.Stub.asInterface(ibinder); 
			try
			{
				int iResultCode = service.executeArm(AID);
				
				resMsg = "" + errorString(iResultCode);
				
				// 1 means the license check succeeded
				if( iResultCode != 1 )
				{
					showDialog(0);	
				}
			} 
			catch (Exception e) 
			{
				// On an exception the connection is released, resMsg becomes "error", the dialog
				// is shown and the activity finishes; the early return skips the second release
				// below.
				e.printStackTrace();
				releaseService();
				
				resMsg = "error";
				showDialog(0);
	        	MaiMenu.this.finish();
				return;
			}
			// After a completed check the connection is dropped whether or not it passed, so the
			// service stays bound only for this one call.
			releaseService();			
	    }

	    public void onServiceDisconnected(ComponentName componentname) 
	    {
	    	service = null;	    	
	    }
	}
	
	/**
	 * Maps each listed result code to its user-facing message, padded with spaces. Any other code,
	 * including the success value 1, yields the unknown-error text, but the message is shown only
	 * when the code is not 1.
	 */
	private String errorString(int iResultCode)
	{
		StringBuilder sbStatus = new StringBuilder();
		
		switch(iResultCode)
		{
		case 0xF0000004			:     sbStatus.append(" 일시적인 장애로 라이선스 발급에 실패하였습니다.잠시후에 다시 시도해 주십시요.(04) "); break;	
		case 0xF0000008			:     sbStatus.append(" 일시적인 장애로 라이선스 발급에 실패하였습니다.잠시후에 다시 시도해 주십시요.(08) "); break;	
		case 0xF0000009			:     sbStatus.append(" 상품 구매내역 확인에 실패하였습니다.자세한 사항은 고객센터로 문의 바랍니다.(09) \t"); break;	
		case 0xF000000A			:     sbStatus.append(" Tstore 미가입된 단말입니다. 가입 후 이용을 해주시기 바랍니다.(0A) "); break;	
		case 0xF000000C			:     sbStatus.append(" 일시적인 장애로 라이선스 발급에 실패하였습니다.잠시후에 다시 시도해 주십시요.(0C ) "); break;	
		case 0xF000000D			:     sbStatus.append(" 어플리케이션의 라이선스 정보 확인이 불가능합니다.자세한 사항은 고객센터로 문의 바랍니다.(0D) "); break;	
		case 0xF000000E			:     sbStatus.append(" 일시적인 장애로 라이선스 발급에 실패하였습니다.잠시후에 다시 시도해 주십시요.(0E) "); break;	
		case 0xF0000011			:     sbStatus.append(" 핸드폰 번호를 확인할 수 없습니다. USIM 장착여부 확인 및 USIM 잠금이 된 경우 해제를 해주시기 바랍니다.(11) "); break;	
		case 0xF0000012			:     sbStatus.append(" 어플리케이션의 정보 확인이 불가능합니다.자세한 사항은 고객센터로 문의 바랍니다.(12) "); break;	
		case 0xF0000013			:     sbStatus.append(" 핸드폰에서 데이타통신(3G, WIFI)이 되고 있지 않습니다.핸드폰의 데이터 통신 설정부분을 확인 후 재 실행을 해 주십시요.(13) "); break;	
		case 0xF0000014			:     sbStatus.append(" Tstore 전용프로그램이 설치 되어 있지 않습니다.Tstore 전용프로그램을 설치하신 후 재 실행을 해 주십시요.(14) "); break;	
		default					: sbStatus.append(" UNKNOW ERROR");break;	
		}
		return sbStatus.toString();
	}
	private String resMsg;
	/**
	 * The id is ignored, so the same error dialog is built for any id. showDialog creates a dialog
	 * once per id and then reuses it, so resMsg must be set before the first showDialog(0).
	 * Cancelling ends the whole process with System.exit, while OK only finishes this activity.
	 */
	protected Dialog onCreateDialog(int iType)
	{
		return new AlertDialog.Builder(MaiMenu.this)				
					.setOnCancelListener(new DialogInterface.OnCancelListener(){
						public void onCancel(DialogInterface arg0) {							
							System.exit(0);							
						}
					})
					 .setIcon(R.drawable.alert_dialog_icon)
					 .setTitle("Error")
			
					 .setMessage(resMsg)
					 .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int whichButton) {			             		            
			            	MaiMenu.this.finish();
			            }
					 })
					 .create();			
	}

	/**
	 * Remote interface for the check; null until onServiceConnected and again after releaseService
	 * or a disconnect.
	 */
	private IArmService service;
	/**
	 * Non-null from runService until releaseService, and runService binds only while it is null.
	 */
	private ArmServiceConnection armCon;
	private String AID = "YOUR_ARM_AID";
	ImageButton menu1;
	ImageButton menu2;
	ImageButton menu3;
	View.OnClickListener listener1;
	View.OnClickListener listener2;
	View.OnClickListener listener3;
}
