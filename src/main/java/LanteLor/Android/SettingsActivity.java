/*
 * Shows the preference screen and reads from it the address, port and AE titles that make a
 * DicomNode for a named node such as "pacs1" or "ris2".
 */
package LanteLor.Android;

import android.content.*;
import android.os.Bundle;
import android.preference.*;

import com.pelvovia.lantelor.R;

import dicom.DicomNode;
import mono.android.Runtime;

public class SettingsActivity
{
	lantelor.android.SettingsActivity activity;

	public SettingsActivity (lantelor.android.SettingsActivity activity)
	{
		this.activity = activity;
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		Runtime.callBase (activity, "onCreate", bundle);
		activity.addPreferencesFromResource (R.xml.preferences);
	}

	static SharedPreferences Settings (Context context)
	{
		// With readAgain false the XML defaults are written only once, so later user edits are
		// kept.
		PreferenceManager.setDefaultValues (context, R.xml.preferences, false);
		return PreferenceManager.getDefaultSharedPreferences (context);
	}

	static DicomNode Node (Context context, String node)
	{
		SharedPreferences settings = Settings (context);
		// The port is stored as a string; a missing or non-numeric one makes parseInt throw
		// NumberFormatException.
		return new DicomNode (settings.getString (node + "_address", null), Integer.parseInt (settings.getString (node + "_port", null)),
			settings.getString (node + "_aet", null), settings.getString ("local_aet", null));
	}
}
