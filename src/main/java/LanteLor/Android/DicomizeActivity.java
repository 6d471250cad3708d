package LanteLor.Android;

import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import com.pelvovia.lantelor.R;

import java.io.InputStream;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.*;

/** One DICOM secondary capture an image, in one new study and series, stored on the settings' PACS or on the one
 *  that the button's context menu picks. */
public class DicomizeActivity extends Screen
{
	static final String[] Pacs = { "pacs1", "pacs2" };

	String pacs;

	public DicomizeActivity (lantelor.android.DicomizeActivity activity)
	{
		super (activity, R.layout.dicomize_activity, R.menu.dicomize_activity_actions);
	}

	String Text (int id)
	{
		return ((TextView) activity.findViewById (id)).getText ().toString ();
	}

	public void OnCreate (Bundle bundle) throws Throwable
	{
		super.OnCreate (bundle);
		((TextView) activity.findViewById (R.id.accession_number_edittext)).setText (activity.getIntent ().getStringExtra ("AccessionNumber"));
		((TextView) activity.findViewById (R.id.description_edittext)).setText (activity.getIntent ().getStringExtra ("RequestedProcedureDescription"));
		View button = activity.findViewById (R.id.dicomize_button);
		button.setOnClickListener (view -> {
			try { Dicomize (); } catch (Exception e) { Toast.makeText (activity, e.toString (), Toast.LENGTH_LONG).show (); }
		});
		activity.registerForContextMenu (button);
	}

	public void OnCreateContextMenu (ContextMenu menu, View view, ContextMenu.ContextMenuInfo info)
	{
		menu.add (0, 0, 0, R.string.pacs1);
		menu.add (0, 1, 0, R.string.pacs2);
	}

	public boolean OnContextItemSelected (MenuItem item)
	{
		pacs = Pacs[item.getItemId ()];
		return true;
	}

	public boolean OnOptionsItemSelected (MenuItem item) throws Throwable
	{
		if (item.getItemId () == R.id.dicomize_button)
			Dicomize ();
		return item.getItemId () == R.id.dicomize_button;
	}

	void Dicomize () throws Exception
	{
		SharedPreferences settings = SettingsActivity.Settings (activity);
		String node = pacs != null ? pacs : settings.getString ("pacs", null), study = NewUid (), series = NewUid ();
		Intent intent = activity.getIntent ();
		ArrayList<Uri> images = intent.getParcelableArrayListExtra ("Images");
		Date now = new Date ();
		for (int i = 0; i < images.size (); i++) {
			Map<String, String> attributes = new LinkedHashMap<> ();
			for (int k = 0; k < 4; k++)
				attributes.put (PatientDataItem.Keys[k], intent.getStringExtra (PatientDataItem.Keys[k]));
			String[] values = { "SOPClassUID", "1.2.840.10008.5.1.4.1.1.7", "SOPInstanceUID", NewUid (), "StudyInstanceUID", study,
				"SeriesInstanceUID", series, "AccessionNumber", Text (R.id.accession_number_edittext),
				"StudyDescription", Text (R.id.description_edittext), "ImageComments", Text (R.id.comments_edittext),
				"InstitutionName", settings.getString ("institution", ""), "ReferringPhysicianName", settings.getString ("physician", ""),
				"SourceApplicationEntityTitle", settings.getString ("local_aet", ""),
				"StudyDate", new SimpleDateFormat ("yyyyMMdd").format (now), "StudyTime", new SimpleDateFormat ("HHmmss").format (now),
				"Modality", "OT", "ConversionType", "WSD", "InstanceNumber", "" + (i + 1) };
			for (int k = 0; k < values.length; k += 2)
				attributes.put (values[k], values[k + 1]);
			try (InputStream image = activity.getContentResolver ().openInputStream (images.get (i))) {
				SettingsActivity.Node (activity, node).Store (attributes, image.readAllBytes ());
			}
		}
		Toast.makeText (activity, images.size () + " → " + settings.getString (node + "_aet", null), Toast.LENGTH_LONG).show ();
		activity.startActivity (new Intent (activity, lantelor.android.MainActivity.class).addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	static String NewUid ()
	{
		return "2.25." + new BigInteger (UUID.randomUUID ().toString ().replace ("-", ""), 16);
	}
}
