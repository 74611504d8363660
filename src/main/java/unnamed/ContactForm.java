/*
 * Shows a two-field form for the name and phone of one record in the contacts folder,
 * GameScreen.contactLists[Theme.contactsBox], and saves it there. The constructor stores the
 * target position and lays out two labels and two input boxes, with the phone box pre-filled. The
 * centre key checks that both fields are filled and then writes the record. Index -1 or -2 appends
 * a new record after a duplicate check; any other index replaces the record at that position.
 * Either way the list is saved with ItemMenuScreen.saveList and a follow-up dialog action is
 * handed to GameScreen.updateContact.
 */
package unnamed;

public final class ContactForm extends MenuScreen {
    public InputBox nameField;
    public InputBox phoneField;
    /**
     * Target position. -1 or -2 means add a new contact; any other value is the list position
     * overwritten on save. The save action reads this field when the key is pressed, not when the
     * form is built.
     */
    public int index;

    public ContactForm(String number, int index) {
        this.index = index;
        buildForm(number);
    }

    private void buildForm(String number) {
        // Fields start one sixth of the way across and are two thirds of the width, so a 240-pixel
        // screen gives x 40 and width 160. Below 176 pixels they start at 5 and span the width
        // minus 10, so a 128-pixel screen gives 5 and 118.
        int i = GameScreen.screenWidth / 6;
        int i2 = (GameScreen.screenWidth * 2) / 3;
        if (GameScreen.screenWidth < 176) {
            i = 5;
            i2 = GameScreen.screenWidth - 10;
        }
        String normalizePhone = GameScreen.normalizePhone(number);
        // The form is stacked downward from 50 pixels above the vertical centre. Each label or box
        // moves y down by its own height, with a 2-pixel gap before the name box and 8-pixel gaps
        // around the phone label and box.
        int i4 = GameScreen.screenHalfHeight - 50;
        addItem(new TextLabel("T\u00ean li\u00ean l\u1ea1c:", i, i4));
        int lineHeight = i4 + TextLabel.getLineHeight();
        this.nameField = new InputBox("", 25, 0);
        this.nameField.setBounds(i, lineHeight + 2, i2, Theme.fieldHeight);
        addItem(this.nameField);
        int height = lineHeight + InputBox.getHeight();
        addItem(new TextLabel("S\u1ed1 \u0111i\u1ec7n tho\u1ea1i:", i, height + 8));
        int lineHeight2 = height + TextLabel.getLineHeight();
        this.phoneField = new InputBox(normalizePhone, 15, 1);
        this.phoneField.setBounds(i, lineHeight2 + 8, i2, Theme.fieldHeight);
        addItem(this.phoneField);
        // Focus starts on the name box.
        selectItem(this.nameField);
        this.leftKey = new MenuItem(AppResources.getCloseLabel(), new Action() {
            @Override
            public final void execute() {
                ScreenManager.getInstance().restoreMessage();
            }
        });
        this.centerKey = new MenuItem("L\u01b0u", new Action() {
            @Override
            public final void execute() {
                String text;
                String text2;
                Action action;
                text = nameField.getText();
                text2 = phoneField.getText();
                // Both fields must be non-empty; otherwise control falls through to the info
                // dialog at the end.
                if (!text.equals("") && !text2.equals("")) {
                    SmsRecord smsRecord = new SmsRecord(text, text2, "", "", "");
                    if (index == -1 || index == -2) {
                        // isUnique refuses the record when either the name or the phone already
                        // exists, ignoring case, so nothing is written or saved.
                        if (!ContactForm.isUnique(smsRecord)) {
                            showInfoDialog("T\u00ean ho\u1eb7c s\u1ed1 \u0111i\u1ec7n tho\u1ea1i \u0111\u00e3 c\u00f3 trong danh b\u1ea1");
                            return;
                        }
                        // The busy dialog is shown before the list changes and is saved. The
                        // confirmation is built as an action and passed to
                        // GameScreen.updateContact together with the new name and phone.
                        showBusyDialog();
                        GameScreen.contactLists[Theme.contactsBox].addElement(smsRecord);
                        ItemMenuScreen.saveList(Theme.contactsBox, null);
                        action = new Action() {
                            @Override
                            public final void execute() {
                                Action createShowMainAction = ScreenManager.createShowMainAction();
                                // The same main-screen action is bound to the close key and also
                                // scheduled with ScreenManager.setPending after Theme.closeDelay,
                                // so either path leads back to the main screen.
                                showDialog("\u0110\u00e3 l\u01b0u li\u00ean l\u1ea1c", null, null, new MenuItem(AppResources.getCloseLabel(), createShowMainAction));
                                ScreenManager.setPending(createShowMainAction, Theme.closeDelay);
                            }
                        };
                    } else {
                        showBusyDialog();
                        // An edit removes and then inserts at the same index, so the record keeps
                        // its place. The index must be inside the list, or removeElementAt throws.
                        GameScreen.contactLists[Theme.contactsBox].removeElementAt(index);
                        GameScreen.contactLists[Theme.contactsBox].insertElementAt(smsRecord, index);
                        ItemMenuScreen.saveList(Theme.contactsBox, null);
                        action = new Action() {
                            @Override
                            public final void execute() {
                                // After an edit the follow-up restores the previous message view
                                // instead of going to the main screen.
                                Action createRestoreMessageAction = ScreenManager.createRestoreMessageAction();
                                showDialog("\u0110\u00e3 l\u01b0u li\u00ean l\u1ea1c", null, null, new MenuItem(AppResources.getCloseLabel(), createRestoreMessageAction));
                                ScreenManager.setPending(createRestoreMessageAction, Theme.closeDelay);
                            }
                        };
                    }
                    GameScreen.updateContact(smsRecord.name, smsRecord.phone, false, action);
                    return;
                }
                showInfoDialog("Vui l\u00f2ng nh\u1eadp \u0111\u1ee7 th\u00f4ng tin");
            }
        });
    }

    /**
     * Linear scan of the contacts folder; a null folder counts as unique. For example, an existing
     * record "An"/"0901" and a new "an"/"0999" match on the lowercased names, so the result is
     * false.
     */
    public static boolean isUnique(SmsRecord smsRecord) {
        if (GameScreen.contactLists[Theme.contactsBox] != null) {
            for (int i = 0; i < GameScreen.contactLists[Theme.contactsBox].size(); i++) {
                SmsRecord smsRecord2 = (SmsRecord) GameScreen.contactLists[Theme.contactsBox].elementAt(i);
                if (smsRecord2.name.toLowerCase().equals(smsRecord.name.toLowerCase()) || smsRecord2.phone.toLowerCase().equals(smsRecord.phone.toLowerCase())) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
