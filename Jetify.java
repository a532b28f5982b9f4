// Rewrites the support-library names in compiled classes to their AndroidX names (what Android's Jetifier does),
// for AARs built against the old support library (SmartRefreshLayout 2.x). Run it on those AARs' classes only (androidx
// itself keeps a few android/support/v4 classes). Usage: java Jetify.java <dir or .class file>...
import java.io.*;
import java.nio.file.*;
import java.util.*;

public class Jetify {
    /**
     * Applied in order by map, each entry replacing every occurrence of its old text. Order
     * matters where one key starts inside another's match: ViewPager comes before the broader
     * android/support/v4/view/ prefix, so android/support/v4/view/ViewPager becomes
     * androidx/viewpager/widget/ViewPager and not androidx/core/view/ViewPager.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        for (String root : args) {
            try (var files = Files.walk(Paths.get(root))) {
                // A Stream is not Iterable, so its iterator method reference is cast to Iterable;
                // this lets a for loop body throw IOException, which a forEach lambda could not.
                // Files.walk on a single file yields just that file.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] out = rewrite(Files.readAllBytes(p));
                    if (out != null) Files.write(p, out);
                }
            }
        }
    }

    /**
     * replace works on substrings, so names inside descriptors are mapped too:
     * (Landroid/support/v4/app/Fragment;)V becomes (Landroidx/fragment/app/Fragment;)V.
     */
    static String map(String s) {
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        return s;
    }

    /** The class file with its constant pool's names mapped, or null when nothing changed. */
    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream din = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bout = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream out = new DataOutputStream(bout);
        out.writeInt(din.readInt());
        out.writeShort(din.readUnsignedShort());
        out.writeShort(din.readUnsignedShort());
        int count = din.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Constant pool entries are numbered from 1 to count-1.
        for (int i = 1; i < count; i++) {
            int tag = din.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the same two-byte length and modified UTF-8 as a
                    // class file's Utf8 entry, so a longer mapped name just gets a larger length.
                    String s = din.readUTF();
                    String m = map(s);
                    changed |= !m.equals(s);
                    out.writeUTF(m);
                    break;
                }
                case 7: case 8: case 16: case 19: case 20: out.writeShort(din.readUnsignedShort()); break;
                case 15: out.writeByte(din.readUnsignedByte()); out.writeShort(din.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(din.readInt()); break;
                // Long and double entries take two pool slots, hence the extra i++.
                case 5: case 6: out.writeLong(din.readLong()); i++; break;
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        if (!changed) return null;
        // No entry's index moves, so everything after the pool is copied byte for byte.
        din.transferTo(out);
        out.flush();
        return bout.toByteArray();
    }
}
