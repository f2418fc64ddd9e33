/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not part of this project): it puts
 * on screen a FrameLayout holding the GL view that onCreateView returns, and nothing more.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {

	protected Cocos2dxGLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frameLayout = new FrameLayout(this);
		mGLSurfaceView = onCreateView();
		frameLayout.addView(mGLSurfaceView);
		setContentView(frameLayout);
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
