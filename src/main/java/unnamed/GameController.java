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
  public static final int RACE = 1;
  
  public static final int PAUSED = 1;
  public static final int MAIN = 2;
  public static final int EXIT = 3;
  public static final int OPTIONS = 4;
  public static final int EDIT_NAMES = 5;
  public static final int INSTRUCTIONS = 6;
  public static final int LAP_RECORDS = 7;
  
  public static int state = MENUS;
  public static int menuState = MAIN;
  public static int cursor = 0; //The highlighted option
  public static int page = 0; //The page, rival or track the screen shows
  public static int started = 0; //Set once the language, saved data and sounds are loaded
  
  //Lines of the help text on one Instructions page
  public static final int HELP_LINES = 9;
  
  //What the current screen shows, built each frame
  public static String title;
  public static String[] body;
  public static String[] options;
  public static String[] values;
  
  public static Font font = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
  
  //Sounds: 0 menu selection, 1 red light, 2 green light
  public SoundHolder[] sounds = new SoundHolder[3];
  
//____ SAVED DATA ____//
  public static final int[] LAP_COUNTS = {3, 5, 8};
  public static final int[] RACE_COUNTS = {4, 8, 16};
  public static int sound = 1;
  public static int lapsIndex = 0;
  public static int racesIndex = 0;
  
  //The five rivals; an empty name shows driverNameLabel and the rival's number
  public static String[] rivalNames = {"", "", "", "", ""};
  public static final int[] RIVAL_COUNTRY = {7, 8, 11, 13, 3};
  
  public static int unlocked = 1; //One bit a track
  public static int[] lapRecord = new int[16]; //ms, 0 when none is set
  public static String[] recordHolder = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
  public static int quickRaceRecord = 0;
  public static String quickRaceHolder = "";
  
  public static int driver = 0;
  public static int seasonSaved = 0;
  public static int seasonRaces = 4;
  public static int seasonNext = 0;
  public static int[] points = new int[6];
  
//____ STATE CONTROL ____//
  //Builds the current state
  public final void init( RaceCanvas canvas )
  {
    if( started == 0 )
    {
      started = 1;
      applyLanguage( System.getProperty( "microedition.locale" ) );
      load();
      canvas.sfxEnabled = sound;
      canvas.musicEnabled = sound;
      canvas.loadSounds();
    }
    
    canvas.playMusic( "/sound/title" );
    canvas.loopMusic( 0 );
  }
  
  //Frees what init built
  public static void release( RaceCanvas canvas )
  {
  }
  
  //Runs and draws one frame of the current state
  public static void drawFrame( RaceCanvas canvas )
  {
    buildScreen();
    updateMenu( canvas );
    buildScreen();
    drawMenu( canvas );
  }
  
  //Ends this state; the canvas releases it and builds the next one
  public static void changeState( RaceCanvas canvas, int next )
  {
    state = next;
    canvas.frameDone = 1;
  }
  
//____ MENU ENGINE ____//
  //Opens a screen with its first option highlighted
  public static void show( int screen, int screenPage )
  {
    menuState = screen;
    page = screenPage;
    cursor = 0;
  }
  
  //Up and down move the highlight, select picks the option
  public static void updateMenu( RaceCanvas canvas )
  {
    if( RaceCanvas.keyJustPressed[19] == 1 )
    {
      cursor = ( cursor + options.length - 1 ) % options.length;
    }
    if( RaceCanvas.keyJustPressed[20] == 1 )
    {
      cursor = ( cursor + 1 ) % options.length;
    }
    if( RaceCanvas.keyJustPressed[23] == 1 )
    {
      canvas.queueSound( 0 );
      select( canvas, menuState, cursor );
    }
  }
  
  //Draws the title, the body lines and the options of the current screen
  public static void drawMenu( RaceCanvas canvas )
  {
    Graphics g = canvas.graphics;
    int lineHeight = font.getHeight() + 1;
    
    canvas.fillRect( 0, 0, canvas.screenWidth, canvas.screenHeight, 0x102050 );
    g.setFont( font );
    g.setColor( 0xffd000 );
    g.drawString( title, canvas.screenWidth >> 1, 4, Graphics.TOP | Graphics.HCENTER );
    
    g.setColor( 0xffffff );
    for( int line = 0; line < body.length; line ++ )
    {
      g.drawString( body[line], 4, 24 + line * lineHeight, Graphics.TOP | Graphics.LEFT );
    }
    
    int y = canvas.screenHeight - 4 - options.length * lineHeight;
    for( int option = 0; option < options.length; option ++ )
    {
      if( option == cursor )
      {
        canvas.fillRect( 0, y, canvas.screenWidth, lineHeight, 0x4070d0 );
      }
      g.setColor( 0xffffff );
      g.drawString( options[option] + values[option], canvas.screenWidth >> 1, y, Graphics.TOP | Graphics.HCENTER );
      y += lineHeight;
    }
  }
  
  //Fills title, body, options and values for the current screen
  public static void buildScreen()
  {
    String[] none = {};
    body = none;
    values = new String[] {"", "", "", "", "", ""};
    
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
        values[0] = onOff( sound );
        values[1] = "" + LAP_COUNTS[lapsIndex];
        values[2] = "" + RACE_COUNTS[racesIndex];
        break;
      case EDIT_NAMES:
        title = EnglishStrings.editNamesTitle;
        body = new String[] {EnglishStrings.driverNameLabel + rivalName( page ),
          EnglishStrings.driverNationalityLabel + EnglishStrings.countryNames[RIVAL_COUNTRY[page]]};
        options = EnglishStrings.editNameOptions;
        break;
      case INSTRUCTIONS:
        title = EnglishStrings.instructionsTitle;
        body = new String[Math.min( HELP_LINES, EnglishStrings.raceHelpText.length - page * HELP_LINES )];
        System.arraycopy( EnglishStrings.raceHelpText, page * HELP_LINES, body, 0, body.length );
        options = EnglishStrings.pageOptions;
        break;
      case LAP_RECORDS:
        title = EnglishStrings.lapRecordsTitle;
        options = EnglishStrings.recordPageOptions;
        if( page < 16 )
        {
          body = new String[] {EnglishStrings.countryNames[page],
            EnglishStrings.lapRecordValueLabel + timeText( lapRecord[page] ),
            EnglishStrings.recordHolderLabel + recordHolder[page]};
        }
        else
        {
          title = EnglishStrings.quickRaceRecordTitle;
          body = new String[] {EnglishStrings.lapRecordValueLabel + timeText( quickRaceRecord ),
            EnglishStrings.recordHolderLabel + quickRaceHolder};
        }
        break;
      default:
        break;
    }
  }
  
  //Carries out the option picked on a screen
  public static void select( RaceCanvas canvas, int screen, int option )
  {
    switch( screen )
    {
      case MAIN:
        int[] targets = {MAIN, MAIN, OPTIONS, LAP_RECORDS, EXIT};
        show( targets[option], 0 );
        break;
      case EXIT:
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
          lapsIndex = ( lapsIndex + 1 ) % 3;
          save();
        }
        else if( option == 2 )
        {
          racesIndex = ( racesIndex + 1 ) % 3;
          save();
        }
        else
        {
          int[] optionTargets = {EDIT_NAMES, INSTRUCTIONS, MAIN};
          show( optionTargets[option - 3], 0 );
        }
        break;
      case EDIT_NAMES:
        if( option == 0 )
        {
          editName();
        }
        else if( option == 1 )
        {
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
          page = ( page + 1 ) % 17;
        }
        else
        {
          show( MAIN, 0 );
        }
        break;
      default:
        break;
    }
  }
  
//____ OPTIONS ____//
  //Switches effects and the title tune off or on together
  public static void toggleSound( RaceCanvas canvas )
  {
    canvas.stopMusic();
    sound ^= 1;
    canvas.sfxEnabled = sound;
    canvas.musicEnabled = sound;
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
    if( rivalNames[rival].length() == 0 )
    {
      return( EnglishStrings.driverNameLabel + ( rival + 1 ) );
    }
    return( rivalNames[rival] );
  }
  
  //Shows a TextBox holding the rival's name; MILEENTRY.commandAction hands its text back
  public static void editName()
  {
    TextBox box = new TextBox( EnglishStrings.editNamesTitle, rivalName( page ), 24, TextField.ANY );
    box.addCommand( new Command( EnglishStrings.continueOnlyOptions[0], Command.OK, 1 ) );
    box.setCommandListener( MILEENTRY.instance );
    Display.getDisplay( MILEENTRY.instance ).setCurrent( box );
  }
  
  //Takes the edited name; an empty text keeps the old one. The title tune stopped when the canvas hid.
  public static void nameEntered( RaceCanvas canvas, String name )
  {
    if( ( name.length() > 0 ) && !name.equals( rivalName( page ) ) )
    {
      rivalNames[page] = name;
      save();
    }
    canvas.loopMusic( 0 );
  }
  
  //A time in ms as m:ss.t; 0 (no time) shows nothing
  public static String timeText( int ms )
  {
    if( ms <= 0 )
    {
      return( "" );
    }
    int tenths = ms / 100;
    int seconds = ( tenths / 10 ) % 60;
    return( ( tenths / 600 ) + ":" + ( seconds < 10 ? "0" : "" ) + seconds + "." + ( tenths % 10 ) );
  }
  
//____ LANGUAGE ____//
  //Assigns EnglishStrings' tables from the language of the locale; English stays for any other
  public static void applyLanguage( String locale )
  {
    Object[] t = null;
    String language = ( locale == null ) ? "en" : locale.toLowerCase();
    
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
        FrenchStrings.driverSelectOptions, FrenchStrings.editNameOptions, FrenchStrings.driverPageOptions,
        FrenchStrings.recordPageOptions, FrenchStrings.continueBackOptionsB, FrenchStrings.trackSelectOptions,
        FrenchStrings.lockedTrackOptions, FrenchStrings.lapsOptions, FrenchStrings.continueOnlyOptions,
        FrenchStrings.singleContinueOptions, FrenchStrings.leaveSeasonOptions, FrenchStrings.resultsOptions,
        FrenchStrings.seasonResultsOptions, FrenchStrings.podiumMessage, FrenchStrings.driverProfiles,
        FrenchStrings.pauseMenuOptions};
    }
    else if( language.startsWith( "it" ) )
    {
      t = new Object[] {ItalianStrings.countryNames, ItalianStrings.raceHelpText, ItalianStrings.overwriteWarning,
        ItalianStrings.seasonMenuOptions, ItalianStrings.newSeasonOptions, ItalianStrings.optionsMenuItems,
        ItalianStrings.mainMenuItems, ItalianStrings.yesNoOptions, ItalianStrings.continueBackOptions,
        ItalianStrings.driverSelectOptions, ItalianStrings.editNameOptions, ItalianStrings.driverPageOptions,
        ItalianStrings.recordPageOptions, ItalianStrings.continueBackOptionsB, ItalianStrings.trackSelectOptions,
        ItalianStrings.lockedTrackOptions, ItalianStrings.lapsOptions, ItalianStrings.continueOnlyOptions,
        ItalianStrings.singleContinueOptions, ItalianStrings.leaveSeasonOptions, ItalianStrings.resultsOptions,
        ItalianStrings.seasonResultsOptions, ItalianStrings.podiumMessage, ItalianStrings.driverProfiles,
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
    EnglishStrings.driverProfiles = (String[][]) t[23];
    EnglishStrings.pauseMenuOptions = (String[]) t[24];
  }
  
//____ SAVED DATA ____//
  //Writes every saved value into the one record
  public static void save()
  {
    try
    {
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
      RecordStore store = RecordStore.openRecordStore( "race", true );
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
      System.out.println( "Save Error: " + e.getMessage() );
    }
  }
  
  //Reads the record that save wrote; with none, the defaults stay
  public static void load()
  {
    try
    {
      RecordStore store = RecordStore.openRecordStore( "race", true );
      if( store.getNumRecords() > 0 )
      {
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
      store.closeRecordStore();
    }
    catch( Exception e )
    {
      System.out.println( "Load Error: " + e.getMessage() );
    }
  }
}
