package lantelor.android;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.widget.*;

import com.android.internal.view.menu.*;
import com.pelvovia.lantelor.R;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import mono.android.TypeManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The jobs, through the wrappers and the runtime; the nodes are in a folder of the test's own. */
@RunWith (RobolectricTestRunner.class)
public class AppTest
{
	@Rule
	public TemporaryFolder nodes = new TemporaryFolder ();
	Uri image = Uri.fromFile (new File ("src/main/res/drawable/ic_launcher.png"));

	@Before
	public void twoPatientsOnPacs1AndOneOnRis1 () throws Exception
	{
		System.setProperty ("lantelor.nodes", nodes.getRoot ().getPath ());
		record ("PACS1", "PatientID=P1", "PatientName=Doe^Jane", "PatientSex=F");
		record ("PACS1", "PatientID=P2", "PatientName=Roe^John");
		record ("RIS1", "PatientID=R7", "AccessionNumber=A42", "RequestedProcedureDescription=Chest");
	}

	void record (String aet, String... lines) throws Exception
	{
		new File (nodes.getRoot (), aet).mkdirs ();
		Files.write (new File (nodes.getRoot (), aet + "/" + lines[0]).toPath (), Arrays.asList (lines));
	}

	static <T extends Activity> T open (Class<T> screen, Intent intent)
	{
		return Robolectric.buildActivity (screen, intent).setup ().get ();
	}

	/** The screen started next and its extra. */
	static String next (Activity activity, String extra)
	{
		Intent next = shadowOf (activity).getNextStartedActivity ();
		return next.getComponent ().getClassName ().substring (17) + " " + next.getStringExtra (extra);
	}

	/** The main list's rows, their lines joined by |. */
	static String rows (Activity main)
	{
		ListView list = main.findViewById (R.id.patient_data_listview);
		String rows = "";
		for (int i = 0; i < list.getCount (); i++)
			for (int line : new int[] { R.id.line1, R.id.line2, R.id.line3 })
				rows += ((TextView) list.getAdapter ().getView (i, null, list).findViewById (line)).getText () + "|";
		return rows;
	}

	static void pickFromContextMenu (Activity screen, int view, int index)
	{
		ContextMenuBuilder menu = new ContextMenuBuilder (screen);
		screen.onCreateContextMenu (menu, screen.findViewById (view), null);
		screen.onContextItemSelected (menu.getItem (index));
	}

	/** The start, as the host makes it: the manifest's Application and launcher activity; prints what it shows. */
	@Test
	public void start () throws Exception
	{
		Application application = RuntimeEnvironment.getApplication ();
		Intent launcher = application.getPackageManager ().getLaunchIntentForPackage (application.getPackageName ());
		Activity main = open (Class.forName (launcher.getComponent ().getClassName ()).asSubclass (Activity.class), launcher);
		MenuBuilder menu = new MenuBuilder (main);
		main.onCreateOptionsMenu (menu);
		System.out.println (main.getTitle () + "\n" + rows (main) + "\n" + menu.getVisibleItems () + ((MenuBuilder) menu.getItem (0).getSubMenu ()).getVisibleItems ());
		assertTrue (main instanceof MainActivity && application instanceof LanteLorApplication);
		assertEquals ("[Patient data provider, Settings, New patient]", menu.getVisibleItems ().toString ());
	}

	@Test
	public void everyRConstantNamesItsResourceInTheApk () throws Exception
	{
		for (Class<?> type : R.class.getClasses ())
			for (java.lang.reflect.Field field : type.getFields ())
				assertEquals ("com_pelvovia_lantelor:" + type.getSimpleName () + "/" + field.getName (),
					RuntimeEnvironment.getApplication ().getResources ().getResourceName (field.getInt (null)).replace ('.', '_'));
	}

	@Test
	public void theRuntimeBindsOnlyMatchingLinesActivatesOnlyTheWrappersOwnClassAndKeepsReferencesUntilCleared () throws Throwable
	{
		assertThrows (NoSuchMethodError.class, () -> mono.android.Runtime.register ("", MainActivity.class, "n_onResume:(I)V:GetOnResumeHandler"));
		assertNull (TypeManager.GetObject (new PatientDataItem () { }));
		PatientDataItem item = new PatientDataItem ();
		System.gc ();
		assertNotNull (TypeManager.GetObject (item));
		item.monodroidClearReferences ();
		for (int i = 0; i < 20 && TypeManager.GetObject (item) != null; i++)
			System.gc ();
		assertNull (TypeManager.GetObject (item));
	}

	@Test
	public void theListShowsTheProvidersPatientsAgainOnResumeNarrowedToTheSearchedNameOrId () throws Exception
	{
		var main = Robolectric.buildActivity (MainActivity.class).setup ();
		assertEquals ("Doe^Jane|P1  F||Roe^John|P2||", rows (main.get ()));
		record ("PACS1", "PatientID=P3");
		assertEquals ("Doe^Jane|P1  F||Roe^John|P2|||P3||", rows (main.pause ().resume ().get ()));
		EditText search = main.get ().findViewById (R.id.search_edit);
		search.setText ("roe");
		assertEquals ("Roe^John|P2||", rows (main.get ()));
		search.setText ("p3");
		assertEquals ("|P3||", rows (main.get ()));
		search.setText ("nobody");
		assertEquals ("", rows (main.get ()));
	}

	@Test
	public void ris1ListsItsEntriesAndATapGoesOnToSelectImagesWithThatOne ()
	{
		MainActivity main = open (MainActivity.class, null);
		shadowOf (main).clickMenuItem (R.id.action_select_provider_ris1);
		assertEquals ("|R7|A42  Chest|", rows (main));
		((ListView) main.findViewById (R.id.patient_data_listview)).performItemClick (null, 0, 0);
		assertEquals ("SelectImagesActivity A42", next (main, "AccessionNumber"));
	}

	@Test
	public void anAeTitleSetInTheSettingsMakesTheListComeFromThatNode () throws Exception
	{
		record ("OTHER", "PatientID=O1");
		var main = Robolectric.buildActivity (MainActivity.class).setup ();
		shadowOf (main.get ()).clickMenuItem (R.id.action_select_settings);
		SettingsActivity settings = open (SettingsActivity.class, shadowOf (main.get ()).getNextStartedActivity ());
		((EditTextPreference) settings.findPreference ("pacs1_aet")).setText ("OTHER");
		assertEquals ("|O1||", rows (main.pause ().resume ().get ()));
	}

	@Test
	public void aNewPatientNeedsANameAndGoesOnWithItsGenderAndBirthDate ()
	{
		MainActivity main = open (MainActivity.class, null);
		shadowOf (main).clickMenuItem (R.id.action_custom_patient);
		CustomPatientActivity form = open (CustomPatientActivity.class, shadowOf (main).getNextStartedActivity ());
		((EditText) form.findViewById (R.id.id_edittext)).setText ("C1");
		pickFromContextMenu (form, R.id.gender_edittext, 1);
		form.findViewById (R.id.birthdate_edittext).performClick ();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog ();
		dialog.updateDate (1985, 11, 24);
		dialog.getButton (DialogInterface.BUTTON_POSITIVE).performClick ();
		ShadowLooper.idleMainLooper ();
		shadowOf (form).clickMenuItem (R.id.action_new_patient_ok);
		assertEquals ("Patient name?", ShadowToast.getTextOfLatestToast ());
		((EditText) form.findViewById (R.id.name_edittext)).setText ("Poe^Ann");
		shadowOf (form).clickMenuItem (R.id.action_new_patient_ok);
		assertEquals ("F", shadowOf (form).peekNextStartedActivity ().getStringExtra ("PatientSex"));
		assertEquals ("SelectImagesActivity 19851224", next (form, "PatientBirthDate"));
	}

	@Test
	public void selectImagesGridsThePickedImagesAndOkRefusesNoneElseGoesOnToDicomize ()
	{
		SelectImagesActivity screen = open (SelectImagesActivity.class, new Intent ().putExtra ("PatientID", "P1"));
		shadowOf (screen).clickMenuItem (R.id.action_select_images_ok);
		assertEquals ("Select images", ShadowToast.getTextOfLatestToast ());
		for (int result : new int[] { Activity.RESULT_OK, Activity.RESULT_CANCELED, Activity.RESULT_OK }) {
			shadowOf (screen).clickMenuItem (R.id.action_import_image);
			shadowOf (screen).receiveResult (shadowOf (screen).getNextStartedActivity (), result, new Intent ().setData (image));
		}
		GridView grid = screen.findViewById (R.id.image_gridview);
		assertNotNull (((ImageView) grid.getAdapter ().getView (1, null, grid).findViewById (R.id.image)).getDrawable ());
		shadowOf (screen).clickMenuItem (R.id.action_select_images_ok);
		assertEquals (List.of (image, image), shadowOf (screen).peekNextStartedActivity ().getParcelableArrayListExtra ("Images"));
		assertEquals ("DicomizeActivity P1", next (screen, "PatientID"));
	}

	/** Dicomizes two images for R7 on the PACS that the context menu picks, else the settings' one; the records made. */
	List<List<String>> dicomize (int pacs, String aet) throws Exception
	{
		DicomizeActivity screen = open (DicomizeActivity.class, new Intent ().putExtra ("PatientID", "R7").putExtra ("PatientName", "")
			.putExtra ("PatientSex", "").putExtra ("PatientBirthDate", "").putParcelableArrayListExtra ("Images", new ArrayList<> (List.of (image, image))));
		if (pacs >= 0)
			pickFromContextMenu (screen, R.id.dicomize_button, pacs);
		screen.findViewById (R.id.dicomize_button).performClick ();
		assertEquals ("MainActivity null", next (screen, ""));
		List<List<String>> records = new ArrayList<> ();
		for (File record : new File (nodes.getRoot (), aet).listFiles ((folder, name) -> name.startsWith ("2.25.")))
			records.add (Files.readAllLines (record.toPath ()));
		return records;
	}

	@Test
	public void dicomizeStoresASecondaryCaptureAnImageInOneStudyOnPacs1WhichThenListsThePatient () throws Exception
	{
		List<List<String>> records = dicomize (-1, "PACS1");
		assertTrue (records.get (0).containsAll (List.of ("PatientID=R7", "SOPClassUID=1.2.840.10008.5.1.4.1.1.7", "Modality=OT", "ConversionType=WSD")));
		assertEquals (records.get (0).get (6), records.get (1).get (6));
		assertNotEquals (records.get (0).get (5), records.get (1).get (5));
		assertTrue (rows (open (MainActivity.class, null)).contains ("|R7|"));
	}

	@Test
	public void pacs2PickedThroughTheContextMenuReceivesThemInstead () throws Exception
	{
		assertEquals (2, dicomize (1, "PACS2").size ());
		assertEquals (2, new File (nodes.getRoot (), "PACS1").list ().length);
	}

	@Test
	public void backLeavesEachScreenWithTheSlide ()
	{
		for (Class<? extends Activity> screen : List.of (MainActivity.class, CustomPatientActivity.class, SelectImagesActivity.class, DicomizeActivity.class)) {
			Activity left = open (screen, null);
			left.onBackPressed ();
			assertTrue (left.isFinishing ());
			assertEquals (R.anim.slide_out_right, shadowOf (left).getPendingTransitionExitAnimationResourceId ());
		}
	}
}
