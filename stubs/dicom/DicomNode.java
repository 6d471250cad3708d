/* Stand-in for the PACS and RIS nodes and the DICOM toolkit (README.md): a node keeps its records, files of
 * keyword=value lines, in the folder named after its AE title under -Dlantelor.nodes. */
package dicom;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

public class DicomNode
{
	final File folder;

	public DicomNode (String address, int port, String calledAet, String callingAet)
	{
		folder = new File (System.getProperty ("lantelor.nodes", "nodes"), calledAet);
	}

	/** The asked keys' values of each record, each answer once. */
	public List<Map<String, String>> Find (Map<String, String> keys) throws IOException
	{
		Set<Map<String, String>> answers = new LinkedHashSet<> ();
		File[] files = folder.isDirectory () ? folder.listFiles () : new File[0];
		Arrays.sort (files);
		for (File file : files) {
			Map<String, String> answer = new LinkedHashMap<> (keys);
			answer.replaceAll ((key, value) -> "");
			for (String line : Files.readAllLines (file.toPath ()))
				answer.replace (line.replaceAll ("=.*", ""), line.replaceAll ("^[^=]*=", ""));
			answers.add (answer);
		}
		return new ArrayList<> (answers);
	}

	/** Adds a record of the attributes and the image's bytes (PixelData, Base64). */
	public void Store (Map<String, String> attributes, byte[] pixels) throws IOException
	{
		String record = "";
		for (String key : attributes.keySet ())
			record += key + "=" + attributes.get (key).replace ('\n', ' ') + "\n";
		folder.mkdirs ();
		Files.writeString (new File (folder, attributes.get ("SOPInstanceUID")).toPath (), record + "PixelData=" + Base64.getEncoder ().encodeToString (pixels));
	}
}
