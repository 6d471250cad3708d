/*
 * Activity that forwards creation, both kinds of menu and the back key to native methods and
 * returns their booleans unchanged. It follows the same registration, activation and
 * reference-list pattern as the other activities, but it has no dialog callback.
 */
package lantelor.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class DicomizeActivity extends Activity implements IGCUserPeer
{
	static final String __md_methods;
	static
	{
		// There are six entries, one for each native method below, each written as name, JNI
		// signature and handler lookup. The Z and V at the end of a signature are the boolean and
		// void return types.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onCreateContextMenu:(Landroid/view/ContextMenu;Landroid/view/View;Landroid/view/ContextMenu$ContextMenuInfo;)V:GetOnCreateContextMenu_Landroid_view_ContextMenu_Landroid_view_View_Landroid_view_ContextMenu_ContextMenuInfo_Handler\n" +
			"n_onContextItemSelected:(Landroid/view/MenuItem;)Z:GetOnContextItemSelected_Landroid_view_MenuItem_Handler\n" +
			"n_onCreateOptionsMenu:(Landroid/view/Menu;)Z:GetOnCreateOptionsMenu_Landroid_view_Menu_Handler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
			"";
		mono.android.Runtime.register ("LanteLor.Android.DicomizeActivity, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", DicomizeActivity.class, __md_methods);
	}


	public DicomizeActivity () throws java.lang.Throwable
	{
		super ();
		// Activation runs only when this exact class is instantiated, with an empty constructor
		// signature and no arguments, so a subclass is not activated twice.
		if (getClass () == DicomizeActivity.class)
			TypeManager.Activate ("LanteLor.Android.DicomizeActivity, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (Bundle p0)
	{
		n_onCreate (p0);
	}

	private native void n_onCreate (Bundle p0);


	public void onCreateContextMenu (ContextMenu p0, View p1, ContextMenu.ContextMenuInfo p2)
	{
		n_onCreateContextMenu (p0, p1, p2);
	}

	private native void n_onCreateContextMenu (ContextMenu p0, View p1, ContextMenu.ContextMenuInfo p2);


	/**
	 * If the native handler returns true, Android treats the context item as consumed; false lets
	 * it go on to other handlers.
	 */
	public boolean onContextItemSelected (MenuItem p0)
	{
		return n_onContextItemSelected (p0);
	}

	private native boolean n_onContextItemSelected (MenuItem p0);


	public boolean onCreateOptionsMenu (Menu p0)
	{
		return n_onCreateOptionsMenu (p0);
	}

	private native boolean n_onCreateOptionsMenu (Menu p0);


	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();


	public boolean onOptionsItemSelected (MenuItem p0)
	{
		return n_onOptionsItemSelected (p0);
	}

	private native boolean n_onOptionsItemSelected (MenuItem p0);

	/**
	 * The list is created when the first reference is added; clearing empties it but keeps the
	 * list object for later use.
	 */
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
