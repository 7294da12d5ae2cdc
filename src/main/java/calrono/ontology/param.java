/*
 * Declares the parameter names of one namespace as shared Resource constants, each made once when
 * the class initializes by pairing the namespace URI with a local name. Most go through
 * buildParameterResource, and a few call Resource.createUncheckedResource directly with the same
 * two arguments the helper would pass. The fields are public static final, and other code reads
 * them through the class name. Static initializers run in declaration order, so namespace is set
 * before any constant that needs it. The public helper also lets callers build further names at
 * runtime.
 */
package calrono.ontology;

import java.net.URI;

import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * Only static members are declared, so no instance is needed, and every field is fixed once the
 * class has been initialized.
 */
public class param
{
  /**
   * The three literals join into one compile-time constant string that ends in '#', the usual
   * separator before a local name in RDF vocabularies. This field must stay above every field that
   * calls buildParameterResource. Static fields initialize top to bottom and the helper reads
   * namespace when called, so a constant placed earlier would be built while namespace is still
   * null.
   */
  public static final URI namespace =
      URITools.createUncheckedURI("http://www.calrono.jyu.fi/" + "rab_parameters"
                                      + "#");

  /**
   * Every field name below equals its local-name string, and the declarations largely follow the
   * alphabetical order of that name. Renaming a constant means changing both the field and the
   * literal to keep them matching.
   */
  public static final Resource accessTokenURL =
                                                  buildParameterResource("accessTokenURL");

  public static final Resource actionType = buildParameterResource("actionType");

  public static final Resource addBeliefs = buildParameterResource("addBeliefs");

  /**
   * addIfNone, addIfOne and addIfSeveral are three distinct local names, each giving its own
   * constant. addIfSeveral also shares its suffix with storeIfSeveral further down, but nothing
   * here relates the two.
   */
  public static final Resource addIfNone  = buildParameterResource("addIfNone");

  public static final Resource addIfOne   = buildParameterResource("addIfOne");

  public static final Resource addIfSeveral = buildParameterResource("addIfSeveral");

  public static final Resource agent      = buildParameterResource("agent");

  public static final Resource application = buildParameterResource("application");

  public static final Resource attach     = buildParameterResource("attach");

  public static final Resource authContainer = buildParameterResource("authContainer");

  public static final Resource authorized = buildParameterResource("authorized");

  public static final Resource awaService =
                                              buildParameterResource("awaService");

  public static final Resource bcc        = buildParameterResource("bcc");

  public static final Resource button     = buildParameterResource("button");

  public static final Resource cc         = buildParameterResource("cc");

  public static final Resource cleanContent = buildParameterResource("cleanContent");

  public static final Resource closable   = buildParameterResource("closable");

  public static final Resource columnSeparator =
                                                   buildParameterResource("columnSeparator");

  public static final Resource content    = buildParameterResource("content");

  /**
   * contentFromFile and contentToFile are separate names from content, just as inputFromFile is
   * separate from input and messageFromFile from message. Each pairing gives two independent
   * constants.
   */
  public static final Resource contentFromFile =
                                                   buildParameterResource("contentFromFile");

  public static final Resource contentIsSAPL =
                                                 buildParameterResource("contentIsSAPL");

  public static final Resource contentToFile =
                                                 buildParameterResource("contentToFile");

  public static final Resource contentType =
                                               buildParameterResource("contentType");

 
  /**
   * Built by calling the factory directly instead of through buildParameterResource, with the same
   * namespace and literal the helper would pass. Because namespace is named directly here, moving
   * this field above it would be an illegal forward reference caught at compile time. Helper-based
   * fields placed there would compile instead and see null.
   */
  public final static Resource context =
                                           Resource.createUncheckedResource(
                                                                            namespace,
                                                                            "context");

  /**
   * conversationID and convID are different local names, so they produce two different constants,
   * and code using one does not reach the other.
   */
  public final static Resource conversationID   =   buildParameterResource("conversationID");

  public final static Resource convID = buildParameterResource("convID");
  
  public static final Resource database = buildParameterResource("database");

  public static final Resource delete     =   buildParameterResource("delete");

  /**
   * destination, like context, receiver, sender and sendPattern, is built by a direct factory
   * call. All five behave like helper-built fields except for the compile-time forward-reference
   * check.
   */
  public final static Resource destination =
                                               Resource.createUncheckedResource(
                                                                                namespace,
                                                                                "destination");

  public static final Resource doChecks   =   buildParameterResource("doChecks");
  
  public static final Resource driver     = buildParameterResource("driver");

  public static final Resource encoding   = buildParameterResource("encoding");

  public static final Resource error      = buildParameterResource("error");

  public static final Resource execute    = buildParameterResource("execute");

  public static final Resource folder     = buildParameterResource("folder");

  public static final Resource forAgent   = buildParameterResource("forAgent");

  public static final Resource from       = buildParameterResource("from");
  
  public static final Resource host       = buildParameterResource("host");
  
  public static final Resource ID         = buildParameterResource("ID");
  
  public static final Resource indents    = buildParameterResource("indents");

  public static final Resource infra      = buildParameterResource("infra");

  public static final Resource initBeliefs =
                                               buildParameterResource("initBeliefs");

  public static final Resource input      =   buildParameterResource("input");

  public static final Resource inputFromFile =
                                                 buildParameterResource("inputFromFile");

  public static final Resource keywords   = buildParameterResource("keywords");

  public static final Resource matchContent =
                                                buildParameterResource("matchContent");

  public static final Resource matchConversationID =
                                                       buildParameterResource("matchConversationID");

  public static final Resource matchOntology =
                                                 buildParameterResource("matchOntology");

  public static final Resource matchPerformative =
                                                     buildParameterResource("matchPerformative");

  public static final Resource matchRequest =
                                                buildParameterResource("matchRequest");

  public static final Resource matchSender =
                                               buildParameterResource("matchSender");

  public static final Resource maxWait    = buildParameterResource("maxWait");
  /**
   * timeOut breaks the alphabetical order to sit beside maxWait, yet it is an independent constant
   * with its own local name.
   */
  public static final Resource timeOut    = buildParameterResource("timeOut");
  
  public static final Resource message    = buildParameterResource("message");

  public static final Resource messageFromFile =
                                                   buildParameterResource("messageFromFile");

  public static final Resource model      = buildParameterResource("model");

  public static final Resource modify     = buildParameterResource("modify");

  public static final Resource name       = buildParameterResource("name");

  public static final Resource obsoleteMode =
                                                buildParameterResource("obsoleteMode");

  public static final Resource ontology   = buildParameterResource("ontology");

  public static final Resource owner      = buildParameterResource("owner");

  public static final Resource packageName = buildParameterResource("packageName");

  /**
   * password, smtpPassword, token and tokenSecret each hold only a Resource made from the
   * parameter's name; no credential value is stored in this class.
   */
  public static final Resource password   = buildParameterResource("password");

  public static final Resource performative =
                                                buildParameterResource("performative");

  public static final Resource persistentContainer =
                                                       buildParameterResource("persistentContainer");

  public static final Resource persistentContainerID =
                                                         buildParameterResource("persistentContainerID");

  public static final Resource port       = buildParameterResource("port");
  
  public static final Resource preamble   = buildParameterResource("preamble");

  public static final Resource print      = buildParameterResource("print");

  /**
   * profileId and profileID differ only in the case of the last letter. URIs compare
   * case-sensitively, so these are two constants, and a caller must pick the spelling that matches
   * the data it works with.
   */
  public static final Resource profileId  = buildParameterResource("profileId");

  public static final Resource profileID  = buildParameterResource("profileID");
 
  public static final Resource query      = buildParameterResource("query");

  public final static Resource receiver = Resource.createUncheckedResource(
                                                                           namespace,
                                                                           "receiver");

  public static final Resource redirectURL =
                                               buildParameterResource("redirectURL");

  public static final Resource request    = buildParameterResource("request");
  
  public static final Resource resultTo   = buildParameterResource("resultTo");

  public static final Resource role       = buildParameterResource("role");

  public static final Resource roleName   = buildParameterResource("roleName");
  
  public static final Resource rolePath   = buildParameterResource("rolePath");

  public static final Resource roles      = buildParameterResource("roles");

  public static final Resource rowSeparator =
                                                buildParameterResource("rowSeparator");

  public static final Resource saveTo     = buildParameterResource("saveTo");

  public static final Resource script     =   buildParameterResource("script");
  
  public static final Resource scripts    = buildParameterResource("scripts");

  public static final Resource search     = buildParameterResource("search");

  public static final Resource selectColumns =
                                                 buildParameterResource("selectColumns");

  public final static Resource sender = Resource.createUncheckedResource(
                                                                         namespace,
                                                                         "sender");

  /**
   * sendPattern is the last of the five direct factory calls; every field after it goes through
   * the helper again.
   */
  public final static Resource sendPattern   = Resource.createUncheckedResource(
                                               namespace, "sendPattern");
  
  public static final Resource server     = buildParameterResource("server");

  public static final Resource service    = buildParameterResource("service");

  public static final Resource smtp       = buildParameterResource("smtp");

  /**
   * smtp, smtpPassword, smtpPort and smtpUser share a prefix, but this class treats them as four
   * separate constants and nothing groups them.
   */
  public static final Resource smtpPassword =
                                                buildParameterResource("smtpPassword");

  public static final Resource smtpPort   = buildParameterResource("smtpPort");

  public static final Resource smtpUser   = buildParameterResource("smtpUser");

  public static final Resource socket     = buildParameterResource("socket");

  public static final Resource sort       = buildParameterResource("sort");

  public static final Resource state      =   buildParameterResource("state");
  
  public static final Resource stop       = buildParameterResource("stop");

  public static final Resource storage    = buildParameterResource("storage");

  public static final Resource storeIfSeveral =
                                                  buildParameterResource("storeIfSeveral");

  public static final Resource subject    = buildParameterResource("subject");

  public static final Resource target     = buildParameterResource("target");

  public static final Resource text       = buildParameterResource("text");

  public static final Resource timeInterval =
                                                buildParameterResource("timeInterval");

  public static final Resource title      = buildParameterResource("title");

  public static final Resource to         = buildParameterResource("to");
  
  public static final Resource token      = buildParameterResource("token");

  public static final Resource tokenSecret =
                                               buildParameterResource("tokenSecret");

  public static final Resource url        = buildParameterResource("url");

  public static final Resource userID     = buildParameterResource("userID");

  public static final Resource username   = buildParameterResource("username");

  public static final Resource verifier   = buildParameterResource("verifier");

  public static final Resource waitOnFail =
                                              buildParameterResource("waitOnFail");

  public static final Resource waitOnlyFirst =
                                                 buildParameterResource("waitOnlyFirst");

  /**
   * warPath and warResourcePath close the list. A new parameter placed anywhere below namespace
   * can use buildParameterResource, because namespace is assigned by then.
   */
  public static final Resource warPath    = buildParameterResource("warPath");

  public static final Resource warResourcePath =
                                                   buildParameterResource("warResourcePath");

  /**
   * Delegates to Resource.createUncheckedResource with namespace and the given name, adding no
   * check of its own. It reads namespace at call time, so a static initializer above that field
   * would pass null. Called from outside after initialization, it builds names not listed here;
   * for example, buildParameterResource("context") makes exactly the call the context field makes.
   */
  public static Resource buildParameterResource(String paramName)
  {
    // Nothing is cached here: each call asks the factory again, so whether two calls with one name
    // return the same object is up to Resource.
    return Resource.createUncheckedResource(namespace, paramName);
  }

}
