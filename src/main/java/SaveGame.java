import javax.microedition.rms.RecordStore;

/**
 * Keeps the top score table as one record in a MIDP RecordStore.
 */
public class SaveGame {

  static final String STORE = "LongJump";

  /**
   * Returns the table saved last, or null before the first save.
   */
  public static String getGameData() {
    try {
      RecordStore rs = RecordStore.openRecordStore(STORE, true);
      String data = null;
      if (rs.getNumRecords() > 0) {
        data = new String(rs.getRecord(1));
      }
      rs.closeRecordStore();
      return data;
    }
    catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static void saveGame(String data) {
    try {
      RecordStore rs = RecordStore.openRecordStore(STORE, true);
      byte[] b = data.getBytes();
      if (rs.getNumRecords() > 0) {
        rs.setRecord(1, b, 0, b.length);
      }
      else {
        rs.addRecord(b, 0, b.length);
      }
      rs.closeRecordStore();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
