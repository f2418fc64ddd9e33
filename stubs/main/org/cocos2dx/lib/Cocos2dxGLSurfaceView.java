/*
 * Stand-in for the Cocos2d-x engine's GL view (the engine is not part of this project): a
 * GLSurfaceView with no render thread, so an event queued for the GL thread runs at once.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public void queueEvent(Runnable event) {
		event.run();
	}
}
