#!/usr/bin/env bash
# Builds the plug-ins and starts them in the Eclipse 4.30 workbench (see README.md).
#   bash workbench.sh start   the workbench with the example diagram editor open
#   bash workbench.sh test    the tests inside the workbench; prints "N passed, N failed", exit code 1 on a failure
#   bash workbench.sh setup   installs (as root, from Debian) the display and the virtual PDF printer, the default printer
set -euo pipefail
mode=${1:-start}
cd "$(dirname "$0")"
if [ "$mode" = setup ]; then
	export DEBIAN_FRONTEND=noninteractive
	apt-get update -qq
	apt-get install -y -qq xvfb libgtk-3-0 cups printer-driver-cups-pdf maven > /dev/null
	pgrep cupsd > /dev/null || /usr/sbin/cupsd
	for try in 1 2 3 4 5 6 7 8 9 10; do
		lpadmin -p PDF -v cups-pdf:/ -E -P /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd 2> /dev/null && break
		sleep 1
	done
	lpadmin -d PDF
	exit 0
fi
top=$PWD
rt=$top/target/runtime
mvn -B -q package
rm -rf "$rt" && mkdir -p "$rt/plugins" "$rt/wrapped"
bundles=$top/tests/target/bundles
bnd=$(ls "$top"/tests/target/tools/biz.aQute.bnd-*.jar)

# jars without OSGi headers (and commons-jxpath, which needs javax.servlet) are wrapped: name version jar exports
wrap() {
	printf 'Import-Package: *;resolution:=optional\nExport-Package: %s\n' "$4" > "$rt/wrapped/$1.bnd"
	java -jar "$bnd" wrap -p "$rt/wrapped/$1.bnd" -b "$1" -v "$2" -o "$rt/plugins/$1.jar" "$bundles/$3" > /dev/null
	rm "$bundles/$3"
}
wrap org.apache.batik.css 1.17.0 batik-css-1.17.jar '*;version=1.17.0'
wrap org.apache.batik.util 1.17.0 batik-util-1.17.jar '*;version=1.17.0'
wrap org.apache.batik.i18n 1.17.0 batik-i18n-1.17.jar '*;version=1.17.0'
wrap org.apache.batik.constants 1.17.0 batik-constants-1.17.jar '*;version=1.17.0'
wrap org.apache.xmlgraphics 2.9.0 xmlgraphics-commons-2.9.jar '*;version=2.9.0'
wrap org.apache.commons.logging 1.0.4 commons-logging-1.0.4.jar '*;version=1.0.4'
wrap org.w3c.css.sac 1.3.0 xml-apis-ext-1.3.04.jar 'org.w3c.css.sac*;version=1.3.0,org.w3c.dom.svg;version=1.1.0,org.w3c.dom.smil;version=1.0.1'
wrap org.apache.commons.jxpath 1.3.0 commons-jxpath-1.3.jar '*;version=1.3.0'
wrap org.junit 4.13.2 junit-4.13.2.jar '*;version=4.13.2'
wrap org.hamcrest.core 1.3.0 hamcrest-core-1.3.jar '*;version=1.3.0'
rm -f "$bundles"/batik-shared-resources-*.jar "$bundles"/animal-sniffer-*.jar
framework=$(ls "$bundles"/org.eclipse.osgi-3.*.jar)
launcher=$(ls "$bundles"/org.eclipse.equinox.launcher-*.jar)
mv "$framework" "$launcher" "$rt/"
cp "$bundles"/*.jar "$top"/tests/target/de.vw.exam.client.common.diagram.tests-*.jar "$rt/plugins/"

mkdir -p "$rt/configuration"
{
	printf 'osgi.bundles='
	for j in "$rt"/plugins/*.jar; do
		case $(basename "$j") in
			org.apache.felix.scr-*) s=@1:start ;;
			org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) s=@2:start ;;
			org.eclipse.core.runtime-*) s=@start ;;
			*) s= ;;
		esac
		printf 'reference:file:%s%s,' "$j" "$s"
	done | sed 's/,$//'
	echo
	echo 'osgi.bundles.defaultStartLevel=4'
	if [ "$mode" = test ]; then
		echo 'eclipse.application=de.vw.exam.client.common.diagram.tests.app'
	else
		echo 'eclipse.application=org.eclipse.ui.ide.workbench'
	fi
	echo 'eclipse.ignoreApp=false'
	echo 'osgi.noShutdown=false'
	echo "osgi.instance.area.default=file:$rt/workspace"
} > "$rt/configuration/config.ini"

if [ -z "${DISPLAY:-}" ]; then
	export DISPLAY=:99
	pgrep -f "Xvfb :99" > /dev/null || { Xvfb :99 -screen 0 1600x1000x24 > /dev/null 2>&1 & sleep 2; }
fi
cd "$rt"
launch() {
	java -Dosgi.framework="file:$(basename "$rt"/org.eclipse.osgi-*.jar | sed "s|^|$rt/|")" \
		-jar "$(ls "$rt"/org.eclipse.equinox.launcher-*.jar)" -install "$rt" -configuration "file:$rt/configuration" \
		-data "$rt/workspace" -clean -consoleLog -nosplash
}
if [ "$mode" = test ]; then
	# the platform may log after the tests: their closing line is repeated last
	set +e
	launch 2>&1 | tee "$rt/test.log"
	status=${PIPESTATUS[0]}
	grep -E '^[0-9]+ passed, [0-9]+ failed$' "$rt/test.log" | tail -n 1
	exit "$status"
fi
launch
