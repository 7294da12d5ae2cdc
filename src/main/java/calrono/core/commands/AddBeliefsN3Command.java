package calrono.core.commands;

import calrono.core.CalronoAgent;
import calrono.util.saplbuilder.SaplDocument;

/**
 * An {@link CalronoAgentCommand} for adding a SAPL document to an Calrono agent.
 */
public class AddBeliefsN3Command implements CalronoAgentCommand<Boolean> {
   private final String n3string;
   
   private Boolean result;
   
   /**
    * Create this command to add beliefs to an Calrono agent.
    * 
    * @param document the SAPL document to be added to the beliefs of the Calrono agent that runs this command.
    */
   public AddBeliefsN3Command(SaplDocument document) {
      // The document is turned into a String here, so later edits to the document do not change
      // what this command adds.
      this.n3string = document.generateSapl();
   }

   public void performCommand(CalronoAgent agent) {
      result = agent.addBeliefsN3(n3string);
   }

   /**
    * Null until performCommand has run; after that it holds the value the agent returned.
    */
   public Boolean getResult() {
      return result;
   }
   
} /* public class AddBeliefsN3Command */
