// Stand-in for core's TypefaceCompatUtil: temp files for fonts.
package fontutil;

public class TypefaceFiles {
    public static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (java.io.IOException e) {
            }
        }
    }

    /**
     * Unlike core, which creates the file and tries up to 100 numbered names, this stub only names
     * one path and creates nothing.
     */
    public static java.io.File getTempFile(android.content.Context context) {
        java.io.File dir = context.getCacheDir();
        if (dir == null) {
            return null;
        }
        return new java.io.File(dir, ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-" + System.nanoTime());
    }

    public static boolean copyStreamToFile(java.io.File file, java.io.InputStream is) {
        try (java.io.FileOutputStream os = new java.io.FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public static boolean copyResourceToFile(java.io.File file, android.content.res.Resources res, int id) {
        java.io.InputStream is = null;
        try {
            is = res.openRawResource(id);
            return copyStreamToFile(file, is);
        } finally {
            closeQuietly(is);
        }
    }
}
