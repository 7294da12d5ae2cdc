/*
 * Fetches the text at a URL on a background thread and stores it at saveTo. The agent thread is
 * never held by the network read. The first doAction starts the thread and sets started, and every
 * pass then blocks. The thread adds a command that calls RABUtils.putResult for the agent, sets
 * finished and restarts the behavior. On a read error it marks the behavior failed and finished
 * directly.
 */
package calrono.shared;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.RABUtils;
import calrono.core.ReusableAtomicBehavior;
import calrono.core.CalronoAgent;
import calrono.core.commands.RabRunnable;
import calrono.core.commands.CalronoAgentCommand;
import calrono.ontology.param;

/**
 * <p>
 * Retreives some input data from the given URL.
 * </p>
 * <ul>
 * <li><strong>url</strong>: the url to get data from</li>
 * <li><strong>saveTo</strong>: where to save the fetched data</li>
 * </ul>
 * 
 * 
 */
public class HttpDataFetcherBehavior extends ReusableAtomicBehavior
{
	private static final long serialVersionUID = 1L;
	private URL uri;
	private String saveTo;
	/**
	 * Keeps repeat passes from starting a second fetch thread. Once set it is not cleared.
	 */
	private boolean started = false;
	
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException
	{
		uri = parameters.getObligatedURLParameter(param.url);
		saveTo = parameters.getObligatedNonEmptyStringParameter(param.saveTo);
	}
	
	@Override
	protected void doAction()
	{
		System.out.println("This is a new version of HttpDataFetcherBehavior which is not intensively tested, errors could occur.");
		
		if (!started)
		{
			// Keeps the behavior from counting as done while the fetch is pending.
			finished = false;
			// fetch in a separate thread and hand the result back to the agent as a command
			new Thread(new RabRunnable(myAgent)
			{
				public void run()
				{
					try
					{
						final String result = fetch(uri);
						// The fetched text is stored through a command added to the agent, not
						// from the fetch thread itself.
						CalronoAgentCommand<Void> command = new CalronoAgentCommand<Void>()
						{
							public void performCommand(CalronoAgent agent)
							{
								boolean ok = RABUtils.putResult(agent, result, saveTo);
								if (!ok)
									setFailed();
								finished = true;
								restart();
							}

							public Void getResult()
							{
								return null;
							}
						};
						addCommand(command);
					}
					catch (IOException ex)
					{
						print("failed to retrieve "+uri);
						setFailed();
						finished = true;
						restart();
					}
					
				}
			}).start();
			started = true;
		}
		// Each pass waits here until the fetch thread or its command calls restart.
		block();
	}

	private String fetch(URL aURL) throws IOException {
	    // Lines are rejoined with the platform separator, so every line, the last included, ends
	    // with it. For example, "a\r\nb" becomes "a" + sep + "b" + sep.
	    final String NEWLINE = System.getProperty("line.separator");
	    StringBuilder result = new StringBuilder();
	    BufferedReader reader = null;
	    try {
	       // The stream is decoded with the JVM's default charset, because the reader is given no
	       // charset.
	       reader = new BufferedReader(new InputStreamReader(aURL.openStream()));
	       String line = null;
	       while ((line = reader.readLine()) != null) {
	          result.append(line);
	          result.append(NEWLINE);
	       }
	    } 
	    finally {
	       // The reader is closed even when a read fails, and the IOException still reaches the
	       // caller.
	       if (reader != null) 
	          reader.close();
	    }
	    return result.toString();
	}
}
