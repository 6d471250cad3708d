package lantelor.android;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.widget.*;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.pelvovia.lantelor.R;

import java.io.File;
import java.lang.reflect.Field;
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

/** The jobs, through the wrappers and the runtime stand-in, with PACS 1 and RIS 1 in the test's own folder. */
@RunWith (RobolectricTestRunner.class)
public class AppTest
{
	@Rule
	public TemporaryFolder nodes = new TemporaryFolder ();
	Uri image = Uri.fromFile (new File ("src/main/res/drawable/ic_launcher.png"));

	@Before
	public void twoPatientsOnPacs1AndAnEntryOnRis1 () throws Exception
	{
		System.setProperty ("lantelor.nodes", nodes.getRoot ().getPath ());
		record ("PACS1", "PatientID=P1", "PatientName=Doe^Jane", "PatientSex=F");
		record ("PACS1", "PatientID=P2", "PatientName=Roe^John");
		record ("RIS1", "PatientID=R7", "PatientName=Poe^Ann", "AccessionNumber=A42", "RequestedProcedureDescription=Chest");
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

	/** The started screen's name and the extra of that key. */
	static String next (Activity activity, String key)
	{
		Intent next = shadowOf (activity).getNextStartedActivity ();
		return next.getComponent ().getShortClassName () + " " + next.getStringExtra (key);
	}

	/** The lines of the main list's rows. */
	static List<String> rows (Activity main)
	{
		ListView list = main.findViewById (R.id.patient_data_listview);
		List<String> rows = new ArrayList<> ();
		for (int i = 0; i < list.getCount (); i++)
			for (int line : new int[] { R.id.line1, R.id.line2, R.id.line3 })
				rows.add (((TextView) list.getAdapter ().getView (i, null, list).findViewById (line)).getText ().toString ());
		return rows;
	}

	static void pickFromContextMenu (Activity screen, int view, int index)
	{
		ContextMenuBuilder menu = new ContextMenuBuilder (screen);
		screen.onCreateContextMenu (menu, screen.findViewById (view), null);
		screen.onContextItemSelected (menu.getItem (index));
	}

	@Test
	public void theAppStartsOnItsMainScreenWithItsMenu () throws Exception
	{
		Activity main = Start.launch ();
		assertTrue (main instanceof MainActivity && main.getApplication () instanceof LanteLorApplication);
		assertEquals ("[Patient data provider, Settings, New patient]", Start.menu (main).toString ());
	}

	@Test
	public void everyRConstantNamesItsResourceInTheApk () throws Exception
	{
		for (Class<?> type : R.class.getClasses ())
			for (Field field : type.getFields ())
				assertEquals (type.getSimpleName () + "/" + field.getName (), RuntimeEnvironment.getApplication ().getResources ()
					.getResourceName (field.getInt (null)).replace ("com.pelvovia.lantelor:", "").replace ('.', '_'));
	}

	@Test
	public void theRuntimeBindsOnlyMatchingLinesAndActivatesOnlyTheWrappersOwnClass () throws Throwable
	{
		assertThrows (NoSuchMethodError.class, () -> mono.android.Runtime.register ("", MainActivity.class, "n_onResume:(I)V:GetOnResumeHandler"));
		assertNull (TypeManager.GetObject (new PatientDataItem () { }));
	}

	@Test
	public void aWrappersReferencesStayUntilCleared () throws Throwable
	{
		PatientDataItem item = new PatientDataItem ();
		System.gc ();
		assertNotNull (TypeManager.GetObject (item));
		item.monodroidClearReferences ();
		for (int i = 0; i < 20 && TypeManager.GetObject (item) != null; i++)
			System.gc ();
		assertNull (TypeManager.GetObject (item));
	}

	@Test
	public void theMainListShowsTheProvidersPatientsAgainOnResume () throws Exception
	{
		var main = Robolectric.buildActivity (MainActivity.class).setup ();
		assertEquals (List.of ("Doe^Jane", "P1  F", "", "Roe^John", "P2", ""), rows (main.get ()));
		record ("PACS1", "PatientID=P3");
		assertEquals (9, rows (main.pause ().resume ().get ()).size ());
	}

	@Test
	public void searchNarrowsTheListByNameOrId ()
	{
		MainActivity main = open (MainActivity.class, null);
		EditText search = main.findViewById (R.id.search_edit);
		search.setText ("roe");
		assertEquals ("Roe^John", rows (main).get (0));
		search.setText ("P1");
		assertEquals ("Doe^Jane", rows (main).get (0));
		search.setText ("nobody");
		assertEquals (0, rows (main).size ());
	}

	@Test
	public void ris1ListsItsEntriesAndATapGoesOnToSelectImagesWithThatEntry ()
	{
		MainActivity main = open (MainActivity.class, null);
		shadowOf (main).clickMenuItem (R.id.action_select_provider_ris1);
		assertEquals (List.of ("Poe^Ann", "R7", "A42  Chest"), rows (main));
		((ListView) main.findViewById (R.id.patient_data_listview)).performItemClick (null, 0, 0);
		assertEquals ("lantelor.android.SelectImagesActivity A42", next (main, "AccessionNumber"));
	}

	@Test
	public void anAeTitleSetInTheSettingsMakesTheListComeFromThatNode () throws Exception
	{
		record ("OTHER", "PatientID=O1");
		var main = Robolectric.buildActivity (MainActivity.class).setup ();
		shadowOf (main.get ()).clickMenuItem (R.id.action_select_settings);
		SettingsActivity settings = open (SettingsActivity.class, shadowOf (main.get ()).getNextStartedActivity ());
		((EditTextPreference) settings.findPreference ("pacs1_aet")).setText ("OTHER");
		assertEquals ("O1", rows (main.pause ().resume ().get ()).get (1));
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
		((EditText) form.findViewById (R.id.name_edittext)).setText ("New^Patient");
		shadowOf (form).clickMenuItem (R.id.action_new_patient_ok);
		Intent next = shadowOf (form).getNextStartedActivity ();
		assertEquals ("C1 New^Patient F 19851224", next.getStringExtra ("PatientID") + " " + next.getStringExtra ("PatientName")
			+ " " + next.getStringExtra ("PatientSex") + " " + next.getStringExtra ("PatientBirthDate"));
		assertEquals (SelectImagesActivity.class.getName (), next.getComponent ().getClassName ());
	}

	void importImage (Activity screen, int result)
	{
		shadowOf (screen).clickMenuItem (R.id.action_import_image);
		assertEquals ("image/*", shadowOf (screen).peekNextStartedActivity ().getType ());
		shadowOf (screen).receiveResult (shadowOf (screen).getNextStartedActivity (), result, new Intent ().setData (image));
	}

	@Test
	public void selectImagesGridsThePickedImagesAndOkRefusesNoneElseGoesOnToDicomize ()
	{
		SelectImagesActivity screen = open (SelectImagesActivity.class, new Intent ().putExtra ("PatientID", "P1"));
		shadowOf (screen).clickMenuItem (R.id.action_select_images_ok);
		assertEquals ("Select images", ShadowToast.getTextOfLatestToast ());
		importImage (screen, Activity.RESULT_OK);
		importImage (screen, Activity.RESULT_CANCELED);
		importImage (screen, Activity.RESULT_OK);
		GridView grid = screen.findViewById (R.id.image_gridview);
		assertNotNull (((ImageView) grid.getAdapter ().getView (1, null, grid).findViewById (R.id.image)).getDrawable ());
		shadowOf (screen).clickMenuItem (R.id.action_select_images_ok);
		assertEquals (List.of (image, image), shadowOf (screen).peekNextStartedActivity ().getParcelableArrayListExtra ("Images"));
		assertEquals ("lantelor.android.DicomizeActivity P1", next (screen, "PatientID"));
	}

	/** Dicomizes two images for R7 on the PACS that the context menu picks, or the settings' PACS; answers the records' lines. */
	List<List<String>> dicomize (int pacs, String aet) throws Exception
	{
		DicomizeActivity screen = open (DicomizeActivity.class, new Intent ().putExtra ("PatientID", "R7").putExtra ("PatientName", "")
			.putExtra ("PatientSex", "").putExtra ("PatientBirthDate", "").putExtra ("AccessionNumber", "A42")
			.putParcelableArrayListExtra ("Images", new ArrayList<> (List.of (image, image))));
		if (pacs >= 0)
			pickFromContextMenu (screen, R.id.dicomize_button, pacs);
		screen.findViewById (R.id.dicomize_button).performClick ();
		assertEquals ("lantelor.android.MainActivity null", next (screen, ""));
		List<List<String>> records = new ArrayList<> ();
		for (File record : new File (nodes.getRoot (), aet).listFiles ((folder, name) -> name.startsWith ("2.25.")))
			records.add (Files.readAllLines (record.toPath ()));
		return records;
	}

	@Test
	public void dicomizeStoresASecondaryCaptureAnImageInOneStudyOnPacs1WhichThenListsThePatient () throws Exception
	{
		List<List<String>> records = dicomize (-1, "PACS1");
		assertEquals (List.of ("PatientID=R7", "PatientName=", "PatientSex=", "PatientBirthDate=", "SOPClassUID=1.2.840.10008.5.1.4.1.1.7"),
			records.get (0).subList (0, 5));
		assertTrue (records.get (0).containsAll (List.of ("AccessionNumber=A42", "Modality=OT", "ConversionType=WSD", "SourceApplicationEntityTitle=LANTELOR")));
		assertEquals (records.get (0).get (6), records.get (1).get (6));
		assertNotEquals (records.get (0).get (5), records.get (1).get (5));
		assertTrue (rows (open (MainActivity.class, null)).contains ("R7"));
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
