/*
 * Builds R classes for an app and its unpacked libraries with aapt v1. main reads the framework's
 * attribute names, copies each library's res/ into the work dir with its XML trimmed to attributes
 * that list has, and runs one aapt package over the app's res and those copies. That run writes
 * R.java files, a combined R.txt and the resource package. The R.java files are copied to the app
 * output, and the R.txt ids then give each library package its own R.java in the library output.
 * The work, app and library outputs are deleted and rebuilt on every run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Compiles the app's resources with the libraries' resources by Debian's aapt (v1) and writes the
 * R classes: the app's own (every symbol) and one per library package (its R.txt symbols at the
 * app-wide ids, as the Android build does for non-namespaced libraries).
 * Usage: java GenR.java <manifest> <app res> <aar res dir> <framework-res.apk> <work dir>
 *        <app R out> <library R out> <resources.ap_>
 */
public class GenR {
    static final Pattern ANDROID_ATTR = Pattern.compile("android:(\\w+)");

    public static void main(String[] a) throws Exception {
        Path manifest = Paths.get(a[0]), appRes = Paths.get(a[1]), aars = Paths.get(a[2]);
        String framework = a[3];
        Path work = Paths.get(a[4]), appOut = Paths.get(a[5]), libOut = Paths.get(a[6]), apk = Paths.get(a[7]);
        // Read before anything is deleted; these names decide which android: attributes survive
        // the library XML rewrite.
        Set<String> known = frameworkAttrs(framework);
        // Cleared so library copies from an earlier run are not mixed into this one.
        deleteTree(work);
        List<Path> libs = new ArrayList<>();
        // Each subdirectory is one library. Sorting fixes the -S order, and aapt lets the first
        // directory with a resource win, so the app's res, given first, overrides every library.
        try (Stream<Path> s = Files.list(aars)) { s.filter(Files::isDirectory).sorted().forEach(libs::add); }
        // -f overwrites outputs, -m puts R.java under package directories, --auto-add-overlay lets
        // a later -S dir add resources the earlier ones lack, and -I resolves android: references
        // against the framework.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-S", appRes.toString()));
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path copy = work.resolve("res").resolve(lib.getFileName().toString());
            // Only library copies are rewritten; the app's res goes to aapt as it is.
            copyRewritten(res, copy, known);
            cmd.add("-S");
            cmd.add(copy.toString());
        }
        Path gen = work.resolve("aapt-gen");
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // R.java files go under gen, the combined symbol table becomes R.txt in the work dir (read
        // below), and the compiled resources go to apk.
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
        // A nonzero exit stops the run before either R output is touched.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        deleteTree(appOut);
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path f : s.filter(f -> f.toString().endsWith("R.java")).collect(Collectors.toList())) {
                // Each R.java keeps its package path; appOut was emptied first because Files.copy
                // without options fails on an existing target.
                Path to = appOut.resolve(gen.relativize(f));
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
            }
        }
        Map<String, String> ids = new HashMap<>();
        Map<String, List<String>> arrays = new HashMap<>();
        readSymbols(work.resolve("R.txt"), ids, arrays);
        deleteTree(libOut);
        String appPackage = packageOf(manifest);
        for (Path lib : libs) writeLibraryR(lib, appPackage, ids, arrays, libOut);
    }

    /**
     * Keeps every name that follows "android:attr/" on a line of aapt's resource dump, e.g.
     * android:attr/textColor adds textColor; stderr is merged so one stream carries all output.
     */
    static Set<String> frameworkAttrs(String apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Set<String> out = new HashSet<>();
        Matcher m = Pattern.compile("android:attr/(\\w+)").matcher("");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) if (m.reset(line).find()) out.add(m.group(1));
        }
        p.waitFor();
        return out;
    }

    /** Copies a library's res/ and rewrites what aapt v1 can't read. */
    static void copyRewritten(Path res, Path copy, Set<String> known) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path to = copy.resolve(res.relativize(f).toString());
                Files.createDirectories(to.getParent());
                if (!f.toString().endsWith(".xml")) { Files.copy(f, to); continue; }
                String x = Files.readString(f, StandardCharsets.UTF_8);
                x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // These passes drop android: attr declarations, style items and XML attributes
                // whose name is not in known, e.g. android:foo="1" goes if foo was not dumped.
                x = replaceUnknown(x, Pattern.compile("<attr\\s+name=\"android:(\\w+)\"\\s*/>"), known);
                x = replaceUnknown(x, Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*>[^<]*</item>"), known);
                x = replaceUnknown(x, Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), known);
                Files.writeString(to, x, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Matches whose group 1 is unknown become nothing; known ones are put back through
     * quoteReplacement so a $ or \ in them is not read as a group reference.
     */
    static String replaceUnknown(String x, Pattern p, Set<String> known) {
        Matcher m = p.matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, known.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    static void readSymbols(Path rtxt, Map<String, String> ids, Map<String, List<String>> arrays) throws IOException {
        for (String line : Files.readAllLines(rtxt)) {
            // At most four tokens keeps a brace list whole: "int[] styleable Foo { 0x1, 0x2 }"
            // gives int[], styleable, Foo and "{ 0x1, 0x2 }". Shorter lines are skipped, and a
            // repeated key keeps its last value.
            String[] t = line.trim().split("\\s+", 4);
            if (t.length < 4) continue;
            String key = t[1] + "/" + t[2];
            if (t[0].equals("int[]")) arrays.put(key, values(t[3]));
            else ids.put(key, t[3]);
        }
    }

    static List<String> values(String braces) {
        String inner = braces.replaceAll("[{}]", "").trim();
        List<String> out = new ArrayList<>();
        if (!inner.isEmpty()) for (String v : inner.split(",")) out.add(v.trim());
        return out;
    }

    static String packageOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void writeLibraryR(Path lib, String appPackage, Map<String, String> ids,
                              Map<String, List<String>> arrays, Path out) throws IOException {
        Path rtxt = lib.resolve("R.txt"), manifest = lib.resolve("AndroidManifest.xml");
        // A library without R.txt or a manifest, or with an empty R.txt, gets no class.
        if (!Files.exists(rtxt) || !Files.exists(manifest) || Files.size(rtxt) == 0) return;
        String pkg = packageOf(manifest);
        // A library with the app's package is skipped, as the R.java aapt wrote for the app
        // already has that package.
        if (pkg == null || pkg.equals(appPackage)) return;
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        // Libraries that share a package share one R class: merge their symbols.
        Map<String, Map<String, String>> classes = new TreeMap<>();
        // libOut was cleared, so this file came from an earlier library in this run. It is parsed
        // in the exact layout written below, e.g. "    public static int foo = 0x7f010000;"
        // becomes key foo with "int foo = 0x7f010000", so both must change together.
        if (Files.exists(file)) {
            String cls = null;
            for (String line : Files.readAllLines(file)) {
                if (line.startsWith("  public static final class ")) cls = line.trim().split("\\s+")[4];
                else if (cls != null && line.startsWith("    public static ")) {
                    String f = line.trim().substring("public static ".length()).replaceAll(";$", "");
                    classes.computeIfAbsent(cls, k -> new TreeMap<>()).put(f.split("\\s+")[1], f);
                }
            }
        }
        Map<String, List<String>> libArrays = new HashMap<>();
        List<String[]> lines = new ArrayList<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] t = line.trim().split("\\s+", 4);
            if (t.length < 4) continue;
            lines.add(t);
            if (t[0].equals("int[]")) libArrays.put(t[2], values(t[3]));
        }
        Map<String, List<String>> outArrays = new TreeMap<>();
        // An array takes the app table's entries when aapt made one, else a copy of the library's,
        // so appends below never change libArrays.
        for (String name : libArrays.keySet()) {
            List<String> app = arrays.get("styleable/" + name);
            outArrays.put(name, new ArrayList<>(app != null ? app : libArrays.get(name)));
        }
        for (String[] t : lines) {
            String type = t[1], name = t[2], key = type + "/" + name;
            if (t[0].equals("int[]")) continue;
            String v = ids.get(key);
            if (v == null && type.equals("styleable")) {
                // A framework attribute that aapt v1 doesn't know: its id goes at the end of the array.
                String parent = null;
                // The longest array name that prefixes the entry with an underscore wins, e.g.
                // Foo_bar_baz goes to Foo_bar rather than Foo.
                for (String arr : libArrays.keySet())
                    if (name.startsWith(arr + "_") && (parent == null || arr.length() > parent.length())) parent = arr;
                if (parent != null) {
                    List<String> vals = outArrays.get(parent);
                    // E.g. with 3 entries in the output array and an R.txt index of 4, the
                    // library's entry 4 is appended and the index becomes 3.
                    vals.add(libArrays.get(parent).get(Integer.parseInt(t[3])));
                    v = String.valueOf(vals.size() - 1);
                }
            }
            if (v == null) {
                System.err.println("[gen-r] warning: " + pkg + " " + key + " not in the app's table; kept " + t[3]);
                v = t[3];
            }
            classes.computeIfAbsent(type, k -> new TreeMap<>()).put(name, "int " + name + " = " + v);
        }
        for (Map.Entry<String, List<String>> e : outArrays.entrySet())
            classes.computeIfAbsent("styleable", k -> new TreeMap<>())
                    .put(e.getKey(), "int[] " + e.getKey() + " = { " + String.join(", ", e.getValue()) + " }");
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> c : classes.entrySet()) {
            sb.append("  public static final class ").append(c.getKey()).append(" {\n");
            for (String f : c.getValue().values()) sb.append("    public static ").append(f).append(";\n");
            sb.append("  }\n");
        }
        sb.append("}\n");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    /**
     * Reverse order puts children before their parents, so each directory is empty when deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
