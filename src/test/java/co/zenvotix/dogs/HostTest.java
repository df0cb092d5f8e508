package co.zenvotix.dogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host that the tests share: a device knows its sound files, so every sound gets media info;
 * each test's application starts ImageLoader afresh, as each process on a device does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    Context context;

    @Before
    public void setUpHost() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDownHost() {
        ImageLoader.getInstance().destroy();
    }

    SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    void putInt(String name, int value) {
        prefs(name).edit().putInt(name, value).commit();
    }

    /**
     * Starts the screen that the intent names, as Android would.
     */
    @SuppressWarnings("unchecked")
    <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Starts the screen that the activity asked for last.
     */
    <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        ShadowLooper.idleMainLooper();
        return start(shadowOf(from).getNextStartedActivity());
    }
}
