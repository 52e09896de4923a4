/*
 * Shows the player's best score and a rank derived from it, and lets the player share that rank on
 * Facebook or Twitter. onCreate reads the last score and the stored best from shared preferences
 * and raises the best if needed. It maps the best score to one of 19 rank images and to level,
 * then wires the two share buttons. Each share path goes through a confirm dialog and an authorize
 * step, then posts the text postPrefix + rankNames[level] + postSuffix. The network check uses
 * networkInfo captured once in onCreate, and the back key returns to FA27Activity.
 */
package com.FA27;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import java.net.MalformedURLException;

import net.londatiga.android.twitter.TwitterApp;

public class bbq1 extends Activity {
	
	private ImageView facebookButton;
	private ImageView twitterButton;
	private ImageView rankImage;
	
	public TextView scoreText;
	public TextView rankText;
	
	/**
	 * Shared by loginToFacebook, onActivityResult and postToFacebook, so a token restored or saved
	 * in one is seen by the others.
	 */
	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	/**
	 * Set at the start of loginToFacebook and used again inside its onComplete callback, where the
	 * new token and expiry are written back.
	 */
	private SharedPreferences prefs;
	
	/**
	 * Captured once in onCreate. The click handlers test this snapshot, not the current
	 * connectivity, so a change after the screen opens is not seen until onCreate runs again.
	 */
	public NetworkInfo networkInfo;
	public String offlineText;
	
	String FILENAME = "AndroidSSO_data";
	
	public String postPrefix;
	
	private static final String twitter_consumer_key 	= "YOUR_TWITTER_CONSUMER_KEY";
	private static final String twitter_secret_key 	= "YOUR_TWITTER_CONSUMER_SECRET";
	
	private TwitterApp twitter;
	
	/**
	 * rankScore is a copy of bestScore taken after the update in onCreate, and level is derived
	 * from it. Both post paths read level to pick the rank name.
	 */
	public int rankScore, lastScore, bestScore;
	public int level;
	/**
	 * Filled in onCreate from the resources dw1 to dw19, one entry for each level from 0 to 18.
	 */
	public String[] rankNames = new String[19];
	public String unlockQuestion,postSuffix, facebookTitle;
	
	public String postQuestion;
	public String noNetworkText;
	public String postFailedText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.bbq1);
	    
	    AdView adView = findViewById(R.id.adView1);
	    AdRequest adRequest = new AdRequest();
		// Asks the ad view for test ads rather than live ones.
		adRequest.setTesting(true);
		adView.loadAd(adRequest);
	    
	    // Keeps the display awake while this screen is shown.
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	    
	    ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// May be null when no network is active, which is why both click handlers check for null
		// before calling isAvailable.
		networkInfo = manager.getActiveNetworkInfo();
		noNetworkText = ""+getString(R.string.d2);
		facebookTitle= ""+getString(R.string.dx1);
		postFailedText = ""+getString(R.string.dx7);
		unlockQuestion= ""+getString(R.string.dx3);
		postSuffix= ""+getString(R.string.dx4);
		postQuestion = ""+getString(R.string.dx33);
		
		SharedPreferences pref =getSharedPreferences("wwu", MODE_PRIVATE);
		// Last score, stored under the key wwu in the preferences file of the same name; it reads
		// 0 if it was never written.
		lastScore = pref.getInt("wwu", 0);
        
		SharedPreferences pref2 =getSharedPreferences("hsc1", MODE_PRIVATE);
		// Stored best score, 0 when absent, so on a first run any lastScore of 0 or more becomes
		// the best.
		bestScore= pref2.getInt("hsc1", 0);
    	// bestScore keeps the highest value seen. With stored 40 and lastScore 55 it becomes 55 and
    	// is saved; with lastScore 30 it stays 40. An equal value is rewritten unchanged.
    	if(bestScore <= lastScore){
    		bestScore=lastScore;
    		SharedPreferences pref3 = getSharedPreferences("hsc1", MODE_PRIVATE);
    		// commit writes synchronously, so the new best is stored before the score is drawn.
    		pref3.edit().putInt("hsc1", bestScore).commit();
    		// Both branches format textView1 the same way and show bestScore; the if only decides
    		// whether to save first.
    		scoreText = findViewById(R.id.textView1);
    		scoreText.setTextColor(Color.BLACK);
    		scoreText.setTextSize(100);
    	    scoreText.setText(""+bestScore);    	
    	}else{
    		scoreText = findViewById(R.id.textView1);
    		scoreText.setTextColor(Color.BLACK);
    		scoreText.setTextSize(100);
    	    scoreText.setText(""+bestScore); 
    	}
    	
    	rankImage = findViewById(R.id.imageView6);
    	// Ranking uses the updated best score, not the last one.
    	rankScore = bestScore;
    	// Upper bounds are inclusive: 10 gives le1, 11 gives le2, and 421 or more gives le19. Zero
    	// and negative scores fall into the first step, so every int picks an image.
    	if(rankScore <= 10){
        	rankImage.setImageResource(R.drawable.le1);
        }else if(rankScore <= 20 && rankScore > 10){
        	rankImage.setImageResource(R.drawable.le2);
        }else if(rankScore <= 30 && rankScore > 20){
        	rankImage.setImageResource(R.drawable.le3);
        }else if(rankScore <= 45 && rankScore > 30){
        	rankImage.setImageResource(R.drawable.le4);
        }else if(rankScore <= 60 && rankScore > 45){
        	rankImage.setImageResource(R.drawable.le5);
        }else if(rankScore <= 75 && rankScore > 60){
        	rankImage.setImageResource(R.drawable.le6);
        }else if(rankScore <= 95 && rankScore > 75){
        	rankImage.setImageResource(R.drawable.le7);
        }else if(rankScore <= 115 && rankScore > 95){
        	rankImage.setImageResource(R.drawable.le8);
        }else if(rankScore <= 135 && rankScore > 115){
        	rankImage.setImageResource(R.drawable.le9);
        }else if(rankScore <= 160 && rankScore > 135){
        	rankImage.setImageResource(R.drawable.le10);
        }else if(rankScore <= 185 && rankScore > 160){
        	rankImage.setImageResource(R.drawable.le11);
        }else if(rankScore <= 210 && rankScore > 185){
        	rankImage.setImageResource(R.drawable.le12);
        }else if(rankScore <= 240 && rankScore > 210){
        	rankImage.setImageResource(R.drawable.le13);
        }else if(rankScore <= 270 && rankScore > 240){
        	rankImage.setImageResource(R.drawable.le14);
        }else if(rankScore <= 300 && rankScore > 270){
        	rankImage.setImageResource(R.drawable.le15);
        }else if(rankScore <= 340 && rankScore > 300){
        	rankImage.setImageResource(R.drawable.le16);
        }else if(rankScore <= 380 && rankScore > 340){
        	rankImage.setImageResource(R.drawable.le17);
        }else if(rankScore <= 420 && rankScore > 380){
        	rankImage.setImageResource(R.drawable.le18);
        }else if(rankScore > 420){
        	rankImage.setImageResource(R.drawable.le19);
        }
		
		rankNames[0]=""+getString(R.string.dw1);
		rankNames[1]=""+getString(R.string.dw2);
		rankNames[2]=""+getString(R.string.dw3);
		rankNames[3]=""+getString(R.string.dw4);
		rankNames[4]=""+getString(R.string.dw5);
		rankNames[5]=""+getString(R.string.dw6);
		rankNames[6]=""+getString(R.string.dw7);
		rankNames[7]=""+getString(R.string.dw8);
		rankNames[8]=""+getString(R.string.dw9);
		rankNames[9]=""+getString(R.string.dw10);
		rankNames[10]=""+getString(R.string.dw11);
		rankNames[11]=""+getString(R.string.dw12);
		rankNames[12]=""+getString(R.string.dw13);
		rankNames[13]=""+getString(R.string.dw14);
		rankNames[14]=""+getString(R.string.dw15);
		rankNames[15]=""+getString(R.string.dw16);
		rankNames[16]=""+getString(R.string.dw17);
		rankNames[17]=""+getString(R.string.dw18);
		rankNames[18]=""+getString(R.string.dw19);
		
		// postPrefix and postSuffix wrap the rank name in both share messages; offlineText is the
		// text of the no-network dialog.
		postPrefix=""+getString(R.string.dx41);
		offlineText=""+getString(R.string.dd2);
		
		// Uses the same bounds as the image chain and maps every int to a level from 0 to 18, so
		// rankNames[level] stays in range. For example, 100 gives level 7 and the name
		// rankNames[7].
		if(rankScore <= 10){
			level = 0;
        }else if(rankScore <= 20 && rankScore > 10){
        	level = 1;
        }else if(rankScore <= 30 && rankScore > 20){
        	level = 2;
        }else if(rankScore <= 45 && rankScore > 30){
        	level = 3;
        }else if(rankScore <= 60 && rankScore > 45){
        	level = 4;
        }else if(rankScore <= 75 && rankScore > 60){
        	level = 5;
        }else if(rankScore <= 95 && rankScore > 75){
        	level = 6;
        }else if(rankScore <= 115 && rankScore > 95){
        	level = 7;
        }else if(rankScore <= 135 && rankScore > 115){
        	level = 8;
        }else if(rankScore <= 160 && rankScore > 135){
        	level = 9;
        }else if(rankScore <= 185 && rankScore > 160){
        	level = 10;
        }else if(rankScore <= 210 && rankScore > 185){
        	level = 11;
        }else if(rankScore <= 240 && rankScore > 210){
        	level = 12;
        }else if(rankScore <= 270 && rankScore > 240){
        	level = 13;
        }else if(rankScore <= 300 && rankScore > 270){
        	level = 14;
        }else if(rankScore <= 340 && rankScore > 300){
        	level = 15;
        }else if(rankScore <= 380 && rankScore > 340){
        	level = 16;
        }else if(rankScore <= 420 && rankScore > 380){
        	level = 17;
        }else if(rankScore > 420){
        	level = 18;
        }
		
		rankText = findViewById(R.id.textView3);
		rankText.setTextColor(Color.BLACK);
	    // The label is a fixed prefix followed by the rank name for level, which the chain above
	    // always sets within 0 to 18.
	    rankText.setText("軍階："+rankNames[level]);
		
		facebookButton = findViewById(R.id.imageView1);
		twitterButton = findViewById(R.id.imageView3);
		// imageView1 starts the Facebook path and imageView3 starts the Twitter path; both read
		// the same networkInfo snapshot.
		facebookButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// Without an active network only the offlineText message is shown. The dialog can't be
				// cancelled and closes only through ok.
				if(networkInfo != null && networkInfo.isAvailable()){
					confirmFacebookPost();
				}else {
				new AlertDialog.Builder(bbq1.this)
			    .setCancelable(false)
			    .setMessage(""+offlineText)
			    .setNeutralButton("ok", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        }
			    })
			    .show();
				}
			}
		});
		twitterButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// Same check as the Facebook button; without a network the same offline dialog
				// appears.
				if(networkInfo != null && networkInfo.isAvailable()){
					confirmTwitterPost();
				}else {
				new AlertDialog.Builder(bbq1.this)
			    .setCancelable(false)
			    .setMessage(""+offlineText)
			    .setNeutralButton("ok", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        }
			    })
			    .show();
				}
			}
		});
	}
	
	/**
	 * The dialog has no other button and can't be cancelled, so it closes only by starting the
	 * Facebook login.
	 */
	public void confirmFacebookPost(){
		new AlertDialog.Builder(this)
	    .setTitle(""+facebookTitle)
	    .setMessage(""+postQuestion)
	    .setCancelable(false)
	    .setPositiveButton("POST", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            loginToFacebook();
	        }
	    })
	    .show();
	}
	
	/**
	 * Restores a saved token and expiry into facebook before checking the session, so a token from
	 * an earlier login can skip the login dialog.
	 */
	public void loginToFacebook(){
		prefs = getPreferences(MODE_PRIVATE);
	    String access_token = prefs.getString("access_token", null);
	    // An expiry of 0 means none was saved, and then the expiry is left unset.
	    long expires = prefs.getLong("access_expires", 0);
	    if(access_token != null) {
	      facebook.setAccessToken(access_token);
	    }
	    if(expires != 0) {
	      facebook.setAccessExpires(expires);
	    }
	    // セッションが無効ならFacebookログイン認証
	    if(!facebook.isSessionValid()) {
	      // Logs in without extra permissions only when the restored session is invalid. A
	      // successful login saves the new token and expiry for the next call, then posts.
	      facebook.authorize(this, new String[] {}, new Facebook.DialogListener() {
	        @Override
	        public void onComplete(Bundle values) {
	          // prefs was assigned before authorize was called, so it is set when this callback
	          // runs.
	          SharedPreferences.Editor editor = prefs.edit();

	          // 認証に成功したらaccess_token, access_expiresを保存
	          editor.putString("access_token", facebook.getAccessToken());
	          editor.putLong("access_expires", facebook.getAccessExpires());
	          editor.commit();
	          postToFacebook();
	        }

	        // Login errors and cancelling are ignored here: nothing is saved and no post is made.
	        @Override
	        public void onFacebookError(FacebookError e) {
	        }

	        @Override
	        public void onError(DialogError e) {
	        }

	        @Override
	        public void onCancel() {
	        }
	      });
	    } else {
	      // The post waits for the login above to finish, so only a valid session goes on at once.
	      postToFacebook();
	    }
	}
	
	/**
	 * Hands the activity result to the Facebook object so an authorize started from this activity
	 * can finish and reach its listener.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  facebook.authorizeCallback(requestCode, resultCode, data);
	}
	
	/**
	 * Calls authorize again, this time asking for email and publish_stream. The post is built and
	 * sent only in onComplete, and each call starts its own worker thread.
	 */
	public void postToFacebook(){
		facebook.authorize(this, new String[] {"email", "publish_stream"}, new Facebook.DialogListener() {
	        @Override
	        public void onComplete(Bundle values) { 
	        	// final so the worker thread's Runnable can read it.
	        	final Bundle parameters = new Bundle();
	            // The message is postPrefix, then the rank name for level, then postSuffix; level
	            // is set in onCreate.
	            parameters.putString("message", ""+postPrefix + rankNames[level] + postSuffix);
	            // The request blocks on the network, so it runs off the main thread and its result
	            // is shown back on it: "post complete", or postFailedText when the request threw.
	            new Thread(new Runnable() {
	                public void run() {
	                    // Starts as the success text and is replaced only when one of the caught
	                    // exceptions is thrown.
	                    String result = "post complete";
	                    try {
	                    	// Posts to the logged-in user's own feed. The response string is not
	                    	// read, so only an exception counts as a failure.
	                    	facebook.request("me/feed", parameters, "POST");
	                    	
	                    } catch (FileNotFoundException e) {
	                        e.printStackTrace();
	                        result = postFailedText;
	                    } catch (MalformedURLException e) {
	                        e.printStackTrace();
	                        result = postFailedText;
	                    } catch (IOException e) {
	                        e.printStackTrace();
	                        result = postFailedText;
	                    }
	                    
	                    // A final copy is needed because result is reassigned and the inner
	                    // Runnable can only capture effectively final locals.
	                    final String shown = result;
	                    runOnUiThread(new Runnable() {
	                        public void run() {
	                            Toast.makeText(bbq1.this, shown, Toast.LENGTH_LONG).show();
	                        }
	                    });
	                }
	            }).start();
	            
	        }

	        @Override
	        public void onFacebookError(FacebookError e) {
				// Facebook errors and dialog errors both show postFailedText, while cancelling shows nothing.
				Toast.makeText(bbq1.this, ""+postFailedText, Toast.LENGTH_LONG).show();
	        }

	        @Override
	        public void onError(DialogError e) {
	        	Toast.makeText(bbq1.this, ""+postFailedText, Toast.LENGTH_LONG).show();
	        }

	        @Override
	        public void onCancel() {
	        }
	    });
	}
	
	/**
	 * Same confirm flow as the Facebook path, with a fixed title; POST is the only button, and the
	 * dialog can't be cancelled.
	 */
	public void confirmTwitterPost(){
		new AlertDialog.Builder(this)
	    .setTitle("Twitter")
	    .setMessage(""+postQuestion)
	    .setCancelable(false)
	    .setPositiveButton("POST", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            postToTwitter();
	        }
	    })
	    .show();
	}
	
	/**
	 * Builds a new TwitterApp on each call and registers the listener before authorize, so the
	 * listener is in place when authorization reports back.
	 */
	public void postToTwitter(){
		twitter = new TwitterApp(this, twitter_consumer_key,twitter_secret_key);	
		twitter.setListener(twitterLoginDialogListener);
		onTwitterClick();
	}
	
	private void onTwitterClick() {
        twitter.authorize();
    }
	
	/**
	 * Created with the activity but reads the twitter field only when it is called, so it uses
	 * whichever TwitterApp postToTwitter created last.
	 */
	private final TwitterApp.TwDialogListener twitterLoginDialogListener = new TwitterApp.TwDialogListener() {		
		@Override
		public void onComplete(String value) {
						
			try {
				// Same message as the Facebook post. Any exception from updateStatus shows
				// postFailedText; otherwise the fixed success text appears.
				twitter.updateStatus(postPrefix + rankNames[level] + postSuffix);
				Toast.makeText(bbq1.this, "post complete", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(bbq1.this, ""+postFailedText, Toast.LENGTH_LONG).show();
			}
		}
		
		@Override
		public void onError(String value) {
			
			try {
				twitter.updateStatus(postPrefix + rankNames[level] + postSuffix);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
		
	
	/**
	 * Back finishes this screen and starts FA27Activity; every key, back included, returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: //戻るキーが押された時の処理
				// finish comes before startActivity, so this screen leaves the back stack and back
				// from FA27Activity does not return here.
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
