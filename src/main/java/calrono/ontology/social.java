/*
 * Provides the terms of one namespace as static constants, each made by the two-argument factory
 * from namespace and a local name. It also exposes several source-specific namespace URIs as plain
 * values. Properties are typed Predicate, while the class-like terms ending in _class and the
 * operation-like terms at the end are typed Resource, so the declared type decides which API
 * callers get. Every field is fixed at class initialization in declaration order, and the private
 * constructor keeps the class from being instantiated.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Predicate;
import calrono.util.saplbuilder.Resource;

/**
 * Final with a private constructor, like sapl, so the constants are reached only statically.
 */
public final class social {
    private social() {
    }
    /**
     * The six source-specific namespaces are plain URI values. None of the terms below is built
     * from them, because every Predicate and Resource in this class uses namespace instead.
     */
    public static final URI users_namespace =
            URITools.createUncheckedURI("http://social.calrono.jyu.fi/users#");
    public static final URI twitter_users_namespace =
            URITools.createUncheckedURI("http://social.calrono.jyu.fi/twitter/users#");
    public static final URI twitter_status_namespace =
            URITools.createUncheckedURI("http://social.calrono.jyu.fi/twitter/statuses#");
    /**
     * The split literal is joined at compile time, so the stored value is the same as one string
     * literal ending in the hash.
     */
    public static final URI facebook_users_namespace =
            URITools.createUncheckedURI("http://social.calrono.jyu.fi/facebook/users"
                    + "#");
    public static final URI facebook_statuses_namespace =
            URITools.createUncheckedURI("http://social.calrono.jyu.fi/facebook/statuses"
                    + "#");
    public static final URI facebook_workExp_namespace =
            URITools.createUncheckedURI(
                    "http://social.calrono.jyu.fi/facebook/workExperiences#");
    /**
     * This field must stay declared above every field that uses it. Java rejects a forward
     * reference to it by simple name in an initializer, and a qualified social.namespace read
     * earlier in initialization would still see null.
     */
    public static final URI namespace = URITools.createUncheckedURI(
            "http://www.calrono.jyu.fi/apps/socialNetworkApp#");
    /**
     * The two-argument factory is called with the namespace and a bare local name equal to the
     * field name. Its result is stored as Predicate here and as Resource for the _class fields, so
     * its return type must be assignable to both.
     */
    public static final Predicate hasWorkExperience =
            Resource.createUncheckedResource(namespace, "hasWorkExperience");
    public static final Predicate hasSource =
            Resource.createUncheckedResource(namespace, "hasSource");
    public static final Predicate hasFirstName =
            Resource.createUncheckedResource(namespace, "hasFirstName");
    public static final Predicate hasLastName =
            Resource.createUncheckedResource(namespace, "hasLastName");
    public static final Predicate hasProfileURL =
            Resource.createUncheckedResource(namespace, "hasProfileURL");
    public static final Predicate hasBirthday =
            Resource.createUncheckedResource(namespace, "hasBirthday");
    public static final Predicate hasGender =
            Resource.createUncheckedResource(namespace, "hasGender");
    public static final Predicate hasConnection =
            Resource.createUncheckedResource(namespace, "hasConnection");
    public static final Predicate hasProfile =
            Resource.createUncheckedResource(namespace, "hasProfile");
    public static final Predicate hasDisplayName =
            Resource.createUncheckedResource(namespace,
                    "hasDisplayName");
    public static final Predicate hasID =
            Resource.createUncheckedResource(namespace,
                    "hasID");
    public static final Predicate hasProfilePictureURL =
            Resource.createUncheckedResource(namespace,
                    "hasProfilePictureURL");
    public static final Predicate hasEmployer =
            Resource.createUncheckedResource(namespace,
                    "hasEmployer");
    public static final Predicate hasEndDate =
            Resource.createUncheckedResource(namespace,
                    "hasEndDate");
    public static final Predicate hasStartDate =
            Resource.createUncheckedResource(namespace,
                    "hasStartDate");
    public static final Predicate hasPosition =
            Resource.createUncheckedResource(namespace,
                    "hasPosition");
    /**
     * Fields ending in _class hold terms whose local names drop that suffix:
     * HumanConnection_class, for example, has the local name HumanConnection. Only the Java name
     * carries the suffix.
     */
    public static final Resource HumanConnection_class =
            Resource.createUncheckedResource(namespace,
                    "HumanConnection");
    public static final Resource LinkedInProfile_class =
            Resource.createUncheckedResource(namespace,
                    "LinkedInProfile");
    public static final Resource PersonalUserNetwork_class =
            Resource.createUncheckedResource(namespace,
                    "PersonalUserNetwork");
    public static final Resource SocialNetworkProfile_class =
            Resource.createUncheckedResource(namespace,
                    "SocialNetworkProfile");
    public static final Resource TwitterProfile_class =
            Resource.createUncheckedResource(namespace, "TwitterProfile");
    public static final Resource FacebookProfile_class =
            Resource.createUncheckedResource(namespace, "FacebookProfile");
    public static final Resource WorkExperience_class =
            Resource.createUncheckedResource(namespace, "WorkExperience");
    public static final Predicate hasGeoLocation =
            Resource.createUncheckedResource(namespace, "hasGeoLocation");
    public static final Predicate hasText = Resource.createUncheckedResource(
            namespace, "hasText");
    public static final Predicate createdAt = Resource.createUncheckedResource(
            namespace, "createdAt");
    public static final Resource Status_class =
            Resource.createUncheckedResource(namespace, "Status");
    public static final Predicate hasLatitude = Resource.createUncheckedResource(
            namespace, "hasLatitude");
    public static final Predicate hasLongitude =
            Resource.createUncheckedResource(namespace, "hasLongitude");
    public static final Resource GeoLocation_class =
            Resource.createUncheckedResource(namespace, "GeoLocation");
    /**
     * The operation-like terms from here to profileURI are typed Resource, not Predicate, and
     * their local names are the same strings as their field names. Renaming a field in Java does
     * not rename the term, so keep the field and its string in step when editing either one.
     */
    public static final Resource getAdaterInfo =
            Resource.createUncheckedResource(namespace, "getAdaterInfo");
    public static final Resource setAdaptorOAutht1Credentials =
            Resource.createUncheckedResource(namespace, "setAdaptorOAutht1Credentials");
    public static final Resource setAdaptorOAutht2Credentials =
            Resource.createUncheckedResource(namespace, "setAdaptorOAutht2Credentials");
    public static final Resource getAllAdapters =
            Resource.createUncheckedResource(namespace, "getAllAdapters");
    public static final Resource getPersonalUserNetwork =
            Resource.createUncheckedResource(namespace, "getPersonalUserNetwork");
    public static final Resource getAllProfilesFromAdapter =
            Resource.createUncheckedResource(namespace, "getAllProfilesFromAdapter");
    public static final Resource storePersonalUserNetwork =
            Resource.createUncheckedResource(namespace, "storePersonalUserNetwork");
    public static final Resource getRecentUpdatesFromConnection =
            Resource.createUncheckedResource(namespace, "getRecentUpdatesFromConnection");
    public static final Resource getProfileDetails =
            Resource.createUncheckedResource(namespace, "getProfileDetails");
    public static final Resource profileURI =
            Resource.createUncheckedResource(namespace, "profileURI");
}
