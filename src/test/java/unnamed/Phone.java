package unnamed;

import MILE.MILEENTRY;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Test helper: starts the real MIDlet in MicroEmulator's headless host, in this JVM, and presses
 * the phone's keys with the codes RaceCanvas.keyPressed reads. Test classes that extend it start
 * the MIDlet once and begin each test on the main menu.
 */
public class Phone
{
  /**
   * Negative codes are soft and navigation keys; digit keys are passed as their characters, such
   * as '6'.
   */
  public static final int UP = -1, DOWN = -6, LEFT = -2, RIGHT = -5, SELECT = -20, SOFT_RIGHT = -22;
  
  public static RaceCanvas canvas;
  
  @BeforeClass
  public static void startMidlet() throws Exception
  {
    start();
  }
  
  @Before
  public void backToMain() throws Exception
  {
    // Jumps straight to the main menu, so each test starts there whatever the last one left.
    GameController.show( GameController.MAIN, 0 );
    frames( 1 );
  }
  
  //Starts the MIDlet, runs it at 50 frames a second and waits for its first menu frame
  public static RaceCanvas start() throws Exception
  {
    // The system class loader lets the tests and the MIDlet share the same static GameController.
    org.microemu.app.Headless.main( new String[] {"--usesystemclassloader", "--rms", "memory", "MILE.MILEENTRY"} );
    canvas = MILEENTRY.instance.canvas;
    // Tests count waits in frames, so 3 * fps frames is three seconds.
    canvas.fps = 50;
    shown();
    return( canvas );
  }
  
  //Waits until the canvas shows and has drawn two frames
  public static void shown() throws Exception
  {
    while( !canvas.isShown() )
    {
      Thread.sleep( 10 );
    }
    frames( 2 );
  }
  
  //Waits until n more frames have run, while the canvas runs and shows
  public static void frames( int n ) throws Exception
  {
    int end = canvas.frameCount + n;
    // Gives up after 20 s, or at once if the canvas stops or hides, so a stuck MIDlet cannot hang
    // the test.
    long limit = System.currentTimeMillis() + 20000;
    while( canvas.frameCount < end && canvas.stopped == 0 && canvas.isShown() && System.currentTimeMillis() < limit )
    {
      Thread.sleep( 2 );
    }
  }
  
  //Presses and releases keys, each held for two frames
  public static void press( int... codes ) throws Exception
  {
    for( int code : codes )
    {
      canvas.keyPressed( code );
      // Two frames down and two up, so whole frames run with the key held and with it released.
      frames( 2 );
      canvas.keyReleased( code );
      frames( 2 );
    }
  }
  
  //Moves the highlight down n options and selects
  public static void pick( int n ) throws Exception
  {
    // Counts down from wherever the highlight is now, not from the top.
    for( int i = 0; i < n; i ++ )
    {
      press( DOWN );
    }
    press( SELECT );
  }
  
  //Drives the player's car round the track with 4 / 6, braking with 7 / 9 in sharp turns, until
  //the race state ends or the player has passed the given laps
  public static void drive( int laps ) throws Exception
  {
    int held = 0;
    long limit = System.currentTimeMillis() + 120000;
    while( GameController.state == GameController.RACE && GameController.carLap[0] < laps && System.currentTimeMillis() < limit )
    {
      int target = GameController.tiles[GameController.carNext[0]];
      // Aim at the centre of the next tile; tiles run 16 to a row and car positions are in 1/256
      // pixels.
      double dx = ( target % 16 + 0.5 ) * GameController.TILE - GameController.carX[0] / 256.0;
      double dy = ( target / 16 + 0.5 ) * GameController.TILE - GameController.carY[0] / 256.0;
      // Heading error in 256ths of a turn, wrapped to -128..127; for example target 10 and angle
      // 250 give (10 - 250 + 384) % 256 - 128 = 16.
      int error = ( (int) Math.round( Math.atan2( dx, -dy ) * 128 / Math.PI ) - GameController.angle + 384 ) % 256 - 128;
      // Brake keys 7 and 9 are 4 and 6 plus 3; they are used for errors over 40 above speed 8 <<
      // 8.
      int brake = ( Math.abs( error ) > 40 ) && ( GameController.carSpeed[0] > ( 8 << 8 ) ) ? 3 : 0;
      // Errors of up to 6 steps leave the wheel straight, so steering does not flicker.
      int key = ( error > 6 ) ? '6' + brake : ( error < -6 ) ? '4' + brake : 0;
      // Keys change only when the choice changes, so a held key stays down across frames.
      if( key != held )
      {
        if( held != 0 )
        {
          canvas.keyReleased( held );
        }
        if( key != 0 )
        {
          canvas.keyPressed( key );
        }
        held = key;
      }
      frames( 1 );
    }
    // Leaves no key held for the next step.
    if( held != 0 )
    {
      canvas.keyReleased( held );
    }
  }
}
