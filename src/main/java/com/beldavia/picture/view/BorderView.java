/*
 * Draws a fixed viewfinder on a transparent SurfaceView kept above the window: a dim veil, a
 * cleared rectangular hole in the middle, and green corner marks at the hole's corners. Each
 * surfaceCreated records the size and starts a thread whose run calls drawCorners once to lock,
 * paint and post the canvas. surfaceChanged does nothing, so size changes cause no redraw.
 */
package com.beldavia.picture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;

public class BorderView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private Thread drawThread;
	private SurfaceHolder surfaceHolder;
	private Canvas canvas;             // 画布
	private Paint maskPaint;           // 其他区域画笔
	private Paint linePaint;           // 四角画笔，绿色
	private int viewWidth;
	private int viewHeight;

	public BorderView(Context context) {
		super(context);
	}

	public BorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		drawThread = new Thread(this);

		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// A transparent format plus setZOrderOnTop lets the views beneath show through pixels that
		// drawCorners clears.
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		this.setZOrderOnTop(true);

		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);               //抗锯齿
		maskPaint.setColor(Color.GRAY);             //灰色
		maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);    //实心填充模式
		// CLEAR ignores the gray colour and makes every drawn pixel fully transparent, which turns
		// the middle rectangle into a hole.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		linePaint = new Paint();
		linePaint.setColor(Color.GREEN);
		linePaint.setStrokeWidth(3f); //画笔粗细

		setKeepScreenOn(true);
	}

	/**
	 * 画取景框四角的线条
	 */
	private void drawCorners() {
		try {
			// lockCanvas returns null while the surface isn't valid; drawARGB then throws, the
			// empty catch ends drawing, and the null field keeps finally from unlocking.
			canvas = surfaceHolder.lockCanvas();
			// 半透明黑色背景
			canvas.drawARGB(100, 0, 0, 0);

			// The real width is replaced by a 4:3 width derived from the height, so the frame is
			// centred only on a 4:3 view. Example: height 1080 gives width 1440, half 720, and a
			// hole at left 720-720+180=180, top 180, right 720+720-180=1260, bottom 900.
			viewWidth = viewHeight * 4 / 3;

			// 裁剪出中间部分
			RectF rect = new RectF(viewWidth / 2 - (viewHeight * 2 / 3) + (viewHeight / 6),
					(viewHeight / 6),
					viewWidth / 2 + (viewHeight * 2 / 3) - (viewHeight / 6),
					viewHeight - (viewHeight / 6));
			// Each pair of 3-pixel green lines below starts at a hole corner and runs 50 pixels
			// inward along both edges; with height 1080 the top-left pair goes to (180,230) and
			// (230,180).
			canvas.drawRect(rect, maskPaint);

			// 左上角竖直线
			canvas.drawLine(
					viewWidth / 2 - (viewHeight * 2 / 3) + (viewHeight / 6),
					viewHeight / 6,
					viewWidth / 2 - (viewHeight * 2 / 3) + (viewHeight / 6),
					viewHeight / 6 + 50,
					linePaint
			);
			// 左上角水平线
			canvas.drawLine(
					viewWidth / 2 - (viewHeight * 2 / 3) + (viewHeight / 6),
					viewHeight / 6,
					viewWidth / 2 - (viewHeight * 2 / 3) + (viewHeight / 6) + 50,
					viewHeight / 6,
					linePaint
			);
			// 右上角竖直线
			canvas.drawLine(
					viewWidth / 2 + (viewHeight * 2 / 3) - (viewHeight / 6),
					viewHeight / 6,
					viewWidth / 2 + (viewHeight * 2 / 3) - (viewHeight / 6),
					viewHeight / 6 + 50,
					linePaint
			);
			// 右上角水平线
			canvas.drawLine(
					viewWidth / 2 + (viewHeight * 2 / 3) - (viewHeight / 6),
					viewHeight / 6,
					viewWidth / 2 + (viewHeight * 2 / 3) - (viewHeight / 6) - 50,
					viewHeight / 6,
					linePaint
			);

			// 左下角竖直线
			canvas.drawLine(
					viewWidth / 2 - (viewHeight * 2 / 3) + (viewHeight / 6),
					viewHeight - (viewHeight / 6),
					viewWidth / 2 - (viewHeight * 2 / 3) + (viewHeight / 6),
					viewHeight - (viewHeight / 6) - 50,
					linePaint
			);
			// 左下角水平线
			canvas.drawLine(
					viewWidth / 2 - (viewHeight * 2 / 3) + (viewHeight / 6),
					viewHeight - (viewHeight / 6),
					viewWidth / 2 - (viewHeight * 2 / 3) + (viewHeight / 6) + 50,
					viewHeight - (viewHeight / 6),
					linePaint
			);
			// 右下角竖直线
			canvas.drawLine(
					viewWidth / 2 + (viewHeight * 2 / 3) - (viewHeight / 6),
					viewHeight - (viewHeight / 6),
					viewWidth / 2 + (viewHeight * 2 / 3) - (viewHeight / 6),
					viewHeight - (viewHeight / 6) - 50,
					linePaint
			);
			// 右下角水平线
			canvas.drawLine(
					viewWidth / 2 + (viewHeight * 2 / 3) - (viewHeight / 6),
					viewHeight - (viewHeight / 6),
					viewWidth / 2 + (viewHeight * 2 / 3) - (viewHeight / 6) - 50,
					viewHeight - (viewHeight / 6),
					linePaint
			);
		} catch (Exception e) {

		} finally {
			if (canvas != null) {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	@Override
	public void run() {
		// Draws once and returns, which ends the thread.
		drawCorners();
	}

	@Override
	public void startAnimation(Animation animation) {

		super.startAnimation(animation);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		viewWidth = getWidth();
		viewHeight = getHeight();
		// A Thread may be started only once, so a surface created again gets a new draw thread.
		if (drawThread.getState() != Thread.State.NEW) {
			drawThread = new Thread(this);
		}
		drawThread.start();

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}
}
