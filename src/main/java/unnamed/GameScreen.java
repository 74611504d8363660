/*
 * Full-screen canvas that runs the app: the constructor measures the screen, detects the soft-key
 * layout, loads the saved contact lists and stored mode from record stores, then starts its own
 * thread. Key events turn device key codes into slot indexes in two shared static boolean arrays.
 * Each frame of the run loop hands those arrays to ScreenManager, or advances the intro, and then
 * repaints. screenState decides which screen both paints and ticks. Static helpers split stored
 * record text, look up names by number, normalize phone prefixes, and update and save the contact
 * lists.
 */
package unnamed;

import gui.MainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameScreen extends Canvas implements Runnable {

    // Key slots: 0-9 digits, 10 '*', 11 '#', 12-20 navigation, fire, soft and clear keys
    public static boolean[] keyHit = new boolean[21];
    /**
     * keyHeld is set on press and cleared on release; keyHit is set only on press and, within this
     * class, is cleared only by clearKeyHits, so a press stays visible until a consumer clears it.
     */
    public static boolean[] keyHeld = new boolean[21];

    public static int screenWidth;
    /**
     * Half width by shift, e.g. 240 >> 1 = 120.
     */
    public static int screenHalfWidth;
    public static int screenHeight;

    public static int screenHalfHeight;
    /**
     * True when the FIRE game action reports key code -20; the key handlers then rewrite that
     * device's codes into the common negative codes before dispatch.
     */
    public static boolean softKeysMapped;
    /**
     * When set, keyPressed folds alternate codes (1, 6, 2, 5, 10, 13, 8) into the negative
     * navigation codes; keyReleased does not read this flag.
     */
    public static boolean navigateKeys;

    /**
     * The run loop checks this once per frame, so it exits after the current frame finishes.
     */
    public static boolean stopped;

    
    private static GameScreen instance;

    /**
     * One Vector of SmsRecord per folder; index i pairs with AppResources.folderNames[i].
     */
    public static Vector contactLists[] = new Vector[5];

    /**
     * A one-element array, so handleCallback gets a reference it can read or reset; holds the last
     * key code of 32 or more.
     */
    public static int lastKey[] = new int[1];

    /**
     * 0 selects the intro and 1 selects ScreenManager, in both paint and run; any other value
     * draws and ticks nothing.
     */
    public static int screenState;

    /**
     * Persisted in the "MSG" store as decimal text.
     */
    public static int storedMode = 0;

    
    public GameScreen() {
        // Full-screen mode is set before reading getWidth and getHeight, because the canvas size
        // changes with it.
        setFullScreenMode(true);
        
        screenWidth = getWidth();
        screenHalfWidth = (screenWidth >> 1);
        screenHeight = getHeight();

        // Assigned here so getInstance returns this object even when the canvas was built with
        // new.
        instance = this;
        softKeysMapped = getKeyCode(Canvas.FIRE) == -20;

        resetScreen();

        loadContacts();
        CheckBox.loadImages();

        // The thread starts last, so the first frame already sees the loaded lists and mode.
        new Thread(this).start();
    }


    /**
     * Each record's text is split on '#' into five fields for an SmsRecord; when the first field
     * is empty the second is used in its place, e.g. "#0901#a#b#c" passes "0901" twice.
     */
    private static void loadContacts() {
    	
    	for (int i = 0; i < 5; ++i) {
            // An empty Vector is created even for a missing store, so later code can index any
            // folder without a null check.
            if (contactLists[i] == null) {
                contactLists[i] = new Vector();
            }
            MessageText[] records;
            if ((records = RecordStoreUtil.loadRecords(AppResources.folderNames[i])) == null || records.length <= 0) {
                continue;
            }
            
            try {
                int length = records.length;
                for (int j = 0; j < length; ++j) {
                    final String[] splitString = splitString(records[j].text, "#");
                    String s = splitString[0];
                    if (s.equals("")) {
                        s = splitString[1];
                    }
                    final SmsRecord smsRecord = new SmsRecord(s, splitString[1], splitString[2], splitString[3], splitString[4]);
                    contactLists[i].addElement(smsRecord);
                }
            }
            catch (Exception ex) {
                // Any failure, such as a record with fewer than five fields, drops the records
                // already added, so a damaged store yields an empty list rather than a partial
                // one.
                if (contactLists[i].size() > 0) {
                    contactLists[i].removeAllElements();
                    if (contactLists[i] == null) {
                        contactLists[i] = new Vector();
                    }
                }
                // Deleting the store means the next load starts empty instead of failing on the
                // same records again.
                RecordStoreUtil.deleteStore(AppResources.folderNames[i]);
            }
        }
    	
        try {
            MessageText[] records2;
            // Only the first record is read; a missing store falls back to MainMidlet.maxSms and
            // writes it. An empty array or non-numeric text throws, is only printed, and leaves
            // storedMode unchanged.
            if ((records2 = RecordStoreUtil.loadRecords("MSG")) != null) {
                GameScreen.storedMode = Integer.parseInt(records2[0].text);
            }
            else {
                GameScreen.storedMode = MainMidlet.maxSms;
                saveMode();
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

    public static void saveMode() {
        // Stores the mode as a single decimal record, e.g. 5 becomes "5", which loadContacts reads
        // back with parseInt.
        final MessageText[] records = { new MessageText(new StringBuffer().append(GameScreen.storedMode).toString()) };
        RecordStoreUtil.saveRecords(records, "MSG");
    }

    private static void resetScreen() {
        screenState = 0;
    }

    /**
     * Works in three passes: the soft-key remap, the optional navigation folding, then dispatch
     * into a slot. Example with softKeysMapped: -21 becomes -6 and sets slot 17.
     */
    public final void keyPressed(int key) {
        if (softKeysMapped) {
        	// The switch is evaluated once, so each code is rewritten at most once here; -6
        	// becomes -2 and is not turned into -3 by the later case.
        	switch (key) {
                case -23: {
                    key = -8;
                    break;
                }
                case -22:
                case 22: {
                    key = -7;
                    break;
                }
                case -21:
                case 21: {
                    key = -6;
                    break;
                }
                case -20: {
                    key = -5;
                    break;
                }
                case -6: {
                    key = -2;
                    break;
                }
                case -5: {
                    key = -4;
                    break;
                }
                case -2: {
                    key = -3;
                    break;
                }
            }
        }
        // Runs on the already remapped code, so with both flags -2 first becomes -3 and then stays
        // -3.
        if (navigateKeys) {
            switch (key) {
                case -1:
                case 1: {
                    key = -1;
                    break;
                }

                case -2:
                case 6: {
                    key = -2; 
                    break;
                }

                case -3:
                case 2: {
                    key = -3; 
                    break;
                }

                case -4:
                case 5: {
                    key = -4; 
                    break;
                }

                case -5:
                case 10:
                case 13: { 
                	key = -5; 
                	break; 
                }
                case -6: { key = -6; break; }
                case -7: { key = -7; break; }
                case -8:
                case 8: { key = -8; break; }
            }
        }
        // Only codes of 32 or more are recorded, so navigation and control codes leave lastKey
        // unchanged; pressing '5' stores 53.
        if (key >= 32) {
            lastKey[0] = key;
        }
        // Code to slot: -1/-38 to 12, -2/-39 to 13, -3 to 14, -4 to 15, -5/10/13 to 16, -6/-21 to
        // 17, -7/-22 to 18, -8/8 to 19, -11 to 20, '*' to 10 and '#' to 11; unmatched codes set
        // nothing.
        switch (key) {
            case -39:
            case -2: {
                keyHeld[13] = true; 
                keyHit[13] = true; 
                break;
            }
            case -38:
            case -1: {
                keyHeld[12] = true; 
                keyHit[12] = true; 
                break;
            }
            case -22:
            case -7: {
                keyHeld[18] = true; 
                keyHit[18] = true;
                break;
            }
            case -21:
            case -6: { 
            	keyHeld[17] = true; 
            	keyHit[17] = true; 
            	break; 
            }
            case -11: {
                keyHeld[20] = true; 
                keyHit[20] = true; 
                break;
            }
            case 8:
            case -8: {
                keyHeld[19] = true; 
                keyHit[19] = true; 
                break;
            }
            case -5:
            case 10:
            case 13: {
                keyHeld[16] = true; 
                keyHit[16] = true; 
                break;
            }
            case -4: {  
            	keyHeld[15] = true; 
            	keyHit[15] = true; 
            	break; 
            }
            case -3: {
                keyHeld[14] = true; 
                keyHit[14] = true; 
                break;
            }
            case 42: {
                keyHeld[10] = true; 
                keyHit[10] = true;
                break;
            }
            case 35: { 
            	keyHeld[11] = true; 
            	keyHit[11] = true; 
            	break; 
            }
            case 48:case 49:case 50:case 51:case 52:case 53:case 54:case 55:case 56:case 57:
            	{
            		// Digits map by offset from '0' (48), e.g. '7' (55) goes to slot 7.
            		keyHit[key-48] = true; 
            		keyHeld[key-48] = true; 
            		break; 
            	}
        }
    }

    /**
     * Uses the same soft-key remap but no navigation pass; the cases for 6, 1, 5 and 2 take its
     * place. Only keyHeld is cleared, so keyHit keeps the press.
     */
    public final void keyReleased(int key) {
        if (softKeysMapped) {
        	switch (key) {
            	case -23: {
                    key = -8;
                    break;
                }
            	case -22:
            	case 22: {
                    key = -7;
                    break;
                }
            	case -21:
            	case 21: {
                    key = -6;
                    break;
                }
            	case -20: {
                    key = -5;
                    break;
                }
            	case -6: {
                    key = -2;
                    break;
                }
            	case -5: {
                    key = -4;
                    break;
                }
            	case -2: {
                    key = -3;
                    break;
                }
        	}
        }
        switch (key) {
            case -39: 
            case -2:
            case 6: { keyHeld[13] = false; break; }
            case -38: 
            case -1:
            case 1: { keyHeld[12] = false; break; }
            case -22:
            case -7: {
                keyHeld[18] = false; 
                break;
            }
            case -21:
            case -6: {
            	keyHeld[17] = false; 
            	break; 
            }
            case -11: {
                keyHeld[20] = false; 
                break;
            }
            case -8:
            case 8: {
                keyHeld[19] = false; 
                break;
            }
            case -5:
            case 10:
            case 13: { 
            	keyHeld[16] = false; 
            	break; 
            }
            case -4:
            case 5: {  
            	keyHeld[15] = false; 
            	break; 
            }
            case -3:
            case 2: {
                keyHeld[14] = false; 
                break;
            }
            case 35: {
            	keyHeld[11] = false; 
            	break; 
            }
            case 42: { 
            	keyHeld[10] = false; 
            	break; 
            }
            case 48:case 49:case 50:case 51:case 52:case 53:case 54:case 55:case 56:case 57:
            	{
            		keyHeld[key-48] = false; 
            		break; 
            	}
        }
    }

    public final void keyRepeated(int n) {
    }

    public final void paint(final Graphics graphics) {
    	switch (screenState) {
            case 0: {
               IntroScreen.drawIntro(graphics);
               break;
            }
            case 1: {
                ScreenManager.getInstance().paint(graphics);
                break;
            }
        }
    }

    /**
     * Each pass makes one frame. serviceRepaints blocks until paint has run, so each tick's state
     * is drawn before the next tick. The yield loop then pads the frame to 50 ms, at most about 20
     * frames per second; a frame that already took longer is not padded.
     */
    public final void run() { 
        while ( !stopped ) { 
        	long t = System.currentTimeMillis(); 
        	switch (screenState) { 
        		case 1: { 
        			ScreenManager.getInstance().handleCallback(keyHit, keyHeld, lastKey); 
        			break; 
        		} 
        		case 0: { 
        			IntroScreen.tickIntro(); 
        			break;  
        		} 
        	} 
        	repaint(); 
        	serviceRepaints();  
        	while (System.currentTimeMillis() - t < 50) 
        	{ 
        		Thread.yield(); 
        	} 
        }
    }
    /**
     * Creates the canvas lazily, which also loads data and starts the loop on first use.
     */
    public static GameScreen getInstance() {
        if (instance == null) {
            instance = new GameScreen();
        }
        return instance;
    }

    /**
     * Clears only the one-shot hits; keys still down stay true in keyHeld.
     */
    public static void clearKeyHits() {
        for (int i = 0; i < keyHit.length; ++i) {
            keyHit[i] = false;
        }
    }

    /**
     * Vibrates the midlet's display for n milliseconds.
     */
    public static void vibrate(final int n)
    {
       Display.getDisplay(MainMidlet.getInstance()).vibrate(n);
    }

    
    /**
     * Draws in black, centering the block of lines in the rectangle (x n, y n2, width n3, height
     * n4), 5 pixels lower. Anchor 65 is BASELINE|HCENTER. Example: n2 0, n4 100, height 20 and
     * three lines gives 55 + 10 - 30 = 35, so the baselines are 35, 55 and 75.
     */
    public static void drawCenteredLines(final Graphics graphics, final String[] array, final int n, final int n2, final int n3, final int n4) {
        graphics.setColor(0);
        final Font font = Font.getFont(0);
        final int height = font.getHeight();
        int n5 = n2 + n4 / 2 + 5;
        n5 = n5 + height / 2 - array.length * height / 2;
        for (int i = 0; i < array.length; ++i) {
            graphics.drawString(array[i], n + n3 / 2, n5 + i * height, 65);
        }
    }
    /**
     * Centers the block by TextLabel's line height. Example: n2 10, n4 60, line height 12 and two
     * lines gives 10 + 30 - 12 = 28, so the lines are at 28 and 40.
     */
    public static void drawTextLines(final Graphics graphics, final String[] array, final int n, final int n2, final int n3, final int n4) {
        final int lineHeight = TextLabel.getLineHeight();
        int n5 = n2 + (n4 >> 1) - (array.length * lineHeight >> 1);
        for (int i = 0; i < array.length; ++i) {
            TextUtil.drawText(graphics, array[i], n + n3 / 2, n5 + i * lineHeight, 2);
        }
    }    
    
    /**
     * The separator is matched literally; adjacent or trailing separators yield empty pieces, e.g.
     * "a##b#" gives "a", "", "b", "". The result always has at least one element.
     */
    private static String[] splitString(final String s, final String s2) {
        final Vector vector = new Vector();
        String substring = s;
        int index;
        while ((index = substring.indexOf(s2)) >= 0) {
            vector.addElement(substring.substring(0, index));
            substring = substring.substring(index + s2.length());
        }
        vector.addElement(substring);
        final String[] array = new String[vector.size()];
        if (vector.size() > 0) {
            for (int i = 0; i < vector.size(); ++i) {
                array[i] = (String)vector.elementAt(i);
            }
            return array;
        }
        return array;
    }
    
    /**
     * Returns the name of the first contact in the Theme.contactsBox list whose phone equals the
     * number exactly, or "" when none match. An empty number or noNumberText gives noNameText
     * instead.
     */
    public static String lookupName(String number) {
        String name = "";
        if (!number.equals("") && !number.equals(AppResources.noNumberText)) { 
            if (GameScreen.contactLists[Theme.contactsBox] != null) { 
                for (int i = 0; i < GameScreen.contactLists[Theme.contactsBox].size(); ++i) { 
                    final SmsRecord smsRecord = (SmsRecord)GameScreen.contactLists[Theme.contactsBox].elementAt(i); 
                    if (number.equals(smsRecord.phone)) { 
                        name = smsRecord.name; 
                        break;  
                    }  
                }  
            }  
        }  
        
        else {
            name = AppResources.noNameText; 
        }  
        return name; 
    } 
    
    /**
     * Rewrites a leading "+84" or "84" as "0" when the string is longer than 3 characters, e.g.
     * "+84901234567" becomes "0901234567"; empty input or noNumberText gives "".
     */
    public static String normalizePhone(final String s) {
        String s3 = null;
        if (!s.equals("") && !s.equals(AppResources.noNumberText)) {
            String s2 = s;
            if (!s.equals("") && s.length() > 3) { 
                if (s.substring(0, 3).equals("+84") || s.substring(0, 2).equals("84")) {
                    String string = "0"; 
                    if (s.substring(0, 3).equals("+84")) { 
                        string = new StringBuffer(String.valueOf(string)).append(s.substring(3)).toString();
                    } 
                    else { 
                        string = new StringBuffer(String.valueOf(string)).append(s.substring(2)).toString();
                    } 
                    s2 = string;
                }  
            } 
            s3 = s2;
        }
        else {
            s3 = "";
        } 
        return s3; 
    } 
    
    /**
     * Scans lists 0 to 3 for records whose name or phone matches, ignoring case. Each match takes
     * the new phone; its name becomes the phone when nameFromPhone is set or the name is
     * noNameText. All lists are then saved before the optional action runs.
     */
    public static void updateContact(final String name, final String phone, final boolean nameFromPhone, final Action action) {
        for (int i = 0; i < 4; ++i) {
            if (GameScreen.contactLists[i] != null) {
                for (int j = 0; j < GameScreen.contactLists[i].size(); ++j) {
                    final SmsRecord smsRecord = (SmsRecord)GameScreen.contactLists[i].elementAt(j);
                    System.out.println(new StringBuffer(String.valueOf(smsRecord.name)).append(" - ").append(name).toString());
                    System.out.println(new StringBuffer(String.valueOf(smsRecord.phone)).append(" * ").append(phone).toString());
                    if (smsRecord.name.toLowerCase().equals(name.toLowerCase()) || smsRecord.phone.toLowerCase().equals(phone.toLowerCase())) {
                        smsRecord.name = ((nameFromPhone || name.toLowerCase().equals(AppResources.noNameText)) ? phone : name);
                        smsRecord.phone = phone;
                        // The same object is removed and reinserted at index j, so its position in
                        // the list and the loop's count stay the same.
                        GameScreen.contactLists[i].removeElementAt(j);
                        GameScreen.contactLists[i].insertElementAt(smsRecord, j);
                    }
                }
            }
        }
        saveAllLists();
        if (action != null) {
            action.execute();
        }
    }
    
    /**
     * Saves lists 0 to 3 through ItemMenuScreen.saveList, skipping any that are null.
     */
    public static void saveAllLists() {
        for (int i = 0; i < 4; ++i) {
            if (GameScreen.contactLists[i] != null) {
                ItemMenuScreen.saveList(i, null);
            }
        }
    }
}
