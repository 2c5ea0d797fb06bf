import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Merges plain jars into one OSGi bundle that exports every package in it and imports what it
 * lacks dynamically. Run without a build step:
 * java host/Wrap.java OUT.jar SYMBOLIC-NAME VERSION IMPORT-PACKAGE|- IN.jar...
 */
public class Wrap {

	public static void main(String[] args) throws Exception {
		if (args.length < 5) {
			System.err.println("usage: java Wrap.java OUT.jar SYMBOLIC-NAME VERSION IMPORT-PACKAGE|- IN.jar...");
			System.exit(2);
		}
		Set<String> names = new HashSet<String>();
		Set<String> packages = new TreeSet<String>();
		File tmp = new File(args[0] + ".tmp");
		// The entries first, into a jar without a manifest; the packages are known afterwards.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(tmp))) {
			for (int i = 4; i < args.length; i++) {
				try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[i]))) {
					for (ZipEntry e; (e = in.getNextEntry()) != null;) {
						String name = e.getName();
						// Each jar's own manifest and signatures are left out; the first copy of a
						// name wins.
						if (e.isDirectory() || name.startsWith("META-INF/") && !name.startsWith("META-INF/services/")
								|| !names.add(name)) {
							continue;
						}
						out.putNextEntry(new JarEntry(name));
						in.transferTo(out);
						out.closeEntry();
						int slash = name.lastIndexOf('/');
						if (slash > 0 && !name.startsWith("META-INF/")) {
							packages.add(name.substring(0, slash).replace('/', '.'));
						}
					}
				}
			}
		}

		Manifest manifest = new Manifest();
		Attributes a = manifest.getMainAttributes();
		a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		a.putValue("Bundle-ManifestVersion", "2");
		a.putValue("Bundle-SymbolicName", args[1]);
		a.putValue("Bundle-Version", args[2]);
		a.putValue("Export-Package", String.join(",", packages));
		if (!args[3].equals("-")) {
			a.putValue("Import-Package", args[3]);
		}
		a.putValue("DynamicImport-Package", "*");

		// Manifest.write folds the long lines to 72 bytes.
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(args[0]), manifest);
				ZipInputStream in = new ZipInputStream(new FileInputStream(tmp))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				out.putNextEntry(new JarEntry(e.getName()));
				in.transferTo(out);
				out.closeEntry();
			}
		}
		tmp.delete();
		System.out.println(args[0] + ": " + args[1] + " " + args[2] + ", " + packages.size() + " packages");
	}
}
