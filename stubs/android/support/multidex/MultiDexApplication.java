// Stand-in for the support multidex library: a plain Application, as this runtime loads all classes.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
