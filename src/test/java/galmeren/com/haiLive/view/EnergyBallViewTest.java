/*
 * Draws EnergyBallView into a 200x200 bitmap and checks that the fill colour appears below the
 * level line but not above it.
 */
package galmeren.com.haiLive.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode actually renders the drawing, so getPixel reflects what the view drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnergyBallViewTest {

    /** The server's percentage arrives as a fraction: 0.45 fills the ball up to 45% of its height. */
    @Test
    public void fillsTheBallUpToItsProgress() {
        EnergyBallView view = new EnergyBallView(RuntimeEnvironment.getApplication());
        view.setProgress(0.45f);
        // EXACTLY 200 in both directions fixes the size regardless of how the view measures
        // itself.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // The level line is at 200 - 0.45 * 200 = 110.
        assertEquals(EnergyBallView.ENERGY_COLOR, bitmap.getPixel(100, 120));
        // Row 100 lies 10 px above the line at 110 and must be unfilled, while row 120 lies 10 px
        // below it; both samples are at the horizontal centre.
        assertNotEquals(EnergyBallView.ENERGY_COLOR, bitmap.getPixel(100, 100));
    }
}
