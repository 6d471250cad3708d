/*
 * Adapter whose four BaseAdapter methods are all answered by native code, so the item count, the
 * items, their ids and the cell views all come from the managed adapter registered in the static
 * block.
 */
package lantelor.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class GridViewAdapter extends BaseAdapter implements IGCUserPeer
{
	static final String __md_methods;
	static
	{
		// Each native name is paired with its JNI signature; for example, getItemId takes an I
		// (int) and returns a J (long).
		__md_methods = 
			"n_getCount:()I:GetGetCountHandler\n" +
			"n_getItem:(I)Ljava/lang/Object;:GetGetItem_IHandler\n" +
			"n_getItemId:(I)J:GetGetItemId_IHandler\n" +
			"n_getView:(ILandroid/view/View;Landroid/view/ViewGroup;)Landroid/view/View;:GetGetView_ILandroid_view_View_Landroid_view_ViewGroup_Handler\n" +
			"";
		mono.android.Runtime.register ("LanteLor.Android.GridViewAdapter, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", GridViewAdapter.class, __md_methods);
	}


	public GridViewAdapter () throws java.lang.Throwable
	{
		super ();
		if (getClass () == GridViewAdapter.class)
			TypeManager.Activate ("LanteLor.Android.GridViewAdapter, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public int getCount ()
	{
		return n_getCount ();
	}

	private native int n_getCount ();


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
	 * Android passes a recycled cell as p1, or null when none is available, and p2 is the grid.
	 * The native code decides whether to reuse p1, and its View is returned unchanged.
	 */
	public View getView (int p0, View p1, ViewGroup p2)
	{
		return n_getView (p0, p1, p2);
	}

	private native View n_getView (int p0, View p1, ViewGroup p2);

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
