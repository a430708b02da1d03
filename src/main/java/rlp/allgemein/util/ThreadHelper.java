package rlp.allgemein.util;

public class ThreadHelper {
   
   /**
    * Fuehrt die Aufgabe in einem neuen Thread aus.
    * 
    * @param task
    *           die auszufuehrende Aufgabe.
    */
   public static void runTask(Runnable task) {
      // Every call starts its own thread. No pool is used and the caller never waits.
      Thread thread = new Thread(task);
      thread.start();
   }
   
   /**
    * Fuehrt die Aufgabe nach der angegebenen Wartezeit in einem neuen Thread aus.
    * 
    * @param millis
    *           die Wartezeit in Millisekunden.
    * @param task
    *           die auszufuehrende Aufgabe.
    */
   public static void runTaskLater(final long millis, final Runnable task) {
      Thread thread = new Thread(new Runnable() {
         @Override
         public void run() {
            try {
               // The delay starts when the new thread runs. A negative value makes sleep throw
               // IllegalArgumentException, which is not caught, so the task never runs.
               Thread.sleep(millis);
               task.run();
            } catch (InterruptedException exc) {
               // Bei Unterbrechung wird die Aufgabe nicht ausgefuehrt.
            }
         }
      });

      thread.start();
   }

}
