/*
 * Application class with no overridden callbacks, which the empty method table reflects. Unlike
 * the other classes, it registers in onCreate rather than when the class loads, does so before the
 * superclass onCreate runs, and has no activating constructor.
 */
package lantelor.android;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.app.Application;

public class LanteLorApplication extends Application implements IGCUserPeer
{
	static final String __md_methods;
	static
	{
		__md_methods = 
			"";
	}



	public void onCreate ()
	{
		mono.android.Runtime.register ("LanteLor.Android.LanteLorApplication, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", LanteLorApplication.class, __md_methods);
		super.onCreate ();
	}

	ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
