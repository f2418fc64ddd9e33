/*
 * Application subclass that adds nothing to the default startup.
 */
package com.zalsavo.gd;

import android.app.Application;

public class GdApplication extends Application
{
	@Override
	public void onCreate ()
	{
		super.onCreate ();
	}
}
