/*
 * Defines the terms of one namespace as static Resource constants, each created from namespace and
 * a local name equal to the field name. The fields pair operation-like names such as register,
 * login and remove with property-like names such as username and email, all with the same Resource
 * type.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

public class user {
    public static final URI namespace = URITools.createUncheckedURI(
            "http://www.calrono.jyu.fi/user#");
    public static final Resource User = Resource.createUncheckedResource(namespace,
            "User");
    public static final Resource getAllUsers = Resource.createUncheckedResource(
            namespace, "getAllUsers");
    public static final Resource puaquery = Resource.createUncheckedResource(
            namespace, "puaquery");
    public static final Resource register = Resource.createUncheckedResource(
            namespace, "register");
    /**
     * user.remove and sapl.remove share a Java name but are built from different namespaces. A
     * bare remove is ambiguous if both are statically imported, so qualify it with the class name.
     */
    public static final Resource remove = Resource.createUncheckedResource(namespace,
            "remove");
    public static final Resource update = Resource.createUncheckedResource(namespace,
            "update");
    public static final Resource login = Resource.createUncheckedResource(namespace,
            "login");
    public static final Resource registrationStatus =
            Resource.createUncheckedResource(namespace, "registrationStatus");
    public static final Resource registrationMessage =
            Resource.createUncheckedResource(namespace, "registrationMessage");
    /**
     * password, username, isAdmin, email and name are identifiers only. This class holds no user
     * data, just the terms themselves.
     */
    public static final Resource password = Resource.createUncheckedResource(
            namespace, "password");
    public static final Resource username = Resource.createUncheckedResource(
            namespace, "username");
    public static final Resource isAdmin = Resource.createUncheckedResource(
            namespace, "isAdmin");
    public static final Resource email = Resource.createUncheckedResource(namespace,
            "email");
    public static final Resource name = Resource.createUncheckedResource(namespace,
            "name");
}
