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
 * Screen whose first button leads to bk3 and whose second leads to FA27Activity. The third and
 * fourth only show text and get no listener.
 */
public class bk2 extends Activity {
	
	public Button a1, a2, a3, a4;
	public String ty1,ty2,ty31,ty4;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Must come before setContentView, or the window feature request throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    setContentView(R.layout.bk2);
	    
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	    
	    tt();
	}
	
	private View.OnClickListener nextListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Finishing here keeps this screen off the back stack once bk3 opens.
			finish();
			Intent intent = new Intent();
			intent.setClass(bk2.this, bk3.class);
			startActivity(intent);

		}
	};
	
	private View.OnClickListener homeListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
			Intent intent = new Intent();
			intent.setClass(bk2.this, FA27Activity.class);
			startActivity(intent);

		}	
	};
	
	/**
	 * Must run after setContentView, since findViewById needs the inflated layout to find the
	 * buttons.
	 */
	public void tt(){
		a1 = (Button)findViewById(R.id.button1);
		a1.setOnClickListener(nextListener);
		a2 = (Button)findViewById(R.id.button2);		
		a2.setOnClickListener(homeListener);
		a3 = (Button)findViewById(R.id.button3);
		a4 = (Button)findViewById(R.id.button4);
		
		ty1 = ""+getString(R.string.ty1);
		ty2 = ""+getString(R.string.ty2);
		ty31 = ""+getString(R.string.ty31);
		ty4 = ""+getString(R.string.ty4);
		
		a1.setTextColor(Color.BLACK);
		a1.setText(""+ty1);
		a2.setTextColor(Color.BLACK);
		a2.setText(""+ty2);
		a3.setTextColor(Color.BLACK);
		a3.setText(""+ty31);
		a4.setTextColor(Color.BLACK);
		a4.setText(""+ty4);
	}
	
	/**
	 * Back skips bk1 and returns straight to FA27Activity.
	 */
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
