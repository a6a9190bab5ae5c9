/*
 * Decodes Android Parcel data into objects of 30 types, and encodes one of them, ClientParams.
 * createFromParcel picks one decoding branch from the int passed at construction: 0 to 28 each
 * name one type, and any other value builds TokenParcel. Each branch reads tagged fields in a loop
 * bounded by an end position from m0_2.R, fills locals keyed by the field id, and hands them to
 * that type's constructor. Nested objects are decoded through their own CREATOR fields. newArray
 * follows the same numbering for arrays, and writeClientParams emits the field ids that the type
 * 26 branch reads back, so changing either side needs the matching change on the other.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.play_billing.m0_2;

import java.util.ArrayList;

import common.ErrorInfo;
import common.TokenParcel;
import service.AccountRequest;
import service.AccountResponse;
import service.BundleResult;
import service.ClientParams;
import service.DetailInfo;
import service.ListHolder;
import policy.PolicyParcel;
import results.ResultParcel;
import action.ActionParcel;
import codes.NameCode;
import pairs.NameIdParcel;
import pairs.PairParcel;

/**
 * Parcelable.Creator whose single int field decides, on every call, which result type
 * createFromParcel builds and which array type newArray allocates. Because that field is final,
 * one instance serves one type for its whole life, and callers need a separate instance per type.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Selector read by both createFromParcel and newArray. Values 0 to 28 each pick a specific
     * type, and any other value, negative ones included, falls to the TokenParcel branch in both
     * methods, so the two methods agree even for out-of-range numbers.
     */
    public final int type;

    /**
     * Stores the selector without any check; an out-of-range value is not rejected here but is
     * decoded as TokenParcel on later calls.
     */
    public TypedParcelCreator(int i) {
        this.type = i;
    }

    /**
     * Writes a ClientParams as tagged fields 1 to 8 and 10 to 15, the same ids and value kinds
     * that the type 26 branch of createFromParcel reads back, so a field added here needs a
     * matching case there. The int returned by o4_2.P is handed to o4_2.e0 at the end, so every
     * field write has to sit between those two calls. No field 9 is written, and the reader has no
     * case 9 either.
     */
    public static void writeClientParams(ClientParams params, Parcel parcel, int flags) {
        int start = o4_2.P(parcel, 20293);
        o4_2.E(parcel, 1, params.version);
        o4_2.E(parcel, 2, params.serviceId);
        o4_2.E(parcel, 3, params.clientVersion);
        // Field 4 packageName and field 15 tag are the only strings in this record; the reader
        // fills them back through m0_2.g in cases 4 and 15.
        o4_2.H(parcel, 4, params.packageName);
        o4_2.D(parcel, 5, params.accountBinder);
        // Scopes and both feature arrays pass flags through; the reader takes ids 6, 10 and 11
        // back as Scope and Feature arrays.
        o4_2.K(parcel, 6, params.scopes, flags);
        o4_2.z(parcel, 7, params.extras);
        // The account at field 8 also receives flags; the reader decodes it through
        // Account.CREATOR and leaves it null when the field is missing.
        o4_2.G(parcel, 8, params.account, flags);
        o4_2.K(parcel, 10, params.defaultFeatures, flags);
        o4_2.K(parcel, 11, params.features, flags);
        // Fields 12 and 14 carry the two booleans supportsInfo and returnsResult; in the reader an
        // absent one stays false.
        o4_2.y(parcel, 12, params.supportsInfo);
        o4_2.E(parcel, 13, params.requestId);
        o4_2.y(parcel, 14, params.returnsResult);
        o4_2.H(parcel, 15, params.tag);
        // Receives the start value returned by o4_2.P at the top of this method; writes placed
        // after this call fall outside that pair.
        o4_2.e0(parcel, start);
    }

    /**
     * Every branch follows one shape: m0_2.R yields an end position, each local starts at a
     * default, then a loop reads one int header per field until dataPosition reaches end, the
     * header's low bits choose which local to fill, and m0_2.n is called with end before the
     * object is built. Because each case only overwrites its own local, fields may arrive in any
     * order, a field id seen twice keeps its last value, and an id never seen keeps its default,
     * such as null, 0, false, or the -1 set for a few fields.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The branch layout mixes if chains and nested switches, but it resolves as follows: 0 to
        // 3 first, 4 in the final else, 5 and 7 through the inner ifs, 6 and 9 in their own else
        // arms, 10 to 28 in the switch, and every other value in that switch's default.
        int type = this.type;
        if (type == 0) {
            // Type 0 builds ConnectionInfo from field 1 code, 2 message, 3 detail, 4 cause and 5
            // binder, passed to the constructor in that id order. Field 4 is itself a
            // ConnectionInfo decoded through ConnectionInfo.CREATOR, so one entry can hold
            // another.
            int end = m0_2.R(parcel);
            String message = null;
            int code = 0;
            IBinder binder = null;
            ConnectionInfo cause = null;
            String detail = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The cast keeps the low 16 bits of the header as the field id; for example, a
                // header of 0x00100002 gives id 2 whatever its upper half holds. The full header,
                // not the id, is what the m0_2 calls receive.
                char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        if (field != 3) {
                            if (field != 4) {
                                if (field != 5) {
                                    // Ids other than 1 to 5 are handed to m0_2.N with the whole
                                    // header instead of filling a local.
                                    m0_2.N(parcel, header);
                                } else {
                                    binder = m0_2.E(parcel, header);
                                }
                            } else {
                                cause = (ConnectionInfo) m0_2.f(parcel, header, ConnectionInfo.CREATOR);
                            }
                        } else {
                            detail = m0_2.g(parcel, header);
                        }
                    } else {
                        message = m0_2.g(parcel, header);
                    }
                } else {
                    code = m0_2.F(parcel, header);
                }
            }
            // m0_2.n gets the same end value that bounded the loop; in every branch it runs after
            // the last field is consumed and before the constructor.
            m0_2.n(parcel, end);
            return new ConnectionInfo(code, message, detail, cause, binder);
        } else if (type == 1) {
            // Type 1 yields VersionInfo from field 1 major and field 2 minor; a parcel carrying
            // neither gives VersionInfo(0, 0).
            int end = m0_2.R(parcel);
            int major = 0;
            int minor = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                char field = (char) header;
                if (field != 1) {
                    if (field != 2) {
                        m0_2.N(parcel, header);
                    } else {
                        minor = m0_2.F(parcel, header);
                    }
                } else {
                    major = m0_2.F(parcel, header);
                }
            }
            m0_2.n(parcel, end);
            return new VersionInfo(major, minor);
        } else if (type == 2) {
            // Type 2 reads only id 15. Every other id, including 1, goes to m0_2.N, so a
            // ClientName whose text arrives under another id ends up with a null name.
            int end = m0_2.R(parcel);
            String name = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if (((char) header) != 15) {
                    m0_2.N(parcel, header);
                } else {
                    name = m0_2.g(parcel, header);
                }
            }
            m0_2.n(parcel, end);
            return new ClientName(name);
        } else if (type == 3) {
            // Type 3 has no field 1: ids 2, 3 and 4 fill the three flags, and id 1 falls to m0_2.N
            // like any unknown id.
            int end = m0_2.R(parcel);
            int firstFlag = 0;
            boolean secondFlag = false;
            boolean thirdFlag = false;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                char field = (char) header;
                if (field != 2) {
                    if (field != 3) {
                        if (field != 4) {
                            m0_2.N(parcel, header);
                        } else {
                            thirdFlag = m0_2.A(parcel, header);
                        }
                    } else {
                        secondFlag = m0_2.A(parcel, header);
                    }
                } else {
                    // The first flag is kept as an int, 1 or 0, and turned back into a boolean
                    // with != 0 at construction. True gives 1, and 1 != 0 gives true, so the value
                    // passes through unchanged.
                    firstFlag = m0_2.A(parcel, header) ? 1 : 0;
                }
            }
            m0_2.n(parcel, end);
            return new Flags(firstFlag != 0, secondFlag, thirdFlag);
        } else if (type != 4) {
            if (type == 5) {
                // Type 5 builds SettingsParcel from ids 2 to 16, with no id 1. The constructor
                // takes them in id order: text first, then four ints with the flag of id 5 among
                // them, the children array, and the eight flags of ids 9 to 16 last.
                int end = m0_2.R(parcel);
                String text = null;
                SettingsParcel[] children = null;
                int firstInt = 0;
                int secondInt = 0;
                int thirdInt = 0;
                boolean firstFlag = false;
                int fourthInt = 0;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean fourthFlag = false;
                boolean fifthFlag = false;
                boolean sixthFlag = false;
                boolean seventhFlag = false;
                boolean eighthFlag = false;
                boolean ninthFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            text = m0_2.g(parcel, header);
                            break;
                        case 3:
                            firstInt = m0_2.F(parcel, header);
                            break;
                        case 4:
                            secondInt = m0_2.F(parcel, header);
                            break;
                        case 5:
                            firstFlag = m0_2.A(parcel, header);
                            break;
                        case 6:
                            thirdInt = m0_2.F(parcel, header);
                            break;
                        case 7:
                            fourthInt = m0_2.F(parcel, header);
                            break;
                        case 8:
                            // Field 8 is an array of nested SettingsParcel read with
                            // SettingsParcel.CREATOR, so settings can contain settings. When the
                            // field is absent, children stays null rather than becoming an empty
                            // array.
                            children = (SettingsParcel[]) m0_2.k(parcel, header, SettingsParcel.CREATOR);
                            break;
                        case 9:
                            secondFlag = m0_2.A(parcel, header);
                            break;
                        case 10:
                            thirdFlag = m0_2.A(parcel, header);
                            break;
                        case 11:
                            fourthFlag = m0_2.A(parcel, header);
                            break;
                        case 12:
                            fifthFlag = m0_2.A(parcel, header);
                            break;
                        case 13:
                            sixthFlag = m0_2.A(parcel, header);
                            break;
                        case 14:
                            seventhFlag = m0_2.A(parcel, header);
                            break;
                        case 15:
                            eighthFlag = m0_2.A(parcel, header);
                            break;
                        case 16:
                            ninthFlag = m0_2.A(parcel, header);
                            break;
                        default:
                            m0_2.N(parcel, header);
                            break;
                    }
                }
                m0_2.n(parcel, end);
                return new SettingsParcel(text, firstInt, secondInt, firstFlag, thirdInt, fourthInt, children, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag, seventhFlag, eighthFlag, ninthFlag);
            } else if (type != 6) {
                if (type == 7) {
                    // Type 7 yields ExtendedItem from fields 1 to 8 in id order: a string, a long
                    // time, a nested ConnectionInfo, a Bundle and four more strings. A missing
                    // time stays 0, and missing objects stay null.
                    int end = m0_2.R(parcel);
                    String firstText = null;
                    long time = 0;
                    ConnectionInfo connectionInfo = null;
                    Bundle extras = null;
                    String secondText = null;
                    String thirdText = null;
                    String fourthText = null;
                    String fifthText = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case 1:
                                firstText = m0_2.g(parcel, header);
                                break;
                            case 2:
                                time = m0_2.G(parcel, header);
                                break;
                            case 3:
                                connectionInfo = (ConnectionInfo) m0_2.f(parcel, header, ConnectionInfo.CREATOR);
                                break;
                            case 4:
                                extras = m0_2.b(parcel, header);
                                break;
                            case 5:
                                secondText = m0_2.g(parcel, header);
                                break;
                            case 6:
                                thirdText = m0_2.g(parcel, header);
                                break;
                            case 7:
                                fourthText = m0_2.g(parcel, header);
                                break;
                            case 8:
                                fifthText = m0_2.g(parcel, header);
                                break;
                            default:
                                m0_2.N(parcel, header);
                                break;
                        }
                    }
                    m0_2.n(parcel, end);
                    return new ExtendedItem(firstText, time, connectionInfo, extras, secondText, thirdText, fourthText, fifthText);
                } else if (type == 8) {
                    // Type 8 reads only id 2 into id. Id 1 and every other id go to m0_2.N, so
                    // IdHolder gets 0 when id 2 is missing.
                    int end = m0_2.R(parcel);
                    int id = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if (((char) header) != 2) {
                            m0_2.N(parcel, header);
                        } else {
                            id = m0_2.F(parcel, header);
                        }
                    }
                    m0_2.n(parcel, end);
                    return new IdHolder(id);
                } else if (type != 9) {
                    switch (type) {
                        case 10: {
                            // Type 10 yields ActionParcel from ids 2 to 11 in id order: seven
                            // strings, an Intent through Intent.CREATOR, a binder and a flag.
                            // Nothing is read for id 1.
                            int end = m0_2.R(parcel);
                            String firstText = null;
                            String secondText = null;
                            String thirdText = null;
                            String fourthText = null;
                            String fifthText = null;
                            String sixthText = null;
                            String seventhText = null;
                            Intent intent = null;
                            IBinder binder = null;
                            boolean flag = false;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                switch ((char) header) {
                                    case 2:
                                        firstText = m0_2.g(parcel, header);
                                        break;
                                    case 3:
                                        secondText = m0_2.g(parcel, header);
                                        break;
                                    case 4:
                                        thirdText = m0_2.g(parcel, header);
                                        break;
                                    case 5:
                                        fourthText = m0_2.g(parcel, header);
                                        break;
                                    case 6:
                                        fifthText = m0_2.g(parcel, header);
                                        break;
                                    case 7:
                                        sixthText = m0_2.g(parcel, header);
                                        break;
                                    case 8:
                                        seventhText = m0_2.g(parcel, header);
                                        break;
                                    case 9:
                                        intent = (Intent) m0_2.f(parcel, header, Intent.CREATOR);
                                        break;
                                    case 10:
                                        binder = m0_2.E(parcel, header);
                                        break;
                                    case 11:
                                        flag = m0_2.A(parcel, header);
                                        break;
                                    default:
                                        m0_2.N(parcel, header);
                                        break;
                                }
                            }
                            m0_2.n(parcel, end);
                            return new ActionParcel(firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, intent, binder, flag);
                        }
                        case 11: {
                            // Type 11 yields AdOverlayInfoParcel from 23 fields whose ids run 2 to
                            // 14, 16 to 19 and 24 to 29, passed to the constructor in id order.
                            // Ids 15 and 20 to 23 have no case, so they drop through all three
                            // nested switches to m0_2.N.
                            int end = m0_2.R(parcel);
                            ActionParcel actionParcel = null;
                            IBinder firstBinder = null;
                            IBinder secondBinder = null;
                            IBinder thirdBinder = null;
                            IBinder fourthBinder = null;
                            String firstText = null;
                            boolean firstFlag = false;
                            String secondText = null;
                            IBinder fifthBinder = null;
                            int firstInt = 0;
                            int secondInt = 0;
                            String thirdText = null;
                            hu adInfo = null;
                            String fourthText = null;
                            PolicyParcel policyParcel = null;
                            IBinder sixthBinder = null;
                            String fifthText = null;
                            String sixthText = null;
                            String seventhText = null;
                            IBinder seventhBinder = null;
                            IBinder eighthBinder = null;
                            IBinder ninthBinder = null;
                            boolean secondFlag = false;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                // Id 29 is tested before the switches, which cover 2 to 28. Each
                                // case uses continue, which goes straight to the next header of
                                // the while loop rather than merely leaving the switch.
                                if (field != 29) {
                                    switch (field) {
                                        case 2:
                                            actionParcel = (ActionParcel) m0_2.f(parcel, header, ActionParcel.CREATOR);
                                            continue;
                                        case 3:
                                            firstBinder = m0_2.E(parcel, header);
                                            continue;
                                        case 4:
                                            secondBinder = m0_2.E(parcel, header);
                                            continue;
                                        case 5:
                                            thirdBinder = m0_2.E(parcel, header);
                                            continue;
                                        case 6:
                                            fourthBinder = m0_2.E(parcel, header);
                                            continue;
                                        case 7:
                                            firstText = m0_2.g(parcel, header);
                                            continue;
                                        case 8:
                                            firstFlag = m0_2.A(parcel, header);
                                            continue;
                                        case 9:
                                            secondText = m0_2.g(parcel, header);
                                            continue;
                                        case 10:
                                            fifthBinder = m0_2.E(parcel, header);
                                            continue;
                                        case 11:
                                            firstInt = m0_2.F(parcel, header);
                                            continue;
                                        case 12:
                                            secondInt = m0_2.F(parcel, header);
                                            continue;
                                        case 13:
                                            thirdText = m0_2.g(parcel, header);
                                            continue;
                                        case 14:
                                            adInfo = (hu) m0_2.f(parcel, header, hu.CREATOR);
                                            continue;
                                        default:
                                            // The inner defaults chain the id ranges: 16 to 19
                                            // here, then 24 to 28 below. An id such as 22 passes
                                            // both and reaches m0_2.N.
                                            switch (field) {
                                                case 16:
                                                    fourthText = m0_2.g(parcel, header);
                                                    continue;
                                                case 17:
                                                    policyParcel = (PolicyParcel) m0_2.f(parcel, header, PolicyParcel.CREATOR);
                                                    continue;
                                                case 18:
                                                    sixthBinder = m0_2.E(parcel, header);
                                                    continue;
                                                case 19:
                                                    fifthText = m0_2.g(parcel, header);
                                                    continue;
                                                default:
                                                    switch (field) {
                                                        case 24:
                                                            sixthText = m0_2.g(parcel, header);
                                                            continue;
                                                        case 25:
                                                            seventhText = m0_2.g(parcel, header);
                                                            continue;
                                                        case 26:
                                                            seventhBinder = m0_2.E(parcel, header);
                                                            continue;
                                                        case 27:
                                                            eighthBinder = m0_2.E(parcel, header);
                                                            continue;
                                                        case 28:
                                                            ninthBinder = m0_2.E(parcel, header);
                                                            continue;
                                                        default:
                                                            m0_2.N(parcel, header);
                                                            continue;
                                                    }
                                            }
                                    }
                                } else {
                                    secondFlag = m0_2.A(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            return new AdOverlayInfoParcel(actionParcel, firstBinder, secondBinder, thirdBinder, fourthBinder, firstText, firstFlag, secondText, fifthBinder, firstInt, secondInt, thirdText, adInfo, fourthText, policyParcel, sixthBinder, fifthText, sixthText, seventhText, seventhBinder, eighthBinder, ninthBinder, secondFlag);
                        }
                        case 12: {
                            // Type 12 reads field 1 as name and field 2 as code, and the NameCode
                            // constructor takes name first.
                            int end = m0_2.R(parcel);
                            int code = 0;
                            String name = null;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        m0_2.N(parcel, header);
                                    } else {
                                        code = m0_2.F(parcel, header);
                                    }
                                } else {
                                    name = m0_2.g(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            return new NameCode(name, code);
                        }
                        case 13: {
                            // Type 13 yields PolicyParcel from ids 2 to 10, passed in id order:
                            // flags at 2, 3, 5, 8, 9 and 10, text at 4, a float at 6 and an int at
                            // 7. A missing float stays 0.0f.
                            int end = m0_2.R(parcel);
                            String text = null;
                            boolean firstFlag = false;
                            boolean secondFlag = false;
                            boolean thirdFlag = false;
                            float value = 0.0f;
                            int number = 0;
                            boolean fourthFlag = false;
                            boolean fifthFlag = false;
                            boolean sixthFlag = false;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                switch ((char) header) {
                                    case 2:
                                        firstFlag = m0_2.A(parcel, header);
                                        break;
                                    case 3:
                                        secondFlag = m0_2.A(parcel, header);
                                        break;
                                    case 4:
                                        text = m0_2.g(parcel, header);
                                        break;
                                    case 5:
                                        thirdFlag = m0_2.A(parcel, header);
                                        break;
                                    case 6:
                                        value = m0_2.C(parcel, header);
                                        break;
                                    case 7:
                                        number = m0_2.F(parcel, header);
                                        break;
                                    case 8:
                                        fourthFlag = m0_2.A(parcel, header);
                                        break;
                                    case 9:
                                        fifthFlag = m0_2.A(parcel, header);
                                        break;
                                    case 10:
                                        sixthFlag = m0_2.A(parcel, header);
                                        break;
                                    default:
                                        m0_2.N(parcel, header);
                                        break;
                                }
                            }
                            m0_2.n(parcel, end);
                            return new PolicyParcel(firstFlag, secondFlag, text, thirdFlag, value, number, fourthFlag, fifthFlag, sixthFlag);
                        }
                        case 14: {
                            // Type 14 pairs the strings of field 1 and field 2 into PairParcel in
                            // that order; either one is null if absent.
                            int end = m0_2.R(parcel);
                            String first = null;
                            String second = null;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        m0_2.N(parcel, header);
                                    } else {
                                        second = m0_2.g(parcel, header);
                                    }
                                } else {
                                    first = m0_2.g(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            return new PairParcel(first, second);
                        }
                        case 15: {
                            // Type 15 reads field 1 as name and field 2 as id for NameIdParcel. As
                            // in type 12, the string comes from field 1 and the int is passed
                            // second.
                            int end = m0_2.R(parcel);
                            int id = 0;
                            String name = null;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        m0_2.N(parcel, header);
                                    } else {
                                        id = m0_2.F(parcel, header);
                                    }
                                } else {
                                    name = m0_2.g(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            return new NameIdParcel(name, id);
                        }
                        case 16: {
                            // Type 16 yields GoogleSignInAccount from ids 1 to 12, passed in id
                            // order: version, four strings, a Uri, a string, a long time, a
                            // string, the scope list and two more strings.
                            int end = m0_2.R(parcel);
                            Uri uri = null;
                            String firstText = null;
                            String secondText = null;
                            String thirdText = null;
                            String fourthText = null;
                            String fifthText = null;
                            String sixthText = null;
                            ArrayList scopes = null;
                            String seventhText = null;
                            String eighthText = null;
                            int version = 0;
                            long time = 0;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                switch ((char) header) {
                                    case 1:
                                        version = m0_2.F(parcel, header);
                                        break;
                                    case 2:
                                        firstText = m0_2.g(parcel, header);
                                        break;
                                    case 3:
                                        secondText = m0_2.g(parcel, header);
                                        break;
                                    case 4:
                                        thirdText = m0_2.g(parcel, header);
                                        break;
                                    case 5:
                                        fourthText = m0_2.g(parcel, header);
                                        break;
                                    case 6:
                                        uri = (Uri) m0_2.f(parcel, header, Uri.CREATOR);
                                        break;
                                    case 7:
                                        fifthText = m0_2.g(parcel, header);
                                        break;
                                    case 8:
                                        time = m0_2.G(parcel, header);
                                        break;
                                    case 9:
                                        sixthText = m0_2.g(parcel, header);
                                        break;
                                    case 10:
                                        // Field 10 is framed by a size. The position right after
                                        // m0_2.H is saved, and after the list is built the cursor
                                        // is set to that position plus size. For example, position
                                        // 200 and size 48 leave the cursor at 248 even if the list
                                        // used fewer bytes. A size of 0 means no list, and scopes
                                        // stays null rather than empty.
                                        int size = m0_2.H(parcel, header);
                                        int dataPosition = parcel.dataPosition();
                                        if (size == 0) {
                                            scopes = null;
                                            break;
                                        } else {
                                            scopes = parcel.createTypedArrayList(Scope.CREATOR);
                                            parcel.setDataPosition(dataPosition + size);
                                            break;
                                        }
                                    case 11:
                                        seventhText = m0_2.g(parcel, header);
                                        break;
                                    case 12:
                                        eighthText = m0_2.g(parcel, header);
                                        break;
                                    default:
                                        m0_2.N(parcel, header);
                                        break;
                                }
                            }
                            m0_2.n(parcel, end);
                            return new GoogleSignInAccount(version, firstText, secondText, thirdText, fourthText, uri, fifthText, time, sixthText, scopes, seventhText, eighthText);
                        }
                        case 17: {
                            // Field 2 fills name for the Scope. Field 1 fills version, which the
                            // constructor call below does not take.
                            int end = m0_2.R(parcel);
                            int version = 0;
                            String name = null;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        m0_2.N(parcel, header);
                                    } else {
                                        name = m0_2.g(parcel, header);
                                    }
                                } else {
                                    version = m0_2.F(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            // The served Scope takes only the name; its version is fixed.
                            return new Scope(name);
                        }
                        case 18: {
                            // Type 18 reads field 1 code, 2 message, 3 pendingIntent, and 4
                            // errorInfo, an ErrorInfo decoded through ErrorInfo.CREATOR; the
                            // return below picks between two Status constructors on whether field
                            // 4 arrived.
                            int end = m0_2.R(parcel);
                            int code = 0;
                            String message = null;
                            PendingIntent pendingIntent = null;
                            ErrorInfo errorInfo = null;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        if (field != 3) {
                                            if (field != 4) {
                                                m0_2.N(parcel, header);
                                            } else {
                                                errorInfo = (ErrorInfo) m0_2.f(parcel, header, ErrorInfo.CREATOR);
                                            }
                                        } else {
                                            pendingIntent = (PendingIntent) m0_2.f(parcel, header, PendingIntent.CREATOR);
                                        }
                                    } else {
                                        message = m0_2.g(parcel, header);
                                    }
                                } else {
                                    code = m0_2.F(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            // The served Status takes its resolution from the connection result when one is set.
                            return errorInfo == null ? new Status(code, message, pendingIntent) : new Status(errorInfo.toConnectionResult(), message, code);
                        }
                        case 19: {
                            // Type 19 yields ListHolder from field 1 version and field 2, a
                            // size-framed list of DetailInfo.
                            int end = m0_2.R(parcel);
                            int version = 0;
                            ArrayList details = null;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        m0_2.N(parcel, header);
                                    } else {
                                        // This uses the same framing as the scope list in type 16:
                                        // the cursor ends at the saved position plus size, and a
                                        // size of 0 leaves details null.
                                        int size = m0_2.H(parcel, header);
                                        int dataPosition = parcel.dataPosition();
                                        if (size != 0) {
                                            details = parcel.createTypedArrayList(DetailInfo.CREATOR);
                                            parcel.setDataPosition(dataPosition + size);
                                        } else {
                                            details = null;
                                        }
                                    }
                                } else {
                                    version = m0_2.F(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            return new ListHolder(version, details);
                        }
                        case 20: {
                            // Type 20 yields DetailInfo from ids 1 to 9 in id order: three ints,
                            // two longs, two strings and two more ints.
                            int end = m0_2.R(parcel);
                            int firstInt = 0;
                            int secondInt = 0;
                            int thirdInt = 0;
                            long firstTime = 0;
                            long secondTime = 0;
                            String firstText = null;
                            String secondText = null;
                            int fourthInt = 0;
                            // fifthInt starts at -1, so a parcel without id 9 builds DetailInfo
                            // with -1 as its last argument, not 0. The other eight fields default
                            // to 0 or null.
                            int fifthInt = -1;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                switch ((char) header) {
                                    case 1:
                                        firstInt = m0_2.F(parcel, header);
                                        break;
                                    case 2:
                                        secondInt = m0_2.F(parcel, header);
                                        break;
                                    case 3:
                                        thirdInt = m0_2.F(parcel, header);
                                        break;
                                    case 4:
                                        firstTime = m0_2.G(parcel, header);
                                        break;
                                    case 5:
                                        secondTime = m0_2.G(parcel, header);
                                        break;
                                    case 6:
                                        firstText = m0_2.g(parcel, header);
                                        break;
                                    case 7:
                                        secondText = m0_2.g(parcel, header);
                                        break;
                                    case 8:
                                        fourthInt = m0_2.F(parcel, header);
                                        break;
                                    case 9:
                                        fifthInt = m0_2.F(parcel, header);
                                        break;
                                    default:
                                        m0_2.N(parcel, header);
                                        break;
                                }
                            }
                            m0_2.n(parcel, end);
                            return new DetailInfo(firstInt, secondInt, thirdInt, firstTime, secondTime, firstText, secondText, fourthInt, fifthInt);
                        }
                        case 21: {
                            // Type 21 yields AccountRequest from field 1 version, 2 an Account
                            // through Account.CREATOR, 3 code, and 4 a nested GoogleSignInAccount,
                            // passed in id order.
                            int end = m0_2.R(parcel);
                            GoogleSignInAccount signInAccount = null;
                            int version = 0;
                            int code = 0;
                            Account account = null;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        if (field != 3) {
                                            if (field != 4) {
                                                m0_2.N(parcel, header);
                                            } else {
                                                signInAccount = (GoogleSignInAccount) m0_2.f(parcel, header, GoogleSignInAccount.CREATOR);
                                            }
                                        } else {
                                            code = m0_2.F(parcel, header);
                                        }
                                    } else {
                                        account = (Account) m0_2.f(parcel, header, Account.CREATOR);
                                    }
                                } else {
                                    version = m0_2.F(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            return new AccountRequest(version, account, code, signInAccount);
                        }
                        case 22: {
                            // Type 22 yields AccountResponse from field 1 version, 2 binder, 3 an
                            // ErrorInfo, and the flags at 4 and 5, in id order.
                            int end = m0_2.R(parcel);
                            IBinder binder = null;
                            int version = 0;
                            ErrorInfo errorInfo = null;
                            boolean firstFlag = false;
                            boolean secondFlag = false;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        if (field != 3) {
                                            if (field != 4) {
                                                if (field != 5) {
                                                    m0_2.N(parcel, header);
                                                } else {
                                                    secondFlag = m0_2.A(parcel, header);
                                                }
                                            } else {
                                                firstFlag = m0_2.A(parcel, header);
                                            }
                                        } else {
                                            errorInfo = (ErrorInfo) m0_2.f(parcel, header, ErrorInfo.CREATOR);
                                        }
                                    } else {
                                        binder = m0_2.E(parcel, header);
                                    }
                                } else {
                                    version = m0_2.F(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            return new AccountResponse(version, binder, errorInfo, firstFlag, secondFlag);
                        }
                        case 23: {
                            // Type 23 yields RootTelemetryConfiguration from field 1 version,
                            // flags at 2 and 3, and ints at 4 and 5, in id order. An empty parcel
                            // gives all zeros and false.
                            int end = m0_2.R(parcel);
                            int version = 0;
                            boolean firstFlag = false;
                            boolean secondFlag = false;
                            int firstInt = 0;
                            int secondInt = 0;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        if (field != 3) {
                                            if (field != 4) {
                                                if (field != 5) {
                                                    m0_2.N(parcel, header);
                                                } else {
                                                    secondInt = m0_2.F(parcel, header);
                                                }
                                            } else {
                                                firstInt = m0_2.F(parcel, header);
                                            }
                                        } else {
                                            secondFlag = m0_2.A(parcel, header);
                                        }
                                    } else {
                                        firstFlag = m0_2.A(parcel, header);
                                    }
                                } else {
                                    version = m0_2.F(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            return new RootTelemetryConfiguration(version, firstFlag, secondFlag, firstInt, secondInt);
                        }
                        case 24: {
                            // Type 24: field 1 Bundle, 2 Feature array, 3 count, 4 nested
                            // ConnectionTelemetryConfiguration; each absent object stays null and count 0.
                            int end = m0_2.R(parcel);
                            Bundle extras = null;
                            Feature[] features = null;
                            int count = 0;
                            ConnectionTelemetryConfiguration telemetryConfiguration = null;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        if (field != 3) {
                                            if (field != 4) {
                                                m0_2.N(parcel, header);
                                            } else {
                                                telemetryConfiguration = (ConnectionTelemetryConfiguration) m0_2.f(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                                            }
                                        } else {
                                            count = m0_2.F(parcel, header);
                                        }
                                    } else {
                                        features = (Feature[]) m0_2.k(parcel, header, Feature.CREATOR);
                                    }
                                } else {
                                    extras = m0_2.b(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            return new BundleResult(extras, features, count, telemetryConfiguration);
                        }
                        case 25: {
                            // Type 25: field 1 nested RootTelemetryConfiguration, 2 and 3 flags, 4 and 6 int
                            // arrays, 5 count. The constructor puts count between the two arrays.
                            int end = m0_2.R(parcel);
                            int count = 0;
                            RootTelemetryConfiguration rootConfiguration = null;
                            int[] firstArray = null;
                            int[] secondArray = null;
                            boolean firstFlag = false;
                            boolean secondFlag = false;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                switch ((char) header) {
                                    case 1:
                                        rootConfiguration = (RootTelemetryConfiguration) m0_2.f(parcel, header, RootTelemetryConfiguration.CREATOR);
                                        break;
                                    case 2:
                                        firstFlag = m0_2.A(parcel, header);
                                        break;
                                    case 3:
                                        secondFlag = m0_2.A(parcel, header);
                                        break;
                                    case 4:
                                        // Both int arrays use the size framing. A size of 0 leaves
                                        // the array null; otherwise createIntArray reads it and
                                        // the cursor is placed at the saved position plus size.
                                        // For example, 300 plus 20 gives 320.
                                        int firstSize = m0_2.H(parcel, header);
                                        int firstPosition = parcel.dataPosition();
                                        if (firstSize == 0) {
                                            firstArray = null;
                                            break;
                                        } else {
                                            firstArray = parcel.createIntArray();
                                            parcel.setDataPosition(firstPosition + firstSize);
                                            break;
                                        }
                                    case 5:
                                        count = m0_2.F(parcel, header);
                                        break;
                                    case 6:
                                        int secondSize = m0_2.H(parcel, header);
                                        int secondPosition = parcel.dataPosition();
                                        if (secondSize == 0) {
                                            secondArray = null;
                                            break;
                                        } else {
                                            secondArray = parcel.createIntArray();
                                            parcel.setDataPosition(secondPosition + secondSize);
                                            break;
                                        }
                                    default:
                                        m0_2.N(parcel, header);
                                        break;
                                }
                            }
                            m0_2.n(parcel, end);
                            return new ConnectionTelemetryConfiguration(rootConfiguration, firstFlag, secondFlag, firstArray, count, secondArray);
                        }
                        case 26: {
                            // Type 26 is the reader for writeClientParams and uses the same ids, 1
                            // to 8 and 10 to 15. Unlike most branches, its defaults are not null:
                            // scopes and both feature arrays start from
                            // ClientParams.DEFAULT_SCOPES and DEFAULT_FEATURES, and extras starts
                            // from a new empty Bundle.
                            int end = m0_2.R(parcel);
                            Scope[] scopes = ClientParams.DEFAULT_SCOPES;
                            Bundle extras = new Bundle();
                            Feature[] defaultFeatures = ClientParams.DEFAULT_FEATURES;
                            // features starts as the same array object as defaultFeatures. Reading
                            // field 10 replaces only defaultFeatures, so features still refers to
                            // ClientParams.DEFAULT_FEATURES unless field 11 arrives.
                            Feature[] features = defaultFeatures;
                            IBinder accountBinder = null;
                            String tag = null;
                            boolean supportsInfo = false;
                            Account account = null;
                            int version = 0;
                            String packageName = null;
                            int serviceId = 0;
                            int clientVersion = 0;
                            int requestId = 0;
                            boolean returnsResult = false;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                switch ((char) header) {
                                    case 1:
                                        version = m0_2.F(parcel, header);
                                        break;
                                    case 2:
                                        serviceId = m0_2.F(parcel, header);
                                        break;
                                    case 3:
                                        clientVersion = m0_2.F(parcel, header);
                                        break;
                                    case 4:
                                        packageName = m0_2.g(parcel, header);
                                        break;
                                    case 5:
                                        accountBinder = m0_2.E(parcel, header);
                                        break;
                                    case 6:
                                        scopes = (Scope[]) m0_2.k(parcel, header, Scope.CREATOR);
                                        break;
                                    case 7:
                                        extras = m0_2.b(parcel, header);
                                        break;
                                    case 8:
                                        account = (Account) m0_2.f(parcel, header, Account.CREATOR);
                                        break;
                                    case 10:
                                        defaultFeatures = (Feature[]) m0_2.k(parcel, header, Feature.CREATOR);
                                        break;
                                    case 11:
                                        features = (Feature[]) m0_2.k(parcel, header, Feature.CREATOR);
                                        break;
                                    case 12:
                                        supportsInfo = m0_2.A(parcel, header);
                                        break;
                                    case 13:
                                        requestId = m0_2.F(parcel, header);
                                        break;
                                    case 14:
                                        returnsResult = m0_2.A(parcel, header);
                                        break;
                                    case 15:
                                        tag = m0_2.g(parcel, header);
                                        break;
                                    default:
                                        m0_2.N(parcel, header);
                                        break;
                                }
                            }
                            m0_2.n(parcel, end);
                            // The constructor takes the fourteen values in id order, skipping the
                            // absent id 9, matching the write order in writeClientParams.
                            return new ClientParams(version, serviceId, clientVersion, packageName, accountBinder, scopes, extras, account, defaultFeatures, features, supportsInfo, requestId, returnsResult, tag);
                        }
                        case 27: {
                            // Type 27 yields ErrorInfo from field 1 version, 2 code, 3 a
                            // PendingIntent through PendingIntent.CREATOR, and 4 message, in id
                            // order.
                            int end = m0_2.R(parcel);
                            String message = null;
                            int version = 0;
                            int code = 0;
                            PendingIntent pendingIntent = null;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        if (field != 3) {
                                            if (field != 4) {
                                                m0_2.N(parcel, header);
                                            } else {
                                                message = m0_2.g(parcel, header);
                                            }
                                        } else {
                                            pendingIntent = (PendingIntent) m0_2.f(parcel, header, PendingIntent.CREATOR);
                                        }
                                    } else {
                                        code = m0_2.F(parcel, header);
                                    }
                                } else {
                                    version = m0_2.F(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            return new ErrorInfo(version, code, pendingIntent, message);
                        }
                        case 28: {
                            // Type 28: field 1 is name, 2 version, 3 time, the order in which
                            // Feature takes them.
                            int end = m0_2.R(parcel);
                            int version = 0;
                            // Starts at -1, so a missing field 3 reaches Feature as -1 rather
                            // than 0.
                            long time = -1;
                            String name = null;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                char field = (char) header;
                                if (field != 1) {
                                    if (field != 2) {
                                        if (field != 3) {
                                            m0_2.N(parcel, header);
                                        } else {
                                            time = m0_2.G(parcel, header);
                                        }
                                    } else {
                                        version = m0_2.F(parcel, header);
                                    }
                                } else {
                                    name = m0_2.g(parcel, header);
                                }
                            }
                            m0_2.n(parcel, end);
                            return new Feature(name, version, time);
                        }
                        default: {
                            // Any selector outside 0 to 28 lands here. It yields TokenParcel from
                            // field 1 text, flags at 2, 3, 5 and 6, and a binder at 4, in id
                            // order.
                            int end = m0_2.R(parcel);
                            boolean firstFlag = false;
                            boolean secondFlag = false;
                            IBinder binder = null;
                            String text = null;
                            boolean thirdFlag = false;
                            boolean fourthFlag = false;
                            while (parcel.dataPosition() < end) {
                                int header = parcel.readInt();
                                switch ((char) header) {
                                    case 1:
                                        text = m0_2.g(parcel, header);
                                        break;
                                    case 2:
                                        firstFlag = m0_2.A(parcel, header);
                                        break;
                                    case 3:
                                        secondFlag = m0_2.A(parcel, header);
                                        break;
                                    case 4:
                                        binder = m0_2.E(parcel, header);
                                        break;
                                    case 5:
                                        thirdFlag = m0_2.A(parcel, header);
                                        break;
                                    case 6:
                                        fourthFlag = m0_2.A(parcel, header);
                                        break;
                                    default:
                                        m0_2.N(parcel, header);
                                        break;
                                }
                            }
                            m0_2.n(parcel, end);
                            return new TokenParcel(text, firstFlag, secondFlag, binder, thirdFlag, fourthFlag);
                        }
                    }
                } else {
                    // Type 9 yields ResultParcel from the string fields 1, 2 and 3, each of which
                    // is null when absent.
                    int end = m0_2.R(parcel);
                    String firstText = null;
                    String secondText = null;
                    String thirdText = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != 1) {
                            if (field != 2) {
                                if (field != 3) {
                                    m0_2.N(parcel, header);
                                } else {
                                    thirdText = m0_2.g(parcel, header);
                                }
                            } else {
                                secondText = m0_2.g(parcel, header);
                            }
                        } else {
                            firstText = m0_2.g(parcel, header);
                        }
                    }
                    m0_2.n(parcel, end);
                    return new ResultParcel(firstText, secondText, thirdText);
                }
            } else {
                // Type 6 reads field 1 firstInt, 2 secondInt, 3 text and 4 time, but TimedItem
                // takes time before text, so here the constructor order differs from the id order.
                int end = m0_2.R(parcel);
                long time = 0;
                int secondInt = 0;
                int firstInt = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != 1) {
                        if (field != 2) {
                            if (field != 3) {
                                if (field != 4) {
                                    m0_2.N(parcel, header);
                                } else {
                                    time = m0_2.G(parcel, header);
                                }
                            } else {
                                text = m0_2.g(parcel, header);
                            }
                        } else {
                            secondInt = m0_2.F(parcel, header);
                        }
                    } else {
                        firstInt = m0_2.F(parcel, header);
                    }
                }
                m0_2.n(parcel, end);
                return new TimedItem(firstInt, secondInt, time, text);
            }
        } else {
            // Type 4 yields FullRequest from ids 1 to 25, each with its own case and passed to the
            // constructor in id order. They are six ints, a long time, three Bundles, three lists,
            // six strings, three flags, a nested ClientName, a Location and a nested EmbeddedInfo.
            int end = m0_2.R(parcel);
            long time = 0;
            Bundle firstBundle = null;
            ArrayList firstList = null;
            String firstText = null;
            ClientName clientName = null;
            Location location = null;
            String secondText = null;
            Bundle secondBundle = null;
            Bundle thirdBundle = null;
            ArrayList secondList = null;
            String thirdText = null;
            String fourthText = null;
            EmbeddedInfo embeddedInfo = null;
            String fifthText = null;
            ArrayList thirdList = null;
            String sixthText = null;
            int firstInt = 0;
            int secondInt = 0;
            boolean firstFlag = false;
            int thirdInt = 0;
            boolean secondFlag = false;
            boolean thirdFlag = false;
            int fourthInt = 0;
            int fifthInt = 0;
            int sixthInt = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        firstInt = m0_2.F(parcel, header);
                        break;
                    case 2:
                        time = m0_2.G(parcel, header);
                        break;
                    case 3:
                        firstBundle = m0_2.b(parcel, header);
                        break;
                    case 4:
                        secondInt = m0_2.F(parcel, header);
                        break;
                    case 5:
                        // The three list fields, 5, 15 and 22, go through m0_2.i with no creator
                        // argument, unlike the Scope and DetailInfo lists elsewhere in this
                        // method, which use createTypedArrayList.
                        firstList = m0_2.i(parcel, header);
                        break;
                    case 6:
                        firstFlag = m0_2.A(parcel, header);
                        break;
                    case 7:
                        thirdInt = m0_2.F(parcel, header);
                        break;
                    case 8:
                        secondFlag = m0_2.A(parcel, header);
                        break;
                    case 9:
                        firstText = m0_2.g(parcel, header);
                        break;
                    case 10:
                        // Field 10 is a ClientName decoded by ClientName.CREATOR, and field 19 is
                        // an EmbeddedInfo decoded by EmbeddedInfo.CREATOR; both stay null when
                        // absent.
                        clientName = (ClientName) m0_2.f(parcel, header, ClientName.CREATOR);
                        break;
                    case 11:
                        location = (Location) m0_2.f(parcel, header, Location.CREATOR);
                        break;
                    case 12:
                        secondText = m0_2.g(parcel, header);
                        break;
                    case 13:
                        secondBundle = m0_2.b(parcel, header);
                        break;
                    case 14:
                        thirdBundle = m0_2.b(parcel, header);
                        break;
                    case 15:
                        secondList = m0_2.i(parcel, header);
                        break;
                    case 16:
                        thirdText = m0_2.g(parcel, header);
                        break;
                    case 17:
                        fourthText = m0_2.g(parcel, header);
                        break;
                    case 18:
                        thirdFlag = m0_2.A(parcel, header);
                        break;
                    case 19:
                        embeddedInfo = (EmbeddedInfo) m0_2.f(parcel, header, EmbeddedInfo.CREATOR);
                        break;
                    case 20:
                        fourthInt = m0_2.F(parcel, header);
                        break;
                    case 21:
                        fifthText = m0_2.g(parcel, header);
                        break;
                    case 22:
                        thirdList = m0_2.i(parcel, header);
                        break;
                    case 23:
                        fifthInt = m0_2.F(parcel, header);
                        break;
                    case 24:
                        sixthText = m0_2.g(parcel, header);
                        break;
                    case 25:
                        sixthInt = m0_2.F(parcel, header);
                        break;
                    default:
                        m0_2.N(parcel, header);
                        break;
                }
            }
            m0_2.n(parcel, end);
            return new FullRequest(firstInt, time, firstBundle, secondInt, firstList, firstFlag, thirdInt, secondFlag, firstText, clientName, location, secondText, secondBundle, thirdBundle, secondList, thirdText, fourthText, thirdFlag, embeddedInfo, fourthInt, fifthText, thirdList, fifthInt, sixthText, sixthInt);
        }
    }

    /**
     * Allocates an array of the type that createFromParcel builds for the same selector, with i
     * slots all null. The cases must match createFromParcel one for one. For example, type 17
     * gives Scope[] just as it gives Scope objects.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new ConnectionInfo[i];
            case 1:
                return new VersionInfo[i];
            case 2:
                return new ClientName[i];
            case 3:
                return new Flags[i];
            case 4:
                return new FullRequest[i];
            case 5:
                return new SettingsParcel[i];
            case 6:
                return new TimedItem[i];
            case 7:
                return new ExtendedItem[i];
            case 8:
                return new IdHolder[i];
            case 9:
                return new ResultParcel[i];
            case 10:
                return new ActionParcel[i];
            case 11:
                return new AdOverlayInfoParcel[i];
            case 12:
                return new NameCode[i];
            case 13:
                return new PolicyParcel[i];
            case 14:
                return new PairParcel[i];
            case 15:
                return new NameIdParcel[i];
            case 16:
                return new GoogleSignInAccount[i];
            case 17:
                return new Scope[i];
            case 18:
                return new Status[i];
            case 19:
                return new ListHolder[i];
            case 20:
                return new DetailInfo[i];
            case 21:
                return new AccountRequest[i];
            case 22:
                return new AccountResponse[i];
            case 23:
                return new RootTelemetryConfiguration[i];
            case 24:
                return new BundleResult[i];
            case 25:
                return new ConnectionTelemetryConfiguration[i];
            case 26:
                return new ClientParams[i];
            case 27:
                return new ErrorInfo[i];
            case 28:
                return new Feature[i];
            // This is the same fallback as the default branch of createFromParcel, so any selector
            // outside 0 to 28 gives TokenParcel[] just as it gives TokenParcel objects.
            default:
                return new TokenParcel[i];
        }
    }
}
