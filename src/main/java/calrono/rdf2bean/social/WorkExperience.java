/*
 * Maps an RDF work-experience resource to a bean. Employer and position are plain strings in the
 * inherited properties map. Start and end dates are stored as text in DATE_FORMAT and converted by
 * the instance's formatter on each get and set, with all keys being NS_SOCIAL property URIs built
 * by SocialHelper. main reads a small string of triples into a fresh storage and prints what the
 * getters return.
 */
package calrono.rdf2bean.social;

import static calrono.rdf2bean.social.helper.SocialHelper.NS_SOCIAL;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.repository.RepositoryException;
import org.openrdf.rio.RDFParseException;

import calrono.rdf2bean.core.RDFResource;
import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class WorkExperience extends RDFResource
{
	/**
	 * Shared by the date getters and setters so written dates parse back; milliseconds are dropped
	 * because the pattern ends at seconds and zone.
	 */
	DateFormat df = new SimpleDateFormat(SocialHelper.DATE_FORMAT);
	public WorkExperience(String resourceURI, Map<String, Set<String>> props, Storage s) {
		super(resourceURI, props, s);
	}

	public static String handledResource = "http://www.calrono.jyu.fi/apps/socialNetworkApp#WorkExperience";


	private String hasID;
	private String hasSummary;
	private String isCurrent;

	public String getHasEmployer() {
		String propertyName = "hasEmployer";
		return SocialHelper.getSingleStringValue(properties, NS_SOCIAL, propertyName);
	}

	public void setHasEmployer(String value) {
		SocialHelper.setSingleStringValue(properties, NS_SOCIAL, "hasEmployer", value);
	}

	public Date getHasEndDate()
	{
		String propertyName = "hasEndDate";
		String stringDate = SocialHelper.getSingleStringValue(properties, NS_SOCIAL, propertyName);
		// The empty-string check returns null without parsing; the start-date getter lacks it, but
		// there an empty string fails to parse and also yields null, so both getters behave alike
		// on empty input.
		if (stringDate == null || "".equals(stringDate)) {
			return null;
		}
		Date date;
		try {
			date = df.parse(stringDate);
		} catch (ParseException e) {
			date = null;
		}
		return date;		
	}

	public void setHasEndDate(Date value) {
		// Replaces every earlier end date with the single formatted value; the zone written is the
		// formatter's time zone, which is the JVM default unless changed.
		SocialHelper.setSingleStringValue(properties, NS_SOCIAL, "hasEndDate", df.format(value));
	}

	public Date getHasStartDate()
	{
		String propertyName = "hasStartDate";
		String stringDate = SocialHelper.getSingleStringValue(properties, NS_SOCIAL, propertyName);
		if (stringDate == null) {
			return null;
		}
		Date date;
		try {
			date = df.parse(stringDate);
		} catch (ParseException e) {
			date = null;
		}
		return date;		
	}

	public void setHasStartDate(Date value) {
		SocialHelper.setSingleStringValue(properties, NS_SOCIAL, "hasStartDate", df.format(value));
	}

	public String getHasPosition() {
		String propertyName = "hasPosition";
		return SocialHelper.getSingleStringValue(properties, NS_SOCIAL, propertyName);
	}

	public void setHasPosition(String value) {
		SocialHelper.setSingleStringValue(properties, NS_SOCIAL, "hasPosition", value);
	}
	
	/**
	 * Small demo whose string holds subject-predicate-object triples ending in dots, two of them
	 * dates in DATE_FORMAT. The class is registered under handledResource before the triples are
	 * read, and only then are resources of that type fetched.
	 */
	public static void main(String[] args) throws SecurityException, NoSuchFieldException, RepositoryException,
			RDFParseException, MalformedQueryException, QueryEvaluationException, IllegalArgumentException,
			IOException, InstantiationException, IllegalAccessException, InvocationTargetException
	{
		String rdfCodeAsString = "<http://social-data.example/facebook/workExperiences#100000001_200000002> <http://www.w3.org/1999/02/22-rdf-syntax-ns#type> <http://www.calrono.jyu.fi/apps/socialNetworkApp#WorkExperience> . <http://social-data.example/facebook/workExperiences#100000001_200000002> <http://www.calrono.jyu.fi/apps/socialNetworkApp#hasStartDate> \"01-12-0002 00-00-00 EET\" . <http://social-data.example/facebook/workExperiences#100000001_200000002> <http://www.calrono.jyu.fi/apps/socialNetworkApp#hasEndDate> \"22-11-1232 00-00-00 EET\" . <http://social-data.example/facebook/workExperiences#100000001_200000002> <http://www.calrono.jyu.fi/apps/socialNetworkApp#hasPosition> \"researcher\" . <http://social-data.example/facebook/workExperiences#100000001_200000002> <http://www.calrono.jyu.fi/apps/socialNetworkApp#hasEmployer> \"Faculty of Physical Education and Sports, Comenius University, Bratislava, Slovakia\" .";

		Storage s = SocialHelper.getDefaultStorage();
		s.register(WorkExperience.class, handledResource);
		s.read(rdfCodeAsString);
		// Takes whichever element the iterator gives first; next() throws NoSuchElementException
		// if the storage returned no WorkExperience.
		WorkExperience we = s.getAllResourcesOfThisType(WorkExperience.class).iterator().next();
		System.out.println(we.getUri());
		System.out.println(we.getHasEmployer());
		System.out.println(we.getHasPosition());
		// Prints Date.toString, which shows the parsed instant in the JVM's default zone rather
		// than the stored text.
		System.out.println(we.getHasEndDate());
		System.out.println(we.getHasStartDate());
	}

}
