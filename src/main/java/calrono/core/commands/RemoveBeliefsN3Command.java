package calrono.core.commands;

import calrono.core.CalronoAgent;
import calrono.util.saplbuilder.SaplDocument;

/**
 * An {@link CalronoAgentCommand} for removing a SAPL document from an Calrono agent.
 */
public class RemoveBeliefsN3Command implements CalronoAgentCommand<Void> {
   private final String n3string;

   /**
    * Create this command to remove beliefs from an Calrono agent.
    * 
    * @param document the SAPL document to be removed from the beliefs of the Calrono agent that runs this command.
    */
   public RemoveBeliefsN3Command(SaplDocument document) {
      // The document is turned into a String here, so later edits to the document do not change
      // what is removed.
      this.n3string = document.generateSapl();
   }

   public void performCommand(CalronoAgent agent) {
      agent.removeBeliefsN3(n3string);
   }

   /**
    * Nothing is kept from the removal, so this always returns null.
    */
   public Void getResult() {
      return null;
   }

} /* public class RemoveBeliefsN3Command */
