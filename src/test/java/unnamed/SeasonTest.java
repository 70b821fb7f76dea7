/*
 * Drives season mode through Phone's simulated picks, key presses, driving and frame steps, and
 * checks the static state GameController exposes: menu state, body and option text, points, grid
 * and unlocks. newSeason and retire are menu paths shared by the first two tests. The third test
 * sets fields directly and calls makeGrid and endRace to check grid order, points and unlocking
 * with worked numbers. All of this state is static and carries over between calls, which newSeason
 * allows for by checking for a saved season.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SeasonTest extends Phone
{
  //Main, 2005 Season, Start new Season (over a saved one: Yes), driver number d, Continue
  public static void newSeason( int d ) throws Exception
  {
    Phone.pick( 1 );
    // The saved flag is used as the option index, so with a saved season (1) it skips index 0,
    // which the second test shows is Continue current Season.
    Phone.pick( GameController.seasonSaved );
    if( GameController.menuState == GameController.OVERWRITE )
    {
      Phone.pick( 1 );
    }
    for( int i = 0; i < d; i ++ )
    {
      Phone.pick( 1 );
      Phone.press( Phone.UP );
    }
    Phone.pick( 0 );
  }
  
  public static void retire() throws Exception
  {
    // Opens the in-session menu and picks its third entry; afterwards the player is listed as DNF,
    // as the first test checks.
    Phone.press( Phone.SOFT_RIGHT );
    Phone.pick( 2 );
  }
  
  @Test
  public void aSeasonOfFourRacesRunsFromQualifyingToSeasonEnd() throws Exception
  {
    newSeason( 1 );
    assertEquals( "Race 1 of 4", GameController.body[0] );
    assertEquals( "Name: Australia", GameController.body[1] );
    
    //Qualifying: the player alone for 3 laps, then the grid
    Phone.pick( 0 );
    // Qualifying holds only the player's car; the race after it holds all six.
    assertEquals( 1, GameController.cars );
    Phone.drive( 99 );
    Phone.frames( 2 );
    assertEquals( GameController.GRID_SUMMARY, GameController.menuState );
    assertEquals( 6, GameController.body.length );
    assertTrue( String.join( "\n", GameController.body ).contains( "Kimi Raikkonen" ) );
    
    Phone.pick( 0 );
    assertEquals( 6, GameController.cars );
    Phone.drive( 99 );
    Phone.frames( 2 );
    assertEquals( GameController.RACE_RESULTS, GameController.menuState );
    // Option 1 leaves the season mid-way; the second test uses it to get back to the main menu.
    assertEquals( "Leave Season", GameController.options[1] );
    Phone.pick( 0 );
    assertEquals( GameController.SEASON_RESULTS, GameController.menuState );
    assertEquals( "After Race 1", GameController.body[0] );
    // body[0] is a header, so the six standings lines run from body[1] (the leader, 10 points) to
    // body[6] (3 points).
    assertTrue( GameController.body[1].startsWith( "1 " ) && GameController.body[1].endsWith( " 10 PTS" ) );
    assertTrue( GameController.body[6].endsWith( " 3 PTS" ) );
    
    //Races 2 to 4, retired from qualifying and race: last on the grid, no points
    for( int race = 2; race <= 4; race ++ )
    {
      Phone.pick( 0 );
      assertEquals( "Race " + race + " of 4", GameController.body[0] );
      Phone.pick( 0 );
      retire();
      assertEquals( GameController.GRID_SUMMARY, GameController.menuState );
      assertEquals( "6 Kimi Raikkonen DNF", GameController.body[5] );
      Phone.pick( 0 );
      retire();
      Phone.pick( 0 );
      assertEquals( "After Race " + race, GameController.body[0] );
    }
    // After race 4 the season ends and the saved flag drops to 0.
    Phone.pick( 0 );
    assertEquals( GameController.SEASON_END, GameController.menuState );
    assertEquals( 0, GameController.seasonSaved );
    Phone.pick( 0 );
    assertEquals( GameController.MAIN, GameController.menuState );
  }
  
  @Test
  public void leftSeasonContinuesAfterARestartAndANewOneAsksFirst() throws Exception
  {
    newSeason( 0 );
    Phone.pick( 0 );
    retire();
    Phone.pick( 0 );
    retire();
    Phone.pick( 1 );
    assertEquals( GameController.MAIN, GameController.menuState );
    int[] points = GameController.points.clone();
    
    //What a restart loads
    GameController.seasonSaved = 0;
    GameController.seasonNext = 0;
    GameController.points = new int[6];
    // The fields are cleared first, so the assertion shows that load() alone brings the points
    // back.
    GameController.load();
    assertArrayEquals( points, GameController.points );
    
    // The menu now offers Continue, so saved progress returns as well, and continuing lands on
    // race 2.
    Phone.pick( 1 );
    assertEquals( "Continue current Season", GameController.options[0] );
    Phone.pick( 0 );
    assertEquals( "Race 2 of 4", GameController.body[0] );
    
    GameController.show( GameController.SEASON, 0 );
    Phone.pick( 1 );
    assertEquals( GameController.OVERWRITE, GameController.menuState );
    assertEquals( "By starting a new Season,", GameController.body[0] );
    // Declining the warning returns to the season menu; choosing a new season again and confirming
    // reaches driver choice.
    Phone.pick( 0 );
    assertEquals( GameController.SEASON, GameController.menuState );
    Phone.pick( 1 );
    Phone.pick( 1 );
    assertEquals( GameController.CHOOSE_DRIVER, GameController.menuState );
  }
  
  @Test
  public void gridPointsAndUnlockFollowTheRules() throws Exception
  {
    GameController.tiles = GameController.trackTiles[1];
    GameController.track = 1;
    GameController.laps = 3;
    
    //Grid: the player's best lap against the rivals' lap times from their pace
    int fps = Phone.canvas.fps;
    int[] pace = {0, 4000, 4400, 3600, 4200, 3800};
    System.arraycopy( pace, 1, GameController.carSpeed, 1, 5 );
    GameController.dnf = 0;
    // The player's best lap is the time a pace of 4100 would give, which puts the player between
    // the rivals at 4200 and 4000.
    GameController.bestLap = GameController.tiles.length * GameController.TILE * 256 / 4100 * 1000 / fps;
    GameController.makeGrid( Phone.canvas );
    // Cars are listed fastest first: car 2 (4400), car 4 (4200), the player, car 1 (4000), car 5
    // (3800), car 3 (3600).
    assertArrayEquals( new int[] {2, 4, 0, 1, 5, 3}, GameController.grid );
    
    //Points 10, 8, 6, 5, 4, 3 and standings by points; a podium unlocks a locked track
    GameController.session = GameController.SEASON_RACE;
    GameController.seasonSaved = 1;
    GameController.seasonNext = 0;
    GameController.seasonRaces = 4;
    GameController.points = new int[] {0, 0, 0, 0, 0, 1};
    GameController.unlocked = 1;
    int[] finish = {300, 100, 200, 400, 500, 600};
    System.arraycopy( finish, 0, GameController.carFinish, 0, 6 );
    GameController.endRace( Phone.canvas );
    // The lowest finish ranks first: car 1 gets 10, car 2 gets 8, and the player (300) gets 6. Car
    // 5 already had 1 point, so it ends on 4.
    assertArrayEquals( new int[] {6, 10, 8, 5, 4, 4}, GameController.points );
    assertEquals( 3, GameController.unlocked );
    assertEquals( "2 Driver Name 2 8 PTS", GameController.standings( null )[1] );
    assertEquals( "3 Juan P. Montoya 6 PTS", GameController.standings( null )[2] );
    
    //Fourth unlocks nothing
    finish[0] = 450;
    System.arraycopy( finish, 0, GameController.carFinish, 0, 6 );
    GameController.unlocked = 1;
    GameController.endRace( Phone.canvas );
    assertEquals( 1, GameController.unlocked );
    assertEquals( 0, GameController.unlockedNow );
  }
}
