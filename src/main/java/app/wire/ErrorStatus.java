/*
 * A parcelable error carrying an int code and a message, which writeToParcel writes as fields 1
 * and 2 between paired p8_2.M and p8_2.O calls.
 */
package app.wire;

import android.os.Parcel;
import android.os.Parcelable;

import app.codec.p8_2;

public final class ErrorStatus extends i7.a_2 {
    public static final Parcelable.Creator<ErrorStatus> CREATOR = new ErrorStatusCreator();
    public final int errorCode;
    public final String errorMessage;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value M returns is what O receives, which ties the two calls around the field
        // writes.
        int headerStart = p8_2.M(parcel, 20293);
        p8_2.B(parcel, 1, this.errorCode);
        p8_2.G(parcel, 2, this.errorMessage);
        p8_2.O(parcel, headerStart);
    }

    public ErrorStatus(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
