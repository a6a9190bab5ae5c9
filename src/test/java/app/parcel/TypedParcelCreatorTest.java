/*
 * Checks that TypedParcelCreator, given a type number, reads back each parcel type written by that
 * type's own writeToParcel. roundTrip writes a value, rewinds the parcel and hands it to a new
 * creator for the type. assertSameContent then compares the result with the original: it recurses
 * through arrays, lists, bundles and the public fields of the app's own classes, and falls back to
 * equals, or to the marshalled bytes, for JDK, platform and library classes. The class ll is not
 * read through TypedParcelCreator but through its own CREATOR.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.internal.ads.ll;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import action.ActionParcel;
import codes.NameCode;
import common.ErrorInfo;
import common.TokenParcel;
import pairs.NameIdParcel;
import pairs.PairParcel;
import policy.PolicyParcel;
import results.ResultParcel;
import service.AccountRequest;
import service.AccountResponse;
import service.BundleResult;
import service.ClientParams;
import service.DetailInfo;
import service.ListHolder;

/** Each parcel type of TypedParcelCreator written by its class and read back by its type number. */
@RunWith(RobolectricTestRunner.class)
public class TypedParcelCreatorTest {
    /**
     * One local Binder is used wherever a parcel carries a binder; as an android class it is
     * compared with equals in assertSameContent.
     */
    private final IBinder binder = new Binder();

    private static Object roundTrip(Parcelable value, int type) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Writing leaves the position at the end of the data; without the rewind the creator
            // would start reading past everything written.
            parcel.setDataPosition(0);
            return new TypedParcelCreator(type).createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel to the pool even when the creator throws.
            parcel.recycle();
        }
    }

    /** Compares public instance fields, arrays, lists and bundles member by member. */
    private static void assertSameContent(Object expected, Object actual) {
        // When either side is null the check passes only if both are.
        if (expected == null || actual == null) {
            assertEquals(expected, actual);
        } else if (expected.getClass().isArray()) {
            // Array and Array.get work on primitive arrays as well, so int[] fields are compared
            // element by element like object arrays.
            assertEquals(Array.getLength(expected), Array.getLength(actual));
            for (int i = 0; i < Array.getLength(expected); i++) {
                assertSameContent(Array.get(expected, i), Array.get(actual, i));
            }
        } else if (expected instanceof List) {
            // Lists are compared as arrays, so element order matters.
            assertSameContent(((List) expected).toArray(), ((List) actual).toArray());
        } else if (expected instanceof Bundle) {
            // Key sets must match exactly before each value is compared by key.
            assertEquals(((Bundle) expected).keySet(), ((Bundle) actual).keySet());
            for (String key : ((Bundle) expected).keySet()) {
                assertSameContent(((Bundle) expected).get(key), ((Bundle) actual).get(key));
            }
        } else if (expected instanceof Intent) {
            // filterEquals compares the intent's action, data, type, class and categories, but not
            // its extras.
            assertTrue(((Intent) expected).filterEquals((Intent) actual));
        } else if (expected instanceof Location) {
            // Only latitude and longitude are compared, with zero tolerance; other fields such as
            // the provider are ignored.
            assertEquals(((Location) expected).getLatitude(), ((Location) actual).getLatitude(), 0);
            assertEquals(((Location) expected).getLongitude(), ((Location) actual).getLongitude(), 0);
        } else if (expected.getClass().getName().startsWith("com.google.android.gms.common.")
                && !declaresEquals(expected.getClass())) {
            // Served classes without an equals of their own (the telemetry configurations)
            // compare by what they write.
            assertEquals(expected.getClass(), actual.getClass());
            // Two such objects match when their marshalled parcels are identical byte for byte.
            assertArrayEquals(written((Parcelable) expected), written((Parcelable) actual));
        } else if (expected.getClass().getName().startsWith("java.") || expected.getClass().getName().startsWith("android.")
                || expected.getClass().getName().startsWith("com.google.android.gms.common.")) {
            // JDK, platform and library classes that reach this branch rely on their own equals.
            assertEquals(expected, actual);
        } else {
            // Every other class, including library classes outside these prefixes, must have the
            // same class, and then each public non-static field is compared recursively; private
            // fields are not looked at, as getFields returns only public ones.
            assertEquals(expected.getClass(), actual.getClass());
            for (Field field : expected.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    try {
                        assertSameContent(field.get(expected), field.get(actual));
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    private static boolean declaresEquals(Class<?> type) {
        try {
            // getMethod finds the public equals wherever it is declared, so a declaring class
            // other than Object means the class or one of its superclasses overrides it.
            return type.getMethod("equals", Object.class).getDeclaringClass() != Object.class;
        } catch (NoSuchMethodException e) {
            // Object declares equals, so this cannot occur; it is wrapped to fit the method's
            // signature.
            throw new AssertionError(e);
        }
    }

    private static byte[] written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // marshall returns the raw bytes written, which are then compared.
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    private void assertRoundTrip(Parcelable value, int type) {
        assertSameContent(value, roundTrip(value, type));
    }

    @Test
    public void plainFieldTypes() {
        // The second argument is the type number the creator reads the class by: 1 for
        // VersionInfo, 2 for ClientName, and so on.
        assertRoundTrip(new VersionInfo(21, 3), 1);
        assertRoundTrip(new ClientName("client"), 2);
        assertRoundTrip(new Flags(true, false, true), 3);
        assertRoundTrip(new TimedItem(1, 2, 3000L, "text"), 6);
        assertRoundTrip(new IdHolder(8), 8);
        // The null middle field checks that a null string survives the round trip.
        assertRoundTrip(new ResultParcel("a", null, "c"), 9);
        assertRoundTrip(new NameCode("reward", 5), 12);
        assertRoundTrip(new PolicyParcel(true, false, "p", true, 0.5f, 7, false, true, false), 13);
        assertRoundTrip(new PairParcel("first", "second"), 14);
        assertRoundTrip(new NameIdParcel("name", 15), 15);
        assertRoundTrip(new DetailInfo(1, 2, 3, 4L, 5L, "six", "seven", 8, 9), 20);
        // RootTelemetryConfiguration is a library class; it goes through the byte comparison when
        // it has no equals of its own.
        assertRoundTrip(new RootTelemetryConfiguration(1, true, false, 4, 5), 23);
        assertRoundTrip(new Feature("feature", 2, 33L), 28);
        assertRoundTrip(new TokenParcel("token", true, false, binder, true, false), 29);
        // Any type outside 0 to 28 reads a TokenParcel.
        assertRoundTrip(new TokenParcel("token", false, true, null, false, true), -1);
    }

    @Test
    public void nestedParcelsAndBundles() {
        Bundle extras = new Bundle();
        extras.putString("key", "value");
        ConnectionInfo cause = new ConnectionInfo(3, "inner", "domain", null, null);
        // The inner ConnectionInfo has null for its own nested info and its binder, so the test
        // covers one level of nesting and the null case together.
        assertRoundTrip(new ConnectionInfo(1, "outer", "domain", cause, binder), 0);
        assertRoundTrip(new ExtendedItem("a", 2L, cause, extras, "b", "c", "d", "e"), 7);
        RootTelemetryConfiguration options = new RootTelemetryConfiguration(1, true, true, 2, 3);
        ConnectionTelemetryConfiguration params = new ConnectionTelemetryConfiguration(options, true, false, new int[] {1, 2}, 2, new int[] {3});
        // The telemetry configuration nests a root configuration and two int arrays.
        assertRoundTrip(params, 25);
        Feature[] features = {new Feature("one", 1, 2L), new Feature("two", 3, 4L)};
        // One read covers a bundle, a Feature array and the nested telemetry configuration.
        assertRoundTrip(new BundleResult(extras, features, 2, params), 24);
        ArrayList<DetailInfo> details = new ArrayList<>(Arrays.asList(new DetailInfo(1, 2, 3, 4L, 5L, "a", "b", 6, 7)));
        // The list holds a single DetailInfo, compared through its public fields.
        assertRoundTrip(new ListHolder(1, details), 19);
    }

    @Test
    public void requestsWithListsAndChildren() {
        Location location = new Location("gps");
        location.setLatitude(37.5);
        location.setLongitude(127.0);
        Bundle extras = new Bundle();
        extras.putInt("n", 1);
        ArrayList<String> words = new ArrayList<>(Arrays.asList("a", "b"));
        // One extras bundle and one word list are used in several fields, so each field's copy is
        // compared on its own.
        assertRoundTrip(new FullRequest(8, 1000L, extras, 1, words, true, 2, false, "pub", new ClientName("n"), location, "url",
                extras, extras, words, "agent", "pkg", true, new EmbeddedInfo(), 3, "G", words, 60000, "ad", 4), 4);
        SettingsParcel child = new SettingsParcel("child", 50, 100, false, 320, 640, null, false, false, false, false, false, false, false, false);
        // The parent holds one child SettingsParcel whose own child array is null, so both a
        // filled and a null array are read.
        assertRoundTrip(new SettingsParcel("320x50", 50, 100, true, 320, 640, new SettingsParcel[] {child},
                true, false, true, false, true, false, true, false), 5);
    }

    @Test
    public void accountAndServiceRequests() {
        ArrayList<Scope> scopes = new ArrayList<>(Arrays.asList(new Scope("email"), new Scope("profile")));
        // The sign-in account's package matches none of the prefixes in assertSameContent, so it
        // is compared through its public fields.
        GoogleSignInAccount account = new GoogleSignInAccount(3, "id", "token", "mail", "name", Uri.parse("https://example.org/p.png"),
                "code", 99L, "obf", scopes, "given", "family");
        // Account is an android class, compared with equals.
        assertRoundTrip(new AccountRequest(2, new Account("user", "com.google"), 4, account), 21);
        ErrorInfo error = new ErrorInfo(1, 4, null, "sign in required");
        assertRoundTrip(error, 27);
        assertRoundTrip(new AccountResponse(1, binder, error, true, false), 22);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Feature[] features = {new Feature("f", 1, 2L)};
        // A full ClientParams with scopes, extras, an account, a filled and an empty Feature
        // array.
        assertRoundTrip(new ClientParams(6, 1, 12451000, "com.example", binder, new Scope[] {new Scope("email")}, extras,
                new Account("user", "com.google"), features, new Feature[0], true, 7, false, "tag"), 26);
        // Without scopes or features the defaults come back.
        ClientParams bare = (ClientParams) roundTrip(new ClientParams(6, 1, 2, null, null, null, null, null, null, null, false, 0, false, null), 26);
        // assertSame checks that the reader puts the class's own DEFAULT_SCOPES and
        // DEFAULT_FEATURES objects in place of the nulls, not merely equal copies.
        assertSame(ClientParams.DEFAULT_SCOPES, bare.scopes);
        assertSame(ClientParams.DEFAULT_FEATURES, bare.features);
    }

    @Test
    public void adActionAndPolicy() {
        // The Intent is compared by filterEquals, so its action "open" must come back.
        assertRoundTrip(new ActionParcel("a", "b", "c", "d", "e", "f", "g", new Intent("open"), binder, true), 10);
        assertRoundTrip(new PolicyParcel(false, true, "x", false, 1.5f, 2, true, false, true), 13);
    }

    @Test
    public void adsStringArraysThroughTheirOwnCreator() {
        // Read through ll.CREATOR directly; only a, d and g are compared, the arrays element by
        // element, and the empty third array must read back empty.
        ll value = new ll("a", new String[] {"b", "c"}, new String[0]);
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ll back = ll.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("a", back.a);
        assertArrayEquals(value.d, back.d);
        assertArrayEquals(value.g, back.g);
    }
}
