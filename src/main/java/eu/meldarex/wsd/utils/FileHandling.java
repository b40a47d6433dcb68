/*
 * Static helpers over java.io: listSubDir walks a folder recursively through addFiles, extractText
 * reads a file whole with a Scanner, writeFile overwrites, and deleteDirOrFile removes depth
 * first.
 */
package eu.meldarex.wsd.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Reading, writing and listing of files and folders, all text in UTF-8.
 */
public class FileHandling {

	/**
	 * @return the paths of all files under dir, subfolders included, each as dir, the separator
	 *         and its relative path, sorted.
	 */
	public static List<String> listSubDir(String dir) {
		List<String> paths = new ArrayList<String>();
		// Each path is built from dir as given, so a relative dir gives relative paths.
		addFiles(new File(dir), dir, paths);
		Collections.sort(paths);
		return paths;
	}

	private static void addFiles(File folder, String path, List<String> paths) {
		String[] names = folder.list();
		// list gives null for a plain file or an unreadable or missing folder, which ends that
		// branch; a dir that is a file yields an empty list.
		if (names == null)
			return;
		for (String name : names) {
			File file = new File(folder, name);
			String filePath = path + File.separator + name;
			if (file.isDirectory())
				addFiles(file, filePath, paths);
			else
				paths.add(filePath);
		}
	}

	/**
	 * @return the whole file as text
	 */
	public static String extractText(String path) throws IOException {
		return extractText(new File(path));
	}

	/**
	 * @return the whole file as text
	 */
	public static String extractText(File file) throws IOException {
		Scanner scanner = new Scanner(file, "UTF-8");
		try {
			// \A matches only at the start of input, so the one token is the whole file; an empty
			// file has no token and gives "".
			scanner.useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			scanner.close();
		}
	}

	/**
	 * Writes the text to the file, creating missing parent folders; errors are printed.
	 */
	public static void writeFile(String path, String text) {
		File file = new File(path);
		// A bare name such as out.txt has no parent, so no folder is created.
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try {
			Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			try {
				writer.write(text);
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes a file, or a folder with all it holds.
	 */
	public static void deleteDirOrFile(String path) {
		File file = new File(path);
		String[] names = file.list();
		// Children are removed first, since File.delete fails on a folder that still has entries.
		if (names != null)
			for (String name : names)
				deleteDirOrFile(new File(file, name).getPath());
		file.delete();
	}

	/**
	 * Creates the folder and its missing parents.
	 */
	public static void createNewDirectory(String path) {
		new File(path).mkdirs();
	}
}
