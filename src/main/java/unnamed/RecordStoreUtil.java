package unnamed;

import javax.microedition.rms.RecordStore;

public final class RecordStoreUtil {

	public static void deleteStore(String storeName) {
		try {

			RecordStore.deleteRecordStore(storeName);
		} catch (Exception e) {
		}
	}

	public static void saveRecords(MessageText[] messageInfos, String storeName) {
		try {
			RecordStore.deleteRecordStore(storeName);
		} catch (Exception ee) {

		}
		RecordStore recordStore = null;
		try {

			recordStore = RecordStore.openRecordStore(storeName,
					true);

			int i = 0;
			i = messageInfos.length;
			int check = 0;
			 
			if (i > 120) {
				check = 120;
			} else {
				check = i;
			}
			for (int j = 0; j < check; j++) {
				byte[] record = messageInfos[j].text.getBytes();
				recordStore.addRecord(record, 0, record.length);
			}

			recordStore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("not save");
			e.printStackTrace();
			try {
				recordStore.closeRecordStore();
			} catch (Exception ee) {
			}
		}
	}

	public static MessageText[] loadRecords(String storeName) {
		RecordStore recordStore;
		try {
			recordStore = RecordStore.openRecordStore(storeName, false);
			// one message per record
			MessageText[] loadedSms = new MessageText[recordStore
					.getNumRecords()];
			for (int k = 0; k < loadedSms.length; k++) {
				loadedSms[k] = new MessageText();
				String record = new String(recordStore.getRecord(k + 1));
				loadedSms[k].text = record;
			}

			recordStore.closeRecordStore();
			return loadedSms;
		} catch (Exception e) {
			System.out.println("error " + storeName + " " + e.toString());
		}

		return null;

	}
}
