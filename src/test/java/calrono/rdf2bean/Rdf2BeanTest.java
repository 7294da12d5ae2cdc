/*
 * Checks that RDF maps onto Java beans. Desktop beans are read from N3 text and round-trip through
 * the storage's own text output. Two same-named social profiles form one connection in a personal
 * network and are then split. Statuses sort with and without a date, and the demo main methods run
 * to the end without throwing.
 */
package calrono.rdf2bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.openrdf.repository.RepositoryException;

import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.Adapter;
import calrono.rdf2bean.social.AdapterOAuth1;
import calrono.rdf2bean.social.FacebookProfile;
import calrono.rdf2bean.social.PersonalUserNetwork;
import calrono.rdf2bean.social.PhoneBookProfile;
import calrono.rdf2bean.social.SocialNetworkProfile;
import calrono.rdf2bean.social.Status;
import calrono.rdf2bean.social.TwitterProfile;
import calrono.rdf2bean.social.WorkExperience;
import calrono.rdf2bean.social.helper.SocialHelper;
import calrono.web.applications.ubiwaredesktop.ontology.CalronoApplication;
import calrono.web.applications.ubiwaredesktop.ontology.StorageHelper;
import calrono.web.applications.ubiwaredesktop.ontology.User;

public class Rdf2BeanTest {

	@Test
	public void desktopBeansLoadFromN3() throws Exception {
		Storage s = StorageHelper.getDefaultStorage();
		// Registering a class with its handled resource lets lookups by class find resources of
		// that RDF type.
		s.register(User.class, User.handledResource);
		s.register(CalronoApplication.class, CalronoApplication.handledResource);
		// The Java escapes yield \" inside the N3 literal, which is read back as a plain quote.
		// app1 is typed as both app:app and user:User, so it can be fetched as either class.
		s.read("@prefix user: <http://www.calrono.jyu.fi/user#> . @prefix app: <http://www.calrono.jyu.fi/applications#> . "
				+ "<http://ex.org/u1> a user:User ; user:username \"alice \\\"al\\\"\" . "
				+ "<http://ex.org/app1> a app:app, user:User ; app:hasDisplayName \"Mail\" ; app:selected \"true\" .");
		assertEquals("alice \"al\"", s.getResourceOfThisTypeWithThisURI("http://ex.org/u1", User.class).getUserName());
		CalronoApplication app = s.getResourceOfThisTypeWithThisURI("http://ex.org/app1", CalronoApplication.class);
		assertEquals("Mail", app.getHasDisplayName());
		// The literal "true" reads as boolean true; the menu-visible flag has no triple and reads
		// as false.
		assertTrue(app.getIsSelected());
		assertFalse(app.getIsMenuVisible());
		assertEquals("http://ex.org/app1", s.getResourceOfThisTypeWithThisURI("http://ex.org/app1", User.class).getUri());

		// What the storage writes reads back the same; text that does not parse is an error.
		Storage copy = StorageHelper.getDefaultStorage();
		copy.register(User.class, User.handledResource);
		// The copy has only User registered and reads back the text the first storage produced.
		copy.read(s.getStringRepresentation());
		assertEquals("alice \"al\"", copy.getResourceOfThisTypeWithThisURI("http://ex.org/u1", User.class).getUserName());
		try {
			// An incomplete triple makes add throw RepositoryException. The catch then checks that
			// the store still holds exactly two users: u1 and app1, which is also a User.
			copy.add("<http://ex.org/u2> a");
			fail();
		} catch (RepositoryException e) {
			assertEquals(2, copy.getAllResourcesOfThisType(User.class).size());
		}
	}

	@Test
	public void personalNetworkGroupsProfilesAndSplitsThem() throws Exception {
		Storage s = SocialHelper.getDefaultStorage();
		PersonalUserNetwork network = new PersonalUserNetwork("http://ex.org/net", SocialHelper.getDefaultProperties(PersonalUserNetwork.handledResource), s);
		network.removeEmptyRows();
		FacebookProfile facebook = new FacebookProfile("http://ex.org/fb/ann", SocialHelper.getDefaultProperties(FacebookProfile.handledResource), s);
		facebook.setHasDisplayName("Ann");
		TwitterProfile twitter = new TwitterProfile("http://ex.org/tw/ann", SocialHelper.getDefaultProperties(TwitterProfile.handledResource), s);
		twitter.setHasDisplayName("Ann");
		// Both profiles carry the display name "Ann" and end up in a single connection; splitting
		// twitter at index 0 gives it a connection of its own, making two.
		network.addProfiles(Arrays.<SocialNetworkProfile>asList(facebook, twitter));
		assertEquals(1, network.getHasConnection().size());
		assertTrue(network.split(twitter, 0));
		assertEquals(2, network.getHasConnection().size());

		// Statuses sort whether or not they carry a date.
		Status dated = new Status("http://ex.org/s1", SocialHelper.getDefaultProperties(Status.handledResource), s);
		dated.setCreatedAt(new Date(0));
		Status undated = new Status("http://ex.org/s2", SocialHelper.getDefaultProperties(Status.handledResource), s);
		// Passes if sorting a list holding one dated and one undated status completes; the order
		// itself is not checked.
		Collections.sort(Arrays.asList(undated, dated));
	}

	@Test
	public void demoMainsRunToTheEnd() throws Exception {
		// Each demo main runs with no arguments, and the test passes if none of them throws.
		Adapter.main(new String[0]);
		AdapterOAuth1.main(new String[0]);
		PersonalUserNetwork.main(new String[0]);
		PhoneBookProfile.main(new String[0]);
		WorkExperience.main(new String[0]);
	}
}
