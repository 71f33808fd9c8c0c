/*
 * Draws its image cropped to a circle, with an optional gradient ring and an optional label over a
 * shaded bottom segment. Each image setter turns its input into a Bitmap and calls setupShader,
 * which derives the shader, its center-crop matrix, both rectangles, both radii and the paints
 * from the current view size; onDraw only paints from that state. A setupShader call that comes
 * before init has set ready just raises pendingSetup, and init replays it.
 */
package com.brilarix.culture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageViews extends AppCompatImageView {
    /**
     * The only scale type accepted or reported; updateMatrix always crops to fill the circle.
     */
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final int DEFAULT_PADDING = 2;

    /**
     * imageRectF is borderRectF, the full view, inset by borderWidth on every side.
     */
    private final RectF imageRectF = new RectF();
    private final RectF borderRectF = new RectF();

    private Bitmap image;

    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint arcPaint = new Paint();
    private final TextPaint textPaint = new TextPaint();
    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    private BitmapShader imageShader;
    private int bitmapWidth;
    private int bitmapHeight;

    private float circleRadius;
    private float borderRadius;

    /**
     * Both start false until init runs, so a setupShader call reached first, for example from a
     * setter the superclass constructor invokes, is deferred.
     */
    private boolean ready;
    private boolean pendingSetup;
    private String flagText;
    private boolean showFlag = false;
    private Rect textBounds = new Rect();
    Shader gradient = null;

    public CircleImageViews(Context context) {
        super(context);

        init();
    }

    public CircleImageViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageViews(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    /**
     * A BitmapDrawable gives its own bitmap; any other drawable is drawn into a new bitmap of its
     * intrinsic size, or 2 × 2 for a ColorDrawable or a drawable without a positive size. Null
     * input or an OutOfMemoryError yields null, and setupShader then stops early.
     */
    private Bitmap toBitmap(final Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void setupShader() {
        if (!ready) {
            pendingSetup = true;

            return;
        }

        if (image == null) {
            return;
        }

        imageShader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(imageShader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = image.getHeight();
        bitmapWidth = image.getWidth();

        borderRectF.set(0, 0, getWidth(), getHeight());
        // The stroke is centered on its path, so half of borderWidth comes off each side. For a
        // 100 × 80 view with border 4: borderRadius is min(38, 48) = 38, imageRectF is (4, 4, 96,
        // 76), 92 × 72, and circleRadius is 36.
        borderRadius = Math.min((borderRectF.height() - borderWidth) / 2.0f, (borderRectF.width() - borderWidth) / 2.0f);

        imageRectF.set(borderWidth, borderWidth, borderRectF.width() - borderWidth, borderRectF.height() - borderWidth);
        circleRadius = Math.min(imageRectF.height() / 2.0f, imageRectF.width() / 2.0f);

        arcPaint.setColor(0x66000000);
        arcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        float density = getResources().getDisplayMetrics().density;
        // 18 scaled by screen density, e.g. 36 pixels at density 2.
        textPaint.setTextSize(density * 18f);


        int width = getWidth() / 2;

        int height = getHeight() / 2;

        int[] colors = {
                Color.rgb(255, 255, 255),
                Color.rgb(1, 209, 255)
        };

        gradient = new SweepGradient(width, height, colors, null);

        borderPaint.setShader(gradient);


        // Must follow the updates above, since updateMatrix reads bitmapWidth, bitmapHeight and
        // imageRectF.
        updateMatrix();

        invalidate();
    }

    /**
     * Scales the bitmap to cover imageRectF and centers the overflow; cross-multiplying compares
     * aspect ratios without division. For a 200 × 100 bitmap in 92 × 72: 14,400 > 9,200, so scale
     * is 0.72, the scaled width 144 overflows by 52, dx is -26 and the translation is (-21, 4)
     * after the int cast and the border offset.
     */
    private void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);


        if (bitmapWidth * imageRectF.height() > imageRectF.width() * bitmapHeight) {
            scale = imageRectF.height() / (float) bitmapHeight;
            dx = (imageRectF.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRectF.width() / (float) bitmapWidth;
            dy = (imageRectF.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The 0.5 plus int cast snaps the offset to whole pixels; borderWidth moves the image
        // inside the ring.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        imageShader.setLocalMatrix(shaderMatrix);
    }

    private void init() {
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);

        textPaint.setAntiAlias(true);

        arcPaint.setDither(true);

        // Calls super directly, because this class's setScaleType never passes a value on.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        ready = true;

        if (pendingSetup) {
            setupShader();

            pendingSetup = false;
        }
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
        if (borderWidth != 0) {
            canvas.save();
            // Turning the canvas 20 degrees about the center turns where the gradient starts;
            // restore keeps the label unrotated.
            canvas.rotate(20, getWidth() / 2, getHeight() / 2);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
            canvas.restore();
        }

        if (showFlag) {
            if (flagText != null) {
                int sweepAngle = 100;
                // Angles run clockwise from three o'clock, so 40 to 140 degrees spans the bottom;
                // with useCenter false the filled paint shades the segment under that chord.
                canvas.drawArc(borderRectF,40,sweepAngle,false,arcPaint);
                textPaint.getTextBounds(flagText, 0, flagText.length(), textBounds);
                // Math.round(0.87266463f) is 1, so the baseline is the view height plus a third of the text height
                canvas.drawText(flagText, getWidth() / 2, (Math.round(0.87266463f) + 3) * getHeight() / 4 + textBounds.height() / 3, textPaint);
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // All geometry depends on the view size, so it is rebuilt on each size change.
        setupShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Passing true throws; false is accepted but never reaches the superclass.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(int borderColor) {
        // Geometry is untouched, so a redraw suffices.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);

        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // The width changes both rectangles, both radii and the matrix, so the whole setup is
        // rebuilt.
        setupShader();
    }

    public void setFlagText(String flagText) {
        // Drawn only while setShowFlag(true) is in effect.
        this.flagText = flagText;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        image = bm;

        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        image = toBitmap(drawable);

        setupShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);

        // Reads back the drawable that super just loaded from the resource.
        image = toBitmap(getDrawable());

        setupShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);

        image = toBitmap(getDrawable());

        setupShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Anything but CENTER_CROP throws; CENTER_CROP itself is accepted and ignored.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    public void setShowFlag(boolean show) {
        showFlag = show;

        invalidate();
    }
}
