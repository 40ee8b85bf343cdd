/*
 * Debug item decoration for a carousel. For each entry of keylines, onDrawOver draws one line
 * across the RecyclerView: vertical at x = 0 when the layout manager is horizontal, horizontal at
 * y = 0 otherwise. The line ends come from the layout manager, whose orientation selects which
 * padding terms apply. It casts getLayoutManager() to CarouselLayoutManager, so the decoration must
 * only be added to a RecyclerView that uses one.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.brinonex.app.R;

import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends ItemDecoration {
    /**
     * Unmodifiable view over the list made in the constructor; callers cannot add entries through
     * this field.
     */
    public final List keylines;
    public final Paint paint;

    public CarouselDebugDecoration() {
        ArrayList arrayList = new ArrayList();
        this.paint = new Paint();
        this.keylines = Collections.unmodifiableList(arrayList);
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(Color.MAGENTA);
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int start;
        int end;
        // Each draw replaces the 5 px stroke set in the constructor with the keyline width
        // dimension resource.
        float dimension = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint linePaint = this.paint;
        linePaint.setStrokeWidth(dimension);
        for (Object keyline : this.keylines) {
            // Line colour: magenta blended towards blue at fraction 0
            float inverse = 1.0f - 0.0f;
            float alpha = Color.alpha(Color.BLUE) * 0.0f + Color.alpha(Color.MAGENTA) * inverse;
            float red = Color.red(Color.BLUE) * 0.0f + Color.red(Color.MAGENTA) * inverse;
            float green = Color.green(Color.BLUE) * 0.0f + Color.green(Color.MAGENTA) * inverse;
            float blue = Color.blue(Color.BLUE) * 0.0f + Color.blue(Color.MAGENTA) * inverse;
            linePaint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            CarouselLayoutManager layoutManager = (CarouselLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.isHorizontal()) {
                // An orientation of 0 gives a line from 0 to the height; any other value runs from
                // the top padding to the height minus the bottom padding.
                switch (layoutManager.getOrientation()) {
                    case 0:
                        start = 0;
                        break;
                    default:
                        start = layoutManager.getPaddingTop();
                        break;
                }
                float startY = (float) start;
                switch (layoutManager.getOrientation()) {
                    case 0:
                        end = layoutManager.getHeight();
                        break;
                    default:
                        end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
                        break;
                }
                canvas.drawLine(0.0f, startY, 0.0f, (float) end, linePaint);
            } else {
                // The horizontal case mirrors it: an orientation of 0 spans the left padding to the
                // width minus the right padding, and any other value spans 0 to the width.
                switch (layoutManager.getOrientation()) {
                    case 0:
                        start = layoutManager.getPaddingLeft();
                        break;
                    default:
                        start = 0;
                        break;
                }
                float startX = (float) start;
                int endX = 0;
                switch (layoutManager.getOrientation()) {
                    case 0:
                        endX = layoutManager.getWidth() - layoutManager.getPaddingRight();
                        break;
                    default:
                        endX = layoutManager.getWidth();
                        break;
                }
                canvas.drawLine(startX, 0.0f, (float) endX, 0.0f, linePaint);
            }
        }
    }
}
