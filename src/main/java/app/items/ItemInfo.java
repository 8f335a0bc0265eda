/*
 * Holds an item message with name, title and description strings, an int of flags and a stored
 * stage number, all starting empty or zero. One default instance is built in the static block and
 * registered with k2_2.j. Both static getters return that same object, and the dispatcher l either
 * returns it or builds new instances on request.
 */
package app.items;

import app.wire.k2_2;
import app.wire.p3_2;
import app.wire.v0_2;
import app.wire.z3_2;

public final class ItemInfo extends k2_2 implements p3_2 {

    private static final ItemInfo DEFAULT_INSTANCE;

    static {
        ItemInfo defaultInstance = new ItemInfo();
        DEFAULT_INSTANCE = defaultInstance;
        k2_2.j(ItemInfo.class, defaultInstance);
    }

    private int flags_;
    private int updateStage_;

    private String itemName_ = "";
    private String itemTitle_ = "";
    private String itemDescription_ = "";

    public static ItemInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemInfo getInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getName() {
        return itemName_;
    }

    public String getDescription() {
        return itemDescription_;
    }

    public String getTitle() {
        return itemTitle_;
    }

    // Maps the stored stage number to its enum ordinal; unknown numbers fall back to the first value.
    public int getStage() {
        // Stored 1 yields 2 and stored 2 yields 3. A stored 7 reaches the default 0, which the
        // check below turns into 1, so callers only ever see 1, 2 or 3.
        int stage;
        switch (updateStage_) {
            case 0:
                stage = 1;
                break;
            case 1:
                stage = 2;
                break;
            case 2:
                stage = 3;
                break;
            default:
                stage = 0;
                break;
        }
        if (stage == 0) {
            return 1;
        }
        return stage;
    }

    // Dispatch for the message operations: initialization flag, message info, new instance, builder, default instance.
    @Override
    public final Object l(int method, Object arg) {
        // Code 4 makes a fresh empty instance, while code 6 returns the shared one. Code 3 pairs
        // the default instance with UpdateStageVerifier.INSTANCE, and any code not listed, such as
        // 2, yields null.
        switch (method) {
            case 4:
                return new ItemInfo();
            case 5:
                return new v0_2(null, 7);
            case 6:
                return DEFAULT_INSTANCE;
            case 3:
                return new z3_2(DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                UpdateStageVerifier.INSTANCE,
                                "",
                                "",
                                ""
                        });
            case 1:
                return (byte) 1;
        }
        return null;
    }

}
