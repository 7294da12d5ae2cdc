package calrono.util;

import java.io.File;
import java.io.IOException;

import com.google.common.base.Charsets;
import com.google.common.io.Files;

/**
 * Reading whole files.
 */
public class StreamingUtils {

	private StreamingUtils() {
	}

	/** The whole content of the file as UTF-8 text. */
	public static String getInputFromFile(File file) throws IOException {
		// Reads the whole file into memory and decodes it as UTF-8, whatever the platform default
		// is.
		return Files.toString(file, Charsets.UTF_8);
	}
}
