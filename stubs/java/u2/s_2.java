// Stand-in for Play Billing's fixed billing results (R8 name): i is OK, j service disconnected, the others the errors the client reports.
package u2;

public final class s_2 {
    public static final g_2 b = new g_2(-2, "Client does not support consuming purchases.");
    public static final g_2 c = new g_2(3, "Billing service unavailable on device.");
    public static final g_2 d = new g_2(5, "Client is already in the process of connecting to the billing service.");
    public static final g_2 e = new g_2(5, "Invalid product type.");
    public static final g_2 f = new g_2(-2, "Client does not support extra params.");
    public static final g_2 g = new g_2(5, "Invalid purchase token.");
    public static final g_2 i = new g_2(0, "");
    public static final g_2 j = new g_2(-1, "Service connection is disconnected.");
    public static final g_2 k = new g_2(-3, "Timeout communicating with service.");
    public static final g_2 l = new g_2(-2, "Client does not support subscriptions.");
    public static final g_2 m = new g_2(-2, "Client does not support multi-item purchases.");
    public static final g_2 n = new g_2(-2, "Client does not support offer id token.");
    public static final g_2 o = new g_2(-2, "Client does not support ProductDetails.");
    public static final g_2 q = new g_2(5, "No purchases updated listener.");

    public static g_2 a(String message, int code) {
        return new g_2(code, message);
    }
}
