/*
 * The Java activity Android creates for the image selection screen; each callback it overrides
 * goes to a native method that Runtime.register binds from the lines of __md_methods when the
 * class loads. The constructor attaches the managed LanteLor.Android.SelectImagesActivity peer,
 * and refList holds strong references so that peer stays alive with this activity.
 */
package lantelor.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class SelectImagesActivity extends Activity implements IGCUserPeer
{
	static final String __md_methods;
	static
	{
		// Each line is name:descriptor:handler and must match a native declared below, e.g.
		// n_onActivityResult takes two ints and an Intent and returns void.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onCreateOptionsMenu:(Landroid/view/Menu;)Z:GetOnCreateOptionsMenu_Landroid_view_Menu_Handler\n" +
			"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"n_onBackPressed:()V:GetOnBackPressedHandler\n" +
			"";
		mono.android.Runtime.register ("LanteLor.Android.SelectImagesActivity, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", SelectImagesActivity.class, __md_methods);
	}


	public SelectImagesActivity () throws java.lang.Throwable
	{
		super ();
		// Only the exact class activates this peer, so a subclass does not get a second or wrong
		// managed object.
		if (getClass () == SelectImagesActivity.class)
			TypeManager.Activate ("LanteLor.Android.SelectImagesActivity, LanteLor, Version=1.3.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (Bundle p0)
	{
		n_onCreate (p0);
	}

	private native void n_onCreate (Bundle p0);


	public boolean onCreateOptionsMenu (Menu p0)
	{
		return n_onCreateOptionsMenu (p0);
	}

	private native boolean n_onCreateOptionsMenu (Menu p0);


	public boolean onOptionsItemSelected (MenuItem p0)
	{
		return n_onOptionsItemSelected (p0);
	}

	private native boolean n_onOptionsItemSelected (MenuItem p0);


	public void onActivityResult (int p0, int p1, Intent p2)
	{
		n_onActivityResult (p0, p1, p2);
	}

	private native void n_onActivityResult (int p0, int p1, Intent p2);


	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	private native void n_onBackPressed ();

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
