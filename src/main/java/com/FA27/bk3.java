/*
 * Ends the three-step sequence. It sets up a window with no title that is full-screen and stays
 * awake, then labels three layout buttons from string resources. nextButton keeps the ty1 label
 * used on bk1 and bk2 but is wired to backListener. That listener, homeListener and the back key
 * all finish this screen and open FA27Activity.
 */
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
 * shows infoText.
 */
public class bk3 extends Activity {
	
	public Button nextButton, homeButton, infoButton;
	public String nextText,homeText,infoText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Must come before setContentView, or Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    setContentView(R.layout.bk3);
	    
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	    
	    // Runs after setContentView, because it looks up views in the inflated layout.
	    bindButtons();
	}
	
	private View.OnClickListener backListener = new View.OnClickListener() {
		public void onClick(View v) {
			// backListener and homeListener do the same thing, so button1 and button2 both lead
			// home.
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
	
	public void bindButtons(){
		nextButton = findViewById(R.id.button1);
		nextButton.setOnClickListener(backListener);
		homeButton = findViewById(R.id.button2);		
		homeButton.setOnClickListener(homeListener);
		infoButton = findViewById(R.id.button3);
		
		nextText = ""+getString(R.string.ty1);
		homeText = ""+getString(R.string.ty2);
		// ty5 is the info text used only on this last screen.
		infoText = ""+getString(R.string.ty5);
		
		nextButton.setTextColor(Color.BLACK);
		nextButton.setText(""+nextText);
		homeButton.setTextColor(Color.BLACK);
		homeButton.setText(""+homeText);
		infoButton.setTextColor(Color.BLACK);
		infoButton.setText(""+infoText);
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
