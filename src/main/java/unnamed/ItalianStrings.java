/*
 * Holds the Italian versions of the menu, help, warning, profile and pause texts as String arrays,
 * using the same field names as FrenchStrings. countryNames is the only non-final field. The
 * others are final references whose array elements remain writable. The class declares no
 * superclass, so these are the only fields reachable through its name.
 */
package unnamed;

public final class ItalianStrings {	
	/**
	 * Sixteen countries in the shared order, so index 11 is Italy here as in every language table.
	 */
	public static String[] countryNames = {
		"Australia",
		"Malesia",
		"San Marino",
		"Spagna",
		"Monaco",
		"U.S.A.",
		"Francia",
		"Gran Bretagna",
		"Germania",
		"Ungheria",
		"Turchia",
		"Italia",
		"Belgio",
		"Brasile",
		"Giappone",
		"Cina"
	};
	
	/**
	 * Some lines run longer than their English counterparts. The line count and the positions of
	 * the blank lines and key bindings still match the other languages.
	 */
	public static final String[] raceHelpText = {
		"Corri contro altre 5 auto",
		"nella stagione 2005 o in una",
		"singola Gara rapida. Ogni gara della",
		"stagione inizia con una sessione di",
		"qualificazione, in cui tenti di",
		"completare 3 giri della pista nel",
		"minor tempo possibile. Il risultato",
		"della sessione determinerà la tua",
		"posizione alla griglia di partenza",
		"della gara principale. Forse durante",
		"la gara dovrai fermarti ai box.",
		"Nei box, aiuta a guidare il bocchettone",
		"per rifornire di carburante l'auto nel",
		"minor tempo possibile. Se riesci ad",
		"arrivare tra i primi 3 durante",
		"la stagione, sbloccherai quella",
		"pista e potrai usarla in una",
		"Gara rapida.",
		"I comandi sono i seguenti:",
		"",
		"4 - Sterza a sinistra",
		"6 - Sterza a destra",
		"8 - Frena",
		"7 - Sinistra e frena",
		"9 - Destra e frena",
		"Autoaccelerazione",
		"Tasto funz. destro - Pausa",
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
		"Iniziando una nuova stagione,",
		"sovrascriverai quella",
		"già esistente. Vuoi",
		"continuare?"
	};
	
	public static final String[] seasonMenuOptions = {
		"Continua attuale stagione",
		"Inizia nuova stagione",
		"Indietro"	
	};
	
	public static final String[] newSeasonOptions = {
		"Inizia nuova stagione",
		"Indietro"
	};
	
	/**
	 * The first three entries end in ": " so a setting value can follow directly.
	 */
	public static final String[] optionsMenuItems = {
		"Audio: ",
		"Giri per gara: ",
		"Gara per sessione: ",
		"Modifica nomi",
		"Istruzioni",
		"Indietro"
	};
	
	public static final String[] mainMenuItems = {
		"Gara rapida",
		"Stagione 2005",
		"Opzioni",
		"Record",
		"Esci"
	};
	
	/**
	 * The negative answer comes first, as in every language class.
	 */
	public static final String[] yesNoOptions = {
		"No",
		"Sì"
	};
	
	public static final String[] continueBackOptions = {
		"Continua",
		"Indietro"
	};
	
	public static final String[] driverSelectOptions = {
		"Continua",
		"Scegli pilota",
		"Indietro"
	};
	
	public static final String[] editNameOptions = {
		"Modifica nome",
		"Nome successivo",
		"Indietro"
	};
	
	/**
	 * The entries are the same as recordPageOptions.
	 */
	public static final String[] pageOptions = {
		"Pagina successiva",
		"Indietro"
	};
	
	/**
	 * Same two entries as pageOptions but a separate array, so changing one leaves the other
	 * unchanged.
	 */
	public static final String[] recordPageOptions = {
		"Pagina successiva",
		"Indietro"
	};
	
	public static final String[] continueBackOptionsRace = {
		"Continua",
		"Indietro"
	};
	
	public static final String[] trackSelectOptions = {
		"Continua",
		"Scegli pista",
		"Indietro"
	};
	
	/**
	 * Same shape as trackSelectOptions, with only the first entry replaced by the locked label.
	 */
	public static final String[] lockedTrackOptions = {
		"Bloccato",
		"Scegli pista",
		"Indietro"
	};
	
	public static final String[] lapsOptions = {
		"Continua",
		"Giri per gara: ",
		"Indietro"
	};
	
	public static final String[] continueOnlyOptions = {
		"Continua"
	};
	
	/**
	 * Identical to continueOnlyOptions, but a distinct array object.
	 */
	public static final String[] singleContinueOptions = {
		"Continua"
	};
	
	public static final String[] leaveSeasonOptions = {
		"Continua",
		"Abbandona stagione"
	};
	
	public static final String[] resultsOptions = {
		"Continua",
		"Indietro"
	};
	
	public static final String[] continueBackOptionsCongrats = {
		"Continua",
		"Indietro"
	};
	
	/**
	 * Three lines like the other languages, though the second sentence here starts partway through
	 * the first line.
	 */
	public static final String[] podiumMessage = {
		"Sei fra i primi tre. Hai sbloccato",
		"questa pista e puoi usarla",
		"nella Gara rapida! Ottimo!"
	};
	
	/**
	 * The same driver order as the other tables, with a space before the units. Index 6 is a car
	 * number for rows 0 and 1 and marital status for rows 2 and 3.
	 */
	public static final String[][] driverProfiles = {
		{"Nome: Juan P. Montoya", "Nato il: 20/09/1975","Nazionalità: Colombiana","Residente in: Monaco","Peso: 72 kg","Altezza: 1,68 m","Numero auto: 10"},
		{"Nome: Kimi Raikkonen", "Nato il: 17/10/1979","Nazionalità: Finlandese","Residente in: Svizzera","Peso: 63 kg","Altezza: 1,75 m","Numero auto: 9"},
		{"Nome: Alex Wurz","Nato il: 15/02/1974","Nazionalità: Austriaca","Residente in: Monaco","Peso: 77 kg","Altezza: 1,86 m","Stato civile: Coniugato"},
		{"Nome: Pedro de la Rosa","Nato il: 24/02/1971","Nazionalità: Spagnola","Residente in: Spagna","Peso: 74 kg","Altezza: 1,77 m","Stato civile: Coniugato"}		
	};	
	
	/**
	 * The middle entry is the open audio label, with resume and retire on either side.
	 */
	public static final String[] pauseMenuOptions = {
		"Riprendi partita",
		"Audio: ",
		"Ritirati"
	};
}
