package calrono.core.commands;

import java.util.concurrent.CountDownLatch;

import calrono.core.CalronoAgent;

/**
 * An {@link CalronoAgentCommand} wrapper that provides blocking calls for the underlying commend.
 * 
 * @param <E> the return value type of the wrapped command.
 */
public class BlockingCommand<E> implements CalronoAgentCommand<E> {
   /** The wrapped command. */
   private CalronoAgentCommand<E> command;

   /** Used for implementing waitForExecution(). */
   private CountDownLatch latch = new CountDownLatch(1);

   /**
    * Wrap a command to provide both blocking and non-blocking operation.
    * 
    * @param command the command to be performed upon {@link #performCommand(CalronoAgent)}.
    */
   public BlockingCommand(CalronoAgentCommand<E> command) {
      this.command = command;
   }

   /**
    * Performs the wrapped command and external processes wanting the result of this operations can
    * block on {@link #waitForExecution()}.
    */
   @Override
   public void performCommand(CalronoAgent agent) {
      try {
         command.performCommand(agent);
      } finally {
         // Counts down only after the wrapped command returns, so waiters read a finished result.
         // If the command throws, the latch opens too and waiters read what the command holds.
         latch.countDown();
      }
   }

   /**
    * Blocks the caller until {@link #performCommand(CalronoAgent)} is called externally and has been executed
    * completely.
    */
   public E waitForExecution() {
      try {
         latch.await();
      } catch (InterruptedException e) {
         // An interrupted wait becomes an Error rather than a missing or partial result.
         throw new Error(e);
      }

      return getResult();
   }

   /**
    * Get the result of the Calrono agent operation performed by {@link #performCommand(CalronoAgent)}. Returns the
    * result of the wrapped command as this is a simple wrapper object with no new functionality except blocking calls.
    */
   @Override
   public E getResult() {
      // Reads straight through without waiting; before performCommand finishes it gives whatever
      // the wrapped command holds at that moment.
      return command.getResult();
   }

} /* public class BlockingCommand */
