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
 * Screen whose first button leads to bk2 and whose second leads to FA27Activity. The third only
 * shows ty3 and gets no listener.
 */
public class bk1 extends Activity {
	
	public Button a1, a2, a3;
	public String ty1,ty2,ty3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Must come before setContentView, or the window feature request throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    setContentView(R.layout.bk1);
	    
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	    
	    tt();
	}
	
	private View.OnClickListener nextListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Finishing here keeps this screen off the back stack once bk2 opens.
			finish();
			Intent intent = new Intent();
			intent.setClass(bk1.this, bk2.class);
			startActivity(intent);

		}
	};
	
	private View.OnClickListener homeListener = new View.OnClickListener() {
		public void onClick(View v) {
			finish();
			Intent intent = new Intent();
			intent.setClass(bk1.this, FA27Activity.class);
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
		
		ty1 = ""+getString(R.string.ty1);
		ty2 = ""+getString(R.string.ty2);
		ty3 = ""+getString(R.string.ty3);
		
		a1.setTextColor(Color.BLACK);
		a1.setText(""+ty1);
		a2.setTextColor(Color.BLACK);
		a2.setText(""+ty2);
		a3.setTextColor(Color.BLACK);
		a3.setText(""+ty3);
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
