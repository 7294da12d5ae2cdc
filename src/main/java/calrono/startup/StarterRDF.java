/*
 * Boots a JADE platform from an N3 configuration file. The configuration ontology (RDF/XML) and
 * the file are loaded into an in-memory Sesame repository with RDFS inference. SPARQL queries over
 * that repository then build a tree of platform, container and agent beans, each of which reads
 * its own settings in its constructor. main must call initialize before startPlatform, because the
 * beans query the connection that initialize fills and startPlatform closes. Exactly one platform
 * is allowed; its containers are created in order and their agents are started.
 */
package calrono.startup;

import com.google.common.io.Files;

import jade.core.Agent;
import jade.core.ProfileImpl;
import jade.util.leap.Properties;
import jade.wrapper.AgentContainer;
import jade.wrapper.StaleProxyException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.openrdf.query.BindingSet;
import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQuery;
import org.openrdf.query.TupleQueryResult;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.rio.RDFFormat;
import org.openrdf.rio.RDFParseException;
import org.openrdf.sail.inferencer.fc.ForwardChainingRDFSInferencer;
import org.openrdf.sail.memory.MemoryStore;

import calrono.core.CalronoAgent;
import calrono.ontology.conf;
import calrono.util.saplbuilder.Resource;

/**
 * Startup a JADE platform using an RDF file as the user configuration file.
 *
 */
public class StarterRDF {
	
	/**
	 * Appended to an agent's scripts whenever the agent has at least one role.
	 */
	public static final String SCRIPT_DB_STARTUP = "DB/startup.sapl";

	private Repository myRepository;
	/**
	 * Shared by every query helper and bean. It is closed at the end of a successful
	 * startPlatform, so no query can run after that.
	 */
	private RepositoryConnection con;
	
	private String confFilePath;
	
	private InputStream ontologyInputStream;
	
	private boolean startGUI;
	
	/**
	 * Creates a new instance of the StarterRDF
	 * 
	 * @param confPath path to the configuration file.
	 * @param ontologyFileInputStream stream of the configuration ontology.
	 * @param startGUI should we start GUI?
	 * 
	 * @throws RepositoryException if the repository cannot be set up
	 */
	public StarterRDF(final String confPath, final InputStream ontologyFileInputStream, final boolean startGUI) throws RepositoryException {
		this.confFilePath = confPath;
		this.ontologyInputStream = ontologyFileInputStream;
		
		// Create a Sesame storage
		myRepository = new SailRepository(new ForwardChainingRDFSInferencer(new MemoryStore()));
		myRepository.initialize();
		con = myRepository.getConnection();
		
		this.startGUI = startGUI;
	}

	private void initialize() throws StartupException {
		File confFile = new File(this.confFilePath);
		try {
			FileInputStream fis = new FileInputStream(confFile);
			try {
				// The ontology is loaded first. Both sources use the same base URI to resolve
				// relative IRIs.
				con.add(ontologyInputStream, "http://something/", RDFFormat.RDFXML);
				con.add(fis, "http://something/", RDFFormat.N3);
			} finally {
				// Both streams are closed whether or not loading succeeds, so initialize can run
				// only once per instance.
				fis.close();
				ontologyInputStream.close();
			}
		}
		catch (FileNotFoundException e) {
			System.err.println("Cannot find config file: " + confFile.getAbsolutePath());
			throw new StartupException(e);
		}
		catch (RDFParseException e) {
			throw new StartupException(e);
		}
		catch (RepositoryException e) {
			throw new StartupException(e);
		}
		catch (IOException e) {
			throw new StartupException(e);
		}
	}

	private void startPlatform() throws StartupException {
		
		try {
			final Collection<String> platforms = giveMeAllPlatforms();
			// For example, two conf:Platform resources give size 2 and abort startup. With RDFS
			// inference, resources typed only through a subclass of conf:Platform count too.
			if (platforms.size() != 1) {
				throw new StartupException("You specified " + platforms.size() + " platforms. You have to specify exactly one platform, not less, not more");
			}
	
			// Building the bean runs all the configuration queries. Containers and agents are
			// created only by start.
			final PlatformBean pb = new PlatformBean(platforms.iterator().next());
			pb.start();
	
			con.close();
		}
		catch (Exception e) {
			throw new StartupException(e);
		}
	}

	private List<String> giveMeAllPlatforms() throws RepositoryException, MalformedQueryException, QueryEvaluationException {
		final String queryString = "PREFIX conf: <http://www.calrono.jyu.fi/configuration#> select ?p WHERE { ?p a conf:Platform } ";
		final TupleQuery tupleQuery = con.prepareTupleQuery(QueryLanguage.SPARQL, queryString);
		final TupleQueryResult tupleResult = tupleQuery.evaluate();
		final List<String> returnValues = new ArrayList<String>();
		while (tupleResult.hasNext()) {
			final BindingSet bs = tupleResult.next();
			returnValues.add(bs.getValue("p").stringValue());
		}
		tupleResult.close();

		return returnValues;
	}
	
	private List<String> giveMeAllValues(String subject, Resource predicate) throws RepositoryException, MalformedQueryException, QueryEvaluationException {
		// The subject is wrapped in angle brackets as an IRI, and the predicate is spliced in
		// through its string form. stringValue below flattens IRIs and literals alike, so a
		// literal "8080" arrives as the plain string 8080.
		final String stringQuery = "PREFIX conf: <http://www.calrono.jyu.fi/configuration#> select ?val WHERE { <" + subject + "> " + predicate + " ?val} ";
		final TupleQuery tupleQuery = con.prepareTupleQuery(QueryLanguage.SPARQL, stringQuery);
		final TupleQueryResult tupleResult = tupleQuery.evaluate();
		final List<String> returnValues = new ArrayList<String>();
		while (tupleResult.hasNext()) {
			final BindingSet bs = tupleResult.next();
			returnValues.add(bs.getValue("val").stringValue());
		}
		tupleResult.close();
		
		return returnValues;
	}

	private String giveMeSingleValue(String subject, Resource predicate) throws RepositoryException, MalformedQueryException, QueryEvaluationException {
		final List<String> results = giveMeAllValues(subject, predicate);
		// Zero or several matches both throw. For example, a container with two conf:isMain values
		// fails here.
		if (results.size() == 1) {
			return results.get(0);
		}
		else {
			// This exception is unchecked, so it passes through the constructors' query-exception
			// handlers. startPlatform's catch-all then wraps it in a StartupException.
			throw new IllegalStateException("There are " + results.size() + " values for ?x in: <" + subject + "> <" + predicate +"> ?x. We need exactly one value.");
		}
		
	}
	
	/**
	 * Holds the container beans of one platform URI. All configuration is read at construction, so
	 * a bad container or agent aborts startup before any JADE container exists.
	 */
	private class PlatformBean {
		private List<ContainerBean> containerList;

		public PlatformBean(final String uri) throws StartupException {
				try {
				final List<String> containerNames = giveMeAllValues(uri, conf.hasContainer);
				containerList = new ArrayList<ContainerBean>(containerNames.size());
				for (String cn : containerNames) {
					final ContainerBean contBean = new ContainerBean(cn);
					containerList.add(contBean);
				}
			}
			catch (Exception e) {
				throw new StartupException(e);
			}
		}

		/**
		 * Starts every container and the agents in it.
		 * 
		 * @throws StartupException if an agent cannot be started
		 */
		public void start() throws StartupException {
			// Containers start one after another. No earlier container is shut down when a later
			// one fails.
			for (ContainerBean cBean : containerList) {
				// getAgentContainer creates a new JADE container on every call, so it is called
				// once per bean.
				final AgentContainer ac = cBean.getAgentContainer();

				try {
					for (AgentBean aBean : cBean.agentList) {
						// Registers the prepared agent object under its configured name, then
						// starts it.
						ac.acceptNewAgent(aBean.agentName, aBean.getCalronoAgent()).start();
					}
				}
				catch (StaleProxyException e) {
					throw new StartupException(e);
				}
			}
		}
		
		public String toString() {
			return "Platform " + this.hashCode() + " with " + containerList.size() + " containers";
		}
	}

	/**
	 * Reads one container's settings: whether it is the main container, its agents and, for the
	 * main container only, its port.
	 */
	private class ContainerBean {

		private List<AgentBean> agentList;
		private boolean isMain;
		private int port;

		public ContainerBean(final String uri) throws StartupException {
			agentList = new ArrayList<AgentBean>();
			isMain = false;
			// -1 marks an unset port. It stays -1 for non-main containers, whose profile never
			// receives a port.
			port = -1;
			
			try {
				// Any value other than a case-insensitive "true" parses as false. A missing value
				// throws in giveMeSingleValue.
				isMain = Boolean.parseBoolean(giveMeSingleValue(uri, conf.isMain));
	
				final List<String> agentURIs = giveMeAllValues(uri, conf.hasAgent);
				for (String agURI : agentURIs) {
					agentList.add(new AgentBean(agURI));
				}
	
				final List<String> runsOnPortResult = giveMeAllValues(uri, conf.runsOnPort);
				if (isMain) {
					if (runsOnPortResult.isEmpty()) {
						// The main container defaults to port 80 when no conf:runsOnPort value is
						// given.
						port = 80;
					}
					else if (runsOnPortResult.size() == 1) {
						// A non-numeric value throws NumberFormatException, which no handler here
						// catches; startPlatform wraps it.
						port = Integer.parseInt(runsOnPortResult.get(0));
					}
					else {
						throw new StartupException("The runsOnPort property value about container " + uri + " cannot be found/determined");
					}
				}
				
			}
			catch (RepositoryException e) {
				throw new StartupException(e);
			}
			catch (MalformedQueryException e) {
				throw new StartupException(e);
			}
			catch (QueryEvaluationException e) {
				throw new StartupException(e);
			} 
		}

		public AgentContainer getAgentContainer() {
			final jade.core.Runtime r = jade.core.Runtime.instance();
			final Properties pp = new Properties();
			// Each container gets its own fresh temporary directory as its file directory, with a
			// trailing separator.
			pp.setProperty("file-dir", Files.createTempDir().toString()+File.separator);
			
			if (isMain) {
				System.out.println("Starting main container on port "+port);
				pp.setProperty("port", String.valueOf(port));
				if (startGUI) {
					pp.setProperty("gui", "true");
				}
				pp.setProperty("local-host", "");
				return r.createMainContainer(new ProfileImpl(pp));
			}
			else {
				System.out.println("Starting agent container");
				// Non-main containers get no host or port settings, so JADE's profile defaults
				// decide where they look for the main container.
				return r.createAgentContainer(new ProfileImpl(pp));
			}
		}
		
		public String toString() {
			return "container " + this.hashCode() + " with " + agentList.size() + " agents";
		}

	}

	/**
	 * Reads an agent's name, script locations and role names. Every script resource must carry
	 * exactly one location, and every role resource exactly one name.
	 */
	private class AgentBean {
		protected String agentName;
		protected List<String> saplScriptList;
		protected List<String> roleList;

		public AgentBean(final String uri) throws StartupException {
			saplScriptList = new ArrayList<String>();
			roleList = new ArrayList<String>();

			try {
				final List<String> scriptURIs = giveMeAllValues(uri, conf.hasScript);
				for (String sURI : scriptURIs) {
					// Each script URI is resolved to its location string, so the list holds
					// locations rather than URIs.
					saplScriptList.add(giveMeSingleValue(sURI, conf.hasScriptLocation));
				}
				final List<String> rolesURIs = giveMeAllValues(uri, conf.hasRole);
				for (String rURI : rolesURIs) {
					roleList.add(giveMeSingleValue(rURI, conf.hasRoleName));
				}

				agentName = giveMeSingleValue(uri, conf.hasAgentName);
			}
			catch (Exception e) {
				throw new StartupException(e);
			}
		}

		public Agent getCalronoAgent() throws StartupException {
			// Example: two roles and no scripts give a size of 2. DB/startup.sapl is appended, and
			// the agent gets that one script plus both roles.
			if (saplScriptList.size() + roleList.size() > 0) {
				if (!roleList.isEmpty()) {
					// This changes saplScriptList itself, so a second call appends the script
					// again. The HashSet below absorbs that duplicate and drops the configured
					// order.
					saplScriptList.add(SCRIPT_DB_STARTUP);
				}
				return new CalronoAgent(new HashSet<String>(saplScriptList),
						new HashSet<String>(roleList));
			}
			else {
				throw new StartupException("Agent " + agentName
						+ " has to have at least one role or at least one sapl script");
			}
		}

		public String toString() {
			return agentName + "(" + saplScriptList + ", " + roleList + ")";
		}
	}

	
	/**
	 * Used when main gets no arguments; the name is resolved against the working directory.
	 */
	private static final String defaultStartupFileName = "startup.rdf";
	
	/**
	 * Main function. Reads arguments and starts the agent platform.
	 * 
	 * @param args Supports both -gui and startup file path arguments.
	 * @throws RepositoryException
	 * @throws StartupException
	 * @throws IOException 
	 * @throws SQLException 
	 */
	public static void main( String[] args ) throws RepositoryException, StartupException, SQLException, IOException {
		
		boolean startGUI = false;
		String startupfile;
		
		// Examples: no arguments use startup.rdf; "-gui x.rdf" starts the GUI with x.rdf; a single
		// argument is taken as the file even if it is -gui; three or more arguments abort.
		switch (args.length) {
		case 0:
			startupfile = defaultStartupFileName;
			break;
		case 1:
			startupfile = args[0];
			break;
		case 2:
			if ("-gui".equals(args[0])) {
				startGUI = true;
				startupfile = args[1];
				break;
			} else {
				throw new StartupException("If you specify two arguments, then the first one must be -gui");
			}
        default:
        	throw new StartupException("The startup takes maximum 2 command line arguments: [-gui] startup_file");

		}
				
        // The leading slash makes the lookup absolute on the classpath rather than relative to
        // this class's package.
        InputStream ontologyInStream = StarterRDF.class.getResourceAsStream("/ontologies/configuration.owl");
        if (ontologyInStream == null) {
        	throw new Error("configuration ontology not found.");
        }
        
        final StarterRDF starter = new StarterRDF(startupfile, ontologyInStream, startGUI);
        
        starter.initialize();
        
        starter.startPlatform();
        
		
	}

}
