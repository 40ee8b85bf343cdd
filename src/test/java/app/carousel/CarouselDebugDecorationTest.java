/*
 * Checks in Robolectric that CarouselDebugDecoration, once added to a RecyclerView with a
 * CarouselLayoutManager and drawn once, has a paint whose stroke width equals the
 * m3_carousel_debug_keyline_width dimension.
 */
package app.carousel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;

import androidx.recyclerview.widget.RecyclerView;

import com.brinonex.app.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarouselDebugDecorationTest {
    @Test
    public void drawsOverCarouselWithKeylineWidth() {
        // Wraps the application in the app theme so views built from this context get the app's
        // styled attributes.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new CarouselLayoutManager());
        CarouselDebugDecoration decoration = new CarouselDebugDecoration();
        recyclerView.addItemDecoration(decoration);
        // A bitmap-backed 100 by 100 canvas gives the draw call a real target, so the item
        // decorations run before the width is read.
        recyclerView.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        float width = context.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        // The 0.001 tolerance allows for float rounding.
        assertEquals(width, decoration.paint.getStrokeWidth(), 0.001f);
    }
}
