/*
 * Holds the French versions of the menu, help, warning, profile and pause texts, all as String
 * arrays read by field name. Every field except countryNames is final. Final fixes the array
 * references, but their elements can still be written. The class declares no superclass, so only
 * the fields declared here can be reached through its name.
 */
package unnamed;

public final class FrenchStrings {
	/**
	 * The same sixteen countries in the shared order. This is the only non-final field here, so it
	 * is the only one that can be reassigned.
	 */
	public static String[] countryNames = {
		"Australie",
		"Malaisie",
		"San Marin",
		"Espagne",
		"Monaco",
		"U.S.A.",
		"France",
		"G.-Bretagne",
		"Allemagne",
		"Hongrie",
		"Turquie",
		"Italie",
		"Belgique",
		"Brésil",
		"Japon",
		"Chine"
	};
	
	/**
	 * Keeps the 36-line layout of the other languages, so the same indices hold the blank lines
	 * and the key bindings.
	 */
	public static final String[] raceHelpText = {
		"Affronte 5 autres pilotes, en",
		"saison 2005 ou dans le cadre de",
		"courses uniques. Chaque course",
		"de la saison commence par des",
		"qualifications où tu dois faire",
		"3 tours de piste aussi vite",
		"que possible. Le résultat des",
		"qualifications détermine ta",
		"place sur la grille de départ",
		"de la course. Pendant la course,",
		"tu devras peut-être passer aux",
		"stands. Quand tu y es, aide ton",
		"assistant à faire le plein aussi",
		"vite que possible. Si tu finis",
		"sur le podium en saison,",
		"tu pourras débloquer le circuit",
		"à utiliser en mode",
		"Course unique.",
		"Les commandes :",
		"",
		"4 - Gauche",
		"6 - Droite",
		"8 - Freiner",
		"7 - Gauche et frein",
		"9 - Droite et frein",
		"Accélération auto.",
		"Tche sél. droite - Pause",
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
	public static final String[] overwriteWarning = {
		"Commencer une nouvelle",
		"saison écrasera celle en",
		"cours. Confirmes-tu",
		"vouloir continuer ?"	
	};
	
	public static final String[] seasonMenuOptions = {
		"Continuer saison en cours",
		"Lancer nouvelle saison",
		"Retour"
	};
	
	public static final String[] newSeasonOptions = {
		"Lancer nouvelle saison",
		"Retour"		
	};
	
	/**
	 * The first three entries end in " : ", with a space before the colon and one after, leaving
	 * room for an appended value.
	 */
	public static final String[] optionsMenuItems = {
		"Son : ",
		"Tours/course : ",
		"Courses/session : ",
		"Modifier noms",
		"Instructions",
		"Retour"
	};
	
	public static final String[] mainMenuItems = {
		"Course unique",
		"Saison 2005",
		"Options",
		"Records",
		"Quitter"
	};
	
	/**
	 * Index 0 is "no" and index 1 is "yes", matching the other languages.
	 */
	public static final String[] yesNoOptions = {
		"Non",
		"Oui"
	};
	
	public static final String[] continueBackOptions = {
		"Continuer",
		"Retour"
	};
	
	public static final String[] driverSelectOptions = {
		"Continuer",
		"Choisir pilote",
		"Retour"
	};
		
	public static final String[] editNameOptions = {
		"Modifier nom",
		"Nom suivant",
		"Retour"
	};
	
	public static final String[] pageOptions = {
		"Page suiv.",
		"Retour"
	};
	
	public static final String[] recordPageOptions = {
		"Page suiv.",
		"Retour"
	};
	
	public static final String[] continueBackOptionsRace = {
		"Continuer",
		"Retour"
	};
	
	/**
	 * The options are continue, choose track and back. lockedTrackOptions has the same shape, with
	 * only the first entry replaced by the locked label.
	 */
	public static final String[] trackSelectOptions = {
		"Continuer",
		"Choisir circuit",
		"Retour"
	};
	
	public static final String[] lockedTrackOptions = {
		"Bloqué",
		"Choisir circuit",
		"Retour"
	};
		
	public static final String[] lapsOptions = {
		"Continuer",
		"Tours/course : ",
		"Retour"
	};
	
	/**
	 * continueOnlyOptions and singleContinueOptions hold identical entries in separate arrays, so
	 * an edit to one does not carry over to the other.
	 */
	public static final String[] continueOnlyOptions = {
		"Continuer"
	};
	
	public static final String[] singleContinueOptions = {
		"Continuer"
	};
	
	public static final String[] leaveSeasonOptions = {
		"Continuer",
		"Quitter saison"
	};
	
	public static final String[] resultsOptions = {
		"Continuer",
		"Retour"
	};
	
	public static final String[] continueBackOptionsCongrats = {
		"Continuer",
		"Retour"
	};
	
	public static final String[] podiumMessage = {
		"Tu es sur le podium.",
		"Tu as débloqué ce circuit pour",
		"le mode Course unique ! Bien joué !"
	};
	
	/**
	 * The same four drivers in the same row order as the English table. Heights use a decimal
	 * comma. Index 6 is a car number in rows 0 and 1 but marital status in rows 2 and 3.
	 */
	public static final String[][] driverProfiles = {
		{"Nom : Juan P. Montoya", "Né le : 20/09/1975","Nationalité : Colombien","Résidence : Monaco","Poids : 72kg","Taille : 1,68m","Numéro : 10"},
		{"Nom : Kimi Raikkonen", "Né le : 17/10/1979","Nationalité : Finlandais","Résidence : Suisse","Poids : 63kg","Taille : 1,75m","Numéro : 9"},
		{"Nom : Alex Wurz","Né le : 15/02/1974","Nationalité : Autrichien","Résidence : Monaco","Poids : 77kg","Taille : 1,86m","Statut marital : marié"},
		{"Nom : Pedro de la Rosa","Né le : 24/02/1971","Nationalité : Espagnol","Résidence : Espagne","Poids : 74kg","Taille : 1,77m","Statut marital : marié"}		
	};
	
	/**
	 * The middle entry is the open sound label, followed by a resume entry before it and a quit
	 * entry after it.
	 */
	public static final String[] pauseMenuOptions = {
		"Reprendre",
		"Son : ",
		"Quitter"
	};
}
