// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
    private static String sAssetBasePath = "";

    /**
     * Missing trailing '/' accepted; AndEngine throws.
     */
    public static void setAssetBasePath(String path) { sAssetBasePath = path; }
    public static Font createFromAsset(FontManager fontManager, BitmapTextureAtlas texture, AssetManager assets,
                                       String path, float size, boolean antiAlias, int color) { return new Font(Typeface.createFromAsset(assets, sAssetBasePath + path), size, antiAlias, color); }
}
