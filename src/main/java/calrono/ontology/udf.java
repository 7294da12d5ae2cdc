/*
 * Declares the terms of one namespace as static Resource constants, each made by the two-argument
 * factory from namespace and a local name identical to the field name. The fields from
 * DefineService to SenderGetsWorkersForService are named like operations and the rest like
 * properties, but the code gives all of them the same Resource type. All values are fixed when the
 * class is initialized.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

public class udf {
    public static final URI namespace = URITools.createUncheckedURI(
            "http://www.calrono.jyu.fi/directoryFacilitator#");
    public static final Resource DefineService = Resource.createUncheckedResource(
            namespace, "DefineService");
    public static final Resource RegisterHandler = Resource.createUncheckedResource(
            namespace, "RegisterHandler");
    public static final Resource UnRegisterHandler =
            Resource.createUncheckedResource(namespace, "UnRegisterHandler");
    public static final Resource SubscribeToService =
            Resource.createUncheckedResource(namespace, "SubscribeToService");
    public static final Resource UnSubscribeFromService =
            Resource.createUncheckedResource(namespace, "UnSubscribeFromService");
    public static final Resource RegisterWorker = Resource.createUncheckedResource(
            namespace, "RegisterWorker");
    /**
     * GetWorkersForService, SubscribeForWorkersForService and SenderGetsWorkersForService are
     * distinct terms. Their local names share the WorkersForService ending, so a search on that
     * text alone finds all three.
     */
    public static final Resource GetWorkersForService =
            Resource.createUncheckedResource(namespace, "GetWorkersForService");
    public static final Resource SubscribeForWorkersForService =
            Resource.createUncheckedResource(namespace, "SubscribeForWorkersForService"
            );
    public static final Resource SenderGetsWorkersForService =
            Resource.createUncheckedResource(namespace, "SenderGetsWorkersForService"
            );
    /**
     * handlers and handler are two separate terms whose field and local names differ only by the
     * final s. Picking the wrong one still compiles but refers to a different identifier.
     */
    public static final Resource serviceName = Resource.createUncheckedResource(
            namespace, "serviceName");
    public static final Resource handlers = Resource.createUncheckedResource(
            namespace, "handlers");
    public static final Resource agentName = Resource.createUncheckedResource(
            namespace, "agentName");
    public static final Resource handler = Resource.createUncheckedResource(
            namespace, "handler");
    public static final Resource workerName = Resource.createUncheckedResource(
            namespace, "workerName");
    public static final Resource PUAName = Resource.createUncheckedResource(
            namespace, "PUAName");
    public static final Resource providesService = Resource.createUncheckedResource(
            namespace, "providesService");
    public static final Resource isProvided = Resource.createUncheckedResource(
            namespace, "isProvided");
}
