/*
 * Lets the user warp a bitmap by touch: the bitmap is split into an evenly spaced square grid of
 * vertices, and touches move the interior vertices. onDraw then renders the bitmap through the
 * moved grid with drawBitmapMesh. setWarpBitmap must run first, because it copies the bitmap and,
 * through initPaints and buildMesh, fills both the working and the rest-position vertex arrays.
 * onDraw fits and centres the bitmap in the view, and onTouchEvent reuses the scale and offsets
 * from the last draw to map touches into bitmap coordinates. The mode field picks the edit: 0
 * pulls vertices toward the touch, 1 pushes them away, 2 drags them along the recent finger
 * motion, and 3 eases them back toward their rest positions.
 */
package com;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quanovo.girlbodyshape.facewrap.Photowrap.Commonclasses.HomeScreen;

import java.util.ArrayList;
import java.util.List;

public class WarpView extends View {
	public boolean animating = false;
	private static final int GRID_LINE_COLOR = 0xff000000;
	private static final int BORDER_COLOR = 0xff000000;
	RectF borderRect;
	int radius;
	float divisions = 0;

	private int touchGridX, touchGridY;
	public boolean gridVisible;
	private Bitmap sourceBitmap;
	private Bitmap warpBitmap;
	private Paint gridPaint, clearPaint, borderPaint, circlePaint;
	private Matrix screenToMesh;
	/**
	 * Each array holds x,y pairs, with vertex i at indices 2i and 2i+1. baseMesh keeps the
	 * unwarped positions that applyPull eases back toward. After buildMesh, activeMesh is the same
	 * array as warpedMesh, so edits made through it are what onDraw renders.
	 */
	private float[] warpedMesh, baseMesh, activeMesh;
	public WarpView(Context context) {
		super(context);
		initMesh(HomeScreen.adWidth/6, HomeScreen.adWidth/6);
	}
	public WarpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMesh(HomeScreen.adWidth/6, HomeScreen.adWidth/6);
	}

	public WarpView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMesh(HomeScreen.adWidth/6, HomeScreen.adWidth/6);
	}
	private float offsetX, offsetY, scale;
	private int mode;
	private int columns, rows, vertexCount, meshSize;
	/**
	 * When rows equal columns, as every constructor passes, this is the float length of one grid
	 * row, 2*(columns+1). It is both the index where the second row starts and the row stride used
	 * by the edit loops.
	 */
	private int interiorStart;
	private List<PointF> touchPoints;
	/**
	 * The grid has (cols+1)*(rows+1) vertices. For example, 60 columns and rows give 3721 vertices
	 * and 7442 floats per array. divisions is a float so that buildMesh spaces vertices with float
	 * division.
	 */
	private void initMesh(int cols, int rows) {
		divisions = cols;
		warpedMesh = baseMesh = activeMesh = null;
		touchPoints = null;
		screenToMesh = null;

		borderRect = null;
		columns = cols;
		this.rows = rows;
		interiorStart = (columns + 1) + (this.rows + 1);
		meshSize = cols;
		vertexCount = (columns + 1) * (this.rows + 1);
		mode = 2;
		gridVisible = false;

		warpedMesh = new float[vertexCount * 2];
		baseMesh = new float[vertexCount * 2];
		screenToMesh = new Matrix();
		offsetX = offsetY = 0;
		borderRect = new RectF();
		touchPoints = new ArrayList<>();
		touchGridX = -9999;
	}
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void setWarpBitmap(Bitmap bitmap) {
		// The copy is a mutable ARGB_8888 bitmap, and it must exist before initPaints, because
		// buildMesh reads its size.
		sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		sourceBitmap.setHasAlpha(true);
		initPaints();
		invalidate();
	}
	public Bitmap getWarpBitmap(){
		
		return warpBitmap;
		
	}

	public final void initPaints() {

		setFocusable(true);
		gridPaint = new Paint();
		gridPaint.setColor(GRID_LINE_COLOR);
		gridPaint.setStrokeCap(Paint.Cap.ROUND);
		gridPaint.setStrokeJoin(Paint.Join.ROUND);
		clearPaint = new Paint();
		clearPaint.setColor(0x00000000);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		borderPaint = new Paint();
		borderPaint.setColor(BORDER_COLOR);
		borderPaint.setStyle(Paint.Style.FILL);
		circlePaint = new Paint();
		circlePaint.setStrokeWidth(2);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setColor(Color.GREEN);
		circlePaint.setAntiAlias(true);

		buildMesh();
	}
	/**
	 * Vertices are spaced width/divisions and height/divisions apart, so a 600-pixel-wide bitmap
	 * with 60 divisions puts a vertex every 10 pixels. The last row and column land exactly on the
	 * bitmap edges.
	 */
	private void buildMesh() {
		float bitmapWidth = sourceBitmap.getWidth();
		float bitmapHeight = sourceBitmap.getHeight();
		int index = 0;
		for (int y = 0; y <= columns; y++) {
			float fy = bitmapHeight * y / divisions;
			for (int x = 0; x <= columns; x++) {
				float fx = bitmapWidth * x / divisions;

				setPoint(warpedMesh, index, fx, fy);
				setPoint(baseMesh, index, fx, fy);
				activeMesh = warpedMesh;
				index += 1;
			}
		}
	}

	public void setMode(int index) {
		mode = index;
	}

	private static void setPoint(float[] array, int index, float x, float y) {
		array[index * 2 + 0] = x;
		array[index * 2 + 1] = y;
	}
	 @Override
	  protected void onDraw(Canvas canvas) {
		   if(sourceBitmap != null && !sourceBitmap.isRecycled() && clearPaint != null) {
			int sw= getWidth(),sh=getHeight();
			int bw = sourceBitmap.getWidth(), bh = sourceBitmap.getHeight();
			// The whole bitmap is fitted inside the view and centred. A 1080x1920 view with a
			// 1000x1500 bitmap gives scale 1.08, offsetX 0 and offsetY 150.
			scale = Math.min((float) sw / bw, (float) sh / bh);
			offsetX = (sw - ( scale * bw)) / 2;
			offsetY = (sh - ( scale * bh)) / 2;
		  
		  Matrix mtx = new Matrix();
		  mtx.postScale(scale, scale);
		  mtx.postTranslate(offsetX,offsetY);
		 
		  canvas.concat(mtx);

		  // The canvas is already scaled and translated, so the mesh stays in bitmap coordinates.
		  // The mesh has columns cells in each direction.
		  canvas.drawBitmapMesh(sourceBitmap, columns, columns, warpedMesh, 0, null, 0, null);
		  Matrix inv = new Matrix(mtx);
		  inv.invert(inv);
		  // The four strips outside the fitted bitmap are given in screen space and mapped back
		  // through the inverse matrix into canvas space. Filling them with borderPaint hides any
		  // part of the warped image dragged past the bitmap's area.
		  borderRect.set(0, 0, offsetX, sh );
		  inv.mapRect(borderRect);
		  canvas.drawRect(borderRect, borderPaint);
		  borderRect.set(sw - offsetX, 0, sw, sh);
		  inv.mapRect(borderRect);
		  canvas.drawRect(borderRect, borderPaint);
		  borderRect.set(0, 0, sw, offsetY);
		  inv.mapRect(borderRect);
		  canvas.drawRect(borderRect, borderPaint);
		  borderRect.set(0, sh - offsetY, sw, sh);
		  inv.mapRect(borderRect);
		  canvas.drawRect(borderRect, borderPaint);
		  if (gridVisible) {
		  int hcount = 1;
		  // This draws a line from each vertex to the next one in the array, skipping every
		  // (columns+1)th step so that no line joins the end of one row to the start of the next.
		  for (int m=0; m < warpedMesh.length-2; m=m+2)
		  {
			  if(hcount%(columns+1) != 0)
			  canvas.drawLine(warpedMesh[m], warpedMesh[m+1], warpedMesh[m+2], warpedMesh[m+3], gridPaint);
		        hcount++;
		  }
		  // lines from each vertex to the vertex one row (columns+1 positions) further on
		  int vcount = 1;
		  for (int m=0; m < warpedMesh.length-2*(columns+1)-1; m=m+2)
		  {
			  if(vcount%(columns+1) != 0)
			  canvas.drawLine(warpedMesh[m], warpedMesh[m+1], warpedMesh[m+2*(columns+1)], warpedMesh[m+2*(columns+1)+1], gridPaint);
			    vcount++;
		  }
		  canvas.drawPoints(warpedMesh, gridPaint);
		  }
		   }
		 
		  // While a grow or shrink animation runs, the circle is drawn at the last touch point
		  // with the animated radius. invalidate keeps requesting frames until a listener clears
		  // animating.
		  if(animating){
			  canvas.drawCircle(touchX, touchY, radius, circlePaint);
				invalidate();
			  
		  }
	  }

	  float touchX,touchY;
	  /**
	   * Each interior vertex moves toward its baseMesh position by the fraction delta, so vertices
	   * near the touch snap back most. For example, delta 0.5 halves the remaining offset.
	   */
	  private void applyPull(float x, float y) {
		  float vx, vy, xb, yb, delta;
		  if(activeMesh == null) return;
		  float[] mesh = activeMesh;
		  // Rows 1 to columns-1 are visited two floats at a time. The remainder test drops each
		  // row's first vertex (remainder 0) and last vertex (remainder 2*columns), so the outer
		  // frame never moves.
		  for (int k=interiorStart; k < interiorStart*columns; k=k+2) {
			  // skip the first and last vertex of each row
              if ((k % interiorStart == 0)||(k % interiorStart == (columns+rows))) continue;
			  vx = x - mesh[k + 0];
			  vy = y - mesh[k + 1];
			  xb = baseMesh[k + 0] - mesh[k + 0];
			  yb = baseMesh[k + 1] - mesh[k + 1];
			  // The falloff radius is columns/2 in integer division. With 60 columns, a vertex 15
			  // pixels from the touch gets delta 0.5, and one 30 or more pixels away gets 0 and
			  // stays put.
			  delta = (float) (1 - Math.sqrt(vx * vx + vy * vy) / (columns / 2));
			  delta = delta < 0 ? 0 : delta;
			  activeMesh[k + 0] = mesh[k + 0] + xb*delta;
			  activeMesh[k + 1] = mesh[k + 1] + yb*delta;
		  }
	  } 
	  float lastDeltaX=0;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clearing the history on a new press keeps a drag from averaging in motion from the
		// previous gesture.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			touchPoints.clear();
		}
		float[] dst = new float[2];
		// This undoes onDraw's centring and scaling to turn view coordinates into bitmap
		// coordinates. It uses the scale and offsets from the most recent draw, so they are zero
		// until the first draw.
		dst[0]=-offsetX/scale+(event.getX()/scale);
		dst[1] = -offsetY/scale+( event.getY()/scale);
		screenToMesh.mapPoints(dst);
		touchGridX = (int) dst[0];
		touchGridY = (int) dst[1];
		float x= dst[0], y=dst[1];
		
		touchX = dst[0];
		touchY = dst[1];
		if(mode==1){
			// The circle radius grows from 0 to half of adWidth/6 over 500 ms while the mesh is
			// edited once for this event.
			ValueAnimator va = ValueAnimator.ofInt(0,(HomeScreen.adWidth/6) /2);
			int mDuration =500; //in millis
			va.setDuration(mDuration);

			va.addUpdateListener(new GrowUpdateListener());
			va.addListener(new GrowAnimatorListener());

			va.start();
			float x0 = x, y0 = y;
			float vx, vy, delta;
			if(activeMesh != null) {
			float[] mesh = activeMesh;
			for (int k=interiorStart; k < interiorStart*columns; k=k+2) {
				if ((k % interiorStart == 0)||(k % interiorStart == (columns+rows))) continue;
				vx = x0 - mesh[k + 0];
				vy = y0 - mesh[k + 1];
				delta = (float) (1 - Math.sqrt(vx * vx + vy * vy) / (columns / 2));
				delta = delta < 0 ? 0 : delta;
				// Scaling by 0.05 keeps each event's change small. Subtracting the vector toward
				// the touch pushes nearby vertices outward, enlarging that region.
				delta*=0.05f;
				lastDeltaX = vx * delta;
				activeMesh[k + 0] = mesh[k + 0] - vx * delta;
				activeMesh[k + 1] = mesh[k + 1] - vy * delta;
			}
			}

		}
		if(mode==0){
			
				// This is the reverse of mode 1: the radius animates down to 0, and vertices move
				// toward the touch by 5% of their distance times the falloff, shrinking that
				// region.
				ValueAnimator va = ValueAnimator.ofInt((HomeScreen.adWidth/6) /2,0);
				int mDuration = 500; //in millis
				va.setDuration(mDuration);

				va.addUpdateListener(new ShrinkUpdateListener());
				va.addListener(new ShrinkAnimatorListener());

				va.start();
				final float x0 = x, y0 = y;
				float vx, vy, delta;
				if(activeMesh != null) {
				float[] mesh = activeMesh;
				for (int k=interiorStart; k < interiorStart*columns; k=k+2) {
					if ((k % interiorStart == 0)||(k % interiorStart == (columns+rows))) continue;
					vx = x0 - mesh[k + 0];
					vy = y0 - mesh[k + 1];
					delta = (float) (1 - Math.sqrt(vx * vx + vy * vy) / (columns / 2));
					delta = delta < 0 ? 0 : delta;
					delta*=0.05f;
					activeMesh[k + 0] = mesh[k + 0] + vx * delta;
					activeMesh[k + 1] = mesh[k + 1] + vy * delta;
					lastDeltaX = vx * delta;
            }
				}

		}
		if(mode==2){ //drag
			float x0 = x, y0 = y;
			float vx, vy, delta;
			if(activeMesh != null) {
			float[] mesh = activeMesh;
			touchPoints.add(new PointF(x0, y0));
			// Only the last ten touch positions are kept, so the drag follows recent motion.
			final int MAX_POINTS = 10;
			if(touchPoints.size()>MAX_POINTS){
				touchPoints.remove(0);
			}
			if(touchPoints.size()>=2){
				float dsx=0,dsy=0;
				float lx = touchPoints.get(0).x,ly=touchPoints.get(0).y,nx,ny;
				for(int p =1;p<touchPoints.size();p++){
					nx = touchPoints.get(p).x;
					ny = touchPoints.get(p).y;
					dsx+= (nx-lx);
					dsy+= (ny-ly);
					lx=nx;
					ly=ny;
				}
				// The summed steps equal the last point minus the first, divided by the point
				// count. Ten points spanning 90 pixels give a shift of 9 pixels, scaled by half
				// the falloff.
				dsx/=touchPoints.size();
				dsy/=touchPoints.size();
				for (int k=interiorStart; k < interiorStart*columns; k=k+2) {
					if ((k % interiorStart == 0)||(k % interiorStart == (columns+rows))) continue;
					vx = x0 - mesh[k + 0];
					vy = y0 - mesh[k + 1];
					delta = (float) (1 - Math.sqrt(vx * vx + vy * vy) / (columns / 2));
					delta = delta < 0 ? 0 : delta;
					delta*=0.5f;
					activeMesh[k + 0] = mesh[k + 0] + dsx * delta;
					activeMesh[k + 1] = mesh[k + 1] + dsy * delta;
				}
			}
			}
			animating=false;
		}
		if(mode==3){
			applyPull(dst[0], dst[1]);
			animating=false;
		}
		invalidate();
		return true;
	}

	/**
	 * Each animation frame stores the animated value as the circle radius and requests a redraw.
	 */
	final class GrowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		@Override
		public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
			Integer value = (Integer) valueAnimator.getAnimatedValue();
			radius = value;
			animating=true;
			invalidate();
		}
	}

	/**
	 * Start sets animating, and repeat, end or cancel clears it, which stops onDraw's
	 * self-invalidation loop.
	 */
	final class GrowAnimatorListener implements Animator.AnimatorListener {
		@Override
		public final void onAnimationStart(final Animator animation) {
			animating = true;
			invalidate();
		}

		@Override
		public final void onAnimationRepeat(final Animator animation) {
			animating = false;
			invalidate();
		}

		@Override
		public final void onAnimationEnd(final Animator animation) {
			animating = false;
			invalidate();
		}

		@Override
		public final void onAnimationCancel(final Animator animation) {
			animating = false;
			invalidate();
		}
	}
	/**
	 * This works like the grow update listener, but it is fed by the descending animator that mode
	 * 0 starts.
	 */
	final class ShrinkUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		@Override
		public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
			Integer value = (Integer) valueAnimator.getAnimatedValue();
			radius = value;
			animating=true;
			invalidate();
		}
	}

	/**
	 * This handles the shrink animation's lifecycle the same way the grow listener does, so the
	 * circle disappears when the animation finishes or is cancelled.
	 */
	final class ShrinkAnimatorListener implements Animator.AnimatorListener {
		@Override
		public final void onAnimationStart(final Animator animation) {
			animating = true;
			invalidate();
		}

		@Override
		public final void onAnimationRepeat(final Animator animation) {
			animating = false;
			invalidate();
		}

		@Override
		public final void onAnimationEnd(final Animator animation) {
			animating = false;
			invalidate();
		}

		@Override
		public final void onAnimationCancel(final Animator animation) {
			animating = false;
			invalidate();
		}
	}
}
