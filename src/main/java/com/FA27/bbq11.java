/*
 * Runs a tilt-aimed shooting game in one activity. Orientation sensor events rotate a cannon image
 * and, while aim is live, move an aim point drawn on a CanvasView. Each tap on the transparent
 * overlay plays a sound, spends a shot, draws it at the aim point and tests it against the target
 * box. A hit adds a point, refunds the shot, places a new target and rolls a random wind offset
 * that shifts both the drawn aim and the hit test. The score picks one of nineteen level images
 * and, when shots run out, a rank name in an end dialog that also saves the score. Slots 2 and 3
 * start locked until a Facebook post, a Twitter post or an installed-app check unlocks them, and
 * each unlock is saved in shared preferences.
 */
package com.FA27;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Random;

import net.londatiga.android.twitter.TwitterApp;

/**
 * Click listeners, the sensor callback and dialog callbacks all read and write these fields on the
 * main thread. The Facebook request thread touches only the facebook client, its parameters bundle
 * and postFailedText, and hands its result back through runOnUiThread.
 */
public class bbq11 extends Activity implements SensorEventListener{
	/**
	 * Shared client: loginToFacebook() restores a saved token into it, postToFacebook() authorizes
	 * and posts with it, and onActivityResult() passes login results back to it.
	 */
	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	String FILENAME = "AndroidSSO_data";
	private SharedPreferences mPrefs;
	private static final String twitter_consumer_key = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String twitter_secret_key = "YOUR_TWITTER_SECRET_KEY";
	private TwitterApp mTwitter;
	private ImageView mImageView;
	/**
	 * Last roll angle already applied to mMatrix, in clamped degrees (-45..45). onSensorChanged()
	 * rotates only by the difference from it.
	 */
	private float mPreValue;
	/**
	 * Holds the cannon's placement from onCreate plus every rotation applied since. It is pushed
	 * to mImageView on each sensor event.
	 */
	private Matrix mMatrix;
	/**
	 * Rotation pivot in screen pixels: the horizontal centre of the display and the vertical
	 * middle of the cannon image, which sits just above the bar.
	 */
	private float mCenterX;
	private float mCenterY;
	private SensorManager mSensorManager;
	public TextView scoreText;
	public TextView angleText;
	private CanvasView canvasView;
	private SoundPool soundPool;
	private int hitSoundId;
	/**
	 * Pixel offset of the aim from the screen centre once onSensorChanged() finishes. Positive
	 * aimX moves the point left and positive aimY moves it down, as the subtraction and addition
	 * in resolveShot(), drawShot() and onSensorChanged() show.
	 */
	public int aimX;
	public int aimY;
	private float screenWidth;
	private float screenHeight;
	private float screenCenterX;
	private float screenCenterY;
	/**
	 * Pixels per degree of tilt, set once in onCreate from the display size.
	 */
	private float unitWidth;
	private float unitHeight;
	/**
	 * Passed to CanvasView.setTarget(). It is set to 1 before every placeTarget() call and never
	 * cleared here.
	 */
	public int targetShown;
	public int score;
	/**
	 * Shots remaining. It starts at 20, and a hit refunds the shot it used, so only misses bring
	 * the game closer to end().
	 */
	public int shotsLeft = 20;
	public int targetY;
	public int hitBoxY;
	public int hitBoxX;
	/**
	 * 1 while the aim point follows the sensor. The overlay tap sets it to 0 once the score
	 * reaches 3, and an unused item slot sets it back to 1.
	 */
	public int liveAim = 1;
	/**
	 * Wind offsets in pixels, indexed by windDirection: [0] positive x, [1] negative x, [2]
	 * positive y, [3] negative y. They start at zero, and rollWind() leaves one entry non-zero.
	 */
	public int[] windOffset = new int[4];
	/**
	 * One flag per item slot, set to 1 once that slot has been used in this game.
	 */
	public int[] itemUsed = new int[3];
	private ImageView levelImage;
	/**
	 * Starts at 4, which no rollWind() case produces, and stays there until the first hit. From
	 * then on it is 0..3.
	 */
	public int windDirection = 4;
	public int level;
	/**
	 * Rank names filled in onCreate. The index 0..18 is the level band that end(),
	 * postToFacebook() and postToTwitter() compute from the score.
	 */
	public String[] rankNames = new String[19];
	public int b3;
	public int ccgg;
	/**
	 * One twentieth of the display width and height in pixels, the unit that rollWind()
	 * multiplies.
	 */
	public int windStepX;
	public int windStepY;
	/**
	 * Top-left corner of the current target in pixels, chosen by placeTarget().
	 */
	public int targetX;
	/**
	 * Half the shot icon's size in pixels. It is set on each resolveShot() and reused by the
	 * overlap test in placeTarget().
	 */
	public float iconHalfWidth;
	public float iconHalfHeight;
	/**
	 * Top-left corner of the last shot, clamped to the screen. placeTarget() tests new target
	 * positions against it.
	 */
	public float shotX;
	public float shotY;
	/**
	 * 1 when slot 2 or slot 3 is unlocked. The flags are loaded from preferences in onCreate, then
	 * set and saved by the Facebook, Twitter and installed-app paths.
	 */
	public int slot2Unlocked;
	public int slot3Unlocked;
	/**
	 * 0 or 1. helpButton flips it to switch the help background and the button image.
	 */
	public int helpShown;
	public String helpText;
	private ImageView helpButton;
	private ImageView helpBackground;
	private ImageView itemSlot1;
	private ImageView itemSlot2;
	private ImageView itemSlot3;
	/**
	 * Which slot a Twitter post unlocks: 1 for slot 2, 2 for slot 3. The slot dialogs set it
	 * before confirmTwitterPost(); at 0 the listener's switch matches no case.
	 */
	public int twitterSlot;
	public int twitterint;
	public int tyy;
	/**
	 * Set to 1 by the first sensor event.
	 */
	public int sensorStarted;
	public SurfaceView over;
	public TextView endTitle;
	public TextView endScore;
	public TextView endRank;
	public String startText;
	/**
	 * Same as twitterSlot, but for a Facebook post.
	 */
	public int facebookSlot;
	public String postSuffix;
	public String postPrefix;
	public String facebookTitle;
	public String unlockQuestion;
	public String noNetworkText;
	public String postFailedText;
	public String notInstalledTitle;
	public String installQuestion;
	public NetworkInfo networkInfo;
	public String gameOverText;
	public String rankLabel;
	public String scoreLabel;
	public String shotsLabel;
	public String angleLabel;
	private float unusedOffset;
	
    /** Called when the activity is first created. */
    @Override    public void onCreate(Bundle savedInstanceState) {        super.onCreate(savedInstanceState);
    // requestWindowFeature must run before setContentView, or the framework throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.bbq11);
        
        AdView adview = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest();
        // setTesting(true) asks for test ads on this request.
        adRequest.setTesting(true);
        adview.loadAd(adRequest);    
        
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Allows up to 10 simultaneous streams on the system audio stream; the last argument is
        // the sample-rate quality.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // The returned id is what the overlay tap passes to play().
        hitSoundId = soundPool.load(this.getBaseContext(), R.raw.dd11, 0);
        over = findViewById(R.id.surfaceView1);
        // The surface sits on top with a transparent format, so the views beneath stay visible
        // while this view, as the click target, receives the taps that fire shots.
        over.setZOrderOnTop(true);
        over.getHolder().setFormat(PixelFormat.TRANSPARENT);
	   ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	   // Null when no network is active; the slot dialogs test for that before posting.
	   networkInfo = conManager.getActiveNetworkInfo();
	   Display display = getWindowManager().getDefaultDisplay();
	   int dispWidth = display.getWidth();
	   int dispHeight = display.getHeight();
       // The sensor clamps allow ±45 degrees of roll and ±30 of pitch, so 90 and 60 units span the
       // whole width and height.
       unitWidth = dispWidth / 90f;
       unitHeight = dispHeight / 60f;
       // The step size for the rollWind() offsets is one twentieth of the screen in each
       // direction.
       windStepX = dispWidth / 20;
       windStepY = dispHeight / 20; 
       // Integer division happens before the float store, so an odd width of 481 gives 240.
       screenCenterX = dispWidth / 2;
       screenCenterY = dispHeight / 2;
       screenWidth = dispWidth;
       screenHeight = dispHeight;
       
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);		
		getWindow().setFlags(   
				WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
    	helpBackground = findViewById(R.id.imageView9);
		mImageView = findViewById(R.id.image);	
		itemSlot1 = findViewById(R.id.imageView4);
		itemSlot2 = findViewById(R.id.imageView5);
		itemSlot3 = findViewById(R.id.imageView6);
		levelImage = findViewById(R.id.imageView7);
		helpButton = findViewById(R.id.imageView8);
		mMatrix = new Matrix();   		
   		itemSlot1.setImageResource(R.drawable.scc);
   		itemSlot2.setImageResource(R.drawable.sscc);
   		itemSlot3.setImageResource(R.drawable.sscc);
   		angleText = findViewById(R.id.textView1);
   		scoreText = findViewById(R.id.textView2);
		// Only the sizes of these two drawables are used, to place the cannon and its pivot.
		Drawable cannonDrawable = getResources().getDrawable(R.drawable.icon1);
		int cannonWidth = cannonDrawable.getIntrinsicWidth();
		int cannonHeight = cannonDrawable.getIntrinsicHeight();	
		Drawable barDrawable = getResources().getDrawable(R.drawable.kkl);
		int barHeight = barDrawable.getIntrinsicHeight();	
		// Moves the cannon to the bottom centre, resting on the bar. With a 480x320 display, a
		// 64x64 cannon and a 40 px bar, x = 208 and y = 216.
		final float x = (dispWidth - cannonWidth) / 2;
		float y = (dispHeight - cannonHeight) - barHeight;
		mMatrix.postTranslate(x, y);		
		mImageView.setImageMatrix(mMatrix);
		mCenterX = dispWidth / 2.0f;
		// The same example gives a pivot of (240, 248).
		mCenterY = dispHeight - cannonHeight / 2.0f - barHeight;
		targetShown = 1;
		// Places the first target. shotX, shotY, hitBoxX and hitBoxY are still 0 here, so the
		// overlap loop does not run.
		placeTarget();   		
		
	// Each tap toggles the help. The first shows the help text and swaps in the help background
	// and the ff2 button image; the next restores kkl and ff1 without a dialog.
	helpButton.setOnClickListener(new View.OnClickListener(){
	    public void onClick(View v) {
	if(helpShown == 0){
	            new AlertDialog.Builder(bbq11.this)
		    		.setCancelable(false) 
		            .setMessage(""+ helpText)
		            .setNeutralButton("OK", 
		                    new DialogInterface.OnClickListener() { 
		                         public void onClick(DialogInterface dialoginterface, int i) { 
		                         }
		                    }) 
		            .show();
                helpBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.help));
                helpButton.setImageResource(R.drawable.ff2);
                helpShown = 1;
	    }
	    else {
            helpBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.kkl));
            helpButton.setImageResource(R.drawable.ff1);
            helpShown = 0;
	    	
	    }
	    }
	});		
		
		over.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	// Taps after shots reach zero do nothing, so end() cannot be raised twice.
		    	if(shotsLeft != 0){
		    		soundPool.play(hitSoundId, 1, 1, 0, 0, 1);	
		    		// Decrementing before resolveShot() lets a hit's refund restore the count.
		    		// With one shot left, a hit goes 1, 0, 1 and the game continues, while a miss
		    		// stays at 0 and end() runs.
		    		shotsLeft--;
		    		drawShot();
		    		resolveShot();
		    		if(shotsLeft == 0){
		    			end();
		    		}
		    		// Checked after every shot, so once the score is 3 or more an item only
		    		// restores live aim until the next tap.
		    		if(score >= 3){
		    			liveAim = 0;
		    		}
		    		// Runs after end(), so the level image also updates on the last shot.
		    		showLevelImage();
		    	}
		    }
		});   		 			
		
		itemSlot1.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	// Each slot can be used once per game (itemUsed[] is never reset here), and only
		    	// while aim is frozen.
		    	if(itemUsed[0] == 0){
		    		if(liveAim == 0){
		    			itemUsed[0] = 1;
		    			liveAim = 1;
		    			itemSlot1.setImageResource(R.drawable.rrcc);
		    			}
		    	}
		    }
		});
		
		itemSlot2.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	// slot2Unlocked is the saved unlock for this slot. Without it, the tap opens a
		    	// dialog offering to unlock by a Facebook post (facebookSlot = 1), a Twitter post
		    	// (twitterSlot = 1) or an installed app check.
		    	if(slot2Unlocked == 1){
		    		if(itemUsed[1] == 0){
		    			if(liveAim == 0){
		    				itemUsed[1] = 1;
		    				liveAim = 1;
		    				itemSlot2.setImageResource(R.drawable.rrcc);
		    				}
		    		}
		    	}
		    	else {
	            // show() comes before setContentView on the dialog window, so the custom layout
	            // replaces the content the dialog builds when shown. The image views are then
	            // looked up in that layout.
	            AlertDialog myDialog = new AlertDialog.Builder(bbq11.this).create(); 
	            myDialog.show(); 
	            myDialog.getWindow().setContentView(R.layout.end1);
	            // In end1, imageView2, imageView3 and imageView5 offer the Facebook, Twitter and
	            // installed-app routes.
	            ImageView facebookChoice = myDialog.findViewById(R.id.imageView2); 
	            facebookChoice.setOnClickListener(new View.OnClickListener() {

	                     public void onClick(View v) { 
	             	   // networkInfo is read once in onCreate. All three buttons test that
	             	   // snapshot, not the current connection.
	             	   if(networkInfo != null && networkInfo.isAvailable())
	             	   {
	             		   // Must be set before confirmFacebookPost(), because the post completion
	             		   // reads it to pick the slot to unlock.
	             		   facebookSlot = 1;
	             		   confirmFacebookPost();
	             		   // The choice dialog closes only on the network path; without a network
	             		   // it stays open behind the message.
	             		   myDialog.dismiss(); 
	             	   }
	             	   else {
	   		            new AlertDialog.Builder(bbq11.this)
	   		            	.setCancelable(false) 
	   		                .setMessage(""+ noNetworkText)
	   		                .setNeutralButton("ok", 
	   		                        new DialogInterface.OnClickListener() { 
	   		                             public void onClick(DialogInterface dialoginterface, int i) { 
	   		                             }
	   		                        }) 
	   		                .show();
	             	   }
	                     } 
	                }); 
	         
	            ImageView twitterChoice = myDialog.findViewById(R.id.imageView3); 
	            twitterChoice.setOnClickListener(new View.OnClickListener() {

	                     public void onClick(View v) { 
	             	   if(networkInfo != null && networkInfo.isAvailable())
	             	   {
	             		   twitterSlot = 1;
	             		   confirmTwitterPost();
	             		   myDialog.dismiss(); 
	             	   }
	             	   else {
	   		            new AlertDialog.Builder(bbq11.this)
	   		            	.setCancelable(false) 
	   		                .setMessage(""+ noNetworkText)
	   		                .setNeutralButton("ok", 
	   		                        new DialogInterface.OnClickListener() { 
	   		                             public void onClick(DialogInterface dialoginterface, int i) { 
	   		                             }
	   		                        }) 
	   		                .show();
	             	   }
	                     } 
	                }); 	           
	   
		            ImageView appChoice = myDialog.findViewById(R.id.imageView5); 
		            appChoice.setOnClickListener(new View.OnClickListener() {

		                     public void onClick(View v) { 
		             	   if(networkInfo != null && networkInfo.isAvailable())
		             	   {
		             		   // The app check does not use the network itself, but it is gated by
		             		   // the same network test as the posting routes.
		             		   checkAppForSlot2(); 
		             		   myDialog.dismiss(); 
		             	   }
		             	   else {
		   		            new AlertDialog.Builder(bbq11.this)
		   		            	.setCancelable(false) 
		   		                .setMessage(""+ noNetworkText)
		   		                .setNeutralButton("ok", 
		   		                        new DialogInterface.OnClickListener() { 
		   		                             public void onClick(DialogInterface dialoginterface, int i) { 
		   		                             }
		   		                        }) 
		   		                .show();
		             	   }
		                     } 
		                }); 	              
		    	}
		    }
		});
		
		// Same flow as slot 2, but the unlock is slot3Unlocked and the markers are facebookSlot = 2
		// and twitterSlot = 2.
		itemSlot3.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	if(slot3Unlocked == 1){
		    		if(itemUsed[2] == 0){
		    			if(liveAim == 0){
		    				itemUsed[2] = 1;
		    				liveAim = 1;
		    				itemSlot3.setImageResource(R.drawable.rrcc);
		    				}
		    		}
		    	}
		    	else {
	            // Uses layout end2; otherwise the dialog is built exactly as for slot 2.
	            AlertDialog myDialog = new AlertDialog.Builder(bbq11.this).create(); 
	            myDialog.show(); 
	            myDialog.getWindow().setContentView(R.layout.end2);
	            ImageView facebookChoice = myDialog.findViewById(R.id.imageView2); 
	            facebookChoice.setOnClickListener(new View.OnClickListener() {

	                     public void onClick(View v) { 
	             	   if(networkInfo != null && networkInfo.isAvailable())
	             	   {
	             		   
	             		   facebookSlot = 2;
	             		   confirmFacebookPost();
	             		   myDialog.dismiss(); 
	             	   }
	             	   else {
	   		            new AlertDialog.Builder(bbq11.this)
	   		            	.setCancelable(false) 
	   		                .setMessage(""+ noNetworkText)
	   		                .setNeutralButton("ok", 
	   		                        new DialogInterface.OnClickListener() { 
	   		                             public void onClick(DialogInterface dialoginterface, int i) { 
	   		                             }
	   		                        }) 
	   		                .show();
	             	   }
	                     } 
	                }); 
	         
	            ImageView twitterChoice = myDialog.findViewById(R.id.imageView3); 
	            twitterChoice.setOnClickListener(new View.OnClickListener() {

	                     public void onClick(View v) { 
	             	   if(networkInfo != null && networkInfo.isAvailable())
	             	   {
	             		   twitterSlot = 2;
	             		   confirmTwitterPost();
	             		   myDialog.dismiss(); 
	             	   }
	             	   else {
	   		            new AlertDialog.Builder(bbq11.this)
	   		            	.setCancelable(false) 
	   		                .setMessage(""+ noNetworkText)
	   		                .setNeutralButton("ok", 
	   		                        new DialogInterface.OnClickListener() { 
	   		                             public void onClick(DialogInterface dialoginterface, int i) { 
	   		                             }
	   		                        }) 
	   		                .show();
	             	   }
	                     } 
	                }); 	           
	           	           
		            ImageView appChoice = myDialog.findViewById(R.id.imageView5); 
		            appChoice.setOnClickListener(new View.OnClickListener() {

		                     public void onClick(View v) { 
		             	   if(networkInfo != null && networkInfo.isAvailable())
		             	   {
		             		   checkAppForSlot3(); 
		             		   myDialog.dismiss(); 
		             	   }
		             	   else {
		   		            new AlertDialog.Builder(bbq11.this)
		   		            	.setCancelable(false) 
		   		                .setMessage(""+ noNetworkText)
		   		                .setNeutralButton("ok", 
		   		                        new DialogInterface.OnClickListener() { 
		   		                             public void onClick(DialogInterface dialoginterface, int i) { 
		   		                             }
		   		                        }) 
		   		                .show();
		             	   }
		                     } 
		                }); 	              
			                                     		
		    	}
		    }
		});	
		
		// placeTarget() above already looked the view up on its own, because this assignment comes
		// after it.
		canvasView = findViewById(R.id.canvas_view);
    	// Initial draw with the target offsets all zero, because rollWind() has not set windOffset.
    	canvasView.setAim(0, 0, screenWidth, screenHeight, 0, windDirection, windOffset[0], windOffset[1], windOffset[2], windOffset[3]);
		canvasView.invalidate();	
		
	    // Each unlock flag lives in its own preferences file, under a key of the same name. The
	    // default 0 means locked.
	    SharedPreferences slot2Prefs = getSharedPreferences("po", MODE_PRIVATE);
	    slot2Unlocked = slot2Prefs.getInt("po", 0);
	    SharedPreferences slot3Prefs = getSharedPreferences("po1", MODE_PRIVATE);
	    slot3Unlocked = slot3Prefs.getInt("po1", 0);	  
	    // Unlocked slots show the same scc image as slot 1 in place of sscc.
	    if(slot2Unlocked == 1){
	    itemSlot2.setImageResource(R.drawable.scc);
	    }
	    if(slot3Unlocked == 1){
	    	itemSlot3.setImageResource(R.drawable.scc);
	    }
	    
		// All user-facing text is read once here from string resources; later dialogs and posts
		// use these copies.
		gameOverText = ""+ getString(R.string.edr3);
		rankLabel = ""+ getString(R.string.edr4);
		scoreLabel = ""+ getString(R.string.edr1);
		shotsLabel = ""+ getString(R.string.edr2);
		angleLabel = ""+ getString(R.string.edr);
		noNetworkText = ""+ getString(R.string.d2);
	    facebookTitle = ""+ getString(R.string.dx1);
	    postFailedText = ""+ getString(R.string.dx7);
	    unlockQuestion = ""+ getString(R.string.dx3); 
	    postSuffix = ""+ getString(R.string.dx4);
	    notInstalledTitle = ""+ getString(R.string.dx5);
	    installQuestion = ""+ getString(R.string.dx6);
	    rankNames[0] = ""+ getString(R.string.dw1);
	    rankNames[1] = ""+ getString(R.string.dw2);
	    rankNames[2] = ""+ getString(R.string.dw3);
	    rankNames[3] = ""+ getString(R.string.dw4);
	    rankNames[4] = ""+ getString(R.string.dw5);
	    rankNames[5] = ""+ getString(R.string.dw6);
	    rankNames[6] = ""+ getString(R.string.dw7);
	    rankNames[7] = ""+ getString(R.string.dw8);
	    rankNames[8] = ""+ getString(R.string.dw9);
	    rankNames[9] = ""+ getString(R.string.dw10);
	    rankNames[10] = ""+ getString(R.string.dw11);
	    rankNames[11] = ""+ getString(R.string.dw12);
	    rankNames[12] = ""+ getString(R.string.dw13);
	    rankNames[13] = ""+ getString(R.string.dw14);
	    rankNames[14] = ""+ getString(R.string.dw15);
	    rankNames[15] = ""+ getString(R.string.dw16);
	    rankNames[16] = ""+ getString(R.string.dw17);
	    rankNames[17] = ""+ getString(R.string.dw18);
	    rankNames[18] = ""+ getString(R.string.dw19);
	    helpText = ""+ getString(R.string.helps);
	    postPrefix = ""+ getString(R.string.dx41);
	    scoreText.setTextColor(Color.RED);
	    // The score line (label, score, three spaces, label, shots) is rebuilt the same way in
	    // resolveShot().
	    scoreText.setText(""+ scoreLabel + score + "   "+ shotsLabel + shotsLeft);
	    startText = ""+ getString(R.string.helpss);
	    angleText.setTextColor(Color.RED);
	    angleText.setText(""+ angleLabel +"   " + 0 + "°");
	// The dialog is not cancelable, so the player must pick OK, which only closes it, or HELP,
	// which finishes this activity and starts bk1.
	new AlertDialog.Builder(bbq11.this)
	.setCancelable(false) 
    .setMessage(""+ startText)
    .setNeutralButton("OK", 
            new DialogInterface.OnClickListener() { 
                 public void onClick(DialogInterface dialoginterface, int i) { 
                 }
            }) 
	 .setPositiveButton("HELP", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
     		finish();
     	    Intent intent = new Intent ();
     	    intent.setClass(bbq11.this, bk1.class);
     	    startActivity (intent); 
         }
     })          
    .show();	    
    }

	/**
	 * Level thresholds on the score: up to 10 is the first image, 11..20 the second, and so on,
	 * with anything above 420 the nineteenth. end(), postToFacebook() and postToTwitter() repeat
	 * the same bounds as indices 0..18 into rankNames[], so all four must change together.
	 */
	public void showLevelImage(){
		// Each else-if runs only after every earlier upper bound failed, so its lower bound always
		// holds. A score of 46 fails <=10 through <=45 and shows le5.
		if(score <= 10){
			levelImage.setImageResource(R.drawable.le1);
		}
		else if((score <= 20) && (score > 10)){
			levelImage.setImageResource(R.drawable.le2);
		}
		else if((score <= 30) && (score > 20)){
			levelImage.setImageResource(R.drawable.le3);
		}
		else if((score <= 45) && (score > 30)){
			levelImage.setImageResource(R.drawable.le4);
		}
		else if((score <= 60) && (score > 45)){
			levelImage.setImageResource(R.drawable.le5);
		}
		else if((score <= 75) && (score > 60)){
			levelImage.setImageResource(R.drawable.le6);
		}
		else if((score <= 95) && (score > 75)){
			levelImage.setImageResource(R.drawable.le7);
		}
		else if((score <= 115) && (score > 95)){
			levelImage.setImageResource(R.drawable.le8);
		}
		else if((score <= 135) && (score > 115)){
			levelImage.setImageResource(R.drawable.le9);
		}
		else if((score <= 160) && (score > 135)){
			levelImage.setImageResource(R.drawable.le10);
		}
		else if((score <= 185) && (score > 160)){
			levelImage.setImageResource(R.drawable.le11);
		}
		else if((score <= 210) && (score > 185)){
			levelImage.setImageResource(R.drawable.le12);
		}
		else if((score <= 240) && (score > 210)){
			levelImage.setImageResource(R.drawable.le13);
		}
		else if((score <= 270) && (score > 240)){
			levelImage.setImageResource(R.drawable.le14);
		}
		else if((score <= 300) && (score > 270)){
			levelImage.setImageResource(R.drawable.le15);
		}
		else if((score <= 340) && (score > 300)){
			levelImage.setImageResource(R.drawable.le16);
		}
		else if((score <= 380) && (score > 340)){
			levelImage.setImageResource(R.drawable.le17);
		}
		else if((score <= 420) && (score > 380)){
			levelImage.setImageResource(R.drawable.le18);
		}
		else if(score > 420){
			levelImage.setImageResource(R.drawable.le19);
		}
	}
	/**
	 * Picks one of four offset directions (windDirection 0..3) and a random step, leaving exactly
	 * one windOffset entry non-zero. Case 0 gives 1..10 times windStepX, case 1 gives -2..-11 times
	 * windStepX, and cases 2 and 3 use windStepY the same way. With width 480, windStepX = 24, so
	 * case 0 yields 24..240 px.
	 */
	public void rollWind(){
	    Random rand = new Random();
	    for(int i=0;i<windOffset.length;i++ )
	    {
	    	// Clearing all four entries first keeps earlier rolls from adding up in the sums that
	    	// resolveShot() and setAim() take.
	    	windOffset[i] = 0;
	    }
		windDirection = rand.nextInt(4);
		switch(windDirection){
			case 0:
				windOffset[0] = rand.nextInt(10);
				windOffset[0] = (windOffset[0] + 1) * (windStepX);
				break;

			case 1:
				windOffset[1] = rand.nextInt(10);
				windOffset[1] = (windOffset[1] + 1);
				windOffset[1] = -(windOffset[1] + 1) * (windStepX);
				break;

			case 2:
				windOffset[2] = rand.nextInt(10);
				windOffset[2] = (windOffset[2] + 1) * (windStepY);
				break;

			case 3:
				windOffset[3] = rand.nextInt(10);
				windOffset[3] = (windOffset[3] + 1);
				// With a height of 320, windStepY = 16, so case 3 yields -32..-176 px.
				windOffset[3] = -(windOffset[3] + 1) * (windStepY);
				break;
		}    
	} 
	public void resolveShot(){
		Resources res = getResources();
		// Both bitmaps are decoded on every shot only for their sizes: the icon's to centre the
		// shot, and the target's for the hit box.
		InputStream iconStream = res.openRawResource(R.drawable.icon);
		Bitmap iconBitmap = new BitmapDrawable(iconStream).getBitmap();		
		InputStream targetStream = res.openRawResource(R.drawable.images);
		Bitmap targetBitmap = new BitmapDrawable(targetStream).getBitmap();       
		try {
			iconStream.close();
			targetStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Integer division happens before the float store, so an icon 49 px wide gives 24.
		iconHalfHeight = iconBitmap.getHeight() / 2;
		iconHalfWidth = iconBitmap.getWidth() / 2;
		// shotX, shotY is the top-left corner of the icon centred on the aim point. windOffset[0] +
		// windOffset[1] shifts it horizontally and windOffset[2] + windOffset[3] vertically.
		shotX = screenCenterX - aimX - iconHalfWidth + windOffset[0] + windOffset[1];
		// This is the same point drawShot() passes to setAim(), minus half the icon to turn the
		// centre into a corner.
		shotY = screenCenterY + aimY - iconHalfHeight + windOffset[2] + windOffset[3];	
		
	// Keeps the whole icon on screen. With a width of 480 and a 48 px icon, a shotX of 500 becomes
	// 432 and -10 becomes 0.
	if(shotX > (screenWidth - iconHalfWidth * 2)){
		shotX = (screenWidth - iconHalfWidth * 2);
	}
	if(shotX < 0){
		shotX = 0;
	}	
	if(shotY < 0){
		shotY = 0;
	}
	if(shotY > (screenHeight - iconHalfHeight * 2)){
		shotY = (screenHeight - iconHalfHeight * 2);
	}	
    	   hitBoxX = targetX; 
    	   hitBoxY = targetY;
    	   // The target box is widened by half the icon size on every side, so the shot's top-left
    	   // corner may lie up to iconHalfWidth left of the target and still count.
    	   if((shotX > hitBoxX - iconHalfWidth) && (shotX < hitBoxX + targetBitmap.getWidth() + iconHalfWidth) && (shotY > hitBoxY - iconHalfHeight) && (shotY < hitBoxY + targetBitmap.getHeight() + iconHalfHeight))
    	   {
    		   // Order matters here. placeTarget() runs while hitBoxX and hitBoxY still hold the
    		   // hit target and shotX and shotY the shot, so its loop moves the new target off the
    		   // shot. rollWind() comes after, so the new wind does not affect placement.
    		   score++;
    		   targetShown = 1;
    			placeTarget();
    			shotsLeft++;
    			rollWind();
    			canvasView = findViewById(R.id.canvas_view);
    	    	// Redraws the aim at the origin with the new wind, and also passes the wind to
    	    	// setWind().
    	    	canvasView.setAim(0, 0, screenWidth, screenHeight, 0, windDirection, windOffset[0], windOffset[1], windOffset[2], windOffset[3]);
    	    	canvasView.setWind(1, windDirection, windOffset[0], windOffset[1], windOffset[2], windOffset[3]);
    			canvasView.invalidate();	 		
    	   }
    	   
			scoreText.setTextColor(Color.RED);
    		scoreText.setText(""+ scoreLabel + score + "   "+ shotsLabel + shotsLeft);
		}	 
		public void placeTarget(){
			// Decoded only for the target's width and height.
			InputStream targetStream = this.getResources().openRawResource(R.drawable.images);
			BitmapDrawable targetDrawable = new BitmapDrawable(targetStream);
			Bitmap targetBitmap = targetDrawable.getBitmap(); 
			try {
				targetStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		    // Reads the display size again rather than using the screenWidth and screenHeight
		    // fields.
		    Display display = getWindowManager().getDefaultDisplay();
		    int dispWidth = display.getWidth();
		    int dispHeight = display.getHeight();
		    Drawable bandDrawable = getResources().getDrawable(R.drawable.ccss2);
			int bandHeight = bandDrawable.getIntrinsicHeight();			
			Random rand = new Random();
			// nextInt needs a positive bound, so the ccss2 drawable must have a height above zero
			// and the display must be wider than the target image, or these calls throw
			// IllegalArgumentException.
			int bandOffset = rand.nextInt(bandHeight);
	        // targetX lies in 0..dispWidth - targetWidth - 1, which keeps the whole target inside
	        // the screen horizontally.
	        targetX = rand.nextInt(dispWidth - targetBitmap.getWidth());
			// With a height of 320 and bandHeight = 100, targetY falls in 110..209.
			targetY = ((dispHeight - bandHeight) / 2) + bandOffset;	        
		    // hitBoxX and hitBoxY still hold the previous target when this is called after a hit,
		    // and that target overlaps the last shot. The first roll is therefore always replaced,
		    // and the loop checks each new roll against the last shot.
		    canvasView = findViewById(R.id.canvas_view);

		    // Re-roll the target position while the last shot still overlaps it
		    while((shotX > hitBoxX - iconHalfWidth) && (shotX < hitBoxX + targetBitmap.getWidth() + iconHalfWidth) && (shotY > hitBoxY - iconHalfHeight) && (shotY < hitBoxY + targetBitmap.getHeight() + iconHalfHeight))
		    {
				bandOffset = rand.nextInt(bandHeight);
		        targetX = rand.nextInt(dispWidth - targetBitmap.getWidth());
				targetY = ((dispHeight - bandHeight) / 2) + bandOffset;
				   hitBoxX = targetX;
				   hitBoxY = targetY;		        
		    }
		    
		    // Sends the final position and the display size to the canvas and redraws.
		    canvasView.setTarget(targetX, targetY, targetShown, dispWidth, dispHeight);
			canvasView.invalidate();		    	    
		} 
		
    @Override
    protected void onResume() {
      super.onResume();
      // Registers the first orientation sensor each time the activity resumes. With no such
      // sensor, no events arrive and the aim stays at the centre.
      List<Sensor> list = mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
      if (list.size() >= 1) {
        Sensor sensor = list.get(0);
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
      }
    }

    @Override
    public void onPause() {
      super.onPause();
      // Pairs with onResume, so no sensor events arrive while the activity is paused.
      mSensorManager.unregisterListener(this);
    }

    /**
     * Frees the hit sounds; a restart makes a new SoundPool in onCreate.
     */
    @Override
    protected void onDestroy() {
      super.onDestroy();
      soundPool.release();
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onSensorChanged(SensorEvent event) {
      // Only orientation events are handled, and that is the only sensor type registered.
      if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {   
    	     // Orientation values are in degrees: index 1 is pitch and index 2 is roll. The int
    	     // casts below truncate toward zero, so 12.9 becomes 12.
    	     float pitch = event.values[1] ;    	    
            float roll = event.values[2] ;
  
			aimX = (int)roll;
			aimY = (int)pitch;
    	        // Clamps roll to ±45 and pitch to ±30, the ranges that unitWidth and unitHeight
    	        // were sized for.
    	        if(aimX > 45)
    	        {
    	        	aimX= 45;
    	        }
    	        if(aimY > 30)
    	        {
    	        	aimY= 30;
    	             }
    	        if(aimX < -45)
    	        {
    	        	aimX= -45;
    	             }
    	        if(aimY < -30)
    	        {
    	        	aimY= -30;
    	        }
    	    	if(sensorStarted == 0){
    	    		// The matrix has no rotation yet, so the first delta is just -aimX.
    	    		mPreValue = 0.0f;
    	            sensorStarted = 1;
    	    		}		            

            // The matrix keeps every earlier rotation, so each event rotates only by the change
            // from the previous angle. The net rotation is therefore always -aimX degrees about the
            // image centre.
            mMatrix.postRotate(mPreValue - aimX, mCenterX, mCenterY);                        
            mImageView.setImageMatrix(mMatrix);
            // Must be stored before aimX is scaled below, or the next delta would mix degrees with
            // pixels.
            mPreValue = aimX;
    	    angleText.setTextColor(Color.RED);
    	    // Shows the clamped pitch in degrees with its sign flipped, before the pixel scaling
    	    // below.
    	    angleText.setText(""+ angleLabel + "   "+ -aimY + "°");

            // From here on aimX and aimY hold pixel offsets, not degrees, and resolveShot() and
            // drawShot() read them as pixels. Each unit is a ninetieth of the width or a sixtieth
            // of the height, so a full clamp reaches half the screen: on a 480x320 display
            // unitWidth = 5.33, and aimX = 45 becomes 240 px.
            aimX = (int)(aimX * unitWidth);    	        
            aimY = (int)(aimY * unitHeight);
            // When liveAim is 0 the aim point on the canvas stops following the sensor. The
            // rotation and angle text above still update.
            if(liveAim == 1)
            {       	    	
            	// Draws the aim centre with the wind applied, at the same point resolveShot()
            	// later tests.
            	canvasView.setAim(screenCenterX - aimX + windOffset[0] + windOffset[1], screenCenterY + aimY + windOffset[2] + windOffset[3], screenWidth, screenHeight, 9, windDirection, windOffset[0], windOffset[1], windOffset[2], windOffset[3]);
            	canvasView.invalidate();

            }
      }
    }
    /**
     * Draws the shot at the aim from the last sensor event, already in pixels and shifted by the
     * wind. The overlay tap calls it just before resolveShot() tests that point.
     */
    public void drawShot(){
        canvasView = findViewById(R.id.canvas_view);
        canvasView.setAim(screenCenterX - aimX + windOffset[0] + windOffset[1], screenCenterY + aimY + windOffset[2] + windOffset[3], screenWidth, screenHeight, 1, windDirection, windOffset[0], windOffset[1], windOffset[2], windOffset[3]);
		canvasView.invalidate();	    	
    }    
	
	public void end(){
        // With setCancelable(false), the retry and home buttons are the only ways out.
        AlertDialog myDialog = new AlertDialog.Builder(bbq11.this).create();
        myDialog.setCancelable(false); 
        myDialog.show(); 
        myDialog.getWindow().setContentView(R.layout.end);	        
        
		// Uses the same bands as showLevelImage(), giving a level of 0..18 to index rankNames.
		if(score <= 10){
			level = 0;
		}
		else if((score <= 20) && (score > 10)){
			level = 1;
		}
		else if((score <= 30) && (score > 20)){
			level = 2;
		}
		else if((score <= 45) && (score > 30)){
			level = 3;
		}
		else if((score <= 60) && (score > 45)){
			level = 4;
		}
		else if((score <= 75) && (score > 60)){
			level = 5;
		}
		else if((score <= 95) && (score > 75)){
			level = 6;
		}
		else if((score <= 115) && (score > 95)){
			level = 7;
		}
		else if((score <= 135) && (score > 115)){
			level = 8;
		}
		else if((score <= 160) && (score > 135)){
			level = 9;
		}
		else if((score <= 185) && (score > 160)){
			level = 10;
		}
		else if((score <= 210) && (score > 185)){
			level = 11;
		}
		else if((score <= 240) && (score > 210)){
			level = 12;
		}
		else if((score <= 270) && (score > 240)){
			level = 13;
		}
		else if((score <= 300) && (score > 270)){
			level = 14;
		}
		else if((score <= 340) && (score > 300)){
			level = 15;
		}
		else if((score <= 380) && (score > 340)){
			level = 16;
		}
		else if((score <= 420) && (score > 380)){
			level = 17;
		}
		else if(score > 420){
			level = 18;
		}	
	        endTitle = myDialog.findViewById(R.id.textView1);
	        endScore = myDialog.findViewById(R.id.textView2);
	        endRank = myDialog.findViewById(R.id.textView3);
	        endTitle.setText(""+ gameOverText);
	        endScore.setText(""+ scoreLabel + score);
	        endRank.setText(""+ rankLabel + rankNames[level]);	
	        // Applied after the text is set, so the cap limits only the saved value.
	        if(score >= 9999){	        	
	        	score = 9999;
	        	}
    		SharedPreferences scorePrefs = getSharedPreferences("wwu", MODE_PRIVATE);
    		// Overwrites the stored value every game with this game's score, whatever was stored
    		// before.
    		scorePrefs.edit().putInt("wwu", score).commit();
    		Button retryButton = myDialog.findViewById(R.id.button1);
    		retryButton.setOnClickListener(new View.OnClickListener(){
    		    public void onClick(View v) {
    		    	 // Finishing and starting a new instance resets every field to its initial
    		    	 // value.
    		    	 finish();
    			     Intent intent = new Intent();
    			     intent.setClass(bbq11.this, bbq11.class);
    			     startActivity(intent);
    		    }
    		});

    		Button homeButton = myDialog.findViewById(R.id.button3);
    		homeButton.setOnClickListener(new View.OnClickListener(){
    		    public void onClick(View v) {
    			     finish();
    			     Intent intent = new Intent();
    			     intent.setClass(bbq11.this, FA27Activity.class);
    			     startActivity(intent);
    		    }
    		});				  
		} 
	public void confirmFacebookPost () {
		// Non-cancelable with only a POST button, so confirming is the only way to close it.
		new AlertDialog.Builder(bbq11.this)
		  .setTitle(""+ facebookTitle)
		  .setMessage(""+ unlockQuestion)
		  .setCancelable(false)
		  .setPositiveButton("POST", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
		      loginToFacebook();
		    }
		  }).show();
		}
	/**
	 * Restores a saved Facebook token from this activity's private preferences, and asks for login
	 * only if the session is not valid. postToFacebook() runs once that login completes, or at once
	 * when the session is valid.
	 */
	public void loginToFacebook () {
		// getPreferences opens this activity's own private file, separate from the po, po1 and wwu
		// files.
		mPrefs = getPreferences(MODE_PRIVATE);
		String access_token = mPrefs.getString("access_token", null);
		// A value of 0 means no expiry was stored, and it is not passed on.
		long expires = mPrefs.getLong("access_expires", 0);

		if(access_token != null) {
		  facebook.setAccessToken(access_token);
		}
		if(expires != 0) {
		  facebook.setAccessExpires(expires);
		}

		if(!facebook.isSessionValid()) {
		// Logs in with an empty permission list. On success the new token and expiry are saved, so
		// the next call can skip the login.
		facebook.authorize(this,new String [] {},new Facebook.DialogListener() {
		@Override
		public void onComplete(Bundle values) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString("access_token", facebook.getAccessToken());
		editor.putLong("access_expires", facebook.getAccessExpires());
		editor.commit();
		postToFacebook ();
		}
		@Override
		public void onFacebookError(FacebookError error) {}
		@Override
		public void onError(DialogError e) {}
		@Override
		public void onCancel() {}
		});
		}
		else {
		postToFacebook ();
		}
		}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the login activity's result to the SDK so it can finish the authorize() flow
		// and call the listener.
		facebook.authorizeCallback(requestCode, resultCode, data);
		}
	/**
	 * Posts the level name for the current score. The message is postPrefix + rankNames[level] +
	 * postSuffix.
	 */
	public void postToFacebook () {
		if(score <= 10){
			level = 0;
		}
		else if((score <= 20) && (score > 10)){
			level = 1;
		}
		else if((score <= 30) && (score > 20)){
			level = 2;
		}
		else if((score <= 45) && (score > 30)){
			level = 3;
		}
		else if((score <= 60) && (score > 45)){
			level = 4;
		}
		else if((score <= 75) && (score > 60)){
			level = 5;
		}
		else if((score <= 95) && (score > 75)){
			level = 6;
		}
		else if((score <= 115) && (score > 95)){
			level = 7;
		}
		else if((score <= 135) && (score > 115)){
			level = 8;
		}
		else if((score <= 160) && (score > 135)){
			level = 9;
		}
		else if((score <= 185) && (score > 160)){
			level = 10;
		}
		else if((score <= 210) && (score > 185)){
			level = 11;
		}
		else if((score <= 240) && (score > 210)){
			level = 12;
		}
		else if((score <= 270) && (score > 240)){
			level = 13;
		}
		else if((score <= 300) && (score > 270)){
			level = 14;
		}
		else if((score <= 340) && (score > 300)){
			level = 15;
		}
		else if((score <= 380) && (score > 340)){
			level = 16;
		}
		else if((score <= 420) && (score > 380)){
			level = 17;
		}
		else if(score > 420){
			level = 18;
		}	
		// Authorizes again before each post, this time asking for publish_stream. The level
		// computed above is read when onComplete runs.
		facebook.authorize(this, new String[] {"email", "publish_stream"}, new Facebook.DialogListener() {
		public void onComplete(Bundle values) {

		final Bundle parameters = new Bundle();
		parameters.putString("message", postPrefix + rankNames[level] + postSuffix);

		// The request blocks on the network, so it runs off the main thread, and what follows it
		// comes back to the main thread.
		new Thread(new Runnable() {
		public void run() {
		// Shown unchanged when the request does not throw.
		String result = "post complete";
		try{
		facebook.request("me/feed",parameters,"POST");
		}catch (FileNotFoundException e) {
		e.printStackTrace();
		result = postFailedText;
		} catch (MalformedURLException e) {
		e.printStackTrace();
		result = postFailedText;
		} catch (IOException e) {
		e.printStackTrace();
		result = postFailedText;
		}
		// Copied to a final local because the inner Runnable can only capture final locals.
		final String shown = result;
		runOnUiThread(new Runnable() {
		public void run() {
		// Reached after request() returns or throws, and shows postFailedText when it threw.
		// facebookSlot decides which slot is unlocked and saved.
		Toast.makeText(bbq11.this, shown, Toast.LENGTH_LONG).show();
		   // A facebookSlot of 0 matches no case, so nothing is unlocked.
		   switch (facebookSlot){
		      case 1:
		         slot2Unlocked = 1;
		 		SharedPreferences slot2Prefs = getSharedPreferences("po", MODE_PRIVATE);
		 		slot2Prefs.edit().putInt("po", slot2Unlocked).commit();
		 		itemSlot2.setImageResource(R.drawable.scc);	
		        break;

	        case 2:
			         slot3Unlocked = 1;
			 		SharedPreferences slot3Prefs = getSharedPreferences("po1", MODE_PRIVATE);
			 		slot3Prefs.edit().putInt("po1", slot3Unlocked).commit();
			 		itemSlot3.setImageResource(R.drawable.scc);	
	            break;
	        }				
		}
		});
		}
		}).start();
		}

		@Override
		public void onFacebookError(FacebookError error) {
		// Login failures show postFailedText and skip both the post and the unlock.
		Toast.makeText(bbq11.this, ""+ postFailedText, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(DialogError e) {
		Toast.makeText(bbq11.this, ""+ postFailedText, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {}
		});    	
		}	
    
    public void confirmTwitterPost(){
        // Non-cancelable with only a POST button, so confirming is the only way to close it.
        new AlertDialog.Builder(this)
            .setTitle("Twitter")
            .setMessage(""+ unlockQuestion)
            .setCancelable(false)  
            .setPositiveButton("POST", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                   postToTwitter();
                }
            }).show(); 

    }
    
    public void postToTwitter(){
		// Uses the same bands as end(), so rankNames[level] in the tweet matches the end dialog.
		if(score <= 10){
			level = 0;
		}
		else if((score <= 20) && (score > 10)){
			level = 1;
		}
		else if((score <= 30) && (score > 20)){
			level = 2;
		}
		else if((score <= 45) && (score > 30)){
			level = 3;
		}
		else if((score <= 60) && (score > 45)){
			level = 4;
		}
		else if((score <= 75) && (score > 60)){
			level = 5;
		}
		else if((score <= 95) && (score > 75)){
			level = 6;
		}
		else if((score <= 115) && (score > 95)){
			level = 7;
		}
		else if((score <= 135) && (score > 115)){
			level = 8;
		}
		else if((score <= 160) && (score > 135)){
			level = 9;
		}
		else if((score <= 185) && (score > 160)){
			level = 10;
		}
		else if((score <= 210) && (score > 185)){
			level = 11;
		}
		else if((score <= 240) && (score > 210)){
			level = 12;
		}
		else if((score <= 270) && (score > 240)){
			level = 13;
		}
		else if((score <= 300) && (score > 270)){
			level = 14;
		}
		else if((score <= 340) && (score > 300)){
			level = 15;
		}
		else if((score <= 380) && (score > 340)){
			level = 16;
		}
		else if((score <= 420) && (score > 380)){
			level = 17;
		}
		else if(score > 420){
			level = 18;
		}	
        // Makes a new client on each post and attaches the listener before authorize(), so
        // completion reaches it.
        mTwitter         = new TwitterApp(this, twitter_consumer_key,twitter_secret_key);
        mTwitter.setListener(mTwLoginDialogListener);
           onTwitterClick(); 
    }
    private void onTwitterClick() {
        mTwitter.authorize();
    }       
    /**
     * Twitter listener. On completion it posts the level message and unlocks and saves the slot
     * chosen by twitterSlot.
     */
    private final TwitterApp.TwDialogListener mTwLoginDialogListener= new TwitterApp.TwDialogListener() {
		// Any exception from updateStatus() is caught and shown as postFailedText. The unlock
		// switch below runs in both cases.
		@Override
		public void onComplete(String value) {
			try{
				mTwitter.updateStatus(postPrefix + rankNames[level] + postSuffix);	
				Toast.makeText(bbq11.this, "post complete", Toast.LENGTH_LONG).show();
	            
			}catch(Exception e)
	        {
	               e.printStackTrace();
	               Toast.makeText(bbq11.this, ""+ postFailedText, Toast.LENGTH_LONG).show();
	        }
		   switch (twitterSlot){
		         case 1:
			         slot2Unlocked = 1;
			 		SharedPreferences slot2Prefs = getSharedPreferences("po", MODE_PRIVATE);
			 		slot2Prefs.edit().putInt("po", slot2Unlocked).commit();
			 		itemSlot2.setImageResource(R.drawable.scc);	
		            break;
		         case 2:
				         slot3Unlocked = 1;
				 		SharedPreferences slot3Prefs = getSharedPreferences("po1", MODE_PRIVATE);
				 		slot3Prefs.edit().putInt("po1", slot3Unlocked).commit();
				 		itemSlot3.setImageResource(R.drawable.scc);	
			            break;
		        }			
		}
		// On error the status update is still tried once. A failure there is only printed, and no
		// slot is unlocked or message shown.
		@Override		public void onError(String value) {
			try{
				mTwitter.updateStatus(postPrefix + rankNames[level] + postSuffix);	
	            
			}catch(Exception e)
	        {
	               e.printStackTrace();
	        }
		}
    };
    
	public void checkAppForSlot2(){
	   PackageInfo packageInfo = null;
	    try
	    {
	    	// getPackageInfo throws NameNotFoundException when the package is not installed, and
	    	// that is mapped to null here.
	    	packageInfo = getPackageManager().getPackageInfo("com.FA24", 0);
	    } catch(PackageManager.NameNotFoundException e)
	    {
	     packageInfo = null;
	    }  
	    if(packageInfo == null)
	    {
	        // OK opens the market entry for the same package. The slot stays locked until a later
	        // check finds the package installed.
	        new AlertDialog.Builder(this)
    		    .setTitle(""+ notInstalledTitle)
	    		.setCancelable(false) 
	            .setMessage(""+ installQuestion)
	            .setNeutralButton("ok", 
	                    new DialogInterface.OnClickListener() { 
	                         public void onClick(DialogInterface dialoginterface, int i) { 
	                        	 Uri uri = Uri.parse("market://details?id=com.FA24");
	                        	 Intent intent2 = new Intent();
	                        	 intent2.setAction(Intent.ACTION_VIEW);
	                        	 intent2.setData(uri);
	                        	 startActivity(intent2);
	                         }
	                    }) 
	            .show();  
	    	
	    }   
	    else
	    {	
			// Same unlock and save as the slot-2 branches of the Facebook and Twitter paths.
			slot2Unlocked = 1;
			SharedPreferences slot2Prefs = getSharedPreferences("po", MODE_PRIVATE);
			slot2Prefs.edit().putInt("po", slot2Unlocked).commit();
			itemSlot2.setImageResource(R.drawable.scc);
               	
	    }	    
	}
	/**
	 * Same check for slot 3, using com.FA13 and slot3Unlocked.
	 */
	public void checkAppForSlot3(){
		   PackageInfo packageInfo = null;
		    try
		    {
		    	packageInfo = getPackageManager().getPackageInfo("com.FA13", 0);
		    } catch(PackageManager.NameNotFoundException e)
		    {
		     packageInfo = null;
		    }  
		    if(packageInfo == null)
		    {
		        new AlertDialog.Builder(this)
		    		.setTitle(""+ notInstalledTitle)
		    		.setCancelable(false)
		            .setMessage(""+ installQuestion)
		            .setNeutralButton("ok", 
		                    new DialogInterface.OnClickListener() { 
		                         public void onClick(DialogInterface dialoginterface, int i) { 
		                        	 Uri uri = Uri.parse("market://details?id=com.FA13");
		                        	 Intent intent2 = new Intent();
		                        	 intent2.setAction(Intent.ACTION_VIEW);
		                        	 intent2.setData(uri);
		                        	 startActivity(intent2);
		                         }
		                    }) 
		            .show();  
		    	
		    }   
		    else
		    {
				// Mirrors the slot-3 unlock in postToFacebook() and in the Twitter listener.
				slot3Unlocked = 1;
				SharedPreferences slot3Prefs = getSharedPreferences("po1", MODE_PRIVATE);
				slot3Prefs.edit().putInt("po1", slot3Unlocked).commit();
				itemSlot3.setImageResource(R.drawable.scc);	
                	
		    }	    
	}		
	
	/**
	 * Back finishes this activity and starts FA27Activity. The method returns false for every key
	 * and never calls super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
    	   finish();
		   Intent intent = new Intent();
		   intent.setClass(this, FA27Activity.class);
		   startActivity(intent);
		}
    return false;
   }
}
