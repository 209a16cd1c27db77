/*
 * Computes a 3D rotation matrix for a view on each frame, using attributes from anim XML. The
 * constructor reads the angles, axis and pivots from the Rotate3dAnimation styleable. The
 * animation framework calls initialize with the view and parent sizes before any frame; it turns
 * the pivots into pixels and creates the Camera. applyTransformation then uses both on every
 * frame.
 */
package com.dravetra.dynamicdialog.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.dravetra.dynamicdialog.R;

/**
 * Turns a view in 3D from fromDeg to toDeg about the x, y or z axis (rollType) through the pivot
 * (pivotX/pivotY: a number of pixels, "50%" of the view or "50%p" of its parent). Declared in anim
 * XML by its class name and read by AnimationLoader.
 */
public class Rotate3dAnimation extends Animation {
    private static final int ROLL_BY_X = 0;
    private static final int ROLL_BY_Y = 1;
    private static final int ROLL_BY_Z = 2;

    /**
     * Without pivotX or pivotY in the XML, the pivot is absolute 0, the view's top-left corner.
     */
    private int pivotXType = ABSOLUTE;
    private int pivotYType = ABSOLUTE;
    private float pivotXValue = 0f;
    private float pivotYValue = 0f;
    private float pivotX;
    private float pivotY;
    private final float fromDegrees;
    private final float toDegrees;
    private final int rollType;
    private Camera camera;

    public Rotate3dAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Rotate3dAnimation);
        fromDegrees = a.getFloat(R.styleable.Rotate3dAnimation_fromDeg, 0f);
        toDegrees = a.getFloat(R.styleable.Rotate3dAnimation_toDeg, 0f);
        // 0 turns about x, 1 about y, and any other value about z.
        rollType = a.getInt(R.styleable.Rotate3dAnimation_rollType, ROLL_BY_X);
        TypedValue value = a.peekValue(R.styleable.Rotate3dAnimation_pivotX);
        if (value != null) {
            pivotXType = pivotType(value);
            pivotXValue = pivotValue(value);
        }
        value = a.peekValue(R.styleable.Rotate3dAnimation_pivotY);
        if (value != null) {
            pivotYType = pivotType(value);
            pivotYValue = pivotValue(value);
        }
        a.recycle();
    }

    private static int pivotType(TypedValue value) {
        if (value.type == TypedValue.TYPE_FRACTION) {
            // A fraction with the parent unit ("50%p") is relative to the parent and a plain
            // fraction ("50%") to the view itself; every other type is absolute pixels.
            return (value.data & TypedValue.COMPLEX_UNIT_MASK) == TypedValue.COMPLEX_UNIT_FRACTION_PARENT
                    ? RELATIVE_TO_PARENT : RELATIVE_TO_SELF;
        }
        return ABSOLUTE;
    }

    private static float pivotValue(TypedValue value) {
        if (value.type == TypedValue.TYPE_FRACTION) {
            // Fractions come back as multipliers, so "50%" gives 0.5.
            return TypedValue.complexToFloat(value.data);
        } else if (value.type == TypedValue.TYPE_FLOAT) {
            return value.getFloat();
        } else if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
            return value.data;
        }
        return 0f;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        // resolveSize multiplies the value by the view or parent size for the relative types;
        // "50%" on a 200 px wide view gives pivotX 100.
        pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
        pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear from fromDeg to toDeg; 0 to 90 at interpolatedTime 0.5 gives 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore leave the Camera unrotated after each frame, so angles do not add up
        // across frames.
        camera.save();
        if (rollType == ROLL_BY_X) {
            camera.rotateX(degrees);
        } else if (rollType == ROLL_BY_Y) {
            camera.rotateY(degrees);
        } else {
            camera.rotateZ(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin before the rotation and back after it makes the view turn
        // about the pivot instead of its top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }
}
