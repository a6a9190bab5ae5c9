/*
 * Carries one request of 25 values across a Parcel in the SafeParcel layout, nesting a ClientName,
 * a Location and an EmbeddedInfo among ints, flags, texts, Bundles and string lists. The
 * constructor takes the values in id order, writeToParcel writes them in that same order between
 * one begin and finish of the object header, and the shared TypedParcelCreator rebuilds it.
 */
package app.parcel;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

/**
 * Type 4 of TypedParcelCreator: a request under ids 1 to 25, the constructor taking them in id
 * order. Ids 3, 13 and 14 are Bundles, 5, 15 and 22 string lists.
 */
public final class FullRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FullRequest> CREATOR = new TypedParcelCreator(4);

    /**
     * The field names give only position by type: firstInt is id 1, secondInt id 4, thirdInt id 7,
     * fourthInt id 20, fifthInt id 23 and sixthInt id 25.
     */
    public final int firstInt;
    public final long time;
    public final Bundle firstBundle;
    public final int secondInt;
    public final ArrayList<String> firstList;
    public final boolean firstFlag;
    public final int thirdInt;
    public final boolean secondFlag;
    /**
     * The texts are ids 9, 12, 16, 17, 21 and 24, in field order.
     */
    public final String firstText;
    public final ClientName clientName;
    public final Location location;
    public final String secondText;
    public final Bundle secondBundle;
    public final Bundle thirdBundle;
    public final ArrayList<String> secondList;
    public final String thirdText;
    public final String fourthText;
    public final boolean thirdFlag;
    public final EmbeddedInfo embeddedInfo;
    public final int fourthInt;
    public final String fifthText;
    public final ArrayList<String> thirdList;
    public final int fifthInt;
    public final String sixthText;
    public final int sixthInt;

    /**
     * With 25 parameters and several of the same type side by side, such as secondBundle and
     * thirdBundle or thirdText and fourthText, a swapped pair still compiles and goes out under
     * the wrong id. Check each argument against its id.
     */
    public FullRequest(int firstInt, long time, Bundle firstBundle, int secondInt, ArrayList<String> firstList, boolean firstFlag, int thirdInt, boolean secondFlag, String firstText, ClientName clientName, Location location, String secondText, Bundle secondBundle, Bundle thirdBundle, ArrayList<String> secondList, String thirdText, String fourthText, boolean thirdFlag, EmbeddedInfo embeddedInfo, int fourthInt, String fifthText, ArrayList<String> thirdList, int fifthInt, String sixthText, int sixthInt) {
        this.firstInt = firstInt;
        this.time = time;
        this.firstBundle = firstBundle;
        this.secondInt = secondInt;
        this.firstList = firstList;
        this.firstFlag = firstFlag;
        this.thirdInt = thirdInt;
        this.secondFlag = secondFlag;
        this.firstText = firstText;
        this.clientName = clientName;
        this.location = location;
        this.secondText = secondText;
        this.secondBundle = secondBundle;
        this.thirdBundle = thirdBundle;
        this.secondList = secondList;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.thirdFlag = thirdFlag;
        this.embeddedInfo = embeddedInfo;
        this.fourthInt = fourthInt;
        this.fifthText = fifthText;
        this.thirdList = thirdList;
        this.fifthInt = fifthInt;
        this.sixthText = sixthText;
        this.sixthInt = sixthInt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Primitive ids (the ints, the long time and the three booleans) are always written.
        // References left null are omitted, since every nullable write passes false.
        SafeParcelWriter.writeInt(parcel, 1, this.firstInt);
        SafeParcelWriter.writeLong(parcel, 2, this.time);
        SafeParcelWriter.writeBundle(parcel, 3, this.firstBundle, false);
        SafeParcelWriter.writeInt(parcel, 4, this.secondInt);
        // writeStringList writes the list's strings; a null list leaves id 5 out instead of
        // writing an empty list.
        SafeParcelWriter.writeStringList(parcel, 5, this.firstList, false);
        SafeParcelWriter.writeBoolean(parcel, 6, this.firstFlag);
        SafeParcelWriter.writeInt(parcel, 7, this.thirdInt);
        SafeParcelWriter.writeBoolean(parcel, 8, this.secondFlag);
        SafeParcelWriter.writeString(parcel, 9, this.firstText, false);
        // ClientName and EmbeddedInfo at ids 10 and 19 nest their own object headers here; the
        // Location at id 11 uses the platform's own Parcelable writing.
        SafeParcelWriter.writeParcelable(parcel, 10, this.clientName, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.location, flags, false);
        SafeParcelWriter.writeString(parcel, 12, this.secondText, false);
        SafeParcelWriter.writeBundle(parcel, 13, this.secondBundle, false);
        SafeParcelWriter.writeBundle(parcel, 14, this.thirdBundle, false);
        SafeParcelWriter.writeStringList(parcel, 15, this.secondList, false);
        SafeParcelWriter.writeString(parcel, 16, this.thirdText, false);
        SafeParcelWriter.writeString(parcel, 17, this.fourthText, false);
        SafeParcelWriter.writeBoolean(parcel, 18, this.thirdFlag);
        // EmbeddedInfo writes an empty object, so id 19 adds only a header, and its reader skips
        // any fields inside.
        SafeParcelWriter.writeParcelable(parcel, 19, this.embeddedInfo, flags, false);
        SafeParcelWriter.writeInt(parcel, 20, this.fourthInt);
        SafeParcelWriter.writeString(parcel, 21, this.fifthText, false);
        SafeParcelWriter.writeStringList(parcel, 22, this.thirdList, false);
        SafeParcelWriter.writeInt(parcel, 23, this.fifthInt);
        SafeParcelWriter.writeString(parcel, 24, this.sixthText, false);
        SafeParcelWriter.writeInt(parcel, 25, this.sixthInt);
        // Closing the header fills in the length that lets a reader skip the whole request or stop
        // at its end.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
