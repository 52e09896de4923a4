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

public class bbq11 extends Activity implements SensorEventListener{
	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	String FILENAME = "AndroidSSO_data";
	private SharedPreferences mPrefs;
	private static final String twitter_consumer_key = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String twitter_secret_key = "YOUR_TWITTER_SECRET_KEY";
	private TwitterApp mTwitter;
	private ImageView mImageView;
	private float mPreValue;
	private Matrix mMatrix;
	private float mCenterX;
	private float mCenterY;
	private SensorManager mSensorManager;
	public TextView dfr;
	public TextView tttt;
	private CanvasView canvasView;
	private SoundPool soundPool;
	private int hitSoundId;
	public int z1;
	public int z2;
	private float screenWidth;
	private float screenHeight;
	private float screenCenterX;
	private float screenCenterY;
	private float unitWidth;
	private float unitHeight;
	public int ttr;
	public int wwu;
	public int ddjj = 20;
	public int hh;
	public int b2;
	public int b1;
	public int item = 1;
	public int[] phe = new int[4];
	public int[] it = new int[3];
	private ImageView levelImage;
	public int ccpp = 4;
	public int level;
	public String[] all = new String[19];
	public int b3;
	public int ccgg;
	public int mm3;
	public int mm4;
	public int cdess;
	public float r2;
	public float r1;
	public float x1;
	public float y1;
	public int po;
	public int po1;
	public int help;
	public String helps;
	private ImageView helpButton;
	private ImageView helpBackground;
	private ImageView itemSlot1;
	private ImageView itemSlot2;
	private ImageView itemSlot3;
	public int che2;
	public int twitterint;
	public int tyy;
	public int fmm;
	public SurfaceView over;
	public TextView end1;
	public TextView end2;
	public TextView end3;
	public String helpss;
	public int che;
	public String dx4;
	public String dx41;
	public String dx1;
	public String dx3;
	public String d2;
	public String dx7;
	public String dx5;
	public String dx6;
	public NetworkInfo networInfo;
	public String edr3;
	public String edr4;
	public String edr1;
	public String edr2;
	public String edr;
	private float unusedOffset;
	
    /** Called when the activity is first created. */
    @Override    public void onCreate(Bundle savedInstanceState) {        super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.bbq11);
        
        AdView adview = (AdView)findViewById(R.id.adView1);
        AdRequest re = new AdRequest();
        // Requests test ads only.
        re.setTesting(true);
        adview.loadAd(re);    
        
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Up to 10 overlapping hit sounds on the system stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        hitSoundId = soundPool.load(this.getBaseContext(), R.raw.dd11, 0);
        over = (SurfaceView) findViewById(R.id.surfaceView1);
        over.setZOrderOnTop(true);
        over.getHolder().setFormat(PixelFormat.TRANSPARENT);
	   ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	   networInfo = conManager.getActiveNetworkInfo();
	   Display display = getWindowManager().getDefaultDisplay();
	   int dispWidth = display.getWidth();
	   int dispHeight = display.getHeight();
	   float dispWidt = display.getWidth();
	   float dispHeigh = display.getHeight();
	   Drawable d = getResources().getDrawable(R.drawable.icon);
	   d.getIntrinsicWidth();
	   d.getIntrinsicHeight();  
       // Scale factors from the clamped tilt angles to pixels: 90 covers -45..45 degrees across
       // the width and 60 covers -30..30 degrees down the height.
       unitWidth = dispWidt / 90;
       unitHeight = dispHeigh / 60;
       // The step size for the fcc() offsets is one twentieth of the screen in each direction.
       mm3 = (int)(dispWidt / 20);
       mm4 = (int)(dispHeigh / 20); 
       // The division is on integers first, so an odd width like 481 gives a centre of 240.
       screenCenterX = (int)(dispWidth / 2);
       screenCenterY = (int)(dispHeight / 2);
       screenWidth = dispWidth;
       screenHeight = dispHeight;
       
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);		
		getWindow().setFlags(   
				WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
    	helpBackground = (ImageView) findViewById(R.id.imageView9);
		mImageView = (ImageView) findViewById(R.id.image);	
		itemSlot1 = (ImageView) findViewById(R.id.imageView4);
		itemSlot2 = (ImageView) findViewById(R.id.imageView5);
		itemSlot3 = (ImageView) findViewById(R.id.imageView6);
		levelImage = (ImageView) findViewById(R.id.imageView7);
		helpButton = (ImageView) findViewById(R.id.imageView8);
		mMatrix = new Matrix();   		
   		itemSlot1.setImageResource(R.drawable.scc);
   		itemSlot2.setImageResource(R.drawable.sscc);
   		itemSlot3.setImageResource(R.drawable.sscc);
   		tttt = (TextView) findViewById(R.id.textView1);
   		dfr = (TextView) findViewById(R.id.textView2);
		Drawable dd = getResources().getDrawable(R.drawable.icon1);
		int imgWidthw = dd.getIntrinsicWidth();
		int imgHeighth = dd.getIntrinsicHeight();	
		Drawable ddd = getResources().getDrawable(R.drawable.kkl);
		int imgHeightha = ddd.getIntrinsicHeight();	
		// Centres the image horizontally and rests it just above the height of kkl at the bottom.
		final float x = (dispWidth - imgWidthw) / 2;
		float y = (dispHeight - imgHeighth) - imgHeightha;
		mMatrix.postTranslate(x, y);		
		mImageView.setImageMatrix(mMatrix);
		// Pivot for the sensor rotation, which is the centre of the image placed above.
		mCenterX = dispWidth / 2.0f;
		mCenterY = dispHeight - imgHeighth / 2.0f - imgHeightha;
		ttr = 1;
		// Places the first target. x1, y1, b1 and b2 are still 0 here, so the overlap loop does
		// not run.
		ballball();   		
		
	// Toggles help. The first tap shows the help text and swaps the images, and the second tap
	// restores them.
	helpButton.setOnClickListener(new View.OnClickListener(){
	    public void onClick(View v) {
	if(help == 0){
	            new AlertDialog.Builder(bbq11.this)
		    		.setCancelable(false) 
		            .setMessage(""+ helps)
		            .setNeutralButton("OK", 
		                    new DialogInterface.OnClickListener() { 
		                         public void onClick(DialogInterface dialoginterface, int i) { 
		                         }
		                    }) 
		            .show();
                helpBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.help));
                helpButton.setImageResource(R.drawable.ff2);
                help = 1;
	    }
	    else {
            helpBackground.setBackgroundDrawable(getResources().getDrawable(R.drawable.kkl));
            helpButton.setImageResource(R.drawable.ff1);
            help = 0;
	    	
	    }
	    }
	});		
		
		// Each tap is one shot. The sound plays, a shot is spent, the shot is drawn and resolved,
		// and only then is the count checked. A hit on the last shot restores a shot, so end() is
		// not reached.
		over.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	// No more shots once the count reaches zero. This stops a second end dialog from
		    	// opening.
		    	if(ddjj != 0){
		    		soundPool.play(hitSoundId, 1, 1, 0, 0, 1);	
		    		ddjj--;
		    		tttf();
		    		rr();
		    		if(ddjj == 0){
		    			end();
		    		}
		    		// From a score of 3 on, every shot freezes the aim again. An item therefore
		    		// gives live aim for one shot only.
		    		if(wwu >= 3){
		    			item = 0;
		    		}
		    		lee();
		    	}
		    }
		});   		 			
		
		itemSlot1.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	// Each slot can be used once per game (it[] is never reset here), and only while
		    	// aim is frozen.
		    	if(it[0] == 0){
		    		if(item == 0){
		    			it[0] = 1;
		    			item = 1;
		    			itemSlot1.setImageResource(R.drawable.rrcc);
		    			}
		    	}
		    }
		});
		
		itemSlot2.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	// po is the saved unlock for this slot. Without it, the tap opens a dialog
		    	// offering to unlock by a Facebook post (che = 1), a Twitter post (che2 = 1) or an
		    	// installed app check.
		    	if(po == 1){
		    		if(it[1] == 0){
		    			if(item == 0){
		    				it[1] = 1;
		    				item = 1;
		    				itemSlot2.setImageResource(R.drawable.rrcc);
		    				}
		    		}
		    	}
		    	else {
	            AlertDialog myDialog = new AlertDialog.Builder(bbq11.this).create(); 
	            myDialog.show(); 
	            myDialog.getWindow().setContentView(R.layout.end1);
	            ImageView btn_ok = (ImageView) myDialog.findViewById(R.id.imageView2); 
	            btn_ok.setOnClickListener(new View.OnClickListener() {

	                     public void onClick(View v) { 
	             	   // networInfo is read once in onCreate. All three buttons test that
	             	   // snapshot, not the current connection.
	             	   if(networInfo != null && networInfo.isAvailable())
	             	   {
	             		   che = 1;
	             		   tfb();
	             		   myDialog.dismiss(); 
	             	   }
	             	   else {
	   		            new AlertDialog.Builder(bbq11.this)
	   		            	.setCancelable(false) 
	   		                .setMessage(""+ d2)
	   		                .setNeutralButton("ok", 
	   		                        new DialogInterface.OnClickListener() { 
	   		                             public void onClick(DialogInterface dialoginterface, int i) { 
	   		                             }
	   		                        }) 
	   		                .show();
	             	   }
	                     } 
	                }); 
	         
	            ImageView btn_ok2 = (ImageView) myDialog.findViewById(R.id.imageView3); 
	            btn_ok2.setOnClickListener(new View.OnClickListener() {

	                     public void onClick(View v) { 
	             	   if(networInfo != null && networInfo.isAvailable())
	             	   {
	             		   che2 = 1;
	             		   ttwitter();
	             		   myDialog.dismiss(); 
	             	   }
	             	   else {
	   		            new AlertDialog.Builder(bbq11.this)
	   		            	.setCancelable(false) 
	   		                .setMessage(""+ d2)
	   		                .setNeutralButton("ok", 
	   		                        new DialogInterface.OnClickListener() { 
	   		                             public void onClick(DialogInterface dialoginterface, int i) { 
	   		                             }
	   		                        }) 
	   		                .show();
	             	   }
	                     } 
	                }); 	           
	   
		            ImageView btn_ok3 = (ImageView) myDialog.findViewById(R.id.imageView5); 
		            btn_ok3.setOnClickListener(new View.OnClickListener() {

		                     public void onClick(View v) { 
		             	   if(networInfo != null && networInfo.isAvailable())
		             	   {
		             		   test(); 
		             		   myDialog.dismiss(); 
		             	   }
		             	   else {
		   		            new AlertDialog.Builder(bbq11.this)
		   		            	.setCancelable(false) 
		   		                .setMessage(""+ d2)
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
		
		// Same flow as slot 2, but the unlock is po1 and the markers are che = 2 and che2 = 2.
		itemSlot3.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	if(po1 == 1){
		    		if(it[2] == 0){
		    			if(item == 0){
		    				it[2] = 1;
		    				item = 1;
		    				itemSlot3.setImageResource(R.drawable.rrcc);
		    				}
		    		}
		    	}
		    	else {
	            AlertDialog myDialog = new AlertDialog.Builder(bbq11.this).create(); 
	            myDialog.show(); 
	            myDialog.getWindow().setContentView(R.layout.end2);
	            ImageView btn_ok = (ImageView) myDialog.findViewById(R.id.imageView2); 
	            btn_ok.setOnClickListener(new View.OnClickListener() {

	                     public void onClick(View v) { 
	             	   if(networInfo != null && networInfo.isAvailable())
	             	   {
	             		   
	             		   che = 2;
	             		   tfb();
	             		   myDialog.dismiss(); 
	             	   }
	             	   else {
	   		            new AlertDialog.Builder(bbq11.this)
	   		            	.setCancelable(false) 
	   		                .setMessage(""+ d2)
	   		                .setNeutralButton("ok", 
	   		                        new DialogInterface.OnClickListener() { 
	   		                             public void onClick(DialogInterface dialoginterface, int i) { 
	   		                             }
	   		                        }) 
	   		                .show();
	             	   }
	                     } 
	                }); 
	         
	            ImageView btn_ok2 = (ImageView) myDialog.findViewById(R.id.imageView3); 
	            btn_ok2.setOnClickListener(new View.OnClickListener() {

	                     public void onClick(View v) { 
	             	   if(networInfo != null && networInfo.isAvailable())
	             	   {
	             		   che2 = 2;
	             		   ttwitter();
	             		   myDialog.dismiss(); 
	             	   }
	             	   else {
	   		            new AlertDialog.Builder(bbq11.this)
	   		            	.setCancelable(false) 
	   		                .setMessage(""+ d2)
	   		                .setNeutralButton("ok", 
	   		                        new DialogInterface.OnClickListener() { 
	   		                             public void onClick(DialogInterface dialoginterface, int i) { 
	   		                             }
	   		                        }) 
	   		                .show();
	             	   }
	                     } 
	                }); 	           
	           	           
		            ImageView btn_ok3 = (ImageView) myDialog.findViewById(R.id.imageView5); 
		            btn_ok3.setOnClickListener(new View.OnClickListener() {

		                     public void onClick(View v) { 
		             	   if(networInfo != null && networInfo.isAvailable())
		             	   {
		             		   test1(); 
		             		   myDialog.dismiss(); 
		             	   }
		             	   else {
		   		            new AlertDialog.Builder(bbq11.this)
		   		            	.setCancelable(false) 
		   		                .setMessage(""+ d2)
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
		
		canvasView = (CanvasView) findViewById(R.id.canvas_view);
    	// Initial draw with the target offsets all zero, because fcc() has not set phe.
    	canvasView.setAim(0, 0, screenWidth, screenHeight, 0, ccpp, phe[0], phe[1], phe[2], phe[3]);
		canvasView.invalidate();	
		
	    // Item unlocks are kept across games in their own preference files. Unlocked slots show
	    // the available image.
	    SharedPreferences settings5 = getSharedPreferences("po", MODE_PRIVATE);
	    po = settings5.getInt("po", 0);
	    SharedPreferences settings7 = getSharedPreferences("po1", MODE_PRIVATE);
	    po1 = settings7.getInt("po1", 0);	  
	    if(po == 1){
	    itemSlot2.setImageResource(R.drawable.scc);
	    }
	    if(po1 == 1){
	    	itemSlot3.setImageResource(R.drawable.scc);
	    }
	    
		edr3 = ""+ getString(R.string.edr3);
		edr4 = ""+ getString(R.string.edr4);
		edr1 = ""+ getString(R.string.edr1);
		edr2 = ""+ getString(R.string.edr2);
		edr = ""+ getString(R.string.edr);
		d2 = ""+ getString(R.string.d2);
	    dx1 = ""+ getString(R.string.dx1);
	    dx7 = ""+ getString(R.string.dx7);
	    dx3 = ""+ getString(R.string.dx3); 
	    dx4 = ""+ getString(R.string.dx4);
	    dx5 = ""+ getString(R.string.dx5);
	    dx6 = ""+ getString(R.string.dx6);
	    all[0] = ""+ getString(R.string.dw1);
	    all[1] = ""+ getString(R.string.dw2);
	    all[2] = ""+ getString(R.string.dw3);
	    all[3] = ""+ getString(R.string.dw4);
	    all[4] = ""+ getString(R.string.dw5);
	    all[5] = ""+ getString(R.string.dw6);
	    all[6] = ""+ getString(R.string.dw7);
	    all[7] = ""+ getString(R.string.dw8);
	    all[8] = ""+ getString(R.string.dw9);
	    all[9] = ""+ getString(R.string.dw10);
	    all[10] = ""+ getString(R.string.dw11);
	    all[11] = ""+ getString(R.string.dw12);
	    all[12] = ""+ getString(R.string.dw13);
	    all[13] = ""+ getString(R.string.dw14);
	    all[14] = ""+ getString(R.string.dw15);
	    all[15] = ""+ getString(R.string.dw16);
	    all[16] = ""+ getString(R.string.dw17);
	    all[17] = ""+ getString(R.string.dw18);
	    all[18] = ""+ getString(R.string.dw19);
	    helps = ""+ getString(R.string.helps);
	    dx41 = ""+ getString(R.string.dx41);
	    dfr.setTextColor(Color.RED);
	    dfr.setText(""+ edr1 + wwu + "   "+ edr2 + ddjj);
	    helpss = ""+ getString(R.string.helpss);
	    tttt.setTextColor(Color.RED);
	    tttt.setText(""+ edr +"   " + 0 + "°");
	new AlertDialog.Builder(bbq11.this)
	.setCancelable(false) 
    .setMessage(""+ helpss)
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
	 * with anything above 420 the nineteenth. end(), ttg() and gotwitter() repeat the same bounds
	 * as indices 0..18 into all[], so all four must change together.
	 */
	public void lee(){
		if(wwu <= 10){
			levelImage.setImageResource(R.drawable.le1);
		}
		else if((wwu <= 20) && (wwu > 10)){
			levelImage.setImageResource(R.drawable.le2);
		}
		else if((wwu <= 30) && (wwu > 20)){
			levelImage.setImageResource(R.drawable.le3);
		}
		else if((wwu <= 45) && (wwu > 30)){
			levelImage.setImageResource(R.drawable.le4);
		}
		else if((wwu <= 60) && (wwu > 45)){
			levelImage.setImageResource(R.drawable.le5);
		}
		else if((wwu <= 75) && (wwu > 60)){
			levelImage.setImageResource(R.drawable.le6);
		}
		else if((wwu <= 95) && (wwu > 75)){
			levelImage.setImageResource(R.drawable.le7);
		}
		else if((wwu <= 115) && (wwu > 95)){
			levelImage.setImageResource(R.drawable.le8);
		}
		else if((wwu <= 135) && (wwu > 115)){
			levelImage.setImageResource(R.drawable.le9);
		}
		else if((wwu <= 160) && (wwu > 135)){
			levelImage.setImageResource(R.drawable.le10);
		}
		else if((wwu <= 185) && (wwu > 160)){
			levelImage.setImageResource(R.drawable.le11);
		}
		else if((wwu <= 210) && (wwu > 185)){
			levelImage.setImageResource(R.drawable.le12);
		}
		else if((wwu <= 240) && (wwu > 210)){
			levelImage.setImageResource(R.drawable.le13);
		}
		else if((wwu <= 270) && (wwu > 240)){
			levelImage.setImageResource(R.drawable.le14);
		}
		else if((wwu <= 300) && (wwu > 270)){
			levelImage.setImageResource(R.drawable.le15);
		}
		else if((wwu <= 340) && (wwu > 300)){
			levelImage.setImageResource(R.drawable.le16);
		}
		else if((wwu <= 380) && (wwu > 340)){
			levelImage.setImageResource(R.drawable.le17);
		}
		else if((wwu <= 420) && (wwu > 380)){
			levelImage.setImageResource(R.drawable.le18);
		}
		else if(wwu > 420){
			levelImage.setImageResource(R.drawable.le19);
		}
	}
	/**
	 * Picks one of four offset directions (ccpp 0..3) and a random step, leaving exactly one phe
	 * entry non-zero. Case 0 gives 1..10 times mm3, case 1 gives -2..-11 times mm3, and cases 2
	 * and 3 use mm4 the same way. With width 480, mm3 = 24, so case 0 yields 24..240 px.
	 */
	public void fcc(){
	    Random rand = new Random();
	    for(int i=0;i<4;i++ )
	    {
	    	phe[i] = 0;
	    }
		ccpp = rand.nextInt(4);
		switch(ccpp){
			case 0:
				phe[0] = rand.nextInt(10);
				phe[0] = (phe[0] + 1) * (mm3);
				break;

			case 1:
				phe[1] = rand.nextInt(10);
				phe[1] = (phe[1] + 1);
				phe[1] = -(phe[1] + 1) * (mm3);
				break;

			case 2:
				phe[2] = rand.nextInt(10);
				phe[2] = (phe[2] + 1) * (mm4);
				break;

			case 3:
				phe[3] = rand.nextInt(10);
				phe[3] = (phe[3] + 1);
				phe[3] = -(phe[3] + 1) * (mm4);
				break;
		}    
	} 
	/**
	 * Resolves one shot at the current aim. It counts a hit, refunds the shot and moves the
	 * target, or counts a miss, then refreshes the score text.
	 */
	public void rr(){
		Resources res = getResources();
		InputStream iconStream = res.openRawResource(R.drawable.icon);
		Bitmap iconBitmap = new BitmapDrawable(iconStream).getBitmap();		
		Resources resw = getResources();
		InputStream imagesStream = resw.openRawResource(R.drawable.images);
		Bitmap imagesBitmap = new BitmapDrawable(imagesStream).getBitmap();       
		try {
			iconStream.close();
			imagesStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		r1 = iconBitmap.getHeight() / 2;
		r2 = iconBitmap.getWidth() / 2;
		// x1, y1 is the top-left corner of the icon centred on the aim point. phe[0] + phe[1]
		// shifts it horizontally and phe[2] + phe[3] vertically.
		x1 = screenCenterX - z1 - r2 + phe[0] + phe[1];
		y1 = screenCenterY + z2 - r1 + phe[2] + phe[3];	
		
	// Clamp so the whole icon stays on screen. The hit test below uses the clamped position.
	if(x1 > (screenWidth - r2 * 2)){
		x1 = (screenWidth - r2 * 2);
	}
	if(x1 < 0){
		x1 = 0;
	}	
	if(y1 < 0){
		y1 = 0;
	}
	if(y1 > (screenHeight - r1 * 2)){
		y1 = (screenHeight - r1 * 2);
	}	
    	   b1 = cdess; 
    	   b2 = hh;
    	   // The target box is widened by half the icon size on every side, so the shot's top-left
    	   // corner may lie up to r2 left of the target and still count.
    	   if((x1 > b1 - r2) && (x1 < b1 + imagesBitmap.getWidth() + r2) && (y1 > b2 - r1) && (y1 < b2 + imagesBitmap.getHeight() + r1))
    	   {
    		   wwu++;
    		   ttr = 1;
    			ballball();
    			// A hit gives back the shot the click handler just took, so the shot count is
    			// unchanged after a hit.
    			ddjj++;
    			fcc();
    			canvasView = (CanvasView) findViewById(R.id.canvas_view);
    	    	canvasView.setAim(0, 0, screenWidth, screenHeight, 0, ccpp, phe[0], phe[1], phe[2], phe[3]);
    	    	canvasView.setWind(1, ccpp, phe[0], phe[1], phe[2], phe[3]);
    			canvasView.invalidate();	 		
    	   }
    	   
			dfr.setTextColor(Color.RED);
    		dfr.setText(""+ edr1 + wwu + "   "+ edr2 + ddjj);
		}	 
		/**
		 * Places a new target. The horizontal position is 0 up to the display width minus the
		 * target width. The vertical position is a band as tall as ccss2, centred on the screen.
		 */
		public void ballball(){
			InputStream imagesStream = this.getResources().openRawResource(R.drawable.images);
			BitmapDrawable imagesDrawable = new BitmapDrawable(imagesStream);
			Bitmap imagesBitmap = imagesDrawable.getBitmap(); 
			try {
				imagesStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		    Display display = getWindowManager().getDefaultDisplay();
		    int dispWidth = display.getWidth();
		    int dispHeight = display.getHeight();
		    Drawable ddswwd = getResources().getDrawable(R.drawable.ccss2);
			int imhhas = ddswwd.getIntrinsicHeight();			
			Random rand = new Random();
			int cde1 = rand.nextInt(imhhas);
	        // Random.nextInt needs a positive bound, so the target image must be narrower than the
	        // display and ccss2 must have a positive intrinsic height.
	        cdess = rand.nextInt(dispWidth - imagesBitmap.getWidth());
			// With a height of 320 and imhhas = 100, hh falls in 110..209.
			hh = ((dispHeight - imhhas) / 2) + cde1;	        
		    // b1 and b2 still hold the previous target when this is called after a hit, and that
		    // target overlaps the last shot. The first roll is therefore always replaced, and the
		    // loop checks each new roll against the last shot.
		    canvasView = (CanvasView) findViewById(R.id.canvas_view);

		    // Re-roll the target position while the last shot still overlaps it
		    while((x1 > b1 - r2) && (x1 < b1 + imagesBitmap.getWidth() + r2) && (y1 > b2 - r1) && (y1 < b2 + imagesBitmap.getHeight() + r1))
		    {
				cde1 = rand.nextInt(imhhas);
		        cdess = rand.nextInt(dispWidth - imagesBitmap.getWidth());
				hh = ((dispHeight - imhhas) / 2) + cde1;
				   b1 = cdess;
				   b2 = hh;		        
		    }
		    
		    canvasView.setBall(cdess, hh, ttr, dispWidth, dispHeight);
			canvasView.invalidate();		    	    
		} 
		
    /**
     * The orientation listener is registered only when the device lists at least one such sensor.
     * Otherwise aiming never updates.
     */
    @Override
    protected void onResume() {
      super.onResume();
      List<Sensor> list = mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
      if (list.size() >= 1) {
        Sensor sensor = list.get(0);
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
      }
    }

    /**
     * Stops sensor updates while the activity is not in the foreground.
     */
    @Override
    public void onPause() {
      super.onPause();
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

    /**
     * Orientation handler. values[1] (pitch) drives vertical aim and values[2] (roll) drives
     * horizontal aim and the image rotation. Angles are clamped to ±45 degrees horizontally and
     * ±30 degrees vertically, then turned into pixel offsets.
     */
    public void onSensorChanged(SensorEvent event) {
      if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {   
    	     float valuey = event.values[1] ;    	    
            float valuez = event.values[2] ;
  
			z1 = (int)valuez;
			z2 = (int)valuey;
    	        if(z1 > 45)
    	        {
    	        	z1= 45;
    	        }
    	        if(z2 > 30)
    	        {
    	        	z2= 30;
    	             }
    	        if(z1 < -45)
    	        {
    	        	z1= -45;
    	             }
    	        if(z2 < -30)
    	        {
    	        	z2= -30;
    	        }
    	    	// Only the first event sets the previous angle to 0, so the first rotation starts
    	    	// from the unrotated image.
    	    	if(fmm == 0){
    	    		mPreValue = 0.0f;
    	            fmm = 1;
    	    		}		            

            // The matrix keeps every earlier rotation, so each event rotates only by the change
            // from the previous angle. The net rotation is therefore always -z1 degrees about the
            // image centre.
            mMatrix.postRotate(mPreValue - z1, mCenterX, mCenterY);                        
            mImageView.setImageMatrix(mMatrix);
            // Must be stored before z1 is scaled below, or the next delta would mix degrees with
            // pixels.
            mPreValue = z1;
    	    tttt.setTextColor(Color.RED);
    	    tttt.setText(""+ edr + "   "+ -z2 + "°");

            // From here on z1 and z2 hold pixel offsets, not degrees, and rr() and tttf() read
            // them as pixels. Each unit is a ninetieth of the width or a sixtieth of the height,
            // so a full clamp reaches half the screen: on a 480x320 display unitWidth = 5.33, and
            // z1 = 45 becomes 240 px.
            z1 = (int)(z1 * unitWidth);    	        
            z2 = (int)(z2 * unitHeight);
            // When item is 0 the aim point on the canvas stops following the sensor. The rotation
            // and angle text above still update.
            if(item == 1)
            {       	    	
            	canvasView.setAim(screenCenterX - z1 + phe[0] + phe[1], screenCenterY + z2 + phe[2] + phe[3], screenWidth, screenHeight, 9, ccpp, phe[0], phe[1], phe[2], phe[3]);
            	canvasView.invalidate();

            }
      }
    }
    public void tttf(){
        canvasView = (CanvasView) findViewById(R.id.canvas_view);
        canvasView.setAim(screenCenterX - z1 + phe[0] + phe[1], screenCenterY + z2 + phe[2] + phe[3], screenWidth, screenHeight, 1, ccpp, phe[0], phe[1], phe[2], phe[3]);
		canvasView.invalidate();	    	
    }    
	
	/**
	 * End-of-game dialog. It cannot be cancelled, so one of its buttons must be used.
	 */
	public void end(){
        AlertDialog myDialog = new AlertDialog.Builder(bbq11.this).create();
        myDialog.setCancelable(false); 
        myDialog.show(); 
        myDialog.getWindow().setContentView(R.layout.end);	        
        
		if(wwu <= 10){
			level = 0;
		}
		else if((wwu <= 20) && (wwu > 10)){
			level = 1;
		}
		else if((wwu <= 30) && (wwu > 20)){
			level = 2;
		}
		else if((wwu <= 45) && (wwu > 30)){
			level = 3;
		}
		else if((wwu <= 60) && (wwu > 45)){
			level = 4;
		}
		else if((wwu <= 75) && (wwu > 60)){
			level = 5;
		}
		else if((wwu <= 95) && (wwu > 75)){
			level = 6;
		}
		else if((wwu <= 115) && (wwu > 95)){
			level = 7;
		}
		else if((wwu <= 135) && (wwu > 115)){
			level = 8;
		}
		else if((wwu <= 160) && (wwu > 135)){
			level = 9;
		}
		else if((wwu <= 185) && (wwu > 160)){
			level = 10;
		}
		else if((wwu <= 210) && (wwu > 185)){
			level = 11;
		}
		else if((wwu <= 240) && (wwu > 210)){
			level = 12;
		}
		else if((wwu <= 270) && (wwu > 240)){
			level = 13;
		}
		else if((wwu <= 300) && (wwu > 270)){
			level = 14;
		}
		else if((wwu <= 340) && (wwu > 300)){
			level = 15;
		}
		else if((wwu <= 380) && (wwu > 340)){
			level = 16;
		}
		else if((wwu <= 420) && (wwu > 380)){
			level = 17;
		}
		else if(wwu > 420){
			level = 18;
		}	
	        end1 = (TextView) myDialog.findViewById(R.id.textView1);
	        end2 = (TextView) myDialog.findViewById(R.id.textView2);
	        end3 = (TextView) myDialog.findViewById(R.id.textView3);
	        end1.setText(""+ edr3);
	        end2.setText(""+ edr1 + wwu);
	        end3.setText(""+ edr4 + all[level]);	
	        // The cap is applied after the score is shown, so the text can show more than the
	        // stored value.
	        if(wwu >= 9999){	        	
	        	wwu = 9999;
	        	}
    		// Overwrites the stored score with this game's result. It does not keep the highest.
    		SharedPreferences settingse = getSharedPreferences("wwu", MODE_PRIVATE);
    		settingse.edit().putInt("wwu", wwu).commit();
    		// Restart by finishing this instance and starting a new one, which resets every field
    		// to its initial value.
    		Button btn_ok = (Button) myDialog.findViewById(R.id.button1);
    		btn_ok.setOnClickListener(new View.OnClickListener(){
    		    public void onClick(View v) {
    		    	 finish();
    			     Intent intent = new Intent();
    			     intent.setClass(bbq11.this, bbq11.class);
    			     startActivity(intent);
    		    }
    		});

    		Button btn_ok3 = (Button) myDialog.findViewById(R.id.button3);
    		btn_ok3.setOnClickListener(new View.OnClickListener(){
    		    public void onClick(View v) {
    			     finish();
    			     Intent intent = new Intent();
    			     intent.setClass(bbq11.this, FA27Activity.class);
    			     startActivity(intent);
    		    }
    		});				  
		} 
	public void tfb () {
		new AlertDialog.Builder(bbq11.this)
		  .setTitle(""+ dx1)
		  .setMessage(""+ dx3)
		  .setCancelable(false)
		  .setPositiveButton("POST", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
		      ff();
		    }
		  }).show();
		}
	/**
	 * Restores a saved Facebook token from this activity's private preferences, and asks for login
	 * only if the session is not valid. ttg() runs once that login completes, or at once when the
	 * session is valid.
	 */
	public void ff () {
		mPrefs = getPreferences(MODE_PRIVATE);
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);

		if(access_token != null) {
		  facebook.setAccessToken(access_token);
		}
		if(expires != 0) {
		  facebook.setAccessExpires(expires);
		}

		if(!facebook.isSessionValid()) {
		facebook.authorize(this,new String [] {},new Facebook.DialogListener() {
		@Override
		public void onComplete(Bundle values) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString("access_token", facebook.getAccessToken());
		editor.putLong("access_expires", facebook.getAccessExpires());
		editor.commit();
		ttg ();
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
		ttg ();
		}
		}
	/**
	 * Passes the login result back to the Facebook object. Without this, authorize() never
	 * completes.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		facebook.authorizeCallback(requestCode, resultCode, data);
		}
	/**
	 * Posts the level name for the current score. The message is dx41 + all[level] + dx4.
	 */
	public void ttg () {
		if(wwu <= 10){
			level = 0;
		}
		else if((wwu <= 20) && (wwu > 10)){
			level = 1;
		}
		else if((wwu <= 30) && (wwu > 20)){
			level = 2;
		}
		else if((wwu <= 45) && (wwu > 30)){
			level = 3;
		}
		else if((wwu <= 60) && (wwu > 45)){
			level = 4;
		}
		else if((wwu <= 75) && (wwu > 60)){
			level = 5;
		}
		else if((wwu <= 95) && (wwu > 75)){
			level = 6;
		}
		else if((wwu <= 115) && (wwu > 95)){
			level = 7;
		}
		else if((wwu <= 135) && (wwu > 115)){
			level = 8;
		}
		else if((wwu <= 160) && (wwu > 135)){
			level = 9;
		}
		else if((wwu <= 185) && (wwu > 160)){
			level = 10;
		}
		else if((wwu <= 210) && (wwu > 185)){
			level = 11;
		}
		else if((wwu <= 240) && (wwu > 210)){
			level = 12;
		}
		else if((wwu <= 270) && (wwu > 240)){
			level = 13;
		}
		else if((wwu <= 300) && (wwu > 270)){
			level = 14;
		}
		else if((wwu <= 340) && (wwu > 300)){
			level = 15;
		}
		else if((wwu <= 380) && (wwu > 340)){
			level = 16;
		}
		else if((wwu <= 420) && (wwu > 380)){
			level = 17;
		}
		else if(wwu > 420){
			level = 18;
		}	
		// The post and unlock run inside onComplete, so cancelling the login leaves the slot
		// locked.
		facebook.authorize(this, new String[] {"email", "publish_stream"}, new Facebook.DialogListener() {
		public void onComplete(Bundle values) {

		final Bundle parameters = new Bundle();
		parameters.putString("message", dx41 + all[level] + dx4);

		// The request blocks on the network, so it runs off the main thread, and what follows it
		// comes back to the main thread.
		new Thread(new Runnable() {
		public void run() {
		String result = "post complete";
		try{
		facebook.request("me/feed",parameters,"POST");
		}catch (FileNotFoundException e) {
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
		// Reached after request() returns or throws, and shows dx7 when it threw. che decides which
		// slot is unlocked and saved.
		Toast.makeText(bbq11.this, shown, Toast.LENGTH_LONG).show();
		   switch (che){
		      case 1:
		         po = 1;
		 		SharedPreferences settingse = getSharedPreferences("po", MODE_PRIVATE);
		 		settingse.edit().putInt("po", po).commit();
		 		itemSlot2.setImageResource(R.drawable.scc);	
		        break;

	        case 2:
			         po1 = 1;
			 		SharedPreferences settingse1 = getSharedPreferences("po1", MODE_PRIVATE);
			 		settingse1.edit().putInt("po1", po1).commit();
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
		Toast.makeText(bbq11.this, ""+ dx7, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onError(DialogError e) {
		Toast.makeText(bbq11.this, ""+ dx7, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {}
		});    	
		}	
    
    public void ttwitter(){
        new AlertDialog.Builder(this)
            .setTitle("Twitter")
            .setMessage(""+ dx3)
            .setCancelable(false)  
            .setPositiveButton("POST", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                   gotwitter();
                }
            }).show(); 

    }
    
    /**
     * Works out the level, then starts Twitter login. The post is made in the listener's
     * onComplete.
     */
    public void gotwitter(){
		if(wwu <= 10){
			level = 0;
		}
		else if((wwu <= 20) && (wwu > 10)){
			level = 1;
		}
		else if((wwu <= 30) && (wwu > 20)){
			level = 2;
		}
		else if((wwu <= 45) && (wwu > 30)){
			level = 3;
		}
		else if((wwu <= 60) && (wwu > 45)){
			level = 4;
		}
		else if((wwu <= 75) && (wwu > 60)){
			level = 5;
		}
		else if((wwu <= 95) && (wwu > 75)){
			level = 6;
		}
		else if((wwu <= 115) && (wwu > 95)){
			level = 7;
		}
		else if((wwu <= 135) && (wwu > 115)){
			level = 8;
		}
		else if((wwu <= 160) && (wwu > 135)){
			level = 9;
		}
		else if((wwu <= 185) && (wwu > 160)){
			level = 10;
		}
		else if((wwu <= 210) && (wwu > 185)){
			level = 11;
		}
		else if((wwu <= 240) && (wwu > 210)){
			level = 12;
		}
		else if((wwu <= 270) && (wwu > 240)){
			level = 13;
		}
		else if((wwu <= 300) && (wwu > 270)){
			level = 14;
		}
		else if((wwu <= 340) && (wwu > 300)){
			level = 15;
		}
		else if((wwu <= 380) && (wwu > 340)){
			level = 16;
		}
		else if((wwu <= 420) && (wwu > 380)){
			level = 17;
		}
		else if(wwu > 420){
			level = 18;
		}	
        mTwitter         = new TwitterApp(this, twitter_consumer_key,twitter_secret_key);
        mTwitter.setListener(mTwLoginDialogListener);
           onTwitterClick(); 
    }
    private void onTwitterClick() {
        mTwitter.authorize();
    }       
    /**
     * Twitter listener. On completion it posts the level message and unlocks and saves the slot
     * chosen by che2.
     */
    private final TwitterApp.TwDialogListener mTwLoginDialogListener= new TwitterApp.TwDialogListener() {
		@Override
		public void onComplete(String value) {
			try{
				mTwitter.updateStatus(dx41 + all[level] + dx4);	
				Toast.makeText(bbq11.this, "post complete", Toast.LENGTH_LONG).show();
	            
			}catch(Exception e)
	        {
	               e.printStackTrace();
	               Toast.makeText(bbq11.this, ""+ dx7, Toast.LENGTH_LONG).show();
	        }
		   switch (che2){
		         case 1:
			         po = 1;
			 		SharedPreferences settingse = getSharedPreferences("po", MODE_PRIVATE);
			 		settingse.edit().putInt("po", po).commit();
			 		itemSlot2.setImageResource(R.drawable.scc);	
		            break;
		         case 2:
				         po1 = 1;
				 		SharedPreferences settingse1 = getSharedPreferences("po1", MODE_PRIVATE);
				 		settingse1.edit().putInt("po1", po1).commit();
				 		itemSlot3.setImageResource(R.drawable.scc);	
			            break;
		        }			
		}
		@Override		public void onError(String value) {
			try{
				mTwitter.updateStatus(dx41 + all[level] + dx4);	
	            
			}catch(Exception e)
	        {
	               e.printStackTrace();
	        }
		}
    };
    
	/**
	 * Unlocks slot 2 if the package com.FA24 is installed. Otherwise the OK button opens its store
	 * page, and the slot stays locked until this check runs again with the app present.
	 */
	public void test(){
	   PackageInfo packageInfo = null;
	    try
	    {
	    	// Throws NameNotFoundException when the package is missing, and that case is mapped to
	    	// null.
	    	packageInfo = getPackageManager().getPackageInfo("com.FA24", 0);
	    } catch(PackageManager.NameNotFoundException e)
	    {
	     packageInfo = null;
	    }  
	    if(packageInfo == null)
	    {
	        new AlertDialog.Builder(this)
    		    .setTitle(""+ dx5)
	    		.setCancelable(false) 
	            .setMessage(""+ dx6)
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
			po = 1;
			SharedPreferences settings5 = getSharedPreferences("po", MODE_PRIVATE);
			settings5.edit().putInt("po", po).commit();
			itemSlot2.setImageResource(R.drawable.scc);
               	
	    }	    
	}
	/**
	 * Same check for slot 3, using com.FA13 and po1.
	 */
	public void test1(){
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
		    		.setTitle(""+ dx5)
		    		.setCancelable(false)
		            .setMessage(""+ dx6)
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
				po1 = 1;
				SharedPreferences settingse1 = getSharedPreferences("po1", MODE_PRIVATE);
				settingse1.edit().putInt("po1", po1).commit();
				itemSlot3.setImageResource(R.drawable.scc);	
                	
		    }	    
	}		
	
	/**
	 * Back finishes this screen and opens FA27Activity instead of only closing.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
    	   finish();
		   Intent intent = new Intent();
		   intent.setClass(this, FA27Activity.class);
		   startActivity(intent);
		}
    // Returns false for every key, including back after it has been handled.
    return false;
   }
}
