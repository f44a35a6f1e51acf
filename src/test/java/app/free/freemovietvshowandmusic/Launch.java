/*
 * Boots MainActivity with native graphics so views really draw, waits on its main list through
 * Robot, then renders the whole decor view into an ARGB bitmap and writes it out as a PNG. The
 * steps run strictly in that order: launch, list, draw, save.
 */
package app.free.freemovietvshowandmusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.free.freemovietvshowandmusic.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not a test: surefire runs it only when named): starts the app
 * against the stand-in server and saves the main screen as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends ServerTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robot.launch();
        Robot.list(activity);
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A zero width or height makes
        // createBitmap throw, so the activity must already be laid out at this point.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect. The target directory must
            // already exist, or FileOutputStream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
