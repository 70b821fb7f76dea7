/*
 * Plays quick races through the real MIDlet and checks the results menu, lap and quick race
 * records, pit stops, pausing, retiring and running out of fuel. Laps are driven by Phone.drive,
 * which steers the player's car from the tile list and car positions. Some tests set
 * GameController's static fields directly, and the last one calls passTiles, scores and order on
 * hand-made car states with no race running. Every test starts from the main menu, with track 1's
 * lap record cleared so that a race's best lap can set it.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class RaceTest extends Phone
{
  @Before
  public void clearTrackOneRecord()
  {
    GameController.lapRecord[0] = 0;
  }
  
  //Main, Choose Track (track 1), Quick Race Options with the laps given, Quick Race, the race
  public static void startQuickRace( int lapsIndex ) throws Exception
  {
    // The laps index is set directly rather than through the menu; index 0 gives 3 laps, 1 gives 5
    // and 2 gives 8.
    GameController.lapsIndex = lapsIndex;
    Phone.pick( 0 );
    Phone.pick( 0 );
    Phone.pick( 0 );
    Phone.pick( 0 );
    assertEquals( GameController.RACE, GameController.state );
  }
  
  /**
   * Joins the results rows so one contains call searches every car's row.
   */
  public static String results()
  {
    return( String.join( "\n", GameController.body ) );
  }
  
  @Test
  public void quickRaceOfThreeLapsEndsInResultsAndALapRecord() throws Exception
  {
    // The same route as startQuickRace, taken step by step to check the laps value and the race
    // distance on the way.
    Phone.pick( 0 );
    Phone.pick( 0 );
    assertEquals( "Laps per Race: 3", GameController.options[1] + GameController.values[1] );
    Phone.pick( 0 );
    assertEquals( "Distance: 3 Laps", GameController.body[1] );
    Phone.pick( 0 );
    //Held on the grid until the green light
    Phone.frames( 3 * Phone.canvas.fps );
    // After three seconds of frames the player's car has not moved.
    assertEquals( 0, GameController.carSpeed[0] );
    // Drives until the race state ends; the two extra frames let the results menu appear.
    Phone.drive( 99 );
    Phone.frames( 2 );
    
    assertEquals( GameController.RACE_RESULTS, GameController.menuState );
    // One row for each of the six cars: the player and five rivals named Driver Name 1 to 5.
    assertEquals( 6, GameController.body.length );
    assertTrue( results().contains( "Juan P. Montoya" ) );
    assertFalse( results().contains( "DNF" ) );
    for( int car = 1; car < 6; car ++ )
    {
      assertTrue( results().contains( "Driver Name " + car ) );
    }
    
    //The best lap is the record, shown in Hi Scores and after a restart
    int record = GameController.lapRecord[0];
    assertTrue( record > 0 );
    // Leaving the results returns to the main menu, where option 3 opens the lap records.
    Phone.pick( 0 );
    Phone.pick( 3 );
    assertEquals( "Lap Record: " + GameController.timeText( record ), GameController.body[1] );
    assertEquals( "Record Holder: Juan P. Montoya", GameController.body[2] );
    // Clearing the record and loading it again shows the race saved it.
    GameController.lapRecord[0] = 0;
    GameController.load();
    assertEquals( record, GameController.lapRecord[0] );
  }
  
  @Test
  public void eightLapRaceNeedsAndGetsAPitStop() throws Exception
  {
    // A record of 1 is faster than any real lap, so it must survive the race with its holder.
    GameController.lapRecord[0] = 1;
    GameController.recordHolder[0] = "Nobody";
    // Index 2 is 8 laps, more than a full tank lasts; driving stops once the player has passed 4
    // laps.
    startQuickRace( 2 );
    Phone.drive( 4 );
    
    //Stop on tile 0 and guide the filler over the cap until the tank is full
    Phone.canvas.keyPressed( '8' );
    Phone.frames( 10 );
    Phone.canvas.keyReleased( '8' );
    assertEquals( 1, GameController.pit );
    int rivalProgress = GameController.progress( 1 );
    long limit = System.currentTimeMillis() + 20000;
    while( GameController.pit == 1 && System.currentTimeMillis() < limit )
    {
      // The filler is steered towards x = 70, right with 6 while left of it, else left with 4, one
      // frame a press, until the stop ends.
      int key = GameController.fillerX < 70 ? '6' : '4';
      Phone.canvas.keyPressed( key );
      Phone.frames( 1 );
      Phone.canvas.keyReleased( key );
    }
    assertEquals( GameController.fuelFull, GameController.fuel );
    // Rivals keep moving while the player refuels.
    assertTrue( GameController.progress( 1 ) > rivalProgress );
    
    Phone.drive( 99 );
    Phone.frames( 2 );
    assertEquals( GameController.RACE_RESULTS, GameController.menuState );
    assertFalse( results().contains( "DNF" ) );
    assertTrue( GameController.quickRaceRecord > 0 );
    assertEquals( "Juan P. Montoya", GameController.quickRaceHolder );
    
    //A slower lap keeps the record
    assertEquals( 1, GameController.lapRecord[0] );
    assertEquals( "Nobody", GameController.recordHolder[0] );
  }
  
  @Test
  public void pauseFreezesTheRaceResumeGoesOnRetireIsDnf() throws Exception
  {
    // Index 0 gives a 3 lap race; five seconds of frames pass before pausing.
    startQuickRace( 0 );
    Phone.frames( 5 * Phone.canvas.fps );
    Phone.press( Phone.SOFT_RIGHT );
    assertEquals( GameController.PAUSED, GameController.menuState );
    // While paused raceFrame does not advance.
    int frame = GameController.raceFrame;
    Phone.frames( 10 );
    assertEquals( frame, GameController.raceFrame );
    
    // The first pause option resumes; menuState 0 means no menu over the race.
    Phone.pick( 0 );
    assertEquals( 0, GameController.menuState );
    Phone.frames( 5 );
    assertTrue( GameController.raceFrame > frame );
    
    // Pausing again and taking the third option retires the player, who is placed last as DNF.
    Phone.press( Phone.SOFT_RIGHT );
    Phone.pick( 2 );
    assertEquals( GameController.RACE_RESULTS, GameController.menuState );
    assertEquals( "6 Juan P. Montoya DNF", GameController.body[5] );
  }
  
  @Test
  public void runningDryStopsTheCarAsDnf() throws Exception
  {
    startQuickRace( 0 );
    Phone.frames( 5 * Phone.canvas.fps );
    // With one unit of fuel the car runs dry and stops; the race then ends with the player last.
    GameController.fuel = 1;
    Phone.drive( 99 );
    Phone.frames( 2 );
    assertEquals( GameController.RACE_RESULTS, GameController.menuState );
    assertEquals( "6 Juan P. Montoya DNF", GameController.body[5] );
  }
  
  @Test
  public void theTrackFileIsReadWholeAndItsLengthReturned() throws Exception
  {
    // The buffer is larger than the file; readResource returns the number of bytes read, equal to
    // the file's size on disk.
    byte[] data = new byte[2048];
    assertEquals( new java.io.File( "src/main/resources/tracks.txt" ).length(), canvas.readResource( "/tracks.txt", data ) );
  }
  
  @Test
  public void aLockedTrackCannotBeRaced() throws Exception
  {
    Phone.pick( 0 );
    // The second track, Malaysia, shows Locked as its first option.
    Phone.pick( 1 );
    assertEquals( "Name: Malaysia", GameController.body[0] );
    assertEquals( "Locked", GameController.options[0] );
    // Up moves back to Locked; selecting it leaves the menu on Choose Track with no race started.
    Phone.press( Phone.UP, Phone.SELECT );
    assertEquals( GameController.CHOOSE_TRACK, GameController.menuState );
    assertEquals( GameController.MENUS, GameController.state );
  }
  
  @Test
  public void lapsCountTilesInOrderAndUnfinishedCarsArePlacedByDistance() throws Exception
  {
    // passTiles runs on track 1's tile list with no race, using positions set by put.
    int[] tiles = GameController.trackTiles[0];
    GameController.tiles = tiles;
    GameController.grid = new int[] {1, 2, 3, 4, 5, 0};
    int n = tiles.length;
    
    //Tile 0 after the last tile ends a lap; a tile further on than the next few is not passed
    GameController.carLap[1] = 0;
    // Car 1 heads for the last tile; reaching it and then tile 0 completes lap 1 and makes tile 1
    // the next target.
    GameController.carNext[1] = n - 1;
    put( 1, tiles[n - 1] );
    GameController.passTiles( Phone.canvas, 1 );
    put( 1, tiles[0] );
    GameController.passTiles( Phone.canvas, 1 );
    assertEquals( 1, GameController.carLap[1] );
    assertEquals( 1, GameController.carNext[1] );
    // Tile 8 lies too far beyond tile 1, so carNext stays at 1.
    put( 1, tiles[8] );
    GameController.passTiles( Phone.canvas, 1 );
    assertEquals( 1, GameController.carNext[1] );
    
    //Finishers by time, then by tiles passed, a retired player last
    int[] lap = {3, 1, 2, 3, 2, 3};
    int[] next = {5, 9, 4, 0, 9, 0};
    int[] finish = {-1, -1, -1, 700, -1, 650};
    for( int car = 0; car < 6; car ++ )
    {
      GameController.carLap[car] = lap[car];
      GameController.carNext[car] = next[car];
      GameController.carFinish[car] = finish[car];
    }
    GameController.dnf = 1;
    // Cars 5 (650) and 3 (700) finished, fastest first; then by laps and next tile: car 4 (lap 2,
    // tile 9), car 2 (lap 2, tile 4), car 1 (lap 1); car 0 has 3 laps but dnf puts it last.
    assertArrayEquals( new int[] {5, 3, 4, 2, 1, 0}, GameController.order( GameController.scores() ) );
  }
  
  /**
   * Places a car 40 units in from the corner of a tile in a 16 tile wide grid; for tile 17 that is
   * column 1, row 1. Positions are shifted left by 8, as Phone.drive divides them by 256.
   */
  public static void put( int car, int tile )
  {
    GameController.carX[car] = ( ( tile % 16 ) * GameController.TILE + 40 ) << 8;
    GameController.carY[car] = ( ( tile / 16 ) * GameController.TILE + 40 ) << 8;
  }
}
