/*
 * Starts the app the way a launcher does and checks that the play screen opens titled Play, with a
 * bitmap in each of its eleven picture views. It then draws the whole window into a PNG and prints
 * the file's path. The class-level native graphics mode makes that drawing produce real pixels.
 */
package co.zenvotix.dogs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start, which the README's start command runs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends HostTest {

    @Test
    public void launcherOpensThePlayScreenWithItsElevenPictures() throws Exception {
        // The package manager resolves the manifest's launcher entry, and start's result is taken
        // as a CategoryActivity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        CategoryActivity play = start(launch);
        assertEquals("Play", play.getTitle().toString());
        int[] ids = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6,
                R.id.image7, R.id.image8, R.id.image9, R.id.image10, R.id.image11};
        for (int id : ids) {
            BitmapDrawable picture = (BitmapDrawable) ((ImageView) play.findViewById(id)).getDrawable();
            assertTrue(picture.getBitmap().getWidth() > 0);
        }

        // Runs pending layout first; createBitmap throws if the window still measures 0 wide or
        // high.
        ShadowLooper.idleMainLooper();
        View screen = play.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist there.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + play.getClass().getSimpleName() + ", titled \"" + play.getTitle()
                + "\"; its picture: " + file.getAbsolutePath());
    }
}
