package com.quanovo.girlbodyshape.facewrap.Photowrap.photoslimmerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.quanovo.girlbodyshape.facewrap.BodyshapingPerfectshape.R;

/**
 * This is a sample of using the drawBitmapMesh API in a View
 */
public class BitmapMesh extends Activity {

    private static final class MeshView extends View {
        private final Bitmap mBitmap;

        public MeshView(Context c) {
            super(c);

            setFocusable(true);

            mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_bkg);
            float bitmapWidth = mBitmap.getWidth(), bitmapHeight = mBitmap.getHeight();
            int index = 0;

            // The grid is 5 by 5 cells, so it has 6 by 6 = 36 vertices stored as x,y pairs (72
            // floats). These bounds must match the 5, 5 passed to drawBitmapMesh and the array
            // sizes.
            for (int y = 0; y <= 5; y++) {
                float fy = bitmapHeight * y / 5;
                for (int x = 0; x <= 5; x++) {
                    float fx = bitmapWidth * x / 5;
                    setPoint(meshVerts, index, fx, fy);
                    setPoint(origVerts, index, fx, fy);
                    index++;
                }
            }

            // The mesh is drawn shifted by (10, 10). mInverse maps touch coordinates back into
            // unshifted bitmap space so they line up with the vertices.
            mTranslateMatrix.setTranslate(10, 10);
            mTranslateMatrix.invert(mInverse);
        }

        /**
         * @param points The array of float data
         * @param i      The index of the point
         * @param x      The x coordinate of the point
         * @param y      The y coordinate of the point
         */
        private static void setPoint(float points[], int i, float x, float y) {
            points[i * 2 + 0] = x;
            points[i * 2 + 1] = y;
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            // Orig bkgnd gray
            canvas.drawColor(0xFFCCCCCC);

            canvas.concat(mTranslateMatrix);

            // Perform the actual point-jiggling, with everything set up, do the drawing.
            canvas.drawBitmapMesh(mBitmap, 5, 5, meshVerts, 0, null, 0, null);
        }

        @Override
        public final boolean onTouchEvent(MotionEvent event) {
            float[] pt = {event.getX(), event.getY()};
            mInverse.mapPoints(pt);
            int x = (int) pt[0];
            int y = (int) pt[1];
            // Work is skipped when the integer touch position has not changed. mLastX starts at
            // -9999, so the first touch always recomputes.
            if (mLastX != x || mLastY != y) {
                mLastX = x;
                mLastY = y;
                float cx = pt[0];
                float cy = pt[1];

                final float[] orig = origVerts;
                final float[] verts = meshVerts;
                for (int i = 0; i < verts.length; i += 2) {
                    float x0 = orig[i + 0];
                    float y0 = orig[i + 1];
                    float dx = cx - x0;
                    float dy = cy - y0;
                    float dd = dx * dx + dy * dy;
                    float d = (float) Math.sqrt(dd);
                    // Pull strength falls off with the cube of the distance to the touch point
                    float pull = 10000 / (dd + 0.000001f);

                    // After both divisions pull is about 10000 / d³. At d = 10, pull = 10; at d =
                    // 25, pull = 10000 / 15625 = 0.64. The tiny addends keep a touch exactly on a
                    // vertex from dividing by zero.
                    pull /= (d + 0.000001f);

                    // A pull of 1 or more would move the vertex past the touch point, so it snaps
                    // onto it instead. This happens within about 21.5 px, since 21.5³ ≈ 10000.
                    if (pull >= 1) {
                        verts[i + 0] = cx;
                        verts[i + 1] = cy;

                    } else {
                        // Displacement always starts from origVerts, so the warp never builds up
                        // over successive moves.
                        verts[i + 0] = x0 + dx * pull;
                        verts[i + 1] = y0 + dy * pull;
                    }
                }
                invalidate();
            }
            // Every event is consumed so that move events keep arriving after the down event.
            return true;
        }

        // Matrix used to both concat and invert to bring us back to 0,0
        private final Matrix mTranslateMatrix = new Matrix();
        private final Matrix mInverse = new Matrix();

        private int mLastX = -9999;
        private int mLastY;

        private final float meshVerts[] = new float[(5 + 1) * (5 + 1) * 2];    // Viewable verts
        private final float origVerts[] = new float[(5 + 1) * (5 + 1) * 2];    // Orig locations for verts
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new MeshView(this));
    }
}
