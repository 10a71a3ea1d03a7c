// Stand-in for Fabric: there is no crash or event service here, so starting its kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
