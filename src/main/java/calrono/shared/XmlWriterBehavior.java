/*
 * Turns a tree stored as semantic statements under the input context into an XML string and stores
 * it at saveTo. recursion walks branch and leaf statements depth-first, uses getAttributes to
 * collect each branch's attributes, and can sort each level's elements by id. doAction adds the
 * XML declaration with an optional encoding, stores the result and wakes the agent.
 */
package calrono.shared;

import com.google.common.xml.XmlEscapers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.RABUtils;
import calrono.core.ReusableAtomicBehavior;
import calrono.core.SemanticStatement;
import calrono.ontology.param;

public class XmlWriterBehavior extends ReusableAtomicBehavior {

	private static final long serialVersionUID = 1L;

	private String contextID;
	private String output;
	private boolean indents;
	private boolean sort;
	private String encoding;
	
	
	/**
	 * Ordering, equality and hash use only id, so elements with the same id compare equal.
	 * Collections.sort is stable, so they keep their statement order.
	 */
	private static class ElementInfo implements Comparable<ElementInfo> {
		String id; //need this for sorting
		String info; //the part of the resulting xml file
	
		public ElementInfo(String id, String info){
			this.id = id;
			this.info = info;
		}

		@Override
		public int compareTo(ElementInfo o) {
			// Plain string order, so an id "10" sorts before "2".
			return id.compareTo(o.id);
		}
		
		@Override	
		public boolean equals(Object obj) {
			if (!(obj instanceof ElementInfo)) {
				return false;
			}else {
				ElementInfo elementInfo =  (ElementInfo)obj;
				return id.equals(elementInfo.id);
			}
		}
		
		@Override
		public int hashCode() {
			return id.hashCode();
		}
	}
	
	/**
	 * Collects name="value" pairs, values escaped, from non-empty leaves whose subject is a context
	 * holding <#attribute> statements. Each pair ends with a space, which the caller trims. With no
	 * statements the result is empty.
	 */
	private StringBuilder getAttributes(String forContextID) {
		StringBuilder result = new StringBuilder();
		List<SemanticStatement> statements = getStatements(forContextID);
		
		if (statements != null){
			for (Iterator<SemanticStatement> it = statements.iterator(); it.hasNext();){
				SemanticStatement st = it.next();
				if (st.predicate.equals("<#leaf>")){
					if (!st.object.equals("<#empty>")){
						if (st.isSubjectContext()){
							List<SemanticStatement> subvec = getStatements(st.subject);
							if (subvec != null && subvec.size() > 0){
								for (int i = 0; i < subvec.size(); i++){
									SemanticStatement attr = subvec.get(i);
									if (attr.predicate.equals("<#attribute>")){
										// A leaf value a&b under attribute name id appends
										// id="a&amp;b " with a trailing space.
										result.append(attr.object+"=\"" + XmlEscapers.xmlAttributeEscaper().escape(st.object) + "\" ");
									}
								}
							}
						}
					}
				}
			}
			return result;
		} else return result;
	}
	
	/**
	 * Branches become elements whose children and attributes come from st.object. An <#empty> leaf
	 * becomes a self-closing tag, and a leaf whose subject is not a context becomes escaped text.
	 */
	private StringBuilder recursion(String forContextID, int recursionLevel, boolean saplIndents, boolean sortStatements){
		int indent_size = 4;
		// Indents are cut from this fixed run of spaces, so recursionLevel*4 must stay within its
		// length or substring throws.
		String white = "                                                                                                                        ";
		StringBuilder result = new StringBuilder();
		List<SemanticStatement> statements = getStatements(forContextID);
		if (statements != null){
			List<ElementInfo> elements = new ArrayList<ElementInfo>();
			
			for (Iterator<SemanticStatement> it = statements.iterator(); it.hasNext();){
				SemanticStatement st = it.next();
				if (st.predicate.equals("<#branch>")){
					List<SemanticStatement> subvec = getStatements(st.subject);
					if (subvec != null && subvec.size() > 0){
						// Only the first statement of the branch subject is checked for <#tag>; if
						// it is not one, the branch is left out.
						SemanticStatement tag = subvec.get(0);
						if (tag.predicate.equals("<#tag>")){
							// Attributes and children both come from the branch's object context;
							// children go one level deeper.
							String attrs = getAttributes(st.object).toString().trim();
							String rec_str = recursion(st.object, recursionLevel + 1, saplIndents, sortStatements).toString();
							// With indents, tag a at level 1 with attribute id="x" gives four
							// spaces, <a id="x">, a newline, the children, a newline, four spaces
							// and </a>.
							String info = (saplIndents?  white.substring(0, recursionLevel*indent_size) : "") + "<" + tag.object + (attrs.length() > 0? " " + attrs : "") + ">" + (saplIndents? "\n" : "") + rec_str + (saplIndents? "\n" + white.substring(0, recursionLevel*indent_size) : "") + "</" + tag.object + ">";
							// The sort key is the tag statement's subject, not the tag name.
							elements.add(new ElementInfo(tag.subject, info));
						}
					}
				}
				else if (st.predicate.equals("<#leaf>")){
					if (st.object.equals("<#empty>")){
						// Every <#tag> statement of the subject yields its own self-closing
						// element.
						List<SemanticStatement> subvec = getStatements(st.subject);
						if (subvec != null && subvec.size() > 0){
							for (int i = 0; i < subvec.size(); i++){
								SemanticStatement tag = subvec.get(i);
								if (tag.predicate.equals("<#tag>")){
									String info = (saplIndents? white.substring(0, recursionLevel*indent_size) : "") + "<" + tag.object + "/>";
									elements.add(new ElementInfo(tag.subject, info));
								}
							}
						}
					}
					else {
						// A non-empty leaf whose subject is a context is an attribute value
						// already taken by getAttributes, so it adds no text here.
						if (!st.isSubjectContext()){
							String info = (saplIndents? white.substring(0, recursionLevel*indent_size) : "") + XmlEscapers.xmlContentEscaper().escape(st.object);
							elements.add(new ElementInfo(st.subject, info));
						}
					}
				}
			}
			
			
			if (sortStatements){
				Collections.sort(elements);
			}
			
			// Elements are joined by newlines with none after the last, so an empty level gives an
			// empty string.
			for (int i = 0; i < elements.size(); i++){
				result.append((i > 0? "\n" : "") + elements.get(i).info);
			}
			return result;
		} else {
			return result;
		}
	}
	
	
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters) throws IllegalParameterConfigurationException {
		contextID = parameters.getObligatedContainerID(param.input);
		output = parameters.getObligatedNonEmptyStringParameter(param.saveTo);
		indents = parameters.getOptionalBooleanParameter(param.indents, false);
		// Sorting is on unless the sort parameter turns it off.
		sort = parameters.getOptionalBooleanParameter(param.sort, true);
		// encoding may be null, which leaves the encoding attribute out of the declaration.
		encoding = parameters.getParameterValue(param.encoding);
	}

	@Override
	public void doAction() {
		// With encoding UTF-8 the output starts with <?xml version="1.0" encoding="UTF-8"?>
		// followed by a newline and the tree.
		String result = "<?xml version=\"1.0\"" + (encoding==null? "" : " encoding=\"" + encoding + "\"") + "?>\n" + recursion(contextID, 0, indents, sort).toString();
		
		boolean ok = RABUtils.putResult(myAgent, result, output);
		if (!ok) {
			setFailed();
		}
		
		// The agent is woken even when storing the result failed.
		wakeAgent();
		
	}
}
