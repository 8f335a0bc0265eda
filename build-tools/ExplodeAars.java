import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Puts the classes of the Android libraries (AARs) on the class path of this Maven build.
 * Usage: java ExplodeAars.java <main aar dir> <all aar dir> <main classes> <test classes> <aar res dir>
 * Every AAR of the main dir has its classes.jar and libs/*.jar expanded into the main classes folder
 * and its res/, R.txt and AndroidManifest.xml kept under the res dir; AARs found only in the "all"
 * dir (test libraries) are expanded into the test classes folder.
 */
public class ExplodeAars {
    public static void main(String[] args) throws IOException {
        Path mainAars = Paths.get(args[0]), allAars = Paths.get(args[1]);
        Path mainOut = Paths.get(args[2]), testOut = Paths.get(args[3]), resOut = Paths.get(args[4]);
        Path stamp = resOut.resolve(".exploded");
        Set<String> main = names(mainAars);
        Set<String> all = names(allAars);
        String key = main + "|" + all;
        if (Files.exists(stamp) && Files.readString(stamp).equals(key)) return;
        for (String aar : main) explode(mainAars.resolve(aar), mainOut, resOut);
        for (String aar : all) if (!main.contains(aar)) explode(allAars.resolve(aar), testOut, null);
        Files.createDirectories(resOut);
        Files.writeString(stamp, key);
        System.out.println("Exploded " + all.size() + " AARs");
    }

    static Set<String> names(Path dir) throws IOException {
        Set<String> out = new TreeSet<>();
        if (Files.isDirectory(dir)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) {
            for (Path p : ds) out.add(p.getFileName().toString());
        }
        return out;
    }

    static void explode(Path aar, Path classes, Path resOut) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path keep = resOut == null ? null : resOut.resolve(name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { expandJar(in, classes); }
                } else if (keep != null && (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                    Path to = keep.resolve(n);
                    Files.createDirectories(to.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
    }

    static void expandJar(InputStream jar, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                    || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)")) continue;
            Path to = out.resolve(n);
            Files.createDirectories(to.getParent());
            Files.copy(zin, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
