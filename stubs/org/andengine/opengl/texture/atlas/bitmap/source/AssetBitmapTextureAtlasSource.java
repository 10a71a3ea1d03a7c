// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** An image asset's size, decoded from the asset. */
public class AssetBitmapTextureAtlasSource {
    private final int mWidth, mHeight;

    private AssetBitmapTextureAtlasSource(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
    public static AssetBitmapTextureAtlasSource create(AssetManager assets, String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = assets.open(path)) { BitmapFactory.decodeStream(in, null, o); } catch (IOException e) { throw new RuntimeException(e); }
        return new AssetBitmapTextureAtlasSource(o.outWidth, o.outHeight);
    }
    public int getTextureWidth() { return mWidth; }
    public int getTextureHeight() { return mHeight; }
}
