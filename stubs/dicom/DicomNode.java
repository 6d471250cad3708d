/* Stand-in for the PACS and RIS nodes and the DICOM toolkit (README.md): a node is a folder of records. */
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

	public List<Map<String, String>> Find (String... keys) throws IOException
	{
		Set<Map<String, String>> answers = new LinkedHashSet<> ();
		File[] files = folder.isDirectory () ? folder.listFiles () : new File[0];
		Arrays.sort (files);
		for (File file : files) {
			Map<String, String> answer = new LinkedHashMap<> ();
			for (String key : keys)
				answer.put (key, "");
			for (String line : Files.readAllLines (file.toPath ()))
				answer.replace (line.replaceAll ("=.*", ""), line.replaceAll ("^[^=]*=", ""));
			answers.add (answer);
		}
		return new ArrayList<> (answers);
	}

	public void Store (byte[] pixels, String... attributes) throws IOException
	{
		String record = "";
		for (String attribute : attributes)
			record += attribute.replace ('\n', ' ') + "\n";
		folder.mkdirs ();
		Files.writeString (new File (folder, attributes[0].replaceAll (".*=", "")).toPath (), record + "PixelData=" + Base64.getEncoder ().encodeToString (pixels));
	}
}
