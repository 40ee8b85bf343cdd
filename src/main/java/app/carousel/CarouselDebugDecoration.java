/*
 * Debug item decoration for a carousel. For each entry of keylines, b draws one line across the
 * RecyclerView: vertical at x = 0 when the layout manager's A0() is true, horizontal at y = 0
 * otherwise. The line ends come from the layout manager's q helper, whose b value selects which
 * padding terms apply. b casts getLayoutManager() to CarouselLayoutManager, so the decoration must
 * only be added to a RecyclerView that uses one.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.brinonex.app.R;

import d1.k0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.carousel.c;
import app.carousel.d_2;

public final class CarouselDebugDecoration extends k0_2 {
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
    public final void b(Canvas canvas, RecyclerView recyclerView) {
        int start;
        int end;
        // Each draw replaces the 5 px stroke set in the constructor with the keyline width
        // dimension resource.
        float dimension = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint linePaint = this.paint;
        linePaint.setStrokeWidth(dimension);
        for (d_2 keyline : (List<d_2>) this.keylines) {
            ThreadLocal tempArray = b0.a_2.a;
            // Line colour: magenta blended towards blue at fraction 0
            float inverse = 1.0f - 0.0f;
            float alpha = Color.alpha(Color.BLUE) * 0.0f + Color.alpha(Color.MAGENTA) * inverse;
            float red = Color.red(Color.BLUE) * 0.0f + Color.red(Color.MAGENTA) * inverse;
            float green = Color.green(Color.BLUE) * 0.0f + Color.green(Color.MAGENTA) * inverse;
            float blue = Color.blue(Color.BLUE) * 0.0f + Color.blue(Color.MAGENTA) * inverse;
            linePaint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).A0()) {
                c cVar = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                // A q.b of 0 gives a line from 0 to c.o; any other value runs from c.G() to c.o
                // minus c.D().
                switch (cVar.b) {
                    case 0:
                        start = 0;
                        break;
                    default:
                        start = cVar.c.G();
                        break;
                }
                float startY = (float) start;
                c cVar2 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                switch (cVar2.b) {
                    case 0:
                        end = cVar2.c.o;
                        break;
                    default:
                        end = cVar2.c.o - cVar2.c.D();
                        break;
                }
                canvas.drawLine(0.0f, startY, 0.0f, (float) end, linePaint);
            } else {
                c cVar3 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                // The horizontal case mirrors it: a q.b of 0 spans c.E() to c.n minus c.F(), and
                // any other value spans 0 to c.n.
                switch (cVar3.b) {
                    case 0:
                        start = cVar3.c.E();
                        break;
                    default:
                        start = 0;
                        break;
                }
                float startX = (float) start;
                c cVar4 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q;
                int endX = 0;
                switch (cVar4.b) {
                    case 0:
                        endX = cVar4.c.n - cVar4.c.F();
                        break;
                    default:
                        endX = cVar4.c.n;
                        break;
                }
                canvas.drawLine(startX, 0.0f, (float) endX, 0.0f, linePaint);
            }
        }
    }
}
