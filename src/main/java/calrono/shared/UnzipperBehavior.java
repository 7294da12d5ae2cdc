/*
 * Extracts every file entry of a zip archive into the directory that holds the archive, creating
 * the entries' subdirectories as needed. Each entry path is first checked to stay inside that
 * directory; one that leaves it stops the run and marks the behavior failed. When the delete
 * parameter is true, the archive is overwritten and deleted after a full extraction. I/O errors
 * mark the behavior failed.
 */
package calrono.shared;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

/**
 *<pre>
 *<{#unzip} :type #unzipBehavior> :behavior {
 *   #input :parameterValue <../zipFile> .
 *}
 *zipFile :data "C:\\zippedText.zip".
 *</pre>
 *
 */
public class UnzipperBehavior extends ReusableAtomicBehavior {

	private static final long serialVersionUID = 1L;

	private File file;
	private boolean delete;
	
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		file = parameters.getObligatedFileParameter(param.input);
		delete = parameters.getOptionalBooleanParameter(param.delete,false);
	}


	@Override
	public void doAction() {
		String path = file.getAbsoluteFile().getParent();
		@SuppressWarnings("resource") ZipFile zipFile = null;
		
		try {
			zipFile = new ZipFile(file);

			Enumeration<? extends ZipEntry> entries = zipFile.entries();

			while(entries.hasMoreElements()) {

				ZipEntry entry = entries.nextElement();

				// Directory entries are skipped, because the folders are created from the parent
				// paths of file entries.
				if (entry.isDirectory()) {
					continue;
				}
				
				String entryPath = path +"/"+ entry.getName();
				File entryFile = new File(entryPath);
				// Canonical paths resolve ".." and links, so an entry named "../x.txt" stops the
				// whole run, and entries written before it stay on disk.
				if (!isInsideDirectory(new File(path + "/"), entryFile)) {
					System.err.println("Zip entry points outside the target directory : "+entry.getName());
					setFailed();
					return; //abort now.
				}
				File parentDir = entryFile.getParentFile();
				
				// mkdirs returning false while the folder is still missing aborts extraction.
				if (parentDir != null && !parentDir.exists()) {
					boolean directoryMakingSuccessFul = parentDir.mkdirs();
					if (!directoryMakingSuccessFul) {
						System.err.println("Failed creating nessecary directories : "+parentDir.getCanonicalPath());
						setFailed();
						return; //abort now.
					}
				}

				InputStream zipIn = null;
				BufferedInputStream bufferedIn = null;
				
				OutputStream fileOut = null;
				BufferedOutputStream bufferedOut = null;
				
				try {
					
					zipIn = zipFile.getInputStream(entry);
					bufferedIn = new BufferedInputStream(zipIn);

					fileOut = new FileOutputStream(entryPath);

					bufferedOut = new BufferedOutputStream(fileOut);

					byte[] buffer = new byte[1024];

					int len;

					// read returns -1 at the end of the entry, which ends the copy loop.
					while((len = bufferedIn.read(buffer)) >= 0) {
						bufferedOut.write(buffer, 0, len);
					}
				}finally {
					/*
					 * priority in closing. From highest level stream to the lowest.
					 */
					if (bufferedOut != null) {
						bufferedOut.close();
					}else if (fileOut != null) {
						fileOut.close();
					}
					
					if (bufferedIn != null) {
						bufferedIn.close();
					}else if (zipIn != null) {
						zipIn.close();
					}
				}
			}
			print((file.getPath()+" unzipped"));
			
			// The delete step is reached only after all entries were extracted without an abort.
			if (delete == true){
				// The archive is closed before it is overwritten; the close in finally then does nothing.
				zipFile.close();
				FileOutputStream truncateOut = null;
				try{
					// overwrite the archive with a CR LF before deleting it
					truncateOut = new FileOutputStream(file);
					truncateOut.write(13);
					truncateOut.write(10);
					truncateOut.close();
				}finally {
					if (truncateOut != null){
						try {
							truncateOut.close();
						}catch (IOException e) {}
					}
				}
				
				// A failed deletion is only logged; the behavior stays successful.
				boolean successFullDeletion = file.delete();
				if (!successFullDeletion){
					System.err.println("Deleting the zip file after extraction failed. Continuing since extraction succeeded.");
				}
			}
			
		} catch(IOException ex) {
			ex.printStackTrace();
			setFailed();
		}
		finally {
			// Also runs after the early returns, so the archive is closed on every path.
			if (zipFile != null) {
				try {
					zipFile.close();
				}catch(IOException ex){
					ex.printStackTrace();
					setFailed();
				}
			}
		}
	}

	/**
	 * Returns whether target's canonical path lies under directory's canonical path. The appended
	 * separator makes the match cover the whole folder name: "/data/" is not a prefix of
	 * "/data2/x".
	 */
	private static boolean isInsideDirectory(File directory, File target) throws IOException {
		String directoryPath = directory.getCanonicalPath();
		if (!directoryPath.endsWith(File.separator)) {
			directoryPath = directoryPath + File.separator;
		}
		return target.getCanonicalPath().startsWith(directoryPath);
	}
}
