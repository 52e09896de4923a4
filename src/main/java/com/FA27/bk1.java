/*
 * Opens the first of three chained screens: it sets up a window with no title that is full-screen
 * and stays awake, then bindButtons looks up three layout buttons and labels them from string
 * resources. Each navigation handler, and the back key, finishes this activity before starting the
 * next one.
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
 * Screen whose first button leads to bk2 and whose second leads to FA27Activity. The third only
 * shows infoText and gets no listener.
 */
public class bk1 extends Activity {
	
	public Button nextButton, homeButton, infoButton;
	public String nextText,homeText,infoText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // requestWindowFeature has to come before setContentView, or Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    setContentView(R.layout.bk1);
	    
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	    
	    // Runs after setContentView, because bindButtons looks up views in the inflated layout.
	    bindButtons();
	}
	
	private View.OnClickListener nextListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Finishing first drops this screen from the back stack, so moving forward never
			// leaves earlier screens behind it.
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
	
	public void bindButtons(){
		nextButton = findViewById(R.id.button1);
		nextButton.setOnClickListener(nextListener);
		homeButton = findViewById(R.id.button2);		
		homeButton.setOnClickListener(homeListener);
		infoButton = findViewById(R.id.button3);
		
		// ty1 and ty2 are also the labels used for the same two buttons on bk2 and bk3.
		nextText = ""+getString(R.string.ty1);
		homeText = ""+getString(R.string.ty2);
		infoText = ""+getString(R.string.ty3);
		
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
