/*
 * List adapter that hands the count, item lookup, ids and row views to native code, so the list
 * shows whatever the managed adapter supplies. Its registration and activation mirror the grid
 * adapter's.
 */
package lantelor.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class PatientDataListViewAdapter extends BaseAdapter implements IGCUserPeer
{
	static final String __md_methods;
	static
	{
		__md_methods = 
			"n_getCount:()I:GetGetCountHandler\n" +
			"n_getItem:(I)Ljava/lang/Object;:GetGetItem_IHandler\n" +
			"n_getItemId:(I)J:GetGetItemId_IHandler\n" +
			"n_getView:(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetView_ILandroid_view_View_Landroid_view_ViewGroup_Handler\n" +
			"";
		mono.android.Runtime.register ("LanteLor.Android.PatientDataListViewAdapter, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", PatientDataListViewAdapter.class, __md_methods);
	}


	public PatientDataListViewAdapter () throws java.lang.Throwable
	{
		super ();
		if (getClass () == PatientDataListViewAdapter.class)
			TypeManager.Activate ("LanteLor.Android.PatientDataListViewAdapter, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public int getCount ()
	{
		return n_getCount ();
	}

	private native int n_getCount ();


	/**
	 * Android calls this with positions from 0 to getCount() minus one, and the native item comes
	 * back as a plain Object.
	 */
	public java.lang.Object getItem (int p0)
	{
		return n_getItem (p0);
	}

	private native java.lang.Object n_getItem (int p0);


	public long getItemId (int p0)
	{
		return n_getItemId (p0);
	}

	private native long n_getItemId (int p0);


	/**
	 * p1 is a recycled row view or null, and p2 is the list; the row that the native side builds
	 * or refills is returned unchanged.
	 */
	public View getView (int p0, View p1, ViewGroup p2)
	{
		return n_getView (p0, p1, p2);
	}

	private native View n_getView (int p0, View p1, ViewGroup p2);

	ArrayList refList;
	/**
	 * Each added object stays strongly reachable from this adapter until monodroidClearReferences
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
