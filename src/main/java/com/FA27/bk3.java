package com.FA27;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Last screen after bk1 and bk2. Both listeners start FA27Activity, and the third button only
 * shows ty5.
 */
public class bk3 extends Activity {
	
	public Button a1, a2, a3;
	public String ty1,ty2,ty5;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Must come before setContentView, or the window feature request throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    setContentView(R.layout.bk3);
	    
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	    
	    tt();
	}
	
	private View.OnClickListener backListener = new View.OnClickListener() {
		public void onClick(View v) {
			// backListener starts FA27Activity, the same target as homeListener, not bk2.
			finish();
			Intent intent = new Intent();
			intent.setClass(bk3.this, FA27Activity.class);
			startActivity(intent);

		}
	};
	
	private View.OnClickListener homeListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
			Intent intent = new Intent();
			intent.setClass(bk3.this, FA27Activity.class);
			startActivity(intent);

		}	
	};
	
	/**
	 * Must run after setContentView, since findViewById needs the inflated layout to find the
	 * buttons.
	 */
	public void tt(){
		a1 = (Button)findViewById(R.id.button1);
		a1.setOnClickListener(backListener);
		a2 = (Button)findViewById(R.id.button2);		
		a2.setOnClickListener(homeListener);
		a3 = (Button)findViewById(R.id.button3);
		
		ty1 = ""+getString(R.string.ty1);
		ty2 = ""+getString(R.string.ty2);
		ty5 = ""+getString(R.string.ty5);
		
		a1.setTextColor(Color.BLACK);
		a1.setText(""+ty1);
		a2.setTextColor(Color.BLACK);
		a2.setText(""+ty2);
		a3.setTextColor(Color.BLACK);
		a3.setText(""+ty5);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: //戻るキーが押された時の処理
				finish();
				Intent intent = new Intent();
				intent.setClass(this, FA27Activity.class);
				startActivity(intent);
				break;
				
			default:				
				break;
		}
		return false;
	}
}
