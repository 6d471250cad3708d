/*
 * Subclasses pass their activity, layout and menu ids to the constructor and call OnCreate first
 * in their own OnCreate, so the base onCreate has run and the layout exists before they look up
 * views.
 */
package LanteLor.Android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.pelvovia.lantelor.R;

import mono.android.Runtime;

/** The screens' base: their layout and menu, and back. */
public class Screen
{
	Activity activity;
	int layout, menu;

	Screen (Activity activity, int layout, int menu)
	{
		this.activity = activity;
		this.layout = layout;
		this.menu = menu;
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		Runtime.callBase (activity, "onCreate", bundle);
		activity.setContentView (layout);
	}

	public boolean OnCreateOptionsMenu (Menu menu)
	{
		activity.getMenuInflater ().inflate (this.menu, menu);
		return true;
	}

	public void OnBackPressed ()
	{
		activity.finish ();
		// Called right after finish so the closing screen slides out to the right.
		activity.overridePendingTransition (R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
