package com.FA27;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen: one of five image views shows a rising bubble and the others show iconn. A new
 * bubble starts every 6 seconds while the activity is resumed.
 */
public class FA27Activity extends Activity {
	ImageView navView1;
	ImageView navView2;
	ImageView navView3;
	ImageView navView4;
	public Timer timer;
	public int bubbleIndex;		// index of the current bubble image
	public int bubblePosition;		// random bubble position
	public int screenWidth;		// screen width
	public int screenHeight;		// screen height
	public int bubbleHeight;		// bubble image height
	AnimationSet bubbleAnimSet;	// Animation Set for bubble
	//bubble images
	public Integer []bubbleImages={R.drawable.bb1,R.drawable.bb2,R.drawable.bb3};
	//bubble image views, one of them is picked at random
	public Integer []bubbleViews={R.id.imageView9,R.id.imageView6,R.id.imageView7,R.id.imageView8,R.id.imageView10};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        
        // Create an ad.
		AdView adView = findViewById(R.id.adView1);
		
		// Create an ad request in test mode.
				AdRequest adRequest = new AdRequest();
				adRequest.setTesting(true);
				// Start loading the ad.
				adView.loadAd(adRequest);
		
		// bubbleIndex starts at 0, so this makes it 1 and showNextBubble raises it to 2. The images
		// then cycle bubbleImages[2], bubbleImages[0], bubbleImages[1].
		if(bubbleIndex>=2)  // if exceed the bubble image range
		{
			bubbleIndex=0;
		}
		else
		{
			bubbleIndex++;	// increment index
		}

		bindNavButtons();	// bind navigation button actions
		showNextBubble();
        
    }
    public void showNextBubble()
    {
    	WindowManager wm=getWindowManager();
    	Display display=wm.getDefaultDisplay();
    	screenWidth=display.getWidth();	//get screen width
    	screenHeight=display.getHeight();	//get screen height
    	
    	Drawable d=this.getResources().getDrawable(R.drawable.bb1);
    	// The height of bb1 is used as the start offset, so the bubble begins just below its
    	// place.
    	bubbleHeight=d.getIntrinsicHeight();
    	    	
    	Random rnd=new Random();	// Instantiate random class
		// cycle through the bubble images
		if(bubbleIndex>=2)
		{
			bubbleIndex=0;
		}
		else
		{
			bubbleIndex++;
		}	
		//pick a random position for the bubble
		bubblePosition=rnd.nextInt(bubbleViews.length);
		// nextInt returns 0 to 4, one of the five entries of bubbleViews.
		ImageView bubble=findViewById(bubbleViews[bubblePosition]);
		bubble.setImageResource(bubbleImages[bubbleIndex]);	// load bubble image
		//all other positions show iconn
		for(int i=0;i<bubbleViews.length;i++)
		{
			if(bubblePosition!=i)
			{
				ImageView otherView=findViewById(bubbleViews[i]);
				otherView.setImageResource(R.drawable.iconn);
			}	
		}

			Animation rise;
			//move the bubble from below its position up by the screen height
			bubbleAnimSet=new AnimationSet(true);
			// Moves from bubbleHeight px below the layout position to one screen height above it. The
			// 6000 ms duration equals the timer period, so each bubble ends as the next begins.
			rise=new TranslateAnimation(0,0,bubbleHeight,-screenHeight);				
			rise.setDuration(6000);	// 6 seconds of duration
			rise.setFillAfter(true);	// keep the final position after playing
			bubble.startAnimation(rise);
			bubbleAnimSet.addAnimation(rise);
			bubble.startAnimation(bubbleAnimSet);
    }
	/**
	 * Created on the main thread, so handleMessage runs there. showNextBubble changes views and must
	 * not run on the Timer thread.
	 */
	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            switch(msg.what) {
                case 1: {	
                	showNextBubble();
                }
            }
        }
    };
	private class BubbleTask extends TimerTask	{
		@Override
		public void run() {
			Message message = new Message();
		    message.what = 1;
			mHandler.sendMessage(message);
		}
	}
	
	//bk1
	private View.OnClickListener openBk1Listener=new View.OnClickListener()
    {
    	public void onClick(View v) 
    	{
            // This screen is finished, so going back from the opened one does not return here.
            finish();
            Intent intent = new Intent();
            intent.setClass(FA27Activity.this, bk1.class);
            startActivity(intent);
        }
    };
    public void bindNavButtons(){
    	navView1=findViewById(R.id.imageView2);
    	navView1.setOnClickListener(openBbq11Listener);
    	navView2=findViewById(R.id.imageView3);
    	navView2.setOnClickListener(openBbq1Listener);
    	navView3=findViewById(R.id.imageView4);
    	navView3.setOnClickListener(openDeveloperPageListener);
    	navView4=findViewById(R.id.imageView5);
    	navView4.setOnClickListener(openBk1Listener);
    }
	//bbq11
    private View.OnClickListener openBbq11Listener=new View.OnClickListener()
    {
    	public void onClick(View v) 
    	{
            finish();
            Intent intent = new Intent();
            intent.setClass(FA27Activity.this, bbq11.class);
            startActivity(intent);
        }
    };
    
    //bbq1
    private View.OnClickListener openBbq1Listener=new View.OnClickListener()
    {
    	public void onClick(View v) 
    	{
            finish();
            Intent intent = new Intent();
            intent.setClass(FA27Activity.this, bbq1.class);
            startActivity(intent);
        }
    };

        //developer page on the store
        	private View.OnClickListener openDeveloperPageListener=new View.OnClickListener()
        		{
	    	public void onClick(View v) 
	    	{

	    		startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
	    	}
	    };
	    
    @Override
	//the back key stops the timer and closes the activity
	public boolean onKeyDown(int keyCode, KeyEvent event)
		{
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The timer is cancelled before finishing so no further bubble messages are posted.
			// False is returned for every key, so default handling still runs.
			timer.cancel();
		
			finish();
		}

		return false;
		}
    
	 @Override
	 protected void onPause() {

			super.onPause();
			
			
			// A cancelled Timer cannot be rescheduled, so onResume creates a new one.
			timer.cancel();
			
		}

	@Override
	protected void onResume() {
		super.onResume();
		timer = new Timer();
		// The first run comes after 1 ms. Since onCreate already called showNextBubble, that first bubble is
		// replaced almost at once.
		timer.scheduleAtFixedRate(new BubbleTask(), 1, 6000);
	
	
		
	}
}
