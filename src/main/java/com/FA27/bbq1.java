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

/**
 * Shows the stored best score with a rank image and rank name, and offers to post the rank name to
 * Facebook or Twitter.
 */
public class bbq1 extends Activity {
	
	private ImageView facebookButton;
	private ImageView twitterButton;
	private ImageView rankImage;
	
	public TextView tttt;
	public TextView end3;
	
	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	private SharedPreferences prefs;
	
	public NetworkInfo networInfo;
	public String dd2;
	
	String FILENAME = "AndroidSSO_data";
	
	public String dx41;
	
	private static final String twitter_consumer_key 	= "YOUR_TWITTER_CONSUMER_KEY";
	private static final String twitter_secret_key 	= "YOUR_TWITTER_CONSUMER_SECRET";
	
	private TwitterApp twitter;
	
	public int wwu, hsc, hsc1;
	public int level;
	/**
	 * Holds one rank name per level, so the size 19 must match the level range 0 to 18 set in
	 * onCreate.
	 */
	public String[] all = new String[19];
	public String dx3,dx4, dx1;
	
	public String dx33;
	public String d2;
	public String dx7;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.bbq1);
	    
	    AdView adView = (AdView) findViewById(R.id.adView1);
	    AdRequest adRequest = new AdRequest();
		// Ad requests from this screen are marked as test requests.
		adRequest.setTesting(true);
		adView.loadAd(adRequest);
	    
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
	    
	    ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		// Read once here. Both click handlers test this value instead of querying the network
		// again, and it is null when no network is active.
		networInfo = manager.getActiveNetworkInfo();
		d2 = ""+getString(R.string.d2);
		dx1= ""+getString(R.string.dx1);
		dx7 = ""+getString(R.string.dx7);
		dx3= ""+getString(R.string.dx3);
		dx4= ""+getString(R.string.dx4);
		dx33 = ""+getString(R.string.dx33);
		
		SharedPreferences pref =getSharedPreferences("wwu", MODE_PRIVATE);
		// A missing key yields 0, so a first run shows 0 and the lowest rank.
		hsc = pref.getInt("wwu", 0);
        
		SharedPreferences pref2 =getSharedPreferences("hsc1", MODE_PRIVATE);
		hsc1= pref2.getInt("hsc1", 0);
    	// hsc1 keeps the highest value seen. With stored 40 and hsc 55 it becomes 55 and is saved;
    	// with hsc 30 it stays 40. An equal value is rewritten unchanged.
    	if(hsc1 <= hsc){
    		hsc1=hsc;
    		SharedPreferences pref3 = getSharedPreferences("hsc1", MODE_PRIVATE);
    		pref3.edit().putInt("hsc1", hsc1).commit();
    		tttt = (TextView) findViewById(R.id.textView1);
    		tttt.setTextColor(Color.BLACK);
    		tttt.setTextSize(100);
    	    tttt.setText(""+hsc1);    	
    	}else{
    		tttt = (TextView) findViewById(R.id.textView1);
    		tttt.setTextColor(Color.BLACK);
    		tttt.setTextSize(100);
    	    tttt.setText(""+hsc1); 
    	}
    	
    	rankImage = (ImageView) findViewById(R.id.imageView6);
    	wwu = hsc1;
    	// Upper bounds are inclusive, and zero or negative scores get the first image: 45 gives
    	// le4 and 46 gives le5. These bounds must match the level chain below.
    	if(wwu <= 10){
        	rankImage.setImageResource(R.drawable.le1);
        }else if(wwu <= 20 && wwu > 10){
        	rankImage.setImageResource(R.drawable.le2);
        }else if(wwu <= 30 && wwu > 20){
        	rankImage.setImageResource(R.drawable.le3);
        }else if(wwu <= 45 && wwu > 30){
        	rankImage.setImageResource(R.drawable.le4);
        }else if(wwu <= 60 && wwu > 45){
        	rankImage.setImageResource(R.drawable.le5);
        }else if(wwu <= 75 && wwu > 60){
        	rankImage.setImageResource(R.drawable.le6);
        }else if(wwu <= 95 && wwu > 75){
        	rankImage.setImageResource(R.drawable.le7);
        }else if(wwu <= 115 && wwu > 95){
        	rankImage.setImageResource(R.drawable.le8);
        }else if(wwu <= 135 && wwu > 115){
        	rankImage.setImageResource(R.drawable.le9);
        }else if(wwu <= 160 && wwu > 135){
        	rankImage.setImageResource(R.drawable.le10);
        }else if(wwu <= 185 && wwu > 160){
        	rankImage.setImageResource(R.drawable.le11);
        }else if(wwu <= 210 && wwu > 185){
        	rankImage.setImageResource(R.drawable.le12);
        }else if(wwu <= 240 && wwu > 210){
        	rankImage.setImageResource(R.drawable.le13);
        }else if(wwu <= 270 && wwu > 240){
        	rankImage.setImageResource(R.drawable.le14);
        }else if(wwu <= 300 && wwu > 270){
        	rankImage.setImageResource(R.drawable.le15);
        }else if(wwu <= 340 && wwu > 300){
        	rankImage.setImageResource(R.drawable.le16);
        }else if(wwu <= 380 && wwu > 340){
        	rankImage.setImageResource(R.drawable.le17);
        }else if(wwu <= 420 && wwu > 380){
        	rankImage.setImageResource(R.drawable.le18);
        }else if(wwu > 420){
        	rankImage.setImageResource(R.drawable.le19);
        }
		
		all[0]=""+getString(R.string.dw1);
		all[1]=""+getString(R.string.dw2);
		all[2]=""+getString(R.string.dw3);
		all[3]=""+getString(R.string.dw4);
		all[4]=""+getString(R.string.dw5);
		all[5]=""+getString(R.string.dw6);
		all[6]=""+getString(R.string.dw7);
		all[7]=""+getString(R.string.dw8);
		all[8]=""+getString(R.string.dw9);
		all[9]=""+getString(R.string.dw10);
		all[10]=""+getString(R.string.dw11);
		all[11]=""+getString(R.string.dw12);
		all[12]=""+getString(R.string.dw13);
		all[13]=""+getString(R.string.dw14);
		all[14]=""+getString(R.string.dw15);
		all[15]=""+getString(R.string.dw16);
		all[16]=""+getString(R.string.dw17);
		all[17]=""+getString(R.string.dw18);
		all[18]=""+getString(R.string.dw19);
		
		dx41=""+getString(R.string.dx41);
		dd2=""+getString(R.string.dd2);
		
		// Uses the same bounds as the image chain and maps every int to a level from 0 to 18, so
		// all[level] stays in range. For example, 100 gives level 7 and the name all[7].
		if(wwu <= 10){
			level = 0;
        }else if(wwu <= 20 && wwu > 10){
        	level = 1;
        }else if(wwu <= 30 && wwu > 20){
        	level = 2;
        }else if(wwu <= 45 && wwu > 30){
        	level = 3;
        }else if(wwu <= 60 && wwu > 45){
        	level = 4;
        }else if(wwu <= 75 && wwu > 60){
        	level = 5;
        }else if(wwu <= 95 && wwu > 75){
        	level = 6;
        }else if(wwu <= 115 && wwu > 95){
        	level = 7;
        }else if(wwu <= 135 && wwu > 115){
        	level = 8;
        }else if(wwu <= 160 && wwu > 135){
        	level = 9;
        }else if(wwu <= 185 && wwu > 160){
        	level = 10;
        }else if(wwu <= 210 && wwu > 185){
        	level = 11;
        }else if(wwu <= 240 && wwu > 210){
        	level = 12;
        }else if(wwu <= 270 && wwu > 240){
        	level = 13;
        }else if(wwu <= 300 && wwu > 270){
        	level = 14;
        }else if(wwu <= 340 && wwu > 300){
        	level = 15;
        }else if(wwu <= 380 && wwu > 340){
        	level = 16;
        }else if(wwu <= 420 && wwu > 380){
        	level = 17;
        }else if(wwu > 420){
        	level = 18;
        }
		
		end3 = (TextView) findViewById(R.id.textView3);
		end3.setTextColor(Color.BLACK);
	    end3.setText("軍階："+all[level]);
		
		facebookButton = (ImageView)findViewById(R.id.imageView1);
		twitterButton = (ImageView)findViewById(R.id.imageView3);
		facebookButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// Without an active network only the dd2 message is shown. The dialog can't be
				// cancelled and closes only through ok.
				if(networInfo != null && networInfo.isAvailable()){
					tfb();
				}else {
				new AlertDialog.Builder(bbq1.this)
			    .setCancelable(false)
			    .setMessage(""+dd2)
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
				
				if(networInfo != null && networInfo.isAvailable()){
					ttwitter();
				}else {
				new AlertDialog.Builder(bbq1.this)
			    .setCancelable(false)
			    .setMessage(""+dd2)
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
	
	public void tfb(){
		new AlertDialog.Builder(this)
	    .setTitle(""+dx1)
	    .setMessage(""+dx33)
	    .setCancelable(false)
	    .setPositiveButton("POST", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            ff();
	        }
	    })
	    .show();
	}
	
	public void ff(){
		// getPreferences uses this activity's own file, separate from the "wwu" and "hsc1" files
		// read in onCreate.
		prefs = getPreferences(MODE_PRIVATE);
	    String access_token = prefs.getString("access_token", null);
	    long expires = prefs.getLong("access_expires", 0);
	    // A null token or 0 expiry means nothing was saved, so the Facebook object keeps its
	    // current values.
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
	          SharedPreferences.Editor editor = prefs.edit();

	          // 認証に成功したらaccess_token, access_expiresを保存
	          editor.putString("access_token", facebook.getAccessToken());
	          editor.putLong("access_expires", facebook.getAccessExpires());
	          editor.commit();
	          ttg();
	        }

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
	      ttg();
	    }
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  // Passes login results back to the Facebook object so authorize flows started from this
	  // activity can finish.
	  facebook.authorizeCallback(requestCode, resultCode, data);
	}
	
	public void ttg(){
		// Asks for the posting permissions; the feed post runs only in onComplete.
		facebook.authorize(this, new String[] {"email", "publish_stream"}, new Facebook.DialogListener() {
	        @Override
	        public void onComplete(Bundle values) { 
	        	final Bundle parameters = new Bundle();
	            // The message is dx41, then the rank name for level, then dx4; level is set in
	            // onCreate.
	            parameters.putString("message", ""+dx41 + all[level] + dx4);
	            // The request blocks on the network, so it runs off the main thread and its result
	            // is shown back on it: "post complete", or dx7 when the request threw.
	            new Thread(new Runnable() {
	                public void run() {
	                    String result = "post complete";
	                    try {
	                    	facebook.request("me/feed", parameters, "POST");
	                    	
	                    } catch (FileNotFoundException e) {
	                        e.printStackTrace();
	                        result = dx7;
	                    } catch (MalformedURLException e) {
	                        e.printStackTrace();
	                        result = dx7;
	                    } catch (IOException e) {
	                        e.printStackTrace();
	                        result = dx7;
	                    }
	                    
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
				// Facebook errors and dialog errors both show dx7, while cancelling shows nothing.
				Toast.makeText(bbq1.this, ""+dx7, Toast.LENGTH_LONG).show();
	        }

	        @Override
	        public void onError(DialogError e) {
	        	Toast.makeText(bbq1.this, ""+dx7, Toast.LENGTH_LONG).show();
	        }

	        @Override
	        public void onCancel() {
	        }
	    });
	}
	
	public void ttwitter(){
		new AlertDialog.Builder(this)
	    .setTitle("Twitter")
	    .setMessage(""+dx33)
	    .setCancelable(false)
	    .setPositiveButton("POST", new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            gotwitter();
	        }
	    })
	    .show();
	}
	
	public void gotwitter(){
		// A new TwitterApp is made on each POST tap, and the listener is attached before authorize
		// so the result reaches it.
		twitter = new TwitterApp(this, twitter_consumer_key,twitter_secret_key);	
		twitter.setListener(twitterLoginDialogListener);
		onTwitterClick();
	}
	
	private void onTwitterClick() {
        twitter.authorize();
    }
	
	private final TwitterApp.TwDialogListener twitterLoginDialogListener = new TwitterApp.TwDialogListener() {		
		@Override
		public void onComplete(String value) {
						
			try {
				// Posts the same text as the Facebook message.
				twitter.updateStatus(dx41 + all[level] + dx4);
				Toast.makeText(bbq1.this, "post complete", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(bbq1.this, ""+dx7, Toast.LENGTH_LONG).show();
			}
		}
		
		@Override
		public void onError(String value) {
			
			// An error callback still tries the status update but shows no toast.
			try {
				twitter.updateStatus(dx41 + all[level] + dx4);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
		
	
	/**
	 * Back closes this screen and starts FA27Activity. Returning false reports the key as not
	 * handled.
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
