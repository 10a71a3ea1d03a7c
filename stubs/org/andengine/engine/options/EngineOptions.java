// Stand-in for AndEngine GLES2 (an engine and renderer that cannot run here; nothing is drawn).
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
    private final AudioOptions mAudioOptions = new AudioOptions();
    private final Camera mCamera;

    public EngineOptions(boolean fullscreen, ScreenOrientation orientation, FillResolutionPolicy policy, Camera camera) { mCamera = camera; }
    public AudioOptions getAudioOptions() { return mAudioOptions; }
    public Camera getCamera() { return mCamera; }
}
