package unnamed;

import androidx.room.RoomOpenHelper;

/**
 * androidx.room.RoomOpenHelper under a short name, made from the configuration stand-in mt.
 */
public class ne extends RoomOpenHelper {

    public ne(mt configuration, RoomOpenHelper.Delegate delegate, String identityHash,
              String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }
}
