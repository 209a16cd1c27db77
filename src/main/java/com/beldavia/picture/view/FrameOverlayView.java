/*
 * Draws a camera viewfinder over an ImageView: a translucent black mask around an inner rectangle,
 * green corner marks just outside it, and a vertical hint text to its right. Sizes come from the
 * constructor rather than from layout, and onDraw recomputes the inner rectangle on each pass
 * before painting mask, corners, text and then the ImageView's own content.
 */
package com.beldavia.picture.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class FrameOverlayView extends ImageView {
    private Paint maskPaint;
    private Paint framePaint;
    private Paint textPaint;
    private int viewWidth, viewHeight;
    private int innerWidth = 675, innerHeight = 1070;

    /**
     * 创建拍照取景框
     *
     * @param context 上下文
     * @param width   可视区域宽
     * @param height  可视区域高
     */
    public FrameOverlayView(Context context, int width, int height) {
        super(context);
        viewWidth = width;
        viewHeight = height;
        initPaints();
    }

    private void initPaints() {
        // 初始化框画笔（绿色线条）
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setColor(Color.GREEN); // 线条颜色
        framePaint.setStyle(Paint.Style.STROKE); // 空心
        framePaint.setStrokeWidth(15); // 线条宽度
        framePaint.setStrokeCap(Paint.Cap.ROUND); // 圆角端点
        // setAlpha follows setColor because setColor also sets alpha from the colour; the mask and
        // text paints keep the same order for the same reason.
        framePaint.setAlpha(100);

        // 遮罩画笔（黑色半透明）
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setStyle(Paint.Style.FILL); // 实心填充
        maskPaint.setAlpha(80);


        // 提示文字
        textPaint = new Paint();
        textPaint.setColor(Color.GREEN);
        textPaint.setAlpha(100);
        textPaint.setTextSize(80f);

    }

    /**
     * Implement this to do your drawing.
     *
     * @param canvas the canvas on which the background will be drawn
     */
    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        //识别框距离四边的距离
        float pddingLeftRight = viewWidth / 6;
        // Integer division runs before the float conversion, so a width of 1000 gives 166, not
        // 166.67.
        float pddingTopBottom = viewHeight / 6;
        // 2. 计算内部矩形区域（识别区域）
        float left = pddingLeftRight;
        float top = pddingTopBottom;
        // Example: 1080 by 1920 gives padding 180 and 320 and an inner size of 1080*135/214=681 by
        // 1920*135/214=1211, so right is 861 and bottom 1531, leaving 180 pixels on the left and
        // 219 on the right.
        innerWidth = viewWidth * 135 / 214;
        innerHeight = viewHeight * 135 / 214;
        float right = left + innerWidth;
        float bottom = top + innerHeight;

        // 3. 绘制四个方向的遮罩（避开内部区域）
        // 上方遮罩
        canvas.drawRect(0, 0, viewWidth, top, maskPaint);
        // 下方遮罩
        canvas.drawRect(0, bottom, viewWidth, viewHeight, maskPaint);
        // 中间左侧遮罩
        canvas.drawRect(0, top, left, bottom, maskPaint);
        // 中间右侧遮罩
        canvas.drawRect(right, top, viewWidth, bottom, maskPaint);

        // The four mask strips above tile the view without overlap, so each masked pixel gets
        // alpha 80 once and the inner rectangle stays uncovered. The 10-pixel offset moves each
        // corner mark outward, so the 15-pixel stroke stays off the rectangle's edge.
        int offset = 10;
        // 4. 绘制框四个角的绿色指示线
        int cornerLength = 60; // 角指示线长度

        // 左上角
        canvas.drawLine(left - offset, top - offset, left - offset + cornerLength, top - offset,
                framePaint); // 水平线
        canvas.drawLine(left - offset, top - offset, left - offset, top - offset + cornerLength,
                framePaint); // 垂直线
        // 左下角
        canvas.drawLine(left - offset, bottom + offset, left - offset, bottom + offset - cornerLength,
                framePaint); // 垂直线
        canvas.drawLine(left - offset, bottom + offset, left - offset + cornerLength, bottom + offset,
                framePaint); // 水平线
        // 右上角
        canvas.drawLine(right + offset, top - offset, right + offset - cornerLength, top - offset,
                framePaint); // 水平线
        canvas.drawLine(right + offset, top - offset, right + offset, top - offset + cornerLength,
                framePaint); // 垂直线
        // 右下角
        canvas.drawLine(right + offset, bottom + offset, right + offset, bottom + offset - cornerLength,
                framePaint); // 垂直线
        canvas.drawLine(right + offset, bottom + offset, right + offset - cornerLength, bottom + offset,
                framePaint); // 水平线
        // The text follows a vertical path 50 pixels right of the frame and reads top to bottom,
        // rotated; its start offset is half the inner height less 320, e.g. 1211/2-320=285 pixels
        // below the top. A new Path is built on every draw.
        Path textPath = new Path();
        textPath.moveTo(right + 50, top);
        textPath.lineTo(right + 50, bottom);
        textPath.close();
        canvas.drawTextOnPath("请对准取景框拍照", textPath, (innerHeight/2 - 320), 0f, textPaint);
        // Called last, so any drawable set on the ImageView is painted over the mask and lines.
        super.onDraw(canvas);
    }

    public void setCenterRect(Rect rect) {

    }


}
