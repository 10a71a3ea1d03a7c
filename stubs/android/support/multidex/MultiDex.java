// Stand-in for the support multidex library: this runtime needs no extra dex files installed.
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
