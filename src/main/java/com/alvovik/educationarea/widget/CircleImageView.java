/*
 * Crops the image to a circle by filling a circle with a BitmapShader whose matrix centre-crops
 * the bitmap, then strokes an optional ring around it. Each image setter turns the current
 * drawable into a bitmap and calls setup, and onSizeChanged calls setup too. setup is where the
 * shader, rects and radii are worked out, and onDraw only draws what setup left. Until the view
 * has a size, setup returns early, so the first real layout work happens in onSizeChanged.
 */
package com.alvovik.educationarea.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alvovik.educationarea.R;

/**
 * An ImageView that shows its picture cropped to a circle (centre-crop), with an optional ring
 * (attrs border_width, border_color, border_overlay). Used for avatars.
 */
public class CircleImageView extends ImageView {

	private static final int DEFAULT_BORDER_WIDTH = 0;
	private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

	private final RectF drawableRect = new RectF();
	private final RectF borderRect = new RectF();
	private final Matrix shaderMatrix = new Matrix();
	private final Paint bitmapPaint = new Paint();
	private final Paint borderPaint = new Paint();

	private int borderColor = DEFAULT_BORDER_COLOR;
	private int borderWidth = DEFAULT_BORDER_WIDTH;
	// With overlay the ring is drawn over the picture instead of around it.
	private boolean borderOverlay;

	private Bitmap bitmap;
	private float drawableRadius;
	private float borderRadius;

	public CircleImageView(Context context) {
		super(context);
		init();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Border width defaults to 0, so there is no ring, and colour defaults to black; the
		// TypedArray is recycled once the three values are read.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, DEFAULT_BORDER_WIDTH);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
		borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
		a.recycle();
		init();
	}

	private void init() {
		bitmapPaint.setAntiAlias(true);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		// Usually returns at once here, because a view still being built has no width or height.
		setup();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRadius, bitmapPaint);
		// A stroke width of 0 would still paint a one-pixel hairline, so the ring is skipped
		// rather than drawn at width 0.
		if (borderWidth > 0) {
			canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setup();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Re-reads getDrawable after the superclass has set it, so the bitmap always matches what
		// ImageView holds, including for resources and URIs.
		initializeBitmap();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		initializeBitmap();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		initializeBitmap();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		initializeBitmap();
	}

	private void initializeBitmap() {
		bitmap = toBitmap(getDrawable());
		setup();
	}

	/**
	 * A BitmapDrawable hands back its own bitmap; any other drawable is painted into a new
	 * ARGB_8888 bitmap at its intrinsic size. If memory runs out it returns null and the view
	 * draws nothing.
	 */
	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		try {
			int w = drawable.getIntrinsicWidth();
			int h = drawable.getIntrinsicHeight();
			if (drawable instanceof ColorDrawable || w <= 0 || h <= 0) {
				// Colours and shapes without a size are drawn onto a small square.
				w = 2;
				h = 2;
			}
			Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
			return result;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/** Works out the circle and ring from the view's size and the shader from the bitmap. */
	private void setup() {
		if (getWidth() == 0 && getHeight() == 0) {
			return;
		}
		// Invalidates even without a bitmap, so a cleared image disappears, since onDraw returns
		// early.
		if (bitmap == null) {
			invalidate();
			return;
		}
		bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		// The circle sits in the largest centred square inside the padding. E.g. a 100x80 view
		// with no padding gives available 80 and borderRect (10, 0, 90, 80); with a 4px border,
		// borderRadius = (80 - 4) / 2 = 38, so the stroke, centred on that radius, just reaches
		// the square's edge.
		int available = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - available) / 2f;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - available) / 2f;
		borderRect.set(left, top, left + available, top + available);
		borderRadius = Math.min((borderRect.height() - borderWidth) / 2f, (borderRect.width() - borderWidth) / 2f);

		drawableRect.set(borderRect);
		// Without overlay, the picture shrinks by the border width on each side. In the example
		// above, 80 becomes 72 and drawableRadius 36, which is the ring's inner edge (38 - 4 / 2).
		if (!borderOverlay && borderWidth > 0) {
			drawableRect.inset(borderWidth, borderWidth);
		}
		drawableRadius = Math.min(drawableRect.height() / 2f, drawableRect.width() / 2f);

		// Centre-crop the bitmap into the circle's square.
		float scale;
		float dx = 0;
		float dy = 0;
		int bw = bitmap.getWidth();
		int bh = bitmap.getHeight();
		// Compares aspect ratios by cross-multiplying. E.g. a 200x100 bitmap in a 72x72 square is
		// wider, so scale = 72 / 100 = 0.72, the scaled width is 144 and dx = (72 - 144) / 2 =
		// -36, cutting equal amounts off left and right.
		if (bw * drawableRect.height() > drawableRect.width() * bh) {
			scale = drawableRect.height() / (float) bh;
			dx = (drawableRect.width() - bw * scale) * 0.5f;
		} else {
			scale = drawableRect.width() / (float) bw;
			dy = (drawableRect.height() - bh * scale) * 0.5f;
		}
		shaderMatrix.set(null);
		shaderMatrix.setScale(scale, scale);
		// The offset is rounded to whole pixels (add 0.5, truncate), then moved to the square's
		// top-left, because the shader works in view coordinates.
		shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);
		bitmapPaint.getShader().setLocalMatrix(shaderMatrix);
		invalidate();
	}
}
