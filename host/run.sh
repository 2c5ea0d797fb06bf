#!/bin/bash
# Starts the Eclipse IDE (4.31, assembled from Maven Central) with the METAclipse bundle and, when
# example/pom.xml exists, the example tool's bundle installed.
# Run from anywhere: bash host/run.sh   (needs a display; WORKSPACE=<dir> picks the workspace)
set -e
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=$ROOT/host/target
B=$T/bundles

# Our bundles; the main one is installed into the local Maven repository, where the example's
# build finds it.
mvn -q -B -DskipTests install
OWN="$ROOT/target/lv.lu.mii.metaclipse-1.0.0.jar"
if [ -f example/pom.xml ]; then
	mvn -q -B -DskipTests -f example/pom.xml package
	OWN="$OWN $(ls "$ROOT"/example/target/*.jar)"
fi

# The IDE's bundles, named groupId.artifactId-version.jar (two EMF jars share an artifact name).
rm -rf "$B"
mvn -q -B -f host/pom.xml dependency:copy-dependencies -Dmdep.prependGroupId=true -DoutputDirectory="$B"

# Two plain jars become OSGi bundles; the originals go.
BATIK="$(ls "$B"/org.apache.xmlgraphics.batik-{css,util,i18n,constants,shared-resources}-*.jar "$B"/org.apache.xmlgraphics.xmlgraphics-commons-*.jar)"
java host/Wrap.java "$B/org.apache.batik.css-1.17.0.jar" org.apache.batik.css 1.17.0 'org.w3c.css.sac;version="1.3.0"' $BATIK
rm $BATIK
JXPATH="$(ls "$B"/commons-jxpath.commons-jxpath-*.jar)"
java host/Wrap.java "$B/org.apache.commons.jxpath-1.3.0.jar" org.apache.commons.jxpath 1.3.0 - "$JXPATH"
rm "$JXPATH"

# GEF 3.2 calls two classes that the 4.31 platform no longer has; two fragments put them back:
# JFace's Assert from JFace 3.3, and the workbench's DragCursors from its stand-in in stubs/.
fragment() { # fragment <host bundle> <folder of its classes>
	printf 'Bundle-ManifestVersion: 2\nBundle-SymbolicName: %s.compat\nBundle-Version: 1.0.0\nFragment-Host: %s\n' "$1" "$1" > "$2.mf"
	jar --create --file "$B/$1.compat-1.0.0.jar" --manifest "$2.mf" -C "$2" .
}
rm -rf "$T/compat"
mkdir -p "$T/compat/jface" "$T/compat/workbench"
mvn -q -B dependency:copy -Dartifact=org.eclipse:jface:3.3.0-I20070606-0010 -DoutputDirectory="$T/compat"
unzip -q "$T/compat/jface-3.3.0-I20070606-0010.jar" 'org/eclipse/jface/util/Assert*' -d "$T/compat/jface"
fragment org.eclipse.jface "$T/compat/jface"
javac -nowarn -d "$T/compat/workbench" -cp "$B/*" stubs/org/eclipse/ui/internal/DragCursors.java
fragment org.eclipse.ui.workbench "$T/compat/workbench"

# config.ini: every bundle but the framework itself, a few of them started early.
OSGI="$(ls "$B"/org.eclipse.platform.org.eclipse.osgi-*.jar)"
BUNDLES=""
for j in "$B"/*.jar $OWN; do
	[ "$j" = "$OSGI" ] && continue
	case "$(basename "$j")" in
		org.eclipse.platform.org.eclipse.equinox.common-*) spec="@2:start" ;;
		org.apache.felix.org.apache.felix.scr-*) spec="@2:start" ;;
		org.eclipse.platform.org.eclipse.equinox.event-*) spec="@2:start" ;;
		org.eclipse.platform.org.eclipse.core.runtime-*) spec="@start" ;;
		*) spec="" ;;
	esac
	BUNDLES="$BUNDLES${BUNDLES:+,}reference:file:$j$spec"
done
mkdir -p "$T/configuration"
cat > "$T/configuration/config.ini" <<INI
osgi.bundles=$BUNDLES
osgi.bundles.defaultStartLevel=4
eclipse.application=org.eclipse.ui.ide.workbench
INI

exec java -jar "$OSGI" -configuration "$T/configuration" -data "${WORKSPACE:-$T/workspace}" -consoleLog -clean
