/*
 * Holds the game's German display text as public static string arrays: track names, instructions
 * and credits, menu labels, podium text and driver pages. Each menu is an array whose index order
 * is the order of its entries, so inserting or reordering an entry shifts every index after it.
 * Nothing here is computed; every member is a fixed initializer.
 */
package unnamed;

/**
 * Only static fields are declared, so nothing in the class depends on an instance.
 */
public final class GameStrings 
{


  //Track names
      
  public static String trackNames[] = 
  {
    "Australien",
    "Malaysia",
    "San Marino",
    "Spanien",
    "Monaco",
    "USA",
    "Frankreich",
    "Britannien",
    "Deutschland",
    "Ungarn",
    "Türkei",
    "Italien",
    "Belgien",
    "Brasilien",
    "Japan",
    "China",
  };

  /* Instructions and credits */
  final public static String userGuide[] =
  {
    "Geh ins Rennen gegen fünf andere",
    "Wagen, entweder unter dem Mantel",
    "der Saison 2005 oder in einem",
    "Einzelrennen. Jedes Saisonrennen",
    "beginnt mit einer Qualifizierungs-",
    "runde, in der du versuchst, drei",
    "Runden so schnell wie möglich",
    "abzuschließen und dir damit eine",
    "gute Startposition im Rennen zu",
    "sichern. Musst du während des",
    "Rennens einen Boxenstopp machen,",
    "dann sieh zu, dass du deinen Wagen",
    "mit dem Kraftstoff-Einfüllschlauch",
    "so schnell wie möglich auftankst.",
    "Gehst du während der Saison unter",
    "den ersten drei Plätzen durchs Ziel,",
    "wird diese Strecke fürs Einzelrennen",
    "freigeschaltet.",
    "Die Steuerungen sind wie folgt:",
    "",
    "4 - Nach links lenken",
    "6 - Nach rechts lenken",
    "8 - Bremsen",
    "7 - Nach links und bremsen",
    "9 - Nach rechts und bremsen",
    "Autom. beschleunigen",
    "Rechte Auswahltaste - Pause",
    "Version 0.1.4",
    "",
    "Developed by Northwind Studio",
    "",
    "www.publisher.example/apex",
    "",
    "The Apex name and logo",
    "are registered trademarks",
    "of Apex Motorsport Co.",
  };

/* Seasons menu static text */
final public static String seasonOverwriteText[] =  
  {
    "Bei Start einer neuen",
    "Saison wird die aktuelle",
    "Saison überschrieben.",
    "Möchtest du fortfahren?",
  };
  
  
  /**
   * Index 0 continues the current season and index 1 starts a new one.
   */
  final public static String seasonMenu[] = 
  {
    "Aktuelle Saison fortsetzen",
    "Neue Saison starten",
    "Zurück",
  };
  
  /**
   * This array drops the continue entry, so here index 0 starts a new season and index 1 is back,
   * unlike seasonMenu.
   */
  final public static String newSeasonMenu[] = 
  {
    "Neue Saison starten",
    "Zurück",
  };

  
  /* Options Menu */
  final public static String optionsMenu[] = 
  {
    "Ton: ",
    "Runden pro Rennen: ",
    "Rennen pro Session: ",
    "Namen ändern",
    "Anleitung",
    "Zurück",
  };    

  /**
   * Five entries, with the quit label last at index 4.
   */
  final public static String mainMenu[] =
  {
    "Einzelrennen",
    "Saison 2005",
    "Optionen",
    "Rekorde",
    "Beenden",
  };
  
  /**
   * Index 0 holds the no label and index 1 the yes label.
   */
  final public static String yesNoMenu[] =
  {
    "Nein",
    "Ja",
  };

  /**
   * Same labels as confirmMenu, continueBackMenu and continueBackMenuAlt, but each is a separate
   * array, so editing one leaves the others unchanged.
   */
  final public static String nextBackMenu[] =
  {
    "Weiter",
     "Zurück",
  };
  
  final public static String driverSelectMenu[] =
  {
    "Weiter",
    "Fahrer wählen",
    "Zurück",
  };
  
  /**
   * Index 0 opens name editing, index 1 moves to the next name and index 2 goes back.
   */
  final public static String nameMenu[] =
  {
    "Namen ändern",
    "Nächster Name",
    "Zurück",
  };
  
final public static String nextPageMenu[] =
{
    "Nächste Seite",
    "Zurück",
 
};
/**
 * Identical content to nextPageMenu; both must be edited to keep them matching.
 */
final public static String nextPageMenuAlt[] =
{
    "Nächste Seite",
    "Zurück", 
};

final public static String confirmMenu[] = 
{
  "Weiter",
  "Zurück",
};
 
final public static String trackSelectMenu[] = 
{
  "Weiter",
  "Strecke wählen",
  "Zurück",
};
/**
 * Differs from trackSelectMenu only at index 0, so both keep select at index 1 and back at index
 * 2.
 */
final public static String lockedTrackMenu[] = 
{
  "Gesperrt",
  "Strecke wählen",
  "Zurück",
  
};

/**
 * The middle label ends in a colon and a space, like two labels in optionsMenu; the number itself
 * is not part of the string.
 */
final public static String roundsMenu[] =
{
  "Weiter",
  "Runden pro Rennen: ",
  "Zurück",
};
final public static String okOnly[] =
{
  "Weiter",
};
/**
 * Identical content to okOnly, held as its own array.
 */
final public static String okOnlyAlt[] =
{
  "Weiter",
};
final public static String continueQuitSeasonMenu[] =
{
  "Weiter",
  "Saison verlassen",
};
final public static String continueBackMenu[] =
{
  "Weiter",
  "Zurück",
};
final public static String continueBackMenuAlt[] =
{
  "Weiter",
  "Zurück",
};

/**
 * Lines are broken by hand, with a hyphen splitting one word across two entries, so rewording
 * means re-wrapping the entries.
 */
final public static String podiumText[] =  
  {
    "Du hast es aufs Podest geschafft!",
    "Du hast diese Strecke fürs Einzel-",
    "rennen freigeschaltet! Gut gemacht!",
  }; 

/* Driver info pages */
final public static String[][] driverInfo = 
{
  {
    "Name: Juan P. Montoya",
    "Geboren: 20/09/1975",
    "Nationalität: Kolumbianisch",
    "Wohnhaft in: Monaco",
    "Gewicht: 72kg",
    "Größe: 1.68m",
    "Wagennummer: 10",
  },
  
  {
    "Name: Kimi Raikkonen",
    "Geboren: 17.10.1979",
    "Nationalität: Finnisch",
    "Wohnhaft in: Schweiz",
    "Gewicht: 63kg",
    "Größe: 1.75m",
    "Wagennummer: 9",
  },
  
  
    {
    "Name: Alex Wurz",
    "Geboren: 15.02.1974",
    "Nationalität: Österreichisch",
    "Wohnhaft in: Monaco",
    "Gewicht: 77kg",
    "Größe: 1.86m",
    "Familienstand: Verheiratet",
  },
  

  {
    "Name: Pedro de la Rosa",
    "Geboren: 24.02.1971",
    "Nationalität: Spanisch",
    "Wohnhaft in: Spanien",
    "Gewicht: 74kg",
    "Größe: 1.77m",
    "Familienstand: Verheiratet",
  },
  
};

/**
 * Index 1 ends in a colon and a space like the sound label in optionsMenu, so its value is not
 * part of the string.
 */
final public static String pauseMenu[] = 
{
  "Weiterspielen",
  "Ton: ",
  "Beenden",
};


}
