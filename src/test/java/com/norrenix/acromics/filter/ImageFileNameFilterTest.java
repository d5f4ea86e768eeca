/*
 * Checks that ImageFileNameFilter accepts a name only by its last extension, png, jpg or jpeg in
 * any letter case, and rejects gif, a .txt after .png and a bare "png".
 */
package com.norrenix.acromics.filter;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageFileNameFilterTest {

	@Rule
	public TemporaryFolder iFolder = new TemporaryFolder();

	@Test
	public void onlyPngAndJpegFilesAreListed() throws Exception {
		for (String lName : new String[] { "a.png", "b.JPG", "c.Jpeg", "d.gif", "e.png.txt", "png" }) {
			iFolder.newFile(lName);
		}
		String[] lNames = iFolder.getRoot().list(new ImageFileNameFilter());
		// File.list promises no order, so the names are sorted before comparing.
		Arrays.sort(lNames);
		assertEquals(List.of("a.png", "b.JPG", "c.Jpeg"), Arrays.asList(lNames));
	}
}
