/*
 * Holds static lookup tables for a two-language interface and a grid of per-item color data, plus
 * a shared selection cursor. The label getters index each two-entry label array by languageIndex,
 * so every caller sees a language change as soon as that field is set. categoryNames,
 * categoryItems, categoryColors and colorSchemes are parallel tables: the first index is a
 * category, the second an item within it, and colorSchemes adds a third index into an eight-entry
 * row. The public fields categoryIndex, itemIndex and colorIndex form the cursor that the three
 * color getters read, so callers must keep them within the table bounds before calling.
 */
package unnamed;

/**
 * Has no instance state; all access goes through static fields and methods, so every value here is
 * shared by the whole program.
 */
public final class AppResources {
    // 0 = Vietnamese, 1 = English; indexes every label array below
    public static int languageIndex = 0;

    /**
     * Each label array holds Vietnamese at index 0 and English at index 1, matching languageIndex;
     * adding a language means extending every one of these arrays in the same order, or the
     * getters throw ArrayIndexOutOfBoundsException for the new index.
     */
    private static final String[] selectLabels = new String[]{"Ch\u1ecdn", "Select"};
    private static final String[] backLabels = new String[]{"Quay l\u1ea1i", "Back"};
    private static final String[] cancelLabels = new String[]{"Hu\u1ef7", "Cancel"};
    private static final String[] closeLabels = new String[]{"\u0110\u00f3ng", "Close"};
    private static final String[] clearLabels = new String[]{"Xo\u00e1", "Clear"};
    private static final String[] okLabels = {"Đồng ý", "OK"};
    private static final String[] smileyLabels = new String[]{"Bi\u1ec3u t\u01b0\u1ee3ng vui", "Smiley"};
    private static final String[] waitLabels = {"Vui l\u00f2ng ch\u1edd", "Please wait....."};

    /**
     * Eight category titles; row i of categoryItems, categoryColors and colorSchemes belongs to
     * categoryNames[i], so the four tables must keep the same length and order.
     */
    public static final String[] categoryNames = {"Cảm xúc", "Đời sống", "Tình yêu",
                                                    "Thú cưng", "Quà tặng", "Thiên nhiên",
                                                    "Thời tiết", "Tiệc tùng"};

    /**
     * Row lengths are 5, 7, 6, 5, 5, 5, 6, 5; for example categoryItems[1][6] is the seventh item
     * of the second category, and its colors sit at categoryColors[1][6] and colorSchemes[1][6].
     */
    public static final String[][] categoryItems = {
            {"Buồn", "Ghét", "Giận", "Vui", "Yêu"},
            {"Sách", "Ly", "Hát", "Dép", "Thức ăn", "Happy day", "Dù"},
            {"Tình yêu 1", "Tình yêu 2", "Tình yêu 3", "Tình yêu 4", "Tình yêu 5", "Tình yêu 6"},
            {"Gấu", "Chim cánh cụt", "Hamster", "Bu", "Kiki"},
            {"Quà tặng 1", "Quà tặng 2", "Quà tặng 3", "Quà tặng 4", "Quà tặng 5"},
            {"Cầu vồng", "Mây", "Biển", "Hoa", "Mặt trời"},
            {"Mùa đông", "Mùa hè", "Mùa mưa", "Mùa thu", "Mùa Xuân", "Mùa nắng"},
            {"Halloween", "Sinh nhật", "Mother day's", "Valentine", "X'mas"}
    };

    /**
     * Not indexed by languageIndex or tied to the category tables, so these names are the same in
     * both languages.
     */
    public static final String[] folderNames = {"INBOX", "DRAF", "SAVE", "SEND", "CONTACT"};

    /**
     * One int per item, with each row the same length as the matching categoryItems row;
     * getCurrentItemColor reads it through categoryIndex and itemIndex.
     */
    public static final int[][] categoryColors = {
            {0x849eff, 0xc51b1b, 0xff4a2a, 0xffffbd, 0xffc4cd},
            {0x523726, 0xed8d02, 0xef2524, 0xe6dda2, 0xf6d8f1, 0x1573df, 0xeaf6f4},
            {0x19c5ff, 0xfe99ba, 0x97dffa, 0xb9faf6, 0xfbf6f5, 0xfa9fd0},
            {0xff823f, 0xffffff, 0xdbe3ff, 0xffd9d9, 0x00578b},
            {0xfadee8, 0xfefefe, 0xfefefe, 0xdbf965, 0xd6f7ff},
            {0xf9ffe3, 0x005f8e, 0xa6fca6, 0xb3cd52, 0xffa31e},
            {0x135eb9, 0xbef1f7, 0x46748d, 0xffca39, 0xd0f192, 0x78effd},
            {0xff6e17, 0xffedd2, 0x83deff, 0xfed6e6, 0xaee6fa}
    };

    /**
     * Indexed [category][item][slot]; every item row has eight slots, so getCurrentColorCount
     * returns 8 for all of this data and colorIndex must stay in 0..7. Several item rows repeat
     * the same eight values, so different items can share one scheme.
     */
    public static final int[][][] colorSchemes = {
            {
                    {0xffffff, 0xfb562f, 0xc4fb30, 0x7d05b5, 0, 0xff2626, 0xf5fe03, 0x1b1bf5},
                    {0xffffff, 0x0cffb2, 0x04148e, 0xeb8dff, 0, 0x84ff70, 0xf5fe03, 0x1de2ff},
                    {0xffffff, 0x0cffb2, 0x04148e, 0x0c81fa, 0, 0x84ff70, 0xf5fe03, 0x1de2ff},
                    {0xff4a2a, 0x2ac393, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0xc20fe8, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0x027f14}
            },

            {
                    {0xffffff, 0x0cffb2, 0x04148e, 0xeb8dff, 0xff9a5a, 0x84ff70, 0xf5fe03, 0x1de2ff},
                    {0xffffff, 0x0cffb2, 0x04148e, 0x0c81fa, 0, 0x84ff70, 0xf5fe03, 0x1de2ff},
                    {0xffffff, 0xfb562f, 0xc4fb30, 0x7d05b5, 0, 0xff2626, 0xf5fe03, 0x1b1bf5},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0xc20fe8, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0x027f14},
                    {0xffffff, 0xf9af82, 0xc4fb30, 0xffb6fc, 0, 0xff2626, 0xf5fe03, 0x04dfff},
                    {0xff4a2a, 0x2ac393, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b}
            },

            {
                    {0xffffff, 0xfc25ef, 0xc4fb30, 0xd05e0b, 0, 0xff2626, 0xf5fe03, 0x057c2f},
                    {0xff4a2a, 0xc20fe8, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0x027f14},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0xc20fe8, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0x027f14},
                    {0xff4a2a, 0x006e10, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xfff600}
            },

            {
                    {0xffffff, 0x0cffb2, 0x04148e, 0x0c81fa, 0, 0x84ff70, 0xf5fe03, 0x1de2ff},
                    {0xff4a2a, 0x2ac393, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0x2ac393, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0x2ac393, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xffffff, 0x0cffb2, 0xff9d76, 0xff75a9, 0, 0x84ff70, 0xf5fe03, 0x1de2ff}
            },

            {
                    {0xff4a2a, 0xc20fe8, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0x027f14},
                    {0xff4a2a, 0x2ac393, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0x2ac393, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b}
            },

            {
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xffffff, 0x0cffb2, 0xff9d76, 0xff75a9, 0, 0x84ff70, 0xf5fe03, 0x1de2ff},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0xc20fe8, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0x027f14}
            },

            {
                    {0xffffff, 0x0cffb2, 0xff9d76, 0xff75a9, 0, 0x84ff70, 0xf5fe03, 0x1de2ff},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xffffff, 0x0cffb2, 0xff9d76, 0xff75a9, 0, 0x84ff70, 0xf5fe03, 0x1de2ff},
                    {0xff4a2a, 0xc20fe8, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0x027f14},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b}
            },

            {
                    {0xffffff, 0x0cffb2, 0x04148e, 0x0c81fa, 0, 0x84ff70, 0xf5fe03, 0x1de2ff},
                    {0xff4a2a, 0x2ac393, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0x2ac393, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b},
                    {0xff4a2a, 0x0b8760, 0x04148e, 0xa95c10, 0, 0xff0000, 0x0c81fa, 0xf0c14b}
            }
    };

    /**
     * Cursor for the category row; its valid range is 0..7, and its value also sets which
     * itemIndex values are legal.
     */
    public static int categoryIndex = 0;
    /**
     * Must be below the length of the current category's row, so at most 6 when categoryIndex is 1
     * and at most 4 when it is 0; changing categoryIndex without resetting this can leave it out
     * of range.
     */
    public static int itemIndex = 0;
    /**
     * Slot within the current eight-entry scheme row; only getCurrentColor reads it.
     */
    public static int colorIndex = 0;

    /**
     * These texts are single Vietnamese strings, not two-entry arrays, so they ignore
     * languageIndex; they are also non-final and any caller can reassign them.
     */
    public static String noNumberText = "Không số";
    public static String noNameText = "Không tên";
    public static String cannotSaveMoreText = "Không thể lưu thêm tin nhắn";

    /**
     * Like the other label getters, reads the entry at languageIndex with no bounds check, so any
     * value other than 0 or 1 throws ArrayIndexOutOfBoundsException.
     */
    public static String getOkLabel() {
        return okLabels[languageIndex];
    }

    public static String getCancelLabel() {
        return cancelLabels[languageIndex];
    }

    public static String getSelectLabel() {
        return selectLabels[languageIndex];
    }

    public static String getBackLabel() {
        return backLabels[languageIndex];
    }

    public static String getCloseLabel() {
        return closeLabels[languageIndex];
    }

    public static String getClearLabel() {
        return clearLabels[languageIndex];
    }

    public static String getWaitLabel() {
        return waitLabels[languageIndex];
    }

    public static String getSmileyLabel() {
        return smileyLabels[languageIndex];
    }

    /**
     * Walks the three cursor fields down colorSchemes; for example categoryIndex 1, itemIndex 6
     * and colorIndex 7 return 0xf0c14b, the last slot of that row. Any cursor out of range throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getCurrentColor() {
        return colorSchemes[categoryIndex][itemIndex][colorIndex];
    }

    /**
     * Uses only categoryIndex and itemIndex, so colorIndex has no effect here; with 1 and 6 it
     * returns 0xeaf6f4.
     */
    public static int getCurrentItemColor() {
        return categoryColors[categoryIndex][itemIndex];
    }

    /**
     * Gives the length of the current scheme row, which can serve as the upper bound when stepping
     * colorIndex; categoryIndex and itemIndex must still be in range or this throws.
     */
    public static int getCurrentColorCount() {
        return colorSchemes[categoryIndex][itemIndex].length;
    }
}
