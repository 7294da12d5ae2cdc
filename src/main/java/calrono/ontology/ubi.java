/*
 * Collects the terms of one namespace, ubi_namespace, as static constants built by the
 * two-argument factory from that namespace and a local name equal to each field name. The first
 * ten are typed Resource and the last six are typed Predicate, so callers get the Predicate type
 * only for the has... properties and warFileLocation. A private constructor prevents instances.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Predicate;
import calrono.util.saplbuilder.Resource;

public class ubi {
    private ubi() {
    }

    /**
     * The namespace field is named ubi_namespace, not namespace, so code written against the
     * namespace field of the other vocabulary classes will not compile against this one.
     */
    public static final URI ubi_namespace =
            URITools.createUncheckedURI("http://www.calrono.jyu.fi/ubiPackage#");
    public static final Resource UBIDeploymentAction =
            Resource.createUncheckedResource(ubi_namespace,
                    "UBIDeploymentAction");
    public static final Resource UBIIdentified =
            Resource.createUncheckedResource(ubi_namespace, "UBIIdentified");
    /**
     * The seven step terms differ only in their final letter. Nothing in this class relates or
     * orders them beyond their declaration order.
     */
    public static final Resource stepA =
            Resource.createUncheckedResource(ubi_namespace, "stepA");
    public static final Resource stepB =
            Resource.createUncheckedResource(ubi_namespace, "stepB");
    public static final Resource stepC =
            Resource.createUncheckedResource(ubi_namespace, "stepC");
    public static final Resource stepD =
            Resource.createUncheckedResource(ubi_namespace, "stepD");
    public static final Resource stepE =
            Resource.createUncheckedResource(ubi_namespace, "stepE");
    public static final Resource stepF =
            Resource.createUncheckedResource(ubi_namespace, "stepF");
    public static final Resource stepG =
            Resource.createUncheckedResource(ubi_namespace, "stepG");
    public static final Resource UbiPackage =
            Resource.createUncheckedResource(ubi_namespace, "UbiPackage");
    /**
     * The assignment to a Predicate field compiles only because the two-argument factory's return
     * type is assignable to Predicate, just as the Resource fields above require it to be
     * assignable to Resource.
     */
    public static final Predicate hasState =
            Resource.createUncheckedResource(ubi_namespace, "hasState");
    public static final Predicate hasRoleFile =
            Resource.createUncheckedResource(ubi_namespace, "hasRoleFile");
    public static final Predicate warFileLocation =
            Resource.createUncheckedResource(ubi_namespace, "warFileLocation");
    public static final Predicate hasDescription =
            Resource.createUncheckedResource(ubi_namespace, "hasDescription");
    public static final Predicate hasRoleName =
            Resource.createUncheckedResource(ubi_namespace, "hasRoleName");
    public static final Predicate hasRoleFilePath =
            Resource.createUncheckedResource(ubi_namespace, "hasRoleFilePath");
}
