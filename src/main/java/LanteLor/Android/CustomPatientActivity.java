/*
 * Builds a new patient from four fields and, once the ID and name are filled, opens the image
 * selection screen with the patient as extras. Sex is picked from a context menu and the birth
 * date from a date picker.
 */
package LanteLor.Android;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import com.pelvovia.lantelor.R;

import java.text.SimpleDateFormat;
import java.util.*;

public class CustomPatientActivity extends Screen
{
	EditText[] fields;

	public CustomPatientActivity (lantelor.android.CustomPatientActivity activity)
	{
		super (activity, R.layout.custom_patient_activity, R.menu.custom_patient_activity_actions);
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		super.OnCreate (bundle);
		// Kept in the order of PatientDataItem.Keys[0..3], so fields[i] is stored under Keys[i]
		// when OK is pressed.
		fields = new EditText[] { activity.findViewById (R.id.id_edittext), activity.findViewById (R.id.name_edittext),
			activity.findViewById (R.id.gender_edittext), activity.findViewById (R.id.birthdate_edittext) };
		activity.registerForContextMenu (fields[2]);
		fields[3].setOnClickListener (view -> activity.showDialog (0));
	}

	public void OnCreateContextMenu (ContextMenu menu, View view, ContextMenu.ContextMenuInfo info)
	{
		for (String sex : new String[] { "M", "F", "O" })
			menu.add (sex);
	}

	public boolean OnContextItemSelected (MenuItem item)
	{
		fields[2].setText (item.getTitle ());
		return true;
	}

	public Dialog OnCreateDialog (int id)
	{
		DatePickerDialog dialog = new DatePickerDialog (activity);
		// The birth date field's hint serves as the date pattern; the month is zero-based in both
		// the picker and GregorianCalendar, so it passes straight through.
		dialog.setOnDateSetListener ((picker, year, month, day) ->
			fields[3].setText (new SimpleDateFormat (fields[3].getHint () + "").format (new GregorianCalendar (year, month, day).getTime ())));
		return dialog;
	}

	public boolean OnOptionsItemSelected (MenuItem item) throws Throwable
	{
		if (item.getItemId () != R.id.action_new_patient_ok)
			return false;
		Map<String, String> values = new HashMap<> ();
		for (int i = 0; i < 4; i++) {
			values.put (PatientDataItem.Keys[i], fields[i].getText ().toString ());
			// Only the ID and name are required; the first empty one shows its hint plus "?", e.g.
			// "Patient name?", and the click is consumed without leaving the form.
			if (i < 2 && values.get (PatientDataItem.Keys[i]).isEmpty ()) {
				Toast.makeText (activity, fields[i].getHint () + "?", Toast.LENGTH_SHORT).show ();
				return true;
			}
		}
		activity.startActivity (PatientDataItem.Create (values).PutExtras (new Intent (activity, lantelor.android.SelectImagesActivity.class)));
		return true;
	}
}
