package com.FA27;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws up to three layers in order: the target, the mode 9 image, then the icon or wind text, and
 * finally the wind text again when windShown is 1. The setters below only store values, so
 * nothing changes on screen until the view is drawn again.
 */
public class CanvasView extends View {// View that draws the icon, the target, the mode 9 image and the wind information
	public int targetX;// target x position
	public int targetY;// target y position
	public float iconX;// icon x position (left edge)
	public float iconY;// icon y position (top edge)
	public int targetShown;// 1 when the target is drawn
	public int mode;// drawing mode
	public float iconHalfWidth;// half of the icon width
	public float iconHalfHeight;// half of the icon height

	public int windDirection;// wind direction
	public int windShown;// 1 when the wind information is drawn
	public int windScaleX ;// horizontal wind scale (screen width / 20)
	public int windScaleY ;// vertical wind scale (screen height / 20)
	public int[] windForce = new int[4];// wind force for each direction
	
	// icon image
	Resources resources = this.getResources();
	/**
	 * Field initialisers run before every constructor body, so all three bitmaps are loaded
	 * whichever constructor is used.
	 */
	InputStream iconStream = resources.openRawResource(R.drawable.icon);
	BitmapDrawable iconDrawable = new BitmapDrawable(iconStream);
	Bitmap iconBitmap = iconDrawable.getBitmap();

	// target image
	InputStream targetStream = resources.openRawResource(R.drawable.images);
	BitmapDrawable targetDrawable = new BitmapDrawable(targetStream);
	Bitmap targetBitmap = targetDrawable.getBitmap();
	
	// image drawn in mode 9
	InputStream aimStream = resources.openRawResource(R.drawable.hscc);
	BitmapDrawable aimDrawable = new BitmapDrawable(aimStream);
	Bitmap aimBitmap = aimDrawable.getBitmap();
	
	// The three bitmaps are decoded, so their streams are closed.
	{
		try {
			iconStream.close();
			targetStream.close();
			aimStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public CanvasView(Context context) {
		super(context);
		// Only this constructor decodes the icon and target a second time, replacing the bitmaps
		// set by the initialisers.
		iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);// icon image
		targetBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.images);// target image
		
	}
	public CanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CanvasView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawLayers(canvas);
	}

	private void drawLayers(Canvas canvas) {

		if (targetShown ==1){
			canvas.drawBitmap(targetBitmap, this.targetX, this.targetY, null);// draw the target
		}
		
		if(mode == 9){
			canvas.drawBitmap(aimBitmap, this.iconX, this.iconY, null);
		}

		if (this.mode == 1) {// draw the icon
			canvas.drawBitmap(iconBitmap, this.iconX, this.iconY, null);
		}
		else if (this.mode == 4) {// draw the wind information

			Resources res = this.getResources();
			float textSize = 25.0f;// font size in dp
			float scale = res.getDisplayMetrics().density;
			// Converts dp to pixels, rounded to nearest: 25 dp at density 1.5 gives 37.5 + 0.5, so
			// 38 px.
			int mPx = (int) (textSize * scale + 0.5f);
			Paint mPaint = new Paint();
			mPaint.setColor(Color.RED);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setTextSize(mPx);

			switch (this.windDirection) {

			case 0:
				// Integer division truncates: a force of 130 on a 480-wide screen (windScaleX 24)
				// shows 5. windScaleX and windScaleY start at 0, so setAim must have run with a
				// background of at least 20 px first, or this throws ArithmeticException.
				canvas.drawText("風向：→  風力：" + this.windForce[0]/this.windScaleX,0,50,mPaint);// right: force shown as positive
				break;
			case 1:
				// Negation is applied after the division, so 130 / 24 shows -5.
				canvas.drawText("風向：←  風力：" + -(this.windForce[1]/this.windScaleX),0,50,mPaint);// left: force shown as negative
				break;
			case 2:
				canvas.drawText("風向：↓  風力：" + this.windForce[2]/this.windScaleY,0,50,mPaint);
				break;
			case 3:
				canvas.drawText("風向：↑  風力：" + -(this.windForce[3]/this.windScaleY),0,50,mPaint);
				break; 
			}
			
		}
		

		// This block does not depend on mode. When mode is 4 and windShown is 1, the same text is
		// drawn twice with its baseline at y 50.
		if (this.windShown == 1) {// draw the wind information
			Resources res = this.getResources();
			float textSize = 25.0f;// font size in dp
			float scale = res.getDisplayMetrics().density;
			int mPx = (int) (textSize * scale + 0.5f);
			Paint mPaint = new Paint();
			mPaint.setColor(Color.RED);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setTextSize(mPx);

			switch (this.windDirection) {

			case 0:
				canvas.drawText("風向：→  風力：" + this.windForce[0]/this.windScaleX,0,50,mPaint);// right: force shown as positive
				break;
			case 1:
				canvas.drawText("風向：←  風力：" + -(this.windForce[1]/this.windScaleX),0,50,mPaint);// left: force shown as negative
				break;
			case 2:
				canvas.drawText("風向：↓  風力：" + this.windForce[2]/this.windScaleY,0,50,mPaint);
				break;
			case 3:
				canvas.drawText("風向：↑  風力：" + -(this.windForce[3]/this.windScaleY),0,50,mPaint);
				break;
			}
			
		}

	}

	// Sets the drawing mode, the icon position centred on (x, y) and the wind values
	public void setAim(float x, float y, float bgWidth, float bgHeight,
			int mode, int windDirection, int windSpeed1,int windSpeed2,int windSpeed3,int windSpeed4) {
		this.mode = mode;
		// Integer halves: a 31 px bitmap gives 15, so iconHalfHeight * 2 is 30.
		this.iconHalfHeight = iconBitmap.getHeight() / 2;
		this.iconHalfWidth = iconBitmap.getWidth() / 2;
		this.iconX = x - this.iconHalfWidth;
		this.iconY = y - this.iconHalfHeight;
		this.windDirection = windDirection;
		
		// keep the icon inside the screen
		if (this.iconX > bgWidth - iconHalfWidth * 2) {
			this.iconX = bgWidth - iconHalfWidth * 2;
		}
		if (this.iconX < 0) {
			this.iconX = 0;
		}
		if (this.iconY < 0) {
			this.iconY = 0;
		}
		if (this.iconY > bgHeight - iconHalfHeight * 2) {
			this.iconY = bgHeight - iconHalfHeight * 2;
		}
		this.windForce[0]= windSpeed1;// right
		this.windForce[1]= windSpeed2;// left
		this.windForce[2]= windSpeed3;// down
		this.windForce[3]= windSpeed4;// up
		// A 480 px wide background gives a scale of 24.
		this.windScaleX = (int)(bgWidth/20);
		this.windScaleY = (int)(bgHeight/20);
	}

	// Sets the target position and whether it is drawn; the last two arguments are unused
	public void setTarget(int x, int y, int state,int screenWidth,int screenHeight) {
		
		this.targetX = x;
		this.targetY = y;
		// Only the value 1 draws the target.
		this.targetShown = state;
		
		
	}

	// Sets whether the wind information is drawn, its direction and the four forces
	public void setWind(int shown, int windDirection, int windSpeed1,int windSpeed2,int windSpeed3,int windSpeed4) {
		
		this.windShown = shown;
		// This shares windDirection and windForce with setAim, so the values from the last call are
		// used. It leaves windScaleX and windScaleY unchanged.
		this.windDirection = windDirection;
		this.windForce[0]= windSpeed1;
		this.windForce[1]= windSpeed2;
		this.windForce[2]= windSpeed3;
		this.windForce[3]= windSpeed4;
	}

}
