package calrono.rdf2bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.Adapter;
import calrono.rdf2bean.social.AdapterOAuth1;
import calrono.rdf2bean.social.PersonalUserNetwork;
import calrono.rdf2bean.social.PhoneBookProfile;
import calrono.rdf2bean.social.WorkExperience;
import calrono.web.applications.ubiwaredesktop.ontology.CalronoApplication;
import calrono.web.applications.ubiwaredesktop.ontology.StorageHelper;
import calrono.web.applications.ubiwaredesktop.ontology.User;

public class Rdf2BeanTest {

	@Test
	public void desktopBeansLoadFromN3() throws Exception {
		Storage s = StorageHelper.getDefaultStorage();
		s.register(User.class, User.handledResource);
		s.register(CalronoApplication.class, CalronoApplication.handledResource);
		s.read("@prefix user: <http://www.calrono.jyu.fi/user#> . @prefix app: <http://www.calrono.jyu.fi/applications#> . "
				+ "<http://ex.org/u1> a user:User ; user:username \"alice\" . "
				+ "<http://ex.org/app1> a app:app ; app:hasDisplayName \"Mail\" ; app:selected \"true\" .");
		assertEquals("alice", s.getAllResourcesOfThisType(User.class).iterator().next().getUserName());
		CalronoApplication app = s.getAllResourcesOfThisType(CalronoApplication.class).iterator().next();
		assertEquals("Mail", app.getHasDisplayName());
		assertTrue(app.getIsSelected());
		assertFalse(app.getIsMenuVisible());
	}

	@Test
	public void demoMainsRunToTheEnd() throws Exception {
		Adapter.main(new String[0]);
		AdapterOAuth1.main(new String[0]);
		PersonalUserNetwork.main(new String[0]);
		PhoneBookProfile.main(new String[0]);
		WorkExperience.main(new String[0]);
	}
}
