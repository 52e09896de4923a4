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
 * Draws up to three layers in order: the ball, the mode 9 image, then the icon or wind text, and
 * finally the wind text again when ttyy is 1. The setters below only store values, so nothing
 * changes on screen until the view is drawn again.
 */
public class CanvasView extends View {// View that draws the icon, the ball, the mode 9 image and the wind information
	public int b1;// ball x position
	public int b2;// ball y position
	public float x1;// icon x position (left edge)
	public float y1;// icon y position (top edge)
	public int b3;// 1 when the ball is drawn
	public int tyy;// drawing mode
	public float r2;// half of the icon width
	public float r1;// half of the icon height

	public int pphe;// wind direction
	public int ttyy;// 1 when the wind information is drawn
	public int mm3 ;// horizontal wind scale (screen width / 20)
	public int mm4 ;// vertical wind scale (screen height / 20)
	public int[] sphe = new int[4];// wind force for each direction
	
	// icon image
	Resources icR = this.getResources();
	/**
	 * Field initialisers run before every constructor body, so all three bitmaps are loaded
	 * whichever constructor is used.
	 */
	InputStream is = icR.openRawResource(R.drawable.icon);
	BitmapDrawable bmpDraw = new BitmapDrawable(is);
	Bitmap bmp = bmpDraw.getBitmap();

	// ball image
	Resources eeR = this.getResources();
	InputStream is2 = eeR.openRawResource(R.drawable.images);
	BitmapDrawable bmpDraws = new BitmapDrawable(is2);
	Bitmap bmp2 = bmpDraws.getBitmap();
	
	// image drawn in mode 9
	Resources gsR = this.getResources();
	InputStream is3 = gsR.openRawResource(R.drawable.hscc);
	BitmapDrawable bmpDraws2 = new BitmapDrawable(is3);
	Bitmap bmp3 = bmpDraws2.getBitmap();
	
	// The three bitmaps are decoded, so their streams are closed.
	{
		try {
			is.close();
			is2.close();
			is3.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public CanvasView(Context context) {
		super(context);
		// Only this constructor decodes the icon and ball a second time, replacing the bitmaps set
		// by the initialisers.
		bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon);// icon image
		bmp2 = BitmapFactory.decodeResource(getResources(), R.drawable.images);// ball image
		
	}
	public CanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CanvasView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawCircle(canvas);
	}

	private void drawCircle(Canvas canvas) {

		if (b3 ==1){
			Paint mPaint = new Paint();
			mPaint.setColor(Color.RED);
			mPaint.setAntiAlias(true);
			canvas.drawBitmap(bmp2, this.b1, this.b2, null);// draw the ball
		}
		
		if(tyy == 9){
			Paint mPaint = new Paint();
			mPaint.setColor(Color.WHITE);
			mPaint.setAntiAlias(true);
			canvas.drawBitmap(bmp3, this.x1, this.y1, null);
		}

		if (this.tyy == 1) {// draw the icon
			Paint mPaint = new Paint();
			mPaint.setColor(Color.WHITE);
			mPaint.setAntiAlias(true);
			canvas.drawBitmap(bmp, this.x1, this.y1, null);
		}
		else if (this.tyy == 4) {// draw the wind information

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

			switch (this.pphe) {

			case 0:
				// Integer division truncates: a force of 130 on a 480-wide screen (mm3 24) shows
				// 5. mm3 and mm4 start at 0, so tt must have run with a background of at least 20
				// px first, or this throws ArithmeticException.
				canvas.drawText("風向：→  風力：" + this.sphe[0]/this.mm3,0,50,mPaint);// right: force shown as positive
				break;
			case 1:
				// Negation is applied after the division, so 130 / 24 shows -5.
				canvas.drawText("風向：←  風力：" + -(this.sphe[1]/this.mm3),0,50,mPaint);// left: force shown as negative
				break;
			case 2:
				canvas.drawText("風向：↓  風力：" + this.sphe[2]/this.mm4,0,50,mPaint);
				break;
			case 3:
				canvas.drawText("風向：↑  風力：" + -(this.sphe[3]/this.mm4),0,50,mPaint);
				break; 
			}
			
		}
		

		// This block does not depend on tyy. When tyy is 4 and ttyy is 1, the same text is drawn
		// twice with its baseline at y 50.
		if (this.ttyy == 1) {// draw the wind information
			Resources res = this.getResources();
			float textSize = 25.0f;// font size in dp
			float scale = res.getDisplayMetrics().density;
			int mPx = (int) (textSize * scale + 0.5f);
			Paint mPaint = new Paint();
			mPaint.setColor(Color.RED);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setTextSize(mPx);

			switch (this.pphe) {

			case 0:
				canvas.drawText("風向：→  風力：" + this.sphe[0]/this.mm3,0,50,mPaint);// right: force shown as positive
				break;
			case 1:
				canvas.drawText("風向：←  風力：" + -(this.sphe[1]/this.mm3),0,50,mPaint);// left: force shown as negative
				break;
			case 2:
				canvas.drawText("風向：↓  風力：" + this.sphe[2]/this.mm4,0,50,mPaint);
				break;
			case 3:
				canvas.drawText("風向：↑  風力：" + -(this.sphe[3]/this.mm4),0,50,mPaint);
				break;
			}
			
		}

	}

	// Sets the drawing mode, the icon position centred on (x, y) and the wind values
	public void tt(float x, float y, float bgWidth, float bgHeight,
			int mode, int windDirection, int windSpeed1,int windSpeed2,int windSpeed3,int windSpeed4) {
		this.tyy = mode;
		// Integer halves: a 31 px bitmap gives 15, so r1 * 2 is 30.
		this.r1 = bmp.getHeight() / 2;
		this.r2 = bmp.getWidth() / 2;
		this.x1 = x - this.r2;
		this.y1 = y - this.r1;
		this.pphe = windDirection;
		
		// keep the icon inside the screen
		if (this.x1 > bgWidth - r2 * 2) {
			this.x1 = bgWidth - r2 * 2;
		}
		if (this.x1 < 0) {
			this.x1 = 0;
		}
		if (this.y1 < 0) {
			this.y1 = 0;
		}
		if (this.y1 > bgHeight - r1 * 2) {
			this.y1 = bgHeight - r1 * 2;
		}
		this.sphe[0]= windSpeed1;// right
		this.sphe[1]= windSpeed2;// left
		this.sphe[2]= windSpeed3;// down
		this.sphe[3]= windSpeed4;// up
		// A 480 px wide background gives a scale of 24.
		this.mm3 = (int)(bgWidth/20);
		this.mm4 = (int)(bgHeight/20);
	}

	// Sets the ball position and whether it is drawn; the last two arguments are unused
	public void bball(int tx, int ty, int tstate,int tstate2,int tstate3) {
		
		this.b1 = tx;
		this.b2 = ty;
		// Only the value 1 draws the ball.
		this.b3 = tstate;
		
		
	}

	// Sets whether the wind information is drawn, its direction and the four forces
	public void ttee(int tmode, int twindDirection, int windSpeed1,int windSpeed2,int windSpeed3,int windSpeed4) {
		
		this.ttyy = tmode;
		// This shares pphe and sphe with tt, so the values from the last call are used. It leaves
		// mm3 and mm4 unchanged.
		this.pphe = twindDirection;
		this.sphe[0]= windSpeed1;
		this.sphe[1]= windSpeed2;
		this.sphe[2]= windSpeed3;
		this.sphe[3]= windSpeed4;
	}

}
