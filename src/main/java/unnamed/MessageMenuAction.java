/*
 * Action behind the Menu key of MessageViewScreen. It toggles the screen's popupOpen flag and
 * opens a six-entry popup, each label bound by position to an action. Entry 0 composes to the
 * message's phone field, headerFields[1]. Entry 1 composes with the content after its
 * five-character header. Entries 2 and 3 delegate to DeleteMessageAction and SubmitAction, which
 * receive this object. Entry 4 opens ContactForm in add mode. Entry 5 returns to the list.
 */
package unnamed;

public final class MessageMenuAction implements Action {
    public final MessageViewScreen screen;

    public MessageMenuAction(MessageViewScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void execute() {
        screen.popupOpen = !screen.popupOpen;
        String[] labels = {"Tr\u1ea3 l\u1eddi", "G\u1eedi ti\u1ebfp", "X\u00f3a", "L\u01b0u tr\u1eef",
                "L\u01b0u ng\u01b0\u1eddi g\u1eedi", "Tho\u00e1t"};
        Action[] actions = new Action[labels.length];
        actions[0] = new Action() {
            @Override
            public final void execute() {
                ScreenManager.getInstance().showCompose(screen.headerFields[1], "");
            }
        };
        actions[1] = new Action() {
            @Override
            public final void execute() {
                ScreenManager.getInstance().showCompose("", screen.headerFields[2].substring(5));
            }
        };
        actions[2] = new DeleteMessageAction(this);
        actions[3] = new SubmitAction(this);
        actions[4] = new Action() {
            @Override
            public final void execute() {
                // The contacts folder is limited to 120 records. At or above that, a
                // Theme.fullResult notice is shown instead of the form.
                if (GameScreen.contactLists[Theme.contactsBox].size() < 120) {
                    // Index -1 puts ContactForm in add mode, which includes its duplicate check.
                    ScreenManager.getInstance().showContactForm(screen.headerFields[1], -1);
                    return;
                }
                screen.showFolderResult(ScreenManager.createClearAction(), Theme.fullResult);
            }
        };
        actions[5] = new Action() {
            @Override
            public final void execute() {
                ScreenManager.getInstance().restoreList();
            }
        };
        screen.showPopupMenu(labels, actions, screen.createSelectKey(AppResources.getSelectLabel()), screen.createCloseKey(AppResources.getCloseLabel()), 0);
    }

    /**
     * Static accessor that lets the separate action classes reach the screen.
     */
    public static MessageViewScreen getScreen(MessageMenuAction action) {
        return action.screen;
    }
}
