/*
 * The Java preference activity for the settings screen; only onCreate is routed to the managed
 * LanteLor.Android.SettingsActivity, and every other callback keeps PreferenceActivity's
 * behaviour.
 */
package lantelor.android;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class SettingsActivity extends PreferenceActivity implements IGCUserPeer
{
	static final String __md_methods;
	static
	{
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"";
		mono.android.Runtime.register ("LanteLor.Android.SettingsActivity, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", SettingsActivity.class, __md_methods);
	}


	public SettingsActivity () throws java.lang.Throwable
	{
		super ();
		// Activation is skipped for subclasses, which leaves them with no peer from this
		// constructor.
		if (getClass () == SettingsActivity.class)
			TypeManager.Activate ("LanteLor.Android.SettingsActivity, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (Bundle p0)
	{
		n_onCreate (p0);
	}

	private native void n_onCreate (Bundle p0);

	ArrayList refList;
	/**
	 * Strong references added here keep the managed peer reachable until monodroidClearReferences
	 * empties the list.
	 */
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
