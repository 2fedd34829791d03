/*
 * Prepares an Android project for a build that uses aapt v1 and Robolectric, with main driving
 * every step in order. main sets the static base and target paths before anything reads them, then
 * works through each AAR. Marker files (.unpacked in the unpack folder, META-INF/aar-NAME in
 * target/classes) let reruns skip unpacking and class copying. rewriteRes records each framework
 * attribute it strips from a styleable in .removed-attrs; main reads these files on every run and,
 * after aapt, putBackAttrs restores the entries into each generated R.java. addIndexAliases then
 * runs over the same files.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven at generate-sources (see pom.xml):
 * 1. unpacks each AAR once into target/aars/NAME, copies its classes into target/classes and
 *    rewrites its res/ for Debian's aapt (v1, framework API 29);
 * 2. copies src/main/java less the files listed in build/not-built.txt into target/src-main (the compile root);
 * 3. runs aapt over the app's res/ and every AAR's res/: R.java for the app and each R package,
 *    and target/resources.ap_ for Robolectric;
 * 4. writes com/android/tools/test_config.properties, through which Robolectric finds both.
 * Arguments: project dir, app package, extra R packages (colon separated).
 */
public class Prep {
    /** Framework attributes newer than aapt's API 29: taken out before aapt, put back into R after it. */
    static final Map<String, Integer> NEWER_ATTRS = Map.of("lStar", 0x01010647);

    /**
     * Set at the start of main and read by copySources, so copySources must not run before main
     * has assigned them, or resolve is called on null.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // args[0] and args[1] are required; with fewer arguments this throws
        // ArrayIndexOutOfBoundsException before any file is touched.
        base = Paths.get(args[0]).toAbsolutePath();
        String appPackage = args[1];
        String extraPackages = args.length > 2 ? args[2] : "";
        target = base.resolve("target");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Map<String, Set<String>> removedAttrs = new TreeMap<>();
        // target/aars.txt must exist, or readString throws; trim keeps a trailing newline out of
        // the last path.
        String aarList = Files.readString(target.resolve("aars.txt")).trim();
        for (String entry : aarList.split(File.pathSeparator)) {
            // An empty list still splits into one blank entry, which is skipped here.
            if (entry.isBlank()) continue;
            Path aar = Paths.get(entry);
            // Only a trailing .aar is stripped, so foo-1.2.aar becomes foo-1.2; this name picks
            // both the unpack folder and the class marker.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aars").resolve(name);
            // .unpacked is written only after unzip and rewriteRes finish, so a run stopped
            // halfway leaves no marker and the next run unpacks again, overwriting the partial
            // files.
            if (!Files.exists(dir.resolve(".unpacked"))) {
                unzip(Files.newInputStream(aar), dir, null);
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) rewriteRes(res);
                Files.writeString(dir.resolve(".unpacked"), "");
            }
            // This marker lives inside target/classes, so if that folder is emptied while
            // target/aars stays, the jars are copied again without a new unpack.
            Path marker = classes.resolve("META-INF/aar-" + name);
            if (!Files.exists(marker)) {
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
                // Only .class and .kotlin_module entries are kept; when two jars hold the same
                // class, the later one overwrites the earlier.
                for (Path jar : jars) unzip(Files.newInputStream(jar), classes, n -> n.endsWith(".class") || n.endsWith(".kotlin_module"));
                Files.createDirectories(marker.getParent());
                Files.writeString(marker, "");
            }
            Path res = dir.resolve("res");
            Path removed = dir.resolve(".removed-attrs");
            // The file is read on every run, not only after a fresh unpack, so the map stays
            // complete on reruns. Each line is "STYLEABLE ATTR"; TreeMap and TreeSet merge
            // duplicates and fix the order.
            if (Files.exists(removed)) for (String line : Files.readAllLines(removed)) {
                String[] p = line.split(" ");
                removedAttrs.computeIfAbsent(p[0], k -> new TreeSet<>()).add(p[1]);
            }
            // res folders holding no regular file at any depth are not passed to aapt. If the
            // manifest has no package="..." the resources are still used but no R is made for
            // them.
            if (Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res);
                String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) packages.add(m.group(1));
            }
        }

        copySources();

        // Entries may be separated by colons, commas or whitespace; blanks are dropped.
        for (String p : extraPackages.split("[:,\\s]+")) if (!p.isBlank()) packages.add(p.trim());
        // The app's own R comes from --custom-package, so the app package is kept out of
        // --extra-packages.
        packages.remove(appPackage);
        Path rOut = target.resolve("generated-sources/r");
        // Cleared so that R files for packages no longer in the list do not stay behind.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // The app's res is passed first, so with aapt's left-to-right precedence among -S folders
        // it wins over the AARs; --auto-add-overlay lets the later folders add resources the app
        // lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rOut.toString(), "--custom-package", appPackage,
                "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        Process proc = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO puts aapt's output into the build log; any non-zero exit stops the build here.
        if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Every R.java is patched, the app's and each extra package's, because each carries its
        // own copy of the styleables.
        if (!removedAttrs.isEmpty()) try (Stream<Path> s = Files.walk(rOut)) {
            for (Path r : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()))
                putBackAttrs(r, removedAttrs);
        }
        // Runs after putBackAttrs so the aliases copy the already shifted indexes.
        try (Stream<Path> s = Files.walk(rOut)) {
            for (Path r : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList()))
                addIndexAliases(r, base.resolve("src/main/res/values"));
        }

        // Written under target/test-classes with absolute paths, so it points at this checkout
        // only.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + appPackage + "\n");
    }

    /** src/main/java less the listed files (a line ending in / names a folder; # starts a comment). */
    static void copySources() throws IOException {
        // The list is optional; text from # on is dropped and lines are trimmed, so "app/old/ #
        // note" excludes the folder app/old/.
        List<String> excluded = new ArrayList<>();
        Path list = base.resolve("build/not-built.txt");
        if (Files.exists(list)) for (String line : Files.readAllLines(list)) {
            String l = line.replaceAll("#.*", "").trim();
            if (!l.isEmpty()) excluded.add(l);
        }
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("src-main");
        // The copy is rebuilt from scratch each run, so files taken out of src/main/java or newly
        // listed as excluded do not linger.
        deleteTree(out);
        Path kaptOut = target.resolve("kapt-src");
        // Recreated even when no Room file exists, so the kapt source root is always present.
        deleteTree(kaptOut);
        Files.createDirectories(kaptOut);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Forward slashes make the entries in not-built.txt match on every platform.
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                boolean skip = false;
                // A folder entry matches by prefix ("app/a/" matches "app/a/b/C.kt" but not
                // "app/ab/C.kt"); any other entry must equal the whole path.
                for (String e : excluded) if (e.endsWith("/") ? rel.startsWith(e) : rel.equals(e)) { skip = true; break; }
                if (skip) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest);
                // Room entities, DAOs and databases also go to target/kapt-src, the only source root of the kapt run
                // (pom.xml) that makes room-compiler write their _Impl classes
                if (rel.endsWith(".kt") && Files.readString(p).matches("(?s).*import androidx\\.room\\.(Database|Dao|Entity)\\b.*")) {
                    // The Room file is copied to kapt-src as well as to src-main, keeping the same
                    // relative path.
                    Path k = kaptOut.resolve(rel);
                    Files.createDirectories(k.getParent());
                    Files.copy(p, k);
                }
            }
        }
    }

    /** Makes aapt2-era library resources readable by aapt v1. */
    static void rewriteRes(Path res) throws IOException {
        List<Path> dirs;
        // Collected first so that deleting folders does not happen while the listing stream is
        // open.
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path d : dirs) {
            Matcher v = Pattern.compile("-v(\\d+)$").matcher(d.getFileName().toString());
            // Only a trailing -vNN qualifier counts: values-v31 and drawable-night-v33 are
            // deleted, while values-v29 and values-v21 stay.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(d);
        }
        List<Path> xmls;
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        // Macros from all files are gathered before any file is changed, so a reference may use a
        // macro defined in another file; for a repeated name the last file read wins.
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path x : xmls) {
            Matcher m = macro.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        StringBuilder removed = new StringBuilder();
        for (Path x : xmls) {
            String text = Files.readString(x, StandardCharsets.UTF_8);
            String orig = text;
            // Any folder whose name starts with values (values, values-night, ...) gets the values
            // rules; the others get the layout rules.
            boolean values = x.getParent().getFileName().toString().startsWith("values");
            text = macro.matcher(text).replaceAll("");
            // Up to five passes let a macro whose value names another macro resolve; unknown names
            // are left in place, so the loop ends after five passes if some stay unresolved.
            for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                text = sb.toString();
            }
            if (values) {
                // <id name="x"/> becomes <item type="id" name="x"/>.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // A dimen whose value ends in %, such as <dimen name="a">50%</dimen>, becomes an
                // item typed dimen.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                text = stripAndroidAttrFormats(text);
                for (String attr : NEWER_ATTRS.keySet()) {
                    // DOTALL plus the tempered group makes each match stop at the first closing
                    // tag, so one styleable at a time is edited and every removed attribute is
                    // logged as "STYLEABLE ATTR".
                    Matcher ds = Pattern.compile("<declare-styleable name=\"([^\"]+)\">((?:(?!</declare-styleable>).)*)</declare-styleable>", Pattern.DOTALL).matcher(text);
                    StringBuilder sb = new StringBuilder();
                    while (ds.find()) {
                        String body = ds.group(2);
                        String without = body.replaceAll("<attr name=\"android:" + attr + "\"\\s*/>", "");
                        if (!without.equals(body)) removed.append(ds.group(1)).append(' ').append(attr).append('\n');
                        ds.appendReplacement(sb, Matcher.quoteReplacement("<declare-styleable name=\"" + ds.group(1) + "\">" + without + "</declare-styleable>"));
                    }
                    ds.appendTail(sb);
                    text = sb.toString();
                    // Style items that set the attribute are dropped as well.
                    text = text.replaceAll("<item name=\"android:" + attr + "\">[^<]*</item>", "");
                }
            } else {
                // References with "@id/ become "@+id/, so such an id is declared even when no
                // values file declares it.
                text = text.replace("\"@id/", "\"@+id/");
                for (String attr : NEWER_ATTRS.keySet()) text = text.replaceAll("android:" + attr + "=\"[^\"]*\"", "");
            }
            // Untouched files are not rewritten, which keeps their timestamps.
            if (!text.equals(orig)) Files.writeString(x, text, StandardCharsets.UTF_8);
        }
        // Written beside res in the unpack folder, where main reads it; since rewriteRes runs only
        // on a fresh unpack, this file is what carries the list across later runs.
        if (removed.length() > 0) Files.writeString(res.getParent().resolve(".removed-attrs"), removed.toString());
    }

    /**
     * In each opening <attr> tag that names an android: attribute, every format="..." is removed,
     * e.g. <attr name="android:textColor" format="color"/> becomes <attr
     * name="android:textColor"/>.
     */
    static String stripAndroidAttrFormats(String text) {
        Matcher m = Pattern.compile("<attr[^>]*name=\"android:[^\"]+\"[^>]*>").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        m.appendTail(sb);
        return sb.toString();
    }

    /** Puts a removed framework attribute back into a styleable's int[] (sorted) and shifts the later indexes. */
    static void putBackAttrs(Path r, Map<String, Set<String>> removedAttrs) throws IOException {
        String text = Files.readString(r);
        for (Map.Entry<String, Set<String>> e : removedAttrs.entrySet()) {
            String styleable = e.getKey();
            for (String attr : e.getValue()) {
                // Styleables that this R.java does not contain are skipped.
                Matcher arr = Pattern.compile("(public static (?:final )?int\\[\\] " + styleable + " = \\{)([^}]*)(\\};)").matcher(text);
                if (!arr.find()) continue;
                List<String> values = new ArrayList<>();
                for (String v : arr.group(2).split(",")) if (!v.isBlank()) values.add(v.trim());
                int id = NEWER_ATTRS.get(attr);
                int at = 0;
                while (at < values.size() && Long.decode(values.get(at)) < id) at++;
                values.add(at, String.format("0x%08x", id));
                // The array body is rewritten in full with fixed indentation.
                text = text.substring(0, arr.start(2)) + "\n            " + String.join(", ", values) + "\n        " + text.substring(arr.end(2));
                Matcher idx = Pattern.compile("(public static (?:final )?int " + styleable + "_(\\w+) = )(\\d+);").matcher(text);
                StringBuilder sb = new StringBuilder();
                String decl = null;
                while (idx.find()) {
                    int i = Integer.parseInt(idx.group(3));
                    // The new field copies the first index field's modifiers, so it is final
                    // exactly when the others are, and takes the value at.
                    if (decl == null) decl = idx.group(1).replace(styleable + "_" + idx.group(2), styleable + "_android_" + attr) + at + ";\n        ";
                    // Indexes at or after at move up one: with at = 1, S_a = 0 stays and S_b = 1
                    // becomes 2.
                    idx.appendReplacement(sb, Matcher.quoteReplacement(idx.group(1) + (i >= at ? i + 1 : i) + ";"));
                }
                idx.appendTail(sb);
                text = sb.toString();
                if (decl != null) {
                    // The new field goes just before the styleable's first index field.
                    int pos = text.indexOf("public static final int " + styleable + "_");
                    if (pos < 0) pos = text.indexOf("public static int " + styleable + "_");
                    text = text.substring(0, pos) + decl + text.substring(pos);
                }
            }
        }
        Files.writeString(r, text);
    }

    /**
     * Code that reads a styleable's indexes by the bare attribute name (R.styleable.ATTR, e.g.
     * app/widget/StripedProgressView) gets that name too, for the app's own styleables: each index
     * field S_ATTR gets an alias ATTR when no other field has that name and ATTR is in one styleable only.
     */
    static void addIndexAliases(Path r, Path values) throws IOException {
        // Maps each attribute name to the styleables that declare it in the top level of the app's
        // values folder; names with a colon, such as android: attributes, are not matched, and an
        // attribute declared twice counts twice.
        Map<String, List<String>> owners = new HashMap<>();
        try (Stream<Path> s = Files.list(values)) {
            for (Path x : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher ds = Pattern.compile("<declare-styleable name=\"([^\"]+)\">((?:(?!</declare-styleable>).)*)</declare-styleable>", Pattern.DOTALL).matcher(Files.readString(x));
                while (ds.find()) {
                    Matcher a = Pattern.compile("<attr name=\"([A-Za-z0-9_]+)\"").matcher(ds.group(2));
                    while (a.find()) owners.computeIfAbsent(a.group(1), k -> new ArrayList<>()).add(ds.group(1));
                }
            }
        }
        String text = Files.readString(r);
        int start = text.indexOf("public static final class styleable {");
        // An R.java without styleables is left unchanged.
        if (start < 0) return;
        StringBuilder aliases = new StringBuilder();
        for (Map.Entry<String, List<String>> e : owners.entrySet()) {
            // A name in more than one styleable gets no alias, since one bare field cannot hold
            // two indexes.
            if (e.getValue().size() != 1) continue;
            String attr = e.getKey(), styleable = e.getValue().get(0);
            Matcher idx = Pattern.compile("public static (?:final )?int " + styleable + "_" + attr + " ?= ?(\\d+);").matcher(text);
            // Searching from the styleable class start, skips when S_ATTR is absent or a field
            // named ATTR (int or int[]) already exists; e.g. Bar_color = 2 yields "public static
            // final int color = 2;".
            if (!idx.find(start) || Pattern.compile("public static (?:final )?int(\\[\\])? " + attr + " ?=").matcher(text).find(start)) continue;
            aliases.append("        public static final int ").append(attr).append(" = ").append(idx.group(1)).append(";\n");
        }
        if (aliases.length() == 0) return;
        // The aliases go right after the styleable class's opening line.
        int at = text.indexOf('\n', start) + 1;
        Files.writeString(r, text.substring(0, at) + aliases + text.substring(at));
    }

    interface NameFilter { boolean accept(String name); }

    static void unzip(InputStream in, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                // A null filter keeps every file entry; directory entries are never written, since
                // folders are made from file paths.
                if (e.isDirectory() || (filter != null && !filter.accept(e.getName()))) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dest, such as ../x, are skipped.
                if (!out.startsWith(dest.normalize())) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry; REPLACE_EXISTING lets a rerun overwrite files
                // left by an earlier one.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        // true as soon as any regular file is found at any depth; a tree of empty folders gives
        // false.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts a/b/c before a/b, so children are deleted before their parents; a
            // missing path was already a no-op.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
