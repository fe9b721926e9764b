/*
 * An ImageView that paints its drawable through a BitmapShader, either as a circle (type 0, the
 * default) or as a rounded rectangle (type 1). Circle mode shrinks the view to a square in
 * onMeasure and records the diameter and radius there. Round mode builds its rectangle in
 * onSizeChanged. onDraw rebuilds the shader on every frame through setUpShader, scaling the bitmap
 * to cover the shape, and then draws the shape with that paint. Drawing therefore relies on values
 * set during the measure and layout passes.
 */
package com.ralbetro.commonuilibrary.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.utils.DisplayUtil;

@SuppressLint("AppCompatCustomView")
public class CircleImageVIew extends ImageView {

    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;

    /**
     * In dp, converted to pixels with DisplayUtil.dip2px when the attribute is absent.
     */
    private static final int BORDER_RADIUS_DEFAULT = 10;


    private int mType;

    private Matrix mMatrix = new Matrix();
    private Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BitmapShader mShader;

    /**
     * border radius
     */
    private int mBorderRadius;

    /**
     * the view width and height
     */
    private int mViewWidth;
    /**
     * Half of mViewWidth, set only in circle mode; integer division turns a width of 101 into 50.
     */
    private int mRadius;
    /**
     * Created only in round mode, by onSizeChanged.
     */
    private RectF mRoundRectF;

    public CircleImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageVIew);
        // A dimension attribute resolves to whole pixels; without it the default is 10 dp.
        mBorderRadius = a.getDimensionPixelSize(R.styleable.CircleImageVIew_borderRadius, DisplayUtil.dip2px(context, BORDER_RADIUS_DEFAULT));
        mType = a.getInt(R.styleable.CircleImageVIew_type, TYPE_CIRCLE);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mType == TYPE_CIRCLE) {
            // For example, a measured size of 200×120 becomes 120×120 with radius 60.
            mViewWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
            mRadius = mViewWidth / 2;
            setMeasuredDimension(mViewWidth, mViewWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Returns before super.onDraw, so nothing from ImageView's own image drawing ever runs.
        if (getDrawable() == null) {
            return;
        }
        // Rebuilt every frame, so a new drawable or size is picked up. The cost is a new shader
        // per frame, and for drawables that are not BitmapDrawable a new bitmap as well.
        setUpShader();
        if (mType == TYPE_ROUND) {
            canvas.drawRoundRect(mRoundRectF, mBorderRadius, mBorderRadius, mBitmapPaint);
        } else {
            // The circle is centred at (r, r) inside the square set in onMeasure.
            canvas.drawCircle(mRadius, mRadius, mRadius, mBitmapPaint);
        }
    }


    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mType == TYPE_ROUND) {
            mRoundRectF = new RectF(0, 0, getWidth(), getHeight());
        }
    }
    /**
     * Init settings of paint
     */
    private void setUpShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        Bitmap bmp = drawableToBitmap(drawable);

        mShader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        float scale = 1.0f;
        if (mType == TYPE_CIRCLE) {
            // Scales the shorter side of the bitmap to the diameter. For example, a 400×300 bitmap
            // in a 120 view gives a scale of 0.4 and a 160×120 image. The matrix only scales and
            // never translates, so the image is anchored at the top-left and the extra width on
            // the right is cut off.
            int bSize = Math.min(bmp.getWidth(), bmp.getHeight());
            scale = mViewWidth * 1.0f / bSize;

        } else if (mType == TYPE_ROUND) {
            // The larger ratio makes the image cover both sides. For example, a 300×150 view and a
            // 100×100 bitmap give max(3, 1.5) = 3.
            scale = Math.max(getWidth() * 1.0f / bmp.getWidth(), getHeight()
                    * 1.0f / bmp.getHeight());
        }
        mMatrix.setScale(scale, scale);
        mShader.setLocalMatrix(mMatrix);
        mBitmapPaint.setShader(mShader);

    }


    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is rendered into a new ARGB_8888
     * bitmap at its intrinsic size, or at the view size when it has none.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }

        // A colour or shape drawable has no intrinsic size (-1) and fills the view instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        // Throws IllegalArgumentException if the chosen width or height is 0, as for a colour
        // drawable before the view is laid out.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

}
