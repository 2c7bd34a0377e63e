/*
 * Builds, on the first call and then once per JVM, a list of every class name on the test class
 * path, and answers each getClassNameList call with a copy of it whatever the cookie. Directories
 * are walked file by file and jars read entry by entry, and each .class path becomes a dotted
 * binary name. An I/O failure on any entry ends the scan with an UncheckedIOException and leaves
 * the field null, so the next call scans again.
 */
package com.talnelin.testing;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDexFile;

/**
 * Stands in for the device's dex listing, which Robolectric lacks (there its native DexFile.getClassNameList
 * returns null). On a device, DexFile(apk).entries() lists the classes in the APK's dex files; here it lists the
 * classes on the test class path (its directories and jars), which hold the app's and its libraries' classes.
 * Everything above the native call - DexFile, its enumeration, and the app's own callers such as ARouter's
 * ClassUtils.getFileNameByPackageName - runs unchanged. Registered in src/test/resources/robolectric.properties.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFileFromClassPath extends ShadowDexFile {
    /**
     * Null until the first scan finishes; volatile so a thread that sees it set also sees the
     * finished array.
     */
    private static volatile String[] classNames;

    @Implementation
    protected static String[] getClassNameList(Object cookie) {
        // Double-checked: the read outside the lock skips locking once the scan is done, and the
        // re-check inside stops two racing first calls from both scanning.
        String[] names = classNames;
        if (names == null) {
            synchronized (ShadowDexFileFromClassPath.class) {
                if (classNames == null) {
                    classNames = scanClassPath();
                }
                names = classNames;
            }
        }
        // A copy, so a caller that changes its array can't alter what later calls get.
        return names.clone();
    }

    private static String[] scanClassPath() {
        List<String> names = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(entry);
            if (file.isDirectory()) {
                Path root = file.toPath();
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class"))
                            .forEach(n -> names.add(toClassName(n.replace(File.separatorChar, '/'))));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            } else if (file.isFile() && entry.endsWith(".jar")) {
                try (ZipFile zip = new ZipFile(file)) {
                    for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.endsWith(".class") && !n.startsWith("META-INF/")) {
                            names.add(toClassName(n));
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return names.toArray(new String[0]);
    }

    private static String toClassName(String path) {
        // For example, com/a/B$C.class gives com.a.B$C, so nested and anonymous classes are listed
        // too.
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }
}
