package calrono.util.saplbuilder;

import calrono.ontology.sapl;

/** Container to store information of a statement's object container. 
 * E.g: g:ubi:middleware p:objectProps {sapl:hasValue $NEWLINE g:xxx:zzz}*/
public class ActionArgumentContainer implements Object{
	private final Container container = new Container();
	
	public void addArgument(Subject argumentName, Object argumentValue){
		// Each argument becomes one statement "argumentName sapl:hasValue argumentValue", kept in
		// insertion order.
		this.container.addStatement(argumentName, sapl.hasValue, argumentValue);
	}

	@Override
	public void generateSapl(StringBuilder builder) {
		// Output is the braced container, so an instance with no arguments yields "{  }".
		container.generateSapl(builder);
	}
}
