/*
 * Starts the MIDlet and checks that the main menu's fifth option asks before exiting: the first
 * answer returns to the main menu, the second ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.*;

import MILE.MILEENTRY;
import org.junit.Test;

public class ExitTest
{
  @Test
  public void exitAsksFirstAndYesEndsTheMidlet() throws Exception
  {
    Phone.start();
    Phone.pick( 4 );
    assertEquals( GameController.EXIT, GameController.menuState );
    Phone.pick( 0 );
    assertEquals( GameController.MAIN, GameController.menuState );
    Phone.pick( 4 );
    Phone.pick( 1 );
    // Shutting down takes time, so the test waits before checking that the static instance has
    // been cleared.
    Thread.sleep( 500 );
    assertNull( MILEENTRY.instance );
  }
}
