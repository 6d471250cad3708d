/*
 * Plain Java peer with no Android base class and no callbacks. Its only work is registering an
 * empty method table, activating the managed object on construction and holding references in a
 * list built on first use.
 */
package lantelor.android;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class PatientDataItem implements IGCUserPeer
{
	static final String __md_methods;
	static
	{
		__md_methods = 
			"";
		mono.android.Runtime.register ("LanteLor.Android.PatientDataItem, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", PatientDataItem.class, __md_methods);
	}


	public PatientDataItem () throws java.lang.Throwable
	{
		super ();
		if (getClass () == PatientDataItem.class)
			TypeManager.Activate ("LanteLor.Android.PatientDataItem, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}

	ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}

	/**
	 * If nothing was ever added, this does nothing, because the list is still null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
