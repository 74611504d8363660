package unnamed;

import javax.microedition.lcdui.Graphics;

// A folder (Hộp thư, Thư nháp, Lưu trữ, Thư đã gửi) or the contacts (Liên lạc):
// kind is the folder's index + 1.
public final class ItemMenuScreen extends MenuScreen {
	public MessageList store;
	public int kind;

	public ItemMenuScreen(int kind, MessageList store) {
		this.kind = kind;
		this.store = store;
		addItem(store);
		selectItem(store);
		this.leftKey = new MenuItem("Menu", new SelectionMenuAction(this));
		this.centerKey = new MenuItem(AppResources.getSelectLabel(), new Action() {
			public final void execute() {
				openSelected();
			}
		});
		this.rightKey = new MenuItem(AppResources.getBackLabel(), ScreenManager.createShowMainAction());
	}

	// a message opens in MessageViewScreen, a contact in ContactForm
	private void openSelected() {
		// An empty folder has nothing to open.
		if (this.store.items.size() == 0) {
			return;
		}
		String[] row = this.store.getRow(this.store.selectedIndex);
		if (this.kind - 1 == Theme.contactsBox) {
			ScreenManager.getInstance().showContactForm(row[1], this.store.selectedIndex);
			return;
		}
		SmsRecord record = (SmsRecord) this.store.items.elementAt(this.store.selectedIndex);
		// Opening an unread message marks it read and saves the folder at once, so the mark
		// survives a restart.
		if (record.status.equals("0")) {
			record.status = "1";
			saveList(this.kind - 1, null);
		}
		ScreenManager.getInstance().showMessageView(this.kind, this.store, row);
	}

	/**
	 * Rewrites the whole list, one record per entry in the "name#phone#content#date#status" form
	 * that loadContacts parses. A contact saves as "Lan#0900000000###". action runs after the
	 * save.
	 */
	public static void saveList(int index, Action action) {
		int size = GameScreen.contactLists[index].size();
		MessageText[] records = new MessageText[size];
		for (int i = 0; i < size; ++i) {
			SmsRecord record = (SmsRecord) GameScreen.contactLists[index].elementAt(i);
			records[i] = new MessageText(new StringBuffer(record.name).append("#").append(record.phone).append("#").append(record.content).append("#").append(record.date).append("#").append(record.status).toString());
		}
		RecordStoreUtil.saveRecords(records, AppResources.folderNames[index]);
		if (action != null) {
			action.execute();
		}
	}

	// archives the highlighted message into "Lưu trữ"
	public final void addItem(Action action) {
		SmsRecord record = (SmsRecord) this.store.items.elementAt(this.store.selectedIndex);
		GameScreen.contactLists[Theme.archiveBox].addElement(new SmsRecord(record.name, record.phone, record.content, record.date, record.status));
		saveList(Theme.archiveBox, action);
	}

	public final void handleKeys(boolean[] keys, boolean[] held, int[] pressed) {
		// Fire (slot 16) opens the highlighted entry unless a dialog, a popup or multi-select is
		// showing. In those cases super handles the key.
		if (keys[16] && !this.dialogShown && !this.popupOpen && !this.store.multiSelect) {
			// Consumed here so that super.handleKeys does not act on the same press.
			keys[16] = false;
			this.centerKey.action.execute();
			return;
		}
		super.handleKeys(keys, held, pressed);
	}

	public final void paint(Graphics g) {
		super.paint(g);
		Theme.fillTwoToneRect(g, 0, 1, GameScreen.screenWidth, 2 + Theme.fieldHeight, Theme.getPaletteColor(0), Theme.getPaletteColor(1));
		TextUtil.drawText(g, MessageList.tabLabels[this.kind], GameScreen.screenHalfWidth, 3, 2);
	}
}
