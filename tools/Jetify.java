// Build step: rewrites a pre-AndroidX library jar's references to the Android Support Library onto
// the AndroidX classes that stand in their place (what Android's jetifier does for AARs).
// Run: java -cp asm.jar:asm-commons.jar tools/Jetify.java in.jar out.jar
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Copies every non-directory entry of the input jar into the output jar in the input's entry
 * order; only entries ending in .class are parsed and rewritten through ASM, and all others, the
 * manifest included, are written back byte for byte.
 */
public class Jetify {
    /** Support Library class (or package, ending in '/') to its AndroidX name. */
    static final Map<String, String> MAP = new LinkedHashMap<>();
    static {
        // The map keeps insertion order and map() returns the first key that matches, so the order
        // of these entries decides which rule wins.
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/v4/content/res/ResourcesCompat", "androidx/core/content/res/ResourcesCompat");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat");
        MAP.put("android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils");
        MAP.put("android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap");
        MAP.put("android/support/v4/view/animation/PathInterpolatorCompat", "androidx/core/view/animation/PathInterpolatorCompat");
        MAP.put("android/support/v4/view/", "androidx/core/view/");
        MAP.put("android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat");
        // These exact RecyclerView-family entries must stay above the android/support/v7/widget/
        // prefix; below it, RecyclerView would become androidx/appcompat/widget/RecyclerView.
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        MAP.put("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager");
        MAP.put("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager");
        MAP.put("android/support/v7/widget/", "androidx/appcompat/widget/");
        MAP.put("android/support/media/ExifInterface", "androidx/exifinterface/media/ExifInterface");
    }

    static String map(String name) {
        for (Map.Entry<String, String> e : MAP.entrySet()) {
            String k = e.getKey();
            // A key ending in '/' matches every name in that package and its subpackages. Any
            // other key matches only that class or one nested in it, through the '$' check, so
            // ScrollerCompat does not catch a class such as ScrollerCompatImpl.
            if (k.endsWith("/") ? name.startsWith(k) : (name.equals(k) || name.startsWith(k + "$"))) {
                // The rest of the name after the key is kept, so
                // android/support/v4/util/SimpleArrayMap$1 becomes
                // androidx/collection/SimpleArrayMap$1; names that match no key are returned
                // unchanged below.
                return e.getValue() + name.substring(k.length());
            }
        }
        return name;
    }

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return Jetify.map(internalName);
            }
        };
        // args[0] is the input jar and args[1] the output jar; with fewer arguments the run fails
        // before anything is written.
        try (JarFile in = new JarFile(args[0]); JarOutputStream out = new JarOutputStream(new FileOutputStream(args[1]))) {
            for (Enumeration<JarEntry> en = in.entries(); en.hasMoreElements(); ) {
                JarEntry e = en.nextElement();
                if (e.isDirectory()) continue;
                byte[] body;
                try (InputStream s = in.getInputStream(e)) {
                    body = s.readAllBytes();
                }
                if (e.getName().endsWith(".class")) {
                    // Flag 0 computes no frames or max sizes; renaming types changes no
                    // instructions, so the values read from the input stay valid.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(body).accept(new ClassRemapper(w, remapper), 0);
                    body = w.toByteArray();
                }
                // Only the name is copied, so the output entry takes the stream's own defaults
                // rather than the input entry's size, time or method.
                out.putNextEntry(new JarEntry(e.getName()));
                out.write(body);
                out.closeEntry();
            }
        }
    }
}
