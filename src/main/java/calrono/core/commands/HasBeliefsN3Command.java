package calrono.core.commands;

import calrono.core.BindingsSet;
import calrono.core.CalronoAgent;
import calrono.util.saplbuilder.SaplDocument;

/**
 * An {@link CalronoAgentCommand} for checking a SAPL belief from an Calrono agent.
 */
public class HasBeliefsN3Command implements CalronoAgentCommand<BindingsSet> {
   private final String n3string;
   
   private BindingsSet result;

   /**
    * Create this command to check a SAPL belief of an Calrono agent.
    * 
    * @param queryDocument the SAPL document to be check from the beliefs of the Calrono agent that runs this command.
    */
   public HasBeliefsN3Command(SaplDocument queryDocument) {
      // The query text is fixed when the command is built; the agent evaluates it only when
      // performCommand runs.
      this.n3string = queryDocument.generateSapl();
   }

   public void performCommand(CalronoAgent agent) {
      result = agent.hasBeliefsN3(n3string);
   }

   /**
    * Null until performCommand has run; after that it holds the bindings the agent returned.
    */
   public BindingsSet getResult() {
      return result;
   }
}
