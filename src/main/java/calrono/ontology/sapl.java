/*
 * Holds one shared set of vocabulary terms as public static final constants, so code that builds
 * or matches statements can name a term through a field instead of retyping its identifier text.
 * Every term except the last two is made by passing a complete identifier, already wrapped in
 * angle brackets, to the one-argument Resource factory. The last two take their text from
 * SaplN3Constants instead. All fields are set once, in the order they appear, when the class is
 * first initialized, and none is reassigned afterwards.
 */
package calrono.ontology;

import java.net.URI;

import calrono.core.SaplN3Constants;
import calrono.util.URITools;
import calrono.util.saplbuilder.Resource;

/**
 * Declared final with only a private constructor, so the class can be neither subclassed nor
 * instantiated, and callers reach every term statically, as in sapl.is.
 */
public final class sapl {
    /**
     * The empty private constructor replaces the implicit public one that Java would otherwise
     * add.
     */
    private sapl() {
    }
    /**
     * The namespace URI is kept apart from the term strings. The resources below spell out their
     * full identifiers as literals instead of deriving them from this field, so changing the
     * namespace here changes none of them, and each literal has to be edited on its own.
     */
    public static final URI namespace = URITools.createUncheckedURI(
            "http://www.calrono.jyu.fi/sapl#");
    /**
     * Each one-argument factory call receives the identifier in bracketed form, with the angle
     * brackets part of the string. Other vocabulary classes in this package instead pass a
     * namespace URI and a bare local name to a two-argument overload. Because these are static
     * field initializers, a runtime exception thrown by any one call stops the whole class from
     * initializing. The first access then fails with ExceptionInInitializerError and later
     * accesses fail with NoClassDefFoundError, so no term in sapl would be usable.
     */
    public static final Resource is = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#is>");
    public static final Resource hasValue = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#hasValue>");
    public static final Resource ID = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#ID>");
    public static final Resource gt = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#gt>");
    public static final Resource lt = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#lt>");
    public static final Resource gte = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#gte>");
    public static final Resource lte = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#lte>");
    public static final Resource eq = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#eq>");
    public static final Resource neq = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#neq>");
    public static final Resource regex = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#regex>");
    public static final Resource expression = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#expression>");
    public static final Resource count = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#count>");
    public static final Resource countGroupedBy =
            Resource.createUncheckedResource("<http://www.calrono.jyu.fi/sapl#countGroupedBy>");
    public static final Resource max = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#max>");
    public static final Resource min = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#min>");
    public static final Resource sum = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#sum>");
    public static final Resource startsWith = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#startsWith>");
    public static final Resource endsWith = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#endsWith>");
    public static final Resource contains = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#contains>");
    public static final Resource doesNotStartWith =
            Resource.createUncheckedResource("<http://www.calrono.jyu.fi/sapl#doesNotStartWith>");
    public static final Resource doesNotEndWith = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#doesNotEndWith>");
    public static final Resource doesNotContain = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#doesNotContain>");
    /**
     * All, Some, OrderBy, OrderByDescending, Limit and Offset keep a capital first letter in both
     * the field name and the local name inside the literal. For these, as for most fields here,
     * the field name matches the local name character for character, so searching for either one
     * finds the other.
     */
    public static final Resource All = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#All>");
    public static final Resource Some = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Some>");
    public static final Resource OrderBy = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#OrderBy>");
    public static final Resource OrderByDescending =
            Resource.createUncheckedResource("<http://www.calrono.jyu.fi/sapl#OrderByDescending>");
    public static final Resource Limit = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Limit>");
    public static final Resource Offset = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Offset>");
    public static final Resource remove = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#remove>");
    public static final Resource doNotBelieve =
            Resource.createUncheckedResource("<http://www.calrono.jyu.fi/sapl#doNotBelieve>");
    public static final Resource hasMember = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#hasMember>");
    public static final Resource memberOf = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#memberOf>");
    public static final Resource forSome = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#forSome>");
    public static final Resource forAll = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#forAll>");
    public static final Resource configuredAs = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#configuredAs>");
    public static final Resource implies = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#implies>");
    public static final Resource impliesNow = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#impliesNow>");
    public static final Resource achievedBy = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#achievedBy>");
    public static final Resource infers = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#infers>");
    public static final Resource I = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#I>");
    public static final Resource missingModel = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#missingModel>");
    public static final Resource Rule = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Rule>");
    public static final Resource MetaRule = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#MetaRule>");
    /**
     * Among the literal-built fields, FALSE, TRUE, ELSE, DO and NULL are the only ones whose Java
     * names differ from their local names, which are the lowercase false, true, else, do and null.
     * Those words are reserved in Java, with true, false and null being literals, so they cannot
     * serve as field names as written.
     */
    public static final Resource FALSE = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#false>");
    public static final Resource TRUE = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#true>");
    public static final Resource ELSE = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#else>");
    public static final Resource want = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#want>");
    public static final Resource achieving = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#achieving>");
    public static final Resource eventFromGUI = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#eventFromGUI>");
    public static final Resource doing = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#doing>");
    public static final Resource erase = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#erase>");
    public static final Resource or = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#or>");
    public static final Resource Optional = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Optional>");
    public static final Resource add = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#add>");
    public static final Resource Variable = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Variable>");
    public static final Resource eventFromSocket = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#eventFromSocket>");
    public static final Resource Container = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Container>");
    public static final Resource Now = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Now>");
    public static final Resource Time = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Time>");
    public static final Resource Date = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Date>");
    public static final Resource DO = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#do>");
    public static final Resource NULL = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#null>");
    public static final Resource Start = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Start>");
    public static final Resource End = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#End>");
    public static final Resource Success = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Success>");
    public static final Resource Fail = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Fail>");
    public static final Resource Denied = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#Denied>");
    public static final Resource missingRAB = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#missingRAB>");
    public static final Resource haveName = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#haveName>");
    public static final Resource executionID = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#executionID>");
    public static final Resource requires = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#requires>");
    public static final Resource existsWhile = Resource.createUncheckedResource(
            "<http://www.calrono.jyu.fi/sapl#existsWhile>");
    /**
     * The last two terms take their identifier text from SaplN3Constants instead of a literal, so
     * their spelling is defined there and these fields follow whatever those constants hold. wia
     * has its own hasBlackboardID built from a different namespace, so code that uses both should
     * qualify the field with its class name.
     */
    public static final Resource hasBlackboardID =
            Resource.createUncheckedResource(SaplN3Constants.hasBlackboardID);
    /**
     * requestsPath likewise takes its text from SaplN3Constants.requestsPath. Any exception the
     * factory throws for that text surfaces during sapl's class initialization, not at the point
     * where requestsPath is first used.
     */
    public static final Resource requestsPath =
            Resource.createUncheckedResource(SaplN3Constants.requestsPath);
}
