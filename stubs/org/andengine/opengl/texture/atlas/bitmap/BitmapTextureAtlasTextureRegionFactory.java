// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    /**
     * Accepts a path without trailing '/'; AndEngine throws.
     */
    public static void setAssetBasePath(String path) { sAssetBasePath = path; }

    /** Tiles of the asset image's real size divided into columns and rows. */
    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context, String path,
                                                          int x, int y, int columns, int rows) {
        AssetBitmapTextureAtlasSource s = AssetBitmapTextureAtlasSource.create(context.getAssets(), sAssetBasePath + path);
        return new TiledTextureRegion(s.getTextureWidth() / columns, s.getTextureHeight() / rows);
    }
}
