/*
 * Holds the app-wide state that the screens share: the LevelQueue that AnswersActivity reads
 * through getDataStore, and a static application context. onCreate stores that context and
 * initialises the ImageLoader singleton.
 */
package co.zenvotix.dogs;

import android.app.Application;
import android.content.Context;

import co.zenvotix.dogs.game.LevelQueue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class DogsApplication extends Application
{
    private LevelQueue dataStore;
    /**
     * Stays null until onCreate runs; getAppContext returns null if it is called before then.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public LevelQueue getDataStore()
    {
     return dataStore;
    }

    /**
     * Replaces the queue for every screen, because each one reads the same instance from the
     * application.
     */
    public void setDataStore(LevelQueue dataStore)
    {
     this.dataStore = dataStore;
    }
    
   @Override
   public void onCreate()
   {
      super.onCreate();
      appContext = getApplicationContext();
      // The screens load their pictures through ImageLoader, which refuses to work before init.
      ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));
   }
}
