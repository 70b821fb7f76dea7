/*
 * Holds the game's English menu titles, option lists, labels, help pages, warnings and driver
 * profiles as public static fields that callers read by name, with no methods or lookup logic.
 * Multi-line texts are String arrays with one entry per displayed line. Option lists are arrays of
 * entry labels. No field is final, so an assignment anywhere replaces the value every reader sees.
 * SpanishStrings extends this class, so these fields can also be reached through that subclass
 * name.
 */
package unnamed;

public class EnglishStrings {
	/**
	 * Sixteen countries; the French, Italian and Spanish tables list the same countries in the
	 * same order, so one index selects the matching name in any language.
	 */
	public static String[] countryNames = {
		"Australia",
		"Malaysia",
		"San Marino",
		"Spain",
		"Monaco",
		"U.S.A.",
		"France",
		"Britain",
		"Germany",
		"Hungary",
		"Turkey",
		"Italy",
		"Belgium",
		"Brazil",
		"Japan",
		"China"
	};
	
	/**
	 * Thirty-six pre-split lines, with empty strings as blank lines. The other three language
	 * tables also have 36 lines, with a blank line at index 19 and the five key bindings at
	 * indices 20 to 24.
	 */
	public static String[] raceHelpText = {
		"Race against 5 other cars, either",
		"as part of the 2005 Season, or a",		
		"single Quick Race. Each race of",
		"the Season starts with a qualifying",
		"session, where you get the chance",
		"to complete 3 laps of the track as",
		"quickly as possible. The result",
		"of the qualifying will determine",
		"your start position on the grid",
		"for the main race. During the",
		"race you may need to enter the",
		"pits. Once in the pits, help guide",
		"your fuel filler to refuel the car",
		"as quickly as possible. If you",
		"achieve a top 3 podium finish",
		"during the Season, you will unlock",
		"that track for use in a Quick",
		"Race.",
		"The Controls are as follows:",
		"",
		"4 - Steer Left",
		"6 - Steer Right",
		"8 - Brake",
		"7 - Left and Brake",
		"9 - Right and Brake",
		"Auto Accelerate",
		"Right Softkey - Pause",
		"Version 0.1.4",
		"",
		"Developed by Sample Studio Co.",
		"",
		"www.publisher.example/racer",
		"",
		"The Speedline name and logo",
		"are registered trademarks",
		"of Speedline Motor Co."
	};
	
	public static String[] overwriteWarning = {
		"By starting a new Season,",
		"you will be overwriting",
		"the exsting season. Do you",
		"wish to continue?"
	};
	
	public static String seasonTitle = "Season 2005";
	
	public static String [] seasonMenuOptions = {
		"Continue current Season",
		"Start new Season",
		"Back"
	};
	
	public static String[] newSeasonOptions = {
		"Start new Season",
		"Back"
	};
	
	public static String optionsTitle = "Options";
	
	/**
	 * The first three entries end in ": " so a setting value can be appended directly, for example
	 * "Sound: " + onLabel gives "Sound: On".
	 */
	public static String [] optionsMenuItems = {
		"Sound: ",
		"Laps per Race: ",
		"Races per Session: ",
		"Edit Names",
		"Instructions",
		"Back"
	};
	
	public static String mainMenuTitle = "Main Menu";
	
	public static String [] mainMenuItems = {
		"Quick Race",
		"2005 Season",
		"Options",
		"Hi Scores",
		"Exit"
	};
	
	public static String exitLabel = "Exit";
	
	/**
	 * Index 0 is the negative answer and index 1 the affirmative, in the same order in all four
	 * language classes.
	 */
	public static String [] yesNoOptions = {
		"No",
		"Yes"
	};
	
	public static String trackSummaryTitle = "Track Summary";
	
	/**
	 * continueBackOptions, continueBackOptionsRace, continueBackOptionsResults and
	 * continueBackOptionsCongrats hold identical entries but are separate arrays, so changing an
	 * element of one leaves the others as they were.
	 */
	public static String [] continueBackOptions = {
		"Continue",
		"Back"
	};
	
	public static String chooseDriverTitle = "Choose Driver";
	
	public static String[] driverSelectOptions = {
		"Continue",
		"Choose Driver",
		"Back"
	};
	
	public static String editNamesTitle = "Edit Names";
	
   public static String[] editNameOptions = {
	   "Edit Name",
	   "Next Name",
	   "Back"	   
   };
   
	public static String instructionsTitle = "Instructions";
	
	public static String[] pageOptions = {
		"Next Page",
		"Back"
	};
	
	public static String lapRecordsTitle = "Lap Records";
	
	/**
	 * The lap count is fixed in the text rather than built from a number.
	 */
	public static String  quickRaceRecordTitle = "8 Lap Quick Race Record";
	
	public static String[] recordPageOptions = {
		"Next Page",
		"Back"
	};
	
	public static String quickRaceTitle = "Quick Race";
	
	public static String[] continueBackOptionsRace = {
		"Continue",
		"Back"
	}	;
	
	public static String chooseTrackTitle = "Choose Track";
	
	public static String nameLabel = "Name: ";
	
	public static String lapRecordLabel = "Lap Record: ";
	
	public static String distanceLabel = "Distance: ";
	
	public static String driverNameLabel = "Driver Name ";
	
	public static String driverNationalityLabel = "Driver Nationality ";
	
	/**
	 * Same text as lapRecordLabel but a separate field, so either can change without affecting the
	 * other.
	 */
	public static String lapRecordValueLabel = "Lap Record: ";
	
	public static String recordHolderLabel = "Record Holder: ";
	
	public static String seasonEndTitle = "End of the Season";
	
	/**
	 * The trailing space separates an appended value: "After Race " + 3 gives "After Race 3".
	 */
	public static String afterRaceTitle = "After Race ";
	
	public static String dnfLabel = "DNF";
	
	/**
	 * The leading space gives "8" + lapsSuffix = "8 Laps".
	 */
	public static String lapsSuffix = " Laps";
	
	public static String ptsLabel = "PTS";
	
	public static String toLabel = "to";
	
	public static String[] continueChooseTrackOptions = {
		"Continue",
		"Choose Track",
		"Back"
	};
	
	public static String[] lockedTrackOptions = {
		"Locked",
		"Choose Track",
		"Back"
	};
	
	public static String quickRaceOptionsTitle = "Quick Race Options";
	
	public static String[] lapsOptions = {
			"Continue",
			"Laps per Race: ",
			"Back"
	};
	
	public static String gridSummaryTitle = "Grid Position Summary";
	
	public static String[] continueOnlyOptions = {
			"Continue"
	};
	
	public static String raceResultsTitle = "Race Results";
	
	public static String[] singleContinueOptions = {
			"Continue"
	};
	
	public static String[] leaveSeasonOptions = {
			"Continue",
			"Leave Season"
	};
	
	public static String seasonResultsTitle = "Season Results";
	
	public  static String[] continueBackOptionsResults = {
			"Continue",
			"Back"
	};
	
	public static String congratulationsTitle = "Congratulations";
	
	public static String[] continueBackOptionsCongrats = {
			"Continue",
			"Back"
	};
	
	public static String[] podiumMessage = {
			"You have made it onto the Podium.",
			"You have unlocked this track to",
			"play in the Quick Race! Well done!"		
	};
	
	/**
	 * Both strings carry their own spaces, so "Race " + 3 + " of " + 16 gives "Race 3 of 16".
	 */
	public static String raceWordPrefix = "Race ";
	public static String ofWord = " of ";
	public static String onLabel = "On";
	public static String offLabel = "Off";
	public static String dryConditionsLabel = "Conditions: Dry";
	public static String wetConditionsLabel = "Conditions: Wet";
	
	/**
	 * Four rows of seven already-labelled lines. Index 6 holds a car number in rows 0 and 1 but
	 * marital status in rows 2 and 3, so it is not one field across all rows.
	 */
	public static String[][] driverProfiles = {
		{"Name: Juan P. Montoya", "Born: 20/09/1975","Nationality: Colombian","Resident: Monaco","Weight: 72kg","Height: 1.68m","Car Number: 10"},
		{"Name: Kimi Raikkonen", "Born: 17/10/1979","Nationality: Finnish","Resident: Switzerland","Weight: 63kg","Height: 1.75m","Car Number: 9"},
		{"Name: Alex Wurz","Born: 15/02/1974","Nationality: Austrian","Resident: Monaco","Weight: 77kg","Height: 1.86m","Marial Status: Married"},
		{"Name: Pedro de la Rosa","Born: 24/02/1971","Nationality: Spanish","Resident: Spain","Weight: 74kg","Height: 1.77m","Marial Status: Married"}		
	};	
	
	public static String gamePausedTitle = "Game Paused";
	
	/**
	 * The middle entry is an open "Sound: " label, like the one in optionsMenuItems.
	 */
	public static String[] pauseMenuOptions = {
		"Resume Game",
		"Sound: ",
		"Retire"
	};
	
}
