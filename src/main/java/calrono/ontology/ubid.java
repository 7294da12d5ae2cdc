/*
 * Provides the terms of the namespace ubid_namespace, each created from that namespace and a local
 * name identical to its field name. Every field is typed Resource, not Predicate, including the
 * property-like packageLocation, deploymentStatus and packageName.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

public class ubid {
    public static final URI ubid_namespace =
            URITools.createUncheckedURI(
                    "http://www.calrono.jyu.fi/ubiPackage/deployment#");
    public static final Resource DeployPackageAction =
            Resource.createUncheckedResource(ubid_namespace,
                    "DeployPackageAction");
    public static final Resource PackageDeploymentReport =
            Resource.createUncheckedResource(ubid_namespace,
                    "PackageDeploymentReport");
    public static final Resource packageLocation =
            Resource.createUncheckedResource(ubid_namespace, "packageLocation");
    public static final Resource deploymentStatus =
            Resource.createUncheckedResource(ubid_namespace, "deploymentStatus");
    public static final Resource packageName =
            Resource.createUncheckedResource(ubid_namespace, "packageName");
    /**
     * The success, failure and time-out status values are three separate constants. Code dealing
     * with deployment outcomes can refer to these shared fields instead of rebuilding their
     * identifier text.
     */
    public static final Resource deploymentStatusSuccess =
            Resource.createUncheckedResource(ubid_namespace,
                    "deploymentStatusSuccess");
    public static final Resource deploymentStatusFailed =
            Resource.createUncheckedResource(ubid_namespace,
                    "deploymentStatusFailed");
    public static final Resource deploymentStatusTimedOut =
            Resource.createUncheckedResource(ubid_namespace,
                    "deploymentStatusTimedOut");
}
