/*
 * Groups a user's social-network profiles into rows of HumanConnection objects, stored as the RDF
 * property hasConnection, with each row holding the profiles placed together as one person.
 * addProfiles puts each profile into a matching row or opens a new one. getProfilesOfType reads
 * one profile type across all rows. switchPlaces, split and removeEmptyRows rearrange rows by
 * index, and setupHumanConnectionNames names each row from its profiles. Every change reads a
 * list, modifies it and sets it back, all against the Storage given at construction.
 */
package calrono.rdf2bean.social;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.repository.RepositoryException;

import calrono.rdf2bean.core.RDFResource;
import calrono.rdf2bean.core.Storage;
import calrono.rdf2bean.social.helper.SocialHelper;

public class PersonalUserNetwork extends RDFResource{
	public static String handledResource ="http://www.calrono.jyu.fi/apps/socialNetworkApp#PersonalUserNetwork";
	public PersonalUserNetwork(String resourceURI,
			Map<String, Set<String>> props, Storage s) {	
		super(resourceURI, props, s);
	}
	private static final long serialVersionUID = 5627674280630639539L;


	@SuppressWarnings("unchecked")
	public List<HumanConnection> getHasConnection() {
		String propertyName="hasConnection";
		return SocialHelper.getMultipleNonStringValues(this.getStorage(),properties, propertyName, HumanConnection.class);
	}
	
	public void setHasConnection(List<HumanConnection> listHumanConnections) {
		String propertyName="hasConnection";
		SocialHelper.setMultipleNonStringValues(this.getStorage(), properties, propertyName, listHumanConnections);
	}
	
	/**
	 * Returns one column of the grid for the type name "Facebook", "LinkedIn", "Twitter" or
	 * "PhoneBook", matched against the profile subclass; any other name matches nothing, so every
	 * row with a non-"empty" profile gets a placeholder. For example, rows [FacebookProfile],
	 * [TwitterProfile] and [] asked for "Facebook" give the Facebook profile, then a placeholder
	 * whose URI ends "_empty_1", and nothing for the third row.
	 */
	public List<SocialNetworkProfile> getProfilesOfType(String profileType){
		List<SocialNetworkProfile> list = new ArrayList<SocialNetworkProfile>();
		int i = 0;
		if(this.getHasConnection()==null)return list;

		for (HumanConnection hm: this.getHasConnection()) {
			boolean isEmpty = true;
			// connections holding only "empty" placeholder profiles get no empty box
			boolean isHMEmpty = true;
			// A row holding two profiles of the requested type adds both, so the result need not
			// have one entry per row.
			for (SocialNetworkProfile p: hm.getHasProfile()) {
				if ("Facebook".equals(profileType) && p instanceof FacebookProfile) {
					list.add(p);
					isEmpty = false;
				}else if ("LinkedIn".equals(profileType) && p instanceof LinkedInProfile) {
					list.add(p);
					isEmpty = false;
				}else if ("Twitter".equals(profileType) && p instanceof TwitterProfile) {
					list.add(p);
					isEmpty = false;
				}else if ("PhoneBook".equals(profileType) && p instanceof PhoneBookProfile) {
					list.add(p);
					isEmpty = false;
				}
				if(p.getUri().equals("empty")==false){
					isHMEmpty = false;
				}
			}		
			// an empty box for a connection without a profile of the requested type
			if(isEmpty && isHMEmpty==false){
				list.add(new SocialNetworkProfile(hm.getUri()+"_empty_"+i, new HashMap<String, Set<String>>(),this.getStorage()));
			}
			i++;
		}
		return list;
	}
	
	/**
	 * For each incoming profile, findMatch picks an existing row; if there is none, a new
	 * single-profile row is appended to the end of the row list.
	 */
	public void addProfiles(List<SocialNetworkProfile> profiles) {
		for (SocialNetworkProfile p: profiles) {
			HumanConnection hm = findMatch(p);
			if (hm==null) {
				hm = newHumanConnection();
				List<SocialNetworkProfile> newProfiles = new ArrayList<SocialNetworkProfile>();
				newProfiles.add(p);
				List<HumanConnection> hms = getHasConnection();
				if (hms==null){
					hms = new ArrayList<HumanConnection>();
					setHasConnection(hms);	
				}
				hms.add(hm);
				hm.setHasProfile(newProfiles);
				setHasConnection(hms);
				// new connection URIs are built from the current time
				try {
					// Pausing moves the clock past the current millisecond before the next profile
					// in this loop may need a new row.
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				// contains relies on the profile's equals, so a profile that matched only by
				// display name is appended to that row here.
				if (!hm.getHasProfile().contains(p)) { 
					List<SocialNetworkProfile> oldProfiles = hm.getHasProfile();
					oldProfiles.add(p);
					hm.setHasProfile(oldProfiles);
				}
			}
		}
	}
	
	/**
	 * Row URIs join a fixed namespace with System.currentTimeMillis(), so two rows created in the
	 * same millisecond would share a URI; this is why addProfiles pauses after each new row.
	 */
	private HumanConnection newHumanConnection() {
		return new HumanConnection(
				"http://www.calrono.jyu.fi/apps/socialNetworkApp#hm_"+System.currentTimeMillis(),
				SocialHelper.getDefaultProperties(HumanConnection.handledResource),this.getStorage());
	}
	 
	public void print() {
		System.out.println("Personal User Network:");
		if(this.getHasConnection()==null) return;
		for (HumanConnection hm: this.getHasConnection()) {
			System.out.println("Human connection: "+hm.getUri());
			for (SocialNetworkProfile p: hm.getHasProfile()) {
				System.out.println("\t - "+p.getUri()+" : "+p.getHasDisplayName()+" URI:"+p.getUri());
			}
		}
	}
	
	/**
	 * Searches rows in list order and returns the first that holds p itself or any profile with
	 * p's non-null display name. For example, "Ann" joins row 1 when row 0 holds only "Bob" and
	 * row 1 holds an "Ann". A null name never matches by name.
	 */
	private HumanConnection findMatch(SocialNetworkProfile p) {
		if(this.getHasConnection()==null) return null;
		for (HumanConnection hm: this.getHasConnection()) {
			
			// This would not compare based on values in the objects
			if(hm.getHasProfile().contains(p)) return hm; 
			
			//loop and check all objects in the same hm for the display name
			for (SocialNetworkProfile _p: hm.getHasProfile()) {
				if( p.getHasDisplayName()!=null && _p.getHasDisplayName()!=null && 
						p.getHasDisplayName().equals(_p.getHasDisplayName())) 
					return hm;
			}
		}
		return null;
	}
	
	public void switchPlaces(int sourceIndex,int targetIndex,SocialNetworkProfile sourceProfile, SocialNetworkProfile targetProfile) {
		
		HumanConnection targetHm = this.getHasConnection().get(targetIndex);
		HumanConnection sourceHm = this.getHasConnection().get(sourceIndex);
		
		
		List<SocialNetworkProfile> sourceProfiles = null;
		List<SocialNetworkProfile> targetProfiles = null;
		
		//simple drag & drop of profile on empty space.
		if(targetProfile.getHasDisplayName()==null || targetProfile.getHasDisplayName().equals("empty")){
			sourceProfiles = sourceHm.getHasProfile();
			targetProfiles = targetHm.getHasProfile();
			
			sourceProfiles.remove(sourceProfile);
			targetProfiles.add(sourceProfile);

			sourceHm.setHasProfile(sourceProfiles);
			targetHm.setHasProfile(targetProfiles);

		}else if(sourceProfile.getHasDisplayName()==null || sourceProfile.getHasDisplayName().equals("empty")){
			sourceProfiles = sourceHm.getHasProfile();
			targetProfiles = targetHm.getHasProfile();
			sourceProfiles.add(targetProfile);
			targetProfiles.remove(targetProfile);

			sourceHm.setHasProfile(sourceProfiles);
			targetHm.setHasProfile(targetProfiles);
			
		}else{
			// toggle between two profiles.		
			sourceProfiles = sourceHm.getHasProfile();
			targetProfiles = targetHm.getHasProfile();

			sourceProfiles.add(targetProfile);
			sourceProfiles.remove(sourceProfile);
			targetProfiles.add(sourceProfile);
			targetProfiles.remove(targetProfile);

			sourceHm.setHasProfile(sourceProfiles);
			targetHm.setHasProfile(targetProfiles);
		}
	
	}
	
	/**
	 * The first stage writes the first FacebookProfile's name over any existing one, but later
	 * stages run only while the name is null, so a row that was already named and has no
	 * FacebookProfile keeps its name.
	 */
	public void setupHumanConnectionNames(){
		if(this.getHasConnection()==null) return;
		
		for(HumanConnection hm: this.getHasConnection()){	
			// the name is taken from the Facebook profile first,
			// then from the LinkedIn profile, then Twitter, then phone book
			for( SocialNetworkProfile p: hm.getHasProfile()){
				if(p instanceof FacebookProfile){
					hm.setHasDisplayName(p.getHasDisplayName());
					break;
				}
			}	
			if(hm.getHasDisplayName()==null){
				for( SocialNetworkProfile p: hm.getHasProfile()){
					if(p instanceof LinkedInProfile){
						hm.setHasDisplayName(p.getHasDisplayName());
						break;
					}
				}	
			}
			if(hm.getHasDisplayName()==null){
				for( SocialNetworkProfile p: hm.getHasProfile()){
					if(p instanceof TwitterProfile){
						hm.setHasDisplayName(p.getHasDisplayName());
						break;
					}
				}	
			}
			if(hm.getHasDisplayName()==null){
				for( SocialNetworkProfile p: hm.getHasProfile()){
					if(p instanceof PhoneBookProfile){
						hm.setHasDisplayName(p.getHasDisplayName());
						break;
					}
				}	
			}

			if (hm.getHasDisplayName()==null) {
				hm.setHasDisplayName("empty");
			}
			
		}
	}

	
	/**
	 * Keeps the rows whose profile list is non-null and non-empty, in their original order, and
	 * stores the filtered list in place of the old one.
	 */
	public void removeEmptyRows(){
		List<HumanConnection> list = this.getHasConnection();
		if (list == null) return;
		List<HumanConnection> newList = new ArrayList<HumanConnection>();
		
		for(HumanConnection hm : list){
			System.out.println(hm.getHasDisplayName());
			if(hm.getHasProfile()!=null && hm.getHasProfile().size()>0){
				newList.add(hm);
			}
		}
		
		this.setHasConnection(newList);		
	}

	/**
	 * The text comes from the Storage this network was built with, so it covers whatever that
	 * storage holds.
	 */
	public String toRdf() throws Exception {
		return this.getStorage().getStringRepresentation();
	}
	
	/**
	 * Moves one profile from the row at connectionIndex into a new row at the end, and returns
	 * false with no change when that row holds at most one profile. For example, row 2 named "Ann"
	 * with [A "Ann", B "Ann K."] split on A keeps [B], renamed "Ann K.", and a new last row holds
	 * [A].
	 */
	public boolean split(SocialNetworkProfile profile,int connectionIndex){
		System.out.println("Splitting profile "+profile.getUri()+" with connection index "+connectionIndex);
		System.out.println("Before split: ");
		this.print();
		List<HumanConnection> hmList = this.getHasConnection();
		HumanConnection oldHm = hmList.get(connectionIndex);
		if(oldHm.getHasProfile().size()<=1) return false;
		List<SocialNetworkProfile> oldProfiles = oldHm.getHasProfile(); 
		oldProfiles.remove(profile);
		oldHm.setHasProfile(oldProfiles);
		
		// A connection with no display name yet keeps none.
		if(oldHm.getHasDisplayName()!=null && oldHm.getHasDisplayName().equals(profile.getHasDisplayName())){
			// the connection was named after the removed profile,
			// so take the name of a remaining profile.
			String name = oldProfiles.get(0).getHasDisplayName();
			oldHm.setHasDisplayName(name);
		}
		
		HumanConnection newHm = newHumanConnection();
		List<SocialNetworkProfile> newProfiles = new ArrayList<SocialNetworkProfile>();
		newProfiles.add(profile);
		newHm.setHasProfile(newProfiles);
		hmList.add(newHm);
		this.setHasConnection(hmList);
		System.out.println("After split: ");
		this.print();
		return true;		
	}
	
	public static void main(String args[]) throws QueryEvaluationException, RepositoryException, MalformedQueryException{
		Storage s = SocialHelper.getDefaultStorage();
		PersonalUserNetwork mypun = new PersonalUserNetwork("http://test.com/test",SocialHelper.getDefaultProperties(handledResource),s);
		FacebookProfile fbProfile = new FacebookProfile("http://profile.com/profile",SocialHelper.getDefaultProperties(FacebookProfile.handledResource),s);
		HumanConnection hc1 = new HumanConnection("http://humancon.com/hc1",SocialHelper.getDefaultProperties(HumanConnection.handledResource),s);
		List<SocialNetworkProfile> profiles = new ArrayList<SocialNetworkProfile>();
		profiles.add(fbProfile);
		hc1.setHasProfile(profiles);
		List<HumanConnection> listHumanConnections = new ArrayList<HumanConnection>();
		listHumanConnections.add(hc1);
		mypun.setHasConnection(listHumanConnections);
		s.addResource(mypun);
		System.out.println(s.getStringRepresentation());
		
	}
}
