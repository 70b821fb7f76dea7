/*
 * Drives the real menus through Phone's key presses and checks what each screen's title, options,
 * values and body lines show. Since the class extends Phone, the MIDlet starts once and every test
 * begins on the main menu. The tests cover sound, laps and races settings and their saving,
 * editing a rival's name through a TextBox, paging the instructions, and paging the lap records.
 * Saved state is checked by clearing the static fields and calling GameController.load, which
 * reads them back from the record store.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.media.Player;

import MILE.MILEENTRY;
import org.junit.Test;

public class MenusTest extends Phone
{
  @Test
  public void optionsChangeAndAreSaved() throws Exception
  {
    RaceCanvas canvas = Phone.canvas;
    // Main menu option 2 opens Options, whose first row is Sound.
    Phone.pick( 2 );
    assertEquals( "Sound: On", GameController.options[0] + GameController.values[0] );
    assertEquals( Player.STARTED, canvas.music.player.getState() );
    
    // A single Sound setting switches both sound effects and music, and switching it off stops the
    // title tune.
    Phone.pick( 0 );
    assertEquals( 0, canvas.sfxEnabled );
    assertEquals( 0, canvas.musicEnabled );
    assertTrue( canvas.music.player.getState() != Player.STARTED );
    Phone.pick( 0 );
    assertEquals( 1, canvas.sfxEnabled );
    assertEquals( Player.STARTED, canvas.music.player.getState() );
    
    // The highlight stays on the row just selected, so this steps Laps per Race from index 0 to 1
    // (5 laps), then Races per Session is stepped twice to index 2 (16 races).
    Phone.pick( 1 );
    assertEquals( "Laps per Race: 5", GameController.options[1] + GameController.values[1] );
    Phone.pick( 1 );
    Phone.pick( 0 );
    assertEquals( "Races per Session: 16", GameController.options[2] + GameController.values[2] );
    
    //What a restart loads
    GameController.lapsIndex = 0;
    // Zeroing the indexes first shows that the values 1 and 2 come from storage, not from memory
    // left by the menu.
    GameController.racesIndex = 0;
    GameController.load();
    assertEquals( 1, GameController.lapsIndex );
    assertEquals( 2, GameController.racesIndex );
    assertEquals( 1, GameController.sound );
  }
  
  @Test
  public void editNamesTakesTheTextBoxName() throws Exception
  {
    // Options, then its fourth row opens the first rival's driver screen, with name and
    // nationality as body lines.
    Phone.pick( 2 );
    Phone.pick( 3 );
    assertEquals( "Driver Name Driver Name 1", GameController.body[0] );
    assertEquals( "Driver Nationality Britain", GameController.body[1] );
    // The TextBox starts with the current name; after OK the canvas is shown again with the new
    // name and the tune playing again.
    assertEquals( "Driver Name 1", enterName( "Rosa" ) );
    assertSame( Phone.canvas, Display.getDisplay( MILEENTRY.instance ).getCurrent() );
    assertEquals( "Driver Name Rosa", GameController.body[0] );
    assertEquals( Player.STARTED, Phone.canvas.music.player.getState() );
    
    //An empty text keeps the old name
    enterName( "" );
    assertEquals( "Rosa", GameController.rivalName( 0 ) );
    
    // Selecting the second row moves on to the next rival.
    Phone.pick( 1 );
    assertEquals( "Driver Name Driver Name 2", GameController.body[0] );
    // Blanking the name in memory and loading brings back "Rosa", so the edited name was stored.
    GameController.rivalNames[0] = "";
    GameController.load();
    assertEquals( "Rosa", GameController.rivalName( 0 ) );
  }
  
  //Edit Name: types the text into the TextBox and hands it back with its OK command; returns the
  //text the box held
  public static String enterName( String text ) throws Exception
  {
    // On a driver screen the highlight is on Edit Name, so selecting without moving opens the
    // TextBox.
    Phone.pick( 0 );
    //Hidden, the canvas stops the title tune
    while( Phone.canvas.isShown() || Phone.canvas.music.player.getState() == Player.STARTED )
    {
      Thread.sleep( 10 );
    }
    TextBox box = (TextBox) Display.getDisplay( MILEENTRY.instance ).getCurrent();
    String old = box.getString();
    box.setString( text );
    // The MIDlet's commandAction is called directly with an OK command, as the TextBox's own
    // button would.
    MILEENTRY.instance.commandAction( new Command( "", Command.OK, 1 ), box );
    // Waits for the canvas to show again and draw two frames before the caller reads the menu.
    Phone.shown();
    return( old );
  }
  
  @Test
  public void instructionsShowEveryHelpLineThenWrap() throws Exception
  {
    Phone.pick( 2 );
    // Options, then its fifth row opens the instructions.
    Phone.pick( 4 );
    StringBuffer shown = new StringBuffer();
    // Each selection of the first option turns one page; four pages are gathered, one body line
    // per text line.
    for( int page = 0; page < 4; page ++ )
    {
      for( int line = 0; line < GameController.body.length; line ++ )
      {
        shown.append( GameController.body[line] ).append( '\n' );
      }
      Phone.pick( 0 );
    }
    // All four pages together equal the help text joined line by line, so no line is skipped or
    // repeated.
    assertEquals( String.join( "\n", EnglishStrings.raceHelpText ) + "\n", shown.toString() );
    // The page after the fourth is the first page again.
    assertEquals( EnglishStrings.raceHelpText[0], GameController.body[0] );
    Phone.pick( 1 );
    assertEquals( GameController.OPTIONS, GameController.menuState );
  }
  
  /**
   * Main option 3 opens one page per track, then a quick race record page, wrapping round to the
   * first track.
   */
  @Test
  public void lapRecordsPageThroughTracksAndTheQuickRaceRecord() throws Exception
  {
    Phone.pick( 3 );
    assertEquals( "Australia", GameController.body[0] );
    assertEquals( "Lap Record: ", GameController.body[1] );
    // Sixteen more pages after Australia reach the seventeenth, the quick race record page.
    for( int page = 1; page < 17; page ++ )
    {
      Phone.pick( 0 );
    }
    assertEquals( "8 Lap Quick Race Record", GameController.title );
    Phone.pick( 0 );
    assertEquals( "Australia", GameController.body[0] );
    Phone.pick( 1 );
    assertEquals( GameController.MAIN, GameController.menuState );
  }
}
