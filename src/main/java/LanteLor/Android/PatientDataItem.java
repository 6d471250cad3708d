/*
 * One patient or request as six strings in the order of Keys, made from a node answer or the new
 * patient form and passed between screens as intent extras.
 */
package LanteLor.Android;

import android.content.Intent;

import java.util.Map;

import mono.android.TypeManager;

public class PatientDataItem
{
	public static final String[] Keys = { "PatientID", "PatientName", "PatientSex", "PatientBirthDate", "AccessionNumber", "RequestedProcedureDescription" };

	public lantelor.android.PatientDataItem Java;
	public String[] Values = new String[6];

	public PatientDataItem (lantelor.android.PatientDataItem java)
	{
		Java = java;
	}

	public static PatientDataItem Create (Map<String, String> values) throws Throwable
	{
		PatientDataItem item = (PatientDataItem) TypeManager.GetObject (new lantelor.android.PatientDataItem ());
		for (int i = 0; i < 6; i++)
			item.Values[i] = values.getOrDefault (Keys[i], "");
		return item;
	}

	public Intent PutExtras (Intent intent)
	{
		for (int i = 0; i < 6; i++)
			intent.putExtra (Keys[i], Values[i]);
		return intent;
	}
}
