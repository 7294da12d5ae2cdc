package calrono.shared;

import java.io.File;
import java.net.URI;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

/**
 * <p>
 * Checks the contents of the folder given by the parameter "folder" and adds the list of files
 * and directories, with their subfolders, in N3 representation into agent's beliefbase. This is 
 * useful to match the file patterns.
 * </p>
 */
public class FilesSensorBehavior extends ReusableAtomicBehavior
{
	private static final long serialVersionUID = 1L;

	String foldername;
	
	/**
	 * Returns the N3 statements for the entries of one folder and recurses into subfolders. An
	 * unlistable folder gives an empty string.
	 */
	private String senseFolder(File folder)
	{
		StringBuilder result = new StringBuilder();
		File[] files = folder.listFiles();
		if (files == null) return result.toString();
		// The path below the sensed folder, as its URI gives it, follows the folder name.
		String root_uri = new File(foldername).toURI().toString();
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			URI uri = file.toURI();
			String str_uri = uri.toString();
			String filename = foldername + str_uri.substring(root_uri.length() - 1);
			if (i > 0) result.append(". ");
			if (file.isDirectory())
			{
				result.append(filename+" :folder {"+senseFolder(file)+"}");
			}
			else
			{
				// The extension keeps its dot, like ".txt"; a name without a dot gets "empty".
				int ind = file.getName().lastIndexOf(".");
				String ext;
				if (ind == -1) ext = "empty";
					else ext = file.getName().substring(ind);
				result.append(filename+" :file "+ext);
			}
		}
		return result.toString();
	}
	
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		foldername = parameters.getObligatedStringParameter(param.folder);
	}
	
	public void doAction()
	{
		StringBuilder beliefs = new StringBuilder();
		File file = new File(foldername);
		// The folder must exist and be a directory; otherwise the behaviour fails without adding
		// beliefs.
		if (!file.exists())
		{
			print(getClass().getName() + " error: The folder " + foldername + " does not exist");
			setFailed();
			return;
		}
		if (!file.isDirectory())
		{
			print(getClass().getName() + " error: " + foldername + " is not a directory");
			setFailed();
			return;
		}
		beliefs.append(foldername + " :folder {"+senseFolder(file)+"}");
		if (!addBeliefsN3(beliefs.toString())) setFailed();
		wakeAgent();
	}
}
