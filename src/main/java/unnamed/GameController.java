/*
 * Runs a small top-down racing game from static state that RaceCanvas drives frame by frame.
 * drawFrame either advances and draws a race, or builds, handles and draws the current menu
 * screen. select moves between screens with show, and starts or ends a race through changeState,
 * which makes the canvas release the state and call init for the next one. A season chains
 * screens: Track Summary, a one-car qualifying session that sets the grid, then a six-car race
 * that awards points and may unlock the track. Options, records, names and the season in progress
 * are written to one record store record by save and read back by load on the first init, just
 * after applyLanguage copies the locale's string tables into EnglishStrings.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import MILE.MILEENTRY;

/**
 * Game logic. RaceCanvas calls init once for each state (MENUS or RACE), drawFrame once a frame,
 * and release when frameDone is set. menuState is the screen: 0 racing, 1 Game Paused, the others
 * the menu screens.
 */
public final class GameController
{
//____ STATES AND SCREENS ____//
  public static final int MENUS = 0;
  /**
   * state values; PAUSED below shares the number 1 but belongs to menuState, a separate variable.
   */
  public static final int RACE = 1;
  
  /**
   * menuState values; 0 (racing) has no constant, so buildScreen and select have no case for it.
   */
  public static final int PAUSED = 1;
  public static final int MAIN = 2;
  public static final int EXIT = 3;
  public static final int OPTIONS = 4;
  public static final int EDIT_NAMES = 5;
  public static final int INSTRUCTIONS = 6;
  public static final int LAP_RECORDS = 7;
  public static final int CHOOSE_TRACK = 8;
  public static final int QUICK_RACE_OPTIONS = 9;
  public static final int QUICK_RACE = 10;
  public static final int RACE_RESULTS = 11;
  public static final int SEASON = 12;
  public static final int OVERWRITE = 13;
  public static final int CHOOSE_DRIVER = 14;
  public static final int TRACK_SUMMARY = 15;
  public static final int GRID_SUMMARY = 16;
  public static final int CONGRATULATIONS = 17;
  public static final int SEASON_RESULTS = 18;
  public static final int SEASON_END = 19;
  
  /**
   * Set only through changeState; init and drawFrame branch on it.
   */
  public static int state = MENUS;
  /**
   * In RACE, 0 lets updateRace run; any other value (PAUSED, or a result screen set by endRace)
   * stops the cars and routes input to the menu.
   */
  public static int menuState = MAIN;
  /**
   * Reset to 0 by show and wrapped by updateMenu to the current options length.
   */
  public static int cursor = 0; //The highlighted option
  /**
   * Its meaning depends on the screen: rival 0-4 in Edit Names, help page, track 0-15 or 16 for
   * the quick race record, driver profile 0-3.
   */
  public static int page = 0; //The page, rival or track the screen shows
  /**
   * 0 until the first init; init then sets it so that the loading runs once per run.
   */
  public static int started = 0; //Set once the language, saved data and sounds are loaded
  
  //Lines of the help text on one Instructions page
  public static final int HELP_LINES = 9;
  
  //What the current screen shows, built each frame
  public static String title;
  /**
   * The lines drawn under the title; may be the same array as resultLines, gridLines or a string
   * table.
   */
  public static String[] body;
  /**
   * Its length sets how far the cursor wraps in updateMenu.
   */
  public static String[] options;
  /**
   * Rebuilt with six empty strings on every build; drawMenu appends values[i] to options[i], so
   * only filled slots show a setting.
   */
  public static String[] values;
  
  /**
   * Its height plus one is the row pitch in drawMenu.
   */
  public static Font font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
  
  //Sounds: 0 menu selection, 1 red light, 2 green light
  public SoundHolder[] sounds = new SoundHolder[3];
  
//____ SAVED DATA ____//
  public static final int[] LAP_COUNTS = {3, 5, 8};
  /**
   * Season lengths, picked by racesIndex when a new season starts.
   */
  public static final int[] RACE_COUNTS = {4, 8, 16};
  /**
   * 1 on, 0 off; flipped with XOR and copied to both the effects and the music flags of the
   * canvas.
   */
  public static int sound = 1;
  /**
   * Index 0-2 into LAP_COUNTS, cycled by the Options and Quick Race Options screens.
   */
  public static int lapsIndex = 0;
  /**
   * Index 0-2 into RACE_COUNTS.
   */
  public static int racesIndex = 0;
  
  //The five rivals; an empty name shows driverNameLabel and the rival's number
  public static String[] rivalNames = {"", "", "", "", ""};
  /**
   * Rival i's index into countryNames, shown on Edit Names page i.
   */
  public static final int[] RIVAL_COUNTRY = {7, 8, 11, 13, 3};
  
  /**
   * Bit t set means track t can be raced from Choose Track; the start value 1 opens track 0 alone,
   * and endRace sets more bits.
   */
  public static int unlocked = 1; //One bit a track
  /**
   * Indexed by track; timeText shows 0 as an empty string.
   */
  public static int[] lapRecord = new int[16]; //ms, 0 when none is set
  /**
   * The player's name when the record on the same track index was set.
   */
  public static String[] recordHolder = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
  /**
   * Whole race time in ms; set only by a finished 8-lap quick race.
   */
  public static int quickRaceRecord = 0;
  public static String quickRaceHolder = "";
  
  /**
   * Index into driverProfiles chosen on Choose Driver; playerName reads that profile.
   */
  public static int driver = 0;
  /**
   * 1 while a season is in progress; changes the Season options and how select maps them.
   */
  public static int seasonSaved = 0;
  /**
   * Copied from RACE_COUNTS when a season starts, so a later Options change does not alter a
   * running season.
   */
  public static int seasonRaces = 4;
  /**
   * Number of season races already run; it is also the track of the next one.
   */
  public static int seasonNext = 0;
  /**
   * Indexed by car, 0 being the player and 1-5 the rivals.
   */
  public static int[] points = new int[6];
  
//____ RACE ____//
  public static final int TILE = 96; //Road tiles are TILE pixels square
  /**
   * QUICK is a single race from Choose Track, QUALIFYING a solo 3-lap session, SEASON_RACE the
   * race that follows it.
   */
  public static final int QUICK = 0; //Session kinds
  public static final int QUALIFYING = 1;
  public static final int SEASON_RACE = 2;
  /**
   * Points by finishing place, first to sixth.
   */
  public static final int[] POINTS = {10, 8, 6, 5, 4, 3};
  
  /**
   * The 16x16 map packs a cell as col + row * 16, so col 3 row 2 is 35; filled once by loadTracks.
   */
  public static int[][] trackTiles; //Each track's loop of tiles, col + row * 16, tile 0 first
  /**
   * Index 0-15 into trackTiles, countryNames, lapRecord and the unlocked bits.
   */
  public static int track = 0;
  public static int session = QUICK;
  /**
   * 3 in qualifying, else LAP_COUNTS[lapsIndex]; carLap reaching it finishes a car.
   */
  public static int laps = 3;
  /**
   * 1 for wet; lowers the player's top speed and steering and the rivals' pace.
   */
  public static int wet = 0;
  /**
   * grid[slot] is the car on that slot; the default puts the player (car 0) last. makeGrid
   * rewrites it, and order uses it to break ties.
   */
  public static int[] grid = {1, 2, 3, 4, 5, 0}; //The car on each grid slot
  /**
   * Loaded in startRace and freed in release; the old value is passed back to loadImage.
   */
  public static SpriteImage carImage;
  
  /**
   * The current loop of tile cells, the same array as trackTiles[track].
   */
  public static int[] tiles; //The race's track
  /**
   * Rebuilt per race; the +1 lets 0 mean grass, which tileAt turns into -1.
   */
  public static int[] tileMap = new int[256]; //Tile index + 1 at col + row * 16, 0 for grass
  /**
   * Loops over rivals run from car 1 to cars - 1, so qualifying moves no rival.
   */
  public static int cars; //6, or 1 in qualifying
  /**
   * Counts from the first race frame, through the start lights, but not while paused.
   */
  public static int clock; //Frames since the race state began
  /**
   * Times laps and finishes; frames turn into ms as frames * 1000 / fps.
   */
  public static int raceFrame; //Frames since the green light
  
  //Positions and speeds in 1/256 pixel
  public static int[] carX = new int[6];
  public static int[] carY = new int[6];
  /**
   * Rivals' values are rolled in startRace and kept from qualifying into the season race; the
   * player's changes every frame.
   */
  public static int[] carSpeed = new int[6];
  /**
   * Index into tiles; starts at 1 because every car begins on tile 0.
   */
  public static int[] carNext = new int[6]; //The tile to pass next
  /**
   * Laps completed; the first lap is counted on the first return to tile 0.
   */
  public static int[] carLap = new int[6];
  public static int[] carFinish = new int[6]; //raceFrame at the finish, -1 while racing
  /**
   * 256 steps a full turn, so 64 points right, 128 down and 192 left.
   */
  public static int angle; //The player's heading, 0-255, 0 up, clockwise
  
  /**
   * Each tile passed by the player costs one unit, so one lap costs tiles.length units.
   */
  public static int fuel;
  /**
   * 5 units a tile: a 40-tile track gives 200, five laps of fuel.
   */
  public static int fuelFull;
  public static int pit; //1 while refuelling
  /**
   * Pixel offset 0-140 of the pit filler; the cap sits at 70.
   */
  public static int fillerX;
  /**
   * Random-walk drift of the filler, kept within -3..3.
   */
  public static int fillerSpeed;
  /**
   * raceFrame when the current lap began.
   */
  public static int lapStart;
  /**
   * Fastest lap this session in ms, 0 before any; makeGrid uses it.
   */
  public static int bestLap; //ms
  /**
   * Makes the player score lowest in results and grid and withholds points and unlocks.
   */
  public static int dnf; //1 when the player retired or ran dry
  public static int unlockedNow; //1 when the last race unlocked its track
  /**
   * Six lines built by endRace for the Race Results screen.
   */
  public static String[] resultLines = {};
  /**
   * Six lines built by makeGrid for the Grid Summary screen.
   */
  public static String[] gridLines = {};
  
//____ STATE CONTROL ____//
  //Builds the current state
  public final void init( RaceCanvas canvas )
  {
    // Language, saved data and sounds are loaded before anything is drawn.
    if( started == 0 )
    {
      started = 1;
      // The language comes first, so later screens read the assigned tables.
      applyLanguage( System.getProperty( "microedition.locale" ) );
      load();
      // After load, so the saved sound setting reaches the canvas before the sounds are loaded.
      canvas.sfxEnabled = sound;
      canvas.musicEnabled = sound;
      canvas.loadSounds();
    }
    
    // A race starts silent; the return skips the title tune.
    if( state == RACE )
    {
      canvas.stopMusic();
      startRace( canvas );
      return;
    }
    // Every menu state restarts the title tune.
    canvas.playMusic( "/sound/title" );
    canvas.loopMusic( 0 );
  }
  
  //Frees what init built
  public static void release( RaceCanvas canvas )
  {
    // The canvas returns the value to keep, which the next startRace hands back to loadImage.
    carImage = canvas.freeImage( carImage );
  }
  
  //Runs and draws one frame of the current state
  public static void drawFrame( RaceCanvas canvas )
  {
    // The race draws even while a menu is up, keeping the camera and HUD current.
    if( state == RACE )
    {
      // Paused or result screens freeze the cars.
      if( menuState == 0 )
      {
        updateRace( canvas );
      }
      drawRace( canvas );
      // Checked again because updateRace may have opened Paused or a result screen this frame;
      // those then draw in the same frame.
      if( menuState == 0 )
      {
        return;
      }
    }
    // Built before input so options.length and the cursor wrap match the screen on show.
    buildScreen();
    updateMenu( canvas );
    // Rebuilt because select may have changed menuState or page; the new screen then draws at
    // once.
    buildScreen();
    drawMenu( canvas );
  }
  
  //Ends this state; the canvas releases it and builds the next one
  public static void changeState( RaceCanvas canvas, int next )
  {
    // The switch takes effect after this frame; the caller's code after it still runs, which
    // endRace uses to pick the next screen.
    state = next;
    canvas.frameDone = 1;
  }
  
//____ MENU ENGINE ____//
  //Opens a screen with its first option highlighted
  public static void show( int screen, int screenPage )
  {
    // Every screen change goes through here, so the cursor always starts on the first option.
    menuState = screen;
    page = screenPage;
    cursor = 0;
  }
  
  //Up and down move the highlight, select picks the option
  public static void updateMenu( RaceCanvas canvas )
  {
    // Adding length - 1 instead of subtracting 1 keeps the value non-negative: cursor 0 of 4
    // options becomes 3.
    if( RaceCanvas.keyJustPressed[19] == 1 )
    {
      cursor = ( cursor + options.length - 1 ) % options.length;
    }
    if( RaceCanvas.keyJustPressed[20] == 1 )
    {
      cursor = ( cursor + 1 ) % options.length;
    }
    // The selection sound is queued before select, so it plays even when select ends the frame or
    // the game.
    if( RaceCanvas.keyJustPressed[23] == 1 )
    {
      canvas.queueSound( 0 );
      // Uses menuState and cursor as they stand before any change select makes.
      select( canvas, menuState, cursor );
    }
  }
  
  //Draws the title, the body lines and the options of the current screen
  public static void drawMenu( RaceCanvas canvas )
  {
    Graphics g = canvas.graphics;
    // One pixel of spacing between rows.
    int lineHeight = font.getHeight() + 1;
    
    // Fills the whole screen, so the menu covers whatever drawRace drew.
    canvas.fillRect( 0, 0, canvas.screenWidth, canvas.screenHeight, 0x102050 );
    g.setFont( font );
    g.setColor( 0xffd000 );
    g.drawString( title, canvas.screenWidth >> 1, 4, Graphics.TOP | Graphics.HCENTER );
    
    g.setColor( 0xffffff );
    for( int line = 0; line < body.length; line ++ )
    {
      // Body rows start 24 px down, under the title at y 4.
      g.drawString( body[line], 4, 24 + line * lineHeight, Graphics.TOP | Graphics.LEFT );
    }
    
    // Options stack upward from 4 px above the bottom: with height 208, pitch 14 and 4 options the
    // first row is at 148.
    int y = canvas.screenHeight - 4 - options.length * lineHeight;
    for( int option = 0; option < options.length; option ++ )
    {
      if( option == cursor )
      {
        // The highlight bar is filled before the text so the label stays on top.
        canvas.fillRect( 0, y, canvas.screenWidth, lineHeight, 0x4070d0 );
      }
      g.setColor( 0xffffff );
      // values[option] is empty for most rows, leaving the label alone.
      g.drawString( options[option] + values[option], canvas.screenWidth >> 1, y, Graphics.TOP | Graphics.HCENTER );
      y += lineHeight;
    }
  }
  
  //Fills title, body, options and values for the current screen
  public static void buildScreen()
  {
    // Screens that set no body lines get an empty body.
    String[] lines = {};
    // Six slots, matching the longest option lists these screens fill values for.
    values = new String[] {"", "", "", "", "", ""};
    
    // A screen without a case (menuState 0) keeps the title and options of the last build.
    switch( menuState )
    {
      case MAIN:
        title = EnglishStrings.mainMenuTitle;
        options = EnglishStrings.mainMenuItems;
        break;
      case EXIT:
        title = EnglishStrings.exitLabel;
        options = EnglishStrings.yesNoOptions;
        break;
      case OPTIONS:
        title = EnglishStrings.optionsTitle;
        options = EnglishStrings.optionsMenuItems;
        // Slots 0-2 match the Options rows that select toggles and cycles.
        values[0] = onOff( sound );
        values[1] = "" + LAP_COUNTS[lapsIndex];
        values[2] = "" + RACE_COUNTS[racesIndex];
        break;
      case EDIT_NAMES:
        title = EnglishStrings.editNamesTitle;
        // page is the rival 0-4; the nationality comes from RIVAL_COUNTRY.
        lines = new String[] {EnglishStrings.driverNameLabel + rivalName( page ),
          EnglishStrings.driverNationalityLabel + EnglishStrings.countryNames[RIVAL_COUNTRY[page]]};
        options = EnglishStrings.editNameOptions;
        break;
      case INSTRUCTIONS:
        title = EnglishStrings.instructionsTitle;
        // One page of help: with 20 lines, page 2 takes min(9, 20 - 18) = 2 lines from index 18.
        lines = new String[Math.min( HELP_LINES, EnglishStrings.raceHelpText.length - page * HELP_LINES )];
        System.arraycopy( EnglishStrings.raceHelpText, page * HELP_LINES, lines, 0, lines.length );
        options = EnglishStrings.pageOptions;
        break;
      case LAP_RECORDS:
        title = EnglishStrings.lapRecordsTitle;
        options = EnglishStrings.recordPageOptions;
        // Pages 0-15 show each track's record, page 16 the quick race record.
        if( page < 16 )
        {
          lines = new String[] {EnglishStrings.countryNames[page],
            EnglishStrings.lapRecordValueLabel + timeText( lapRecord[page] ),
            EnglishStrings.recordHolderLabel + recordHolder[page]};
        }
        else
        {
          title = EnglishStrings.quickRaceRecordTitle;
          lines = new String[] {EnglishStrings.lapRecordValueLabel + timeText( quickRaceRecord ),
            EnglishStrings.recordHolderLabel + quickRaceHolder};
        }
        break;
      case CHOOSE_TRACK:
        title = EnglishStrings.chooseTrackTitle;
        lines = new String[] {EnglishStrings.nameLabel + EnglishStrings.countryNames[page],
          EnglishStrings.lapRecordLabel + timeText( lapRecord[page] )};
        // Tests bit page of unlocked: with unlocked 5 (binary 101), page 2 gives 1 and is open,
        // page 1 gives 0 and shows the locked options.
        options = ( ( ( unlocked >> page ) & 1 ) == 1 ) ? EnglishStrings.continueChooseTrackOptions : EnglishStrings.lockedTrackOptions;
        break;
      case QUICK_RACE_OPTIONS:
        title = EnglishStrings.quickRaceOptionsTitle;
        options = EnglishStrings.lapsOptions;
        // Slot 1 matches the laps option index in select.
        values[1] = "" + LAP_COUNTS[lapsIndex];
        break;
      case QUICK_RACE:
        title = EnglishStrings.quickRaceTitle;
        // Shows the conditions rolled when leaving Quick Race Options, the same ones the race will
        // use.
        lines = new String[] {EnglishStrings.nameLabel + EnglishStrings.countryNames[track],
          EnglishStrings.distanceLabel + LAP_COUNTS[lapsIndex] + EnglishStrings.lapsSuffix, conditions()};
        options = EnglishStrings.continueBackOptionsRace;
        break;
      case RACE_RESULTS:
        title = EnglishStrings.raceResultsTitle;
        lines = resultLines;
        // The option count differs: a quick race offers one, a season race lets select treat
        // option 1 as leaving.
        options = ( session == QUICK ) ? EnglishStrings.singleContinueOptions : EnglishStrings.leaveSeasonOptions;
        break;
      case SEASON:
        title = EnglishStrings.seasonTitle;
        // The option lists differ in length; select shifts the index to match.
        options = ( seasonSaved == 1 ) ? EnglishStrings.seasonMenuOptions : EnglishStrings.newSeasonOptions;
        break;
      case OVERWRITE:
        title = EnglishStrings.seasonTitle;
        lines = EnglishStrings.overwriteWarning;
        options = EnglishStrings.yesNoOptions;
        break;
      case CHOOSE_DRIVER:
        title = EnglishStrings.chooseDriverTitle;
        // Each driver profile's lines are the body; page cycles 0-3.
        lines = EnglishStrings.driverProfiles[page];
        options = EnglishStrings.driverSelectOptions;
        break;
      case TRACK_SUMMARY:
        title = EnglishStrings.trackSummaryTitle;
        // seasonNext + 1 is the number shown, seasonNext the track raced: the first race of 4
        // shows 1 of 4 on track 0.
        lines = new String[] {EnglishStrings.raceWordPrefix + ( seasonNext + 1 ) + EnglishStrings.ofWord + seasonRaces,
          EnglishStrings.nameLabel + EnglishStrings.countryNames[seasonNext],
          EnglishStrings.lapRecordLabel + timeText( lapRecord[seasonNext] ),
          EnglishStrings.distanceLabel + LAP_COUNTS[lapsIndex] + EnglishStrings.lapsSuffix, conditions()};
        options = EnglishStrings.continueBackOptions;
        break;
      case GRID_SUMMARY:
        title = EnglishStrings.gridSummaryTitle;
        lines = gridLines;
        options = EnglishStrings.continueOnlyOptions;
        break;
      case CONGRATULATIONS:
        title = EnglishStrings.congratulationsTitle;
        lines = EnglishStrings.podiumMessage;
        options = EnglishStrings.continueBackOptionsCongrats;
        break;
      case SEASON_RESULTS:
        title = EnglishStrings.seasonResultsTitle;
        // endRace has already raised seasonNext, so the number is the count of races run.
        lines = standings( EnglishStrings.afterRaceTitle + seasonNext );
        options = EnglishStrings.continueBackOptionsResults;
        break;
      case SEASON_END:
        title = EnglishStrings.seasonEndTitle;
        // No heading, so the six standings fill the body.
        lines = standings( null );
        options = EnglishStrings.singleContinueOptions;
        break;
      case PAUSED:
        title = EnglishStrings.gamePausedTitle;
        options = EnglishStrings.pauseMenuOptions;
        // Slot 1 matches the sound option of the Paused screen in select.
        values[1] = onOff( sound );
        break;
      default:
        break;
    }
    // Assigned last so every case shares one store.
    body = lines;
  }
  
  //The season's standings by points, under a heading line when one is given
  public static String[] standings( String heading )
  {
    int first = ( heading == null ) ? 0 : 1;
    String[] lines = new String[6 + first];
    // Sorted on points; cars level on points keep their grid order.
    int[] placed = order( points );
    for( int place = 0; place < 6; place ++ )
    {
      // Reads as place, name, points and label, such as 1, a name, 18 and the points label.
      lines[first + place] = ( place + 1 ) + " " + carName( placed[place] ) + " " + points[placed[place]] + " " + EnglishStrings.ptsLabel;
    }
    if( first == 1 )
    {
      lines[0] = heading;
    }
    return( lines );
  }
  
  public static String conditions()
  {
    return( wet == 1 ? EnglishStrings.wetConditionsLabel : EnglishStrings.dryConditionsLabel );
  }
  
  //Carries out the option picked on a screen
  public static void select( RaceCanvas canvas, int screen, int option )
  {
    switch( screen )
    {
      case MAIN:
        // The main menu's five options map in order to these screens.
        int[] targets = {CHOOSE_TRACK, SEASON, OPTIONS, LAP_RECORDS, EXIT};
        show( targets[option], 0 );
        break;
      case EXIT:
        // Option 0 returns to the main menu; any other stops the canvas and ends the frame.
        if( option == 0 )
        {
          show( MAIN, 0 );
        }
        else
        {
          canvas.stopped = 1;
          canvas.frameDone = 1;
        }
        break;
      case OPTIONS:
        if( option == 0 )
        {
          toggleSound( canvas );
        }
        else if( option == 1 )
        {
          // Cycles 3, 5, 8 laps and saves at once.
          lapsIndex = ( lapsIndex + 1 ) % 3;
          save();
        }
        else if( option == 2 )
        {
          // Cycles 4, 8, 16 races; it only affects the next new season.
          racesIndex = ( racesIndex + 1 ) % 3;
          save();
        }
        else
        {
          int[] optionTargets = {EDIT_NAMES, INSTRUCTIONS, MAIN};
          // Options 3, 4 and 5 map to Edit Names, Instructions and Main.
          show( optionTargets[option - 3], 0 );
        }
        break;
      case EDIT_NAMES:
        if( option == 0 )
        {
          // Hands the screen to a TextBox; the name comes back through nameEntered.
          editName();
        }
        else if( option == 1 )
        {
          // Steps through the five rivals and wraps.
          page = ( page + 1 ) % 5;
        }
        else
        {
          show( OPTIONS, 0 );
        }
        break;
      case INSTRUCTIONS:
        if( option == 0 )
        {
          // The page count is rounded up: 20 lines give (20 + 8) / 9 = 3 pages, stepping 0, 1, 2,
          // 0.
          page = ( page + 1 ) % ( ( EnglishStrings.raceHelpText.length + HELP_LINES - 1 ) / HELP_LINES );
        }
        else
        {
          show( OPTIONS, 0 );
        }
        break;
      case LAP_RECORDS:
        if( option == 0 )
        {
          // 17 pages: the 16 tracks and the quick race record.
          page = ( page + 1 ) % 17;
        }
        else
        {
          show( MAIN, 0 );
        }
        break;
      case CHOOSE_TRACK:
        if( option == 0 )
        {
          //The first option of a locked track does nothing
          if( ( ( unlocked >> page ) & 1 ) == 1 )
          {
            // Only an unlocked track is taken as the race track.
            track = page;
            show( QUICK_RACE_OPTIONS, 0 );
          }
        }
        else if( option == 1 )
        {
          // Browsing passes locked tracks too, so their records and lock state can be seen.
          page = ( page + 1 ) % 16;
        }
        else
        {
          show( MAIN, 0 );
        }
        break;
      case QUICK_RACE_OPTIONS:
        if( option == 0 )
        {
          // Rolled here so the Quick Race screen shows the conditions the race will use.
          wet = pickWet( canvas );
          show( QUICK_RACE, 0 );
        }
        else if( option == 1 )
        {
          lapsIndex = ( lapsIndex + 1 ) % 3;
          save();
        }
        else
        {
          // Returns to Choose Track with page set to the chosen track, so it stays on view.
          show( CHOOSE_TRACK, track );
        }
        break;
      case QUICK_RACE:
        if( option == 0 )
        {
          session = QUICK;
          // Restores the default order, since a season's makeGrid may have changed grid.
          grid = new int[] {1, 2, 3, 4, 5, 0};
          changeState( canvas, RACE );
        }
        else
        {
          show( QUICK_RACE_OPTIONS, 0 );
        }
        break;
      case RACE_RESULTS:
        // A quick race offers one way out; in a season, option 1 leaves to the main menu.
        if( ( session == QUICK ) || ( option == 1 ) )
        {
          show( MAIN, 0 );
        }
        else
        {
          // A podium that unlocked the track shows Congratulations before the season standings.
          show( ( unlockedNow == 1 ) ? CONGRATULATIONS : SEASON_RESULTS, 0 );
        }
        break;
      case SEASON:
        //Without a saved season the options start at Start new Season
        int choice = option + 1 - seasonSaved;
        if( choice == 0 )
        {
          nextSeasonRace( canvas );
        }
        else if( choice == 1 )
        {
          // A new season over a saved one asks first.
          show( ( seasonSaved == 1 ) ? OVERWRITE : CHOOSE_DRIVER, 0 );
        }
        else
        {
          show( MAIN, 0 );
        }
        break;
      case OVERWRITE:
        // Option 0 goes back to the Season screen; any other goes on to Choose Driver.
        show( ( option == 0 ) ? SEASON : CHOOSE_DRIVER, 0 );
        break;
      case CHOOSE_DRIVER:
        if( option == 0 )
        {
          // Starts a season: driver from the page, length from racesIndex, no races run and no
          // points, saved before the first race.
          driver = page;
          seasonSaved = 1;
          seasonRaces = RACE_COUNTS[racesIndex];
          seasonNext = 0;
          points = new int[6];
          save();
          nextSeasonRace( canvas );
        }
        else if( option == 1 )
        {
          // Four driver profiles.
          page = ( page + 1 ) % 4;
        }
        else
        {
          show( SEASON, 0 );
        }
        break;
      case TRACK_SUMMARY:
        if( option == 0 )
        {
          // A season race begins with qualifying on the track numbered by seasonNext.
          session = QUALIFYING;
          track = seasonNext;
          changeState( canvas, RACE );
        }
        else
        {
          show( MAIN, 0 );
        }
        break;
      case GRID_SUMMARY:
        // Any option starts the race; the track, the rivals' pace and the grid stay from
        // qualifying.
        session = SEASON_RACE;
        changeState( canvas, RACE );
        break;
      case CONGRATULATIONS:
        // Option 0 goes to the standings, any other back to the results.
        show( ( option == 0 ) ? SEASON_RESULTS : RACE_RESULTS, 0 );
        break;
      case SEASON_RESULTS:
        if( option == 0 )
        {
          nextSeasonRace( canvas );
        }
        else
        {
          show( MAIN, 0 );
        }
        break;
      case SEASON_END:
        show( MAIN, 0 );
        break;
      case PAUSED:
        if( option == 0 )
        {
          // Clearing menuState resumes the race on the next frame.
          menuState = 0;
        }
        else if( option == 1 )
        {
          toggleSound( canvas );
        }
        else
        {
          // Retiring ends the session as a DNF; in qualifying the player then starts from the
          // back.
          dnf = 1;
          endRace( canvas );
        }
        break;
      default:
        break;
    }
  }
  
  //The Track Summary of the season's next race; after the last, Season End, and the saved season is cleared
  public static void nextSeasonRace( RaceCanvas canvas )
  {
    // A 4-race season reaches Season End once endRace has raised seasonNext to 4.
    if( seasonNext < seasonRaces )
    {
      wet = pickWet( canvas );
      show( TRACK_SUMMARY, 0 );
    }
    else
    {
      // The saved season is cleared so the Season screen offers a new one; the points remain for
      // the Season End standings.
      seasonSaved = 0;
      save();
      show( SEASON_END, 0 );
    }
  }
  
  //Wet conditions for one race in three
  public static int pickWet( RaceCanvas canvas )
  {
    // A remainder of 0 out of 3 possible values makes one race in three wet.
    return( ( canvas.abs( canvas.nextRandom() ) % 3 == 0 ) ? 1 : 0 );
  }
  
  //The player's name: the chosen driver's profile line 0 after its ": "
  public static String playerName()
  {
    String line = EnglishStrings.driverProfiles[driver][0];
    return( line.substring( line.indexOf( ": " ) + 2 ) );
  }
  
  /**
   * Car 0 is the player; car k is rival k - 1.
   */
  public static String carName( int car )
  {
    return( car == 0 ? playerName() : rivalName( car - 1 ) );
  }
  
//____ RACE ____//
  //Reads the 16 layouts once: a line a track, "col row" of tile 0, then one move (U R D L) a tile
  public static void loadTracks( RaceCanvas canvas )
  {
    // Tracks are cached for the whole run once read.
    if( trackTiles != null )
    {
      return;
    }
    // The whole file must fit in this buffer.
    byte[] data = new byte[2048];
    canvas.readResource( "/tracks.txt", data );
    trackTiles = new int[16][];
    int at = 0;
    for( int t = 0; t < 16; t ++ )
    {
      // Two digits for the column, a separator, two digits for the row; the moves start at the 7th
      // byte.
      int col = ( data[at] - '0' ) * 10 + ( data[at + 1] - '0' );
      int row = ( data[at + 3] - '0' ) * 10 + ( data[at + 4] - '0' );
      at += 6;
      int end = at;
      // A track's moves run up to the first byte at or below a space.
      while( data[end] > ' ' )
      {
        end ++;
      }
      // One tile per move: each move stores the cell it starts from, and the last move leads back
      // to tile 0, closing the loop without storing it twice.
      trackTiles[t] = new int[end - at];
      for( int i = 0; i < end - at; i ++ )
      {
        // From col 3 row 2, moves RDLU store cells 35, 36, 52 and 51, and the final U returns to
        // 35.
        trackTiles[t][i] = col + row * 16;
        // A letter other than U, R, D or L gives -1 and moves nowhere.
        int move = "URDL".indexOf( data[at + i] );
        col += ( move == 1 ) ? 1 : ( move == 3 ) ? -1 : 0;
        row += ( move == 2 ) ? 1 : ( move == 0 ) ? -1 : 0;
      }
      // Skips the single end byte to the next track's line.
      at = end + 1;
    }
  }
  
  //Builds the race: the track, the car image and the cars on the grid
  public static void startRace( RaceCanvas canvas )
  {
    loadTracks( canvas );
    // Loaded before any drawing of the race.
    carImage = canvas.loadImage( carImage, "/cars" );
    tiles = trackTiles[track];
    // Qualifying always runs 3 laps, whatever the option.
    laps = ( session == QUALIFYING ) ? 3 : LAP_COUNTS[lapsIndex];
    cars = ( session == QUALIFYING ) ? 1 : 6;
    
    int maxCol = 0;
    int maxRow = 0;
    // A fresh map, so cells of the previous track read as grass.
    tileMap = new int[256];
    for( int i = 0; i < tiles.length; i ++ )
    {
      // Stores the loop index plus one at each cell.
      tileMap[tiles[i]] = i + 1;
      maxCol = Math.max( maxCol, tiles[i] % 16 );
      maxRow = Math.max( maxRow, tiles[i] / 16 );
    }
    // One spare tile past the farthest column and row: a largest column of 9 gives a width of 11 *
    // 96 = 1056 pixels.
    canvas.setBounds( 0, 0, ( maxCol + 2 ) * TILE, ( maxRow + 2 ) * TILE );
    
    //The grid: three rows of two on tile 0, facing tile 1
    int dirX = ( tiles[1] % 16 ) - ( tiles[0] % 16 );
    int dirY = ( tiles[1] / 16 ) - ( tiles[0] / 16 );
    // Heading toward tile 1: right 64, down 128, left 192, otherwise up 0.
    angle = ( dirX == 1 ) ? 64 : ( dirY == 1 ) ? 128 : ( dirX == -1 ) ? 192 : 0;
    for( int slot = 0; slot < cars; slot ++ )
    {
      int car = ( session == QUALIFYING ) ? 0 : grid[slot];
      // Slots 0 and 1 sit 28 px ahead of the tile centre, 2 and 3 level with it, 4 and 5 28 px
      // behind.
      int along = 28 - ( slot / 2 ) * 28;
      // Even slots sit 20 px to one side of the line, odd slots to the other.
      int side = ( ( slot % 2 ) == 0 ) ? -20 : 20;
      // (-dirY, dirX) is across the direction of travel; facing right, slot 0 sits 28 px right of
      // the centre and 20 px above it. The shift turns pixels into 1/256 px.
      carX[car] = ( ( tiles[0] % 16 ) * TILE + ( TILE >> 1 ) + dirX * along - dirY * side ) << 8;
      carY[car] = ( ( tiles[0] / 16 ) * TILE + ( TILE >> 1 ) + dirY * along + dirX * side ) << 8;
      // Cars start on tile 0, so tile 1 is the first to pass.
      carNext[car] = 1;
      carLap[car] = 0;
      carFinish[car] = -1;
    }
    //Each rival's pace for this race (kept from qualifying), lower in the wet
    for( int car = 1; ( car < 6 ) && ( session != SEASON_RACE ); car ++ )
    {
      // 15 to just under 19 pixels a frame (3840-4863); wet takes 85%, so 4096 becomes 3481.
      carSpeed[car] = ( ( 15 << 8 ) + canvas.abs( canvas.nextRandom() ) % ( 4 << 8 ) ) * ( wet == 1 ? 85 : 100 ) / 100;
    }
    
    // The player starts at rest; the throttle builds speed.
    carSpeed[0] = 0;
    fuelFull = 5 * tiles.length;
    fuel = fuelFull;
    pit = 0;
    clock = 0;
    raceFrame = 0;
    lapStart = 0;
    bestLap = 0;
    dnf = 0;
    // menuState 0 lets updateRace run from the next frame.
    menuState = 0;
    canvas.shakeTimer = 0;
  }
  
  //The tile index under a point in 1/256 pixel, -1 off the road
  public static int tileAt( int x, int y )
  {
    // Drops the fraction, then divides by the tile size: x of 200 pixels is column 2.
    int col = ( x >> 8 ) / TILE;
    int row = ( y >> 8 ) / TILE;
    // Points left of or above the map, or past column or row 15, are grass.
    if( ( x < 0 ) || ( y < 0 ) || ( col > 15 ) || ( row > 15 ) )
    {
      return( -1 );
    }
    // Grass cells hold 0, which comes back as -1.
    return( tileMap[col + row * 16] - 1 );
  }
  
  //How far a car has got, in tiles passed
  public static int progress( int car )
  {
    // The last tile passed is carNext - 1, wrapped: on a 20-tile track, lap 1 with carNext 0 gives
    // 20 + 19 = 39.
    return( carLap[car] * tiles.length + ( carNext[car] + tiles.length - 1 ) % tiles.length );
  }
  
  //Orders the cars: finishers by time, then by how far they got, a retired player last
  public static int score( int car )
  {
    // -1 is below any car's progress, which is never negative.
    if( ( car == 0 ) && ( dnf == 1 ) )
    {
      return( -1 );
    }
    if( carFinish[car] >= 0 )
    {
      // Earlier finishes score higher: finishing on frame 1200 gives 536870912 - 1200 = 536869712,
      // far above any progress count.
      return( ( 1 << 29 ) - carFinish[car] );
    }
    return( progress( car ) );
  }
  
  //The race scores of the six cars
  public static int[] scores()
  {
    int[] keys = new int[6];
    for( int car = 0; car < 6; car ++ )
    {
      keys[car] = score( car );
    }
    return( keys );
  }
  
  //The cars from the highest key to the lowest; cars level keep their grid order
  public static int[] order( int[] keys )
  {
    int[] result = new int[6];
    // Starting from the grid and swapping only on a strictly higher key keeps cars with equal keys
    // in grid order.
    System.arraycopy( grid, 0, result, 0, 6 );
    // Five bubble passes over six entries end highest first.
    for( int i = 0; i < 5; i ++ )
    {
      for( int j = 0; j < 5 - i; j ++ )
      {
        if( keys[result[j + 1]] > keys[result[j]] )
        {
          int swap = result[j];
          result[j] = result[j + 1];
          result[j + 1] = swap;
        }
      }
    }
    return( result );
  }
  
  //Passes the tiles a car has reached in order (a corner tile may be skipped); tile 0 ends a lap
  public static void passTiles( RaceCanvas canvas, int car )
  {
    int n = tiles.length;
    int tile = tileAt( carX[car], carY[car] );
    // How many tiles beyond carNext the car stands; 0 means it is on carNext.
    int ahead = ( tile - carNext[car] + n ) % n;
    // Off road, behind, or more than two tiles ahead counts as nothing: with 20 tiles and carNext
    // 5, standing on tile 4 gives ahead 19.
    if( ( tile < 0 ) || ( ahead > 2 ) )
    {
      return;
    }
    // (n - carNext) % n is the distance from carNext to tile 0; reaching or passing it ends a lap.
    // carNext 19 on tile 0 of 20 gives 1 <= 1; carNext 0 on tile 0 gives 0 <= 0.
    if( ( n - carNext[car] ) % n <= ahead )
    {
      carLap[car] ++;
      if( car == 0 )
      {
        // The player's laps go through lapDone, which also times the lap and finishes the player.
        lapDone( canvas );
      }
      else if( carLap[car] == laps )
      {
        // A rival finishes at the frame its lap count reaches laps and stops moving after that.
        carFinish[car] = raceFrame;
      }
    }
    if( car == 0 )
    {
      // Skipped tiles cost fuel too: passing two at once costs 2.
      fuel -= ahead + 1;
    }
    carNext[car] = ( tile + 1 ) % n;
  }
  
  //The player passed tile 0: times the lap, keeps records, ends the session after the last lap
  public static void lapDone( RaceCanvas canvas )
  {
    // At 15 fps, 900 frames give 60000 ms, shown as 1:00.0.
    int lapTime = ( raceFrame - lapStart ) * 1000 / canvas.fps;
    lapStart = raceFrame;
    // bestLap feeds makeGrid after qualifying.
    if( ( bestLap == 0 ) || ( lapTime < bestLap ) )
    {
      bestLap = lapTime;
    }
    // Any session, qualifying included, can set the track record, which is saved at once.
    if( ( lapRecord[track] == 0 ) || ( lapTime < lapRecord[track] ) )
    {
      lapRecord[track] = lapTime;
      recordHolder[track] = playerName();
      save();
    }
    // The player's last lap ends the whole session, whatever the rivals have done.
    if( carLap[0] == laps )
    {
      carFinish[0] = raceFrame;
      endRace( canvas );
    }
  }
  
  //One frame of the race: the start lights, then the cars
  public static void updateRace( RaceCanvas canvas )
  {
    // Checked before the clock ticks, so paused frames do not count.
    if( RaceCanvas.keyJustPressed[17] == 1 )
    {
      show( PAUSED, 0 );
      return;
    }
    clock ++;
    
    //Three red lights a second apart, then green
    if( clock <= 4 * canvas.fps )
    {
      if( clock % canvas.fps == 0 )
      {
        canvas.queueSound( clock == 4 * canvas.fps ? 2 : 1 );
      }
      // Nothing moves until the green light.
      return;
    }
    raceFrame ++;
    
    // While refuelling, the filler replaces the player's driving; rivals keep going.
    if( pit == 1 )
    {
      updatePit( canvas );
    }
    else
    {
      updatePlayer( canvas );
    }
    
    for( int car = 1; car < cars; car ++ )
    {
      // Finished rivals stop where they are.
      if( carFinish[car] < 0 )
      {
        driveRival( car );
        passTiles( canvas, car );
      }
    }
    
    //An empty tank still reaches the pits on tile 0; a tile further, the car stops
    if( state == RACE && fuel < 0 && carFinish[0] < 0 )
    {
      dnf = 1;
      endRace( canvas );
    }
  }
  
  //Steering, braking, the automatic throttle and the road's grip
  public static void updatePlayer( RaceCanvas canvas )
  {
    // The held keys for this frame.
    int[] held = RaceCanvas.keyStatePrev;
    int onRoad = ( tileAt( carX[0], carY[0] ) >= 0 ) ? 1 : 0;
    // Top speed in 1/256 px per frame: 8 pixels off road, 17 wet, 20 dry.
    int top = ( onRoad == 0 ) ? ( 8 << 8 ) : ( wet == 1 ) ? ( 17 << 8 ) : ( 20 << 8 );
    // Heading change per frame out of 256: 12 is about 17 degrees.
    int steer = ( wet == 1 ) ? 9 : 12;
    
    if( onRoad == 0 )
    {
      // Keeps the screen shaking while the car is on grass.
      canvas.shakeTimer = 2;
    }
    // No steering at a standstill.
    if( carSpeed[0] > 0 )
    {
      // held[10] and held[12] also steer, and they brake at the same time below.
      if( ( held[21] != 0 ) || ( held[10] != 0 ) )
      {
        angle = ( angle - steer ) & 0xff;
      }
      if( ( held[22] != 0 ) || ( held[12] != 0 ) )
      {
        angle = ( angle + steer ) & 0xff;
      }
    }
    
    // Braking takes 4 pixels a frame off speed, down to 0: from 20 pixels the car stops in 5
    // frames.
    if( ( held[20] != 0 ) || ( held[10] != 0 ) || ( held[12] != 0 ) )
    {
      carSpeed[0] = Math.max( 0, carSpeed[0] - ( 4 << 8 ) );
    }
    else if( carSpeed[0] < top )
    {
      carSpeed[0] = Math.min( top, carSpeed[0] + ( 2 << 8 ) );
    }
    else
    {
      carSpeed[0] = Math.max( top, carSpeed[0] - ( 3 << 8 ) );
    }
    
    // x moves by the sine of the heading and y against the cosine (the sine at angle + 64), so
    // heading 0 moves up the screen.
    carX[0] += ( TrigTable.sine[angle] * carSpeed[0] ) >> 14;
    carY[0] -= ( TrigTable.sine[( angle + 64 ) & 0xff] * carSpeed[0] ) >> 14;
    // Keeps the car inside the bounds set in startRace, in 1/256 px.
    carX[0] = Math.max( 0, Math.min( carX[0], ( canvas.boundMaxX - 1 ) << 8 ) );
    carY[0] = Math.max( 0, Math.min( carY[0], ( canvas.boundMaxY - 1 ) << 8 ) );
    passTiles( canvas, 0 );
    
    //Stopping on tile 0 enters the pits
    if( ( carSpeed[0] == 0 ) && ( carLap[0] > 0 ) && ( tileAt( carX[0], carY[0] ) == 0 ) && ( fuel < fuelFull ) )
    {
      pit = 1;
      fillerX = 20;
      fillerSpeed = 2;
    }
  }
  
  //The filler drifts by itself, 4 and 6 guide it; the tank fills while it is over the cap
  public static void updatePit( RaceCanvas canvas )
  {
    // The remainder of a random int by 2 is -1, 0 or 1, so the speed takes a random step and stays
    // within 3 either way.
    fillerSpeed = Math.max( -3, Math.min( 3, fillerSpeed + canvas.nextRandom() % 2 ) );
    fillerX += fillerSpeed;
    // Each held key pushes the filler 5 pixels.
    if( RaceCanvas.keyStatePrev[21] != 0 )
    {
      fillerX -= 5;
    }
    if( RaceCanvas.keyStatePrev[22] != 0 )
    {
      fillerX += 5;
    }
    fillerX = Math.max( 0, Math.min( 140, fillerX ) );
    // Fuel flows only while the filler is at 63-77; each frame adds a twentieth, so 20 frames fill
    // an empty tank.
    if( canvas.abs( fillerX - 70 ) < 8 )
    {
      fuel += fuelFull / 20;
    }
    // A full tank ends the stop; the player leaves from rest with the automatic throttle.
    if( fuel >= fuelFull )
    {
      fuel = fuelFull;
      pit = 0;
    }
  }
  
  //A rival heads for the middle of the next tile at its own pace
  public static void driveRival( int car )
  {
    // Rivals steer straight for the centre of their next tile.
    int target = tiles[carNext[car]];
    int dx = ( ( target % 16 ) * TILE + ( TILE >> 1 ) ) * 256 - carX[car];
    int dy = ( ( target / 16 ) * TILE + ( TILE >> 1 ) ) * 256 - carY[car];
    int ax = Math.abs( dx );
    int ay = Math.abs( dy );
    // The larger side plus 3/8 of the smaller approximates the length: dx 3000, dy 4000 give 5126
    // against 5000. The +1 keeps it above zero for the division.
    int distance = Math.max( ax, ay ) + Math.min( ax, ay ) * 3 / 8 + 1;
    // The step never passes the target, so a rival lands on the tile centre instead of
    // overshooting.
    int step = Math.min( carSpeed[car], distance );
    // The product runs in long, so it cannot overflow int.
    carX[car] += (int) ( (long) dx * step / distance );
    carY[car] += (int) ( (long) dy * step / distance );
  }
  
  //Ends the session: the grid after qualifying; else the results, the points and the records
  public static void endRace( RaceCanvas canvas )
  {
    // Called first; the screens chosen below still show before the canvas changes state.
    changeState( canvas, MENUS );
    if( session == QUALIFYING )
    {
      // Qualifying builds the grid instead of results.
      makeGrid( canvas );
      show( GRID_SUMMARY, 0 );
      return;
    }
    int[] placed = order( scores() );
    resultLines = new String[6];
    for( int place = 0; place < 6; place ++ )
    {
      int car = placed[place];
      // A car still running gets a time scaled to full race distance: raceFrame 1500, 3 laps of 20
      // tiles and progress 50 give 1500 * 60 / 50 = 1800 frames. Math.max avoids a zero divisor.
      String time = ( ( car == 0 ) && ( dnf == 1 ) ) ? EnglishStrings.dnfLabel
        : timeText( ( carFinish[car] >= 0 ? carFinish[car] : raceFrame * laps * tiles.length / Math.max( 1, progress( car ) ) ) * 1000 / canvas.fps );
      resultLines[place] = ( place + 1 ) + " " + carName( car ) + " " + time;
    }
    // Only a finished 8-lap quick race can set this record; a finish there means carFinish[0]
    // holds the finish frame.
    if( ( session == QUICK ) && ( dnf == 0 ) && ( laps == 8 ) )
    {
      int raceTime = carFinish[0] * 1000 / canvas.fps;
      if( ( quickRaceRecord == 0 ) || ( raceTime < quickRaceRecord ) )
      {
        quickRaceRecord = raceTime;
        quickRaceHolder = playerName();
        save();
      }
    }
    
    //Season points, and a podium on a locked track unlocks it
    unlockedNow = 0;
    if( session == SEASON_RACE )
    {
      for( int place = 0; place < 6; place ++ )
      {
        // Every car scores by place except a retired player.
        if( ( placed[place] != 0 ) || ( dnf == 0 ) )
        {
          points[placed[place]] += POINTS[place];
        }
        // A podium on a locked track unlocks it, and the flag sends select to Congratulations.
        if( ( placed[place] == 0 ) && ( place < 3 ) && ( dnf == 0 ) && ( ( ( unlocked >> track ) & 1 ) == 0 ) )
        {
          unlocked |= 1 << track;
          unlockedNow = 1;
        }
      }
      // The race counts as run and is saved before the results show.
      seasonNext ++;
      save();
    }
    show( RACE_RESULTS, 0 );
  }
  
  //The grid from qualifying: the player's best lap against lap times derived from the rivals' pace
  public static void makeGrid( RaceCanvas canvas )
  {
    int[] keys = new int[6];
    // Keys are negated lap times so order's highest-first sort puts the fastest first; no lap or a
    // retirement sorts last.
    keys[0] = ( ( dnf == 1 ) || ( bestLap == 0 ) ) ? -Integer.MAX_VALUE : -bestLap;
    for( int car = 1; car < 6; car ++ )
    {
      // A rival's lap time from its pace: 20 tiles at speed 4096 is 491520 / 4096 = 120 frames,
      // 8000 ms at 15 fps.
      keys[car] = - ( tiles.length * TILE * 256 / carSpeed[car] ) * 1000 / canvas.fps;
    }
    grid = order( keys );
    gridLines = new String[6];
    for( int slot = 0; slot < 6; slot ++ )
    {
      int car = grid[slot];
      // The lowest key shows the DNF label instead of a time.
      gridLines[slot] = ( slot + 1 ) + " " + carName( car ) + " " + ( ( keys[car] == -Integer.MAX_VALUE ) ? EnglishStrings.dnfLabel : timeText( -keys[car] ) );
    }
  }
  
  //The track, the cars, the lights, the HUD and the pit
  public static void drawRace( RaceCanvas canvas )
  {
    Graphics g = canvas.graphics;
    // The camera follows the player's pixel position.
    canvas.updateCamera( carX[0] >> 8, carY[0] >> 8, 256 + angle );
    // Added to world pixels to get screen pixels.
    int left = canvas.viewOffsetX - canvas.cameraX;
    int top = canvas.viewOffsetY - canvas.cameraY;
    
    canvas.fillRect( 0, 0, canvas.screenWidth, canvas.screenHeight, 0x2e8b2e );
    for( int i = 0; i < tiles.length; i ++ )
    {
      // Each tile is a grey square over the grass.
      canvas.fillRect( left + ( tiles[i] % 16 ) * TILE, top + ( tiles[i] / 16 ) * TILE, TILE, TILE, 0x707070 );
    }
    
    //The start line at the side of tile 0 that the last tile joins
    int n = tiles.length;
    // The line lies on tile 0's edge toward the last tile: its right or bottom edge when the last
    // tile is right of or below it, else the left or top edge.
    int lineX = left + ( tiles[0] % 16 ) * TILE + ( ( tiles[n - 1] % 16 ) - ( tiles[0] % 16 ) == 1 ? TILE - 4 : 0 );
    int lineY = top + ( tiles[0] / 16 ) * TILE + ( ( tiles[n - 1] / 16 ) - ( tiles[0] / 16 ) == 1 ? TILE - 4 : 0 );
    // A last tile in the same column lies above or below, so the line runs across; otherwise it
    // runs down.
    if( ( tiles[n - 1] % 16 ) == ( tiles[0] % 16 ) )
    {
      canvas.fillRect( lineX, lineY, TILE, 4, 0xffffff );
    }
    else
    {
      canvas.fillRect( lineX, lineY, 4, TILE, 0xffffff );
    }
    
    // Drawn from the last car down to car 0, so the player's car is on top.
    for( int car = cars - 1; car >= 0; car -- )
    {
      // Car k uses the 10-pixel frame at x k * 10 of the image.
      canvas.drawSpriteRegion( carImage, ( carX[car] >> 8 ) - 5, ( carY[car] >> 8 ) - 5, 10, 10, car * 10, 0, 0 );
    }
    int x = left + ( carX[0] >> 8 );
    int y = top + ( carY[0] >> 8 );
    g.setColor( 0xffffff );
    // A short line from the player's car shows its heading.
    g.drawLine( x, y, x + ( TrigTable.sine[angle] >> 11 ), y - ( TrigTable.sine[( angle + 64 ) & 0xff] >> 11 ) );
    
    //HUD: season race, lap, position, time and fuel
    canvas.fillRect( 0, 0, canvas.screenWidth, 28, 0x000000 );
    g.setFont( font );
    g.setColor( 0xffffff );
    // Quick races show no race number.
    String heading = ( session == QUICK ) ? "" : EnglishStrings.raceWordPrefix + ( seasonNext + 1 ) + EnglishStrings.ofWord + seasonRaces;
    g.drawString( heading, 2, 1, Graphics.TOP | Graphics.LEFT );
    // The lap shown stops at the last lap after the finish.
    g.drawString( Math.min( carLap[0] + 1, laps ) + "/" + laps + EnglishStrings.lapsSuffix, 2, 14, Graphics.TOP | Graphics.LEFT );
    // At least 1 ms, so the clock shows 0:00.0 instead of nothing before the green light.
    g.drawString( timeText( Math.max( 1, raceFrame * 1000 / canvas.fps ) ), canvas.screenWidth - 2, 14, Graphics.TOP | Graphics.RIGHT );
    // Qualifying has no position to show.
    if( cars > 1 )
    {
      int[] placed = order( scores() );
      int place = 0;
      // Finds the player's place in the same order the results use.
      while( placed[place] != 0 )
      {
        place ++;
      }
      g.drawString( ( place + 1 ) + "/6", canvas.screenWidth - 2, 1, Graphics.TOP | Graphics.RIGHT );
    }
    canvas.fillRect( 60, 18, 50, 6, 0x404040 );
    // The bar is fuel / fuelFull of 50 pixels and turns red under a fifth: fuel 30 of 200 draws 7
    // red pixels.
    canvas.fillRect( 60, 18, Math.max( 0, fuel * 50 / fuelFull ), 6, fuel * 5 < fuelFull ? 0xff3020 : 0xffd000 );
    
    //The start lights
    if( clock <= 5 * canvas.fps )
    {
      for( int light = 0; light < 3; light ++ )
      {
        // Light k turns red once clock reaches (k + 1) * fps; all three turn green after 4
        // seconds.
        int color = ( clock > 4 * canvas.fps ) ? 0x00e000 : ( clock >= ( light + 1 ) * canvas.fps ) ? 0xff0000 : 0x300000;
        canvas.fillRect( 58 + light * 22, 36, 16, 16, color );
      }
    }
    
    //The pit: the filler over the cap fills the tank
    if( pit == 1 )
    {
      canvas.fillRect( 10, 70, 156, 60, 0x202020 );
      // The cap sits at filler offset 70, where updatePit fills the tank.
      canvas.fillRect( 10 + 70, 112, 16, 10, 0xffd000 );
      canvas.fillRect( 10 + fillerX + 4, 84, 8, 30, 0xff3020 );
    }
  }
  
//____ OPTIONS ____//
  //Switches effects and the title tune off or on together
  public static void toggleSound( RaceCanvas canvas )
  {
    // Stopped first so no tune keeps playing when sound goes off.
    canvas.stopMusic();
    // XOR flips between 1 and 0.
    sound ^= 1;
    canvas.sfxEnabled = sound;
    canvas.musicEnabled = sound;
    // The title tune comes back only in the menus; a paused race stays silent.
    if( state == MENUS )
    {
      canvas.playMusic( "/sound/title" );
      canvas.loopMusic( 0 );
    }
    save();
  }
  
  public static String onOff( int flag )
  {
    return( flag == 1 ? EnglishStrings.onLabel : EnglishStrings.offLabel );
  }
  
  public static String rivalName( int rival )
  {
    // An unnamed rival shows the label and its number: rival 2 shows the label with 3.
    if( rivalNames[rival].length() == 0 )
    {
      return( EnglishStrings.driverNameLabel + ( rival + 1 ) );
    }
    return( rivalNames[rival] );
  }
  
  //Shows a TextBox holding the rival's name; MILEENTRY.commandAction hands its text back
  public static void editName()
  {
    // The box starts with the shown name, default label included, and takes up to 24 characters.
    TextBox box = new TextBox( EnglishStrings.editNamesTitle, rivalName( page ), 24, TextField.ANY );
    box.addCommand( new Command( EnglishStrings.continueOnlyOptions[0], Command.OK, 1 ) );
    // The same listener instance is the one whose display shows the box.
    box.setCommandListener( MILEENTRY.instance );
    Display.getDisplay( MILEENTRY.instance ).setCurrent( box );
  }
  
  //Takes the edited name; an empty text keeps the old one. The title tune stopped when the canvas hid.
  public static void nameEntered( RaceCanvas canvas, String name )
  {
    // Accepting the default text unchanged leaves the stored name empty, so it still follows the
    // language's label.
    if( ( name.length() > 0 ) && !name.equals( rivalName( page ) ) )
    {
      rivalNames[page] = name;
      save();
    }
    // Restarts the tune with the canvas back on screen.
    canvas.loopMusic( 0 );
  }
  
  //A time in ms as m:ss.t; 0 (no time) shows nothing
  public static String timeText( int ms )
  {
    if( ms <= 0 )
    {
      return( "" );
    }
    // Truncates to tenths: 83456 ms gives 834 tenths, 23 seconds and 1 minute, shown as 1:23.4.
    int tenths = ms / 100;
    int seconds = ( tenths / 10 ) % 60;
    return( ( tenths / 600 ) + ":" + ( seconds < 10 ? "0" : "" ) + seconds + "." + ( tenths % 10 ) );
  }
  
//____ LANGUAGE ____//
  //Assigns EnglishStrings' tables from the language of the locale; English stays for any other
  public static void applyLanguage( String locale )
  {
    Object[] t = null;
    // A missing locale counts as English; matching is by lower-case prefix.
    String language = ( locale == null ) ? "en" : locale.toLowerCase();
    
    // German tables come from GameStrings.
    if( language.startsWith( "de" ) )
    {
      t = new Object[] {GameStrings.trackNames, GameStrings.userGuide, GameStrings.seasonOverwriteText,
        GameStrings.seasonMenu, GameStrings.newSeasonMenu, GameStrings.optionsMenu, GameStrings.mainMenu,
        GameStrings.yesNoMenu, GameStrings.nextBackMenu, GameStrings.driverSelectMenu, GameStrings.nameMenu,
        GameStrings.nextPageMenu, GameStrings.nextPageMenuAlt, GameStrings.confirmMenu,
        GameStrings.trackSelectMenu, GameStrings.lockedTrackMenu, GameStrings.roundsMenu, GameStrings.okOnly,
        GameStrings.okOnlyAlt, GameStrings.continueQuitSeasonMenu, GameStrings.continueBackMenu,
        GameStrings.continueBackMenuAlt, GameStrings.podiumText, GameStrings.driverInfo, GameStrings.pauseMenu};
    }
    else if( language.startsWith( "fr" ) )
    {
      t = new Object[] {FrenchStrings.countryNames, FrenchStrings.raceHelpText, FrenchStrings.overwriteWarning,
        FrenchStrings.seasonMenuOptions, FrenchStrings.newSeasonOptions, FrenchStrings.optionsMenuItems,
        FrenchStrings.mainMenuItems, FrenchStrings.yesNoOptions, FrenchStrings.continueBackOptions,
        FrenchStrings.driverSelectOptions, FrenchStrings.editNameOptions, FrenchStrings.pageOptions,
        FrenchStrings.recordPageOptions, FrenchStrings.continueBackOptionsRace, FrenchStrings.trackSelectOptions,
        FrenchStrings.lockedTrackOptions, FrenchStrings.lapsOptions, FrenchStrings.continueOnlyOptions,
        FrenchStrings.singleContinueOptions, FrenchStrings.leaveSeasonOptions, FrenchStrings.resultsOptions,
        FrenchStrings.continueBackOptionsCongrats, FrenchStrings.podiumMessage, FrenchStrings.driverProfiles,
        FrenchStrings.pauseMenuOptions};
    }
    else if( language.startsWith( "it" ) )
    {
      t = new Object[] {ItalianStrings.countryNames, ItalianStrings.raceHelpText, ItalianStrings.overwriteWarning,
        ItalianStrings.seasonMenuOptions, ItalianStrings.newSeasonOptions, ItalianStrings.optionsMenuItems,
        ItalianStrings.mainMenuItems, ItalianStrings.yesNoOptions, ItalianStrings.continueBackOptions,
        ItalianStrings.driverSelectOptions, ItalianStrings.editNameOptions, ItalianStrings.pageOptions,
        ItalianStrings.recordPageOptions, ItalianStrings.continueBackOptionsRace, ItalianStrings.trackSelectOptions,
        ItalianStrings.lockedTrackOptions, ItalianStrings.lapsOptions, ItalianStrings.continueOnlyOptions,
        ItalianStrings.singleContinueOptions, ItalianStrings.leaveSeasonOptions, ItalianStrings.resultsOptions,
        ItalianStrings.continueBackOptionsCongrats, ItalianStrings.podiumMessage, ItalianStrings.driverProfiles,
        ItalianStrings.pauseMenuOptions};
    }
    else if( language.startsWith( "es" ) )
    {
      t = new Object[] {SpanishStrings.countryNamesEs, SpanishStrings.raceHelpTextEs,
        SpanishStrings.overwriteWarningEs, SpanishStrings.seasonMenuOptionsEs, SpanishStrings.newSeasonOptionsEs,
        SpanishStrings.optionsMenuItemsEs, SpanishStrings.mainMenuItemsEs, SpanishStrings.yesNoOptionsEs,
        SpanishStrings.continueBackOptionsEs, SpanishStrings.driverSelectOptionsEs,
        SpanishStrings.editNameOptionsEs, SpanishStrings.pageOptionsEs, SpanishStrings.recordPageOptionsEs,
        SpanishStrings.continueBackOptionsRaceEs, SpanishStrings.continueChooseTrackOptionsEs,
        SpanishStrings.lockedTrackOptionsEs, SpanishStrings.lapsOptionsEs, SpanishStrings.continueOnlyOptionsEs,
        SpanishStrings.singleContinueOptionsEs, SpanishStrings.leaveSeasonOptionsEs,
        SpanishStrings.continueBackOptionsResultsEs, SpanishStrings.continueBackOptionsCongratsEs,
        SpanishStrings.podiumMessageEs, SpanishStrings.driverProfilesEs, SpanishStrings.pauseMenuOptionsEs};
      
      //Spanish also has every title and label
      EnglishStrings.seasonTitle = SpanishStrings.seasonTitleEs;
      EnglishStrings.optionsTitle = SpanishStrings.optionsTitleEs;
      EnglishStrings.mainMenuTitle = SpanishStrings.mainMenuTitleEs;
      EnglishStrings.exitLabel = SpanishStrings.exitLabelEs;
      EnglishStrings.trackSummaryTitle = SpanishStrings.trackSummaryTitleEs;
      EnglishStrings.chooseDriverTitle = SpanishStrings.chooseDriverTitleEs;
      EnglishStrings.editNamesTitle = SpanishStrings.editNamesTitleEs;
      EnglishStrings.instructionsTitle = SpanishStrings.instructionsTitleEs;
      EnglishStrings.lapRecordsTitle = SpanishStrings.lapRecordsTitleEs;
      EnglishStrings.quickRaceRecordTitle = SpanishStrings.quickRaceRecordTitleEs;
      EnglishStrings.quickRaceTitle = SpanishStrings.quickRaceTitleEs;
      EnglishStrings.chooseTrackTitle = SpanishStrings.chooseTrackTitleEs;
      EnglishStrings.nameLabel = SpanishStrings.nameLabelEs;
      EnglishStrings.lapRecordLabel = SpanishStrings.lapRecordLabelEs;
      EnglishStrings.distanceLabel = SpanishStrings.distanceLabelEs;
      EnglishStrings.driverNameLabel = SpanishStrings.driverNameLabelEs;
      EnglishStrings.driverNationalityLabel = SpanishStrings.driverNationalityLabelEs;
      EnglishStrings.lapRecordValueLabel = SpanishStrings.lapRecordValueLabelEs;
      EnglishStrings.recordHolderLabel = SpanishStrings.recordHolderLabelEs;
      EnglishStrings.seasonEndTitle = SpanishStrings.seasonEndTitleEs;
      EnglishStrings.afterRaceTitle = SpanishStrings.afterRaceTitleEs;
      EnglishStrings.dnfLabel = SpanishStrings.dnfLabelEs;
      EnglishStrings.lapsSuffix = SpanishStrings.lapsSuffixEs;
      EnglishStrings.ptsLabel = SpanishStrings.ptsLabelEs;
      EnglishStrings.toLabel = SpanishStrings.toLabelEs;
      EnglishStrings.quickRaceOptionsTitle = SpanishStrings.quickRaceOptionsTitleEs;
      EnglishStrings.gridSummaryTitle = SpanishStrings.gridSummaryTitleEs;
      EnglishStrings.raceResultsTitle = SpanishStrings.raceResultsTitleEs;
      EnglishStrings.seasonResultsTitle = SpanishStrings.seasonResultsTitleEs;
      EnglishStrings.congratulationsTitle = SpanishStrings.congratulationsTitleEs;
      EnglishStrings.raceWordPrefix = SpanishStrings.raceWordPrefixEs;
      EnglishStrings.ofWord = SpanishStrings.ofWordEs;
      EnglishStrings.onLabel = SpanishStrings.onLabelEs;
      EnglishStrings.offLabel = SpanishStrings.offLabelEs;
      EnglishStrings.dryConditionsLabel = SpanishStrings.dryConditionsLabelEs;
      EnglishStrings.wetConditionsLabel = SpanishStrings.wetConditionsLabelEs;
      EnglishStrings.gamePausedTitle = SpanishStrings.gamePausedTitleEs;
    }
    
    // Any other language keeps the English tables.
    if( t == null )
    {
      return;
    }
    
    //The 25 tables stand in the same order in every language class
    EnglishStrings.countryNames = (String[]) t[0];
    EnglishStrings.raceHelpText = (String[]) t[1];
    EnglishStrings.overwriteWarning = (String[]) t[2];
    EnglishStrings.seasonMenuOptions = (String[]) t[3];
    EnglishStrings.newSeasonOptions = (String[]) t[4];
    EnglishStrings.optionsMenuItems = (String[]) t[5];
    EnglishStrings.mainMenuItems = (String[]) t[6];
    EnglishStrings.yesNoOptions = (String[]) t[7];
    EnglishStrings.continueBackOptions = (String[]) t[8];
    EnglishStrings.driverSelectOptions = (String[]) t[9];
    EnglishStrings.editNameOptions = (String[]) t[10];
    EnglishStrings.pageOptions = (String[]) t[11];
    EnglishStrings.recordPageOptions = (String[]) t[12];
    EnglishStrings.continueBackOptionsRace = (String[]) t[13];
    EnglishStrings.continueChooseTrackOptions = (String[]) t[14];
    EnglishStrings.lockedTrackOptions = (String[]) t[15];
    EnglishStrings.lapsOptions = (String[]) t[16];
    EnglishStrings.continueOnlyOptions = (String[]) t[17];
    EnglishStrings.singleContinueOptions = (String[]) t[18];
    EnglishStrings.leaveSeasonOptions = (String[]) t[19];
    EnglishStrings.continueBackOptionsResults = (String[]) t[20];
    EnglishStrings.continueBackOptionsCongrats = (String[]) t[21];
    EnglishStrings.podiumMessage = (String[]) t[22];
    // Entry 23 holds the driver profiles, a table of lines per driver, not a flat list.
    EnglishStrings.driverProfiles = (String[][]) t[23];
    EnglishStrings.pauseMenuOptions = (String[]) t[24];
  }
  
//____ SAVED DATA ____//
  //Writes every saved value into the one record
  public static void save()
  {
    try
    {
      // The fields go out in a fixed order that load must read back the same way.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream( bytes );
      out.writeInt( sound );
      out.writeInt( lapsIndex );
      out.writeInt( racesIndex );
      for( int rival = 0; rival < 5; rival ++ )
      {
        out.writeUTF( rivalNames[rival] );
      }
      out.writeInt( unlocked );
      for( int track = 0; track < 16; track ++ )
      {
        out.writeInt( lapRecord[track] );
        out.writeUTF( recordHolder[track] );
      }
      out.writeInt( quickRaceRecord );
      out.writeUTF( quickRaceHolder );
      out.writeInt( driver );
      out.writeInt( seasonSaved );
      out.writeInt( seasonRaces );
      out.writeInt( seasonNext );
      for( int car = 0; car < 6; car ++ )
      {
        out.writeInt( points[car] );
      }
      
      byte[] data = bytes.toByteArray();
      // Opens the store, creating it if absent.
      RecordStore store = RecordStore.openRecordStore( "race", true );
      // The first save adds the record, which takes ID 1 in a new store; later saves overwrite
      // record 1.
      if( store.getNumRecords() == 0 )
      {
        store.addRecord( data, 0, data.length );
      }
      else
      {
        store.setRecord( 1, data, 0, data.length );
      }
      store.closeRecordStore();
    }
    catch( Exception e )
    {
      // Errors are printed and the game goes on with its values in memory.
      System.out.println( "Save Error: " + e.getMessage() );
    }
  }
  
  //Reads the record that save wrote; with none, the defaults stay
  public static void load()
  {
    try
    {
      // Creating the store when absent leaves it empty, so the defaults remain.
      RecordStore store = RecordStore.openRecordStore( "race", true );
      if( store.getNumRecords() > 0 )
      {
        // Fields are read in exactly the order save wrote them.
        DataInputStream in = new DataInputStream( new ByteArrayInputStream( store.getRecord( 1 ) ) );
        sound = in.readInt();
        lapsIndex = in.readInt();
        racesIndex = in.readInt();
        for( int rival = 0; rival < 5; rival ++ )
        {
          rivalNames[rival] = in.readUTF();
        }
        unlocked = in.readInt();
        for( int track = 0; track < 16; track ++ )
        {
          lapRecord[track] = in.readInt();
          recordHolder[track] = in.readUTF();
        }
        quickRaceRecord = in.readInt();
        quickRaceHolder = in.readUTF();
        driver = in.readInt();
        seasonSaved = in.readInt();
        seasonRaces = in.readInt();
        seasonNext = in.readInt();
        for( int car = 0; car < 6; car ++ )
        {
          points[car] = in.readInt();
        }
      }
      // Closed on the normal path once reading is done.
      store.closeRecordStore();
    }
    catch( Exception e )
    {
      // A failed read keeps whatever fields were read before the error.
      System.out.println( "Load Error: " + e.getMessage() );
    }
  }
}
